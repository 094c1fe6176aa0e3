/*
 * Runs a picture quiz level in which a nut image is shown and the player picks its name from four
 * buttons, with three wrong answers allowed. onCreate loads the names from a string array
 * resource, drops names already answered in a saved game, and draws the first question. Each tap
 * goes through buttonPushed, which scores the answer, saves progress, and then either schedules
 * the next question or ends the level once the names run out or three hearts are lost. Ending the
 * level resets the saved progress, records a high score and opens Result4Words. Progress lives in
 * the "ThisAppNut1" preferences and is reapplied in onResume, while the lamp count lives in a
 * separate preferences file and grows by one per right answer or by 100 per rewarded ad. Banner,
 * interstitial and rewarded ads are loaded at start, and the interstitial is shown when the level
 * ends.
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

/**
 * Keeps the quiz state in fields shared by all the callbacks: questionNumber, heartLoose and
 * waitingNextQuestion decide whether a tap counts, and quizArray shrinks by one name per question
 * drawn.
 */
public class NutsLevel4Words extends AppCompatActivity {

    Toolbar toolbar;
    ProgressBar progressBar;
    private AdView mAdView;
    AdRequest adRequest;
    /**
     * Set by the load callback in loadAds and left null if loading failed; goToResultActivity
     * checks it before showing.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Null until a load succeeds, and null again right after each show, when a new load starts.
     */
    private RewardedAd mRewardedAd;
    TextView levelNumber, lampScore;
    CardView cardLampScore;
    ImageView heart1, heart2, heart3, questionImage;
    Button answerButton1, answerButton2, answerButton3, answerButton4;

    Animation animation, animation2;
    CardView levelImageCardView;
    ConstraintLayout answerButtonsConstraintLayout;

    /**
     * One single-name list per name not yet asked; questions() removes the drawn entry, so each
     * name is shown at most once per run.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    // Names answered right in this game. They are saved with levelSave, so a reopened game

    // leaves them out.

    Set<String> answeredNames = new HashSet<>();
    /**
     * Every name from the resource, in resource order; wrong choices are drawn from it, and its
     * length is the number of questions in the level.
     */
    String[] nutsArray;
    /**
     * One-based number of the current question, which is the right answers so far plus one; it
     * reaches nutsArray.length + 1 when every name has been answered.
     */
    private int questionNumber = 1;
    private String rightAnswer;
    /**
     * Count of wrong answers, from 0 to 3; the third one ends the game.
     */
    private int heartLoose = 0;
    /**
     * True from a right answer until the next question appears 750 ms later, so taps in between
     * are ignored; after the last right answer it stays true.
     */
    private boolean waitingNextQuestion = false;
    SharedPreferences settings;

    private int lampScoreInt;
    SharedPreferences lampScoreSettings;
    /**
     * Copies of the saved question number and heart count, read back by saveGameSharedPreferences
     * and applied in onResume.
     */
    int nuts4wordsSave;
    int saveHeartLoose, thisLevelHighScore;

    /**
     * Bound to the main looper, so the delayed runnables can change views.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: views are found before the ads and menu use them, settings is
        // opened before getQuizArray reads the saved level, getQuizArray fills quizArray before
        // questions draws from it, and saveGameSharedPreferences, with questionNumber still 1,
        // only reads the saved question and hearts for onResume to apply.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_words);

        // Forces the light theme, whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // mAdView and toolbar stay null until this call, and loadAds and setMenuItems below depend
        // on them.
        findViewsById();

        // Initialize AdMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Also starts the first rewarded ad load, which the lamp dialog needs.
        loadAds();

        setMenuItems();

        //Use shared preferences
        settings = getSharedPreferences("ThisAppNut1", MODE_PRIVATE);

        //shared preferences for lamps score
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);

        //get all lines from array to check all of them
        getQuizArray();

        //get questions and random order
        questions();

        //set onClick buttons to check answers
        buttons();

        //set onClick to cardviews (LampScore...)
        cardViewClicks();

        //Save the current level to start from it later
        saveGameSharedPreferences();

        //Check Lamps score
        lampScoreCheck();

        //progress bar to see how many questions are in the quiz and how many have been completed
        progressBar();

    }

    /**
     * Called on each right answer: the slide plays on the image card and the blink on the buttons
     * during the 750 ms pause, and the delayed runnable in buttonPushed clears both.
     */
    private void myAnimations() {

        //Slide animation to question image
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);

        //Blink Animation for buttons
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);

        levelImageCardView.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);

    }

    /**
     * Reads the lamp count from its own preferences file, 100 when none has been saved yet, and
     * shows it.
     */
    private void lampScoreCheck() {
        // How many lamps (credits) the app starts with
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);
    }

    /**
     * Adds one lamp per right answer and writes the new total at once, so it survives leaving the
     * level.
     */
    private void lampScoreAdd() {
        lampScoreInt++;
        lampScore.setText("" + lampScoreInt);
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    /**
     * All four buttons share buttonPushed, which compares their text, not their ids, with the
     * right answer.
     */
    private void buttons() {
        // Buttons Push events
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
    }

    /**
     * Scores one tap. A right answer raises questionNumber, records the name, saves progress and
     * adds a lamp; a wrong one costs a heart and saves it. If the game goes on, a right answer
     * schedules the next question 750 ms later; once three hearts are gone or questionNumber
     * reaches nutsArray.length + 1, the end of the level is scheduled instead. Example with 24
     * names: a right answer on question 24 makes questionNumber 25, so the level ends.
     */
    public void buttonPushed(View view) {

        // Looks the tapped view up again by its id, which yields the same button.
        Button answerBtn = findViewById(view.getId());
        String buttonText = answerBtn.getText().toString();

        // Taps are ignored once the level is over or while a right answer waits for the next
        // question; the single & evaluates all three tests, none of which has side effects.
        if (questionNumber < (nutsArray.length + 1) & heartLoose != 3 & !waitingNextQuestion) {

            if (buttonText.equals(rightAnswer)) {
                // Put green color if the anwer is right
                waitingNextQuestion = true;
                questionNumber++;
                // Stored with the saved game, so a resumed game skips this name.
                answeredNames.add(rightAnswer);
                answerBtn.setBackgroundColor(Color.GREEN);
                // Runs after the increment, so the stored level is the next question to show.
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();
            } else {
                // Put red color if the answer is wrong
                answerBtn.setBackgroundColor(Color.RED);
                // Loses a heart and redraws the heart images; the check below ends the game on the
                // third loss.
                heartLoose();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reset the button color after 0,5s
                        answerBtn.setBackgroundColor(Color.WHITE);
                    }
                }, 500);
                // Nothing is written while questionNumber is still 1, so hearts lost before the
                // first right answer are not stored.
                saveGameSharedPreferences();
            }

            // if the game is not over
            if (heartLoose != 3 & !(questionNumber == nutsArray.length + 1)){
                // A wrong answer needs no further work while the game goes on, because the same
                // question stays on screen.
                if (buttonText.equals(rightAnswer)) {
                    // set default color the answer btn
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Show the next question after 0,75s
                            answerBtn.setBackgroundColor(Color.WHITE);

                            // Shows the question number that was already raised.
                            levelNumber.setText("" + questionNumber);
                            // Draws the next name from what is left in quizArray.
                            questions();
                            progressBar();
                            // Cleared only after the new question is in place.
                            waitingNextQuestion = false;

                            levelImageCardView.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }
            } else {
                //go to result Activity
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Must run before goToResultActivity, because it may lower questionNumber,
                        // which is then passed on to Result4Words.
                        endGameSharedPreferences();
                        goToResultActivity();
                    }
                }, 750);
            }
        }
    }

    // result activity
    private void goToResultActivity() {
        // Finishing first takes this level off the back stack, so Back from the result does not
        // return to it.
        finish(); //finish current activity
        Intent resultIntent = new Intent(this, Result4Words.class);
        // After endGameSharedPreferences this is the question reached, capped at nutsArray.length.
        resultIntent.putExtra("lastQuestionNumber", questionNumber); //Passing the last question number to the INTENT
        resultIntent.putExtra("heartLooseNumber", heartLoose); //Passing the lost hearts count to the INTENT
        resultIntent.putExtra("levelArrayLength", nutsArray.length); //Passing the level length to the INTENT
        startActivity(resultIntent);

        // Open interstitial ad
        if (mInterstitialAd != null) {
            // Shown over the result screen just started; if the ad failed to load or is still
            // loading, only a log line is written.
            mInterstitialAd.show(NutsLevel4Words.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Every wrong answer passes here; the guard in buttonPushed stops further taps at three, so
     * the count does not go higher.
     */
    private void heartLoose() {
        // 3 times you can be wrong
        heartLoose++;
        checkHeartLoose();
    }

    /**
     * Empties one, two or all three hearts to match heartLoose; for 0 nothing changes and the
     * images keep their layout state. onResume also calls it to redraw hearts restored from
     * preferences.
     */
    private void checkHeartLoose() {
        switch (heartLoose) {
            case 1:
                heart1.setImageResource(R.drawable.heart0);
                break;
            case 2:
                heart1.setImageResource(R.drawable.heart0);
                heart2.setImageResource(R.drawable.heart0);
                break;
            case 3:
                heart1.setImageResource(R.drawable.heart0);
                heart2.setImageResource(R.drawable.heart0);
                heart3.setImageResource(R.drawable.heart0);
                break;
        }
    }

    //get all buttons and make array list to use it for the question
    private void getQuizArray() {

        //get all answer buttons array
        nutsArray = getResources().getStringArray(R.array.nut_answers_array_all);

        //make a new array with all answer buttons array
        for (String line : nutsArray) {
            // Each name gets its own one-element list; questions() gets the name back by stripping
            // the brackets from the list's text, since a list holding X prints as [X].
            ArrayList<String> lineArray = new ArrayList<>();
            lineArray.add(line);

            quizArray.add(lineArray);
        }
        // A game in progress goes on without the names that it has answered already.
        if (settings.getInt("levelSave", 0) > 1) {
            // Only a saved question above 1 counts as a game to resume. levelSaveAnswered is not
            // cleared when a level ends, but it is read only behind this check.
            answeredNames.addAll(settings.getStringSet("levelSaveAnswered", new HashSet<String>()));
            // Walks backwards so that removing an entry does not shift the indexes still to be
            // visited.
            for (int i = quizArray.size() - 1; i >= 0; i--) {
                if (answeredNames.contains(quizArray.get(i).get(0))) {
                    quizArray.remove(i);
                }
            }
        }
    }

    //Get random question and random all button text
    private void questions() {

        Random random = new Random();

        // quizArray must hold at least one name, because nextInt needs a positive bound.
        int randomNumber1 = random.nextInt(quizArray.size());
        // Wrong choices come from the full list, so names already asked can return as wrong
        // choices.
        int randomNumberAll1 = random.nextInt(nutsArray.length);
        int randomNumberAll2 = random.nextInt(nutsArray.length);
        int randomNumberAll3 = random.nextInt(nutsArray.length);

        // while the first wrong answer equals the right answer
        while (String.valueOf(nutsArray[randomNumberAll1]).equals(String.valueOf(quizArray.get(randomNumber1)).replace("[", "").replace("]", ""))) {
            // Redraws until the name differs from the right answer; these loops can only finish if
            // nutsArray holds at least four different names.
            randomNumberAll1 = random.nextInt(nutsArray.length);
        }

        // while the second wrong answer equals the right answer or the first wrong answer
        while (String.valueOf(nutsArray[randomNumberAll2]).equals(String.valueOf(quizArray.get(randomNumber1)).replace("[", "").replace("]", "")) |
                String.valueOf(nutsArray[randomNumberAll2]).equals(String.valueOf(nutsArray[randomNumberAll1]))) {
            // The second wrong choice must differ from the right answer and from the first; the
            // single | evaluates every test, none of which has side effects.
            randomNumberAll2 = random.nextInt(nutsArray.length);
        }

        // while the third wrong answer equals the right answer or one of the other wrong answers
        while (String.valueOf(nutsArray[randomNumberAll3]).equals(String.valueOf(quizArray.get(randomNumber1)).replace("[", "").replace("]", "")) |
                String.valueOf(nutsArray[randomNumberAll3]).equals(String.valueOf(nutsArray[randomNumberAll1])) |
                String.valueOf(nutsArray[randomNumberAll3]).equals(String.valueOf(nutsArray[randomNumberAll2]))) {
            randomNumberAll3 = random.nextInt(nutsArray.length);
        }

        // Strips the brackets from the one-element list's text, giving the bare name.
        String randomAnswer = String.valueOf(quizArray.get(randomNumber1)).replace("[", "").replace("]", "");

        //get them to put them in the random buttons:
        String randomEasyAnswer1 = String.valueOf(nutsArray[randomNumberAll1]);
        String randomEasyAnswer2 = String.valueOf(nutsArray[randomNumberAll2]);
        String randomEasyAnswer3 = String.valueOf(nutsArray[randomNumberAll3]);
        // buttonPushed compares the tapped button's text with this value.
        rightAnswer = randomAnswer;

        ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //Get all array to compare with rightAnswer to use correct images
        String[] arr = getResources().getStringArray(R.array.nut_answers_array_all);

        // Compare with all array
        if (rightAnswer.equals(arr[0])) {
            // The image is picked by the right answer's position in the resource array, so the
            // array order must match these drawables; a name beyond index 23 matches no branch and
            // keeps the previous image.
            questionImage.setImageResource(R.drawable.nuts_acorns);
        } else if (rightAnswer.equals(arr[1])) {
            questionImage.setImageResource(R.drawable.nuts_almonds);
        } else if (rightAnswer.equals(arr[2])) {
            questionImage.setImageResource(R.drawable.nuts_baru_nuts);
        } else if (rightAnswer.equals(arr[3])) {
            questionImage.setImageResource(R.drawable.nuts_beech_nuts);
        } else if (rightAnswer.equals(arr[4])) {
            questionImage.setImageResource(R.drawable.nuts_brazil_nuts);
        } else if (rightAnswer.equals(arr[5])) {
            questionImage.setImageResource(R.drawable.nuts_cashews);
        } else if (rightAnswer.equals(arr[6])) {
            questionImage.setImageResource(R.drawable.nuts_chestnuts);
        } else if (rightAnswer.equals(arr[7])) {
            questionImage.setImageResource(R.drawable.nuts_coconut);
        } else if (rightAnswer.equals(arr[8])) {
            questionImage.setImageResource(R.drawable.nuts_ginkgo_nuts);
        } else if (rightAnswer.equals(arr[9])) {
            questionImage.setImageResource(R.drawable.nuts_hazelnuts);
        } else if (rightAnswer.equals(arr[10])) {
            questionImage.setImageResource(R.drawable.nuts_hickory_nuts);
        } else if (rightAnswer.equals(arr[11])) {
            questionImage.setImageResource(R.drawable.nuts_kola_nuts);
        } else if (rightAnswer.equals(arr[12])) {
            questionImage.setImageResource(R.drawable.nuts_macadamia_nuts);
        } else if (rightAnswer.equals(arr[13])) {
            questionImage.setImageResource(R.drawable.nuts_mongongo_nuts);
        } else if (rightAnswer.equals(arr[14])) {
            questionImage.setImageResource(R.drawable.nuts_paradise_nuts);
        } else if (rightAnswer.equals(arr[15])) {
            questionImage.setImageResource(R.drawable.nuts_peanuts);
        } else if (rightAnswer.equals(arr[16])) {
            questionImage.setImageResource(R.drawable.nuts_pecans);
        } else if (rightAnswer.equals(arr[17])) {
            questionImage.setImageResource(R.drawable.nuts_pili_nuts);
        } else if (rightAnswer.equals(arr[18])) {
            questionImage.setImageResource(R.drawable.nuts_pistachios);
        } else if (rightAnswer.equals(arr[19])) {
            questionImage.setImageResource(R.drawable.nuts_sacha_inchi);
        } else if (rightAnswer.equals(arr[20])) {
            questionImage.setImageResource(R.drawable.nuts_tiger_nuts);
        } else if (rightAnswer.equals(arr[21])) {
            questionImage.setImageResource(R.drawable.nuts_walnuts);
        } else if (rightAnswer.equals(arr[22])) {
            questionImage.setImageResource(R.drawable.nuts_nutmegs);
        } else if (rightAnswer.equals(arr[23])) {
            questionImage.setImageResource(R.drawable.nuts_pine_nuts);
        }
        ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////


        //put all string answers into arraylist and random order
        ArrayList<String> allButtonsList = new ArrayList<>();
        allButtonsList.add(randomAnswer);
        allButtonsList.add(randomEasyAnswer1);
        allButtonsList.add(randomEasyAnswer2);
        allButtonsList.add(randomEasyAnswer3);
        // Shuffling hides which button holds the right answer.
        Collections.shuffle(allButtonsList);

        //set buttons text as a shuffled list
        answerButton1.setText(allButtonsList.get(0));
        answerButton2.setText(allButtonsList.get(1));
        answerButton3.setText(allButtonsList.get(2));
        // The drawn entry is removed only after the buttons are set, so a wrong answer keeps this
        // question on screen while quizArray no longer offers it.
        answerButton4.setText(allButtonsList.get(3));

        //remove the answer from the quizArray arraylist to prevent any repeating answers
        quizArray.remove(randomNumber1);

    }

    //sharedPreferences to save the current question
    private void saveGameSharedPreferences() {

        // Writes the current question, hearts and answered names only when questionNumber is above
        // 1, then reads the stored question and hearts back into fields. apply updates the
        // in-memory values at once, so the read-back sees what was just put.
        SharedPreferences.Editor editor = settings.edit();

        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.putStringSet("levelSaveAnswered", answeredNames);
            editor.apply();
        }
        // 0 or 1 here means there is no game to resume.
        nuts4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
    }

    /**
     * Closes a finished level: clears the saved question and hearts so the next start is a fresh
     * game, and keeps the highest question number reached. Example with 24 names: after a full run
     * questionNumber is 25, is lowered to 24, and is stored if it beats the old high score; losing
     * the third heart on question 10 stores 10.
     */
    private void endGameSharedPreferences() {

        SharedPreferences.Editor editor = settings.edit();
        // These reads see the values from before the reset below, which only takes effect with
        // editor.apply.
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        nuts4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);


        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);


        // Changes the field itself, so goToResultActivity also passes the lowered number.
        if (questionNumber > nutsArray.length) {
            questionNumber--;
        }
        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        }

        editor.apply();

    }

    /**
     * Tapping the lamp counter offers a rewarded ad for more lamps.
     */
    private void cardViewClicks() {

        //click lamps count to go to ads for more lamps
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialogLamps();
            }
        });
    }

    /**
     * Builds a yes/no dialog; Yes shows the rewarded ad if one is loaded and a toast otherwise,
     * and every button closes the dialog.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(NutsLevel4Words.this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton((getString(R.string.yes)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Show AdMob ad, if it was successfully loaded
                        if (mRewardedAd != null) {

                            // Show the ad
                            mRewardedAd.show(NutsLevel4Words.this,
                                    new OnUserEarnedRewardListener() {
                                        // Lamps are added only in this callback, which the ads
                                        // library calls once the reward is earned.
                                        @Override
                                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                            // after finish the ad, user got his reward

                                            // Save reward amount
                                            lampScoreInt = lampScoreInt + 100;
                                            lampScore.setText("" + lampScoreInt);

                                            // Saved at once, like lampScoreAdd does.
                                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                                            editor.putInt("lampScore", lampScoreInt);
                                            editor.apply();

                                        }
                                    });
                            // A rewarded ad object is used for one show, so the field is cleared
                            // and a new ad is loaded for the next request.
                            mRewardedAd = null;
                            loadRewardedAd();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                        }
                        dialog.cancel();
                    }
                });
        builder.setNegativeButton((getString(R.string.no)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the banner, matching the pause in onPause.
        mAdView.resume();

        // Reapplies the saved question and hearts when a saved game exists; because
        // saveGameSharedPreferences refreshes these fields on every answer, a later resume
        // restores the latest saved state.
        if (nuts4wordsSave > 1) {
            questionNumber = nuts4wordsSave;
            heartLoose = saveHeartLoose;
            checkHeartLoose();
            levelNumber.setText("" + questionNumber);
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

    //set progress bar to see how many question are in the level and how many have been completed
    private void progressBar() {
        // The current question number counts as progress, so the bar is already one step in on
        // question 1.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(nutsArray.length);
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
        // One request object is shared by the banner, interstitial and rewarded loads.
        adRequest = new AdRequest.Builder().build();

        // load the banner ad
        mAdView.loadAd(adRequest);

        //get ADs interstitial
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });

        // get ADs video rewarded
        loadRewardedAd();
    }

    private void loadRewardedAd() {
        // Called again after each rewarded show; a failed load leaves mRewardedAd null, and the
        // lamp dialog then shows a toast.
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                mRewardedAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
            }
        });
    }

    private void setMenuItems() {
        //Item click
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                final int id = item.getItemId();

                switch (id) {
                    case R.id.rate_us: // Rate app
                        try {
                            // Tries the store app first; if no app handles the market scheme, the
                            // store's web page is opened instead.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            //show the website if Play Store not found
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        }
                        return true;

                    case R.id.share_us: // Share App
                        // Shares the store page of this package as plain text through a chooser.
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Share Via"));
                        return true;
                }
                // Items not matched above are left to default handling.
                return false;
            }
        });
        // Inflated after the listener is set, so the menu items are handled as soon as they
        // appear.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The toolbar's navigation icon acts as the Back button.
                onBackPressed();
            }
        });
    }
}
