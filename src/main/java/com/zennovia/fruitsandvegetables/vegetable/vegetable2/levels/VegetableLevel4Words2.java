/*
 * Runs one picture quiz: it shows a vegetable image and four name buttons, one of them right, and
 * follows correct answers, lost hearts and a lamp score. Names to ask come from a pool built by
 * getQuizArray, and questions() takes one name out of that pool on each call. buttonPushed scores
 * each click, saves progress, then either schedules the next question or, after the third wrong
 * answer or the last right one, stores the high score and opens the result screen. Progress lives
 * in one preferences file and lamps in another shared by the whole app. onCreate saves and reads
 * back progress, and onResume then restores the question number and hearts from it.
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

public class VegetableLevel4Words2 extends AppCompatActivity {

    Toolbar toolbar;
    ProgressBar progressBar;
    TextView levelNumber, lampScore;
    CardView levelImageCardView, cardLampScore;
    ImageView heart1, heart2, heart3, questionImage;
    Button answerButton1, answerButton2, answerButton3, answerButton4;
    ConstraintLayout answerButtonsConstraintLayout;
    Animation animation, animation2;

    /**
     * Name shown on the image for the current question; buttonPushed compares button text against
     * it.
     */
    private String rightAnswer;
    /**
     * One-based number of the current question. It reaches vegetableArray.length + 1 only once
     * every name has been answered right, and that value ends the game.
     */
    private int questionNumber = 1;
    /**
     * Count of wrong answers, from 0 to 3; at 3 the game ends.
     */
    private int heartLoose = 0;
    private int lampScoreInt;
    /**
     * True during the 750 ms pause after a right answer, so clicks in that pause are ignored.
     */
    private boolean waitingNextQuestion = false;

    /**
     * Full list of names. Wrong answers are drawn from all of it, so names already answered can
     * still appear as decoys.
     */
    String [] vegetableArray;
    /**
     * Pool of names not yet asked, each wrapped in a one-element list. questions() removes one per
     * call.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    // Names answered right in this game. They are saved with levelSave, so a reopened game
    // leaves them out.
    Set<String> answeredNames = new HashSet<>();

    SharedPreferences settings, lampScoreSettings;
    /**
     * Copies of the stored levelSave and saveHeartLoose values, refreshed by
     * saveGameSharedPreferences and read by onResume.
     */
    int vegetable4wordsSave, saveHeartLoose, thisLevelHighScore;

    AdRequest adRequest;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;

    /**
     * Posts the delayed button resets, next-question step and end-of-game step on the main thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The pool must be built by getQuizArray before questions() draws from it.
     * saveGameSharedPreferences then loads the stored progress into the fields that onResume
     * reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_level4_words);
        // Forces the light theme for the app, whatever the device setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();

        //Ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Ads are requested right away, without waiting for the empty initialization callback.
        loadAds();

        //Menu of the Action Bar
        setMenuItems();

        settings = getSharedPreferences("ThisAppVegetables2", Context.MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);

        getQuizArray();
        questions();
        buttons();
        cardViewClicks();
        saveGameSharedPreferences();
        lampScoreCheck();
        progressBar();

    }

    /**
     * Runs on each right answer; the runnable that shows the next question clears both animations.
     */
    private void myAnimations(){
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelImageCardView.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    /**
     * Gives 100 lamps when no score has been stored yet.
     */
    private void lampScoreCheck(){
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
    }

    /**
     * Adds one lamp per right answer and writes it to the app-wide preferences at once.
     */
    private void lampScoreAdd(){
        lampScoreInt = lampScoreInt + 1;
        lampScore.setText(lampScoreInt + "");
        SharedPreferences.Editor editorLampScore = lampScoreSettings.edit();
        editorLampScore.putInt("lampScore", lampScoreInt);
        editorLampScore.apply();
    }

    /**
     * All four buttons share buttonPushed, which reads the clicked button's own text.
     */
    private void buttons(){

        answerButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                buttonPushed(view);
            }
        });

        answerButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                buttonPushed(view);
            }
        });

        answerButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                buttonPushed(view);
            }
        });

        answerButton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                buttonPushed(view);
            }
        });

    }

    /**
     * Each click goes through three checks in turn. First it is ignored during the pause, after
     * the last question or once the hearts are gone. Then it is scored. Last, it decides whether
     * the game goes on. A wrong answer leaves the same question in place, and the red button turns
     * white again after 500 ms.
     */
    public void buttonPushed(View view){

        Button answerBtn = findViewById(view.getId());
        String answerBtnText = answerBtn.getText().toString();

        // The non-short-circuit & evaluates every operand, but the result is the same plain AND.
        if (!waitingNextQuestion & questionNumber < vegetableArray.length + 1 & heartLoose != 3){
            // A right answer saves progress before the delayed next question runs, so a restart
            // resumes at the new number.
            if (answerBtnText.equals(rightAnswer)) {
                questionNumber++;
                answeredNames.add(rightAnswer);
                answerBtn.setBackgroundColor(Color.GREEN);
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();
            }else {
                answerBtn.setBackgroundColor(Color.RED);
                heartLoose();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                    }
                }, 500);
                saveGameSharedPreferences();
            }if (heartLoose != 3 & questionNumber != vegetableArray.length + 1) {
                // A wrong answer that leaves hearts schedules nothing, so the player tries the
                // same image again.
                if(answerBtnText.equals(rightAnswer)) {
                    waitingNextQuestion = true;
                    // The next question is drawn only after the delay, while waitingNextQuestion
                    // blocks clicks.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelNumber.setText(questionNumber + "");
                            questions();
                            waitingNextQuestion = false;
                            progressBar();
                            levelImageCardView.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }
            }else{
                // Reached on the third wrong answer or after the last name. The end state is
                // written before the result screen reads questionNumber.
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
     * Passes the final question number, the lost hearts and the name count. The interstitial is
     * shown only if one has loaded.
     */
    private void goToResultActivity(){
        finish();
        Intent intent = new Intent(VegetableLevel4Words2.this, Result4Words2.class);
        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength", vegetableArray.length);
        startActivity(intent);
        if (mInterstitialAd != null) {
            mInterstitialAd.show(VegetableLevel4Words2.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    private void heartLoose(){
        heartLoose++;
        checkHeartLoose();
    }

    /**
     * Empties the hearts one by one as losses add up. Values of 0 or above 3 change no image, and
     * onResume uses this to redraw restored losses.
     */
    private void checkHeartLoose(){

        if (heartLoose == 1){
            heart1.setImageResource(R.drawable.heart0);
        }
        else if (heartLoose == 2){
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
        }else if (heartLoose == 3){
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
            heart3.setImageResource(R.drawable.heart0);
        }
    }

    /**
     * Each name becomes a one-element list in the pool. A saved game is detected by a levelSave
     * above 1, since saves start only after the first right answer.
     */
    private void getQuizArray(){

        vegetableArray = getResources().getStringArray(R.array.vegetable_answers_array_2);

        for (String quiz : vegetableArray) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(quiz);
            quizArray.add(arrayList);
        }
        // A game in progress goes on without the names that it has answered already.
        if (settings.getInt("levelSave", 0) > 1) {
            answeredNames.addAll(settings.getStringSet("levelSaveAnswered", new HashSet<String>()));
            // Walks backwards so that removing an entry does not shift entries not yet checked.
            for (int i = quizArray.size() - 1; i >= 0; i--) {
                if (answeredNames.contains(quizArray.get(i).get(0))) {
                    quizArray.remove(i);
                }
            }
        }
    }

    /**
     * Needs a non-empty pool, since Random.nextInt throws for a bound of zero. It also needs at
     * least four distinct names, or a loop that rejects duplicates cannot finish.
     */
    private void questions(){

        Random random = new Random();
        // The right answer comes from the unasked pool, while the three decoys come from the full
        // list.
        int randomRight = random.nextInt(quizArray.size());
        int randomWrong1 = random.nextInt(vegetableArray.length);
        int randomWrong2 = random.nextInt(vegetableArray.length);
        int randomWrong3 = random.nextInt(vegetableArray.length);

        // A one-element list prints as "[name]", so the brackets are stripped before comparing
        // with plain names.
        while (String.valueOf(vegetableArray[randomWrong1]).equals(String.valueOf(quizArray.get(randomRight)).replace("[", "").replace("]", ""))){
            randomWrong1 = random.nextInt(vegetableArray.length);
        }
        // Draws again until the second decoy differs from both the right answer and the first
        // decoy; the third loop below also checks the second decoy.
        while ((String.valueOf(vegetableArray[randomWrong2]).equals(String.valueOf(quizArray.get(randomRight)).replace("[", "").replace("]", ""))) | (String.valueOf(vegetableArray[randomWrong2]).equals(String.valueOf(vegetableArray[randomWrong1])))){
            randomWrong2 = random.nextInt(vegetableArray.length);
        }
        while ((String.valueOf(vegetableArray[randomWrong3]).equals(String.valueOf(quizArray.get(randomRight)).replace("[", "").replace("]", ""))) | (String.valueOf(vegetableArray[randomWrong3]).equals(String.valueOf(vegetableArray[randomWrong1]))) | (String.valueOf(vegetableArray[randomWrong3]).equals(String.valueOf(vegetableArray[randomWrong2])))){
            randomWrong3 = random.nextInt(vegetableArray.length);
        }

        final String right = String.valueOf(quizArray.get(randomRight)).replace("[", "").replace("]", "");
        final String wrong1 = String.valueOf(vegetableArray[randomWrong1]);
        final String wrong2 = String.valueOf(vegetableArray[randomWrong2]);
        final String wrong3 = String.valueOf(vegetableArray[randomWrong3]);

        rightAnswer = right;

        // Images are chosen by the name's position in the same array resource, so the order of
        // this chain must match the order of the resource. If no position matches, the previous
        // image stays.
        String [] vegetablePicArray = getResources().getStringArray(R.array.vegetable_answers_array_2);

        
        if (rightAnswer.equals(vegetablePicArray[0])){
            questionImage.setImageResource(R.drawable.vegetable_parsnip);
        }else if (rightAnswer.equals(vegetablePicArray[1])){
            questionImage.setImageResource(R.drawable.vegetable_bok_choy);
        }else if (rightAnswer.equals(vegetablePicArray[2])){
            questionImage.setImageResource(R.drawable.vegetable_purple_yam);
        }else if (rightAnswer.equals(vegetablePicArray[3])){
            questionImage.setImageResource(R.drawable.vegetable_eggplant);
        }else if (rightAnswer.equals(vegetablePicArray[4])){
            questionImage.setImageResource(R.drawable.vegetable_chili_pepper);
        }else if (rightAnswer.equals(vegetablePicArray[5])){
            questionImage.setImageResource(R.drawable.vegetable_jerusalem_artichoke);
        }else if (rightAnswer.equals(vegetablePicArray[6])){
            questionImage.setImageResource(R.drawable.vegetable_calabash);
        }else if (rightAnswer.equals(vegetablePicArray[7])){
            questionImage.setImageResource(R.drawable.vegetable_broccoli);
        }else if (rightAnswer.equals(vegetablePicArray[8])){
            questionImage.setImageResource(R.drawable.vegetable_lettuce);
        }else if (rightAnswer.equals(vegetablePicArray[9])){
            questionImage.setImageResource(R.drawable.vegetable_sugar_beet);
        }else if (rightAnswer.equals(vegetablePicArray[10])){
            questionImage.setImageResource(R.drawable.vegetable_zucchini);
        }else if (rightAnswer.equals(vegetablePicArray[11])){
            questionImage.setImageResource(R.drawable.vegetable_capers);
        }else if (rightAnswer.equals(vegetablePicArray[12])){
            questionImage.setImageResource(R.drawable.vegetable_okra);
        }else if (rightAnswer.equals(vegetablePicArray[13])){
            questionImage.setImageResource(R.drawable.vegetable_kohlrabi);
        }else if (rightAnswer.equals(vegetablePicArray[14])){
            questionImage.setImageResource(R.drawable.vegetable_napa_cabbage);
        }else if (rightAnswer.equals(vegetablePicArray[15])){
            questionImage.setImageResource(R.drawable.vegetable_bamboo_shoot);
        }else if (rightAnswer.equals(vegetablePicArray[16])){
            questionImage.setImageResource(R.drawable.vegetable_cauliflower);
        }else if (rightAnswer.equals(vegetablePicArray[17])){
            questionImage.setImageResource(R.drawable.vegetable_sweetcorn);
        }else if (rightAnswer.equals(vegetablePicArray[18])){
            questionImage.setImageResource(R.drawable.vegetable_bitter_melon);
        }else if (rightAnswer.equals(vegetablePicArray[19])){
            questionImage.setImageResource(R.drawable.vegetable_wasabi);
        }else if (rightAnswer.equals(vegetablePicArray[20])){
            questionImage.setImageResource(R.drawable.vegetable_peas);
        }else if (rightAnswer.equals(vegetablePicArray[21])){
            questionImage.setImageResource(R.drawable.vegetable_cucumber);
        }else if (rightAnswer.equals(vegetablePicArray[22])){
            questionImage.setImageResource(R.drawable.vegetable_sugarcane);
        }else if (rightAnswer.equals(vegetablePicArray[23])){
            questionImage.setImageResource(R.drawable.vegetable_hubbard_squash);
        }else if (rightAnswer.equals(vegetablePicArray[24])){
            questionImage.setImageResource(R.drawable.vegetable_asparagus);
        }else if (rightAnswer.equals(vegetablePicArray[25])){
            questionImage.setImageResource(R.drawable.vegetable_green_beans);
        }else if (rightAnswer.equals(vegetablePicArray[26])){
            questionImage.setImageResource(R.drawable.vegetable_sweet_potato);
        }else if (rightAnswer.equals(vegetablePicArray[27])){
            questionImage.setImageResource(R.drawable.vegetable_habanero);
        }else if (rightAnswer.equals(vegetablePicArray[28])){
            questionImage.setImageResource(R.drawable.vegetable_bell_pepper);
        }else if (rightAnswer.equals(vegetablePicArray[29])){
            questionImage.setImageResource(R.drawable.vegetable_fiddleheads);
        }

        ArrayList<String> answeArrayList = new ArrayList<>();
        answeArrayList.add(right);
        answeArrayList.add(wrong1);
        answeArrayList.add(wrong2);
        answeArrayList.add(wrong3);
        
        // Shuffling puts the right name on a random one of the four buttons.
        Collections.shuffle(answeArrayList);
        
        answerButton1.setText(answeArrayList.get(0));
        answerButton2.setText(answeArrayList.get(1));
        answerButton3.setText(answeArrayList.get(2));
        answerButton4.setText(answeArrayList.get(3));

        // The name leaves the pool as soon as it is shown. It stays on screen until answered
        // right, so each call matches one right answer. With 30 names the pool is empty after
        // question 30 is shown, and the game ends before a further draw.
        quizArray.remove(randomRight);
    }

    /**
     * Runs at start-up and after every answer. After a wrong answer it keeps the new heart count
     * only if a right answer has already been given.
     */
    private void saveGameSharedPreferences(){
        SharedPreferences.Editor editor = settings.edit();
        // Nothing is written until at least one correct answer, so mistakes on question 1 alone
        // are not kept. The fields read below hold the stored values after this write; onCreate
        // calls this before onResume, so onResume sees the saved progress.
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.putStringSet("levelSaveAnswered", answeredNames);
            editor.apply();
        }
        vegetable4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
    }

    /**
     * Ends a game. It clears the resume point, leaving the saved answered names, which
     * getQuizArray ignores once levelSave is 0. It stores a new high score when this game beats
     * the stored one.
     */
    private void endGameSharedPreferences(){
        SharedPreferences.Editor editor = settings.edit();

        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        vegetable4wordsSave  = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        // A zero levelSave makes the next start build a full pool and skip the restore in
        // onResume.
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // Finishing every name leaves questionNumber one past the end. With 30 names, 31 becomes
        // 30. The lowered value also goes to the result screen, since goToResultActivity runs
        // after this.
        if (questionNumber > vegetableArray.length){
            questionNumber--;
        }
        // The score is the question reached, so losing the last heart on question 12 stores 12.
        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        }
        editor.apply();
    }

    private void cardViewClicks(){
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                showCustomDialogLamps();
            }
        });
    }

    /**
     * Offers 100 lamps for watching a rewarded ad. The lamps are added only in the earned-reward
     * callback, not when the dialog is accepted.
     */
    private void showCustomDialogLamps(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);

        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (mRewardedAd != null) {
                            mRewardedAd.show(VegetableLevel4Words2.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText(lampScoreInt + "");
                                    SharedPreferences.Editor editorLampScore = lampScoreSettings.edit();
                                    editorLampScore.putInt("lampScore", lampScoreInt);
                                    editorLampScore.apply();
                                }
                            });
                            // The shown ad is dropped and a new one requested at once, so a later
                            // tap finds either a fresh ad or the not-ready message.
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
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Restores question number and hearts from the last save whenever one exists. After the first
     * right answer, saveGameSharedPreferences keeps those values equal to the live ones, so a
     * resume after an ad or the share chooser changes nothing. The question shown is still the one
     * drawn in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
        if (vegetable4wordsSave > 1) {
            questionNumber = vegetable4wordsSave;
            heartLoose = saveHeartLoose;
            checkHeartLoose();
            levelNumber.setText(questionNumber + "");
        }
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
     * Progress follows the question number against the total number of names.
     */
    private void progressBar(){
        progressBar.setProgress(questionNumber);
        progressBar.setMax(vegetableArray.length);
    }

    private void findViewsById(){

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
     * The banner, the interstitial and the rewarded ad all use the same request. A failed load
     * leaves its field null, and the show code checks for that.
     */
    private void loadAds(){
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //InterstitialAds
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd; }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null; } });

        //RewardedAds
        loadRewardedAd();
    }

    /**
     * Called at start-up and again after each rewarded ad is shown.
     */
    private void loadRewardedAd() {
        RewardedAd.load(this,getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mRewardedAd = null; }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd; } });
    }

    /**
     * Adds the rate and share menu actions and makes the toolbar's navigation icon act like the
     * back button.
     */
    private void setMenuItems(){
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us:

                        // Tries the store app's own link first and falls back to the web page when
                        // no app can handle it.
                        try {
                            Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(marketIntent);
                        } catch (ActivityNotFoundException e) {
                            Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(marketIntent);
                        }
                        return true;
                    case R.id.share_us:
                        // Shares the app's store page link as plain text through the system
                        // chooser.
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));
                        return true;
                    default:
                        return false;
                }
            }
        });
        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

}
