/*
 * Runs a timed picture quiz in which each round shows one vegetable name and four pictures, and
 * the player taps the picture that matches the name. onCreate loads the names and drawable ids
 * into parallel lists, draws the first question and shows the stored lamp count, while the
 * one-minute timer starts only on the first tap. buttonPushed checks the tapped picture against
 * the reference view answerImageTrue, then either advances the game or costs a heart, and draws
 * the next question after a short delay. The game ends when time runs out, three hearts are lost
 * or every name has been asked; progress and the high score are then written to SharedPreferences
 * and the result screen opens. Banner, interstitial and rewarded ads are loaded up front, and the
 * rewarded ad grants 100 lamps.
 */
package com.zennovia.fruitsandvegetables.vegetable.vegetable3.levels;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

public class VegetableLevel4PicturesOneMinute3 extends AppCompatActivity {

    TextView levelNumber;
    TextView lampScore;
    CardView cardLampScore;
    ImageView heart1, heart2, heart3;

    TextView levelText;

    ImageView answerImage1, answerImage2, answerImage3, answerImage4, answerImageTrue;
    ProgressBar progressBar;
    AdRequest adRequest;
    /**
     * Guards the one-time start of the countdown, because the timer starts on the first answer tap
     * and not when the screen opens. The toolbar back button also reads it to know whether a timer
     * exists to cancel.
     */
    boolean isFristClick = true;
    /**
     * True from a correct answer until the next question has been drawn 750 ms later, so extra
     * taps in that window are dropped by buttonPushed.
     */
    boolean waitingNextQuestion = false;
    SharedPreferences settings;
    String[] vegetableArray;
    /**
     * One single-item list per entry of the names array, in array order. An entry is removed each
     * time it is asked, so it never comes up twice in one game.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * Drawable ids wrapped the same way as quizArray and removed at the same index, which keeps
     * name i and picture i paired as both lists shrink.
     */
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    /**
     * A second copy of the drawable ids that is never shrunk, so wrong-answer pictures can still
     * be drawn from vegetables that were already asked.
     */
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();

    int[] images = {
            R.drawable.vegetable_wax_gourd, R.drawable.vegetable_brussels_sprout, R.drawable.vegetable_topinambur,
            R.drawable.vegetable_shallot, R.drawable.vegetable_butternut_squash, R.drawable.vegetable_banana_squash, R.drawable.vegetable_kale,
            R.drawable.vegetable_radish, R.drawable.vegetable_endive,
            R.drawable.vegetable_loofah, R.drawable.vegetable_tomatillo, R.drawable.vegetable_yam, R.drawable.vegetable_leek, R.drawable.vegetable_chayote, R.drawable.vegetable_turnip,
            R.drawable.vegetable_taro, R.drawable.vegetable_ginger, R.drawable.vegetable_onion, R.drawable.vegetable_potato, R.drawable.vegetable_savoy_cabbage,
            R.drawable.vegetable_garlic, R.drawable.vegetable_artichoke, R.drawable.vegetable_jalapeno, R.drawable.vegetable_carrot, R.drawable.vegetable_spaghetti_squash,
            R.drawable.vegetable_jicama, R.drawable.vegetable_pumpkin, R.drawable.vegetable_beetroot, R.drawable.vegetable_daikon, R.drawable.vegetable_cassava,
            R.drawable.vegetable_parsnip, R.drawable.vegetable_bok_choy, R.drawable.vegetable_purple_yam, R.drawable.vegetable_eggplant, R.drawable.vegetable_chili_pepper,
            R.drawable.vegetable_jerusalem_artichoke, R.drawable.vegetable_calabash, R.drawable.vegetable_broccoli, R.drawable.vegetable_lettuce, R.drawable.vegetable_sugar_beet,
            R.drawable.vegetable_zucchini, R.drawable.vegetable_capers, R.drawable.vegetable_okra, R.drawable.vegetable_kohlrabi, R.drawable.vegetable_napa_cabbage,
            R.drawable.vegetable_bamboo_shoot, R.drawable.vegetable_cauliflower, R.drawable.vegetable_sweetcorn, R.drawable.vegetable_bitter_melon,
            R.drawable.vegetable_wasabi, R.drawable.vegetable_peas, R.drawable.vegetable_cucumber, R.drawable.vegetable_sugarcane, R.drawable.vegetable_hubbard_squash,
            R.drawable.vegetable_asparagus, R.drawable.vegetable_green_beans, R.drawable.vegetable_sweet_potato, R.drawable.vegetable_habanero, R.drawable.vegetable_bell_pepper,
            R.drawable.vegetable_fiddleheads, R.drawable.vegetable_fennel, R.drawable.vegetable_cabbage, R.drawable.vegetable_tomato,R.drawable.vegetable_water_chestnut ,
            R.drawable.vegetable_acorn_squash, R.drawable.vegetable_rutabaga

    };
    /**
     * Posts the delayed colour reset and the next-question step on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One-based number of the question currently shown, and it goes up only on a correct answer.
     * When it reaches the names count plus one, every question has been answered.
     */
    private int questionNumber = 1;
    /**
     * Count of wrong answers; the game ends when it reaches 3.
     */
    private int heartLoose = 0;
    Toolbar toolbar;
    int thisLevelHighScore;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    int vegetable4picturesSave;
    int saveHeartLoose;
    CountDownTimer countDownTimer;
    private RewardedAd mRewardedAd;
    SharedPreferences lampScoreSettings;
    private int lampScoreInt;

    /**
     * Remaining milliseconds from the last timer tick.
     */
    long secondsLong;
    TextView secondsText;
    ConstraintLayout answerButtonsConstraintLayout;
    Animation animation, animation2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewsById, otherwise every lookup returns null.
        setContentView(R.layout.activity_level4_pictures_1minute);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Views are bound first because the ad, menu and question steps below all touch them.
        findViewsById();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadAds();
        setMenuItems();
        // Holds this level's saved progress and high score, while the second file holds the lamp
        // count shared across the app.
        settings = getSharedPreferences("ThisAppVegetables3.5", 0);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", 0);

        // The lists must be filled before questions() draws from them.
        getQuizArray();
        questions();

        buttons();

        cardViewClicks();

        // At this point questionNumber is still 1, so this call only reads the stored values and
        // writes nothing.
        saveGameSharedPreferences();

        lampScoreCheck();
        progressBar();

    }

    private void countDownTimer() {
        // Counts 60 seconds in one-second ticks and shows the whole seconds left. For example, a
        // tick at 42,300 ms displays 42.
        countDownTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                secondsText.setText(millisUntilFinished / 1000 + "");
                secondsLong = millisUntilFinished;
            }

            // When time runs out, the score is saved and the result screen opens in the same way
            // as when hearts or questions run out.
            public void onFinish() {
                secondsText.setText("0");
                endGameSharedPreferences();
                goToResultActivity();
                countDownTimer.cancel();
            }
        }.start();
    }

    /**
     * Slides the question text and blinks the answer area to mark a correct answer. The post in
     * buttonPushed clears both animations 750 ms later.
     */
    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }


    private void lampScoreCheck() {
        // If no lamp count has been stored yet, the count starts at 100.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(String.valueOf(lampScoreInt));
    }

    /**
     * Adds one lamp for each correct answer and saves it straight away, so the shared total
     * survives leaving the screen.
     */
    private void lampScoreAdd() {
        lampScoreInt++;
        lampScore.setText(String.valueOf(lampScoreInt));

        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    /**
     * All four answer pictures share one handler, and the view passed in tells which one was
     * tapped.
     */
    private void buttons() {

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

    public void buttonPushed(View view) {
        // Taps are ignored while the next question is being drawn.
        if (waitingNextQuestion) {
            return;
        }
        ImageView answerBtn = findViewById(view.getId());
        // The drawable is captured before any change so it can be compared with the correct
        // picture after the board is redrawn.
        Drawable answerBtnDrawable = answerBtn.getDrawable();

        if (isFristClick) {
            countDownTimer();
            isFristClick = false;
        }

        // The game is still running only while unanswered questions remain and fewer than three
        // hearts are lost. The two checks are joined with a non-short-circuit &, so both are
        // always evaluated.
        boolean isStilLoose = questionNumber < vegetableArray.length + 1;
        if (isStilLoose & heartLoose != 3) {

            // Two drawables from the same resource share a ConstantState, so the tapped picture is
            // right when it came from the same resource as answerImageTrue.
            if (answerBtnDrawable.getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                // A correct answer counts the question, blocks further taps, flashes green, saves
                // progress and adds a lamp before the delayed redraw below.
                questionNumber++;
                waitingNextQuestion = true;
                answerBtn.setBackgroundColor(Color.GREEN);
                levelText.setBackgroundColor(Color.GREEN);
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();
            } else {
                // A wrong answer costs a heart and flashes red for 500 ms, but the same question
                // stays on screen so the player can try again.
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

            // Decides what happens next from the updated counts. For example, with 66 names, a
            // correct answer to question 66 raises questionNumber to 67 and the game ends instead
            // of drawing a question.
            if (heartLoose != 3 & questionNumber != vegetableArray.length + 1) {

                // A new question is drawn only after a correct answer, once the green flash has
                // shown for 750 ms.
                if (answerBtnDrawable.getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            waitingNextQuestion = false;
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                            levelNumber.setText(questionNumber + "");
                            questions();
                            progressBar();

                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }

            } else {
                // This branch runs when the third heart is lost or the last question is answered.
                // It stops the timer so onFinish cannot end the game a second time.
                countDownTimer.cancel();
                endGameSharedPreferences();
                goToResultActivity();
            }
        }
    }

    /**
     * Closes this screen and passes the final question number, hearts lost and question count to
     * the result activity. The interstitial ad is shown only if it finished loading.
     */
    private void goToResultActivity() {
        finish();
        Intent intent = new Intent(this, Result4PicturesOneMinute3.class);
        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength", vegetableArray.length);
        startActivity(intent);
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Each lost heart goes through checkHeartLoose, which repaints the heart icons.
     */
    private void heartLoose() {
        heartLoose++;
        checkHeartLoose();
    }

    /**
     * Each branch greys every heart up to the current count, so the icons match heartLoose even if
     * an earlier repaint was skipped.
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
        // add the box arrays to one array
        vegetableArray = getResources().getStringArray(R.array.vegetable_answers_array_all);

        // Each name, and each id in the two loops below, is wrapped in its own one-item list.
        // questions() later turns such a list back into a value by stripping the brackets from its
        // text form.
        for (String s : vegetableArray) {
            ArrayList<String> boxToAdd = new ArrayList<>();
            boxToAdd.add(s);
            quizArray.add(boxToAdd);
        }

        for (Integer i : images) {
            ArrayList<Integer> boxToAdd = new ArrayList<>();
            boxToAdd.add(i);
            quizArrayInt.add(boxToAdd);
        }

        for (Integer i : images) {
            ArrayList<Integer> boxToAdd = new ArrayList<>();
            boxToAdd.add(i);
            quizArrayIntStatic.add(boxToAdd);
        }

    }

    /**
     * Picks one unasked vegetable as the question and three other pictures as wrong answers,
     * shuffles the four into the answer slots, and then removes the asked entry so it cannot
     * repeat.
     */
    private void questions() {

        Random random = new Random();
        // get the Question.
        int getRandomNumberQuiz = random.nextInt(quizArrayInt.size());
        int getRandomNumberQuiz1 = random.nextInt(quizArrayIntStatic.size());

        // Each loop draws again until the picture differs from the correct one and from the wrong
        // answers already picked, so all four pictures are distinct.
        while (Objects.equals(quizArrayIntStatic.get(getRandomNumberQuiz1), quizArrayInt.get(getRandomNumberQuiz))) {
            getRandomNumberQuiz1 = random.nextInt(quizArrayIntStatic.size());
        }

        int getRandomNumberQuiz2 = random.nextInt(quizArrayIntStatic.size());

        // Uses a non-short-circuit | so every comparison is made; the loop repeats while any of
        // them matches.
        while (Objects.equals(quizArrayIntStatic.get(getRandomNumberQuiz2), quizArrayInt.get(getRandomNumberQuiz))
                | Objects.equals(quizArrayIntStatic.get(getRandomNumberQuiz2), quizArrayIntStatic.get(getRandomNumberQuiz1)
        )) {
            getRandomNumberQuiz2 = random.nextInt(quizArrayIntStatic.size());

        }

        int getRandomNumberQuiz3 = random.nextInt(quizArrayIntStatic.size());

        while (Objects.equals(quizArrayIntStatic.get(getRandomNumberQuiz3), quizArrayInt.get(getRandomNumberQuiz))
                | Objects.equals(quizArrayIntStatic.get(getRandomNumberQuiz3), quizArrayIntStatic.get(getRandomNumberQuiz2))
                | Objects.equals(quizArrayIntStatic.get(getRandomNumberQuiz3), quizArrayIntStatic.get(getRandomNumberQuiz1))
        ) {
            getRandomNumberQuiz3 = random.nextInt(quizArrayIntStatic.size());
        }

        // A one-item list prints as "[text]", so removing the brackets leaves the bare name.
        String questionRandom = String.valueOf(quizArray.get(getRandomNumberQuiz)).replace("[", "").replace("]", "");

        // Converts a one-item id list back to an int. For example, "[2131165300]" becomes
        // "2131165300", which is then parsed as 2131165300.
        Integer answerRandom1 = Integer.parseInt(quizArrayInt.get(getRandomNumberQuiz).toString().replace("[", "").replace("]", ""));
        Integer answerRandom2 = Integer.parseInt(quizArrayIntStatic.get(getRandomNumberQuiz1).toString().replace("[", "").replace("]", ""));
        Integer answerRandom3 = Integer.parseInt(quizArrayIntStatic.get(getRandomNumberQuiz2).toString().replace("[", "").replace("]", ""));
        Integer answerRandom4 = Integer.parseInt(quizArrayIntStatic.get(getRandomNumberQuiz3).toString().replace("[", "").replace("]", ""));

        levelText.setText(questionRandom);

        ArrayList<Integer> answerPlaces = new ArrayList<>();
        answerPlaces.add(answerRandom1);
        answerPlaces.add(answerRandom2);
        answerPlaces.add(answerRandom3);
        answerPlaces.add(answerRandom4);


        // Shuffling puts the correct picture in a random one of the four slots.
        Collections.shuffle(answerPlaces);

        answerImage1.setImageResource(answerPlaces.get(0));
        answerImage2.setImageResource(answerPlaces.get(1));
        answerImage3.setImageResource(answerPlaces.get(2));
        answerImage4.setImageResource(answerPlaces.get(3));

        // The correct picture is kept in answerImageTrue so buttonPushed can compare against it,
        // whatever slot it landed in.
        answerImageTrue.setImageResource(answerRandom1);

        // Both lists are removed at the same index to keep each name paired with its picture.
        quizArray.remove(getRandomNumberQuiz);
        quizArrayInt.remove(getRandomNumberQuiz);
    }

    /**
     * Saves the current question number and hearts lost, but only once at least one answer has
     * been right.
     */
    private void saveGameSharedPreferences() {

        SharedPreferences.Editor editor
                = settings.edit();
        vegetable4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        // The guard skips the very first call from onCreate, when questionNumber is still 1.
        if (questionNumber > 1) {

            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();
        }

    }

    /**
     * Clears the saved progress so the next game starts fresh, and stores a new high score if this
     * game reached further.
     */
    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor
                = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        vegetable4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // After the last answer questionNumber is one past the end, so it is brought back to the
        // count of questions answered. For example, with 66 names, 67 becomes 66.
        if (questionNumber > vegetableArray.length) {
            questionNumber--;
        }
        // The high score is replaced only by a strictly higher question number.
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
     * Offers 100 lamps for watching a rewarded ad. If no ad has loaded yet, a toast is shown and
     * no lamps are added.
     */
    private void showCustomDialogLamps() {

        AlertDialog.Builder builder = new AlertDialog.Builder(VegetableLevel4PicturesOneMinute3.this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(
                getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        if (mRewardedAd != null) {

                            mRewardedAd.show(VegetableLevel4PicturesOneMinute3.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    // Lamps are added only in the earned-reward callback, so
                                    // closing the ad early gives nothing.
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText(String.valueOf(lampScoreInt));

                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();
                                }
                            });
                            // A rewarded ad can be shown only once, so the reference is dropped
                            // and a new ad starts loading.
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
        AlertDialog alert = builder.create();
        alert.show();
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

    /**
     * The timer is null until the first tap, hence the null check before cancelling it.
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
     * Progress is the number of the question being shown, out of the total number of names.
     */
    private void progressBar() {
        progressBar.setProgress(questionNumber);
        progressBar.setMax(vegetableArray.length);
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
     * One request is reused for the banner, the interstitial and the rewarded ad.
     */
    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial loads in the background; goToResultActivity shows it only if onAdLoaded
        // has already run.
        InterstitialAd.load(VegetableLevel4PicturesOneMinute3.this, getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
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
     * Called at start and after each rewarded ad is shown. mRewardedAd stays null until a load
     * succeeds.
     */
    private void loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {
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

    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        // The store app link is tried first; if no app can handle it, the same
                        // page opens in the browser.
                        try {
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
                        // Shares the app's store page as plain text through the system chooser.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;

                    default:
                        return false;
                }
            }
        });

        // The listener is set before the menu is inflated, so item clicks are handled from the
        // moment the items appear.
        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                // The timer exists only after the first tap, so it is cancelled only when
                // isFristClick is false.
                if (!isFristClick) {
                    countDownTimer.cancel();
                }
            }
        });

    }

}
