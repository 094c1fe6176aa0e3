package com.zennovia.fruitsandvegetables.fruit.fruit1.levels;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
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
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class FruitLevel4Words extends AppCompatActivity {
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    // Names answered right in this game. They are saved with levelSave, so a reopened game
    // leaves them out.
    Set<String> answeredNames = new HashSet<>();
    String[] fruitArray;
    private String rightAnswer;
    private int questionNumber = 1;
    private int heartLoose = 0;
    private boolean waitingNextQuestion = false;
    int thisLevelHighScore;
    TextView lampScore;
    SharedPreferences settings;
    SharedPreferences lampScoreSettings;
    private int lampScoreInt;
    Toolbar toolbar;
    TextView levelNumber;
    ProgressBar progressBar;
    int fruit4wordsSave;
    int saveHeartLoose;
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
    Animation animation;
    Animation animation2;
    final Handler handler = new Handler(Looper.getMainLooper());
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    AdRequest adRequest;
    CardView cardLampScore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_words);

        //Disable night mode from all app
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Views must be bound first because the ad, menu, question and score setup below all use
        // them.
        findViewsById();


        // Initialize the Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Ads are requested without waiting for the initialization callback. The interstitial and
        // rewarded references stay null until their loads complete.
        loadAds();

        setMenuItems();

        //GET SHARE PREFS
        settings = getSharedPreferences("ThisAppFruits1", MODE_PRIVATE);

        //SHARE PREF FOR LAMPS FROM ALL APP
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp",MODE_PRIVATE);

        //SEND TO METHOD TO ADD TO ARRAY LIST
        getQuizArray();

        //SEND TO METHOD THAT CREATE THE QUESTIONS
        questions();

        //GET CLICKED BUTTON
        buttons();

        // CALL THE METHOD OF CARD VIEW CLIKCS
        cardViewClicks();

        //CALL METHODS TO SAVE MEMORY
        saveGameSharedPreferences();

        //CALL THE LAMP SCORE TO CHECK
        lampScoreCheck();

        //PROGRESS BAR TO SHOW THE GAME PROGRESS
        progressBar();


    }


    /**
     * Reloads both animations on every right answer. The delayed step in buttonPushed clears them
     * before the next question.
     */
    private void myAnimations() {
        //get animation from resources
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);

        levelImageCardView.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);


    }

    private void lampScoreCheck() {
        // 100 is the starting lamp count when this app-wide key has never been written.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);

    }

    /**
     * Adds one lamp per right answer and persists it in the app-wide preferences shared with other
     * levels.
     */
    private void lampScoreAdd() {
        lampScoreInt++;
        lampScore.setText("" + lampScoreInt);
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();

    }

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
     * Handles a tap on any of the four answer buttons. The button text is compared with
     * rightAnswer, so button order doesn't matter.
     */
    public void buttonPushed(View theView) {
        Button answerBtn = findViewById(theView.getId());
        String buttonText =answerBtn.getText().toString();

        // Ignores taps once three hearts are lost or every question is answered. This blocks extra
        // taps during the 750 ms before the result screen opens. All operands are boolean, so the
        // non-short-circuit & gives the same result here.
        if (!waitingNextQuestion & questionNumber < fruitArray.length + 1 & heartLoose != 3){
            if (buttonText.equals(rightAnswer)){

                //ADD TO QUESTION NUMBER
                questionNumber++;
                answeredNames.add(rightAnswer);
                waitingNextQuestion = true;

                //THE BUTTON GET GREEN AND IT'S MEANING IS RIGHT
                answerBtn.setBackgroundColor(Color.GREEN);

                //Call the save method
                saveGameSharedPreferences();

                //CALL METHOD TO ADD SCORE LAMP
                lampScoreAdd();

                //CALL THE METHOD THAT GENERATE ANIMATION
                myAnimations();


            }else{
                //THE BUTTON GET RED AND IT'S MEANING IS WRONG
                answerBtn.setBackgroundColor(Color.RED);

                // A wrong tap costs a heart but keeps the same question. Only a right answer
                // advances questionNumber.
                heartLoose();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                    }
                }, 500);

                saveGameSharedPreferences();

            }
            // Runs after questionNumber may have been incremented. With 30 names, the right answer
            // on question 30 makes it 31, so the game ends here instead of asking another
            // question.
            if (heartLoose != 3 &questionNumber != fruitArray.length + 1){
                //CHECK IF THE ANSWER IS RIGHT OR WRONG
                if (buttonText.equals(rightAnswer)){
                    // The delay keeps the green button and the animations visible before the next
                    // question replaces the texts and image.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelNumber.setText(""+questionNumber);
                            questions();
                            waitingNextQuestion = false;

                            //PROGRESS BAR ADD VALUE AFTER RIGHT ANSWER
                            progressBar();

                            levelImageCardView.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);



                }

            }else {
                //IF THE QUESTIONS END OR HEART LOOSE =3 END GAME
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Must run before goToResultActivity, because it may lower questionNumber,
                        // and the lowered value is what the result screen receives.
                        endGameSharedPreferences();

                        //send to result activity
                        goToResultActivity();
                    }
                }, 750);
            }


        }



    }

    /**
     * The extras carry the final question number, hearts lost and level size for the result screen
     * to score the game.
     */
    private void goToResultActivity() {

        //CLOSE THIS ACTIVITY
        finish();

        //OPEN THE RESULT ACTIVITY
        Intent resultIntent = new Intent(this, ResultActivity4Words.class);

        //SENT THE QUESTION NUMBER VALUE
        resultIntent.putExtra("lastQuestionNumber", questionNumber);

        //SENT THE HEART LOOSE VALUE
        resultIntent.putExtra("heartLooseNumber",heartLoose);

        //SENT THE QUESTION'S ARRAY LENGTH
        resultIntent.putExtra("levelArrayLength",fruitArray.length);

        startActivity(resultIntent);

        //SHOW THE INTERSTITIAL AD
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");

        }

    }
    private void heartLoose(){
        heartLoose++;
        checkHeartLoose();
    }

    /**
     * Greys out as many hearts as have been lost. A value of 0 leaves all three full, and values
     * above 3 change nothing.
     */
    private void checkHeartLoose() {
        if (heartLoose == 1){
            heart1.setImageResource(R.drawable.heart0);
        } else if (heartLoose==2) {
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
        } else if (heartLoose==3) {
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
            heart3.setImageResource(R.drawable.heart0);
        }
    }

    /**
     * Wraps each name in its own list. questions() relies on that one-element shape when it strips
     * the brackets.
     */
    private void getQuizArray(){
        //This array for the word level
        fruitArray = getResources().getStringArray(R.array.fruit_answers_array_1);

        for (String f : fruitArray) {

            ArrayList<String> quiz = new ArrayList<>();
            quiz.add(f);
            quizArray.add(quiz);
        }




        // A game in progress goes on without the names that it has answered already.
        if (settings.getInt("levelSave", 0) > 1) {
            answeredNames.addAll(settings.getStringSet("levelSaveAnswered", new HashSet<String>()));
            for (int i = quizArray.size() - 1; i >= 0; i--) {
                if (answeredNames.contains(quizArray.get(i).get(0))) {
                    quizArray.remove(i);
                }
            }
        }
    }

    /**
     * Builds one round: picks a not-yet-asked fruit at random, draws three other names from the
     * full list, sets the matching image and shuffles the four names onto the buttons. Each call
     * removes one entry from quizArray, so it can be called at most fruitArray.length times before
     * nextInt(0) would throw.
     */
    private void questions(){
        //Random Class
        Random random = new Random();

        //GENERATE ONE INDEX FROM QUIZ ARRAY (GENERATE A QUESTION)
        int randomQuiz = random.nextInt(quizArray.size());

        //GENERATE ONE INDEX FROM FRUIT ARRAY (GENERATE A WRONG ANSWER)
        int randomAnswer = random.nextInt(fruitArray.length);

        //GENERATE ONE INDEX FROM FRUIT ARRAY (GENERATE A WRONG ANSWER)
        int wrongAnswer1 = random.nextInt(fruitArray.length);

        //GENERATE ONE INDEX FROM FRUIT ARRAY (GENERATE A WRONG ANSWER)
        int wrongAnswer2 = random.nextInt(fruitArray.length);

        //Replace the random index until it no longer points to the right answer
        // in the fruitArray
        while (String.valueOf(fruitArray[randomAnswer]).
                equals(String.valueOf(quizArray.get(randomQuiz)).
                        replace("[", "").replace("]", ""))) {
            // Each quizArray entry is a one-element list, so String.valueOf gives "[Lime]" and
            // stripping the brackets gives "Lime". This loop redraws until the first extra name
            // differs from the asked fruit.
            randomAnswer = random.nextInt(fruitArray.length);
        }
        // the wrong answers must differ from the right answer and from each other
        while (String.valueOf(fruitArray[wrongAnswer1]).equals(String.valueOf(quizArray.get(randomQuiz)).
                replace("[", "").replace("]", ""))
                | String.valueOf(fruitArray[wrongAnswer1]).equals(String.valueOf(fruitArray[randomAnswer]))) {
            // Redraws until the second extra name differs from both the asked fruit and the first
            // extra name. These loops only end if fruitArray holds at least four distinct names.
            wrongAnswer1 = random.nextInt(fruitArray.length);

        }
        while (String.valueOf(fruitArray[wrongAnswer2]).equals(String.valueOf(quizArray.get(randomQuiz)).
                replace("[", "").replace("]", ""))
                | String.valueOf(fruitArray[wrongAnswer2]).equals(String.valueOf(fruitArray[randomAnswer]))|
                String.valueOf(fruitArray[wrongAnswer2]).equals(String.valueOf(fruitArray[wrongAnswer1]))) {
            // Redraws until the third extra name differs from the asked fruit and both other extra
            // names, so the four buttons always show four different names.
            wrongAnswer2 = random.nextInt(fruitArray.length);

        }
        //After that call the Name of the questions and the answers
        String questions = String.
                valueOf(quizArray.get(randomQuiz)).
                replace("[", "").
                replace("]", "");

        String rightAnswerButton1 = String.valueOf(fruitArray[randomAnswer]);

        String wrongAnswerButton2 = String.valueOf(fruitArray[wrongAnswer1]);

        String wrongAnswerButton3 = String.valueOf(fruitArray[wrongAnswer2]);
        
        // The correct answer is always the asked fruit itself. The three names drawn above are all
        // distractors.
        rightAnswer=questions;
        
        // This local array shadows the field and is read again from the same resource. The chain
        // below maps positions 0 to 29 to drawables, so the resource order must match it. A name
        // past position 29 leaves the previous image on screen.
        String[] fruitArray = getResources().getStringArray(R.array.fruit_answers_array_1);

        //SET THE IMAGE
        if(rightAnswer.equals(fruitArray[0])){
            questionImage.setImageResource(R.drawable.fruit_mangosteen);
        }
        else if(rightAnswer.equals(fruitArray[1])){
            questionImage.setImageResource(R.drawable.fruit_lime);
        }
        else if(rightAnswer.equals(fruitArray[2])){
            questionImage.setImageResource(R.drawable.fruit_tamarillo);
        }
        else if(rightAnswer.equals(fruitArray[3])){
            questionImage.setImageResource(R.drawable.fruit_apple);
        }
        else if(rightAnswer.equals(fruitArray[4])){
            questionImage.setImageResource(R.drawable.fruit_fig);
        }
        else if(rightAnswer.equals(fruitArray[5])){
            questionImage.setImageResource(R.drawable.fruit_loganberry);
        }
        else if(rightAnswer.equals(fruitArray[6])){
            questionImage.setImageResource(R.drawable.fruit_blackcurrant);
        }
        else if(rightAnswer.equals(fruitArray[7])){
            questionImage.setImageResource(R.drawable.fruit_rambutan);
        }
        else if(rightAnswer.equals(fruitArray[8])){
            questionImage.setImageResource(R.drawable.fruit_jackfruit);
        }
        else if(rightAnswer.equals(fruitArray[9])){
            questionImage.setImageResource(R.drawable.fruit_pomelo);
        }
        else if(rightAnswer.equals(fruitArray[10])){
            questionImage.setImageResource(R.drawable.fruit_pear);
        }
        else if(rightAnswer.equals(fruitArray[11])){
            questionImage.setImageResource(R.drawable.fruit_plum);
        }
        else if(rightAnswer.equals(fruitArray[12])){
            questionImage.setImageResource(R.drawable.fruit_gooseberry);
        }
        else if(rightAnswer.equals(fruitArray[13])){
            questionImage.setImageResource(R.drawable.fruit_goji_berry);
        }
        else if(rightAnswer.equals(fruitArray[14])){
            questionImage.setImageResource(R.drawable.fruit_grapefruit);
        }
        else if(rightAnswer.equals(fruitArray[15])){
            questionImage.setImageResource(R.drawable.fruit_fingered_citron);
        }
        else if(rightAnswer.equals(fruitArray[16])){
            questionImage.setImageResource(R.drawable.fruit_mango);
        }
        else if(rightAnswer.equals(fruitArray[17])){
            questionImage.setImageResource(R.drawable.fruit_strawberry);
        }
        else if(rightAnswer.equals(fruitArray[18])){
            questionImage.setImageResource(R.drawable.fruit_naranjilla);
        }
        else if(rightAnswer.equals(fruitArray[19])){
            questionImage.setImageResource(R.drawable.fruit_longan);
        }
        else if(rightAnswer.equals(fruitArray[20])){
            questionImage.setImageResource(R.drawable.fruit_loquat);
        }
        else if(rightAnswer.equals(fruitArray[21])){
            questionImage.setImageResource(R.drawable.fruit_lychee);
        }
        else if(rightAnswer.equals(fruitArray[22])){
            questionImage.setImageResource(R.drawable.fruit_watermelon);
        }
        else if(rightAnswer.equals(fruitArray[23])){
            questionImage.setImageResource(R.drawable.fruit_olive);
        }
        else if(rightAnswer.equals(fruitArray[24])){
            questionImage.setImageResource(R.drawable.fruit_jostaberry);
        }
        else if(rightAnswer.equals(fruitArray[25])){
            questionImage.setImageResource(R.drawable.fruit_juniper_berry);
        }
        else if(rightAnswer.equals(fruitArray[26])){
            questionImage.setImageResource(R.drawable.fruit_banana);
        }
        else if(rightAnswer.equals(fruitArray[27])){
            questionImage.setImageResource(R.drawable.fruit_salak);
        }
        else if(rightAnswer.equals(fruitArray[28])){
            questionImage.setImageResource(R.drawable.fruit_cranberry);
        }
        else if(rightAnswer.equals(fruitArray[29])){
            questionImage.setImageResource(R.drawable.fruit_miracle_fruit);
        }


        //Create an ArrayList to hold the answers
        ArrayList<String> answersArray = new ArrayList<>();

        //Add the 4 answers
        answersArray.add(questions);
        answersArray.add(rightAnswerButton1);
        answersArray.add(wrongAnswerButton2);
        answersArray.add(wrongAnswerButton3);

        // SHUFFLE THE ITEMS OF THE ARRAY LIST AND THEN PUT EACH ITEM IN THE BUTTON
        Collections.shuffle(answersArray);
        answerButton1.setText(answersArray.get(0));
        answerButton2.setText(answersArray.get(1));
        answerButton3.setText(answersArray.get(2));
        answerButton4.setText(answersArray.get(3));


        //THE QUESTIONS ARE NOT REPEAT AGAIN
        quizArray.remove(randomQuiz);

    }


    //METHODS FOR SAVING THE MEMORY
    private void saveGameSharedPreferences(){
//GET DATA FROM SHARED PREFERENCES
        SharedPreferences.Editor editor = settings.edit();

        // Nothing is written while still on question 1, so a heart lost on the first question is
        // not kept. The two reads after the write fill the fields that onResume uses to restore a
        // saved game.
        if (questionNumber>1){
            editor.putInt("levelSave",questionNumber);
            editor.putInt("saveHeartLoose",heartLoose);
            editor.putStringSet("levelSaveAnswered", answeredNames);

            editor.apply();
        }
        fruit4wordsSave = settings.getInt("levelSave",0);
        saveHeartLoose = settings.getInt("saveHeartLoose",0);

    }

    /**
     * Clears the saved progress so the next start begins fresh, and keeps the best question number
     * reached as the level high score.
     */
    private void endGameSharedPreferences() {
        //GET DATA FROM SHARED PREFERENCES

        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore",0);
        fruit4wordsSave = settings.getInt("levelSave",0);
        saveHeartLoose = settings.getInt("saveHeartLoose",0);
        editor.putInt("levelSave",0);
        editor.putInt("saveHeartLoose",0);

        //CHECK QUESTION NUMBER TO ADJUST THE COUNT CORRECT BECAUSE IT PASSED THE ARRAY LENGTH
        if (questionNumber>fruitArray.length){
            // After all questions are answered, questionNumber is one past the end, for example 31
            // for 30 names. It is brought back to 30 so the high score and the result screen show
            // the number of questions.
            questionNumber--;
        }
        if (thisLevelHighScore<questionNumber){
            editor.putInt("levelHighScore",questionNumber);

        }

        editor.apply();



    }

    private void cardViewClicks(){

        //OPEN THE DIALOG FOR LAMPS
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialogLamps();

            }
        });



    }

    private void showCustomDialogLamps() {

        AlertDialog.Builder builder = new AlertDialog.Builder(FruitLevel4Words.this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);

        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                //CHECK IF THE  AD WAS READY

                if (mRewardedAd != null) {
                    mRewardedAd.show(FruitLevel4Words.this,
                            new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

                                    // Each earned reward adds 100 lamps to the shared app-wide
                                    // count.
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText("" + lampScoreInt);
                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();

                                }
                            });
                    mRewardedAd = null;
                    loadRewardedAd();
                } else {
                    Toast.makeText(getApplicationContext(),
                 R.string.the_rewarded_ad_was_not_ready_yet,
                                    Toast.LENGTH_SHORT).show();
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
        builder.create().show();
    }
    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();

        // Restores the position from the save read in saveGameSharedPreferences. Values 0 and 1
        // mean no saved progress. getQuizArray has already left the answered fruits out of
        // quizArray.
        if (fruit4wordsSave>1){
            questionNumber=fruit4wordsSave;
            heartLoose=saveHeartLoose;
            checkHeartLoose();//Check the heart that loses or not
            levelNumber.setText(""+questionNumber);
        }
        //PROGRESS BAR SHOW SAVE GAME
        progressBar();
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
    }

    /**
     * Progress is the current question number, so the bar starts at 1 of fruitArray.length rather
     * than empty.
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
    }

    private void loadAds() {
        // Set the ad request object with a ad request builder.
        adRequest = new AdRequest.Builder().build();

        //LOAD AD FOR THE BANNER
        mAdView.loadAd(adRequest);

        //LOAD THE INTERSTITIAL AD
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
                        mInterstitialAd = null;

                    }
                });

        loadRewardedAd();

    }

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

    private void setMenuItems() { //Set The Items Of Menu
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                //Handle menu item
                switch (item.getItemId()) {
                    //Rate us
                    case R.id.rate_us:
                        //GET TO THIS APP IN GOOGLE PLAY
                        try {
                            // Tries the store app first. ActivityNotFoundException means no
                            // handler for market URIs, so the web page is opened instead.
                            Uri uri2 = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket1 = new Intent(Intent.ACTION_VIEW, uri2);
                            goToMarket1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket1);
                        } catch (ActivityNotFoundException ex) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        }
                        return true;
                    case R.id.share_us:
                        //SHARE THIS APP WITH PLAY STORE LINK
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));

                        return true;
                    default:
                        return false;
                }

            }
        });
        // The click listener is set before inflating, and the inflated items use it when tapped.
        toolbar.inflateMenu(R.menu.menu_main);

        //called back button on the toolbar (4 words)
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }
}
