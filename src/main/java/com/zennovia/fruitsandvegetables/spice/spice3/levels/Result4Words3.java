/*
 * Shows the end of a round in the word mode. The question reached, the hearts lost and the
 * question count come from the launching Intent and drive the progress bar, the heart icons, the
 * score text and the star. A lamp balance, kept in a preferences file that the picture result
 * screen also uses, is loaded on open, grows by 100 with each rewarded ad payout, and is charged
 * 150 when Continue resumes the level. Views must be bound and preferences loaded before the
 * buttons are wired, because Continue's colour is chosen from the balance. A round counts as
 * complete when the question reached meets or passes levelArrayLength, which hides Continue and
 * shows the star.
 */
package com.zennovia.fruitsandvegetables.spice.spice3.levels;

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
import com.zennovia.fruitsandvegetables.spice.spice3.SpiceLevelSelection3;

/**
 * State lives in fields set by onCreate and by the listeners it registers. savedInstanceState is
 * not read, so recreation rebuilds everything from the Intent and the preferences.
 */
public class Result4Words3 extends AppCompatActivity {
    int questionNumber;
    /**
     * Lost hearts, read from the Intent. Only 1, 2 and 3 change the icons.
     */
    int heartLoose;
    int levelArrayLength;
    Toolbar toolbar;
    ProgressBar progressBar;
    TextView levelNumber;
    TextView textViewResult;
    TextView textViewRecord;
    TextView textViewHowManyQuestions;
    TextView lampScore;
    ImageView imageLevelCompleted;
    /**
     * Working copy of the shared lamp balance. Each change is saved at once under "lampScore".
     */
    int lampScoreInt;
    SharedPreferences settings;
    SharedPreferences lampScoreSettings;
    int recordLevel;
    AdRequest adRequest;
    /**
     * Null until a load succeeds, and reset to null as soon as the ad is shown, so each loaded ad
     * is used at most once.
     */
    private RewardedAd mRewardedAd;
    CardView cardLampScore, buttonContinue, buttonTryAgain, buttonBackToMenu;
    ImageView heart1,heart2,heart3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // Sets the default for the whole process, so later AppCompat screens also open in light
        // mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        findViewsById();
        // Nothing waits for this empty callback; the ad load below is requested right away.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        Intent getResultQuestionNumber = getIntent();
        questionNumber = getResultQuestionNumber.getIntExtra("lastQuestionNumber", 0);
        // Each extra defaults to 0 when absent.
        heartLoose = getResultQuestionNumber.getIntExtra("heartLooseNumber", 0);
        levelArrayLength = getResultQuestionNumber.getIntExtra("levelArrayLength", 0);

        // A rewarded ad is loaded here and again after each one is shown.
        loadAds();
        setMenuItems();
        progressBar();
        checkHeartLoose();

        // This mode's own file, whose name differs from the picture screen's, holding the record
        // and the resume point that Continue writes.
        settings = getSharedPreferences("ThisAppSpices3", 0);
        // Same file name as the picture result screen, so a balance earned on one screen is
        // visible on the other.
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", 0);
        // Has to run before cardViewClicks, which colours Continue from lampScoreInt.
        sharedPreferencesGet();

        levelNumber.setText(questionNumber + "");


        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        // The message names the actual question count. Example: with 20 questions it asks for all
        // 20.
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " " + levelArrayLength + " " + getString(R.string.answer_all_questions_to_get_a_star_part2));
        cardViewClicks();
        levelComplete();

    }

    /**
     * Completion is measured against the question count passed in. Example: 20 of 20 hides
     * Continue and shows the star, while 12 of 20 keeps Continue available. If both extras are
     * missing, 0 >= 0 also counts as complete.
     */
    private void levelComplete() {
        if (questionNumber >= levelArrayLength){
            buttonContinue.setVisibility(View.GONE);
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    private void sharedPreferencesGet() {
        // A balance of 100 is assumed when no value has ever been stored.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");

        // Displayed only; this screen never updates levelHighScore.
        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }


    /**
     * Each call sends a new request; mRewardedAd is filled later, when the load callback runs.
     */
    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // With no ad loaded, pressing yes in the lamp dialog shows the "not ready"
                        // toast instead.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                    }
                });

    }

    private void progressBar() {
        // The progress is clamped to the default maximum of 100 first, then to levelArrayLength
        // when setMax runs. Example: 7 and 20 give a bar 7/20 full.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    /**
     * The number of greyed hearts equals heartLoose, always starting from heart1.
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
            public void onClick(View view) {
                showCustomDialogLamps();
            }
        });

        // Sets the initial colour from the balance just loaded. An ad reward recolours it later.
        continueButtonColor();

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: 160 lamps pays the 150 cost and leaves 10, while 90 lamps only shows
                // the toast and stays on this screen.
                if (lampScoreInt >= 150) {
                    // The deducted balance is displayed and saved before the level starts, so the
                    // level and other screens read the new value.
                    lampScoreInt = lampScoreInt - 150;
                    lampScore.setText(lampScoreInt + "");
                    SharedPreferences.Editor lampScoreEditor = lampScoreSettings.edit();
                    lampScoreEditor.putInt("lampScore", lampScoreInt);
                    lampScoreEditor.apply();

                    SharedPreferences.Editor incomingQuestionNumber = settings.edit();
                    // Saves the reached question as levelSave and a lost-heart count of 0 in this
                    // mode's file.
                    incomingQuestionNumber.putInt("levelSave", questionNumber);
                    incomingQuestionNumber.putInt("saveHeartLoose", 0);
                    incomingQuestionNumber.apply();

                    // Finishing first removes this screen from the back stack, so Back from the
                    // level does not land here.
                    finish();
                    startActivity(new Intent(Result4Words3.this, SpiceLevel4Words3.class));
                } else {
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
                }

            }
        });

        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relaunches the level and leaves stored values as they are.
                finish();
                startActivity(new Intent(Result4Words3.this, SpiceLevel4Words3.class));
            }
        });


        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back to this group's level selection after closing this screen.
                finish();
                startActivity(new Intent(Result4Words3.this, SpiceLevelSelection3.class));
            }
        });
    }

    /**
     * 150 is the Continue cost checked in the click handler.
     */
    private void continueButtonColor() {
        // change the color of Continue Button according to Knowledge Lamps Score
        if (lampScoreInt < 150){
            buttonContinue.setCardBackgroundColor(Color.rgb(184, 184, 184));
        } else {
            buttonContinue.setCardBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Builds a cancelable yes/no dialog. Yes tries to show the loaded ad, and both choices dismiss
     * the dialog.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder lampScoreDialog = new AlertDialog.Builder(this);
        lampScoreDialog.setTitle(R.string.knowledge_lamps);
        lampScoreDialog.setMessage(getString(R.string.watch_ads_to_get_100));
        lampScoreDialog.setIcon(R.drawable.lamp);
        lampScoreDialog.setCancelable(true);
        lampScoreDialog.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                // Shows only an ad that has already finished loading; there is no waiting here.
                if (mRewardedAd != null) {
                    Activity activityContext = Result4Words3.this;
                    mRewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText(lampScoreInt + "");
                            continueButtonColor();
                            SharedPreferences.Editor lampScoreEditor = lampScoreSettings.edit();
                            lampScoreEditor.putInt("lampScore", lampScoreInt);
                            lampScoreEditor.apply();
                        }
                    });
                    // The reference is dropped right after show and a replacement load starts, so
                    // the next yes gets a fresh ad if one loads in time.
                    mRewardedAd = null;
                    loadAds();
                } else {
                    Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                }
                // Closes the dialog in both branches.
                arg0.cancel();
            }
        });

        lampScoreDialog.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.cancel();
            }
        });
        AlertDialog alertDialog = lampScoreDialog.create();
        alertDialog.show();

    }

    /**
     * Binds every view from activity_result; onCreate calls this before any other step uses a
     * view.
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
     * Wires the toolbar: menu items for rating and sharing, and the navigation icon as Back.
     */
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {


                    case R.id.rate_us:
                        Intent goToMarket = null;
                        try {
                            // The store app is tried first through the market scheme.
                            goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            // The web store page is the fallback when no app can open the market
                            // link.
                            goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);

                        }
                        // true tells the toolbar the item was handled.
                        return true;


                    case R.id.share_us:
                        // Sends a plain-text store link through the system share chooser.
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        String sAux = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;

                }

                // Other items are not handled here.
                return false;
            }
        });

        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same effect as pressing the system Back button.
                onBackPressed();
            }
        });


    }

}
