/*
 * Runs a one-minute picture quiz in which each question shows a spice image and four shuffled name
 * buttons, one of them right. onCreate finds the views, loads ads and both preference files,
 * builds the pool of unasked names, shows the first question and restores the lamp count. The
 * first tap then starts a 60-second timer. Every tap goes through buttonPushed: a right answer
 * adds a lamp, saves progress and loads the next question after 750 ms, while a wrong one costs a
 * heart. The round ends when the timer runs out, three hearts are lost or every name is answered,
 * and then endGameSharedPreferences clears saved progress and updates the high score before
 * goToResultActivity hands the counts to the result screen.
 */
package com.zennovia.fruitsandvegetables.spice.spice1.levels;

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

public class SpiceLevel4WordsOneMinute extends AppCompatActivity {


    Toolbar toolbar;
    ProgressBar progressBar;
    TextView levelNumber, lampScore, secondsText;
    CardView cardLampScore;

    ImageView heart1, heart2, heart3, questionImage;
    Button answerButton1, answerButton2, answerButton3, answerButton4;
    CardView levelImageCardView;
    ConstraintLayout answerButtonsConstraintLayout;

    SharedPreferences settings;
    /**
     * Copies of stored values that the two save methods read back from the level's preference file
     * before writing.
     */
    int thisLevelHighScore, spice4wordsSave, saveHeartLoose;

    /**
     * Preference file holding the lamp count, which lampScoreCheck reads and lampScoreAdd and the
     * reward callback write.
     */
    SharedPreferences lampScoreSettings;

    //Ads
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;


    CountDownTimer countDownTimer;
    long secondsLong;
    /**
     * Full list of names from the resource: the pool for wrong answers, the round length and the
     * index base for picking images.
     */
    String[] spiceArray;
    private String rightAnswer;
    /**
     * Stays true until the first answer tap, so the timer starts on that tap rather than when the
     * screen opens.
     */
    boolean isFristClick = true;
    // true while a right answer shows and the next question has not loaded yet
    boolean waitingNextQuestion = false;
    /**
     * Names not yet asked, each wrapped in a one-element list; questions() draws from it and
     * removes the drawn entry.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    private int lampScoreInt;
    /**
     * One-based number of the current question, equal to the count of right answers plus one; it
     * reaches spiceArray.length + 1 only when every name is answered.
     */
    private int questionNumber = 1;
    /**
     * Count of wrong answers from 0 to 3; checkHeartLoose empties one heart image per wrong
     * answer, and 3 ends the round.
     */
    private int heartLoose = 0;

    AdRequest adRequest;

    Animation animation, animation2;


    /**
     * Bound to the main looper so the delayed button resets and question changes run on the UI
     * thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Sets up views, ads, preferences and listeners, then shows the first question; no timer runs
     * until the first answer tap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_words_1minute);

        // Sets the app-wide default to light mode, whatever the system theme is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();

        // Ad loading in loadAds starts right after this call without waiting for the empty
        // completion callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadAds();
        setMenuItems();

        settings = getSharedPreferences("ThisAppSpices1.4", MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);

        // getQuizArray must run before questions() and progressBar(), because both read spiceArray
        // and quizArray.
        getQuizArray();
        questions();
        buttons();
        cardViewClicks();
        // With questionNumber still 1 at this point, this call only reads the stored values and
        // writes nothing.
        saveGameSharedPreferences();
        lampScoreCheck();
        progressBar();
    }

    /**
     * Counts 60 seconds in 1-second ticks and ends the round through the same save and result
     * steps as buttonPushed.
     */
    private void countDownTimer() {
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 42500 ms left shows as 42.
                secondsText.setText(millisUntilFinished / 1000 + "");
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

    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);

        levelImageCardView.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    /**
     * Falls back to 100 lamps when the shared file has no stored count yet.
     */
    private void lampScoreCheck() {
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);
    }

    /**
     * Adds one lamp per right answer, updates the label and writes the new total to the shared
     * file at once.
     */
    private void lampScoreAdd() {
        lampScoreInt++;
        lampScore.setText("" + lampScoreInt);

        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    /**
     * All four buttons share one handler, which tells the answers apart by the button's text
     * alone.
     */
    private void buttons() {
        answerButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
        answerButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
        answerButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
        answerButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
    }

    /**
     * Checks the tapped button's text against rightAnswer, updates hearts, lamps and progress, and
     * either schedules the next question or ends the round.
     */
    public void buttonPushed(View view) {
        final Button answerBtn = findViewById(view.getId());
        String theTextOfTheButton = answerBtn.getText().toString();

        // The first tap, right or wrong, starts the countdown. Later taps never start a second
        // timer.
        if (isFristClick) {
            countDownTimer();
            isFristClick = false;
        }

        // Answers count only while a question is left, fewer than three hearts are lost and no
        // right answer waits for the next question; this also blocks clicks during the 750 ms
        // delays before the next question and before the result screen.
        if (questionNumber < spiceArray.length + 1 & (heartLoose != 3) & !waitingNextQuestion) {

            // On a right answer the counter moves on and waitingNextQuestion is set at once, so
            // the save below already stores the next question number.
            if (theTextOfTheButton.equals(rightAnswer)) {
                questionNumber++;
                waitingNextQuestion = true;
                answerBtn.setBackgroundColor(Color.GREEN);
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();
            } else {
                answerBtn.setBackgroundColor(Color.RED);
                heartLoose();
                // The red colour clears after 500 ms; this is shorter than the 750 ms used for
                // right answers because no new question follows.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                    }
                }, 500);
                saveGameSharedPreferences();
            }

            // This branch runs when the round goes on. For a wrong answer it does nothing more, so
            // only a right answer schedules a question change.
            if ((heartLoose != 3) & (questionNumber != spiceArray.length + 1)) {

                if (theTextOfTheButton.equals(rightAnswer)) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // After 750 ms the green button resets, the counter and image refresh
                            // and taps are accepted again. waitingNextQuestion clears only after
                            // questions() has set the new rightAnswer.
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelNumber.setText("" + (questionNumber));
                            questions();
                            waitingNextQuestion = false;
                            progressBar();
                            levelImageCardView.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }

            } else {
                // The round ended by answers, so the still running timer is stopped now, before
                // it can call onFinish during the delay and end the round a second time.
                countDownTimer.cancel();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        endGameSharedPreferences();
                        goToResultActivity();
                    }
                }, 750);
            }
        }
    }

    /**
     * Closes this screen and opens the result screen with the question number, hearts lost and
     * round length. An interstitial ad is shown over it only if one has loaded.
     */
    private void goToResultActivity() {
        finish();
        Intent intent = new Intent(this, Result4WordsOneMinute.class);
        // Callers run endGameSharedPreferences first, so a fully answered round passes
        // spiceArray.length here, not length + 1.
        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength", spiceArray.length);
        startActivity(intent);

        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Counts one wrong answer and redraws the hearts; buttonPushed reads the new count at once to
     * decide whether the round ends.
     */
    private void heartLoose() {
        heartLoose++;
        checkHeartLoose();
    }

    /**
     * Sets the empty image on as many hearts as have been lost. Counts above 3 match no branch and
     * change nothing.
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
     * Wraps each resource name in its own list, so quizArray starts with one entry per name and
     * spiceArray keeps the full list.
     */
    private void getQuizArray() {
        spiceArray = getResources().getStringArray(R.array.spice_answers_array_1);
        for (String s : spiceArray) {
            ArrayList<String> a = new ArrayList<>();
            a.add(s);
            quizArray.add(a);
        }
    }

    /**
     * Picks a random unasked name as the answer and three wrong names from the full list, shows
     * the matching image and fills the buttons in shuffled order.
     */
    private void questions() {
        String quizAnswer, wrongAnswer1, wrongAnswer2, wrongAnswer3;

        Random random = new Random();
        // Only the answer comes from the unasked pool, so each name is the answer at most once per
        // round. This call needs quizArray to be non-empty, and buttonPushed keeps to that by
        // calling it at most spiceArray.length times.
        int quizItem = random.nextInt(quizArray.size());
        // Wrong answers come from the full list, so names already asked can return as wrong
        // choices.
        int quizItemWrong1 = random.nextInt(spiceArray.length);
        int quizItemWrong2 = random.nextInt(spiceArray.length);
        int quizItemWrong3 = random.nextInt(spiceArray.length);

        // Each loop draws again until its name differs from the answer and from the wrong names
        // before it. The list needs at least four different names, or the last loop never stops.
        while (String.valueOf(spiceArray[quizItemWrong1]).equals(String.valueOf(quizArray.get(quizItem)).replace("[", "").replace("]", ""))) {
            quizItemWrong1 = random.nextInt(spiceArray.length);
        }
        while (String.valueOf(spiceArray[quizItemWrong2]).equals(String.valueOf(quizArray.get(quizItem)).replace("[", "").replace("]", "")) |
                String.valueOf(spiceArray[quizItemWrong2]).equals(String.valueOf(spiceArray[quizItemWrong1]))) {
            quizItemWrong2 = random.nextInt(spiceArray.length);
        }
        while (String.valueOf(spiceArray[quizItemWrong3]).equals(String.valueOf(quizArray.get(quizItem)).replace("[", "").replace("]", "")) |
                String.valueOf(spiceArray[quizItemWrong3]).equals(String.valueOf(spiceArray[quizItemWrong1])) |
                String.valueOf(spiceArray[quizItemWrong3]).equals(String.valueOf(spiceArray[quizItemWrong2]))) {
            quizItemWrong3 = random.nextInt(spiceArray.length);
        }

        // The wrapped list prints as "[name]", so the brackets are stripped; for example a list
        // holding Cumin prints as "[Cumin]" and becomes "Cumin".
        quizAnswer = String.valueOf(quizArray.get(quizItem)).replace("[", "").replace("]", "");
        wrongAnswer1 = String.valueOf(spiceArray[quizItemWrong1]);
        wrongAnswer2 = String.valueOf(spiceArray[quizItemWrong2]);
        wrongAnswer3 = String.valueOf(spiceArray[quizItemWrong3]);

        rightAnswer = quizAnswer;

        String[] theRightAnswer = getResources().getStringArray(R.array.spice_answers_array_1);
        // The image is chosen by the answer's position among the first thirty names. An answer
        // matching none of them leaves the previous image on screen.
        if (rightAnswer.equals(theRightAnswer[0])) {
            questionImage.setImageResource(R.drawable.spices_ajwain);
        } else if (rightAnswer.equals(theRightAnswer[1])) {
            questionImage.setImageResource(R.drawable.spices_allspice);
        } else if (rightAnswer.equals(theRightAnswer[2])) {
            questionImage.setImageResource(R.drawable.spices_angelica);
        } else if (rightAnswer.equals(theRightAnswer[3])) {
            questionImage.setImageResource(R.drawable.spices_anise);
        } else if (rightAnswer.equals(theRightAnswer[4])) {
            questionImage.setImageResource(R.drawable.spices_annatto);
        } else if (rightAnswer.equals(theRightAnswer[5])) {
            questionImage.setImageResource(R.drawable.spices_asafoetida);
        } else if (rightAnswer.equals(theRightAnswer[6])) {
            questionImage.setImageResource(R.drawable.spices_basil);
        } else if (rightAnswer.equals(theRightAnswer[7])) {
            questionImage.setImageResource(R.drawable.spices_bay_leaf);
        } else if (rightAnswer.equals(theRightAnswer[8])) {
            questionImage.setImageResource(R.drawable.spices_black_cumin);
        } else if (rightAnswer.equals(theRightAnswer[9])) {
            questionImage.setImageResource(R.drawable.spices_black_mustard);
        } else if (rightAnswer.equals(theRightAnswer[10])) {
            questionImage.setImageResource(R.drawable.spices_black_pepper);
        } else if (rightAnswer.equals(theRightAnswer[11])) {
            questionImage.setImageResource(R.drawable.spices_borage);
        } else if (rightAnswer.equals(theRightAnswer[12])) {
            questionImage.setImageResource(R.drawable.spices_brown_mustard);
        } else if (rightAnswer.equals(theRightAnswer[13])) {
            questionImage.setImageResource(R.drawable.spices_burnet);
        } else if (rightAnswer.equals(theRightAnswer[14])) {
            questionImage.setImageResource(R.drawable.spices_caraway);
        } else if (rightAnswer.equals(theRightAnswer[15])) {
            questionImage.setImageResource(R.drawable.spices_cardamom);
        } else if (rightAnswer.equals(theRightAnswer[16])) {
            questionImage.setImageResource(R.drawable.spices_cassia);
        } else if (rightAnswer.equals(theRightAnswer[17])) {
            questionImage.setImageResource(R.drawable.spices_catnip);
        } else if (rightAnswer.equals(theRightAnswer[18])) {
            questionImage.setImageResource(R.drawable.spices_cayenne_pepper);
        } else if (rightAnswer.equals(theRightAnswer[19])) {
            questionImage.setImageResource(R.drawable.spices_celery_seed);
        } else if (rightAnswer.equals(theRightAnswer[20])) {
            questionImage.setImageResource(R.drawable.spices_chervil);
        } else if (rightAnswer.equals(theRightAnswer[21])) {
            questionImage.setImageResource(R.drawable.spices_chicory);
        } else if (rightAnswer.equals(theRightAnswer[22])) {
            questionImage.setImageResource(R.drawable.spices_chives);
        } else if (rightAnswer.equals(theRightAnswer[23])) {
            questionImage.setImageResource(R.drawable.spices_cicely);
        } else if (rightAnswer.equals(theRightAnswer[24])) {
            questionImage.setImageResource(R.drawable.spices_cilantro);
        } else if (rightAnswer.equals(theRightAnswer[25])) {
            questionImage.setImageResource(R.drawable.spices_cinnamon);
        } else if (rightAnswer.equals(theRightAnswer[26])) {
            questionImage.setImageResource(R.drawable.spices_clove);
        } else if (rightAnswer.equals(theRightAnswer[27])) {
            questionImage.setImageResource(R.drawable.spices_coriander);
        } else if (rightAnswer.equals(theRightAnswer[28])) {
            questionImage.setImageResource(R.drawable.spices_cumin);
        } else if (rightAnswer.equals(theRightAnswer[29])) {
            questionImage.setImageResource(R.drawable.spices_curry);
        }

        ArrayList<String> buttonAnswers = new ArrayList<>();
        buttonAnswers.add(quizAnswer);
        buttonAnswers.add(wrongAnswer1);
        buttonAnswers.add(wrongAnswer2);
        buttonAnswers.add(wrongAnswer3);
        // Shuffling puts the right answer on any of the four buttons, so its position gives no
        // clue.
        Collections.shuffle(buttonAnswers);

        answerButton1.setText(buttonAnswers.get(0));
        answerButton2.setText(buttonAnswers.get(1));
        answerButton3.setText(buttonAnswers.get(2));
        answerButton4.setText(buttonAnswers.get(3));

        // Removes the asked name by its index so it cannot be drawn again this round.
        quizArray.remove(quizItem);
    }

    /**
     * Stores the reached question number and hearts lost in the level's file. It writes only from
     * question 2 on, so a wrong answer on question 1 is not stored.
     */
    private void saveGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();

        spice4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();
        }
    }

    /**
     * Clears the saved progress and raises the stored high score when this round reached a higher
     * question number.
     */
    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();

        thisLevelHighScore = settings.getInt("levelHighScore", 0);

        spice4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        // Resets both progress keys to 0 whether the round ended by time, hearts or completion.
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // A fully answered round leaves questionNumber one past the end, so with 30 names it
        // becomes 31 and is cut back to 30 before it is compared and later passed to the result
        // screen.
        if (questionNumber > spiceArray.length) {
            questionNumber--;
        }
        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        }

        editor.apply();
    }


    /**
     * Tapping the lamp card opens the offer to watch a rewarded ad for more lamps.
     */
    private void cardViewClicks() {
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomDialogLamps();
            }
        });
    }

    /**
     * Asks whether to watch an ad. Yes shows the loaded rewarded ad, and No only closes the
     * dialog.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mRewardedAd != null) {
                    mRewardedAd.show(SpiceLevel4WordsOneMinute.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Runs only when the ad reports that the reward was earned, adding 100
                            // lamps and saving the total to the shared file.
                            lampScoreInt += 100;
                            lampScore.setText("" + lampScoreInt);

                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                    // Each loaded rewarded ad is shown once: the field is cleared and a new load
                    // starts right after the show.
                    mRewardedAd = null;
                    loadRewardedAd();
                } else {
                    // The rewarded ad loads in loadAds() and again after each show; if it has not
                    // arrived or failed, nothing is granted.
                    Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                }
                dialog.cancel();
            }
        });
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }


    /**
     * Resumes the banner ad after the activity resumes, mirroring the pause in onPause.
     */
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

    /**
     * The timer exists only after the first answer tap, so the null check covers screens closed
     * before any tap.
     */
    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Shows the current question number out of the total number of names; for example, question 5
     * of 30 fills about a sixth of the bar.
     */
    private void progressBar() {
        progressBar.setProgress(questionNumber);
        progressBar.setMax(spiceArray.length);
    }


    /**
     * Binds every view field from the layout. It must run before any method that touches views,
     * which is why onCreate calls it first.
     */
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

    /**
     * Loads the banner into the layout and starts loading both full-screen ads, all with one
     * shared request.
     */
    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Both full-screen ads load once per screen, and the rewarded ad again after each show; a
        // failed load leaves the field null, which the show calls check.
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

        loadRewardedAd();
    }

    /**
     * Loads the rewarded ad into mRewardedAd on success and clears the field on failure. It is
     * called at start-up and after each show.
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

    /**
     * Wires the toolbar's share and rate items and its back arrow.
     */
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                switch (id) {
                    case R.id.share_us:
                        // Shares a plain-text link to this app's store page, built from the
                        // package name.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;
                    case R.id.rate_us:
                        // Tries the store app's scheme first. If no app can open it, the same page
                        // opens over HTTPS instead.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent in = new Intent(Intent.ACTION_VIEW, uri);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent in = new Intent(Intent.ACTION_VIEW, uri);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                        }
                        return true;
                }
                // Items other than share and rate are reported as not handled.
                return false;
            }
        });
        // Adds the menu items to the toolbar after the listener that handles them is set.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                // The timer is cancelled only if a tap has created it; before the first tap the
                // field is still null.
                if (!isFristClick) {
                    countDownTimer.cancel();
                }
            }
        });
    }
}
