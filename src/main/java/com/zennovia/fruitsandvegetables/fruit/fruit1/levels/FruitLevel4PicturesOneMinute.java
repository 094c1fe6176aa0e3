/*
 * Runs a one-minute picture quiz in which a fruit name is shown and the player taps the matching
 * image out of four, with three lives. onCreate builds name and image lists from resources, draws
 * the first question, and reads the saved progress and the shared lamp score. The first tap starts
 * a 60-second countdown. Each tap goes through buttonPushed, which checks it against a reference
 * image view, updates hearts, lamps and saved progress, and then either schedules the next
 * question or ends the game. The game ends when time runs out, after three wrong taps or once
 * every name has been asked; endGameSharedPreferences then records the high score before
 * goToResultActivity passes the counts to the result screen.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit1.levels;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.zennovia.fruitsandvegetables.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.Random;

public class FruitLevel4PicturesOneMinute extends AppCompatActivity {

    /**
     * Filled from the saved preferences on each save, but only read back here, never used to
     * restore the game.
     */
    int fruit4picturesSave;
    int saveHeartLoose;
    int thisLevelHighScore;

    ProgressBar progressBar;
    TextView levelNumber, levelText, lampScore, secondsText;
    CardView cardLampScore;
    ImageView answerImage1, answerImage2, answerImage3, answerImage4, answerImageTrue;
    ConstraintLayout answerButtonsConstraintLayout;
    ImageView heart1, heart2, heart3;


    /**
     * One-based number of the question on screen, so it is always one more than the number of
     * correct answers; after the last name is answered it is the name count plus one.
     */
    private int questionNumber = 1;
    /**
     * Wrong taps so far; buttonPushed stops taking taps once it reaches 3, so it stays between 0
     * and 3.
     */
    private int heartLoose = 0;
    private int lampScoreInt;
    /**
     * True until the first answer tap; the countdown is created only then, so countDownTimer stays
     * null before it.
     */
    boolean isFristClick = true;
    /**
     * Set during the 750 ms pause after a correct answer so that further taps are ignored until
     * the next question is drawn.
     */
    boolean waitingNextQuestion = false;


    /**
     * Each name is wrapped in its own one-element list; questions removes asked entries from this
     * list and quizArrayInt at the same index, so both lists must keep the same order.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    /**
     * Never shrinks, so wrong answers can still be drawn from fruits that have already been asked.
     */
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();

    /**
     * Position i must show the fruit named at position i of fruit_answers_array_1, because
     * questions pairs a name and an image only by index.
     */
    int[] images = {R.drawable.fruit_mangosteen, R.drawable.fruit_lime, R.drawable.fruit_tamarillo, R.drawable.fruit_apple,
            R.drawable.fruit_fig, R.drawable.fruit_loganberry, R.drawable.fruit_blackcurrant, R.drawable.fruit_rambutan,
            R.drawable.fruit_jackfruit, R.drawable.fruit_pomelo, R.drawable.fruit_pear, R.drawable.fruit_plum,
            R.drawable.fruit_gooseberry, R.drawable.fruit_goji_berry, R.drawable.fruit_grapefruit,
            R.drawable.fruit_fingered_citron, R.drawable.fruit_mango, R.drawable.fruit_strawberry,
            R.drawable.fruit_naranjilla, R.drawable.fruit_longan, R.drawable.fruit_loquat, R.drawable.fruit_lychee,
            R.drawable.fruit_watermelon, R.drawable.fruit_olive, R.drawable.fruit_jostaberry, R.drawable.fruit_juniper_berry,
            R.drawable.fruit_banana, R.drawable.fruit_salak, R.drawable.fruit_cranberry, R.drawable.fruit_miracle_fruit};


    String[] fruitArray;

    SharedPreferences settings, lampScoreSettings;

    Animation animation, animation2;

    /**
     * Bound to the main looper, so the delayed colour resets and question changes run on the UI
     * thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    Toolbar toolbar;

    private RewardedAd mRewardedAd;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    AdRequest adRequest;

    /**
     * Milliseconds left at the last tick.
     */
    long secondsLong;
    CountDownTimer countDownTimer;


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The view lookups come first because loadAds and setMenuItems use mAdView and toolbar.
        // getQuizArray must fill the lists before questions draws from them, and both preference
        // objects must exist before the save and lamp calls. With questionNumber still 1, the
        // saveGameSharedPreferences call writes nothing.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_level4_pictures_1minute);

        // Forces light mode for the whole app, whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);


        findViewsById();


        /*ads settings*/
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadAds();
        setMenuItems();


        settings = getSharedPreferences("ThisAppFruits1.5", Context.MODE_PRIVATE);

        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);


        getQuizArray();

        questions();

        buttons();

        cardViewClicks();

        saveGameSharedPreferences();     //for level saver based on levels

        lampScoreCheck();

        progressBar();

    }


    private void countDownTimer() {

        // Runs for 60000 ms and ticks every 1000 ms; the timer is started from buttonPushed on the
        // first tap, not here in onCreate.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long milliSecUntilFinished) {

                // Integer division drops the fraction, so 59400 ms remaining shows as 59.
                secondsText.setText(milliSecUntilFinished / 1000 + "");
                secondsLong = milliSecUntilFinished;
            }

            @Override
            public void onFinish() {

                secondsText.setText("0");

                // Time running out ends the game the same way as losing all hearts: the high score
                // is recorded first, then the result screen opens.
                endGameSharedPreferences();

                goToResultActivity();

                countDownTimer.cancel();
            }
        }.start();
    }


    private void myAnimations() {

        // The slide on the question text and the blink on the answer grid are cleared again in the
        // delayed runnable that draws the next question.
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);

        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);

    }

    private void lampScoreCheck() {

        // Shared across the app under its own preferences file; a player with no stored value
        // starts at 100 lamps.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);

    }

    private void lampScoreAdd() {

        // One lamp per correct answer, written back right away so the total survives leaving the
        // level.
        lampScoreInt++;
        lampScore.setText("" + lampScoreInt);

        SharedPreferences.Editor editor2 = lampScoreSettings.edit();

        editor2.putInt("lampScore", lampScoreInt);
        editor2.apply();

    }


    private void buttons() {

        answerImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });

        answerImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });

        answerImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });

        answerImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });

    }

    public void buttonPushed(View v) {


        // Looks the view up again by its id, so each answer image needs a distinct id.
        final ImageView answerBtn = findViewById(v.getId());

        // The countdown starts on the first tap, so time spent reading the first question does not
        // count.
        if (isFristClick) {
            countDownTimer();
            isFristClick = false;
        }


        // check1 is true while questionNumber is at most the number of names, check2 while a heart
        // is left, and check3 also requires that no correct answer is waiting for the next
        // question.
        boolean check1 = questionNumber < fruitArray.length + 1;
        boolean check2 = heartLoose != 3;
        boolean check3 = (check1 & check2 & !waitingNextQuestion);

        if (check3) {

            // Two views set from the same resource id report equal constant states, which lets a
            // tapped image be matched to answerImageTrue without storing ids.
            if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {

                // Advancing here, before the delayed redraw, lets the end check below see whether
                // this was the last name.
                questionNumber = questionNumber + 1;
                waitingNextQuestion = true;

                answerBtn.setBackgroundColor(Color.GREEN);
                levelText.setBackgroundColor(Color.GREEN);

                saveGameSharedPreferences();   //for level saver based on levels

                lampScoreAdd();
                myAnimations();

            } else {

                answerBtn.setBackgroundColor(Color.RED);
                levelText.setBackgroundColor(Color.RED);

                heartLoose();


                // A wrong answer keeps the same question; only the red highlight is cleared after
                // 500 ms, and taps stay allowed meanwhile.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        answerBtn.setBackgroundColor(Color.WHITE);
                        levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));

                    }
                }, 500);


                saveGameSharedPreferences();       //for level saver based on levels

            }


            // Checked after scoring: the game goes on only if a heart is left and at least one
            // name is still unasked. For example, with 30 names, a correct 30th answer makes
            // questionNumber 31 and the game ends.
            boolean check4 = heartLoose != 3;
            boolean check5 = questionNumber != (fruitArray.length + 1);
            boolean check6 = check4 & check5;

            if (check6) {

                // On a wrong tap that still leaves hearts, neither branch does anything.
                if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {

                    // The 750 ms delay keeps the green highlight and animations visible before the
                    // board is replaced; waitingNextQuestion is cleared only once the new question
                    // is drawn.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));

                            levelNumber.setText(questionNumber + "");
                            waitingNextQuestion = false;

                            questions();

                            progressBar();

                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();

                        }
                    }, 750);
                }


            } else {


                // countDownTimer is never null here, because the tap that led here was either the
                // first one, which created it, or came after it.
                countDownTimer.cancel();

                // Must run before goToResultActivity: it lowers questionNumber by one after a full
                // run, and the result screen receives that lowered value.
                endGameSharedPreferences();

                goToResultActivity();


            }

        }
    }


    private void goToResultActivity() {

        // finish only asks for this screen to close, so the code below still starts the result
        // screen and the interstitial.
        finish();

        Intent intent = new Intent(FruitLevel4PicturesOneMinute.
                this, ResultActivity4PicturesOneMinute.class);

        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength", fruitArray.length);


        startActivity(intent);

        // The interstitial is shown only if one finished loading; otherwise the result screen
        // opens without an ad.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }

    }

    private void heartLoose() {

        heartLoose++;

        checkHeartLoose();

    }


    private void checkHeartLoose() {

        // Hearts are emptied cumulatively, so each count redraws every heart lost so far.
        if (heartLoose == 1) {
            heart1.setImageResource(R.drawable.heart0);
        } else if (heartLoose == 2) {

            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);

        } else if (heartLoose == 3) {

            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
            heart3.setImageResource(R.drawable.heart0);
        }
    }

    // convert from arrays.xml to String Array
    private void getQuizArray() {

        // The name count sets the number of questions, the progress bar maximum and the end check,
        // while the images array must hold at least as many entries.
        fruitArray = getResources().getStringArray(R.array.fruit_answers_array_1);

        for (String fruitName : fruitArray) {
            ArrayList<String> a1 = new ArrayList<>();
            a1.add(fruitName);
            quizArray.add(a1);
        }

        for (Integer fruitImage : images) {
            ArrayList<Integer> a2 = new ArrayList<>();
            a2.add(fruitImage);
            quizArrayInt.add(a2);
        }


        // A second copy that questions never removes from, serving as the pool of wrong answers.
        for (Integer fruitImage : images) {
            ArrayList<Integer> a2 = new ArrayList<>();
            a2.add(fruitImage);
            quizArrayIntStatic.add(a2);
        }

    }


    // picks a random fruit as the question and three different wrong images as the other answers
    private void questions() {


        final Random random = new Random();


        // Picks only among fruits not yet asked, because quizArrayInt loses one entry per call.
        final int RandomNumber = random.nextInt((quizArrayInt.size()));


        // Each loop redraws until its pick differs from the correct image and from the earlier
        // picks. ArrayList equality compares contents, so duplicates are found by image id, and at
        // least four distinct images are needed for the loops to finish.
        int number1;
        do {
            number1 = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(number1), quizArrayInt.get(RandomNumber)));

        int number2;
        boolean check1;
        boolean check2;
        do {
            number2 = random.nextInt(quizArrayIntStatic.size());
            check1 = Objects.equals(quizArrayIntStatic.get(number2), quizArrayInt.get(RandomNumber));
            check2 = Objects.equals(quizArrayIntStatic.get(number2), quizArrayIntStatic.get(number1));
        } while (check1 | check2);

        int number3;
        boolean check3;
        do {
            number3 = random.nextInt(quizArrayIntStatic.size());
            check1 = Objects.equals(quizArrayIntStatic.get(number3), quizArrayInt.get(RandomNumber));
            check2 = Objects.equals(quizArrayIntStatic.get(number3), quizArrayIntStatic.get(number2));
            check3 = Objects.equals(quizArrayIntStatic.get(number3), quizArrayIntStatic.get(number1));
        } while (check1 | check2 | check3);

        // toString of a one-element list gives the element in brackets, so stripping the brackets
        // leaves just the name; the image ids below are turned back into integers the same way.
        String question = String.valueOf(quizArray.get(RandomNumber));
        question = question.replace("[", "");
        question = question.replace("]", "");

        Integer correctFruitImage = Integer.parseInt(quizArrayInt.get(RandomNumber).toString().
                replace("[", "").replace("]", ""));
        Integer wrongFruitImage1 = Integer.parseInt(quizArrayIntStatic.get(number1).toString().
                replace("[", "").replace("]", ""));
        Integer wrongFruitImage2 = Integer.parseInt(quizArrayIntStatic.get(number2).toString().
                replace("[", "").replace("]", ""));
        Integer wrongFruitImage3 = Integer.parseInt(quizArrayIntStatic.get(number3).toString().
                replace("[", "").replace("]", ""));

        levelText.setText(question);


        ArrayList<Integer> answers = new ArrayList<>();
        answers.add(correctFruitImage);
        answers.add(wrongFruitImage1);
        answers.add(wrongFruitImage2);
        answers.add(wrongFruitImage3);

        // Shuffling puts the correct image at a random one of the four positions.
        Collections.shuffle(answers);


        answerImage1.setImageResource(answers.get(0));
        answerImage2.setImageResource(answers.get(1));
        answerImage3.setImageResource(answers.get(2));
        answerImage4.setImageResource(answers.get(3));

        // The reference copy that buttonPushed compares each tapped image against.
        answerImageTrue.setImageResource(correctFruitImage);


        // remove the asked fruit so each one is shown only once
        quizArray.remove(RandomNumber);
        quizArrayInt.remove(RandomNumber);


    }


    // Saving game each time
    @SuppressLint("CommitPrefEdits")
    private void saveGameSharedPreferences() {

        // The editor is created first but applied only when something is written.
        SharedPreferences.Editor editor = settings.edit();

        // These reads only refresh the fields and do not affect what is saved.
        fruit4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        // Saves only after at least one correct answer; in onCreate, where questionNumber is 1,
        // nothing is written.
        if (questionNumber > 1) {

            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();

        }

    }


    // Save game when the game is over
    @SuppressLint("CommitPrefEdits")
    private void endGameSharedPreferences() {

        SharedPreferences.Editor editor = settings.edit();

        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        fruit4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        // Clears the in-progress save so the next play starts fresh, whatever the outcome.
        editor.putInt("levelSave", 0);  //levelSave = 0
        editor.putInt("saveHeartLoose", 0);  // heartLooSave = 0


        // After every name is answered, questionNumber is one past the count, so it is capped back
        // to it; for example, 31 becomes 30 with 30 names.
        if (questionNumber > fruitArray.length) {
            questionNumber = questionNumber - 1;
        }


        // The stored score is questionNumber, not the count of correct answers: 5 correct answers
        // with time left store 6.
        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        }

        editor.apply();
    }


    private void cardViewClicks() {

        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialogLamps();
            }
        });


    }


    private void showCustomDialogLamps() {


        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.knowledge_lamps);
        dialogBuilder.setMessage(getString(R.string.watch_ads_to_get_100));
        dialogBuilder.setIcon(R.drawable.lamp);
        dialogBuilder.setCancelable(true);

        dialogBuilder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // The ad reference is cleared right after show so the same ad cannot be shown
                // twice, and a new one starts loading at once. The reward callback may fire later
                // and adds 100 lamps to whatever total is current then.
                if (mRewardedAd != null) {
                    mRewardedAd.show(FruitLevel4PicturesOneMinute.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Handle the reward.


                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText("" + lampScoreInt);


                            SharedPreferences.Editor editor2 = lampScoreSettings.edit();
                            editor2.putInt("lampScore", lampScoreInt);
                            editor2.apply();


                        }
                    });
                    mRewardedAd = null;
                    loadRewardedAd();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();

                }

                // Closes the dialog whether the ad was shown or only the toast appeared.
                dialog.cancel();
            }
        });

        dialogBuilder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.cancel();
            }
        });


        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The banner ad follows the activity lifecycle: resumed here, paused in onPause and
        // destroyed in onDestroy.
        mAdView.resume();
    }

    @Override
    protected void onPause() {
        mAdView.pause();
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // Null if the player never tapped an answer, since the countdown is created only on the
        // first tap.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mAdView.destroy();
        super.onDestroy();
    }


    private void progressBar() {

        // Progress is the current question number against the total number of names, refreshed in
        // onCreate and after each new question.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(fruitArray.length);

    }


    private void findViewsById() {

        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        mAdView = findViewById(R.id.adView);
        levelNumber = findViewById(R.id.levelNumber);
        lampScore = findViewById(R.id.lampScore);
        cardLampScore = findViewById(R.id.cardLampScore);
        heart1 = findViewById(R.id.heart1);
        heart2 = findViewById(R.id.heart2);
        heart3 = findViewById(R.id.heart3);
        levelText = findViewById(R.id.levelText);
        answerImage1 = findViewById(R.id.answerImage1);
        answerImage2 = findViewById(R.id.answerImage2);
        answerImage3 = findViewById(R.id.answerImage3);
        answerImage4 = findViewById(R.id.answerImage4);
        answerImageTrue = findViewById(R.id.answerImageTrue);
        answerButtonsConstraintLayout = findViewById(R.id.answerButtons);
        secondsText = findViewById(R.id.secondsText);

    }


    private void loadAds() {

        // One request object is shared by the banner, the interstitial and every rewarded load, so
        // it must be built before loadRewardedAd runs.
        adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        // Loads asynchronously; until onAdLoaded runs, or if loading fails, mInterstitialAd stays
        // null and goToResultActivity skips the ad.
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });


        loadRewardedAd();

    }

    /**
     * Called at startup and again after each rewarded ad is shown, so a fresh ad is usually ready
     * for the next request.
     */
    private void loadRewardedAd() {
        RewardedAd.load(FruitLevel4PicturesOneMinute.
                        this, getString(R.string.rewardLampsAdmob), adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;

                    }
                });
    }


    private void setMenuItems() {


        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {

                    // Tries the store app link first; if no activity can open it,
                    // ActivityNotFoundException is caught and the web store page opens instead.
                    case R.id.rate_us:
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        }
                        return true;

                    // Shares the store link as plain text through the system chooser.
                    case R.id.share_us:

                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="
                                + getPackageName());
                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));
                        return true;


                }
                // Returning false leaves unhandled menu items to other handlers.
                return false;

            }
        });


        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Going back leaves the level, and the timer is cancelled only if it was started,
                // because before the first tap countDownTimer is still null.
                onBackPressed();

                if (!isFristClick) {
                    countDownTimer.cancel();
                }

            }
        });
    }


}
