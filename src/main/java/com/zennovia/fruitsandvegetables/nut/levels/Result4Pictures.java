/*
 * Shows the outcome of a 4-pictures nut level and offers to continue, retry or go back to the
 * menu. It reads the reached question number, hearts lost and level length from the launching
 * intent, then fills the progress bar, hearts, texts and a completion star from them. The lamp
 * balance comes from preferences shared across the app, and the level record from this game's own
 * preferences. Continuing costs 150 lamps: it writes the new balance and a save point, then
 * relaunches NutsLevel4Pictures. Watching a rewarded ad from the lamp dialog adds 100 lamps, and
 * continueButtonColor greys the Continue card whenever the balance is below 150.
 */
package com.zennovia.fruitsandvegetables.nut.levels;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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

import androidx.annotation.NonNull;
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
import com.zennovia.fruitsandvegetables.nut.NutLevelSelection;

public class Result4Pictures extends AppCompatActivity {

    /**
     * Number of questions in the level, as sent by the launching intent. It is the progress bar
     * maximum and the target for completion.
     */
    int levelArrayLength;
    int questionNumber;
    /**
     * Working copy of the lamp balance. Every change is written back to lampScoreSettings right
     * away.
     */
    int lampScoreInt;
    /**
     * How many hearts were lost. checkHeartLoose draws 1 to 3 of them as empty.
     */
    int heartLoose;
    int recordLevel;

    Toolbar toolbar;
    ProgressBar progressBar;
    ImageView heart1, heart2, heart3;
    TextView levelNumber, textViewResult, textViewRecord, lampScore, textViewHowManyQuestions;
    ImageView imageLevelCompleted;
    CardView buttonContinue, buttonTryAgain, buttonBackToMenu, cardLampScore;

    AdRequest adRequest;
    private RewardedAd mRewardedAd;

    /**
     * Per-game preferences holding the record and the save point used by Continue.
     */
    SharedPreferences settings;
    /**
     * Lamp balance preferences, separate from the per-game file so the balance is shared.
     */
    SharedPreferences lampScoreSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        Intent intent = getIntent();
        // Each extra falls back to 0 when missing. If all three are missing, 0 >= 0 makes
        // levelComplete treat the level as finished.
        questionNumber = intent.getIntExtra("lastQuestionNumber", 0);
        heartLoose = intent.getIntExtra("heartLooseNumber", 0);
        levelArrayLength = intent.getIntExtra("levelArrayLength", 0);
        loadAds();
        setMenuItems();
        progressBar();
        checkHeartLoose();
        // Mode 0 is Context.MODE_PRIVATE.
        settings = getSharedPreferences("ThisAppNut1.2", 0);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", 0);
        // Must run after both preference files are assigned, and before cardViewClicks, whose
        // continueButtonColor reads lampScoreInt.
        sharedPreferencesGet();
        levelNumber.setText("" + questionNumber);
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " " + levelArrayLength + " " + getString(R.string.answer_all_questions_to_get_a_star_part2));
        cardViewClicks();
        // Runs last so its completion text replaces the question-count text set just above.
        levelComplete();
    }

    private void levelComplete() {
        // For example, 10 answered out of 10 hides Continue, swaps the hint for the completion
        // text and shows the star.
        if (questionNumber >= levelArrayLength) {
            buttonContinue.setVisibility(View.GONE);
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    private void sharedPreferencesGet() {
        // A balance that was never saved reads as 100. That is below the 150 Continue costs, so a
        // first run cannot continue until an ad reward is earned.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);

        // The record is only read here. Nothing in this class writes it.
        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }

    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
        RewardedAd.load(
                this,
                getString(R.string.rewardLampsAdmob),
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

    private void progressBar() {
        // Fills the bar with questions reached out of the level length.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    private void checkHeartLoose() {
        // Empties hearts in order from heart1. Any value other than 1 to 3, including 0, leaves
        // the layout's images unchanged.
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
            public void onClick(View view) {
                showCustomDialogLamps();
            }
        });
        continueButtonColor();
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With 180 lamps, a tap leaves 30 and saves it. With 149 lamps, only the toast is
                // shown and nothing is saved.
                if (lampScoreInt >= 150) {
                    lampScoreInt = lampScoreInt - 150;
                    lampScore.setText("" + lampScoreInt);
                    SharedPreferences.Editor lampScoreEditor = lampScoreSettings.edit();
                    lampScoreEditor.putInt("lampScore", lampScoreInt);
                    lampScoreEditor.apply();

                    SharedPreferences.Editor levelEditor = settings.edit();
                    // Saves the reached question as the resume point and resets hearts lost to 0
                    // for the continued run. apply writes asynchronously.
                    levelEditor.putInt("levelSave", questionNumber);
                    levelEditor.putInt("saveHeartLoose", 0);
                    levelEditor.apply();

                    finish();
                    // finish comes first, so Back from the relaunched level does not return to
                    // this result.
                    startActivity(new Intent(Result4Pictures.this, NutsLevel4Pictures.class));
                } else {
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
                }
            }
        });
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry starts the level again without touching either preference file.
                finish();
                startActivity(new Intent(Result4Pictures.this, NutsLevel4Pictures.class));
            }
        });
        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                startActivity(new Intent(Result4Pictures.this, NutLevelSelection.class));
            }
        });
    }

    private void continueButtonColor() {
        // The threshold matches the 150-lamp cost checked in the Continue handler.
        if (lampScoreInt < 150) {
            buttonContinue.setCardBackgroundColor(Color.rgb(184, 184, 184));
        } else {
            buttonContinue.setCardBackgroundColor(Color.WHITE);
        }
    }

    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Result4Pictures.this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);

        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // After show, the field is cleared and a new load starts, so each loaded ad is
                // shown at most once. Pressing Yes before the reload finishes takes the toast
                // branch.
                if (mRewardedAd != null) {
                    mRewardedAd.show(Result4Pictures.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // For example, 100 becomes 200. The Continue card is recoloured at
                            // once and the new balance is saved.
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText("" + lampScoreInt);
                            continueButtonColor();
                            SharedPreferences.Editor lampScoreEditor = lampScoreSettings.edit();
                            lampScoreEditor.putInt("lampScore", lampScoreInt);
                            lampScoreEditor.apply();
                        }
                    });
                    mRewardedAd = null;
                    loadAds();
                } else {
                    Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                }
                // The dialog closes whether or not the ad was shown.
                dialogInterface.cancel();
            }
        });

        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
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
                int itemId = item.getItemId();
                if (itemId == R.id.share_us) {
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // Shares plain text holding the store web link built from this app's package
                    // name.
                    String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(shareIntent, "Share Via"));

                    return true;
                }
                if (itemId == R.id.rate_us) {
                    try {
                        // Tries the market: scheme first and falls back to the web link when no
                        // app can handle it, which startActivity signals with
                        // ActivityNotFoundException.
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
        // Adds the share and rate items to the toolbar. Their clicks go to the listener set above.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
