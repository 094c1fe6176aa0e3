/*
 * Runs a six-picture nut quiz level: each round shows a name above six shuffled pictures, the
 * player taps the matching one, and the name then moves through the other five pictures until all
 * six are found. onCreate builds paired name and image lists, and newRandoms and questions draw a
 * round. buttonPushed drives the rest through delayed main-thread callbacks that advance the
 * target, start new rounds and open Result6Pictures when the rounds run out or three hearts are
 * lost. The round and hearts are kept in one preferences file and restored in onResume, while a
 * lamp score in a second file grows by one per correct tap and by 100 per rewarded ad. Banner,
 * interstitial and rewarded ads load at start, and the interstitial shows only when leaving for
 * the result screen.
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

public class NutsLevel6Pictures extends AppCompatActivity {
    TextView levelText, lampScore, levelNumber;
    /**
     * answerImageTrue holds the picture of the current target, and every tap is judged against its
     * drawable.
     */
    ImageView answerImage1,answerImage2,answerImage3,answerImage4,answerImage5,answerImage6,answerImageTrue,heart1,heart2,heart3;
    /**
     * randomInt indexes the shrinking pools quizArray and quizArrayInt; randomInt2 to randomInt6
     * index the full static lists and pick the round's other five pictures.
     */
    int randomInt, randomInt2, randomInt3, randomInt4, randomInt5, randomInt6;
    String nutsArrayRandomString;
    /**
     * quizArray and quizArrayInt lose the used entry each round, so a nut leads a round at most
     * once; the Static copies stay full for distractors and later targets. Every inner list holds
     * exactly one element.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    ArrayList<ArrayList<String>> quizArrayStringStatic = new ArrayList<>();
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();
    /**
     * Counts correct taps in the current round: 0 at the start, 1 to 5 while the name points at
     * randomInt2 to randomInt6, and 6 when the round is done.
     */
    int questionTimer = 0;
    ConstraintLayout answerButtonsConstraintLayout;
    Animation animation;
    Animation animation2;
    int thisLevelHighScore;
    String[] nutsArray;
    /**
     * Names and images are paired by index, so this array must list the same nuts in the same
     * order as the nut_answers_array_all string array.
     */
    int[] images = {R.drawable.nuts_acorns, R.drawable.nuts_almonds, R.drawable.nuts_baru_nuts, R.drawable.nuts_beech_nuts, R.drawable.nuts_brazil_nuts, R.drawable.nuts_cashews, R.drawable.nuts_chestnuts, R.drawable.nuts_coconut, R.drawable.nuts_ginkgo_nuts, R.drawable.nuts_hazelnuts, R.drawable.nuts_hickory_nuts, R.drawable.nuts_kola_nuts, R.drawable.nuts_macadamia_nuts, R.drawable.nuts_mongongo_nuts, R.drawable.nuts_paradise_nuts, R.drawable.nuts_peanuts, R.drawable.nuts_pecans, R.drawable.nuts_pili_nuts, R.drawable.nuts_pistachios, R.drawable.nuts_sacha_inchi, R.drawable.nuts_tiger_nuts, R.drawable.nuts_walnuts, R.drawable.nuts_nutmegs, R.drawable.nuts_pine_nuts};
    SharedPreferences settings;
    /**
     * Progress read back from settings; onResume uses these two values to restore the round and
     * the hearts.
     */
    int nuts6picturesSave , saveHeartLoose;
    private InterstitialAd mInterstitialAd;
    Toolbar toolbar;
    /**
     * 1-based round number; reaching nutsArray.length + 1 means every round has been played.
     */
    private int questionNumber = 1;
    /**
     * Hearts lost, from 0 to 3; the third one ends the level.
     */
    private int heartLoose = 0;
    /**
     * Set for the 500 ms after a correct tap so that buttonPushed ignores taps until the target
     * has switched.
     */
    private boolean advancePending = false;
    /**
     * Bound to the main looper, so the delayed callbacks can change views directly.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    ProgressBar progressBar;
    private AdView mAdView;
    AdRequest adRequest;
    private RewardedAd mRewardedAd;
    CardView cardLampScore;
    private int lampScoreInt;
    SharedPreferences lampScoreSettings;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level6_pictures);

        // Forces the light theme for the app whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //findViews
        findViewsById();

        // The listener is empty, so nothing waits for initialization and loadAds follows at once.
        MobileAds.initialize(NutsLevel6Pictures.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadAds();

        setMenuItems();

        // settings keeps this level's saved round, hearts and high score, and lampScoreSettings
        // keeps the lamp score.
        settings = getSharedPreferences("ThisAppNut1.3", MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);

        // Order matters here: the lists must exist before newRandoms picks indices into them, and
        // those indices must exist before questions draws the round.
        getQuizArray();

        newRandoms();

        questions();

        buttons();

        cardViewClicks();

        // questionNumber is still 1 here, so this only reads stored progress into the fields that
        // onResume applies.
        saveGameSharedPreferences();

        lampScoreCheck();

        // Needs nutsArray for the maximum, so it must run after getQuizArray.
        progressBar();

    }

    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink_animation);
        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck(){
        // Starts at 100 when no score has been stored yet.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt+ "");
    }

    /**
     * Called once per correct tap, and the new value is written at once so it persists if the
     * activity closes mid-round.
     */
    private void lampScoreAdd(){
        lampScoreInt++;
        lampScore.setText(lampScoreInt+ "");
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore",lampScoreInt);
        editor.apply();
    }

    /**
     * All six pictures share one handler, which reads the tapped view from its argument.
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
     * Moves the target to the next of the round's other pictures after a correct tap:
     * questionTimer values 1 to 5 select randomInt2 to randomInt6, and setting answerImageTrue
     * changes what buttonPushed accepts next. Each inner list prints as "[x]", so stripping the
     * brackets leaves the bare name or resource id. At 6 no case matches, and buttonPushed
     * finishes the round.
     */
    public void changeStringQuestion() {
        switch (questionTimer) {
            case 1:
                nutsArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt2)).replace("[","").replace("]","");
                levelText.setText(nutsArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt2).toString().replace("[","").replace("]","")));
                break;
            case 2:
                nutsArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt3)).replace("[","").replace("]","");
                levelText.setText(nutsArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt3).toString().replace("[","").replace("]","")));
                break;
            case 3:
                nutsArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt4)).replace("[","").replace("]","");
                levelText.setText(nutsArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt4).toString().replace("[","").replace("]","")));
                break;
            case 4:
                nutsArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt5)).replace("[","").replace("]","");
                levelText.setText(nutsArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt5).toString().replace("[","").replace("]","")));
                break;
            case 5:
                nutsArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt6)).replace("[","").replace("]","");
                levelText.setText(nutsArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt6).toString().replace("[","").replace("]","")));
                break;
        }
    }

    /**
     * Judges a tap and drives the round. A correct tap hides that picture and advances the target
     * after 500 ms, and the sixth correct tap also starts the next round or ends the level. A
     * wrong tap costs a heart and flashes red. Example: in round 3 the six correct taps take
     * questionTimer from 0 to 6, then questionNumber becomes 4 and a new round is drawn.
     */
    public void buttonPushed(View v) {
        // ignore taps until the target has moved on after a correct pick
        if (advancePending) {
            return;
        }

        // The tapped picture counts as right when its drawable's constant state equals that of
        // answerImageTrue's drawable.
        ImageView buttonTextId = findViewById(v.getId());
        // With booleans, & gives the same result as &&, though both sides are evaluated. Taps
        // after the last round or after the third heart only close the level.
        if ((questionNumber < (nutsArray.length + 1)) & (heartLoose != 3)) {
            if (buttonTextId.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                lampScoreAdd();
                // Hiding the found picture keeps it from being tapped again in this round.
                buttonTextId.setVisibility(View.INVISIBLE);
                advancePending = true;
                levelText.setBackgroundColor(Color.GREEN);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        advancePending = false;
                        levelText.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.myGrey));
                        questionTimer++;
                        changeStringQuestion();
                        if(questionTimer == 6) {
                            questionNumber++;
                            progressBar();
                            // With n names, finishing round n makes questionNumber n + 1; for
                            // example 24 names give 25. The level then ends before newRandoms
                            // would pick from an empty pool.
                            if (questionNumber == nutsArray.length + 1) {
                                endGameSharedPreferences();
                                goToResultActivity();
                                return;
                            }
                            // Saved before the new round is drawn, so the stored round matches the
                            // new questionNumber.
                            saveGameSharedPreferences();
                            newRandoms();
                            questions();
                            // Reset after questions, so the new round's first target is the one
                            // questions just set.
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
                heartLoose();
                levelText.setBackgroundColor(Color.RED);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        levelText.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.myGrey));
                    }
                }, 500);
                // Stores the lost heart, though saveGameSharedPreferences only writes from round 2
                // on.
                saveGameSharedPreferences();
            }
            // Runs right after the synchronous part, before any delayed callback. questionNumber
            // cannot yet equal nutsArray.length + 1 here, so the else branch is taken when this
            // tap cost the third heart.
            if ((heartLoose != 3) & (questionNumber != (nutsArray.length + 1))) {
                if(buttonTextId.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                    // The 750 ms delay runs after the 500 ms advance, so the number shown already
                    // includes a round that was just completed.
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

    /**
     * endGameSharedPreferences runs before this and may lower questionNumber, so the result screen
     * receives the reduced value. The interstitial is shown only if its load has finished.
     */
    private void goToResultActivity() {
        finish();
        Intent intent = new Intent(NutsLevel6Pictures.this, Result6Pictures.class);
        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength",nutsArray.length);
        startActivity(intent);
        if(mInterstitialAd != null) {
            mInterstitialAd.show(NutsLevel6Pictures.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    private void heartLoose() {
        heartLoose++;
        checkHeartLoose();
    }

    /**
     * Sets the hearts from the count, where higher counts include the lower ones, so it also
     * rebuilds the display after onResume restores a saved value.
     */
    private void checkHeartLoose() {
        if (heartLoose == 1)
            heart1.setImageResource(R.drawable.heart0);
        else if (heartLoose == 2) {
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
        }
        else if(heartLoose == 3) {
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
            heart3.setImageResource(R.drawable.heart0);
        }
    }

    /**
     * Builds two name lists and two image lists of one-element lists from the same sources.
     * questions removes the same index from quizArray and quizArrayInt, which keeps names and
     * images paired.
     */
    private void getQuizArray() {
        nutsArray = getResources().getStringArray(R.array.nut_answers_array_all);
        for (String s : nutsArray) {
            ArrayList<String> a2 = new ArrayList<>();
            a2.add(s);
            quizArray.add(a2);
        }
        for (String s : nutsArray) {
            ArrayList<String> a2 = new ArrayList<>();
            a2.add(s);
            quizArrayStringStatic.add(a2);
        }

        for (Integer i : images) {
            ArrayList<Integer> a2 = new ArrayList<>();
            a2.add(i);
            quizArrayInt.add(a2);
        }
        for (Integer i : images) {
            ArrayList<Integer> a2 = new ArrayList<>();
            a2.add(i);
            quizArrayIntStatic.add(a2);
        }
    }

    /**
     * Picks this round's main item from the shrinking pool and five distractors from the full
     * lists. Each distractor differs in value from the main item and from the others. The loops
     * only end if the full list holds at least six distinct images. The level ends before
     * quizArrayInt runs empty.
     */
    private void newRandoms() {
            Random random1 = new Random();
            // Objects.equals on two one-element lists compares their contents, so a distractor is
            // rejected when it holds the main item's id even though it comes from the other list.
            randomInt = random1.nextInt(quizArrayInt.size());

            do {
                randomInt2 = random1.nextInt(quizArrayIntStatic.size());
            } while (Objects.equals(quizArrayIntStatic.get(randomInt2), quizArrayInt.get(randomInt)));

            do {
                randomInt3 = random1.nextInt(quizArrayIntStatic.size());
            } while (Objects.equals(quizArrayIntStatic.get(randomInt3), quizArrayInt.get(randomInt)) | Objects.equals(quizArrayIntStatic.get(randomInt3), quizArrayIntStatic.get(randomInt2)));

            do {
                randomInt4 = random1.nextInt(quizArrayIntStatic.size());
            } while (Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayInt.get(randomInt)) | Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayIntStatic.get(randomInt3)) | Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayIntStatic.get(randomInt2)));

            do {
                randomInt5 = random1.nextInt(quizArrayIntStatic.size());
            } while (Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayInt.get(randomInt)) | Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt2)) | Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt3)) | Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt4)));

            do {
                randomInt6 = random1.nextInt(quizArrayIntStatic.size());
            } while (Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayInt.get(randomInt)) | Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt2)) | Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt3)) | Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt4)) | Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt5)));
    }

    /**
     * Draws the round: the name and picture at randomInt come from the pools, and the five
     * pictures picked by newRandoms join them, shuffled over the six views. answerImageTrue gets
     * the main picture so the first tap is judged against it. Removing randomInt from both pools
     * afterwards keeps names and images paired and stops that nut leading another round.
     */
    private void questions() {
        nutsArrayRandomString = String.valueOf(quizArray.get(randomInt)).replace("[","").replace("]","");
        levelText.setText(nutsArrayRandomString);
        Integer trueImage = Integer.parseInt(quizArrayInt.get(randomInt).toString().replace("[","").replace("]",""));
        Integer image2 = Integer.parseInt(quizArrayIntStatic.get(randomInt2).toString().replace("[","").replace("]",""));
        Integer image3 = Integer.parseInt(quizArrayIntStatic.get(randomInt3).toString().replace("[","").replace("]",""));
        Integer image4 = Integer.parseInt(quizArrayIntStatic.get(randomInt4).toString().replace("[","").replace("]",""));
        Integer image5 = Integer.parseInt(quizArrayIntStatic.get(randomInt5).toString().replace("[","").replace("]",""));
        Integer image6 = Integer.parseInt(quizArrayIntStatic.get(randomInt6).toString().replace("[","").replace("]",""));
        ArrayList<Integer> quiz = new ArrayList<>();
        quiz.add(trueImage);
        quiz.add(image2);
        quiz.add(image3);
        quiz.add(image4);
        quiz.add(image5);
        quiz.add(image6);
        Collections.shuffle(quiz);
        answerImage1.setImageResource(quiz.get(0));
        answerImage2.setImageResource(quiz.get(1));
        answerImage3.setImageResource(quiz.get(2));
        answerImage4.setImageResource(quiz.get(3));
        answerImage5.setImageResource(quiz.get(4));
        answerImage6.setImageResource(quiz.get(5));

        answerImageTrue.setImageResource(trueImage);
        quizArray.remove(randomInt);
        quizArrayInt.remove(randomInt);

    }

    /**
     * Reads the stored level and hearts into fields after any write. In onCreate questionNumber is
     * still 1, so nothing is written and these fields carry the previous session's progress into
     * onResume. Progress is stored only once the first round is passed.
     */
    private void saveGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        if(questionNumber > 1) {
            editor.putInt("levelSave",questionNumber);
            editor.putInt("saveHeartLoose",heartLoose);
            editor.apply();
        }
        nuts6picturesSave = settings.getInt("levelSave",0);
        saveHeartLoose = settings.getInt("saveHeartLoose",0);
    }

    /**
     * Closes the level: it clears the saved round and hearts so the next start is fresh, and
     * raises the high score only when it is beaten. After a full run questionNumber is one past
     * the last round and is cut back, so 24 names leave 25, which is stored as 24. Losing in round
     * 7 stores 7 if that is above the old best.
     */
    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        nuts6picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);
        if (questionNumber > nutsArray.length)
            questionNumber = questionNumber - 1;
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
     * On yes, a loaded rewarded ad is shown and its reward callback adds 100 lamps and saves them.
     * The field is then cleared and a new ad is requested at once, so a later offer can use a
     * fresh one; otherwise a toast reports that no ad is ready.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.knowledge_lamps);
        dialog.setMessage(getString(R.string.watch_ads_to_get_100));
        dialog.setIcon(R.drawable.lamp);
        dialog.setCancelable(true);

        dialog.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (mRewardedAd != null) {
                    mRewardedAd.show(NutsLevel6Pictures.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText(lampScoreInt+ "");
                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore",lampScoreInt);
                            editor.apply();
                        }
                    });
                    mRewardedAd = null;
                    loadRewardedAd();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                }
                dialog.cancel();
            }
        });

        dialog.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
        // Restores progress only beyond round 1, setting the counter, the hearts and the round
        // label from the values read in saveGameSharedPreferences.
        if (nuts6picturesSave > 1) {
            questionNumber = nuts6picturesSave;
            heartLoose = saveHeartLoose;
            checkHeartLoose();
            levelNumber.setText(questionNumber + "");
        }
        progressBar();
    }

    @Override
    protected void onPause() {
        // Passes the activity's lifecycle on to the banner so it pauses, resumes and is released
        // along with the activity.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Progress is the 1-based round number measured against the number of names.
     */
    private void progressBar() {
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
     * One AdRequest serves the banner, interstitial and rewarded loads, and mInterstitialAd stays
     * null until its load succeeds.
     */
    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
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

    /**
     * Rate tries the store app's market scheme and falls back to the web page when no app handles
     * it. Share sends the store link as plain text through a chooser, and the navigation icon acts
     * as back.
     */
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri2 = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent goToMarket2 = new Intent(Intent.ACTION_VIEW, uri2);
                            goToMarket2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket2);
                        }
                        return true;
                    case R.id.share_us:
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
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
                onBackPressed();
            }
        });
    }
}
