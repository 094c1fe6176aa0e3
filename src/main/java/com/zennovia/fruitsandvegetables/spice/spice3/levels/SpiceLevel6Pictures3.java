/*
 * Runs a spice picture quiz: each round shows a name and six pictures, and the player must tap the
 * picture for each shown name in turn until all six are found. Names and drawable ids are wrapped
 * in one-item lists; one pair of lists shrinks as round targets are used, while the static copies
 * stay whole for drawing the other pictures. Taps go through buttonPushed, which moves to the next
 * target after a short delay, counts lost hearts, and hands off to the result screen after the
 * last round or the third miss. Progress and hearts are stored in preferences so onResume can
 * restore them, and a separate lamp score grows with correct taps and rewarded ads.
 */
package com.zennovia.fruitsandvegetables.spice.spice3.levels;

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

public class SpiceLevel6Pictures3 extends AppCompatActivity {

    /**
     * Preferences file under an app-wide name; only the "lampScore" key is read and written here.
     */
    SharedPreferences lampScoreSettings;
    /**
     * Preferences for this level: saved question number, saved hearts lost and best question
     * number reached.
     */
    SharedPreferences settings;

    Toolbar toolbar;

    ConstraintLayout answerButtonsConstraintLayout;
    ProgressBar progressBar;
    ImageView answerImage1;
    ImageView answerImage2;
    ImageView answerImage3;
    ImageView answerImage4;
    ImageView answerImage5;
    ImageView answerImage6;
    /**
     * Holds the drawable of the current target; buttonPushed matches taps against it, and
     * questions and changeStringQuestion replace it.
     */
    ImageView answerImageTrue;

    TextView levelText;
    TextView levelNumber;

    /**
     * Name shown as the current target, with the list brackets stripped.
     */
    String spiceArrayRandomString;

    /**
     * randomInt indexes the shrinking quizArray and quizArrayInt lists for the round's first
     * target; randomInt2 to randomInt6 index the full static lists for the other five pictures.
     */
    int randomInt;
    int randomInt2;
    int randomInt3;
    int randomInt4;
    int randomInt5;
    int randomInt6;


    private AdView mAdView;

    TextView lampScore;
    CardView cardLampScore;
    /**
     * Mirrors the stored lamp score; lampScoreCheck loads it and every change is written straight
     * back.
     */
    private int lampScoreInt;

    AdRequest adRequest;

    /**
     * Each ad reference stays null until its load callback delivers an ad.
     */
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;

    ImageView heart1;
    ImageView heart2;
    ImageView heart3;

    Animation animation;
    Animation animation2;

    //save
    int thisLevelHighScore;
    /**
     * Copies of the saved level and hearts lost, filled by saveGameSharedPreferences and
     * endGameSharedPreferences; onResume restores the game from them when the level is above 1.
     */
    int spice6picturesSave = 0;
    int saveHeartLoose;

    //questions
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * quizArray loses an entry each round so a name is not asked twice as a round's first target;
     * quizArrayStringStatic keeps every entry so indices from newRandoms stay valid all game.
     */
    ArrayList<ArrayList<String>> quizArrayStringStatic = new ArrayList<>();
    String[] spiceArray;

    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    /**
     * Same split for drawable ids: quizArrayInt shrinks in step with quizArray, quizArrayIntStatic
     * stays full.
     */
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();

    /**
     * Number of pictures found in the current round, from 0 to 6; values 1 to 5 pick the next
     * target in changeStringQuestion.
     */
    int questionTimer = 0;

    //pictures
    @SuppressLint("UseCompatLoadingForDrawables")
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
     * Starts at 1 and reaches spiceArray.length + 1 only after the last round is finished.
     */
    private int questionNumber = 1;
    /**
     * Wrong taps so far; the game ends when it reaches 3.
     */
    private int heartLoose = 0;
    /**
     * True during the 500 ms between a correct tap and the switch to the next target.
     */
    private boolean advancePending = false;

    /**
     * Runs the delayed colour resets and target switches on the main thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level6_pictures);
        // Forces the light theme for this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Views must be found before ads, the toolbar menu and every later step use them.
        findViewsById();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadAds();
        setMenuItems();

        // Both preference files are opened before the first save and the lamp score read below.
        settings = getSharedPreferences("ThisAppSpices3.3", 0);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", 0);

        // The lists must be filled before newRandoms draws from them and before progressBar reads
        // spiceArray.length.
        getQuizArray();

        // newRandoms must run first because questions reads the indices it sets.
        newRandoms();
        questions();
        buttons();
        cardViewClicks();

        // With questionNumber still 1 this writes nothing and only reads any saved level and
        // hearts into the fields, so the onResume that follows can restore a saved game.
        saveGameSharedPreferences();

        lampScoreCheck();
        progressBar();
    }

    /**
     * Slides in the prompt text and blinks the answer grid; the 750 ms step in buttonPushed clears
     * both animations.
     */
    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);

        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck() {
        // Starts at 100 when no score has been stored yet.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
    }

    /**
     * Adds one lamp per correct tap and stores the new total with apply, which writes in the
     * background.
     */
    private void lampScoreAdd() {
        lampScoreInt++;
        lampScore.setText(lampScoreInt + "");
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    private void buttons() {
        // All six pictures share buttonPushed, which looks the tapped view up again by its id.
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
     * After the k-th correct tap of a round, makes the picture drawn at index k + 1 the new
     * target; for example questionTimer 1 shows the name at randomInt2 and puts its image into
     * answerImageTrue. Values 0 and 6 match no case and leave the target unchanged.
     */
    public void changeStringQuestion() {
        switch (questionTimer) {
            case 1:
                // A one-item list prints as "[name]", so stripping both brackets leaves the bare
                // name.
                spiceArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt2)).replace("[", "");
                spiceArrayRandomString = spiceArrayRandomString.replace("]", "");
                levelText.setText(spiceArrayRandomString);
                // The same trick on an id list turns "[42]" into "42", which parseInt gives back
                // as the drawable id.
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt2).toString().replace("[", "").replace("]", "")));
                break;
            case 2:
                spiceArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt3)).replace("[", "");
                spiceArrayRandomString = spiceArrayRandomString.replace("]", "");
                levelText.setText(spiceArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt3).toString().replace("[", "").replace("]", "")));
                break;
            case 3:
                spiceArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt4)).replace("[", "");
                spiceArrayRandomString = spiceArrayRandomString.replace("]", "");
                levelText.setText(spiceArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt4).toString().replace("[", "").replace("]", "")));
                break;
            case 4:
                spiceArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt5)).replace("[", "");
                spiceArrayRandomString = spiceArrayRandomString.replace("]", "");
                levelText.setText(spiceArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt5).toString().replace("[", "").replace("]", "")));
                break;
            case 5:
                spiceArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt6)).replace("[", "");
                spiceArrayRandomString = spiceArrayRandomString.replace("]", "");
                levelText.setText(spiceArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt6).toString().replace("[", "").replace("]", "")));
                break;
        }
    }

    public void buttonPushed(View v) {
        // ignore taps until the target has moved on after a correct pick
        if (advancePending) {
            return;
        }

        ImageView btn = findViewById(v.getId());
        // Play continues only while questionNumber is at most spiceArray.length and fewer than
        // three hearts are lost; otherwise the tap goes straight to the result screen.
        if ((questionNumber < (spiceArray.length + 1)) &
                (heartLoose != 3)) {
            // A tap is correct when the tapped picture's drawable shares its constant state with
            // the one in answerImageTrue, which is how two views showing the same drawable
            // resource are matched.
            if ((btn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState()))) {
                lampScoreAdd();
                // The found picture is hidden so only the pictures still to find remain in the
                // grid.
                btn.setVisibility(View.INVISIBLE);
                advancePending = true;
                levelText.setBackgroundColor(Color.GREEN);
                // After 500 ms the highlight is reset, the tap block lifts and the next target is
                // shown.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        advancePending = false;
                        levelText.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.myGrey));
                        questionTimer++;
                        changeStringQuestion();
                        // all six pictures found: move on to the next question
                        switch (questionTimer) {
                            // Six means every picture of the round has been found, so the round
                            // ends.
                            case 6:
                                questionNumber++;
                                progressBar();
                                // Example with 10 names: finishing round 10 makes questionNumber
                                // 11, which ends the game here instead of drawing a new round.
                                if (questionNumber == spiceArray.length + 1) {
                                    endGameSharedPreferences();
                                    goToResultActivity();
                                    return;
                                }
                                // Progress is saved before the new round so a restart resumes at
                                // this question.
                                saveGameSharedPreferences();
                                newRandoms();
                                questions();
                                // The counter and the hidden pictures are reset so the new round
                                // starts with all six visible.
                                questionTimer = 0;
                                answerImage1.setVisibility(View.VISIBLE);
                                answerImage2.setVisibility(View.VISIBLE);
                                answerImage3.setVisibility(View.VISIBLE);
                                answerImage4.setVisibility(View.VISIBLE);
                                answerImage5.setVisibility(View.VISIBLE);
                                answerImage6.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }, 500);

            } else {
                // A wrong tap costs a heart, flashes the prompt red for 500 ms and saves the new
                // heart count at once.
                heartLoose();
                levelText.setBackgroundColor(Color.RED);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        levelText.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.myGrey));
                    }
                }, 500);
                saveGameSharedPreferences();
            }
            // Runs right after the branch above, before its delayed step, so questionNumber has
            // not yet been increased here.
            if ((heartLoose != 3) & (questionNumber != (spiceArray.length + 1))) {
                if ((btn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState()))) {
                    // 750 ms is later than the 500 ms step above, so the label shows the question
                    // number after any round change.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            levelNumber.setText("" + questionNumber);
                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }
            } else {
                // Reached when the third heart has just been lost, ending the game immediately.
                endGameSharedPreferences();
                goToResultActivity();
            }
        } else {
            endGameSharedPreferences();
            goToResultActivity();
        }
    }

    private void goToResultActivity() {
        // endGameSharedPreferences must run before this so the extras carry the adjusted question
        // number.
        Intent intent = new Intent(this, Result6Pictures3.class);
        finish();
        // Extras carry the final question number, hearts lost and the total number of names.
        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength", spiceArray.length);

        startActivity(intent);

        // The interstitial is shown only if it has loaded by now; otherwise only a log line is
        // written.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(SpiceLevel6Pictures3.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    private void heartLoose() {
        heartLoose++;
        checkHeartLoose();
    }

    /**
     * Greys one heart per loss, so 2 losses grey heart1 and heart2; 0 or values above 3 change
     * nothing. onResume also calls it to redraw restored hearts.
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
     * Wraps every name and every drawable id in its own one-item list, twice each, so the
     * shrinking and static lists start equal; a name and an image are paired by sharing the same
     * index.
     */
    private void getQuizArray() {
        spiceArray = getResources().getStringArray(R.array.spice_answers_array_all);
        for (String s : spiceArray) {
            ArrayList<String> Qu = new ArrayList<>();
            Qu.add(s);
            quizArray.add(Qu);
        }

        for (String s : spiceArray) {
            ArrayList<String> Qu = new ArrayList<>();
            Qu.add(s);
            quizArrayStringStatic.add(Qu);
        }

        //pictures
        for (int integer : images) {
            ArrayList<Integer> Qu = new ArrayList<>();
            Qu.add(integer);
            quizArrayInt.add(Qu);
        }
        for (int integer : images) {
            ArrayList<Integer> Qu = new ArrayList<>();
            Qu.add(integer);
            quizArrayIntStatic.add(Qu);
        }
    }

    /**
     * Draws one round's six distinct pictures: the first from the remaining targets, the other
     * five from the full list, each redrawn until it differs from every earlier pick.
     */
    private void newRandoms() {
        Random rnd = new Random();
        // Drawn from the shrinking list, so a name used as a round's first target is never drawn
        // for that role again.
        randomInt = rnd.nextInt(quizArrayInt.size()); //random
        // Objects.equals on two lists compares their contents, so a static entry holding the same
        // id as the target is rejected even though it is a different list object.
        do {
            randomInt2 = rnd.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomInt2), quizArrayInt.get(randomInt)));
        // Each loop rejects any id already chosen; the other pictures may include names that were
        // first targets in earlier rounds.
        do {
            randomInt3 = rnd.nextInt(quizArrayIntStatic.size());
        } while ((Objects.equals(quizArrayIntStatic.get(randomInt3), quizArrayInt.get(randomInt))) | (Objects.equals(quizArrayIntStatic.get(randomInt3), quizArrayIntStatic.get(randomInt2))));
        do {
            randomInt4 = rnd.nextInt(quizArrayIntStatic.size());
        } while ((Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayInt.get(randomInt))) | (Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayIntStatic.get(randomInt3))) | (Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayIntStatic.get(randomInt2))));
        do {
            randomInt5 = rnd.nextInt(quizArrayIntStatic.size());
        } while ((Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayInt.get(randomInt))) | (Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt2))) | (Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt3))) | (Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt4))));
        do {
            randomInt6 = rnd.nextInt(quizArrayIntStatic.size());
        } while ((Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayInt.get(randomInt))) | (Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt2))) | (Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt3))) | (Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt4))) | (Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt5))));
    }

    @SuppressLint("SetTextI18n")
    private void questions() {
        // Shows the round's first target name, taken from the shrinking list at randomInt.
        spiceArrayRandomString = String.valueOf(quizArray.get(randomInt)).replace("[", ""); //random
        spiceArrayRandomString = spiceArrayRandomString.replace("]", "");
        levelText.setText(spiceArrayRandomString);

        // Unwraps the six ids from their one-item lists, with the first being the current target.
        Integer rightAnswer = Integer.parseInt(quizArrayInt.get(randomInt).toString().replace("[", "").replace("]", ""));
        Integer wrong1 = Integer.parseInt(quizArrayIntStatic.get(randomInt2).toString().replace("[", "").replace("]", ""));
        Integer wrong2 = Integer.parseInt(quizArrayIntStatic.get(randomInt3).toString().replace("[", "").replace("]", ""));
        Integer wrong3 = Integer.parseInt(quizArrayIntStatic.get(randomInt4).toString().replace("[", "").replace("]", ""));
        Integer wrong4 = Integer.parseInt(quizArrayIntStatic.get(randomInt5).toString().replace("[", "").replace("]", ""));
        Integer wrong5 = Integer.parseInt(quizArrayIntStatic.get(randomInt6).toString().replace("[", "").replace("]", ""));

        ArrayList<Integer> pickedOne = new ArrayList<>();
        pickedOne.add(rightAnswer);
        pickedOne.add(wrong1);
        pickedOne.add(wrong2);
        pickedOne.add(wrong3);
        pickedOne.add(wrong4);
        pickedOne.add(wrong5);

        // Shuffling places the target at a random one of the six positions.
        Collections.shuffle(pickedOne);

        answerImage1.setImageResource(pickedOne.get(0));
        answerImage2.setImageResource(pickedOne.get(1));
        answerImage3.setImageResource(pickedOne.get(2));
        answerImage4.setImageResource(pickedOne.get(3));
        answerImage5.setImageResource(pickedOne.get(4));
        answerImage6.setImageResource(pickedOne.get(5));
        // Makes the target the reference picture that buttonPushed matches taps against.
        answerImageTrue.setImageResource(rightAnswer);

        // Both lists drop the same index so names and images stay paired; this must come after the
        // entries at randomInt are read above.
        quizArray.remove(randomInt); //random
        quizArrayInt.remove(randomInt); //random
    }

    private void saveGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();

        // Nothing is written on question 1, so a fresh game does not overwrite a saved one until
        // the first round is finished.
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();
        }
        // The stored values are read into the fields after anything is written, so these fields
        // hold what this call saved.
        spice6picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

    }

    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        // The old best is read before the editor writes anything.
        thisLevelHighScore = settings.getInt("levelHighScore", 0);

        spice6picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        // Clearing the saved level and hearts makes the next launch start at question 1.
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // keep the question number within the array length after the last question
        if (questionNumber > (spiceArray.length)) {
            questionNumber--;
        }

        // The best is only raised, never lowered; reaching question 7 against a stored best of 9
        // leaves 9.
        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        }
        editor.apply();
    }

    private void cardViewClicks() {
        // Tapping the lamp score card offers a rewarded ad.
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        builder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        if (mRewardedAd != null) {
                            mRewardedAd.show(SpiceLevel6Pictures3.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    // Each completed rewarded ad adds 100 lamps and stores the
                                    // total.
                                    lampScoreInt = (lampScoreInt + 100);
                                    lampScore.setText("" + lampScoreInt);

                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();
                                }
                            });
                            // The shown ad is dropped and a new one loaded, so each loaded ad is
                            // shown at most once.
                            mRewardedAd = null;
                            loadRewardedAd();
                        } else {
                            // If no rewarded ad has loaded yet, only a short toast is shown.
                            Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                        }
                        dialog.cancel();
                    }
                });

        builder.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onResume() {
        super.onResume();
        // The banner ad is resumed and paused along with the activity.
        mAdView.resume();


        // Restores the saved question number and hearts whenever a saved level above 1 was read,
        // including the first onResume after onCreate.
        if (spice6picturesSave > 1) {
            questionNumber = spice6picturesSave;
            heartLoose = saveHeartLoose;
            checkHeartLoose();
            levelNumber.setText("" + questionNumber);
        }

        // Refreshes the bar so it reflects any restored question number.
        progressBar();
    }

    @Override
    protected void onPause() {
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The banner ad is destroyed together with the activity.
        mAdView.destroy();
        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    private void progressBar() {
        progressBar.setProgress(questionNumber);
        progressBar.setMax(spiceArray.length);
    }

    private void findViewsById() {
        toolbar =  findViewById(R.id.toolbar);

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

    private void loadAds() {
        // One AdRequest is built here and reused for the banner, the interstitial and every
        // rewarded load, so it must exist before loadRewardedAd runs.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        InterstitialAd.load(this,getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

        // Use RewardedAd for Rewards
        loadRewardedAd();
    }

    private void loadRewardedAd() {
        // Loads asynchronously; mRewardedAd stays null until onAdLoaded fires, and the lamp dialog
        // checks for that.
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                    }
                });
    }

    private void setMenuItems(){
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Share sends a plain-text store link through a chooser; rate opens the store app
                // page and falls back to the web page when no app can handle the store link.
                switch (item.getItemId()) {
                    case R.id.share_us:
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Share Via"));
                        return true;
                    case R.id.rate_us:
                        // rate us
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
        // Inflates the menu whose share and rate items the listener above handles.
        toolbar.inflateMenu(R.menu.menu_main);
        // The toolbar's navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
