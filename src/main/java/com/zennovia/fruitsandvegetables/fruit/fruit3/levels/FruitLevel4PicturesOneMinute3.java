/*
 * A one-minute picture quiz. Each round shows a fruit name and four images, and the player taps
 * the image stored at the same index as that name. onCreate loads the names and images, builds the
 * first question and wires the taps; the countdown starts only on the first tap. A correct tap
 * moves questionNumber forward, saves progress, adds one lamp point and, after a short delay,
 * loads the next question. A wrong tap costs a heart. The game ends when the third heart is lost,
 * when every question is answered or when the timer runs out; the best score is then saved and the
 * result screen opens. Two SharedPreferences files hold the level progress and the lamp score
 * shared across the app, and banner, interstitial and rewarded ads are loaded at start.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit3.levels;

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

public class FruitLevel4PicturesOneMinute3 extends AppCompatActivity {

    Toolbar toolbar;
    TextView lampScore;
    CardView cardLampScore;
    ConstraintLayout answerButtonsConstraintLayout;
    ProgressBar progressBar;
    SharedPreferences settings;
    SharedPreferences lampScoreSettings;
    /**
     * In-memory copy of the "lampScore" preference; each change is written back straight away.
     */
    private int lampScoreInt;
    CountDownTimer countDownTimer;

    String[] fruitArray;
    /**
     * One single-element list per name. It shrinks by one entry per question and stays
     * index-aligned with quizArrayInt.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    TextView levelNumber;
    TextView levelText;
    ImageView answerImage1, answerImage2, answerImage3;
    ImageView heart1, heart2, heart3, answerImage4, answerImageTrue;

    /**
     * Number of the question being asked, starting at 1. After the last correct answer it is
     * fruitArray.length + 1 until endGameSharedPreferences clamps it.
     */
    private int questionNumber = 1;
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Hold the values last read from preferences by the save methods.
     */
    int fruit4picturesSave,saveHeartLoose,thisLevelHighScore;
    /**
     * Hearts lost so far; the game ends when this reaches 3.
     */
    private int heartLoose=0;

    //myAnimations
    Animation animation , animation2;


    //Timer
    TextView secondsText;
    /**
     * Milliseconds left, as last reported by the timer's onTick.
     */
    long secondsLong;
    /**
     * Stays true until the first answer tap, which starts the countdown.
     */
    boolean isFristClick=true;
    // True while a correct answer waits for the next question to load.
    private boolean waitingNextQuestion=false;

    //Ads
    AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private RewardedAd mRewardedAd;

    /**
     * Pool of images not yet used as correct answers. An entry is removed once its question is
     * asked, so no fruit is asked twice.
     */
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();

    /**
     * Full image list that never shrinks. Wrong answers are drawn from it, so an image already
     * asked can still appear as a wrong choice.
     */
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();

    /**
     * Thirty drawables. questions() pairs entry i with name i of fruit_answers_array_3, so both
     * lists must be in the same order and the same length.
     */
    int[] images = {
            R.drawable.fruit_jabuticaba,	R.drawable.fruit_sapodilla, 	R.drawable.fruit_grewia_asiatica, 	R.drawable.fruit_blackberry, 	R.drawable.fruit_orange,
            R.drawable.fruit_boysenberry, 	R.drawable.fruit_amla, 	R.drawable.fruit_white_currant, 	R.drawable.fruit_pineapple, 	R.drawable.fruit_star_apple,
            R.drawable.fruit_feijoa, 	R.drawable.fruit_ugli_fruit, 	R.drawable.fruit_guava, 	R.drawable.fruit_papaya,	R.drawable.fruit_melon,
            R.drawable.fruit_noni, 	R.drawable.fruit_persimmon, 	R.drawable.fruit_star_fruit,	R.drawable.fruit_citron, 	R.drawable.fruit_calamansi,
            R.drawable.fruit_cherimoya, 	R.drawable.fruit_redcurrant, 	R.drawable.fruit_acerola, 	R.drawable.fruit_abiu, 	R.drawable.fruit_cantaloupe,
            R.drawable.fruit_canistel, 	R.drawable.fruit_kiwifruit, 	R.drawable.fruit_coconut,	R.drawable.fruit_satsuma, 	R.drawable.fruit_apricot
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the steps below matters. Views must be found before ads and the menu use
        // them, the preferences must be opened before any save or lamp read, and the arrays must
        // be filled before questions() and progressBar() read them.
        super.onCreate(savedInstanceState);

        // Set View
        setContentView(R.layout.activity_level4_pictures_1minute);

        // Make The App On Light Mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //findViews
        findViewsById();
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Setup Ads
        loadAds();

        // Create the toolbar menu items
        setMenuItems();

        // save data SharedPreferences
        settings  = getSharedPreferences("ThisAppFruits3.5", 0);
        lampScoreSettings =  getSharedPreferences("lampScoreForAllApp", 0);


        // Fill QuizArray from Strings.xml
        getQuizArray();
        // Start the game
        questions();
        // Answer Buttons
        buttons();
        // cardViewButtons
        cardViewClicks();
        // Check and Save
        saveGameSharedPreferences();
        //Check Lamp Score
        lampScoreCheck();
        // Progress Bar
        progressBar();

    }

    private void countDownTimer() {
        // Counts down 60 seconds with one tick per second. It is created only on the first tap, so
        // time spent before the first answer is not counted.
        countDownTimer = new CountDownTimer(60_000,1000){
            @Override
            public void onTick(long l) {
                // Integer division drops the remainder, so 59,987 ms shows as 59.
                secondsText.setText(""+(l/1000));
                secondsLong=l;
            }

            @Override
            public void onFinish() {
                secondsText.setText("0");
                // Time running out ends the game the same way as losing the last heart: save the
                // scores, then open the result screen.
                endGameSharedPreferences();
                goToResultActivity();
                countDownTimer.cancel();
            }
        };
        countDownTimer.start();
    }

    /**
     * The animations are loaded again on each correct answer. They run until the delayed runnable
     * in buttonPushed clears them.
     */
    private void myAnimations() {
        animation= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_animation);
        animation2= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink_animation);
        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck() {
        // Defaults to 100 when no lamp score has been stored yet.
        lampScoreInt = lampScoreSettings.getInt("lampScore",100);
        lampScore.setText(""+lampScoreInt);
    }
    private void lampScoreAdd() {
        // One lamp per correct answer, saved at once with apply(), which writes in the background.
        lampScoreInt=lampScoreInt+1;
        lampScore.setText(""+lampScoreInt);
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore",lampScoreInt);
        editor.apply();
    }


    /**
     * All four answer images send their taps to buttonPushed, so they behave the same apart from
     * the image they show.
     */
    private void buttons() {
        answerImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {buttonPushed(view);}
        });

        answerImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {buttonPushed(view);}
        });

        answerImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {buttonPushed(view);}
        });

        answerImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {buttonPushed(view);}
        });

    }

    public void buttonPushed(View view) {
        ImageView answerBtn = findViewById(view.getId());
        // Ignores taps during the 750 ms after a correct answer. Without this, a second tap in
        // that window would count the same question again.
        if (waitingNextQuestion) {
            return;
        }
        // the timer starts with the first answer
        if(isFristClick) {
            countDownTimer();
            isFristClick=false;
        }

        // Answers are accepted only while hearts remain and questions are left. With 30 names,
        // questionNumber must be 30 or less.
        if(!(heartLoose==3)&(questionNumber<fruitArray.length+1)) {
            // The tapped image is compared with the hidden answerImageTrue, which holds the
            // correct drawable. The three wrong images are chosen to differ from the correct one,
            // so only the matching image has an equal constant state.
            if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                questionNumber++;
                waitingNextQuestion = true;
                answerBtn.setBackgroundColor(Color.GREEN);
                levelText.setBackgroundColor(Color.GREEN);
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();
            } else {
                answerBtn.setBackgroundColor(Color.RED);
                levelText.setBackgroundColor(Color.RED);
                heartLoose();
                // Red is reset after 500 ms, and the same question stays on screen. Wrong taps are
                // not blocked during this delay.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                        levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                    }
                }, 500);
                saveGameSharedPreferences();
            }

            // Decides whether to continue or end. For example, with 30 names the 30th correct
            // answer makes questionNumber 31 and ends the game, and a third wrong tap ends it too.
            // A wrong tap that still leaves hearts takes neither branch and does nothing more.
            if ((!(heartLoose == 3)) & !(questionNumber == fruitArray.length+1)) {
                if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                    // The next question loads only after 750 ms, so the green feedback and
                    // animations are visible first. waitingNextQuestion is cleared only once the
                    // new images are in place.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                            levelNumber.setText(""+questionNumber);
                            questions();
                            progressBar();
                            waitingNextQuestion = false;
                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }
            } else {
                // countDownTimer is non-null here because the first accepted tap created it.
                countDownTimer.cancel();
                endGameSharedPreferences();
                goToResultActivity();
            }
        }
    }

    /**
     * Closes this quiz and opens the result screen with the question reached, the hearts lost and
     * the total number of questions. Both callers run endGameSharedPreferences first, so a full
     * run passes 30 rather than 31.
     */
    private void goToResultActivity() {
        // close this activity
        finish();
        // open the result screen
        Intent intent = new Intent(this,ResultActivity4PicturesOneMinute3.class);
        intent.putExtra("lastQuestionNumber",questionNumber);
        intent.putExtra("heartLooseNumber",heartLoose);
        intent.putExtra("levelArrayLength",fruitArray.length);
        startActivity(intent);

        // The interstitial is shown only if its load has finished; otherwise the result screen
        // opens without an ad.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    private void heartLoose() {
        // Each wrong answer increases the counter by one, then the heart icons are redrawn from
        // the new count.
        heartLoose++;
        checkHeartLoose();
    }

    private void checkHeartLoose() {
        // Empties the first heartLoose hearts. A count above 3 changes nothing further.
        if (heartLoose==1){
            heart1.setImageResource(R.drawable.heart0);
        } else if (heartLoose==2){
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
        } else if (heartLoose==3){
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
            heart3.setImageResource(R.drawable.heart0);
        }
    }

    private void getQuizArray() {
        // Wraps each name and each image id in its own one-element list. The two image lists start
        // as identical copies: one is used up as questions are asked, the other stays whole.
        fruitArray = getResources().getStringArray(R.array.fruit_answers_array_3);
        for (String fruitArray1 : fruitArray) {
            ArrayList<String> nop2 = new ArrayList<>();
            nop2.add(fruitArray1);
            quizArray.add(nop2);
        }
        for (Integer fruitArray1 : images) {
            ArrayList<Integer> nop2 = new ArrayList<>();
            nop2.add(fruitArray1);
            quizArrayInt.add(nop2);
        }for (Integer fruitArray1 : images) {
            ArrayList<Integer> nop2 = new ArrayList<>();
            nop2.add(fruitArray1);
            quizArrayIntStatic.add(nop2);
        }
    }

    private void questions() {





        Random random = new Random();
        // The correct image comes from the remaining pool. The pool must not be empty here;
        // buttonPushed stops asking once fruitArray.length questions have been answered correctly.
        int randomNumberTrueImage = random.nextInt(quizArrayInt.size());
        int randomNumberWronImage1;
        int randomNumberWronImage2;
        int randomNumberWronImage3;
        // Redraws until the wrong image differs from the correct one. Objects.equals compares list
        // contents, so matching resource ids are rejected. The next two loops also reject earlier
        // wrong picks, giving four distinct images. At least four distinct images are needed or
        // these loops never finish.
        do {
             randomNumberWronImage1 = random.nextInt(quizArrayIntStatic.size());
           }while (Objects.equals(quizArrayIntStatic.get(randomNumberWronImage1), quizArrayInt.get(randomNumberTrueImage)));

        do {
            randomNumberWronImage2 = random.nextInt(quizArrayIntStatic.size());
           }while ((Objects.equals(quizArrayIntStatic.get(randomNumberWronImage2), quizArrayInt.get(randomNumberTrueImage)))|(Objects.equals(quizArrayIntStatic.get(randomNumberWronImage2), quizArrayIntStatic.get(randomNumberWronImage1))));

        do {
            randomNumberWronImage3 = random.nextInt(quizArrayIntStatic.size());
           }while ((Objects.equals(quizArrayIntStatic.get(randomNumberWronImage3), quizArrayInt.get(randomNumberTrueImage)))
                            |(Objects.equals(quizArrayIntStatic.get(randomNumberWronImage3), quizArrayIntStatic.get(randomNumberWronImage2)))
                            |(Objects.equals(quizArrayIntStatic.get(randomNumberWronImage3), quizArrayIntStatic.get(randomNumberWronImage1))));


        // The list's toString gives "[name]", and the brackets are stripped. Any bracket inside a
        // name would be removed too.
        String questionRandom = String.valueOf(quizArray.get(randomNumberTrueImage)).replace("[", "").replace("]", "");

        // Gets the resource id back the same way, for example "[2131165312]" becomes 2131165312.
        Integer answerTrue = Integer.parseInt((quizArrayInt.get(randomNumberTrueImage).toString()).replace("[", "").replace("]", ""));
        Integer answerFalse1 = Integer.parseInt((quizArrayIntStatic.get(randomNumberWronImage1).toString()).replace("[", "").replace("]", ""));
        Integer answerFalse2 = Integer.parseInt((quizArrayIntStatic.get(randomNumberWronImage2).toString()).replace("[", "").replace("]", ""));
        Integer answerFalse3 = Integer.parseInt((quizArrayIntStatic.get(randomNumberWronImage3).toString()).replace("[", "").replace("]", ""));

        levelText.setText(questionRandom);

        ArrayList<Integer> allAnswers= new ArrayList<Integer>();
        allAnswers.add(answerTrue);
        allAnswers.add(answerFalse1);
        allAnswers.add(answerFalse2);
        allAnswers.add(answerFalse3);

        // Shuffling spreads the correct image over a random one of the four positions.
        Collections.shuffle(allAnswers);

        answerImage1.setImageResource(allAnswers.get(0));
        answerImage2.setImageResource(allAnswers.get(1));
        answerImage3.setImageResource(allAnswers.get(2));
        answerImage4.setImageResource(allAnswers.get(3));
        // Keeps the correct image on the hidden view so buttonPushed can compare drawables without
        // storing the index.
        answerImageTrue.setImageResource(answerTrue);

        //remove the counted item
        quizArray.remove(randomNumberTrueImage);
        // Removes the same index from both lists, so names and images stay paired and each fruit
        // is asked only once.
        quizArrayInt.remove(randomNumberTrueImage);
    }

    private void saveGameSharedPreferences() {

        SharedPreferences.Editor editor = settings.edit();
        // Read the old saved values
        fruit4picturesSave = settings.getInt("levelSave",0);
        saveHeartLoose = settings.getInt("saveHeartLoose",0);
        // Writes progress only after at least one correct answer. The call from onCreate, with
        // questionNumber 1, only reads the old values.
        if ((questionNumber> 1)) {
            editor.putInt("levelSave",questionNumber);
            editor.putInt("saveHeartLoose",heartLoose);
            editor.apply();
        }
    }

    private void endGameSharedPreferences() {

        SharedPreferences.Editor editor = settings.edit();
        // Read the old score
        thisLevelHighScore = settings.getInt("levelHighScore",0);
        fruit4picturesSave = settings.getInt("levelSave",0);
        saveHeartLoose = settings.getInt("saveHeartLoose",0);

        // Clears the saved progress, since the run is over.
        editor.putInt("levelSave",0);
        editor.putInt("saveHeartLoose",0);
        // Turns a full run's length + 1 back into the number of questions answered, for example 31
        // becomes 30.
        if (questionNumber>fruitArray.length){
            questionNumber=questionNumber-1;
        }
        // Raises the high score only when this run beat it. A stored 12 becomes 15 after a run
        // reaching 15, but stays 12 after a run reaching 10.
        if ((thisLevelHighScore< questionNumber)) {
            editor.putInt("levelHighScore",questionNumber);
        }
        editor.apply();
    }

        private void cardViewClicks() {

            cardLampScore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {showCustomDialogLamps();}
            });
        }

    /**
     * Offers a rewarded ad for lamps. Each earned reward adds 100 lamps and saves them at once.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mRewardedAd != null) {
                    mRewardedAd.show(FruitLevel4PicturesOneMinute3.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            lampScoreInt = lampScoreInt+100;
                            lampScore.setText(""+ lampScoreInt);
                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore",lampScoreInt);
                            editor.apply();
                        } });
                    // A rewarded ad is used only once, so the reference is cleared and the next ad
                    // starts loading right away.
                    mRewardedAd = null;
                    loadRewardedAd();
                } else {
                    // If no ad has loaded yet, only a short message is shown and no lamps are
                    // added.
                    Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                }
                dialog.cancel();
            }
        });
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {dialog.cancel();}
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    @Override
    protected void onResume() {super.onResume(); mAdView.resume();}

    @Override
    protected void onDestroy() {
        // The timer exists only after the first tap. Cancelling it stops onFinish from saving
        // scores and opening the result screen after this screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mAdView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mAdView.pause();
        super.onPause();
    }

    private void progressBar() {
        // Shows the current question number out of the total number of names.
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

        levelText = findViewById(R.id.levelText);
        answerImage1 = findViewById(R.id.answerImage1);
        answerImage2 = findViewById(R.id.answerImage2);
        answerImage3 = findViewById(R.id.answerImage3);
        answerImage4 = findViewById(R.id.answerImage4);
        answerImageTrue = findViewById(R.id.answerImageTrue);
        answerButtonsConstraintLayout = findViewById(R.id.answerButtons);
        secondsText = findViewById(R.id.secondsText);

    }
    private void loadAds() {

        // Banner
        adRequest = new AdRequest.Builder().build();
        // The same request object is reused for the interstitial and rewarded loads below.
        mAdView.loadAd(adRequest);
        //Interstitial
        InterstitialAd.load(this,  getString(R.string.InterstitialAdmob), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
        //Rewarded
        loadRewardedAd();

    }

    private void loadRewardedAd() {
        // Rewarded loads run at start and again after each ad is shown. A failed load leaves
        // mRewardedAd null, which the lamp dialog checks.
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mRewardedAd = null;}
                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {mRewardedAd = rewardedAd;}
                });
    }

    // Toolbar
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returns true when the item is handled here and false for any other menu item.
                switch (item.getItemId()) {
                    case R.id.share_us:
                        Intent intent2 = new Intent(android.content.Intent.ACTION_SEND);
                        intent2.setType("text/plain");
                        intent2.putExtra(Intent.EXTRA_TEXT , "https://play.google.com/store/apps/details?id="+getPackageName());
                        startActivity(Intent.createChooser(intent2, "Share Via")); return true;
                    case R.id.rate_us:
                        // Tries the store app's market link first and falls back to the web page
                        // when no app can open it.
                        try {
                            Uri uri = Uri.parse("market://details?id="+ getPackageName());
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" +getPackageName());
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i); } return true; }
                return false;
            } });
        // The menu is inflated after the click listener is set.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                // The timer is cancelled only if a first tap created it; before that
                // countDownTimer is still null.
                if(!isFristClick) {
                    countDownTimer.cancel();
                }
            }
        });
    }



}
