/*
 * Runs a timed picture quiz in which each round shows one image and four answer buttons: one right
 * answer and three wrong ones, drawn from the same string array and distinct from each other and
 * from the right answer by text. The first answer tap starts a 60-second countdown. A correct tap
 * adds a lamp point, saves progress and loads the next question after a 750 ms pause, while a
 * wrong tap empties one of three hearts. The game ends when time runs out, the third heart is lost
 * or every answer has been asked; then the high score is updated, saved progress is cleared and a
 * result screen gets the question reached, the hearts lost and the question count. Two preference
 * files hold shared state: one keeps this level's progress and high score, the other a lamp
 * balance that a rewarded ad can raise by 100.
 */
package com.zennovia.fruitsandvegetables.vegetable.vegetable3.levels;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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
 * All game state lives in fields and changes only through button clicks, the countdown timer and
 * delayed posts on the main thread, so every callback that touches it runs on the UI thread.
 */
public class VegetableLevel4WordsOneMinute3 extends AppCompatActivity {

    Toolbar toolbar;
    ProgressBar progressBar;

    /**
     * The banner ad's lifecycle is forwarded in onResume, onPause and onDestroy.
     */
    private AdView mAdView;
    /**
     * Null until the load in loadAds succeeds, and set back to null if it fails;
     * goToResultActivity shows it only when it is set.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Built once in loadAds and reused by every rewarded load, so loadRewardedAd must not run
     * before loadAds has run.
     */
    AdRequest adRequest;
    /**
     * Holds at most one loaded rewarded ad. It is set to null right after being shown, and a new
     * load starts at once.
     */
    private RewardedAd mRewardedAd;

    TextView levelNumber;
    TextView lampScore;
    CardView cardLampScore;

    ImageView heart1;
    ImageView heart2;
    ImageView heart3;

    ImageView questionImage;

    Button answerButton1;
    Button answerButton2;
    Button answerButton3;
    Button answerButton4;

    /**
     * These two fields only receive values read back from preferences; the values that get written
     * come from questionNumber and heartLoose.
     */
    int vegetable4wordsSave;
    int saveHeartLoose;
    SharedPreferences settings;

    CardView levelImageCardView;
    ConstraintLayout answerButtonsConstraintLayout;
    Animation animation;
    Animation animation2;

    /**
     * In-memory copy of the shared lamp balance; every change to it is written straight back under
     * the lampScore key.
     */
    private int lampScoreInt;
    SharedPreferences lampScoreSettings;

    String[] vegetableArray;
    /**
     * Holds one single-element list per answer not yet asked. questions() removes the entry it
     * uses, so the list shrinks by one per question and no answer is asked twice.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * 1-based number of the question on screen. It goes up only on a correct answer and reaches
     * the array length plus one after the last question, which marks the end of the game.
     */
    private int questionNumber = 1;
    /**
     * Hearts lost so far, from 0 to 3; reaching 3 ends the game.
     */
    private int heartLoose = 0;
    /**
     * Text of the current correct answer, compared with the tapped button's text.
     */
    private String rightAnswer;

    TextView secondsText;
    CountDownTimer countDownTimer;
    int thisLevelHighScore;
    long secondsLong;

    boolean isFristClick = true;//The timer starts on the first click
    /**
     * True from a correct tap until the next question appears 750 ms later, so taps in that window
     * cannot score twice or cost a heart on the old question. It stays true when the game ends on
     * a correct tap.
     */
    boolean waitingNextQuestion = false;

    /**
     * Bound to the main looper, so the delayed runnables that reset colours, load questions and
     * end the game touch views on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The order of the calls below matters. Views must be found before the ads, the menu and the
     * questions use them. Both preference files must be open before the save and lamp reads.
     * getQuizArray must fill quizArray before questions() draws from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_words_1minute);
        // Forces the light theme app-wide, whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        findViewsById();
        // Starts the mobile ads SDK. The completion callback is empty, so the ad loads below do
        // not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        loadAds();
        setMenuItems();

        settings = getSharedPreferences("ThisAppVegetables3.4", MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);

        getQuizArray();
        questions();
        buttons();
        cardViewClicks();
        // With questionNumber still at 1, this call writes nothing and only reads the saved values
        // into fields.
        saveGameSharedPreferences();
        lampScoreCheck();
        // Shows question 1 out of the array length before any answer is given.
        progressBar();

    }

    /**
     * Called only from the first answer tap, so the minute counts from the player's first move
     * rather than from when the screen opened.
     */
    private void countDownTimer() {
        countDownTimer = new CountDownTimer(60000L, 1000) {
            //onTick runs every second; millisUntilFinished is the remaining time in milliseconds
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so with 59400 ms left the label reads 59.
                secondsText.setText(millisUntilFinished / 1000 + "");
                secondsLong = millisUntilFinished;
            }

            public void onFinish() {
                //When the time runs out, the game ends and the result activity is opened
                secondsText.setText("0");
                // Saving before leaving makes the stored high score reflect the question reached
                // when time ran out.
                endGameSharedPreferences();
                goToResultActivity();
                countDownTimer.cancel();
            }
        }.start();
    }

    /**
     * Plays a slide on the image card and a blink on the answer buttons after a correct answer;
     * the 750 ms runnable in buttonPushed clears both before the next question appears.
     */
    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelImageCardView.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);

    }

    /**
     * Reads the shared lamp balance; a player with no saved value starts at 100.
     */
    private void lampScoreCheck() {
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
    }

    /**
     * Adds one lamp per correct answer and saves it right away; apply writes to disk in the
     * background.
     */
    private void lampScoreAdd() {
        lampScoreInt++;
        lampScore.setText(lampScoreInt + "");
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    /**
     * All four buttons share one handler, and the tapped view tells it which answer was chosen.
     */
    private void buttons() {
        answerButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });

        answerButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);

            }
        });


        answerButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);

            }
        });


        answerButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);

            }
        });
    }

    /**
     * Handles one answer tap. A correct tap scores, saves and schedules the next question 750 ms
     * later, and a wrong tap flashes red for 500 ms and costs a heart. If either leaves three
     * hearts lost or no question left, the timer is cancelled and the end of the game runs 750 ms
     * later. Example with 66 answers: a correct tap on question 66 makes questionNumber 67, so the
     * second check fails and the game ends.
     */
    public void buttonPushed(View v) {

        // Looks the clicked view up again by its id to get it as a Button, whose text is then
        // read.
        Button answerBtn = findViewById(v.getId());
        String buttonText = answerBtn.getText().toString();
        if (waitingNextQuestion) {
            return;
        }
        // Once this flag is false, countDownTimer has been assigned, which the cancel calls
        // further down and in the navigation listener rely on.
        if (isFristClick) {//Timer Will Be Start From Here
            countDownTimer();
            isFristClick = false;
        }

        // This guard stops all scoring once three hearts are lost or the last question is passed,
        // so extra taps between the end and the result screen change nothing.
        if (questionNumber < vegetableArray.length + 1
                &
                heartLoose != 3) {//Check If This Is The Last Question Or No & Check If The Player Lost All Hearts
            if (buttonText.equals(rightAnswer)) {
                // Set first, so a second tap during the 750 ms delay is ignored.
                waitingNextQuestion = true;
                questionNumber = questionNumber + 1;
                answerBtn.setBackgroundColor(Color.GREEN);
                // The question number is now at least 2, so this save is written.
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();
            } else {
                // Wrong taps do not set waitingNextQuestion, so each quick wrong tap costs another
                // heart until the third one turns the guard above false.
                answerBtn.setBackgroundColor(Color.RED);
                heartLoose();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                    }
                }, 500);

                // Stores the new heart count only if an earlier question was answered, because
                // saving is skipped while questionNumber is 1.
                saveGameSharedPreferences();
            }
            // Checked again after the counters changed: the game goes on only if the third heart
            // was not just lost and the last answer was not just given.
            if ((heartLoose != 3 & questionNumber != vegetableArray.length + 1)) {
                // After a wrong answer that leaves hearts, the same question stays on screen; only
                // a correct answer loads the next one.
                if (buttonText.equals(rightAnswer)) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            answerBtn.setBackgroundColor(Color.WHITE);
                            // levelNumber shows the new question number before questions()
                            // replaces the image and the button texts.
                            levelNumber.setText(questionNumber + "");
                            questions();
                            // Cleared only once the new question is in place, so the next tap is
                            // judged against the new rightAnswer.
                            waitingNextQuestion = false;
                            progressBar();
                            levelImageCardView.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }
            } else {
                // Runs on the third lost heart or after the last question. The timer is not null
                // here, because this click or an earlier one started it.
                // Cancelling here keeps onFinish from saving and opening the result screen
                // again later.
                countDownTimer.cancel();
                // The 750 ms delay lets the green or red colour show before the screen closes.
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

    private void goToResultActivity() {//This Function To Open The Result Activity
        // finish() does not stop this method, so the result activity is still started and the
        // interstitial still shown below it.
        finish();
        //After finishing the game this sends the user to the result (Scores) Activity
        Intent intent1 = new Intent(VegetableLevel4WordsOneMinute3.this, Result4WordsOneMinute3.class);
        //Send the last question number, the number of lost hearts and the number of questions to the result activity
        intent1.putExtra("lastQuestionNumber",
                questionNumber);
        // endGameSharedPreferences has already lowered questionNumber to at most the array length.
        // For example, losing the third heart on question 5 sends 5 and 3.
        intent1.putExtra("heartLooseNumber", heartLoose);
        intent1.putExtra("levelArrayLength", vegetableArray.length);
        startActivity(intent1);
        // Shows the interstitial only if its load has finished; otherwise only a log line is
        // written.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(VegetableLevel4WordsOneMinute3.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Counts one lost heart and redraws the heart images to match the new count.
     */
    private void heartLoose() {
        heartLoose += 1;
        checkHeartLoose();

    }

    /**
     * Each branch empties every heart up to the count, so the images come out right even if a
     * count were skipped; any other count changes nothing.
     */
    private void checkHeartLoose() {
        //Empty one heart image for each lost heart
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
     * vegetableArray stays whole and is reused for the wrong answers, the end checks and the
     * progress bar maximum, while quizArray holds only the answers still to be asked.
     */
    private void getQuizArray() {//Array => All Vegetable Answers
        vegetableArray = getResources().getStringArray(R.array.vegetable_answers_array_all);
        for (String s : vegetableArray) {//saves All Array Questions / vegetableArray // to our Second Array (Quiz Array)
            ArrayList<String> temp = new ArrayList<>();//Each entry of the Quiz Array holds one answer of the vegetable Array
            temp.add(s);
            quizArray.add(temp);
        }
    }

    /**
     * Builds one question. A random remaining answer becomes the right one, three wrong answers
     * come from the whole array, the matching image is set and the four texts are shuffled onto
     * the buttons. Because wrong answers are drawn from the full array, answers already asked can
     * show up again as wrong choices.
     */
    private void questions() {

        Random rand = new Random();
        // Draws only from answers not yet asked. quizArray must not be empty here, and
        // buttonPushed ensures this by stopping after the last question.
        int nextSearch = rand.nextInt(quizArray.size());
        //nextSearch => the Random Right Answer among the remaining quiz entries

        int nextFake1 = rand.nextInt(vegetableArray.length);//Fake1 => the Random Fake Answer 1 from vegetableArray
        // These retry loops compare by text and need at least four distinct strings in the array;
        // with fewer, no valid wrong answer exists and the loops never end.
        while (String.valueOf(vegetableArray[nextFake1]).equals(String.valueOf(quizArray.get(nextSearch)).replace("[", "").replace("]", ""))) {
            //"String.valueOf(vegetableArray[nextFake1])" means GET the "vegetableArray[nextFake1]" and convert to String type
            //"String.valueOf(quizArray.get(nextSearch)).replace("[","").replace("]","")" means GET the "quizArray.get(nextSearch)"
            //convert it to String type and then remove the ("[]") from its answer
            nextFake1 = rand.nextInt(vegetableArray.length);
        }

        int nextFake2 = rand.nextInt(vegetableArray.length);//Fake2 => the Random Fake Answer 2 from vegetableArray
        while (String.valueOf(vegetableArray[nextFake2]).equals(String.valueOf(quizArray.get(nextSearch)).replace("[", "").replace("]", ""))
                | String.valueOf(vegetableArray[nextFake2]).equals(String.valueOf(vegetableArray[nextFake1]))) {
            //Pick again while Fake2 equals the right answer or Fake1

            nextFake2 = rand.nextInt(vegetableArray.length);
        }

        int nextFake3 = rand.nextInt(vegetableArray.length);//Fake3 => the Random Fake Answer 3 from vegetableArray
        while (String.valueOf(vegetableArray[nextFake3]).equals(String.valueOf(quizArray.get(nextSearch)).replace("[", "").replace("]", ""))
                | String.valueOf(vegetableArray[nextFake3]).equals(String.valueOf(vegetableArray[nextFake1]))
                | String.valueOf(vegetableArray[nextFake3]).equals(String.valueOf(vegetableArray[nextFake2]))) {
            //Pick again while Fake3 equals the right answer, Fake1 or Fake2

            nextFake3 = rand.nextInt(vegetableArray.length);
        }

        // String.valueOf on a one-element list wraps the element in square brackets, so "[x]"
        // becomes x after the two replaces. Any bracket inside an answer's own text would be
        // removed as well.
        String rightAnswerEn = String.valueOf(quizArray.get(nextSearch)).replace("[", "").replace("]", "");
        //Convert the chosen quiz entry to String and remove the "[" from its beginning and the "]" from its end
        String fakerAnswers1 = String.valueOf(vegetableArray[nextFake1]);
        String fakerAnswers2 = String.valueOf(vegetableArray[nextFake2]);
        String fakerAnswers3 = String.valueOf(vegetableArray[nextFake3]);

        // buttonPushed compares the tapped button's text against this value.
        rightAnswer = rightAnswerEn;

        // Images are tied to array positions 0 to 65, so reordering the array resource changes
        // which picture goes with which answer. The first matching index wins, and a right answer
        // found only beyond index 65 leaves the previous image in place.
        String[] critterArray = getResources().getStringArray(R.array.vegetable_answers_array_all);//"The Array of The Vegetable Answers"
        if (rightAnswer.equals(critterArray[0])) {
            questionImage.setImageResource(R.drawable.vegetable_wax_gourd);//Put The Vegetable Image to ImageView Image hole
        } else if (rightAnswer.equals(critterArray[1])) {
            questionImage.setImageResource(R.drawable.vegetable_brussels_sprout);
        } else if (rightAnswer.equals(critterArray[2])) {
            questionImage.setImageResource(R.drawable.vegetable_topinambur);
        } else if (rightAnswer.equals(critterArray[3])) {
            questionImage.setImageResource(R.drawable.vegetable_shallot);
        } else if (rightAnswer.equals(critterArray[4])) {
            questionImage.setImageResource(R.drawable.vegetable_butternut_squash);
        } else if (rightAnswer.equals(critterArray[5])) {
            questionImage.setImageResource(R.drawable.vegetable_banana_squash);
        } else if (rightAnswer.equals(critterArray[6])) {
            questionImage.setImageResource(R.drawable.vegetable_kale);
        } else if (rightAnswer.equals(critterArray[7])) {
            questionImage.setImageResource(R.drawable.vegetable_radish);
        } else if (rightAnswer.equals(critterArray[8])) {
            questionImage.setImageResource(R.drawable.vegetable_endive);
        } else if (rightAnswer.equals(critterArray[9])) {
            questionImage.setImageResource(R.drawable.vegetable_loofah);
        } else if (rightAnswer.equals(critterArray[10])) {
            questionImage.setImageResource(R.drawable.vegetable_tomatillo);
        } else if (rightAnswer.equals(critterArray[11])) {
            questionImage.setImageResource(R.drawable.vegetable_yam);
        } else if (rightAnswer.equals(critterArray[12])) {
            questionImage.setImageResource(R.drawable.vegetable_leek);
        } else if (rightAnswer.equals(critterArray[13])) {
            questionImage.setImageResource(R.drawable.vegetable_chayote);
        } else if (rightAnswer.equals(critterArray[14])) {
            questionImage.setImageResource(R.drawable.vegetable_turnip);
        } else if (rightAnswer.equals(critterArray[15])) {
            questionImage.setImageResource(R.drawable.vegetable_taro);
        } else if (rightAnswer.equals(critterArray[16])) {
            questionImage.setImageResource(R.drawable.vegetable_ginger);
        } else if (rightAnswer.equals(critterArray[17])) {
            questionImage.setImageResource(R.drawable.vegetable_onion);
        } else if (rightAnswer.equals(critterArray[18])) {
            questionImage.setImageResource(R.drawable.vegetable_potato);
        } else if (rightAnswer.equals(critterArray[19])) {
            questionImage.setImageResource(R.drawable.vegetable_savoy_cabbage);
        } else if (rightAnswer.equals(critterArray[20])) {
            questionImage.setImageResource(R.drawable.vegetable_garlic);
        } else if (rightAnswer.equals(critterArray[21])) {
            questionImage.setImageResource(R.drawable.vegetable_artichoke);
        } else if (rightAnswer.equals(critterArray[22])) {
            questionImage.setImageResource(R.drawable.vegetable_jalapeno);
        } else if (rightAnswer.equals(critterArray[23])) {
            questionImage.setImageResource(R.drawable.vegetable_carrot);
        } else if (rightAnswer.equals(critterArray[24])) {
            questionImage.setImageResource(R.drawable.vegetable_spaghetti_squash);
        } else if (rightAnswer.equals(critterArray[25])) {
            questionImage.setImageResource(R.drawable.vegetable_jicama);
        } else if (rightAnswer.equals(critterArray[26])) {
            questionImage.setImageResource(R.drawable.vegetable_pumpkin);
        } else if (rightAnswer.equals(critterArray[27])) {
            questionImage.setImageResource(R.drawable.vegetable_beetroot);
        } else if (rightAnswer.equals(critterArray[28])) {
            questionImage.setImageResource(R.drawable.vegetable_daikon);
        } else if (rightAnswer.equals(critterArray[29])) {
            questionImage.setImageResource(R.drawable.vegetable_cassava);
        } else if (rightAnswer.equals(critterArray[30])) {
            questionImage.setImageResource(R.drawable.vegetable_parsnip);
        } else if (rightAnswer.equals(critterArray[31])) {
            questionImage.setImageResource(R.drawable.vegetable_bok_choy);
        } else if (rightAnswer.equals(critterArray[32])) {
            questionImage.setImageResource(R.drawable.vegetable_purple_yam);
        } else if (rightAnswer.equals(critterArray[33])) {
            questionImage.setImageResource(R.drawable.vegetable_eggplant);
        } else if (rightAnswer.equals(critterArray[34])) {
            questionImage.setImageResource(R.drawable.vegetable_chili_pepper);
        } else if (rightAnswer.equals(critterArray[35])) {
            questionImage.setImageResource(R.drawable.vegetable_jerusalem_artichoke);
        } else if (rightAnswer.equals(critterArray[36])) {
            questionImage.setImageResource(R.drawable.vegetable_calabash);
        } else if (rightAnswer.equals(critterArray[37])) {
            questionImage.setImageResource(R.drawable.vegetable_broccoli);
        } else if (rightAnswer.equals(critterArray[38])) {
            questionImage.setImageResource(R.drawable.vegetable_lettuce);
        } else if (rightAnswer.equals(critterArray[39])) {
            questionImage.setImageResource(R.drawable.vegetable_sugar_beet);
        } else if (rightAnswer.equals(critterArray[40])) {
            questionImage.setImageResource(R.drawable.vegetable_zucchini);
        } else if (rightAnswer.equals(critterArray[41])) {
            questionImage.setImageResource(R.drawable.vegetable_capers);
        } else if (rightAnswer.equals(critterArray[42])) {
            questionImage.setImageResource(R.drawable.vegetable_okra);
        } else if (rightAnswer.equals(critterArray[43])) {
            questionImage.setImageResource(R.drawable.vegetable_kohlrabi);
        } else if (rightAnswer.equals(critterArray[44])) {
            questionImage.setImageResource(R.drawable.vegetable_napa_cabbage);
        } else if (rightAnswer.equals(critterArray[45])) {
            questionImage.setImageResource(R.drawable.vegetable_bamboo_shoot);
        } else if (rightAnswer.equals(critterArray[46])) {
            questionImage.setImageResource(R.drawable.vegetable_cauliflower);
        } else if (rightAnswer.equals(critterArray[47])) {
            questionImage.setImageResource(R.drawable.vegetable_sweetcorn);
        } else if (rightAnswer.equals(critterArray[48])) {
            questionImage.setImageResource(R.drawable.vegetable_bitter_melon);
        } else if (rightAnswer.equals(critterArray[49])) {
            questionImage.setImageResource(R.drawable.vegetable_wasabi);
        } else if (rightAnswer.equals(critterArray[50])) {
            questionImage.setImageResource(R.drawable.vegetable_peas);
        } else if (rightAnswer.equals(critterArray[51])) {
            questionImage.setImageResource(R.drawable.vegetable_cucumber);
        } else if (rightAnswer.equals(critterArray[52])) {
            questionImage.setImageResource(R.drawable.vegetable_sugarcane);
        } else if (rightAnswer.equals(critterArray[53])) {
            questionImage.setImageResource(R.drawable.vegetable_hubbard_squash);
        } else if (rightAnswer.equals(critterArray[54])) {
            questionImage.setImageResource(R.drawable.vegetable_asparagus);
        } else if (rightAnswer.equals(critterArray[55])) {
            questionImage.setImageResource(R.drawable.vegetable_green_beans);
        } else if (rightAnswer.equals(critterArray[56])) {
            questionImage.setImageResource(R.drawable.vegetable_sweet_potato);
        } else if (rightAnswer.equals(critterArray[57])) {
            questionImage.setImageResource(R.drawable.vegetable_habanero);
        } else if (rightAnswer.equals(critterArray[58])) {
            questionImage.setImageResource(R.drawable.vegetable_bell_pepper);
        } else if (rightAnswer.equals(critterArray[59])) {
            questionImage.setImageResource(R.drawable.vegetable_fiddleheads);
        } else if (rightAnswer.equals(critterArray[60])) {
            questionImage.setImageResource(R.drawable.vegetable_fennel);
        } else if (rightAnswer.equals(critterArray[61])) {
            questionImage.setImageResource(R.drawable.vegetable_cabbage);
        } else if (rightAnswer.equals(critterArray[62])) {
            questionImage.setImageResource(R.drawable.vegetable_tomato);
        } else if (rightAnswer.equals(critterArray[63])) {
            questionImage.setImageResource(R.drawable.vegetable_water_chestnut);
        } else if (rightAnswer.equals(critterArray[64])) {
            questionImage.setImageResource(R.drawable.vegetable_acorn_squash);
        } else if (rightAnswer.equals(critterArray[65])) {
            questionImage.setImageResource(R.drawable.vegetable_rutabaga);
        }

        ArrayList<String> rightAnswerToArray = new ArrayList<String>();
        rightAnswerToArray.add(rightAnswerEn);
        rightAnswerToArray.add(fakerAnswers1);
        rightAnswerToArray.add(fakerAnswers2);
        rightAnswerToArray.add(fakerAnswers3);

        Collections.shuffle(rightAnswerToArray);//"Shuffle -Collections.shuffle-" Mixing the array list (rightAnswerToArray)

        // Button order is random, so the right answer is recognised by its text, never by which
        // button holds it.
        answerButton1.setText((rightAnswerToArray.get(0)));
        answerButton2.setText((rightAnswerToArray.get(1)));
        answerButton3.setText((rightAnswerToArray.get(2)));
        answerButton4.setText((rightAnswerToArray.get(3)));

        // Removed only after use, so nextSearch still points at the chosen entry during all the
        // lookups above.
        quizArray.remove(nextSearch);//Here to remove the right answer so can not be repeated

    }

    /**
     * Stores progress only once questionNumber is above 1, that is, after at least one correct
     * answer; the heart count is saved with it. The two reads before the check only fill fields.
     */
    private void saveGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        vegetable4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        if (questionNumber > 1) {//This Will Work To Save the game after The first question Only
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();
        }
    }

    /**
     * Ends a run: it clears saved progress so the next run starts fresh, lowers an overshooting
     * question number and raises the stored high score if it was beaten. Example with 66 answers:
     * answering all correctly gives 67, which drops to 66 and is stored if above the old best.
     */
    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        vegetable4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        editor.putInt("levelSave", 0);//if we finish the game so we will restart game //So we must put the value (levelSave) to 0
        editor.putInt("saveHeartLoose", 0);//if we finish the game so we will restart game //So we must put the value (saveHeartLoose) to 0
        if (questionNumber > vegetableArray.length) {//After the last question the number must not go above the number of questions
            questionNumber = questionNumber - 1;
        }
        // Only a higher value replaces the stored best; an equal or lower run leaves it as it is.
        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        }
        // A single apply commits the reset and any new high score together.
        editor.apply();
    }

    private void cardViewClicks() {
        // Tapping the lamp card offers to show a rewarded ad in exchange for more lamps.
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialogLamps();
            }
        });
    }

    /**
     * Asks whether to watch an ad. On yes, a loaded ad is shown and a new one starts loading at
     * once; the reward callback adds 100 lamps and saves them. With no ad loaded, a toast says so
     * instead.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(this.getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(this.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mRewardedAd != null) {
                    VegetableLevel4WordsOneMinute3.this.mRewardedAd.show(VegetableLevel4WordsOneMinute3.this,
                            new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    // The reward is fixed at 100 here; the amount in rewardItem is
                                    // not read.
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText(lampScoreInt + "");
                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();
                                }
                            });
                    // A rewarded ad is shown only once, so the field is cleared and a new load
                    // started, ready for the next tap.
                    mRewardedAd = null;
                    loadRewardedAd();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                }
                dialog.cancel();
            }
        });
        builder.setNegativeButton(this.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Resumes the banner ad along with the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
    }

    @Override
    protected void onPause() {
        // Pauses the banner ad before the activity itself pauses.
        mAdView.pause();
        super.onPause();
    }

    /**
     * Cancelling the timer stops onFinish from saving the end of a run and opening the result
     * screen after this activity is gone. The null check covers leaving before the first tap.
     */
    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Progress is the current question out of the array length, for example 10 of 66.
     */
    private void progressBar() {
        progressBar.setProgress(questionNumber);
        progressBar.setMax(vegetableArray.length);
    }

    /**
     * Must run first in onCreate, because all later setup uses these views.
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
        secondsText = findViewById(R.id.secondsText);
    }

    /**
     * Loads the banner, the interstitial shown on the way to the result screen and the first
     * rewarded ad, all with one shared request.
     */
    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //"The Next Lines to Connect With Interstitial Ads"
        InterstitialAd.load(VegetableLevel4WordsOneMinute3.this, VegetableLevel4WordsOneMinute3.this.getString(R.string.InterstitialAdmob),
                adRequest, new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
        //"The Next Lines to Connect With Rewarded Ads"
        loadRewardedAd();
    }

    /**
     * Keeps mRewardedAd in step with the latest load: the ad on success and null on failure.
     */
    private void loadRewardedAd() {
        RewardedAd.load(VegetableLevel4WordsOneMinute3.this, VegetableLevel4WordsOneMinute3.this.getString(R.string.rewardLampsAdmob),
                adRequest,
                new RewardedAdLoadCallback() {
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
     * Wires the toolbar menu for rating and sharing, and the navigation icon for leaving the
     * level.
     */
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                //The two ids are the ids of your items in 'menu_main.xml'
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        // Tries the store app's own URI first and falls back to the web page when
                        // no installed app can handle it.
                        try {
                            Uri intentUri = Uri.parse("market://details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, intentUri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException anfe) {
                            Uri intentUri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, intentUri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        return true;
                    // Shares the app's store page address as plain text through a chooser.
                    case R.id.share_us:
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(i, "Share Via"));
                        return true;
                }
                // Items other than the two above are left unhandled.
                return false;
            }
        });
        toolbar.inflateMenu(R.menu.menu_main);//Make a menu appear
        // Leaving through the navigation icon also cancels the timer if it was started, so it
        // cannot finish later and open the result screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                if (!isFristClick) {
                    countDownTimer.cancel();
                }
            }
        });
    }

}
