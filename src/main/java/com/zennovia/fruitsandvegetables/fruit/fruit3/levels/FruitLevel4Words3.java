/*
 * Runs a four-choice picture quiz over a string-array resource of fruit names. Each question shows
 * the picture for one name and mixes it with three other names from the same array. onCreate fills
 * the quiz list, draws the first question and wires the buttons; buttonPushed then scores each
 * tap, moves to the next question or ends the game, and opens the result screen. Progress, lost
 * hearts and the names answered right are written to SharedPreferences after each answer, so a
 * reopened screen can resume. A lamp score shared across the app grows by one for each right
 * answer and by 100 when a rewarded ad is watched.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit3.levels;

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

public class FruitLevel4Words3 extends AppCompatActivity {

    Toolbar toolbar;
    ProgressBar progressBar;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    AdRequest adRequest;

    TextView levelNumber, lampScore;
    CardView cardLampScore;
    ImageView heart1, heart2, heart3;
    ImageView questionImage;
    Button answerButton1, answerButton2, answerButton3, answerButton4;
    CardView levelImageCardView;
    ConstraintLayout answerButtonsConstraintLayout;

    /**
     * Questions not yet shown in this run, one single-element list per name; questions() removes
     * each entry as soon as it is displayed, so no name is asked twice in a run.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    // Names answered right in this game. They are saved with levelSave, so a reopened game

    // leaves them out.

    Set<String> answeredNames = new HashSet<>();
    /**
     * Full list of names, kept whole: wrong answers are drawn from it, and its length sets the
     * number of questions and the progress bar maximum.
     */
    String[] fruitArray;

    Animation animation, animation2;

    /**
     * One-based number of the question on screen; after the last right answer it equals
     * fruitArray.length + 1, which is the end-of-game signal.
     */
    private int questionNumber;
    private int heartLoose;
    /**
     * Exact button text that counts as correct for the current question, set by questions().
     */
    private String rightAnswer;
    /**
     * True during the 750 ms pause after a right answer, so extra taps cannot score the same
     * question twice.
     */
    private boolean waitingNextQuestion;
    /**
     * Per-level save: levelSave, saveHeartLoose, levelSaveAnswered and levelHighScore.
     */
    SharedPreferences settings;
    SharedPreferences lampScoreSettings;
    /**
     * In-memory copy of the app-wide lamp score; every change is written back at once under the
     * key lampScore.
     */
    private int lampScoreInt;

    int thisLevelHighScore;

    /**
     * Copies of the saved levelSave and saveHeartLoose values, read by saveGameSharedPreferences;
     * onResume restores from them when the saved question number is above 1.
     */
    int fruit4wordsSave;
    int saveHeartLoose;

    /**
     * Main-thread handler, so the delayed colour resets and question changes run on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_words);

        //Force light mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Must run before anything else here, because every later step uses the view fields it
        // fills.
        findViewsById();

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        //load ads
        loadAds();

        // The navigation icon set up here calls onBackPressed, which leaves the screen without
        // ending the game, so the save stays.
        setMenuItems();

        // A fresh game state; onResume replaces it with the saved state if one exists.
        questionNumber = 1;
        heartLoose = 0;

        // Preferences must be opened before getQuizArray, which reads levelSave and the answered
        // names from them.
        settings = getSharedPreferences("ThisAppFruits3", 0);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", 0);

        getQuizArray();

        // Needs the quiz list built just above; it draws the first question.
        questions();

        buttons();

        cardViewClicks();

        // With questionNumber still 1 this only loads the saved values into the fields that
        // onResume checks.
        saveGameSharedPreferences();

        lampScoreCheck();

        // Needs fruitArray loaded, since the maximum is its length.
        progressBar();
    }

    /**
     * Played after each right answer; the delayed step in buttonPushed clears both animations when
     * the next question appears.
     */
    private void myAnimations() {

        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);

        levelImageCardView.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);

    }

    /**
     * A player with no stored score starts with 100 lamps.
     */
    @SuppressLint("SetTextI18n")
    private void lampScoreCheck() {
        //Get lamp score that is stored
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        //show lamp score in the box
        lampScore.setText("" + lampScoreInt);
    }

    /**
     * Adds one lamp per right answer and saves it at once, so the score survives leaving mid-game.
     */
    @SuppressLint("SetTextI18n")
    private void lampScoreAdd() {
        lampScoreInt++;
        lampScore.setText(lampScoreInt + "");
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    /**
     * All four buttons share one handler; which one was tapped is read from the view passed in.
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
     * Scores one tap. A right answer advances questionNumber, records the name, saves and then,
     * after 750 ms, shows the next question. A wrong answer costs a heart, flashes red for 500 ms
     * and leaves the same question up. The game ends 750 ms after the third lost heart or after
     * the last right answer.
     */
    @SuppressLint("SetTextI18n")
    public void buttonPushed(final View view) {
        final Button answerBtn = findViewById(view.getId());
        String answerText = answerBtn.getText().toString();
        // Blocks taps once the game has ended or while the next question is pending. The
        // non-short-circuit & evaluates every operand, which gives the same result here as &&.
        boolean ok = (questionNumber < fruitArray.length + 1) & (heartLoose != 3) & !waitingNextQuestion;
        if (ok) {
            // questionNumber is raised and the name added before saving, so the save points at the
            // next question and leaves out the name just answered.
            if (answerText.equals(rightAnswer)) {
                questionNumber += 1;
                answeredNames.add(rightAnswer);
                answerBtn.setBackgroundColor(Color.GREEN);
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();
            } else {
                // No new question is drawn on a wrong answer; the player keeps trying the same
                // picture until the hearts run out.
                answerBtn.setBackgroundColor(Color.RED);
                heartLoose();
                handler.postDelayed(new Runnable() {
                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                    }
                }, 500);
                saveGameSharedPreferences();
            }
            // Checked after scoring. With 30 names, the 30th right answer makes questionNumber 31,
            // this test fails, and the game ends.
            ok = (heartLoose != 3) & (questionNumber != fruitArray.length+1);
            if (ok) {
                if (answerText.equals(rightAnswer)) {
                    // Set before the delay and cleared inside it, so the guard above rejects taps
                    // until the new answers are on the buttons.
                    waitingNextQuestion = true;
                    handler.postDelayed(new Runnable() {
                        @SuppressLint("ResourceAsColor")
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
            } else {
                // Reached after the third lost heart or after the last question. Nothing sets
                // waitingNextQuestion here; the guard's heart and question tests already block
                // further taps.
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
     * endGameSharedPreferences must run first, because it caps questionNumber at the array length
     * before the value is passed on.
     */
    private void goToResultActivity() {
        finish();
        Intent intent = new Intent(FruitLevel4Words3.this, ResultActivity4Words3.class);
        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        // Lets the result screen tell a full run from a lost one by comparing the question number
        // with this length.
        intent.putExtra("levelArrayLength", fruitArray.length);
        startActivity(intent);
        // Shown only if an interstitial has already loaded; otherwise the game goes straight on
        // with no ad.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FruitLevel4Words3.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Counts one lost heart and redraws the hearts; buttonPushed treats three as game over.
     */
    private void heartLoose() {
        heartLoose += 1;
        checkHeartLoose();

    }

    /**
     * Only empties hearts. A count of 0 leaves the images as they are, and no branch refills a
     * heart.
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

    //Add question to quiz array
    private void getQuizArray() {
        //Get fruitArray elements from string.xml
        fruitArray = getResources().getStringArray(R.array.fruit_answers_array_3);
        // Loop to create question
        for (String i : fruitArray) {
            // Each name is wrapped in its own list; questions() later turns the list back into the
            // bare name by stripping the brackets.
            ArrayList<String> a1 = new ArrayList<>();
            a1.add(i);
            quizArray.add(a1);
        }
        // A game in progress goes on without the names that it has answered already.
        if (settings.getInt("levelSave", 0) > 1) {
            // Only a save above question 1 counts as a game in progress. After a game ends,
            // levelSave is reset to 0, so a stale answered set is ignored.
            answeredNames.addAll(settings.getStringSet("levelSaveAnswered", new HashSet<String>()));
            // Walks backwards so each removal does not shift the entries not yet checked.
            for (int i = quizArray.size() - 1; i >= 0; i--) {
                if (answeredNames.contains(quizArray.get(i).get(0))) {
                    quizArray.remove(i);
                }
            }
        }
    }

    /**
     * Draws one remaining question, fills the buttons and removes it from the quiz list. The list
     * must not be empty, since Random.nextInt throws on a bound of zero. Wrong answers come from
     * the whole array, names already answered included.
     */
    private void questions() {
        Random random = new Random();
        //Pick a random question from the remaining quiz array
        int z = random.nextInt(quizArray.size());
        //Get random variable number for answers
        int randomAnswer0 = random.nextInt(fruitArray.length);
        int randomAnswer1 = random.nextInt(fruitArray.length);
        int randomAnswer2 = random.nextInt(fruitArray.length);
        //Make sure none of the wrong answers is the same as the right answer or each other
        while (String.valueOf(fruitArray[randomAnswer0]).equals(String.valueOf(quizArray.get(z)).replace("[", "").replace("]", ""))) {
            randomAnswer0 = random.nextInt(fruitArray.length);
        }
        // Each loop redraws until its name differs from the right answer and from the earlier
        // wrong ones, so the four buttons are always distinct. The loops can only finish if the
        // array holds at least four different names.
        while ((String.valueOf(fruitArray[randomAnswer1]).equals(String.valueOf(quizArray.get(z)).replace("[", "").replace("]", ""))) |
                (String.valueOf(fruitArray[randomAnswer1]).equals(String.valueOf(fruitArray[randomAnswer0])))) {
            randomAnswer1 = random.nextInt(fruitArray.length);
        }
        while ((String.valueOf(fruitArray[randomAnswer2]).equals(String.valueOf(quizArray.get(z)).replace("[", "").replace("]", ""))) |
                (String.valueOf(fruitArray[randomAnswer2]).equals(String.valueOf(fruitArray[randomAnswer0]))) |
                (String.valueOf(fruitArray[randomAnswer2]).equals(String.valueOf(fruitArray[randomAnswer1])))) {
            randomAnswer2 = random.nextInt(fruitArray.length);
        }

        // String.valueOf on a one-element list gives the name inside square brackets, and the two
        // replace calls strip them, so the list holding "X" yields X.
        String questionAnswer = String.valueOf(quizArray.get(z)).replace("[", "").replace("]", "");
        String wrongAnswer0 = String.valueOf(fruitArray[randomAnswer0]);
        String wrongAnswer1 = String.valueOf(fruitArray[randomAnswer1]);
        String wrongAnswer2 = String.valueOf(fruitArray[randomAnswer2]);

        //question and answer
        rightAnswer = questionAnswer;
        // Same resource as fruitArray; the picture is chosen by the name's position in this array.
        String[] strings = getResources().getStringArray(R.array.fruit_answers_array_3);

        // Each position is tied to one drawable, so reordering or adding names in the array
        // resource requires the same change here. A name matching no branch leaves the previous
        // picture showing.
        if (rightAnswer.equals(strings[0])) {
            questionImage.setImageResource(R.drawable.fruit_jabuticaba);
        } else if (rightAnswer.equals(strings[1])) {
            questionImage.setImageResource(R.drawable.fruit_sapodilla);
        } else if (rightAnswer.equals(strings[2])) {
            questionImage.setImageResource(R.drawable.fruit_grewia_asiatica);
        } else if (rightAnswer.equals(strings[3])) {
            questionImage.setImageResource(R.drawable.fruit_blackberry);
        } else if (rightAnswer.equals(strings[4])) {
            questionImage.setImageResource(R.drawable.fruit_orange);
        } else if (rightAnswer.equals(strings[5])) {
            questionImage.setImageResource(R.drawable.fruit_boysenberry);
        } else if (rightAnswer.equals(strings[6])) {
            questionImage.setImageResource(R.drawable.fruit_amla);
        } else if (rightAnswer.equals(strings[7])) {
            questionImage.setImageResource(R.drawable.fruit_white_currant);
        } else if (rightAnswer.equals(strings[8])) {
            questionImage.setImageResource(R.drawable.fruit_pineapple);
        } else if (rightAnswer.equals(strings[9])) {
            questionImage.setImageResource(R.drawable.fruit_star_apple);
        } else if (rightAnswer.equals(strings[10])) {
            questionImage.setImageResource(R.drawable.fruit_feijoa);
        } else if (rightAnswer.equals(strings[11])) {
            questionImage.setImageResource(R.drawable.fruit_ugli_fruit);
        } else if (rightAnswer.equals(strings[12])) {
            questionImage.setImageResource(R.drawable.fruit_guava);
        } else if (rightAnswer.equals(strings[13])) {
            questionImage.setImageResource(R.drawable.fruit_papaya);
        } else if (rightAnswer.equals(strings[14])) {
            questionImage.setImageResource(R.drawable.fruit_melon);
        } else if (rightAnswer.equals(strings[15])) {
            questionImage.setImageResource(R.drawable.fruit_noni);
        } else if (rightAnswer.equals(strings[16])) {
            questionImage.setImageResource(R.drawable.fruit_persimmon);
        } else if (rightAnswer.equals(strings[17])) {
            questionImage.setImageResource(R.drawable.fruit_star_fruit);
        } else if (rightAnswer.equals(strings[18])) {
            questionImage.setImageResource(R.drawable.fruit_citron);
        } else if (rightAnswer.equals(strings[19])) {
            questionImage.setImageResource(R.drawable.fruit_calamansi);
        } else if (rightAnswer.equals(strings[20])) {
            questionImage.setImageResource(R.drawable.fruit_cherimoya);
        } else if (rightAnswer.equals(strings[21])) {
            questionImage.setImageResource(R.drawable.fruit_redcurrant);
        } else if (rightAnswer.equals(strings[22])) {
            questionImage.setImageResource(R.drawable.fruit_acerola);
        } else if (rightAnswer.equals(strings[23])) {
            questionImage.setImageResource(R.drawable.fruit_abiu);
        } else if (rightAnswer.equals(strings[24])) {
            questionImage.setImageResource(R.drawable.fruit_cantaloupe);
        } else if (rightAnswer.equals(strings[25])) {
            questionImage.setImageResource(R.drawable.fruit_canistel);
        } else if (rightAnswer.equals(strings[26])) {
            questionImage.setImageResource(R.drawable.fruit_kiwifruit);
        } else if (rightAnswer.equals(strings[27])) {
            questionImage.setImageResource(R.drawable.fruit_coconut);
        } else if (rightAnswer.equals(strings[28])) {
            questionImage.setImageResource(R.drawable.fruit_satsuma);
        } else if (rightAnswer.equals(strings[29])) {
            questionImage.setImageResource(R.drawable.fruit_apricot);
        }

        // put answers in array and show them with shuffle
        ArrayList<String> strings3 = new ArrayList<>();
        strings3.add(questionAnswer);
        strings3.add(wrongAnswer0);
        strings3.add(wrongAnswer1);
        strings3.add(wrongAnswer2);
        // The right answer is added first and then shuffled, so it can land on any button.
        Collections.shuffle(strings3);
        answerButton1.setText(strings3.get(0));
        answerButton2.setText(strings3.get(1));
        answerButton3.setText(strings3.get(2));
        answerButton4.setText(strings3.get(3));
        // Removed only after the question is displayed; repeated wrong answers to it do not call
        // this method again.
        quizArray.remove(z);
    }

    private void saveGameSharedPreferences() {

        // The saved values are read into the fields after any write. onResume decides on restoring
        // from these fields. At onCreate questionNumber is 1, so this call only reads and never
        // overwrites a save.
        SharedPreferences.Editor editor = settings.edit();
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            // Saves the answered names with the question number, so getQuizArray can drop them
            // when the game is reopened.
            editor.putStringSet("levelSaveAnswered", answeredNames);
            editor.apply();
        }
        fruit4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
    }

    /**
     * Closes a finished game: clears the in-progress save and raises the stored high score if this
     * run beat it.
     */
    private void endGameSharedPreferences() {

        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        // Read before the reset below, so these fields still hold the last in-progress values.
        fruit4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        // Clearing levelSave alone is enough to stop the answered-name set from being used next
        // time.
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);
        // After a full run questionNumber is one past the end. With 30 names, 31 becomes 30, so
        // the high score and the result screen get 30. A run lost on question 12 stays at 12.
        if (questionNumber > fruitArray.length) {
            questionNumber -= 1;
        }
        // Only a higher value is written; an equal or lower score leaves the stored high score as
        // it is.
        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        }
        editor.apply();
    }

    /**
     * Tapping the lamp score opens the offer to earn more lamps through a rewarded ad.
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
     * A method For Build Alert dialog for show lamps shop
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Nothing happens unless a rewarded ad has already loaded; the else branch only
                // shows a toast.
                if (mRewardedAd != null) {
                    mRewardedAd.show(FruitLevel4Words3.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Runs only if the ad reports an earned reward; it adds 100 lamps and
                            // saves them at once.
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText(lampScoreInt + "");
                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                    // A rewarded ad is shown once, so the field is cleared and a new one is
                    // requested straight away.
                    mRewardedAd = null;
                    loadRewardedAd();
                } else {
                    Toast.makeText(FruitLevel4Words3.this.getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet,
                            Toast.LENGTH_SHORT).show();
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

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();

        // Restores the saved position whenever a game is in progress. After each save this is the
        // current state, so returning from the background redraws the same question number and
        // hearts.
        if (fruit4wordsSave > 1) {
            questionNumber = fruit4wordsSave;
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
     * The bar shows the number of the question on screen, out of the total number of names.
     */
    private void progressBar() {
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
        questionImage = findViewById(R.id.questionImage);
        answerButton1 = findViewById(R.id.answerButton1);
        answerButton2 = findViewById(R.id.answerButton2);
        answerButton3 = findViewById(R.id.answerButton3);
        answerButton4 = findViewById(R.id.answerButton4);
        levelImageCardView = findViewById(R.id.levelImage);
        answerButtonsConstraintLayout = findViewById(R.id.answerButtons);
    }

    /**
     * The AdRequest built here is kept in a field and reused by loadRewardedAd, so this must run
     * before any reload of the rewarded ad.
     */
    private void loadAds() {
        // Load an ad into the AdMob banner view.
        adRequest = new AdRequest.Builder().build();
        // Banner ad; its pause, resume and destroy calls follow the activity lifecycle methods
        // above.
        mAdView.loadAd(adRequest);

        //load interstitial ad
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

        //load rewarded ad
        loadRewardedAd();
    }

    /**
     * On success the ad is stored for the lamp dialog; on failure the field stays null and the
     * dialog shows a toast instead.
     */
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
     * Items of options menu
     */
    private void setMenuItems() {
        // set an onMenuItemClickListener for menu
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Share sends a plain-text link to the app's store page, built from the package
                // name; rate opens the store listing.
                switch (item.getItemId()) {
                    case R.id.share_us:
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        String sendMessage = "https://play.google.com/store/apps/details?id="
                                + getPackageName();
                        sendIntent.putExtra(Intent.EXTRA_TEXT, sendMessage);
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));
                        return true;
                    case R.id.rate_us:
                        /*
                         * start PlayStore app for rate the application
                         * if device does not has PlayStore use a web page for rating
                         */
                        try {
                            // Opens the store app. If no app can handle the link, the catch below
                            // opens the same page in a web browser.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            // if there is no Google Play on device, open web browser
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                                    + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        }
                        return true;
                }
                // Any other menu item is not handled here.
                return false;
            }
        });
        // Inflate the menu items on toolbar
        toolbar.inflateMenu(R.menu.menu_main);
        // Set an OnClickListener for the navigation icon on toolbar
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

}
