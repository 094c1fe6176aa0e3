/*
 * Runs a picture-matching fruit quiz level. Each round shows a fruit name and six shuffled
 * pictures; the player taps the matching picture, and the prompt then steps through the names of
 * the other five pictures until all six have been tapped. onCreate builds parallel name and
 * drawable lists, newRandoms picks one unused answer and five distinct distractors, questions puts
 * them on screen, and buttonPushed checks each tap against the image held in answerImageTrue. The
 * round number and lost hearts go to a per-level SharedPreferences file and are restored in
 * onResume, while an app-wide lamp score grows by one per correct tap or by 100 from a rewarded
 * ad. Three lost hearts or finishing every round records a high score and opens the result screen.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit4.levels;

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

public class FruitLevel6Pictures4 extends AppCompatActivity {

    Toolbar toolbar;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;

    /**
     * High score read from "levelHighScore" in endGameSharedPreferences, so a new score is only
     * written when it beats the stored one.
     */
    int thisLevelHighScore;
    /**
     * Last value read from "levelSave"; onResume restores the game from it only when it is above
     * 1, because 0 means no save.
     */
    int fruit6picturesSave;
    /**
     * Lost-heart count read from "saveHeartLoose" together with fruit6picturesSave, and applied by
     * onResume alongside it.
     */
    int saveHeartLoose;
    /**
     * Per-level preferences holding the save and the high score; assigned in onCreate before the
     * first saveGameSharedPreferences call reads from it.
     */
    SharedPreferences settings;
    /**
     * App-wide preferences holding only "lampScore", so every level sees the same lamp total.
     */
    SharedPreferences lampScoreSettings;
    CardView cardLampScore;
    ProgressBar progressBar;
    AdRequest adRequest;

    TextView levelNumber, lampScore;
    ImageView heart1, heart2, heart3;
    TextView levelText;
    ImageView answerImage1, answerImage2, answerImage3, answerImage4, answerImage5, answerImage6;
    ImageView answerImageTrue;
    ConstraintLayout answerButtonsConstraintLayout;

    Animation animation, animation2;

    /**
     * Names of fruits not yet used as a round's answer; one entry is removed per round, at the
     * same index as quizArrayInt, so the two stay aligned.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * Full, never-shrinking list of names; entry i names the drawable at entry i of
     * quizArrayIntStatic, and changeStringQuestion uses that pairing to name each distractor.
     */
    ArrayList<ArrayList<String>> quizArrayStringStatic = new ArrayList<>();
    /**
     * Drawable ids still available as a round's answer; it shrinks in step with quizArray.
     */
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    /**
     * Full list of drawable ids from which the five distractors of every round are drawn.
     */
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();

    /**
     * Current lamp total; loaded by lampScoreCheck and saved back to lampScoreSettings after every
     * change.
     */
    private int lampScoreInt;
    /**
     * randomInt indexes the shrinking lists (the round's answer), while randomInt2 to randomInt6
     * index the static lists (the distractors and the later prompts).
     */
    int randomInt, randomInt2, randomInt3, randomInt4, randomInt5, randomInt6;
    /**
     * Correct taps finished in the current round: 0 means the answer's name is shown, 1 to 5
     * select the name of distractor randomInt2 to randomInt6, and 6 ends the round.
     */
    int questionTimer = 0;
    String fruitArrayRandomString;
    /**
     * Its length is the number of rounds in the level and the progress bar maximum; a level ends
     * when questionNumber reaches length + 1.
     */
    String[] fruitArray;

    /**
     * Drawables in the same order as the fruit_answers_array_all names, because getQuizArray pairs
     * names and pictures purely by position.
     */
    int[] images = {
           R.drawable.fruit_mangosteen,
            R.drawable.fruit_lime,
            R.drawable.fruit_tamarillo,            R.drawable.fruit_apple,
            R.drawable.fruit_fig,
            R.drawable.fruit_loganberry,
            R.drawable.fruit_blackcurrant,            R.drawable.fruit_rambutan,
            R.drawable.fruit_jackfruit,
            R.drawable.fruit_pomelo,
            R.drawable.fruit_pear,
            R.drawable.fruit_plum,            R.drawable.fruit_gooseberry,
            R.drawable.fruit_goji_berry,
            R.drawable.fruit_grapefruit,
            R.drawable.fruit_fingered_citron,
            R.drawable.fruit_mango,            R.drawable.fruit_strawberry,
            R.drawable.fruit_naranjilla,
            R.drawable.fruit_longan,
            R.drawable.fruit_loquat,
            R.drawable.fruit_lychee,            R.drawable.fruit_watermelon,
            R.drawable.fruit_olive,
            R.drawable.fruit_jostaberry,
            R.drawable.fruit_juniper_berry,
            R.drawable.fruit_banana,            R.drawable.fruit_salak,
            R.drawable.fruit_cranberry,
            R.drawable.fruit_miracle_fruit,
            R.drawable.fruit_lulo,
            R.drawable.fruit_passionfruit,            R.drawable.fruit_nectarine,
            R.drawable.fruit_peach,
            R.drawable.fruit_ackee,
            R.drawable.fruit_durian,
            R.drawable.fruit_tamarind,            R.drawable.fruit_dragonfruit,
            R.drawable.fruit_japanese_plum,
            R.drawable.fruit_honeyberry,
            R.drawable.fruit_avocado,
            R.drawable.fruit_jambolan,            R.drawable.fruit_grape,
            R.drawable.fruit_langsat,
            R.drawable.fruit_salal_berry,
            R.drawable.fruit_cherry,
            R.drawable.fruit_kumquat,            R.drawable.fruit_quince,
            R.drawable.fruit_raspberry,
            R.drawable.fruit_black_sapote,
            R.drawable.fruit_surinam_cherry,
            R.drawable.fruit_lemon,            R.drawable.fruit_mulberry,
            R.drawable.fruit_pomegranate,
            R.drawable.fruit_breadfruit,
            R.drawable.fruit_cloudberry,
            R.drawable.fruit_kiwano,            R.drawable.fruit_bergamot,
            R.drawable.fruit_yuzu,
            R.drawable.fruit_blueberry,
            R.drawable.fruit_jabuticaba,
            R.drawable.fruit_sapodilla,            R.drawable.fruit_grewia_asiatica,
            R.drawable.fruit_blackberry,
            R.drawable.fruit_orange,
            R.drawable.fruit_boysenberry,
            R.drawable.fruit_amla,            R.drawable.fruit_white_currant,
            R.drawable.fruit_pineapple,
            R.drawable.fruit_star_apple,
            R.drawable.fruit_feijoa,
            R.drawable.fruit_ugli_fruit,            R.drawable.fruit_guava,
            R.drawable.fruit_papaya,
            R.drawable.fruit_melon,
            R.drawable.fruit_noni,
            R.drawable.fruit_persimmon,            R.drawable.fruit_star_fruit,
            R.drawable.fruit_citron,
            R.drawable.fruit_calamansi,
            R.drawable.fruit_cherimoya,
            R.drawable.fruit_redcurrant,            R.drawable.fruit_acerola,
            R.drawable.fruit_abiu,
            R.drawable.fruit_cantaloupe,
            R.drawable.fruit_canistel,
            R.drawable.fruit_kiwifruit,            R.drawable.fruit_coconut,
            R.drawable.fruit_satsuma,
            R.drawable.fruit_apricot};

    /**
     * questionNumber is the 1-based round shown in levelNumber; heartLoose counts wrong taps, and
     * 3 ends the game.
     */
    private int questionNumber = 1, heartLoose = 0;
    /**
     * True during the 500 ms after a correct tap, until the prompt has changed, so buttonPushed
     * ignores taps that would be judged against the old answer.
     */
    private boolean advancePending = false;
    /**
     * Runs the delayed colour resets and round advances on the UI thread, where views may be
     * touched.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level6_pictures);

        // Theme
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); // light

        //---------------- Calling methods
        findViewsById();
        // The listener does nothing, and loadAds runs right after without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Needs mAdView, so it must follow findViewsById; it also builds the adRequest that later
        // rewarded-ad reloads reuse.
        loadAds();
        setMenuItems();
        //-----------------

        settings = getSharedPreferences("ThisAppFruits4.3", Context.MODE_PRIVATE); // default settings for this level
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE); // this is to keep the lamp score for the whole application not for levels

        //---------------- Calling methods
        getQuizArray();
        // Relies on getQuizArray having filled the lists; on empty lists nextInt would throw.
        newRandoms();
        questions();
        buttons();
        cardViewClicks();
        // questionNumber is still 1 here, so nothing is written; the call only reads any earlier
        // save into the fields that onResume applies next.
        saveGameSharedPreferences();
        lampScoreCheck();
        // Sets the bar for a fresh game; onResume calls it again after a possible restore.
        progressBar();
        //-----------------


    }

    private void myAnimations() {

        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);

        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);

    }

    /**
     * A first run with no stored value shows 100, but nothing is written until the score changes.
     */
    private void lampScoreCheck() {

        // get lamp score from sharedPreferences.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);  //getting the previous score and if first time the score will be 100
        lampScore.setText(lampScoreInt + "");

    }

    /**
     * Called once per correct tap, so one round that is played without errors adds 6 lamps.
     */
    private void lampScoreAdd() {

        lampScoreInt++;
        lampScore.setText(lampScoreInt + "");

        // To save the lampScore, not it's per level.
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();

    }

    /**
     * All six pictures share one handler; buttonPushed works out which picture was tapped from the
     * view it is given.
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
        answerImage5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);

            }
        });
        answerImage6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);

            }
        });

    }

    /**
     * Called after each correct tap once questionTimer has been incremented. It moves the prompt
     * to the next distractor's name and puts that distractor's picture in answerImageTrue, so the
     * next correct tap is the picture with that name.
     */
    public void changeStringQuestion() {
        // No case handles 6: when the round's last picture is tapped, nothing changes here and
        // buttonPushed starts a new round instead.
        switch (questionTimer) {
            case 1:

                // Each list holds one name, and its string form is that name in brackets, so both
                // brackets are stripped to get the plain text.
                levelText.setText((String.valueOf(quizArrayStringStatic.get(randomInt2)).replace("[", "")).replace("]", ""));
                // The list's string form is one id in brackets; parsing it after removing the
                // brackets gives back the drawable id.
                answerImageTrue.setImageResource(Integer.parseInt((quizArrayIntStatic.get(randomInt2).toString()).replace("[", "").replace("]", "")));   // last image 2nd random
                fruitArrayRandomString = (String.valueOf(quizArrayStringStatic.get(randomInt2)).replace("[", "")).replace("]", ""); // to use it as fruit name

                break;
            case 2:

                levelText.setText((String.valueOf(quizArrayStringStatic.get(randomInt3)).replace("[", "")).replace("]", ""));
                answerImageTrue.setImageResource(Integer.parseInt((quizArrayIntStatic.get(randomInt3).toString()).replace("[", "").replace("]", "")));   // last image 3rd random
                fruitArrayRandomString = (String.valueOf(quizArrayStringStatic.get(randomInt3)).replace("[", "")).replace("]", ""); // to use it as fruit name

                break;
            case 3:
                levelText.setText((String.valueOf(quizArrayStringStatic.get(randomInt4)).replace("[", "")).replace("]", ""));
                answerImageTrue.setImageResource(Integer.parseInt((quizArrayIntStatic.get(randomInt4).toString()).replace("[", "").replace("]", "")));   // last image 4th random
                fruitArrayRandomString = (String.valueOf(quizArrayStringStatic.get(randomInt4)).replace("[", "")).replace("]", ""); // to use it as fruit name

                break;
            case 4:
                levelText.setText((String.valueOf(quizArrayStringStatic.get(randomInt5)).replace("[", "")).replace("]", ""));
                answerImageTrue.setImageResource(Integer.parseInt((quizArrayIntStatic.get(randomInt5).toString()).replace("[", "").replace("]", "")));   // last image 5th random
                fruitArrayRandomString = (String.valueOf(quizArrayStringStatic.get(randomInt5)).replace("[", "")).replace("]", ""); // to use it as fruit name

                break;
            case 5:
                levelText.setText((String.valueOf(quizArrayStringStatic.get(randomInt6)).replace("[", "")).replace("]", ""));
                answerImageTrue.setImageResource(Integer.parseInt((quizArrayIntStatic.get(randomInt6).toString()).replace("[", "").replace("]", "")));   // last image 6th random
                fruitArrayRandomString = (String.valueOf(quizArrayStringStatic.get(randomInt6)).replace("[", "")).replace("]", ""); // to use it as fruit name

                break;
        }
            }

    /**
     * A tap is judged by comparing the tapped picture's drawable ConstantState with
     * answerImageTrue's. A correct tap hides the picture and, after 500 ms, moves the prompt on;
     * the sixth correct tap finishes the round. A wrong tap costs a heart and saves the game. Any
     * tap that arrives after the round limit or the third lost heart ends the game.
     */
    public void buttonPushed(View view) {

        // using the resource id to know which button has been pushed
        ImageView img = findViewById(view.getId());

        // ignore taps until the target has moved on after a correct pick
        if (advancePending) {
            return;
        }

            // to prevent clicking any button during the period that is changing the question's string or leads to results
            if (questionNumber < fruitArray.length + 1
                    & heartLoose != 3) {

                // if clicked answer is correct
                if (img.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {

                    // The lamp point is awarded at once, before the 500 ms delay.
                    lampScoreAdd();

                    // Hiding the picture rules it out of later taps this round; all six are shown
                    // again only when a new round starts.
                    img.setVisibility(View.INVISIBLE);
                    // Cleared inside the delayed runnable, so only one correct tap can be handled
                    // per 500 ms window.
                    advancePending = true;

                    levelText.setBackgroundColor(Color.GREEN);

                    // delay of 500 millisecond and reset the background color for the question
                    handler.postDelayed(new Runnable() {
                        // Runs 500 ms after the correct tap: it restores the grey prompt, unlocks
                        // taps and moves to the next prompt or the next round.
                        public void run() {
                            levelText.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.myGrey));
                            advancePending = false;

                            // to change the quiz string
                            questionTimer++;
                            // For questionTimer 1 to 5 this swaps the prompt and answerImageTrue
                            // to the next distractor; for 6 it does nothing.
                            changeStringQuestion();

                            // Six correct taps means all six pictures have been matched to their
                            // names, so the round is complete.
                            if (questionTimer == 6) {
                                // to increase the question number
                                questionNumber++;

                                // Runs before the end check, so the bar can show questionNumber =
                                // length + 1 just before the result screen opens.
                                progressBar();
                                // With 20 names, finishing round 20 makes questionNumber 21 =
                                // length + 1, which ends the level without drawing another round.
                                if (questionNumber == fruitArray.length + 1) {
                                    endGameSharedPreferences();
                                    goToResultActivity();
                                    return;
                                }

                                // new quiz question
                                // save the game
                                saveGameSharedPreferences();
                                // New picks are drawn before questions() uses them; questions()
                                // also removes the new answer from the shrinking lists.
                                newRandoms();
                                questions();

                                // start again the question timer
                                questionTimer = 0;

                                // return the buttons visibility
                                answerImage1.setVisibility(View.VISIBLE);
                                answerImage2.setVisibility(View.VISIBLE);
                                answerImage3.setVisibility(View.VISIBLE);
                                answerImage4.setVisibility(View.VISIBLE);
                                answerImage5.setVisibility(View.VISIBLE);
                                answerImage6.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 500);

                }else { // if answer is wrong

                    // Adds a lost heart and greys out the matching heart icons; the third one
                    // leads to the else branch below, which ends the game.
                    heartLoose();

                    levelText.setBackgroundColor(Color.RED);

                    // delay of 500 millisecond and reset the background color for the question
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            levelText.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.myGrey));
                        }
                    }, 500);

                    // save the game
                    saveGameSharedPreferences();

                }

                // if heart = 3 or the question number bigger than the provided number then go to results activity
                if (heartLoose != 3
                        & questionNumber != (fruitArray.length + 1)) {

                    // after a correct answer update the level number
                    if (img.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                        // answerImageTrue only changes inside the 500 ms runnable, so this
                        // comparison gives the same result as the first one. The 750 ms delay lets
                        // that runnable raise questionNumber before levelNumber is redrawn.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                levelNumber.setText(questionNumber + "");

                                // to notify the new question
                                levelText.clearAnimation();
                                answerButtonsConstraintLayout.clearAnimation();
                            }
                        }, 750);
                    }
                } else {
                    // Reached at once when this wrong tap made heartLoose 3; after a correct tap
                    // questionNumber is only raised later, inside the delayed runnable.
                    endGameSharedPreferences();
                    goToResultActivity();
                }
            } else {    // if heart = 3 or the question number bigger than the provided number then go to results activity

                // Covers a tap that arrives after three hearts are lost or past the last round,
                // for example after a restore.
                endGameSharedPreferences();
                goToResultActivity();
            }

    }

    /**
     * endGameSharedPreferences must run first, because it may lower questionNumber to the array
     * length, and the result screen receives that value.
     */
    private void goToResultActivity() {

        // Finishing first means Back from the result screen does not return to this finished
        // level.
        finish();

        Intent goToResultActivity = new Intent(FruitLevel6Pictures4.this, ResultActivity6Pictures4.class);
        // Together with the other two extras, this lets the result screen tell a cleared level
        // (questionNumber equal to the length) from a lost one (three hearts).
        goToResultActivity.putExtra("lastQuestionNumber", questionNumber);
        goToResultActivity.putExtra("heartLooseNumber", heartLoose);
        goToResultActivity.putExtra("levelArrayLength", fruitArray.length);
        startActivity(goToResultActivity);

        // ad
        if (mInterstitialAd != null) {
            // Shown only if a load has finished; otherwise the result screen opens with no
            // interstitial.
            mInterstitialAd.show(FruitLevel6Pictures4.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }

    }

    /**
     * Increments the lost-heart count and then redraws the heart icons.
     */
    private void heartLoose() {

        heartLoose++;

        checkHeartLoose();

    }

    /**
     * Only sets lost hearts to the empty icon and never sets hearts back to full, so it relies on
     * the layout's starting icons for hearts not yet lost; onResume uses it to redraw a restored
     * count.
     */
    private void checkHeartLoose() {

        // A count of 0 or anything above 3 changes no icon.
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
     * Every name and id is wrapped in a one-element list, which is why other methods strip
     * brackets from toString() to get the value back.
     */
    private void getQuizArray() {

        // Each entry becomes the name for the picture at the same position in images.
        fruitArray = getResources().getStringArray(R.array.fruit_answers_array_all);

        // This copy shrinks as rounds use up answers.
        for (String s : fruitArray) {
            ArrayList<String> fruitList = new ArrayList<>();
            fruitList.add(s);
            quizArray.add(fruitList);
        }

        // This copy stays complete and supplies distractor names.
        for (String s : fruitArray) {
            ArrayList<String> fruitList = new ArrayList<>();
            fruitList.add(s);
            quizArrayStringStatic.add(fruitList);
        }

        // Shrinking copy of the ids, kept index-aligned with quizArray.
        for (Integer i : images) {
            ArrayList<Integer> fruitListInt = new ArrayList<>();
            fruitListInt.add(i);
            quizArrayInt.add(fruitListInt);
        }

        for (Integer i : images) {
            ArrayList<Integer> fruitListInt = new ArrayList<>();
            fruitListInt.add(i);
            quizArrayIntStatic.add(fruitListInt);
        }

    }

    /**
     * The answer comes from the entries not yet asked (quizArrayInt), and the five distractors
     * come from the full Static list. Each do/while rejects a value equal to the answer or to an
     * earlier pick, so the full list needs at least six distinct drawable ids or a loop never
     * ends. The level ends before quizArrayInt runs empty.
     */
    private void newRandoms() {
        // A new Random is created on each call; only the picks matter, not the sequence.
        Random r = new Random();
        // Indexes the shrinking list, so no fruit is the answer of two rounds in one game.
        randomInt = r.nextInt(quizArrayInt.size()); // random argument.size()
        do {
            randomInt2 = r.nextInt(quizArrayIntStatic.size()); // random argument.size()
        } while (Objects.equals(quizArrayIntStatic.get(randomInt2), quizArrayInt.get(randomInt)));

        // The non-short-circuit | evaluates every comparison; Objects.equals on two lists compares
        // their contents, so a pick is rejected when it holds the same drawable id as the answer
        // or an earlier distractor.
        do {
            randomInt3 = r.nextInt(quizArrayIntStatic.size()); // random argument.size()
        } while (Objects.equals(quizArrayIntStatic.get(randomInt3), quizArrayInt.get(randomInt))
                | Objects.equals(quizArrayIntStatic.get(randomInt3), quizArrayIntStatic.get(randomInt2)));

        do {
            randomInt4 = r.nextInt(quizArrayIntStatic.size()); // random argument.size()
        } while (Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayInt.get(randomInt))
                | Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayIntStatic.get(randomInt3))
                | Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayIntStatic.get(randomInt2)));

        do {
            randomInt5 = r.nextInt(quizArrayIntStatic.size()); // random argument.size()
        } while (Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayInt.get(randomInt))
                | Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt2))
                | Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt3))
                | Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt4)));

        do {
            randomInt6 = r.nextInt(quizArrayIntStatic.size()); // random argument.size()
        } while (Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayInt.get(randomInt))
                | Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt2))
                | Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt3))
                | Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt4))
                | Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt5)));

    }

    /**
     * Shows the answer's name, puts the answer and five distractors on the six pictures in random
     * order, stores the answer in answerImageTrue for comparison, and then removes the answer from
     * the shrinking lists.
     */
    private void questions() {

        // Brackets are stripped from the one-element list's string form, so a list holding a name
        // prints as that name between brackets.
        fruitArrayRandomString = (String.valueOf(quizArray.get(randomInt)).replace("[", "")).replace("]", ""); // to use it as fruit name
        levelText.setText(fruitArrayRandomString);

        // Read before the removal below, since randomInt indexes the shrinking list.
        Integer image1 = Integer.parseInt((quizArrayInt.get(randomInt).toString()).replace("[", "").replace("]", ""));   // auto image (1 number)
        Integer image2 = Integer.parseInt((quizArrayIntStatic.get(randomInt2).toString()).replace("[", "").replace("]", ""));
        Integer image3 = Integer.parseInt((quizArrayIntStatic.get(randomInt3).toString()).replace("[", "").replace("]", ""));
        Integer image4 = Integer.parseInt((quizArrayIntStatic.get(randomInt4).toString()).replace("[", "").replace("]", ""));
        Integer image5 = Integer.parseInt((quizArrayIntStatic.get(randomInt5).toString()).replace("[", "").replace("]", ""));
        Integer image6 = Integer.parseInt((quizArrayIntStatic.get(randomInt6).toString()).replace("[", "").replace("]", ""));

        ArrayList<Integer> imagesNumberList = new ArrayList<>();
        imagesNumberList.add(image1);
        imagesNumberList.add(image2);
        imagesNumberList.add(image3);
        imagesNumberList.add(image4);
        imagesNumberList.add(image5);
        imagesNumberList.add(image6);

        // Shuffling hides which position holds the answer; the distractors' names are still read
        // later from the static lists by randomInt2 to randomInt6.
        Collections.shuffle(imagesNumberList); // to Shuffle the images in the array

        answerImage1.setImageResource(imagesNumberList.get(0));
        answerImage2.setImageResource(imagesNumberList.get(1));
        answerImage3.setImageResource(imagesNumberList.get(2));
        answerImage4.setImageResource(imagesNumberList.get(3));
        answerImage5.setImageResource(imagesNumberList.get(4));
        answerImage6.setImageResource(imagesNumberList.get(5));

        // buttonPushed compares taps against this view's drawable, so it has to hold the same
        // resource as the correct picture.
        answerImageTrue.setImageResource(image1);   // last image

        // Both lists drop the same index so that names and ids stay paired; removing a drawn
        // answer is what keeps the level from repeating a fruit as an answer.
        quizArray.remove(randomInt);
        quizArrayInt.remove(randomInt);

    }

    /**
     * The save is read into fruit6picturesSave and saveHeartLoose after anything is written.
     * onResume restores from those fields. Nothing is written on the first question, so an older
     * save stays in place until questionNumber is above 1.
     */
    private void saveGameSharedPreferences() {

        // To save the game, when close the app without finishing the levels, in our special sharedPreferences
        // when re open the app and click the level, the level sharedPreferences will be changed by the save sharedPreferences
        SharedPreferences.Editor editor = settings.edit();

        // At question 1 there is nothing worth saving, which also means that hearts lost in round
        // 1 are not stored.
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();
        }
        // Reading back keeps the fields equal to the stored save, so a later onResume restores the
        // latest progress.
        fruit6picturesSave = settings.getInt("levelSave", 0);   //getting the saved level
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);   //getting the saved hearts

    }

    /**
     * Runs on every game end: the save is cleared so the next visit starts fresh, and a new high
     * score is stored. The three fields are refreshed from the old values before the reset is
     * applied.
     */
    private void endGameSharedPreferences() {

        // To set the game clean.
        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);   //getting high score
        fruit6picturesSave = settings.getInt("levelSave", 0);   //getting the saved level
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);   //getting the saved hearts
        // Reset to 0, not removed, so onResume's "> 1" check treats the level as having no save.
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // After the last round questionNumber is length + 1; with 20 names, 21 becomes 20 so that
        // the high score and the result screen show at most 20.
        if (questionNumber > fruitArray.length) {
            questionNumber--;   // -- to not exceed the fruitArray.length
        }
        // With a stored 12 and an ending questionNumber of 15, the high score becomes 15; a lower
        // or equal value leaves it as it is.
        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        }
        editor.apply();

    }

    /**
     * Tapping the lamp card offers a rewarded ad in exchange for lamps.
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
     * The Yes button shows the loaded rewarded ad if there is one, or a toast if not; No only
     * closes the dialog.
     */
    private void showCustomDialogLamps() {

        // To get dialog box when the buttons pressed
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // mRewardedAd is set by loadRewardedAd's callback, so it is null until a load
                // succeeds.
                if (mRewardedAd != null) {
                    mRewardedAd.show(FruitLevel6Pictures4.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Runs only when the ad reports an earned reward; the total is saved
                            // to the app-wide preferences, like lampScoreAdd does.
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText(lampScoreInt + "");

                            // To save the lampScore, not it's per level.
                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                    // The shown ad is discarded and a new load starts at once, so a later Yes can
                    // show a fresh ad.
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

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Runs right after onCreate and on every return to the screen. When a save above round 1 has
     * been read, it moves questionNumber and the hearts to the saved values; the answer lists are
     * not shortened, so the restored game continues with fresh picks.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();

        // Only values above 1 are saved, so 0 (no save, or a save cleared at game end) leaves the
        // new game as it is.
        if (fruit6picturesSave > 1) {
            questionNumber = fruit6picturesSave;
            heartLoose = saveHeartLoose;
            // Redraws the lost hearts for the restored count.
            checkHeartLoose();
            levelNumber.setText(questionNumber + "");
        }

        progressBar();
    }

    /**
     * Pauses the banner ad along with the activity.
     */
    @Override
    protected void onPause() {
        mAdView.pause();
        super.onPause();
    }

    /**
     * Releases the banner ad before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Shows the current round out of fruitArray.length, so round 5 of 20 appears as 5/20.
     */
    private void progressBar() {
        progressBar.setProgress(questionNumber);
        progressBar.setMax(fruitArray.length);
    }

    /**
     * Must run before anything that touches a view; onCreate calls it first.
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
     * Requests the banner, the interstitial shown by goToResultActivity, and the first rewarded
     * ad, all using the same adRequest.
     */
    private void loadAds() {

        // AdMob
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // A failed load leaves the field null, and goToResultActivity then skips the interstitial.
        InterstitialAd.load(this,getString(R.string.InterstitialAdmob), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });

        // Reuses adRequest, so it has to run after adRequest has been built above.
        loadRewardedAd();

    }

    /**
     * Reloads are triggered after each shown rewarded ad; until this callback fires, mRewardedAd
     * stays null and the dialog shows the not-ready toast.
     */
    private void loadRewardedAd() {
        RewardedAd.load(this,getString(R.string.rewardLampsAdmob),adRequest, new RewardedAdLoadCallback() {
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


    /**
     * Handles the rate and share menu items and sends the toolbar's navigation icon to the normal
     * back action.
     */
    private void setMenuItems() {

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returning false for any other id leaves the item unhandled.
                int id = item.getItemId();

                //noinspection SimplifiableIfStatement
                if (id == R.id.rate_us) {   // make sure you have the same id's

                    // First tries the store app's market scheme for this package.
                    try {
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    } catch (ActivityNotFoundException ex) {
                        // If no app can open the market scheme, the Play Store web page for this
                        // package is opened instead.
                        Uri uri2 = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                        Intent i = new Intent(Intent.ACTION_VIEW, uri2);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }

                    return true;

                } else if (id == R.id.share_us) {  // make sure you have the same id's

                    // Shares the Play Store web address for this package as plain text through the
                    // system chooser.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, "Share Via"));

                    return true;
                }


                return false;
            }
        });

        // The click listener is attached before the menu is inflated; it only reacts to taps, so
        // this order works.
        toolbar.inflateMenu(R.menu.menu_main);

        // The navigation icon behaves like the system Back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }
}
