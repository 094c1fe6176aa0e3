/*
 * Shows the end-of-round screen for the one-minute four-pictures fruit level, using the question
 * count, hearts lost and level length passed in the launching intent. onCreate binds the views,
 * reads those extras, starts loading a rewarded ad, fills the progress bar and hearts, then reads
 * the lamp balance and record from two preference files before wiring the buttons, since the
 * continue card's colour depends on the balance. Lamps are spent on continue and earned by
 * watching the rewarded ad from the lamp dialog, and each change is written back to the shared
 * lamp preferences. Try again and back-to-menu close this screen and open the level or the level
 * selection.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit4.levels;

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
import com.zennovia.fruitsandvegetables.fruit.fruit4.FruitLevelSelection4;

public class ResultActivity4PicturesOneMinute4 extends AppCompatActivity {

    Toolbar toolbar;
    ProgressBar progressBar;
    TextView levelNumber, textViewRecord, textViewResult, textViewHowManyQuestions;
    TextView lampScore;
    CardView cardLampScore, buttonContinue, buttonTryAgain, buttonBackToMenu;
    ImageView heart1, heart2, heart3;
    ImageView imageLevelCompleted;
    /**
     * heartLoose is how many of the three hearts were lost (0 when the extra is absent);
     * recordLevel is only displayed.
     */
    int heartLoose, recordLevel;
    /**
     * Total number of questions in the level, used as the progress bar's maximum.
     */
    int levelArrayLength;
    /**
     * Last question reached; shown as the result, used as the progress value and compared with 25
     * for the star.
     */
    int questionNumber;
    /**
     * settings holds this level's record and save point; lampScoreSettings holds the lamp balance,
     * kept in a separate file from the level data.
     */
    SharedPreferences settings, lampScoreSettings;
    /**
     * In-memory copy of the lamp balance; every change is shown in lampScore and applied to
     * lampScoreSettings.
     */
    int lampScoreInt;
    AdRequest adRequest;
    /**
     * Null until an ad finishes loading, and set back to null once shown or when loading fails.
     */
    private RewardedAd mRewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); // Dark Mode false

        // Must run first, because every later step writes to the views it binds.
        findViewsById();

        // The completion listener is empty, so nothing here waits for initialization before
        // loadAds runs.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        Intent intent = getIntent();
        questionNumber = intent.getIntExtra("lastQuestionNumber", 0);
        heartLoose = intent.getIntExtra("heartLooseNumber", 0);
        levelArrayLength = intent.getIntExtra("levelArrayLength", 0);
        loadAds();
        setMenuItems();
        progressBar();
        checkHeartLoose();
        // Mode 0 is MODE_PRIVATE for both files.
        settings = getSharedPreferences("ThisAppFruits4.5", 0);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", 0);

        // Must come before cardViewClicks, whose continueButtonColor reads lampScoreInt loaded
        // here.
        sharedPreferencesGet();

        levelNumber.setText("" + questionNumber);
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        // kaç soru bitince yıldız almış olacak
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " 25 " + getString(R.string.answer_all_questions_to_get_a_star_part2));

        cardViewClicks();
        levelComplete();
    }

    private void levelComplete() {
        // The continue card is hidden on every run, whatever the score, before the star check.
        buttonContinue.setVisibility(View.GONE);
        // Reaching 25 questions earns the star, e.g. questionNumber 25 shows the level-completed
        // text and star image, while 24 keeps the hint.
        if (questionNumber >= 25) {
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    private void sharedPreferencesGet() {
        // A player with no saved balance starts with 100 lamps, below the 150 needed to continue.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);

        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }

    private void loadAds() {
        adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous; the callback stores the ad in mRewardedAd so the lamp dialog
        // can check whether one is ready.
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
        // The bar shows questionNumber out of levelArrayLength, e.g. 20 of 40 fills half.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    private void checkHeartLoose() {
        // Each lost heart swaps one more icon to the empty heart; 0 or any value outside 1 to 3
        // leaves all hearts as the layout draws them.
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
        // show lamps dialog
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialogLamps();
            }
        });
        // Greys out continue when the balance is below 150; it is called again after a reward so
        // the colour follows the new balance.
        continueButtonColor();

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continuing costs 150 lamps, e.g. 220 leaves 70; with fewer only a toast is shown
                // and nothing is saved.
                if (lampScoreInt >= 150) {
                    lampScoreInt -= 150;
                    lampScore.setText("" + lampScoreInt);

                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                    editor.putInt("lampScore", lampScoreInt);
                    editor.apply();

                    SharedPreferences.Editor editor2 = settings.edit();
                    // Saving the reached question and clearing lost hearts lets the level screen
                    // opened next resume from this point with full hearts.
                    editor2.putInt("levelSave", questionNumber); //save last level
                    editor2.putInt("saveHeartLoose", 0);
                    editor2.apply();

                    // Finishing before starting the next screen keeps this result screen off the
                    // back stack.
                    finish();
                    startActivity(new Intent(ResultActivity4PicturesOneMinute4.this, FruitLevel4PicturesOneMinute4.class));
                } else {
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
                }

            }
        });

        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the level again without touching the save point or lamp balance.
                finish();
                startActivity(new Intent(ResultActivity4PicturesOneMinute4.this, FruitLevel4PicturesOneMinute4.class));
            }
        });
        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(ResultActivity4PicturesOneMinute4.this, FruitLevelSelection4.class));
            }
        });
    }

    private void continueButtonColor() {
        if (lampScoreInt < 150) {
            // Grey signals continue is unaffordable; the click handler still checks the balance
            // itself.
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
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a loaded ad, the player is told it is not ready and no lamps are
                        // added.
                        if (mRewardedAd != null) {
                            mRewardedAd.show(ResultActivity4PicturesOneMinute4.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    // Handle the reward.
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText("" + lampScoreInt);
                                    continueButtonColor();

                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();
                                }
                            });
                            // Clearing the field and loading again is needed because a rewarded ad
                            // object is shown only once.
                            mRewardedAd = null;
                            loadAds();
                        } else {
                            Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                        }
                        dialog.cancel();
                    }
                });

        builder.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        try {
                            // Tries the store app first; if no app handles that scheme, the catch
                            // opens the same listing in a browser.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myappintent = new Intent(Intent.ACTION_VIEW, uri);
                            myappintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myappintent);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent myappintent = new Intent(Intent.ACTION_VIEW, uri);
                            myappintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myappintent);
                        }
                        return true;
                    case R.id.share_us:
                        // Shares the store link for this package as plain text through the system
                        // chooser.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));
                        return true;
                }
                // Unhandled menu items return false so other handlers may process them.
                return false;
            }
        });
        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon behaves like the system back button.
                onBackPressed();
            }
        });
    }
}
