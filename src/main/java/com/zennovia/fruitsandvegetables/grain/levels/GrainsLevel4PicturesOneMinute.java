/*
 * Runs a one-minute picture quiz: each round shows a grain name and four pictures, and the player
 * taps the one that matches. onCreate wires the views, ads and saved scores and shows the first
 * question; buttonPushed starts the 60-second timer on the first tap, checks answers, and either
 * schedules the next question or ends the game. The game ends when three hearts are lost, every
 * name has been asked, or the timer runs out. Each of these paths goes through
 * endGameSharedPreferences and then goToResultActivity, which hands the final numbers to the
 * result screen.
 */
package com.zennovia.fruitsandvegetables.grain.levels;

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
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class GrainsLevel4PicturesOneMinute extends AppCompatActivity {

    private AdView mAdView;
    Toolbar toolbar;
    ProgressBar progressBar;
    SharedPreferences settings;
    SharedPreferences lampScoreSettings;
    TextView levelNumber;
    TextView lampScore;
    CardView cardLampScore;
    ImageView heart1;
    ImageView heart2;
    ImageView heart3;
    Animation animation;
    Animation animation2;
    CountDownTimer countDownTimer;
    /**
     * Stays true until the first answer tap. The timer is created on that tap, so while this is
     * true countDownTimer may still be null.
     */
    boolean isFristClick = true;
    /**
     * Set after a correct answer and cleared 750 ms later when the next question is shown. The
     * guard in buttonPushed ignores taps in between, so one question cannot be scored twice.
     */
    boolean waitingNextQuestion = false;
    /**
     * Milliseconds left on the timer at the last tick.
     */
    long secondsLong;
    TextView secondsText;
    TextView levelText;
    ImageView answerImage1;
    ImageView answerImage2;
    ImageView answerImage3;
    ImageView answerImage4;
    ImageView answerImageTrue;
    ConstraintLayout answerButtonsConstraintLayout;
    int grains4picturesSave;
    int saveHeartLoose;
    int thisLevelHighScore;

    /**
     * quizArray and quizArrayInt hold one single-element list per grain, paired by index: position
     * k of the name list goes with position k of the image list. questions() removes the asked
     * pair from both, so each grain is asked at most once.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    /**
     * Full image list that is never shrunk. Wrong-answer pictures are drawn from it, so
     * distractors stay available even as quizArrayInt empties.
     */
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();
    String[] grainsArray;
    private InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    private RewardedAd mRewardedAd;
    private int lampScoreInt;
    /**
     * Image order must match the order of R.array.grain_answers_array_all, because getQuizArray
     * pairs them only by position.
     */
    int[] images = new int[]{
            R.drawable.grains_amaranth, R.drawable.grains_barley, R.drawable.grains_bean,
            R.drawable.grains_buckwheat, R.drawable.grains_bulgur, R.drawable.grains_chia_seed,
            R.drawable.grains_chickpea, R.drawable.grains_cocoa_beans, R.drawable.grains_coffee_beans,
            R.drawable.grains_corn, R.drawable.grains_farro, R.drawable.grains_flaxseed,
            R.drawable.grains_lentil, R.drawable.grains_millet, R.drawable.grains_oats,
            R.drawable.grains_poppy_seed, R.drawable.grains_quinoa, R.drawable.grains_rapeseed,
            R.drawable.grains_rice, R.drawable.grains_rye, R.drawable.grains_sesame_seed,
            R.drawable.grains_sorghum, R.drawable.grains_soybean, R.drawable.grains_sunflower_seeds,
            R.drawable.grains_triticale, R.drawable.grains_wheat
    };
    private int questionNumber = 1;
    private int heartLoose = 0;
    /**
     * Bound to the main looper so delayed runnables can touch views directly.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_pictures_1minute);
        // Forces the light theme for the whole app, not just this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Must run first; every later setup step uses the view fields it fills.
        findViewsById();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadAds();
        setMenuItems();
        // Mode 0 is MODE_PRIVATE. This file holds this level's in-progress save and high score,
        // while lampScoreForAllApp is shared with other screens.
        settings = getSharedPreferences("ThisAppGrain1.5", 0);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", 0);
        // The lists must be filled before questions() picks from them.
        getQuizArray();
        questions();
        buttons();
        cardViewClicks();
        // questionNumber is still 1 here, so this call writes nothing.
        saveGameSharedPreferences();
        lampScoreCheck();
        progressBar();
    }

    private void countDownTimer() {
        // Counts down 60 s with a tick every second; onTick updates the label and onFinish ends
        // the game the same way losing all hearts does.
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, e.g. 59,400 ms left shows 59.
                secondsText.setText("" + millisUntilFinished / 1000L);
                secondsLong = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                secondsText.setText("" + 0);
                endGameSharedPreferences();
                goToResultActivity();
                countDownTimer.cancel();
            }
        }.start();
    }

    private void myAnimations() {
        // The slide plays on the question text and the blink on the answer grid after a correct
        // answer; the delayed runnable in buttonPushed clears both.
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck() {
        // Defaults to 100 lamps when the key has never been written.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);
    }

    private void lampScoreAdd() {
        // Each correct answer earns one lamp, which is saved at once so other screens see the new
        // total.
        lampScoreInt++;
        lampScore.setText("" + lampScoreInt);
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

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

    public void buttonPushed(View v) {
        // Re-fetches the tapped view by id so the listeners can share this method.
        ImageView answerBtn = findViewById(v.getId());

        if (isFristClick) {
            countDownTimer();
            isFristClick = false;
        }

        // Non-short-circuit & evaluates every operand. All three must hold: questions remain,
        // fewer than three hearts are lost, and no next question is pending.
        if ((questionNumber < grainsArray.length + 1) & (heartLoose != 3) & !waitingNextQuestion) {
            // A correct answer is detected by comparing the tapped picture's drawable constant
            // state with that of the hidden answerImageTrue, which questions() loads with the
            // correct resource.
            if ((answerBtn.getDrawable().getConstantState()).equals(answerImageTrue.getDrawable().getConstantState())) {
                questionNumber++;
                waitingNextQuestion = true;
                answerBtn.setBackgroundColor(Color.GREEN);
                levelText.setBackgroundColor(Color.GREEN);
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();
            } else {
                answerBtn.setBackgroundColor(Color.RED);
                levelText.setBackgroundColor(Color.RED);
                // A wrong answer costs a heart but keeps the same question; the red flash is
                // reverted after 500 ms.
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


            // After a correct answer with hearts left and questions remaining, the next question
            // is shown after 750 ms. Example: with 26 names, answering the 26th correctly makes
            // questionNumber 27, so the else branch ends the game. A wrong answer that is not the
            // third skips both branches.
            if ((heartLoose != 3) & (questionNumber != grainsArray.length + 1)) {
                // Repeats the comparison so that only a correct answer schedules the next
                // question.
                if ((answerBtn.getDrawable().getConstantState()).equals(answerImageTrue.getDrawable().getConstantState())) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            waitingNextQuestion = false;
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                            levelNumber.setText("" + questionNumber);
                            questions();
                            progressBar();
                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }
            } else {
                // The timer must be cancelled here, or its onFinish would later save and open the
                // result screen a second time.
                countDownTimer.cancel();
                endGameSharedPreferences();
                goToResultActivity();
            }
        }
    }

    private void goToResultActivity() {
        // finish() comes first so the quiz is not left on the back stack under the result screen.
        GrainsLevel4PicturesOneMinute.this.finish();
        Intent intent = new Intent(GrainsLevel4PicturesOneMinute.this, Result4PicturesOneMinute.class);
        // By this point endGameSharedPreferences has already lowered questionNumber if it went
        // past the list length.
        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength", grainsArray.length);
        startActivity(intent);
        // The interstitial is shown only if loadAds finished loading one; otherwise the game just
        // moves on.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(GrainsLevel4PicturesOneMinute.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    private void heartLoose() {
        heartLoose++;
        checkHeartLoose();
    }

    private void checkHeartLoose() {
        // Hearts empty cumulatively: the count picks how many of the three icons show the empty
        // image.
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
        // The string array supplies the names shown as questions, in the same order as images.
        grainsArray = getResources().getStringArray(R.array.grain_answers_array_all);
        for (String i : grainsArray) {
            ArrayList<String> item = new ArrayList<>();
            item.add(i);
            quizArray.add(item);
        }
        for (Integer i : images) {
            ArrayList<Integer> item = new ArrayList<>();
            item.add(i);
            quizArrayInt.add(item);
        }
        for (Integer i : images) {
            ArrayList<Integer> item = new ArrayList<>();
            item.add(i);
            quizArrayIntStatic.add(item);
        }
    }

    private void questions() {
        Random randomGenerator = new Random();
        // k indexes only the questions not yet asked. Within a game this list never empties before
        // the end: when questions() runs for question q, q-1 entries have been removed, leaving
        // one for the last question.
        int k = randomGenerator.nextInt(quizArrayInt.size());
        int k2;
        int k3;
        int k4;
        // Each loop redraws until the distractor differs from the correct image and from the
        // earlier distractors. Single-element lists compare by their Integer content. The full
        // list needs at least four entries, or the last loop never ends.
        do {
            k2 = randomGenerator.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(k2), quizArrayInt.get(k)));
        do {
            k3 = randomGenerator.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(k3), quizArrayInt.get(k)) |
                Objects.equals(quizArrayIntStatic.get(k3), quizArrayIntStatic.get(k2)));
        do {
            k4 = randomGenerator.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(k4), quizArrayInt.get(k)) |
                Objects.equals(quizArrayIntStatic.get(k4), quizArrayIntStatic.get(k3)) |
                Objects.equals(quizArrayIntStatic.get(k4), quizArrayIntStatic.get(k2)));
        // toString of a one-element list is "[x]", so stripping the brackets gives the bare name;
        // the next four lines parse resource ids the same way.
        String s = String.valueOf(quizArray.get(k)).replace("[", "").replace("]", "");

        Integer intTrue = Integer.parseInt(quizArrayInt.get(k).toString().replace("[", "").replace("]", ""));
        Integer intStatic2 = Integer.parseInt(quizArrayIntStatic.get(k2).toString().replace("[", "").replace("]", ""));
        Integer intStatic3 = Integer.parseInt(quizArrayIntStatic.get(k3).toString().replace("[", "").replace("]", ""));
        Integer intStatic4 = Integer.parseInt(quizArrayIntStatic.get(k4).toString().replace("[", "").replace("]", ""));

        levelText.setText(s);
        List<Integer> whichNumberIsTrue = new ArrayList<>();
        whichNumberIsTrue.add(intTrue);
        whichNumberIsTrue.add(intStatic2);
        whichNumberIsTrue.add(intStatic3);
        whichNumberIsTrue.add(intStatic4);
        // Shuffling places the correct picture in a random one of the four slots.
        Collections.shuffle(whichNumberIsTrue);
        answerImage1.setImageResource(whichNumberIsTrue.get(0));
        answerImage2.setImageResource(whichNumberIsTrue.get(1));
        answerImage3.setImageResource(whichNumberIsTrue.get(2));
        answerImage4.setImageResource(whichNumberIsTrue.get(3));
        // The hidden view keeps the correct picture so buttonPushed can compare against it.
        answerImageTrue.setImageResource(intTrue);
        // Removing index k from both lists at once keeps names and images paired for the next
        // draw.
        quizArray.remove(k);
        quizArrayInt.remove(k);

    }

    private void saveGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        grains4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        // The in-progress save is written only after at least one correct answer has moved
        // questionNumber past 1.
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();
        }
    }

    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        grains4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        // The in-progress save is cleared because the game has ended.
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);
        // questionNumber goes one past the list length once every question has been answered.
        // Example: 26 correct answers leave 27, which is stored as 26 so the score never exceeds
        // the number of grains.
        if (questionNumber > grainsArray.length) {
            questionNumber--;
        }
        // The high score is written only when it is beaten; a tie keeps the stored value.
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

    private void showCustomDialogLamps() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.knowledge_lamps);
        dialogBuilder.setMessage(getString(R.string.watch_ads_to_get_100));
        dialogBuilder.setIcon(R.drawable.lamp);
        dialogBuilder.setCancelable(true);

        dialogBuilder.setPositiveButton(
                getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Each rewarded ad is used only once. The reference is dropped right after
                        // show and a new ad is requested for the next time the dialog is opened.
                        if (mRewardedAd != null) {
                            mRewardedAd.show(GrainsLevel4PicturesOneMinute.this, new OnUserEarnedRewardListener() {

                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    // Handle the reward.
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText("" + lampScoreInt);
                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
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

        dialogBuilder.setNegativeButton(
                getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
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
        // Cancelling here stops a running timer from reaching onFinish, and its save and
        // navigation, after the screen is gone. The null check covers a game left before the first
        // tap.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mAdView.destroy();
        super.onDestroy();
    }

    private void progressBar() {
        // Shows the current question number against the total number of grains.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(grainsArray.length);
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

    private void loadAds() {
        // The same AdRequest is reused for the banner, the interstitial and each rewarded reload.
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
                        // A failed load leaves the field null, which goToResultActivity and the
                        // lamp dialog check before showing.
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
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                    }
                });
    }

    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();

                switch (id) {
                    case R.id.rate_us:
                        try {
                            // The market: scheme opens the store app. If no app handles it,
                            // ActivityNotFoundException falls back to the web page for the same
                            // package.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
                            rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(rateIntent);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
                            rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(rateIntent);
                        }
                        return true;
                    case R.id.share_us:
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        // Shares a plain-text store link built from this app's package name.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));
                        return true;
                }
                // Returning false lets other handlers process menu items not matched above.
                return false;
            }
        });
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                // The timer exists only after the first tap, so it is cancelled only then. Leaving
                // with a running timer would otherwise reach onFinish later.
                if (isFristClick != true){
                    countDownTimer.cancel();
                }
            }
        });
    }
}
