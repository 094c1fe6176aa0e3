/*
 * Runs a one-minute picture quiz: each round shows a vegetable name and four pictures, and the
 * player taps the matching one. onCreate builds parallel name and picture lists, draws the first
 * question and restores the lamp score; the 60-second countdown starts only on the first tap.
 * buttonPushed scores each tap, updates hearts, the lamp score and saved progress, and either
 * schedules the next question or ends the game. The game ends when the timer runs out, when a
 * third heart is lost, or after the last question; high score and saved progress are then updated
 * before the result screen opens.
 */
package com.zennovia.fruitsandvegetables.vegetable.vegetable1.levels;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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

public class VegetableLevel4PicturesOneMinute extends AppCompatActivity {
    /**
     * One single-element list per name from the string array; index i must stay aligned with index
     * i of quizArrayInt, because questions() shows the name at an index and treats the picture at
     * the same index as correct.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    String[] vegetableArray;
    Toolbar toolbar;
    ProgressBar progressBar;
    AdRequest adRequest;
    private com.google.android.gms.ads.AdView mAdView;
    TextView levelNumber, lampScore;
    /**
     * In-memory copy of the persisted lamp score; every change is written back under the
     * "lampScore" key.
     */
    private int lampScoreInt;
    CardView cardLampScore;
    ImageView heart1, heart2, heart3;
    TextView levelText;
    ImageView answerImage1, answerImage2, answerImage3, answerImage4;
    SharedPreferences settings, lampScoreSettings;
    int saveHeartLoose;
    int vegetable4picturesSave;
    Animation animation, animation2;
    ConstraintLayout answerButtonsConstraintLayout;
    /**
     * Stays true until the first answer tap, which starts the countdown; the back handler also
     * checks it, because countDownTimer is still null before then.
     */
    boolean isFristClick = true;
    /**
     * Set after a correct answer and cleared when the delayed next-question runnable runs, so taps
     * during the 750 ms animation are ignored.
     */
    boolean waitingNextQuestion = false;
    /**
     * Pictures not yet used as a question; shrinks by one each round, in step with quizArray.
     */
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    /**
     * Full picture list that never shrinks, so wrong-answer pictures can still be drawn after
     * their questions have been used.
     */
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();
    int thisLevelHighScore;
    /**
     * Holds the correct picture for the current question; buttonPushed compares the tapped image
     * against it.
     */
    ImageView answerImageTrue;
    TextView secondsText;
    /**
     * Remaining milliseconds from the most recent timer tick.
     */
    long secondsLong;
    CountDownTimer countDownTimer;
    private RewardedAd mRewardedAd;
    private InterstitialAd mInterstitialAd;
    /**
     * Picture resources in the same order as the names in vegetable_answers_array_1, since
     * getQuizArray pairs them by position.
     */
    int[] images = new int[]{
            R.drawable.vegetable_wax_gourd, R.drawable.vegetable_brussels_sprout, R.drawable.vegetable_topinambur, R.drawable.vegetable_shallot,
            R.drawable.vegetable_butternut_squash, R.drawable.vegetable_banana_squash, R.drawable.vegetable_kale, R.drawable.vegetable_radish,
            R.drawable.vegetable_endive, R.drawable.vegetable_loofah, R.drawable.vegetable_tomatillo, R.drawable.vegetable_yam, R.drawable.vegetable_leek, R.drawable.vegetable_chayote, R.drawable.vegetable_turnip,
            R.drawable.vegetable_taro, R.drawable.vegetable_ginger, R.drawable.vegetable_onion, R.drawable.vegetable_potato, R.drawable.vegetable_savoy_cabbage, R.drawable.vegetable_garlic,
            R.drawable.vegetable_artichoke, R.drawable.vegetable_jalapeno, R.drawable.vegetable_carrot, R.drawable.vegetable_spaghetti_squash, R.drawable.vegetable_jicama, R.drawable.vegetable_pumpkin, R.drawable.vegetable_beetroot,
            R.drawable.vegetable_daikon, R.drawable.vegetable_cassava};

    /**
     * Counts the question being shown, starting at 1; after the last correct answer it is one past
     * the array length, which signals the end of the game.
     */
    private int questionNumber = 1; //the game starts from question 1
    /**
     * Number of wrong answers, from 0 to 3; reaching 3 ends the game.
     */
    private int heartLoose = 0;
    /**
     * Bound to the main looper, so delayed runnables can safely touch views.
     */
    final Handler handler = new Handler(Looper.getMainLooper());


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be found first, because every later step in this method reads or writes them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_pictures_1minute);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); //day NightMode - no dark mode

        findViewsById();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadAds();

        setMenuItems();

        // Both preference files must be opened before saveGameSharedPreferences and lampScoreCheck
        // run below.
        settings = this.getSharedPreferences("ThisAppVegetables1.5", MODE_PRIVATE);
        //Lamp
        lampScoreSettings = this.getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);

        // Lists are filled before questions() draws from them, and questions() runs before
        // progressBar() so the bar reflects question 1.
        getQuizArray();
        //we will load the first question and its answer pictures
        questions();

        buttons();
        cardViewClicks();

        // At this point questionNumber is 1, so this call only reads the saved values and writes
        // nothing.
        saveGameSharedPreferences();
        lampScoreCheck();
        progressBar();
    }

    private void countDownTimer() {
        // Counts down 60 seconds and ticks once per second; for example, a tick at 59500 ms left
        // shows "59".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                secondsText.setText(millisUntilFinished / 1000 + "");
                secondsLong = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                // The final tick may come with time still left on it, so "0" is set explicitly
                // when the time runs out.
                secondsText.setText("0");
                // Timeout takes the same exit as losing three hearts: it saves the high score,
                // clears the progress and opens the result screen.
                endGameSharedPreferences();
                goToResultActivity();
                countDownTimer.cancel();
            }
        }.start();
    }

    private void myAnimations() {
        // Animations are reloaded each time a correct answer is given; buttonPushed clears them
        // from both views in the delayed runnable.
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2); //animation on all buttons will be added
    }

    private void lampScoreCheck() {
        // Defaults to 100 when no lamp score has been stored yet.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
    }

    private void lampScoreAdd() {
        // One lamp is earned for each correct answer and saved right away with apply().
        lampScoreInt = lampScoreInt + 1;
        lampScore.setText(lampScoreInt + "");

        //save lamp score
        SharedPreferences.Editor editor = this.lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    private void buttons() {
        // All four answer images share a single handler; the tapped view identifies the chosen
        // answer.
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

    public void buttonPushed(View view) {
        ImageView answerBtn = findViewById(view.getId()); //all buttons on one method
        // Ignores taps while the correct-answer animation is still running.
        if (waitingNextQuestion) {
            return;
        }

        if (isFristClick) {
            countDownTimer();
            isFristClick = false;
        }

        // With 30 names, questions 1 to 30 are accepted; taps are dropped once questionNumber
        // reaches 31 or three hearts are lost.
        if ((questionNumber < vegetableArray.length + 1) & (heartLoose != 3)) { //3 hearts
            // Images set from the same drawable resource share a constant state, so equal states
            // mean the tapped picture is the correct one.
            if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                questionNumber++;
                // Blocks further taps until the next question is shown; a wrong answer does not
                // block, so the player can retry right away.
                waitingNextQuestion = true;
                answerBtn.setBackgroundColor(Color.GREEN);
                levelText.setBackgroundColor(Color.GREEN);
                // Runs after questionNumber has been incremented, so the saved progress points at
                // the next question.
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();
            } else {
                answerBtn.setBackgroundColor(Color.RED);
                levelText.setBackgroundColor(Color.RED);
                heartLoose();
                // Flashes red for half a second, then restores the normal colours.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                        levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                    }
                }, 500);
                saveGameSharedPreferences();
            }

            // Reads the updated counters: after a correct answer on the last question
            // questionNumber equals length+1, and after a third miss heartLoose is 3, so either
            // case goes to the else branch and ends the game at once.
            if ((heartLoose != 3) & (questionNumber != vegetableArray.length + 1)) //3 hearts
            {
                // Schedules the next question only for a correct tap; on a wrong tap the same
                // question stays on screen.
                if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                    // Waits 750 ms for the slide and blink animations, then resets colours, draws
                    // the next question, lifts the tap block and updates progress.
                    handler.postDelayed(new Runnable() { //Waiting for the animation to pass
                        @Override
                        public void run() {
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                            levelNumber.setText(questionNumber + ""); //increase the question number
                            questions(); //this is questions continuing
                            waitingNextQuestion = false;
                            progressBar();
                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }
            } else {
                // The timer has always been started at this point, because the first tap starts it
                // before reaching this check.
                countDownTimer.cancel();
                endGameSharedPreferences();
                goToResultActivity();
            }
        }
    }

    private void goToResultActivity() {
        // Closes the quiz so that back navigation from the result screen does not return to it;
        // the extras let the result screen compute the outcome.
        finish();
        Intent intent = new Intent(this, Result4PicturesOneMinute.class);
        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength", vegetableArray.length);
        startActivity(intent);

        //show interstitial
        if (mInterstitialAd != null) {
            // Shown only if the load callback in loadAds has already supplied an ad.
            mInterstitialAd.show(VegetableLevel4PicturesOneMinute.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }

    }

    private void heartLoose() {
        heartLoose = heartLoose + 1; //1 more heart lost
        checkHeartLoose();
    }

    private void checkHeartLoose() {
        // Empties hearts from the left; for example, heartLoose 2 empties heart1 and heart2 and
        // leaves heart3 full.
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

    private void getQuizArray() {
        // Names and pictures are wrapped one per list, so quizArray, quizArrayInt and
        // quizArrayIntStatic all share the same indices.
        vegetableArray = getResources().getStringArray(R.array.vegetable_answers_array_1); //all vegetable list to main array

        for (String s : vegetableArray) {
            ArrayList<String> tempArray = new ArrayList<>();
            tempArray.add(s);
            quizArray.add(tempArray); //add everything to quizArray = words to ArrayList
        }

        for (int i : images) {
            Integer tempArrayInt = i;
            ArrayList<Integer> tempArrayListInt = new ArrayList<>();
            tempArrayListInt.add(tempArrayInt);
            quizArrayInt.add(tempArrayListInt); //Here are integers now
        }

        // Filled separately from quizArrayInt so removing questions never shrinks the distractor
        // pool.
        for (int i : images) {
            Integer tempArrayInt = i;
            ArrayList<Integer> tempArrayListInt = new ArrayList<>();
            tempArrayListInt.add(tempArrayInt);
            quizArrayIntStatic.add(tempArrayListInt); //Here are integers now, this ArrayList will not change - the game will continue
        }

    }

    private void questions() {
        Random random = new Random();

        // Picks the question from the pictures not yet asked.
        int questionRandom = random.nextInt(quizArrayInt.size());

        int randomPictures2 = random.nextInt(quizArrayIntStatic.size());
        // Distractors come from the full list; Objects.equals compares the one-element lists by
        // content, so a draw matching the correct picture is rejected and redrawn.
        while (Objects.equals(quizArrayIntStatic.get(randomPictures2), quizArrayInt.get(questionRandom))) { //while randomPictures2 will be the same as that chosen for the question, the loop will not end
            randomPictures2 = random.nextInt(quizArrayIntStatic.size());
        }

        int randomPictures3 = random.nextInt(quizArrayIntStatic.size());
        // Redraws until the third picture differs from both the correct picture and the second
        // picture.
        while (Objects.equals(quizArrayIntStatic.get(randomPictures3), quizArrayInt.get(questionRandom)) |
                Objects.equals(quizArrayIntStatic.get(randomPictures3), quizArrayIntStatic.get(randomPictures2))) {
            randomPictures3 = random.nextInt(quizArrayIntStatic.size());
        }

        int randomPictures4 = random.nextInt(quizArrayIntStatic.size());
        while (Objects.equals(quizArrayIntStatic.get(randomPictures4), quizArrayInt.get(questionRandom)) |
                Objects.equals(quizArrayIntStatic.get(randomPictures4), quizArrayIntStatic.get(randomPictures3)) |
                Objects.equals(quizArrayIntStatic.get(randomPictures4), quizArrayIntStatic.get(randomPictures2))) {
            randomPictures4 = random.nextInt(quizArrayIntStatic.size());
        }
        //each loop is repeated until the picture differs from the question and the pictures chosen before


        String currentQ = String.valueOf(quizArray.get(questionRandom)).replace("[", "").replace("]", "");
        // A one-element list prints as "[n]"; stripping the brackets and parsing gives back the
        // resource id n.
        Integer correctRandomPicture = Integer.parseInt(quizArrayInt.get(questionRandom).toString().replace("[", "").replace("]", ""));
        Integer randomPicture2 = Integer.parseInt(quizArrayIntStatic.get(randomPictures2).toString().replace("[", "").replace("]", ""));
        Integer randomPicture3 = Integer.parseInt(quizArrayIntStatic.get(randomPictures3).toString().replace("[", "").replace("]", ""));
        Integer randomPicture4 = Integer.parseInt(quizArrayIntStatic.get(randomPictures4).toString().replace("[", "").replace("]", ""));

        levelText.setText(currentQ);

        //shufle answers

        ArrayList<Integer> answers = new ArrayList<>();
        answers.add(correctRandomPicture);
        answers.add(randomPicture2);
        answers.add(randomPicture3);
        answers.add(randomPicture4);
        // Shuffles so the correct picture lands on a random one of the four image slots.
        Collections.shuffle(answers);

        answerImage1.setImageResource(answers.get(0));
        answerImage2.setImageResource(answers.get(1));
        answerImage3.setImageResource(answers.get(2));
        answerImage4.setImageResource(answers.get(3));

        // Stores the correct picture for the drawable comparison in buttonPushed.
        answerImageTrue.setImageResource(correctRandomPicture);

        //removing used questions
        quizArray.remove(questionRandom);
        quizArrayInt.remove(questionRandom);
    }

    private void saveGameSharedPreferences() {
        SharedPreferences.Editor editor = this.settings.edit();
        // Copies the stored progress into fields before any write.
        vegetable4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        // Saves only after progress has been made, so a fresh game that is quit at once leaves no
        // saved position behind.
        if (questionNumber > 1) //we save the progress, the number is checked later to display the text "continue"
        {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();
        }
    }

    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = this.settings.edit();
        //check high score
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        vegetable4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        // Clears the saved position and hearts so the next start begins a new game.
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // Finishing all questions leaves questionNumber one past the end; for example, 31 with 30
        // names becomes 30 before it is compared with the high score.
        if (questionNumber > vegetableArray.length) {
            questionNumber--;

        }
        // For example, a stored best of 12 and a questionNumber of 15 writes 15; an equal or lower
        // result leaves the best unchanged.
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
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);

        //yes button
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // A rewarded ad works only if its load callback has already run; otherwise a toast
                // is shown.
                if (mRewardedAd != null) {
                    mRewardedAd.show(VegetableLevel4PicturesOneMinute.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Handle the reward.
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText(lampScoreInt + "");

                            //save lamp score
                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                    // The shown ad object is dropped and a fresh one is requested for the next
                    // tap.
                    mRewardedAd = null;
                    loadRewardedAd();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                }
                dialog.cancel();
            }
        });

        //no button
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is paused and resumed along with the activity lifecycle.
        mAdView.resume();
    }

    @Override
    protected void onPause() {
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
        // Null until the first answer tap, so the timer is cancelled only if it was started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void progressBar() {
        // For example, question 5 of 30 fills one sixth of the bar.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(vegetableArray.length);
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
        // One request object is reused for the banner, the interstitial and every rewarded reload.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //load Interstitial
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load leaves the ad null, so goToResultActivity only logs and skips the
                // interstitial.
                mInterstitialAd = null;
            }
        });

        //Load Rewarded
        loadRewardedAd();
    }

    private void loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                mRewardedAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
            }
        });
    }

    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.share_us:
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        // Shares the app's store-listing web address, built from the package name.
                        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());

                        startActivity(Intent.createChooser(share, "Share Via"));
                        return true;

                    case R.id.rate_us:

                        // Opens the store app first; if no activity handles that scheme, it falls
                        // back to the listing's web address.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
                            gotoMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(gotoMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
                            gotoMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(gotoMarket);
                        }
                        return true;
                    default:
                        return false;
                }
            }

        });
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                // Stops the countdown once it has started, so onFinish cannot fire and open the
                // result screen after the player has left.
                if (!isFristClick) {
                    countDownTimer.cancel(); //The timer does not stop when it returns to the previous menu
                }
            }
        });
    }


}
