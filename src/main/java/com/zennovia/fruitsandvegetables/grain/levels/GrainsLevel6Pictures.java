/*
 * Runs a picture quiz level: each round shows a grain name and six pictures, and the player must
 * tap the matching picture for that name and then for five more names in turn before the next
 * round is dealt. Names and drawable ids are paired by index across four parallel lists; two of
 * them shrink as rounds are dealt so no first question is asked twice, and the other two stay
 * whole for picking the five extra pictures. Question number and lost hearts are written to shared
 * preferences as play goes on and restored in onResume, while an app-wide lamp counter grows by
 * one per correct tap and by 100 per rewarded ad. The level ends on the third lost heart or after
 * the last round, when the best question reached is stored and the result screen opens, with an
 * interstitial ad if one has loaded.
 */
package com.zennovia.fruitsandvegetables.grain.levels;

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
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class GrainsLevel6Pictures extends AppCompatActivity {

    Toolbar toolbar;
    ProgressBar progressBar;
    private AdView mAdView;
    TextView lampScore, levelText, levelNumber;
    CardView cardLampScore;
    ImageView heart1, heart2, heart3, answerImage1, answerImage2, answerImage3, answerImage4, answerImage5, answerImage6,
            answerImageTrue;
    Animation animation, animation2;
    ConstraintLayout answerButtonsConstraintLayout;

    /**
     * Pool of names not yet used as a round's first target, one name per single-element list; it
     * stays index-aligned with quizArrayInt because questions() removes the same index from both.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<ArrayList<String>>();
    /**
     * Full name list that is never shrunk, so randomInt2 to randomInt6 can index it and
     * quizArrayIntStatic alike in every round.
     */
    ArrayList<ArrayList<String>> quizArrayStringStatic = new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<ArrayList<Integer>>();
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<ArrayList<Integer>>();
    /**
     * Count of correct taps in the current round, from 0 to 6; values 1 to 5 pick the next target
     * in changeStringQuestion, and 6 makes buttonPushed start the next round.
     */
    int questionTimer = 0;
    String[] grainsArray;
    String grainsArrayRandomString;
    /**
     * Drawable ids paired by position with the names in grain_answers_array_all; the quiz shows
     * the name and the image at the same index together, so both must keep the same order and
     * length.
     */
    int[] images = {R.drawable.grains_amaranth, R.drawable.grains_barley, R.drawable.grains_bean,
            R.drawable.grains_buckwheat, R.drawable.grains_bulgur, R.drawable.grains_chia_seed,
            R.drawable.grains_chickpea, R.drawable.grains_cocoa_beans, R.drawable.grains_coffee_beans,
            R.drawable.grains_corn, R.drawable.grains_farro, R.drawable.grains_flaxseed,
            R.drawable.grains_lentil, R.drawable.grains_millet, R.drawable.grains_oats, R.drawable.grains_poppy_seed,
            R.drawable.grains_quinoa, R.drawable.grains_rapeseed, R.drawable.grains_rice, R.drawable.grains_rye,
            R.drawable.grains_sesame_seed, R.drawable.grains_sorghum, R.drawable.grains_soybean, R.drawable.grains_sunflower_seeds,
            R.drawable.grains_triticale, R.drawable.grains_wheat};
    /**
     * Saved question number read back from preferences; onResume restores the level from it when
     * it is above 1.
     */
    int grains6picturesSave;
    int saveHeartLoose;
    int thisLevelHighScore;
    /**
     * randomInt indexes the shrinking pool and gives the round's first target; randomInt2 to
     * randomInt6 index the full lists and give the five other pictures, which become the targets
     * for taps two to six.
     */
    int randomInt, randomInt2, randomInt3, randomInt4, randomInt5, randomInt6;
    /**
     * One-based round number; it reaches grainsArray.length + 1 only after the last round, which
     * marks the end of the level.
     */
    private int questionNumber = 1;
    private int lampScoreInt;
    /**
     * Lost hearts, from 0 to 3; the third loss ends the level.
     */
    private int heartLoose = 0;
    /**
     * True for the 500 ms between a correct tap and the switch to the next target; while set,
     * buttonPushed returns at once, so quick repeat taps can't score the old target twice.
     */
    private boolean advancePending = false;
    SharedPreferences lampScoreSettings, settings;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    /**
     * Tied to the main looper, so the delayed color resets and target changes run on the UI thread
     * where the views may be touched.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level6_pictures);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);// No dark/night mode.

        // Views must be looked up first, since ad loading, the toolbar menu and every later step
        // use these fields.
        findViewsById();

        // The completion callback is empty, so loading ads below does not wait for initialization
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Creates the shared adRequest, which loadRewardedAd reuses later from the lamp dialog, so
        // it must run before that dialog can be used.
        loadAds();
        setMenuItems();

        //stage save
        settings = getSharedPreferences("ThisAppGrain1.3", MODE_PRIVATE);
        //lamp score
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);

        // Order matters: the lists must be filled before newRandoms draws indexes from them, and
        // questions() reads those indexes to deal the first round.
        getQuizArray();
        newRandoms();
        questions();
        buttons();
        cardViewClicks();
        // With questionNumber still 1 this writes nothing and only reads the saved question and
        // hearts into the fields that onResume then applies.
        saveGameSharedPreferences();
        lampScoreCheck();
        progressBar();
    }

    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck() {
        // A player with no saved counter starts with 100 lamps.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);
    }

    private void lampScoreAdd() {
        // Adds one lamp per correct tap and saves the new total right away under the same key
        // lampScoreCheck reads.
        lampScoreInt++;
        lampScore.setText("" + lampScoreInt);
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    private void buttons() {

        // All six pictures share buttonPushed; the tapped view is identified by its id.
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
     * Moves the target to the next of the round's five extra pictures after a correct tap:
     * questionTimer 1 to 5 selects randomInt2 to randomInt6, shows that name and loads its picture
     * into answerImageTrue, which buttonPushed compares against. At 6 no case matches, because
     * buttonPushed deals a new round instead.
     */
    public void changeStringQuestion() {

        switch (questionTimer) {
            case 1:
                // A one-element list prints as "[name]", so stripping the brackets yields the bare
                // name; the same trick on the integer list gives the drawable id as text for
                // parseInt.
                grainsArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt2)).
                        replace("[", "").replace("]", "");
                levelText.setText(grainsArrayRandomString);
                answerImageTrue.setImageResource(
                        Integer.parseInt(quizArrayIntStatic.get(randomInt2).toString()
                                .replace("[", "").replace("]", "")));
                break;
            case 2:
                grainsArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt3)).
                        replace("[", "").replace("]", "");
                levelText.setText(grainsArrayRandomString);
                answerImageTrue.setImageResource(
                        Integer.parseInt(quizArrayIntStatic.get(randomInt3).toString()
                                .replace("[", "").replace("]", "")));
                break;
            case 3:
                grainsArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt4)).
                        replace("[", "").replace("]", "");
                levelText.setText(grainsArrayRandomString);
                answerImageTrue.setImageResource(
                        Integer.parseInt(quizArrayIntStatic.get(randomInt4).toString()
                                .replace("[", "").replace("]", "")));
                break;
            case 4:
                grainsArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt5)).
                        replace("[", "").replace("]", "");
                levelText.setText(grainsArrayRandomString);
                answerImageTrue.setImageResource(
                        Integer.parseInt(quizArrayIntStatic.get(randomInt5).toString()
                                .replace("[", "").replace("]", "")));
                break;
            case 5:
                grainsArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt6)).
                        replace("[", "").replace("]", "");
                levelText.setText(grainsArrayRandomString);
                answerImageTrue.setImageResource(
                        Integer.parseInt(quizArrayIntStatic.get(randomInt6).toString()
                                .replace("[", "").replace("]", "")));
                break;
        }
    }

    /**
     * Scores a tap on one of the six pictures. A correct tap adds a lamp, hides that picture and
     * after 500 ms moves the target on; the sixth correct tap in a round advances questionNumber
     * and either ends the level or deals a new round. A wrong tap costs a heart, flashes the name
     * red for 500 ms and saves progress. Example with 26 names: in round 26 the sixth correct tap
     * makes questionNumber 27, equal to length + 1, which opens the result screen.
     */
    public void buttonPushed(View view) {
        // ignore taps until the target has moved on after a correct pick
        if (advancePending) {
            return;
        }


        ImageView buttonClicked = findViewById(view.getId());
        // Taps count only while the level runs, meaning the question number is within the list and
        // fewer than three hearts are lost; any other tap falls to the final else and goes to the
        // result screen.
        boolean continuePlaying1 = questionNumber < grainsArray.length + 1;
        boolean continuePlaying2 = heartLoose != 3;
        if (continuePlaying1 & continuePlaying2) {
            // Compares the drawables' ConstantState, which matches when both views were set from
            // the same resource id; the six pictures are distinct, so only the current target's
            // picture matches.
            if (buttonClicked.getDrawable().getConstantState().
                    equals(answerImageTrue.getDrawable().getConstantState())) {
                //true answer points+1;
                lampScoreAdd();
                // Hiding the picture keeps it from being tapped again and shows which targets are
                // left in the round.
                buttonClicked.setVisibility(View.INVISIBLE);
                advancePending = true;
                levelText.setBackgroundColor(Color.GREEN);
                //level transition
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        advancePending = false;
                        levelText.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.myGrey));
                        // The new target is set before the round check; at 6 changeStringQuestion
                        // does nothing and the round ends below.
                        questionTimer++;
                        changeStringQuestion();
                        if (questionTimer == 6) {
                            questionNumber++;
                            progressBar();
                            // Returning here skips a new deal, which would call nextInt on the
                            // then empty pool and throw.
                            if (questionNumber == grainsArray.length + 1) {
                                endGameSharedPreferences();
                                goToResultActivity();
                                return;
                            }
                            // Saves the new question number before dealing, so a later resume
                            // brings the player back to this round.
                            saveGameSharedPreferences();
                            newRandoms();
                            questions();
                            // Resets the round counter and shows all six pictures again for the
                            // newly dealt images.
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
                //false answer heart-1;
                heartLoose();
                // Red marks a wrong tap; the runnable below restores the grey background after 500
                // ms.
                levelText.setBackgroundColor(Color.RED);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        levelText.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.myGrey));
                    }
                }, 500);
                // Persists the new heart count, although saveGameSharedPreferences skips the write
                // while questionNumber is still 1.
                saveGameSharedPreferences();
            }
            // questionNumber only changes inside the delayed runnable, so this check ends the
            // level here when the tap just cost the third heart.
            boolean continuePlaying3 = heartLoose != 3;
            boolean continuePlaying4 = questionNumber != (grainsArray.length + 1);
            if (continuePlaying3 & continuePlaying4) {
                if (buttonClicked.getDrawable().getConstantState().
                        equals(answerImageTrue.getDrawable().getConstantState())) {
                    // correct answer, game goes on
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
                //no points, high score save
                endGameSharedPreferences();
                goToResultActivity();
            }
        } else {
            //no points, game over or end of game, high score save
            endGameSharedPreferences();
            goToResultActivity();
        }
    }

    /**
     * Finishes this level and opens the result screen with the question reached, the hearts lost
     * and the list length; the interstitial shows only if its load has completed, and otherwise
     * the log line records that.
     */
    private void goToResultActivity() {
        finish();
        Intent intent = new Intent(GrainsLevel6Pictures.this, Result6Pictures.class);
        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength", grainsArray.length);
        startActivity(intent);
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    private void heartLoose() {
        heartLoose++;
        checkHeartLoose();
    }

    /**
     * Greys out hearts cumulatively from the first one for counts 1 to 3; a count of 0 changes
     * nothing. onResume also calls it to redraw hearts from a restored count.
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
     * Wraps every name and drawable id in its own one-element list, building a shrinking pool copy
     * and a full copy of each; index i in all four lists refers to the same grain. It only
     * appends, so it is called once, from onCreate.
     */
    private void getQuizArray() {
        grainsArray = getResources().getStringArray(R.array.grain_answers_array_all);
        Integer integerHelper;
        String stringHelper;

        for (String s : grainsArray) {
            stringHelper = s;
            ArrayList<String> stringList = new ArrayList<>();
            stringList.add(stringHelper);
            quizArray.add(stringList);
        }

        for (String s : grainsArray) {
            stringHelper = s;
            ArrayList<String> stringList = new ArrayList<>();
            stringList.add(stringHelper);
            quizArrayStringStatic.add(stringList);
        }

        for (int i : images) {
            integerHelper = i;
            ArrayList<Integer> intList = new ArrayList<>();
            intList.add(integerHelper);// int array
            quizArrayInt.add(intList);
        }

        for (int i : images) {
            integerHelper = i;
            ArrayList<Integer> intList = new ArrayList<>();
            intList.add(integerHelper);// int array
            quizArrayIntStatic.add(intList);
        }
    }

    /**
     * Picks one unasked question from the pool and five other pictures from the full list. Each
     * do-while retries until its pick differs by value from the answer and from every earlier
     * pick, so the six images on screen are all distinct. The loops can only end if the full list
     * holds at least six distinct ids. The level ends before the pool runs empty.
     */
    private void newRandoms() {
        Random rand = new Random();
        // The pool loses one entry per round, so randomInt covers only unused first targets; with
        // 26 names it is drawn from 0 to 25 in round 1 and can only be 0 in round 26.
        randomInt = rand.nextInt(quizArrayInt.size());
        do {
            randomInt2 = rand.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomInt2), quizArrayInt.get(randomInt)));
        do {
            randomInt3 = rand.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomInt3), quizArrayInt.get(randomInt)) |
                Objects.equals(quizArrayIntStatic.get(randomInt3), quizArrayIntStatic.get(randomInt2)));
        do {
            randomInt4 = rand.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayInt.get(randomInt)) |
                Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayIntStatic.get(randomInt3)) |
                Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayIntStatic.get(randomInt2)));
        do {
            randomInt5 = rand.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayInt.get(randomInt)) |
                Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt2)) |
                Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt3)) |
                Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt4)));
        do {
            randomInt6 = rand.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayInt.get(randomInt)) |
                Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt2)) |
                Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt3)) |
                Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt4)) |
                Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt5)));
    }

    /**
     * Deals a round: shows the pooled name, collects the target id and the five extra ids, spreads
     * them across the six picture views and records the target in answerImageTrue for buttonPushed
     * to match.
     */
    private void questions() {
        grainsArrayRandomString = String.valueOf(quizArray.get(randomInt)).replace("[", "").replace("]", "");
        levelText.setText(grainsArrayRandomString);
        Integer integerTrue =
                Integer.parseInt(quizArrayInt.get(randomInt)
                        .toString().replace("[", "").replace("]", ""));
        Integer integer2 =
                Integer.parseInt(quizArrayIntStatic.get(randomInt2)
                        .toString().replace("[", "").replace("]", ""));
        Integer integer3 =
                Integer.parseInt(quizArrayIntStatic.get(randomInt3)
                        .toString().replace("[", "").replace("]", ""));
        Integer integer4 =
                Integer.parseInt(quizArrayIntStatic.get(randomInt4)
                        .toString().replace("[", "").replace("]", ""));
        Integer integer5 =
                Integer.parseInt(quizArrayIntStatic.get(randomInt5)
                        .toString().replace("[", "").replace("]", ""));
        Integer integer6 =
                Integer.parseInt(quizArrayIntStatic.get(randomInt6)
                        .toString().replace("[", "").replace("]", ""));

        List<Integer> answersList = new ArrayList<>();
        answersList.add(integerTrue);
        answersList.add(integer2);
        answersList.add(integer3);
        answersList.add(integer4);
        answersList.add(integer5);
        answersList.add(integer6);
        // Shuffling places the target at a random one of the six positions each round.
        Collections.shuffle(answersList);
        answerImage1.setImageResource(answersList.get(0));
        answerImage2.setImageResource(answersList.get(1));
        answerImage3.setImageResource(answersList.get(2));
        answerImage4.setImageResource(answersList.get(3));
        answerImage5.setImageResource(answersList.get(4));
        answerImage6.setImageResource(answersList.get(5));
        // Reset here because the last round's changeStringQuestion left the previous round's sixth
        // picture in this view.
        answerImageTrue.setImageResource(integerTrue);

        // Must come after the reads above, since randomInt indexes the pool before removal; both
        // pool lists drop the same index to stay aligned, while the full lists keep the entry so
        // it can still appear as an extra picture.
        quizArray.remove(randomInt);
        quizArrayInt.remove(randomInt);
    }

    @SuppressLint({"NonConstantResourceId", "ApplySharedPref"})
    private void saveGameSharedPreferences() {
        //stage save
        SharedPreferences.Editor editor = settings.edit();
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();
        }
        grains6picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
    }

    @SuppressLint("ApplySharedPref")
    private void endGameSharedPreferences() {
        //stage save
        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        grains6picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);
        // After all rounds questionNumber is length + 1, so it is lowered to the list length, e.g.
        // 27 becomes 26 for 26 names; this also changes the number sent to the result screen. A
        // game over in round 5 stores 5 if that beats the saved score.
        if (questionNumber > grainsArray.length) {
            questionNumber--;
        }
        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        }
        editor.apply();
    }

    private void cardViewClicks() {
        //cardLampScore
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomDialogLamps();
            }
        });
    }

    /**
     * Offers a rewarded ad for lamps; the 100 lamps are added and saved only in the earned-reward
     * callback, not when the ad merely starts.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (mRewardedAd != null) {
                            mRewardedAd.show(GrainsLevel6Pictures.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText("" + lampScoreInt);
                                    //save
                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();
                                }
                            });
                            // The reference is cleared right after show and a new ad is requested,
                            // so the next offer uses a fresh ad instead of the one just shown.
                            mRewardedAd = null;
                            loadRewardedAd();
                        } else {
                            // No ad has finished loading, so the player is told instead of being
                            // shown anything.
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
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
        if (grains6picturesSave > 1) {
            questionNumber = grains6picturesSave;
            heartLoose = saveHeartLoose;
            checkHeartLoose();
            levelNumber.setText("" + questionNumber);
        }
        progressBar();
    }

    @Override
    protected void onPause() {
        // The banner is paused and resumed with the activity and destroyed with it, following its
        // lifecycle.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    private void progressBar() {
        //progress bar
        progressBar.setProgress(questionNumber);
        progressBar.setMax(grainsArray.length);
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

    /**
     * Loads the banner, the interstitial shown on leaving the level and the rewarded ad for the
     * lamp dialog, all with one shared request.
     */
    private void loadAds() {

        //banner ad
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // InterstitialAd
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

        //Reward in app ad
        loadRewardedAd();

    }

    /**
     * Reuses adRequest from loadAds; mRewardedAd stays null until a load succeeds, which the lamp
     * dialog checks before showing.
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

    private void setMenuItems() {
        //menu
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.share_us:
                        //Share us
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;
                    case R.id.rate_us:
                        // open google play market
                        try {
                            // The market scheme needs a store app; without one startActivity
                            // throws ActivityNotFoundException and the same page is opened through
                            // a web address instead.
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
                // Items not handled above return false, leaving them to other handling.
                return false;
            }
        });
        // inflate menu
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon acts like the back button.
                onBackPressed();
            }
        });
    }


}
