/*
 * Shows the outcome of one quiz round. It reads the question reached, the hearts lost and the
 * level length from the launching Intent, then fills the progress bar, the hearts and the result,
 * record and lamp texts. It offers three exits: continue, try again and back to menu. Continuing
 * costs 150 lamps from the lamp preferences and writes the reached question into the level
 * preferences before FruitLevel4Words3 restarts. A rewarded ad adds 100 lamps.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit3.levels;

import android.annotation.SuppressLint;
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
import com.zennovia.fruitsandvegetables.fruit.fruit3.FruitLevelSelection3;

public class ResultActivity4Words3 extends AppCompatActivity {

    TextView levelNumber;
    TextView textViewResult;
    TextView textViewRecord;
    /**
     * Read from levelHighScore and only displayed; nothing in this class writes it.
     */
    int recordLevel;
    TextView textViewHowManyQuestions;

    CardView buttonContinue;
    CardView buttonTryAgain;
    CardView buttonBackToMenu;

    SharedPreferences settings;
    SharedPreferences lampScoreSettings;

    TextView lampScore;
    CardView cardLampScore;
    /**
     * In-memory copy of the stored lamp count; each change is written back to lampScoreSettings
     * with apply.
     */
    int lampScoreInt;

    AdRequest adRequest;
    /**
     * Null until the load callback delivers an ad, and set back to null right after it is shown,
     * so one loaded ad is shown at most once.
     */
    private RewardedAd mRewardedAd;

    Toolbar toolbar;

    /**
     * questionNumber and heartLoose come from the Intent and default to 0 when the extra is
     * missing.
     */
    int questionNumber;
    int heartLoose;

    ImageView heart1;
    ImageView heart2;
    ImageView heart3;

    /**
     * Also defaults to 0; if both this and questionNumber are missing, levelComplete sees 0 >= 0
     * and treats the level as completed.
     */
    int levelArrayLength;

    ProgressBar progressBar;

    ImageView imageLevelCompleted;

            @Override
            protected void onCreate (Bundle savedInstanceState){
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_result);
                // This sets the night mode for the whole app process, not just this screen, and
                // runs on every create.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                findViewsById();

                // The completion listener is empty, and loadAds runs right after without waiting
                // for initialization to finish.
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

                Intent receiveIntent = getIntent();
                questionNumber = receiveIntent.getIntExtra("lastQuestionNumber", 0);
                heartLoose = receiveIntent.getIntExtra("heartLooseNumber", 0);
                levelArrayLength = receiveIntent.getIntExtra("levelArrayLength", 0);

                loadAds();
                setMenuItems();
                progressBar();
                checkHeartLoose();

                // Mode 0 is MODE_PRIVATE. Level progress and the lamp count live in two separate
                // preference files, and each is edited through its own editor.
                settings = getSharedPreferences("ThisAppFruits3", 0);
                lampScoreSettings = getSharedPreferences("lampScoreForAllApp", 0);

                // Must run after both preference objects exist and before cardViewClicks, because
                // continueButtonColor reads lampScoreInt.
                sharedPreferencesGet();

                levelNumber.setText(questionNumber + "");
                textViewResult.setText(getString(R.string.result) + " " + questionNumber );
                textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " " + levelArrayLength
                         + " " + getString(R.string.answer_all_questions_to_get_a_star_part2));

                cardViewClicks();
                // Runs last so its text replaces the questions-needed text set just above when the
                // level is finished.
                levelComplete();
    }

    private void levelComplete() {
         // For example, questionNumber 10 with levelArrayLength 10 hides Continue and shows the
         // star; 9 of 10 leaves Continue visible.
         if (questionNumber >= levelArrayLength) {
             buttonContinue.setVisibility(View.GONE);
             textViewHowManyQuestions.setText(getString(R.string.level_completed));
             imageLevelCompleted.setImageResource(R.drawable.star);
         }
    }

    private void sharedPreferencesGet() {
         // An absent key yields 100, so a fresh install shows 100 lamps before any are spent or
         // earned.
         lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
         lampScore.setText(lampScoreInt + "");
         recordLevel = settings.getInt("levelHighScore", 0);
         textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }

    private void loadAds() {
        adRequest = new AdRequest.Builder().build();

        // An ad loads on create and again after each one is shown. Its result only arrives through
        // this callback, so mRewardedAd may still be null when the dialog opens.
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob), adRequest,
                new RewardedAdLoadCallback(){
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

        // The bar shows questionNumber out of levelArrayLength, so 7 of 10 fills it to 70 percent.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    private void checkHeartLoose (){

        // heartLoose blanks that many hearts, starting from heart1. A value of 0, or anything
        // outside 1 to 3, leaves all three as the layout draws them.
        if (heartLoose == 1){
            heart1.setImageResource(R.drawable.heart0);
        } else if (heartLoose == 2){
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
        } else if (heartLoose == 3){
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

        // Called here once with the value loaded at create; after a reward it is called again to
        // refresh the color.
        continueButtonColor();

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For example, 260 lamps become 110 and the purchase proceeds; 149 or fewer shows
                // the toast and changes nothing.
                if (lampScoreInt >= 150){
                    lampScoreInt = lampScoreInt - 150;
                    lampScore.setText(lampScoreInt + "");

                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                    editor.putInt("lampScore", lampScoreInt);
                    editor.apply();

                    SharedPreferences.Editor editor1 = settings.edit();
                    // Stores the reached question under levelSave and zeroes saveHeartLoose. apply
                    // updates the in-memory preferences at once, so the next activity can read the
                    // new values even before the disk write finishes.
                    editor1.putInt("levelSave", questionNumber);
                    editor1.putInt("saveHeartLoose", 0);
                    editor1.apply();

                    // finish removes this result screen from the back stack, so pressing back from
                    // the level does not return here.
                    finish();
                    startActivity(new Intent(ResultActivity4Words3.this, FruitLevel4Words3.class));
                } else {
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
                }

            }
        });

        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Try Again writes no preferences, so the level starts from whatever values were
                // already stored.
                finish();
                startActivity(new Intent(ResultActivity4Words3.this, FruitLevel4Words3.class));
            }
        });

        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(ResultActivity4Words3.this, FruitLevelSelection3.class));
            }
        });
    }

    private void continueButtonColor() {
         // Grey only signals that 150 lamps are not available; the card stays clickable and the
         // click handler checks the count again.
         if (lampScoreInt < 150){
             buttonContinue.setCardBackgroundColor(Color.rgb(184, 184, 184));
         } else {
             buttonContinue.setCardBackgroundColor(Color.WHITE);
         }
    }

    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ResultActivity4Words3.this);

        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);

        builder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The ad is still null if loading has not finished or it failed; in that
                        // case a toast appears and no lamps are added.
                        if (mRewardedAd != null) {
                            mRewardedAd.show(ResultActivity4Words3.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    // A reward adds 100, for example 80 becomes 180, which also
                                    // turns the Continue card white through continueButtonColor.
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText(lampScoreInt + "");
                                    continueButtonColor();

                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();
                                }
                            });
                            // A RewardedAd is single-use, so the reference is cleared at once and
                            // loadAds requests the next ad.
                            mRewardedAd = null;
                            loadAds();
                        } else {
                            Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                        }
                        // Runs in both branches, so the dialog closes whether or not an ad was
                        // shown.
                        dialog.cancel();
                    }
                });

        builder.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @SuppressLint("NonConstantResourceId")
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
        toolbar.setOnMenuItemClickListener(item -> {

            // Handles only share_us and rate_us; any other item falls through to return false,
            // leaving it unhandled here.
            switch (item.getItemId()) {

                case R.id.share_us:

                    // Shares a plain-text store link built from this app's package name, and
                    // always offers a chooser.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="
                            + getPackageName());
                    startActivity(Intent.createChooser(intent, "Share Via"));
                    return true;

                case R.id.rate_us:

                    try {
                        // The market scheme needs an installed store app. Without one,
                        // startActivity throws ActivityNotFoundException and the web URL below is
                        // opened instead.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                                + this.getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(goToMarket);
                    }
                    return true;
            }
            return false;
        });

        // The click listener is set before the menu is inflated; the items are matched by id when
        // clicked, so the order does not matter.
        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon behaves like the system back key.
                onBackPressed();
            }
        });
    }

}
