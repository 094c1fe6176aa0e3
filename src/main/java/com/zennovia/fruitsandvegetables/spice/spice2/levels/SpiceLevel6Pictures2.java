/*
 * Runs one picture-quiz level about spices: each round names a spice and shows six pictures, and
 * the player must tap all six in turn as each one's name appears. onCreate builds paired name and
 * picture lists, newRandoms picks one new target plus five other pictures, and questions fills the
 * grid. buttonPushed checks each tap and moves the target through changeStringQuestion until all
 * six are found. The round number and lost hearts are saved to shared preferences and restored in
 * onResume; a finished level or a third miss writes the high score and opens Result6Pictures2. A
 * lamp score, kept in its own preferences file, grows by one per correct tap and by 100 per
 * watched rewarded ad.
 */
package com.zennovia.fruitsandvegetables.spice.spice2.levels;

import android.annotation.SuppressLint;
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
import androidx.core.content.ContextCompat;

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

public class SpiceLevel6Pictures2 extends AppCompatActivity {

    Toolbar toolbar;
    ProgressBar progressBar;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    String spiceArrayRandomString;
    SharedPreferences settings;
    SharedPreferences lampScoreSettings;
    AdRequest adRequest;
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
    ImageView answerImage5;
    ImageView answerImage6;
    ImageView answerImageTrue;
    /**
     * The two mutable lists hold one single-element list per spice name and per picture id, paired
     * by index; questions removes the used entry from both, so a spice is the opening target at
     * most once per activity instance. The Static copies keep every entry, so indexes drawn into
     * them stay valid for the five other pictures and for changeStringQuestion.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<String>> quizArrayStringStatic = new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<ArrayList<Integer>>();
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<ArrayList<Integer>>();
    /**
     * randomInt indexes the shrinking lists; randomInt2 to randomInt6 index the static lists, name
     * the five other pictures of a round, and later become the targets in that order.
     */
    int randomInt;
    int randomInt2;
    int randomInt3;
    int randomInt4;
    int randomInt5;
    int randomInt6;
    /**
     * Correct taps in the current round, from 0 to 6; it selects the next target in
     * changeStringQuestion and at 6 closes the round.
     */
    int questionTimer = 0;
    /**
     * Copies of the stored round number and miss count, refreshed by saveGameSharedPreferences and
     * applied by onResume.
     */
    int spice6picturesSave;
    int saveHeartLoose;
    int thisLevelHighScore;
    private int lampScoreInt;
    Animation animation;
    Animation animation2;
    ConstraintLayout answerButtonsConstraintLayout;
    String[] spiceArray;
    private RewardedAd mRewardedAd;
    /**
     * Picture ids in the same order as the name array resource; the spice named at index i there
     * must be the one shown at index i here, since the lists are paired only by position.
     */
    int[] images = {R.drawable.spices_dill, R.drawable.spices_fennel, R.drawable.spices_fenugreek,
            R.drawable.spices_galangal, R.drawable.spices_garden_cress,
            R.drawable.spices_ginger, R.drawable.spices_ginseng, R.drawable.spices_gotu_kola,
            R.drawable.spices_grains_of_paradise, R.drawable.spices_holy_basil,
            R.drawable.spices_horehound, R.drawable.spices_horseradish, R.drawable.spices_hyssop,
            R.drawable.spices_lavender, R.drawable.spices_lemon_balm, R.drawable.spices_lemon_grass,
            R.drawable.spices_lemon_verbena, R.drawable.spices_licorice, R.drawable.spices_lovage,
            R.drawable.spices_marjoram, R.drawable.spices_mint, R.drawable.spices_nutmeg, R.drawable.spices_oregano,
            R.drawable.spices_paprika,
            R.drawable.spices_parsley, R.drawable.spices_peppermint, R.drawable.spices_poppy_seed,
            R.drawable.spices_purslane, R.drawable.spices_wasabi, R.drawable.spices_white_mustard
    };
    /**
     * 1-based number of the current round; it reaches spiceArray.length + 1 only after the last
     * round is cleared, which ends the level.
     */
    private int questionNumber = 1;
    /**
     * Misses so far, from 0 to 3; the third ends the level.
     */
    private int heartLoose = 0;
    /**
     * True for the 500 ms after a correct tap, so extra taps cannot score again before the target
     * changes.
     */
    private boolean advancePending = false;
    /**
     * Bound to the main looper, so the delayed colour resets and round changes run on the UI
     * thread and may touch views.
     */
    final Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Sets up the level in a fixed order: views first, because every later step uses them, then
     * ads, the toolbar menu and both preference files, then the quiz lists, the first random picks
     * and the first round. getQuizArray must run before newRandoms, and newRandoms before
     * questions.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level6_pictures);


        //Night Mode Disabler
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();

        // Initialization is not awaited; loadAds runs straight after, and the completion callback
        // does nothing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        loadAds();

        setMenuItems();

        //Saving to DB
        settings = getSharedPreferences("ThisAppSpices2.3", MODE_PRIVATE);
        //Lamp Score
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);


        getQuizArray();

        newRandoms();

        questions();

        buttons();


        cardViewClicks();
        // With questionNumber still 1 nothing is written here; the call only reads progress saved
        // in an earlier session into the fields that onResume applies.
        saveGameSharedPreferences();
        lampScoreCheck();


        progressBar();
    }

    /**
     * Starts a slide animation on the prompt and a blink animation on the answer grid; the 750 ms
     * callback in buttonPushed clears both.
     */
    private void myAnimations() {
        //Animations
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);

        levelText.startAnimation(animation);

        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck() {

        // When no lamp score has been stored yet, the player starts with 100.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");

    }

    private void lampScoreAdd() {

        // Each correct tap adds one lamp and stores the new total straight away with apply, so it
        // survives leaving mid-round.
        lampScoreInt++;
        lampScore.setText(lampScoreInt + "");
        SharedPreferences.Editor lampsLeftUsed = lampScoreSettings.edit();
        lampsLeftUsed.putInt("lampScore", lampScoreInt);

        lampsLeftUsed.apply();


    }

    /**
     * All six pictures share buttonPushed, which judges a tap by the drawable the tapped view
     * shows.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void buttons() {

        //Buttons Functions
        answerImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });
        answerImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });
        answerImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });
        answerImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });
        answerImage5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });
        answerImage6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });
    }

    /**
     * Moves the target to the next of the five other pictures: questionTimer 1 picks randomInt2, 2
     * picks randomInt3, up to 5, which picks randomInt6. For each, the prompt text and the hidden
     * answerImageTrue change together. Any other value, including 6 at the end of a round, changes
     * nothing. Each id is read by stripping the brackets from the list's text, so "[42]" becomes
     * 42.
     */
    public void changeStringQuestion() {
        switch (questionTimer) {
            case 1:
                spiceArrayRandomString = String.valueOf((quizArrayStringStatic.get(randomInt2))).replace("[", "").replace("]", "");
                levelText.setText(spiceArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt((quizArrayIntStatic.get(randomInt2)).toString()
                        .replace("[", "").replace("]", "")));
                break;

            case 2:
                spiceArrayRandomString = String.valueOf((quizArrayStringStatic.get(randomInt3))).replace("[", "").replace("]", "");
                levelText.setText(spiceArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt((quizArrayIntStatic.get(randomInt3)).toString()
                        .replace("[", "").replace("]", "")));
                break;

            case 3:
                spiceArrayRandomString = String.valueOf((quizArrayStringStatic.get(randomInt4))).replace("[", "").replace("]", "");
                levelText.setText(spiceArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt((quizArrayIntStatic.get(randomInt4)).toString()
                        .replace("[", "").replace("]", "")));
                break;

            case 4:
                spiceArrayRandomString = String.valueOf((quizArrayStringStatic.get(randomInt5))).replace("[", "").replace("]", "");
                levelText.setText(spiceArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt((quizArrayIntStatic.get(randomInt5)).toString()
                        .replace("[", "").replace("]", "")));
                break;

            case 5:
                spiceArrayRandomString = String.valueOf((quizArrayStringStatic.get(randomInt6))).replace("[", "").replace("]", "");
                levelText.setText(spiceArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt((quizArrayIntStatic.get(randomInt6)).toString()
                        .replace("[", "").replace("]", "")));
                break;
        }

    }

    /**
     * Handles every answer tap. A correct tap hides that picture, flashes the prompt green and,
     * after 500 ms, advances the target; the sixth correct tap in a round starts a new round or,
     * after the last round, ends the level. A wrong tap costs a heart and flashes red for 500 ms.
     * Example: with 30 names, clearing round 30 makes questionNumber 31, which equals length + 1
     * and opens the result screen.
     */
    @SuppressLint("ResourceAsColor")
    public void buttonPushed(View view) {
        // ignore taps until the target has moved on after a correct pick
        if (advancePending) {
            return;
        }

        // Looks the tapped view up again by id to read its current drawable; the match test below
        // compares that drawable's constant state with that of answerImageTrue, which holds the
        // current target.
        ImageView v = findViewById(view.getId());
        //Check if we are in last question
        //if YES -> pressing button leads to Result Activity
        boolean levelNotFinished = questionNumber < (spiceArray.length + 1);
        //Check if we are dead or not
        //if YES -> pressing button leads to Result Activity
        boolean heartDies = heartLoose != 3;
        //if its NOT past the last question AND we don't have 3 heart losses
        if (levelNotFinished & heartDies) {

            //Seeing if answer is True
            if (v.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {

                //Add 1 lamp score
                lampScoreAdd();

                //if is correct
                v.setVisibility(View.INVISIBLE);
                advancePending = true;
                levelText.setBackgroundColor(Color.GREEN);
                // After 500 ms the colour is reset and the target moves on; the found picture
                // stays hidden, so each of the six can be scored once per round.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        advancePending = false;
                        levelText.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.myGrey));

                        questionTimer++;
                        changeStringQuestion();
                        // questionTimer reaches 6 only when all six pictures are found: after the
                        // fifth other picture, changeStringQuestion does nothing for 6, and the
                        // code below closes the round.
                        if (questionTimer == 6) {
                            questionNumber++;
                            //we have to refresh progressBar
                            progressBar();
                            // The end check comes before newRandoms because each round removes one
                            // entry from the shrinking lists, so after the last round there may be
                            // none left to draw from.
                            if (questionNumber == spiceArray.length + 1) {
                                endGameSharedPreferences();
                                goToResultActivity();
                                return;
                            }
                            // Progress is stored before the next round is drawn, so leaving now
                            // resumes at the new questionNumber.
                            saveGameSharedPreferences();
                            //we take new Randoms
                            newRandoms();
                            //and new Question
                            questions();
                            // questionTimer is reset only after questions has run, and all six
                            // pictures are shown again for the new round.
                            questionTimer = 0;
                            answerImage1.setVisibility(View.VISIBLE);
                            answerImage2.setVisibility(View.VISIBLE);
                            answerImage3.setVisibility(View.VISIBLE);
                            answerImage4.setVisibility(View.VISIBLE);
                            answerImage5.setVisibility(View.VISIBLE);
                            answerImage6.setVisibility(View.VISIBLE);

                        }
                    }
                }, 500);
            } else {
                //if not correct
                //Turns heart to white and deletes heartNumber
                heartLoose();

                // heartLoose above has already greyed the hearts; only the red flash is undone
                // after 500 ms.
                levelText.setBackgroundColor(Color.RED);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        levelText.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.myGrey));

                    }
                }, 500);
                // Stores the new miss count, though saveGameSharedPreferences writes only once
                // questionNumber is above 1.
                saveGameSharedPreferences();

            }


            //Check if we are in last question
            //if NO -> means we are in the middle of the game so we have to clear the animations
            //of the TextViews and the buttons
            boolean levelNotFinished2 = questionNumber == spiceArray.length + 1;
            // Both counters are read straight after the tap, before the delayed callback above
            // runs, so questionNumber still holds the old round; a third miss makes heartAlive
            // false and ends the level at once.
            boolean heartAlive = heartLoose != 3;
            //if its NOT last question AND  we don't have 3 heart losse
            //and we pushed the correct button
            if (heartAlive & !levelNotFinished2) {
                if (v.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                    // The 750 ms delay falls after the 500 ms callback, so when a round has just
                    // closed, the level number shown is already the new one.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            levelNumber.setText("" + questionNumber);
                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }
            } else {
                //this means its last question and we moved to Result activity
                endGameSharedPreferences();
                //Going to Final Screen
                goToResultActivity();

            }
        } else {
            //Going to Final Screen
            endGameSharedPreferences();
            goToResultActivity();
        }

    }

    /**
     * finish() only marks this activity for closing, so the intent below still starts. Every
     * caller runs endGameSharedPreferences first, so the questionNumber sent here is already
     * capped at spiceArray.length. The interstitial is shown only if its load callback has set the
     * field; otherwise a debug line is logged.
     */
    private void goToResultActivity() {
        //Going to Final Screen
        finish();
        Intent intent = new Intent(this, Result6Pictures2.class);
        //Bundling data
        //Adding first question number
        intent.putExtra("lastQuestionNumber", questionNumber);
        //adding last heartLoose number
        intent.putExtra("heartLooseNumber", heartLoose);
        //adding Array Length to set maxNumber to ProgressBar
        intent.putExtra("levelArrayLength", spiceArray.length);
        startActivity(intent);

        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }

    }

    /**
     * Counts a miss and redraws the hearts.
     */
    private void heartLoose() {
        heartLoose++;
        checkHeartLoose();
    }

    /**
     * Greys out as many hearts as there are misses, from 1 to 3; with 0 misses the hearts are left
     * unchanged, so restoring a count of 0 does nothing.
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

    //we are getting all data from string-array xml
    private void getQuizArray() {

        spiceArray = getResources().getStringArray(R.array.spice_answers_array_2);

        for (String s : spiceArray) {
            ArrayList<String> newArrayForQuiz = new ArrayList<String>();
            newArrayForQuiz.add(s);
            quizArray.add(newArrayForQuiz);
        }

        for (String s : spiceArray) {
            ArrayList<String> newArrayForQuiz = new ArrayList<String>();
            newArrayForQuiz.add(s);
            quizArrayStringStatic.add(newArrayForQuiz);
        }


        for (Integer i : images) {
            ArrayList<Integer> newArrayForQuizInt = new ArrayList<Integer>();
            newArrayForQuizInt.add(i);
            quizArrayInt.add(newArrayForQuizInt);
        }

        for (Integer i : images) {
            ArrayList<Integer> newArrayForQuizInt = new ArrayList<Integer>();
            newArrayForQuizInt.add(i);
            quizArrayIntStatic.add(newArrayForQuizInt);
        }


    }

    /**
     * Draws one new target from the shrinking lists and five other pictures from the static lists.
     * Each pick is redrawn until its id differs from the target's and from every earlier pick, so
     * the six pictures are all different. The loops need at least six different picture ids to
     * finish. Lists compare by content, so two one-element lists holding the same id count as
     * equal.
     */
    private void newRandoms() {
        Random random = new Random();
        // randomInt indexes the shrinking list. The level ends before that list runs empty.
        randomInt = random.nextInt(quizArrayInt.size());

        do {
            randomInt2 = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomInt2), quizArrayInt.get(randomInt)));

        do {
            randomInt3 = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomInt3), quizArrayInt.get(randomInt)) |
                Objects.equals(quizArrayIntStatic.get(randomInt3), quizArrayIntStatic.get(randomInt2)));

        do {
            randomInt4 = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayInt.get(randomInt)) |
                Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayIntStatic.get(randomInt3)) |
                Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayIntStatic.get(randomInt2)));

        do {
            randomInt5 = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayInt.get(randomInt)) |
                Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt2)) |
                Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt3)) |
                Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt4)));

        do {
            randomInt6 = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayInt.get(randomInt)) |
                Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt2)) |
                Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt3)) |
                Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt4)) |
                Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt5)));
    }


    /**
     * Shows the target's name and collects the six picture ids, reading each by stripping the
     * brackets from the one-element list's text. The ids are shuffled so the correct picture lands
     * on a random button, and answerImageTrue keeps the target for the tap check.
     */
    private void questions() {
        //Taking questiona and answer
        spiceArrayRandomString = String.valueOf((quizArray.get(randomInt))).replace("[", "").replace("]", "");
        levelText.setText(spiceArrayRandomString);
        //Taking pictures
        Integer trueImage = Integer.parseInt((quizArrayInt.get(randomInt)).toString()
                .replace("[", "").replace("]", ""));
        Integer falseImage2 = Integer.parseInt((quizArrayIntStatic.get(randomInt2)).toString()
                .replace("[", "").replace("]", ""));
        Integer falseImage3 = Integer.parseInt((quizArrayIntStatic.get(randomInt3)).toString()
                .replace("[", "").replace("]", ""));
        Integer falseImage4 = Integer.parseInt((quizArrayIntStatic.get(randomInt4)).toString()
                .replace("[", "").replace("]", ""));
        Integer falseImage5 = Integer.parseInt((quizArrayIntStatic.get(randomInt5)).toString()
                .replace("[", "").replace("]", ""));
        Integer falseImage6 = Integer.parseInt((quizArrayIntStatic.get(randomInt6)).toString()
                .replace("[", "").replace("]", ""));

        //And set the pictures to an ArrayList and shuffle it and set it to buttons
        ArrayList<Integer> imagesList = new ArrayList<Integer>();
        imagesList.add(trueImage);
        imagesList.add(falseImage2);
        imagesList.add(falseImage3);
        imagesList.add(falseImage4);
        imagesList.add(falseImage5);
        imagesList.add(falseImage6);
        Collections.shuffle(imagesList);
        answerImage1.setImageResource(imagesList.get(0));
        answerImage2.setImageResource(imagesList.get(1));
        answerImage3.setImageResource(imagesList.get(2));
        answerImage4.setImageResource(imagesList.get(3));
        answerImage5.setImageResource(imagesList.get(4));
        answerImage6.setImageResource(imagesList.get(5));
        answerImageTrue.setImageResource(trueImage);


        // remove takes randomInt as a position because it is an int; both lists must lose the same
        // index to stay paired, and randomInt no longer points at the target after this.
        quizArray.remove(randomInt);
        quizArrayInt.remove(randomInt);

    }


    /**
     * Writes the round and miss count only once questionNumber is above 1. The reads after it fill
     * the fields onResume restores from, whether or not anything was written.
     */
    private void saveGameSharedPreferences() {
        SharedPreferences.Editor saveDataInDB = settings.edit();
        if (questionNumber > 1) {
            saveDataInDB.putInt("levelSave", questionNumber);
            saveDataInDB.putInt("saveHeartLoose", heartLoose);
            saveDataInDB.apply();
        }
        // These reads run after the edit is applied, so the fields hold the values written above.
        spice6picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

    }

    /**
     * Clears the saved round and misses so the next visit starts fresh, and stores questionNumber
     * as the high score when it beats the stored one. Example: with 30 names, finishing every
     * round leaves questionNumber 31, which is cut to 30 before the comparison; losing the third
     * heart in round 12 stores 12 if the old best was lower. All changes go out in the single
     * apply at the end.
     */
    private void endGameSharedPreferences() {
        SharedPreferences.Editor saveDataInDB = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        spice6picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        //if level is finished by pressing one button after last one
        saveDataInDB.putInt("levelSave", 0);
        saveDataInDB.putInt("saveHeartLoose", 0);
        //we need to subtract 1 because in the last question you could already
        //press one button more so questionNumber + 1
        if (questionNumber > spiceArray.length) {
            questionNumber--;
        }
        if (thisLevelHighScore < questionNumber) {
            saveDataInDB.putInt("levelHighScore", questionNumber);
        }

        saveDataInDB.apply();
    }


    /**
     * Tapping the lamp score card offers a rewarded ad.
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
     * Builds a cancelable yes/no dialog. On yes, a loaded rewarded ad is shown, and its listener
     * adds 100 lamps and stores the total once the reward is earned; without a loaded ad, only a
     * toast appears. Either way, the dialog is then cancelled.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);


        builder.setPositiveButton(getString(R.string.yes), new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        if (mRewardedAd != null) {

                            mRewardedAd.show(SpiceLevel6Pictures2.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText(lampScoreInt + "");
                                    SharedPreferences.Editor lampScorePlus100 = lampScoreSettings.edit();
                                    lampScorePlus100.putInt("lampScore", lampScoreInt);
                                    lampScorePlus100.apply();

                                }
                            });

                            // A rewarded ad can be shown only once, so a new one is loaded.
                            mRewardedAd = null;
                            loadRewardedAd();

                        } else {
                            Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();

                        }

                        // Close dialog
                        dialogInterface.cancel();
                    }
                });

        builder.setNegativeButton(getString(R.string.no), new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Close dialog
                        dialogInterface.cancel();
                    }
                });

        // Showing Alert Dialog
        AlertDialog dialog = builder.create();

        dialog.show();
    }


    /**
     * Reapplies the saved round and misses whenever they show round 2 or later, for example round
     * 4 with 2 misses restarts at round 4 with two grey hearts. saveGameSharedPreferences
     * refreshes those fields after each round and miss, so on later resumes they match the live
     * values. The progress bar is redrawn in every case.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
        if (spice6picturesSave > 1) {
            questionNumber = spice6picturesSave;
            heartLoose = saveHeartLoose;
            checkHeartLoose();
            levelNumber.setText("" + questionNumber);
        }
        progressBar();

    }

    @Override
    protected void onPause() {
        // Pause and destroy are passed on to the banner.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Progress is the 1-based round number against the count of names, so the bar already shows
     * one step during the first round.
     */
    private void progressBar() {
        //Global ProgressBasr
        progressBar.setProgress(questionNumber);
        progressBar.setMax(spiceArray.length);
    }

    /**
     * Binds every view field; it must run before any other setup that touches views.
     */
    private void findViewsById() {
        //findViewById
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        //adMob
        mAdView = findViewById(R.id.adView);
        //this activity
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
        answerImage5 = findViewById(R.id.answerImage5);
        answerImage6 = findViewById(R.id.answerImage6);
        answerImageTrue = findViewById(R.id.answerImageTrue);
        answerButtonsConstraintLayout = findViewById(R.id.answerButtons);
    }

    /**
     * One ad request is built and reused for the banner, the interstitial and the rewarded ad.
     */
    private void loadAds() {
        //add ad codes
        // Create an ad request.
        adRequest = new AdRequest.Builder().build();

        //Banner Ad
        mAdView.loadAd(adRequest);


        //Interstitial Ad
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

        loadRewardedAd();
    }

    /**
     * Used by loadAds and by the lamp dialog after each show; mRewardedAd is null from a show or
     * failed load until the next successful load.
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
     * Share sends the app's store page address, built from the package name, as plain text. Rate
     * opens the store app through its market scheme and, when no app handles that, opens the same
     * page in a browser. The navigation icon acts as back.
     */
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Handle the menu item
                switch (item.getItemId()) {
                    case R.id.share_us:
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;

                    case R.id.rate_us:
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        }
                        return true;
                }
                return false;
            }
        });

        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }


}
