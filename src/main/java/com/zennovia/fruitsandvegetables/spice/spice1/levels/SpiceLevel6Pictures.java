/*
 * Runs one level of a spice picture quiz: each round names a spice and shows six shuffled
 * pictures, and the player must tap the matching picture, then each of the other five as their
 * names are shown in turn. Names and pictures are paired by index. Shrinking lists supply each
 * round's unasked target, and full lists supply the distractors and later prompts. buttonPushed
 * drives play: after delays on a main-thread handler it advances questionTimer and questionNumber,
 * and it takes a heart on each wrong tap. The level ends after the last round or the third lost
 * heart. The round, hearts, high score and an app-wide lamp counter live in SharedPreferences, and
 * onResume restores a saved round.
 */
package com.zennovia.fruitsandvegetables.spice.spice1.levels;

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

/**
 * Quiz state lives in plain fields; clicks and the main-looper handler both run on the main
 * thread, so these fields are touched without locking.
 */
public class SpiceLevel6Pictures extends AppCompatActivity {
    Toolbar toolbar;
    ProgressBar progressBar;
    AdRequest adRequest;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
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
     * Names still to be asked as round targets, one single-element list per name; an entry is
     * removed each round in step with quizArrayInt, so the same index always names the matching
     * picture.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * Full, never-shrinking copy of all names, read by the distractor indexes so their names can
     * be shown as later prompts in a round.
     */
    ArrayList<ArrayList<String>> quizArrayStringStatic = new ArrayList<>();
    /**
     * Pictures still to be asked, parallel to quizArray: entry i is the drawable id for name i,
     * which relies on the string array listing spices in the same order as images.
     */
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    /**
     * Full copy of all picture ids in the same order as quizArrayStringStatic; distractors come
     * from here, so a spice already used as a target can still appear as a distractor.
     */
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();
    /**
     * Index into the shrinking lists for the current round's target.
     */
    int randomInt;
    /**
     * Indexes into the full lists for the five distractors; newRandoms keeps all six pictures
     * distinct.
     */
    int randomInt2;
    int randomInt3;
    int randomInt4;
    int randomInt5;
    int randomInt6;
    Animation animation;
    Animation animation2;
    ConstraintLayout answerButtonsConstraintLayout;
    /**
     * Which of the round's six pictures is being asked: 0 is the target, 1 to 5 map to randomInt2
     * to randomInt6, and 6 means the round is done.
     */
    int questionTimer = 0;
    String spiceArrayRandomString;
    SharedPreferences settings;
    SharedPreferences lampScoreSettings;
    private int lampScoreInt;
    /**
     * Picture ids in the same order as the names in the spice answers string array; getQuizArray
     * copies them into the int lists.
     */
    int[] images = {R.drawable.spices_ajwain, R.drawable.spices_allspice, R.drawable.spices_angelica, R.drawable.spices_anise
            , R.drawable.spices_annatto, R.drawable.spices_asafoetida, R.drawable.spices_basil, R.drawable.spices_bay_leaf
            , R.drawable.spices_black_cumin, R.drawable.spices_black_mustard, R.drawable.spices_black_pepper, R.drawable.spices_borage
            , R.drawable.spices_brown_mustard, R.drawable.spices_burnet, R.drawable.spices_caraway, R.drawable.spices_cardamom
            , R.drawable.spices_cassia, R.drawable.spices_catnip, R.drawable.spices_cayenne_pepper, R.drawable.spices_celery_seed
            , R.drawable.spices_chervil, R.drawable.spices_chicory, R.drawable.spices_chives, R.drawable.spices_cicely
            , R.drawable.spices_cilantro, R.drawable.spices_cinnamon, R.drawable.spices_clove, R.drawable.spices_coriander
            , R.drawable.spices_cumin, R.drawable.spices_curry};
    String[] spiceArray;
    int thisLevelHighScore;
    /**
     * Saved round read from preferences; onResume restores it only when it is above 1.
     */
    int spice6picturesSave;
    int saveHeartLoose;
    /**
     * One-based round number; reaching spiceArray.length + 1 means every round is done.
     */
    private int questionNumber = 1;
    private int heartLoose = 0;
    /**
     * Set during a correct tap's 500 ms delay so further taps can't act on the old target.
     */
    private boolean advancePending = false;
    /**
     * Runs the delayed feedback and advance steps on the main thread, where views may be changed.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level6_pictures);
        //always use the light theme
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Views must be bound before anything below sets text, images or listeners.
        findViewsById();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });
        // loadAds uses mAdView, so it runs after findViewsById; the interstitial and rewarded ads
        // fill their fields later, when they finish loading.
        loadAds();
        setMenuItems();
        // Level progress and high score are kept in this file, while the lamp score below sits in
        // a file shared across the app.
        settings = getSharedPreferences("ThisAppSpices1.3", MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);
        // The lists must exist before newRandoms picks from them and questions shows the first
        // round, which also removes its target.
        getQuizArray();
        newRandoms();
        questions();
        buttons();
        cardViewClicks();
        // With questionNumber still 1 this only reads the saved round and hearts into fields;
        // onResume, which runs after onCreate, applies them.
        saveGameSharedPreferences();
        lampScoreCheck();
        // Needs spiceArray from getQuizArray to set the bar's maximum.
        progressBar();
    }

    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck() {
        // Defaults to 100 lamps when nothing has been stored yet.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);
    }

    /**
     * Adds one lamp per correct tap, so a fully played round earns six, and writes the new total
     * back at once.
     */
    private void lampScoreAdd() {
        lampScoreInt++;
        lampScore.setText("" + lampScoreInt);
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    /**
     * All six answer pictures share buttonPushed, which tells them apart by the tapped view.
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
     * Moves the prompt to the next picture of the round: for questionTimer 1 to 5 it shows that
     * distractor's name and sets answerImageTrue to its picture, so the next correct tap must be
     * that picture. For 0, 6 or any other value nothing changes.
     */
    public void changeStringQuestion() {

        switch (questionTimer) {
            case 1:
                spiceArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt2));
                // String.valueOf on a one-element list gives the name in square brackets, so "[x]"
                // becomes "x" here; any bracket inside a name is dropped as well.
                spiceArrayRandomString = spiceArrayRandomString.replace("[", "").replace("]", "");
                levelText.setText(spiceArrayRandomString);
                // The id list prints as "[id]" the same way, so stripping the brackets and parsing
                // gives back the drawable id.
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt2).toString().replace("[", "").replace("]", "")));
                break;
            case 2:
                spiceArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt3));
                spiceArrayRandomString = spiceArrayRandomString.replace("[", "").replace("]", "");
                levelText.setText(spiceArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt3).toString().replace("[", "").replace("]", "")));
                break;
            case 3:
                spiceArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt4));
                spiceArrayRandomString = spiceArrayRandomString.replace("[", "").replace("]", "");
                levelText.setText(spiceArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt4).toString().replace("[", "").replace("]", "")));
                break;
            case 4:
                spiceArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt5));
                spiceArrayRandomString = spiceArrayRandomString.replace("[", "").replace("]", "");
                levelText.setText(spiceArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt5).toString().replace("[", "").replace("]", "")));
                break;
            case 5:
                spiceArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt6));
                spiceArrayRandomString = spiceArrayRandomString.replace("[", "").replace("]", "");
                levelText.setText(spiceArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt6).toString().replace("[", "").replace("]", "")));
                break;
        }
    }

    /**
     * A match against answerImageTrue scores a lamp, hides the picture and, after 500 ms, asks for
     * the next one; the sixth match finishes the round and either sets up the next round or ends
     * the level. A miss costs a heart, and the third miss ends the level.
     */
    public void buttonPushed(View v) {
        // ignore taps until the target has moved on after a correct pick
        if (advancePending) {
            return;
        }

        // The lookup by the tapped view's id yields it as an ImageView so its drawable can be
        // compared.
        ImageView view = findViewById((v.getId()));
        // Play only continues while rounds remain and fewer than three hearts are lost; otherwise
        // the tap just ends the level.
        if (questionNumber < (spiceArray.length + 1) & heartLoose != 3) {
            // Drawables set from the same resource id normally share a ConstantState, so this
            // checks whether the tapped picture is the one currently asked for.
            if (view.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                lampScoreAdd();
                // Invisible views receive no taps, so a found picture can't be matched again this
                // round.
                view.setVisibility(View.INVISIBLE);
                advancePending = true;
                levelText.setBackgroundColor(Color.GREEN);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared first so taps work again as soon as the next prompt is shown.
                        advancePending = false;
                        levelText.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.myGrey));
                        questionTimer++;
                        // After the sixth correct pick questionTimer is 6 and this leaves the
                        // prompt as it was; the block below then sets up the new round.
                        changeStringQuestion();
                        if (questionTimer == 6) {
                            // Example with 30 spices: finishing round 30 makes questionNumber 31,
                            // which equals length + 1 and ends the level.
                            questionNumber++;
                            progressBar();
                            if (questionNumber == spiceArray.length + 1) {
                                // endGameSharedPreferences lowers questionNumber back to the
                                // length before goToResultActivity sends it.
                                endGameSharedPreferences();
                                goToResultActivity();
                                return;
                            }
                            // Stores the new round number, which is above 1, so a later resume
                            // starts from this round.
                            saveGameSharedPreferences();
                            newRandoms();
                            // questions must follow newRandoms, whose indexes it reads and whose
                            // target it removes.
                            questions();
                            // Reset after questions so the next correct tap is checked against the
                            // new target.
                            questionTimer = 0;
                            // Brings back the pictures hidden by the previous round's matches.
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
                // Each miss darkens one more heart; misses are not blocked during the red flash,
                // so quick repeated misses each cost a heart.
                heartLoose();
                levelText.setBackgroundColor(Color.RED);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        levelText.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.myGrey));
                    }
                }, 500);
                // Saves the new heart count, though only once questionNumber is above 1.
                saveGameSharedPreferences();
            }
            // Checked right after the tap, before the delayed advance has run, so questionNumber
            // is still the round being played.
            if (heartLoose != 3 & questionNumber != (spiceArray.length + 1)) {

                // answerImageTrue has not changed yet, so this repeats the match test above.
                if (view.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                    // At 750 ms this runs after the 500 ms advance, so the round label shows a
                    // questionNumber that the advance may have just raised.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            levelNumber.setText("" + questionNumber);
                            // Stops any animation still running on the prompt and the answer grid.
                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }
            } else {
                // Reached when this tap lost the third heart.
                endGameSharedPreferences();
                goToResultActivity();
            }
        } else {
            // Reached when a tap arrives with three hearts already lost or every round already
            // done.
            endGameSharedPreferences();
            goToResultActivity();
        }
    }

    /**
     * Closes this level and opens the result screen with the round reached, the hearts lost and
     * the number of rounds, then shows the interstitial if one has loaded.
     */
    private void goToResultActivity() {
        // finish only marks the activity to close, so the lines below still run.
        finish();
        Intent intent = new Intent(SpiceLevel6Pictures.this, Result6Pictures.class);
        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength", spiceArray.length);
        startActivity(intent);

        if (mInterstitialAd != null) {
            mInterstitialAd.show(SpiceLevel6Pictures.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * The count rises by one per miss and checkHeartLoose redraws the hearts from it.
     */
    private void heartLoose() {
        heartLoose++;
        checkHeartLoose();
    }

    /**
     * Empties hearts 1 to n for n from 1 to 3; with 0 or above 3 nothing is changed, so full
     * hearts are never redrawn here.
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
     * Wraps each name and each picture id in its own one-element list, building a shrinking and a
     * full copy of both. Names and pictures are matched by position, so the string array and
     * images must keep the same order and length.
     */
    private void getQuizArray() {
        //Array of spices
        spiceArray = getResources().getStringArray(R.array.spice_answers_array_1);
        //fill array with strings
        for (String s : spiceArray) {
            ArrayList<String> newSpice = new ArrayList<>();
            newSpice.add(s);
            quizArray.add(newSpice);
        }
        //fill array stringStatic with strings
        for (String s : spiceArray) {
            ArrayList<String> newSpiceStatic = new ArrayList<>();
            newSpiceStatic.add(s);
            quizArrayStringStatic.add(newSpiceStatic);
        }
        //fill array int with images
        for (Integer i : images) {
            ArrayList<Integer> newSpiceInt = new ArrayList<>();
            newSpiceInt.add(i);
            quizArrayInt.add(newSpiceInt);
        }
        //fill array intStatic with images
        for (Integer i : images) {
            ArrayList<Integer> newSpiceInt = new ArrayList<>();
            newSpiceInt.add(i);
            quizArrayIntStatic.add(newSpiceInt);
        }
    }

    /**
     * Picks the round's target from the remaining pictures and five distractors from the full set.
     * Each do-while redraws until its pick differs by value from the target and from every earlier
     * pick, so the six pictures are distinct; this needs at least six pictures in the full list.
     */
    private void newRandoms() {
        Random rand = new Random();
        // The shrinking list loses one entry per round; with 30 pictures, round 30 draws from the
        // single one left.
        randomInt = rand.nextInt(quizArrayInt.size());
        do {
            randomInt2 = rand.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomInt2), quizArrayInt.get(randomInt)));
        do {
            randomInt3 = rand.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomInt3), quizArrayInt.get(randomInt)) | Objects.equals(quizArrayIntStatic.get(randomInt3), quizArrayIntStatic.get(randomInt2)));
        do {
            randomInt4 = rand.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayInt.get(randomInt)) | Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayIntStatic.get(randomInt3)) | Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayIntStatic.get(randomInt2)));
        do {
            randomInt5 = rand.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayInt.get(randomInt)) | Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt2)) | Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt3)) | Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt4)));
        do {
            randomInt6 = rand.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayInt.get(randomInt)) | Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt2)) | Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt3)) | Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt4)) | Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt5)));
    }

    /**
     * Shows the round: the target's name, plus its picture mixed with the five distractors in
     * random order across the six slots.
     */
    private void questions() {
        //question
        spiceArrayRandomString = String.valueOf(quizArray.get(randomInt));
        spiceArrayRandomString = spiceArrayRandomString.replace("[", "").replace("]", "");
        levelText.setText(spiceArrayRandomString);

        //answers
        Integer i1 = Integer.parseInt(quizArrayInt.get(randomInt).toString().replace("[", "").replace("]", ""));
        Integer i2 = Integer.parseInt(quizArrayIntStatic.get(randomInt2).toString().replace("[", "").replace("]", ""));
        Integer i3 = Integer.parseInt(quizArrayIntStatic.get(randomInt3).toString().replace("[", "").replace("]", ""));
        Integer i4 = Integer.parseInt(quizArrayIntStatic.get(randomInt4).toString().replace("[", "").replace("]", ""));
        Integer i5 = Integer.parseInt(quizArrayIntStatic.get(randomInt5).toString().replace("[", "").replace("]", ""));
        Integer i6 = Integer.parseInt(quizArrayIntStatic.get(randomInt6).toString().replace("[", "").replace("]", ""));
        ArrayList<Integer> images = new ArrayList<>();
        images.add(i1);
        images.add(i2);
        images.add(i3);
        images.add(i4);
        images.add(i5);
        images.add(i6);
        // Shuffling makes the correct picture's slot random each round.
        Collections.shuffle(images);
        answerImage1.setImageResource(images.get(0));
        answerImage2.setImageResource(images.get(1));
        answerImage3.setImageResource(images.get(2));
        answerImage4.setImageResource(images.get(3));
        answerImage5.setImageResource(images.get(4));
        answerImage6.setImageResource(images.get(5));
        // Hidden reference that buttonPushed compares taps against; changeStringQuestion later
        // swaps it for each distractor in turn.
        answerImageTrue.setImageResource(i1);//image for comparison

        // Removing the target from both lists at the same index keeps names and pictures paired
        // and stops it from being a target again in this session.
        quizArray.remove(randomInt);
        quizArrayInt.remove(randomInt);
    }

    /**
     * Writes the current round and hearts, then reads the stored progress into fields, so onResume
     * sees the values stored by this call. Nothing is written while questionNumber is 1, so during
     * onCreate this only loads, and hearts lost in the first round are not stored.
     */
    private void saveGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();
        }
        spice6picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
    }

    /**
     * Clears the saved round and hearts so the next start begins fresh, and raises the stored high
     * score if this run went further.
     */
    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        spice6picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);
        // After every round is finished questionNumber is one past the end; e.g. 31 with 30 spices
        // becomes 30, so both the high score and the result show rounds reached.
        if (questionNumber > spiceArray.length) {
            questionNumber = questionNumber - 1;
        }
        // Only a larger round count is stored, so a weaker run leaves the old high score in place.
        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        }
        editor.apply();
    }

    /**
     * Tapping the lamp counter offers a rewarded ad for more lamps.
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
     * Yes shows the rewarded ad if one is loaded and adds 100 lamps only when the reward callback
     * fires; with no loaded ad, a toast says so instead.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        if (mRewardedAd != null) {
                            mRewardedAd.show(SpiceLevel6Pictures.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    // Handle the reward.
                                    lampScoreInt = lampScoreInt + 100;
                                    // The new total goes to the shared lamp file, the same one
                                    // lampScoreAdd writes.
                                    lampScore.setText("" + lampScoreInt);
                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();
                                }
                            });
                            // A rewarded ad can be shown only once, so a new one is loaded.
                            mRewardedAd = null;
                            loadRewardedAd();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                        }
                        // The dialog closes whether or not an ad was shown.
                        dialog.cancel();
                    }
                });
        builder.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onResume() {
        // Runs after onCreate, so the saved round read there is applied here; only values above 1
        // count, since round 1 is never saved.
        super.onResume();
        mAdView.resume();

        //restore the saved question number and hearts
        if (spice6picturesSave > 1) {
            questionNumber = spice6picturesSave;
            heartLoose = saveHeartLoose;
            // Redraws the hearts for the restored count.
            checkHeartLoose();
            levelNumber.setText("" + questionNumber);
        }
        // Runs on every resume so the bar reflects a restored round.
        progressBar();
    }

    @Override
    protected void onPause() {
        // The banner is paused and later destroyed along with the activity's lifecycle.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Shows questionNumber out of the number of names, e.g. 5 of 30 during round 5.
     */
    private void progressBar() {
        progressBar.setProgress(questionNumber);
        progressBar.setMax(spiceArray.length);
    }

    /**
     * Binds every view field; any view used before this runs would still be null.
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

    private void loadAds() {
        // One request is built and reused for the banner, the interstitial and each rewarded
        // reload.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Leaves the field null so goToResultActivity skips the interstitial.
                mInterstitialAd = null;
            }

        });
        loadRewardedAd();
    }

    /**
     * Called at start and after each rewarded ad is shown; a failed load leaves mRewardedAd null,
     * which the lamp dialog reports as not ready.
     */
    private void loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob), adRequest, new RewardedAdLoadCallback() {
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
     * Rate opens the store listing, share sends the listing link as plain text, and the toolbar's
     * back arrow acts like the back button.
     */
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.rate_us:
                        // Tries the store app's market link first and falls back to the web page
                        // when no app can open it.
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
                        // Returning true marks the item as handled; unknown items fall through to
                        // false.
                        return true;
                    case R.id.share_us:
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
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
