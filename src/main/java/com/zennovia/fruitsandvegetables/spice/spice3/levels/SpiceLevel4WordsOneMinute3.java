/*
 * Runs a one-minute quiz in which a spice image is shown with four name buttons: a right pick
 * moves on to the next question, and a wrong one costs one of three hearts. onCreate loads the
 * names from a string array into a pool, draws the first question and wires the buttons.
 * buttonPushed starts the 60-second timer on the first tap, scores each answer, and then either
 * schedules the next question through questions() or ends the game. The game ends when the pool is
 * used up, when the third heart is lost or when the timer runs out; endGameSharedPreferences then
 * records a high score before goToResultActivity passes the counts to the result screen. A lamp
 * score is kept in a separate preferences file; it rises by one for each right answer and by 100
 * through a rewarded ad.
 */
package com.zennovia.fruitsandvegetables.spice.spice3.levels;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import java.util.Random;

/**
 * Game state lives in fields shared by the click handler, the delayed runnables posted on handler
 * and the timer callbacks, and all of them run on the main thread.
 */
public class SpiceLevel4WordsOneMinute3 extends AppCompatActivity {

    ImageView questionImage;
    TextView levelNumber;
    Button answerButton1;
    Button answerButton2;
    Button answerButton3;
    Button answerButton4;
    CardView cardLampScore;
    TextView lampScore;
    ImageView heart1;
    ImageView heart2;
    ImageView heart3;
    ProgressBar progressBar;
    ConstraintLayout answerButtonsConstraintLayout;
    CountDownTimer countDownTimer;
    /**
     * True until the first answer tap. It makes sure the timer starts only once, and it tells the
     * toolbar back handler whether countDownTimer exists yet.
     */
    boolean isFristClick = true;
    /**
     * Set during the 750 ms between a right answer and the next question, so that extra taps
     * cannot score the same question twice.
     */
    boolean waitingNextQuestion = false;
    CardView levelImageCardView;
    TextView secondsText;
    Animation animation;
    Animation animation2;

    /**
     * This level's own progress file, holding the keys levelSave, saveHeartLoose and
     * levelHighScore.
     */
    SharedPreferences settings;
    /**
     * These three fields are snapshots read back from settings before each write; this class only
     * stores them and never acts on them.
     */
    int saveHeartLoose;
    int thisLevelHighScore;
    int spice4wordsSave;
    private int lampScoreInt;
    /**
     * The lamp score is kept in a separate file from this level's progress.
     */
    SharedPreferences lampScoreSettings;
    /**
     * Pool of names not yet asked, each wrapped in its own one-item list. questions() removes the
     * entry it asks, so no name comes up twice as the right answer in one game.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * Full list of names. It supplies the wrong answers, the total question count and the
     * end-of-game checks.
     */
    String[] spiceArray;
    /**
     * Name that belongs to the current image; buttonPushed compares the tapped button's text with
     * it.
     */
    private String rightAnswer;
    /**
     * Starts at 1 and rises by one for each right answer, so it is always one more than the number
     * answered right. Reaching spiceArray.length + 1 means every name was answered.
     */
    private int questionNumber = 1;
    /**
     * Number of wrong answers so far, from 0 to 3; reaching 3 ends the game.
     */
    private int heartLoose = 0;
    /**
     * Milliseconds left at the last timer tick.
     */
    long secondsLong;

    /**
     * Posts the delayed colour resets, the next question and the game end, all on the main thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    private AdView mAdView;
    /**
     * Null until a load succeeds, and null again after a failed load; goToResultActivity shows it
     * only when it is set.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Set by loadRewardedAd's callback and cleared as soon as it is shown, so each loaded ad is
     * shown at most once.
     */
    private RewardedAd mRewardedAd;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_words_1minute);

        // Forces the light theme for the whole app process, whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Views must be bound first, because the ad, menu, quiz and score steps below all use
        // them.
        findViewsById();

        Context context = this;
        // The completion callback is empty, and loadAds runs straight after without waiting for
        // it.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadAds();

        setMenuItems();

        settings = getSharedPreferences("ThisAppSpices3.4", Context.MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);

        // getQuizArray must run before questions() and progressBar(), because both read quizArray
        // and spiceArray.
        getQuizArray();
        questions();
        buttons();
        cardViewClicks();
        // With questionNumber still at 1, this call writes nothing; it only refreshes the snapshot
        // fields.
        saveGameSharedPreferences();
        lampScoreCheck();
        progressBar();
    }

    /**
     * Counts down 60 s with 1 s ticks. For example, a tick with 42350 ms left shows 42, because
     * integer division drops the remainder.
     */
    private void countDownTimer() {
        countDownTimer = (new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                secondsText.setText("" + millisUntilFinished / 1000);
                secondsLong = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                secondsText.setText("0");
                // Running out of time ends the game the same way the other two endings do. The
                // record step comes first because it may lower questionNumber before
                // goToResultActivity reads it.
                endGameSharedPreferences();
                goToResultActivity();
                countDownTimer.cancel();
            }
        }).start();
    }

    /**
     * Loads fresh animation objects on each right answer; the runnable that shows the next
     * question clears them 750 ms later.
     */
    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);

        levelImageCardView.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck() {
        // An absent key counts as 100, so a first run starts with 100 lamps.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);
    }

    @SuppressLint("SetTextI18n")
    private void lampScoreAdd() {
        // Each right answer adds one lamp and saves it. apply updates the in-memory value at once
        // and writes to disk in the background.
        lampScoreInt++;
        lampScore.setText("" + lampScoreInt);
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    /**
     * All four buttons share one handler, which judges each tap by comparing the button's text
     * with rightAnswer.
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

    @SuppressLint("SetTextI18n")
    public void buttonPushed(View view) {

        // Looks the button up by the tapped view's id, which gives back the clicked button, so its
        // text is the chosen answer.
        final Button answerBtn = findViewById(view.getId());
        final String answer = answerBtn.getText().toString();

        // The one-minute timer starts with the first answer
        if (isFristClick) {
            // countDownTimer stays null until this first answer, so code that cancels it must
            // check isFristClick or null first.
            countDownTimer();
            isFristClick = false;
        }

        // Answers count only while questionNumber is at most spiceArray.length and fewer than
        // three hearts are lost. After the final right answer or the third wrong one, further taps
        // are ignored, as are taps while the next question is pending. `&` evaluates every side,
        // but all are plain checks.
        if (questionNumber < spiceArray.length + 1 & heartLoose != 3 & !waitingNextQuestion) {

            if (answer.equals(rightAnswer)) {
                // Blocks further taps until the delayed runnable below shows the next question.
                waitingNextQuestion = true;
                questionNumber++;
                answerBtn.setBackgroundColor(Color.GREEN);
                // Saved after questionNumber rises, so the stored progress already counts this
                // right answer.
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();
            } else {
                // A wrong tap flashes red for 500 ms. waitingNextQuestion is not set, so the
                // player can try another button on the same question straight away.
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

            // Goes on only if the game is not over. For example, with 10 names the tenth right
            // answer makes questionNumber 11, which equals length + 1, so the else branch ends the
            // game; a third wrong answer ends it the same way.
            if (heartLoose != 3 & questionNumber != spiceArray.length + 1) {
                // Only right answers move on; after a wrong one, the same image and buttons stay.
                if (answer.equals(rightAnswer)) {
                    // The 750 ms delay keeps the green button and the animations visible before
                    // questions() replaces the image and the button texts.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            answerBtn.setBackgroundColor(Color.WHITE);
                            waitingNextQuestion = false;
                            levelNumber.setText("" + questionNumber);
                            questions();
                            progressBar();
                            levelImageCardView.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }
            } else {
                // The timer exists here, because the first tap earlier in this same call started
                // it. Cancelling it keeps onFinish from ending the game again.
                countDownTimer.cancel();
                // The delay lets the last green or red flash show before the result screen opens.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        endGameSharedPreferences();
                        goToResultActivity();
                    }
                }, 750);
            }

        }
    }

    private void goToResultActivity() {
        // finish() only marks this screen to close; the code after it still runs, starting the
        // result screen and the interstitial.
        finish();

        Intent resultIntent = new Intent(this, Result4WordsOneMinute3.class);
        // lastQuestionNumber is questionNumber after endGameSharedPreferences may have lowered it
        // by one, so a full clear reports spiceArray.length.
        resultIntent.putExtra("lastQuestionNumber", questionNumber);
        resultIntent.putExtra("heartLooseNumber", heartLoose);
        resultIntent.putExtra("levelArrayLength", spiceArray.length);
        startActivity(resultIntent);


        // Shown only if the load started in loadAds has already succeeded.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }

    }

    private void heartLoose() {
        // Called only for wrong answers, and buttonPushed accepts answers only while fewer than
        // three hearts are lost, so the count never goes past 3.
        heartLoose++;
        checkHeartLoose();
    }

    private void checkHeartLoose() {
        // Each branch empties every heart up to the current count, so redrawing the same count
        // changes nothing.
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

        // Each name becomes its own one-item list in quizArray, in resource order, while
        // spiceArray keeps the full list.
        spiceArray = getResources().getStringArray(R.array.spice_answers_array_all);

        for (String spiceValue : spiceArray) {
            ArrayList<String> spiceList = new ArrayList<>();
            spiceList.add(spiceValue);
            quizArray.add(spiceList);
        }
    }

    @SuppressLint("SetTextI18n")
    private void questions() {

        Random random = new Random();
        // Picks the right answer from the pool of unasked names. The pool is never empty here:
        // questions() runs once in onCreate and once per right answer before the last, so with L
        // names the k-th call (k from 1 to L) still finds L - k + 1 entries.
        int randomNumber = random.nextInt(quizArray.size());

        // Wrong answers come from the whole list, so names that were already asked can show up
        // again as wrong choices.
        int randomNumberOfAnswer1 = random.nextInt(spiceArray.length);
        int randomNumberOfAnswer2 = random.nextInt(spiceArray.length);
        int randomNumberOfAnswer3 = random.nextInt(spiceArray.length);

        // Pick three distinct wrong answers; quiz entries are one-item lists, so brackets are stripped
        while (String.valueOf(spiceArray[randomNumberOfAnswer1]).equals(String.valueOf(quizArray.get(randomNumber)).replace("[", "").replace("]", ""))) {
            randomNumberOfAnswer1 = random.nextInt(spiceArray.length);
        }

        // Draws again until the second wrong answer differs from both the right answer and the
        // first one. The list needs at least four different names, or one of these loops never
        // ends.
        while (String.valueOf(spiceArray[randomNumberOfAnswer2]).equals(String.valueOf(quizArray.get(randomNumber)).replace("[", "").replace("]", "")) |
                String.valueOf(spiceArray[randomNumberOfAnswer2]).equals(String.valueOf(spiceArray[randomNumberOfAnswer1]))) {
            randomNumberOfAnswer2 = random.nextInt(spiceArray.length);
        }

        while (String.valueOf(spiceArray[randomNumberOfAnswer3]).equals(String.valueOf(quizArray.get(randomNumber)).replace("[", "").replace("]", "")) |
                String.valueOf(spiceArray[randomNumberOfAnswer3]).equals(String.valueOf(spiceArray[randomNumberOfAnswer1])) |
                String.valueOf(spiceArray[randomNumberOfAnswer3]).equals(String.valueOf(spiceArray[randomNumberOfAnswer2]))) {
            randomNumberOfAnswer3 = random.nextInt(spiceArray.length);
        }

        // String.valueOf on a one-item list such as [Sage] gives the text "[Sage]", and removing
        // both brackets leaves "Sage".
        String rightAnswer = String.valueOf(quizArray.get(randomNumber)).replace("[", "").replace("]", "");

        String randomAnswer1 = String.valueOf(spiceArray[randomNumberOfAnswer1]);
        String randomAnswer2 = String.valueOf(spiceArray[randomNumberOfAnswer2]);
        String randomAnswer3 = String.valueOf(spiceArray[randomNumberOfAnswer3]);

        // The local variable hides the field of the same name; this assignment is the value
        // buttonPushed later compares against.
        this.rightAnswer = rightAnswer;

        // Reads the same resource array again so that each image can be matched by position; the
        // drawables below must stay in the array's order.
        String[] spiceArrayXML = getResources().getStringArray(R.array.spice_answers_array_all);

        // Stops at the first index whose name matches; if none matches, the previous image stays
        // on screen.
        if (rightAnswer.equals(spiceArrayXML[0])) {
            questionImage.setImageResource(R.drawable.spices_ajwain);
        } else if (rightAnswer.equals(spiceArrayXML[1])) {
            questionImage.setImageResource(R.drawable.spices_allspice);
        } else if (rightAnswer.equals(spiceArrayXML[2])) {
            questionImage.setImageResource(R.drawable.spices_angelica);
        } else if (rightAnswer.equals(spiceArrayXML[3])) {
            questionImage.setImageResource(R.drawable.spices_anise);
        } else if (rightAnswer.equals(spiceArrayXML[4])) {
            questionImage.setImageResource(R.drawable.spices_annatto);
        } else if (rightAnswer.equals(spiceArrayXML[5])) {
            questionImage.setImageResource(R.drawable.spices_asafoetida);
        } else if (rightAnswer.equals(spiceArrayXML[6])) {
            questionImage.setImageResource(R.drawable.spices_basil);
        } else if (rightAnswer.equals(spiceArrayXML[7])) {
            questionImage.setImageResource(R.drawable.spices_bay_leaf);
        } else if (rightAnswer.equals(spiceArrayXML[8])) {
            questionImage.setImageResource(R.drawable.spices_black_cumin);
        } else if (rightAnswer.equals(spiceArrayXML[9])) {
            questionImage.setImageResource(R.drawable.spices_black_mustard);
        } else if (rightAnswer.equals(spiceArrayXML[10])) {
            questionImage.setImageResource(R.drawable.spices_black_pepper);
        } else if (rightAnswer.equals(spiceArrayXML[11])) {
            questionImage.setImageResource(R.drawable.spices_borage);
        } else if (rightAnswer.equals(spiceArrayXML[12])) {
            questionImage.setImageResource(R.drawable.spices_brown_mustard);
        } else if (rightAnswer.equals(spiceArrayXML[13])) {
            questionImage.setImageResource(R.drawable.spices_burnet);
        } else if (rightAnswer.equals(spiceArrayXML[14])) {
            questionImage.setImageResource(R.drawable.spices_caraway);
        } else if (rightAnswer.equals(spiceArrayXML[15])) {
            questionImage.setImageResource(R.drawable.spices_cardamom);
        } else if (rightAnswer.equals(spiceArrayXML[16])) {
            questionImage.setImageResource(R.drawable.spices_cassia);
        } else if (rightAnswer.equals(spiceArrayXML[17])) {
            questionImage.setImageResource(R.drawable.spices_catnip);
        } else if (rightAnswer.equals(spiceArrayXML[18])) {
            questionImage.setImageResource(R.drawable.spices_cayenne_pepper);
        } else if (rightAnswer.equals(spiceArrayXML[19])) {
            questionImage.setImageResource(R.drawable.spices_celery_seed);
        } else if (rightAnswer.equals(spiceArrayXML[20])) {
            questionImage.setImageResource(R.drawable.spices_chervil);
        } else if (rightAnswer.equals(spiceArrayXML[21])) {
            questionImage.setImageResource(R.drawable.spices_chicory);
        } else if (rightAnswer.equals(spiceArrayXML[22])) {
            questionImage.setImageResource(R.drawable.spices_chives);
        } else if (rightAnswer.equals(spiceArrayXML[23])) {
            questionImage.setImageResource(R.drawable.spices_cicely);
        } else if (rightAnswer.equals(spiceArrayXML[24])) {
            questionImage.setImageResource(R.drawable.spices_cilantro);
        } else if (rightAnswer.equals(spiceArrayXML[25])) {
            questionImage.setImageResource(R.drawable.spices_cinnamon);
        } else if (rightAnswer.equals(spiceArrayXML[26])) {
            questionImage.setImageResource(R.drawable.spices_clove);
        } else if (rightAnswer.equals(spiceArrayXML[27])) {
            questionImage.setImageResource(R.drawable.spices_coriander);
        } else if (rightAnswer.equals(spiceArrayXML[28])) {
            questionImage.setImageResource(R.drawable.spices_cumin);
        } else if (rightAnswer.equals(spiceArrayXML[29])) {
            questionImage.setImageResource(R.drawable.spices_curry);
        } else if (rightAnswer.equals(spiceArrayXML[30])) {
            questionImage.setImageResource(R.drawable.spices_dill);
        } else if (rightAnswer.equals(spiceArrayXML[31])) {
            questionImage.setImageResource(R.drawable.spices_fennel);
        } else if (rightAnswer.equals(spiceArrayXML[32])) {
            questionImage.setImageResource(R.drawable.spices_fenugreek);
        } else if (rightAnswer.equals(spiceArrayXML[33])) {
            questionImage.setImageResource(R.drawable.spices_galangal);
        } else if (rightAnswer.equals(spiceArrayXML[34])) {
            questionImage.setImageResource(R.drawable.spices_garden_cress);
        } else if (rightAnswer.equals(spiceArrayXML[35])) {
            questionImage.setImageResource(R.drawable.spices_ginger);
        } else if (rightAnswer.equals(spiceArrayXML[36])) {
            questionImage.setImageResource(R.drawable.spices_ginseng);
        } else if (rightAnswer.equals(spiceArrayXML[37])) {
            questionImage.setImageResource(R.drawable.spices_gotu_kola);
        } else if (rightAnswer.equals(spiceArrayXML[38])) {
            questionImage.setImageResource(R.drawable.spices_grains_of_paradise);
        } else if (rightAnswer.equals(spiceArrayXML[39])) {
            questionImage.setImageResource(R.drawable.spices_holy_basil);
        } else if (rightAnswer.equals(spiceArrayXML[40])) {
            questionImage.setImageResource(R.drawable.spices_horehound);
        } else if (rightAnswer.equals(spiceArrayXML[41])) {
            questionImage.setImageResource(R.drawable.spices_horseradish);
        } else if (rightAnswer.equals(spiceArrayXML[42])) {
            questionImage.setImageResource(R.drawable.spices_hyssop);
        } else if (rightAnswer.equals(spiceArrayXML[43])) {
            questionImage.setImageResource(R.drawable.spices_lavender);
        } else if (rightAnswer.equals(spiceArrayXML[44])) {
            questionImage.setImageResource(R.drawable.spices_lemon_balm);
        } else if (rightAnswer.equals(spiceArrayXML[45])) {
            questionImage.setImageResource(R.drawable.spices_lemon_grass);
        } else if (rightAnswer.equals(spiceArrayXML[46])) {
            questionImage.setImageResource(R.drawable.spices_lemon_verbena);
        } else if (rightAnswer.equals(spiceArrayXML[47])) {
            questionImage.setImageResource(R.drawable.spices_licorice);
        } else if (rightAnswer.equals(spiceArrayXML[48])) {
            questionImage.setImageResource(R.drawable.spices_lovage);
        } else if (rightAnswer.equals(spiceArrayXML[49])) {
            questionImage.setImageResource(R.drawable.spices_marjoram);
        } else if (rightAnswer.equals(spiceArrayXML[50])) {
            questionImage.setImageResource(R.drawable.spices_mint);
        } else if (rightAnswer.equals(spiceArrayXML[51])) {
            questionImage.setImageResource(R.drawable.spices_nutmeg);
        } else if (rightAnswer.equals(spiceArrayXML[52])) {
            questionImage.setImageResource(R.drawable.spices_oregano);
        } else if (rightAnswer.equals(spiceArrayXML[53])) {
            questionImage.setImageResource(R.drawable.spices_paprika);
        } else if (rightAnswer.equals(spiceArrayXML[54])) {
            questionImage.setImageResource(R.drawable.spices_parsley);
        } else if (rightAnswer.equals(spiceArrayXML[55])) {
            questionImage.setImageResource(R.drawable.spices_peppermint);
        } else if (rightAnswer.equals(spiceArrayXML[56])) {
            questionImage.setImageResource(R.drawable.spices_poppy_seed);
        } else if (rightAnswer.equals(spiceArrayXML[57])) {
            questionImage.setImageResource(R.drawable.spices_purslane);
        } else if (rightAnswer.equals(spiceArrayXML[58])) {
            questionImage.setImageResource(R.drawable.spices_wasabi);
        } else if (rightAnswer.equals(spiceArrayXML[59])) {
            questionImage.setImageResource(R.drawable.spices_white_mustard);
        } else if (rightAnswer.equals(spiceArrayXML[60])) {
            questionImage.setImageResource(R.drawable.spices_roselle);
        } else if (rightAnswer.equals(spiceArrayXML[61])) {
            questionImage.setImageResource(R.drawable.spices_rosemary);
        } else if (rightAnswer.equals(spiceArrayXML[62])) {
            questionImage.setImageResource(R.drawable.spices_rue);
        } else if (rightAnswer.equals(spiceArrayXML[63])) {
            questionImage.setImageResource(R.drawable.spices_saffron);
        } else if (rightAnswer.equals(spiceArrayXML[64])) {
            questionImage.setImageResource(R.drawable.spices_sage);
        } else if (rightAnswer.equals(spiceArrayXML[65])) {
            questionImage.setImageResource(R.drawable.spices_salt);
        } else if (rightAnswer.equals(spiceArrayXML[66])) {
            questionImage.setImageResource(R.drawable.spices_savory);
        } else if (rightAnswer.equals(spiceArrayXML[67])) {
            questionImage.setImageResource(R.drawable.spices_sesame);
        } else if (rightAnswer.equals(spiceArrayXML[68])) {
            questionImage.setImageResource(R.drawable.spices_sorrel);
        } else if (rightAnswer.equals(spiceArrayXML[69])) {
            questionImage.setImageResource(R.drawable.spices_stevia);
        } else if (rightAnswer.equals(spiceArrayXML[70])) {
            questionImage.setImageResource(R.drawable.spices_sumac);
        } else if (rightAnswer.equals(spiceArrayXML[71])) {
            questionImage.setImageResource(R.drawable.spices_tarragon);
        } else if (rightAnswer.equals(spiceArrayXML[72])) {
            questionImage.setImageResource(R.drawable.spices_tea_leaf);
        } else if (rightAnswer.equals(spiceArrayXML[73])) {
            questionImage.setImageResource(R.drawable.spices_thyme);
        } else if (rightAnswer.equals(spiceArrayXML[74])) {
            questionImage.setImageResource(R.drawable.spices_turmeric);
        } else if (rightAnswer.equals(spiceArrayXML[75])) {
            questionImage.setImageResource(R.drawable.spices_vanilla);
        }

        ArrayList<String> answers = new ArrayList<>();
        answers.add(rightAnswer);
        answers.add(randomAnswer1);
        answers.add(randomAnswer2);
        answers.add(randomAnswer3);

        // Shuffling puts the right answer on a random button each time.
        Collections.shuffle(answers);
        answerButton1.setText(answers.get(0));
        answerButton2.setText(answers.get(1));
        answerButton3.setText(answers.get(2));
        answerButton4.setText(answers.get(3));

        // Removed after use, so the pool shrinks by exactly one per question.
        quizArray.remove(randomNumber);
    }

    private void saveGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        // These reads only refresh the snapshot fields; the values written below do not depend on
        // them.
        spice4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        // Nothing is written before the first right answer. After that, questionNumber and
        // heartLoose are stored together every time an answer counts.
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();
        }
    }

    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        spice4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        // The game is over, so the saved progress goes back to zero while the high score may rise.
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // After a full clear, questionNumber is length + 1, and taking one off records length; for
        // example, 11 becomes 10 when there are 10 names. This changes the field itself, which
        // goToResultActivity then sends.
        if (questionNumber > spiceArray.length) {
            questionNumber = questionNumber - 1;
        }

        // Otherwise questionNumber is one more than the number of right answers: ending on
        // question 7 after 6 right answers records 7, if the old best was lower.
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
     * Offers 100 lamps for watching a rewarded ad; choosing no or cancelling changes nothing.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes),
                (dialog, which) -> {

                    // A null ad means none has loaded yet or the last one was already used, so the
                    // player gets a short toast instead.
                    if (mRewardedAd != null) {

                        mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                // The reward adds to the in-memory score and saves it the same way
                                // lampScoreAdd does.
                                lampScoreInt = lampScoreInt + 100;
                                lampScore.setText("" + lampScoreInt);
                                SharedPreferences.Editor editor = lampScoreSettings.edit();
                                editor.putInt("lampScore", lampScoreInt);
                                editor.apply();
                            }
                        });
                        // Cleared right after show, and a new load is started, so the same ad is
                        // never shown twice; the next offer works once that load finishes.
                        mRewardedAd = null;
                        loadRewardedAd();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                    }

                    dialog.cancel();
                });
        builder.setNegativeButton(getString(R.string.no),
                (dialog, which) -> {
                    dialog.cancel();
                });
        builder.create().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner follows the activity lifecycle: it resumes with the activity and pauses
        // before the activity pauses.
        mAdView.resume();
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
        // The timer is null if no answer was ever given. A running timer is cancelled so that its
        // onFinish cannot start the result screen after this activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void progressBar() {
        // Progress is questionNumber out of the total number of names: with 10 names it shows 1 of
        // 10 at the start and 10 of 10 while the last question is asked.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(spiceArray.length);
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
        questionImage = findViewById(R.id.questionImage);
        answerButton1 = findViewById(R.id.answerButton1);
        answerButton2 = findViewById(R.id.answerButton2);
        answerButton3 = findViewById(R.id.answerButton3);
        answerButton4 = findViewById(R.id.answerButton4);
        levelImageCardView = findViewById(R.id.levelImage);
        answerButtonsConstraintLayout = findViewById(R.id.answerButtons);
        secondsText = findViewById(R.id.secondsText);
    }

    /**
     * Built once in loadAds and reused by every later rewarded-ad reload.
     */
    AdRequest adRequest;

    private void loadAds() {
        // One request serves the banner, the interstitial and the rewarded ad alike.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial loads in the background; a failed load leaves the field null, so
        // goToResultActivity only logs.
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
        // Both callbacks run later, and until onAdLoaded fires, the dialog finds mRewardedAd null.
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

    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                int id = item.getItemId();

                if (id == R.id.rate_us) {

                    // Tries the store app's market: link first. When no app handles it, the
                    // ActivityNotFoundException branch opens the web store page for the same
                    // package.
                    try {
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" +
                                getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(goToMarket);
                    }

                    return true;
                } else if (id == R.id.share_us) {
                    // Shares the store page address as plain text through the system chooser.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String shareBody = "https://play.google.com/store/apps/details?id=" +
                            getPackageName();
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(intent, "Share Via"));

                    return true;
                } else {
                    // Returning false leaves any other menu item unhandled here.
                    return false;
                }
            }
        });
        // The listener is set before the menu is inflated, and taps on the inflated items go to
        // it.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                // Cancelling here keeps the countdown from reaching onFinish and starting the
                // result screen after the player has left.
                if (!isFristClick) {
                    countDownTimer.cancel();
                }
            }
        });
    }
}
