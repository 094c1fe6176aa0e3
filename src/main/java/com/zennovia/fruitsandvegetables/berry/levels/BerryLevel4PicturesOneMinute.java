/*
 * Runs a one-minute berry picture quiz: each round shows a berry name and four images, and the
 * player taps the matching image. The name list and the image table are paired by index into
 * parallel lists; questions() draws one unused pair plus three other images from the full pool.
 * buttonPushed() starts the timer on the first tap, then scores the answer, counts lost hearts and
 * loads the next question. The game ends on three lost hearts, when every name has been asked, or
 * when the timer runs out; the end state is written to preferences and passed to the result
 * screen. Banner, interstitial and rewarded ads, plus a shared lamp score, run alongside.
 */
package com.zennovia.fruitsandvegetables.berry.levels;

import android.annotation.SuppressLint;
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
import java.util.Objects;
import java.util.Random;

public class BerryLevel4PicturesOneMinute extends AppCompatActivity {
    /**
     * True until the first answer tap. The timer starts only on that tap, so onResume, onPause and
     * the back button touch the timer only after it is false.
     */
    boolean isFristClick = true;

   /**
    * One single-element list per answer name, in resource order. Entries are removed as questions
    * are used, in step with quizArrayInt.
    */
   ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
   /**
    * One single-element list per image, in the same order as the names, so index i here matches
    * index i in quizArray. It shrinks as questions are asked.
    */
   ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
   /**
    * Full image pool that is never shrunk. Wrong options are drawn from it, so they can include
    * images whose question has already been asked.
    */
   ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();

   CountDownTimer countDownTimer;

    SharedPreferences settings;
    SharedPreferences lampScoreSettings;

    String[] berryArray;

    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;

    AdRequest adRequest;
    private AdView mAdView;

    ProgressBar progressBar;

    Toolbar toolbar;
    TextView levelNumber;
    TextView lampScore;
    CardView cardLampScore;
    ImageView heart1;
    ImageView heart2;
    ImageView heart3;
    TextView levelText;
    ImageView answerImage1;
    ImageView answerImage2;
    ImageView answerImage3;
    ImageView answerImage4;
    ImageView answerImageTrue;
    ConstraintLayout answerButtonsConstraintLayout;
    Animation animation;
    Animation animation2;
    TextView secondsText;

    /**
     * Milliseconds left at the last tick. The timer is rebuilt from this value after a pause.
     */
    long secondsLong;

    int berry4picturesSave;
    int saveHeartLoose;
    int thisLevelHighScore;

    /**
     * Image table paired by index with the answer-name string array. Both must list the same
     * berries in the same order, or names and pictures will mismatch.
     */
    int images[] = {R.drawable.berry_acai_berry,R.drawable.berry_baneberry, R.drawable.berry_barbados_cherry,R.drawable.berry_barberry,R.drawable.berry_blackberry,R.drawable.berry_blueberry,R.drawable.berry_black_mulberry, R.drawable.berry_caperberry,R.drawable.berry_chokeberry,R.drawable.berry_cloudberry,R.drawable.berry_cowberry,R.drawable.berry_cranberry,R.drawable.berry_elderberry,R.drawable.berry_goji_berry,R.drawable.berry_gooseberry,R.drawable.berry_grape,
    R.drawable.berry_indian_plum,R.drawable.berry_juniper_berry,R.drawable.berry_oregon_grape,R.drawable.berry_persimmon,R.drawable.berry_raspberry,R.drawable.berry_red_mulberry,R.drawable.berry_salmonberry,R.drawable.berry_seaberry,R.drawable.berry_snowberry,R.drawable.berry_strawberry,R.drawable.berry_tayberry,R.drawable.berry_thimbleberry,R.drawable.berry_white_mulberry,R.drawable.berry_wintergreen,R.drawable.berry_taxus_baccata,
    R.drawable.berry_blackcurrant,R.drawable.berry_blackthorn,R.drawable.berry_blue_honeysuckle,R.drawable.berry_guelder_rose,R.drawable.berry_jabuticaba,R.drawable.berry_miracle_berry,R.drawable.berry_redcurrant,R.drawable.berry_rose_hip,R.drawable.berry_rowan,R.drawable.berry_stone_bramble,R.drawable.berry_surinam_cherry,R.drawable.berry_wild_strawberry,
    };

    /**
     * Number of the question on screen, starting at 1. It goes up only on a correct answer, so it
     * ends one past the count of correct answers, or at N+1 when all N are answered.
     */
    private int questionNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_pictures_1minute);
        // Forces the light theme, as the inline comment says.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);// disable Dark theme

        // Views must be bound first, because loadAds() uses mAdView and setMenuItems() uses the
        // toolbar.
        findViewsById();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadAds();

        setMenuItems();

        settings = getSharedPreferences("ThisAppBerry1.5", Context.MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);

        // The lists must be filled before questions() draws the first question. That call uses up
        // one entry before any tap.
        getQuizArray();
        questions();
        buttons();

        cardViewClicks();

        // On a fresh start questionNumber is 1, so this only reads the stored values and writes
        // nothing.
        saveGameSharedPreferences();
        lampScoreCheck();
        progressBar();
    }

    private void countDownTimer() {
        // 60000 ms is one minute, with a tick every 1000 ms. On resume the remaining time is used.
        long countDownMili = isFristClick ? 60000 : secondsLong;
        int oneSecond = 1000;

         countDownTimer = new CountDownTimer(countDownMili, oneSecond) {
            @Override
            public void onTick(long l) {
                    // Integer division floors the display: 59400 ms shows as 59.
                    secondsText.setText(l/1000 + "");
                    secondsLong = l;
            }
            @Override
            public void onFinish() {
                secondsText.setText("0");
                // Time running out ends the game the same way as the game-over branch in
                // buttonPushed(): save first, then open the results.
                endGameSharedPreferences();
                goToResultActivity();
                countDownTimer.cancel();
            }
        }.start();
    }

    private void myAnimations(){
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    @SuppressLint("SetTextI18n")
    private void lampScoreCheck(){

        //LAMP
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt+"");
    }

    private int lampScoreInt;

    @SuppressLint("SetTextI18n")
    private void lampScoreAdd(){
        //LAMP
        lampScoreInt++;
        lampScore.setText(lampScoreInt+"");

        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    /**
     * All four answer images use the same handler. The result depends only on which image the
     * tapped view shows.
     */
    private void buttons(){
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

    /**
     * Lost hearts, from 0 to 3. At 3 the game ends and further taps are ignored.
     */
    private int heartLoose = 0;
    /**
     * Set on a correct answer and cleared when the next question loads 750 ms later. This blocks
     * double taps from scoring the same question twice.
     */
    private boolean waitingNextQuestion = false;

    /**
     * Main-looper handler, so the delayed colour resets and question loads run on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    public void buttonPushed (View view) {
        // Looks the tapped view up again by id; this relies on each answer image having its own
        // id.
        final ImageView answerBtn = findViewById(view.getId());

        if (isFristClick){
            countDownTimer();
            isFristClick = false;
        }

        // Both this guard and the later check compare against N+1, where N is the number of names.
        // questionNumber reaches N+1 only after the last correct answer.
        boolean questionsRemain = (questionNumber < berryArray.length+1) ;
        boolean isHeartLooseLessThan3 = (heartLoose != 3);

        if (questionsRemain & isHeartLooseLessThan3 & !waitingNextQuestion) {

            // The correct answer is found by comparing the drawable of the tapped image with the
            // hidden answerImageTrue. questions() sets both from the same resource id, so they
            // share a constant state.
            if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {

                questionNumber++;
                waitingNextQuestion = true;
                answerBtn.setBackgroundColor(Color.GREEN);
                levelText.setBackgroundColor(Color.GREEN);

                // After a correct answer the progress is saved, which allows a resume point from
                // question 2 onward.
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();

            } else {
                answerBtn.setBackgroundColor(Color.RED);
                levelText.setBackgroundColor(Color.RED);

                heartLoose();

                // The red flash is cleared after 500 ms. The same question stays on screen, so the
                // player can try again while hearts remain.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                        levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                    }
                }, 500);

                // Saves the new heart count. It is written only once questionNumber is above 1.
                saveGameSharedPreferences();
            }

            //Check the state after the answer before showing the next question
            boolean goodHeartsLoose = (heartLoose != 3);
            boolean moreQuestions = (questionNumber != berryArray.length+1);

            // Both flags are evaluated with the non-short-circuit & operator. A wrong answer with
            // hearts left matches neither inner branch, so nothing more happens here.
            if (goodHeartsLoose & moreQuestions) {

                if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                    // Waits 750 ms so the green flash and animations show before the next question
                    // replaces the images. This also resets the colours and the progress bar.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));

                            levelNumber.setText(questionNumber+"");
                            questions();
                            waitingNextQuestion = false;
                            progressBar();
                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }
            }
            //Game over
            else {
                // Game over, by the third lost heart or by the last correct answer. The timer is
                // cancelled so onFinish() cannot run the end sequence a second time.
                countDownTimer.cancel();
                endGameSharedPreferences();
                goToResultActivity();
            }
        }
    }

    private void goToResultActivity() {
        // Finishes this activity before the result screen opens, so back navigation from the
        // results does not return to a finished game.
        finish();
        Intent resultOneMinuteActivity = new Intent(this, Result4PicturesOneMinute.class);
        // questionNumber has already been adjusted by endGameSharedPreferences(), which callers
        // run first. For example, N+1 is sent as N after a full run.
        resultOneMinuteActivity.putExtra("lastQuestionNumber", questionNumber);
        resultOneMinuteActivity.putExtra("heartLooseNumber", heartLoose);
        resultOneMinuteActivity.putExtra("levelArrayLength", berryArray.length);
        startActivity(resultOneMinuteActivity);

        //INTERSTITIAL AD
        if (mInterstitialAd != null) {
            mInterstitialAd.show(BerryLevel4PicturesOneMinute.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    private void heartLoose() {
        heartLoose++;
        checkHeartLoose();
    }

    /**
     * Empties hearts cumulatively from the left. Each count repaints all hearts it has lost, so
     * the screen stays correct even if a step is missed.
     */
    private void checkHeartLoose(){

        //Heart Loose
        if (heartLoose == 1) {
            heart1.setImageResource(R.drawable.heart0);
        }else
        if (heartLoose == 2) {
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
        }else
        if (heartLoose == 3) {
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
            heart3.setImageResource(R.drawable.heart0);
        }
    }

    private void getQuizArray(){
        berryArray = getResources().getStringArray(R.array.berry_answers_array_all);

        // Each name goes into its own single-element list. questions() later turns these back into
        // plain values by stripping the brackets from the list's text form.
        for (int i = 0; i < berryArray.length; i++){
            ArrayList<String> mQuestions = new ArrayList<>();
            mQuestions.add(berryArray[i]);
            quizArray.add(mQuestions);
        }


        for (int item : images) {
            Integer intW = item;
            ArrayList<Integer> newQuestions = new ArrayList<>();
            newQuestions.add(intW);
            quizArrayInt.add(newQuestions);
        }
        
        for (int item : images) {
            Integer intW = item;
            ArrayList<Integer> newStaticQuestions = new ArrayList<>();
            newStaticQuestions.add(intW);
            quizArrayIntStatic.add(newStaticQuestions);
        }

    }

    /**
     * Picks the correct answer at random from the unused entries. It then picks three distractors
     * from the full pool, each different from the answer and from each other. Equality compares
     * the single-element lists by their Integer value. The pool needs at least four distinct
     * images, or the do-while loops never end. quizArrayInt must be non-empty; buttonPushed() only
     * calls this while questions remain.
     */
    private void questions() {
        Random random = new Random();

        int randomValue = random.nextInt(quizArrayInt.size());

        int randomValue2 = 0;
        do{
            randomValue2 = random.nextInt(quizArrayIntStatic.size());
        }while (Objects.equals(quizArrayIntStatic.get(randomValue2), quizArrayInt.get(randomValue)));

        int randomValue3 = 0;
        do{
            randomValue3 = random.nextInt(quizArrayIntStatic.size());
        }while (Objects.equals(quizArrayIntStatic.get(randomValue3), quizArrayInt.get(randomValue)) | Objects.equals(quizArrayIntStatic.get(randomValue3), quizArrayIntStatic.get(randomValue2)));

        int randomValue4 = 0;
        do{
            randomValue4 = random.nextInt(quizArrayIntStatic.size());
        }while (Objects.equals(quizArrayIntStatic.get(randomValue4), quizArrayInt.get(randomValue)) | Objects.equals(quizArrayIntStatic.get(randomValue4), quizArrayIntStatic.get(randomValue3))| Objects.equals(quizArrayIntStatic.get(randomValue4), quizArrayIntStatic.get(randomValue2)));

        // The list [Blueberry] prints as "[Blueberry]", and removing the brackets leaves the plain
        // name. The same trick plus parseInt turns "[2131165300]" back into a drawable id.
        String questionString = String.valueOf(quizArray.get(randomValue)).replace("[","").replace("]","");

        Integer randomsQuestionInt = Integer.parseInt(quizArrayInt.get(randomValue).toString().replace("[","").replace("]",""));

        Integer randomQuestionInt2 = Integer.parseInt(quizArrayIntStatic.get(randomValue2).toString().replace("[","").replace("]",""));

        Integer randomQuestionInt3 = Integer.parseInt(quizArrayIntStatic.get(randomValue3).toString().replace("[","").replace("]",""));

        Integer randomQuestionInt4 = Integer.parseInt(quizArrayIntStatic.get(randomValue4).toString().replace("[","").replace("]",""));


        levelText.setText(questionString);

        List<Integer> intList = new ArrayList<>();
        intList.add(randomsQuestionInt);
        intList.add(randomQuestionInt2);
        intList.add(randomQuestionInt3);
        intList.add(randomQuestionInt4);

        // Shuffling gives the correct image an even chance of landing in any of the four slots.
        // answerImageTrue keeps a hidden copy for the tap comparison.
        Collections.shuffle(intList);

        answerImage1.setImageResource(intList.get(0));
        answerImage2.setImageResource(intList.get(1));
        answerImage3.setImageResource(intList.get(2));
        answerImage4.setImageResource(intList.get(3));
        answerImageTrue.setImageResource(randomsQuestionInt);

        // Removing the same index from both lists keeps names and images aligned, and stops this
        // question from being asked again.
        quizArray.remove(randomValue);
        quizArrayInt.remove(randomValue);

    }


    private void saveGameSharedPreferences(){
        SharedPreferences.Editor editor = settings.edit();
        berry4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        // Writes only after at least one correct answer, since questionNumber starts at 1. Both
        // the question number and the heart count are recorded so the game state can be restored.
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();

        }
    }

    private void endGameSharedPreferences(){
        SharedPreferences.Editor editor = settings.edit();

        //High Score
        thisLevelHighScore = settings.getInt("levelHighScore", 0);

        //Save level
        berry4picturesSave = settings.getInt("levelSave", 0);

        //Save Heart Loose
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        //Finish Game
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // After a full run questionNumber is N+1, which is brought back to N. In any other case
        // the question the player reached is kept as the score.
        if (questionNumber > berryArray.length){
            questionNumber--; }

       // The high score only ever goes up. For example, a stored 12 and a run ending on question 9
       // leaves 12 in place.
       if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber); }
      editor.apply();
    }


    private void cardViewClicks(){

        //Knowledge Light Bulbs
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
            public void onClick(DialogInterface dialog, int which) {

                // The lamp bonus is added only in the earned-reward callback, not when the ad
                // merely opens.
                if (mRewardedAd != null) {
                    mRewardedAd.show(BerryLevel4PicturesOneMinute.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText(lampScoreInt+"");
                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                    // A rewarded ad can be shown once, so the reference is dropped and a new one
                    // is requested straight away.
                    mRewardedAd = null;
                    loadRewardedAd();

                } else {
                    Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                }
                dialog.cancel();
            }
        });

        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.create().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
        // Before the first tap there is no timer yet. After it, a new timer is built from
        // secondsLong because a cancelled CountDownTimer cannot be resumed.
        if (!isFristClick) {
            countDownTimer();
        }
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mAdView.pause();
        super.onPause();
        // Stops the countdown while the activity is hidden. The remaining time is already held in
        // secondsLong from the last tick.
        if (!isFristClick) {
            countDownTimer.cancel();
        }
    }

    private void progressBar(){
        // Progress is set before the maximum, and the maximum is the number of names. The bar
        // reads as answered questions out of N.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(berryArray.length);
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

    private void loadAds(){

        //ADMOB Banner Ad on the bottom
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //ADMOB InterstitialAd on result activity
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Kept for goToResultActivity(). If loading fails the reference stays null
                        // and the ad is skipped.
                        mInterstitialAd = interstitialAd; }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }});

        //ADMOB Reward Ad
        loadRewardedAd();
    }

    private void loadRewardedAd() {
        RewardedAd.load(this,getString(R.string.rewardLampsAdmob), adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd; }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mRewardedAd = null; }});
    }

    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {

                    case R.id.rate_us:

                        //ADMOB RATE BUTTON Download the app from Google Market.
                        try {
                            // Tries the store app's market scheme first. If no app can handle it,
                            // the catch opens the store web page instead.
                            final Uri marketUri = Uri.parse("market://details?id="+ getPackageName());
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(marketIntent);
                        } catch (ActivityNotFoundException e) {
                            final Uri marketWebUri = Uri.parse("https://play.google.com/store/apps/details?id="+ getPackageName());
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketWebUri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(marketIntent);
                        }
                        break;

                    case R.id.share_us:
                        // Shares the app's store page address as plain text through the system
                        // chooser.
                        Intent shareAppIntent = new Intent(Intent.ACTION_SEND);
                        shareAppIntent.setType("text/plain");
                        shareAppIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+ getPackageName());
                        startActivity(Intent.createChooser(shareAppIntent, "Share Via"));
                        break;

                    default:
                        return false;
                }
                return true;
            }
        });


        toolbar.inflateMenu(R.menu.menu_main);

        // MENU_BACK_BUTTON
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Leaving by the toolbar back button also cancels a running timer, so onFinish()
                // cannot save or open results after the player has left.
                onBackPressed();

                if (!isFristClick) {
                    countDownTimer.cancel();
                }

            }
        });
        //Menu back button end
    }

}
