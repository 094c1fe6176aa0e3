/*
 * Shows the outcome of a round of a grain quiz level: how many questions were reached, how many
 * hearts were lost, progress toward the level length, the stored record and the lamp balance. The
 * round figures arrive as intent extras. The record and the lamp balance are read from two
 * preference files before the buttons are wired, because the Continue button's colour and its cost
 * check depend on the balance. Continue spends 150 lamps to save the reached question, reset the
 * lost hearts and reopen the level. Try Again reopens it without saving, and the lamp card offers
 * a rewarded ad worth 100 lamps.
 */
package com.zennovia.fruitsandvegetables.grain.levels;

import android.app.Activity;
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
import com.zennovia.fruitsandvegetables.grain.GrainLevelSelection;

public class Result4Pictures extends AppCompatActivity {
    CardView cardLampScore, buttonContinue, buttonTryAgain, buttonBackToMenu;
    TextView lampScore, levelNumber, textViewResult, textViewRecord, textViewHowManyQuestions;
    ProgressBar progressBar;
    Toolbar toolbar;

    /**
     * Per-level preferences hold the record, the saved question and the lost hearts.
     * lampScoreSettings is a separate file, and this screen uses it only for the lamp balance.
     */
    SharedPreferences settings;
    SharedPreferences lampScoreSettings;
    AdRequest adRequest;
    private RewardedAd mRewardedAd;

    /**
     * questionNumber, heartLoose and levelArrayLength come from the launching intent and default
     * to 0 when an extra is missing. lampScoreInt is the lamp balance, kept in step with
     * lampScoreSettings.
     */
    int lampScoreInt, recordLevel, questionNumber, heartLoose, levelArrayLength;
    ImageView imageLevelCompleted, heart1, heart2, heart3;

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
        // If all three extras are missing, questionNumber and levelArrayLength are both 0, so
        // levelComplete treats the level as finished.
        questionNumber = intent.getIntExtra("lastQuestionNumber", 0);
        heartLoose = intent.getIntExtra("heartLooseNumber", 0);
        levelArrayLength = intent.getIntExtra("levelArrayLength", 0);

        loadAds();
        setMenuItems();
        progressBar();
        checkHeartLoose();

        // The preferences must be opened before sharedPreferencesGet reads them, and that read
        // must come before cardViewClicks, whose continueButtonColor call uses lampScoreInt.
        // Otherwise the button would be coloured for a balance of 0.
        settings = getSharedPreferences("ThisAppGrain1.2", 0);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", 0);

        sharedPreferencesGet();   // recordLevel ve lampScore

        // Appending an empty string turns the int into text; passing the int alone to setText
        // would be read as a string resource id.
        levelNumber.setText(questionNumber + "");
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1)
                + " " + levelArrayLength + " " + getString(R.string.answer_all_questions_to_get_a_star_part2));
        cardViewClicks();
        // Runs last so it can replace the hint text set just above and hide Continue after its
        // listener is attached.
        levelComplete();
    }

    private void levelComplete() {
        // Example: 10 of 10 questions hides Continue, replaces the hint with the completed text
        // and shows the star; 7 of 10 leaves all three as they were set before.
        if (questionNumber >= levelArrayLength) {
            buttonContinue.setVisibility(View.GONE);
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    private void sharedPreferencesGet() {
        // A player with no saved balance starts with 100 lamps; that default is shown but is only
        // written back after a purchase or a reward.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");

        // The record defaults to 0 when the level has never stored one; this screen only reads it.
        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }

    /**
     * Starts a fresh rewarded ad load. It is called again after each ad is shown, so the next
     * dialog can use a new ad.
     */
    private void loadAds() {
        // Admob
        adRequest = new AdRequest.Builder().build();

        // Reward ad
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
        // Progress is the questions reached out of the level length; for example, 7 of 10 fills
        // seven tenths of the bar.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    private void checkHeartLoose() {
        // Each lost heart turns one heart image into heart0, starting with heart1. A value of 0 or
        // above 3 leaves all three hearts as the layout draws them.
        if (heartLoose == 1) {
            // 1 kalp
            heart1.setImageResource(R.drawable.heart0);
        } else if (heartLoose == 2) {
            // 2 kalp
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
                showCustomDialogLamps();  // add 100 lamps
            }
        });
        continueButtonColor();
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Continue costs 150 lamps. A balance of 260 drops to 110 and is saved; a balance
                // of 149 or less shows a toast and changes nothing.
                if (lampScoreInt >= 150) {
                    lampScoreInt = lampScoreInt - 150;
                    lampScore.setText(lampScoreInt + "");

                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                    editor.putInt("lampScore", lampScoreInt);
                    editor.apply();

                    // Saves the reached question and clears the lost hearts for the level screen
                    // opened next. These go into the same per-level preferences the record is read
                    // from.
                    SharedPreferences.Editor editor2 = settings.edit();
                    editor2.putInt("levelSave", questionNumber);
                    editor2.putInt("saveHeartLoose", 0);  // kalpler tazelendi
                    editor2.apply();

                    // Finishing before starting the level keeps this result screen off the back
                    // stack.
                    Result4Pictures.this.finish();
                    startActivity(new Intent(Result4Pictures.this, GrainsLevel4Pictures.class));
                } else {
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps,
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Reopens the level without spending lamps or writing any preferences.
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Result4Pictures.this.finish();
                startActivity(new Intent(Result4Pictures.this, GrainsLevel4Pictures.class));

            }
        });

        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Result4Pictures.this.finish();
                startActivity(new Intent(Result4Pictures.this, GrainLevelSelection.class));
            }
        });
    }

    private void continueButtonColor() {
        // Grey marks a balance under the 150-lamp cost. The colour is recomputed after a reward,
        // so 100 plus a reward of 100 makes 200 and turns the button white.
        if (lampScoreInt < 150) {
            buttonContinue.setCardBackgroundColor(Color.rgb(184, 184, 184));
        } else {
            buttonContinue.setCardBackgroundColor(Color.WHITE);
        }
    }

    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // mRewardedAd is null until its load succeeds, after a failed load, and after a
                // show until the next load succeeds.
                if (mRewardedAd != null) {
                    Activity activityContext = Result4Pictures.this;
                    mRewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // The reward adds 100 lamps, then refreshes the label and the Continue
                            // colour and saves the new balance to the lamp preferences.
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText(lampScoreInt + "");
                            continueButtonColor();
                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                    // Clearing the field right after show stops the same ad from being shown
                    // twice; loadAds fills it again when the new load succeeds.
                    mRewardedAd = null;
                    loadAds();
                } else {
                    Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                }
                // The dialog closes whether or not an ad was shown.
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
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        try {
                            // Opens the store listing through the market: scheme, and falls back
                            // to the web listing when no app handles that scheme.
                            Uri uri = Uri.parse("market://details?id=" + Result4Pictures.this.getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + Result4Pictures.this.getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        }
                        return true;
                    case R.id.share_us:
                        // Sends the store link for this package as plain text through the system
                        // chooser.
                        Intent myIntent = new Intent(Intent.ACTION_SEND);
                        myIntent.setType("text/plain");
                        String body = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        myIntent.putExtra(Intent.EXTRA_TEXT, body);
                        startActivity(Intent.createChooser(myIntent, "Share Via"));
                        return true;
                    default:
                        return false;
                }
            }
        });

        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation icon acts as the system back button instead of opening the
                // selection screen.
                onBackPressed();
            }
        });
    }
}
