/*
 * Shows the end-of-round screen for the one-minute four-pictures level. It reads three values from
 * the launching Intent (question reached, hearts lost, level length) and uses them to fill the
 * progress bar, hearts, record text and lamp counter, then wires the buttons. onCreate must bind
 * views first and open both preference files before the helpers that read them. The lamp balance
 * lampScoreInt is shared state: it is read from app-wide preferences, raised by 100 per rewarded
 * ad and lowered by 150 on continue, and each change is written back. Continue and try again
 * relaunch the level activity, and back to menu opens the level selection.
 */
package com.zennovia.fruitsandvegetables.vegetable.vegetable2.levels;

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
import com.zennovia.fruitsandvegetables.vegetable.vegetable2.VegetableLevelSelection2;

public class Result4PicturesOneMinute2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // Sets light mode as the default night mode, so this screen and later ones use the day
        // resources.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Must run right after setContentView, because every helper below uses these view fields.
        findViewsById();
        // Starts the ads SDK, but the empty callback means nothing here waits for initialization
        // to complete.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        Intent intent = getIntent();
        // Each extra defaults to 0 when missing, so a bare launch shows zero progress, swaps no
        // heart image and earns no star.
        questionNumber = intent.getIntExtra("lastQuestionNumber", 0);
        heartLoose = intent.getIntExtra("heartLooseNumber", 0);
        levelArrayLength = intent.getIntExtra("levelArrayLength", 0);

        // Order matters here: progressBar and checkHeartLoose read the fields just taken from the
        // Intent.
        loadAds();
        setMenuItems();
        progressBar();
        checkHeartLoose();

        // Mode 0 is MODE_PRIVATE. The first file holds this level's record and continue save, and
        // the second holds the lamp balance shared across the app.
        settings = getSharedPreferences("ThisAppVegetables2.5", 0);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", 0);
        // Must follow both getSharedPreferences calls, since it reads from each.
        sharedPreferencesGet();
        levelNumber.setText(questionNumber + "");
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        // The star target is written as 25 here rather than taken from levelArrayLength, and it
        // matches the threshold in levelComplete.
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " 25 " + getString(R.string.answer_all_questions_to_get_a_star_part2));
        // Must run after sharedPreferencesGet, because continueButtonColor inside it needs the
        // loaded lampScoreInt.
        cardViewClicks();
        levelComplete();
    }

    /**
     * In this mode the continue card is hidden whatever the score. Reaching 25 or more questions,
     * e.g. 25 or 30, replaces the hint with the completion text and shows the star, while 24 keeps
     * the hint set in onCreate.
     */
    private void levelComplete() {
        buttonContinue.setVisibility(View.GONE);
        if (questionNumber >= 25) {
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    private void sharedPreferencesGet() {
        // With no stored balance the player starts at 100 lamps, which is below the 150 that
        // continuing costs.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
        // The record defaults to 0 if this level never saved one.
        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }

    /**
     * Loads one rewarded ad asynchronously. mRewardedAd stays null until onAdLoaded runs, and a
     * failed load leaves it null, so the lamp dialog then shows the not-ready toast.
     */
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
        // With questionNumber 12 and levelArrayLength 20 the bar shows 12 of 20.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    /**
     * heartLoose counts lost hearts and swaps that many hearts, from the first, to the empty
     * image; e.g. 2 empties heart1 and heart2. A value of 0, or anything above 3, changes nothing.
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
        // Tapping the lamp counter offers lamps in exchange for watching a rewarded ad.
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialogLamps();
            }
        });

        // Greys the card while the balance is under 150 so it looks unavailable, but the click
        // handler still checks the balance itself.
        continueButtonColor();
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continuing costs 150 lamps, e.g. 220 becomes 70, and the new balance is saved at
                // once to the app-wide lamp file.
                if (lampScoreInt >= 150) {
                    lampScoreInt = lampScoreInt - 150;
                    lampScore.setText(lampScoreInt + "");
                    SharedPreferences.Editor editor1 = lampScoreSettings.edit();
                    editor1.putInt("lampScore", lampScoreInt);
                    editor1.apply();

                    // Stores the reached question under levelSave and resets saveHeartLoose to 0
                    // before the level is relaunched.
                    SharedPreferences.Editor editor11 = settings.edit();
                    editor11.putInt("levelSave", questionNumber);
                    editor11.putInt("saveHeartLoose", 0);
                    editor11.apply();

                    // Calling finish before startActivity replaces this screen, so back does not
                    // return to the result.
                    finish();
                    startActivity(new Intent(Result4PicturesOneMinute2.this, VegetableLevel4PicturesOneMinute2.class));
                } else {
                    Toast.makeText(getApplicationContext(),
                            R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Try again relaunches the level without spending lamps or writing any preference.
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(Result4PicturesOneMinute2.this, VegetableLevel4PicturesOneMinute2.class));
            }
        });

        // Opens VegetableLevelSelection2 and closes this screen.
        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(Result4PicturesOneMinute2.this, VegetableLevelSelection2.class));
            }
        });

    }

    /**
     * Runs at setup and after each reward, so the card turns white once the balance reaches 150,
     * e.g. the 100 default plus one reward makes 200.
     */
    private void continueButtonColor() {
        if (lampScoreInt < 150) {
            buttonContinue.setCardBackgroundColor(Color.rgb(184, 184, 184));
        } else {
            buttonContinue.setCardBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Yes shows a loaded ad. Its reward listener adds 100 lamps, refreshes the counter and the
     * continue colour, and saves the new balance.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (mRewardedAd != null) {
                    mRewardedAd.show(Result4PicturesOneMinute2.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText(lampScoreInt + "");
                            continueButtonColor();

                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                    // A rewarded ad object is shown only once, so the reference is dropped and a
                    // new load starts at once for the next request.
                    mRewardedAd = null;
                    loadAds();
                } else {
                    Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                }
                // Closes the dialog whether or not an ad was shown.
                dialog.cancel();
            }
        });
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Binds every view field the helpers use, so it needs the layout set by setContentView first.
     */
    private void findViewsById() {
        toolbar = findViewById(R.id.toolbar);
        progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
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
     * All fields are filled during onCreate; settings holds per-level data and lampScoreSettings
     * holds the app-wide lamp balance.
     */
    SharedPreferences settings;
    ProgressBar progressBar;
    TextView levelNumber;
    TextView textViewResult;
    TextView textViewRecord;
    /**
     * questionNumber is the last question reached and levelArrayLength is the level's question
     * count, both taken from the Intent.
     */
    int questionNumber;
    int levelArrayLength;
    int recordLevel;
    Toolbar toolbar;
    TextView textViewHowManyQuestions;
    SharedPreferences lampScoreSettings;
    TextView lampScore;
    CardView cardLampScore;
    CardView buttonContinue;
    CardView buttonTryAgain;
    CardView buttonBackToMenu;
    int heartLoose;
    ImageView heart1, heart2, heart3;
    /**
     * The in-memory lamp balance; every change to it is written back to lampScoreSettings.
     */
    int lampScoreInt;
    ImageView imageLevelCompleted;
    AdRequest adRequest;
    /**
     * Null until an ad loads, and null again after the ad is shown or a load fails.
     */
    private RewardedAd mRewardedAd;

    /**
     * Share sends the store page as plain text through a chooser. Rate tries the store app first.
     */
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.share_us:
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" +getPackageName());
                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));
                        return true;
                    case R.id.rate_us:
                        try {
                            // If no activity handles the market scheme, startActivity throws
                            // ActivityNotFoundException and the catch opens the web page instead.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        }
                        return true;
                    default:
                        break;
                }
                // Unhandled item ids return false so the event can go to other handlers.
                return false;
            }
        });

        // The menu ids in R.menu.menu_main must match the cases handled above.
        toolbar.inflateMenu(R.menu.menu_main);

        //back arrow at top left on toolbar
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow behaves like the system back button.
                onBackPressed();
            }
        });
    }
}
