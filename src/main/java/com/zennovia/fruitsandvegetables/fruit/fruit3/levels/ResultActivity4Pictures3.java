/*
 * Shows the end-of-level screen for a four-picture fruit quiz. It reads the reached question
 * number, hearts lost and level length from the launching intent, then fills in the progress bar,
 * hearts, record and lamp score, and shows a star when the level is finished. The lamp score lives
 * in a preferences file shared across the app, while the record and level save data live in a
 * per-game file. Continue spends 150 lamps, saves the reached question and reopens the level
 * screen. Tapping the lamp card offers a rewarded ad worth 100 lamps, and mRewardedAd is the only
 * link between the ad load callbacks and that dialog.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit3.levels;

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
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.zennovia.fruitsandvegetables.R;
import com.zennovia.fruitsandvegetables.fruit.fruit3.FruitLevelSelection3;

public class ResultActivity4Pictures3 extends AppCompatActivity {

    /**
     * Written only by the load callbacks in loadAds and read and cleared by the dialog's positive
     * button.
     */
    private RewardedAd mRewardedAd;
    AdRequest adRequest;

    Toolbar toolbar;
    ProgressBar progressBar;
    TextView levelNumber, textViewRecord, textViewResult, textViewHowManyQuestions;

    CardView buttonContinue, buttonTryAgain, buttonBackToMenu;

    TextView lampScore;
    CardView cardLampScore;

    /**
     * lampScoreInt mirrors the "lampScore" preference, and every change to it is written back with
     * apply so other screens see the same count.
     */
    int lampScoreInt, recordLevel;
    int questionNumber, levelArrayLength;
    /**
     * Expected range is 0 to 3; any other value leaves all three hearts unchanged in
     * checkHeartLoose.
     */
    int heartLoose;

    ImageView heart1, heart2, heart3, imageLevelCompleted;

    SharedPreferences settings, lampScoreSettings;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Views must be bound before setMenuItems, progressBar, checkHeartLoose and the text
        // setters below, because each of them dereferences these fields.
        findViewsById();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        Intent intent = getIntent();

        // Missing extras default to 0. With both questionNumber and levelArrayLength at 0,
        // levelComplete sees 0 >= 0 and shows the level as completed.
        questionNumber = intent.getIntExtra("lastQuestionNumber", 0);
        heartLoose = intent.getIntExtra("heartLooseNumber", 0);
        levelArrayLength = intent.getIntExtra("levelArrayLength", 0);

        loadAds();
        setMenuItems();
        progressBar();
        checkHeartLoose();

        // Both preference files must be opened before sharedPreferencesGet and cardViewClicks,
        // which read and write them.
        settings = getSharedPreferences("ThisAppFruits3.2", MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);


        // This must run before cardViewClicks, because continueButtonColor decides the button
        // colour from the lampScoreInt loaded here.
        sharedPreferencesGet();


        // Concatenating with an empty string turns the int into text for setText.
        levelNumber.setText(questionNumber + "");
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " "
                + levelArrayLength + " " + getString(R.string.answer_all_questions_to_get_a_star_part2));


        cardViewClicks();
        // Runs last so its text replaces the star hint set just above. Example: questionNumber 10
        // and levelArrayLength 10 hides Continue, shows the completed text and sets the star
        // image.
        levelComplete();
    }

    private void levelComplete() {
        if(questionNumber >= levelArrayLength){
            buttonContinue.setVisibility(View.GONE);
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    private void sharedPreferencesGet() {
        // When no value has been stored yet, the player starts with 100 lamps, which is below the
        // 150 that Continue costs.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");

        // The record is only displayed here; this class never writes "levelHighScore".
        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }


    private void loadAds() {
        // Builds a fresh request for each load, including the reload after every shown ad.
        adRequest = new AdRequest.Builder().build();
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

    private void progressBar() {
        // Shows how far through the level the player got, out of levelArrayLength questions.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    private void checkHeartLoose() {
        // Each case empties hearts starting from heart1. Example: heartLoose 2 empties heart1 and
        // heart2 and leaves heart3 full.
        if(heartLoose == 1){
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
        // Sets the initial colour; the reward callback calls this again once lamps are added.
        continueButtonColor();

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue costs 150 lamps. Example: 260 lamps becomes 110, which is saved before
                // leaving; below 150 only a toast appears and nothing is written.
                if(lampScoreInt >= 150){
                    lampScoreInt = lampScoreInt - 150;
                    lampScore.setText(lampScoreInt + "");

                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                    editor.putInt("lampScore", lampScoreInt);
                    editor.apply();

                    // Stores the reached question as "levelSave" and resets the saved heart loss
                    // to 0, so the reopened level continues with full hearts.
                    SharedPreferences.Editor editor1 = settings.edit();
                    editor1.putInt("levelSave", questionNumber);
                    editor1.putInt("saveHeartLoose", 0);
                    editor1.apply();

                    // Finishing first removes this screen from the back stack, so going back from
                    // the level does not return here.
                    finish();
                    startActivity(new Intent(ResultActivity4Pictures3.this, FruitLevel4Pictures3.class));
                } else {
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
                }
            }
        });

        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Try again reopens the level screen without touching any preference.
                finish();
                startActivity(new Intent(ResultActivity4Pictures3.this, FruitLevel4Pictures3.class));
            }
        });

        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(ResultActivity4Pictures3.this, FruitLevelSelection3.class));
            }
        });
    }


    private void continueButtonColor() {
        // Grey marks Continue as unaffordable; -1 is the int value of opaque white (Color.WHITE).
        if(lampScoreInt < 150){
            buttonContinue.setCardBackgroundColor(Color.rgb(184, 184, 184));
        } else {
            buttonContinue.setCardBackgroundColor(-1);
        }
    }


    /**
     * Builds a yes/no dialog each time the lamp card is tapped; Yes tries to show the loaded
     * rewarded ad.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);

        builder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // The field stays null until an ad load succeeds, and it is set back to
                        // null if the load fails or once the ad has been shown.
                        if (mRewardedAd != null) {
                            mRewardedAd.show(ResultActivity4Pictures3.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    // Runs only when the ad reports an earned reward. Example: 100
                                    // lamps becomes 200, and continueButtonColor turns Continue
                                    // white because 200 >= 150.
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText(lampScoreInt + "");
                                    continueButtonColor();
                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();
                                }
                            });
                            // Clearing the field right after show stops a second tap from reusing
                            // the same ad, and loadAds requests a new one that fills the field
                            // when it arrives.
                            mRewardedAd = null;
                            loadAds();
                        } else {
                            // Shown when no ad has loaded yet or the last load failed; the lamp
                            // count stays the same.
                            Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                        }
                        // The dialog is dismissed in both branches, whether or not an ad was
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

        AlertDialog alert = builder.create();
        alert.show();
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
            public boolean onMenuItemClick(MenuItem menuItem) {

                int id = menuItem.getItemId();

                switch (id){
                    case R.id.rate_us:
                        // Tries the store app through a market URI first; if no activity handles
                        // it, the ActivityNotFoundException branch opens the same listing as a web
                        // URL.
                        final Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e){
                            Intent goToWeb = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                            goToWeb.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToWeb);
                        }
                        return true;

                    case R.id.share_us:
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        sendIntent.setType("text/plain");
                        // A chooser lets the user pick the app that shares the plain-text store
                        // link.
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));
                        return true;
                }
                // Returning false for any other item leaves it unhandled by this listener.
                return false;
            }
        });
        // The rate_us and share_us ids handled above come from this menu resource.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon behaves the same as the system back action.
                onBackPressed();
            }
        });
    }

}
