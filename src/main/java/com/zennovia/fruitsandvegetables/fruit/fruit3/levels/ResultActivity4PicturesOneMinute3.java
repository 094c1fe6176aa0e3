/*
 * Shows the results of a timed four-pictures fruit round. The launching Intent supplies the
 * reached question, the hearts lost and the level length, which fill the labels, the progress bar
 * and the heart images, while preferences supply the stored record and the lamp balance shared
 * across the app. Continue is hidden on every visit, so the live actions are the lamp card with
 * its rewarded ad, Try again and Back to menu. The star depends on a fixed count of 25 questions
 * rather than on the level length, and a reward adds 100 lamps that are saved at once.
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

public class ResultActivity4PicturesOneMinute3 extends AppCompatActivity {

    CardView buttonContinue, buttonTryAgain, buttonBackToMenu, cardLampScore;
    Toolbar toolbar;
    ProgressBar progressBar;
    TextView levelNumber, textViewResult, textViewRecord, textViewHowManyQuestions, lampScore;
    SharedPreferences settings;
    SharedPreferences lampScoreSettings;
    /**
     * Lamp balance held in memory and mirrored to the "lampScore" key on every change; 100 when
     * nothing is stored.
     */
    int lampScoreInt;
    /**
     * Only the load callback assigns a real ad; the dialog handler resets it after each use.
     */
    private RewardedAd mRewardedAd;
    ImageView imageLevelCompleted, heart1, heart2, heart3;
    AdRequest adRequest;
    /**
     * questionNumber, heartLoose and levelArrayLength come from the Intent extras and default to
     * 0; recordLevel is only read here.
     */
    int recordLevel, heartLoose, questionNumber, levelArrayLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        //night mode preventer
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Views must be bound before any helper below touches them.
        findViewsById();

        // The empty callback means SDK start-up is not awaited, so the ad request below can go out
        // before initialization ends.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The extras are read before progressBar and checkHeartLoose, which depend on them.
        Intent intent = getIntent();
        questionNumber = intent.getIntExtra("lastQuestionNumber", 0);
        heartLoose = intent.getIntExtra("heartLooseNumber", 0);
        levelArrayLength = intent.getIntExtra("levelArrayLength", 0);

        loadAds();
        setMenuItems();
        progressBar();
        checkHeartLoose();

        // Record and checkpoint keys live in this game's own file, while the lamps share one file
        // with the rest of the app.
        settings = getSharedPreferences("ThisAppFruits3.5", MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);

        // Needs both files opened above and must come before cardViewClicks, since the button
        // color depends on lampScoreInt.
        sharedPreferencesGet();

        levelNumber.setText(questionNumber + "");
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        // The required count is fixed at 25 here, matching the threshold in levelComplete, and
        // does not use levelArrayLength.
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " 25 " + getString(R.string.answer_all_questions_to_get_a_star_part2));

        cardViewClicks();
        // Called last so that its completed text overrides the hint.
        levelComplete();
    }

    private void levelComplete() {

        // Continue is hidden on every visit whatever the score, so its listener and color are not
        // visible to the player.
        buttonContinue.setVisibility(View.GONE);

        // 25 or more reached questions earns the star: 25 shows it, while 24 keeps the hint.
        if (questionNumber >= 25) {

            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    private void sharedPreferencesGet() {

        // The default of 100 applies until a balance is first saved.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");

        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);

    }

    private void loadAds() {

        adRequest = new AdRequest.Builder().build();

        // A rewarded ad is requested on open and again after each one is shown; mRewardedAd stays
        // null until it arrives or after a failed load, and the dialog checks for that.
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob), adRequest, new RewardedAdLoadCallback() {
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

        // For example, question 18 of a 30-question level fills the bar to 18 of 30.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }


    private void checkHeartLoose() {

        // Lost hearts are swapped to heart0 in order from heart1; a value of 0 or above 3 changes
        // none of them.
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

        // Sets the initial color from the loaded balance; a reward repaints it later.
        continueButtonColor();

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Needs 150 lamps: for example 160 drops to 10, and then the balance and a
                // checkpoint are saved before the round restarts.
                if (lampScoreInt >= 150) {

                    lampScoreInt -= 150;
                    lampScore.setText(lampScoreInt + "");

                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                    editor.putInt("lampScore", lampScoreInt);
                    editor.apply();

                    // Writes the reached question as the "levelSave" checkpoint and resets the
                    // saved lost hearts to 0.
                    SharedPreferences.Editor editor2 = settings.edit();
                    editor2.putInt("levelSave", questionNumber);
                    editor2.putInt("saveHeartLoose", 0);
                    editor2.apply();

                    // Finishing first removes this screen, so Back from the new round does not
                    // return to it.
                    finish();
                    startActivity(new Intent(ResultActivity4PicturesOneMinute3.this, FruitLevel4PicturesOneMinute3.class));

                } else {
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Try again starts a new round with no lamp cost and no checkpoint written.
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
                startActivity(new Intent(ResultActivity4PicturesOneMinute3.this, FruitLevel4PicturesOneMinute3.class));
            }
        });

        // Returns to this game's level selection and closes this screen.
        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(ResultActivity4PicturesOneMinute3.this, FruitLevelSelection3.class));

            }
        });
    }


    private void continueButtonColor() {

        // 150 is the Continue cost: grey marks a balance that cannot pay it, white one that can.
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
        // The dialog can be dismissed without a choice, which leaves the lamps unchanged.
        builder.setCancelable(true);

        builder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Without a loaded ad only a toast is shown, and the dialog still closes
                        // below.
                        if (mRewardedAd != null) {

                            mRewardedAd.show(ResultActivity4PicturesOneMinute3.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {

                                    // Granted only after the ad reports the reward; for example 90
                                    // becomes 190 and the Continue color turns white. The new
                                    // balance is saved at once, so it outlives this screen.
                                    lampScoreInt += 100;
                                    lampScore.setText(lampScoreInt + "");
                                    continueButtonColor();

                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();

                                }
                            });
                            // Dropped after one show and replaced by a new request, so each ad
                            // object is shown once.
                            mRewardedAd = null;
                            loadAds();

                        } else {
                            Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                        }

                        // Closes the dialog on both branches.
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

        // Returns true for the two handled menu ids and false for any other.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.rate_us:
                        try {
                            // Opens the store listing through the market scheme; when no app can
                            // handle it, the catch branch uses the web address instead.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            // if there is no Google Play on device
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        }
                        return true;

                    case R.id.share_us:
                        // Sends the listing address, built from the package name, as plain text
                        // through a chooser.
                        Intent intent5 = new Intent();
                        intent5.setAction(Intent.ACTION_SEND);
                        intent5.setType("text/plain");
                        String shareBodyText5 = ("https://play.google.com/store/apps/details?id=" + getPackageName());
                        intent5.putExtra(Intent.EXTRA_TEXT, shareBodyText5);
                        startActivity(Intent.createChooser(intent5, "Share Via"));
                        return true;

                }
                return false;
            }
        });

        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation icon acts as Back.
                onBackPressed();
            }
        });
    }


}
