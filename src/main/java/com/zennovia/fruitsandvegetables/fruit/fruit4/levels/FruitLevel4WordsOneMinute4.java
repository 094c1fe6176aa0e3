/*
 * A timed picture quiz: it shows a fruit image with four name buttons, gives three lives and
 * allows sixty seconds that start with the first answer, then hands the outcome to a result
 * screen. onCreate wires the views, ads, preferences and the first question. Each click goes
 * through buttonPushed, which scores the answer, saves progress and either posts the next question
 * or posts the end of the game. Every path to the end, whether the last question, the third wrong
 * answer or the timer running out, calls endGameSharedPreferences and then goToResultActivity.
 * Delayed steps run through one main-thread Handler, so the timer can clear them all at once.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit4.levels;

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

/**
 * Runs as a single activity whose quiz state lives in fields, so it resets only when a new
 * instance is created.
 */
public class FruitLevel4WordsOneMinute4 extends AppCompatActivity {
    Button answerButton1,answerButton2, answerButton3,answerButton4;
    ImageView questionImage, heart1, heart2, heart3;
    TextView levelNumber ,lampScore, secondsText;
    android.os.CountDownTimer countDownTimer;
    /**
     * True until the first answer click; that click creates and starts the timer. Later code reads
     * false as "countDownTimer exists".
     */
    boolean isFristClick = true;
    /**
     * Set during the 750 ms pause after a right answer, so that extra clicks are ignored until the
     * next question is shown.
     */
    private boolean waitingNextQuestion = false;
    /**
     * Questions not yet asked, one single-name list per fruit; questions() removes one entry each
     * time it runs, so no picture repeats within a game.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<ArrayList<String>>();
    private String rightAnswer;
    /**
     * The current question, starting at 1. A right answer raises it before the next question is
     * shown, so after the last of N questions it becomes N + 1.
     */
    private int questionNumber = 1;
    /**
     * Wrong answers so far, from 0 to 3; reaching 3 ends the game.
     */
    private int heartLoose =0;
    /**
     * In-memory copy of the lamp count stored under "lampScore"; it is loaded by lampScoreCheck
     * and written back after every change.
     */
    private int lampScoreInt;
    /**
     * Filled from preferences inside the save methods; the decisions there use questionNumber and
     * heartLoose, not these copies.
     */
    int fruit4wordsSave,saveHeartLoose,thisLevelHighScore;
    /**
     * settings holds this quiz's progress and high score, while lampScoreSettings holds the lamp
     * count under a file name shared with other screens.
     */
    SharedPreferences settings,lampScoreSettings;
    private RewardedAd mRewardedAd ;
    AdRequest adRequest;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    CardView cardLampScore, levelImageCardView;
    ConstraintLayout answerButtonsConstraintLayout;
    ProgressBar progressBar;
    Toolbar toolbar;
    /**
     * Remaining milliseconds as of the most recent timer tick.
     */
    long secondsLong;
    Animation animation;
    Animation animation2;
    String [] fruitArray;

    /**
     * Bound to the main looper, so posted runnables touch views on the UI thread; onFinish clears
     * it with removeCallbacksAndMessages(null).
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_words_1minute);
        // Sets the app-wide default to light mode, not just this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Must run before anything below, because each later step uses the view fields it assigns.
        findViewsById();// to connect all views IDs to the related views

        //Ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Starts the banner, interstitial and rewarded ad loads; the last two finish
        // asynchronously and stay null until their callbacks fire.
        loadAds();

        setMenuItems();
        // Both preference files must be opened before saveGameSharedPreferences and lampScoreCheck
        // run below.
        settings = getSharedPreferences("ThisAppFruits4.4", MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);
        // Fills fruitArray and quizArray; questions() and progressBar() both read them, so this
        // call must come first.
        getQuizArray();
        // Shows question 1, which removes one entry from quizArray.
        questions();
        buttons();
        cardViewClicks();
        // With questionNumber still 1, this writes nothing; it only reads the old saved values.
        saveGameSharedPreferences();
        lampScoreCheck();
        // Sets the bar to 1 of fruitArray.length for the first question.
        progressBar();
    }


    // everything regarding countdown timer
    private void countDownTimer(){
        // A 60-second countdown with a tick every second; it is created only when the first answer
        // is clicked.
        countDownTimer = new android.os.CountDownTimer(60000, 1000) {// 60000 = 60 seconds
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the value, so 59 987 ms left is shown as 59.
                secondsText.setText(""+millisUntilFinished / 1000);//To calculate it in seconds
                // Keeps the raw remaining time from this tick.
                secondsLong = millisUntilFinished;
            }
            public void onFinish() {
                secondsText.setText("0");
                // Drops any pending next-question, end-game or button-reset runnable, so that none
                // of them runs after the time-out path below.
                handler.removeCallbacksAndMessages(null);
                // Saves the high score as the current questionNumber; a question that is shown but
                // unanswered still counts as reached.
                endGameSharedPreferences();
                goToResultActivity();
                // The countdown has already finished, so this cancel changes nothing.
                countDownTimer.cancel();
            }
        }.start();
    }

    /**
     * Replays the slide animation on the image card and the blink animation on the answer buttons
     * after a right answer; the next-question runnable clears both.
     */
    private void myAnimations(){
        animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink_animation);
        levelImageCardView.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck(){
        // Falls back to 100 lamps when the key has never been written.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100); // 100 is the default value
        lampScore.setText(""+lampScoreInt);
    }


    /**
     * Adds one lamp per right answer and saves it at once with apply(), so the count survives even
     * if the game is left before it ends.
     */
    private void lampScoreAdd(){
        lampScoreInt += 1;
        lampScore.setText(""+lampScoreInt);
        SharedPreferences.Editor lampScoreEditor = lampScoreSettings.edit();
        lampScoreEditor.putInt("lampScore",lampScoreInt);
        lampScoreEditor.apply();

    }
    /**
     * All four buttons share one handler; the clicked view tells them apart.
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
     * The single entry point for answers. The order matters: the guard comes first, then the timer
     * starts, then the answer is scored, then the next question or the end is scheduled.
     */
    public void buttonPushed(View view) {// Enter here whenever user press one of the 4 buttons
        // Ignores clicks during the 750 ms pause between a right answer and the next question.
        if (waitingNextQuestion) return;
        // Gets the clicked view again by its id, as a Button, to read its text and change its
        // colour.
        Button answerBtn = findViewById(view.getId());
        String buttonText= answerBtn.getText().toString();
        // The timer starts here rather than in onCreate, so the minute begins only when the player
        // first answers.
        if (isFristClick == true){ // activate the timer ONLY when the User press the first answer
            countDownTimer(); //run countdown timer.
            isFristClick = false; // will not enter here anymore till the user will open the activity again
        }
        // Both conditions must hold. Once questionNumber reaches N + 1 or heartLoose reaches 3, an
        // end-of-game runnable is already pending, and any further click falls through without
        // effect.
        if (( questionNumber< fruitArray.length+1)& (heartLoose!=3)){ // it will NOT enter here when last Question done or heart loose =3

            // Checks the answer by comparing the button's text with the name stored by
            // questions().
            if (buttonText.equals(rightAnswer)) {// if clicked the right answer
                // The counter rises before the save, so the save records the question the player
                // will see next. For example, answering question 4 correctly stores levelSave 5.
                questionNumber++;
                // This flag is not set for wrong answers, so the player can keep trying other
                // buttons on the same question.
                waitingNextQuestion = true;
                answerBtn.setBackgroundColor(Color.GREEN);
                // Saves progress after each right answer so that it can be resumed.
                saveGameSharedPreferences(); // save every level
                lampScoreAdd(); // update lamps +1 and save into SharedPreferences
                myAnimations(); // slide and blink animations

            } else { // if clicked the wrong answer
                // Shows red for half a second; the runnable below restores white. The same
                // question stays on screen.
                answerBtn.setBackgroundColor(Color.RED);
                heartLoose();
                // Posted on the shared handler, so a time-out in the next 500 ms removes it before
                // the colour is restored.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                    }
                }, 500);
                // Records the new heart count, but saveGameSharedPreferences skips the write while
                // questionNumber is still 1.
                saveGameSharedPreferences(); // save every level

            }
            // Continues the game unless this click used the third heart or finished the last
            // question. With N = 90, answering question 90 correctly makes questionNumber 91 and
            // takes the else branch.
            if ((heartLoose!=3)&(questionNumber!=fruitArray.length+1)) {// it will NOT enter here when last Question done or heart loose =3
                // A wrong answer that leaves hearts reaches this point but does nothing more,
                // since the same question stays.
                if (buttonText.equals(rightAnswer)) {// if clicked the right answer
                    // The 750 ms delay lets the green colour and the animations show before the
                    // next question replaces them.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelNumber.setText("" + questionNumber);
                            // Loads the next question, which removes another entry from quizArray.
                            questions(); // open new Level
                            progressBar();
                            levelImageCardView.clearAnimation(); // clear animation from previous level
                            answerButtonsConstraintLayout.clearAnimation(); // clear animation from previous level
                            // Accepts clicks again only once the new question is on screen.
                            waitingNextQuestion = false;
                        }
                    }, 750);
                }

            }else{
                    // The end is delayed like a normal transition, so the last red or green colour
                    // is visible before the screen closes.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The timer always exists by now, because the first click created it
                            // earlier in this method.
                            countDownTimer.cancel();//finish countdown timer
                            endGameSharedPreferences(); // save high score and reset save game
                            goToResultActivity(); // go To Result Activity and show-Ad
                        }
                    }, 750);
            }
        }

    }




    /**
     * The shared exit for both the timer and the click paths; by this point,
     * endGameSharedPreferences has already run.
     */
    private void goToResultActivity() { //go To Result Activity and show-Ad
        // finish() only marks this activity to close, so the intent built below is still started
        // from it.
        finish(); //finish current activity
        Intent intent = new Intent(this,ResultActivity4WordsOneMinute4.class);
        // For a finished run this value has already been reduced to N by endGameSharedPreferences.
        // After a loss or a time-out it is the question the game ended on.
        intent.putExtra("lastQuestionNumber",questionNumber);// send the last level number to Result Activity
        intent.putExtra("heartLooseNumber",heartLoose);// send the heart loose number to Result Activity
        intent.putExtra("levelArrayLength",fruitArray.length);// send the array length to Result Activity
        startActivity(intent);
        // The interstitial is shown only if its asynchronous load has finished; otherwise the
        // result screen opens without it.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this); //showAdMobInterstitial
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }



    /**
     * Counts a wrong answer and updates the hearts. buttonPushed checks the new count to decide
     * whether the game ends.
     */
    private void heartLoose(){// if user pressed a wrong answer
        heartLoose++;
        checkHeartLoose();
    }
    /**
     * Each case darkens every heart up to the current count, so the display stays correct even
     * though each call redraws from scratch. A count of 0 changes nothing.
     */
    private void checkHeartLoose(){// return a picture of 3 heart when loosing
        if (heartLoose==1){
            heart1.setImageResource(R.drawable.heart0);
        }
        else if (heartLoose==2){
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
        }
        else if (heartLoose==3){
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
            heart3.setImageResource(R.drawable.heart0);
        }
    }
    // bringing Quiz Array to the activity and adding one single-item ArrayList per fruit as a ROOT for the Quiz
    private void getQuizArray(){
        // The order of names in this resource fixes the index-to-picture mapping in questions().
        fruitArray = getResources().getStringArray(R.array.fruit_answers_array_all);
       // Wraps each name in its own one-item list; questions() later strips the list brackets to
       // get the name back.
       for (String fruit: fruitArray) {
            ArrayList<String> temp = new ArrayList<String>();
            temp.add(fruit);
            quizArray.add(temp);
        }
    }
    /**
     * Picks one unasked fruit as the right answer and three other distinct names as wrong answers.
     * It sets the picture and the shuffled button texts, then removes the asked fruit so it is not
     * repeated.
     */
    private void questions(){
        Random random = new Random();// creating 4 random numbers to get 4 different fruits
        // Indexes into the shrinking list of unasked fruits. buttonPushed calls this only while
        // questionNumber is at most N, so the list still holds N − questionNumber + 1 entries and
        // is never empty here.
        int first = random.nextInt(quizArray.size());
        // The wrong answers come from the full name list, so a fruit that was already asked can
        // still appear as a wrong choice.
        int second = random.nextInt(fruitArray.length);
        int third = random.nextInt(fruitArray.length);
        int fourth = random.nextInt(fruitArray.length);

        // A one-item list prints as "[name]", so removing the brackets gives the bare name to
        // compare. Redraws until the first wrong answer differs from the right one.
        while (String.valueOf(fruitArray[second]).equals(String.valueOf(quizArray.get(first)).replace("[","").replace("]","")))// if second array index is equal to first array index do the arrays all over again
        {
            second = random.nextInt(fruitArray.length);            //first avoid having duplicated answers
        }

        // Redraws until the second wrong answer differs from both earlier picks. These loops end
        // only if the array holds at least four different names.
        while (String.valueOf(fruitArray[third]).equals(String.valueOf(quizArray.get(first)).replace("[","").replace("]",""))
                | (String.valueOf(fruitArray[third]).equals(String.valueOf(fruitArray[second]))))// if third array index is equal to first or second array index do the arrays all over again
        {
            third = random.nextInt(fruitArray.length);

        }
        // Redraws until the third wrong answer differs from all three earlier picks, so all four
        // buttons show different names.
        while(String.valueOf(fruitArray[fourth]).equals(String.valueOf(quizArray.get(first)).replace("[","").replace("]","")
        )|(String.valueOf(fruitArray[fourth]).equals(String.valueOf(fruitArray[second])))
                |(String.valueOf(fruitArray[fourth]).equals(String.valueOf(fruitArray[third]))))
        // if fourth array index is equal to one of the previous indexes do the arrays all over again
        {
            fourth = random.nextInt(fruitArray.length);

        }


        // The same bracket stripping turns the one-item list into the plain fruit name.
        String rightAnswerString = String.valueOf(quizArray.get(first)).replace("[",// 1st right answer
                "").replace("]","");
        String Answer1 = String.valueOf(fruitArray[second]); //2nd answer {wrong}
        String Answer2 = String.valueOf(fruitArray[third]); //3rd answer {wrong}
        String Answer3 = String.valueOf(fruitArray[fourth]); //4th answer {wrong}

        rightAnswer=rightAnswerString; // putting the right answer into {rightAnswer} variable

        // Reads the same name array as getQuizArray, so equal text means equal position. The
        // branches below map each position to its picture.
        String [] fruitArrayImage = getResources().getStringArray(R.array.fruit_answers_array_all);

        // Finds the picture by matching the answer against each index from 0 to 89 in turn. For
        // example, a name equal to entry 3 shows fruit_apple. A name at a position past 89 matches
        // no branch, and the previous picture stays on screen.
        if (rightAnswer.equals(fruitArrayImage[0]))
        {
            questionImage.setImageResource(R.drawable.fruit_mangosteen);
        }else if (rightAnswer.equals(fruitArrayImage[1]))
        {questionImage.setImageResource(R.drawable.fruit_lime);
        }else if (rightAnswer.equals(fruitArrayImage[2]))
        {questionImage.setImageResource(R.drawable.fruit_tamarillo);
        }else if (rightAnswer.equals(fruitArrayImage[3]))
        {questionImage.setImageResource(R.drawable.fruit_apple);
        }else if (rightAnswer.equals(fruitArrayImage[4]))
        {questionImage.setImageResource(R.drawable.fruit_fig);
        }else if (rightAnswer.equals(fruitArrayImage[5]))
        {questionImage.setImageResource(R.drawable.fruit_loganberry);
        }else if (rightAnswer.equals(fruitArrayImage[6]))
        {questionImage.setImageResource(R.drawable.fruit_blackcurrant);
        }else if (rightAnswer.equals(fruitArrayImage[7]))
        {questionImage.setImageResource(R.drawable.fruit_rambutan);
        }else if (rightAnswer.equals(fruitArrayImage[8]))
        {questionImage.setImageResource(R.drawable.fruit_jackfruit);
        }else if (rightAnswer.equals(fruitArrayImage[9]))
        {questionImage.setImageResource(R.drawable.fruit_pomelo);
        }else if (rightAnswer.equals(fruitArrayImage[10]))
        {questionImage.setImageResource(R.drawable.fruit_pear);
        }else if (rightAnswer.equals(fruitArrayImage[11]))
        {questionImage.setImageResource(R.drawable.fruit_plum);
        }else if (rightAnswer.equals(fruitArrayImage[12]))
        {questionImage.setImageResource(R.drawable.fruit_gooseberry);
        }else if (rightAnswer.equals(fruitArrayImage[13]))
        {questionImage.setImageResource(R.drawable.fruit_goji_berry);
        }else if (rightAnswer.equals(fruitArrayImage[14]))
        {questionImage.setImageResource(R.drawable.fruit_grapefruit);
        }else if (rightAnswer.equals(fruitArrayImage[15]))
        {questionImage.setImageResource(R.drawable.fruit_fingered_citron);
        }else if (rightAnswer.equals(fruitArrayImage[16]))
        {questionImage.setImageResource(R.drawable.fruit_mango);
        }else if (rightAnswer.equals(fruitArrayImage[17]))
        {questionImage.setImageResource(R.drawable.fruit_strawberry);
        }else if (rightAnswer.equals(fruitArrayImage[18]))
        {questionImage.setImageResource(R.drawable.fruit_naranjilla);
        }else if (rightAnswer.equals(fruitArrayImage[19]))
        {questionImage.setImageResource(R.drawable.fruit_longan);
        }else if (rightAnswer.equals(fruitArrayImage[20]))
        {questionImage.setImageResource(R.drawable.fruit_loquat);
        }else if (rightAnswer.equals(fruitArrayImage[21]))
        {questionImage.setImageResource(R.drawable.fruit_lychee);
        }else if (rightAnswer.equals(fruitArrayImage[22]))
        {questionImage.setImageResource(R.drawable.fruit_watermelon);
        }else if (rightAnswer.equals(fruitArrayImage[23]))
        {questionImage.setImageResource(R.drawable.fruit_olive);
        }else if (rightAnswer.equals(fruitArrayImage[24]))
        {questionImage.setImageResource(R.drawable.fruit_jostaberry);
        }else if (rightAnswer.equals(fruitArrayImage[25]))
        {questionImage.setImageResource(R.drawable.fruit_juniper_berry);
        }else if (rightAnswer.equals(fruitArrayImage[26]))
        {questionImage.setImageResource(R.drawable.fruit_banana);
        }else if (rightAnswer.equals(fruitArrayImage[27]))
        {questionImage.setImageResource(R.drawable.fruit_salak);
        }else if (rightAnswer.equals(fruitArrayImage[28]))
        {questionImage.setImageResource(R.drawable.fruit_cranberry);
        }else if (rightAnswer.equals(fruitArrayImage[29]))
        {questionImage.setImageResource(R.drawable.fruit_miracle_fruit);
        }else if (rightAnswer.equals(fruitArrayImage[30]))
        {questionImage.setImageResource(R.drawable.fruit_lulo);
        }else if (rightAnswer.equals(fruitArrayImage[31]))
        {questionImage.setImageResource(R.drawable.fruit_passionfruit);
        }else if (rightAnswer.equals(fruitArrayImage[32]))
        {questionImage.setImageResource(R.drawable.fruit_nectarine);
        }else if (rightAnswer.equals(fruitArrayImage[33]))
        {questionImage.setImageResource(R.drawable.fruit_peach);
        }else if (rightAnswer.equals(fruitArrayImage[34]))
        {questionImage.setImageResource(R.drawable.fruit_ackee);
        }else if (rightAnswer.equals(fruitArrayImage[35]))
        {questionImage.setImageResource(R.drawable.fruit_durian);
        }else if (rightAnswer.equals(fruitArrayImage[36]))
        {questionImage.setImageResource(R.drawable.fruit_tamarind);
        }else if (rightAnswer.equals(fruitArrayImage[37]))
        {questionImage.setImageResource(R.drawable.fruit_dragonfruit);
        }else if (rightAnswer.equals(fruitArrayImage[38]))
        {questionImage.setImageResource(R.drawable.fruit_japanese_plum);
        }else if (rightAnswer.equals(fruitArrayImage[39]))
        {questionImage.setImageResource(R.drawable.fruit_honeyberry);
        }else if (rightAnswer.equals(fruitArrayImage[40]))
        {questionImage.setImageResource(R.drawable.fruit_avocado);
        }else if (rightAnswer.equals(fruitArrayImage[41]))
        {questionImage.setImageResource(R.drawable.fruit_jambolan);
        }else if (rightAnswer.equals(fruitArrayImage[42]))
        {questionImage.setImageResource(R.drawable.fruit_grape);
        }else if (rightAnswer.equals(fruitArrayImage[43]))
        {questionImage.setImageResource(R.drawable.fruit_langsat);
        }else if (rightAnswer.equals(fruitArrayImage[44]))
        {questionImage.setImageResource(R.drawable.fruit_salal_berry);
        }else if (rightAnswer.equals(fruitArrayImage[45]))
        {questionImage.setImageResource(R.drawable.fruit_cherry);
        }else if (rightAnswer.equals(fruitArrayImage[46]))
        {questionImage.setImageResource(R.drawable.fruit_kumquat);
        }else if (rightAnswer.equals(fruitArrayImage[47]))
        {questionImage.setImageResource(R.drawable.fruit_quince);
        }else if (rightAnswer.equals(fruitArrayImage[48]))
        {questionImage.setImageResource(R.drawable.fruit_raspberry);
        }else if (rightAnswer.equals(fruitArrayImage[49]))
        {questionImage.setImageResource(R.drawable.fruit_black_sapote);
        }else if (rightAnswer.equals(fruitArrayImage[50]))
        {questionImage.setImageResource(R.drawable.fruit_surinam_cherry);
        }else if (rightAnswer.equals(fruitArrayImage[51]))
        {questionImage.setImageResource(R.drawable.fruit_lemon);
        }else if (rightAnswer.equals(fruitArrayImage[52]))
        {questionImage.setImageResource(R.drawable.fruit_mulberry);
        }else if (rightAnswer.equals(fruitArrayImage[53]))
        {questionImage.setImageResource(R.drawable.fruit_pomegranate);
        }else if (rightAnswer.equals(fruitArrayImage[54]))
        {questionImage.setImageResource(R.drawable.fruit_breadfruit);
        }else if (rightAnswer.equals(fruitArrayImage[55]))
        {questionImage.setImageResource(R.drawable.fruit_cloudberry);
        }else if (rightAnswer.equals(fruitArrayImage[56]))
        {questionImage.setImageResource(R.drawable.fruit_kiwano);
        }else if (rightAnswer.equals(fruitArrayImage[57]))
        {questionImage.setImageResource(R.drawable.fruit_bergamot);
        }else if (rightAnswer.equals(fruitArrayImage[58]))
        {questionImage.setImageResource(R.drawable.fruit_yuzu);
        }else if (rightAnswer.equals(fruitArrayImage[59]))
        {questionImage.setImageResource(R.drawable.fruit_blueberry);
        }else if (rightAnswer.equals(fruitArrayImage[60]))
        {questionImage.setImageResource(R.drawable.fruit_jabuticaba);
        }else if (rightAnswer.equals(fruitArrayImage[61]))
        {questionImage.setImageResource(R.drawable.fruit_sapodilla);
        }else if (rightAnswer.equals(fruitArrayImage[62]))
        {questionImage.setImageResource(R.drawable.fruit_grewia_asiatica);
        }else if (rightAnswer.equals(fruitArrayImage[63]))
        {questionImage.setImageResource(R.drawable.fruit_blackberry);
        }else if (rightAnswer.equals(fruitArrayImage[64]))
        {questionImage.setImageResource(R.drawable.fruit_orange);
        }else if (rightAnswer.equals(fruitArrayImage[65]))
        {questionImage.setImageResource(R.drawable.fruit_boysenberry);
        }else if (rightAnswer.equals(fruitArrayImage[66]))
        {questionImage.setImageResource(R.drawable.fruit_amla);
        }else if (rightAnswer.equals(fruitArrayImage[67]))
        {questionImage.setImageResource(R.drawable.fruit_white_currant);
        }else if (rightAnswer.equals(fruitArrayImage[68]))
        {questionImage.setImageResource(R.drawable.fruit_pineapple);
        }else if (rightAnswer.equals(fruitArrayImage[69]))
        {questionImage.setImageResource(R.drawable.fruit_star_apple);
        }else if (rightAnswer.equals(fruitArrayImage[70]))
        {questionImage.setImageResource(R.drawable.fruit_feijoa);
        }else if (rightAnswer.equals(fruitArrayImage[71]))
        {questionImage.setImageResource(R.drawable.fruit_ugli_fruit);
        }else if (rightAnswer.equals(fruitArrayImage[72]))
        {questionImage.setImageResource(R.drawable.fruit_guava);
        }else if (rightAnswer.equals(fruitArrayImage[73]))
        {questionImage.setImageResource(R.drawable.fruit_papaya);
        }else if (rightAnswer.equals(fruitArrayImage[74]))
        {questionImage.setImageResource(R.drawable.fruit_melon);
        }else if (rightAnswer.equals(fruitArrayImage[75]))
        {questionImage.setImageResource(R.drawable.fruit_noni);
        }else if (rightAnswer.equals(fruitArrayImage[76]))
        {questionImage.setImageResource(R.drawable.fruit_persimmon);
        }else if (rightAnswer.equals(fruitArrayImage[77]))
        {questionImage.setImageResource(R.drawable.fruit_star_fruit);
        }else if (rightAnswer.equals(fruitArrayImage[78]))
        {questionImage.setImageResource(R.drawable.fruit_citron);
        }else if (rightAnswer.equals(fruitArrayImage[79]))
        {questionImage.setImageResource(R.drawable.fruit_calamansi);
        }else if (rightAnswer.equals(fruitArrayImage[80]))
        {questionImage.setImageResource(R.drawable.fruit_cherimoya);
        }else if (rightAnswer.equals(fruitArrayImage[81]))
        {questionImage.setImageResource(R.drawable.fruit_redcurrant);
        }else if (rightAnswer.equals(fruitArrayImage[82]))
        {questionImage.setImageResource(R.drawable.fruit_acerola);
        }else if (rightAnswer.equals(fruitArrayImage[83]))
        {questionImage.setImageResource(R.drawable.fruit_abiu);
        }else if (rightAnswer.equals(fruitArrayImage[84]))
        {questionImage.setImageResource(R.drawable.fruit_cantaloupe);
        }else if (rightAnswer.equals(fruitArrayImage[85]))
        {questionImage.setImageResource(R.drawable.fruit_canistel);
        }else if (rightAnswer.equals(fruitArrayImage[86]))
        {questionImage.setImageResource(R.drawable.fruit_kiwifruit);
        }else if (rightAnswer.equals(fruitArrayImage[87]))
        {questionImage.setImageResource(R.drawable.fruit_coconut);
        }else if (rightAnswer.equals(fruitArrayImage[88]))
        {questionImage.setImageResource(R.drawable.fruit_satsuma);
        }else if (rightAnswer.equals(fruitArrayImage[89]))
        {questionImage.setImageResource(R.drawable.fruit_apricot);
        }

        ArrayList <String>temp2 = new ArrayList<String>(); //  temp2 Will contain the right answer and the 3 wrong answers
        temp2.add(rightAnswerString); // right answer at index = 0.
        temp2.add(Answer1); // answer 1 at index = 1.
        temp2.add(Answer2); // answer 2 at index = 2.
        temp2.add(Answer3); // answer 3 at index = 3.
        // Randomises which button holds the right answer; buttonPushed finds it by text, not by
        // position.
        Collections.shuffle(temp2); // shuffles the 4 indexes to prevent right answer to be always index 0
        answerButton1.setText(temp2.get(0)); // answerbutton1 is the first index [..]
        answerButton2.setText(temp2.get(1)); // answerbutton2 is the second index [..]
        answerButton3.setText(temp2.get(2)); // answerbutton3 is the third index [..]
        answerButton4.setText(temp2.get(3)); // answerbutton4 is the fourth index [..]
        // Removing the entry by index after reading it keeps the rule that every unasked fruit
        // appears exactly once in quizArray.
        quizArray.remove(first);// remove used question so we dont get the same question again

    }

    /**
     * Stores the current question and heart count for resuming, but only once the player is past
     * question 1.
     */
    private void saveGameSharedPreferences(){ // always save current level and heartLoose (if higher then 1 -> because the game can start at level 1)
        SharedPreferences.Editor editor = settings.edit(); // connect to shared preferences named ThisAppFruits4.4
        // These reads fill fields that nothing in this method uses to decide what to write.
        fruit4wordsSave = settings.getInt("levelSave", 0); // reading old saved level
        saveHeartLoose = settings.getInt("saveHeartLoose", 0); // reading old saved heartLoose
        // With questionNumber at 1, nothing is written. A wrong answer on the first question is
        // therefore not stored.
        if (questionNumber >1){ // only if higher then 1 -> because the game can start at level 1
            editor.putInt( "levelSave", questionNumber); // inserting currentLevel into "levelSave"
            editor.putInt( "saveHeartLoose", heartLoose); // inserting heartLoose into "saveHeartLoose"
            editor.apply();}
    }

    /**
     * Clears the resumable progress and keeps the best question reached. Every end-of-game path
     * calls this before goToResultActivity.
     */
    private void endGameSharedPreferences(){ // called when finishing the game for the results activity
        SharedPreferences.Editor editor = settings.edit(); //connect to shared preferences
        thisLevelHighScore = settings.getInt("levelHighScore", 0); // checking old highscore, in case it's better from the new level
        fruit4wordsSave = settings.getInt("levelSave", 0); // checking old level
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        // The resume values are reset to 0 on every path, so the next game starts fresh.
        editor.putInt( "levelSave", 0); // reset the current level to the next time
        editor.putInt( "saveHeartLoose", 0); // reset saveHeartloose to 0 for the next time
        // After a full run, questionNumber is N + 1 because of the final increment. For example,
        // with N = 90 it becomes 90 again, and that value goes to both the high score and the
        // result screen.
        if (questionNumber > fruitArray.length) questionNumber--;// if current level is > arrays length -> reduce current level 1 because it was increased one more time
        // Writes only when the new score is higher, so a weaker run leaves the stored best
        // unchanged.
        if (thisLevelHighScore<questionNumber) {// if high score is smaller then new score we insert the new Score
            editor.putInt("levelHighScore", questionNumber);// inserting currentLevel into "levelHighScore"
        }
        editor.apply();
    }

    /**
     * Tapping the lamp counter offers a rewarded ad.
     */
    private void cardViewClicks(){
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialogLamps();
            }
        });

    }

    /**
     * Asks whether to watch a rewarded ad for lamps. Yes shows the ad if one has loaded; No only
     * closes the dialog.
     */
    private void showCustomDialogLamps(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        // The dialog can also be closed with back or an outside tap, which acts like No.
        builder.setCancelable(true);

        builder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        // The ad stays null until loadRewardedAd's callback delivers one, and
                        // again after each showing.
                        if (mRewardedAd != null) {
                            mRewardedAd.show(FruitLevel4WordsOneMinute4.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    // Adds 100 lamps only when the ad reports that the reward was
                                    // earned, then saves the new count at once.
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText(""+lampScoreInt);
                                    SharedPreferences.Editor lampsave = lampScoreSettings.edit();
                                    lampsave.putInt("lampScore",lampScoreInt);
                                    lampsave.apply();
                                }
                            });
                            // A loaded ad is used at most once: the reference is cleared right
                            // after show() and a fresh load begins.
                            mRewardedAd = null;
                            loadRewardedAd();
                        } else {
                            // Without a loaded ad, only a short notice is shown and no lamps are
                            // added.
                            Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet
                                    ,Toast.LENGTH_SHORT).show();                        }
                        // Closes the dialog in both cases; the ad appears over the activity on its
                        // own.
                        dialog.cancel();
                    }
                });

        // Set a negative/no button and create a listener
        builder.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    // Do nothing with no button
                    public void onClick(DialogInterface dialog,int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onDestroy() {
        // The timer exists only after the first click. Cancelling it stops a pending onFinish from
        // saving and opening the result screen once this activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Releases the banner before the activity is torn down.
        mAdView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the banner whenever the activity comes back to the front.
        mAdView.resume();



    }

    @Override
    protected void onPause() {
        // Pauses the banner before the activity leaves the foreground.
        mAdView.pause();
        super.onPause();
    }

    /**
     * Shows progress as the current question out of all fruits; for example, question 10 of 90
     * fills about a ninth of the bar.
     */
    private void progressBar(){
        progressBar.setProgress(questionNumber);
        progressBar.setMax(fruitArray.length);
    }

    /**
     * Every view field must be assigned here before onCreate continues, because later steps use
     * them without null checks.
     */
    private void findViewsById(){ // to connect all views IDs to the related views
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        mAdView = findViewById(R.id.adView);// for the banner ad
        levelNumber = findViewById(R.id.levelNumber);// for level Number top
        lampScore = findViewById(R.id.lampScore); // for the lamp score top
        cardLampScore = findViewById(R.id.cardLampScore);// for the cardLampScore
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
     * Builds one AdRequest that the banner, interstitial and rewarded loads all share;
     * loadRewardedAd reuses it, so it must be set first.
     */
    private void loadAds(){


        // Ads
        adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        // Loads asynchronously; goToResultActivity shows the ad only if this callback has already
        // stored it.
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    // On failure the field stays null, so the result screen opens without an
                    // interstitial.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });

        // Loads the first rewarded ad; showCustomDialogLamps calls this again after each use.
        loadRewardedAd();


    }

    /**
     * Replaces mRewardedAd when loading ends, leaving it null on failure. Showing it is left to
     * the lamp dialog.
     */
    private void loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Keeps the field null so that the dialog reports the ad as not ready.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        // Stores the ad so that the next Yes in the lamp dialog can show it.
                        mRewardedAd = rewardedAd;
                    }
                });
    }

    /**
     * Handles the toolbar: rate and share menu items, plus the navigation button that leaves the
     * quiz.
     */
    private void setMenuItems(){
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Handle item clicks here:
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        // Tries the store app's market: link first.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLinkToMarket= new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            // Used when no app handles market: links; it opens the same store page
                            // over https instead.
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                                    + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        }
                        return true;
                    case R.id.share_us:
                        // Shares the store link as plain text through the system chooser.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="
                                + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;
                    default:
                        // Unhandled items return false so that other handlers can process them.
                        return false;

                }
            }
        });
        // The menu is inflated after the listener is set; the listener only fires on later clicks,
        // so this order causes no problem.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the screen the same way as the system back button.
                onBackPressed();// close current activity
                // A timer exists only once the first answer has been clicked. Cancelling it stops
                // onFinish from later saving the game and opening the result screen after the
                // player has left.
                if (isFristClick == false){ // if its not the first click cancel the countDownTimer
                    countDownTimer.cancel(); //finish countdown timer if exit
                }
            }
        });
    }

}
