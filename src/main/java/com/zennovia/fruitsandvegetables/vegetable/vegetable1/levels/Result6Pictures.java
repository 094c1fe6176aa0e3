/*
 * Shows the result of a picture-quiz level. It reads the reached question, the lost hearts and the
 * level length from the launching Intent, then fills the progress bar, hearts, record and lamp
 * balance and offers three ways out. The lamp balance is kept in lampScoreInt and in an app-wide
 * preferences file. Continue spends 150 lamps and a rewarded ad adds 100, and each change is
 * written back at once. onCreate must find views before any helper touches them, and must read
 * preferences before wiring clicks, because the button colour depends on the balance.
 */
package com.zennovia.fruitsandvegetables.vegetable.vegetable1.levels;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.zennovia.fruitsandvegetables.R;
import com.zennovia.fruitsandvegetables.vegetable.vegetable1.VegetableLevelSelection1;

public class Result6Pictures extends AppCompatActivity {

    TextView levelNumber, textViewResult, textViewHowManyQuestions, textViewRecord, lampScore;
    Toolbar toolbar;
    CardView cardLampScore, buttonContinue, buttonTryAgain, buttonBackToMenu;

    ProgressBar progressBar;
    SharedPreferences settings, lampScoreSettings;
    /**
     * questionNumber is the last question reached, heartLoose the hearts lost and levelArrayLength
     * the level's question count; each falls back to 0 when the Intent lacks the extra.
     */
    int questionNumber, heartLoose, recordLevel, levelArrayLength, lampScoreInt;
    AdRequest adRequest;

    /**
     * Null until a load succeeds, after a failed load, and straight after each show; the lamp
     * dialog checks it before showing.
     */
    private RewardedAd mRewardedAd;

    ImageView heart1,heart2,heart3, imageLevelCompleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // Forces the light theme as the app's default night mode, whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Must run first, because setMenuItems, progressBar and checkHeartLoose all dereference
        // the view fields it assigns.
        findViewsById();

        // The completion listener is empty, so loadAds below does not wait for initialization to
        // finish.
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

        // Two separate private files: one for this level group's progress and record, one for the
        // lamp balance shared across the app.
        settings = getSharedPreferences("ThisAppVegetables1.3", 0);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", 0);

        // Must precede cardViewClicks, since continueButtonColor reads lampScoreInt; before this
        // call it is still 0 and Continue would always show grey.
        sharedPreferencesGet();

        levelNumber.setText(questionNumber + "");
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " " + levelArrayLength + " " + getString(R.string.answer_all_questions_to_get_a_star_part2));

        cardViewClicks();

        // Runs last so its "level completed" text replaces the question-count text set just above.
        levelComplete();
    }

    // ============================= Level Complete =============================
    private void levelComplete() {
        // With 10 questions, reaching question 10 counts as complete, hides Continue and shows the
        // star. If both extras are missing, 0 >= 0 also counts as complete.
        if (questionNumber >= levelArrayLength) {
            buttonContinue.setVisibility(View.GONE);
            textViewHowManyQuestions.setText(getString(R.string.level_completed));

            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    // ============================== Shared Preferences get ===========================================
    private void sharedPreferencesGet() {
        // A player who has never stored a balance starts with 100 lamps.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");

        // Only read here; nothing in this activity writes levelHighScore.
        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }

    // ============================== Sdk admob  ===========================================
    private void loadAds() {

        adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, so mRewardedAd stays null until onAdLoaded fires, and tapping
        // the lamp card before then shows the "not ready" toast.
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

    // ============================= Progress Bar =============================
    private void progressBar() {
        // Fills questionNumber out of levelArrayLength; for example, 7 of 10 shows the bar 70%
        // full.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    // ============================= Heart Loose =============================
    private void checkHeartLoose() {
        // Empties hearts from heart1 upward, one per lost heart; any value other than 1, 2 or 3
        // leaves all hearts as laid out.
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

        cardLampScore.setOnClickListener(v -> showCustomDialogLamps());

        // ============================== Continue the level (costs 150 lamps) ===========================================
        continueButtonColor();
        // The balance is checked on each click, so a reward earned while this screen is open can
        // enable Continue; for example, 180 lamps leaves 30 after paying.
        buttonContinue.setOnClickListener(view -> {
            if (lampScoreInt >= 150) {
                lampScoreInt -= 150;
                lampScore.setText(lampScoreInt + "");
                // ================= Lamp Score Shared Preferences put =================
                SharedPreferences.Editor editor = lampScoreSettings.edit();
                // apply writes asynchronously, but the in-memory preferences update immediately,
                // so the next activity reads the new balance.
                editor.putInt("lampScore", lampScoreInt);
                editor.apply();
                // ================= Lamp Score Shared Preferences end =================

                SharedPreferences.Editor editor1 = settings.edit();
                // Stores the reached question under levelSave and resets saveHeartLoose to 0
                // before the level screen is reopened.
                editor1.putInt("levelSave", questionNumber);
                editor1.putInt("saveHeartLoose", 0);
                editor1.apply();

                // finish removes this screen, so Back from the relaunched level does not return to
                // the result.
                finish();
                startActivity(new Intent(Result6Pictures.this, VegetableLevel6Pictures.class));
            } else {
                Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
            }

        });
        // ============================== Try again ===========================================
        buttonTryAgain.setOnClickListener(view -> {
            // Relaunches the same level without writing levelSave or spending lamps.
            finish();
            startActivity(new Intent(Result6Pictures.this, VegetableLevel6Pictures.class));
        });
        // ============================== Back to level selection ===========================================
        buttonBackToMenu.setOnClickListener(view -> {
            finish();
            startActivity(new Intent(Result6Pictures.this, VegetableLevelSelection1.class));
        });
    }

    /**
     * Grey marks Continue as unaffordable below 150 lamps; the reward callback calls this again so
     * the colour follows the new balance.
     */
    private void continueButtonColor() {
        if (lampScoreInt < 150) {
            buttonContinue.setCardBackgroundColor(Color.rgb(184, 184, 184));
        } else {
            buttonContinue.setCardBackgroundColor(Color.WHITE);
        }
    }
    // ================================ Dialog box ======================

    private void showCustomDialogLamps() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);

        builder.setCancelable(true);

        // The cast picks the DialogInterface.OnClickListener overload for the lambda.
        builder.setPositiveButton(getString(R.string.yes), (DialogInterface.OnClickListener) (dialog, id) -> {

            if (mRewardedAd != null) {
                Activity activityContext = Result6Pictures.this;
                // The callback runs only when the user earns the reward, adding 100 lamps (for
                // example, 120 becomes 220) and recolouring Continue.
                mRewardedAd.show(activityContext, rewardItem -> {
                    // Handle the reward.

                    lampScoreInt = lampScoreInt + 100;
                    lampScore.setText(lampScoreInt + "");
                    continueButtonColor();
                    // ================= Lamp Score Shared Preferences put =================
                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                    editor.putInt("lampScore", lampScoreInt);
                    editor.apply();
                    // ================= Lamp Score Shared Preferences end =================
                });
                // A rewarded ad can be shown once, so the reference is dropped and a fresh ad is
                // requested for the next tap.
                mRewardedAd = null;
                loadAds();
            } else {
                Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
            }

            // Closes the dialog in both branches, whether the ad was shown or not.
            dialog.cancel();
        });

        builder.setNegativeButton(getString(R.string.no), (DialogInterface.OnClickListener) (dialog, id) -> {
            dialog.cancel();
        });
        // create and show the dialog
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

    private void setMenuItems() {
        // Handles the two toolbar actions; returning true marks the item as consumed.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.rate_us:

                        try {
                            // The market scheme opens the store app; if no activity handles it,
                            // the catch retries with the web URL in a browser.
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

                    case R.id.share_us:
                        // Shares the app's store link as plain text through the system chooser.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        String body = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        intent.putExtra(Intent.EXTRA_TEXT, body);
                        startActivity(Intent.createChooser(intent, "Share Via"));

                        return true;

                }
                // Any other menu item is left unhandled.
                return false;
            }
        });
        // The listener is set before inflation; both must be in place before the user can tap an
        // item.
        toolbar.inflateMenu(R.menu.menu_main);

        // ============================= Toolbar Navigation Button ================================
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }
}
