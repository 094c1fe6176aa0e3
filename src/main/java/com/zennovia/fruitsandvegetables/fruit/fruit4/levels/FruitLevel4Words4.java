/*
 * Runs one multiple-choice quiz level in which each question shows a fruit picture and four name
 * buttons, one with the right name and three different wrong names drawn from the same string
 * array. onCreate binds the views, the ads and the toolbar, builds quizArray from the answer array
 * without the names a saved game has already answered, shows the first question and reads the
 * saved progress that onResume then restores. Each tap goes through buttonPushed. A right answer
 * advances questionNumber, saves progress, adds a lamp and loads the next question after 750 ms,
 * while a wrong answer costs one of three hearts. When every name has been answered or the third
 * heart is lost, endGameSharedPreferences clears the saved game and records the high score, and
 * goToResultActivity passes the outcome to the result screen. Lamps are kept in a separate
 * preferences file and can also be raised by 100 through a rewarded ad.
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
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Quiz screen whose state lives in fields and changes only in click callbacks and in Handler
 * runnables on the main thread.
 */
public class FruitLevel4Words4 extends AppCompatActivity {


    /**
     * settings holds this level's saved game (levelSave, saveHeartLoose, levelSaveAnswered) and
     * levelHighScore. lampScoreSettings holds only lampScore, in a separate preferences file.
     */
    SharedPreferences  settings, lampScoreSettings;

    private AdView mAdView;

    /**
     * Built once in loadAds and reused for the banner, the interstitial and every rewarded-ad
     * reload, so loadAds must run before any loadRewardedAd call.
     */
    AdRequest adRequest;

    /**
     * Set by the load callback and null until a load succeeds or after a load fails.
     * goToResultActivity shows it only when it is non-null.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * The rewarded ad that is ready to show. It is cleared once shown, and a new load is started
     * at the same time.
     */
    private RewardedAd mRewardedAd;

    ProgressBar progressBar;
    TextView levelNumber;
    ImageView heart1, heart2, heart3;
    ImageView questionImage;
    Button answerButton1, answerButton2, answerButton3, answerButton4;
    CardView cardLampScore;

    TextView lampScore;
    /**
     * In-memory copy of the stored lampScore. It starts at 100 when nothing is stored, gains 1 per
     * right answer and gains 100 per earned reward.
     */
    private int lampScoreInt;
    /**
     * Hearts lost so far, from 0 to 3. Reaching 3 ends the game.
     */
    private int heartLoose = 0;
    /**
     * True between a right answer and the 750 ms runnable that shows the next question, so taps
     * made in that gap are ignored.
     */
    private boolean waitingNextQuestion = false;

    /**
     * One-based number of the question on screen, always one more than the count of right answers.
     * It therefore reaches fruitArray.length + 1 once every name has been answered.
     */
    private int questionNumber = 1;

    /**
     * Name expected for the current question. questions() sets it, and buttonPushed compares it
     * with the tapped button's text.
     */
    private String rightAnswer;

    /**
     * Names not yet asked, each wrapped in a one-element list. questions() removes the entry it
     * shows.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    // Names answered right in this game. They are saved with levelSave, so a reopened game

    // leaves them out.

    Set<String> answeredNames = new HashSet<>();
    /**
     * Full answer list from resources. It gives the question count, the pool of wrong names and
     * the bound for the end-of-game checks.
     */
    String[] fruitArray;

    Toolbar toolbar;

    /**
     * Copy of the stored saveHeartLoose, refreshed by both save methods and applied in onResume.
     */
    int saveHeartLoose;

    /**
     * Copy of the stored levelSave. onResume restores a game only when this is above 1.
     */
    int fruit4wordsSave;
    /**
     * Stored levelHighScore, read at game end to decide whether questionNumber beats it.
     */
    int thisLevelHighScore;

    /**
     * Bound to the main looper, so the delayed runnables that recolor buttons and load questions
     * run on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    CardView levelImageCardView;
    ConstraintLayout answerButtonsConstraintLayout;

    /**
     * Both animations are loaded in myAnimations on each right answer and cleared when the next
     * question appears.
     */
    Animation animation;
    Animation animation2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_words);

        // Sets the app-wide default night mode to off, so this screen always draws in light
        // colors.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // The views must be bound before any call below uses them.
        findViewsById();

        // The completion callback is empty, and the ad loads below start without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        loadAds();

        setMenuItems();

        // settings must be assigned before getQuizArray, which reads the saved game from it.
        settings = getSharedPreferences("ThisAppFruits4", Context.MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);

        // getQuizArray has to fill quizArray before questions() takes one entry out of it.
        getQuizArray();

        questions();

        buttons();
        cardViewClicks();
        // questionNumber is still 1 here, so nothing is written. The call only reads the stored
        // levelSave and saveHeartLoose into fields, which onResume applies after onCreate returns.
        saveGameSharedPreferences();
        lampScoreCheck();

        // Shows the first question's position, which onResume may replace with a saved one.
        progressBar();

    }

    /**
     * Slides the picture card and blinks the answer area as feedback for a right answer. The 750
     * ms runnable in buttonPushed clears both animations.
     */
    private void myAnimations() {

        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);

        levelImageCardView.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);

    }

    /**
     * Reads the lamp total, defaulting to 100 when none is stored, and shows it.
     */
    private void lampScoreCheck() {
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
    }

    /**
     * Adds one lamp for a right answer and writes the total back at once, so it is kept after
     * leaving the level.
     */
    private void lampScoreAdd() {
        lampScoreInt++;
        lampScore.setText(lampScoreInt + "");

        SharedPreferences.Editor editor;
        editor = lampScoreSettings.edit();

        editor.putInt("lampScore", lampScoreInt);

        editor.apply();
    }

    /**
     * All four buttons share one handler, and buttonPushed tells them apart only by their text.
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

    /**
     * Handles one answer tap. A right answer advances the counter, records the name, saves and
     * schedules the next question. A wrong answer costs a heart and shows red for 500 ms. Either
     * way, if the game is over afterward, the end runnable fires after 750 ms.
     */
    public void buttonPushed(final View view) {
        // Gets a Button reference to the tapped view, which the delayed runnables use to recolor
        // it.
        final Button answerBtn = findViewById(view.getId());
        String answerText = answerBtn.getText().toString();
        // Taps are ignored while a right answer waits for the next question, and once the game has
        // ended, meaning questionNumber is past the last question or the third heart is gone,
        // while the end runnable is still pending. All sides are plain booleans, so & gives the
        // same result as &&.
        if (
                !waitingNextQuestion
                        &
                        !(questionNumber >= fruitArray.length + 1)
                        &
                        !(heartLoose == 3)
        ) {
            if (answerText.equals(rightAnswer)) {
                questionNumber++;
                // The name is added before the save below, so levelSaveAnswered already includes
                // it.
                answeredNames.add(rightAnswer);
                waitingNextQuestion = true;
                answerBtn.setBackgroundColor(Color.GREEN);
                // questionNumber was raised above, so levelSave stores the number of the next
                // question. For example, the first right answer of a fresh game stores 2.
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();
            } else {
                answerBtn.setBackgroundColor(Color.RED);
                // The heart count and images change before the save below, so saveHeartLoose gets
                // the new count.
                heartLoose();
                // The red is reset after 500 ms while the button stays usable. Another wrong tap
                // within that time schedules one more reset.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                    }
                }, 500);

                // On the first question questionNumber is 1, so this writes nothing and a heart
                // lost there is not stored.
                saveGameSharedPreferences();
            }

            // Checked after the counters changed above: play goes on unless this tap took the
            // third heart or answered the last name. With 90 names, the 90th right answer makes
            // questionNumber 91, which equals fruitArray.length + 1, so the else branch runs.
            if (
                    !(heartLoose == 3)
                            &
                            !(questionNumber == fruitArray.length + 1)
            ) {
                // Only a right answer loads a new question. After a wrong one, the same picture
                // and buttons stay on screen.
                if (answerText.equals(rightAnswer)) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            answerBtn.setBackgroundColor(Color.WHITE);

                            levelNumber.setText(questionNumber + "");

                            // questions() runs before waitingNextQuestion is cleared, so taps stay
                            // blocked until the new labels are set.
                            questions();
                            waitingNextQuestion = false;

                            progressBar();

                            levelImageCardView.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();

                        }
                    }, 750);
                }
            } else {

                // The end bookkeeping runs before the result screen opens, because
                // endGameSharedPreferences may lower questionNumber, and goToResultActivity then
                // passes that value on.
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

    /**
     * Finishes this screen, opens ResultActivity4Words4 with the final question number, the hearts
     * lost and the total question count, then shows the interstitial if one has loaded.
     */
    private void goToResultActivity() {
        finish();

        Intent resultIntent = new Intent(FruitLevel4Words4.this, ResultActivity4Words4.class);

        // After a full game this is fruitArray.length, already lowered by
        // endGameSharedPreferences. After a loss it is the question on which the third heart went.
        resultIntent.putExtra("lastQuestionNumber", questionNumber);
        resultIntent.putExtra("heartLooseNumber", heartLoose);
        resultIntent.putExtra("levelArrayLength", fruitArray.length);
        startActivity(resultIntent);

        if (mInterstitialAd != null) {
            mInterstitialAd.show(FruitLevel4Words4.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Raises the count first so that checkHeartLoose draws the new total.
     */
    private void heartLoose() {
        heartLoose++;
        checkHeartLoose();
    }

    /**
     * Shows the empty-heart image for each lost heart, counting from heart1. A count of 0 changes
     * nothing, so this never refills hearts. onResume also uses it to redraw restored hearts.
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
     * Fills quizArray with every name from the answer array, each in its own one-element list,
     * then removes names already answered when a saved game is in progress.
     */
    private void getQuizArray() {

        fruitArray = getResources().getStringArray(R.array.fruit_answers_array_all);

        String item;
        for (int i = 0; i < fruitArray.length; i++) {
            ArrayList<String> temp = new ArrayList<>();
            item = fruitArray[i];
            temp.add(item);
            quizArray.add(temp);
        }
        // A game in progress goes on without the names that it has answered already.
        if (settings.getInt("levelSave", 0) > 1) {
            answeredNames.addAll(settings.getStringSet("levelSaveAnswered", new HashSet<String>()));
            // Walks backward so that removing index i does not shift the entries still to be
            // checked.
            for (int i = quizArray.size() - 1; i >= 0; i--) {
                if (answeredNames.contains(quizArray.get(i).get(0))) {
                    quizArray.remove(i);
                }
            }
        }
    }

    /**
     * Picks a random remaining name as the right answer and three wrong names from the full array,
     * shows the matching picture, puts the four names on the buttons in shuffled order and removes
     * the asked name from quizArray.
     */
    private void questions() {

        Random random = new Random();
        // quizArray must hold at least one entry here, because Random.nextInt throws
        // IllegalArgumentException for a bound of 0.
        int randomInt = random.nextInt(quizArray.size());
        // Wrong names are drawn from the full fruitArray, so names already asked can still appear
        // as wrong options.
        int randomInt2 = random.nextInt(fruitArray.length);
        int randomInt3 = random.nextInt(fruitArray.length);
        int randomInt4 = random.nextInt(fruitArray.length);

        // String.valueOf on a one-element list gives the name inside square brackets, and
        // stripping the brackets leaves the bare name. Each loop draws again until its name
        // differs from the right answer and from the wrong names chosen before it, which can end
        // only if fruitArray has at least four different names.
        while (String.valueOf(fruitArray[randomInt2]).equals(String.valueOf(quizArray.get(randomInt)).replace("[", "").replace("]", "")))
            randomInt2 = random.nextInt(fruitArray.length);
        // The single | evaluates every comparison but gives the same result as ||.
        while (String.valueOf(fruitArray[randomInt3]).equals(String.valueOf(quizArray.get(randomInt)).replace("[", "").replace("]", ""))
                | String.valueOf(fruitArray[randomInt3]).equals(String.valueOf(fruitArray[randomInt2])))
            randomInt3 = random.nextInt(fruitArray.length);
        while (String.valueOf(fruitArray[randomInt4]).equals(String.valueOf(quizArray.get(randomInt)).replace("[", "").replace("]", ""))
                | String.valueOf(fruitArray[randomInt4]).equals(String.valueOf(fruitArray[randomInt2]))
                | String.valueOf(fruitArray[randomInt4]).equals(String.valueOf(fruitArray[randomInt3])))
            randomInt4 = random.nextInt(fruitArray.length);

        String rightAnswerTemp = String.valueOf(quizArray.get(randomInt)).replace("[", "").replace("]", "");
        String wrongAnswer = String.valueOf(fruitArray[randomInt2]);
        String wrongAnswer2 = String.valueOf(fruitArray[randomInt3]);
        String wrongAnswer3 = String.valueOf(fruitArray[randomInt4]);


        rightAnswer = rightAnswerTemp;

        // The answer array is read again to find the right answer's position, so the drawable
        // order below must follow the order of that resource array.
        String[] fruit_answers_array = getResources().getStringArray(R.array.fruit_answers_array_all);


        // Positions are tried in order, and the first equal entry picks the drawable. A name that
        // matches none of them leaves questionImage unchanged.
        if (rightAnswer.equals(fruit_answers_array[0])) {
            questionImage.setImageResource(R.drawable.fruit_mangosteen);
        } else if (rightAnswer.equals(fruit_answers_array[1])) {
            questionImage.setImageResource(R.drawable.fruit_lime);
        } else if (rightAnswer.equals(fruit_answers_array[2])) {
            questionImage.setImageResource(R.drawable.fruit_tamarillo);
        } else if (rightAnswer.equals(fruit_answers_array[3])) {
            questionImage.setImageResource(R.drawable.fruit_apple);
        } else if (rightAnswer.equals(fruit_answers_array[4])) {
            questionImage.setImageResource(R.drawable.fruit_fig);
        } else if (rightAnswer.equals(fruit_answers_array[5])) {
            questionImage.setImageResource(R.drawable.fruit_loganberry);
        } else if (rightAnswer.equals(fruit_answers_array[6])) {
            questionImage.setImageResource(R.drawable.fruit_blackcurrant);
        } else if (rightAnswer.equals(fruit_answers_array[7])) {
            questionImage.setImageResource(R.drawable.fruit_rambutan);
        } else if (rightAnswer.equals(fruit_answers_array[8])) {
            questionImage.setImageResource(R.drawable.fruit_jackfruit);
        } else if (rightAnswer.equals(fruit_answers_array[9])) {
            questionImage.setImageResource(R.drawable.fruit_pomelo);
        } else if (rightAnswer.equals(fruit_answers_array[10])) {
            questionImage.setImageResource(R.drawable.fruit_pear);
        } else if (rightAnswer.equals(fruit_answers_array[11])) {
            questionImage.setImageResource(R.drawable.fruit_plum);
        } else if (rightAnswer.equals(fruit_answers_array[12])) {
            questionImage.setImageResource(R.drawable.fruit_gooseberry);
        } else if (rightAnswer.equals(fruit_answers_array[13])) {
            questionImage.setImageResource(R.drawable.fruit_goji_berry);
        } else if (rightAnswer.equals(fruit_answers_array[14])) {
            questionImage.setImageResource(R.drawable.fruit_grapefruit);
        } else if (rightAnswer.equals(fruit_answers_array[15])) {
            questionImage.setImageResource(R.drawable.fruit_fingered_citron);
        } else if (rightAnswer.equals(fruit_answers_array[16])) {
            questionImage.setImageResource(R.drawable.fruit_mango);
        } else if (rightAnswer.equals(fruit_answers_array[17])) {
            questionImage.setImageResource(R.drawable.fruit_strawberry);
        } else if (rightAnswer.equals(fruit_answers_array[18])) {
            questionImage.setImageResource(R.drawable.fruit_naranjilla);
        } else if (rightAnswer.equals(fruit_answers_array[19])) {
            questionImage.setImageResource(R.drawable.fruit_longan);
        } else if (rightAnswer.equals(fruit_answers_array[20])) {
            questionImage.setImageResource(R.drawable.fruit_loquat);
        } else if (rightAnswer.equals(fruit_answers_array[21])) {
            questionImage.setImageResource(R.drawable.fruit_lychee);
        } else if (rightAnswer.equals(fruit_answers_array[22])) {
            questionImage.setImageResource(R.drawable.fruit_watermelon);
        } else if (rightAnswer.equals(fruit_answers_array[23])) {
            questionImage.setImageResource(R.drawable.fruit_olive);
        } else if (rightAnswer.equals(fruit_answers_array[24])) {
            questionImage.setImageResource(R.drawable.fruit_jostaberry);
        } else if (rightAnswer.equals(fruit_answers_array[25])) {
            questionImage.setImageResource(R.drawable.fruit_juniper_berry);
        } else if (rightAnswer.equals(fruit_answers_array[26])) {
            questionImage.setImageResource(R.drawable.fruit_banana);
        } else if (rightAnswer.equals(fruit_answers_array[27])) {
            questionImage.setImageResource(R.drawable.fruit_salak);
        } else if (rightAnswer.equals(fruit_answers_array[28])) {
            questionImage.setImageResource(R.drawable.fruit_cranberry);
        } else if (rightAnswer.equals(fruit_answers_array[29])) {
            questionImage.setImageResource(R.drawable.fruit_miracle_fruit);
        } else if (rightAnswer.equals(fruit_answers_array[30])) {
            questionImage.setImageResource(R.drawable.fruit_lulo);
        } else if (rightAnswer.equals(fruit_answers_array[31])) {
            questionImage.setImageResource(R.drawable.fruit_passionfruit);
        } else if (rightAnswer.equals(fruit_answers_array[32])) {
            questionImage.setImageResource(R.drawable.fruit_nectarine);
        } else if (rightAnswer.equals(fruit_answers_array[33])) {
            questionImage.setImageResource(R.drawable.fruit_peach);
        } else if (rightAnswer.equals(fruit_answers_array[34])) {
            questionImage.setImageResource(R.drawable.fruit_ackee);
        } else if (rightAnswer.equals(fruit_answers_array[35])) {
            questionImage.setImageResource(R.drawable.fruit_durian);
        } else if (rightAnswer.equals(fruit_answers_array[36])) {
            questionImage.setImageResource(R.drawable.fruit_tamarind);
        } else if (rightAnswer.equals(fruit_answers_array[37])) {
            questionImage.setImageResource(R.drawable.fruit_dragonfruit);
        } else if (rightAnswer.equals(fruit_answers_array[38])) {
            questionImage.setImageResource(R.drawable.fruit_japanese_plum);
        } else if (rightAnswer.equals(fruit_answers_array[39])) {
            questionImage.setImageResource(R.drawable.fruit_honeyberry);
        } else if (rightAnswer.equals(fruit_answers_array[40])) {
            questionImage.setImageResource(R.drawable.fruit_avocado);
        } else if (rightAnswer.equals(fruit_answers_array[41])) {
            questionImage.setImageResource(R.drawable.fruit_jambolan);
        } else if (rightAnswer.equals(fruit_answers_array[42])) {
            questionImage.setImageResource(R.drawable.fruit_grape);
        } else if (rightAnswer.equals(fruit_answers_array[43])) {
            questionImage.setImageResource(R.drawable.fruit_langsat);
        } else if (rightAnswer.equals(fruit_answers_array[44])) {
            questionImage.setImageResource(R.drawable.fruit_salal_berry);
        } else if (rightAnswer.equals(fruit_answers_array[45])) {
            questionImage.setImageResource(R.drawable.fruit_cherry);
        } else if (rightAnswer.equals(fruit_answers_array[46])) {
            questionImage.setImageResource(R.drawable.fruit_kumquat);
        } else if (rightAnswer.equals(fruit_answers_array[47])) {
            questionImage.setImageResource(R.drawable.fruit_quince);
        } else if (rightAnswer.equals(fruit_answers_array[48])) {
            questionImage.setImageResource(R.drawable.fruit_raspberry);
        } else if (rightAnswer.equals(fruit_answers_array[49])) {
            questionImage.setImageResource(R.drawable.fruit_black_sapote);
        } else if (rightAnswer.equals(fruit_answers_array[50])) {
            questionImage.setImageResource(R.drawable.fruit_surinam_cherry);
        } else if (rightAnswer.equals(fruit_answers_array[51])) {
            questionImage.setImageResource(R.drawable.fruit_lemon);
        } else if (rightAnswer.equals(fruit_answers_array[52])) {
            questionImage.setImageResource(R.drawable.fruit_mulberry);
        } else if (rightAnswer.equals(fruit_answers_array[53])) {
            questionImage.setImageResource(R.drawable.fruit_pomegranate);
        } else if (rightAnswer.equals(fruit_answers_array[54])) {
            questionImage.setImageResource(R.drawable.fruit_breadfruit);
        } else if (rightAnswer.equals(fruit_answers_array[55])) {
            questionImage.setImageResource(R.drawable.fruit_cloudberry);
        } else if (rightAnswer.equals(fruit_answers_array[56])) {
            questionImage.setImageResource(R.drawable.fruit_kiwano);
        } else if (rightAnswer.equals(fruit_answers_array[57])) {
            questionImage.setImageResource(R.drawable.fruit_bergamot);
        } else if (rightAnswer.equals(fruit_answers_array[58])) {
            questionImage.setImageResource(R.drawable.fruit_yuzu);
        } else if (rightAnswer.equals(fruit_answers_array[59])) {
            questionImage.setImageResource(R.drawable.fruit_blueberry);
        } else if (rightAnswer.equals(fruit_answers_array[60])) {
            questionImage.setImageResource(R.drawable.fruit_jabuticaba);
        } else if (rightAnswer.equals(fruit_answers_array[61])) {
            questionImage.setImageResource(R.drawable.fruit_sapodilla);
        } else if (rightAnswer.equals(fruit_answers_array[62])) {
            questionImage.setImageResource(R.drawable.fruit_grewia_asiatica);
        } else if (rightAnswer.equals(fruit_answers_array[63])) {
            questionImage.setImageResource(R.drawable.fruit_blackberry);
        } else if (rightAnswer.equals(fruit_answers_array[64])) {
            questionImage.setImageResource(R.drawable.fruit_orange);
        } else if (rightAnswer.equals(fruit_answers_array[65])) {
            questionImage.setImageResource(R.drawable.fruit_boysenberry);
        } else if (rightAnswer.equals(fruit_answers_array[66])) {
            questionImage.setImageResource(R.drawable.fruit_amla);
        } else if (rightAnswer.equals(fruit_answers_array[67])) {
            questionImage.setImageResource(R.drawable.fruit_white_currant);
        } else if (rightAnswer.equals(fruit_answers_array[68])) {
            questionImage.setImageResource(R.drawable.fruit_pineapple);
        } else if (rightAnswer.equals(fruit_answers_array[69])) {
            questionImage.setImageResource(R.drawable.fruit_star_apple);
        } else if (rightAnswer.equals(fruit_answers_array[70])) {
            questionImage.setImageResource(R.drawable.fruit_feijoa);
        } else if (rightAnswer.equals(fruit_answers_array[71])) {
            questionImage.setImageResource(R.drawable.fruit_ugli_fruit);
        } else if (rightAnswer.equals(fruit_answers_array[72])) {
            questionImage.setImageResource(R.drawable.fruit_guava);
        } else if (rightAnswer.equals(fruit_answers_array[73])) {
            questionImage.setImageResource(R.drawable.fruit_papaya);
        } else if (rightAnswer.equals(fruit_answers_array[74])) {
            questionImage.setImageResource(R.drawable.fruit_melon);
        } else if (rightAnswer.equals(fruit_answers_array[75])) {
            questionImage.setImageResource(R.drawable.fruit_noni);
        } else if (rightAnswer.equals(fruit_answers_array[76])) {
            questionImage.setImageResource(R.drawable.fruit_persimmon);
        } else if (rightAnswer.equals(fruit_answers_array[77])) {
            questionImage.setImageResource(R.drawable.fruit_star_fruit);
        } else if (rightAnswer.equals(fruit_answers_array[78])) {
            questionImage.setImageResource(R.drawable.fruit_citron);
        } else if (rightAnswer.equals(fruit_answers_array[79])) {
            questionImage.setImageResource(R.drawable.fruit_calamansi);
        } else if (rightAnswer.equals(fruit_answers_array[80])) {
            questionImage.setImageResource(R.drawable.fruit_cherimoya);
        } else if (rightAnswer.equals(fruit_answers_array[81])) {
            questionImage.setImageResource(R.drawable.fruit_redcurrant);
        } else if (rightAnswer.equals(fruit_answers_array[82])) {
            questionImage.setImageResource(R.drawable.fruit_acerola);
        } else if (rightAnswer.equals(fruit_answers_array[83])) {
            questionImage.setImageResource(R.drawable.fruit_abiu);
        } else if (rightAnswer.equals(fruit_answers_array[84])) {
            questionImage.setImageResource(R.drawable.fruit_cantaloupe);
        } else if (rightAnswer.equals(fruit_answers_array[85])) {
            questionImage.setImageResource(R.drawable.fruit_canistel);
        } else if (rightAnswer.equals(fruit_answers_array[86])) {
            questionImage.setImageResource(R.drawable.fruit_kiwifruit);
        } else if (rightAnswer.equals(fruit_answers_array[87])) {
            questionImage.setImageResource(R.drawable.fruit_coconut);
        } else if (rightAnswer.equals(fruit_answers_array[88])) {
            questionImage.setImageResource(R.drawable.fruit_satsuma);
        } else if (rightAnswer.equals(fruit_answers_array[89])) {
            questionImage.setImageResource(R.drawable.fruit_apricot);
        }

        List<String> strings = new ArrayList<>();
        strings.add(rightAnswerTemp);
        strings.add(wrongAnswer);
        strings.add(wrongAnswer2);
        strings.add(wrongAnswer3);

        // Shuffling puts the right answer on a random button. buttonPushed finds it again by text,
        // not by position.
        Collections.shuffle(strings);

        answerButton1.setText(strings.get(0));
        answerButton2.setText(strings.get(1));
        answerButton3.setText(strings.get(2));
        answerButton4.setText(strings.get(3));

        // Removes the asked name by the index drawn above so that it is not asked again. A wrong
        // answer keeps this question on screen without calling questions() again.
        quizArray.remove(randomInt);

    }

    /**
     * Stores progress only once a right answer has moved questionNumber past 1, then reads the
     * stored values back into fruit4wordsSave and saveHeartLoose.
     */
    private void saveGameSharedPreferences() {

        SharedPreferences.Editor editor = settings.edit();

        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            // Saved together with levelSave so that getQuizArray can rebuild the remaining names
            // in a reopened game.
            editor.putStringSet("levelSaveAnswered", answeredNames);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the reads below already see these values.
            editor.apply();
        }
        // These fields get the values stored by this call, written above. onResume reads them to
        // restore a game, which is why onCreate calls this method before the first onResume.
        fruit4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

    }

    /**
     * Closes the game record: it clears the saved position and hearts, and raises levelHighScore
     * when this game got further.
     */
    private void endGameSharedPreferences() {

        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);

        fruit4wordsSave = settings.getInt("levelSave", 0);

        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        // levelSaveAnswered stays stored, but getQuizArray reads it only when levelSave is above
        // 1, so zero here makes the next game start with every name.
        editor.putInt("levelSave", 0);

        editor.putInt("saveHeartLoose", 0);

        // After the last right answer, questionNumber is one past the count. For example, 91 with
        // 90 names becomes 90, so the high score and the result screen both report 90.
        if (questionNumber > fruitArray.length)
            questionNumber--;
        // The high score is a question number. Losing the third heart on question 5 stores 5 if
        // the old value is lower.
        if (thisLevelHighScore < questionNumber)
            editor.putInt("levelHighScore", questionNumber);
        editor.apply();

    }

    private void cardViewClicks() {

        // Tapping the lamp counter opens the offer to earn lamps by watching a rewarded ad.
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showCustomDialogLamps();

            }
        });

    }

    /**
     * Asks whether to watch a rewarded ad. Yes shows the ad when one has loaded and adds 100 lamps
     * only when the reward callback fires.
     */
    private void showCustomDialogLamps() {

        AlertDialog.Builder builder = new AlertDialog.Builder(FruitLevel4Words4.this);
        //set title for alert dialog
        builder.setTitle(R.string.knowledge_lamps);
        //set message for alert dialog
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);

        //performing positive action
        builder.setPositiveButton((getString(R.string.yes)), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {

                // With no ad loaded, a toast is shown instead and the lamp total stays the same.
                if (mRewardedAd != null) {
                    mRewardedAd.show(FruitLevel4Words4.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // The reward is a fixed 100 whatever amount the RewardItem holds, and
                            // it is written straight to the lamp preferences.
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText(lampScoreInt + "");

                            SharedPreferences.Editor editor;
                            editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                    // The shown ad object is dropped so it cannot be shown again, and a new load
                    // starts at once for the next offer.
                    mRewardedAd = null;
                    loadRewardedAd();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                }

                // Closes the dialog whether or not an ad was shown.
                dialogInterface.cancel();
            }
        });

        // performing cancel action
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {

                dialogInterface.cancel();
            }
        });

        // create dialog box
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the banner along with the activity, matching the pause and destroy calls below.
        mAdView.resume();

        // A stored level of 0 or 1 means no game is in progress. When restoring, quizArray is
        // the list built in onCreate without the names answered already; the counter, the hearts
        // and the label come back here.
        if (fruit4wordsSave > 1) {
            // For example, a stored levelSave of 6 with saveHeartLoose 1 sets the label to 6 and
            // empties heart1.
            questionNumber = fruit4wordsSave;
            heartLoose = saveHeartLoose;
            checkHeartLoose();
            levelNumber.setText(questionNumber + "");
        }
        // Redrawn so the bar matches a restored questionNumber.
        progressBar();
    }

    @Override
    protected void onPause() {
        // The banner is paused before the activity pauses, and destroyed before the activity is
        // destroyed.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    private void progressBar() {

        // Shows questionNumber out of fruitArray.length, so the bar is full on the last question.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(fruitArray.length);

    }

    /**
     * Binds every view this activity touches. Later methods use these fields without null checks.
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

    /**
     * Loads the banner, one interstitial for the move to the result screen and the first rewarded
     * ad, all with the same AdRequest.
     */
    private void loadAds() {

        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial is loaded once. It is shown only in goToResultActivity, which also
        // finishes this activity.
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest, new InterstitialAdLoadCallback() {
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
     * Sets mRewardedAd when a load succeeds. A failed load leaves it null, so the dialog shows a
     * toast instead.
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
     * Connects the toolbar menu to the rate and share actions, and the navigation icon to back
     * navigation.
     */
    private void setMenuItems() {

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                switch (id) {

                    case R.id.rate_us:

                        // Opens the app's page through a market: URI. When no app can handle that
                        // URI, ActivityNotFoundException leads to the store's web page instead.
                        try {
                            Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(marketIntent);
                        } catch (ActivityNotFoundException e) {
                            Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(marketIntent);
                        }
                        // Returning true marks the item as handled. Any other id falls through to
                        // return false.
                        return true;

                    case R.id.share_us:
                        final String appPackageName = getPackageName();
                        // Shares the store page link as plain text through the system chooser.
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appPackageName);
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));
                        return true;

                    default:
                        break;
                }

                return false;
            }
        });
        // Adds the menu items whose ids the listener above checks.
        toolbar.inflateMenu(R.menu.menu_main);

        //to set menu navigation
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation icon behaves like the system back button.
                onBackPressed();
            }
        });

    }


}
