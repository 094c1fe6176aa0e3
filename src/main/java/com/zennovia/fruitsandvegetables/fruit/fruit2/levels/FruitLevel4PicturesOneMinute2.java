/*
 * Runs a one-minute picture quiz in which each round shows a fruit name and four images, and one
 * image matches the name. onCreate builds index-paired lists of names and image ids and shows the
 * first question. The first answer tap starts a 60-second countdown. buttonPushed checks each tap
 * against a hidden image that holds the correct resource. It then moves to the next question after
 * a short delay, takes a heart, or ends the game when three hearts are lost, every question is
 * answered or time runs out. Progress, the high score and a lamp score shared with the rest of the
 * app are kept in SharedPreferences, while banner, interstitial and rewarded ads load alongside.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit2.levels;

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
import java.util.Objects;
import java.util.Random;

public class FruitLevel4PicturesOneMinute2 extends AppCompatActivity {
    /**
     * Stays true until the first answer tap, which starts the countdown, so the timer object is
     * null before that tap and code that cancels it checks this flag or null first.
     */
    boolean isFristClick = true;
    /**
     * Set after a correct answer and cleared when the next question appears 750 ms later, so taps
     * in between are ignored and cannot score the same question twice.
     */
    boolean waitingNextQuestion = false;
    Toolbar toolbar;
    ProgressBar progressBar;
    // GOOGLE ADMOB
    private AdView mAdView;
    AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    // LEVEL TEXTS
    TextView levelText, levelNumber, lampScore, secondsText;
    // ANSWER IMAGES
    ImageView answerImage1, answerImage2, answerImage3, answerImage4, answerImageTrue;
    //IMAGE VIEW HEARTS
    ImageView heart1, heart2, heart3;
    // CARD VIEW
    CardView cardLampScore;
    // QUIZ ARRAYS
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * Image ids not yet used as questions, paired by index with quizArray; both lose the same
     * index each time a question is shown.
     */
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    /**
     * Full pool of image ids that is never shrunk; the three wrong answers come from here, so they
     * may include fruits already asked.
     */
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();
    // COUNT DOWN TIMER
    CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the latest tick.
     */
    long secondsLong;
    // Fruit array
    String[] fruitArray;
    // ANSWER BUTTONS CONSTRAINT LAYOUT
    ConstraintLayout answerButtonsConstraintLayout;
    // SHARED PREFERENCES
    SharedPreferences settings;
    SharedPreferences lampScoreSettings;
    /**
     * Copies of stored values, read from preferences each time progress or the end result is
     * written.
     */
    int fruit4picturesSave, saveHeartLoose, thisLevelHighScore;
    Animation animation, animation2;

    /**
     * Image ids in the same order as the fruit_answers_array_2 names; getQuizArray pairs them by
     * position, so reordering one list without the other makes the question name a fruit other
     * than the correct image.
     */
    int[] images = {
            // Second fruit name list of array.
            R.drawable.fruit_lulo,
            R.drawable.fruit_passionfruit,
            R.drawable.fruit_nectarine,
            R.drawable.fruit_peach,
            R.drawable.fruit_ackee,
            R.drawable.fruit_durian,
            R.drawable.fruit_tamarind,
            R.drawable.fruit_dragonfruit,
            R.drawable.fruit_japanese_plum,
            R.drawable.fruit_honeyberry,
            R.drawable.fruit_avocado,
            R.drawable.fruit_jambolan,
            R.drawable.fruit_grape,
            R.drawable.fruit_langsat,
            R.drawable.fruit_salal_berry,
            R.drawable.fruit_cherry,
            R.drawable.fruit_kumquat,
            R.drawable.fruit_quince,
            R.drawable.fruit_raspberry,
            R.drawable.fruit_black_sapote,
            R.drawable.fruit_surinam_cherry,
            R.drawable.fruit_lemon,
            R.drawable.fruit_mulberry,
            R.drawable.fruit_pomegranate,
            R.drawable.fruit_breadfruit,
            R.drawable.fruit_cloudberry,
            R.drawable.fruit_kiwano,
            R.drawable.fruit_bergamot,
            R.drawable.fruit_yuzu,
            R.drawable.fruit_blueberry
    };
    // VARIABLES
    private int questionNumber = 1, heartLoose = 0, lampScoreInt;

    /**
     * Runs the delayed colour resets and the next-question step on the main thread, where the
     * views can be changed.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The setup below reads views from this layout, so findViewsById must run before loadAds,
        // setMenuItems and the quiz setup.
        setContentView(R.layout.activity_level4_pictures_1minute);
        // TURN OFF NIGHT MODE
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // FIND VIEW BY ID
        findViewsById();
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // LOAD ADS
        loadAds();

        // SET MENU ITEMS
        setMenuItems();

        //SHARED PREFERENCES
        settings = getSharedPreferences("ThisAppFruits2.5", Context.MODE_PRIVATE);
        // Both preference files must be open before saveGameSharedPreferences and lampScoreCheck
        // run below; the lamp score has its own file so it is shared across the app rather than
        // tied to this level.
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);
        // GET QUIZ ARRAY
        getQuizArray();
        // RANDOM QUESTIONS
        questions();
        // ANSWER BUTTONS
        buttons();
        // CARDVIEWS CLICKS
        cardViewClicks();

        // SHARED PREF.
        saveGameSharedPreferences();

        // CHECK LAMP SCORE
        lampScoreCheck();

        // SHOW PROGRESS BAR
        progressBar();
    }

    @SuppressLint("SetTextI18n")
    private void countDownTimer() {
        // Counts down 60 000 ms with a tick every 1 000 ms; it is created on the first answer tap
        // rather than in onCreate, so the minute starts when the player does.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds by integer division, e.g. 42 300 ms left shows 42.
                secondsText.setText("" + millisUntilFinished / 1000);
                secondsLong = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                secondsText.setText("0");
                // Running out of time ends the game like losing all hearts: results are saved
                // first, then the result screen opens with the current questionNumber.
                endGameSharedPreferences();
                goToResultActivity();
                countDownTimer.cancel();
            }
        }.start();
    }

    private void myAnimations() {
        // The slide plays on the question text and the blink on the answer area after a correct
        // answer; both are cleared in the delayed next-question step.
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);

        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck() {
        // GET LAMP SCORE FROM SHARED PREFERENCES
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
    }

    private void lampScoreAdd() {
        // One lamp per correct answer, written at once so it is kept even if the game ends early.
        lampScoreInt += 1;
        lampScore.setText(lampScoreInt + "");
        // WRITE LAMP ADD GET TO OUR APP SHARED. PREFERENCES
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    private void buttons() {
        // All four answer images share buttonPushed; the hidden answerImageTrue gets no listener
        // and only holds the correct image for comparison.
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
    }

    @SuppressLint("SetTextI18n")
    public void buttonPushed(View v) {
        // Looks the tapped view up again by its id to use it as an ImageView for the colour
        // changes.
        final ImageView answerBtn = findViewById(v.getId());
        // Ignore taps while a correct answer is waiting for the next question.
        if (waitingNextQuestion) return;
        // The first answer tap of the game starts the one-minute timer.
        if (isFristClick) {
            countDownTimer();
            isFristClick = false;
        }

        // Accepts answers only while questionNumber is between 1 and the number of names and fewer
        // than three hearts are lost.
        if ((questionNumber < fruitArray.length + 1) & (heartLoose != 3)) {
            // The answer is right when the tapped image's drawable has the same constant state as
            // the hidden image, which questions() set to the correct resource.
            if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                // questionNumber counts the question being shown, so after the last of 30 correct
                // answers it reaches 31.
                questionNumber++;
                waitingNextQuestion = true;
                answerBtn.setBackgroundColor(Color.GREEN);
                levelText.setBackgroundColor(Color.GREEN);
                // save shared. pref.
                saveGameSharedPreferences();
                // LAMP SCORE
                lampScoreAdd();

                // My animation
                myAnimations();

            } else {
                // A wrong answer keeps the same question on screen: a heart is lost and the
                // colours flash red for 500 ms.
                answerBtn.setBackgroundColor(Color.RED);
                levelText.setBackgroundColor(Color.RED);
                heartLoose();

                // CHANGE ORIGINAL COLOR
                handler.postDelayed(new Runnable() {
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                        levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                    }
                }, 500);
                // save shared. pref.
                saveGameSharedPreferences();


            }
            // END GAME
            if ((heartLoose != 3) & (questionNumber != fruitArray.length + 1)) {
                // Only a correct answer moves on; after a wrong one with hearts left nothing is
                // scheduled and the player answers the same question again.
                if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                    // The 750 ms delay lets the green highlight and animations show before the
                    // next question replaces the images.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // CHANGE ORIGINAL COLOR 2
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));

                            // START NEW ROUND
                            levelNumber.setText(questionNumber + "");
                            // Draws the next question and removes it from the remaining lists.
                            questions();
                            // Taps are accepted again only once the new images are in place.
                            waitingNextQuestion = false;
                            progressBar();
                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }
            } else {
                // Reached when the third heart is lost or questionNumber passes the last question;
                // the timer is non-null here because this tap or an earlier one already started
                // it.
                countDownTimer.cancel();
                // SAVE RESULTS
                endGameSharedPreferences();
                // GO TO RESULT ACTIVITY
                goToResultActivity();
            }
        }


    }

    private void goToResultActivity() {
        // Finishing first takes this quiz off the back stack; the result screen is started right
        // after with the final counts.
        FruitLevel4PicturesOneMinute2.this.finish();
        Intent setActivity2 = new Intent(FruitLevel4PicturesOneMinute2.this, ResultActivity4PicturesOneMinute2.class);
        // endGameSharedPreferences may already have lowered questionNumber, e.g. 31 becomes 30
        // after all 30 questions are answered.
        setActivity2.putExtra("lastQuestionNumber", questionNumber);
        setActivity2.putExtra("heartLooseNumber", heartLoose);
        setActivity2.putExtra("levelArrayLength", fruitArray.length);
        startActivity(setActivity2);
        // FULL SCREEN ADS
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FruitLevel4PicturesOneMinute2.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    private void heartLoose() {
        // Counts lost hearts; buttonPushed ends the game when this reaches 3.
        heartLoose++;
        checkHeartLoose();
    }

    private void checkHeartLoose() {

        // Each branch empties every heart up to the count, so the display matches even if a step
        // was skipped; counts above 3 change nothing.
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
        // Names and images are paired by index; the loops below wrap each entry in a one-element
        // list.
        fruitArray = getResources().getStringArray(R.array.fruit_answers_array_2);

        // FIRST ONE FOR QUIZ QUESTION

        for (String fruitItems : fruitArray) {
            final ArrayList<String> fruitNameList = new ArrayList<>();
            fruitNameList.add(fruitItems);
            quizArray.add(fruitNameList);
        }

        // Working list of image ids that shrinks together with quizArray.
        for (Integer fruitItems : images) {
            final ArrayList<Integer> fruitNameList = new ArrayList<>();
            fruitNameList.add(fruitItems);
            quizArrayInt.add(fruitNameList);
        }
// FIRST ONE END

        // SECOND ONE FOR STATIC

        for (Integer fruitItems : images) {
            // A second copy that questions() never removes from, used as the pool of wrong
            // answers.
            final ArrayList<Integer> fruitNameList = new ArrayList<>();
            fruitNameList.add(fruitItems);
            quizArrayIntStatic.add(fruitNameList);
        }
        // SECOND ONE END
    }

    @SuppressLint("SetTextI18n")
    private void questions() {
        // One random index picks both the question text and its correct image from the paired
        // remaining lists; three more indexes into the full pool pick the wrong answers.
        Random rand = new Random();
        // GET RANDOM FOR QUESTION AND ANSWER TOGETHER
        int questionAnswerRandomNumber = rand.nextInt(quizArrayInt.size());
        // GET RANDOM NUMBER FOR RANDOM ANSWERS EXCEPT FOR TRUE ANSWER

        int randomAnswersRandomNumber;
        int randomAnswersRandomNumber1;
        int randomAnswersRandomNumber2;

        // Redraws until the first wrong image differs from the correct one; Objects.equals
        // compares the one-element lists by content.
        do {
            randomAnswersRandomNumber = rand.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomAnswersRandomNumber), quizArrayInt.get(questionAnswerRandomNumber)));// Except for true numbers
        // The second wrong image must differ from the correct image and from the first wrong one.
        do {
            //SECOND ANSWER

            randomAnswersRandomNumber1 = rand.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomAnswersRandomNumber1), quizArrayInt.get(questionAnswerRandomNumber)) |
                Objects.equals(quizArrayIntStatic.get(randomAnswersRandomNumber1), quizArrayIntStatic.get(randomAnswersRandomNumber)));
        // The third must differ from all three already chosen; these loops need at least four
        // distinct images in the pool or they never end.
        do {
            //THIRD ANSWER

            randomAnswersRandomNumber2 = rand.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomAnswersRandomNumber2), quizArrayInt.get(questionAnswerRandomNumber)) |
                Objects.equals(quizArrayIntStatic.get(randomAnswersRandomNumber2), quizArrayIntStatic.get(randomAnswersRandomNumber1)) |
                Objects.equals(quizArrayIntStatic.get(randomAnswersRandomNumber2), quizArrayIntStatic.get(randomAnswersRandomNumber)));
        // GETTING QUESTION AND ANSWERS WITH REPLACING
        String questionText = String.valueOf(quizArray.get(questionAnswerRandomNumber)).replace("[", "").replace("]", "");

        // Turns a one-element list back into its int by stripping the brackets from its toString,
        // e.g. [123] becomes 123.
        final Integer answerTrue = Integer.parseInt(quizArrayInt.get(questionAnswerRandomNumber).toString().replace("[", "").replace("]", ""));
        final Integer answerRandom1 = Integer.parseInt(quizArrayIntStatic.get(randomAnswersRandomNumber).toString().replace("[", "").replace("]", ""));
        final Integer answerRandom2 = Integer.parseInt(quizArrayIntStatic.get(randomAnswersRandomNumber1).toString().replace("[", "").replace("]", ""));
        final Integer answerRandom3 = Integer.parseInt(quizArrayIntStatic.get(randomAnswersRandomNumber2).toString().replace("[", "").replace("]", ""));
        // SETTING QUESTION AND ANSWERS
        levelText.setText(questionText);
        // Shuffling puts the correct image at a random one of the four positions.
        ArrayList<Integer> answerList = new ArrayList<>();
        answerList.add(answerTrue);
        answerList.add(answerRandom1);
        answerList.add(answerRandom2);
        answerList.add(answerRandom3);
        Collections.shuffle(answerList);
        answerImage1.setImageResource(answerList.get(0));
        answerImage2.setImageResource(answerList.get(1));
        answerImage3.setImageResource(answerList.get(2));
        answerImage4.setImageResource(answerList.get(3));
        // The hidden view keeps the correct image so buttonPushed can compare against it after the
        // shuffle.
        answerImageTrue.setImageResource(answerTrue);


        // After finished one row, delete it from array list
        quizArray.remove(questionAnswerRandomNumber);
        // Removing the same index from both lists keeps names and images paired and stops a
        // question from repeating; with 30 entries the 30th question empties the lists, and the
        // next correct answer ends the game instead of drawing again.
        quizArrayInt.remove(questionAnswerRandomNumber);

    }

    private void saveGameSharedPreferences() {
        //SHARED PREFERENCES
        SharedPreferences.Editor editor = settings.edit();
        // Reads the stored progress into fields before any write.
        fruit4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        // Writes only after at least one correct answer, so the call from onCreate, where
        // questionNumber is 1, leaves saved progress as it is.
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();
        }
    }

    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        fruit4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        // Game over clears the saved progress and hearts.
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);
        // Clamps to the list length when every question was answered, e.g. 31 becomes 30 with 30
        // names.
        if (questionNumber > fruitArray.length) {
            questionNumber = questionNumber - 1; // after finishing all levels questionNumber is past the fruit array, so it is decreased by 1 for the high score
        }
        // The high score only rises: with 12 stored, a game ending on question 15 writes 15, while
        // one ending on question 9 leaves 12.
        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        }
        editor.apply();
    }


    private void cardViewClicks() {
        // Tapping the lamp score offers a rewarded ad for extra lamps.
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialogLamps();
            }
        });
    }

    //CUSTOM DIALOG
    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FruitLevel4PicturesOneMinute2.this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);

        builder.setPositiveButton(
                getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Shows the ad only if one has loaded; otherwise a toast says it is not
                        // ready.
                        if (mRewardedAd != null) {
                            mRewardedAd.show(FruitLevel4PicturesOneMinute2.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    // Handle the reward.
                                    lampScoreInt = lampScoreInt + 100;
                                    // Each earned reward adds 100 lamps and saves the total
                                    // straight away in the shared lamp preferences.
                                    lampScore.setText(lampScoreInt + "");
                                    // WRITE LAMP ADD GET TO OUR APP SHARED. PREFERENCES
                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();

                                }
                            });
                            // A loaded rewarded ad is shown once, so the reference is cleared and
                            // a new load starts for the next tap.
                            mRewardedAd = null;
                            loadRewardedAd();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                        }
                        dialog.cancel();
                    }
                });

        builder.setNegativeButton(
                getString(R.string.no),

                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();


    }

    @Override
    protected void onDestroy() {
        // Releases the banner, then cancels the countdown only if the first tap started it, since
        // it is null before that.
        mAdView.destroy();
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner follows the activity lifecycle: resumed here and paused in onPause.
        mAdView.resume();


    }

    @Override
    protected void onPause() {
        mAdView.pause();
        super.onPause();
    }

    // PROGRESS BAR
    @SuppressLint("SetTextI18n")
    private void progressBar() {
        // Shows the current question number out of the number of names, e.g. 5 of 30.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(fruitArray.length);
    }
    // END OF PROGRESS BAR

    private void findViewsById() {
        // Binds every view field; it must run right after setContentView because all other setup
        // reads these fields.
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
        answerImageTrue = findViewById(R.id.answerImageTrue);
        answerButtonsConstraintLayout = findViewById(R.id.answerButtons);
        secondsText = findViewById(R.id.secondsText);
    }

    /**
     * Loads the banner and interstitial with one shared request, then the rewarded ad; the request
     * is kept in adRequest so loadRewardedAd can reuse it, which means this must run before any
     * rewarded reload.
     */
    private void loadAds() {
        // Create an ad request.
        adRequest = new AdRequest.Builder().build();
        // START LOADING ADS
        mAdView.loadAd(adRequest);
        // LOAD FULL SCREEN ADS
        //Interstitial ADS
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    // Keeps the loaded ad for goToResultActivity; it stays null until this
                    // callback fires.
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
        // REWARDED ADS
        loadRewardedAd();
        // END OF REWARDED ADS
    }

    private void loadRewardedAd() {
        // Also called after each rewarded ad is shown; the callbacks set mRewardedAd to the new
        // ad, or to null on failure.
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

    private void setMenuItems() {
        // SETTING MENU ITEMS
        toolbar.setOnMenuItemClickListener(new androidx.appcompat.widget.Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returns true for the two handled items and false for any other, so the toolbar
                // can pass it on.
                switch (item.getItemId()) {

                    case R.id.rate_us:
                        try {
                            // Tries the store app's market: link first; if no app can open it, the
                            // catch opens the same page on the web.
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

                    case R.id.share_us:
                        // Shares the store link as plain text through the system chooser.
                        Intent share = new Intent(android.content.Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(share, "Share Via"));
                        return true;
                }
                return false;
            }
        });
        //INFLATE MENU
        toolbar.inflateMenu(R.menu.menu_main);

        //SET OnClickListener for the Navigation Icon
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back leaves the quiz; the timer is cancelled only once the first tap has created
                // it, so its onFinish does not later save results and open the result screen.
                onBackPressed();
                if (!isFristClick)
                    countDownTimer.cancel();
            }
        });

    }
}
