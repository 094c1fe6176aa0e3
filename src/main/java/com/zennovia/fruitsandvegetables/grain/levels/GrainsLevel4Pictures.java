/*
 * Runs a picture quiz over grain names: each round shows one name and four images, and the player
 * taps the image that matches it. onCreate loads names and images into position-paired lists,
 * drops names already answered in a saved game, and draws the first question. buttonPushed checks
 * each tap against the image kept in answerImageTrue, then either moves on after a short delay or
 * takes a heart, saving progress to shared preferences after the tap. Losing three hearts or
 * answering every name ends the run: endGameSharedPreferences clears the saved game and updates
 * the high score, then the result screen opens. A lamp counter shared across the app grows by one
 * for each right answer and by 100 for each rewarded ad the player earns.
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
import java.util.HashSet;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

public class GrainsLevel4Pictures extends AppCompatActivity {

    ImageView answerImage1, answerImage2, answerImage3, answerImage4, answerImageTrue, heart1, heart2, heart3;
    TextView levelNumber, levelText, lampScore;
    Toolbar toolbar;
    ProgressBar progressBar;
    private AdView mAdView;
    AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    ConstraintLayout answerButtonsConstraintLayout;
    CardView cardLampScore;

    /**
     * Holds one single-element list per name, in resource order. Index i pairs with the image at
     * index i of quizArrayInt, and getQuizArray and questions always remove the same index from
     * both lists, so the pairing holds.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    // Names answered right in this game. They are saved with levelSave, so a reopened game
    // leaves them out.
    Set<String> answeredNames = new HashSet<>();
    /**
     * Holds the images still to be asked, and shrinks together with quizArray.
     */
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    /**
     * Holds every image and never shrinks, so a wrong choice can be any grain, including one
     * already asked.
     */
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();
    String[] grainsArray;
    /**
     * Names and images are matched only by position, so this order has to follow the order of
     * grain_answers_array_all.
     */
    int[] images = {
            R.drawable.grains_amaranth,
            R.drawable.grains_barley,
            R.drawable.grains_bean,
            R.drawable.grains_buckwheat,
            R.drawable.grains_bulgur,
            R.drawable.grains_chia_seed,
            R.drawable.grains_chickpea,
            R.drawable.grains_cocoa_beans,
            R.drawable.grains_coffee_beans,
            R.drawable.grains_corn,
            R.drawable.grains_farro,
            R.drawable.grains_flaxseed,
            R.drawable.grains_lentil,
            R.drawable.grains_millet,
            R.drawable.grains_oats,
            R.drawable.grains_poppy_seed,
            R.drawable.grains_quinoa,
            R.drawable.grains_rapeseed,
            R.drawable.grains_rice,
            R.drawable.grains_rye,
            R.drawable.grains_sesame_seed,
            R.drawable.grains_sorghum,
            R.drawable.grains_soybean,
            R.drawable.grains_sunflower_seeds,
            R.drawable.grains_triticale,
            R.drawable.grains_wheat,
    };

    /**
     * The 1-based number of the question on screen. After the last right answer it becomes
     * grainsArray.length + 1, which ends the run.
     */
    private int questionNumber = 1;
    private int lampScoreInt;
    /**
     * The number of hearts lost, from 0 to 3. Reaching 3 ends the run.
     */
    private int heartLoose=0;
    /**
     * Copies of levelSave and saveHeartLoose as last read from settings. onResume restores the
     * game from them.
     */
    int grains4picturesSave, saveHeartLoose;
    int thisLevelHighScore;
    SharedPreferences settings, lampScoreSettings;
    /**
     * A main-thread handler for the delayed colour resets and for drawing the next question.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set from a right answer until the delayed next question is drawn, so taps in that 750 ms gap
     * are ignored.
     */
    private boolean waitingNextQuestion;
    Animation animation, animation2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_pictures);

        // This sets the default night mode for the whole app, not only this screen, so the light
        // theme is always used.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // The views must be bound before any of the calls below touch them.
        findViewsById();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadAds();
        setMenuItems();

        // Per-level progress and high score; mode 0 is MODE_PRIVATE. It must be opened before
        // getQuizArray, which reads levelSave from it.
        settings = getSharedPreferences("ThisAppGrain1.2", 0);
        // A separate file holds the lamp counter, so every level reads and writes the same count.
        lampScoreSettings = this.getSharedPreferences("lampScoreForAllApp", 0);

        // getQuizArray builds the lists first, then questions draws the first question from what
        // is left.
        getQuizArray();
        questions();
        buttons();
        cardViewClicks();
        // While questionNumber is still 1 this writes nothing. It only loads the stored progress
        // into grains4picturesSave and saveHeartLoose, which onResume restores after onCreate.
        saveGameSharedPreferences();
        lampScoreCheck();
        progressBar();
    }

    /**
     * Started on a right answer. buttonPushed clears both animations when it draws the next
     * question.
     */
    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck() {
        // With no stored value the counter starts at 100.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);
    }

    /**
     * Adds one lamp and persists it at once, so the count survives leaving the level.
     */
    private void lampScoreAdd() {
        lampScoreInt++;
        lampScore.setText("" + lampScoreInt);
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    /**
     * All four answer images share the same handler.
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

    public void buttonPushed(View v) {
        ImageView answerBtn = findViewById(v.getId());
        // Taps are ignored while the next question is pending and once the run is over. The
        // single & evaluates every operand, but all are plain booleans, so the result matches &&.
        if (!waitingNextQuestion & questionNumber < grainsArray.length + 1 & heartLoose != 3) {
            // A tap is right when the tapped image's drawable has the same ConstantState as
            // answerImageTrue's, which questions set to the correct image.
            if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                waitingNextQuestion = true;
                // The counter moves on before the save, so levelSave stores the number of the next
                // question: after answering question 3 it stores 4.
                questionNumber++;
                // levelText still shows the name just answered here; questions replaces it only
                // after the delay.
                answeredNames.add(levelText.getText().toString());
                answerBtn.setBackgroundColor(Color.GREEN);
                levelText.setBackgroundColor(Color.GREEN);
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();
            } else {
                // A wrong tap keeps the same question and does not set waitingNextQuestion, so the
                // player can tap another image at once.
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
                // This saves the lost heart, but only once at least one question has been
                // answered.
                saveGameSharedPreferences();
            }
            // Two cases end the run: the third heart is lost, or questionNumber reaches length + 1
            // after the last name. With 26 names, a right answer on question 26 makes it 27 and
            // takes the else branch.
            if (heartLoose != 3 & questionNumber != grainsArray.length + 1) {
                // Only a right answer schedules the next question. A wrong one with hearts left
                // does nothing more here.
                if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                            // Taps are accepted again only once the next question is on screen.
                            waitingNextQuestion = false;
                            levelNumber.setText("" + questionNumber);
                            questions();
                            progressBar();
                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }
            } else {
                endGameSharedPreferences();
                goToResultActivity();
            }
        }
    }

    private void goToResultActivity() {
        // finish() only marks this activity to close, so the result screen still starts below. If
        // an interstitial has loaded it is then shown; otherwise the run ends without one.
        finish();
        Intent intent = new Intent(GrainsLevel4Pictures.this, Result4Pictures.class);
        // If every name was answered, endGameSharedPreferences has already lowered this value to
        // the number of names.
        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength", grainsArray.length);
        startActivity(intent);
        if (mInterstitialAd != null) {
            mInterstitialAd.show(GrainsLevel4Pictures.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

/**
 * Counts one lost heart and redraws the hearts.
 */
private void heartLoose() {
    heartLoose++;
    checkHeartLoose();
}

/**
 * Empties the first heartLoose hearts. For 0 it changes nothing, so it never refills a heart.
 * onResume also calls it to redraw restored hearts.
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
 * Fills all three lists in the same order: quizArray from the names, and quizArrayInt and
 * quizArrayIntStatic from the images.
 */
private void getQuizArray() {
    grainsArray = getResources().getStringArray(R.array.grain_answers_array_all);
    for (String array : grainsArray) {
        ArrayList<String> tempArray = new ArrayList<>();
        tempArray.add(array);
        quizArray.add(tempArray);
    }
    for (Integer image : images) {
        ArrayList<Integer> tempArrayInt = new ArrayList<>();
        tempArrayInt.add(image);
        quizArrayInt.add(tempArrayInt);
    }
    for (Integer i : images) {
        ArrayList<Integer> tempArrayIntStatic = new ArrayList<>();
        tempArrayIntStatic.add(i);
        quizArrayIntStatic.add(tempArrayIntStatic);
    }
    // A game in progress goes on without the names that it has answered already.
    if (settings.getInt("levelSave", 0) > 1) {
        // levelSave is above 1 only while a game is saved part-way, because
        // endGameSharedPreferences resets it to 0. The stored set is copied into answeredNames
        // rather than kept.
        answeredNames.addAll(settings.getStringSet("levelSaveAnswered", new HashSet<String>()));
        // Walks backwards so that removing index i does not shift entries still to be checked.
        // Removing the same index from both lists keeps names and images paired.
        for (int i = quizArray.size() - 1; i >= 0; i--) {
            if (answeredNames.contains(quizArray.get(i).get(0))) {
                quizArray.remove(i);
                quizArrayInt.remove(i);
            }
        }
    }
}

/**
 * Draws one question. It picks a random correct index among the entries still to ask, then three
 * wrong images from the full static list, each redrawn until it differs from the correct image and
 * from those already drawn. At least one entry must be left, or nextInt(0) throws, and there must
 * be at least four different images, or a loop never ends.
 */
private void questions() {
    Random random = new Random();
    int randomInt1 = random.nextInt(quizArrayInt.size());
    int randomInt2, randomInt3, randomInt4;
    do {
        randomInt2 = random.nextInt(quizArrayIntStatic.size());
    }
    while (Objects.equals(quizArrayIntStatic.get(randomInt2), quizArrayInt.get(randomInt1)));
    do {
        randomInt3 = random.nextInt(quizArrayIntStatic.size());
    }
    // The | operator still gives true when any comparison matches; it just evaluates all of them.
    while (Objects.equals(quizArrayIntStatic.get(randomInt3), quizArrayInt.get(randomInt1))
            | Objects.equals(quizArrayIntStatic.get(randomInt3), quizArrayIntStatic.get(randomInt2)));
    do {
        randomInt4 = random.nextInt(quizArrayIntStatic.size());
    }
    while (Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayInt.get(randomInt1))
            | Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayIntStatic.get(randomInt3))
            | Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayIntStatic.get(randomInt2)));
    // String.valueOf of a one-element list gives text such as "[Rice]"; stripping the brackets
    // leaves the name.
    String randomString = String.valueOf(quizArray.get(randomInt1)).replace("[", "").replace("]", "");
    // The ids are recovered the same way: a list holding 42 prints as "[42]" and parses back to
    // 42.
    Integer randomIntAnswerImage = Integer.parseInt(quizArrayInt.get(randomInt1).toString().replace("[", "").replace("]", ""));
    Integer randomIntAnswerImage2 = Integer.parseInt(quizArrayIntStatic.get(randomInt2).toString().replace("[", "").replace("]", ""));
    Integer randomIntAnswerImage3 = Integer.parseInt(quizArrayIntStatic.get(randomInt3).toString().replace("[", "").replace("]", ""));
    Integer randomIntAnswerImage4 = Integer.parseInt(quizArrayIntStatic.get(randomInt4).toString().replace("[", "").replace("]", ""));

    levelText.setText(randomString);
    ArrayList<Integer> buttonsArray = new ArrayList<>();
    buttonsArray.add(randomIntAnswerImage);
    buttonsArray.add(randomIntAnswerImage2);
    buttonsArray.add(randomIntAnswerImage3);
    buttonsArray.add(randomIntAnswerImage4);
    // Shuffling puts the correct image into a random one of the four slots.
    Collections.shuffle(buttonsArray);
    answerImage1.setImageResource(buttonsArray.get(0));
    answerImage2.setImageResource(buttonsArray.get(1));
    answerImage3.setImageResource(buttonsArray.get(2));
    answerImage4.setImageResource(buttonsArray.get(3));
    // answerImageTrue keeps the correct image for buttonPushed to compare against.
    answerImageTrue.setImageResource(randomIntAnswerImage);
    // Removing the asked entry from both lists means each name is asked only once per game.
    quizArray.remove(randomInt1);
    quizArrayInt.remove(randomInt1);
}

/**
 * Reads the stored values after writing, so the fields hold this progress. Nothing is written
 * while still on question 1.
 */
private void saveGameSharedPreferences() {
    SharedPreferences.Editor editor = settings.edit();
    if (questionNumber > 1) {
        editor.putInt("levelSave", questionNumber);
        editor.putInt("saveHeartLoose", heartLoose);
        editor.putStringSet("levelSaveAnswered", answeredNames);
        editor.apply();
    }
    // apply() updates the in-memory values at once, so these reads already see the write above.
    grains4picturesSave = settings.getInt("levelSave", 0);
    saveHeartLoose = settings.getInt("saveHeartLoose", 0);
}

/**
 * Called once the run ends. It clears the saved game so the next start is fresh, and raises
 * levelHighScore if this run went further. levelSaveAnswered stays stored, but getQuizArray reads
 * it only while levelSave is above 1.
 */
private void endGameSharedPreferences() {
    SharedPreferences.Editor editor = settings.edit();
    thisLevelHighScore = settings.getInt("levelHighScore", 0);
    grains4picturesSave = settings.getInt("levelSave", 0);
    saveHeartLoose = settings.getInt("saveHeartLoose", 0);
    editor.putInt("levelSave", 0);
    editor.putInt("saveHeartLoose", 0);
    // After every name is answered questionNumber is length + 1. Lowering it caps the score at the
    // number of names, so 27 becomes 26.
    if (questionNumber > grainsArray.length) {
        --questionNumber;
    }
    // After three lost hearts the score is the question the run stopped on, for example 5 if the
    // third heart went on question 5.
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
 * Offers the player 100 lamps for watching a rewarded ad.
 */
private void showCustomDialogLamps() {
    AlertDialog.Builder builder = new AlertDialog.Builder(GrainsLevel4Pictures.this);
    builder.setTitle(R.string.knowledge_lamps);
    builder.setMessage(getString(R.string.watch_ads_to_get_100));
    builder.setIcon(R.drawable.lamp);
    builder.setCancelable(true);

    builder.setPositiveButton(
            getString(R.string.yes),
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (mRewardedAd != null) {
                        mRewardedAd.show(GrainsLevel4Pictures.this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                // Runs only if the player earns the reward; it adds 100 lamps and
                                // saves them at once.
                                lampScoreInt = lampScoreInt + 100;
                                lampScore.setText("" + lampScoreInt);
                                SharedPreferences.Editor editor = lampScoreSettings.edit();
                                editor.putInt("lampScore", lampScoreInt);
                                editor.apply();
                            }
                        });
                        // A rewarded ad object is shown once, so the reference is dropped and a
                        // new ad is loaded for the next offer.
                        mRewardedAd = null;
                        loadRewardedAd();
                    } else {
                        // If no ad has loaded yet, the player is told and the lamp count does not
                        // change.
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

    AlertDialog alert1 = builder.create();
    alert1.show();
}

@Override
protected void onResume() {
    super.onResume();
    mAdView.resume();
    if (grains4picturesSave > 1) {
        questionNumber = grains4picturesSave;
        heartLoose = saveHeartLoose;
        checkHeartLoose();
        levelNumber.setText(questionNumber + "");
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

private void progressBar() {
    // Progress is the current question number, out of the count of names.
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
}

private void loadAds() {
    // Builds the single AdRequest used by the banner, the interstitial and every rewarded load, so
    // it has to exist before loadRewardedAd runs.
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
                    // A failed load leaves the field null, and goToResultActivity then skips the
                    // ad.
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
                    // The field stays null after a failure, so showCustomDialogLamps shows its
                    // not-ready message until a later load succeeds.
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
        public boolean onMenuItemClick(MenuItem menuItem) {
            // rate_us opens the store app through its market: link and falls back to the web page
            // when no app handles it. share_us sends the store link as plain text.
            switch (menuItem.getItemId()) {
                case R.id.rate_us:
                    try {
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
                        gotoMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(gotoMarket);
                    } catch (ActivityNotFoundException e) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                        Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
                        gotoMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(gotoMarket);
                    }
                    return true;
                case R.id.share_us:
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(intent, "Share Via"));
                    return true;
                default:
                    return false;
            }
        }
    });
    toolbar.inflateMenu(R.menu.menu_main);
    // The toolbar's navigation button acts like Back.
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    });
}
}
