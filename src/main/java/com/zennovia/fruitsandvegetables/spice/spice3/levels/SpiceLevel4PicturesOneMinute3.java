/*
 * Runs a one-minute picture quiz in which each round shows a spice name and four images, and the
 * player taps the image that matches the name. Names come from a string array resource and images
 * from the parallel images table. questions() draws an unasked pair, adds three other images as
 * distractors and removes the pair so it is not asked again. buttonPushed() checks each tap
 * against the answerImageTrue view, then either awards a lamp and schedules the next question or
 * takes a heart. The game ends on the third lost heart, once every name has been asked, or when
 * the 60-second timer started by the first tap runs out; every end path clears saved progress,
 * updates the stored high score and opens the result screen. Banner, interstitial and rewarded ads
 * from the Google Mobile Ads library load on start, and the rewarded ad can be traded for 100
 * lamps.
 */
package com.zennovia.fruitsandvegetables.spice.spice3.levels;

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
import java.util.Objects;
import java.util.Random;

/**
 * Keeps all quiz state in fields; the click listeners, the handler tasks and the timer created
 * from a click all run on the main thread.
 */
public class SpiceLevel4PicturesOneMinute3 extends AppCompatActivity {
    Toolbar toolbar;
    ProgressBar progressBar;
    /**
     * The toolbar back button also reads this flag to tell whether a timer exists to cancel.
     */
    boolean isFristClick = true;
    /**
     * Set during the 750 ms pause after a correct answer; buttonPushed() ignores taps until the
     * delayed task clears it, so a quick second tap cannot score the same question twice.
     */
    boolean waitingNextQuestion = false;

    TextView levelNumber, lampScore, levelText;
    CardView cardLampScore;
    /**
     * answerImageTrue is not one of the four choices: each round it holds the correct image and
     * serves only as the reference for comparing a tapped image.
     */
    ImageView answerImage1, answerImage2, answerImage3, answerImage4, answerImageTrue;

    ImageView heart1, heart2, heart3;
    TextView secondsText;

    /**
     * Reloaded on every correct answer and cleared when the next question appears.
     */
    Animation animation, animation2;
    ConstraintLayout answerButtonsConstraintLayout;

    /**
     * Names of all spices, loaded once in getQuizArray(); its length N is the question count, the
     * progress bar maximum and the end-of-game bound.
     */
    String[] spiceArray;

    CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the latest tick.
     */
    long secondsLong;

    /**
     * One request object is reused for the banner, the interstitial and every rewarded reload.
     */
    AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    private AdView mAdView;

    /**
     * settings holds this level's saved progress (levelSave, saveHeartLoose) and levelHighScore;
     * lampScoreSettings is a separate store holding the lamp total.
     */
    SharedPreferences settings;
    SharedPreferences lampScoreSettings;
    private int lampScoreInt;
    int saveHeartLoose;
    int thisLevelHighScore;
    int spice4picturesSave;

    /**
     * Each entry is a one-element list. quizArray holds names and quizArrayInt holds images; both
     * shrink together as questions are asked and stay index-aligned. quizArrayIntStatic keeps
     * every image so distractors can come from the full set.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();

    /**
     * Drawable ids are paired with spice_answers_array_all by position: entry i here must picture
     * name i there, because questions() shows the name and the image at the same index as question
     * and answer.
     */
    int[] images = {
            R.drawable.spices_ajwain,
            R.drawable.spices_allspice,
            R.drawable.spices_angelica,
            R.drawable.spices_anise,
            R.drawable.spices_annatto,
            R.drawable.spices_asafoetida,
            R.drawable.spices_basil,
            R.drawable.spices_bay_leaf,
            R.drawable.spices_black_cumin,
            R.drawable.spices_black_mustard,
            R.drawable.spices_black_pepper,
            R.drawable.spices_borage,
            R.drawable.spices_brown_mustard,
            R.drawable.spices_burnet,
            R.drawable.spices_caraway,
            R.drawable.spices_cardamom,
            R.drawable.spices_cassia,
            R.drawable.spices_catnip,
            R.drawable.spices_cayenne_pepper,
            R.drawable.spices_celery_seed,
            R.drawable.spices_chervil,
            R.drawable.spices_chicory,
            R.drawable.spices_chives,
            R.drawable.spices_cicely,
            R.drawable.spices_cilantro,
            R.drawable.spices_cinnamon,
            R.drawable.spices_clove,
            R.drawable.spices_coriander,
            R.drawable.spices_cumin,
            R.drawable.spices_curry,
            R.drawable.spices_dill,
            R.drawable.spices_fennel,
            R.drawable.spices_fenugreek,
            R.drawable.spices_galangal,
            R.drawable.spices_garden_cress,
            R.drawable.spices_ginger,
            R.drawable.spices_ginseng,
            R.drawable.spices_gotu_kola,
            R.drawable.spices_grains_of_paradise,
            R.drawable.spices_holy_basil,
            R.drawable.spices_horehound,
            R.drawable.spices_horseradish,
            R.drawable.spices_hyssop,
            R.drawable.spices_lavender,
            R.drawable.spices_lemon_balm,
            R.drawable.spices_lemon_grass,
            R.drawable.spices_lemon_verbena,
            R.drawable.spices_licorice,
            R.drawable.spices_lovage,
            R.drawable.spices_marjoram,
            R.drawable.spices_mint,
            R.drawable.spices_nutmeg,
            R.drawable.spices_oregano,
            R.drawable.spices_paprika,
            R.drawable.spices_parsley,
            R.drawable.spices_peppermint,
            R.drawable.spices_poppy_seed,
            R.drawable.spices_purslane,
            R.drawable.spices_wasabi,
            R.drawable.spices_white_mustard,
            R.drawable.spices_roselle,
            R.drawable.spices_rosemary,
            R.drawable.spices_rue,
            R.drawable.spices_saffron,
            R.drawable.spices_sage,
            R.drawable.spices_salt,
            R.drawable.spices_savory,
            R.drawable.spices_sesame,
            R.drawable.spices_sorrel,
            R.drawable.spices_stevia,
            R.drawable.spices_sumac,
            R.drawable.spices_tarragon,
            R.drawable.spices_tea_leaf,
            R.drawable.spices_thyme,
            R.drawable.spices_turmeric,
            R.drawable.spices_vanilla

    };

    /**
     * Number of the question on screen, starting at 1 and rising by one per correct answer, so it
     * reaches N + 1 once all N names are answered.
     */
    private int questionNumber = 1;
    /**
     * Hearts lost so far; the third one ends the game.
     */
    private int heartLoose = 0;

    /**
     * Runs the delayed color resets and next-question tasks on the main thread, where views may be
     * touched.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    //*************************************************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_pictures_1minute);
        // Sets light mode as the default for the whole app, not only this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //methods
        findViewsById();
        // Starts the ads SDK; the callback is empty, so the ad loads below do not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Uses mAdView, so it must run after findViewsById().
        loadAds();
        setMenuItems();
        // Both stores must be open before saveGameSharedPreferences() and lampScoreCheck() read
        // them.
        settings = getSharedPreferences("ThisAppSpices3.5", MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);

        // getQuizArray() fills spiceArray and the lists that questions() draws from, and
        // progressBar() also reads spiceArray, so this order is required.
        getQuizArray();
        questions();

        buttons();
        cardViewClicks();

        // With questionNumber still 1 this only reads the stored values; nothing is written until
        // the first correct answer.
        saveGameSharedPreferences();

        lampScoreCheck();
        progressBar();

    }

    //*************************************************************************
    private void countDownTimer() {
        // Created and started only once per activity, from the first tap, because isFristClick is
        // cleared right after.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds, for example 42750 ms as 42.
                secondsText.setText("" + millisUntilFinished / 1000);
                secondsLong = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                // Time running out ends the game the same way as losing the last heart: scores are
                // saved and the result screen opens.
                secondsText.setText("0");
                endGameSharedPreferences();
                goToResultActivity();
                countDownTimer.cancel();
            }
        };
        countDownTimer.start();
    }

    //*************************************************************************
    private void myAnimations() {
        // The slide plays on the question text and the blink on the answer grid until the
        // next-question task clears both.
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);

        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    //*************************************************************************
    private void lampScoreCheck() {
        // The value 100 is used when no lamp total has been stored yet.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);  //100 = first time run app
        lampScore.setText("" + lampScoreInt);
    }

    /**
     * One lamp per correct answer, written to the shared store immediately so the total survives
     * leaving mid-game.
     */
    private void lampScoreAdd() {
        lampScoreInt = lampScoreInt + 1;
        lampScore.setText("" + lampScoreInt);

        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();

    }

    //********************************************************************************************
    private void buttons() {
        // All four answer images share one handler, which learns which image was tapped from the
        // view passed in.
        answerImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
        answerImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
        answerImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
        answerImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
    }
    //******************************************************
    public void buttonPushed(View view) {
        // Looks the tapped view up again by its id to get it as an ImageView for the color and
        // drawable checks.
        ImageView answerBtn = findViewById(view.getId());
        //*******************************************************
        if (isFristClick){  //first click in this quiz
            // The minute starts on the first tap, not when the screen opens. countDownTimer stays
            // null until here, so every later cancel must happen after this point or be guarded by
            // isFristClick or a null check.
            countDownTimer();
            isFristClick = false;
        }
        //*******************************************************
        if ((questionNumber < (spiceArray.length + 1)) & (heartLoose != 3) & !waitingNextQuestion){
            //Check if my answer is true
            if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())){
                //*************************************
                questionNumber++;
                // This branch is reached only while questions remain, fewer than three hearts are
                // lost and no next question is pending. A tap counts as correct when its drawable
                // has the same constant state as answerImageTrue, which questions() set to the
                // answer image. Setting the wait flag here blocks further taps until the next
                // question is drawn.
                waitingNextQuestion = true;
                answerBtn.setBackgroundColor(Color.GREEN);
                levelText.setBackgroundColor(Color.GREEN);
                //*************************************
                saveGameSharedPreferences();
                // Progress is saved with the already incremented question number, then a lamp is
                // added.
                lampScoreAdd();
                myAnimations();
                //*************************************
            }else{
                // A wrong tap costs a heart but keeps the same question and images on screen, so
                // the player can tap again.
                answerBtn.setBackgroundColor(Color.RED);
                levelText.setBackgroundColor(Color.RED);
                //*************************************
                heartLoose();
                // Restores the neutral colors after 500 ms; the wrong image stays in place, so
                // tapping it again costs another heart.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                        levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                    }
                }, 500);
                //*************************************
                saveGameSharedPreferences();
            }
            //***********************************************
            if ((heartLoose != 3) & (questionNumber != (spiceArray.length + 1))){
                //***********************************************
                if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())){
                    // The drawable check repeats so the next question is scheduled only after a
                    // right answer. After 750 ms this task restores the colors, shows the new
                    // number, clears the wait flag, draws the next question and stops both
                    // animations. Example: with N = 10, answering question 4 correctly makes
                    // questionNumber 5, and since 5 differs from 11 the game continues here.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                            //**********************************
                            levelNumber.setText("" + questionNumber);
                            waitingNextQuestion = false;
                            questions();
                            progressBar();
                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                            //*****************************
                        }
                    }, 750);
                }
                //***********************************************
            }else{
                // Reached on the third lost heart, or when questionNumber equals N + 1. The timer
                // exists because any tap has already passed the first-click block, and cancelling
                // it stops onFinish() from ending the game a second time.
                countDownTimer.cancel();
                endGameSharedPreferences();
                goToResultActivity();
            }
            //***********************************************

        }
    }

    //********************************************************************************************
    private void goToResultActivity(){
        // finish() only marks this activity to close after the current callback returns, so the
        // result activity can still be started from here.
        finish();
        Intent intent = new Intent(SpiceLevel4PicturesOneMinute3.this, Result4PicturesOneMinute3.class);
        // To pass
        intent.putExtra("lastQuestionNumber", questionNumber);
        // Passes the last question number (already brought down to at most N by
        // endGameSharedPreferences(), which runs first on both end paths), the hearts lost and N.
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength", spiceArray.length);
        startActivity(intent);


        // The interstitial is shown only if it finished loading; otherwise the miss is just
        // logged.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(SpiceLevel4PicturesOneMinute3.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    //********************************************************************************************
    private void heartLoose(){
        heartLoose++;
        checkHeartLoose();

    }
    //******************************************************
    private void checkHeartLoose(){
        // Hearts empty from the first one up, and each count redraws every lost heart; counts
        // above 3 leave the icons unchanged.
        if(heartLoose == 1){
            heart1.setImageResource(R.drawable.heart0);
        }else if(heartLoose == 2){
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
        }else if(heartLoose == 3){
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
            heart3.setImageResource(R.drawable.heart0);
        }
    }
    //********************************************************************************************
    private void getQuizArray() {
        // The name array fixes N; each name and each image below is wrapped in its own one-element
        // list.
        spiceArray = getResources().getStringArray(R.array.spice_answers_array_all);

        for (String s : spiceArray) {
            ArrayList<String> tempArrayList = new ArrayList<>();
            tempArrayList.add(s);
            quizArray.add(tempArrayList);
        }

        for (Integer n : images) {
            ArrayList<Integer> tempArrayListInt = new ArrayList<>();
            tempArrayListInt.add(n);
            quizArrayInt.add(tempArrayListInt);
        }
        // A second full copy of the images that is never shrunk and is used only as the distractor
        // pool.
        for (Integer n : images) {
            ArrayList<Integer> tempArrayListInt = new ArrayList<>();
            tempArrayListInt.add(n);
            quizArrayIntStatic.add(tempArrayListInt);
        }
    }

    //********************************************************************************************
    private void questions() {

        // Precondition: quizArrayInt must hold at least one entry, or nextInt throws, and the
        // image pool needs at least four distinct ids for the distractor loops to finish.
        // buttonPushed() calls this only while questionNumber is at most N.
        Random rand = new Random();
        // The answer comes from the names and images not yet asked in this game.
        int rand_int1 = rand.nextInt(quizArrayInt.size());
        //*************************************************************
        int rand_int2;
        // Each distractor is redrawn until it differs from the answer and from the earlier
        // distractors; Objects.equals compares the one-element lists by their contents.
        do {
            rand_int2 = rand.nextInt(quizArrayIntStatic.size());
        }while (Objects.equals(quizArrayIntStatic.get(rand_int2), quizArrayInt.get(rand_int1)));
        //*************************************************************
        int rand_int3;
        do {
            rand_int3 = rand.nextInt(quizArrayIntStatic.size());
        }while ((Objects.equals(quizArrayIntStatic.get(rand_int3), quizArrayInt.get(rand_int1))) | (Objects.equals(quizArrayIntStatic.get(rand_int3), quizArrayIntStatic.get(rand_int2))));
        //*************************************************************
        int rand_int4;
        do {
            rand_int4 = rand.nextInt(quizArrayIntStatic.size());
        } while ((Objects.equals(quizArrayIntStatic.get(rand_int4), quizArrayInt.get(rand_int1))) | (Objects.equals(quizArrayIntStatic.get(rand_int4), quizArrayIntStatic.get(rand_int2)))| (Objects.equals(quizArrayIntStatic.get(rand_int4), quizArrayIntStatic.get(rand_int3))));
        //*************************************************************
        String questionString = String.valueOf(quizArray.get(rand_int1)).replace("[", "").replace("]", "");
        // A one-element list prints as, say, [123]; stripping the brackets and parsing gives back
        // the drawable id. The name on the line above is unwrapped the same way.
        Integer question = Integer.parseInt(quizArrayInt.get(rand_int1).toString().replace("[", "").replace("]", ""));
        Integer a2 = Integer.parseInt(quizArrayIntStatic.get(rand_int2).toString().replace("[", "").replace("]", ""));
        Integer a3 = Integer.parseInt(quizArrayIntStatic.get(rand_int3).toString().replace("[", "").replace("]", ""));
        Integer a4 = Integer.parseInt(quizArrayIntStatic.get(rand_int4).toString().replace("[", "").replace("]", ""));

        //**********************************************************************************************
        levelText.setText(questionString);

        ArrayList<Integer> myArrayList = new ArrayList<>();
        myArrayList.add(question);
        myArrayList.add(a2);
        myArrayList.add(a3);
        myArrayList.add(a4);

        // Shuffling puts the answer in a random one of the four slots.
        Collections.shuffle(myArrayList);

        answerImage1.setImageResource(myArrayList.get(0));
        answerImage2.setImageResource(myArrayList.get(1));
        answerImage3.setImageResource(myArrayList.get(2));
        answerImage4.setImageResource(myArrayList.get(3));

        // Stores the answer image so buttonPushed() can compare any tapped image against it.
        answerImageTrue.setImageResource(question);

        //********************************
        quizArray.remove(rand_int1);
        // Removing the same index from both lists keeps them aligned and stops this name from
        // being asked again in this game.
        quizArrayInt.remove(rand_int1);
    }

    //********************************************************************************************
    private void saveGameSharedPreferences() {
        // Reads the previously saved values into fields, then writes the current question number
        // and hearts lost only after at least one correct answer.
        SharedPreferences.Editor editor = settings.edit();

        spice4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        //*******************************************************
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();
        }
    }

    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();

        // Loads the stored best score; saved progress is reset to zero below because the game is
        // over.
        thisLevelHighScore = settings.getInt("levelHighScore", 0);

        spice4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        if (questionNumber > spiceArray.length){
            // After all N names are answered, questionNumber is N + 1, so it is brought back to N.
            // Example: with N = 10, ten right answers leave 11, which is stored and passed on as
            // 10.
            questionNumber = questionNumber - 1;
        }

        //*******************************************************
        if (thisLevelHighScore < questionNumber) {
            // Written only when higher than the stored best. A game that ends after five right
            // answers and three misses has questionNumber 6, so it stores 6 if the best was lower.
            editor.putInt("levelHighScore", questionNumber);
        }
        editor.apply();
    }
    //********************************************************************************************
    private void cardViewClicks() {
        //*********************************************************************************************************
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomDialogLamps();
            }
        });
        //*********************************************************************************************************
    }

    //*************************************************************************
    private void showCustomDialogLamps() {  //Offer a rewarded ad in exchange for lamps.

        // Offers a rewarded ad; the reward callback adds 100 lamps and saves the new total to the
        // shared store.
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setTitle(R.string.knowledge_lamps);
        myAlertDialog.setMessage(getString(R.string.watch_ads_to_get_100));
        myAlertDialog.setIcon(R.drawable.lamp);
        myAlertDialog.setCancelable(true);
        myAlertDialog.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (mRewardedAd != null) {
                    mRewardedAd.show(SpiceLevel4PicturesOneMinute3.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {

                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText("" + lampScoreInt);

                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();

                        }
                    });
                    // The shown ad is dropped and a new one requested; until that one loads, the
                    // offer shows the not-ready toast.
                    mRewardedAd = null;
                    loadRewardedAd();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                }

                dialog.cancel();
            }
        });
        myAlertDialog.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        myAlertDialog.create().show();
    }

    //*************************************************************************
    @Override
    protected void onResume() {
        super.onResume();
        // The banner follows the activity's own resume, pause and destroy.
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
        // Cancels the countdown only if the first tap created it; a running timer would otherwise
        // still call onFinish() after the screen closes and open the result screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    //********************************************************************************************
    private void progressBar() {
        // Progress counts the question on screen, so it starts at 1 of N.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(spiceArray.length); //set max is String array length
    }

    //********************************************************************************************
    private void findViewsById() {
        // Every other method assumes these view fields are already set.
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        mAdView = findViewById(R.id.adView);

        levelNumber = findViewById(R.id.levelNumber);

        lampScore = findViewById(R.id.lampScore);

        cardLampScore = findViewById(R.id.cardLampScore);

        heart1 = findViewById(R.id.heart1);
        heart2 = findViewById(R.id.heart2);
        heart3 = findViewById(R.id.heart3);


        levelText = findViewById(R.id.levelText);

        answerImage1 = findViewById(R.id.answerImage1);
        answerImage2 = findViewById(R.id.answerImage2);
        answerImage3 = findViewById(R.id.answerImage3);
        answerImage4 = findViewById(R.id.answerImage4);
        answerImageTrue = findViewById(R.id.answerImageTrue);
        answerButtonsConstraintLayout = findViewById(R.id.answerButtons);
        secondsText = findViewById(R.id.secondsText);
    }

    //********************************************************************************************
    private void loadAds() {
        //*****************************************************************
        adRequest = new AdRequest.Builder().build();
        // The banner loads now; the interstitial and rewarded ads below load in the background and
        // fill their fields through callbacks.
        mAdView.loadAd(adRequest);

        InterstitialAd.load(this, getString(R.string.InterstitialAdmob),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Kept for goToResultActivity(); left null if loading fails, in which case
                        // no interstitial is shown.
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

        loadRewardedAd();
    }

    private void loadRewardedAd() {
        // On success the ad is kept for the lamp offer; on failure the field stays null and the
        // offer shows the not-ready toast.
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

    //********************************************************************************************
    private void setMenuItems() {
        //initialize menu item (3 dots) in tool bar
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Returns true for the two handled items and false for any other item.
                switch (menuItem.getItemId()) {
                    case R.id.rate_us:
                        // Code for rating the app goes here
                        try {
                            // Tries the store app link first and falls back to the web page when
                            // no activity can open it.
                            Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(marketIntent);
                        } catch (ActivityNotFoundException anfe) {
                            Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(marketIntent);
                        }
                        return true;
                    case R.id.share_us:
                        // Code for sharing the app goes here
                        Intent sendIntent = new Intent();
                        // Shares the app's store page link as plain text through the system
                        // chooser.
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        sendIntent.setType("text/plain");
                        Intent shareIntent = Intent.createChooser(sendIntent, "Share Via");
                        startActivity(shareIntent);
                        return true;
                }

                return false;
            }
        });
        // The menu is inflated after its click listener is set.
        toolbar.inflateMenu(R.menu.menu_main);

        //set back homeAsUpIndicator in Toolbar
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving this way calls neither end-of-game method, so the high score is not
                // updated; the timer is cancelled if started so its onFinish() cannot end the game
                // after the player has left.
                onBackPressed();
                if (!isFristClick){ // timer only exists after the first click
                    countDownTimer.cancel();
                }
            }
        });

    }
}
