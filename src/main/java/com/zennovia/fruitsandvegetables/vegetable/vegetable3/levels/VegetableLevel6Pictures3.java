/*
 * Runs a picture quiz level in which each round shows six vegetable pictures, names one of them,
 * and the player taps the picture that matches. getQuizArray builds paired name and picture pools,
 * newRandoms picks one target from the shrinking pools plus five distinct extras from the full
 * pools, and questions fills the six image views and removes the target from the shrinking pools.
 * buttonPushed judges each tap against the hidden answerImageTrue, and after every correct tap
 * changeStringQuestion moves the named target to the next of the six pictures, so a round ends
 * once all six are found. Three wrong taps or finishing every round ends the level: progress and
 * high score are written to SharedPreferences and Result6Pictures3 opens. Lamp points come from
 * correct taps or a rewarded ad and are kept in a separate preference file.
 */
package com.zennovia.fruitsandvegetables.vegetable.vegetable3.levels;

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

public class VegetableLevel6Pictures3 extends AppCompatActivity {


    Toolbar toolbar;
    ProgressBar progressBar;

    AdRequest adRequest;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;

    TextView levelNumber, lampScore;
    CardView cardLampScore;
    /**
     * In-memory copy of the "lampScore" preference; every change to it is written straight back
     * through lampScoreSettings.
     */
    private int lampScoreInt;
    ImageView heart1, heart2, heart3;

    TextView levelText;

    /**
     * answerImageTrue is never tapped; it holds the current target picture so that a tap is judged
     * by comparing drawables against it.
     */
    ImageView answerImage1, answerImage2, answerImage3, answerImage4, answerImage5, answerImage6, answerImageTrue;
    ConstraintLayout answerButtonsConstraintLayout;
    Animation animation, animation2;

    //Arrays
    int vegetable6picturesSave, saveHeartLoose;
    /**
     * randomInt indexes the shrinking quizArray and quizArrayInt, while randomInt2 to randomInt6
     * index the static pools, which keep every entry.
     */
    int randomInt, randomInt2, randomInt3, randomInt4, randomInt5, randomInt6;
    String vegetableArrayRandomString;
    int thisLevelHighScore;
    String[] vegetableArray;
    /**
     * Every entry is a one-element list. quizArray and quizArrayInt lose the target at the same
     * index each round, so names and pictures stay paired, and the static copies never change and
     * supply the extras.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>(); //for levelText and answerImageTrue
    ArrayList<ArrayList<String>> quizArrayStringStatic = new ArrayList<>();
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();

    /**
     * Count of pictures already found in the current round, from 0 to 6; 6 means the round is
     * complete.
     */
    int questionTimer = 0;

    //shared preferences
    SharedPreferences settings;
    /**
     * Lamp points use their own preference file, apart from the level's save file in settings.
     */
    SharedPreferences lampScoreSettings;


    /**
     * Picture at index i is treated as the vegetable named at index i of
     * vegetable_answers_array_all, so the order here must match the order of that string array.
     */
    int[] images = {
            R.drawable.vegetable_wax_gourd, R.drawable.vegetable_brussels_sprout, R.drawable.vegetable_topinambur,
            R.drawable.vegetable_shallot, R.drawable.vegetable_butternut_squash, R.drawable.vegetable_banana_squash,
            R.drawable.vegetable_kale, R.drawable.vegetable_radish, R.drawable.vegetable_endive,
            R.drawable.vegetable_loofah, R.drawable.vegetable_tomatillo, R.drawable.vegetable_yam,
            R.drawable.vegetable_leek, R.drawable.vegetable_chayote, R.drawable.vegetable_turnip,
            R.drawable.vegetable_taro, R.drawable.vegetable_ginger, R.drawable.vegetable_onion,
            R.drawable.vegetable_potato, R.drawable.vegetable_savoy_cabbage, R.drawable.vegetable_garlic,
            R.drawable.vegetable_artichoke, R.drawable.vegetable_jalapeno, R.drawable.vegetable_carrot,
            R.drawable.vegetable_spaghetti_squash, R.drawable.vegetable_jicama, R.drawable.vegetable_pumpkin,
            R.drawable.vegetable_beetroot, R.drawable.vegetable_daikon, R.drawable.vegetable_cassava,
            R.drawable.vegetable_parsnip, R.drawable.vegetable_bok_choy, R.drawable.vegetable_purple_yam,
            R.drawable.vegetable_eggplant, R.drawable.vegetable_chili_pepper, R.drawable.vegetable_jerusalem_artichoke,
            R.drawable.vegetable_calabash, R.drawable.vegetable_broccoli, R.drawable.vegetable_lettuce,
            R.drawable.vegetable_sugar_beet, R.drawable.vegetable_zucchini, R.drawable.vegetable_capers,
            R.drawable.vegetable_okra, R.drawable.vegetable_kohlrabi, R.drawable.vegetable_napa_cabbage,
            R.drawable.vegetable_bamboo_shoot, R.drawable.vegetable_cauliflower, R.drawable.vegetable_sweetcorn,
            R.drawable.vegetable_bitter_melon, R.drawable.vegetable_wasabi, R.drawable.vegetable_peas,
            R.drawable.vegetable_cucumber, R.drawable.vegetable_sugarcane, R.drawable.vegetable_hubbard_squash,
            R.drawable.vegetable_asparagus, R.drawable.vegetable_green_beans, R.drawable.vegetable_sweet_potato,
            R.drawable.vegetable_habanero, R.drawable.vegetable_bell_pepper, R.drawable.vegetable_fiddleheads,
            R.drawable.vegetable_fennel, R.drawable.vegetable_cabbage, R.drawable.vegetable_tomato,
            R.drawable.vegetable_water_chestnut, R.drawable.vegetable_acorn_squash, R.drawable.vegetable_rutabaga,
    };

    //number of questions
    private int questionNumber = 1;
    /**
     * Wrong taps in this level; the third one ends the level.
     */
    private int heartLoose = 0;
    /**
     * Set after a correct tap and cleared by the delayed advance, so taps made during the 500 ms
     * pause are dropped.
     */
    private boolean advancePending = false;

    /**
     * Bound to the main looper so the delayed runnables below can change views.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Order matters here: views are found before loadAds and setMenuItems use mAdView and toolbar,
     * getQuizArray fills the pools that newRandoms and questions read, and
     * saveGameSharedPreferences writes nothing at question 1 and only loads the stored progress
     * that onResume then applies.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level6_pictures);

        // Forces the light theme for this screen whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Starts the banner, interstitial and rewarded ad loads; the interstitial is shown later
        // by goToResultActivity if it has arrived by then.
        loadAds();

        setMenuItems();

        settings = getSharedPreferences("ThisAppVegetables3.3", Context.MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);

        getQuizArray();
        newRandoms();
        questions();
        buttons();
        cardViewClicks();
        saveGameSharedPreferences();
        lampScoreCheck();
        progressBar();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////METHODS//////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    private void myAnimations() {
        // Starts a slide on the name text and a blink on the answer grid; the 750 ms runnable in
        // buttonPushed clears both.
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck() {
        // A player with no stored score starts at 100 lamps.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);
    }

    /**
     * Adds one lamp per correct tap and saves it at once, so the count survives leaving the level.
     */
    private void lampScoreAdd() {
        lampScoreInt = lampScoreInt + 1;
        lampScore.setText("" + lampScoreInt);
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    /**
     * All six answer images route to the same handler, which works out from the view which picture
     * was tapped.
     */
    private void buttons() {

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
     * Moves the target to the next picture of the round: questionTimer 1 to 5 select randomInt2 to
     * randomInt6 in turn, taking the name and picture from the same index of the static pools.
     * Case 0 does nothing because questions has already shown the first target.
     */
    public void changeStringQuestion() {

        switch (questionTimer) {
            case 0:
                break;
            case 1:
                // String.valueOf of a one-element list gives "[Leek]", and removing the brackets
                // leaves "Leek"; any bracket inside a name would be removed too.
                vegetableArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt2)).replace("[", "").replace("]", "");
                levelText.setText(vegetableArrayRandomString);
                // Same unwrapping for the picture: "[123]" becomes "123", which parseInt turns
                // back into the resource id.
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt2).toString().replace("[", "").replace("]", "")));
                break;
            case 2:
                vegetableArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt3)).replace("[", "").replace("]", "");
                levelText.setText(vegetableArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt3).toString().replace("[", "").replace("]", "")));
                break;
            case 3:
                vegetableArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt4)).replace("[", "").replace("]", "");
                levelText.setText(vegetableArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt4).toString().replace("[", "").replace("]", "")));
                break;
            case 4:
                vegetableArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt5)).replace("[", "").replace("]", "");
                levelText.setText(vegetableArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt5).toString().replace("[", "").replace("]", "")));
                break;
            case 5:
                vegetableArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt6)).replace("[", "").replace("]", "");
                levelText.setText(vegetableArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt6).toString().replace("[", "").replace("]", "")));
                break;
        }

    }

    /**
     * Judges one tap. A correct tap hides that picture, and 500 ms later the next target of the
     * round appears, or a new round or the result screen follows. A wrong tap costs a heart, and
     * reaching three ends the level.
     */
    public void buttonPushed(View v) {
        // ignore taps until the target has moved on after a correct pick
        if (advancePending) {
            return;
        }


        // Looks the tapped view up again by its id to get it as an ImageView.
        ImageView imageViewButton = findViewById(v.getId());

        // Play continues only while rounds remain and fewer than three hearts are lost; otherwise
        // any tap just ends the level.
        if (((questionNumber < vegetableArray.length + 1) & (heartLoose != 3))) {


            // Correct when the tapped picture's drawable shares its constant state with the
            // drawable in answerImageTrue.
            if (imageViewButton.getDrawable().getConstantState()
                    .equals(answerImageTrue.getDrawable().getConstantState())) { //CORRECT

                lampScoreAdd();

                // Hiding the found picture keeps it from being tapped again in this round.
                imageViewButton.setVisibility(View.INVISIBLE);
                advancePending = true;

                levelText.setBackgroundColor(Color.GREEN);
                // Advances after a short green flash. For example, with questionTimer at 5, a
                // correct tap raises it to 6, the round is finished, questionNumber goes up by
                // one, and a new set of six pictures is dealt.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        advancePending = false;
                        levelText.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.myGrey));
                        questionTimer = questionTimer + 1;
                        changeStringQuestion();
                        // Only the sixth correct tap of a round reaches this block; the earlier
                        // ones only move the target.
                        if (questionTimer == 6) {
                            questionNumber = questionNumber + 1;
                            progressBar();
                            // The end of the level is detected here because questionNumber only
                            // rises inside this runnable, after the checks further down have
                            // already run for this tap.
                            if (questionNumber == vegetableArray.length + 1) {
                                endGameSharedPreferences();
                                goToResultActivity();
                                return;
                            }
                            // Saving before the new round is dealt stores the new question number,
                            // so a resume starts on the round not yet played.
                            saveGameSharedPreferences();
                            newRandoms();
                            questions();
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

            } else { //WRONG
                // Loses a heart and flashes the text red for 500 ms; the target stays the same.
                heartLoose();
                levelText.setBackgroundColor(Color.RED);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        levelText.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.myGrey));
                    }
                }, 500);
                // Stores the new heart count, but only once questionNumber is above 1.
                saveGameSharedPreferences();
            }

            // Runs right after the tap, before either delayed runnable, so questionNumber is still
            // the old value here; only the third lost heart normally reaches the end-game branch.
            if (((heartLoose != 3) & (questionNumber != vegetableArray.length + 1))) {
                // Still sees the same target as the first check, since answerImageTrue only
                // changes in the 500 ms runnable.
                if (imageViewButton.getDrawable().getConstantState()
                        .equals(answerImageTrue.getDrawable().getConstantState())) { //CORRECT
                    // At 750 ms this runs after the 500 ms advance, so the label shows a question
                    // number that was already raised.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            levelNumber.setText("" + questionNumber);
                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }
            } else { //END GAME
                endGameSharedPreferences();
                goToResultActivity();
            }
        } else { //END GAME
            endGameSharedPreferences();
            goToResultActivity();
        }
    }

    /**
     * Closes this level before starting the result screen, passing the reached question, hearts
     * lost and level length; the interstitial is shown only if its load has completed.
     */
    private void goToResultActivity() {
        finish();
        Intent intent = new Intent(this, Result6Pictures3.class);
        // When endGameSharedPreferences ran first, this value is already brought back to at most
        // the level length.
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
     * Counts one lost heart and redraws the hearts.
     */
    private void heartLoose() {
        heartLoose = heartLoose + 1;
        checkHeartLoose();
    }

    /**
     * Empties hearts cumulatively from the first one; 0 changes nothing, and counts above 3 match
     * no branch.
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
     * Wraps each name and each picture id in its own one-element list, building the shrinking
     * pools and the static pools from the same resources in the same order.
     */
    private void getQuizArray() {
        vegetableArray = getResources().getStringArray(R.array.vegetable_answers_array_all);
        for (String s : vegetableArray) {
            ArrayList<String> questionsList = new ArrayList<>();
            questionsList.add(s);
            quizArray.add(questionsList);
        }
        for (String s : vegetableArray) {
            ArrayList<String> questionsList = new ArrayList<>();
            questionsList.add(s);
            quizArrayStringStatic.add(questionsList);
        }

        for (Integer i : images) {
            ArrayList<Integer> questionsList = new ArrayList<>();
            questionsList.add(i);
            quizArrayInt.add(questionsList);
        }

        for (Integer i : images) {
            ArrayList<Integer> questionsList = new ArrayList<>();
            questionsList.add(i);
            quizArrayIntStatic.add(questionsList);
        }

    }

    /**
     * Picks the target index into the shrinking quizArrayInt, then five more indexes into the full
     * static pool. Each is redrawn until its picture differs from the target and from those
     * already drawn, so six distinct pictures result. Lists compare by content, so two equal
     * resource ids count as the same picture. The static pool needs at least six distinct entries
     * or a loop never ends. The level ends before quizArrayInt runs empty.
     */
    private void newRandoms() {
        // The target's picture comes from the shrinking pool, so no vegetable is a target twice in
        // one level, but it can still appear as an extra later.
        Random random = new Random();

        randomInt = random.nextInt(quizArrayInt.size());
        do {
            randomInt2 = random.nextInt(quizArrayIntStatic.size());
        }
        while (Objects.equals(quizArrayIntStatic.get(randomInt2), quizArrayInt.get(randomInt)));

        do {
            randomInt3 = random.nextInt(quizArrayIntStatic.size());
        }
        while (Objects.equals(quizArrayIntStatic.get(randomInt3), quizArrayInt.get(randomInt)) |
                Objects.equals(quizArrayIntStatic.get(randomInt3), quizArrayIntStatic.get(randomInt2)));

        do {
            randomInt4 = random.nextInt(quizArrayIntStatic.size());
        }
        while (Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayInt.get(randomInt)) |
                Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayIntStatic.get(randomInt3)) |
                Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayIntStatic.get(randomInt2)));

        do {
            randomInt5 = random.nextInt(quizArrayIntStatic.size());
        }
        while (Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayInt.get(randomInt)) |
                Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt2)) |
                Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt3)) |
                Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt4)));

        do {
            randomInt6 = random.nextInt(quizArrayIntStatic.size());
        }
        while (Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayInt.get(randomInt)) |
                Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt2)) |
                Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt3)) |
                Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt4)) |
                Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt5)));

    }

    /**
     * Shows the round's target name, deals the target and five extras in random order across the
     * six images, and sets the hidden answer picture to the target.
     */
    private void questions() {

        vegetableArrayRandomString = String.valueOf(quizArray.get(randomInt)).replace("[", "").replace("]", "");
        levelText.setText(vegetableArrayRandomString);

        // Unwraps the "[id]" text of each one-element list back into a resource id.
        Integer randomInt_obj1 = Integer.parseInt(quizArrayInt.get(randomInt).toString().replace("[", "").replace("]", ""));
        Integer randomInt_obj2 = Integer.parseInt(quizArrayIntStatic.get(randomInt2).toString().replace("[", "").replace("]", ""));
        Integer randomInt_obj3 = Integer.parseInt(quizArrayIntStatic.get(randomInt3).toString().replace("[", "").replace("]", ""));
        Integer randomInt_obj4 = Integer.parseInt(quizArrayIntStatic.get(randomInt4).toString().replace("[", "").replace("]", ""));
        Integer randomInt_obj5 = Integer.parseInt(quizArrayIntStatic.get(randomInt5).toString().replace("[", "").replace("]", ""));
        Integer randomInt_obj6 = Integer.parseInt(quizArrayIntStatic.get(randomInt6).toString().replace("[", "").replace("]", ""));

        ArrayList<Integer> questionsList = new ArrayList<>();
        questionsList.add(randomInt_obj1);
        questionsList.add(randomInt_obj2);
        questionsList.add(randomInt_obj3);
        questionsList.add(randomInt_obj4);
        questionsList.add(randomInt_obj5);
        questionsList.add(randomInt_obj6);
        // Shuffling puts the target at a random one of the six positions.
        Collections.shuffle(questionsList);

        answerImage1.setImageResource(questionsList.get(0));
        answerImage2.setImageResource(questionsList.get(1));
        answerImage3.setImageResource(questionsList.get(2));
        answerImage4.setImageResource(questionsList.get(3));
        answerImage5.setImageResource(questionsList.get(4));
        answerImage6.setImageResource(questionsList.get(5));
        answerImageTrue.setImageResource(randomInt_obj1);

        // Removing the same index from both lists keeps every name paired with its picture for the
        // next draw; the static pools keep the entry.
        quizArray.remove(randomInt);
        quizArrayInt.remove(randomInt);

    }

    //SAVE and END functions //SAVE and END functions //SAVE and END functions //SAVE and END functions
    //SAVE and END functions //SAVE and END functions //SAVE and END functions //SAVE and END functions
    //SAVE and END functions //SAVE and END functions //SAVE and END functions //SAVE and END functions

    private void saveGameSharedPreferences() {
        // Writes only from question 2 on, so hearts lost in the first round are never stored. The
        // read-back below happens every time and feeds onResume.
        SharedPreferences.Editor editor = settings.edit();

        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();
        }
        // apply updates the in-memory preferences at once, so these reads already see the values
        // just put.
        vegetable6picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
    }

    /**
     * Clears the saved progress so the next start begins at round 1, and raises the stored high
     * score if this run got further.
     */
    private void endGameSharedPreferences() {

        SharedPreferences.Editor editor = settings.edit();

        thisLevelHighScore = settings.getInt("levelHighScore", 0);

        vegetable6picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // Finishing every round leaves questionNumber one past the end; with 50 names it is 51 and
        // is brought back to 50 before the comparison.
        if (questionNumber > vegetableArray.length) {
            questionNumber = questionNumber - 1;
        }

        // Only a better result replaces the stored high score; ties leave it unchanged.
        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        }

        editor.apply();
    }

    private void cardViewClicks() {
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialogLamps();
            }
        });
    }

    /**
     * Asks whether to watch a rewarded ad for lamps; choosing yes plays the ad only if one has
     * loaded, and otherwise shows a toast.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.knowledge_lamps);
        alertDialogBuilder.setMessage(getString(R.string.watch_ads_to_get_100));

        alertDialogBuilder.setIcon(R.drawable.lamp);
        alertDialogBuilder.setCancelable(true);

        alertDialogBuilder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                        if (mRewardedAd != null) {
                            mRewardedAd.show(VegetableLevel6Pictures3.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    // Each earned reward adds 100 lamps and saves the new total.
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText("" + lampScoreInt);
                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();
                                }
                            });
                            // The shown ad is dropped and a new one is requested, so the next tap
                            // on yes waits for that load.
                            mRewardedAd = null;
                            loadRewardedAd();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                        }

                        dialog.cancel();
                    }
                });

        alertDialogBuilder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog customDialog = alertDialogBuilder.create();
        customDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
        // Applies progress saved by an earlier session: question number, hearts and label. The
        // pools are rebuilt fresh in onCreate and are not part of what is restored.
        if (vegetable6picturesSave > 1){
            questionNumber = vegetable6picturesSave;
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

    //PROGRESS BAR//PROGRESS BAR//PROGRESS BAR//PROGRESS BAR//PROGRESS BAR//PROGRESS BAR//
    //PROGRESS BAR//PROGRESS BAR//PROGRESS BAR//PROGRESS BAR//PROGRESS BAR//PROGRESS BAR//

    private void progressBar() {
        // Progress is the current question number out of the number of names in the level.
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
     * Builds the shared adRequest first, because loadRewardedAd reuses it, then loads the banner,
     * the interstitial and the rewarded ad.
     */
    private void loadAds() {
        adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);


        // The callback keeps the loaded interstitial, or null on failure, so goToResultActivity
        // can test it.
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

        loadRewardedAd();
    }

    private void loadRewardedAd() {
        // Each result replaces mRewardedAd, and the lamp dialog checks that field before showing
        // the ad.
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob), adRequest,
                new RewardedAdLoadCallback() {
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

    /**
     * Connects the toolbar: rate opens the store page, share sends the store link as plain text,
     * and the navigation icon acts as back.
     */
    private void setMenuItems() {
        //SETTINGS BUTTONS ON TOOLBAR//
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.rate_us:

                        try {
                            // Tries the store app's market link first and falls back to the web
                            // page when no app can handle it.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        }
                        return true;

                    case R.id.share_us:
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        // The shared text is the store link built from this app's package name.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));
                        return true;

                    default:
                        return false;
                }
            }
        });
        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon behaves like the system back button.
                onBackPressed();
            }
        });
    }
















}
