/*
 * Runs one picture quiz level. Each round shows a fruit name and six fruit pictures, and the
 * player must tap the matching picture for that name and then, in turn, for the names of the five
 * other pictures, until all six are found. getQuizArray builds paired name and picture pools,
 * newRandoms picks one unused target plus five distinct other pictures, questions lays them out in
 * shuffled slots, and buttonPushed checks each tap against answerImageTrue and advances through
 * changeStringQuestion. A wrong tap costs one of three hearts, and the level ends after three
 * misses or after fruitArray.length rounds, when endGameSharedPreferences records the high score
 * and goToResultActivity hands off. Progress and hearts are saved to preferences between rounds
 * and restored in onResume, while a lamp score grows by one per correct tap or by 100 per watched
 * rewarded ad.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit1.levels;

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
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * Keeps all quiz state in instance fields, so every click handler and delayed runnable below reads
 * and changes the same round, heart and score counters on the main thread.
 */
public class FruitLevel6Pictures extends AppCompatActivity {
    /**
     * Per-level preferences holding the saved question number, the saved lost hearts and the level
     * high score.
     */
    SharedPreferences settings;
    /**
     * Separate preference file for the lamp score, read with a default of 100 when nothing is
     * stored.
     */
    SharedPreferences lampScoreSettings;
    private int lampScoreInt;
    TextView lampScore;

    Toolbar toolbar;
    ProgressBar progressBar;

    /**
     * Name pool for still-unused main targets; each entry is a one-element list, and questions()
     * removes the used entry, so within this activity a fruit is the main target at most once.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * Full, never-shrinking copy of the names, indexed by randomInt2 to randomInt6.
     */
    ArrayList<ArrayList<String>> quizArrayStringStatic = new ArrayList<>();
    /**
     * Picture pool kept index-aligned with quizArray: both lose the same index in questions(), so
     * the name and picture at randomInt belong together as long as fruitArray and images list
     * fruits in the same order.
     */
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    /**
     * Full copy of the pictures, paired by index with quizArrayStringStatic.
     */
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();
    /**
     * Index of the round's main target into the shrinking pools; randomInt2 to randomInt6 index
     * the full static lists and name the five other pictures, which become targets in that order.
     */
    int randomInt;
    int randomInt2;
    int randomInt3;
    int randomInt4;
    int randomInt5;
    int randomInt6;
    String fruitArrayRandomString;
    /**
     * Counts correct taps in the current round, from 0 to 6; changeStringQuestion uses it to pick
     * the current target.
     */
    int questionTimer = 0;
    String[] fruitArray;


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
    ConstraintLayout answerButtonsConstraintLayout;

    TextView levelNumber;
    CardView cardLampScore;

    int thisLevelHighScore;
    /**
     * Picture resources whose positions must match the names in fruit_answers_array_1, because the
     * two are paired purely by index.
     */
    int[] images = {R.drawable.fruit_mangosteen, R.drawable.fruit_lime, R.drawable.fruit_tamarillo, R.drawable.fruit_apple,
            R.drawable.fruit_fig, R.drawable.fruit_loganberry, R.drawable.fruit_blackcurrant, R.drawable.fruit_rambutan, R.drawable.fruit_jackfruit,
            R.drawable.fruit_pomelo, R.drawable.fruit_pear, R.drawable.fruit_plum, R.drawable.fruit_gooseberry, R.drawable.fruit_goji_berry,
            R.drawable.fruit_grapefruit, R.drawable.fruit_fingered_citron, R.drawable.fruit_mango,
            R.drawable.fruit_strawberry, R.drawable.fruit_naranjilla, R.drawable.fruit_longan, R.drawable.fruit_loquat, R.drawable.fruit_lychee,
            R.drawable.fruit_watermelon, R.drawable.fruit_olive, R.drawable.fruit_jostaberry, R.drawable.fruit_juniper_berry, R.drawable.fruit_banana,
            R.drawable.fruit_salak, R.drawable.fruit_cranberry, R.drawable.fruit_miracle_fruit};
    /**
     * Copies of the saved question number and lost hearts, refreshed by saveGameSharedPreferences
     * and read by onResume to restore a game.
     */
    int fruit6picturesSave;
    int saveHeartLoose;
    /**
     * Current round, starting at 1; a value of fruitArray.length + 1 means every round is done.
     */
    private int questionNumber = 1;
    /**
     * Hearts lost so far, from 0 to 3; the third loss ends the level.
     */
    private int heartLoose = 0;
    /**
     * Stays true between a correct tap and the delayed step to the next target, so a second quick
     * tap cannot be scored against the old target.
     */
    private boolean advancePending = false;
    Animation animation;
    Animation animation2;
    /**
     * Bound to the main looper, so the delayed colour resets and round advances run on the UI
     * thread and may touch views.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    private AdView mAdView;
    AdRequest adRequest;
    /**
     * Null until a load succeeds and again after a failed load; goToResultActivity checks it
     * before showing.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Used for one showing only: cleared after showing and refilled through loadRewardedAd.
     */
    private RewardedAd mRewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_level6_pictures);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);   // Night mode disabled
        // Views must be bound first, because loadAds, setMenuItems, questions and the score
        // methods all use them.
        findViewsById();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // loadAds builds adRequest, which loadRewardedAd reuses, so this must come before any
        // rewarded reload.
        loadAds();
        setMenuItems();
        // Both preference files must be open before saveGameSharedPreferences and lampScoreCheck
        // read them below.
        settings = getSharedPreferences("ThisAppFruits1.3", 0);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", 0);
        // Order matters: the pools must exist before newRandoms draws indices into them, and the
        // indices must exist before questions fills the six pictures.
        getQuizArray();
        newRandoms();
        questions();
        buttons();
        cardViewClicks();
        // With questionNumber still 1 this writes nothing; it only loads any saved game into the
        // fields that onResume, which runs after onCreate, uses to restore it.
        saveGameSharedPreferences();
        lampScoreCheck();
        // Needs fruitArray from getQuizArray to set the maximum.
        progressBar();
    }

    /**
     * Starts a slide on the name and a blink on the answer grid; buttonPushed clears both 750 ms
     * after a correct tap.
     */
    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);     // blink animation
        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck() {
        // Falls back to 100 lamps when the key was never written.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);
    }

    /**
     * Adds one lamp per correct tap and persists it at once; apply() writes to disk
     * asynchronously.
     */
    private void lampScoreAdd() {
        lampScoreInt++;
        lampScore.setText("" + lampScoreInt);
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    /**
     * Every picture routes to the same buttonPushed, which tells them apart only by the drawable
     * each currently shows.
     */
    private void buttons() {
        answerImage1.setOnClickListener(new View.OnClickListener() {    // Button 1
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });

        answerImage2.setOnClickListener(new View.OnClickListener() {    // Button 2
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });

        answerImage3.setOnClickListener(new View.OnClickListener() {    // Button 3
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });

        answerImage4.setOnClickListener(new View.OnClickListener() {    // Button 4
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });

        answerImage5.setOnClickListener(new View.OnClickListener() {    // Button 5
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });

        answerImage6.setOnClickListener(new View.OnClickListener() {    // Button 6
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
    }

    /**
     * Moves the target to the next of the five other pictures after a correct tap: questionTimer 1
     * selects randomInt2, 2 selects randomInt3, and so on up to 5 for randomInt6; at 6 no case
     * matches and buttonPushed ends the round instead.
     */
    public void changeStringQuestion() {
        switch (questionTimer) {
            case 1: {
                // Each entry is a one-element list, so its string form is the value in brackets,
                // for example [Pear]; stripping the brackets leaves the bare name.
                fruitArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt2)).replace("[", "").replace("]", "");
                levelText.setText(fruitArrayRandomString);
                // The same bracket stripping turns the stored resource id back into an int, and
                // answerImageTrue then holds the new target picture that taps are compared
                // against.
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt2).toString().replace("[", "").replace("]", "")));
                break;
            }
            case 2: {
                fruitArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt3)).replace("[", "").replace("]", "");
                levelText.setText(fruitArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt3).toString().replace("[", "").replace("]", "")));
                break;
            }
            case 3: {
                fruitArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt4)).replace("[", "").replace("]", "");
                levelText.setText(fruitArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt4).toString().replace("[", "").replace("]", "")));
                break;
            }
            case 4: {
                fruitArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt5)).replace("[", "").replace("]", "");
                levelText.setText(fruitArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt5).toString().replace("[", "").replace("]", "")));
                break;
            }
            case 5: {
                fruitArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt6)).replace("[", "").replace("]", "");
                levelText.setText(fruitArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt6).toString().replace("[", "").replace("]", "")));
                break;
            }
        }
    }

    /**
     * Scores one tap. A correct tap hides that picture and, after 500 ms, moves to the next
     * target, and the sixth correct tap in a round raises questionNumber and deals a new round. A
     * wrong tap costs a heart. Three lost hearts or passing the last round saves the result and
     * opens the result screen.
     */
    public void buttonPushed(View view) {
        // ignore taps until the target has moved on after a correct pick
        if (advancePending) {
            return;
        }

        ImageView imageSwipe = findViewById(view.getId());
        // True while rounds remain, that is, while questionNumber is at most the number of fruits.
        final boolean roundsRemain = questionNumber < fruitArray.length + 1;
        // Three lost hearts is the losing state.
        final boolean isHeartsState = heartLoose != 3;
        if (isHeartsState & roundsRemain) {
            // Pictures are compared by drawable constant state, so a tap is correct when it shows
            // the same resource as answerImageTrue; this needs the six pictures to be different
            // resources, which newRandoms ensures.
            if (imageSwipe.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                lampScoreAdd();
                // Hiding the found picture keeps it from being tapped again in this round.
                imageSwipe.setVisibility(View.INVISIBLE);
                advancePending = true;
                levelText.setBackgroundColor(Color.GREEN);
                // The delay lets the green flash show before the target changes.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        advancePending = false;
                        levelText.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.myGrey));
                        questionTimer++;
                        changeStringQuestion();
                        // Six correct taps means every picture in the round has been found; with a
                        // 30-name array, finishing round 30 raises questionNumber to 31 and ends
                        // the level.
                        if (questionTimer == 6) {
                            questionNumber++;
                            progressBar();
                            if (questionNumber == fruitArray.length + 1) {
                                endGameSharedPreferences();
                                goToResultActivity();
                                return;
                            }
                            // Saving here records the new, higher questionNumber, since
                            // saveGameSharedPreferences only writes once it is above 1.
                            saveGameSharedPreferences();
                            // newRandoms must run before questions, which reads the indices it
                            // sets and then removes the new main target from the pools.
                            newRandoms();
                            questions();
                            // Reset so the next correct tap starts the chain again at randomInt2.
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
            } else {                                                                                // If wrong:
                // Loses a heart and redraws the heart icons; the save below keeps the new count.
                heartLoose();
                levelText.setBackgroundColor(Color.RED);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        levelText.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.myGrey));
                    }
                }, 500);
                saveGameSharedPreferences();
            }
            // Checked straight after the tap, so a third lost heart ends the level at once.
            if ((heartLoose != 3) & (questionNumber != fruitArray.length + 1)) {
                // answerImageTrue has not changed yet, since its update waits 500 ms, so this
                // repeats the correctness test above.
                if (imageSwipe.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                    // The 750 ms delay runs after the 500 ms advance, so levelNumber shows a
                    // questionNumber already raised by a finished round.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            levelNumber.setText(questionNumber + "");
                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }

                    }, 750);
                }
            } else {     // If level end, end game:
                endGameSharedPreferences();
                goToResultActivity();
            }
        } else {   // If level end, end game:
            endGameSharedPreferences();
            goToResultActivity();
        }
    }

    /**
     * finish() only marks the activity to close, so the intent and interstitial below still run;
     * the extras give the result screen the final round, the lost hearts and the round count.
     */
    private void goToResultActivity() {
        finish();
        Intent startIntent = new Intent(FruitLevel6Pictures.this, ResultActivity6Pictures.class);
        // Every caller runs endGameSharedPreferences first, so a questionNumber past the end has
        // already been lowered to fruitArray.length.
        startIntent.putExtra("lastQuestionNumber", questionNumber);
        startIntent.putExtra("heartLooseNumber", heartLoose);
        startIntent.putExtra("levelArrayLength", fruitArray.length);     // Send the level array length
        startActivity(startIntent);

        // The interstitial shows only if its load has finished; otherwise the result screen opens
        // without it.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FruitLevel6Pictures.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    private void heartLoose() {
        heartLoose++;
        checkHeartLoose();
    }

    /**
     * Redraws the hearts from heartLoose alone, so it also restores the icons after onResume loads
     * a saved count; a count of 0 leaves them unchanged.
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

    private void getQuizArray() {
        // Every name gets a one-element list in both the shrinking pool and its static copy,
        // matching the picture lists built below.
        fruitArray = getResources().getStringArray(R.array.fruit_answers_array_1);
        for (String string1 : fruitArray) {
            ArrayList<String> quizString = new ArrayList<>();
            quizString.add(string1);
            quizArray.add(quizString);
        }
        for (String string2 : fruitArray) {
            ArrayList<String> quizStringStatic = new ArrayList<>();
            quizStringStatic.add(string2);
            quizArrayStringStatic.add(quizStringStatic);
        }
        // Pictures are wrapped the same way, so equal positions pair a name with its picture.
        for (int i : images) {   // Send the number of images to the ArrayList:
            int integer = i;
            ArrayList<Integer> quizImages = new ArrayList<>();
            quizImages.add(integer);
            quizArrayInt.add(quizImages);
        }
        for (int i : images) {
            int integer = i;
            ArrayList<Integer> quizImagesStatic = new ArrayList<>();
            quizImagesStatic.add(integer);
            quizArrayIntStatic.add(quizImagesStatic);
        }
    }

    /**
     * Chooses the round's main target from the shrinking pool and five other pictures from the
     * full list, redrawing each until it differs from every earlier pick. The full list must hold
     * at least six different pictures for the loops to finish.
     */
    private void newRandoms() {
        Random generator = new Random();
        randomInt = generator.nextInt(quizArrayInt.size());  // Random number bigger from 0 and shorter from quizArrayInt.size()
        randomInt2 = generator.nextInt(quizArrayIntStatic.size());
        // Entries are compared by value, not index, so the main target is excluded even though it
        // sits at another index in the full list.
        while (Objects.equals(quizArrayIntStatic.get(randomInt2), quizArrayInt.get(randomInt))) {   // True answer
            randomInt2 = generator.nextInt(quizArrayIntStatic.size());
        }

        randomInt3 = generator.nextInt(quizArrayIntStatic.size());
        // For example, if the main target is the pear and randomInt3 lands on the pear's entry in
        // the full list, the value test matches and another index is drawn.
        while (Objects.equals(quizArrayIntStatic.get(randomInt3), quizArrayInt.get(randomInt))
                | Objects.equals(quizArrayIntStatic.get(randomInt3), quizArrayIntStatic.get(randomInt2))) {
            randomInt3 = generator.nextInt(quizArrayIntStatic.size());
        }

        randomInt4 = generator.nextInt(quizArrayIntStatic.size());
        while (Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayInt.get(randomInt))
                | Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayIntStatic.get(randomInt3))
                | Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayIntStatic.get(randomInt2))) {
            randomInt4 = generator.nextInt(quizArrayIntStatic.size());
        }

        randomInt5 = generator.nextInt(quizArrayIntStatic.size());
        while (Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayInt.get(randomInt))
                | Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt2))
                | Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt3))
                | Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt4))) {
            randomInt5 = generator.nextInt(quizArrayIntStatic.size());
        }

        randomInt6 = generator.nextInt(quizArrayIntStatic.size());
        while (Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayInt.get(randomInt))
                | Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt2))
                | Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt3))
                | Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt4))
                | Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt5))) {
            randomInt6 = generator.nextInt(quizArrayIntStatic.size());
        }
    }

    /**
     * Shows the main target's name and deals the six pictures into random slots, then removes the
     * main target from both shrinking pools so later rounds cannot pick it again.
     */
    private void questions() {
        fruitArrayRandomString = String.valueOf(quizArray.get(randomInt)).replace("[", "").replace("]", "");
        levelText.setText(fruitArrayRandomString);

        // Bracket stripping turns each one-element list, such as [42], back into the resource id
        // 42.
        Integer trueImage = Integer.parseInt(quizArrayInt.get(randomInt).toString().replace("[", "").replace("]", ""));
        Integer falseImage = Integer.parseInt(quizArrayIntStatic.get(randomInt2).toString().replace("[", "").replace("]", ""));
        Integer falseImage2 = Integer.parseInt(quizArrayIntStatic.get(randomInt3).toString().replace("[", "").replace("]", ""));
        Integer falseImage3 = Integer.parseInt(quizArrayIntStatic.get(randomInt4).toString().replace("[", "").replace("]", ""));
        Integer falseImage4 = Integer.parseInt(quizArrayIntStatic.get(randomInt5).toString().replace("[", "").replace("]", ""));
        Integer falseImage5 = Integer.parseInt(quizArrayIntStatic.get(randomInt6).toString().replace("[", "").replace("]", ""));

        List<Integer> buttonImages = new ArrayList<Integer>();
        buttonImages.add(trueImage);
        buttonImages.add(falseImage);
        buttonImages.add(falseImage2);
        buttonImages.add(falseImage3);
        buttonImages.add(falseImage4);
        buttonImages.add(falseImage5);
        // Shuffling makes the slot of the main target random; the five other pictures are already
        // random picks.
        Collections.shuffle(buttonImages);
        answerImage1.setImageResource(buttonImages.get(0));
        answerImage2.setImageResource(buttonImages.get(1));
        answerImage3.setImageResource(buttonImages.get(2));
        answerImage4.setImageResource(buttonImages.get(3));
        answerImage5.setImageResource(buttonImages.get(4));
        answerImage6.setImageResource(buttonImages.get(5));

        // answerImageTrue holds the target that buttonPushed compares taps against.
        answerImageTrue.setImageResource(trueImage);

        // Both pools lose the same index, which keeps them aligned; entries above randomInt shift
        // down by one.
        quizArray.remove(randomInt);
        quizArrayInt.remove(randomInt);
    }

    /**
     * Stores the current round and lost hearts only once past round 1, so a fresh start never
     * overwrites a saved game.
     */
    private void saveGameSharedPreferences() {
        SharedPreferences.Editor prefsEditor = settings.edit();

        if (questionNumber > 1) {   // If > 1 (! = 0). In answer button we save game.
            prefsEditor.putInt("levelSave", questionNumber);
            prefsEditor.putInt("saveHeartLoose", heartLoose);
            prefsEditor.apply();
        }
        // These reads run after this method writes, so the fields hold the values just saved.
        // onResume() uses them.
        fruit6picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
    }

    /**
     * Clears the saved game so the next start begins fresh, and raises the stored high score when
     * this run reached a higher round.
     */
    private void endGameSharedPreferences() {
        SharedPreferences.Editor prefsEditor = settings.edit();
        // These reads come before the puts below, which only take effect on apply().
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        fruit6picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        prefsEditor.putInt("levelSave", 0);
        prefsEditor.putInt("saveHeartLoose", 0);

        // A finished level leaves questionNumber at fruitArray.length + 1; lowering it makes the
        // recorded high score and the value sent to the result screen equal the round count, so 31
        // becomes 30 with 30 names.
        if (questionNumber > fruitArray.length) {
            questionNumber--;
        }

        // The stored high score only ever rises.
        if (thisLevelHighScore < questionNumber) {
            prefsEditor.putInt("levelHighScore", questionNumber);
        }
        prefsEditor.apply();
    }

    private void cardViewClicks() {
        cardLampScore.setOnClickListener(new View.OnClickListener() {       // Card Lamp score
            @Override
            public void onClick(View view) {
                showCustomDialogLamps();
            }
        });
    }

    /**
     * Offers a rewarded ad in a dialog; a completed view adds 100 lamps and saves them.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(R.string.knowledge_lamps);
        alert.setMessage(getString(R.string.watch_ads_to_get_100));
        alert.setIcon(R.drawable.lamp);
        alert.setCancelable(true);
        alert.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If the ad has not loaded, a short toast says so instead.
                if (mRewardedAd != null) {
                    mRewardedAd.show(FruitLevel6Pictures.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // The reward callback arrives after the dialog has closed, so it
                            // updates the field, the label and the preference itself.
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText("" + lampScoreInt);
                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                    // A rewarded ad object serves one showing, so the reference is cleared and a
                    // new load starts right away.
                    mRewardedAd = null;
                    loadRewardedAd();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                }
                dialog.cancel();
            }
        });
        alert.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    @Override
    protected void onResume() {   // load last game
        super.onResume();
        mAdView.resume();
        // fruit6picturesSave was filled by saveGameSharedPreferences during onCreate or at the
        // last round change, and only values above 1 count, since round 1 is never saved.
        if (fruit6picturesSave > 1) {   // If > 1 (! = 0), restore the saved question and hearts
            questionNumber = fruit6picturesSave;
            heartLoose = saveHeartLoose;
            checkHeartLoose();
            levelNumber.setText(questionNumber + "");
        }
        // Called again so the bar reflects a restored questionNumber.
        progressBar();
    }

    @Override
    protected void onPause() {
        // The banner ad follows the activity lifecycle: resumed in onResume, paused here and
        // destroyed in onDestroy.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    private void progressBar() {
        // Progress is the current round number out of fruitArray.length rounds.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(fruitArray.length);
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
        answerImage5 = findViewById(R.id.answerImage5);
        answerImage6 = findViewById(R.id.answerImage6);
        answerImageTrue = findViewById(R.id.answerImageTrue);
        answerButtonsConstraintLayout = findViewById(R.id.answerButtons);
    }

    private void loadAds() {

        // adRequest is built once and shared by the banner, the interstitial and every rewarded
        // load.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial is kept in mInterstitialAd only when loading succeeds.
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest, new InterstitialAdLoadCallback() {       // Interstitial
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
        loadRewardedAd();
    }

    /**
     * Reuses adRequest from loadAds, so it must not run before loadAds has built it.
     */
    private void loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mRewardedAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
            }
        });
    }

    /**
     * Wires the toolbar: rating opens the store app, falling back to the store web page when no
     * app handles the market scheme, and sharing sends a plain-text store link through a chooser.
     */
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();

                // Returning true marks the click as handled; other items fall through to return
                // false.
                if (id == R.id.rate_us) {

                    try {       // Start Google Play App with the App link.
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
                }

                if (id == R.id.share_us) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(sharingIntent, "Share Via"));
                    return true;
                }

                return false;
            }
        });
        // The click listener is set before the menu is inflated and handles the items inflated
        // here.
        toolbar.inflateMenu(R.menu.menu_main);

        // The navigation icon acts like the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
