/*
 * Shows the end-of-round summary for a picture quiz level. It reads the last question reached, the
 * lost hearts and the level length from the launching intent, then shows progress, hearts, the
 * lamp balance and the saved record, and marks the level with a star once every question was
 * reached. The lamp balance lives in an app-wide preferences file, while level progress lives in a
 * second one. Continue spends 150 lamps, writes both files and reopens the level screen. A
 * rewarded ad, loaded at startup and reloaded after each showing, can add 100 lamps through a
 * dialog.
 */
package com.zennovia.fruitsandvegetables.spice.spice2.levels;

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
import com.zennovia.fruitsandvegetables.spice.spice2.SpiceLevelSelection2;

public class Result4Pictures2 extends AppCompatActivity {

    Toolbar toolbar;

    ProgressBar progressBar;
    TextView levelNumber, textViewResult, textViewHowManyQuestions, lampScore, textViewRecord;
    CardView cardLampScore, buttonContinue, buttonTryAgain, buttonBackToMenu;
    ImageView heart1, heart2, heart3, imageLevelCompleted;

    SharedPreferences settings;
    SharedPreferences lampScoreSettings;

    /**
     * Last question reached in the round. It drives the progress bar, the labels and the
     * completion check.
     */
    int questionNumber;
    int levelArrayLength;
    /**
     * heartLoose is expected to be 1 to 3, and any other value leaves every heart unchanged.
     * lampScoreInt is the in-memory balance, written back to preferences after each change.
     */
    int heartLoose, recordLevel,
            lampScoreInt;

    AdRequest adRequest;
    /**
     * Null until a load succeeds and set back to null right after each showing, so a loaded ad is
     * shown at most once.
     */
    private RewardedAd mRewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Views must be bound first, because the setup calls below write to them.
        findViewsById();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        Intent intent = getIntent();
        // Missing extras fall back to 0. With no level length, 0 >= 0 holds and the round is
        // treated as complete.
        questionNumber = intent.getIntExtra("lastQuestionNumber", 0);
        heartLoose = intent.getIntExtra("heartLooseNumber", 0);
        levelArrayLength = intent.getIntExtra("levelArrayLength", 0);

        loadAds();
        setMenuItems();
        progressBar();
        checkHeartLoose();

        // Both preference files must be opened before sharedPreferencesGet reads them.
        settings = getSharedPreferences("ThisAppSpices2.2", Context.MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);

        sharedPreferencesGet();

        levelNumber.setText("" + questionNumber);
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " "
                + levelArrayLength + " " + getString(R.string.answer_all_questions_to_get_a_star_part2));

        // Runs after the balance is loaded, because continueButtonColor reads lampScoreInt to pick
        // the Continue color.
        cardViewClicks();
        // Runs last so the completion text replaces the star hint set just above.
        levelComplete();
    }

    private void levelComplete() {
        // For example, 10 of 10 hides Continue and shows the star, while 7 of 10 leaves Continue
        // available.
        if (questionNumber >= levelArrayLength) {
            buttonContinue.setVisibility(View.GONE);
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    private void sharedPreferencesGet() {
        // With no saved value the balance starts at 100, which is below the 150 that Continue
        // costs.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);

        // The record is only read here. This activity never writes levelHighScore.
        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }

    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous. mRewardedAd is set only when a callback fires, so the dialog
        // may find it still null.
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
        // For example, question 7 with a level length of 10 fills the bar to 70 percent.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    private void checkHeartLoose() {
        // Each lost heart greys one more icon from the left: 1 greys heart1, 2 greys heart1 and
        // heart2, and 3 greys all three.
        if (heartLoose == 1) heart1.setImageResource(R.drawable.heart0);
        else if (heartLoose == 2) {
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
                // Continue costs 150 lamps. A balance of 260 drops to 110 and is saved, while a
                // balance of 120 only shows the toast and writes nothing.
                if (lampScoreInt >= 150) {
                    lampScoreInt = lampScoreInt - 150;

                    lampScore.setText("" + lampScoreInt);

                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                    editor.putInt("lampScore", lampScoreInt);
                    editor.apply();

                    // Saves this question as the level position and clears the saved heart losses
                    // before the level screen opens.
                    SharedPreferences.Editor editor2 = settings.edit();
                    editor2.putInt("levelSave", questionNumber);
                    editor2.putInt("saveHeartLoose", 0);
                    editor2.apply();

                    // finish only schedules this screen to close, so the startActivity call below
                    // still runs from it.
                    finish();

                    Result4Pictures2.this.startActivity(new Intent(Result4Pictures2.this, SpiceLevel4Pictures2.class));
                } else {
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Try Again reopens the level screen without spending lamps or writing any preference.
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(Result4Pictures2.this, SpiceLevel4Pictures2.class));
            }
        });

        // Returns to level selection without saving anything.
        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(Result4Pictures2.this, SpiceLevelSelection2.class));
            }
        });
    }

    private void continueButtonColor() {
        // A balance of 149 shows grey and 150 shows white. It is recomputed after each reward so
        // the color tracks the balance.
        if (lampScoreInt < 150)
            buttonContinue.setCardBackgroundColor(Color.rgb(184, 184, 184));
        else buttonContinue.setCardBackgroundColor(Color.WHITE);
    }

    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);

        builder.setPositiveButton(
                getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The ad is null when loading failed, is still in progress, or the ad was
                        // already shown.
                        if (mRewardedAd != null) {
                            mRewardedAd.show(Result4Pictures2.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    // Each reward adds 100 lamps. For example, 80 becomes 180,
                                    // which turns Continue white and makes it usable.
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText("" + lampScoreInt);
                                    continueButtonColor();
                                    SharedPreferences.Editor editor1 = lampScoreSettings.edit();
                                    editor1.putInt("lampScore", lampScoreInt);
                                    editor1.apply();
                                }
                            });
                            // The shown ad is dropped and a new load starts at once, so a later
                            // tap can show a fresh ad.
                            mRewardedAd = null;
                            loadAds();
                        } else Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();

                        // The dialog closes in both branches, whether or not an ad was shown.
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
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // share_us sends the store link as plain text through a chooser. rate_us opens the
                // market scheme and falls back to the web store page when no app handles it. Other
                // items return false, so they are not consumed here.
                switch (item.getItemId()) {
                    case R.id.share_us:
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));
                        return true;
                    case R.id.rate_us:
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent rateusIntent = new Intent(Intent.ACTION_VIEW, uri);
                            rateusIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(rateusIntent);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent unknown = new Intent(Intent.ACTION_VIEW, uri);
                            unknown.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(unknown);
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The toolbar's navigation icon behaves like the system back action.
                onBackPressed();
            }
        });
    }

}
