/*
 * Shows the result screen after a four-picture spice level ends, built from three intent extras:
 * the question reached, the hearts lost and the level length. It draws progress, spent hearts, the
 * saved record and a lamp balance, and marks the level complete with a star once the question
 * reached is at least the level length. The lamp balance lives in lampScoreInt and in the
 * "lampScore" preference; the Continue handler, the button colouring and the rewarded-ad callback
 * all read and write it, so the three must stay in step. Continue costs 150 lamps, stores a resume
 * point and reopens the level, while Try Again and Back to Menu leave preferences alone. Watching
 * a rewarded ad from the lamp card adds 100 lamps, after which a fresh ad is loaded.
 */
package com.zennovia.fruitsandvegetables.spice.spice3.levels;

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
import com.zennovia.fruitsandvegetables.spice.spice3.SpiceLevelSelection3;

public class Result4Pictures3 extends AppCompatActivity {

    Toolbar toolbar;
    ProgressBar progressBar;
    TextView levelNumber, textViewResult, textViewHowManyQuestions, textViewRecord;
    TextView lampScore;
    CardView cardLampScore, buttonContinue, buttonTryAgain, buttonBackToMenu;
    ImageView heart1, heart2, heart3, imageLevelCompleted;


    //Shared Preferences
    SharedPreferences lampScoreSettings;
    SharedPreferences settings;

    /**
     * heartLoose is read as 0 to 3 hearts lost; lampScoreInt is the in-memory copy of the balance
     * and is written back to preferences after every change.
     */
    int questionNumber, heartLoose, levelArrayLength, lampScoreInt, recordLevel;


    // Rewarded Ad
    private RewardedAd mRewardedAd;
    AdRequest adRequest;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // Forces light mode for the app, whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();


        //Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Get data from intent
        Intent intent = getIntent();
        // Each missing extra defaults to 0. With both questionNumber and levelArrayLength at 0,
        // levelComplete sees 0 >= 0 and treats the level as completed.
        questionNumber = intent.getIntExtra("lastQuestionNumber", 0);
        heartLoose = intent.getIntExtra("heartLooseNumber", 0);
        levelArrayLength = intent.getIntExtra("levelArrayLength", 0);



        // Loading starts early so an ad may be ready by the time the lamp dialog opens.
        // mRewardedAd stays null until the load callback fires.
        loadAds();
        setMenuItems();
        progressBar();
        // These helpers touch views, so findViewsById must already have run.
        checkHeartLoose();


        // Both preference files must be open before sharedPreferencesGet, and lampScoreInt must be
        // loaded before cardViewClicks, because continueButtonColor reads it there.
        settings = getSharedPreferences("ThisAppSpices3.2", MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);
        sharedPreferencesGet();

        levelNumber.setText("" + questionNumber);
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " " + levelArrayLength + " " + getString(R.string.answer_all_questions_to_get_a_star_part2));

        cardViewClicks();
        // Runs last so the "level completed" text replaces the hint set just above.
        levelComplete();
    }

    private void levelComplete() {
        // Example: with 10 of 10 questions answered, Continue is hidden and the star image is
        // shown; with 7 of 10, nothing here changes.
        if (questionNumber >= levelArrayLength) {
            buttonContinue.setVisibility(View.GONE);
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }


    private void sharedPreferencesGet() {
        // The balance is kept in its own preferences file, apart from the level settings, and
        // starts at 100 when no value has been saved yet.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);

        // The record is only read and shown here; this screen never writes it.
        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }

    private void loadAds() {
        //Load Rewarded Ad Admob
        adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A null mRewardedAd is how the dialog knows no ad is ready to show.
                mRewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
            }
        });
    }

    private void progressBar() {
        // The bar shows the question reached out of the level length.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    private void checkHeartLoose() {
        // Hearts are emptied from heart1 upward. Any value outside 1 to 3, including the default
        // 0, leaves all three hearts full.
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


        // The colour reflects the balance at this moment; the reward callback calls this again
        // when the balance grows.
        continueButtonColor();
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: 220 lamps becomes 70 and the level resumes; with 149 lamps only the
                // toast appears and nothing is saved.
                if (lampScoreInt >= 150) {
                    lampScoreInt = lampScoreInt - 150;
                    lampScore.setText("" + lampScoreInt);

                    SharedPreferences.Editor editor2 = lampScoreSettings.edit();
                    editor2.putInt("lampScore", lampScoreInt);
                    editor2.apply();

                    //resume question number
                    SharedPreferences.Editor editor = settings.edit();
                    // Unlike Try Again, Continue writes the question reached as the resume point
                    // and clears the hearts lost before reopening the level.
                    editor.putInt("levelSave", questionNumber);
                    editor.putInt("saveHeartLoose", 0);
                    editor.apply();

                    // Finishing first keeps this result screen off the back stack once the level
                    // reopens.
                    finish();
                    startActivity(new Intent(Result4Pictures3.this, SpiceLevel4Pictures3.class));
                } else {
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Reopens the level without spending lamps and without any preference writes.
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(Result4Pictures3.this, SpiceLevel4Pictures3.class));
            }
        });

        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(Result4Pictures3.this, SpiceLevelSelection3.class));
            }
        });

    }

    private void continueButtonColor() {
        // 150 is the same threshold the Continue handler checks, so change both together. Grey
        // shows the player cannot afford to continue.
        if (lampScoreInt < 150) {
            buttonContinue.setCardBackgroundColor(Color.rgb(184, 184, 184));
        } else {
            buttonContinue.setCardBackgroundColor(Color.WHITE);
        }
    }

    private void showCustomDialogLamps() {
        // create an alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);

        builder.setPositiveButton(
                getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // An ad object is shown once. The reference is then cleared and a new load
                        // starts, so the next tap waits for that load to finish.
                        if (mRewardedAd != null) {
                            mRewardedAd.show(Result4Pictures3.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {

                                    // Adds 100 lamps, refreshes the label, recolours Continue so
                                    // it turns white if the balance reaches 150, and persists the
                                    // new total.
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText("" + lampScoreInt);
                                    continueButtonColor();

                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();

                                }
                            });
                            mRewardedAd = null;
                            loadAds();
                        } else {
                            Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                        }
                        // The dialog closes whether or not an ad was shown.
                        dialog.cancel();
                    }
                });

        builder.setNegativeButton(
                getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    private void findViewsById() {

        // These lookups need setContentView to have run first, which onCreate does.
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
            public boolean onMenuItemClick(MenuItem item) {

                // Returning true marks the item as handled; any other item id falls through and
                // returns false.
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        //Rate Us
                        try {
                            // The market scheme opens the store app. If no app can handle it,
                            // ActivityNotFoundException sends the same request to the web store
                            // page instead.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException ex1) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        }
                        return true;

                    case R.id.share_us:
                        // Share Us
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="
                                + getPackageName());
                        // The chooser lets the user pick which app sends the plain-text store
                        // link.
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));
                        return true;
                }

                return false;
            }
        });

        // The click listener is attached before the menu is inflated; it applies to whatever items
        // the inflated menu holds.
        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation icon acts the same as the system back action.
                onBackPressed();
            }
        });

    }
}
