/*
 * Runs a one-minute picture quiz: each round shows one image and four name buttons, and the player
 * picks the matching name until every entry has been asked, three wrong answers are made, or the
 * countdown ends. onCreate loads the names from a string array, builds the first round with
 * questions() and wires the buttons, the lamp card and the toolbar menu. Each tap goes through
 * buttonPushed, which scores the answer, stores progress and schedules the next round or the end
 * on the main-thread handler. All three end paths write the final state with
 * endGameSharedPreferences before goToResultActivity closes this screen and opens the result
 * screen. Lamp points live in their own preferences file and grow by one per correct answer or by
 * 100 per watched rewarded ad.
 */
package com.zennovia.fruitsandvegetables.grain.levels;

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

public class GrainsLevel4WordsOneMinute extends AppCompatActivity {

    SharedPreferences settings;
    /**
     * Values last read back from the save file; each is refreshed from preferences before it is
     * used.
     */
    int saveHeartLoose, thisLevelHighScore, grains4wordsSave;
    Animation animation, animation2;
    Button  answerButton1, answerButton2, answerButton3, answerButton4;
    ImageView heart1, heart2, heart3, questionImage;
    ProgressBar progressBar;
    TextView levelNumber, lampScore, secondsText;
    ConstraintLayout answerButtonsConstraintLayout;
    CardView levelImageCardView, cardLampScore;
    Toolbar toolbar;
    // remaining time (milliseconds)
    long secondsLong;
    // Count Down Timer
    CountDownTimer countDownTimer;
    //follow question number
    private int questionNumber = 1;
    /**
     * Text of the right answer for the current round, set by questions() and compared with the
     * tapped button's text.
     */
    private String correct_Answer;
    /**
     * In-memory copy of the lamp points, written back to preferences after every change.
     */
    private int lampScoreInt;
    /**
     * Stays true until the first answer is tapped; while it is true the countdown has not been
     * created yet.
     */
    boolean isFristClick = true;
    // true while a correct answer shows and the next question has not loaded yet
    boolean waitingNextQuestion = false;
    // follows heart loose
    private int  heartLoose = 0;
    /**
     * Every answer name from the resource array; used for the distractors, the image lookup and
     * the end-of-quiz bounds.
     */
    String[] grainsArray;
    // lamp score SharedPreferences
    SharedPreferences lampScoreSettings;
    // When a question appears, the answer is deleted from the list so that it does not appear again in the quiz.
    ArrayList<ArrayList<String>> quiz_arr = new ArrayList<>();
    // ads----------//
    AdRequest adRequest;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;

    /**
     * Main-thread handler for the delayed colour resets, next-round loads and the end of the game;
     * the timer clears it when time runs out.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewsById, and the views must be found before loadAds
        // and setMenuItems, which use them.
        setContentView(R.layout.activity_level4_words_1minute);

        //change icon in choice notification bar (dark mode and light mode)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();

        //ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });
        loadAds();

        //toolbar menu - include rate us and share app
        setMenuItems();
        //Save game auto
        settings = getSharedPreferences("ThisAppGrain1.4", MODE_PRIVATE);
        //lamp score
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);
        // The question list has to be filled before questions() draws from it.
        getQuizArray();
        // start: quiz
        //method for generate question and buttons
        questions();
        // onclick to buttons
        buttons();
        //click
        cardViewClicks();
        // Save Game
        saveGameSharedPreferences();
        // lamp score
        lampScoreCheck();
        // progress Bar
        progressBar();
    }

    //Count Down Timer
    private void countDownTimer(){
        // Sixty seconds in one-second ticks; started from buttonPushed on the first tap, so time
        // only runs once the player begins.
        countDownTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                secondsText.setText(millisUntilFinished / 1000 + "");
                secondsLong = millisUntilFinished;
            }

            // Removes pending handler tasks first so that a queued next-round or end-of-game task
            // cannot run again after this result screen is opened.
            public void onFinish() {
                secondsText.setText("0");
                handler.removeCallbacksAndMessages(null);
                endGameSharedPreferences();
                goToResultActivity();
                countDownTimer.cancel();
            }
        }.start();
    }

    /**
     * Slides the image card and blinks the answer buttons after a correct answer; the next-round
     * task clears both animations.
     */
    private void myAnimations(){
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelImageCardView.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    /**
     * Reads the shared lamp total; when the key has never been saved the player starts with 100.
     */
    private void lampScoreCheck() {
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
    }

    /**
     * One lamp per correct answer, shown and saved at once.
     */
    private void lampScoreAdd(){
        lampScoreInt = lampScoreInt+1;
        lampScore.setText(lampScoreInt + "");
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    /**
     * All four buttons share buttonPushed, which tells the answers apart by the button's text, not
     * its position.
     */
    private void buttons(){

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
     * Scores one tap. The guard accepts taps only while questions remain, fewer than three hearts
     * are lost and no correct answer is waiting for the next round. A correct answer sets the wait
     * flag, moves questionNumber on and schedules the next round after 750 ms; a wrong one costs a
     * heart, flashes red for 500 ms and leaves the same question up. If three hearts are gone or
     * questionNumber has passed the last entry, the end is scheduled after 750 ms instead.
     * Example: with 26 names, the 26th correct answer makes questionNumber 27, which equals length
     * + 1, so the game ends.
     */
    public void buttonPushed(View view) {
        Button answerBtn = findViewById(view.getId());
        String buttonText = answerBtn.getText().toString();

        if (isFristClick){
            // Count Down Timer starts on the first answer
            countDownTimer();
            isFristClick = false;
        }

        if (questionNumber <grainsArray.length+1 & heartLoose != 3 & !waitingNextQuestion) {
            if (buttonText.equals(correct_Answer)) {
                // Blocks further taps during the 750 ms before the next round; the flag is cleared
                // only by the next-round task.
                waitingNextQuestion = true;
                questionNumber++;
                answerBtn.setBackgroundColor(Color.GREEN);
                // questionNumber is already advanced here, so the save holds the next question to
                // be asked.
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();
            } else {
                //after 500 ms change answer btn color back to white
                answerBtn.setBackgroundColor(Color.RED);
                heartLoose();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                    }
                }, 500); //Is the delay in milliseconds
                // Saves the new heart count; still skipped if no answer has been correct yet,
                // because questionNumber is then 1.
                saveGameSharedPreferences();
            }
            // If heart loose is 3 or all questions are answered go to result
            if (heartLoose != 3 & questionNumber != grainsArray.length + 1) {
                // Only a correct answer loads a new round; after a wrong one the player keeps the
                // same four choices.
                if (buttonText.equals(correct_Answer)) {
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelNumber.setText(questionNumber + "");
                            // Draws the next round only once the delay has passed, so the green
                            // button stays visible for 750 ms.
                            questions();
                            progressBar();
                            levelImageCardView.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                            waitingNextQuestion = false;
                        }
                    }, 750); //Is the delay in milliseconds
                }
            } else {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // The countdown exists here, because the first tap always creates it
                        // before this point is reached.
                        countDownTimer.cancel();
                        endGameSharedPreferences();
                        goToResultActivity();

                    }
                }, 750); //Is the delay in milliseconds
            }
        }
    }

    /**
     * Closes this screen and opens the result screen with the last question number, the hearts
     * lost and the total count, then shows the interstitial only if one has finished loading.
     */
    private void goToResultActivity() {
        // go to gameOver
        finish();
        Intent intent = new Intent(GrainsLevel4WordsOneMinute.this, Result4WordsOneMinute.class);
        // By this point endGameSharedPreferences has capped questionNumber at the array length, so
        // the result screen never gets length + 1.
        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength", grainsArray.length);
        startActivity(intent);
        if (mInterstitialAd != null) {
            mInterstitialAd.show(GrainsLevel4WordsOneMinute.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Counts a lost heart and redraws the heart icons.
     */
    private void heartLoose(){
        heartLoose++;
        checkHeartLoose();
    }

    /**
     * Each branch sets all hearts up to the current count, so the icons are right whatever the
     * earlier state; counts above 3 change nothing.
     */
    private void checkHeartLoose(){
        if (heartLoose == 1){
            heart1.setImageResource(R.drawable.heart0);
        }
        else if (heartLoose == 2){
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
        }
        else if (heartLoose == 3){
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
            heart3.setImageResource(R.drawable.heart0);
        }
    }

    /**
     * Wraps each name in its own one-item list. questions() turns such a list into text like
     * "[abc]" and strips the brackets to get the name back, so a name that itself holds square
     * brackets would lose them.
     */
    private void getQuizArray() {
        // add levelArray to the ArrayList
        grainsArray = getResources().getStringArray(R.array.grain_answers_array_all);
        for(String item: grainsArray){
            ArrayList<String> al = new ArrayList<>();
            al.add(item);
            quiz_arr.add(al);
        }
    }

    /**
     * Builds one round: picks a not-yet-asked name as the answer from quiz_arr and three
     * distractors from the full array. The distractors are redrawn until they differ from the
     * answer and from each other, so the array must hold at least four different names or these
     * loops never end. Distractors may be names that were already asked.
     */
    private void questions(){

        //generate random list question arrays
        Random r = new Random();
        // Index into the shrinking list of unasked names; the same index is removed at the end of
        // this method.
        int random_Number = r.nextInt(quiz_arr.size());
        int random_Answer1 = r.nextInt(grainsArray.length);
        int random_Answer2 = r.nextInt(grainsArray.length);
        int random_Answer3 = r.nextInt(grainsArray.length);

        //loop for randomly generated numbers needed to create proper answer set
        while(String.valueOf(grainsArray[random_Answer1]).equals(String.valueOf(quiz_arr.get(random_Number)).replace("[", "").replace("]", "")))
        {
            random_Answer1 = r.nextInt(grainsArray.length);
        }

        while(String.valueOf(grainsArray[random_Answer2]).equals(String.valueOf(quiz_arr.get(random_Number)).replace("[", "").replace("]", "")) |
                String.valueOf(grainsArray[random_Answer2]).equals(String.valueOf(grainsArray[random_Answer1])))
        {
            random_Answer2 = r.nextInt(grainsArray.length);
        }

        while(String.valueOf(grainsArray[random_Answer3]).equals(String.valueOf(quiz_arr.get(random_Number)).replace("[", "").replace("]", "")) |
                String.valueOf(grainsArray[random_Answer3]).equals(String.valueOf(grainsArray[random_Answer1])) |
                String.valueOf(grainsArray[random_Answer3]).equals(String.valueOf(grainsArray[random_Answer2])))
        {
            random_Answer3 = r.nextInt(grainsArray.length);
        }

        //set up the possible answer options based on the random numbers generated
        String first_random_Element = String.valueOf(quiz_arr.get(random_Number)).replace("[", "").replace("]", "");
        String second_random_Element = String.valueOf(grainsArray[random_Answer1]);
        String third_random_Element = String.valueOf(grainsArray[random_Answer2]);
        String fourth_random_Element = String.valueOf(grainsArray[random_Answer3]);

        // set the correct answer variable
        correct_Answer = first_random_Element;

        // Find Image Id
        String[] grains4wordsArray = getResources().getStringArray(R.array.grain_answers_array_all);
        if (correct_Answer.equals(grains4wordsArray[0])) {
            questionImage.setImageResource(R.drawable.grains_amaranth);
        } else if (correct_Answer.equals(grains4wordsArray[1])) {
            questionImage.setImageResource(R.drawable.grains_barley);
        } else if (correct_Answer.equals(grains4wordsArray[2])) {
            questionImage.setImageResource(R.drawable.grains_bean);
        } else if (correct_Answer.equals(grains4wordsArray[3])) {
            questionImage.setImageResource(R.drawable.grains_buckwheat);
        } else if (correct_Answer.equals(grains4wordsArray[4])) {
            questionImage.setImageResource(R.drawable.grains_bulgur);
        } else if (correct_Answer.equals(grains4wordsArray[5])) {
            questionImage.setImageResource(R.drawable.grains_chia_seed);
        } else if (correct_Answer.equals(grains4wordsArray[6])) {
            questionImage.setImageResource(R.drawable.grains_chickpea);
        } else if (correct_Answer.equals(grains4wordsArray[7])) {
            questionImage.setImageResource(R.drawable.grains_cocoa_beans);
        } else if (correct_Answer.equals(grains4wordsArray[8])) {
            questionImage.setImageResource(R.drawable.grains_coffee_beans);
        } else if (correct_Answer.equals(grains4wordsArray[9])) {
            questionImage.setImageResource(R.drawable.grains_corn);
        } else if (correct_Answer.equals(grains4wordsArray[10])) {
            questionImage.setImageResource(R.drawable.grains_farro);
        } else if (correct_Answer.equals(grains4wordsArray[11])) {
            questionImage.setImageResource(R.drawable.grains_flaxseed);
        } else if (correct_Answer.equals(grains4wordsArray[12])) {
            questionImage.setImageResource(R.drawable.grains_lentil);
        } else if (correct_Answer.equals(grains4wordsArray[13])) {
            questionImage.setImageResource(R.drawable.grains_millet);
        } else if (correct_Answer.equals(grains4wordsArray[14])) {
            questionImage.setImageResource(R.drawable.grains_oats);
        } else if (correct_Answer.equals(grains4wordsArray[15])) {
            questionImage.setImageResource(R.drawable.grains_poppy_seed);
        } else if (correct_Answer.equals(grains4wordsArray[16])) {
            questionImage.setImageResource(R.drawable.grains_quinoa);
        } else if (correct_Answer.equals(grains4wordsArray[17])) {
            questionImage.setImageResource(R.drawable.grains_rapeseed);
        } else if (correct_Answer.equals(grains4wordsArray[18])) {
            questionImage.setImageResource(R.drawable.grains_rice);
        } else if (correct_Answer.equals(grains4wordsArray[19])) {
            questionImage.setImageResource(R.drawable.grains_rye);
        } else if (correct_Answer.equals(grains4wordsArray[20])) {
            questionImage.setImageResource(R.drawable.grains_sesame_seed);
        } else if (correct_Answer.equals(grains4wordsArray[21])) {
            questionImage.setImageResource(R.drawable.grains_sorghum);
        } else if (correct_Answer.equals(grains4wordsArray[22])) {
            questionImage.setImageResource(R.drawable.grains_soybean);
        } else if (correct_Answer.equals(grains4wordsArray[23])) {
            questionImage.setImageResource(R.drawable.grains_sunflower_seeds);
        } else if (correct_Answer.equals(grains4wordsArray[24])) {
            questionImage.setImageResource(R.drawable.grains_triticale);
        } else if (correct_Answer.equals(grains4wordsArray[25])) {
            questionImage.setImageResource(R.drawable.grains_wheat);
        }

        //create an arraylist that will store all the possible answer options
        ArrayList<String> answers = new ArrayList<>();
        //place all of the possible options into the arraylist
        answers.add(first_random_Element);
        answers.add(second_random_Element);
        answers.add(third_random_Element);
        answers.add(fourth_random_Element);
        //shuffle the answers in the arraylist to make it truly random
        Collections.shuffle(answers);
        //assign the shuffled answers to the buttons
        answerButton1.setText(answers.get(0));
        answerButton2.setText(answers.get(1));
        answerButton3.setText(answers.get(2));
        answerButton4.setText(answers.get(3));
        //remove the asked question from the arraylist
        quiz_arr.remove(random_Number);
    }

    /**
     * Stores the next question number and hearts lost, but only after at least one correct answer
     * (questionNumber above 1).
     */
    private void saveGameSharedPreferences(){
        SharedPreferences.Editor editor = settings.edit();
        grains4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();
        }
    }

    /**
     * Clears the in-progress save and records a new high score when this run went further.
     * questionNumber is one past the last entry after a full run and is stepped back, so 27
     * becomes 26 for 26 names. Since this also changes the field, callers run it before
     * goToResultActivity.
     */
    private void endGameSharedPreferences(){
        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        grains4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);
        if (questionNumber > grainsArray.length)
            questionNumber = questionNumber-1;
        if (thisLevelHighScore < questionNumber)
            editor.putInt("levelHighScore", questionNumber);
        editor.apply();
    }

    /**
     * Tapping the lamp card offers a rewarded ad for more lamps.
     */
    private void cardViewClicks() {
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The ad is shown only if it has loaded. The reference is then cleared and a new
                // ad requested, so each loaded ad is shown at most once.
                if (mRewardedAd != null) {
                    mRewardedAd.show(GrainsLevel4WordsOneMinute.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            // Handle the reward.
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText(lampScoreInt + "");
                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                    mRewardedAd = null;
                    loadRewardedAd();
                } else {
                    // Shown when no rewarded ad is loaded yet, either because loading is still
                    // running or because it failed.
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
     * The banner ad follows the screen's lifecycle: resumed here, paused in onPause and destroyed
     * in onDestroy.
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
        mAdView.destroy();
        super.onDestroy();
        // The countdown is created only on the first answer, so it may still be null here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Progress is the current question number out of the total, so it is 1 at the start and
     * reaches the total on the last question.
     */
    private void progressBar(){
        progressBar.setProgress(questionNumber);
        progressBar.setMax(grainsArray.length);
    }

    /**
     * Binds every view field; it must run after setContentView and before any method that touches
     * these views.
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

    //ads---------
    private void loadAds(){
        // ads
        adRequest = new AdRequest.Builder().build();
        //banner
        mAdView.loadAd(adRequest);
        //Interstitial
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                mInterstitialAd = null;
            }
        });
        //rewarded
        loadRewardedAd();
    }

    /**
     * Loads a rewarded ad into mRewardedAd, or leaves it null on failure; it is called again after
     * each ad is shown.
     */
    private void loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                    }
                });
    }
    /* Setup Menu */
    private void setMenuItems(){
        //Menu --
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.share_us:
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id=" + getPackageName());
                        GrainsLevel4WordsOneMinute.this.startActivity(Intent.createChooser(sendIntent, "Share Via"));
                        break;
                    case R.id.rate_us:
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goMarket);
                        }
                        break;
                    default:
                        // Returning false lets any other items go to the default handling.
                        return false;
                }
                return true;
            }
        });

        toolbar.inflateMenu(R.menu.menu_main);  //This is how you can inflate a new menu
        /*
            Button for back in the toolbar.
         */
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the screen; the countdown is cancelled only if the first answer has
                // already started it.
                GrainsLevel4WordsOneMinute.this.onBackPressed();
                if (!isFristClick) {
                    countDownTimer.cancel();
                }
            }
        });
    }
}
