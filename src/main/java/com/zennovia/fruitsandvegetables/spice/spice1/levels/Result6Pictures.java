/*
 * Shows the end-of-round screen for the six-picture spice quiz. It reads three Intent extras: how
 * far the player got, how many hearts were lost and the level length. It fills in progress,
 * hearts, record and the lamp balance from two SharedPreferences files. The lamp balance is shared
 * across the app: spending 150 on Continue stores the reached question with zero hearts lost
 * before reopening the level, and a rewarded ad watched from the lamp dialog adds 100. onCreate
 * must bind views before anything touches them and open both preference files before reading them.
 */
package com.zennovia.fruitsandvegetables.spice.spice1.levels;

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
import com.zennovia.fruitsandvegetables.spice.spice1.SpiceLevelSelection1;

public class Result6Pictures extends AppCompatActivity {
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


    ImageView heart1;
    ImageView heart2;
    ImageView heart3;
    /**
     * Number of hearts lost in the round, taken from the Intent; only 1 to 3 change the heart
     * images, and any other value leaves all three as drawn by the layout.
     */
    int heartLoose;


    /**
     * Best level read from "levelHighScore"; it is only displayed here, never written.
     */
    int recordLevel;
    /**
     * In-memory copy of the shared lamp balance; every change is written back to "lampScore" right
     * away.
     */
    int lampScoreInt;
    SharedPreferences lampScoreSettings;
    SharedPreferences settings;
    /**
     * Question count of the level; it is 0 when the extra is missing, which makes levelComplete
     * treat any result as completed.
     */
    int levelArrayLength;
    int questionNumber;
    AdRequest adRequest;
    /**
     * Null until a load succeeds, after a failed load, and right after an ad is shown; the lamp
     * dialog checks it before showing.
     */
    private RewardedAd mRewardedAd;
    ImageView imageLevelCompleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // Night mode is set for the whole app, not only this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        findViewsById();//io indexek hozzá kapcsolása
        // The completion callback is empty, so loadAds below does not wait for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });


        Intent intent = getIntent();
        // Each extra falls back to 0 when the launching screen did not pass it.
        questionNumber = intent.getIntExtra("lastQuestionNumber", 0);
        heartLoose = intent.getIntExtra("heartLooseNumber", 0);
        levelArrayLength = intent.getIntExtra("levelArrayLength", 0);

        // Loading starts early so an ad may already be ready when the lamp dialog is opened.
        loadAds();
        setMenuItems();
        progressBar();
        checkHeartLoose();

        // The level save file and the app-wide lamp file are separate, so lamps carry across
        // levels while records stay per level.
        settings = getSharedPreferences("ThisAppSpices1.3", MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);

        sharedPreferencesGet();

        levelNumber.setText(questionNumber + "");
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " " + levelArrayLength + " " + getString(R.string.answer_all_questions_to_get_a_star_part2));


        cardViewClicks();

        // Runs last so it can override the texts set above and hide Continue even though its
        // listener is already attached.
        levelComplete();
    }

    /**
     * A level counts as complete when the last reached question is at least the level length; 12
     * of 12 hides Continue and shows the star, while 9 of 12 leaves the screen unchanged.
     */
    private void levelComplete() {
        if (questionNumber >= levelArrayLength) {
            buttonContinue.setVisibility(View.GONE);
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }


    private void sharedPreferencesGet() {
        // With no stored value the player starts with 100 lamps, which is below the 150 that
        // Continue needs.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");

        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }

    private void loadAds() {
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
        // The bar shows questionNumber out of levelArrayLength, so 9 of 12 fills three quarters of
        // it.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    /**
     * Each lost heart greys one more image from the left; a value of 2 swaps heart1 and heart2 to
     * heart0.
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
        // The colour is set before any click, so the button already looks grey when the starting
        // balance is under 150.
        continueButtonColor();
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue costs 150 lamps; a balance of 220 drops to 70 and is saved before the
                // level restarts.
                if (lampScoreInt >= 150) {
                    lampScoreInt = lampScoreInt - 150;
                    lampScore.setText(lampScoreInt + "");

                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                    editor.putInt("lampScore", lampScoreInt);
                    editor.apply();

                    SharedPreferences.Editor editor1 = settings.edit();
                    // Stores the reached question and a lost-heart count of 0 in the level file
                    // before reopening the level.
                    editor1.putInt("levelSave", questionNumber);
                    editor1.putInt("saveHeartLoose", 0);
                    editor1.apply();

                    // Finishing first keeps this result screen off the back stack once the next
                    // screen opens.
                    finish();
                    startActivity(new Intent(Result6Pictures.this, SpiceLevel6Pictures.class));
                } else {
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Try Again reopens the level without spending lamps or writing any save keys.
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(Result6Pictures.this, SpiceLevel6Pictures.class));
            }
        });
        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(Result6Pictures.this, SpiceLevelSelection1.class));

            }
        });
    }

    /**
     * Grey marks Continue as unaffordable; the button still takes clicks and answers with a toast
     * instead.
     */
    private void continueButtonColor() {
        if (lampScoreInt < 150) {
            buttonContinue.setCardBackgroundColor(Color.rgb(184, 184, 184));
        } else {
            buttonContinue.setCardBackgroundColor(Color.rgb(255, 255, 255));
        }
    }

    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);

        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The reward is added only inside onUserEarnedReward, so closing the ad early
                // gives nothing; a balance of 80 becomes 180 and the Continue colour is rechecked
                // to white.
                if (mRewardedAd != null) {
                    Activity activityContext = Result6Pictures.this;
                    mRewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText(lampScoreInt + "");
                            continueButtonColor();
                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                    // An ad is shown once, so the reference is dropped and a fresh load begins for
                    // the next request.
                    mRewardedAd = null;
                    loadAds();
                } else {
                    Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                }
                // The dialog closes whether or not an ad was shown.
                dialog.cancel();
            }
        });
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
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

    }//findViewsById vége

    private void setMenuItems() {
        // Share sends a store link built from this package name; Rate tries the store app first
        // and falls back to the web page when nothing handles market links.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {//menüpont kattintás figyelése
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {//menüpont kattintás figyelése

                switch (menuItem.getItemId()) {
                    case R.id.share_us:
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;
                    case R.id.rate_us:
                        try {
                            Uri uri = Uri.parse("market://details?id=" + Result6Pictures.this.getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + Result6Pictures.this.getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        }
                        return true;
                }


                // Returning false leaves any other menu item to default handling.
                return false;


            }
        });//menüpont kattintás figyelése vége
        toolbar.inflateMenu(R.menu.menu_main);//toolbarhoz hozzárendeljük a menüsort

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {//navigációs gomb kattintás kezelése
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon behaves like the system back button.
                onBackPressed();//vissza gomb meghívása
            }
        });//navigációs gomb kattintás kezelése vége
    }//setMenuItems vége
}
