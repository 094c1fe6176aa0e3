/*
 * Shows the result after a four-word spice level. It reads the reached question, the lost hearts
 * and the level length from the launching intent and fills the result screen with them. The screen
 * offers continue, retry, back to menu, and a rewarded ad that earns lamps. The lamp balance lives
 * in a preferences file shared by every mode, while the record and saved progress use a file of
 * their own. onCreate looks up the views first and opens both files before reading them. It also
 * reads the lamp balance before wiring the clicks, because the continue button's colour and its
 * cost check both depend on that balance.
 */
package com.zennovia.fruitsandvegetables.spice.spice1.levels;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
import com.zennovia.fruitsandvegetables.spice.spice1.SpiceLevelSelection1;

public class Result4Words extends AppCompatActivity {

    Toolbar toolbar;
    ProgressBar progressBar;
    TextView levelNumber;
    TextView textViewResult;
    TextView textViewRecord;
    TextView textViewHowManyQuestions;
    TextView lampScore;
    CardView cardLampScore;
    CardView buttonContinue;
    CardView buttonTryAgain;
    CardView buttonBackToMenu;
    ImageView heart1, heart2, heart3;
    ImageView imageLevelCompleted;

    /**
     * Holds the loaded rewarded ad, or null while a load is pending, after a failed load, or once
     * the ad has been shown. The lamp dialog checks it before showing anything.
     */
    private RewardedAd mRewardedAd;
    AdRequest adRequest;

    /**
     * These are filled from intent extras in onCreate, and each defaults to 0 when the launching
     * intent omits its extra.
     */
    int questionNumber;
    int heartLoose;
    int levelArrayLength;
    int recordLevel;
    /**
     * The current lamp balance is kept in memory and written back to the shared file after each
     * change, so the screen and storage stay equal.
     */
    int lampScoreInt;

    /**
     * settings holds this mode's record and saved level; lampScoreSettings holds the lamp balance
     * used across the app.
     */
    SharedPreferences settings;
    SharedPreferences lampScoreSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // Sets the light theme as the process-wide default, which reaches beyond this activity.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        findViewsById();

        // Initialisation finishes asynchronously with an empty callback, and loadAds below starts
        // without waiting for it.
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

        // Both files must be open here, before sharedPreferencesGet and the click handlers read or
        // write them.
        settings = getSharedPreferences("ThisAppSpices1", Context.MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);

        sharedPreferencesGet();

        levelNumber.setText(questionNumber + "");
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " " + levelArrayLength + " " +
                getString(R.string.answer_all_questions_to_get_a_star_part2));

        // This runs after sharedPreferencesGet so continueButtonColor sees the stored balance.
        // levelComplete comes last so it can replace the hint text set just above.
        cardViewClicks();
        levelComplete();
    }

    private void levelComplete() {
        // For example, question 10 of a 10-item level earns the star and hides continue. With both
        // extras missing, 0 >= 0 also counts as completed.
        if (questionNumber >= levelArrayLength) {
            buttonContinue.setVisibility(View.GONE);
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }

    }

    private void sharedPreferencesGet() {
        // A player with no stored balance starts at 100 lamps, which is below the 150 needed to
        // continue.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");

        // The record is only read here; this screen never writes levelHighScore.
        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }

    private void loadAds() {
        adRequest = new AdRequest.Builder().build();

        // The load completes later on a callback, so a lamp-dialog tap before that finds
        // mRewardedAd still null.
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

    private void progressBar() {
        // Progress is the reached question out of the level length; for example, 7 of 10 fills the
        // bar to 70 percent.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    private void checkHeartLoose() {
        // Each lost heart empties one more icon, counting from heart1. A value of 0, or any value
        // above 3, leaves all three hearts full.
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
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continuing costs 150 lamps. With 200 lamps the balance drops to 50 and the level
                // reopens; with 100 only the toast appears and nothing is stored.
                if (lampScoreInt >= 150) {

                    lampScoreInt -= 150;
                    lampScore.setText(lampScoreInt + "");

                    SharedPreferences.Editor editor3 = lampScoreSettings.edit();
                    editor3.putInt("lampScore", lampScoreInt);
                    editor3.apply();

                    // Records the reached question under levelSave and resets saveHeartLoose to 0
                    // in this mode's file before the level is relaunched.
                    SharedPreferences.Editor editor2 = settings.edit();
                    editor2.putInt("levelSave", questionNumber);
                    editor2.putInt("saveHeartLoose", 0);
                    editor2.apply();

                    // Finishing first removes this screen from the back stack, so pressing back in
                    // the relaunched level does not return here.
                    finish();
                    startActivity(new Intent(Result4Words.this, SpiceLevel4Words.class));
                } else {
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Retry relaunches the level without spending lamps or writing any preferences.
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(Result4Words.this, SpiceLevel4Words.class));
            }
        });

        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(Result4Words.this, SpiceLevelSelection1.class));
            }
        });

    }

    private void continueButtonColor() {
        // Grey marks a balance under 150, where a tap on continue only shows the toast; white
        // means the player can pay.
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

        builder.setPositiveButton(
                getString(R.string.yes),
                (dialog, which) -> {

                    // Each loaded ad is shown once: the field is cleared right after show, and a
                    // fresh load is started for the next request.
                    if (mRewardedAd != null) {
                        mRewardedAd.show(Result4Words.this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                // The reward adds 100 lamps, so 100 becomes 200. It then recolours
                                // continue, since the balance may now reach 150, and saves the new
                                // total.
                                lampScoreInt = lampScoreInt + 100;
                                lampScore.setText(lampScoreInt + "");
                                continueButtonColor();

                                SharedPreferences.Editor editor3 = lampScoreSettings.edit();
                                editor3.putInt("lampScore", lampScoreInt);
                                editor3.apply();

                            }
                        });
                        mRewardedAd = null;
                        loadAds();
                    } else {
                        Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                    }

                    // The dialog closes whether or not an ad was available.
                    dialog.cancel();
                });

        builder.setNegativeButton(
                getString(R.string.no),
                (dialog, which) -> dialog.cancel());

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
        toolbar.setOnMenuItemClickListener(new androidx.appcompat.widget.Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                // Share and rate return true to mark the click as handled, and any other item
                // returns false.
                switch (menuItem.getItemId()) {
                    case R.id.share_us:
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        sendIntent.setType("text/plain");
                        Intent shareIntent = Intent.createChooser(sendIntent, "Share Via");
                        startActivity(shareIntent);
                        return true;
                    case R.id.rate_us:
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // The store-app link is tried first. If no app can handle it,
                        // ActivityNotFoundException leads to the same store page opened through a
                        // web link.
                        try {
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri2 = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent myAppLinkToMarket2 = new Intent(Intent.ACTION_VIEW, uri2);
                            myAppLinkToMarket2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket2);
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
        toolbar.inflateMenu(R.menu.menu_main);
        // The toolbar's navigation icon behaves like the system back action.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
