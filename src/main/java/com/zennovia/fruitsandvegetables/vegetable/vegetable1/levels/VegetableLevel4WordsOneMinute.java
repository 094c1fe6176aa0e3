/*
 * Runs a one-minute picture quiz in which each round shows a vegetable image and four word
 * buttons: one with the right name and three distinct wrong names from the same string array.
 * onCreate binds the views, starts loading ads, builds the question pool and shows the first
 * question, but the 60-second CountDownTimer only starts on the first answer tap. buttonPushed
 * drives the game: a right answer raises questionNumber and, after a 750 ms pause, calls
 * questions() for the next round, while a wrong one costs one of three hearts and leaves the same
 * question on screen. The game ends when the timer runs out, the third heart is lost or every word
 * has been answered; each path calls endGameSharedPreferences before goToResultActivity. Progress
 * and the level's high score go to one preferences file, and the lamp score goes to a file read
 * under an app-wide name.
 */
package com.zennovia.fruitsandvegetables.vegetable.vegetable1.levels;

import android.app.Activity;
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
import android.widget.Button;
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
import java.util.Random;

public class VegetableLevel4WordsOneMinute extends AppCompatActivity {
    /**
     * True until the first answer tap. buttonPushed uses it to start the timer exactly once, and
     * the toolbar back handler uses it to tell whether countDownTimer exists yet.
     */
    boolean isFristClick = true;
    CountDownTimer countDownTimer;
    long secondsLong;
    TextView secondsText;

    /**
     * Word for the current question, set in questions() and compared with the tapped button's
     * text.
     */
    private String rightAnswer;
    /**
     * Holds one single-element list per word. questions() picks one at random and removes it, so a
     * word is asked at most once per game and the pool shrinks by one each round.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    String[] vegetableArray;
    /**
     * 1-based number of the current question. It rises only on right answers, so after all N words
     * are answered it equals N + 1, which buttonPushed treats as the end.
     */
    private int questionNumber = 1;
    /**
     * Count of wrong answers, from 0 to 3; at 3 the game ends.
     */
    private int heartLoose = 0;
    /**
     * Set on a right answer so taps are ignored during the 750 ms before the next question
     * appears; wrong answers do not set it.
     */
    private boolean waitingNextQuestion = false;
    SharedPreferences settings, lampScoreSettings;
    int vegetable4wordsSave, saveHeartLoose, thisLevelHighScore;
    TextView lampScore;
    private int lampScoreInt;
    CardView cardLampScore;

    /**
     * Main-looper handler, so the delayed button resets and question changes run on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private RewardedAd mRewardedAd;

    ImageView questionImage;
    Animation animation;
    Animation animation2;
    Button answerButton1;
    Button answerButton2;
    Button answerButton3;
    Button answerButton4;
    ConstraintLayout answerButtonsConstraintLayout;
    CardView levelImageCardView;
    ProgressBar progressBar;
    TextView levelNumber;
    ImageView heart1;
    ImageView heart2;
    ImageView heart3;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_words_1minute);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();

        // Initialize the Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadAds();

        setMenuItems();

        // Holds this level's saved progress and high score; lampScoreSettings below is opened
        // under a separate, app-wide name.
        settings = getSharedPreferences("ThisAppVegetables1.4", Context.MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);

        // The order matters: the pool must be built before questions() draws from it, and
        // questions() fills the buttons before any listener can fire.
        getQuizArray();
        questions();
        buttons();
        cardViewClicks();
        // With questionNumber still 1, this call writes nothing; see saveGameSharedPreferences.
        saveGameSharedPreferences();
        lampScoreCheck();
        progressBar();
    }

    private void countDownTimer(){
        // Runs 60 000 ms in total with a tick every 1 000 ms, so the label counts down in whole
        // seconds.
        countDownTimer = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 42 800 ms left shows "42".
                secondsText.setText(millisUntilFinished/1000 + "");
                secondsLong = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                // Ends the game on timeout through the same save-then-result path that
                // buttonPushed uses.
                secondsText.setText("0");
                endGameSharedPreferences();
                goToResultActivity();
                countDownTimer.cancel();
            }
        }.start();
    }

    /**
     * Slides the image card and blinks the buttons after a right answer; the delayed runnable in
     * buttonPushed clears both before the next question.
     */
    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelImageCardView.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck() {
        // Falls back to 100 when no lamp score has been stored yet.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
    }

    /**
     * Adds one lamp per right answer and writes it at once with apply(), so the stored total keeps
     * earlier gains even if the game is left midway.
     */
    private void lampScoreAdd() {
        lampScoreInt += 1;
        lampScore.setText(lampScoreInt + "");
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    private void buttons() {

        // All four buttons share buttonPushed, which judges the answer by the tapped button's
        // label.
        answerButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });

        answerButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });

        answerButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });

        answerButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });
    }

    public void buttonPushed(View v) {
        // findViewById with the clicked view's id returns that same button, whose text is the
        // chosen answer.
        Button answerVariant = findViewById(v.getId());
        String buttonText = answerVariant.getText().toString();
        // Taps during the pause after a right answer are dropped before anything changes,
        // including the timer start.
        if (waitingNextQuestion) {
            return;
        }
        // The timer starts on the first tap, not when the screen opens, so time spent on the first
        // question before answering is not counted.
        if (isFristClick) {
            countDownTimer();
            isFristClick = false;
        }
        // Answers are accepted only while the game is still running, that is, while fewer than N +
        // 1 questions have been reached and fewer than three hearts are lost.
        if ((questionNumber < vegetableArray.length + 1) & heartLoose != 3) {
            if (buttonText.equals(rightAnswer)) {
                waitingNextQuestion = true;
                // questionNumber rises before the save, so the stored level is the next question
                // to play.
                questionNumber++;
                answerVariant.setBackgroundColor(Color.GREEN);
                saveGameSharedPreferences();
                lampScoreAdd();

                myAnimations();

            } else {
                // The red flash is reset to white after 500 ms. The question stays the same, so
                // the player can try again.
                answerVariant.setBackgroundColor(Color.RED);
                heartLoose();
                final Runnable r = new Runnable() {
                    public void run() {
                        answerVariant.setBackgroundColor(Color.WHITE);
                    }
                };

                handler.postDelayed(r, 500);
                saveGameSharedPreferences();
            }
            // Decides after the counters have changed. With 30 words, the 30th right answer makes
            // questionNumber 31 and a third miss makes heartLoose 3; either one sends control to
            // the else branch.
            if (heartLoose != 3 & questionNumber != vegetableArray.length + 1) {
                // A wrong answer that leaves the game running needs no work beyond the 500 ms
                // reset already posted.
                if (buttonText.equals(rightAnswer)) {
                    final Runnable runnable = new Runnable() {
                        public void run() {
                            answerVariant.setBackgroundColor(Color.WHITE);
                            waitingNextQuestion = false;
                            levelNumber.setText(questionNumber + "");
                            questions();
                            progressBar();
                            levelImageCardView.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    };
                    // The 750 ms delay lets the green highlight and the animations show before the
                    // next question replaces the buttons.
                    handler.postDelayed(runnable, 750);
                }
            } else {
                // Stops the timer first, so onFinish cannot also save and open the result screen
                // during the 750 ms delay.
                countDownTimer.cancel();
                final Runnable runnable = new Runnable() {
                    public void run() {
                        endGameSharedPreferences();
                        goToResultActivity();
                    }
                };
                handler.postDelayed(runnable, 750);

            }
        }
    }

    /**
     * Passes questionNumber, heartLoose and the word count to the result screen. When all words
     * were answered, endGameSharedPreferences has already brought questionNumber back to N.
     */
    private void goToResultActivity() {
        Intent goToResult = new Intent(VegetableLevel4WordsOneMinute.this, Result4WordsOneMinute.class);
        goToResult.putExtra("lastQuestionNumber", questionNumber);
        goToResult.putExtra("heartLooseNumber", heartLoose);
        goToResult.putExtra("levelArrayLength", vegetableArray.length);
        // This activity finishes before the result screen starts, so the game screen leaves the
        // back stack. The interstitial, if one is loaded, is then shown over the result.
        VegetableLevel4WordsOneMinute.this.finish();
        startActivity(goToResult);
        if (mInterstitialAd != null) {
            mInterstitialAd.show(VegetableLevel4WordsOneMinute.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    private void heartLoose() {
        heartLoose++;
        checkHeartLoose();
    }

    /**
     * Empties the hearts cumulatively by count; values above 3 leave the images unchanged.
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

    private void getQuizArray() {
        // Both the question pool and the wrong-answer choices come from this array, so its length
        // N sets the number of questions, the progress maximum and the end condition.
        vegetableArray = getResources().getStringArray(R.array.vegetable_answers_array_1);

        for (String word : vegetableArray) {
            // Each word goes into its own one-element list. questions() later turns that list into
            // a string such as "[word]" and strips the brackets to get the word back.
            ArrayList word1 = new ArrayList<String>();
            word1.add(word);
            quizArray.add(word1);
        }
    }

    private void questions() {
        int rndQuestion;
        Random randomno1, randomno2, randomno3, randomno4;
        randomno1 = new Random();
        // Picks from the remaining pool. The pool is not empty here because questions() is not
        // called again once all N words have been answered.
        rndQuestion = randomno1.nextInt(quizArray.size());

        int rndAnswer1;
        randomno2 = new Random();
        // Wrong answers are drawn from the full array, so a word already asked can come back as a
        // distractor.
        rndAnswer1 = randomno2.nextInt(vegetableArray.length);

        int rndAnswer2;
        randomno3 = new Random();
        rndAnswer2 = randomno3.nextInt(vegetableArray.length);

        int rndAnswer3;
        randomno4 = new Random();
        rndAnswer3 = randomno4.nextInt(vegetableArray.length);

        // Each loop redraws until its word differs from the right one and from the distractors
        // chosen before it, which gives four distinct labels. The array therefore needs at least
        // four distinct words, or a loop never ends.
        while (String.valueOf(vegetableArray[rndAnswer1]).equals(String.valueOf(quizArray.get(rndQuestion)).replace("[", "").replace("]", ""))) {
            rndAnswer1 = randomno2.nextInt(vegetableArray.length);
        }
        while (String.valueOf(vegetableArray[rndAnswer2]).equals(String.valueOf(quizArray.get(rndQuestion)).replace("[", "").replace("]", "")) | String.valueOf(vegetableArray[rndAnswer2]).equals(String.valueOf(vegetableArray[rndAnswer1]))) {
            rndAnswer2 = randomno3.nextInt(vegetableArray.length);
        }
        while (String.valueOf(vegetableArray[rndAnswer3]).equals(String.valueOf(quizArray.get(rndQuestion)).replace("[", "").replace("]", "")) | String.valueOf(vegetableArray[rndAnswer3]).equals(String.valueOf(vegetableArray[rndAnswer1])) | String.valueOf(vegetableArray[rndAnswer3]).equals(String.valueOf(vegetableArray[rndAnswer2]))) {
            rndAnswer3 = randomno4.nextInt(vegetableArray.length);
        }
        String question = String.valueOf(quizArray.get(rndQuestion)).replace("[", "").replace("]", "");
        String answerVariant1 = String.valueOf(vegetableArray[rndAnswer1]);
        String answerVariant2 = String.valueOf(vegetableArray[rndAnswer2]);
        String answerVariant3 = String.valueOf(vegetableArray[rndAnswer3]);
        // The right word selects the image below by its position in the answers array. Indexes 0
        // to 29 each map to one drawable and are checked in order until one matches, so the array
        // order and the drawables must line up.
        rightAnswer = question;

        // get answer strings
        String[] array = getResources().getStringArray(R.array.vegetable_answers_array_1);

        // set correct image

        if (rightAnswer.equals(array[0])) {
            questionImage.setImageResource(R.drawable.vegetable_wax_gourd);
        } else if (rightAnswer.equals(array[1])) {
            questionImage.setImageResource(R.drawable.vegetable_brussels_sprout);
        } else if (rightAnswer.equals(array[2])) {
            questionImage.setImageResource(R.drawable.vegetable_topinambur);
        } else if (rightAnswer.equals(array[3])) {
            questionImage.setImageResource(R.drawable.vegetable_shallot);
        } else if (rightAnswer.equals(array[4])) {
            questionImage.setImageResource(R.drawable.vegetable_butternut_squash);
        } else if (rightAnswer.equals(array[5])) {
            questionImage.setImageResource(R.drawable.vegetable_banana_squash);
        } else if (rightAnswer.equals(array[6])) {
            questionImage.setImageResource(R.drawable.vegetable_kale);
        } else if (rightAnswer.equals(array[7])) {
            questionImage.setImageResource(R.drawable.vegetable_radish);
        } else if (rightAnswer.equals(array[8])) {
            questionImage.setImageResource(R.drawable.vegetable_endive);
        } else if (rightAnswer.equals(array[9])) {
            questionImage.setImageResource(R.drawable.vegetable_loofah);
        } else if (rightAnswer.equals(array[10])) {
            questionImage.setImageResource(R.drawable.vegetable_tomatillo);
        } else if (rightAnswer.equals(array[11])) {
            questionImage.setImageResource(R.drawable.vegetable_yam);
        } else if (rightAnswer.equals(array[12])) {
            questionImage.setImageResource(R.drawable.vegetable_leek);
        } else if (rightAnswer.equals(array[13])) {
            questionImage.setImageResource(R.drawable.vegetable_chayote);
        } else if (rightAnswer.equals(array[14])) {
            questionImage.setImageResource(R.drawable.vegetable_turnip);
        } else if (rightAnswer.equals(array[15])) {
            questionImage.setImageResource(R.drawable.vegetable_taro);
        } else if (rightAnswer.equals(array[16])) {
            questionImage.setImageResource(R.drawable.vegetable_ginger);
        } else if (rightAnswer.equals(array[17])) {
            questionImage.setImageResource(R.drawable.vegetable_onion);
        } else if (rightAnswer.equals(array[18])) {
            questionImage.setImageResource(R.drawable.vegetable_potato);
        } else if (rightAnswer.equals(array[19])) {
            questionImage.setImageResource(R.drawable.vegetable_savoy_cabbage);
        } else if (rightAnswer.equals(array[20])) {
            questionImage.setImageResource(R.drawable.vegetable_garlic);
        } else if (rightAnswer.equals(array[21])) {
            questionImage.setImageResource(R.drawable.vegetable_artichoke);
        } else if (rightAnswer.equals(array[22])) {
            questionImage.setImageResource(R.drawable.vegetable_jalapeno);
        } else if (rightAnswer.equals(array[23])) {
            questionImage.setImageResource(R.drawable.vegetable_carrot);
        } else if (rightAnswer.equals(array[24])) {
            questionImage.setImageResource(R.drawable.vegetable_spaghetti_squash);
        } else if (rightAnswer.equals(array[25])) {
            questionImage.setImageResource(R.drawable.vegetable_jicama);
        } else if (rightAnswer.equals(array[26])) {
            questionImage.setImageResource(R.drawable.vegetable_pumpkin);
        } else if (rightAnswer.equals(array[27])) {
            questionImage.setImageResource(R.drawable.vegetable_beetroot);
        } else if (rightAnswer.equals(array[28])) {
            questionImage.setImageResource(R.drawable.vegetable_daikon);
        } else if (rightAnswer.equals(array[29])) {
            questionImage.setImageResource(R.drawable.vegetable_cassava);
        }

        // The right word and the three distractors are shuffled, so the right one lands on a
        // random button.
        ArrayList answers = new ArrayList<String>();
        answers.add(question);
        answers.add(answerVariant1);
        answers.add(answerVariant2);
        answers.add(answerVariant3);
        Collections.shuffle(answers);
        answerButton1.setText((CharSequence) answers.get(0));
        answerButton2.setText((CharSequence) answers.get(1));
        answerButton3.setText((CharSequence) answers.get(2));
        answerButton4.setText((CharSequence) answers.get(3));

        // Removing the asked entry keeps it from being drawn again; rndQuestion still points at it
        // because nothing was removed in between.
        quizArray.remove(rndQuestion);
    }

    /**
     * Stores the current question and the hearts lost while a game runs. At questionNumber 1
     * nothing is written, so just opening the level leaves an earlier save as it was.
     */
    private void saveGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        vegetable4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();

        }
    }

    /**
     * Clears the in-progress save and updates the high score. When all words were answered,
     * questionNumber is N + 1, so it is first brought back to N. For example, with 30 words a full
     * run records 30, and losing on question 12 records 12 if that beats the stored best.
     */
    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        vegetable4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);
        if (questionNumber > vegetableArray.length) {
            questionNumber -= 1;
        }
        // Only a strictly higher result replaces the stored best.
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


    /**
     * Offers a rewarded ad for 100 lamps; the lamps are added only in the reward callback, not
     * when the ad opens.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mRewardedAd != null) {
                            Activity activityContext = VegetableLevel4WordsOneMinute.this;
                            mRewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    // Adds 100 and saves at once, the same way lampScoreAdd saves
                                    // single lamps.
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText(lampScoreInt + "");
                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();
                                }
                            });
                            // A shown rewarded ad cannot be shown again, so the reference is
                            // dropped and a new ad is requested for the next offer.
                            mRewardedAd = null;
                            loadRewardedAd();
                        } else {
                            // Without a loaded ad, the dialog just closes after a short message.
                            Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                        }
                        dialog.cancel();
                    }
                });
        builder.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        builder.create().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is paused and resumed along with the activity's lifecycle.
        mAdView.resume();
    }

    @Override
    protected void onPause() {
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The timer exists only after the first tap. Cancelling it here stops onFinish from saving
        // and opening the result screen after this activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mAdView.destroy();
        super.onDestroy();
    }

    private void progressBar() {
        // Shows the questions reached out of N, for example 5 of 30 on the fifth question.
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
        questionImage = findViewById(R.id.questionImage);
        answerButton1 = findViewById(R.id.answerButton1);
        answerButton2 = findViewById(R.id.answerButton2);
        answerButton3 = findViewById(R.id.answerButton3);
        answerButton4 = findViewById(R.id.answerButton4);
        levelImageCardView = findViewById(R.id.levelImage);
        answerButtonsConstraintLayout = findViewById(R.id.answerButtons);
        secondsText = findViewById(R.id.secondsText);
    }

    private void loadAds() {
        // One request object is reused for the banner, the interstitial and every rewarded-ad
        // load.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // load interstitial

        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    // Stored for goToResultActivity; while it is null, the result screen opens
                    // with no interstitial.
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

        // load reward ad

        loadRewardedAd();
    }

    /**
     * Called at start and again after each rewarded ad is shown. The callbacks set mRewardedAd,
     * which showCustomDialogLamps checks for null.
     */
    private void loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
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
                // Handles the two menu items and returns false for any other, so default handling
                // goes on.
                switch (item.getItemId()) {
                    case R.id.share_us:
                        // Shares a store link to this app's package as plain text through a
                        // chooser.
                        Intent i = new Intent("android.intent.action.SEND");
                        i.setType("text/plain");
                        i.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(i, "Share Via"));
                        return true;
                    case R.id.rate_us:
                        // Tries the store app's own scheme first and falls back to the web page
                        // when no app can open it.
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
                }
                return false;
            }
        });
        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is cancelled only if it was started, since countDownTimer is null
                // before the first tap.
                onBackPressed();
                if(!isFristClick) {
                    countDownTimer.cancel();
                }
            }
        });
    }

}
