/*
 * A one-minute picture quiz in which each round shows a fruit name and four pictures, and the
 * player taps the picture that matches the name. onCreate binds the views, starts the ad loads,
 * sets up the toolbar menu, builds matching name and picture lists, shows the first question and
 * loads the lamp counter that all levels share. buttonPushed runs each round: a match moves
 * questionNumber on, saves progress and posts the next question after 750 ms, while a miss costs a
 * heart. The run ends when heartLoose reaches 3, after the last question, or when the minute runs
 * out, and the timer starts only on the first tap. At the end a high score is written to
 * preferences, the result screen opens with the counts as extras, and an interstitial is shown if
 * one has loaded.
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
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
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

public class FruitLevel4PicturesOneMinute4 extends AppCompatActivity {
    Toolbar toolbar;
    ProgressBar progressBar;
    TextView levelNumber, levelText, lampScore, secondsText;
    CardView cardLampScore;
    ImageView answerImage1, answerImage2, answerImage3, answerImage4, answerImageTrue, heart1, heart2, heart3;
    ConstraintLayout answerButtonsConstraintLayout;
    CountDownTimer countDownTimer;
    Animation animation,animation2;
    SharedPreferences settings, lampScoreSettings;
    /**
     * True until the first answer tap. It gates the start of the timer, and the toolbar back
     * handler reads it before calling cancel(), because the timer object does not exist before
     * that tap.
     */
    boolean isFristClick = true;
    /**
     * Set after a correct tap and cleared by the 750 ms runnable, so taps during that gap are
     * ignored and cannot score the same question twice.
     */
    boolean waitingNextQuestion = false;
    long secondsLong;
    int thisLevelHighScore, fruit4picturesSave, saveHeartLoose;
    /**
     * One single-element list per fruit name, in string-array order. The name shown is removed
     * each round, so no name is asked twice in a run.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    private int lampScoreInt;
    /**
     * One single-element list per picture, matched by index to quizArray. Both lists lose the same
     * index each round, which keeps every name paired with its own picture.
     */
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    /**
     * The full picture list, which is never shrunk. Wrong answers are drawn from it, so a fruit
     * already asked can still appear as a wrong choice.
     */
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();
    String[] fruitArray;

    /**
     * The order must match R.array.fruit_answers_array_all entry for entry, because questions()
     * uses one index to pick both the name and its picture.
     */
    int[] images = {
                R.drawable.fruit_mangosteen,
                R.drawable.fruit_lime,
                R.drawable.fruit_tamarillo,
                R.drawable.fruit_apple,
                R.drawable.fruit_fig,
                R.drawable.fruit_loganberry,
                R.drawable.fruit_blackcurrant,
                R.drawable.fruit_rambutan,
                R.drawable.fruit_jackfruit,
                R.drawable.fruit_pomelo,
                R.drawable.fruit_pear,
                R.drawable.fruit_plum,
                R.drawable.fruit_gooseberry,
                R.drawable.fruit_goji_berry,
                R.drawable.fruit_grapefruit,
                R.drawable.fruit_fingered_citron,
                R.drawable.fruit_mango,
                R.drawable.fruit_strawberry,
                R.drawable.fruit_naranjilla,
                R.drawable.fruit_longan,
                R.drawable.fruit_loquat,
                R.drawable.fruit_lychee,
                R.drawable.fruit_watermelon,
                R.drawable.fruit_olive,
                R.drawable.fruit_jostaberry,
                R.drawable.fruit_juniper_berry,
                R.drawable.fruit_banana,
                R.drawable.fruit_salak,
                R.drawable.fruit_cranberry,
                R.drawable.fruit_miracle_fruit,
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
                R.drawable.fruit_blueberry,
                R.drawable.fruit_jabuticaba,
                R.drawable.fruit_sapodilla,
                R.drawable.fruit_grewia_asiatica,
                R.drawable.fruit_blackberry,
                R.drawable.fruit_orange,
                R.drawable.fruit_boysenberry,
                R.drawable.fruit_amla,
                R.drawable.fruit_white_currant,
                R.drawable.fruit_pineapple,
                R.drawable.fruit_star_apple,
                R.drawable.fruit_feijoa,
                R.drawable.fruit_ugli_fruit,
                R.drawable.fruit_guava,
                R.drawable.fruit_papaya,
                R.drawable.fruit_melon,
                R.drawable.fruit_noni,
                R.drawable.fruit_persimmon,
                R.drawable.fruit_star_fruit,
                R.drawable.fruit_citron,
                R.drawable.fruit_calamansi,
                R.drawable.fruit_cherimoya,
                R.drawable.fruit_redcurrant,
                R.drawable.fruit_acerola,
                R.drawable.fruit_abiu,
                R.drawable.fruit_cantaloupe,
                R.drawable.fruit_canistel,
                R.drawable.fruit_kiwifruit,
                R.drawable.fruit_coconut,
                R.drawable.fruit_satsuma,
                R.drawable.fruit_apricot,
    };
    private AdView mAdView;
    private RewardedAd mRewardedAd;
    private InterstitialAd mInterstitialAd;
    AdRequest adRequest;

    /**
     * One-based number of the question on screen. A correct answer to the last question raises it
     * to fruitArray.length + 1.
     */
    private int questionNumber = 1;
    /**
     * Count of wrong taps in this run, from 0 to 3. At 3 the run ends.
     */
    private int heartLoose = 0;

    /**
     * Runs the delayed colour reset and next-question steps on the main thread, where the views
     * may be touched.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_pictures_1minute);
        // This sets the default night mode for the whole app process, not only this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Must come first, since every later setup step reads the view fields it fills.
        findViewsById();

        //admob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadAds();

        setMenuItems();

        // settings holds this level's progress and high score. lampScoreSettings holds the lamp
        // counter under "lampScore", which other screens also use.
        settings = getSharedPreferences("ThisAppFruits4.5", Context.MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);

        // The lists must be filled before questions() draws from them and before progressBar()
        // reads fruitArray.length.
        getQuizArray();
        questions();

        buttons();

        cardViewClicks();

        // While questionNumber is still 1 this writes nothing; it only reads the stored values
        // into fields.
        saveGameSharedPreferences();

        lampScoreCheck();

        progressBar();
    }

    /**
     * A 60-second timer that ticks once a second. onTick shows whole seconds left, so 42,999 ms
     * shows "42". onFinish takes the same end-of-run path as a lost or completed game.
     */
    private void countDownTimer() {
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                secondsText.setText(l / 1000 + "");
                secondsLong = l;
            }

            @Override
            public void onFinish() {
                secondsText.setText("0");
                endGameSharedPreferences();
                goToResultActivity();
                countDownTimer.cancel();
            }
        }.start();
    }

    /**
     * Loads both animations fresh on each correct answer. The 750 ms runnable in buttonPushed
     * clears them before the next question appears.
     */
    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);

        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck() {
        // With no stored count the player starts with 100 lamps.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);
    }

    /**
     * Adds one lamp per correct answer and writes it back with apply(), which saves without
     * blocking the UI thread.
     */
    private void lampScoreAdd() {
        lampScoreInt += 1;
        lampScore.setText("" + lampScoreInt);
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    /**
     * All four pictures share one handler. buttonPushed tells them apart through the view it
     * receives.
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
    }

    public void buttonPushed(View v) {

        // Resolves the tapped view as an ImageView through its id, so its drawable and background
        // can be used below.
        ImageView answerBtn = findViewById(v.getId());

        // The minute starts on the first tap, not in onCreate, so countDownTimer stays null until
        // then. Every cancel() call must be reached only after a tap or check for null.
        if (isFristClick) {
            countDownTimer();
            isFristClick = false;
        }

        // questionNumber runs from 1 to fruitArray.length + 1. With 10 names, for example, taps
        // are handled only while questionNumber is at most 10.
        boolean questionsRemain = questionNumber < fruitArray.length +1;
        boolean heartsRemain = heartLoose != 3;

        if (questionsRemain & heartsRemain & !waitingNextQuestion) {
            // The tapped picture is right when its drawable's constant state equals that of
            // answerImageTrue, which questions() loaded with the correct picture. Drawables loaded
            // from the same resource share one constant state.
            if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                // The number goes up at once, so the save, the progress check below and the next
                // question's label all see the new value.
                questionNumber += 1;
                waitingNextQuestion = true;
                answerBtn.setBackgroundColor(Color.GREEN);
                levelText.setBackgroundColor(Color.GREEN);
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();
            }
            else {
                // On a miss the heart count drops and the red flash is undone after 500 ms. The
                // same question stays on screen, so the player can try again.
                answerBtn.setBackgroundColor(Color.RED);
                levelText.setBackgroundColor(Color.RED);
                heartLoose();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                        levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                    }
                }, 500);

                saveGameSharedPreferences();
            }

            // These are checked again after the tap's effects. A correct answer to question 10 of
            // 10 makes questionNumber 11, and a third miss makes heartLoose 3; either one leads to
            // the else branch, which ends the run.
            boolean heartsRemainAfterTap = heartLoose != 3;
            boolean questionsRemainAfterTap = questionNumber != fruitArray.length +1;

            if (heartsRemainAfterTap & questionsRemainAfterTap) {
                // Only a correct answer schedules a new question. A miss that leaves hearts
                // changes nothing further here.
                if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {

                    // After 750 ms this resets the colours, shows the new number, reopens taps,
                    // draws the next question, moves the bar and stops the animations.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                            levelNumber.setText("" + questionNumber);
                            waitingNextQuestion = false;
                            questions();
                            progressBar();
                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);

                }
            }
            else {
                // The timer exists here, because this code runs only after a tap has started it.
                countDownTimer.cancel();
                endGameSharedPreferences();
                goToResultActivity();
            }
        }
    }

    /**
     * Both the timer's onFinish and buttonPushed reach this, each after endGameSharedPreferences.
     * That method has already capped questionNumber at fruitArray.length, so after all 10 of 10
     * answers the extra carries 10, not 11.
     */
    private void goToResultActivity() {
        finish();
        countDownTimer.cancel();
        Intent resultIntent = new Intent(FruitLevel4PicturesOneMinute4.this, ResultActivity4PicturesOneMinute4.class);
        resultIntent.putExtra("lastQuestionNumber", questionNumber);
        resultIntent.putExtra("heartLooseNumber", heartLoose);
        resultIntent.putExtra("levelArrayLength", fruitArray.length);
        startActivity(resultIntent);

        // The interstitial is loaded once in loadAds and shown over the result screen only if
        // loading has finished.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FruitLevel4PicturesOneMinute4.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    private void heartLoose() {
        heartLoose += 1;
        checkHeartLoose();
    }

    /**
     * Each branch empties every heart up to the count, so the display matches heartLoose from any
     * earlier state. Counts above 3 change nothing.
     */
    private void checkHeartLoose() {
        if (heartLoose == 1)
            heart1.setImageResource(R.drawable.heart0);
        else if (heartLoose == 2) {
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
        }
        else if (heartLoose == 3) {
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
            heart3.setImageResource(R.drawable.heart0);
        }
    }

    /**
     * Wraps each name and each picture in its own one-element list. questions() later unwraps them
     * by taking the list's text and removing the brackets. Two picture lists are built the same
     * way: quizArrayInt shrinks as questions are asked, while quizArrayIntStatic stays full.
     */
    private void getQuizArray() {
        fruitArray = getResources().getStringArray(R.array.fruit_answers_array_all);
        for (String quiz : fruitArray) {
            ArrayList<String> quizzesHolder = new ArrayList<>();
            quizzesHolder.add(quiz);
            quizArray.add(quizzesHolder);
        }

        for (int image : images) {
            ArrayList<Integer> quizzesHolderInt = new ArrayList<>();
            quizzesHolderInt.add(image);
            quizArrayInt.add(quizzesHolderInt);
        }

        for (int image : images) {
            ArrayList<Integer> quizzesHolderInt = new ArrayList<>();
            quizzesHolderInt.add(image);
            quizArrayIntStatic.add(quizzesHolderInt);
        }
    }

    private void questions() {
        String answerTrueString;
        Integer answerTrueInt, answer2Int, answer3Int, answer4Int;
        Random random = new Random();
        // num indexes the shrinking lists, so it picks a fruit not yet asked in this run.
        int num = random.nextInt(quizArrayInt.size());

        // Pick three distinct wrong answers from the full picture list
        int num2;
        // Each loop draws again until its picture differs by value from the correct one and from
        // the wrong answers already chosen, which needs at least four different pictures in the
        // list.
        do {
            num2 = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(num2), quizArrayInt.get(num)));

        int num3;
        do {
            num3 = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(num3), quizArrayInt.get(num)) | Objects.equals(quizArrayIntStatic.get(num3), quizArrayIntStatic.get(num2)));

        int num4;
        do {
            num4 = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(num4), quizArrayInt.get(num)) | Objects.equals(quizArrayIntStatic.get(num4), quizArrayIntStatic.get(num3)) | Objects.equals(quizArrayIntStatic.get(num4), quizArrayIntStatic.get(num2)));

        // The text of a one-element list is "[x]", so removing the brackets leaves x. The name is
        // used as it is, and the picture ids are parsed back to int.
        answerTrueString = String.valueOf(quizArray.get(num)).replace("[", "").replace("]", "");
        answerTrueInt = Integer.parseInt(quizArrayInt.get(num).toString().replace("[", "").replace("]", ""));
        answer2Int = Integer.parseInt(quizArrayIntStatic.get(num2).toString().replace("[", "").replace("]", ""));
        answer3Int = Integer.parseInt(quizArrayIntStatic.get(num3).toString().replace("[", "").replace("]", ""));
        answer4Int = Integer.parseInt(quizArrayIntStatic.get(num4).toString().replace("[", "").replace("]", ""));

        levelText.setText(answerTrueString);

        ArrayList<Integer> answerButtonsOrder = new ArrayList<>();
        answerButtonsOrder.add(answerTrueInt);
        answerButtonsOrder.add(answer2Int);
        answerButtonsOrder.add(answer3Int);
        answerButtonsOrder.add(answer4Int);

        // Shuffling places the correct picture at a random one of the four slots.
        Collections.shuffle(answerButtonsOrder);

        answerImage1.setImageResource(answerButtonsOrder.get(0));
        answerImage2.setImageResource(answerButtonsOrder.get(1));
        answerImage3.setImageResource(answerButtonsOrder.get(2));
        answerImage4.setImageResource(answerButtonsOrder.get(3));

        // The correct picture is kept on answerImageTrue as the reference that buttonPushed
        // compares against.
        answerImageTrue.setImageResource(answerTrueInt);

        // remove(int) takes out the entry by index from both lists, so names and pictures stay
        // aligned for the next draw.
        quizArray.remove(num);
        quizArrayInt.remove(num);
    }

    /**
     * Reads the stored progress into fields, but writes only after at least one correct answer
     * (questionNumber above 1), saving the current question number and hearts lost.
     */
    private void saveGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        fruit4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();
        }
    }

    /**
     * Clears the saved progress, then raises the high score only if this run went further. For
     * example, a stored 7 and a run ending at question 9 stores 9, while a run ending at 5 leaves
     * the 7.
     */
    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        fruit4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // After the last correct answer questionNumber is one past the end. This brings it back to
        // fruitArray.length, so the score and the result extras never go beyond the number of
        // questions.
        if (questionNumber > fruitArray.length)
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
     * Offers 100 lamps for watching a rewarded ad. The amount is added and saved only in the
     * reward callback, so closing the ad early adds nothing.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder myAlert = new AlertDialog.Builder(this);
        myAlert.setTitle(R.string.knowledge_lamps);
        myAlert.setMessage(getString(R.string.watch_ads_to_get_100));
        myAlert.setIcon(R.drawable.lamp);
        myAlert.setCancelable(true);
        myAlert.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (mRewardedAd != null) {
                            mRewardedAd.show(FruitLevel4PicturesOneMinute4.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText("" + lampScoreInt);
                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();
                                }
                            });
                            // A rewarded ad can be shown only once, so the reference is dropped
                            // and a new load is started right away. Until it loads, "Yes" shows
                            // the not-ready toast.
                            mRewardedAd = null;
                            loadRewardedAd();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                        }

                        dialog.cancel();
                    }
                });

        myAlert.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert1 = myAlert.create();
        alert1.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // The null check is needed because the timer exists only after the first tap. Cancelling
        // it keeps onFinish from opening the result screen after this activity is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * The maximum is the number of names, so question 3 of 10 fills the bar three tenths of the
     * way.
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
     * One AdRequest is reused for the banner, the interstitial and the rewarded ad. The load
     * callbacks fill the ad fields later, so each one stays null until its ad arrives, and every
     * place that shows an ad checks for null first.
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
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mRewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
            }
        });
    }

    /**
     * Share sends a plain-text store link through a chooser. Rate opens the store app by its
     * market scheme and, if no activity handles it (ActivityNotFoundException), falls back to a
     * web address in the browser. Returning false leaves any other item unhandled.
     */
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.share_us) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(shareIntent, "Share Via"));
                return true;
            }

            if (itemId == R.id.rate_us) {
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
            }

            return false;
        });

        // The click listener is set first, then the menu is inflated into the toolbar.
        toolbar.inflateMenu(R.menu.menu_main);

        // Back navigation also stops a running timer
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                // The check is needed because the timer exists only after the first answer tap.
                if (!isFristClick)
                    countDownTimer.cancel();
            }
        });
    }

}
