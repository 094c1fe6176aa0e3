/*
 * Runs one picture quiz level: each round names a fruit and shows six shuffled pictures, and the
 * player taps the named picture, then each of the other five in turn as their names appear.
 * onCreate builds paired name and image pools from a string-array resource and the images array.
 * newRandoms then picks one unused target index plus five distinct distractor indexes, and
 * questions fills the six ImageViews. buttonPushed drives each round through questionTimer and
 * changeStringQuestion; wrong taps cost one of three hearts and correct taps add to a lamp score
 * kept in its own preferences file. Round and heart progress are saved so onResume can continue a
 * level, and the level ends by recording a high score and opening ResultActivity6Pictures3.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit3.levels;

import android.app.Activity;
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

public class FruitLevel6Pictures3 extends AppCompatActivity {
    Toolbar toolbar;
    AdRequest adRequest;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    ConstraintLayout answerButtonsConstraintLayout;
    /**
     * settings holds this level's saved round, saved hearts and high score; lampScoreSettings
     * holds only the lamp score, which is read with a default of 100.
     */
    SharedPreferences settings, lampScoreSettings;
    ProgressBar progressBar;
    Animation animation, animation2;
    CardView cardLampScore;
    TextView levelNumber, lampScore, levelText;
    ImageView answerImage1, answerImage2, answerImage3, answerImage4, answerImage5, answerImage6, answerImageTrue,
            heart1, heart2, heart3;
    /**
     * Fruit names from the string-array resource; its length sets the number of rounds, the end
     * check and the progress bar maximum.
     */
    String[] fruitArray;
    /**
     * Each entry is a one-element list holding a name. quizArray loses its target entry each
     * round, so a name is the first target at most once per activity instance, while
     * quizArrayStringStatic stays full and is used to look up distractor names by index.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>(), quizArrayStringStatic = new ArrayList<>();
    /**
     * Image counterparts of the two name lists, built in the same order so index i of a name list
     * and index i of an image list refer to the same fruit; questions removes the same index from
     * quizArray and quizArrayInt to keep the pools aligned.
     */
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>(), quizArrayIntStatic = new ArrayList<>();
    String fruitArrayRandomString;
    /**
     * questionTimer counts correct taps in the current round, from 0 to 6. randomInt indexes the
     * shrinking pools, while randomInt2 to randomInt6 index the full static lists.
     * fruit6picturesSave and saveHeartLoose mirror the stored round and heart values.
     */
    int questionTimer = 0, randomInt, randomInt2, randomInt3, randomInt4, randomInt5, randomInt6,
            fruit6picturesSave, saveHeartLoose, thisLevelHighScore;
    /**
     * Picture resources listed in the same order as the names in the string-array resource;
     * changing one list without the other pairs names with the wrong pictures. newRandoms can only
     * finish if there are at least six distinct entries.
     */
    int[] images = {R.drawable.fruit_jabuticaba, R.drawable.fruit_sapodilla, R.drawable.fruit_grewia_asiatica,
            R.drawable.fruit_blackberry, R.drawable.fruit_orange, R.drawable.fruit_boysenberry,
            R.drawable.fruit_amla, R.drawable.fruit_white_currant, R.drawable.fruit_pineapple,
            R.drawable.fruit_star_apple, R.drawable.fruit_feijoa, R.drawable.fruit_ugli_fruit,
            R.drawable.fruit_guava, R.drawable.fruit_papaya, R.drawable.fruit_melon, R.drawable.fruit_noni,
            R.drawable.fruit_persimmon, R.drawable.fruit_star_fruit, R.drawable.fruit_citron,
            R.drawable.fruit_calamansi, R.drawable.fruit_cherimoya, R.drawable.fruit_redcurrant,
            R.drawable.fruit_acerola, R.drawable.fruit_abiu, R.drawable.fruit_cantaloupe, R.drawable.fruit_canistel,
            R.drawable.fruit_kiwifruit, R.drawable.fruit_coconut, R.drawable.fruit_satsuma, R.drawable.fruit_apricot};
    /**
     * questionNumber is the current round, starting at 1, and heartLoose counts lost hearts, where
     * 3 ends the level.
     */
    private int lampScoreInt, questionNumber = 1, heartLoose = 0;
    /**
     * True during the 500 ms green flash after a correct tap, so a second tap cannot count before
     * the target changes.
     */
    private boolean advancePending = false;
    /**
     * Runs the delayed feedback steps on the main thread, so they may touch views.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level6_pictures);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        findViewsById();
        // The initialization callback is empty, and loadAds is called right after without waiting
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadAds();
        setMenuItems();
        settings = getSharedPreferences("ThisAppFruits3.3", Context.MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);
        // Order matters: the pools must exist before newRandoms indexes them, and questions needs
        // both those indexes and the views from findViewsById.
        getQuizArray();
        newRandoms();
        questions();
        buttons();
        cardViewClicks();
        // With questionNumber still 1 this writes nothing; it only loads the stored round and
        // hearts into the fields that onResume, which runs after onCreate, uses to continue a
        // saved level.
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
        // Reads the lamp score from its own preferences file, starting at 100 when none is stored.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
    }

    private void lampScoreAdd() {
        // One lamp per correct tap, stored at once so the total survives leaving the level
        // mid-round.
        lampScoreInt++;
        lampScore.setText(lampScoreInt + "");
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    private void buttons() {
        // All six answer pictures share one handler; buttonPushed tells them apart through the
        // tapped view.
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
     * Called after each correct tap, once questionTimer has been incremented. Values 1 to 5 move
     * the target to the distractor at randomInt2 to randomInt6, updating both the shown name and
     * the hidden reference picture. Value 6 matches no case, so after the sixth correct tap the
     * caller closes the round instead.
     */
    public void changeStringQuestion() {
        switch (questionTimer) {
            case 1:
                // String.valueOf on a one-element list gives the name inside square brackets, for
                // example [Kiwi], which becomes Kiwi once both brackets are removed.
                fruitArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt2)).replace("[", "").replace("]", "");
                levelText.setText(fruitArrayRandomString);
                // The image id is recovered the same way: the bracketed list text is parsed back
                // to an int.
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
     * Handles every answer tap. A tap counts as correct when the tapped picture and the hidden
     * answerImageTrue were set from the same image, which the code tests by comparing their
     * drawables' constant states.
     */
    public void buttonPushed(View view) {
        // ignore taps until the target has moved on after a correct pick
        if (advancePending) {
            return;
        }

        ImageView answerButtonsImage = findViewById(view.getId());
        // roundsRemain holds while questionNumber is at most fruitArray.length. With 30 names,
        // rounds 1 to 30 are playable.
        boolean roundsRemain = questionNumber < fruitArray.length + 1,
                heartsRemain = heartLoose != 3;
        // & evaluates both sides but gives the same result as &&. When either condition fails, the
        // tap only closes the level.
        if (roundsRemain & heartsRemain) {
            if (answerButtonsImage.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                lampScoreAdd();
                // Hiding the found picture means each of the six is tapped once per round, because
                // invisible views receive no taps.
                answerButtonsImage.setVisibility(View.INVISIBLE);
                advancePending = true;
                levelText.setBackgroundColor(Color.GREEN);
                // After 500 ms the flash ends and the next target is shown. On the sixth correct
                // tap the round number advances, and then either the level ends or a new round is
                // dealt.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        advancePending = false;
                        levelText.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.myGrey));
                        questionTimer++;
                        changeStringQuestion();
                        // Example: a round starts at questionTimer 0 with the randomInt fruit.
                        // Correct taps raise it to 1 through 5 for the five distractors, and the
                        // sixth correct tap makes it 6.
                        if (questionTimer == 6) {
                            questionNumber++;
                            progressBar();
                            // With 30 names, finishing round 30 makes questionNumber 31, which
                            // ends the level here instead of dealing a round from the now empty
                            // pool.
                            if (questionNumber == fruitArray.length + 1) {
                                endGameSharedPreferences();
                                goToResultActivity();
                                return;
                            }
                            // The new round number is saved before dealing, so leaving the level
                            // now resumes at this round.
                            saveGameSharedPreferences();
                            newRandoms();
                            questions();
                            // Reset after questions has dealt the new round; changeStringQuestion
                            // is not called again until the next correct tap.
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
                // Each wrong tap costs a heart and flashes the name red for 500 ms. The save below
                // stores the new heart count only from round 2 on.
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
            // Runs right after the tap, before the delayed steps above, so answerImageTrue still
            // shows the tapped target and questionNumber has not advanced yet. Since the round
            // number advances in the delayed step, not here, the else branch is the path taken
            // when a tap has just lost the third heart.
            if (heartLoose != 3 & questionNumber != fruitArray.length + 1) {
                if (answerButtonsImage.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                    // At 750 ms, after the 500 ms step, this shows the current round number and
                    // clears any running animation on the name and the answer grid.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            levelNumber.setText(questionNumber + "");
                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }
            } else {
                endGameSharedPreferences();
                goToResultActivity();
            }
        } else {
            endGameSharedPreferences();
            goToResultActivity();
        }
    }

    private void goToResultActivity() {
        // The activity finishes before the result screen starts, and the interstitial is shown
        // over it if one has loaded. Every caller runs endGameSharedPreferences first, so a
        // completed level sends the capped round number along with the hearts lost and the round
        // count.
        this.finish();
        Intent intent = new Intent(this, ResultActivity6Pictures3.class);
        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength", fruitArray.length);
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
     * Empties hearts from the left for 1 to 3 losses. A value of 0 changes nothing, so this method
     * never refills hearts.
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
        // Names and images pair up only by position, and all four lists are built in resource
        // order.
        fruitArray = getResources().getStringArray(R.array.fruit_answers_array_3);
        for (String element : fruitArray) {
            ArrayList<String> songs = new ArrayList<>();
            songs.add(element);
            quizArray.add(songs);
        }
        for (String element : fruitArray) {
            ArrayList<String> songs = new ArrayList<>();
            songs.add(element);
            quizArrayStringStatic.add(songs);
        }
        for (Integer element : images) {
            ArrayList<Integer> songs = new ArrayList<>();
            songs.add(element);
            quizArrayInt.add(songs);
        }
        for (Integer element : images) {
            ArrayList<Integer> songs = new ArrayList<>();
            songs.add(element);
            quizArrayIntStatic.add(songs);
        }
    }

    /**
     * Picks randomInt from the remaining pool as the target, then picks five distractors from the
     * full lists, retrying until each differs in image from the target and from every earlier
     * pick. Distractors may be fruits that were targets in earlier rounds.
     */
    private void newRandoms() {
        Random random = new Random();
        randomInt = random.nextInt((quizArrayInt.size()));
        do {
            randomInt2 = random.nextInt((quizArrayIntStatic.size()));
        }
        while (Objects.equals(quizArrayIntStatic.get(randomInt2), quizArrayInt.get(randomInt)));

        do {
            randomInt3 = random.nextInt((quizArrayIntStatic.size()));
        }
        // | evaluates every comparison; the result is the same as with ||.
        while ((Objects.equals(quizArrayIntStatic.get(randomInt3), quizArrayInt.get(randomInt)))
                | (Objects.equals(quizArrayIntStatic.get(randomInt3), quizArrayIntStatic.get(randomInt2))));

        do {
            randomInt4 = random.nextInt((quizArrayIntStatic.size()));
        }
        while ((Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayInt.get(randomInt)))
                | (Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayIntStatic.get(randomInt3)))
                | (Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayIntStatic.get(randomInt2))));

        do {
            randomInt5 = random.nextInt((quizArrayIntStatic.size()));
        }
        while ((Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayInt.get(randomInt)))
                | (Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt2)))
                | (Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt3)))
                | (Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt4))));
        do {
            randomInt6 = random.nextInt((quizArrayIntStatic.size()));
        }
        while ((Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayInt.get(randomInt)))
                | (Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt2)))
                | (Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt3)))
                | (Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt4)))
                | (Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt5))));
    }

    /**
     * Shows the target name, places the six image ids in random order on the answer pictures and
     * stores the target image in answerImageTrue for the tap comparison.
     */
    private void questions() {
        fruitArrayRandomString = String.valueOf(quizArray.get(randomInt)).replace("[", "").replace("]", "");
        levelText.setText(fruitArrayRandomString);
        Integer argument = Integer.parseInt(quizArrayInt.get(randomInt).toString().replace("[", "").replace("]", "")),
                arrayStaticNumber2 = Integer.parseInt(quizArrayIntStatic.get(randomInt2).toString().replace("[", "").replace("]", "")),
                arrayStaticNumber3 = Integer.parseInt(quizArrayIntStatic.get(randomInt3).toString().replace("[", "").replace("]", "")),
                arrayStaticNumber4 = Integer.parseInt(quizArrayIntStatic.get(randomInt4).toString().replace("[", "").replace("]", "")),
                arrayStaticNumber5 = Integer.parseInt(quizArrayIntStatic.get(randomInt5).toString().replace("[", "").replace("]", "")),
                arrayStaticNumber6 = Integer.parseInt(quizArrayIntStatic.get(randomInt6).toString().replace("[", "").replace("]", ""));
        ArrayList<Integer> answers = new ArrayList<>();
        answers.add(argument);
        answers.add(arrayStaticNumber2);
        answers.add(arrayStaticNumber3);
        answers.add(arrayStaticNumber4);
        answers.add(arrayStaticNumber5);
        answers.add(arrayStaticNumber6);
        // Shuffling makes the target's slot random. The six ids are distinct because newRandoms
        // rejected duplicates.
        Collections.shuffle(answers);
        int random1 = answers.get(0),
                random2 = answers.get(1),
                random3 = answers.get(2),
                random4 = answers.get(3),
                random5 = answers.get(4),
                random6 = answers.get(5);
        answerImage1.setImageResource(random1);
        answerImage2.setImageResource(random2);
        answerImage3.setImageResource(random3);
        answerImage4.setImageResource(random4);
        answerImage5.setImageResource(random5);
        answerImage6.setImageResource(random6);
        answerImageTrue.setImageResource(argument);
        // Removal comes last because randomInt is still needed above. Removing the same index from
        // both pools keeps them paired, and the next newRandoms draws from the smaller pool.
        quizArray.remove(randomInt);
        quizArrayInt.remove(randomInt);
    }

    private void saveGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        // Writes the round and hearts only when questionNumber is above 1, so progress made in
        // round 1 is never stored.
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();
        }
        // These reads happen after the write above, so the fields hold the values just stored.
        fruit6picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
    }

    /**
     * Called once the level is over. It resets the saved round and hearts to 0 so the next launch
     * starts fresh, and keeps the larger of the stored high score and the round reached.
     */
    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        fruit6picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);
        // A completed level leaves questionNumber one past the last round: with 30 names it is 31,
        // which is stored and reported as 30. A loss in round 7 stays 7.
        if (questionNumber > fruitArray.length) {
            questionNumber = questionNumber - 1;
        }
        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        }
        editor.apply();
    }

    private void cardViewClicks() {
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomDialogLamps();
            }
        });
    }

    /**
     * Offers a rewarded ad. If the reward is earned, the lamp score grows by 100 and is saved; if
     * no ad has loaded, only a short message is shown.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder hintBuilderLamps = new AlertDialog.Builder(FruitLevel6Pictures3.this);
        hintBuilderLamps.setTitle(R.string.knowledge_lamps);
        hintBuilderLamps.setMessage(getString(R.string.watch_ads_to_get_100));
        hintBuilderLamps.setIcon(R.drawable.lamp);
        hintBuilderLamps.setCancelable(true);
        hintBuilderLamps.setPositiveButton(
                getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (mRewardedAd != null) {
                            Activity activityContext = FruitLevel6Pictures3.this;
                            mRewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    // Runs later, from the ad's reward callback, not during the
                                    // dialog click.
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText(lampScoreInt + "");
                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();
                                }
                            });
                            // A rewarded ad can be shown only once, so a new one is requested.
                            mRewardedAd = null;
                            loadRewardedAd();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                        }
                        dialog.cancel();
                    }
                });

        hintBuilderLamps.setNegativeButton(
                getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert11 = hintBuilderLamps.create();
        alert11.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
        // Runs after onCreate and on every return to the activity. A saved round above 1 replaces
        // questionNumber and heartLoose and redraws the hearts and round label. The pools are not
        // rebuilt, so the pictures dealt in onCreate stay on screen.
        if (fruit6picturesSave > 1) {
            questionNumber = fruit6picturesSave;
            heartLoose = saveHeartLoose;
            checkHeartLoose();
            levelNumber.setText(questionNumber + "");
        }
        progressBar();
    }

    @Override
    protected void onPause() {
        // The banner follows the activity lifecycle: it is paused here, resumed in onResume and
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
        // Shows the round number out of the name count, for example 5 of 30.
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
        // The same AdRequest is reused by the banner, the interstitial and every rewarded ad load.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Both ads load here when the activity starts. The fields stay null until loading succeeds
        // and are set to null again on failure.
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
        // Also called after each rewarded ad is shown, so mRewardedAd stays null until the
        // replacement loads.
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {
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

    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // rate_us opens the store page through the market scheme and falls back to the web
                // page when no app can handle that. share_us sends the store link as plain text
                // through a chooser. Other items return false so they are left to other handlers.
                int id = item.getItemId();
                if (id == R.id.rate_us) {
                    String packageName = getPackageName();
                    try {
                        Uri uri = Uri.parse("market://details?id=" + packageName);
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(goToMarket);
                    }
                    return true;
                } else if (id == R.id.share_us) {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(intent, "Share Via"));
                    return true;
                }
                return false;
            }
        });
        // The menu is inflated after its listener is set, and the navigation icon acts as the back
        // button.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
