/*
 * Shows the end-of-round screen for a word-based quiz level and handles the next step. onCreate
 * reads the answered count, lost hearts and level length from the Intent, then shows progress,
 * hearts, the stored record and the lamp balance. The level counts as complete only when every
 * question is answered, which hides the continue card and shows a star. Otherwise continue spends
 * 150 lamps from a separate preferences file, saves the reached question and reopens the level.
 * Watching a rewarded ad from the lamp card adds 100 lamps. View binding, preference loading,
 * click wiring and levelComplete must keep that order.
 */
package com.zennovia.fruitsandvegetables.vegetable.vegetable3.levels;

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
import com.zennovia.fruitsandvegetables.vegetable.vegetable3.VegetableLevelSelection3;

public class Result4Words3 extends AppCompatActivity {

    Toolbar toolbar;
    ProgressBar progressBar;
    TextView levelNumber, textViewResult, textViewRecord, lampScore, textViewHowManyQuestions;
    /**
     * Intent values (0 when missing), plus the lamp balance and record read from preferences.
     * lampScoreInt is the working copy that both handlers update and persist.
     */
    int questionNumber, heartLoose, levelArrayLength, lampScoreInt, recordLevel;

    /**
     * settings is this level's own file holding the record and resume point; lampScoreSettings
     * holds the lamp balance alone.
     */
    SharedPreferences settings, lampScoreSettings;

    CardView cardLampScore, buttonContinue, buttonTryAgain, buttonBackToMenu;
    ImageView heart1, heart2, heart3, imageLevelCompleted;

    //rewarded video
    private RewardedAd mRewardedAd;
    /**
     * A new request is built on every load; mRewardedAd stays null until one succeeds and is
     * cleared after each show.
     */
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);


        // Makes light mode the process-wide default regardless of the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);


        // All later steps in onCreate touch these fields, so they must be bound first.
        findViewsById();

        // The SDK starts in the background, and ad loading below does not wait for this empty
        // callback.
        MobileAds.initialize(Result4Words3.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        Intent intent = getIntent();
        // Each missing extra falls back to 0, so with no level length every count counts as
        // complete.
        questionNumber = intent.getIntExtra("lastQuestionNumber", 0);
        heartLoose = intent.getIntExtra("heartLooseNumber", 0);
        levelArrayLength = intent.getIntExtra("levelArrayLength", 0);


        loadAds();
        setMenuItems();
        progressBar();
        checkHeartLoose();


        // Opened before sharedPreferencesGet reads them and before any handler can write.
        settings = getSharedPreferences("ThisAppVegetables3", MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);
        sharedPreferencesGet();


        levelNumber.setText(questionNumber + "");
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        // The target uses the level length from the Intent, so a 30-question level asks for all
        // 30.
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " " + levelArrayLength + " " + getString(R.string.answer_all_questions_to_get_a_star_part2));


        // The continue colour inside cardViewClicks depends on lampScoreInt, so it must follow
        // sharedPreferencesGet. levelComplete runs last so its text overrides the target line.
        cardViewClicks();
        levelComplete();
    }

    /**
     * Completion needs every question answered. With length 40, a count of 40 hides continue and
     * shows the completion text and star, while 39 leaves continue available.
     */
    private void levelComplete() {
        if (questionNumber >= levelArrayLength) {
            buttonContinue.setVisibility(View.GONE);
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    private void sharedPreferencesGet() {
        // An absent balance reads as 100, under the 150 continue cost, so the continue card starts
        // grey.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
        // This class only displays levelHighScore; it never writes it.
        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }

    /**
     * The load runs asynchronously and either stores the ad or leaves the field null. The dialog
     * checks the field when the user says yes.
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

    private void progressBar() {
        // 12 answered out of 40 fills 30 percent of the bar.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    /**
     * One heart is emptied per loss, starting from heart1: 3 empties all three, and 0 or values
     * above 3 leave them full.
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

    private void cardViewClicks() {
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialogLamps();
            }
        });

        // Sets the card colour from the current balance before any tap.
        continueButtonColor();
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spends 150 lamps: 150 becomes 0 and is persisted. Any smaller balance only
                // produces a toast, with no writes.
                if (lampScoreInt >= 150) {
                    lampScoreInt = lampScoreInt - 150;
                    lampScore.setText(lampScoreInt + "");
                    SharedPreferences.Editor e0 = lampScoreSettings.edit();
                    e0.putInt("lampScore", lampScoreInt);
                    e0.apply();

                    //save levels
                    SharedPreferences.Editor e1 = settings.edit();
                    // The reached question becomes levelSave and saveHeartLoose is reset to 0,
                    // both queued by apply before the level reopens.
                    e1.putInt("levelSave", questionNumber);
                    e1.putInt("saveHeartLoose", 0);
                    e1.apply();

                    // finish does not return early, so the level activity still starts and this
                    // screen leaves the back stack.
                    finish();
                    startActivity(new Intent(Result4Words3.this, VegetableLevel4Words3.class));
                } else {
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
                }

            }
        });
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Restarts the level free of charge, leaving lamps and the saved position
                // untouched.
                finish();
                startActivity(new Intent(Result4Words3.this, VegetableLevel4Words3.class));
            }
        });
        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(Result4Words3.this, VegetableLevelSelection3.class));
            }
        });
    }

    private void continueButtonColor() {
        // Grey (184, 184, 184) means fewer than 150 lamps and white means enough; the reward
        // handler calls this again.
        if (lampScoreInt < 150) {
            buttonContinue.setCardBackgroundColor(Color.rgb(184, 184, 184));
        } else {
            buttonContinue.setCardBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Yes plays a loaded rewarded ad or, with none ready, shows a toast. Either button then closes
     * the dialog.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Result4Words3.this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                if (mRewardedAd != null) {
                    // Called only once the reward is earned: it adds 100 (60 becomes 160, enough
                    // to turn continue white), updates the label and saves the balance.
                    mRewardedAd.show(Result4Words3.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            // Handle the reward.
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText(lampScoreInt + "");
                            continueButtonColor();

                            SharedPreferences.Editor e0 = lampScoreSettings.edit();
                            e0.putInt("lampScore", lampScoreInt);
                            e0.apply();
                        }
                    });
                    // The shown ad cannot be reused, so the field is cleared and a replacement
                    // load begins immediately.
                    mRewardedAd = null;
                    loadAds();
                } else {
                    Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                }
                dialog.cancel();
            }
        });
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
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

    /**
     * Rate and share are consumed with true and unknown items return false; the navigation icon
     * triggers the back action.
     */
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                //MenuItem Clicks
                switch (item.getItemId()) {

                    case R.id.rate_us:
                        rateUs();
                        return true;

                    case R.id.share_us:
                        shareUs();
                        return true;

                }
                return false;
            }
        });
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Shares a plain-text store link for this package through a chooser.
     */
    private void shareUs() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(i, "Share Via"));
    }

    /**
     * Prefers the store app's market URI. When nothing can handle it, the caught
     * ActivityNotFoundException falls back to the store's web page.
     */
    private void rateUs() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // Starts the store in its own task, apart from this activity's stack.
            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToMarket);
        }
    }

}
