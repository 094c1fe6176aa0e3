/*
 * Runs a one-minute picture quiz in which each round shows a vegetable name and four images,
 * exactly one of which matches the name. onCreate builds parallel lists of names and drawable ids,
 * draws the first question and shows the saved lamp count; the first tap on any image starts a
 * 60-second countdown. Each correct tap advances questionNumber, adds a lamp and schedules the
 * next question, while each wrong tap costs one of three hearts. The game ends when time runs out,
 * the third heart is lost or the last question is answered; progress keys are then reset, the high
 * score is updated and the result screen opens with an interstitial ad.
 */
package com.zennovia.fruitsandvegetables.vegetable.vegetable2.levels;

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
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * All game state lives in fields shared by the click handlers, the countdown callbacks and delayed
 * Handler posts, all of which run on the main thread.
 */
public class VegetableLevel4PicturesOneMinute2 extends AppCompatActivity {

    /**
     * Holds the per-level keys "levelSave", "saveHeartLoose" and "levelHighScore".
     */
    SharedPreferences settings;
    /**
     * Holds the "lampScore" key, opened under a name separate from the level file so the lamp
     * count is shared rather than kept per level.
     */
    SharedPreferences lampScoreSettings;

    /**
     * In-memory copy of the lamp count, written back to lampScoreSettings on every change.
     */
    private int lampScoreInt;

    Toolbar toolbar;
    ProgressBar progressBar;

    //Animations
    Animation animation;
    Animation animation2;


    //    vegetable
    TextView levelNumber, lampScore;
    CardView cardLampScore;

    TextView levelText;
    ImageView heart1, heart2, heart3;
    ConstraintLayout answerButtonsConstraintLayout;
    ImageView answerImage1, answerImage2, answerImage3, answerImage4, answerImageTrue;


    //Build Variables
    int vegetable4picturesSave, saveHeartLoose;

    String[] vegetableArray;


    /**
     * Stays true until the first answer tap; it makes the countdown start exactly once and tells
     * the navigation handler whether countDownTimer exists yet.
     */
    boolean isFristClick = true;
    /**
     * Set during the 750 ms pause after a correct answer so further taps cannot count the same
     * question again.
     */
    boolean waitingNextQuestion = false;
    CountDownTimer countDownTimer;
    /**
     * Remaining milliseconds as of the latest tick.
     */
    long secondsLong;
    TextView secondsText;


    //Code to build the app variables

    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * Parallel to quizArray: index i in both lists refers to the same vegetable, and both shrink
     * together after each question so no answer repeats.
     */
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    /**
     * Never shrinks, so wrong-answer images can be drawn from every vegetable, including ones
     * already asked.
     */
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();


    /**
     * The order must match vegetable_answers_array_2 entry by entry, because getQuizArray pairs
     * names and images only by position; the list holds 30 drawables.
     */
    int[] images = {R.drawable.vegetable_parsnip, R.drawable.vegetable_bok_choy, R.drawable.vegetable_purple_yam,
            R.drawable.vegetable_eggplant, R.drawable.vegetable_chili_pepper, R.drawable.vegetable_jerusalem_artichoke,
            R.drawable.vegetable_calabash, R.drawable.vegetable_broccoli,
            R.drawable.vegetable_lettuce, R.drawable.vegetable_sugar_beet, R.drawable.vegetable_zucchini,
            R.drawable.vegetable_capers, R.drawable.vegetable_okra, R.drawable.vegetable_kohlrabi, R.drawable.vegetable_napa_cabbage,
            R.drawable.vegetable_bamboo_shoot, R.drawable.vegetable_cauliflower, R.drawable.vegetable_sweetcorn,
            R.drawable.vegetable_bitter_melon, R.drawable.vegetable_wasabi, R.drawable.vegetable_peas, R.drawable.vegetable_cucumber,
            R.drawable.vegetable_sugarcane, R.drawable.vegetable_hubbard_squash, R.drawable.vegetable_asparagus,
            R.drawable.vegetable_green_beans, R.drawable.vegetable_sweet_potato, R.drawable.vegetable_habanero,
            R.drawable.vegetable_bell_pepper, R.drawable.vegetable_fiddleheads};
    /**
     * Number of the question on screen, starting at 1; after the last correct answer it becomes
     * vegetableArray.length + 1.
     */
    private int questionNumber = 1;
    /**
     * Count of wrong answers, from 0 to 3.
     */
    private int heartLoose = 0;

    /**
     * Bound to the main looper so the delayed colour resets and question changes touch views on
     * the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());


    //Ads

    private AdView mAdView;

    AdRequest adRequest;

    //Interstitial Ads Admob
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;


    /**
     * The call order matters: views must be found before loadAds and setMenuItems use mAdView and
     * toolbar, both preference files must be opened before saveGameSharedPreferences and
     * lampScoreCheck read them, and getQuizArray must fill the lists before questions draws from
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_pictures_1minute);
        // Forces the light theme for this screen regardless of the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //Find Views By ID
        findViewsById();


        // The completion callback is empty, so loadAds below starts without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        //load ads
        loadAds();

        //Menu Items
        setMenuItems();


        settings = getSharedPreferences("ThisAppVegetables2.5", MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);


        //Code to build the app
        getQuizArray();
        // Draws the first question; the timer is not running yet.
        questions();
        buttons();

        cardViewClicks();

        // Save game sharedPreferences
        saveGameSharedPreferences();
        // The saveGameSharedPreferences call just above writes nothing here because questionNumber
        // is still 1.
        lampScoreCheck();
        progressBar();

    }




    /**
     * Counts 60000 ms in 1000 ms ticks; the label shows whole seconds rounded down, so 59999 ms
     * remaining displays "59". Reaching zero ends the game through the same path as losing all
     * hearts.
     */
    private void countDownTimer() {
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                secondsText.setText(millisUntilFinished / 1000 + "");
                secondsLong = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                secondsText.setText(0 + "");
                endGameSharedPreferences();
                goToResultActivity();
                countDownTimer.cancel();
            }

        };
        countDownTimer.start();
    }


    /**
     * Loads fresh slide and blink animations on each correct answer; the delayed next-question
     * step in buttonPushed clears them again.
     */
    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);


        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);

    }


    /**
     * Defaults to 100 lamps when no count has been saved yet.
     */
    private void lampScoreCheck() {
        //Show lamp Score at the beginning
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");

    }

    /**
     * Adds one lamp per correct answer; apply writes the preference asynchronously.
     */
    private void lampScoreAdd() {
        lampScoreInt++;
        lampScore.setText(lampScoreInt + "");
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }


    /**
     * All four answer images share one handler, buttonPushed.
     */
    private void buttons() {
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
     * The correct image is found by comparing drawable ConstantStates: images set from the same
     * resource id share a ConstantState, so the tapped image matches answerImageTrue only when it
     * shows the answer.
     */
    public void buttonPushed(View view) {
        // Looks up the tapped ImageView again by the id of the clicked view.
        ImageView answerBtn = findViewById(view.getId());

        //Start the one minute count down on the first click
        if (isFristClick) {
            countDownTimer();
            isFristClick = false;
        }


        // Answers count only while unanswered questions remain, fewer than three hearts are
        // lost and the next question is not pending. The single & evaluates every operand, which
        // gives the same result as && here because none has side effects.
        if ((questionNumber < vegetableArray.length + 1) & (heartLoose != 3) & !waitingNextQuestion) {

            // Correct answer: advance first, so the save and the checks below see the next
            // question number.
            if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                questionNumber = questionNumber + 1;
                waitingNextQuestion = true;
                answerBtn.setBackgroundColor(Color.GREEN);
                levelText.setBackgroundColor(Color.GREEN);
                // Records the advanced number; after answering question 1 it stores 2.
                saveGameSharedPreferences();
                lampScoreAdd();

                myAnimations();
            } else {
                answerBtn.setBackgroundColor(Color.RED);
                levelText.setBackgroundColor(Color.RED);
                heartLoose();

                // Clears the red flash after 500 ms; nothing else is scheduled, so no new question
                // is drawn.
                handler.postDelayed(() -> {
                    answerBtn.setBackgroundColor(Color.WHITE);
                    levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));

                }, 500);
                saveGameSharedPreferences();
            }

            // The game continues unless the third heart is gone or questionNumber has moved past
            // the last question; with 30 names, a correct answer to question 30 makes it 31 and
            // takes the else branch.
            if ((heartLoose != 3 & questionNumber != vegetableArray.length + 1)) {
                // Only a correct answer schedules the next question, after a 750 ms pause that
                // keeps the green highlight visible.
                if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                    //delay before the next question
                    handler.postDelayed(() -> {
                        answerBtn.setBackgroundColor(Color.WHITE);
                        levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                        levelNumber.setText(questionNumber + "");
                        waitingNextQuestion = false;
                        // Draws the next question from the lists that questions has already
                        // shrunk.
                        questions();
                        progressBar();
                        levelText.clearAnimation();
                        answerButtonsConstraintLayout.clearAnimation();
                    }, 750);
                }

            } else {
                // The timer exists here because the first tap of any game reaches this code only
                // after countDownTimer() has run.
                countDownTimer.cancel();
                endGameSharedPreferences();
                goToResultActivity();
            }
        }

    }

    /**
     * Closes this screen, passes the final questionNumber, heartLoose and array length to the
     * result screen, then shows the interstitial if one has loaded. When all questions are
     * answered, endGameSharedPreferences has already lowered questionNumber from length + 1 to
     * length, so 30 of 30 is sent as 30.
     */
    private void goToResultActivity() {
        finish();
        Intent intent = new Intent(VegetableLevel4PicturesOneMinute2.this, Result4PicturesOneMinute2.class);
        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength", vegetableArray.length);
        startActivity(intent);

        // show the interstitial ad if it has loaded
        if (mInterstitialAd != null) {
            mInterstitialAd.show(VegetableLevel4PicturesOneMinute2.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Counts a lost heart and refreshes the heart icons.
     */
    private void heartLoose() {
        heartLoose++;
        checkHeartLoose();
    }

    /**
     * Empties hearts from the first onward, one for each lost heart; taps stop counting at 3, so
     * higher values are not reached.
     */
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

    /**
     * Wraps each name and each drawable id in a one-element list; questions later strips the
     * brackets from the list's string form to get the value back, so a list printing as "[7]"
     * yields 7.
     */
    private void getQuizArray() {
        // get the Array From the strings file
        vegetableArray = getResources().getStringArray(R.array.vegetable_answers_array_2);

        for (String s: vegetableArray) {
            ArrayList<String> list = new ArrayList<>();
            list.add(s);
            quizArray.add(list);
        }

        for (int i: images) {
            ArrayList<Integer> list = new ArrayList<>();
            list.add(i);
            quizArrayInt.add(list);
        }
        // A second copy of the images that questions never removes from, used as the pool for
        // wrong answers.
        for (int i: images) {
            ArrayList<Integer> list = new ArrayList<>();
            list.add(i);
            quizArrayIntStatic.add(list);
        }

    }

    /**
     * Picks the correct entry at random from the shrinking lists, then draws three wrong images
     * from the full pool, rerolling each until it differs from the answer and from the earlier
     * picks. nextInt throws on an empty list, so this must only run while entries remain;
     * buttonPushed schedules it only while questionNumber has not passed vegetableArray.length.
     */
    private void questions() {
        Random random = new Random();

        int true_questionIndex = random.nextInt(quizArrayInt.size());
        int question1Index;
        do {
            question1Index = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(question1Index), quizArrayInt.get(true_questionIndex)));

        int question2Index;
        do {
            // The single | evaluates both comparisons, which gives the same result as || because
            // neither has side effects.
            question2Index = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(question2Index), quizArrayInt.get(true_questionIndex))
                | Objects.equals(quizArrayIntStatic.get(question2Index), quizArrayIntStatic.get(question1Index)));

        int question3Index;
        do {
            question3Index = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(question3Index), quizArrayInt.get(true_questionIndex))
                | Objects.equals(quizArrayIntStatic.get(question3Index), quizArrayIntStatic.get(question2Index))
                | Objects.equals(quizArrayIntStatic.get(question3Index), quizArrayIntStatic.get(question1Index)));


        // Turns the one-element list back into the plain name by stripping the list brackets.
        String question = String.valueOf(this.quizArray.get(true_questionIndex)).replace("[", "").replace("]", "");

        Integer question_image = Integer.parseInt(this.quizArrayInt.get(true_questionIndex).toString().replace("[", "").replace("]", ""));

        Integer question1_image = Integer.parseInt(this.quizArrayIntStatic.get(question1Index).toString().replace("[", "").replace("]", ""));
        Integer question2_image = Integer.parseInt(this.quizArrayIntStatic.get(question2Index).toString().replace("[", "").replace("]", ""));
        Integer question3_image = Integer.parseInt(this.quizArrayIntStatic.get(question3Index).toString().replace("[", "").replace("]", ""));


        // set the question and 4 images Now
        levelText.setText(question);


        //suffle the questions now and put it in list
        List<Integer> questionsList = new ArrayList<Integer>();

        questionsList.add(question_image);
        questionsList.add(question1_image);
        questionsList.add(question2_image);
        questionsList.add(question3_image);


        // Moves the correct image to a random one of the four slots.
        Collections.shuffle(questionsList);

        //set the images to the buttons and the trueImage
        answerImage1.setImageResource(questionsList.get(0));
        answerImage2.setImageResource(questionsList.get(1));
        answerImage3.setImageResource(questionsList.get(2));
        answerImage4.setImageResource(questionsList.get(3));
        // The view holding the answer image is the reference that buttonPushed compares against.
        answerImageTrue.setImageResource(question_image);


        //remove the participants from the main array to avoid repeation in the levels
        quizArray.remove(true_questionIndex);
        quizArrayInt.remove(true_questionIndex);

    }


    // saves the current question number and lost hearts once the first question is passed

    private void saveGameSharedPreferences() {

        SharedPreferences.Editor editor = settings.edit();
        vegetable4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);


        // Saves the current question and lost hearts together, so a saved position always comes
        // with its heart count.
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();
        }
    }

    /**
     * Resets the saved position and hearts to 0 so the next game starts fresh, caps questionNumber
     * at the array length, and stores it as the high score only if it beats the stored one; with a
     * high score of 12, a game ending on question 15 stores 15.
     */
    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        vegetable4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        if (questionNumber > vegetableArray.length) {
            questionNumber = questionNumber - 1;
        }

        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        }
        editor.apply();
    }

    // get the click

    private void cardViewClicks() {

        // Tapping the lamp counter offers a rewarded ad for more lamps.
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialogLamps();
            }
        });
    }


    /**
     * Filled from "levelHighScore" in endGameSharedPreferences before it is compared.
     */
    int thisLevelHighScore;



    // custom dialog

    private void showCustomDialogLamps() {
        // On yes, shows the rewarded ad if one is loaded, and the reward callback adds 100 lamps
        // and saves them. The reference is cleared and a new ad requested right away because a
        // rewarded ad can be shown only once; if none is ready, a toast tells the player.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (mRewardedAd != null) {
                    mRewardedAd.show(VegetableLevel4PicturesOneMinute2.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {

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
        AlertDialog alert11 = builder.create();
        alert11.show();
    }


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

    /**
     * Cancels the timer so onFinish cannot open the result screen after this screen is gone; the
     * timer is null until the first answer tap.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mAdView.destroy();
        super.onDestroy();
    }



    // shows the user's progress by the current question number
    private void progressBar() {
        // Shows the current question against the total, for example 5 of 30.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(vegetableArray.length);

    }



    // A method to find my ID's
    private void findViewsById() {
        //toolbar. progress bar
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

        //seconds text
        secondsText = findViewById(R.id.secondsText);

    }



    //Ads Now.

    private void loadAds() {
        // this is the banner
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //this is the Interstitial Ads Admob
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest, new InterstitialAdLoadCallback() {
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

        //this is the Rewarded Ads
        loadRewardedAd();

    }

    /**
     * Also called after each rewarded ad is shown, so a new one is loading for the next tap on the
     * lamp card.
     */
    private void loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob), adRequest, new RewardedAdLoadCallback() {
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



    //Menu Items Toolbar
    private void setMenuItems() {
        // handle menu item clicks
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                //get item id
                int id = item.getItemId();
                // Shares a plain-text store link built from this app's package name.
                if (id == R.id.share_us) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            "https://play.google.com/store/apps/details?id="
                                    + getPackageName());
                    startActivity(Intent.createChooser(shareIntent, "Share Via"));
                    return true;
                } else if (id == R.id.rate_us) {
                    try {
                        // Tries the store app's market scheme first; if no app can handle it,
                        // ActivityNotFoundException falls through to the web link.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                                + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(goToMarket);
                    }
                    return true;
                }
                return false;
            }
        });
        // Adds the share and rate items to the toolbar; the listener above handles their clicks.
        toolbar.inflateMenu(R.menu.menu_main);


        // handle navigation click: go back and stop the count down
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After going back, stops the countdown only if the first tap started it, since
                // before that countDownTimer is null.
                onBackPressed();
                if (!isFristClick){
                    countDownTimer.cancel();
                }
            }
        });

    }

}
