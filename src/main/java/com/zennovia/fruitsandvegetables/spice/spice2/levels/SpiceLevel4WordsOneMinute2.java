/*
 * Runs a timed picture quiz: each round shows one spice image and four name buttons, one of them
 * right. getQuizArray loads the names once, questions() draws a name not yet asked plus three
 * other names and the matching image, and buttonPushed scores each tap, costing a heart on a miss
 * and moving on after a correct answer. The first tap starts a one-minute countdown; the game ends
 * on timeout, on the third lost heart or after the last name, and endGameSharedPreferences always
 * runs before goToResultActivity hands the counts to the result screen. Progress is kept in one
 * preferences file and a lamp score in another file shared across the app.
 */
package com.zennovia.fruitsandvegetables.spice.spice2.levels;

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
import java.util.List;
import java.util.Random;

public class SpiceLevel4WordsOneMinute2 extends AppCompatActivity {

    ProgressBar progressBar;

    /**
     * Snapshots of the stored values, read from settings in the save and end-game methods; reading
     * them does not change what gets written.
     */
    int spice4wordsSave, saveHeartLoose;

    /**
     * Names not yet asked, each wrapped in its own one-element list. questions() removes one entry
     * per call, so after each call the size equals spiceArray.length minus questionNumber.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
 //-------------------------------------------------------------------------------------------
// question -----------------------------------------------------------------------------------
 //-------------------------------------------------------------------------------------------
    ImageView questionImage;
    Button answerButton1, answerButton2, answerButton3, answerButton4;
    private String rightAnswer;
    /**
     * questionNumber is the 1-based number of the question on screen and reaches spiceArray.length
     * + 1 once the last one is answered; heartLoose counts misses from 0 up to 3.
     */
    private int questionNumber = 1,  heartLoose = 0;
    /**
     * True during the 750 ms pause after a correct answer, so taps in that window cannot score the
     * same question twice.
     */
    private boolean waitingNextQuestion = false;
    /**
     * Bound to the main looper so the delayed runnables may touch views directly.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Full list of names, never reduced; wrong answers are drawn from it, so they may include
     * names already asked.
     */
    String[] spiceArray;
 //-------------------------------------------------------------------------------------------
// Info -----------------------------------------------------------------------------------
 //-------------------------------------------------------------------------------------------
    SharedPreferences settings, lampScoreSettings;
    /**
     * Best questionNumber recorded for this level, read only in endGameSharedPreferences.
     */
    int thisLevelHighScore;

    TextView levelNumber, lampScore;
    CardView cardLampScore;
    ImageView heart1, heart2, heart3;
 //-------------------------------------------------------------------------------------------
 // Google AdMob -------------------------------------------------------------------------------
 //-------------------------------------------------------------------------------------------
    private AdView mAdView;
    /**
     * Holds a loaded rewarded ad or null; the dialog checks it before showing and clears it after
     * one use.
     */
    private RewardedAd mRewardedAd;
    /**
     * Null until the load callback stores an ad; goToResultActivity shows it only if set.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Built once in loadAds and reused by every later rewarded-ad load, so loadAds must run before
     * loadRewardedAd.
     */
    AdRequest adRequest;
 //-------------------------------------------------------------------------------------------
 // Toolbar Items -------------------------------------------------------------------------------
 //-------------------------------------------------------------------------------------------
    Toolbar toolbar;
 //-------------------------------------------------------------------------------------------
 // Lamp Score -------------------------------------------------------------------------------
 //-------------------------------------------------------------------------------------------
    private int lampScoreInt;
    //-------------------------------------------------------------------------------------------
    // Animation ---------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------
    Animation animation;
    Animation animation2;
    CardView levelImageCardView;
    ConstraintLayout answerButtonsConstraintLayout;
    //-------------------------------------------------------------------------------------------
    // Countdown and time-----------------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------
    TextView secondsText; long secondsLong; CountDownTimer countDownTimer; boolean isFristClick = true;
//-------------------------------------------------------------------------------------------
// MAIN -----------------------------------------------------------------------------------
 //-------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before findViewsById, which looks up every view the later setup
        // steps use.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_words_1minute);
 //------ set Night Mode Off -----------------------------------------------------------------------------
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Runs before any listener or text is set, since all of them use these view fields.
        findViewsById ();
 //-------------------------------------------------------------------------------------------
 // AdMob ---------------------------------------------------------------------------------
 //-------------------------------------------------------------------------------------------
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}});
        // Ads start loading right away; nothing waits for the initialize callback, which is empty.
        loadAds();
 //-------------------------------------------------------------------------------------------
 // Toolbar Items ---------------------------------------------------------------------------------
 //-------------------------------------------------------------------------------------------

        setMenuItems();
//--------------------------------------------------------------------------------------
        settings = getSharedPreferences("ThisAppSpices2.4", MODE_PRIVATE);
        // Read with getInt defaults, so a first launch with empty files still works.
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);
 //-------------------------------------------------------------------------------------------
 // other methods ---------------------------------------------------------------------------------
 //-------------------------------------------------------------------------------------------
        getQuizArray(); // make the array with the answers
        // Needs quizArray and spiceArray from getQuizArray, and the button views, to be ready.
        questions(); // make answers and set the question image
        buttons(); // make buttons functional
        cardViewClicks(); // make cardViews do something

        // With questionNumber still 1 this writes nothing; it only refreshes the snapshot fields.
        saveGameSharedPreferences();

        // Shows the stored lamp total, or 100 if none was ever saved.
        lampScoreCheck(); // see the lamp score in each level
        // Sets the bar to 1 of spiceArray.length for the first question.
        progressBar ();

    }
//-------------------------------------------------------------------------------------------
// timer ---------------------------------------------------------------------------------
//-------------------------------------------------------------------------------------------

    private void countDownTimer(){
        // 60 s total with a tick each second; it is created on the first answer tap, not in
        // onCreate.
        countDownTimer = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long secondsUntilFinishedL) {
                // Integer division turns milliseconds into whole seconds, e.g. 42 750 ms shows as
                // 42.
                secondsText.setText(""+ secondsUntilFinishedL/1000);
                secondsLong = secondsUntilFinishedL;
            } @Override
            public void onFinish() {
                secondsText.setText("0");
                endGameSharedPreferences();
                goToResultActivity();
                // The timer has already finished here; the game end runs the same two calls as the
                // heart and last-question paths.
                countDownTimer.cancel();
            }
        }.start();

    }
//-------------------------------------------------------------------------------------------
// anim ---------------------------------------------------------------------------------
//-------------------------------------------------------------------------------------------

    private void myAnimations() {

        // Slide for the image card and blink for the buttons, both played after a correct answer
        // and cleared when the next question loads.
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);

        levelImageCardView.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);

    }

 //-------------------------------------------------------------------------------------------
 // lampScore -----------------------------------------------------------------------------------
 //-------------------------------------------------------------------------------------------
    private void lampScoreCheck(){
        // 100 is the starting amount when the shared file has no value yet.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(""+lampScoreInt);
    }
    
    /**
     * One lamp per correct answer; the field, the label and the shared file are kept in step, and
     * apply writes the file in the background.
     */
    private void lampScoreAdd(){
        lampScoreInt = lampScoreInt +1;
        lampScore.setText(""+lampScoreInt);
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }
    
 //-------------------------------------------------------------------------------------------
 // Buttons ---------------------------------------------------------------------------------
 //-------------------------------------------------------------------------------------------

    private void buttons() {

        // All four buttons share one handler, which tells them apart by the clicked view.
        answerButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                buttonPushed(v);
            }
        });
        answerButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                buttonPushed(v);
            }
        });
        answerButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                buttonPushed(v);
            }
        });
        answerButton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                buttonPushed(v);
            }
        });

    }

    /**
     * Scores one tap. A correct answer locks input, advances questionNumber and then loads the
     * next question after 750 ms; a wrong one costs a heart and leaves the question in place. When
     * hearts run out or questionNumber passes the last name, the timer stops and after 750 ms the
     * game is saved and the result screen opens. Taps after the game has ended fall through both
     * checks and do nothing.
     */
    public void buttonPushed(View view) {

        // Looks up the clicked view by its id, which gives the same button that was tapped.
        final Button answerBtn = findViewById(view.getId());
        final String answerButtonText = answerBtn.getText().toString();
        // Ignores taps while a correct answer is waiting for the next question to load.
        if (waitingNextQuestion) { return; }

        // The first answer tap, right or wrong, starts the one-minute clock; isFristClick also
        // tells the toolbar back handler whether a timer exists.
        if(isFristClick) {
            countDownTimer();
            isFristClick = false;
        }
        // buttons are colored green or red when clicked -----------------------------------------
        if (questionNumber < spiceArray.length + 1 & heartLoose != 3) {

            if (answerButtonText.equals(rightAnswer)) {
                // questionNumber moves up at once, so the save and the end check below already see
                // the next number.
                waitingNextQuestion = true;
                questionNumber += 1;
                answerBtn.setBackgroundColor(Color.GREEN);
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();
            } else { // wrong answer costs a heart, the same question stays
                answerBtn.setBackgroundColor(Color.RED);
                // Updates the heart icons; on the third miss the check below goes to the end
                // branch.
                heartLoose();
                // The red flash is undone after 500 ms; the button keeps its text and can be
                // tapped again.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                    }
                }, 500);
                // Stores the new heart count, but only once questionNumber is above 1.
                saveGameSharedPreferences();
            }
// loads new question
            if (heartLoose != 3 & questionNumber != spiceArray.length+1) {
                if (answerButtonText.equals(rightAnswer)) {
                    // After 750 ms the green button is reset, input is unlocked and the next
                    // question, counter and bar are shown.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            answerBtn.setBackgroundColor(Color.WHITE);
                            waitingNextQuestion = false;
                            levelNumber.setText("" + questionNumber);
                            questions();
                            progressBar ();
                            levelImageCardView.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }

            }
// goes to resultActivity -------------------------------------------------------------------
            else { // after a time delay gos to result Activity
                // The timer was started by this or an earlier tap, so it exists here; stopping it
                // keeps onFinish from ending the game a second time.
                countDownTimer.cancel();
                // The 750 ms delay lets the green or red color show before the activity closes.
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
     * Closes this screen and opens the result screen with the final question number, hearts lost
     * and total names. questionNumber has already been reduced by endGameSharedPreferences when it
     * exceeded the total.
     */
    private void goToResultActivity(){
        finish();
        Intent myIntent = new Intent(SpiceLevel4WordsOneMinute2.this, Result4WordsOneMinute2.class);
        // After finishing all 30 of 30 names this carries 30, not 31, because the end-game step
        // lowered it first.
        myIntent.putExtra("lastQuestionNumber", questionNumber);
        myIntent.putExtra("heartLooseNumber", heartLoose);
        myIntent.putExtra("levelArrayLength", spiceArray.length);
        SpiceLevel4WordsOneMinute2.this.startActivity(myIntent);
//-------------------------------------------------------------------------------------------------------
// adMob
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
        else { Log.d("TAG", "The interstitial ad wasn't ready yet."); }

    }


    /**
     * Adds one miss and refreshes the icons to match.
     */
    private void heartLoose(){
        heartLoose = heartLoose +1;

        checkHeartLoose();
    }

    /**
     * Each count empties that many hearts from the left; values above 3 change nothing, and
     * buttonPushed stops scoring at 3.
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

 //-------------------------------------------------------------------------------------------
 // arrays for quiz ---------------------------------------------------------------------------------
 //-------------------------------------------------------------------------------------------

    private void getQuizArray() {
 // add the array with the answers of the Questions so as to randomly make a answers for the questions in questions();
        String[] levelArray = getResources().getStringArray(R.array.spice_answers_array_2);
        // spiceArray keeps every name for drawing wrong answers and for the length checks, while
        // quizArray loses one per question.
        spiceArray = levelArray; // keep the full answer list, quizArray is reduced by each call of questions()

        // Each name becomes its own one-element list, which is why questions() strips the brackets
        // from the list's toString.
        for (String aLevelArray : levelArray) {
            ArrayList<String> oneRowArray = new ArrayList<>();
            oneRowArray.add(aLevelArray);
            quizArray.add(oneRowArray);
        }

    }

    /**
     * Picks a random name still in quizArray as the answer and three further distinct names from
     * spiceArray, shows the matching image, puts the four names on the buttons in random order,
     * and then removes the chosen name so it is not asked again. Callers must ensure quizArray is
     * not empty, and spiceArray needs at least four distinct names or the loops below never end.
     */
    private void questions(){
 // gets a random answers and uses them on the 4 answer buttons
        Random random = new Random();
        // nextInt would throw on an empty quizArray; buttonPushed only calls this while
        // questionNumber is at most the total, when one or more names remain.
        int randomInt = random.nextInt(quizArray.size());
 // get random positions for random String
        int randomName1 = random.nextInt(spiceArray.length);
        int randomName2 = random.nextInt(spiceArray.length);
        int randomName3 = random.nextInt(spiceArray.length);
 // be sure no name are the same
        while (String.valueOf(spiceArray[randomName1]).equals( String.valueOf(quizArray.get(randomInt)).replace("[", "").replace("]", "") )){
            randomName1 = random.nextInt(spiceArray.length);
        }
        // Uses | on booleans, so every comparison runs; the loop ends only when the pick differs
        // from both the answer and the first wrong name.
        while (String.valueOf(spiceArray[randomName2]).equals( String.valueOf(quizArray.get(randomInt)).replace("[", "").replace("]", "")) | String.valueOf(spiceArray[randomName2]).equals( String.valueOf(spiceArray[randomName1]))){
            randomName2 = random.nextInt(spiceArray.length);
        }
        while (String.valueOf(spiceArray[randomName3]).equals( String.valueOf(quizArray.get(randomInt)).replace("[", "").replace("]", "")) | String.valueOf(spiceArray[randomName3]).equals( String.valueOf(spiceArray[randomName1])) | String.valueOf(spiceArray[randomName3]).equals( String.valueOf(spiceArray[randomName2])) ){
            randomName3 = random.nextInt(spiceArray.length);
        }
 // the right answer and three wrong ones
        String correctAnswer = String.valueOf(quizArray.get(randomInt)).replace("[", "").replace("]", "");
        String wrongAnswer1 = String.valueOf(spiceArray[randomName1]);
        String wrongAnswer2 = String.valueOf(spiceArray[randomName2]);
        String wrongAnswer3 = String.valueOf(spiceArray[randomName3]);
        rightAnswer = correctAnswer;
 //-------------------------------------------------------------------------------------------
 // images ---------------------------------------------------------------------------------
 //-------------------------------------------------------------------------------------------
// set an image for the corresponding name ----------------------------

        String[] levelArray = getResources().getStringArray(R.array.spice_answers_array_2);

        // Matches the answer by its position in the string array, so each image is tied to an
        // index, not to the text; if no index matches, the previous image stays on screen.
        if (rightAnswer.equals(levelArray[0])) { // dill
            questionImage.setImageResource(R.drawable.spices_dill);
        } else if (rightAnswer.equals(levelArray[1])) { // Fennel
            questionImage.setImageResource(R.drawable.spices_fennel);
        } else if (rightAnswer.equals(levelArray[2])) { // Fenugreek
            questionImage.setImageResource(R.drawable.spices_fenugreek);
        } else if (rightAnswer.equals(levelArray[3])) { // Galangal
            questionImage.setImageResource(R.drawable.spices_galangal);
        } else if (rightAnswer.equals(levelArray[4])) { // Garden cress
            questionImage.setImageResource(R.drawable.spices_garden_cress);
        } else if (rightAnswer.equals(levelArray[5])) { // Ginger
            questionImage.setImageResource(R.drawable.spices_ginger);
        } else if (rightAnswer.equals(levelArray[6])) { // Ginseng
            questionImage.setImageResource(R.drawable.spices_ginseng);
        } else if (rightAnswer.equals(levelArray[7])) { // Gotu kola
            questionImage.setImageResource(R.drawable.spices_gotu_kola);
        } else if (rightAnswer.equals(levelArray[8])) { // Grains of paradise
            questionImage.setImageResource(R.drawable.spices_grains_of_paradise);
        } else if (rightAnswer.equals(levelArray[9])) { // Holy basil
            questionImage.setImageResource(R.drawable.spices_holy_basil);
        } else if (rightAnswer.equals(levelArray[10])) { // Horehound
            questionImage.setImageResource(R.drawable.spices_horehound);
        } else if (rightAnswer.equals(levelArray[11])) { // Horseradish
            questionImage.setImageResource(R.drawable.spices_horseradish);
        } else if (rightAnswer.equals(levelArray[12])) { // Hyssop
            questionImage.setImageResource(R.drawable.spices_hyssop);
        } else if (rightAnswer.equals(levelArray[13])) { // Lavender
            questionImage.setImageResource(R.drawable.spices_lavender);
        } else if (rightAnswer.equals(levelArray[14])) { // Lemon_balm
            questionImage.setImageResource(R.drawable.spices_lemon_balm);
        } else if (rightAnswer.equals(levelArray[15])) { // Lemon_grass
            questionImage.setImageResource(R.drawable.spices_lemon_grass);
        } else if (rightAnswer.equals(levelArray[16])) { // Lemon_verbena
            questionImage.setImageResource(R.drawable.spices_lemon_verbena);
        } else if (rightAnswer.equals(levelArray[17])) { // Liquorice
            questionImage.setImageResource(R.drawable.spices_licorice);
        } else if (rightAnswer.equals(levelArray[18])) { // Lovage
            questionImage.setImageResource(R.drawable.spices_lovage);
        } else if (rightAnswer.equals(levelArray[19])) { // Marjoram
            questionImage.setImageResource(R.drawable.spices_marjoram);
        } else if (rightAnswer.equals(levelArray[20])) { // Mint
            questionImage.setImageResource(R.drawable.spices_mint);
        } else if (rightAnswer.equals(levelArray[21])) { // Nutmeg
            questionImage.setImageResource(R.drawable.spices_nutmeg);
        } else if (rightAnswer.equals(levelArray[22])) { // Oregano
            questionImage.setImageResource(R.drawable.spices_oregano);
        } else if (rightAnswer.equals(levelArray[23])) { // Paprika
            questionImage.setImageResource(R.drawable.spices_paprika);
        } else if (rightAnswer.equals(levelArray[24])) { // Parsley
            questionImage.setImageResource(R.drawable.spices_parsley);
        } else if (rightAnswer.equals(levelArray[25])) { // Peppermint
            questionImage.setImageResource(R.drawable.spices_peppermint);
        } else if (rightAnswer.equals(levelArray[26])) { // Poppy seed
            questionImage.setImageResource(R.drawable.spices_poppy_seed);
        } else if (rightAnswer.equals(levelArray[27])) { // Purslane
            questionImage.setImageResource(R.drawable.spices_purslane);
        } else if (rightAnswer.equals(levelArray[28])) { // Wasabi
            questionImage.setImageResource(R.drawable.spices_wasabi);
        } else if (rightAnswer.equals(levelArray[29])) { // White mustard
            questionImage.setImageResource(R.drawable.spices_white_mustard);
        }

 //-------------------------------------------------- time for the 4 buttons
        List<String> answersList = new ArrayList<>();
        answersList.add(correctAnswer);
        answersList.add(wrongAnswer1);
        answersList.add(wrongAnswer2);
        answersList.add(wrongAnswer3);

        // Shuffles the four names so the right one lands on any button at random.
        Collections.shuffle(answersList); // randomly shuffle the items in the list

        answerButton1.setText(answersList.get(0));
        answerButton2.setText(answersList.get(1));
        answerButton3.setText(answersList.get(2));
        answerButton4.setText(answersList.get(3));

        // Removed only after its name has been read and shown, since randomInt indexes the list as
        // it was before removal.
        quizArray.remove(randomInt);
 //-------------------------------------------------------------------------------------------
// -------- the end--------------------------------------------------------------------------
        }

 //-------------------------------------------------------------------------------------------
 // shared Preferences ---------------------------------------------------------------------------------
 //-------------------------------------------------------------------------------------------

    private void saveGameSharedPreferences(){


        SharedPreferences.Editor editor = settings.edit();
        // These reads only refresh the snapshot fields; the values written below come from the
        // current game.
        spice4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        // Nothing is written on the first question, so a miss there is not stored. From question 2
        // on, the current number and hearts lost are stored on each save call.
        if (questionNumber>1){
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();
        }

    }

    /**
     * Clears the saved game, brings questionNumber back into 1..spiceArray.length, and records it
     * as the high score if it beats the stored one. Called just before goToResultActivity, so the
     * result screen gets the lowered number.
     */
    private void endGameSharedPreferences(){

        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        spice4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        // Clearing these means the next start of the level begins without saved progress.
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);
 // in case you set the questionNumber one number bigger then spiceArray.length then we can fix that
        if (questionNumber>spiceArray.length) {
            questionNumber -= 1;
        }
        // The high score is the question number reached, so losing all hearts on question 5
        // records 5 if the old best was lower.
        if (thisLevelHighScore < questionNumber){
            editor.putInt("levelHighScore", questionNumber);
        }

        editor.apply();

    }

 //-------------------------------------------------------------------------------------------
 // card views scoreLamp -----------------------------------------------------------------------------------
 //-------------------------------------------------------------------------------------------
    
    private void cardViewClicks () {

        // Tapping the lamp score opens the offer to watch an ad for more lamps.
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showCustomDialogLamps();
            }
        });

    }

    /**
     * Offers a rewarded ad; if the user earns the reward, 100 lamps are added and saved to the
     * shared file. Declining or cancelling just closes the dialog.
     */
    private void showCustomDialogLamps() {
        
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.knowledge_lamps);
        dialogBuilder.setMessage(getString(R.string.watch_ads_to_get_100));
        dialogBuilder.setIcon(R.drawable.lamp);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // A null field means no ad has loaded yet or the last one was used, so a toast is
                // shown instead.
                if (mRewardedAd != null) {
                    mRewardedAd.show(SpiceLevel4WordsOneMinute2.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            // Handle the reward.
                            lampScoreInt += 100;
                            // Label and shared file are updated together, just as in lampScoreAdd.
                            lampScore.setText(""+lampScoreInt);
                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();

                        }
                    });
                    // The shown ad is dropped right away so a second tap cannot show it again, and
                    // a new one is requested for next time.
                    mRewardedAd = null;
                    loadRewardedAd();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                }

                // Closes the dialog whether or not an ad was shown.
                dialog.cancel(); }
        });
        dialogBuilder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel(); } });
        AlertDialog myDialog = dialogBuilder.create();
        myDialog.show();
    }

 //-------------------------------------------------------------------------------------------
 // methods basic ---------------------------------------------------------------------------------
 //-------------------------------------------------------------------------------------------

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is paused and resumed with the activity.
        mAdView.resume();
    }

    @Override
    protected void onPause() {
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The timer exists only after the first answer tap, so it may still be null here;
        // cancelling keeps onFinish from running after the screen is gone.
        if (countDownTimer != null) { countDownTimer.cancel(); }
        mAdView.destroy();
        super.onDestroy();
    }
//--------------------------------------------------------------------------------------------------
// ProgressBar ---------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------
    private void progressBar (){
        // Progress is the current question number, so with 30 names the bar is at 1 of 30 on the
        // first question and 30 of 30 on the last.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(spiceArray.length); }
//-------------------------------------------------------------------------------------------
// other methods ---------------------------------------------------------------------------------
//-------------------------------------------------------------------------------------------

    private void findViewsById (){
        // Every later setup step in onCreate uses these fields, so this must run first.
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
//-------------------------------------------------------------------------------------------
// MobAds ---------------------------------------------------------------------------------
//-------------------------------------------------------------------------------------------
    private void loadAds() {

        // The same request object is kept in adRequest and reused for each rewarded-ad load.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // On failure the field is set to null, so goToResultActivity skips showing and only logs.
        InterstitialAd.load(this,getString(R.string.InterstitialAdmob), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd; } @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) { mInterstitialAd = null; } });


        // Needs adRequest, which was built just above.
        loadRewardedAd();

    }

    /**
     * Stores the ad on success, or null on failure so the dialog shows its not-ready toast.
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
//-------------------------------------------------------------------------------------------
// Toolbar Items  --------------------------------------------------------------------------
//-------------------------------------------------------------------------------------------
    private void setMenuItems(){

        // Handles the share and rate menu items; returning false for other ids lets the toolbar
        // deal with them.
        toolbar.setOnMenuItemClickListener(new androidx.appcompat.widget.Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                switch (menuItem.getItemId()){
                    case  R.id.share_us :
                        Intent intent =new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id="+ getPackageName());
                        startActivity(Intent.createChooser(intent,"Share Via"));
                        return true;
                    case R.id.rate_us:
                        try {
                            // Tries the store app first through a market link.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);

                        } catch (ActivityNotFoundException ignored) {
                            // If no app handles the market link, the same page opens through the
                            // web address.
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        }
                        return true;
                }

                return false;
            }
        });
        // Adds the share and rate items to the toolbar.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the screen; the timer is cancelled only if the first tap already created
                // it, since before that it is null.
                onBackPressed();
 // stop the timer if it was started by the first answer
                if (!isFristClick) { countDownTimer.cancel(); }
            }
        });

    }

}
