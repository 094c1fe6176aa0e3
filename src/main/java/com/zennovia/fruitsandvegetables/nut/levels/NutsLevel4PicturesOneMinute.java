/*
 * Runs a timed picture quiz about nuts: it shows a nut name and four images, and the player taps
 * the image that matches. Each correct tap adds one lamp and moves to the next question after a
 * short pause. Each wrong tap costs one of three hearts. The game ends when all names are
 * answered, the third heart is lost, or the 60-second timer started by the first tap runs out. At
 * the end, saved progress is cleared, the high score is updated and the result screen opens. Lamps
 * and game progress are kept in two SharedPreferences files, and banner, interstitial and rewarded
 * ads are loaded when the screen is created.
 */
package com.zennovia.fruitsandvegetables.nut.levels;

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

public class NutsLevel4PicturesOneMinute extends AppCompatActivity {
    /**
     * The timer is created on the first answer tap rather than in onCreate, so the 60 seconds
     * start only when the player first taps; while this is true, countDownTimer is still null.
     */
    boolean isFristClick = true;

    Toolbar toolbar;

    /**
     * The two saved values are re-read from preferences on every save, and thisLevelHighScore
     * holds the stored best score read at game end.
     */
    int nuts4picturesSave, saveHeartLoose, thisLevelHighScore;
    /**
     * Its length is the number of questions in a full run and the bound used for questionNumber,
     * the progress bar and the result screen.
     */
    String[] nutsArray;

    /**
     * Each name is wrapped in a one-element list; an entry is removed once it has been asked, at
     * the same index as in quizArrayInt.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * Image ids still available as correct answers; questions() removes the used index here and in
     * quizArray together, so index i keeps naming the same nut as image i.
     */
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    /**
     * Never shrinks, so wrong choices can include nuts already asked; it must hold at least four
     * distinct ids or the distractor loops in questions() never end.
     */
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();

    CardView cardLampScore;

    TextView levelNumber, lampScore, levelText, secondsText;

    ImageView heart1, heart2, heart3, answerImage1, answerImage2, answerImage3, answerImage4, answerImageTrue;

    ProgressBar progressBar;

    SharedPreferences settings, lampScoreSettings;
    /**
     * Paired by index with the nut_answers_array_all names: the name at index i is answered by the
     * drawable at index i, so both lists must keep the same order and length.
     */
    int[] images = {R.drawable.nuts_acorns, R.drawable.nuts_almonds, R.drawable.nuts_baru_nuts, R.drawable.nuts_beech_nuts, R.drawable.nuts_brazil_nuts, R.drawable.nuts_cashews, R.drawable.nuts_chestnuts,
            R.drawable.nuts_coconut, R.drawable.nuts_ginkgo_nuts, R.drawable.nuts_hazelnuts, R.drawable.nuts_hickory_nuts, R.drawable.nuts_kola_nuts,
            R.drawable.nuts_macadamia_nuts, R.drawable.nuts_mongongo_nuts, R.drawable.nuts_paradise_nuts, R.drawable.nuts_peanuts, R.drawable.nuts_pecans,
            R.drawable.nuts_pili_nuts, R.drawable.nuts_pistachios, R.drawable.nuts_sacha_inchi, R.drawable.nuts_tiger_nuts, R.drawable.nuts_walnuts, R.drawable.nuts_nutmegs, R.drawable.nuts_pine_nuts};

    /**
     * The lamp total is shared across the app through the lampScoreForAllApp preferences; it grows
     * by 1 per correct answer and by 100 per rewarded ad.
     */
    private int lampScoreInt;//lamps
    Animation animation;//animation
    Animation animation2;
    /**
     * questionNumber is the number of the question on screen and equals nutsArray.length + 1 once
     * every question has been answered; heartLoose counts wrong taps, and 3 ends the game.
     */
    private int questionNumber = 1, heartLoose = 0;
    private AdView mAdView;//ADS
    AdRequest adRequest;
    private RewardedAd mRewardedAd; //rewarded ad for lamps
    private InterstitialAd mInterstitialAd;//Interstitial Admob
    CountDownTimer countDownTimer;//countDownTimer
    /**
     * Milliseconds remaining at the last timer tick.
     */
    long secondsLong;
    ConstraintLayout answerButtonsConstraintLayout;
    /**
     * Bound to the main looper, so the delayed colour resets and the next-question step run on the
     * UI thread and can touch views.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True during the 750 ms pause after a correct answer; buttonPushed ignores taps while it is
     * set, so one correct answer cannot be counted twice.
     */
    boolean waitingNextQuestion = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_pictures_1minute);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);//Dark mode deactivated

        // Views must be bound first, because loadAds uses mAdView, setMenuItems uses toolbar, and
        // questions writes into the image views.
        findViewsById();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadAds();

        setMenuItems();

        settings = getSharedPreferences("ThisAppNut1.5", 0);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", 0);

        // Must run before questions(), which picks from these lists and removes the first question
        // asked.
        getQuizArray();

        questions();

        buttons();

        cardViewClicks();

        // questionNumber is still 1 here, so this call only reads the stored values and writes
        // nothing.
        saveGameSharedPreferences();

        lampScoreCheck();//lamp scores check

        progressBar();
    }

    private void countDownTimer() {
        // Counts down 60000 ms with 1000 ms ticks; the label shows whole seconds left, so 59999 ms
        // displays as 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                secondsText.setText("" + millisUntilFinished / 1000);
                secondsLong = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                secondsText.setText("0");
                endGameSharedPreferences();
                goToResultActivity();
                countDownTimer.cancel();
            }
        }.start();
    }

    /**
     * Slides the name and blinks the answer area after a correct tap; the delayed next-question
     * step clears both animations.
     */
    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);

        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck() {
        // Falls back to 100 lamps when nothing has been stored yet.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
    }

    /**
     * Saves with apply on every correct answer, so the lamp total survives leaving in the middle
     * of a game.
     */
    private void lampScoreAdd() {
        lampScoreInt = lampScoreInt + 1;
        lampScore.setText(lampScoreInt + "");
        SharedPreferences.Editor editorLampScore = lampScoreSettings.edit();
        editorLampScore.putInt("lampScore", lampScoreInt);
        editorLampScore.apply();
    }

    /**
     * All four images share buttonPushed, which learns which image was tapped from the view passed
     * in.
     */
    private void buttons() {
        answerImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
        answerImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
        answerImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
        answerImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
    }

    public void buttonPushed(View view) {

        ImageView answerBtn = findViewById(view.getId());

        // The first tap of the game starts the timer, before that tap is scored.
        if (isFristClick) {
            countDownTimer();
            isFristClick = false;
        }

        // All three conditions are evaluated with the non-short-circuit &; taps count only while
        // questions remain, fewer than three hearts are lost and no correct-answer pause is
        // running.
        if ((questionNumber < nutsArray.length + 1) & (heartLoose != 3) & !waitingNextQuestion) {
            // the pushed image is correct when it shows the same drawable as the hidden true answer
            if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                questionNumber = questionNumber + 1;
                waitingNextQuestion = true;
                answerBtn.setBackgroundColor(Color.GREEN);
                levelText.setBackgroundColor(Color.GREEN);
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();

            } else {
                answerBtn.setBackgroundColor(Color.RED);
                levelText.setBackgroundColor(Color.RED);
                heartLoose();
                // The red flash is cleared after 500 ms, but the question stays the same, so the
                // player can try again with one fewer heart.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                        levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                    }
                }, 500);
                saveGameSharedPreferences();
            }
            // After scoring, a correct tap while the game continues schedules the next question; a
            // wrong tap that leaves hearts schedules nothing. The else branch runs on the third
            // wrong tap or after the last question is answered. For example, with 24 names, a
            // correct answer to question 24 makes questionNumber 25, which is skipped here, so
            // questions() never calls nextInt(0) on an empty list, which would throw.
            if ((heartLoose != 3) & (questionNumber != nutsArray.length + 1)) {
                if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                            waitingNextQuestion = false;
                            levelNumber.setText("" + questionNumber);
                            questions();
                            progressBar();
                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }

            } else {
                // countDownTimer is non-null here, because the first tap already created it at the
                // top of this method.
                countDownTimer.cancel();
                endGameSharedPreferences();
                goToResultActivity();
            }

        }
    }

    /**
     * Closes this screen, then opens the result screen with the last question number, the hearts
     * lost and the total number of names; the interstitial is shown only if one has finished
     * loading.
     */
    private void goToResultActivity() {
        finish();

        Intent resultPage = new Intent(NutsLevel4PicturesOneMinute.this, Result4PicturesOneMinute.class);
        resultPage.putExtra("lastQuestionNumber", questionNumber);
        resultPage.putExtra("heartLooseNumber", heartLoose);
        resultPage.putExtra("levelArrayLength", nutsArray.length);
        startActivity(resultPage);
        if (mInterstitialAd != null) {
            mInterstitialAd.show(NutsLevel4PicturesOneMinute.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    private void heartLoose() {

        heartLoose = heartLoose + 1;
        checkHeartLoose();
    }

    /**
     * Each count redraws every heart lost so far as empty; any other value leaves the hearts
     * unchanged.
     */
    private void checkHeartLoose() {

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

    /**
     * Builds the name list and two copies of the image list, one single-element entry per item, so
     * that index i in all three refers to the same nut before anything is removed.
     */
    private void getQuizArray() {
        // get the answer names

        String[] answers = getResources().getStringArray(R.array.nut_answers_array_all);
        nutsArray = answers;

        for (String answer : answers) {
            ArrayList<String> tempArray = new ArrayList<>();
            tempArray.add(answer);
            quizArray.add(tempArray);
        }

        for (Integer s : images) {
            ArrayList<Integer> tempArray = new ArrayList<>();
            tempArray.add(s);
            quizArrayInt.add(tempArray);

        }

        for (Integer s : images) {
            ArrayList<Integer> tempArray = new ArrayList<>();
            tempArray.add(s);
            quizArrayIntStatic.add(tempArray);

        }
    }

    private void questions() {
        Random random = new Random();
        // The correct answer is drawn only from nuts not yet asked, because asked entries are
        // removed at the end of this method.
        int randomNumberQuestion = random.nextInt(quizArrayInt.size());

        int randomNumberWrong1, randomNumberWrong2, randomNumberWrong3;

        // pick three wrong images that differ from the correct one and from each other
        do {
            // Entries are compared as one-element lists, so Objects.equals compares the image ids
            // they contain.
            randomNumberWrong1 = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomNumberWrong1), quizArrayInt.get(randomNumberQuestion)));
        do {
            randomNumberWrong2 = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomNumberWrong2), quizArrayInt.get(randomNumberQuestion))
                | (Objects.equals(quizArrayIntStatic.get(randomNumberWrong2), quizArrayIntStatic.get(randomNumberWrong1))));
        do {
            randomNumberWrong3 = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomNumberWrong3), quizArrayInt.get(randomNumberQuestion))
                | (Objects.equals(quizArrayIntStatic.get(randomNumberWrong3), quizArrayIntStatic.get(randomNumberWrong2)))
                | (Objects.equals(quizArrayIntStatic.get(randomNumberWrong3), quizArrayIntStatic.get(randomNumberWrong1))));

        // String.valueOf of a one-element list gives the name in square brackets, and stripping
        // the brackets leaves the name itself.
        String question = String.valueOf(quizArray.get(randomNumberQuestion)).replace("[", "").replace("]", "");

        // The same bracket stripping turns each one-element list back into a drawable id.
        Integer answer1 = Integer.parseInt(quizArrayInt.get(randomNumberQuestion).toString().replace("[", "").replace("]", ""));
        Integer wrong1 = Integer.parseInt(quizArrayIntStatic.get(randomNumberWrong1).toString().replace("[", "").replace("]", ""));
        Integer wrong2 = Integer.parseInt(quizArrayIntStatic.get(randomNumberWrong2).toString().replace("[", "").replace("]", ""));
        Integer wrong3 = Integer.parseInt(quizArrayIntStatic.get(randomNumberWrong3).toString().replace("[", "").replace("]", ""));

        levelText.setText(question);

        //shuffle the answer images
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(answer1);
        arrayList.add(wrong1);
        arrayList.add(wrong2);
        arrayList.add(wrong3);
        Collections.shuffle(arrayList);

        answerImage1.setImageResource(arrayList.get(0));

        answerImage2.setImageResource(arrayList.get(1));

        answerImage3.setImageResource(arrayList.get(2));

        answerImage4.setImageResource(arrayList.get(3));

        // Keeps a hidden copy of the correct image, which buttonPushed compares against the tapped
        // image's drawable state.
        answerImageTrue.setImageResource(answer1);

        // Removing the same index from both lists keeps names and images aligned;
        // quizArrayIntStatic is left whole, so wrong choices stay available.
        quizArray.remove(randomNumberQuestion);
        quizArrayInt.remove(randomNumberQuestion);
    }

    /**
     * Writes the current question number and hearts lost only after the first correct answer, so
     * starting a new game does not overwrite stored progress with question 1.
     */
    private void saveGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        nuts4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();
        }
    }

    /**
     * Clears the saved progress and raises the stored high score only when this run went further
     * than the stored best.
     */
    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();

        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        nuts4picturesSave = settings.getInt("levelSave", 0);//get save levels
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);//get save levels

        //reset the saved progress
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // A finished run leaves questionNumber one past the last question, so it is clamped back;
        // for example, with 24 names it goes from 25 to 24. Because goToResultActivity runs
        // afterwards, the result screen also receives the clamped value.
        if (questionNumber > nutsArray.length) {
            questionNumber = questionNumber - 1;
        }
        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        }

        editor.apply();
    }

    private void cardViewClicks() {
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomDialogLamps();
            }
        });
    }

    /**
     * Offers 100 lamps for watching a rewarded ad; cancelling the dialog or choosing no changes
     * nothing.
     */
    private void showCustomDialogLamps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(NutsLevel4PicturesOneMinute.this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);

        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // mRewardedAd is null until a load succeeds and again right after each use; lamps
                // are added and saved only in the earned-reward callback.
                if (mRewardedAd != null) {
                    mRewardedAd.show(NutsLevel4PicturesOneMinute.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText(lampScoreInt + "");
                            SharedPreferences.Editor editorLampScore = lampScoreSettings.edit();
                            editorLampScore.putInt("lampScore", lampScoreInt);
                            editorLampScore.apply();
                        }
                    });
                    // A rewarded ad is shown only once, so the reference is dropped and a new load
                    // is started for the next offer.
                    mRewardedAd = null;
                    loadRewardedAd();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                }
                dialogInterface.cancel();
            }
        });

        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
    }

    @Override
    protected void onPause() {
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from ending a game and opening the result screen after this
        // screen is gone; the timer is null if no answer was ever tapped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Shows the current question number out of the total number of names.
     */
    private void progressBar() {
        progressBar.setProgress(questionNumber);
        progressBar.setMax(nutsArray.length);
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
        // One AdRequest is shared by the banner, the interstitial and every rewarded load.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Interstitial Admob
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });

        //rewardAdmob
        loadRewardedAd();
    }

    private void loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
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
                // rate_us opens the store app page and falls back to the store web page when no
                // app handles the market link; share_us sends the store page address as plain text
                // through a chooser. Unhandled items return false.
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        }
                        return true;
                    case R.id.share_us:
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        String shareMessage = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;
                }
                return false;
            }
        });

        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                // The timer exists only after the first tap, so it is cancelled only then; this
                // stops it from ending the game after the player has left.
                if (!isFristClick) {
                    countDownTimer.cancel();
                }
            }
        });
    }
}
