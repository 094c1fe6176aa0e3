/*
 * Runs a one-minute, four-choice quiz in which the player names the pictured vegetable; the words
 * come from a string-array resource and the pictures from a fixed index-to-drawable chain.
 * onCreate builds the question pool, shows the first question and wires the buttons. The first
 * answer starts a sixty-second CountDownTimer, and each click goes through buttonPushed, which
 * updates the shared counters (questionNumber, heartLoose, waitingNextQuestion), writes progress
 * to SharedPreferences and either schedules the next question or ends the game. The game ends when
 * the timer runs out, three hearts are lost or every word has been answered; the high score is
 * then saved and the result activity opened with the counters. A rewarded ad can add lamps, a
 * score shared across the app.
 */
package com.zennovia.fruitsandvegetables.vegetable.vegetable2.levels;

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
import java.util.List;
import java.util.Random;

/**
 * Activity holding all quiz state in fields; the UI callbacks and timer callbacks all run on the
 * main thread, so these fields are read and written without locking.
 */
public class VegetableLevel4WordsOneMinute2 extends AppCompatActivity {

    /**
     * Stays true until the first answer click starts the timer, so countDownTimer is null while it
     * is true.
     */
    boolean isFristClick = true;

    Animation animation;
    Animation animation2;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    AdRequest adRequest;

    String[] vegetableArray;
    /**
     * One single-element list per word still to be asked; questions() removes each word it uses,
     * so no word is asked twice.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * 1-based number of the current question; it passes the array length by one once every word
     * has been answered correctly.
     */
    private int questionNumber = 1;
    /**
     * Number of hearts lost, from 0 to 3; reaching 3 ends the game.
     */
    private int heartLoose = 0;
    private String rightAnswer;
    /**
     * Set on a correct answer and cleared by the delayed runnable that loads the next question, so
     * clicks made during the 750 ms pause are ignored.
     */
    private boolean waitingNextQuestion = false;

    /**
     * Bound to the main looper so the delayed runnables can touch views directly.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    SharedPreferences settings;
    /**
     * App-wide store for the lamp score, separate from the per-level settings store.
     */
    SharedPreferences lampScoreSettings;
    private int lampScoreInt;

    int thisLevelHighScore;
    int vegetable4wordsSave;
    int saveHeartLoose;

    Toolbar toolbar;
    ProgressBar progressBar;
    TextView levelNumber;
    TextView lampScore;
    TextView secondsText;
    CardView cardLampScore;
    ImageView heart1;
    ImageView heart2;
    ImageView heart3;
    ImageView questionImage;
    Button answerButton1;
    Button answerButton2;
    Button answerButton3;
    Button answerButton4;
    CardView levelImageCardView;
    ConstraintLayout answerButtonsConstraintLayout;

    /**
     * Milliseconds left as of the last tick.
     */
    long secondsLong;

    CountDownTimer countDownTimer;


    /**
     * Counts 60 seconds with one tick per second; when it finishes it saves the end-of-game scores
     * and opens the result screen, exactly as a lost or completed game does.
     */
    private void countDownTimer() {
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Integer division shows whole seconds, e.g. 59400 ms is shown as 59.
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
     * Slides the picture card and blinks the answer buttons after a correct answer; the 750 ms
     * runnable in buttonPushed clears both animations before the next question.
     */
    private void myAnimations () {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelImageCardView.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck() {

        // A player with no stored value starts with 100 lamps.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);
    }

    /**
     * Each correct answer earns one lamp, shown at once and stored with apply(), which writes in
     * the background.
     */
    private void lampScoreAdd() {

        lampScoreInt++;
        lampScore.setText("" + lampScoreInt);

        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    /**
     * All four buttons share one handler; buttonPushed reads the clicked button's text to compare
     * it with rightAnswer.
     */
    private void buttons() {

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

    /**
     * Handles one answer click: it starts the timer on the first click, scores the answer, and
     * either schedules the next question or schedules the end of the game.
     */
    public void buttonPushed(View v) {

        // Looks the button up again by id so the lambda-like runnables below can capture it as an
        // effectively final local.
        Button answerBtn = findViewById(v.getId());
        String answerText = answerBtn.getText().toString();

        // The one-minute timer starts with the first answer
        if (isFristClick) {
            countDownTimer();
            isFristClick = false ;
        }
        // Accepts a click only while words remain, fewer than three hearts are lost and no next
        // question is pending; single & evaluates every operand, which gives the same result here
        // since none has side effects.
        if (questionNumber < vegetableArray.length + 1 & heartLoose != 3 & !waitingNextQuestion) {

            if (answerText.equals(rightAnswer)) {

                // Blocks further clicks until the delayed runnable shows the next question.
                waitingNextQuestion = true;
                questionNumber++;
                answerBtn.setBackgroundColor(Color.GREEN);
                // Saves after questionNumber has been advanced, so the stored value is the number
                // of the question now due.
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();

            } else {
                // A wrong answer does not set waitingNextQuestion, so the player may keep guessing
                // the same question until hearts run out.
                answerBtn.setBackgroundColor(Color.RED);
                heartLoose();
                // Restores the button colour after half a second; the question stays the same.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                    }
                }, 500);
                saveGameSharedPreferences();
            }
            // Continues while hearts remain and at least one word is unanswered; e.g. with 30
            // words, a correct 30th answer makes questionNumber 31 and takes the else branch.
            if (heartLoose != 3 & questionNumber != vegetableArray.length + 1) {
                // Only a correct answer moves on; after a wrong one the current buttons stay as
                // they are.
                if (answerText.equals(rightAnswer)) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelNumber.setText("" + questionNumber);
                            questions();
                            waitingNextQuestion = false;
                            progressBar();
                            levelImageCardView.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }
            } else {
                // Reached on the third lost heart or after the last word; the timer is running
                // here because a click has already started it.
                countDownTimer.cancel();
                // The 750 ms delay lets the green or red colour show before the activity closes.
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
     * Closes this screen and opens the result activity with the question number, hearts lost and
     * word count, then shows the interstitial ad if one finished loading.
     */
    private void goToResultActivity() {
        finish();
        Intent intent = new Intent(VegetableLevel4WordsOneMinute2.this, Result4WordsOneMinute2.class);
        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength", vegetableArray.length);
        startActivity(intent);

        if (mInterstitialAd != null) {
            mInterstitialAd.show(VegetableLevel4WordsOneMinute2.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }
    /**
     * Counts a lost heart and redraws the hearts to match the new total.
     */
    private void heartLoose () {
        heartLoose++;
        checkHeartLoose();
    }

    /**
     * Each case sets every heart up to the count to the empty image, so the display is right
     * whatever it showed before.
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
     * Loads the words and wraps each one in its own list; must run before questions() and
     * progressBar(), which read vegetableArray and quizArray.
     */
    private void getQuizArray() {
        vegetableArray = getResources().getStringArray(R.array.vegetable_answers_array_2);
        for (String  each : vegetableArray) {
            ArrayList<String> nestedList = new ArrayList<>();
            nestedList.add(each);
            quizArray.add(nestedList);
        }
    }

    /**
     * Shows one question: a random unused word as the right answer, three other distinct words as
     * wrong answers, the picture matched to the right word, and all four in shuffled order on the
     * buttons.
     */
    private void questions() {
        Random random = new Random();
        // Only called while quizArray is not empty: after k correct answers it holds N minus k
        // words, and buttonPushed calls this only when k is below N.
        int question = random.nextInt(quizArray.size());
        int answerA = random.nextInt(vegetableArray.length);
        int answerB = random.nextInt(vegetableArray.length);
        int answerC = random.nextInt(vegetableArray.length);

        // Pick three distinct wrong answers that differ from the right one
        while (String.valueOf(vegetableArray[answerA]).equals(String.valueOf(quizArray.get(question)).replace("[","").replace("]",""))) {
            answerA = random.nextInt(vegetableArray.length);
        }
        while (String.valueOf(vegetableArray[answerB]).equals(String.valueOf(quizArray.get(question)).replace("[","").replace("]",""))
                | String.valueOf(vegetableArray[answerB]).equals(String.valueOf(vegetableArray[answerA]))) {
            answerB = random.nextInt(vegetableArray.length);
        }
        while (String.valueOf(vegetableArray[answerC]).equals(String.valueOf(quizArray.get(question)).replace("[","").replace("]",""))
                | String.valueOf(vegetableArray[answerC]).equals(String.valueOf(vegetableArray[answerA]))
                | String.valueOf(vegetableArray[answerC]).equals(String.valueOf(vegetableArray[answerB]))) {
            answerC = random.nextInt(vegetableArray.length);
        }
        // String.valueOf on a one-element list gives the word in square brackets, and the two
        // replace calls strip them to get the bare word.
        String rightAnswerString = String.valueOf(quizArray.get(question)).replace("[","").replace("]","");
        String wrongAnswerA = String.valueOf(vegetableArray[answerA]);
        String wrongAnswerB = String.valueOf(vegetableArray[answerB]);
        String wrongAnswerC = String.valueOf(vegetableArray[answerC]);

        rightAnswer = rightAnswerString;

        // Reads the same resource again as a local that hides the field; the picture is chosen by
        // the right word's position in it.
        String[] vegetableArray = getResources().getStringArray(R.array.vegetable_answers_array_2);

        // The chain covers positions 0 to 29; a word at any other position leaves the previous
        // picture shown.
        if (rightAnswer.equals(vegetableArray[0])) {
            questionImage.setImageResource(R.drawable.vegetable_parsnip);
        } else if (rightAnswer.equals(vegetableArray[1])) {
            questionImage.setImageResource(R.drawable.vegetable_bok_choy);
        } else if (rightAnswer.equals(vegetableArray[2])) {
            questionImage.setImageResource(R.drawable.vegetable_purple_yam);
        } else if (rightAnswer.equals(vegetableArray[3])) {
            questionImage.setImageResource(R.drawable.vegetable_eggplant);
        } else if (rightAnswer.equals(vegetableArray[4])) {
            questionImage.setImageResource(R.drawable.vegetable_chili_pepper);
        } else if (rightAnswer.equals(vegetableArray[5])) {
            questionImage.setImageResource(R.drawable.vegetable_jerusalem_artichoke);
        } else if (rightAnswer.equals(vegetableArray[6])) {
            questionImage.setImageResource(R.drawable.vegetable_calabash);
        } else if (rightAnswer.equals(vegetableArray[7])) {
            questionImage.setImageResource(R.drawable.vegetable_broccoli);
        } else if (rightAnswer.equals(vegetableArray[8])) {
            questionImage.setImageResource(R.drawable.vegetable_lettuce);
        } else if (rightAnswer.equals(vegetableArray[9])) {
            questionImage.setImageResource(R.drawable.vegetable_sugar_beet);
        } else if (rightAnswer.equals(vegetableArray[10])) {
            questionImage.setImageResource(R.drawable.vegetable_zucchini);
        } else if (rightAnswer.equals(vegetableArray[11])) {
            questionImage.setImageResource(R.drawable.vegetable_capers);
        } else if (rightAnswer.equals(vegetableArray[12])) {
            questionImage.setImageResource(R.drawable.vegetable_okra);
        } else if (rightAnswer.equals(vegetableArray[13])) {
            questionImage.setImageResource(R.drawable.vegetable_kohlrabi);
        } else if (rightAnswer.equals(vegetableArray[14])) {
            questionImage.setImageResource(R.drawable.vegetable_napa_cabbage);
        } else if (rightAnswer.equals(vegetableArray[15])) {
            questionImage.setImageResource(R.drawable.vegetable_bamboo_shoot);
        } else if (rightAnswer.equals(vegetableArray[16])) {
            questionImage.setImageResource(R.drawable.vegetable_cauliflower);
        } else if (rightAnswer.equals(vegetableArray[17])) {
            questionImage.setImageResource(R.drawable.vegetable_sweetcorn);
        } else if (rightAnswer.equals(vegetableArray[18])) {
            questionImage.setImageResource(R.drawable.vegetable_bitter_melon);
        } else if (rightAnswer.equals(vegetableArray[19])) {
            questionImage.setImageResource(R.drawable.vegetable_wasabi);
        } else if (rightAnswer.equals(vegetableArray[20])) {
            questionImage.setImageResource(R.drawable.vegetable_peas);
        } else if (rightAnswer.equals(vegetableArray[21])) {
            questionImage.setImageResource(R.drawable.vegetable_cucumber);
        } else if (rightAnswer.equals(vegetableArray[22])) {
            questionImage.setImageResource(R.drawable.vegetable_sugarcane);
        } else if (rightAnswer.equals(vegetableArray[23])) {
            questionImage.setImageResource(R.drawable.vegetable_hubbard_squash);
        } else if (rightAnswer.equals(vegetableArray[24])) {
            questionImage.setImageResource(R.drawable.vegetable_asparagus);
        } else if (rightAnswer.equals(vegetableArray[25])) {
            questionImage.setImageResource(R.drawable.vegetable_green_beans);
        } else if (rightAnswer.equals(vegetableArray[26])) {
            questionImage.setImageResource(R.drawable.vegetable_sweet_potato);
        } else if (rightAnswer.equals(vegetableArray[27])) {
            questionImage.setImageResource(R.drawable.vegetable_habanero);
        } else if (rightAnswer.equals(vegetableArray[28])) {
            questionImage.setImageResource(R.drawable.vegetable_bell_pepper);
        } else if (rightAnswer.equals(vegetableArray[29])) {
            questionImage.setImageResource(R.drawable.vegetable_fiddleheads);
        }

        // Shuffling puts the right answer on a random one of the four buttons.
        List<String> questionList = new ArrayList<>();
        questionList.add(rightAnswerString);
        questionList.add(wrongAnswerA);
        questionList.add(wrongAnswerB);
        questionList.add(wrongAnswerC);
        Collections.shuffle(questionList);

        answerButton1.setText(questionList.get(0));
        answerButton2.setText(questionList.get(1));
        answerButton3.setText(questionList.get(2));
        answerButton4.setText(questionList.get(3));

        // Removes the word by its index only after it has been read for the answer and picture.
        quizArray.remove(question);

    }

    /**
     * Stores the current question number and hearts lost so progress is kept, but only once the
     * player is past the first question.
     */
    private void saveGameSharedPreferences() {

        SharedPreferences.Editor editor = settings.edit();
        // These reads only fill the fields; the values written below do not depend on them.
        vegetable4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        // Skips the write while questionNumber is 1, which includes the call from onCreate and
        // wrong answers on the first question.
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();
        }
    }

    /**
     * Clears the saved progress and raises the level high score if the question number reached
     * beats it.
     */
    private void endGameSharedPreferences() {

        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        vegetable4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        // Both keys are reset to 0 whatever the outcome, so a finished game leaves no saved
        // progress.
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // After a full run questionNumber is one past the last word, e.g. 31 with 30 words, so it
        // is brought back to 30 before being compared.
        if (questionNumber > vegetableArray.length) {
            questionNumber--;
        }

        // The stored value is the question reached, e.g. 12 after 11 correct answers when time
        // runs out.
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
     * Offers a rewarded ad for lamps; if the ad is ready it is shown, the reference is dropped and
     * a new ad is requested at once.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(VegetableLevel4WordsOneMinute2.this);
        dialog.setTitle(R.string.knowledge_lamps);
        dialog.setMessage(getString(R.string.watch_ads_to_get_100));
        dialog.setIcon(R.drawable.lamp);
        dialog.setCancelable(true);
        dialog.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        if (mRewardedAd != null) {
                            mRewardedAd.show(VegetableLevel4WordsOneMinute2.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    // Adds 100 lamps to the in-memory count and stores the total
                                    // in the app-wide store.
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText("" +lampScoreInt);

                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();
                                }
                            });
                            // A rewarded ad can be shown once, so the reference is cleared right
                            // after show() and loadRewardedAd fills it again when a new one loads.
                            mRewardedAd = null;
                            loadRewardedAd();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                        }
                        dialog.cancel();
                    }
                });
        dialog.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * The order of calls matters: views are found before ads and the menu use them, both stores
     * are opened before saving or reading scores, and the quiz array is built before the first
     * question and the progress bar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_words_1minute);
        // Forces the light theme for the app.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();

        MobileAds.initialize(VegetableLevel4WordsOneMinute2.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadAds();
        setMenuItems();

        // Per-level store for saved progress and the high score.
        settings = getSharedPreferences("ThisAppVegetables2.4",
                Context.MODE_PRIVATE);

        lampScoreSettings = getSharedPreferences("lampScoreForAllApp",
                Context.MODE_PRIVATE);

        getQuizArray();
        questions();
        buttons();
        cardViewClicks();
        // With questionNumber still 1 this writes nothing.
        saveGameSharedPreferences();
        lampScoreCheck();
        progressBar();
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

    /**
     * The timer only exists after the first answer, hence the null check before cancelling it.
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
     * Shows the current question number against the total word count.
     */
    private void progressBar() {
        progressBar.setProgress(questionNumber);
        progressBar.setMax(vegetableArray.length);
    }

    /**
     * Binds every view field; must run right after setContentView, before anything touches the
     * views.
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
     * Loads the banner and an interstitial with one shared request, then the first rewarded ad;
     * loaded ads arrive later in the callbacks, and a failure leaves the field null.
     */
    private void loadAds() {

        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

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
     * Stores the loaded rewarded ad for showCustomDialogLamps; a failed load leaves it null, so
     * the dialog shows a toast instead.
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
     * Adds the rate and share actions to the toolbar and makes its navigation button leave the
     * screen.
     */
    private void setMenuItems() {

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.rate_us:
                        // Tries the store app's market link first; without an app that handles it,
                        // the web page is opened instead.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            // Reached when no activity can handle the market link.
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        }
                        return true;

                    // Shares the store page link as plain text through the system chooser.
                    case R.id.share_us:
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));
                        return true;

                    default:
                        return false;
                }
            }
        });

        // The listener is set before the menu is inflated; the items it checks exist once this
        // runs.
        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                // The timer was created only if an answer was clicked, so it is cancelled only in
                // that case.
                if (!isFristClick) {
                    countDownTimer.cancel();
                }
            }
        });
    }
}
