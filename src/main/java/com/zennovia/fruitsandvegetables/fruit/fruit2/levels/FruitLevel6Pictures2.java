/*
 * Runs a picture quiz level: a fruit name is shown in levelText, and the player taps the matching
 * picture among six shuffled ones, then finds each of the other five in turn before the next round
 * is drawn. onCreate binds the views and ads, builds the name and picture lists, draws a round
 * through newRandoms and questions, and reads back saved progress that onResume then applies.
 * buttonPushed drives play: a correct tap adds a lamp point and moves the target after a delay,
 * and a wrong tap costs one of three hearts. Question number and hearts are stored in one
 * preferences file and lamps in another. The level ends in ResultActivity6Pictures2, with an
 * interstitial shown if one has loaded.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit2.levels;

import android.app.Activity;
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
 * All round state lives in fields, and every listener and delayed runnable here runs on the main
 * thread, so they run one at a time.
 */
public class FruitLevel6Pictures2 extends AppCompatActivity {

    Toolbar toolbar;
    Animation animation;
    Animation animation2;

    private AdView mAdView;
    /**
     * One request is shared by the banner, interstitial and rewarded loads. loadRewardedAd reads
     * it, so loadAds must build it first.
     */
    AdRequest adRequest;
    /**
     * Null until the load callback delivers an ad, and null again after a failed load.
     * goToResultActivity checks it before showing.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Set by loadRewardedAd's callback and cleared once shown, because a rewarded ad object is
     * shown only once.
     */
    private RewardedAd mRewardedAd;

    /**
     * Level progress file, holding the keys levelSave, saveHeartLoose and levelHighScore.
     */
    SharedPreferences settings;
    /**
     * Separate file that holds the lamp total under the key lampScore.
     */
    SharedPreferences lampScoreSettings;
    // each inner list holds a single fruit name or drawable id
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * Full copy of the names that never shrinks. Its indices line up with quizArrayIntStatic, and
     * changeStringQuestion takes the distractor names from it.
     */
    ArrayList<ArrayList<String>> quizArrayStringStatic = new ArrayList<>();
    /**
     * Pictures still available as a round's main question. questions removes the asked entry at
     * the same index as in quizArray, so the two stay aligned.
     */
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    /**
     * Full picture pool for distractors. It never shrinks, so a picture already asked can come
     * back as a distractor.
     */
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();
    /**
     * Counts the targets found in the current round, from 0 to 6; it does not measure time.
     * changeStringQuestion picks the next target from it.
     */
    int questionTimer = 0;

    /**
     * Last question number read back from preferences. onResume restores the round number from it
     * when it is above 1.
     */
    int fruit6picturesSave;
    /**
     * Lost hearts read back from preferences, applied together with fruit6picturesSave.
     */
    int saveHeartLoose;

    /**
     * Round number counted from 1. When it reaches fruitArray.length + 1, every round has been
     * finished.
     */
    private int questionNumber = 1;
    /**
     * Hearts lost, from 0 to 3. Reaching 3 ends the level.
     */
    private int heartLoose = 0;
    /**
     * True while the delayed advance after a correct pick is pending, so buttonPushed drops taps
     * that would otherwise be judged against the old target.
     */
    private boolean advancePending = false;
    /**
     * In-memory copy of the stored lamp total, written back on each change.
     */
    private int lampScoreInt;
    /**
     * Stored best question number, read in endGameSharedPreferences.
     */
    int thisLevelHighScore;

    TextView levelText;
    TextView levelNumber;
    TextView lampScore;

    CardView cardLampScore;


    /**
     * Names loaded from the string resource. Its length sets the number of rounds and the progress
     * bar maximum.
     */
    String[] fruitArray;

    ImageView heart1;
    ImageView heart2;
    ImageView heart3;

    ProgressBar progressBar;

    ImageView answerImage1;
    ImageView answerImage2;
    ImageView answerImage3;
    ImageView answerImage4;
    ImageView answerImage5;
    ImageView answerImage6;
    /**
     * Reference view that holds the current target picture. Every tap is judged by comparing its
     * drawable with this one.
     */
    ImageView answerImageTrue;
    ConstraintLayout answerButtonsConstraintLayout;

    /**
     * Target name currently shown, with the list brackets stripped.
     */
    String fruitArrayRandomString;

    /**
     * Index into the shrinking quizArray and quizArrayInt for the round's main question.
     */
    int randomInt;
    /**
     * These five index the full static lists. They pick the five other pictures, which also become
     * the next five targets in this order.
     */
    int randomInt2;
    int randomInt3;
    int randomInt4;
    int randomInt5;
    int randomInt6;

    /**
     * Picture ids in the same order as the names in fruit_answers_array_2. getQuizArray pairs
     * names and pictures by position, so reordering either list mismatches them.
     */
    int[] images = {R.drawable.fruit_lulo, R.drawable.fruit_passionfruit, R.drawable.fruit_nectarine, R.drawable.fruit_peach, R.drawable.fruit_ackee, R.drawable.fruit_durian, R.drawable.fruit_tamarind, R.drawable.fruit_dragonfruit, R.drawable.fruit_japanese_plum, R.drawable.fruit_honeyberry, R.drawable.fruit_avocado, R.drawable.fruit_jambolan, R.drawable.fruit_grape, R.drawable.fruit_langsat, R.drawable.fruit_salal_berry, R.drawable.fruit_cherry, R.drawable.fruit_kumquat, R.drawable.fruit_quince, R.drawable.fruit_raspberry, R.drawable.fruit_black_sapote, R.drawable.fruit_surinam_cherry, R.drawable.fruit_lemon, R.drawable.fruit_mulberry, R.drawable.fruit_pomegranate, R.drawable.fruit_breadfruit, R.drawable.fruit_cloudberry, R.drawable.fruit_kiwano, R.drawable.fruit_bergamot, R.drawable.fruit_yuzu, R.drawable.fruit_blueberry,};

    /**
     * Bound to the main looper so that the delayed runnables can update views.
     */
    final Handler handler = new Handler(Looper.getMainLooper());


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level6_pictures);
        // Forces the light theme for the whole app, not only for this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Views must be bound before the ads, menu, quiz and listeners touch them.
        findViewsById();
        // The initialization result is ignored, and loadAds runs right away without waiting for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        loadAds();
        setMenuItems();


        // Mode 0 is MODE_PRIVATE.
        settings = getSharedPreferences("ThisAppFruits2.3", 0);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", 0);


        // The lists must exist before newRandoms draws indices from their sizes.
        getQuizArray();

        // Indices are drawn first, because questions reads them and then removes the asked entry.
        newRandoms();
        questions();

        buttons();


        cardViewClicks();
        // Loads the saved question number and hearts into fields. onResume, which runs after
        // onCreate, uses them to continue a saved level.
        saveGameSharedPreferences();

        lampScoreCheck();
        progressBar();


    }

    private void myAnimations(){
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);

        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);

    }

    private void lampScoreCheck() {
        // The total starts at 100 when none has been stored yet.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);

        lampScore.setText(lampScoreInt + "");
    }

    /**
     * Called once per correct pick, so a full round of six targets adds 6 lamps.
     */
    private void lampScoreAdd() {

        lampScoreInt = lampScoreInt + 1;
        lampScore.setText(lampScoreInt + "");

        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }


    /**
     * All six pictures share buttonPushed, and the tapped view tells which picture was chosen.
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
     * Moves the target to the next distractor after each correct pick: questionTimer 1 selects
     * randomInt2, and so on up to 5, which selects randomInt6. The name comes from
     * quizArrayStringStatic at the same index as the picture, which relies on the two static lists
     * being aligned by position. At 6 no case matches and the target stays the same; buttonPushed
     * then starts a new round.
     */
    public void changeStringQuestion() {
        switch (questionTimer) {
            case 1:
                // String.valueOf of a one-element list gives text such as [Lemon], and stripping
                // the brackets leaves Lemon. Any bracket inside a name would be removed as well.
                fruitArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt2)).replace("[", "").replace("]", "");
                levelText.setText(fruitArrayRandomString);
                // The id is parsed back out of the list text the same way, so [42] becomes 42.
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt2).toString().replace("[", "").replace("]", "")));

                break;
            case 2:
                fruitArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt3)).replace("[", "").replace("]", "");
                levelText.setText(fruitArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt3).toString().replace("[", "").replace("]", "")));

                break;
            case 3:
                fruitArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt4)).replace("[", "").replace("]", "");
                levelText.setText(fruitArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt4).toString().replace("[", "").replace("]", "")));

                break;
            case 4:
                fruitArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt5)).replace("[", "").replace("]", "");
                levelText.setText(fruitArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt5).toString().replace("[", "").replace("]", "")));
                break;
            case 5:
                fruitArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt6)).replace("[", "").replace("]", "");
                levelText.setText(fruitArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt6).toString().replace("[", "").replace("]", "")));

                break;
        }

    }

    /**
     * Judges one tap against answerImageTrue, then advances the target, costs a heart, or ends the
     * level.
     */
    public void buttonPushed(View view) {
        // ignore taps until the target has moved on after a correct pick
        if (advancePending) {
            return;
        }

        ImageView clickedImage;
        // Each answer view has its own id, so this resolves to the tapped picture.
        clickedImage = findViewById(view.getId());

        // Guard for a level still in play: rounds remain and fewer than three hearts are lost.
        // Both operands of & are plain booleans, so the result matches &&.
        if (questionNumber < fruitArray.length + 1 & heartLoose != 3) {


            // Compares the drawables' constant states. These are shared when both views were set
            // from the same resource id, so the test matches the picture rather than the view.
            if (clickedImage.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                lampScoreAdd();

                // Hiding the found picture stops it from receiving more taps for the rest of the
                // round.
                clickedImage.setVisibility(View.INVISIBLE);
                // Blocks taps until the runnable moves the target; otherwise a quick second tap
                // would be checked against the old target.
                advancePending = true;
                levelText.setBackgroundColor(Color.GREEN);

                // After 500 ms the target advances. For example, after the sixth correct pick
                // questionTimer goes from 5 to 6, changeStringQuestion matches no case, and the
                // round ends inside this runnable.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
advancePending = false;

                        levelText.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.myGrey));
                        questionTimer++;

                        changeStringQuestion();

                        // All six pictures have been found, so the round is counted.
                        if (questionTimer == 6) {

                            questionNumber++;
                            progressBar();
                            // The last round is done. With 20 names, for example, questionNumber
                            // is now 21, and endGameSharedPreferences lowers it to 20 before the
                            // result screen reads it.
                            if (questionNumber == fruitArray.length + 1) {
                                endGameSharedPreferences();
                                goToResultActivity();
                                return;
                            }
                            // Stores the new question number and hearts before the next round is
                            // drawn, so a restart resumes at this round.
                            saveGameSharedPreferences();

                            // The next round is drawn before questionTimer is reset and the
                            // pictures are shown again, because all six were hidden as they were
                            // found.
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


            } else //if not right

            {
                // Wrong pick: costs a heart and redraws the heart icons. advancePending is not
                // set, so the player can tap again at once.
                heartLoose();
                levelText.setBackgroundColor(Color.RED);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        levelText.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.myGrey));

                    }
                }, 500);

                // Stores the lost heart, though only from question 2 on.
                saveGameSharedPreferences();


            }

            //If there are still questions to load and heartLoose does not equal 3 (player is dead)
            if (heartLoose != 3 & questionNumber != fruitArray.length + 1) {
                // answerImageTrue has not changed yet, because the target only moves in a delayed
                // runnable, so this repeats the earlier verdict.
                if (clickedImage.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                    // Runs at 750 ms, after the 500 ms advance, so the level number shows the
                    // incremented value when a round has just ended.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            levelNumber.setText(questionNumber + "");
                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }
            } else // die or pass
            {
                // questionNumber only changes inside the delayed runnable, and the guard above
                // already required it to be at most fruitArray.length. So this branch is reached
                // when the third heart is lost.
                endGameSharedPreferences();
                goToResultActivity();
            }
        } else {

            // Reached when a tap arrives after the guard fails, with three hearts lost or all
            // rounds passed. It ends the level with the current counts.
            endGameSharedPreferences();
            goToResultActivity();

            // if player finished all the fruits

        }
    }


    /**
     * Must run after endGameSharedPreferences, which may lower questionNumber before it is sent as
     * an extra. finish() only schedules teardown, so the code after it still runs.
     */
    private void goToResultActivity() {

        finish();
        Intent i = new Intent(this, ResultActivity6Pictures2.class);
        i.putExtra("lastQuestionNumber", questionNumber);
        i.putExtra("heartLooseNumber", heartLoose);
        i.putExtra("levelArrayLength", fruitArray.length);
        startActivity(i);

        // The interstitial is shown only if one has loaded; otherwise the level ends without it.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FruitLevel6Pictures2.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }

    }

    private void heartLoose() {
        heartLoose = heartLoose + 1;

        checkHeartLoose();

    }

    /**
     * Empties the first heartLoose heart icons. At 0 nothing changes, so the icons are never
     * refilled here.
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
     * Wraps each name and each picture id in its own one-element list, building two copies of
     * each. One copy shrinks as questions are asked and the other stays full for distractors. All
     * four are built in resource order, so index i names and pictures the same fruit.
     */
    private void getQuizArray() {
        fruitArray = getResources().getStringArray(R.array.fruit_answers_array_2);

        for (String fruits : fruitArray) {
            ArrayList<String> list = new ArrayList<>();
            list.add(fruits);
            quizArray.add(list);
        }

        for (String fruits : fruitArray) {
            ArrayList<String> list = new ArrayList<>();
            list.add(fruits);
            quizArrayStringStatic.add(list);
        }

        for (Integer images : images) {
            ArrayList<Integer> list = new ArrayList<>();
            list.add(images);
            quizArrayInt.add(list);
        }

        for (Integer images : images) {
            ArrayList<Integer> listStatic = new ArrayList<>();
            listStatic.add(images);
            quizArrayIntStatic.add(listStatic);
        }

    }

    /**
     * The level ends before quizArrayInt runs empty. The static list needs at least six distinct
     * pictures, or these loops never end. Each distractor differs from the question's picture and
     * from the others. The single-element lists are compared by content, so equal ids count as
     * duplicates.
     */
    private void newRandoms() {
        Random random = new Random();
        // randomInt indexes the shrinking list, while randomInt2 to randomInt6 index the full
        // static list, so the same number can point to different fruits. For example, after the
        // entry at index 0 is removed, quizArrayInt index 0 holds the picture at static index 1.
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

        // The last pick must avoid five pictures. With the 30 ids in images, each draw is accepted
        // with chance 25/30.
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
     * Fills the round: shows the main name, shuffles the main picture with the five distractors
     * across the six views, sets the target, then removes the asked entry.
     */
    private void questions() {

        // The main question's name and picture both come from the shrinking lists at randomInt, so
        // those lists must stay aligned by index.
        fruitArrayRandomString = String.valueOf(quizArray.get(randomInt)).replace("[", "").replace("]", "");
        levelText.setText(fruitArrayRandomString);

        Integer randomInt01 = Integer.parseInt(quizArrayInt.get(randomInt).toString().replace("[", "").replace("]", ""));
        Integer randomInt02 = Integer.parseInt(quizArrayIntStatic.get(randomInt2).toString().replace("[", "").replace("]", ""));
        Integer randomInt03 = Integer.parseInt(quizArrayIntStatic.get(randomInt3).toString().replace("[", "").replace("]", ""));
        Integer randomInt04 = Integer.parseInt(quizArrayIntStatic.get(randomInt4).toString().replace("[", "").replace("]", ""));
        Integer randomInt05 = Integer.parseInt(quizArrayIntStatic.get(randomInt5).toString().replace("[", "").replace("]", ""));
        Integer randomInt06 = Integer.parseInt(quizArrayIntStatic.get(randomInt6).toString().replace("[", "").replace("]", ""));


        ArrayList<Integer> answerImageNumber = new ArrayList<>();
        answerImageNumber.add(randomInt01);
        answerImageNumber.add(randomInt02);
        answerImageNumber.add(randomInt03);
        answerImageNumber.add(randomInt04);
        answerImageNumber.add(randomInt05);
        answerImageNumber.add(randomInt06);

        // Shuffling puts the correct picture in a random slot; answerImageTrue, not the slot,
        // decides correctness.
        Collections.shuffle(answerImageNumber);

        answerImage1.setImageResource(answerImageNumber.get(0));
        answerImage2.setImageResource(answerImageNumber.get(1));
        answerImage3.setImageResource(answerImageNumber.get(2));
        answerImage4.setImageResource(answerImageNumber.get(3));
        answerImage5.setImageResource(answerImageNumber.get(4));
        answerImage6.setImageResource(answerImageNumber.get(5));


        // The first target of each round is the main question, and changeStringQuestion moves it
        // to the distractors later.
        answerImageTrue.setImageResource(randomInt01);

        // Removing the same index from both lists keeps them aligned and stops this fruit from
        // being the main question again in this session. It must come after every read of
        // randomInt above.
        quizArray.remove(randomInt);
        quizArrayInt.remove(randomInt);


    }

    /**
     * The fields are read after the write, so they hold the value just stored, and onResume
     * restores from them. Nothing is written while questionNumber is 1. So the call in onCreate
     * only reads, and hearts lost on the first question are not stored.
     */
    private void saveGameSharedPreferences() {

        SharedPreferences.Editor editor = settings.edit();

        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);


            editor.apply();
        }
        fruit6picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
    }

    /**
     * Closes a level: clears the saved question and hearts so the next launch starts fresh, and
     * raises the stored best when this run got further.
     */
    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        // The fields receive the values stored before the reset, not the cleared zeros.
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        fruit6picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // Finishing every round leaves questionNumber one past the end, and this brings it back:
        // with 20 names, 21 becomes 20. A level lost at question 7 keeps 7.
        if (questionNumber > fruitArray.length) {
            --questionNumber;
        }

        // The stored best only ever rises.
        if (thisLevelHighScore < questionNumber) {


            editor.putInt("levelHighScore", questionNumber);

        }

        editor.apply();
    }

    private void cardViewClicks(){
        // Tapping the lamp card offers a rewarded ad.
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
                    public void onClick(DialogInterface dialog, int id) {

                        // Null while no ad is loaded or just after one was shown.
                        if (mRewardedAd != null) {
                            Activity activityContext = FruitLevel6Pictures2.this;
                            // The reward callback adds 100 lamps and stores the total. Nothing is
                            // added unless the reward is earned.
                            mRewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@androidx.annotation.NonNull RewardItem rewardItem) {

                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText(lampScoreInt + "");

                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();

                                }
                            });
                            // Drops the used ad and starts loading the next one right away.
                            mRewardedAd = null;
                            loadRewardedAd();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                        }

                        dialog.cancel();
                    }
                });

        builder.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Runs after onCreate and again on each return to the screen. When the loaded save is past
     * question 1, it restores the round number and hearts; for example, levelSave 5 with
     * saveHeartLoose 2 shows question 5 with two empty hearts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();

        if (fruit6picturesSave > 1) {

            questionNumber = fruit6picturesSave;
            heartLoose = saveHeartLoose;

            checkHeartLoose();
            levelNumber.setText(questionNumber + "");
        }
        // Progress is refreshed whether or not a save was applied.
        progressBar();

    }

    @Override
    protected void onPause() {
        // The banner is paused and destroyed together with the activity.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    private void progressBar(){
        // Progress counts rounds reached, so it is 1 on the first question, and the maximum equals
        // the number of names.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(fruitArray.length);
    }


    /**
     * Binds every view the class uses, so it must run before any other setup.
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
     * Loads the banner, the interstitial for the result screen and the first rewarded ad, all with
     * one request.
     */
    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // -------------------| Interstitial ad id dynamic in string.xml: |-----------------------//

        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@androidx.annotation.NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@androidx.annotation.NonNull LoadAdError loadAdError) {
                        // After a failed load there is no interstitial, so the level ends without
                        // one.
                        mInterstitialAd = null;
                    }
                });

        // -------------------| Rewarded ad id dynamic in string.xml: |-----------------------//

        loadRewardedAd();
    }

    /**
     * Called at start and again after each rewarded ad is shown. It needs adRequest from loadAds.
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
                    public void onAdLoaded(@androidx.annotation.NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                    }
                });
    }

    private void setMenuItems(){
        //MENU ITEMS
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.rate_us:
                        try {
                            // Tries the store app's market: link first. If no app handles it,
                            // ActivityNotFoundException leads to the web page instead.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent1);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent1);
                        }
                        return true;
                    case R.id.share_us:
                        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        String shareBodyText = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
                        // Sends the store link as plain text through a chooser.
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));
                        return true;


                }
                // Other menu items are left unhandled.
                return false;
            }
        });

        //Setting the menu items
        toolbar.inflateMenu(R.menu.menu_main);


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon acts as the back button.
                onBackPressed();
            }
        });
    }

}
