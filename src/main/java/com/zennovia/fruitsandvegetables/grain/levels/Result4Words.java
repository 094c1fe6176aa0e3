/*
 * Shows the outcome of a word-based grain round and offers the next step. onCreate takes the
 * question reached, the hearts lost and the level length from the intent, draws the progress and
 * hearts, then reads the lamp balance and record from preferences before the buttons are wired and
 * coloured. Lamps are earned by watching a rewarded ad from the lamp dialog (100 each) and spent
 * on Continue (150), which stores the resume point and relaunches the level. Unlike a fixed
 * target, the completion test and the star message here both use the level length passed in.
 */
package com.zennovia.fruitsandvegetables.grain.levels;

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
import com.zennovia.fruitsandvegetables.grain.GrainLevelSelection;

public class Result4Words extends AppCompatActivity {
    Toolbar toolbar;
    ProgressBar progressBar;
    TextView levelNumber, textViewResult, textViewRecord, textViewHowManyQuestions, lampScore;
    CardView cardLampScore, buttonContinue, buttonTryAgain, buttonBackToMenu;
    ImageView heart1, heart2, heart3, imageLevelCompleted;
    int questionNumber, heartLoose, recordLevel, levelArrayLength, lampScoreInt;
    SharedPreferences settings, lampScoreSettings;
    AdRequest adRequest;
    private RewardedAd mRewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // Process-wide setting: light mode applies to all screens of the app from here on.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        findViewsById();
        //i use to init admob here
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });
        Intent intent = getIntent();
        // Missing extras default to 0. A missing levelArrayLength therefore makes any
        // questionNumber, even 0, count as complete in levelComplete.
        questionNumber = intent.getIntExtra("lastQuestionNumber", 0);
        heartLoose = intent.getIntExtra("heartLooseNumber",0);
        levelArrayLength = intent.getIntExtra("levelArrayLength",0);
        loadAds();
        setMenuItems();
        progressBar();
        checkHeartLoose();
        //get the current level number and record level from storage
        settings = getSharedPreferences("ThisAppGrain1", Context.MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);
        // Has to follow both getSharedPreferences calls and come before cardViewClicks, whose
        // Continue colour depends on lampScoreInt.
        sharedPreferencesGet();

        levelNumber.setText("" + questionNumber);
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        // The star target is the level length passed in, so a level of 30 questions shows 30 here.
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " " + levelArrayLength + " " + getString(R.string.answer_all_questions_to_get_a_star_part2));

        //if the user wants to see the Ad Knowledge lamps
        cardViewClicks();

        // Placed last so its completed message overrides the target text above once the level is
        // finished.
        levelComplete();
    }

    /**
     * Continue stays visible unless the level is finished. For example, with 30 questions, 29
     * keeps Continue and 30 hides it and shows the star.
     */
    private void levelComplete() {
        //if the user complted the level
        if (questionNumber >= levelArrayLength) {
            buttonContinue.setVisibility(View.GONE);
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    private void sharedPreferencesGet() {
        //get the current knowledge lamp number and record level from storage
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }

    private void loadAds() {
        //load video ad for knowledge lamps
        adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob), adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A null reference makes the lamp dialog show its not-ready toast instead
                        // of calling show.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        // Holds the loaded ad until the dialog shows it; the field stays null
                        // until a load succeeds.
                        mRewardedAd = rewardedAd;
                    }
                });
    }

    /**
     * Progress is the reached question and the maximum is the level length, so 15 of 30 shows half
     * full.
     */
    private void progressBar() {
        //show the current question number in the progress bar
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    /**
     * Hearts are emptied from the left according to the count lost. Values other than 1, 2 or 3
     * leave all three as the layout draws them.
     */
    private void checkHeartLoose() {
        //show the empty/lost hearts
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
        // The lamp counter is the entry point to the ad dialog that earns lamps.
        cardLampScore.setOnClickListener(view -> {
            showCustomDialogLamps();
        });

        continueButtonColor();
        //each level will start from question number that the user stoped later
        buttonContinue.setOnClickListener(view -> {
            // The 150-lamp check is made at click time, so a grey card still answers with the
            // not-enough-lamps toast.
            if (lampScoreInt >= 150) {
                //i use 150 lamps to Revive(return) all 3 hearts again
                lampScoreInt = lampScoreInt - 150;
                lampScore.setText(lampScoreInt + "");
                //rewrite the knowledge lamp and the current question number to the storage and restart the game with the new settings
                SharedPreferences.Editor editorLampScore = lampScoreSettings.edit();
                editorLampScore.putInt("lampScore", lampScoreInt);
                editorLampScore.apply();
                SharedPreferences.Editor editor = settings.edit();
                // Records where to resume and resets the lost-heart count to 0, meaning three full
                // hearts.
                editor.putInt("levelSave", questionNumber);
                editor.putInt("saveHeartLoose", 0);
                editor.apply();
                // Closing this screen first keeps it off the back stack. The level screen still
                // opens, because finish only schedules the close.
                finish();
                startActivity(new Intent(Result4Words.this, GrainsLevel4Words.class));
            }else {
                Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
            }
        });
        // Restarting writes nothing to preferences, so whatever resume values are already stored
        // stay in place.
        buttonTryAgain.setOnClickListener(view -> {
            //start the level again
            finish();
            startActivity(new Intent(Result4Words.this, GrainsLevel4Words.class));
        });
        // Returns to level selection and closes this screen in the same way.
        buttonBackToMenu.setOnClickListener(view -> {
            finish();
            startActivity(new Intent(Result4Words.this, GrainLevelSelection.class));
        });
    }

    /**
     * Called once during setup and again after each reward, so the colour follows the current
     * lampScoreInt. For example, 140 is grey and 240 is white.
     */
    private void continueButtonColor() {
        //change the color of Continue button according to lamp score = if < 150 button = gray else = white
        if (lampScoreInt < 150) {
            buttonContinue.setCardBackgroundColor(Color.rgb(184, 184, 184));
        }else {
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
                (dialog, id) -> {
                    // Without a loaded ad only the toast is shown, and the dialog is still
                    // dismissed below.
                    if (mRewardedAd != null) {
                        // The earned-reward callback may run after this handler returns, so all
                        // balance updates, the label, the Continue colour and the persisted value
                        // live inside it.
                        mRewardedAd.show(Result4Words.this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                lampScoreInt = lampScoreInt + 100;
                                lampScore.setText(lampScoreInt + "");
                                continueButtonColor();
                                SharedPreferences.Editor editorLampScore = lampScoreSettings.edit();
                                editorLampScore.putInt("lampScore", lampScoreInt);
                                editorLampScore.apply();
                            }
                        });
                        // Dropping the shown ad prevents showing it twice, and a fresh load begins
                        // immediately for the next request.
                        mRewardedAd = null;
                        loadAds();
                    } else {
                        Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                    }
                    dialog.cancel();
                });

        builder.setNegativeButton(
                getString(R.string.no),
                (dialog, id) -> dialog.cancel());

        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * These lookups must come before every other setup step, because each method uses the fields
     * they set.
     */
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
     * Rate opens the store app link and falls back to the store web page on
     * ActivityNotFoundException. Share offers the web link as plain text through a chooser.
     */
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri1 = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent goToMarket1 = new Intent(Intent.ACTION_VIEW, uri1);
                            goToMarket1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket1);
                        }
                        return true;
                    case R.id.share_us:
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        String message = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        intent.putExtra(Intent.EXTRA_TEXT, message);
                        Intent chooser = Intent.createChooser(intent, "Share Via");
                        startActivity(chooser);
                        return true;
                }
                // Returning false for unhandled items leaves them to the default menu handling.
                return false;
            }
        });
        toolbar.inflateMenu(R.menu.menu_main);
        // The toolbar's navigation icon triggers the same path as the system Back button, closing
        // this screen by default.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
