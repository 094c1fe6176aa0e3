/*
 * Runs one picture quiz round: each question shows the image for one name from a resource list,
 * and four shuffled buttons hold that name plus three other names from the whole list. onCreate
 * wires the views, ads and toolbar menu, builds the pool of names still to ask, shows the first
 * question and reads back any saved game, which onResume then copies into questionNumber and
 * heartLoose. A right answer earns one lamp, saves progress and brings the next question after 750
 * ms; a wrong one costs a heart. The round ends on the third lost heart or after every name is
 * answered; it then clears the save, raises the high score if beaten and passes the counts to
 * Result4Words2. Lamps live in their own preference file and a rewarded ad adds 100.
 */
package com.zennovia.fruitsandvegetables.spice.spice2.levels;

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
import android.widget.Button;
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
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class SpiceLevel4Words2 extends AppCompatActivity {

    Toolbar toolbar;
    Button answerButton1, answerButton2, answerButton3, answerButton4;
    ImageView questionImage, heart1, heart2, heart3;
    CardView cardLampScore, levelImageCardView;
    ConstraintLayout answerButtonsConstraintLayout;
    TextView levelNumber, lampScore;
    /**
     * In-memory copy of the "lampScore" preference; every change to it is written straight back
     * with apply().
     */
    private int lampScoreInt;
    /**
     * settings holds this level's save and high score, while lampScoreSettings holds only the lamp
     * count.
     */
    SharedPreferences settings, lampScoreSettings;
    /**
     * spice4wordsSave and saveHeartLoose mirror the stored levelSave and saveHeartLoose after each
     * save, and onResume copies them back when spice4wordsSave is above 1; thisLevelHighScore is
     * read only when the game ends.
     */
    int spice4wordsSave, thisLevelHighScore, saveHeartLoose;

    AdRequest adRequest;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;

    ProgressBar progressBar;
    private String rightAnswer;
    /**
     * spiceArray is the full ordered list of names, used for wrong answers and the image lookup;
     * quizArray holds the names not yet asked, each wrapped in a one-element list, and questions()
     * removes each name it asks, so no name is asked twice in one game.
     */
    String[] spiceArray;
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    // Names answered right in this game. They are saved with levelSave, so a reopened game
    // leaves them out.
    Set<String> answeredNames = new HashSet<>();
    /**
     * Starts at 1 and is one more than the number of right answers, so it reaches
     * spiceArray.length + 1 once every name is answered; a value above 1 means there is progress
     * to save.
     */
    private int questionNumber = 1;
    /**
     * Hearts lost so far, from 0 to 3; reaching 3 ends the game.
     */
    private int heartLoose = 0;
    /**
     * Set on a right answer for the 750 ms before the next question, so a second tap cannot score
     * the same question again.
     */
    private boolean waitingNextQuestion = false;
    /**
     * Bound to the main looper so the delayed runnables can change views.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    Animation animation, animation2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_words);
        // setDefaultNightMode sets the default for every activity in the app process, here forcing
        // the light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();

        // loadAds runs straight after without waiting for this completion callback, whose body is
        // empty.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadAds();
        setMenuItems();

        // These must be assigned before getQuizArray, which reads levelSave, and before
        // lampScoreCheck; spiceArray must be filled before questions() and progressBar() read its
        // length.
        settings = getSharedPreferences("ThisAppSpices2", 0);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", 0);

        getQuizArray();
        questions();
        buttons();
        cardViewClicks();
        saveGameSharedPreferences();
        lampScoreCheck();
        progressBar();
    }

    /**
     * Loads fresh animation objects on each right answer; the delayed runnable in buttonPushed
     * clears them before the next question is shown.
     */
    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelImageCardView.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck() {
        // A player with no stored lamp count starts at 100.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);
    }

    /**
     * One lamp per right answer, e.g. 100 becomes 101 and is saved at once.
     */
    private void lampScoreAdd() {
        lampScoreInt++;
        lampScore.setText("" + lampScoreInt);

        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    /**
     * All four buttons share buttonPushed, which tells them apart by the clicked view.
     */
    private void buttons() {
        answerButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
        answerButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
        answerButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
        answerButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
    }

    public void buttonPushed(View view) {
        // Looks up the clicked button by its id so its label can be compared with rightAnswer and
        // its color changed.
        final Button answerBtn = findViewById(view.getId());
        String selectedAnswer = answerBtn.getText().toString();

        // Clicks are ignored while the next question is pending and once the game is over, either
        // after every question has been answered (questionNumber is length + 1) or after all three
        // hearts are gone.
        if ((questionNumber < spiceArray.length + 1) & heartLoose != 3 & !waitingNextQuestion) {
            // questionNumber is raised and the name added before saving, so the stored levelSave
            // points to the next question and the stored set includes this name; e.g. the first
            // right answer turns 1 into 2 and saves levelSave 2.
            if (selectedAnswer.equals(rightAnswer)) {
                waitingNextQuestion = true;
                questionNumber++;
                answeredNames.add(rightAnswer);
                answerBtn.setBackgroundColor(Color.GREEN);
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();

            } else {
                // The question stays the same and no delay is set, so the player may try again at
                // once; the red flash lasts 500 ms and the save keeps the lost heart if the game
                // is reopened after a first right answer.
                answerBtn.setBackgroundColor(Color.RED);
                heartLoose();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                    }
                }, 500);
                saveGameSharedPreferences();
            }

            // Reached after either branch: the game goes on while hearts and names remain, and
            // only a right answer then schedules the next question. Otherwise the game ends, on
            // the third wrong answer or on the last right answer; with 30 names the 30th right
            // answer makes questionNumber 31.
            if ((heartLoose != 3) & (questionNumber != spiceArray.length + 1)) {
                if (selectedAnswer.equals(rightAnswer)) {
                    // waitingNextQuestion is cleared only after questions() has set the new labels
                    // and rightAnswer, so a tap during the delay cannot match the old answer.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelNumber.setText("" + questionNumber);
                            questions();
                            waitingNextQuestion = false;
                            progressBar();

                            levelImageCardView.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }
            } else handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    endGameSharedPreferences();
                    goToResultActivity();
                }
            }, 750);
        }
    }

    /**
     * Runs after endGameSharedPreferences, which may lower questionNumber, so the extras carry the
     * final counts. This screen finishes, the result screen starts, and the interstitial is shown
     * over it only if it loaded; otherwise the miss is just logged.
     */
    private void goToResultActivity() {
        finish();
        Intent intent = new Intent(SpiceLevel4Words2.this, Result4Words2.class);
        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength", spiceArray.length);
        startActivity(intent);

        if (mInterstitialAd != null) {
            mInterstitialAd.show(SpiceLevel4Words2.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    private void heartLoose() {
        heartLoose++;
        checkHeartLoose();
    }

    /**
     * Redraws the hearts from the count alone, so it serves both after a loss and when onResume
     * restores a saved count; a count of 0 leaves the layout's images as they are.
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
     * Wraps each name in its own one-element list to build the pool of questions.
     */
    private void getQuizArray() {
        spiceArray = getResources().getStringArray(R.array.spice_answers_array_2);
        for (String s : spiceArray) {
            ArrayList<String> temp = new ArrayList<>();
            temp.add(s);
            quizArray.add(temp);
        }
        // A game in progress goes on without the names that it has answered already.
        if (settings.getInt("levelSave", 0) > 1) {
            answeredNames.addAll(settings.getStringSet("levelSaveAnswered", new HashSet<String>()));
            for (int i = quizArray.size() - 1; i >= 0; i--) {
                if (answeredNames.contains(quizArray.get(i).get(0))) {
                    quizArray.remove(i);
                }
            }
        }
    }

    /**
     * Needs a non-empty quizArray, since nextInt(0) throws, and at least four distinct names in
     * spiceArray, or the re-roll loops below never end. The right answer comes from the remaining
     * pool, but wrong answers come from the whole list, so names already answered can still appear
     * as wrong choices.
     */
    private void questions() {
        Random random = new Random();

        int randomRightAnswerIndex = random.nextInt(quizArray.size());

        int randomWrongAnswer1Index = random.nextInt(spiceArray.length);
        int randomWrongAnswer2Index = random.nextInt(spiceArray.length);
        int randomWrongAnswer3Index = random.nextInt(spiceArray.length);

        // re-roll until the three wrong answers differ from the right one and from each other
        while (String.valueOf(spiceArray[randomWrongAnswer1Index]).equals
                (String.valueOf(quizArray.get
                        (randomRightAnswerIndex)).replace("[", "")
                        .replace("]", "")))
            randomWrongAnswer1Index = random.nextInt(spiceArray.length);

        while ((String.valueOf(spiceArray[randomWrongAnswer2Index]).equals
                (String.valueOf(quizArray.get
                        (randomRightAnswerIndex)).replace("[", "")
                        .replace("]", ""))) |
                (String.valueOf(spiceArray[randomWrongAnswer2Index]).equals
                        (String.valueOf(spiceArray[randomWrongAnswer1Index]))))

            randomWrongAnswer2Index = random.nextInt(spiceArray.length);

        while ((String.valueOf(spiceArray[randomWrongAnswer3Index]).equals
                (String.valueOf(quizArray.get
                        (randomRightAnswerIndex)).replace("[", "")
                        .replace("]", ""))) |
                (String.valueOf(spiceArray[randomWrongAnswer3Index]).equals
                        (String.valueOf(spiceArray[randomWrongAnswer1Index]))) |
                (String.valueOf(spiceArray[randomWrongAnswer3Index]).equals
                        (String.valueOf(spiceArray[randomWrongAnswer2Index]))))

            randomWrongAnswer3Index = random.nextInt(spiceArray.length);

        // String.valueOf on a one-element list prints it in brackets, so a list holding X gives
        // "[X]" and stripping the brackets leaves X.
        String rightAnswerTemp = String.valueOf(quizArray.get
                (randomRightAnswerIndex)).replace("[", "")
                .replace("]", "");

        String wrongAnswerTemp1 = String.valueOf(spiceArray[randomWrongAnswer1Index]);
        String wrongAnswerTemp2 = String.valueOf(spiceArray[randomWrongAnswer2Index]);
        String wrongAnswerTemp3 = String.valueOf(spiceArray[randomWrongAnswer3Index]);

        rightAnswer = rightAnswerTemp;

        // The image is chosen by position in the resource array: the name at entry 0 shows the
        // dill image, entry 1 fennel, and so on up to entry 29. The array order must match this
        // chain; a name with no match keeps the previous image.
        String[] answers_imageId = getResources().getStringArray(R.array.spice_answers_array_2);
        if (rightAnswer.equals(answers_imageId[0])) {
            questionImage.setImageResource(R.drawable.spices_dill);
        } else if (rightAnswer.equals(answers_imageId[1])) {
            questionImage.setImageResource(R.drawable.spices_fennel);
        } else if (rightAnswer.equals(answers_imageId[2])) {
            questionImage.setImageResource(R.drawable.spices_fenugreek);
        } else if (rightAnswer.equals(answers_imageId[3])) {
            questionImage.setImageResource(R.drawable.spices_galangal);
        } else if (rightAnswer.equals(answers_imageId[4])) {
            questionImage.setImageResource(R.drawable.spices_garden_cress);
        } else if (rightAnswer.equals(answers_imageId[5])) {
            questionImage.setImageResource(R.drawable.spices_ginger);
        } else if (rightAnswer.equals(answers_imageId[6])) {
            questionImage.setImageResource(R.drawable.spices_ginseng);
        } else if (rightAnswer.equals(answers_imageId[7])) {
            questionImage.setImageResource(R.drawable.spices_gotu_kola);
        } else if (rightAnswer.equals(answers_imageId[8])) {
            questionImage.setImageResource(R.drawable.spices_grains_of_paradise);
        } else if (rightAnswer.equals(answers_imageId[9])) {
            questionImage.setImageResource(R.drawable.spices_holy_basil);
        } else if (rightAnswer.equals(answers_imageId[10])) {
            questionImage.setImageResource(R.drawable.spices_horehound);
        } else if (rightAnswer.equals(answers_imageId[11])) {
            questionImage.setImageResource(R.drawable.spices_horseradish);
        } else if (rightAnswer.equals(answers_imageId[12])) {
            questionImage.setImageResource(R.drawable.spices_hyssop);
        } else if (rightAnswer.equals(answers_imageId[13])) {
            questionImage.setImageResource(R.drawable.spices_lavender);
        } else if (rightAnswer.equals(answers_imageId[14])) {
            questionImage.setImageResource(R.drawable.spices_lemon_balm);
        } else if (rightAnswer.equals(answers_imageId[15])) {
            questionImage.setImageResource(R.drawable.spices_lemon_grass);
        } else if (rightAnswer.equals(answers_imageId[16])) {
            questionImage.setImageResource(R.drawable.spices_lemon_verbena);
        } else if (rightAnswer.equals(answers_imageId[17])) {
            questionImage.setImageResource(R.drawable.spices_licorice);
        } else if (rightAnswer.equals(answers_imageId[18])) {
            questionImage.setImageResource(R.drawable.spices_lovage);
        } else if (rightAnswer.equals(answers_imageId[19])) {
            questionImage.setImageResource(R.drawable.spices_marjoram);
        } else if (rightAnswer.equals(answers_imageId[20])) {
            questionImage.setImageResource(R.drawable.spices_mint);
        } else if (rightAnswer.equals(answers_imageId[21])) {
            questionImage.setImageResource(R.drawable.spices_nutmeg);
        } else if (rightAnswer.equals(answers_imageId[22])) {
            questionImage.setImageResource(R.drawable.spices_oregano);
        } else if (rightAnswer.equals(answers_imageId[23])) {
            questionImage.setImageResource(R.drawable.spices_paprika);
        } else if (rightAnswer.equals(answers_imageId[24])) {
            questionImage.setImageResource(R.drawable.spices_parsley);
        } else if (rightAnswer.equals(answers_imageId[25])) {
            questionImage.setImageResource(R.drawable.spices_peppermint);
        } else if (rightAnswer.equals(answers_imageId[26])) {
            questionImage.setImageResource(R.drawable.spices_poppy_seed);
        } else if (rightAnswer.equals(answers_imageId[27])) {
            questionImage.setImageResource(R.drawable.spices_purslane);
        } else if (rightAnswer.equals(answers_imageId[28])) {
            questionImage.setImageResource(R.drawable.spices_wasabi);
        } else if (rightAnswer.equals(answers_imageId[29])) {
            questionImage.setImageResource(R.drawable.spices_white_mustard);
        }

        ArrayList<String> answerArray = new ArrayList<>();
        answerArray.add(rightAnswerTemp);
        answerArray.add(wrongAnswerTemp1);
        answerArray.add(wrongAnswerTemp2);
        answerArray.add(wrongAnswerTemp3);

        // Shuffling lets the right answer land on any of the four buttons.
        Collections.shuffle(answerArray);
        answerButton1.setText(answerArray.get(0));
        answerButton2.setText(answerArray.get(1));
        answerButton3.setText(answerArray.get(2));
        answerButton4.setText(answerArray.get(3));

        // Nothing has been removed since the index was drawn, so it still points at the name just
        // asked; removing it keeps the name from coming up again.
        quizArray.remove(randomRightAnswerIndex);

    }

    /**
     * Writes only after the first right answer: a wrong answer while questionNumber is still 1
     * changes heartLoose but stores nothing.
     */
    private void saveGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.putStringSet("levelSaveAnswered", answeredNames);
            editor.apply();
        }
        // Reads happen after the write, so these fields hold the values stored by this call. The
        // call from onCreate, where questionNumber is 1 and nothing is written, loads the saved
        // game that onResume then restores.
        spice4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
    }

    /**
     * The fields are read before the reset, so they keep the last saved values. Setting levelSave
     * to 0 makes the next start a fresh game.
     */
    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        spice4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);
        // After a full run questionNumber is one past the list, e.g. 31 for 30 names, so it drops
        // to 30 before it is compared and passed on.
        if (questionNumber > spiceArray.length) {
            questionNumber = questionNumber - 1;
        }
        // The high score only ever rises; e.g. a game ending at 8 leaves a stored 12 unchanged.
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
     * Offers a rewarded ad in exchange for lamps when the lamp card is tapped.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // mRewardedAd is null until the ad has loaded, after a failed load, or after the
                // loaded ad has been shown.
                if (mRewardedAd != null) {
                    mRewardedAd.show(SpiceLevel4Words2.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // The 100 lamps are added and saved only when the ad reports that the
                            // reward was earned.
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText("" + lampScoreInt);

                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                    // The field is cleared right after show so the same ad cannot be shown twice,
                    // and a new one starts loading for the next request.
                    mRewardedAd = null;
                    loadRewardedAd();
                } else Toast.makeText(getApplicationContext(),
                        R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                // The dialog closes whether or not the ad was shown.
                dialogInterface.cancel();
            }
        });
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Restores the saved question number and hearts and redraws the hearts and question label;
     * each later save refreshes the fields it reads, so a later resume reapplies the latest saved
     * state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The banner is paused, resumed and destroyed together with the activity.
        mAdView.resume();
        if (spice4wordsSave > 1) {
            questionNumber = spice4wordsSave;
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

    /**
     * Shows questionNumber out of the list length, e.g. question 5 of 30 gives 5 of 30.
     */
    private void progressBar() {
        progressBar.setProgress(questionNumber);
        progressBar.setMax(spiceArray.length);
    }

    /**
     * Must run before anything else touches the views, which is why onCreate calls it first.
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
        questionImage = findViewById(R.id.questionImage);
        answerButton1 = findViewById(R.id.answerButton1);
        answerButton2 = findViewById(R.id.answerButton2);
        answerButton3 = findViewById(R.id.answerButton3);
        answerButton4 = findViewById(R.id.answerButton4);
        levelImageCardView = findViewById(R.id.levelImage);
        answerButtonsConstraintLayout = findViewById(R.id.answerButtons);
    }

    private void loadAds() {
        // banner
        adRequest = new AdRequest.Builder().build();
        // One AdRequest is shared by the banner, interstitial and rewarded loads. Each loads once
        // per activity creation, and the rewarded ad loads again after it is shown.
        mAdView.loadAd(adRequest);
        // interstitial Ad
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // Kept for goToResultActivity; on a failed load the field stays null and the
                // result screen opens without it.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
        // RewardedAd
        loadRewardedAd();
    }

    /**
     * Each callback replaces the field, so the dialog sees either a ready ad or null.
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
     * Rate first tries the store app's market scheme and falls back to the store web page when no
     * app handles it. Share sends the store link as plain text through a chooser.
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
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        }
                        return true;
                    case R.id.share_us:
                        Intent shareString = new Intent(Intent.ACTION_SEND);
                        shareString.setType("text/plain");
                        shareString.putExtra(Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id="
                                        + getPackageName());
                        startActivity(Intent.createChooser(shareString, "Share Via"));
                        return true;
                    default:
                        return false;
                }
            }
        });
        // Inflated after the listener is set, so the rate and share items respond as soon as they
        // appear.
        toolbar.inflateMenu(R.menu.menu_main);

        // The toolbar's navigation icon acts like the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
