/*
 * A timed picture quiz: each round shows one berry image and four name buttons, and the player
 * must press the button whose name matches the image. onCreate wires the views, ads, menu and two
 * preferences files, builds the pool of questions and shows the first one. The first press starts
 * a 60-second countdown, and every press then goes through buttonPushed. A right answer saves
 * progress, adds a lamp point and loads the next question after 750 ms; a wrong answer costs one
 * of three hearts. The game ends after three lost hearts, after the last question or when time
 * runs out, which writes the high score and opens the result screen. Across these steps the
 * methods share questionNumber, heartLoose, rightAnswer, quizArray and the two preferences files.
 */
package com.zennovia.fruitsandvegetables.berry.levels;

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

public class BerryLevel4WordsOneMinute extends AppCompatActivity {

    /**
     * The four answer buttons share one click handler; only their text tells them apart when
     * checking an answer.
     */
    Button answerButton1, answerButton2, answerButton3, answerButton4;
    /**
     * Name shown in the current image; set by questions() and compared against the pressed
     * button's text in buttonPushed.
     */
    private String rightAnswer;
    TextView levelNumber, lampScore;
    ImageView heart1, heart2, heart3, questionImage;
    CardView levelImageCardView, cardLampScore;
    ProgressBar progressBar;
    /**
     * Copies of values read back from the level's preferences file inside the save methods; the
     * game logic itself runs on questionNumber and heartLoose.
     */
    int berry4wordsSave, saveHeartLoose, thisLevelHighScore;
    /**
     * settings holds this level's saved progress and high score; lampScoreSettings holds the lamp
     * score in a separate file.
     */
    SharedPreferences settings, lampScoreSettings;
    /**
     * Created only on the first answer press, so it stays null until then; code that cancels it
     * checks isFristClick or null first.
     */
    CountDownTimer countDownTimer;
    TextView secondsText;
    /**
     * Remaining milliseconds from the latest timer tick.
     */
    long secondsLong;
    /**
     * True until the first answer press; it gates starting the timer and whether the toolbar back
     * button has a timer to cancel.
     */
    boolean isFristClick = true;
    /**
     * Set on a right answer and cleared when the next question is ready, so presses during the 750
     * ms pause are ignored.
     */
    boolean waitingNextQuestion = false;
    //array and lists
    ArrayList<ArrayList<String>> quizArray = new ArrayList<ArrayList<String>>();
    //variable
    private int questionNumber = 1, heartLoose = 0, lampScoreInt;
    //animation
    Animation animation, animation2;
    /**
     * Container of the four buttons; it blinks after a right answer.
     */
    ConstraintLayout answerButtonsConstraintLayout;

    //creating new handler for delay reasons
    final Handler handler = new Handler(Looper.getMainLooper());

    //Admob
    Toolbar toolbar;
    /**
     * Stays null until an interstitial finishes loading, or again after a failed load; checked
     * before showing.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Built once in loadAds and reused for the banner, the interstitial and every rewarded-ad
     * load.
     */
    AdRequest adRequest;
    private AdView mAdView;
    /**
     * Holds at most one loaded rewarded ad; set to null once it is shown so the same ad is never
     * shown twice.
     */
    private RewardedAd mRewardedAd;

    /**
     * The call order matters: views must be found before ads and menu use them, both preference
     * files must be opened before the save and lamp methods read them, and getQuizArray must fill
     * the arrays before questions() and progressBar() read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_words_1minute);

        // Forces the light theme through the app-wide default night mode, not only for this
        // screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();
        // The initialization callback is empty; ad loads below are requested without waiting for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadAds();
        setMenuItems();
        settings = getSharedPreferences("ThisAppBerry1.4", Context.MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);
        getQuizArray();
        questions();
        buttons();
        cardViewClicks();
        // With questionNumber still 1 this only reads the stored values and writes nothing.
        saveGameSharedPreferences();
        lampScoreCheck();
        // Shows progress 1 out of the number of names.
        progressBar();
    }

    /**
     * Counts 60 seconds in one-second steps; when it runs out the game ends just as if the player
     * had lost.
     */
    private void countDownTimer() {
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 42700 ms remaining shows as 42.
                secondsText.setText(millisUntilFinished / 1000 + "");
                secondsLong = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                // The last tick may still show 1, so zero is set explicitly when time is up.
                secondsText.setText("0");
                // The score is saved before leaving because goToResultActivity finishes this
                // screen and reads questionNumber, which endGameSharedPreferences may lower by
                // one.
                endGameSharedPreferences();
                goToResultActivity();
                countDownTimer.cancel();
            }
        }.start();
    }

    /**
     * Slides the image card and blinks the answer buttons after a right answer; the 750 ms
     * runnable in buttonPushed clears both animations again.
     */
    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);

        levelImageCardView.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }


    /**
     * Uses 100 when no lamp score has been stored yet, so a first run starts with 100 lamps.
     */
    private void lampScoreCheck() {
        //getting the 'lampScore' value from 'lampScoreSettings' file
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
    }

    /**
     * One lamp per right answer; apply() writes the new value in the background without blocking
     * the UI thread.
     */
    private void lampScoreAdd() {
        //save the 'lampScore' value in the 'lampScoreSettings' file
        lampScoreInt++;
        lampScore.setText(lampScoreInt + "");
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();

    }

    /**
     * All four buttons hand their view to buttonPushed, which reads the button text to decide the
     * outcome.
     */
    private void buttons() {
        //setting the buttons click listeners
        //after 1 minute user will lose the level
        //if the user right answer the question
        //It moves to the next question
        //if the user choose the wrong answer one heart is lost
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
     * Decides the outcome of each press: it starts the timer on the first press, ignores presses
     * while a question change is pending or the game is over, scores the answer, and either
     * schedules the next question or ends the game after a 750 ms pause so the green or red color
     * stays visible.
     */
    public void buttonPushed(View view) {
        //make the view Button
        Button answerBtn = findViewById(view.getId());
        //get the text of the button
        String buttonText = answerBtn.getText().toString();

        //at the first button push the timer start
        if (isFristClick) {
            // The clock only starts once the player answers the first question, right or wrong.
            countDownTimer();
            isFristClick = false;

        }

        //if the user did not lose as much as 3 lives and
        // did not win all the QUESTIONS than the if statment will run
        if (!waitingNextQuestion & questionNumber < berryArray.length + 1 & heartLoose != 3) {
            // The wrong answers are rerolled until they differ from the right one, so exactly one
            // button's text can match here.
            if (buttonText.equals(rightAnswer)) {
                // questionNumber now names the next question; after the first right answer it goes
                // from 1 to 2.
                questionNumber++;
                // Set before the delay so the guard above rejects presses until the next question
                // replaces the buttons.
                waitingNextQuestion = true;

                //change button color to green
                answerBtn.setBackgroundColor(Color.GREEN);

                //set the methods
                saveGameSharedPreferences();
                // Each right answer adds one lamp and persists it at once.
                lampScoreAdd();
                myAnimations();

            } else {
                //change button color to red
                answerBtn.setBackgroundColor(Color.RED);

                //set the method
                heartLoose();

                //after 500 miliseconds it will run the method
                handler.postDelayed(new Runnable() {
                    // Restores the red button to white after half a second; wrong presses do not
                    // set the waiting flag, so more presses are accepted at once.
                    public void run() {
                        //change button color to white
                        answerBtn.setBackgroundColor(Color.WHITE);

                    }
                }, 500);

                // heartLoose() has already counted this miss, so the saved heart count includes
                // it; nothing is written while questionNumber is still 1.
                saveGameSharedPreferences();
            }

            //if the user did not lose as much as 3 lives and
            // did not win all the Fruit Images than the if statment will run
            if (heartLoose != 3 & questionNumber != berryArray.length + 1) {
                //if the answer is right the next question is shown
                //if the answer is wrong nothing more happens here

                if (buttonText.equals(rightAnswer)) {
                    //after 750 miliseconds it will run the method
                    handler.postDelayed(new Runnable() {
                        // Runs 750 ms after a right answer: it resets the button, shows the new
                        // question number, draws a new question and only then clears the waiting
                        // flag, so no press is checked against the old rightAnswer.
                        public void run() {
                            //change button color to white
                            answerBtn.setBackgroundColor(Color.WHITE);

                            //set level number
                            levelNumber.setText(questionNumber + "");

                            //new question
                            questions();
                            // Cleared only after questions() has set the new rightAnswer and
                            // button texts.
                            waitingNextQuestion = false;

                            //progress bar
                            progressBar();

                            //clear the animations
                            levelImageCardView.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();

                        }
                    }, 750);
                }
                //the user lost all lives or answered all questions
                //than cancel the timer and go to the result activity
            } else {
                // The same 750 ms delay lets the last color show before the screen closes.
                //Timer is canceled/stop counting
                countDownTimer.cancel();
                // Reached on the third lost heart or after the last question (questionNumber
                // equals length plus one); the timer, started by the first press, has already been
                // cancelled so its onFinish cannot end the game a second time during this delay.
                handler.postDelayed(new Runnable() {
                    public void run() {

                        // Writes the score before goToResultActivity reads questionNumber, which
                        // this call may lower by one.
                        endGameSharedPreferences();
                        goToResultActivity();
                    }
                }, 750);
            }
        }
    }

    /**
     * Closes this level, opens the result screen with the final counters and shows an interstitial
     * over it if one has loaded.
     */
    private void goToResultActivity() {
        //like a game over page
        //and to the user know what is his final score
        finish();
        Intent goResultActivity = new Intent(BerryLevel4WordsOneMinute.this, Result4WordsOneMinute.class);

        //put what we want to show on the resultActivity
        goResultActivity.putExtra("lastQuestionNumber", questionNumber);
        // Hearts lost, from 0 to 3.
        goResultActivity.putExtra("heartLooseNumber", heartLoose);
        // The total number of names, so the result screen can relate the reached question to the
        // full count.
        goResultActivity.putExtra("levelArrayLength", berryArray.length);

        startActivity(goResultActivity);

        //admob
        if (mInterstitialAd != null) {
            // mInterstitialAd is set by the load callback in loadAds; if loading has not finished
            // or failed, nothing is shown and only a log line is written.
            mInterstitialAd.show(BerryLevel4WordsOneMinute.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Adds one to the running count of misses and redraws the hearts to match.
     */
    private void heartLoose() {
        //add one to the heart loss each time the user does not know the correct answer.
        heartLoose++;
        checkHeartLoose();
    }

    /**
     * Redraws the hearts from the count; a count of 0 or above 3 changes nothing, and above 3 is
     * never reached because buttonPushed stops accepting presses at 3.
     */
    private void checkHeartLoose() {
        //show an empty heart for each lost life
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

    //string arrays
    String[] berryArray;

    /**
     * Loads all names into berryArray and wraps each one in its own one-element list in quizArray,
     * in the same order; berryArray stays complete while quizArray shrinks as questions are asked.
     */
    private void getQuizArray() {
        //get the items from the string array
        berryArray = getResources().getStringArray(R.array.berry_answers_array_all);
        //put each name of fruit in his own list in array
        for (String item : berryArray) {
            //create a list
            ArrayList<String> list = new ArrayList<>();
            //add the item to the list
            list.add(item);
            //add the list to the 'quizArray'
            quizArray.add(list);
        }
    }

    /**
     * Picks a not-yet-asked name from quizArray as the right answer, three different wrong names
     * from the full berryArray, sets the matching image, shuffles the four names onto the buttons
     * and removes the asked name from quizArray by index so it is not asked again.
     */
    private void questions() {
        //get a random question from the quiz array and 3 random answers from the berry array
        Random random = new Random();
        // quizArray loses one entry per call; buttonPushed stops calling this after the last name,
        // so the pool is never empty here.
        int randomNumber1 = random.nextInt(quizArray.size());
        // Wrong answers come from the full array, so names already asked can appear again as wrong
        // choices.
        int randomNumber2 = random.nextInt(berryArray.length);
        int randomNumber3 = random.nextInt(berryArray.length);
        int randomNumber4 = random.nextInt(berryArray.length);
        // The first reroll loop compares against the right name; String.valueOf of a one-element
        // list gives the name inside square brackets, which the replace calls strip before
        // comparing.
        String rightAnswerLetter = "0", answer1, answer2, answer3;

        //if an answer equals the right answer or an earlier answer pick it again
        while (String.valueOf(berryArray[randomNumber2]).equals(String.valueOf(quizArray.get(randomNumber1)).replace("[", "").replace("]", ""))) {
            randomNumber2 = random.nextInt(berryArray.length);
        }
        // Rerolls the second wrong answer until it differs from the right name and the first wrong
        // answer; these loops only end if the array holds at least four distinct names.
        while (String.valueOf(berryArray[randomNumber3]).equals(String.valueOf(quizArray.get(randomNumber1)).replace("[", "").replace("]", ""))
                | String.valueOf(berryArray[randomNumber3]).equals(String.valueOf(berryArray[randomNumber2]))) {
            randomNumber3 = random.nextInt(berryArray.length);
        }
        // The third wrong answer must differ from the right name and both earlier wrong answers.
        while (String.valueOf(berryArray[randomNumber4]).equals(String.valueOf(quizArray.get(randomNumber1)).replace("[", "").replace("]", ""))
                | String.valueOf(berryArray[randomNumber4]).equals(String.valueOf(berryArray[randomNumber2]))
                | String.valueOf(berryArray[randomNumber4]).equals(String.valueOf(berryArray[randomNumber3]))) {
            randomNumber4 = random.nextInt(berryArray.length);
        }

        //get the answers from the quiz array with the random numbers
        rightAnswerLetter = String.valueOf(quizArray.get(randomNumber1)).replace("[", "").replace("]", "");

        //get 3 wrong answers from string array
        answer1 = String.valueOf(berryArray[randomNumber2]);
        answer2 = String.valueOf(berryArray[randomNumber3]);
        answer3 = String.valueOf(berryArray[randomNumber4]);

        //the rightanswer is the name chosen from the quizarray
        //so we putting it for global use
        rightAnswer = rightAnswerLetter;

        // The same resource array is fetched again; the assignments below read indexes 0 to 42, so
        // it must hold at least 43 entries.
        String[] stringArray = getResources().getStringArray(R.array.berry_answers_array_all);

        //aparting string array to strings
        String berry_acai, berry_baneberry, berry_barbados, berry_barberry, berry_blackberry, berry_blueberry,
                berry_mulberry, berry_caperberry, berry_chokeberry, berry_cloudberry, berry_cowberry,
                berry_cranberry, berry_elderberry, berry_goji, berry_gooseberry, berry_grape, berry_indian_plum,
                berry_juniper, berry_oregon, berry_persimmon, berry_raspberry, berry_red_mulberry, berry_salmonberry,
                berry_seaberry, berry_snowberry, berry_strawberry, berry_tayberry, berry_thimbleberry,
                berry_white_mulberry, berry_wintergreen, berry_taxus_baccata, berry_blackcurrant, berry_blackthorn,
                berry_blue_honeysuckle, berry_guelder_rose, berry_jabuticaba, berry_miracle_berry, berry_redcurrant,
                berry_rose_hip, berry_rowan, berry_stone_bramble, berry_surinam_cherry, berry_wild_strawberry;

        //get the strings from the string.xml
        berry_acai = stringArray[0];
        // Each variable is tied to a fixed position, so reordering the resource array changes
        // which image is shown for which name.
        berry_baneberry = stringArray[1];
        berry_barbados = stringArray[2];
        berry_barberry = stringArray[3];
        berry_blackberry = stringArray[4];
        berry_blueberry = stringArray[5];
        berry_mulberry = stringArray[6];
        berry_caperberry = stringArray[7];
        berry_chokeberry = stringArray[8];
        berry_cloudberry = stringArray[9];
        berry_cowberry = stringArray[10];
        berry_cranberry = stringArray[11];
        berry_elderberry = stringArray[12];
        berry_goji = stringArray[13];
        berry_gooseberry = stringArray[14];
        berry_grape = stringArray[15];
        berry_indian_plum = stringArray[16];
        berry_juniper = stringArray[17];
        berry_oregon = stringArray[18];
        berry_persimmon = stringArray[19];
        berry_raspberry = stringArray[20];
        berry_red_mulberry = stringArray[21];
        berry_salmonberry = stringArray[22];
        berry_seaberry = stringArray[23];
        berry_snowberry = stringArray[24];
        berry_strawberry = stringArray[25];
        berry_tayberry = stringArray[26];
        berry_thimbleberry = stringArray[27];
        berry_white_mulberry = stringArray[28];
        berry_wintergreen = stringArray[29];
        berry_taxus_baccata = stringArray[30];
        berry_blackcurrant = stringArray[31];
        berry_blackthorn = stringArray[32];
        berry_blue_honeysuckle = stringArray[33];
        berry_guelder_rose = stringArray[34];
        berry_jabuticaba = stringArray[35];
        berry_miracle_berry = stringArray[36];
        berry_redcurrant = stringArray[37];
        berry_rose_hip = stringArray[38];
        berry_rowan = stringArray[39];
        berry_stone_bramble = stringArray[40];
        berry_surinam_cherry = stringArray[41];
        berry_wild_strawberry = stringArray[42];


        // different images for different strings and/or questions

        if (rightAnswer.equals(berry_acai)) {
            // The first equal name in this chain wins; a name matching none of the 43 positions
            // leaves the previous image on screen.
            questionImage.setImageResource(R.drawable.berry_acai_berry);
        } else if (rightAnswer.equals(berry_baneberry)) {
            questionImage.setImageResource(R.drawable.berry_baneberry);
        } else if (rightAnswer.equals(berry_barbados)) {
            questionImage.setImageResource(R.drawable.berry_barbados_cherry);
        } else if (rightAnswer.equals(berry_barberry)) {
            questionImage.setImageResource(R.drawable.berry_barberry);
        } else if (rightAnswer.equals(berry_blackberry)) {
            questionImage.setImageResource(R.drawable.berry_blackberry);
        } else if (rightAnswer.equals(berry_blueberry)) {
            questionImage.setImageResource(R.drawable.berry_blueberry);
        } else if (rightAnswer.equals(berry_mulberry)) {
            questionImage.setImageResource(R.drawable.berry_black_mulberry);
        } else if (rightAnswer.equals(berry_caperberry)) {
            questionImage.setImageResource(R.drawable.berry_caperberry);
        } else if (rightAnswer.equals(berry_chokeberry)) {
            questionImage.setImageResource(R.drawable.berry_chokeberry);
        } else if (rightAnswer.equals(berry_cloudberry)) {
            questionImage.setImageResource(R.drawable.berry_cloudberry);
        } else if (rightAnswer.equals(berry_cowberry)) {
            questionImage.setImageResource(R.drawable.berry_cowberry);
        } else if (rightAnswer.equals(berry_cranberry)) {
            questionImage.setImageResource(R.drawable.berry_cranberry);
        } else if (rightAnswer.equals(berry_elderberry)) {
            questionImage.setImageResource(R.drawable.berry_elderberry);
        } else if (rightAnswer.equals(berry_goji)) {
            questionImage.setImageResource(R.drawable.berry_goji_berry);
        } else if (rightAnswer.equals(berry_gooseberry)) {
            questionImage.setImageResource(R.drawable.berry_gooseberry);
        } else if (rightAnswer.equals(berry_grape)) {
            questionImage.setImageResource(R.drawable.berry_grape);
        } else if (rightAnswer.equals(berry_indian_plum)) {
            questionImage.setImageResource(R.drawable.berry_indian_plum);
        } else if (rightAnswer.equals(berry_juniper)) {
            questionImage.setImageResource(R.drawable.berry_juniper_berry);
        } else if (rightAnswer.equals(berry_oregon)) {
            questionImage.setImageResource(R.drawable.berry_oregon_grape);
        } else if (rightAnswer.equals(berry_persimmon)) {
            questionImage.setImageResource(R.drawable.berry_persimmon);
        } else if (rightAnswer.equals(berry_raspberry)) {
            questionImage.setImageResource(R.drawable.berry_raspberry);
        } else if (rightAnswer.equals(berry_red_mulberry)) {
            questionImage.setImageResource(R.drawable.berry_red_mulberry);
        } else if (rightAnswer.equals(berry_salmonberry)) {
            questionImage.setImageResource(R.drawable.berry_salmonberry);
        } else if (rightAnswer.equals(berry_seaberry)) {
            questionImage.setImageResource(R.drawable.berry_seaberry);
        } else if (rightAnswer.equals(berry_snowberry)) {
            questionImage.setImageResource(R.drawable.berry_snowberry);
        } else if (rightAnswer.equals(berry_strawberry)) {
            questionImage.setImageResource(R.drawable.berry_strawberry);
        } else if (rightAnswer.equals(berry_tayberry)) {
            questionImage.setImageResource(R.drawable.berry_tayberry);
        } else if (rightAnswer.equals(berry_thimbleberry)) {
            questionImage.setImageResource(R.drawable.berry_thimbleberry);
        } else if (rightAnswer.equals(berry_white_mulberry)) {
            questionImage.setImageResource(R.drawable.berry_white_mulberry);
        } else if (rightAnswer.equals(berry_wintergreen)) {
            questionImage.setImageResource(R.drawable.berry_wintergreen);
        } else if (rightAnswer.equals(berry_taxus_baccata)) {
            questionImage.setImageResource(R.drawable.berry_taxus_baccata);
        } else if (rightAnswer.equals(berry_blackcurrant)) {
            questionImage.setImageResource(R.drawable.berry_blackcurrant);
        } else if (rightAnswer.equals(berry_blackthorn)) {
            questionImage.setImageResource(R.drawable.berry_blackthorn);
        } else if (rightAnswer.equals(berry_blue_honeysuckle)) {
            questionImage.setImageResource(R.drawable.berry_blue_honeysuckle);
        } else if (rightAnswer.equals(berry_guelder_rose)) {
            questionImage.setImageResource(R.drawable.berry_guelder_rose);
        } else if (rightAnswer.equals(berry_jabuticaba)) {
            questionImage.setImageResource(R.drawable.berry_jabuticaba);
        } else if (rightAnswer.equals(berry_miracle_berry)) {
            questionImage.setImageResource(R.drawable.berry_miracle_berry);
        } else if (rightAnswer.equals(berry_redcurrant)) {
            questionImage.setImageResource(R.drawable.berry_redcurrant);
        } else if (rightAnswer.equals(berry_rose_hip)) {
            questionImage.setImageResource(R.drawable.berry_rose_hip);
        } else if (rightAnswer.equals(berry_rowan)) {
            questionImage.setImageResource(R.drawable.berry_rowan);
        } else if (rightAnswer.equals(berry_stone_bramble)) {
            questionImage.setImageResource(R.drawable.berry_stone_bramble);
        } else if (rightAnswer.equals(berry_surinam_cherry)) {
            questionImage.setImageResource(R.drawable.berry_surinam_cherry);
        } else if (rightAnswer.equals(berry_wild_strawberry)) {
            questionImage.setImageResource(R.drawable.berry_wild_strawberry);
        }




        //list for the buttons text
        ArrayList<String> berryArrayList = new ArrayList<>();

        //add the names & the rightAnswer & answers to an arraylist
        berryArrayList.add(rightAnswerLetter);
        // The right answer and the three wrong ones are added in a fixed order and then shuffled,
        // so the right answer can land on any button.
        berryArrayList.add(answer1);
        berryArrayList.add(answer2);
        berryArrayList.add(answer3);

        //shuffel the arraylist
        Collections.shuffle(berryArrayList);

        //set the answer names for the buttons
        answerButton1.setText(berryArrayList.get(0));
        answerButton2.setText(berryArrayList.get(1));
        answerButton3.setText(berryArrayList.get(2));
        answerButton4.setText(berryArrayList.get(3));

        //remove the asked question so it is not asked again
        quizArray.remove(randomNumber1);
    }

    /**
     * Saves the current question number and hearts lost, but only once questionNumber is above 1,
     * so the starting call in onCreate writes nothing.
     */
    private void saveGameSharedPreferences() {
        //save the level
        SharedPreferences.Editor editor = settings.edit();
        //getting the saved values from 'settings' file
        berry4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        //save only after the first question was answered
        if (questionNumber > 1) {
            //save the 'questionNumber' value from the current game and put it in 'levelSave' value
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            // apply() is asynchronous; the values are visible to later reads in this process
            // immediately.
            editor.apply();
        }
    }

    /**
     * Clears the saved progress and raises the level's high score when the reached question number
     * beats it.
     */
    private void endGameSharedPreferences() {

        //save the level
        SharedPreferences.Editor editor = settings.edit();

        //get high score
        thisLevelHighScore = settings.getInt("levelHighScore", 0);

        //get level
        berry4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        //save the level 0
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // After the last right answer questionNumber is one past the number of names; with 43
        // names it drops from 44 to 43 here, and the lowered value is also what goResultActivity
        // passes on.
        if (questionNumber > berryArray.length) {
            questionNumber--;
        }

        // Only a larger value is written, so an equal or smaller result keeps the old high score.
        if (thisLevelHighScore < questionNumber) {
            //save the 'questionNumber' value from the current game and put it in 'levelHighScore' value
            editor.putInt("levelHighScore", questionNumber);

        }

        editor.apply();
    }

    /**
     * Tapping the lamp score card opens the rewarded-ad dialog.
     */
    private void cardViewClicks() {
        //to show the dialog box when you click on the lamp score
        cardLampScore.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCustomDialogLamps();
                    }
                }
        );
    }

    /**
     * Offers a rewarded video; if one has loaded it is shown and 100 lamps are added when the
     * reward callback fires, otherwise a toast says no ad is ready.
     */
    private void showCustomDialogLamps() {
        //dialog box
        AlertDialog.Builder builder = new AlertDialog.Builder(BerryLevel4WordsOneMinute.this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(
                getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (mRewardedAd != null) {

                            mRewardedAd.show(BerryLevel4WordsOneMinute.this, new OnUserEarnedRewardListener() {

                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    //thr reward to the user for watching the reward video ad
                                    lampScoreInt = lampScoreInt + 100;
                                    // The reward is written to the same lamp preferences key that
                                    // lampScoreAdd uses.
                                    lampScore.setText(lampScoreInt + "");

                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();

                                }
                            });
                            // A rewarded ad can only be shown once, so the reference is dropped
                            // and a new ad is requested right after showing.
                            mRewardedAd = null;
                            loadRewardedAd();
                        } else {

                            Toast.makeText(
                                    getApplicationContext(),
                                    R.string.the_rewarded_ad_was_not_ready_yet,
                                    Toast.LENGTH_SHORT).show();
                        }

                        // The dialog closes on both outcomes.
                        dialog.cancel();

                    }


                });
        builder.setNegativeButton(
                getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        //create the alert dialog and show it
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
    }

    /**
     * The banner is paused before the activity's own pause handling runs.
     */
    @Override
    protected void onPause() {
        mAdView.pause();
        super.onPause();
    }

    /**
     * Stops the timer only if the first press created it, and drops every pending delayed runnable
     * so none of them changes views or opens the result screen after this screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A null token removes all queued callbacks and messages of this handler.
        handler.removeCallbacksAndMessages(null);
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Shows the current question number against the total number of names, for example 5 of 43.
     */
    private void progressBar() {
        //the progress of the 'ProgressBar' by the 'Level'
        progressBar.setProgress(questionNumber);


        //make the Max of the 'ProgressBar' according to the length of the 'String Array''
        progressBar.setMax(berryArray.length);
    }

    /**
     * Must run before anything in onCreate that touches views, ads or the toolbar.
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
     * Starts loading the banner, one interstitial and one rewarded ad with a shared request; the
     * load callbacks store or clear the ad references.
     */
    private void loadAds() {
        // Load an ad into the AdMob banner view.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //interstitial ad
        InterstitialAd.load(
                this,
                getString(R.string.InterstitialAdmob),
                adRequest,
                new InterstitialAdLoadCallback() {
                    // The loaded interstitial is kept for goToResultActivity.
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        // A failed load leaves the reference null, so goToResultActivity only logs
                        // instead of showing.
                        mInterstitialAd = null;
                    }
                });

        //reward ad
        loadRewardedAd();
    }

    /**
     * Loads the next rewarded ad with the request built in loadAds, so loadAds must run before
     * this is first called.
     */
    private void loadRewardedAd() {
        RewardedAd.load(
                this,
                getString(R.string.rewardLampsAdmob),
                adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {

                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        // Kept until showCustomDialogLamps shows it.
                        mRewardedAd = rewardedAd;


                    }
                });
    }

    /**
     * Handles the toolbar menu (share and rate) and the back arrow; the listener is set before the
     * menu is inflated.
     */
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.share_us:
                        // Shares a plain-text store link built from this app's package name
                        // through the system chooser.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;

                    case R.id.rate_us:
                        try {
                            // Tries the store app's URI first; if no app handles it,
                            // ActivityNotFoundException falls back to the web page for the same
                            // package.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myApp = new Intent(Intent.ACTION_VIEW, uri);
                            myApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myApp);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent myAppsWebsite = new Intent(Intent.ACTION_VIEW, uri);
                            myAppsWebsite.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppsWebsite);
                        }
                        return true;

                    default:
                        return false;
                }
            }
        });
        // Inflate the menu;
        // adds items to the toolbar if it is present.
        toolbar.inflateMenu(R.menu.menu_main);

        // The back arrow leaves the level and stops the timer so it cannot end the game later.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                //Timer is stopped because the activity is changed
                if (!isFristClick) {
                    // isFristClick is false only after the timer has been created, so this cancel
                    // never runs on a null timer.
                    countDownTimer.cancel();
                }
            }
        });
    }



}
