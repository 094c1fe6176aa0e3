/*
 * Runs a one-minute fruit naming quiz: each round shows a fruit picture and four shuffled names,
 * one right and three taken from the same string array. Every answer tap goes through
 * buttonPushed. On the first tap it starts a 60-second CountDownTimer. It then counts right
 * answers in questionNumber and takes a heart for each wrong one. When three hearts are lost,
 * every question is answered or the timer runs out, endGameSharedPreferences writes the high score
 * and the ResultActivity4WordsOneMinute screen opens. Progress is saved to this level's own
 * preferences file, while lamp points live in a second file that is read at start and raised by
 * right answers or a rewarded ad.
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

/**
 * Keeps all quiz state in instance fields with no reset step, so one instance plays one game and
 * then finishes itself in goToResultActivity.
 */
public class FruitLevel4WordsOneMinute extends AppCompatActivity {

    Toolbar toolbar;
    ProgressBar progressBar;
    TextView levelNumber, lampScore, secondsText;
    ImageView heart1, heart2, heart3;
    ImageView questionImage;
    Button answerButton1, answerButton2, answerButton3, answerButton4;
    CardView levelImageCardView, cardLampScore;
    ConstraintLayout answerButtonsConstraintLayout;
    Animation animation, animation2;
    /**
     * True until the first answer tap. That tap starts the countdown, and the toolbar back button
     * checks this flag to know whether a timer exists to cancel.
     */
    boolean isFristClick = true;
    /**
     * Bound to the main looper so the delayed color resets and next-question steps run on the UI
     * thread, where the views can be changed.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    SharedPreferences settings, lampScoreSettings;
    int fruit4wordsSave, saveHeartLoose, thisLevelHighScore;
    String[] fruitArray;
    private String rightAnswer;
    /**
     * Holds the questions not yet asked, each name wrapped in its own one-element list.
     * questions() removes an entry once it is shown, so no name is the right answer twice.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<ArrayList<String>>();
    /**
     * Number of the question on screen, starting at 1, so it is always one more than the count of
     * right answers. Reaching fruitArray.length + 1 means every question was answered.
     */
    private int questionNumber = 1;
    private int lampScoreInt;
    /**
     * Hearts lost so far, from 0 to 3; at 3 the game ends.
     */
    private int heartLoose = 0;
    /**
     * Set during the 750 ms pause after a right answer, so taps in that window are ignored and
     * cannot skip or double-count a question.
     */
    private boolean waitingNextQuestion = false;
    CountDownTimer countDownTimer;
    long secondsLong;
    AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private RewardedAd mRewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_words_1minute);

        // Forces the light theme regardless of the system night setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Must run first, because loadAds, setMenuItems and the question setup all use the views
        // found here.
        findViewsById();

        /** Initialize the Mobile Ads SDK **/
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                /** Admob Ads SDK initialization is complete **/
            }
        });
        // Also builds adRequest, which loadRewardedAd reuses later, so this must run before any
        // rewarded reload.
        loadAds();

        /** SetMenuItem **/
        setMenuItems();

        // Level progress and the high score go to this file, while lamp points go to a separate
        // file, keeping them apart from this level's data.
        settings = getSharedPreferences("ThisAppFruits1.4", Context.MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);

        /** GetQuizArray **/
        getQuizArray();

        /** Questions method **/
        questions();

        // Only the answer buttons and the lamp card get listeners here; the timer is not started
        // in onCreate but on the first answer tap.
        buttons();
        cardViewClicks();

        /** SaveGameSharedPreferences **/
        saveGameSharedPreferences();

        /** LampScoreCheck **/
        lampScoreCheck();

        /** ProgressBar **/
        progressBar();

    }

    /**
     * Counts down 60000 ms in 1000 ms steps and shows the whole seconds left. For example, 42300
     * ms left shows 42, because integer division drops the remainder.
     */
    private void countDownTimer() {
        countDownTimer = new CountDownTimer(60000, 1000) {

            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                secondsText.setText(millisUntilFinished / 1000 + "");
                secondsLong = millisUntilFinished;
            }

            // When time runs out, the game ends with however many answers were right. The high
            // score is written before the result screen opens, since goToResultActivity finishes
            // this activity.
            public void onFinish() {
                secondsText.setText("0");

                endGameSharedPreferences();

                goToResultActivity();

                countDownTimer.cancel();
            }
        };
        countDownTimer.start();
    }

    /**
     * Plays the slide on the picture card and the blink on the answer area after a right answer;
     * the delayed next-question step clears both.
     */
    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelImageCardView.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    @SuppressLint("SetTextI18n")
    private void lampScoreCheck() {
        /** Get lampScore int from SharedPreferences **/
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
    }

    @SuppressLint("SetTextI18n")
    private void lampScoreAdd() {
        /** Add one lamp and save it to SharedPreferences **/
        lampScoreInt = lampScoreInt + 1;
        lampScore.setText(lampScoreInt + "");
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    /**
     * All four buttons share buttonPushed, which finds the pressed button from the View it is
     * given.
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
     * Handles every answer tap. A right answer moves questionNumber on, saves progress and adds a
     * lamp. A wrong one costs a heart, flashes red for 500 ms and leaves the same question up.
     */
    public void buttonPushed(View view) {
        Button answerBtn = findViewById(view.getId()); //gets the button that was just pressed
        String answerText = answerBtn.getText().toString();

        // The first answer tap, right or wrong, starts the minute.
        if (isFristClick) {
            countDownTimer();
            isFristClick = false;
        }

        // Taps are ignored once all questions are done, three hearts are lost or the pause after a
        // right answer is running. For example, with 30 names taps count while questionNumber is 1
        // to 30; after the 30th right answer it becomes 31 and later taps do nothing.
        if ((questionNumber < fruitArray.length + 1) & (heartLoose != 3) & !waitingNextQuestion) {
            if (answerText.equals(rightAnswer))
            {
                questionNumber = questionNumber + 1;
                answerBtn.setBackgroundColor(Color.GREEN);
                // Saved after the increment, so levelSave holds the number of the next question.
                saveGameSharedPreferences();

                lampScoreAdd();

                myAnimations();

            } else {
                answerBtn.setBackgroundColor(Color.RED);
                heartLoose();

                handler.postDelayed(new Runnable() {
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                    }
                }, 500L);
                // questionNumber is unchanged on a wrong answer, so this writes the new heart
                // count only if at least one question was already answered right.
                saveGameSharedPreferences();
            }
            // Decides whether the game goes on. It ends when the third heart is lost or the last
            // right answer pushed questionNumber to fruitArray.length + 1. A wrong answer that
            // still leaves hearts does nothing more here, so the same question stays.
            if ((heartLoose != 3) & (questionNumber != fruitArray.length + 1)) {
                if (answerText.equals(rightAnswer)) {
                    // Blocks further taps until the next question is drawn 750 ms later, after the
                    // green color has been seen.
                    waitingNextQuestion = true;
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelNumber.setText("" + questionNumber);
                            // Only reached while a question remains: after k right answers, k
                            // entries were removed, and questionNumber not being fruitArray.length
                            // + 1 means k is below the total, so quizArray is not empty.
                            questions();
                            progressBar();
                            levelImageCardView.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                            waitingNextQuestion = false;
                        }
                    }, 750L);
                }
            } else {
                // Stops the timer so its onFinish cannot run endGameSharedPreferences and
                // goToResultActivity a second time. countDownTimer is set here, because the first
                // tap already started it.
                countDownTimer.cancel();
                // The 750 ms delay lets the last button color show before the screen changes.
                handler.postDelayed(new Runnable() {
                    public void run() {

                        endGameSharedPreferences();

                        goToResultActivity();
                    }
                }, 750L);
            }
        }
    }

    /**
     * Closes this screen and opens the result screen with the values it needs: questionNumber,
     * lost hearts and the question total. The interstitial is shown on top only if one has
     * finished loading.
     */
    private void goToResultActivity() {

        finish();

        Intent myIntent = new Intent(FruitLevel4WordsOneMinute.this, ResultActivity4WordsOneMinute.class);

        // Send the value of the question number to the result activity
        myIntent.putExtra("lastQuestionNumber", questionNumber);
        myIntent.putExtra("heartLooseNumber", heartLoose);
        myIntent.putExtra("levelArrayLength", fruitArray.length);

        startActivity(myIntent);

        /** Show Interstitial Ad **/
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    private void heartLoose() {
        heartLoose = heartLoose + 1;
        checkHeartLoose();
    }

    /**
     * Redraws the hearts from the count, emptying one more icon per step. Calling it again with
     * the same value gives the same display.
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
     * Loads the answer names and wraps each one in a one-element list for quizArray. fruitArray
     * stays the full list, used for wrong answers, the total count and the end checks.
     */
    private void getQuizArray() {
        fruitArray = getResources().getStringArray(R.array.fruit_answers_array_1);
        for (String s : fruitArray) {
            ArrayList<String> strList = new ArrayList<>();
            strList.add(s);
            quizArray.add(strList);
        }
    }

    /**
     * Draws the next question from the names left in quizArray, and three wrong names from all of
     * fruitArray, which may include names already asked. quizArray must not be empty, and the
     * array needs at least four distinct names or the redraw loops below cannot finish.
     */
    private void questions() {
        Random random = new Random();
        int randomQuestions = random.nextInt(quizArray.size());

        /** Generate a number between 0 and fruitArray.length **/
        int WrongAnswers1 = random.nextInt(fruitArray.length);
        int WrongAnswers2 = random.nextInt(fruitArray.length);
        int WrongAnswers3 = random.nextInt(fruitArray.length);

        // In case of the WrongAnswers number taking the same number as rightAnswer or the other WrongAnswers
        while (String.valueOf(fruitArray[WrongAnswers1]).equals(String.valueOf(quizArray.get(randomQuestions)).replace("[", "").replace("]", ""))) {
            WrongAnswers1 = random.nextInt(fruitArray.length);
        }
        while ((String.valueOf(fruitArray[WrongAnswers2]).equals(String.valueOf(quizArray.get(randomQuestions)).replace("[", "").replace("]", ""))) | (String.valueOf(fruitArray[WrongAnswers2]).equals(String.valueOf(fruitArray[WrongAnswers1])))) {
            WrongAnswers2 = random.nextInt(fruitArray.length);
        }
        while ((String.valueOf(fruitArray[WrongAnswers3]).equals(String.valueOf(quizArray.get(randomQuestions)).replace("[", "").replace("]", ""))) | (String.valueOf(fruitArray[WrongAnswers3]).equals(String.valueOf(fruitArray[WrongAnswers1]))) | (String.valueOf(fruitArray[WrongAnswers3]).equals(String.valueOf(fruitArray[WrongAnswers2])))) {
            WrongAnswers3 = random.nextInt(fruitArray.length);
        }

        String answer1 = String.valueOf(quizArray.get(randomQuestions)).replace("[", "").replace("]", "");
        String answer2 = String.valueOf(fruitArray[WrongAnswers1]);
        String answer3 = String.valueOf(fruitArray[WrongAnswers2]);
        String answer4 = String.valueOf(fruitArray[WrongAnswers3]);

        rightAnswer = answer1;

        // Each index of the string array is paired with one picture in this chain, so the order in
        // the array resource must match it. A name with no matching index leaves the image
        // unchanged.
        String[] FruitArray = getResources().getStringArray(R.array.fruit_answers_array_1);

        if (rightAnswer.equals(FruitArray[0])) {
            questionImage.setImageResource(R.drawable.fruit_mangosteen);
        } else if (rightAnswer.equals(FruitArray[1])) {
            questionImage.setImageResource(R.drawable.fruit_lime);
        } else if (rightAnswer.equals(FruitArray[2])) {
            questionImage.setImageResource(R.drawable.fruit_tamarillo);
        } else if (rightAnswer.equals(FruitArray[3])) {
            questionImage.setImageResource(R.drawable.fruit_apple);
        } else if (rightAnswer.equals(FruitArray[4])) {
            questionImage.setImageResource(R.drawable.fruit_fig);
        } else if (rightAnswer.equals(FruitArray[5])) {
            questionImage.setImageResource(R.drawable.fruit_loganberry);
        } else if (rightAnswer.equals(FruitArray[6])) {
            questionImage.setImageResource(R.drawable.fruit_blackcurrant);
        } else if (rightAnswer.equals(FruitArray[7])) {
            questionImage.setImageResource(R.drawable.fruit_rambutan);
        } else if (rightAnswer.equals(FruitArray[8])) {
            questionImage.setImageResource(R.drawable.fruit_jackfruit);
        } else if (rightAnswer.equals(FruitArray[9])) {
            questionImage.setImageResource(R.drawable.fruit_pomelo);
        } else if (rightAnswer.equals(FruitArray[10])) {
            questionImage.setImageResource(R.drawable.fruit_pear);
        } else if (rightAnswer.equals(FruitArray[11])) {
            questionImage.setImageResource(R.drawable.fruit_plum);
        } else if (rightAnswer.equals(FruitArray[12])) {
            questionImage.setImageResource(R.drawable.fruit_gooseberry);
        } else if (rightAnswer.equals(FruitArray[13])) {
            questionImage.setImageResource(R.drawable.fruit_goji_berry);
        } else if (rightAnswer.equals(FruitArray[14])) {
            questionImage.setImageResource(R.drawable.fruit_grapefruit);
        } else if (rightAnswer.equals(FruitArray[15])) {
            questionImage.setImageResource(R.drawable.fruit_fingered_citron);
        } else if (rightAnswer.equals(FruitArray[16])) {
            questionImage.setImageResource(R.drawable.fruit_mango);
        } else if (rightAnswer.equals(FruitArray[17])) {
            questionImage.setImageResource(R.drawable.fruit_strawberry);
        } else if (rightAnswer.equals(FruitArray[18])) {
            questionImage.setImageResource(R.drawable.fruit_naranjilla);
        } else if (rightAnswer.equals(FruitArray[19])) {
            questionImage.setImageResource(R.drawable.fruit_longan);
        } else if (rightAnswer.equals(FruitArray[20])) {
            questionImage.setImageResource(R.drawable.fruit_loquat);
        } else if (rightAnswer.equals(FruitArray[21])) {
            questionImage.setImageResource(R.drawable.fruit_lychee);
        } else if (rightAnswer.equals(FruitArray[22])) {
            questionImage.setImageResource(R.drawable.fruit_watermelon);
        } else if (rightAnswer.equals(FruitArray[23])) {
            questionImage.setImageResource(R.drawable.fruit_olive);
        } else if (rightAnswer.equals(FruitArray[24])) {
            questionImage.setImageResource(R.drawable.fruit_jostaberry);
        } else if (rightAnswer.equals(FruitArray[25])) {
            questionImage.setImageResource(R.drawable.fruit_juniper_berry);
        } else if (rightAnswer.equals(FruitArray[26])) {
            questionImage.setImageResource(R.drawable.fruit_banana);
        } else if (rightAnswer.equals(FruitArray[27])) {
            questionImage.setImageResource(R.drawable.fruit_salak);
        } else if (rightAnswer.equals(FruitArray[28])) {
            questionImage.setImageResource(R.drawable.fruit_cranberry);
        } else if (rightAnswer.equals(FruitArray[29])) {
            questionImage.setImageResource(R.drawable.fruit_miracle_fruit);
        }

        /** Now put all into an arraylist and shuffle them **/
        ArrayList<String> answers = new ArrayList<>();
        answers.add(answer1);
        answers.add(answer2);
        answers.add(answer3);
        answers.add(answer4);

        Collections.shuffle(answers);

        /** Now set the text for each button from the arraylist "answers" **/
        answerButton1.setText(answers.get(0));
        answerButton2.setText(answers.get(1));
        answerButton3.setText(answers.get(2));
        answerButton4.setText(answers.get(3));

        // Once that question has been asked remove it from the arrayList
        quizArray.remove(randomQuestions);
    }

    /**
     * Stores the current question number and heart count so progress survives leaving the level.
     * It only writes once questionNumber passes 1, so the call from onCreate, and wrong answers
     * before any right one, write nothing.
     */
    private void saveGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        fruit4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();
        }
    }

    /**
     * Ends the saved game by resetting levelSave and saveHeartLoose to 0, and keeps the best
     * questionNumber as levelHighScore. All writes go through one editor with a single apply at
     * the end.
     */
    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        fruit4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // After the last question, questionNumber is fruitArray.length + 1, for example 31 for 30
        // names. Taking one off stores 30, so the high score never exceeds the question count.
        // This changes the field itself, and goToResultActivity, which always runs after this,
        // sends the reduced value.
        if (questionNumber > fruitArray.length) {
            questionNumber = questionNumber - 1;
        }
        // Only a larger value replaces the stored high score; with 12 stored, ending at 9 keeps
        // 12.
        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        }
        editor.apply();
    }

    /**
     * Tapping the lamp counter offers a rewarded ad in exchange for more lamps.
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
     * The yes button shows the rewarded ad if one has loaded; otherwise a toast says it is not
     * ready. Both buttons close the dialog.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        if (mRewardedAd != null) {
                            mRewardedAd.show(FruitLevel4WordsOneMinute.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    // The reward is fixed at 100 lamps instead of being read from
                                    // rewardItem, and it is saved to the lamp file at once.
                                    int rewardAmount = 100;

                                    lampScoreInt = lampScoreInt + rewardAmount;
                                    lampScore.setText("" + lampScoreInt);
                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();
                                }
                            });
                            // Drops the shown ad and requests a new one, so the next yes tap does
                            // not reuse it. Until that load finishes, the toast path is taken.
                            mRewardedAd = null;
                            loadRewardedAd();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                        }
                        dialog.cancel();
                    }
                });
        builder.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner ad is resumed, paused and destroyed together with the activity.
        mAdView.resume();
    }

    @Override
    protected void onPause() {
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The timer only exists after the first answer tap. Cancelling it stops onFinish from
        // opening the result screen after this activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Progress equals questionNumber, so one step is already filled on the first question. The
     * maximum is the total number of names.
     */
    private void progressBar() {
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
     * Builds one AdRequest and reuses it for the banner, the interstitial and every rewarded load.
     */
    private void loadAds() {
        adRequest = new AdRequest.Builder().build();

        /** Load Banner ad **/

        mAdView.loadAd(adRequest);

        /** Load the Interstitial ad **/

        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    // The interstitial is only shown in goToResultActivity and is not reloaded,
                    // since the activity finishes when it is shown.
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

        /** Load Reward ad **/

        loadRewardedAd();
    }

    /**
     * Keeps mRewardedAd null until a load succeeds, which is the condition the lamp dialog checks.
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
        /** Set Menu Item Click Listener **/
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                // Tries the store app's market link first and falls back to the web page when no
                // installed app can handle that link.
                if (itemId == R.id.rate_us) {

                    try {
                        Uri rateUs = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, rateUs);
                        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        Uri rateUs = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, rateUs);
                        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(goToMarket);
                    }
                    return true;
                } else if (itemId == R.id.share_us) {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String shareBodyText = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
                    startActivity(Intent.createChooser(intent, "Share Via"));
                    return true;
                }
                return false;
            }
        });
        /** Inflate a menu to be displayed in the toolbar **/
        toolbar.inflateMenu(R.menu.menu_main);

        /** Set Navigation OnClick Listener **/
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the screen without the result screen or endGameSharedPreferences. The
                // timer is cancelled only once the first tap has created it, since countDownTimer
                // is null before that.
                onBackPressed();
                if (!isFristClick) {
                    countDownTimer.cancel();
                }
            }
        });

    }
}
