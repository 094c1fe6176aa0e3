/*
 * Shows the result screen after a timed four-word fruit level. It reads the last question number,
 * lost-heart count and level length from the launching Intent, then fills in the progress bar,
 * hearts, record and lamp balance, and awards a star when 25 or more questions were reached. The
 * lamp balance lives in a preferences file shared across the app, while the record and the saved
 * resume position live in a file for this level. A rewarded ad is loaded on start and reloaded
 * after each showing, so the lamp dialog can grant 100 lamps. The try again and menu buttons
 * finish this screen and open the level or the level selection.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit2.levels;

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
import com.zennovia.fruitsandvegetables.fruit.fruit2.FruitLevelSelection2;

public class ResultActivity4WordsOneMinute2 extends AppCompatActivity {

    // member variables
    ProgressBar progressBar;
    TextView levelNumber, textViewResult, textViewRecord, textViewHowManyQuestions, lampScore;
    Toolbar toolbar;
    CardView cardLampScore, buttonContinue, buttonTryAgain, buttonBackToMenu;
    ImageView heart1, heart2, heart3, imageLevelCompleted;

    // member variables
    int heartLoose, recordLevel, levelArrayLength, questionNumber, lampScoreInt;

    //SharedPreferences
    SharedPreferences settings, lampScoreSettings;

    //admob RewardAd
    AdRequest adRequest;
    /**
     * Holds the loaded rewarded ad, or null while a load is pending, after a load failure, or once
     * the ad has been shown; the lamp dialog checks it before showing.
     */
    private RewardedAd mRewardedAd;

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The call order below matters: findViewsById must run before any view is touched, the
        // Intent extras must be read before progressBar, checkHeartLoose and the texts, and both
        // preference files must be opened before sharedPreferencesGet, or these calls hit null
        // fields or zero values.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // force the app to use daytime mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //find views by id
        findViewsById();

        //initializing Ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //get data from the level activity
        Intent intent = getIntent();
        // Each extra falls back to 0 when absent, so a missing extra gives a result of 0, an empty
        // progress bar and all hearts intact.
        questionNumber = intent.getIntExtra("lastQuestionNumber", 0);
        heartLoose = intent.getIntExtra("heartLooseNumber", 0);
        levelArrayLength = intent.getIntExtra("levelArrayLength", 0);

        //Admob RewardedAd
        loadAds();

        //set toolbar (main menu) items
        setMenuItems();

        // Progress bar setting
        progressBar();
        // Check number of loose hearts
        checkHeartLoose();

        //SharedPreferences initializing
        settings = getSharedPreferences("ThisAppFruits2.4", MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);

        // lampScore & record code
        sharedPreferencesGet();

        // setting the number of the last question reached
        levelNumber.setText("" + questionNumber);

        // Changed texts
        textViewResult.setText(getString(R.string.result) + " " + (questionNumber));
        // The 25 here is the same threshold levelComplete uses for the star; changing one without
        // the other makes the hint disagree with the check.
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " " + 25 + " " + getString(R.string.answer_all_questions_to_get_a_star_part2));

        cardViewClicks();
        // Runs after the texts are set so its completed message can replace the hint written just
        // above.
        levelComplete();
    }

    /**
     * Hides the continue button on every result. For questionNumber 25 or more, e.g. 25 or 30, it
     * swaps the hint text and shows the star; below 25 the layout's own image stays.
     */
    private void levelComplete() {
        // hide the continue button and show a star if this level is completed
        buttonContinue.setVisibility(View.GONE);
        if (questionNumber >= 25) {
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    /**
     * Reads the shared lamp balance, which defaults to 100 when none is saved, and the level
     * record, which defaults to 0. The record is only displayed here and is never written by this
     * screen.
     */
    private void sharedPreferencesGet() {
        // lampScore & record code
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);

        recordLevel = settings.getInt("levelHighScore", 00);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }

    /**
     * Loads the ad asynchronously and stores the result through the callbacks. A tap on the lamp
     * card before loading finishes finds null and shows the not-ready toast.
     */
    private void loadAds() {
        //Admob RewardedAd
        adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        ResultActivity4WordsOneMinute2.this.mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        ResultActivity4WordsOneMinute2.this.mRewardedAd = rewardedAd;
                    }
                });
    }

    /**
     * The bar shows questionNumber out of levelArrayLength; for example, 12 of 25 fills about half
     * of it.
     */
    private void progressBar() {
        // progress to level number
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    /**
     * Greys out hearts starting from the first, one per lost heart. A count of 0, or any value
     * above 3, leaves all three images as the layout sets them.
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
        // Tapping the lamp counter opens the dialog that offers lamps for watching an ad.
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomDialogLamps();
            }
        });

        // Sets the initial colour from the balance loaded in sharedPreferencesGet, which must
        // already have run.
        continueButtonColor();
        //continue this level from the last question for 150 lamps
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continuing costs 150 lamps. With 230 lamps the balance drops to 80 and is saved
                // to the shared file. The level file then gets questionNumber under levelSave and
                // 0 under saveHeartLoose before the level activity is started again.
                if (lampScoreInt >= 150) {
                    lampScoreInt -= 150;
                    lampScore.setText("" + lampScoreInt);
                    // save lampScoreInt
                    SharedPreferences.Editor lampScoreEditor = lampScoreSettings.edit();
                    lampScoreEditor.putInt("lampScore", lampScoreInt);
                    lampScoreEditor.apply();

                    // enter the level we last finished
                    // save the current level in a variable
                    SharedPreferences.Editor levelSave = settings.edit();
                    levelSave.putInt("levelSave", questionNumber);
                    levelSave.putInt("saveHeartLoose", 0);
                    levelSave.apply();
                    // go back to the level
                    finish();
                    startActivity(new Intent(ResultActivity4WordsOneMinute2.this, FruitLevel4WordsOneMinute2.class));
                } else {
                    // Below 150 lamps nothing is deducted or saved; only a toast is shown.
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Try again to this level
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the level with no extras and without touching the saved position.
                finish();
                startActivity(new Intent(ResultActivity4WordsOneMinute2.this, FruitLevel4WordsOneMinute2.class));
            }
        });

        // try another level
        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Returns to the level selection for this fruit group.
                startActivity(new Intent(ResultActivity4WordsOneMinute2.this, FruitLevelSelection2.class));
            }
        });
    }

    /**
     * Greys the continue card when the balance is under 150 and turns it white otherwise. It is
     * called again after a reward, so 60 plus 100 equals 160 turns it white.
     */
    private void continueButtonColor() {
        if (lampScoreInt < 150) {
            buttonContinue.setCardBackgroundColor(Color.rgb(184,184,184));
        } else {
            buttonContinue.setCardBackgroundColor(Color.WHITE);
        }
    }

    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ResultActivity4WordsOneMinute2.this);
        // Title
        builder.setTitle(R.string.knowledge_lamps);
        // Message
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        // Icon
        builder.setIcon(R.drawable.lamp);

        // the dialog can also be dismissed without pressing Yes or No
        builder.setCancelable(true);

        // Show RewardedAd and get 100 points
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // A shown ad cannot be shown again, so the field is cleared and a new load starts
                // right away. The reward callback may fire later, after this dialog is gone, and
                // it updates the text, colour and saved balance itself.
                if (mRewardedAd != null) {
                    mRewardedAd.show(ResultActivity4WordsOneMinute2.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Handle the reward.
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText("" + lampScoreInt);
                            continueButtonColor();
                            // saving lampScore in settings
                            SharedPreferences.Editor lampScoreEditor = lampScoreSettings.edit();
                            lampScoreEditor.putInt("lampScore", lampScoreInt);
                            lampScoreEditor.apply();
                        }
                    });
                    // Clearing the field before the reload means a second tap during loading gets
                    // the not-ready toast instead of reusing the spent ad.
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
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });

        // Create Alert Dialog
        AlertDialog alertDialog = builder.create();
        // Show Alert Dialog
        alertDialog.show();
    }

    private void findViewsById() {
        // Every field below must match an id in activity_result; a missing id leaves the field
        // null and the first setter on it throws.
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
     * Wires the toolbar menu and the navigation arrow; the listener is set before the menu is
     * inflated, which is fine because items are only clicked later.
     */
    private void setMenuItems() {
        // handle item clicks
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                // Rate us first tries the store app through a market link. If no activity can
                // handle that link, it falls back to the web page for the same package.
                if (id == R.id.rate_us) {
                    try {
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent rateAppLink = new Intent(Intent.ACTION_VIEW, uri);
                        rateAppLink.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(rateAppLink);
                    } catch (ActivityNotFoundException e) {
                        // Google Play store not installed
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                        Intent rateAppLink = new Intent(Intent.ACTION_VIEW, uri);
                        rateAppLink.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(rateAppLink);
                    }
                    return true;
                } else if (id == R.id.share_us) {
                    // Share sends the store web link as plain text through a system chooser.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    String sAux = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    shareIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(shareIntent, "Share Via"));
                    return true;
                }

                // Any other item is reported as unhandled.
                return false;
            }
        });

        // set toolbar Menu
        toolbar.inflateMenu(R.menu.menu_main);
        // onBackPressed to go back
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation arrow behaves like the system back button, which leaves this
                // screen.
                onBackPressed();
            }
        });
    }

}
