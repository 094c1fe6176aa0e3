/*
 * Shows the result screen after a quiz level. It reads the reached question number, the hearts
 * lost and the level length from the launching Intent, then fills a progress bar, heart icons, the
 * lamp balance and the stored record. A lamp balance shared across the app pays for a Continue
 * button that costs 150 lamps, and watching a rewarded ad adds 100. Views must be bound first, and
 * both preference files must be opened before the stored values are read or the click handlers use
 * them. Continue and Try Again restart FruitLevel4Words4, while Back to Menu opens
 * FruitLevelSelection4.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit4.levels;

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
import com.zennovia.fruitsandvegetables.fruit.fruit4.FruitLevelSelection4;

public class ResultActivity4Words4 extends AppCompatActivity {

    Toolbar toolbar;
    CardView cardLampScore, buttonContinue, buttonTryAgain, buttonBackToMenu;
    TextView lampScore, levelNumber, textViewHowManyQuestions, textViewResult, textViewRecord;
    ImageView heart1, heart2, heart3, imageLevelCompleted;
    ProgressBar progressBar;

    SharedPreferences settings, lampScoreSettings;

    /**
     * lampScoreInt is the in-memory copy of the persisted "lampScore" value and is written back
     * after every change; heartLoose counts lost hearts, and only the values 1 to 3 change the
     * icons.
     */
    int lampScoreInt, recordLevel, questionNumber, levelArrayLength, heartLoose;

    /**
     * Stays null until a load succeeds, and is set back to null after a failed load or once an ad
     * has been shown.
     */
    private RewardedAd mRewardedAd;
    AdRequest adRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // The setting applies app-wide, so every activity opened after this one also uses the
        // light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        Intent intent = getIntent();
        // A missing extra becomes 0. If levelArrayLength is also 0, the check 0 >= 0 in
        // levelComplete holds and the level is shown as completed.
        questionNumber = intent.getIntExtra("lastQuestionNumber", 0);
        heartLoose = intent.getIntExtra("heartLooseNumber", 0);
        levelArrayLength = intent.getIntExtra("levelArrayLength", 0);

        loadAds();
        setMenuItems();
        progressBar();
        // Both calls use only the Intent extras, so they can run before the preferences are
        // opened; sharedPreferencesGet cannot.
        checkHeartLoose();

        settings = getSharedPreferences("ThisAppFruits4", Context.MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);

        sharedPreferencesGet();

        levelNumber.setText(questionNumber + "");

        textViewResult.setText(getString(R.string.result) + " " + questionNumber);

        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " " + levelArrayLength + " " + getString(R.string.answer_all_questions_to_get_a_star_part2));

        cardViewClicks();

        // Runs last so its completion text replaces the text set just above, and so it hides
        // Continue after its listener is already attached.
        levelComplete();
    }

    private void levelComplete() {
        // With 10 of 10 questions the star shows and Continue is hidden. With 7 of 10, Continue
        // stays visible for a paid retry from the reached question.
        if (questionNumber >= levelArrayLength) {
            buttonContinue.setVisibility(View.GONE);
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    private void sharedPreferencesGet() {
        // A player with no stored value starts at 100 lamps, which is below the 150 needed for
        // Continue, so one rewarded ad is needed first.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");

        // The record is only read and shown here; this screen never writes it.
        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }

    private void loadAds() {
        adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous, so mRewardedAd may still be null when the lamp dialog opens;
        // the dialog checks for that.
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
        // The bar shows questionNumber out of levelArrayLength, so 7 of 10 fills 70 percent.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    private void checkHeartLoose() {
        // A value of 0, or anything outside 1 to 3, leaves all three hearts as the layout draws
        // them.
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
        // Tapping the lamp counter is the only way to reach the rewarded-ad offer.
        cardLampScore.setOnClickListener(view -> {
            showCustomDialogLamps();
        });

        continueButtonColor();

        buttonContinue.setOnClickListener(v -> {
            // With 200 lamps, Continue leaves 50 and saves that value, so the spend is kept after
            // the activity closes.
            if (lampScoreInt >= 150) {
                lampScoreInt = lampScoreInt - 150;
                lampScore.setText(lampScoreInt + "");

                SharedPreferences.Editor editor = lampScoreSettings.edit();
                editor.putInt("lampScore", lampScoreInt);
                editor.apply();

                SharedPreferences.Editor editor2 = settings.edit();
                // Writes the reached question under levelSave and zeroes saveHeartLoose in this
                // level's preferences before the level activity starts.
                editor2.putInt("levelSave", questionNumber);
                editor2.putInt("saveHeartLoose", 0);
                editor2.apply();

                // finish is called before starting the next screen so this result screen leaves
                // the back stack, and Back from the level does not return here.
                finish();
                startActivity(new Intent(ResultActivity4Words4.this, FruitLevel4Words4.class));
            } else {
                Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
            }
        });

        buttonTryAgain.setOnClickListener(v -> {
            finish();
            startActivity(new Intent(ResultActivity4Words4.this, FruitLevel4Words4.class));
        });

        buttonBackToMenu.setOnClickListener(v -> {
            finish();
            startActivity(new Intent(ResultActivity4Words4.this, FruitLevelSelection4.class));
        });
    }

    private void continueButtonColor() {
        // Grey only signals that Continue cannot be afforded; the click still runs and shows a
        // toast instead.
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

        builder.setPositiveButton(getString(R.string.yes), (DialogInterface.OnClickListener) (dialog, which) -> {

            // mRewardedAd stays null until the load callback succeeds, becomes null after a
            // failed load, and is cleared once shown while the next ad loads, so the toast covers
            // these cases.
            if (mRewardedAd != null) {
                mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        // Handle the reward.
                        lampScoreInt = lampScoreInt + 100;
                        lampScore.setText(lampScoreInt + "");

                        continueButtonColor();

                        SharedPreferences.Editor editor = lampScoreSettings.edit();
                        editor.putInt("lampScore", lampScoreInt);
                        editor.apply();
                    }
                });
                // A rewarded ad object can be shown only once, so it is dropped right after show
                // and a new one is requested for the next offer.
                mRewardedAd = null;
                loadAds();
            } else {
                Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
            }

            // The dialog closes whether the ad was shown or the not-ready toast appeared.
            dialog.cancel();
        });

        builder.setNegativeButton(getString(R.string.no), (DialogInterface.OnClickListener) (dialog, which) -> {
            dialog.cancel();
        });

        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }

    //Binding all views by its ID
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
        //Set onMenuItemClickListener
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {

                    case R.id.rate_us:

                        //rate us
                        try {
                            // The market scheme opens the store app. When no app handles it,
                            // ActivityNotFoundException is caught and the store's web page opens
                            // instead.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent goToPlayStore = new Intent(Intent.ACTION_VIEW, uri);
                            goToPlayStore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToPlayStore);
                        }
                        return true;

                    case R.id.share_us:

                        //share us
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        // Only the store page text for this package is shared, and the chooser
                        // lets the user pick the target app.
                        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="
                                + getPackageName());
                        startActivity(Intent.createChooser(share, "Share Via"));
                        return true;

                    default:
                        // Returning false leaves any other menu item to the default handling.
                        return false;
                }
            }
        });
        //inflate menu
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon behaves exactly like the system Back key.
                onBackPressed();
            }
        });
    }
}
