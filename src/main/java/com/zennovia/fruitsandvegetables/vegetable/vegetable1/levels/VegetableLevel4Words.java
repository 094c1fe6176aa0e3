/*
 * Runs one level of a picture quiz: each round shows a vegetable image and four name buttons, one
 * naming the pictured vegetable and three others drawn from the same resource array. onCreate
 * loads the names into quizArray, draws the first question and reads any saved progress, and
 * onResume then restores the question number and lost hearts from preferences. Each tap goes
 * through buttonPushed, which scores it and saves progress, then after a short Handler delay
 * either draws the next question or ends the game and opens Result4Words. The fields
 * questionNumber, heartLoose, quizArray and answeredNames hold the shared game state, while a lamp
 * score lives in a separate preference file next to banner, interstitial and rewarded ads.
 */
package com.zennovia.fruitsandvegetables.vegetable.vegetable1.levels;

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

public class VegetableLevel4Words extends AppCompatActivity {

    AdRequest adRequest;
    Toolbar toolbar;
    Animation animation;
    Animation animation2;
    SharedPreferences lampScoreSettings;
    SharedPreferences settings;
    TextView lampScore;
    /**
     * In-memory copy of the lamp score; lampScoreCheck fills it, and lampScoreAdd and the reward
     * callback raise it and write it back.
     */
    private int lampScoreInt;
    CardView cardLampScore;
    CardView levelImageCardView;
    ConstraintLayout answerButtonsConstraintLayout;
    ImageView heart1;
    ImageView heart2;
    ImageView heart3;
    ImageView questionImage;
    Button answerButton1;
    Button answerButton2;
    Button answerButton3;
    Button answerButton4;
    /**
     * Name on the correct button for the current question, set by questions() and compared against
     * the tapped button's text in buttonPushed.
     */
    private String rightAnswer;
    ProgressBar progressBar;
    TextView levelNumber;
    /**
     * 1-based number of the question being shown; after the last right answer it reaches
     * vegetableArray.length + 1, which is why the end checks compare with length + 1.
     */
    private int questionNumber = 1;
    /**
     * Hearts lost so far, from 0 to 3; reaching 3 ends the game.
     */
    private int heartLoose = 0;
    /**
     * Saved question number read back from preferences; onResume restores from it only when it is
     * above 1.
     */
    int vegetable4wordsSave;
    /**
     * Saved lost-heart count, read at the same points as vegetable4wordsSave.
     */
    int saveHeartLoose;
    /**
     * Best question number stored for this level, read when the game ends.
     */
    int thisLevelHighScore;

    // Vegetable array for question + answers
    String[] vegetableArray;

    // List of vegetable names still to be asked
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    // Names answered right in this game. They are saved with levelSave, so a reopened game
    // leaves them out.
    Set<String> answeredNames = new HashSet<>();

    //Admob
    private AdView mAdView;
    /**
     * Stays null until a load completes or after a failed load; goToResultActivity checks it
     * before showing.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Null until a load completes, and set back to null as soon as an ad is shown.
     */
    private RewardedAd mRewardedAd;

    //Delay ...
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True between a right answer and the delayed next question, so taps during that 750 ms gap
     * are ignored.
     */
    private boolean waitingNextQuestion = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_words);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Views are looked up first because loadAds uses the banner view and the later calls set
        // text and images.
        findViewsById();

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadAds();
        setMenuItems();
        // getQuizArray reads the saved answered names from this file, so it must be assigned
        // before that call.
        settings = getSharedPreferences("ThisAppVegetables1", MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);
        getQuizArray();
        questions();
        buttons();
        cardViewClicks();
        // With questionNumber still 1 nothing is written here; the call only reads the saved
        // question number and hearts into fields that onResume then restores.
        saveGameSharedPreferences();
        lampScoreCheck();
        // Runs after getQuizArray because the bar's maximum is the length of vegetableArray.
        progressBar();
    }

    /**
     * Played after each right answer: a slide on the image card and a blink on the answer buttons;
     * the delayed next-question runnable clears both.
     */
    private void myAnimations(){
        animation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.blink_animation);

        levelImageCardView.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck() {
        // A device with no stored score starts at 100 lamps.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);

        lampScore.setText(lampScoreInt+"");
    }

    private void lampScoreAdd() {
        // Adds one lamp per right answer and stores it at once with apply, so the score is kept
        // even if the level is left midway.
        lampScoreInt++;

        lampScore.setText(lampScoreInt+"");

        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    /**
     * All four buttons share buttonPushed, which tells them apart only by the text they show.
     */
    private void buttons() {

        answerButton1. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
        answerButton2. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
        answerButton3. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
        answerButton4. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });

    }

    public void buttonPushed(View view){

        // Looks the tapped button up by its own id, which gives back the clicked view so its
        // colour can be changed.
        Button answerBtn = findViewById(view.getId());
        String answerText = answerBtn.getText().toString();

        // Taps are ignored once all questions are answered or all three hearts are lost, and
        // while the next question is pending.
        final boolean questionsRemain = questionNumber < vegetableArray.length + 1;
        // With 30 names, questionsRemain holds for questionNumber 1 through 30, and heartsRemain
        // for 0 to 2 lost hearts.
        final boolean heartsRemain = heartLoose != 3;

        // The single & evaluates every operand. None has side effects, so the result equals &&.
        if (questionsRemain & heartsRemain & !waitingNextQuestion){

            // A right answer advances the question and blocks further taps until the delayed
            // runnable below clears waitingNextQuestion.
            if (answerText.equals(rightAnswer)){
                questionNumber++;
                answeredNames.add(rightAnswer);
                waitingNextQuestion = true;
                answerBtn.setBackgroundColor(Color.GREEN);

                // questionNumber is now above 1, so this call writes the new number, the hearts
                // and the answered names together.
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();
            }else {
                // A wrong answer costs a heart but keeps the same question; waitingNextQuestion
                // stays false, so the player may try another button right after the red flash.
                answerBtn.setBackgroundColor(Color.RED);
                heartLoose();

                // Only the button colour is reset after 500 ms; the question and its four answers
                // are not redrawn.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                    }
                }, 500);
                saveGameSharedPreferences();
            }

            // Checked again after the tap changed the counters. Example with 30 names: a right
            // answer on question 30 raises questionNumber to 31, equal to length + 1, so the game
            // ends; a third wrong answer sets heartLoose to 3 and also ends it.
            final boolean heartsRemainAfterTap = heartLoose != 3;
            final boolean questionsRemainAfterTap = questionNumber != vegetableArray.length + 1;
            if (heartsRemainAfterTap & questionsRemainAfterTap){

                // Only a right answer schedules a new question; a wrong answer with hearts left
                // needs no further step.
                if (answerText.equals(rightAnswer)){
                    // The 750 ms wait lets the green highlight and animations show before the
                    // buttons get new text; levelNumber then shows the already incremented
                    // questionNumber.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelNumber.setText(questionNumber+"");
                            questions();
                            waitingNextQuestion = false;
                            progressBar();
                            levelImageCardView.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();

                        }
                    }, 750);

                }


            }else {
                // Reached both when hearts run out and when the last question is answered; the
                // high score is stored before the result screen opens.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        endGameSharedPreferences();
                        goToResultActivity();
                    }
                }, 750);
            }

        }

    }

    /**
     * Finishes this level and starts Result4Words, passing the final question number, the lost
     * hearts and the array length as extras; the interstitial is shown only if a load has
     * completed.
     */
    private void goToResultActivity (){
        finish();
        Intent intent = new Intent(VegetableLevel4Words.this, Result4Words.class);
        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength", vegetableArray.length);
        startActivity(intent);

        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Counts the lost heart and redraws all hearts from the new count.
     */
    private void heartLoose(){
        heartLoose ++;

        checkHeartLoose();
    }

    /**
     * Redraws the hearts from the count alone, emptying the first heartLoose of them; because each
     * branch sets every lost heart, onResume can use it to restore a saved count. A count of 0
     * changes no image.
     */
    private void checkHeartLoose() {

        if (heartLoose ==1){
            heart1.setImageResource(R.drawable.heart0);
        }else if (heartLoose ==2){
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
        }else if (heartLoose==3){
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
            heart3.setImageResource(R.drawable.heart0);
        }
    }

    /**
     * Wraps each name in a one-element list; questions() turns such a list back into its name
     * through its string form, where a list holding X prints as [X] and the brackets are stripped.
     */
    private void getQuizArray() {

        // Access vegetableArray
        vegetableArray = getResources().getStringArray(R.array.vegetable_answers_array_1);

        for (String vegetableName : vegetableArray) {

            // Create a temporary list to host the vegetable name
            ArrayList<String> tmpArray = new ArrayList<>();

            tmpArray.add(vegetableName);

            // Adding newly created list entry to quizArray
            quizArray.add(tmpArray);
        }
        // A game in progress goes on without the names that it has answered already.
        if (settings.getInt("levelSave", 0) > 1) {
            answeredNames.addAll(settings.getStringSet("levelSaveAnswered", new HashSet<String>()));
            // Walks backwards so removing an entry does not shift the indices still to be visited.
            for (int i = quizArray.size() - 1; i >= 0; i--) {
                if (answeredNames.contains(quizArray.get(i).get(0))) {
                    quizArray.remove(i);
                }
            }
        }
    }

    /**
     * Draws the next question: the right answer comes from the names not yet asked, while the
     * three wrong answers come from the whole vegetableArray, so an already answered name can
     * appear as a wrong choice. random.nextInt needs quizArray to hold at least one name, and the
     * redraw loops below need at least four different names in vegetableArray to finish.
     */
    private void questions() {

        Random random = new Random();
        int randomVegetableAnswer1 = random.nextInt(quizArray.size());
        int randomVegetableAnswer2 = random.nextInt(vegetableArray.length);
        int randomVegetableAnswer3 = random.nextInt(vegetableArray.length);
        int randomVegetableAnswer4 = random.nextInt(vegetableArray.length);

        // Make sure the wrong answers differ from the right answer and from each other
        while (String.valueOf(vegetableArray[randomVegetableAnswer2]).equals(String.valueOf(quizArray.get(randomVegetableAnswer1)).replace("[", "").replace("]", ""))) {
            randomVegetableAnswer2 = random.nextInt(vegetableArray.length);
        }

        // The single | evaluates both comparisons; neither has side effects, so it acts like ||.
        while ((String.valueOf(vegetableArray[randomVegetableAnswer3]).equals(String.valueOf(quizArray.get(randomVegetableAnswer1)).replace("[", "").replace("]", "")))
                | (String.valueOf(vegetableArray[randomVegetableAnswer3]).equals(String.valueOf(vegetableArray[randomVegetableAnswer2])))) {
            randomVegetableAnswer3 = random.nextInt(vegetableArray.length);
        }

        while (String.valueOf(vegetableArray[randomVegetableAnswer4]).equals(String.valueOf(quizArray.get(randomVegetableAnswer1)).replace("[", "").replace("]", ""))
                | (String.valueOf(vegetableArray[randomVegetableAnswer4]).equals(String.valueOf(vegetableArray[randomVegetableAnswer2])))
                | (String.valueOf(vegetableArray[randomVegetableAnswer4]).equals(String.valueOf(vegetableArray[randomVegetableAnswer3])))) {
            randomVegetableAnswer4 = random.nextInt(vegetableArray.length);
        }

        // String.valueOf of the one-element list gives the name in square brackets; the two
        // replace calls strip them, giving the same text as the entries in vegetableArray.
        String vegetableAnswer1 = String.valueOf(quizArray.get(randomVegetableAnswer1)).replace("[", "").replace("]", "");
        String vegetableAnswer2 = String.valueOf(vegetableArray[randomVegetableAnswer2]);
        String vegetableAnswer3 = String.valueOf(vegetableArray[randomVegetableAnswer3]);
        String vegetableAnswer4 = String.valueOf(vegetableArray[randomVegetableAnswer4]);
        rightAnswer = vegetableAnswer1;

        // The image is picked by the answer's position in the resource array, not by its index in
        // quizArray, which shrinks as questions are removed. Example: an answer equal to entry 12
        // shows the leek drawable. A name matching none of entries 0 to 29 leaves the previous
        // image in place.
        String[] vegetableArrayXML = getResources().getStringArray(R.array.vegetable_answers_array_1);

        if (rightAnswer.equals(vegetableArrayXML[0])){
            questionImage.setImageResource(R.drawable.vegetable_wax_gourd);

        }else if (rightAnswer.equals(vegetableArrayXML[1])){
            questionImage.setImageResource(R.drawable.vegetable_brussels_sprout);

        }else if (rightAnswer.equals(vegetableArrayXML[2])){
            questionImage.setImageResource(R.drawable.vegetable_topinambur);

        }else if (rightAnswer.equals(vegetableArrayXML[3])){
            questionImage.setImageResource(R.drawable.vegetable_shallot);

        }else if (rightAnswer.equals(vegetableArrayXML[4])){
            questionImage.setImageResource(R.drawable.vegetable_butternut_squash);

        }else if (rightAnswer.equals(vegetableArrayXML[5])){
            questionImage.setImageResource(R.drawable.vegetable_banana_squash);

        }else if (rightAnswer.equals(vegetableArrayXML[6])){
            questionImage.setImageResource(R.drawable.vegetable_kale);

        }else if (rightAnswer.equals(vegetableArrayXML[7])){
            questionImage.setImageResource(R.drawable.vegetable_radish);

        }else if (rightAnswer.equals(vegetableArrayXML[8])){
            questionImage.setImageResource(R.drawable.vegetable_endive);

        }else if (rightAnswer.equals(vegetableArrayXML[9])){
            questionImage.setImageResource(R.drawable.vegetable_loofah);

        }else if (rightAnswer.equals(vegetableArrayXML[10])){
            questionImage.setImageResource(R.drawable.vegetable_tomatillo);

        }else if (rightAnswer.equals(vegetableArrayXML[11])){
            questionImage.setImageResource(R.drawable.vegetable_yam);

        }else if (rightAnswer.equals(vegetableArrayXML[12])){
            questionImage.setImageResource(R.drawable.vegetable_leek);

        }else if (rightAnswer.equals(vegetableArrayXML[13])){
            questionImage.setImageResource(R.drawable.vegetable_chayote);

        }else if (rightAnswer.equals(vegetableArrayXML[14])){
            questionImage.setImageResource(R.drawable.vegetable_turnip);

        }else if (rightAnswer.equals(vegetableArrayXML[15])){
            questionImage.setImageResource(R.drawable.vegetable_taro);

        }else if (rightAnswer.equals(vegetableArrayXML[16])){
            questionImage.setImageResource(R.drawable.vegetable_ginger);

        }else if (rightAnswer.equals(vegetableArrayXML[17])){
            questionImage.setImageResource(R.drawable.vegetable_onion);

        }else if (rightAnswer.equals(vegetableArrayXML[18])){
            questionImage.setImageResource(R.drawable.vegetable_potato);

        }else if (rightAnswer.equals(vegetableArrayXML[19])){
            questionImage.setImageResource(R.drawable.vegetable_savoy_cabbage);

        }else if (rightAnswer.equals(vegetableArrayXML[20])){
            questionImage.setImageResource(R.drawable.vegetable_garlic);

        }else if (rightAnswer.equals(vegetableArrayXML[21])){
            questionImage.setImageResource(R.drawable.vegetable_artichoke);

        }else if (rightAnswer.equals(vegetableArrayXML[22])){
            questionImage.setImageResource(R.drawable.vegetable_jalapeno);

        }else if (rightAnswer.equals(vegetableArrayXML[23])){
            questionImage.setImageResource(R.drawable.vegetable_carrot);

        }else if (rightAnswer.equals(vegetableArrayXML[24])){
            questionImage.setImageResource(R.drawable.vegetable_spaghetti_squash);

        }else if (rightAnswer.equals(vegetableArrayXML[25])){
            questionImage.setImageResource(R.drawable.vegetable_jicama);

        }else if (rightAnswer.equals(vegetableArrayXML[26])){
            questionImage.setImageResource(R.drawable.vegetable_pumpkin);

        }else if (rightAnswer.equals(vegetableArrayXML[27])){
            questionImage.setImageResource(R.drawable.vegetable_beetroot);

        }else if (rightAnswer.equals(vegetableArrayXML[28])){
            questionImage.setImageResource(R.drawable.vegetable_daikon);

        }else if(rightAnswer.equals(vegetableArrayXML[29])){
            questionImage.setImageResource(R.drawable.vegetable_cassava);
        }

        // Below creates a temporary list for the answers, shuffles them, and then assigns them to the buttons
        ArrayList<String> tmpAns = new ArrayList<>();
        // The right answer is added first; the shuffle then moves it so its button varies from
        // round to round.
        tmpAns.add(vegetableAnswer1);
        tmpAns.add(vegetableAnswer2);
        tmpAns.add(vegetableAnswer3);
        tmpAns.add(vegetableAnswer4);

        // Shuffle answers
        Collections.shuffle(tmpAns);

        // Assign the four vegetable names to the four buttons
        answerButton1.setText(tmpAns.get(0));
        answerButton2.setText(tmpAns.get(1));
        answerButton3.setText(tmpAns.get(2));
        answerButton4.setText(tmpAns.get(3));

        // Remove the question from the quiz
        quizArray.remove(randomVegetableAnswer1);

    }

    /**
     * The stored values are read into fields after anything is written, so onResume restores the
     * progress just saved, or from onCreate the previous session's.
     */
    private void saveGameSharedPreferences() {
        // Nothing is written while questionNumber is 1, so opening a level, or answering question
        // 1 wrongly, leaves an earlier saved game as it was.
        SharedPreferences.Editor editor = settings.edit();

        if (questionNumber > 1){
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.putStringSet("levelSaveAnswered", answeredNames);

            editor.apply();
        }
        vegetable4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
    }

    /**
     * Clears the saved game so the next session starts at question 1, then stores questionNumber
     * as the level high score if it beats the stored one.
     */
    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();

        // The stored values are read before the editor's writes are applied, so these fields hold
        // the old saved values.
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        vegetable4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // After the last right answer questionNumber is length + 1; stepping it back makes a full
        // clear score exactly the array length, e.g. 31 becomes 30. goToResultActivity runs after
        // this, so it passes the stepped-back value too.
        if (questionNumber > vegetableArray.length){
            questionNumber--;
        }

        if (thisLevelHighScore < questionNumber){
            editor.putInt("levelHighScore", questionNumber);
        }

        editor.apply();
    }

    /**
     * Tapping the lamp score card offers a rewarded ad for more lamps.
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
     * Builds a cancelable Yes/No dialog; only Yes can lead to an ad.
     */
    private void showCustomDialogLamps() {
        //Show custom dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(VegetableLevel4Words.this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);

        //start poss button
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Shows the rewarded ad if one has loaded; the 100 lamps are added and stored only
                // when the SDK reports the reward as earned.
                if (mRewardedAd != null) {
                    mRewardedAd.show(VegetableLevel4Words.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {

                            lampScoreInt = lampScoreInt + 100;

                            lampScore.setText(lampScoreInt+"");

                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                    // The shown ad is dropped and a new load starts right away; until that load
                    // completes, Yes shows the not-ready toast.
                    mRewardedAd = null;
                    loadRewardedAd();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                }
                // The dialog closes whether or not an ad could be shown.
                dialogInterface.cancel();
            }
        });
        //end poss button

        //start negative button
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        //end negative button

        AlertDialog alertDialog = builder.create();
        alertDialog.show(); //show dialog
    }

    /**
     * Runs after onCreate and after every return to the activity. When the saved question number
     * is above 1 it replaces the in-memory counters with the saved ones, so a reopened game goes
     * on at its question with its lost hearts; since each save refreshes these fields, within one
     * session it restores the values just saved.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();

        if (vegetable4wordsSave > 1){

            questionNumber = vegetable4wordsSave;
            heartLoose = saveHeartLoose;

            checkHeartLoose();
            levelNumber.setText(questionNumber+"");
        }

        // Called on every resume so the bar follows a restored question number.
        progressBar();
    }

    @Override
    protected void onPause() {
        // The banner is paused before the activity itself pauses, and resumed in onResume.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Progress is the current 1-based question number against the total count of names, so
     * question 1 of 30 already shows a small part of the bar.
     */
    private void progressBar() {
        progressBar.setProgress(questionNumber);
        progressBar.setMax(vegetableArray.length);
    }

    /**
     * Must run before any other setup step, since all of them read these view fields.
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
    }

    /**
     * One AdRequest is built here and reused for the banner, the interstitial and each rewarded
     * reload, so loadRewardedAd relies on this method having run first.
     */
    private void loadAds(){
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        InterstitialAd.load(this,getString(R.string.InterstitialAdmob), adRequest,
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

        // Loaded up front so an ad can be ready when the lamp card is tapped.
        loadRewardedAd();
    }

    /**
     * Loads asynchronously; mRewardedAd is set only in the callback, so the field may stay null
     * for a while after this returns.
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
     * Wires the toolbar: menu items for sharing and rating, and the navigation icon for going
     * back.
     */
    private void setMenuItems(){

        toolbar.setOnMenuItemClickListener(
                new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // Handle item selection
                        switch (item.getItemId()) {

                            // Opens the system share chooser with a plain-text message holding the
                            // app's store page address, built from the package name.
                            case R.id.share_us: {
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                                sendIntent.setType("text/plain");
                                Intent shareIntent = Intent.createChooser(sendIntent, "Share Via");
                                startActivity(shareIntent);
                                break;
                            }

                            // Tries the store's market scheme first; when no app handles it,
                            // ActivityNotFoundException falls back to the same page over https.
                            // Each path breaks out of the switch to return true.
                            case R.id.rate_us:
                                try{
                                    Uri uri=Uri.parse("market://details?id="+getPackageName());
                                    Intent intent =new Intent(Intent.ACTION_VIEW,uri);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    break;

                                } catch (ActivityNotFoundException e){
                                Uri uri=Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName());
                                Intent intent =new Intent(Intent.ACTION_VIEW,uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                break;
                            }

                            // Unknown items return false, so the toolbar treats them as not
                            // handled.
                            default:
                                return false;

                        }

                        return true;
                    }
                });

        // Inflates the menu whose item ids the listener above checks.
        toolbar.inflateMenu(R.menu.menu_main);

        // The navigation icon acts like the back button and leaves the level.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
