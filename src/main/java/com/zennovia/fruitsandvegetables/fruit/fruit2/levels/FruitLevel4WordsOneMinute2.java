/*
 * Runs a one-minute fruit-naming quiz: each round shows a fruit picture and four name buttons, and
 * only one name is right. The first tap starts a sixty-second countdown. A correct tap adds one
 * point to an app-wide lamp score and loads the next fruit after a short pause; a wrong tap
 * empties a heart. The game ends on the third wrong answer, on the last question, or when the
 * timer runs out, and each of these paths stores the high score and opens the result screen.
 * quizArray shrinks by one fruit per question, so a fruit is asked at most once per game.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit2.levels;

import android.annotation.SuppressLint;
import android.app.Activity;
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

public class FruitLevel4WordsOneMinute2 extends AppCompatActivity {

    /**
     * Banner, interstitial and rewarded ads are held here; the two full-screen ads stay null until
     * their load callbacks deliver one.
     */
    Toolbar toolbar;
    ProgressBar progressBar;
    AdRequest adRequest;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;

    /**
     * settings keeps this level's saved progress and high score; lampScoreSettings keeps the lamp
     * score shared by the whole app.
     */
    SharedPreferences settings;
    SharedPreferences lampScoreSettings;

    Animation animation;
    Animation animation2;

    TextView levelNumber;
    TextView lampScore;
    CardView cardLampScore;
    ImageView heart1, heart2, heart3, questionImage;
    Button answerButton1, answerButton2, answerButton3, answerButton4;
    CardView levelImageCardView;
    ConstraintLayout answerButtonsConstraintLayout;
    TextView secondsText;

    String[] fruitArray;

    private String rightAnswer;

    /**
     * Remaining questions, each a one-element list holding a fruit name; questions() removes the
     * entry it asks.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    /**
     * Number of the question on screen, starting at 1, so it is one more than the count of correct
     * answers until endGameSharedPreferences clamps it.
     */
    private int questionNumber = 1;
    private int heartLoose = 0;
    private int lampScoreInt;
    /**
     * Stays true until the first answer tap, which starts the countdown; the back button also
     * reads it to know whether countDownTimer exists yet.
     */
    boolean isFristClick = true;
    /**
     * Set during the 750 ms pause after a correct answer so that extra taps can't score the same
     * question twice.
     */
    private boolean waitingNextQuestion = false;
    long secondsLong;
    int thisLevelHighScore;
    int fruit4wordsSave;
    int saveHeartLoose;
    /**
     * Bound to the main looper so the delayed runnables can touch views; onDestroy clears it.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    CountDownTimer countDownTimer;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_words_1minute);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Must run right after setContentView, since every later step reads the view fields it
        // fills.
        findViewsById();

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });
        // Load the ads requests.
        loadAds();

        setMenuItems();

        // Both preference files must be open before saveGameSharedPreferences and lampScoreCheck
        // run below.
        settings = getSharedPreferences("ThisAppFruits2.4", MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);

        // getQuizArray has to fill quizArray before questions() draws the first fruit from it.
        getQuizArray();   // onCreate() get questions array list
        questions();      // onCreate()
        buttons();        // onCreate()
        cardViewClicks(); // onCreate() lamps card
        // At questionNumber 1 this only reads stored values into fields and writes nothing.
        saveGameSharedPreferences();
        lampScoreCheck(); // onCreate()
        progressBar();    // onCreate()
    }

    /**
     * Counts down 60 000 ms in 1 000 ms ticks; it is started only by the first answer tap, not
     * when the screen opens.
     */
    private void countDownTimer() {
        countDownTimer = new CountDownTimer(60000, 1000) {

            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds left, e.g. 59 999 ms left prints 59.
                secondsText.setText("" + millisUntilFinished / 1000);
                secondsLong = millisUntilFinished;
            }

            // Time up ends the game the same way as the other end paths: store the high score,
            // then open the result screen.
            public void onFinish() {
                secondsText.setText("0");
                endGameSharedPreferences();
                goToResultActivity();
                countDownTimer.cancel();
            }
        }.start();
    }

    /**
     * Slides the picture card and blinks the answer area as feedback for a correct answer; the
     * delayed next-question runnable clears both animations.
     */
    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelImageCardView.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    @SuppressLint("SetTextI18n")
    private void lampScoreCheck() {
        // A device with no stored lamp score starts at 100.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);
    }

    @SuppressLint("SetTextI18n")
    private void lampScoreAdd(){
        lampScoreInt = lampScoreInt + 1;
        lampScore.setText("" + lampScoreInt);
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }
    
    /**
     * The four buttons share one handler, which reads the tapped button's text to judge the
     * answer.
     */
    private void buttons() {
        answerButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                buttonPushed(view);
            }
        });
        answerButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                buttonPushed(view);
            }
        });
        answerButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                buttonPushed(view);
            }
        });
        answerButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                buttonPushed(view);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void buttonPushed(View view) {
        final Button answerBtn = findViewById(view.getId());
        String getAnswerStr = answerBtn.getText().toString();
        // Taps during the pause after a correct answer are ignored, though the first tap still
        // reaches the timer start below.
        if (waitingNextQuestion) {
            return;
        }
        if (isFristClick){
            countDownTimer();
            isFristClick = false;
        }
        // Only acts while questions remain and fewer than three hearts are lost.
        if (questionNumber < (fruitArray.length + 1) & heartLoose != 3) {
            //Answer the question if is it true or false
            if (getAnswerStr.equals(rightAnswer)) {
                questionNumber = questionNumber + 1;
                waitingNextQuestion = true;
                answerBtn.setBackgroundColor(Color.GREEN);
                saveGameSharedPreferences();
                lampScoreAdd(); // add 1 lamp
                myAnimations();
            } else {
                // A wrong answer flashes red for 500 ms and does not advance the question.
                answerBtn.setBackgroundColor(Color.RED);
                heartLoose();
                // Do something after 0.5s = 500ms
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                    }
                }, 500);
                saveGameSharedPreferences();
            }

            // load next question
            if (heartLoose != 3 & questionNumber != (fruitArray.length + 1)) {
                // A wrong answer with hearts left falls through here and schedules nothing, so the
                // player retries the same fruit.
                if (getAnswerStr.equals(rightAnswer)) {
                    // Do something after 0.75s = 750ms
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            answerBtn.setBackgroundColor(Color.WHITE);
                            waitingNextQuestion = false;
                            levelNumber.setText("" + questionNumber);
                            // quizArray is never empty here: after k correct answers k + 1 is not
                            // N + 1, so N − k ≥ 1 fruits remain for nextInt.
                            questions();
                            progressBar();
                            levelImageCardView.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }
                // go to result activity
            } else {
                // delay before going to next activity
                // Do something after 0.75s = 750ms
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
     * Closes this level before starting the result screen, so back navigation from the results
     * does not return to a finished game. The interstitial is shown only if one has loaded by now.
     */
    private void goToResultActivity() {
        finish();
        Intent resultScreen = new Intent(this, ResultActivity4WordsOneMinute2.class);
        // put the result as extra to next activity
        resultScreen.putExtra("lastQuestionNumber", questionNumber); // question number
        resultScreen.putExtra("heartLooseNumber", heartLoose);
        // The result screen gets the array length so it can compare the last question number
        // against the total.
        resultScreen.putExtra("levelArrayLength", fruitArray.length); // number of questions
        startActivity(resultScreen);
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Each miss empties one more heart from the left; checkHeartLoose redraws all lost hearts for
     * counts 1 to 3 and leaves the hearts unchanged above 3.
     */
    private void heartLoose() {
        heartLoose = heartLoose + 1;
        checkHeartLoose();
    }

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

    // get questions and answers array from resource
    private void getQuizArray() {
        fruitArray = getResources().getStringArray(R.array.fruit_answers_array_2);
        for (String q : fruitArray) {
            // add questions and answers to main array
            ArrayList<String> ql = new ArrayList<>();
            ql.add(q);
            quizArray.add(ql);
        }
    }

    /**
     * Picks a remaining fruit as the right answer and three different names from the full array as
     * wrong ones. Each loop draws again until its name differs from the right answer and from the
     * earlier wrong picks, so the array needs at least four distinct names for the loops to
     * finish.
     */
    private void questions() {
        Random r = new Random();
        int randomIndex = r.nextInt(quizArray.size());
        int randomAns1 = r.nextInt(fruitArray.length);
        int randomAns2;
        int randomAns3;
        randomAns2 = r.nextInt(fruitArray.length);
        randomAns3 = r.nextInt(fruitArray.length);

        while(String.valueOf(fruitArray[randomAns1]).equals(String.valueOf(quizArray.get(
                randomIndex)).replace("[", "").replace("]", ""))){
            randomAns1 = r.nextInt(fruitArray.length);
        }
        while(String.valueOf(fruitArray[randomAns2]).equals(String.valueOf(quizArray.get(
                randomIndex)).replace("[", "").replace("]", ""))
                | (String.valueOf(fruitArray[randomAns2]).equals(String.valueOf(fruitArray[randomAns1])))){
            randomAns2 = r.nextInt(fruitArray.length);
        }
        while(String.valueOf(fruitArray[randomAns3]).equals(String.valueOf(quizArray.get(
                randomIndex)).replace("[", "").replace("]", ""))
                | (String.valueOf(fruitArray[randomAns3]).equals(String.valueOf(fruitArray[randomAns1])))
                | (String.valueOf(fruitArray[randomAns3]).equals(String.valueOf(fruitArray[randomAns2])))){
            randomAns3 = r.nextInt(fruitArray.length);
        }

        String randomItem = String.valueOf(quizArray.get(randomIndex)).replace("[", "").replace("]",
                "");
        String randomAnswer = String.valueOf(fruitArray[randomAns1]);
        String randomAnswer2 = String.valueOf(fruitArray[randomAns2]);
        String randomAnswer3 = String.valueOf(fruitArray[randomAns3]);
        rightAnswer = randomItem;

        // set image
        String[] fruitAnswersArray = getResources().getStringArray(R.array.fruit_answers_array_2);
        if (rightAnswer.equals(fruitAnswersArray[0])) {
            questionImage.setImageResource(R.drawable.fruit_lulo);
        } else if (rightAnswer.equals(fruitAnswersArray[1])) {
            questionImage.setImageResource(R.drawable.fruit_passionfruit);
        } else if (rightAnswer.equals(fruitAnswersArray[2])) {
            questionImage.setImageResource(R.drawable.fruit_nectarine);
        } else if (rightAnswer.equals(fruitAnswersArray[3])) {
            questionImage.setImageResource(R.drawable.fruit_peach);
        } else if (rightAnswer.equals(fruitAnswersArray[4])) {
            questionImage.setImageResource(R.drawable.fruit_ackee);
        } else if (rightAnswer.equals(fruitAnswersArray[5])) {
            questionImage.setImageResource(R.drawable.fruit_durian);
        } else if (rightAnswer.equals(fruitAnswersArray[6])) {
            questionImage.setImageResource(R.drawable.fruit_tamarind);
        } else if (rightAnswer.equals(fruitAnswersArray[7])) {
            questionImage.setImageResource(R.drawable.fruit_dragonfruit);
        } else if (rightAnswer.equals(fruitAnswersArray[8])) {
            questionImage.setImageResource(R.drawable.fruit_japanese_plum);
        } else if (rightAnswer.equals(fruitAnswersArray[9])) {
            questionImage.setImageResource(R.drawable.fruit_honeyberry);
        } else if (rightAnswer.equals(fruitAnswersArray[10])) {
            questionImage.setImageResource(R.drawable.fruit_avocado);
        } else if (rightAnswer.equals(fruitAnswersArray[11])) {
            questionImage.setImageResource(R.drawable.fruit_jambolan);
        } else if (rightAnswer.equals(fruitAnswersArray[12])) {
            questionImage.setImageResource(R.drawable.fruit_grape);
        } else if (rightAnswer.equals(fruitAnswersArray[13])) {
            questionImage.setImageResource(R.drawable.fruit_langsat);
        } else if (rightAnswer.equals(fruitAnswersArray[14])) {
            questionImage.setImageResource(R.drawable.fruit_salal_berry);
        } else if (rightAnswer.equals(fruitAnswersArray[15])) {
            questionImage.setImageResource(R.drawable.fruit_cherry);
        } else if (rightAnswer.equals(fruitAnswersArray[16])) {
            questionImage.setImageResource(R.drawable.fruit_kumquat);
        } else if (rightAnswer.equals(fruitAnswersArray[17])) {
            questionImage.setImageResource(R.drawable.fruit_quince);
        } else if (rightAnswer.equals(fruitAnswersArray[18])) {
            questionImage.setImageResource(R.drawable.fruit_raspberry);
        } else if (rightAnswer.equals(fruitAnswersArray[19])) {
            questionImage.setImageResource(R.drawable.fruit_black_sapote);
        } else if (rightAnswer.equals(fruitAnswersArray[20])) {
            questionImage.setImageResource(R.drawable.fruit_surinam_cherry);
        } else if (rightAnswer.equals(fruitAnswersArray[21])) {
            questionImage.setImageResource(R.drawable.fruit_lemon);
        } else if (rightAnswer.equals(fruitAnswersArray[22])) {
            questionImage.setImageResource(R.drawable.fruit_mulberry);
        } else if (rightAnswer.equals(fruitAnswersArray[23])) {
            questionImage.setImageResource(R.drawable.fruit_pomegranate);
        } else if (rightAnswer.equals(fruitAnswersArray[24])) {
            questionImage.setImageResource(R.drawable.fruit_breadfruit);
        } else if (rightAnswer.equals(fruitAnswersArray[25])) {
            questionImage.setImageResource(R.drawable.fruit_cloudberry);
        } else if (rightAnswer.equals(fruitAnswersArray[26])) {
            questionImage.setImageResource(R.drawable.fruit_kiwano);
        } else if (rightAnswer.equals(fruitAnswersArray[27])) {
            questionImage.setImageResource(R.drawable.fruit_bergamot);
        } else if (rightAnswer.equals(fruitAnswersArray[28])) {
            questionImage.setImageResource(R.drawable.fruit_yuzu);
        } else if (rightAnswer.equals(fruitAnswersArray[29])) {
            questionImage.setImageResource(R.drawable.fruit_blueberry);
        }

        ArrayList<String> answersList = new ArrayList<>();
        answersList.add(randomItem); // right answer
        answersList.add(randomAnswer); // wrong answer
        answersList.add(randomAnswer2); // wrong answer
        answersList.add(randomAnswer3); // wrong answer
        // Shuffling puts the right answer on a random button each round.
        Collections.shuffle(answersList); // shuffle answers array
        answerButton1.setText(answersList.get(0));
        answerButton2.setText(answersList.get(1));
        answerButton3.setText(answersList.get(2));
        answerButton4.setText(answersList.get(3));

        // Removing the asked fruit means it can't be drawn again as a right answer, though it can
        // still appear as a wrong answer.
        quizArray.remove(randomIndex); // remove answered question
    }

    /**
     * Stores the current question and heart count as a resumable save, but only once the player is
     * past question 1. The reads into fruit4wordsSave and saveHeartLoose happen before the write,
     * so those fields hold the previous save.
     */
    private void saveGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        fruit4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        // once past the first question, save the progress
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();
        }
    }

    /**
     * Clears the resumable save and keeps the best question number as the high score. Example with
     * 30 fruits: answering all 30 leaves questionNumber at 31, which is clamped to 30 before the
     * comparison.
     */
    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        fruit4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        // if you finish game then put save 0
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);
        // Only the full-clear case goes past the array length; games lost on hearts or time keep
        // the number of the question that was on screen.
        if(questionNumber > fruitArray.length){
            questionNumber = questionNumber - 1;
        }
        // if the last high score less than this game high score
        if (thisLevelHighScore < questionNumber)
            // replace high score with this good game high score
            editor.putInt("levelHighScore", questionNumber);
        editor.apply();
    }

    private void cardViewClicks(){
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialogLamps();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void showCustomDialogLamps(){
        AlertDialog.Builder builder = new AlertDialog.Builder(FruitLevel4WordsOneMinute2.this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mRewardedAd != null) {
                    Activity activityContext = FruitLevel4WordsOneMinute2.this;
                    mRewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText("" + lampScoreInt);
                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                    // Dropping the reference right after show means each loaded ad is used once,
                    // and a new one starts loading for the next request.
                    mRewardedAd = null;
                    loadRewardedAd();
                } else {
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
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The banner ad follows the activity lifecycle: resumed here, paused in onPause, destroyed in
     * onDestroy.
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

    @Override
    protected void onDestroy() {
        // The timer is null if no answer was ever tapped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Removes pending delayed runnables so a queued question load or result-screen launch
        // can't run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Shows the current question number out of the total number of fruits.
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
     * Builds one AdRequest and reuses it for the banner, the interstitial and every rewarded-ad
     * load, so it must be set before loadRewardedAd runs.
     */
    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
        // Start loading the ads here.
        mAdView.loadAd(adRequest);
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
     * Called at startup and again after each rewarded ad is shown; mRewardedAd stays null until
     * this load succeeds.
     */
    private void loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;

                    }
                });
    }

    /**
     * Adds share and rate actions to the toolbar and wires its back arrow.
     */
    private void setMenuItems(){
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()){
                    case R.id.share_us:
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        // Shares a text link to this app's store page built from the package name.
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" +
                                getPackageName());
                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));
                        return true;

                    case R.id.rate_us:
                        // Tries the store app's own URI scheme first and falls back to the web
                        // page when no installed app can handle it.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                        return true;

                }
                return false;
            }
        });
        // Inflate a menu to be displayed in the toolbar
        toolbar.inflateMenu(R.menu.menu_main);
        // Back leaves the level; the timer is cancelled only if the first tap started it, since
        // countDownTimer is null before then.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                if (!isFristClick){
                    countDownTimer.cancel();
                }
            }
        });
    }
}
