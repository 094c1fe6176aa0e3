/*
 * Shows the result screen after a round of the six-picture fruit level. It reads the question
 * reached, the hearts lost and the level length from the launching intent, then fills in the
 * progress bar, hearts, record and lamp score, and offers continue, try again or back to menu.
 * onCreate must bind views first and must open both preference files before sharedPreferencesGet
 * and cardViewClicks, because continueButtonColor reads lampScoreInt. Lamps live in one app-wide
 * preference file and level data in another. A rewarded ad is loaded at start and again after each
 * showing; it grants 100 lamps, and continuing spends 150.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit2.levels;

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
import com.zennovia.fruitsandvegetables.fruit.fruit2.FruitLevelSelection2;

public class ResultActivity6Pictures2 extends AppCompatActivity {

    TextView textViewHowManyQuestions;

    /**
     * Assigned only by the load callbacks and by the dialog's positive button, so it holds an ad
     * only while one is ready and unshown.
     */
    private RewardedAd mRewardedAd;
    AdRequest adRequest;

    SharedPreferences lampScoreSettings;
    SharedPreferences settings;
    TextView lampScore, textViewResult, textViewRecord, levelNumber;
    CardView cardLampScore, buttonContinue, buttonTryAgain, buttonBackToMenu;
    Toolbar toolbar;
    /**
     * questionNumber, heartLoose and levelArrayLength come from the intent; lampScoreInt mirrors
     * the stored lamp count and changes when lamps are earned or spent.
     */
    int lampScoreInt, questionNumber, heartLoose, recordLevel, levelArrayLength;
    ProgressBar progressBar;
    ImageView heart1, heart2, heart3, imageLevelCompleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // Forces light mode as the default night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();

//        Initialize mobile ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        Intent intent = getIntent();
        // Each missing extra defaults to 0; with levelArrayLength at 0, levelComplete treats the
        // level as completed, since 0 >= 0.
        questionNumber = intent.getIntExtra("lastQuestionNumber", 0);
        heartLoose = intent.getIntExtra("heartLooseNumber", 0);
        levelArrayLength = intent.getIntExtra("levelArrayLength", 0);

        // Loading starts early so an ad may already be ready when the lamp card is tapped.
        loadAds();
        setMenuItems();
        progressBar();
        checkHeartLoose();

        settings = getSharedPreferences("ThisAppFruits2.3", MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);

        // Must run after both getSharedPreferences calls above, since it reads from both files.
        sharedPreferencesGet();

        // Appending "" turns the int into text; setText with a bare int would treat it as a string
        // resource id.
        levelNumber.setText(questionNumber + "");
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " " +
                levelArrayLength + " " + getString(R.string.answer_all_questions_to_get_a_star_part2));

        cardViewClicks();

        // Runs last because it overwrites the question-count text set a few lines above.
        levelComplete();

    }

    //    If the level was completed, hide the continue button and show the star
    private void levelComplete() {
        // For example, questionNumber 10 and levelArrayLength 10 count as completed, so continue
        // is hidden and the star is shown.
        if (questionNumber >= levelArrayLength) {
            buttonContinue.setVisibility(View.GONE);
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    private void sharedPreferencesGet() {
        // A player with no stored lamps starts at 100.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
        // The record is only read and displayed here; this screen never writes it.
        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }

    private void loadAds() {
        // Builds a fresh request on every load, including the reload after an ad is shown.
        adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing here makes the dialog show the not-ready toast instead of a
                        // stale ad.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                    }
                });
    }

    private void progressBar() {
        // Progress is questionNumber out of levelArrayLength, so 7 of 10 fills the bar to 70%.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    private void checkHeartLoose() {
        // Each lost heart greys out one more heart from heart1 onward; values outside 1 to 3 leave
        // all hearts as laid out.
        if (heartLoose == 1)
            heart1.setImageResource(R.drawable.heart0);
        else if (heartLoose == 2) {
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
        } else if (heartLoose == 3) {
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
            heart3.setImageResource(R.drawable.heart0);
        }

    }

    //    Click on the cardView's
    private void cardViewClicks() {
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialogLamps();
            }
        });

        // Greys the card when lamps are under 150, the same threshold the click handler checks.
        continueButtonColor();
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continuing costs 150 lamps: with 230 lamps, 80 is displayed and stored.
                if (lampScoreInt >= 150) {
                    lampScoreInt -= 150;
                    lampScore.setText(lampScoreInt + "");
                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                    editor.putInt("lampScore", lampScoreInt);
                    editor.apply();

                    // Stores the reached question under levelSave and resets saveHeartLoose to 0
                    // before the level screen is reopened.
                    SharedPreferences.Editor editor2 = settings.edit();
                    editor2.putInt("levelSave", questionNumber);
                    editor2.putInt("saveHeartLoose", 0);
                    editor2.apply();

                    // The new lamp count and level data are applied before this screen closes and
                    // the level screen opens.
                    finish();
                    startActivity(new Intent(ResultActivity6Pictures2.this, FruitLevel6Pictures2.class));
                } else
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
            }
        });

        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying writes no preferences, so nothing is spent or saved.
                finish();
                startActivity(new Intent(ResultActivity6Pictures2.this, FruitLevel6Pictures2.class));
            }
        });

        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(ResultActivity6Pictures2.this, FruitLevelSelection2.class));
            }
        });

    }

    //    Set the color for continue button
    private void continueButtonColor() {
        // Only the colour changes; a grey card still takes clicks and answers them with the
        // not-enough-lamps toast.
        if (lampScoreInt < 150)
            buttonContinue.setCardBackgroundColor(Color.rgb(184, 184, 184));
        else
            buttonContinue.setCardBackgroundColor(Color.WHITE);
    }

    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        // Cancelable, so back or an outside tap closes the dialog without showing an ad.
        builder.setCancelable(true);

        builder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // mRewardedAd stays null until a load succeeds, and it is set back to
                        // null if loading fails or once the ad is shown, which starts a new load.
                        if (mRewardedAd != null) {
                            mRewardedAd.show(ResultActivity6Pictures2.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    // Adds a fixed 100 lamps whatever the reward item carries,
                                    // refreshes the continue colour and stores the new total at
                                    // once.
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText(lampScoreInt + "");
                                    continueButtonColor();
                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();
                                }
                            });
                            // Showing is asynchronous, so the reward callback may run after the ad
                            // is cleared here and the next load has started.
                            mRewardedAd = null;
                            loadAds();
                        } else {
                            Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                        }
                        // Closes the dialog in both branches, whether or not an ad was shown.
                        dialog.cancel();
                    }
                });

        builder.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog lampDialog = builder.create();
        lampDialog.show();
    }

    private void findViewsById() {
        // Must run before any other setup in onCreate, because every later step uses these views.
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

    //                toolbar menu items
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.rate_us) {
                    try {
                        // The market scheme opens the store app; if no app can handle it,
                        // ActivityNotFoundException switches to the web page below.
                        Uri uri = Uri.parse("market://details?id=" + ResultActivity6Pictures2.this.getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK makes the store open in its own task, separate from this
                        // screen's back stack.
                        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ResultActivity6Pictures2.this.startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + ResultActivity6Pictures2.this.getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ResultActivity6Pictures2.this.startActivity(myAppLinkToMarket);
                    }
                    return true;
                } else if (id == R.id.share_us) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String shareBody = "https://play.google.com/store/apps/details?id=" + ResultActivity6Pictures2.this.getPackageName();
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // The chooser lets the user pick which app shares the store link.
                    startActivity(Intent.createChooser(intent, "Share Via"));
                    return true;
                }
                // Returning false leaves any other menu item to default handling.
                return false;
            }
        });

        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon acts like the system back button.
                onBackPressed();
            }
        });
    }

}
