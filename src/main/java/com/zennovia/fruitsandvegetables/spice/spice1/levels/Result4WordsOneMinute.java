/*
 * Shows the result after a timed four-word spice level, using the same screen layout as the
 * untimed result. It takes the reached question, the lost hearts and the level length from the
 * launching intent. The star and the hint text use a fixed target of 25, while the progress bar is
 * still scaled by the level length. Lamps are shared with the other modes through one preferences
 * file, and this mode's record and saved level sit in a separate file. Views are looked up first
 * and both files are opened before any read. The lamp balance is also loaded before the buttons
 * are wired, because continue's colour and its price check use it.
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

public class Result4WordsOneMinute extends AppCompatActivity {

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
     * Null until a load succeeds and again after each show or failed load; the lamp dialog
     * branches on this.
     */
    private RewardedAd mRewardedAd;
    AdRequest adRequest;

    /**
     * All five start at 0; the first three come from intent extras that also fall back to 0 when
     * absent.
     */
    int questionNumber;
    int heartLoose;
    int levelArrayLength;
    int recordLevel;
    /**
     * Mirrors the stored lamp balance in memory. Every change here is written back at once, so
     * other screens read the same total.
     */
    int lampScoreInt;

    /**
     * The first file is specific to this timed mode, while the second is the lamp store read by
     * every mode.
     */
    SharedPreferences settings;
    SharedPreferences lampScoreSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // The light theme becomes the default for the whole process, not just this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        findViewsById();

        // The SDK initialises asynchronously; its callback does nothing, and the ad load below
        // begins without waiting.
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

        // Opening both files here is required before sharedPreferencesGet reads them and before
        // any click handler saves to them.
        settings = getSharedPreferences("ThisAppSpices1.4", Context.MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);

        sharedPreferencesGet();

        levelNumber.setText(questionNumber + "");
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        // The hint always names 25 questions, whatever levelArrayLength the intent carried.
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " 25 " +
                getString(R.string.answer_all_questions_to_get_a_star_part2));

        // Wiring comes after the balance is read so continue gets the right colour. levelComplete
        // runs last so its completion text can overwrite the hint.
        cardViewClicks();
        levelComplete();
    }

    private void levelComplete() {
        // Continue is hidden before the threshold check, so it disappears for every score, not
        // only when a star is earned.
        buttonContinue.setVisibility(View.GONE);
        // The star is awarded when the reached question is at or past 25, the number the hint
        // names.
        if (questionNumber >= 25) {
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }

    }

    private void sharedPreferencesGet() {
        // With no saved balance the player starts at 100 lamps, 50 short of the continue price.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");

        // The record is only displayed here; this screen never updates levelHighScore.
        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }

    private void loadAds() {
        adRequest = new AdRequest.Builder().build();

        // The result arrives later on a callback, so a lamp-dialog tap made before then sees a
        // null ad and gets the toast.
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
        // The bar fills by reached question over the intent's level length; for example, 20 of 40
        // shows half, even though the star needs 25.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    private void checkHeartLoose() {
        // Lost hearts are emptied in order from heart1. A count of 0, or any count above 3, leaves
        // every heart full.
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
                // Paying 150 lamps is required: 180 leaves 30 and restarts the level, while 149
                // only triggers the toast and changes nothing.
                if (lampScoreInt >= 150) {

                    lampScoreInt -= 150;
                    lampScore.setText(lampScoreInt + "");

                    SharedPreferences.Editor editor3 = lampScoreSettings.edit();
                    editor3.putInt("lampScore", lampScoreInt);
                    editor3.apply();

                    // Saves the reached question as levelSave and resets saveHeartLoose to 0 in
                    // this mode's file, then relaunches the timed level.
                    SharedPreferences.Editor editor2 = settings.edit();
                    editor2.putInt("levelSave", questionNumber);
                    editor2.putInt("saveHeartLoose", 0);
                    editor2.apply();

                    // Calling finish drops this result screen from the back stack, so back from
                    // the new level skips it.
                    finish();
                    startActivity(new Intent(Result4WordsOneMinute.this, SpiceLevel4WordsOneMinute.class));
                } else {
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Trying again reopens the timed level for free and leaves both preference files
        // untouched.
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(Result4WordsOneMinute.this, SpiceLevel4WordsOneMinute.class));
            }
        });

        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(Result4WordsOneMinute.this, SpiceLevelSelection1.class));
            }
        });

    }

    private void continueButtonColor() {
        // A grey card signals fewer than 150 lamps; white signals enough lamps to continue.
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

                    // Every loaded ad is used once: the reference is cleared immediately after
                    // show, and loadAds prepares the next one.
                    if (mRewardedAd != null) {
                        mRewardedAd.show(Result4WordsOneMinute.this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                // Earning the reward adds 100 lamps, so 60 becomes 160. It then
                                // recolours continue, since the balance may cross 150, and
                                // persists the total.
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

                    // Cancelling runs in both branches, so the dialog closes even when no ad was
                    // ready.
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

                // Share and rate report the click as handled with true, and unknown items return
                // false.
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
                        // The store app's link is tried first. When no app handles it,
                        // ActivityNotFoundException falls back to the store's web page.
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
        // Tapping the toolbar's navigation icon performs the normal back action.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
