/*
 * Runs a one-minute picture quiz. Each round shows an image for one name from a string array,
 * along with four shuffled name buttons, one of which is right. The first answer click starts a
 * 60-second countdown. A right answer advances the question number, adds one lamp and animates
 * before the next round is built, while a wrong answer costs one of three hearts. The game ends
 * when time runs out, three hearts are lost or every name has been asked; progress and high score
 * are then written to preferences and a result screen opens with the counts. Banner, interstitial
 * and rewarded ads are loaded at start, and the rewarded one adds lamps through a dialog.
 */
package com.zennovia.fruitsandvegetables.nut.levels;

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
 * Holds all quiz state in fields shared by the click handler, the delayed runnables and the timer
 * callbacks, all of which run on the main thread.
 */
public class NutsLevel4WordsOneMinute extends AppCompatActivity {
    Toolbar toolbar;
    TextView levelNumber;
    TextView lampScore;
    CardView cardLampScore;
    ProgressBar progressBar;
    ImageView heart1, heart2, heart3;

    /**
     * Lamp count shown in the top card; it is read from the app-wide lamp preferences and written
     * back after every change.
     */
    private int lampScoreInt;

    SharedPreferences lampScoreSettings;

    ImageView questionImage;
    Button answerButton1, answerButton2, answerButton3, answerButton4;

    /**
     * Milliseconds left on the countdown as of its last tick.
     */
    long secondsLong;
    TextView secondsText;
    CountDownTimer countDownTimer;
    /**
     * True until the first answer click; the countdown is created only then, so countDownTimer is
     * null before it.
     */
    boolean isFristClick = true;
    /**
     * Set during the 750 ms pause after a right answer, so clicks in that window are ignored and
     * cannot score the same question twice.
     */
    boolean waitingNextQuestion = false;

    Animation animation, animation2;
    CardView levelImageCardView;
    ConstraintLayout answerButtonsConstraintLayout;

    String[] nutsArray;
    /**
     * One single-item list per name; each round removes the name it asks, so the entries left are
     * names not yet used as the right answer.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<ArrayList<String>>();
    private String rightAnswer; //for 4 words, this is the right answer from quiz array
    /**
     * questionNumber starts at 1 and equals right answers plus one; heartLoose counts wrong
     * answers, and reaching 3 ends the game.
     */
    private int questionNumber = 1, heartLoose = 0;

    int thisLevelHighScore, nuts4wordsSave, saveHeartLoose;
    SharedPreferences settings;

    AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    private AdView mAdView;

    /**
     * Main-looper handler, so the delayed color resets and round changes run on the UI thread
     * alongside the click handler.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_words_1minute);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Views must be bound first, since every later step touches them.
        findViewsById();

        //ADS
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Also builds adRequest, which loadRewardedAd reuses here and on every later reload.
        loadAds();
        setMenuItems(); //toolbar menu items
        // Per-level file holding the saved question, lost hearts and high score; the lamp file on
        // the next line is shared across levels.
        settings = getSharedPreferences("ThisAppNut1.4", 0);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", 0);
        // Must run before questions(), which draws from quizArray and nutsArray.
        getQuizArray(); //Set All Array Questions
        questions(); //get questions one by one from array questions
        buttons(); //buttons answers
        cardViewClicks(); //Lamps in top menu work
        // questionNumber is still 1 here, so nothing is written; the call only reads the stored
        // values.
        saveGameSharedPreferences(); //this will save the game in history
        lampScoreCheck();
        // Needs nutsArray from getQuizArray for the bar's maximum.
        progressBar();
    }

    /**
     * Counts down 60 s with a tick each second; the label shows whole seconds left, so 42,700 ms
     * left shows 42.
     */
    private void countDownTimer() {
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                secondsText.setText("" + millisUntilFinished / 1000);
                secondsLong = millisUntilFinished;
            }

            // At zero the game ends the same way as the other end paths: stored progress is reset
            // and the high score is updated before the result screen opens.
            public void onFinish() {
                secondsText.setText("0");
                endGameSharedPreferences();
                goToResultActivity();
                countDownTimer.cancel();
            }
        }.start();
    } //Timer for 1 Minute to answer



    private void lampScoreCheck() {
        // A missing key yields 100, so a first run starts with 100 lamps.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);
    }

    /**
     * Adds one lamp per right answer and stores it at once, so the new total persists even if the
     * screen is closed.
     */
    private void lampScoreAdd() {
        lampScoreInt = lampScoreInt + 1;
        lampScore.setText("" + lampScoreInt);
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    /**
     * All four buttons share buttonPushed; which one is right depends only on its text matching
     * rightAnswer.
     */
    private void buttons() {
        answerButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });
        answerButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });
        answerButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });
        answerButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });
    } //4 Buttons for 4 quiz words

    /**
     * Handles one answer click: compares the button text with rightAnswer, updates score, hearts
     * and saved progress, then either schedules the next round or ends the game.
     */
    public void buttonPushed(View view) {
        // findViewById on the clicked view's id gives the same button back. answerBtn is reused
        // in the delayed runnables below.
        Button answerBtn = findViewById(view.getId());
        String answerText = answerBtn.getText().toString();

        // Clicks during the pause after a right answer are dropped before anything is scored.
        if (waitingNextQuestion) {
            return;
        }


        // The timer starts on the first click rather than when the screen opens, so reading the
        // first question is untimed.
        if (isFristClick) {
            countDownTimer();
            isFristClick = false;
        }

        // Clicks are scored only while questions remain and fewer than three hearts are lost; with
        // 24 names, questionNumber 25 means all have been answered.
        if ((questionNumber < nutsArray.length + 1) & (heartLoose != 3)) {

            // questionNumber is raised before saving, so the stored level is the next question to
            // show.
            if (answerText.equals(rightAnswer)) {
                questionNumber++;
                answerBtn.setBackgroundColor(Color.GREEN);
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();
            } else {
                // The button flashes red for 500 ms and one heart is lost; the question stays, so
                // the player can try another button.
                answerBtn.setBackgroundColor(Color.RED);
                heartLoose();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                    }
                }, 500);
                saveGameSharedPreferences();
            }


            // Continue only if hearts remain and the new questionNumber has not passed the last
            // name; otherwise the game ends. A wrong answer with hearts left enters this branch
            // but schedules nothing.
            if ((heartLoose != 3) & (questionNumber != nutsArray.length +1)) {
                if (answerText.equals(rightAnswer)) {
                    // After 750 ms the green button is reset, the next round is built and the
                    // animations are cleared; questions() is reached only while names remain, so
                    // quizArray is never empty there.
                    waitingNextQuestion = true;
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            waitingNextQuestion = false;
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelNumber.setText(questionNumber + "");
                            questions();
                            progressBar();
                            levelImageCardView.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }
            }

            else {
                // Ends the game on three lost hearts or all names answered. The timer is stopped
                // so onFinish cannot end the game a second time, and the end waits 750 ms so the
                // last color stays visible.
                countDownTimer.cancel();
                handler.postDelayed(new Runnable() {
                        public void run() {
                            // endGameSharedPreferences must run before goToResultActivity, because
                            // it can lower questionNumber by one and the result extras read that
                            // value.
                            endGameSharedPreferences();
                            goToResultActivity();
                    }
                 }, 750);
                }
            }
    }

    /**
     * Closes this screen, opens the result screen with the final question number, lost hearts and
     * name count, and shows the interstitial if one has loaded.
     */
    private void goToResultActivity() {
        finish();

        Intent result = new Intent(this, Result4WordsOneMinute.class);
        result.putExtra("lastQuestionNumber", questionNumber);
        result.putExtra("heartLooseNumber", heartLoose);
        result.putExtra("levelArrayLength", nutsArray.length);
        startActivity(result);

        if (mInterstitialAd != null) {
            mInterstitialAd.show(NutsLevel4WordsOneMinute.this);

        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");

        }
    }

    /**
     * Slides the image card and blinks the button area after a right answer; both are cleared in
     * the next-round runnable.
     */
    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelImageCardView.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);

    }

    private void heartLoose(){
        heartLoose ++;
        checkHeartLoose();
    }

    /**
     * Sets the first heartLoose icons to the empty heart; values above 3 match no branch and
     * change nothing.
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
     * Loads all names from the string array and wraps each in its own list, so quizArray starts
     * with one entry per name in array order.
     */
    private void getQuizArray(){
        nutsArray = getResources().getStringArray(R.array.nut_answers_array_all);
        for(String nutName:nutsArray) {
            ArrayList<String> insideArray = new ArrayList<>();
            insideArray.add(nutName);
            quizArray.add(insideArray);
        }
    } //All words from q array will be here

    /**
     * Builds one round: picks an unused name as the right answer and three other distinct names
     * from the full array as wrong answers, sets the matching image and puts the four names on
     * shuffled buttons.
     */
    private void  questions(){
        Random random = new Random();
        // The right word comes only from names not yet asked, while wrong words may be any name,
        // including ones already asked.
        int randomRightWord = random.nextInt(quizArray.size()); //get one word from questions array randomly
        int randomWrongWord = random.nextInt(nutsArray.length); //get other words from nutsArray randomly
        int randomWrongWord2 = random.nextInt(nutsArray.length);
        int randomWrongWord3 = random.nextInt(nutsArray.length);

        // Each loop redraws until its word differs from the right word and from the earlier wrong
        // words; this needs at least four distinct names, or a loop never ends.
        while (String.valueOf(nutsArray[randomWrongWord]).

                equals(String.valueOf(quizArray.get(randomRightWord)).replace("[", "").replace("]", ""))) {
            randomWrongWord = random.nextInt(nutsArray.length);
        } //This will stop when answer will not be the same as question word

        // The | operator evaluates every comparison, but the result is the same as with ||.
        while (String.valueOf(nutsArray[randomWrongWord2]).

                    equals(String.valueOf(quizArray.get(randomRightWord)).replace("[", "").replace("]", ""))
                    | String.valueOf(nutsArray[randomWrongWord2]).
                    equals(String.valueOf(nutsArray[randomWrongWord]))) {
                randomWrongWord2 = random.nextInt(nutsArray.length);
            } //This will stop when answer will not be the same as question word and previous answer

        while (String.valueOf(nutsArray[randomWrongWord3]).

                    equals(String.valueOf(quizArray.get(randomRightWord)).replace("[", "").replace("]", ""))
                    | String.valueOf(nutsArray[randomWrongWord3]).
                    equals(String.valueOf(nutsArray[randomWrongWord]))
                    |String.valueOf(nutsArray[randomWrongWord3]).
                    equals(String.valueOf(nutsArray[randomWrongWord2]))) {
            randomWrongWord3 = random.nextInt(nutsArray.length);
        } //This will stop when answer will not be the same as question word and previous answer

        // A one-item list prints as its name in square brackets, so both brackets are stripped to
        // get the plain name.
        String rightWord = String.valueOf(quizArray.get(randomRightWord)).replace("[", "").replace("]", "");
        String wrongWord = String.valueOf(nutsArray[randomWrongWord]);
        String wrongWord2 = String.valueOf(nutsArray[randomWrongWord2]);
        String wrongWord3 = String.valueOf(nutsArray[randomWrongWord3]);

        // Kept for buttonPushed, which compares button text against it.
        rightAnswer = rightWord;

        // Array positions must line up with the drawables below: the chain checks positions 0 to
        // 23 in order and sets the first match, and if none matches the image from the last round
        // stays.
        String[] nutsArray2 = getResources().getStringArray(R.array.nut_answers_array_all);
        //Check the right word, change there image
        if (rightAnswer.equals(nutsArray2[0])) {
            questionImage.setImageResource(R.drawable.nuts_acorns);
        }
        else if (rightAnswer.equals(nutsArray2[1])) {
            questionImage.setImageResource(R.drawable.nuts_almonds);
        }
        else if (rightAnswer.equals(nutsArray2[2])) {
            questionImage.setImageResource(R.drawable.nuts_baru_nuts);
        }
        else if (rightAnswer.equals(nutsArray2[3])) {
            questionImage.setImageResource(R.drawable.nuts_beech_nuts);
        }
        else if (rightAnswer.equals(nutsArray2[4])) {
            questionImage.setImageResource(R.drawable.nuts_brazil_nuts);
        }
        else if (rightAnswer.equals(nutsArray2[5])) {
            questionImage.setImageResource(R.drawable.nuts_cashews);
        }
        else if (rightAnswer.equals(nutsArray2[6])) {
            questionImage.setImageResource(R.drawable.nuts_chestnuts);
        }
        else if (rightAnswer.equals(nutsArray2[7])) {
            questionImage.setImageResource(R.drawable.nuts_coconut);
        }
        else if (rightAnswer.equals(nutsArray2[8])) {
            questionImage.setImageResource(R.drawable.nuts_ginkgo_nuts);
        }
        else if (rightAnswer.equals(nutsArray2[9])) {
            questionImage.setImageResource(R.drawable.nuts_hazelnuts);
        }
        else if (rightAnswer.equals(nutsArray2[10])) {
            questionImage.setImageResource(R.drawable.nuts_hickory_nuts);
        }
        else if (rightAnswer.equals(nutsArray2[11])) {
            questionImage.setImageResource(R.drawable.nuts_kola_nuts);
        }
        else if (rightAnswer.equals(nutsArray2[12])) {
            questionImage.setImageResource(R.drawable.nuts_macadamia_nuts);
        }
        else if (rightAnswer.equals(nutsArray2[13])) {
            questionImage.setImageResource(R.drawable.nuts_mongongo_nuts);
        }
        else if (rightAnswer.equals(nutsArray2[14])) {
            questionImage.setImageResource(R.drawable.nuts_paradise_nuts);
        }
        else if (rightAnswer.equals(nutsArray2[15])) {
            questionImage.setImageResource(R.drawable.nuts_peanuts);
        }
        else if (rightAnswer.equals(nutsArray2[16])) {
            questionImage.setImageResource(R.drawable.nuts_pecans);
        }
        else if (rightAnswer.equals(nutsArray2[17])) {
            questionImage.setImageResource(R.drawable.nuts_pili_nuts);
        }
        else if (rightAnswer.equals(nutsArray2[18])) {
            questionImage.setImageResource(R.drawable.nuts_pistachios);
        }
        else if (rightAnswer.equals(nutsArray2[19])) {
            questionImage.setImageResource(R.drawable.nuts_sacha_inchi);
        }
        else if (rightAnswer.equals(nutsArray2[20])) {
            questionImage.setImageResource(R.drawable.nuts_tiger_nuts);
        }
        else if (rightAnswer.equals(nutsArray2[21])) {
            questionImage.setImageResource(R.drawable.nuts_walnuts);
        }
        else if (rightAnswer.equals(nutsArray2[22])) {
            questionImage.setImageResource(R.drawable.nuts_nutmegs);
        }
        else if (rightAnswer.equals(nutsArray2[23])) {
            questionImage.setImageResource(R.drawable.nuts_pine_nuts);
        }


        // The right word goes in first and the list is then shuffled, so its button position is
        // random each round.
        ArrayList<String> theWords= new ArrayList<>();
        theWords.add(rightWord);
        theWords.add(wrongWord);
        theWords.add(wrongWord2);
        theWords.add(wrongWord3);

        //shuffle the 4 words
        Collections.shuffle(theWords);

        answerButton1.setText(theWords.get(0));
        answerButton2.setText(theWords.get(1));
        answerButton3.setText(theWords.get(2));
        answerButton4.setText(theWords.get(3));

        // With N names, questions() can run N times before quizArray is empty: once at start and
        // once per right answer except the last.
        quizArray.remove(randomRightWord); //THIS WILL REMOVE THE RIGHT WORD SO IT SOULD NOT BE GENERATED NEXT TIME.
    } //This will create the word and 3 wrong words and cuffle them, put them on answer buttons

    /**
     * Saves the next question number and hearts lost, but only after at least one right answer;
     * before that the call only reads the stored values. After two right answers and one miss it
     * stores levelSave 3 and saveHeartLoose 1.
     */
    private void saveGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        nuts4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();
        }
    } //this will save the progress

    /**
     * Clears the saved progress and raises the stored high score if this run's question number
     * beats it.
     */
    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        nuts4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // After the last name, questionNumber is one past the array length; lowering it keeps the
        // high score and the result at most the name count, so 25 becomes 24 with 24 names.
        if (questionNumber > nutsArray.length) {
            questionNumber --;
        } //If you are on last word this is to not get more problems

        // On a loss, the current questionNumber is stored, which counts the question being played
        // as well as those answered.
        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        } //LEVEL ENDED, HIGH SCORE
        editor.apply();
    } //LEVEL ENDED, REST THE SAVE

    private void cardViewClicks() {
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialogLamps();
            }
        });
    } //Lamp card on top opens the lamps dialog

    /**
     * Offers lamps for watching a rewarded ad; Yes shows the ad only if one has loaded, and
     * otherwise a toast says it is not ready.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100)
        );
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);

        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //if rewarded ad loaded, show it
                if (mRewardedAd != null) {
                    mRewardedAd.show(NutsLevel4WordsOneMinute.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // The reward callback adds 100 lamps and saves them to the shared lamp
                            // file.
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText("" + lampScoreInt);

                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                    // The shown ad is dropped and a new one requested, so each loaded ad is shown
                    // once; until the new load finishes, Yes shows the toast.
                    mRewardedAd = null;
                    loadRewardedAd();
                }
                else {  //if rewarded ad is not loaded
                    Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                }
                dialog.cancel();
            }
        });

        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alert11 = builder.create();
        alert11.show();
    } //Dialog box to ask the question

    @Override
    protected void onResume() {
        // The banner follows the activity lifecycle: resumed here, paused in onPause and destroyed
        // in onDestroy.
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
        // The timer is null until the first click; cancelling it here stops onFinish from saving
        // results and opening the result screen after this screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Shows progress as questionNumber out of the name count, so the fifth question of 24 shows 5
     * of 24.
     */
    private void progressBar() {
        progressBar.setProgress(questionNumber);
        progressBar.setMax(nutsArray.length);
    }

    /**
     * Binds every view field and must run before any method that uses them.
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

    /**
     * One adRequest serves the banner, the interstitial and every rewarded load, so it must be
     * built before loadRewardedAd runs. The interstitial and rewarded fields stay null until their
     * load callbacks succeed, and a failed load sets them back to null.
     */
    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
        //Admob Banner
        mAdView.loadAd(adRequest);

        //Admob Interstitial
        // Load an ad.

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
                            // Handle the error
                            mInterstitialAd = null;
                        }
                    });

            // Load Ad for Rewarded video int the background

            loadRewardedAd();
    }// ADS

    /**
     * Share sends a store link built from the package name. Rate opens the store app and falls
     * back to the web store page when no app handles the market link.
     */
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch(item.getItemId()) {
                    case R.id.share_us:
                        final Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent,"Share Via"));
                        return true;

                    case R.id.rate_us:
                        try
                        {
                            Uri uri = Uri.parse("market://details?id=" + NutsLevel4WordsOneMinute.this.getPackageName());
                            Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity( intent1);
                        }
                        catch (ActivityNotFoundException e)
                        {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + NutsLevel4WordsOneMinute.this.getPackageName());
                            Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent1);
                        }
                        return true;
                }
                return false;
            }
        }); //this is part of menu-for inflating=showing options

        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                // isFristClick being false means the timer exists, so it is stopped and cannot
                // fire onFinish after leaving.
                if (isFristClick == false) {
                    countDownTimer.cancel();
                }
            }
        });


    }

    /**
     * Requests a rewarded ad into mRewardedAd; a failed load leaves it null, which the lamp dialog
     * treats as not ready.
     */
    private void loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;

                    }
                });
    }

}
