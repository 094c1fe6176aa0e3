/*
 * Shows the outcome of a timed round. It reads the reached question count, the lost hearts and the
 * question total from the launching intent, then fills in the progress bar, hearts, result, stored
 * record and lamp balance. A star image is shown at 25 or more. Lamps are a balance kept in a
 * separate preferences file: a rewarded ad opened from the lamp card adds 100, and continuing
 * costs 150, saves the reached question and restarts the level. onCreate loads the preferences
 * before it attaches the click handlers and calls levelComplete last, so the balance colours the
 * continue card and the completion text replaces the hint.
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

public class ResultActivity4WordsOneMinute4 extends AppCompatActivity {

    ProgressBar progressBar;
    TextView levelNumber, textViewResult, textViewRecord, textViewHowManyQuestions, lampScore;
    Toolbar toolbar;
    /**
     * lampScoreInt is the in-memory copy of the shared "lampScore" value; every change to it is
     * written back right away so the two stay equal.
     */
    int questionNumber, heartLoose, recordLevel, levelArrayLength, lampScoreInt;
    ImageView heart1, heart2, heart3, imageLevelCompleted;
    CardView cardLampScore, buttonContinue, buttonTryAgain, buttonBackToMenu;
    AdRequest adRequest;
    SharedPreferences settings, lampScoreSettings;
    /**
     * Holds a loaded rewarded ad or null; loadAds fills it asynchronously, so it can still be null
     * when the lamp dialog opens.
     */
    private RewardedAd mRewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewsById, and every later step uses the views that
        // method stores.
        setContentView(R.layout.activity_result);
        // Forces light mode through a static setting, so it applies to the whole app and not only
        // this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(final InitializationStatus initializationStatus) {
            }
        });

        Intent intent = getIntent();

        // Each extra falls back to 0 when the caller did not supply it, which shows no progress,
        // no lost hearts and a result of 0.
        questionNumber = intent.getIntExtra("lastQuestionNumber", 0);
        heartLoose = intent.getIntExtra("heartLooseNumber", 0);
        levelArrayLength = intent.getIntExtra("levelArrayLength", 0);
        loadAds();
        setMenuItems();
        progressBar();
        checkHeartLoose();
        // The record comes from a preferences file for this level set, while the lamp balance
        // comes from a file shared by all apps' screens under one name, so lamps carry across
        // levels.
        settings = getSharedPreferences("ThisAppFruits4.4", Context.MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);
        // Must run after both preference fields are assigned and before cardViewClicks, because
        // continueButtonColor reads the lamp balance loaded here.
        sharedPreferencesGet();
        levelNumber.setText(Integer.toString(questionNumber));
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " " + 25 + " " + getString(R.string.answer_all_questions_to_get_a_star_part2));
        cardViewClicks();

        levelComplete();
    }


    /**
     * Hides the continue card in every case, then, for a score of at least 25, replaces the hint
     * text set in onCreate with the completion text and shows the star.
     */
    private void levelComplete() {
        buttonContinue.setVisibility(View.GONE);
        // The star rule is reaching at least 25, the number the hint names.
        if (questionNumber >= 25) {
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }


    private void sharedPreferencesGet() {
        // A missing key yields 100, so a first-time player starts with 100 lamps, which is below
        // the 150 continue cost.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(Integer.toString(lampScoreInt));
        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }

    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                    }
                });
    }


    /**
     * Progress is the reached question and the maximum is the intent's total, e.g. 12 of 25 fills
     * about half the bar.
     */
    private void progressBar() {
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }


    /**
     * Each lost heart greys one more icon from heart1 upward; 0 or any value above 3 matches no
     * branch and leaves all three icons as the layout draws them.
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

        continueButtonColor();

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continuing costs 150 lamps: a balance of 180 drops to 30, while 149 or less only
                // shows the toast and leaves everything unchanged.
                if (lampScoreInt >= 150) {
                    lampScoreInt = lampScoreInt - 150;
                    lampScore.setText(Integer.toString(lampScoreInt));
                    SharedPreferences.Editor editor5 = lampScoreSettings.edit();
                    editor5.putInt("lampScore", lampScoreInt);
                    editor5.apply();

                    // Saves the reached question as "levelSave" and clears "saveHeartLoose", then
                    // closes this screen and opens the level again.
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("levelSave", questionNumber);
                    editor.putInt("saveHeartLoose", 0);
                    editor.apply();
                    finish();
                    startActivity(new Intent(ResultActivity4WordsOneMinute4.this, FruitLevel4WordsOneMinute4.class));
                } else {
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Restarts the level without touching lamps or saved progress.
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(ResultActivity4WordsOneMinute4.this, FruitLevel4WordsOneMinute4.class));
            }
        });

        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(ResultActivity4WordsOneMinute4.this, FruitLevelSelection4.class));
            }
        });
    }

    /**
     * Grey marks that continuing is not affordable (below 150); -1 is the ARGB int for opaque
     * white, used from 150 up.
     */
    private void continueButtonColor() {
        if (lampScoreInt < 150) {
            buttonContinue.setCardBackgroundColor(Color.rgb(184, 184, 184));
        } else {
            buttonContinue.setCardBackgroundColor(-1);
        }
    }

    /**
     * Builds a yes/no dialog offering lamps for watching a rewarded ad; "no" and tapping outside
     * both just close it.
     */
    private void showCustomDialogLamps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(ResultActivity4WordsOneMinute4.this);
        // Set the alert dialog title
        builder.setTitle(R.string.knowledge_lamps);
        // Display a message on alert dialog
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        //set a custom icon
        builder.setIcon(R.drawable.lamp);
        // Set alert dialog is cancelable or not
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The field stays null until a load succeeds, is set back to null if loading
                // fails, and is cleared and reloaded after each show.
                if (mRewardedAd != null) {
                    // The reward callback runs only if the user earns the reward, not merely when
                    // the ad is shown.
                    mRewardedAd.show(ResultActivity4WordsOneMinute4.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Adds 100 and recolours the continue card, e.g. 100 becomes 200,
                            // which crosses 150 and turns the card white.
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText(Integer.toString(lampScoreInt));
                            continueButtonColor();
                            SharedPreferences.Editor editor5 = lampScoreSettings.edit();
                            editor5.putInt("lampScore", lampScoreInt);
                            editor5.apply();

                        }
                    });
                    // A rewarded ad object is used for a single show, so the field is cleared and
                    // a fresh load starts at once for the next tap.
                    mRewardedAd = null;
                    loadAds();
                } else {
                    Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                }

                // Closes the dialog whether or not an ad was available.
                dialog.cancel();
            }
        });
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // Create the alert dialog
        AlertDialog alertDialog = builder.create();

        // Finally, display the alert dialog
        alertDialog.show();
    }

    /**
     * Stores every view this screen reads or changes; it must run before any other setup because
     * those methods dereference these fields.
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
     * Attaches the toolbar menu handlers, inflates the menu and maps the navigation icon to the
     * back action.
     */
    private void setMenuItems() {
        // Set an OnMenuItemClickListener to handle menu item click events
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Handle the menu item
                int id = item.getItemId();
                switch (id) {
                    // Tries the store app through the market scheme first; if no app handles that
                    // scheme, startActivity throws ActivityNotFoundException and the same page is
                    // opened as a web link.
                    case R.id.rate_us:
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            // The activity is started with a new-task flag, so the store page
                            // opens in its own task rather than on top of this screen.
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        }
                        return true;
                    // Sends the store web link as plain text through a chooser, so the user picks
                    // the app that shares it.
                    case R.id.share_us:
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(share, "Share Via"));
                        return true;
                }
                // Returning false for any other item leaves it unhandled by this listener.
                return false;
            }
        });
        // Inflate a menu to be displayed in the toolbar
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon behaves like the system back action.
                onBackPressed();
            }
        });
    }

}
