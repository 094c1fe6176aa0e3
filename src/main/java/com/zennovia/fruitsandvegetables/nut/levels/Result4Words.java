/*
 * Shows the result of a round from NutsLevel4Words: the question reached, hearts lost, a progress
 * bar, the record and the knowledge-lamp balance. onCreate reads three intent extras, binds the
 * views, reads this mode's settings file and the lamp file used by Result4PicturesOneMinute, then
 * wires the cards. The cards retry the level, return to NutLevelSelection, or spend 150 lamps to
 * continue. Here the level length from the intent sets both the target count shown and the
 * completion test. A rewarded ad is requested at start and after each show, and watching it adds
 * 100 lamps.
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

public class Result4Words extends AppCompatActivity {

    TextView textViewResult, textViewHowManyQuestions, textViewRecord, levelNumber, lampScore;
    CardView cardLampScore, buttonContinue, buttonTryAgain, buttonBackToMenu;
    ImageView heart1, heart2, heart3, imageLevelCompleted;
    /**
     * settings is this mode's file ("ThisAppNut1"); lampScoreSettings is opened under the same
     * name in Result4PicturesOneMinute, so lamps earned or spent on either screen change one
     * balance.
     */
    SharedPreferences settings, lampScoreSettings;
    /**
     * The three intent values default to 0 when absent; lampScoreInt is the in-memory copy of the
     * balance and is written back after every change.
     */
    int recordLevel, lampScoreInt, questionNumber, heartLoose, levelArrayLength;
    /**
     * Set by the load callback and cleared right after each show, so non-null means an unused ad
     * is ready.
     */
    private RewardedAd mRewardedAd;
    AdRequest adRequest;
    ProgressBar progressBar;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // Makes light mode the app-wide default, not just this screen's.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Must run before everything below, which reads the bound views.
        findViewsById();

        // The listener is empty, and ad loading starts right after without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        Intent intent = getIntent();

        questionNumber = intent.getIntExtra("lastQuestionNumber", 0);
        heartLoose = intent.getIntExtra("heartLooseNumber", 0);
        levelArrayLength = intent.getIntExtra("levelArrayLength", 0);

        loadAds();
        setMenuItems();
        progressBar();
        checkHeartLoose();

        // Must be opened before sharedPreferencesGet reads from it and the cards write to it.
        settings = getSharedPreferences("ThisAppNut1", MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);

        sharedPreferencesGet();

        levelNumber.setText("" + questionNumber);
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        // The target count shown is the level length from the intent; e.g. 30 reads as answer all
        // 30 questions.
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1)
                + " " + levelArrayLength + " " + getString(R.string.answer_all_questions_to_get_a_star_part2));

        cardViewClicks();
        // Runs after the text above is set so the completion text can replace it.
        levelComplete();
    }

    /**
     * Completion means questionNumber reached levelArrayLength; e.g. 30 of 30 hides continue and
     * shows the star, 29 of 30 keeps continue. With both extras missing, 0 >= 0 also counts as
     * completed.
     */
    private void levelComplete() {
        if (questionNumber >= levelArrayLength) {
            buttonContinue.setVisibility(View.GONE);
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    private void sharedPreferencesGet() {
        // A missing balance starts at 100, so continue shows grey until a reward brings it to 150
        // or more.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);
        // The record is only displayed; this screen never writes it.
        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }

    /**
     * Each call requests a new ad; success or failure arrives later on the callback, which is the
     * only place mRewardedAd is set to a loaded ad.
     */
    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                    }
                });
    }

    /**
     * e.g. 12 questions reached in a 30-question level fills 12 of 30 steps.
     */
    private void progressBar() {
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    /**
     * Empties as many hearts as heartLoose says, from heart1 upward; any value outside 1 to 3
     * leaves all three as the layout draws them.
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
     * The balance is already loaded here, so the first colour call reflects it.
     */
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
                // Spending 150 lamps lets the player continue; e.g. 160 leaves 10, saved at once
                // in the shared lamp file.
                if (lampScoreInt >= 150) {
                    lampScoreInt = lampScoreInt - 150;
                    lampScore.setText("" + lampScoreInt);
                    SharedPreferences.Editor lampScoreEdit = lampScoreSettings.edit();
                    lampScoreEdit.putInt("lampScore", lampScoreInt);
                    lampScoreEdit.apply();
                    SharedPreferences.Editor editor = settings.edit();
                    // levelSave keeps the question reached and saveHeartLoose is reset to 0 in
                    // settings before the level activity is started.
                    editor.putInt("levelSave", questionNumber);
                    editor.putInt("saveHeartLoose", 0);
                    editor.apply();
                    // finish only marks this screen to close, so the level still starts and back
                    // will not return here.
                    Result4Words.this.finish();
                    Intent intent1 = new Intent(Result4Words.this, NutsLevel4Words.class);
                    Result4Words.this.startActivity(intent1);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
                }
            }
        });
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry starts the level again and changes no lamps or saved state.
                Result4Words.this.finish();
                Intent intent1 = new Intent(Result4Words.this, NutsLevel4Words.class);
                Result4Words.this.startActivity(intent1);
            }
        });
        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back to level selection and closes this screen.
                Result4Words.this.finish();
                Intent intent1 = new Intent(Result4Words.this, NutLevelSelection.class);
                Result4Words.this.startActivity(intent1);
            }
        });
    }

    /**
     * Mirrors the 150-lamp continue price: grey below it, white at or above it.
     */
    private void continueButtonColor() {
        if (lampScoreInt < 150) {
            buttonContinue.setCardBackgroundColor(Color.rgb(184, 184, 184));
        } else {
            buttonContinue.setCardBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Yes shows a loaded ad or a toast when none is ready, then closes the dialog; no only closes
     * it.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.knowledge_lamps);
        alertDialogBuilder.setMessage(getString(R.string.watch_ads_to_get_100));
        alertDialogBuilder.setIcon(R.drawable.lamp);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Null until the load callback delivers an ad, after a failed load, and once an ad
                // has been shown.
                if (mRewardedAd != null) {
                    mRewardedAd.show(Result4Words.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Called when the ad grants its reward; e.g. 90 becomes 190,
                            // recoloured and saved.
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText("" + lampScoreInt);
                            continueButtonColor();
                            SharedPreferences.Editor lampScoreEdit = lampScoreSettings.edit();
                            lampScoreEdit.putInt("lampScore", lampScoreInt);
                            lampScoreEdit.apply();
                        }
                    });
                    // Dropping the used ad right away blocks a second show of it, and a new load
                    // starts at once.
                    mRewardedAd = null;
                    loadAds();
                } else {
                    Toast.makeText(Result4Words.this.getApplicationContext(), "The rewarded ad wasn't ready yet.",
                            Toast.LENGTH_SHORT).show();
                }
                dialogInterface.cancel();
            }
        });
        alertDialogBuilder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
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
                    case R.id.rate_us: {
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
                    }
                    case R.id.share_us: {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        // The chooser lists apps that accept plain text for sharing the store
                        // link.
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;
                    }
                    default:
                        break;
                }
                // Unhandled items return false so default handling can still run.
                return false;
            }
        });

        // Adds the menu items; their click listener was already set above.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation icon behaves like the back action.
                onBackPressed();
            }
        });
    }
}
