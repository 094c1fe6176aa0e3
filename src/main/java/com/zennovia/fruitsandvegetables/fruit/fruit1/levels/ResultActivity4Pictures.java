/*
 * Shows the result screen after a round of the four-pictures fruit level, and lets the player
 * continue, retry or return to level selection. onCreate reads the reached question, lost hearts
 * and level length from the launching intent. It fills the progress bar, hearts and texts, and
 * loads the stored lamp balance and record from two preference files. Continuing spends 150 lamps,
 * saves the reached question and relaunches the level. The lamp card offers a rewarded ad that
 * adds 100 lamps. mRewardedAd is shared between the ad load callback and the dialog, and is
 * emptied after each show so that a fresh ad is requested.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit1.levels;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.zennovia.fruitsandvegetables.R;
import com.zennovia.fruitsandvegetables.fruit.fruit1.FruitLevelSelection1;

public class ResultActivity4Pictures extends AppCompatActivity {

    /**
     * settings holds this level's record, saved level and saved heart loss; lampScoreSettings
     * holds the lamp balance under its own file name.
     */
    SharedPreferences settings, lampScoreSettings;
    ProgressBar progressBar;
    Toolbar toolbar;
    TextView levelNumber, textViewResult, lampScore, textViewRecord, textViewHowManyQuestions;
    CardView cardLampScore, buttonContinue, buttonTryAgain, buttonBackToMenu;
    /**
     * lampScoreInt is the in-memory lamp balance; every change to it is also written back to
     * lampScoreSettings.
     */
    int questionNumber, levelArrayLength, recordLevel, lampScoreInt, heartLoose;
    ImageView heart1, heart2, heart3, imageLevelCompleted;
    /**
     * Null until a load succeeds, after a failed load, and right after an ad is shown.
     */
    private RewardedAd mRewardedAd;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // Activity App Night Mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Must run before any helper below, since each of them dereferences the view fields.
        findViewsById();

        //AD
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });

        Intent intent = getIntent();
        // Missing extras default to 0; with both question and length at 0, levelComplete treats
        // the level as finished.
        questionNumber = intent.getIntExtra("lastQuestionNumber", 0);
        heartLoose = intent.getIntExtra("heartLooseNumber", 0);
        levelArrayLength = intent.getIntExtra("levelArrayLength", 0);


        loadAds();
        setMenuItems();
        progressBar();
        checkHeartLoose();

        settings = getSharedPreferences("ThisAppFruits1.2", Context.MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);
        // Runs before cardViewClicks so continueButtonColor sees the stored balance rather than
        // the field's default of 0.
        sharedPreferencesGet();

        levelNumber.setText(questionNumber + "");
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " " + levelArrayLength + " " + getString(R.string.answer_all_questions_to_get_a_star_part2));

        cardViewClicks();
        // Runs last so its completed-level text replaces the question-count text set just above.
        levelComplete();
    }

    private void levelComplete() {
        // For example, reaching question 10 of 10 hides Continue and shows the star, while 7 of 10
        // leaves Continue available.
        if (questionNumber >= levelArrayLength) {
            buttonContinue.setVisibility(View.GONE);
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }


    // Get SharedPreferences
    private void sharedPreferencesGet() {
        // A player with no saved balance starts with 100 lamps, which is below the 150 that
        // Continue costs.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
        // The record is only displayed here; this screen never writes levelHighScore.
        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }

    // Load Ads
    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
        // Runs once in onCreate and again after each shown ad, so at most one loaded ad is kept in
        // mpRewardedAd's place.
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

    private void progressBar() {
        // The bar shows the reached question out of levelArrayLength, so 5 of 10 fills it halfway.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    private void checkHeartLoose() {
        // Only 1, 2 or 3 empties hearts, from heart1 upward; 0 or any other value leaves all three
        // as the layout draws them.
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

    private void cardViewClicks() {
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialogLamps();
            }
        });

        continueButtonColor();

        // The grey colour is only visual, since the button stays clickable and the 150-lamp check
        // here decides.
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lampScoreInt >= 150) {
                    // For example, a balance of 170 becomes 20 and is saved before leaving.
                    lampScoreInt = lampScoreInt - 150;
                    lampScore.setText(lampScoreInt + "");
                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                    editor.putInt("lampScore", lampScoreInt);
                    editor.apply();

                    //save level and reset lost hearts
                    SharedPreferences.Editor editor1 = settings.edit();
                    // The level screen is given the reached question as levelSave and a heart loss
                    // of 0, and is started after this screen finishes.
                    editor1.putInt("levelSave", questionNumber);
                    editor1.putInt("saveHeartLoose", 0);
                    editor1.apply();
                    finish();
                    startActivity(new Intent(ResultActivity4Pictures.this, FruitLevel4Pictures.class));

                } else {
                    // With too few lamps nothing is saved and the screen stays open.
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
                }
            }
        });

        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Try Again reopens the level without touching any preference, so nothing on this
                // screen changes the saved progress.
                finish();
                startActivity(new Intent(ResultActivity4Pictures.this, FruitLevel4Pictures.class));
            }
        });

        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(ResultActivity4Pictures.this, FruitLevelSelection1.class));

            }
        });
    }

    private void continueButtonColor() {
        // Re-run after a reward so the button turns white once the balance reaches 150.
        if (lampScoreInt < 150) {
            buttonContinue.setCardBackgroundColor(Color.rgb(184, 184, 184));
        } else {
            buttonContinue.setCardBackgroundColor(Color.WHITE);
        }
    }

    private void showCustomDialogLamps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);

        // Show the rewarded ad when user presses YES
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // A null ad means loading failed or has not finished yet, and only a toast is
                // shown.
                if (mRewardedAd != null) {
                    mRewardedAd.show(ResultActivity4Pictures.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            // The reward is a fixed 100 lamps and ignores rewardItem's amount, so
                            // 60 becomes 160 and unlocks Continue.
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText(lampScoreInt + "");
                            continueButtonColor();

                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                    // A rewarded ad object is shown once, so it is dropped and a new load is
                    // started for the next tap.
                    mRewardedAd = null;
                    loadAds();
                } else {
                    Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                }
                // Closes the dialog in both branches once the ad has been shown or the toast
                // raised.
                dialog.cancel();
            }
        });

        // Do something when user press NO
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        //Show the dialog
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void findViewsById() {
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        levelNumber = findViewById(R.id.levelNumber);
        textViewResult = findViewById(R.id.textViewResult);
        textViewRecord = findViewById(R.id.textViewRecord);
        textViewHowManyQuestions = findViewById(R.id.textViewHowManyQuestions);
        lampScore = findViewById(R.id.lampScore);
        cardLampScore = findViewById(R.id.cardLampScore);
        buttonContinue = findViewById(R.id.buttonContinue);
        buttonTryAgain = findViewById(R.id.buttonTryAgain);
        buttonBackToMenu = findViewById(R.id.buttonBackToMenu);
        heart1 = findViewById(R.id.heart1);
        heart2 = findViewById(R.id.heart2);
        heart3 = findViewById(R.id.heart3);
        imageLevelCompleted = findViewById(R.id.imageLevelCompleted);
    }

    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.share_us:
                        // Shares a plain-text store link built from this app's package name.
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(i, "Share Via"));
                        return true;

                    case R.id.rate_us:
                        try {
                            // Opens the store app first; if no activity handles the market scheme,
                            // the catch opens the same page in a browser.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);

                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        return true;
                }
                return false;
            }
        });
        // The menu is inflated after the item listener is set, and share_us and rate_us come from
        // this menu resource.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon behaves like the system Back button.
                onBackPressed();
            }
        });
    }
}
