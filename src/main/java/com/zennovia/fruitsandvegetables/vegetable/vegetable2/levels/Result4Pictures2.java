/*
 * Shows the end-of-round screen for a four-picture vegetable quiz: it reads the reached question
 * number, lost hearts and level length from the launching intent, then draws progress, hearts, the
 * stored record and the lamp balance. Lamps are kept in their own preferences file; continuing
 * costs 150 of them, while watching a rewarded ad adds 100. The rewarded ad is requested at
 * creation and again after each show, so the lamp dialog can only pay out once a load has
 * succeeded. Each of the three buttons finishes this screen before opening the level or the level
 * selection.
 */
package com.zennovia.fruitsandvegetables.vegetable.vegetable2.levels;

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
import com.zennovia.fruitsandvegetables.vegetable.vegetable2.VegetableLevelSelection2;

public class Result4Pictures2 extends AppCompatActivity {
    /**
     * lampScoreInt mirrors the stored lamp balance and is rewritten on every spend or reward, so
     * the continue check and the button colour always read the current value.
     */
    int lampScoreInt, questionNumber, heartLoose, recordLevel, levelArrayLength;
    Toolbar toolbar;
    ProgressBar progressBar;
    TextView
            textViewResult,
            textViewRecord,
            textViewHowManyQuestions,
            lampScore,
            levelNumber;
    CardView
            buttonContinue,
            buttonTryAgain,
            buttonBackToMenu,
            cardLampScore;
    ImageView
            heart1, heart2, heart3,
            imageLevelCompleted;
    SharedPreferences settings, lampScoreSettings;
    /**
     * Null until the load callback succeeds, after a failed load, and right after the ad is shown.
     */
    private RewardedAd mRewardedAd;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // Forces light mode for this app process whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();
        // The empty listener means nothing waits for initialization; the ad load below is
        // requested straight away.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        Intent intent = getIntent();
        // Missing extras default to 0; with a length of 0, levelComplete sees 0 >= 0 and shows the
        // level as completed.
        questionNumber = intent.getIntExtra("lastQuestionNumber", 0);
        heartLoose = intent.getIntExtra("heartLooseNumber", 0);
        levelArrayLength = intent.getIntExtra("levelArrayLength", 0);

        // progressBar and checkHeartLoose need only the views and the intent values, so they can
        // run before the preferences are opened below.
        loadAds();
        setMenuItems();
        progressBar();
        checkHeartLoose();

        // Both files must be opened before sharedPreferencesGet, which reads from each of them.
        settings = getSharedPreferences("ThisAppVegetables2.2", Context.MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);

        sharedPreferencesGet();

        levelNumber.setText(questionNumber + "");
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1)
                + " " + levelArrayLength + " "
                + getString(R.string.answer_all_questions_to_get_a_star_part2));

        // Runs after sharedPreferencesGet because continueButtonColor, called inside it, reads
        // lampScoreInt.
        cardViewClicks();
        // Runs last so that its completed text replaces the question-count text set just above.
        levelComplete();

    }

    private void levelComplete() {
        // For example, 10 questions answered out of 10 hides the continue button and shows the
        // star, since there is nothing left to continue.
        if (questionNumber >= levelArrayLength) {
            buttonContinue.setVisibility(View.GONE);
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    private void sharedPreferencesGet() {
        // A player with no stored balance starts with 100 lamps, which is below the 150 needed to
        // continue.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
        // The record is only displayed here; this screen never writes levelHighScore.
        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }

    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from a string resource, and the callback fills mRewardedAd
        // asynchronously, possibly after the user has already opened the dialog.
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob), adRequest,
                new RewardedAdLoadCallback() {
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

    private void progressBar() {
        // For example, 7 answered out of 12 fills seven twelfths of the bar.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    private void checkHeartLoose() {
        // Hearts are emptied from heart1 upward; any value other than 1, 2 or 3, such as 0, leaves
        // all three hearts as they were laid out.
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

        // The colour is set once from the loaded balance and refreshed only after a reward,
        // because spending lamps is always followed by finishing this screen.
        continueButtonColor();

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the same 150 threshold as continueButtonColor; for example, a balance of
                // 230 drops to 80 and the new value is saved before leaving.
                if (lampScoreInt >= 150) {
                    lampScoreInt = lampScoreInt - 150;
                    lampScore.setText(lampScoreInt + "");

                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                    editor.putInt("lampScore", lampScoreInt);
                    editor.apply();

                    // The continue point goes to the level file, not the lamp file: the reached
                    // question becomes levelSave and lost hearts reset to 0.
                    SharedPreferences.Editor editor2 = settings.edit();
                    editor2.putInt("levelSave", questionNumber);
                    editor2.putInt("saveHeartLoose", 0);
                    editor2.apply();

                    // Finishing first removes this result screen from the back stack, so going
                    // back from the level does not return here.
                    finish();
                    startActivity(new Intent(Result4Pictures2.this,
                            VegetableLevel4Pictures2.class));
                } else {
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps,
                            Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Trying again writes nothing, so whatever levelSave was stored before stays unchanged by
        // this screen.
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(Result4Pictures2.this, VegetableLevel4Pictures2.class));

            }
        });

        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(Result4Pictures2.this, VegetableLevelSelection2.class));
            }
        });
    }

    private void continueButtonColor() {
        // Grey only signals a balance under 150; the button stays clickable and a press then shows
        // the toast instead.
        if (lampScoreInt < 150) {
            buttonContinue.setCardBackgroundColor(Color.rgb(184, 184, 184));
        } else {
            buttonContinue.setCardBackgroundColor(Color.WHITE);
        }
    }

    private void showCustomDialogLamps() {
        // build alert dialog
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        // set title
        dialogBuilder.setTitle(R.string.knowledge_lamps);

        // set message
        dialogBuilder.setMessage(getString(R.string.watch_ads_to_get_100));

        // set icon
        dialogBuilder.setIcon(R.drawable.lamp);

        // Tapping outside the dialog closes it without showing an ad.
        dialogBuilder.setCancelable(true);
        // set positive button: Yes message
        dialogBuilder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The ad is null until the load callback succeeds, after it fails, or once it has
                // been shown. In each case the user gets a toast and no lamps.
                if (mRewardedAd != null) {
                    mRewardedAd.show(Result4Pictures2.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Adds a fixed 100 whatever amount the rewardItem carries, then
                            // recolours the continue button in case the balance has just reached
                            // 150.
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText(lampScoreInt + "");
                            continueButtonColor();

                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                    // Clearing the field right after show stops a second tap from reusing the same
                    // ad, and loadAds requests the next one.
                    mRewardedAd = null;
                    loadAds();
                } else {
                    Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                }
                // Runs in both branches, so the dialog closes whether or not an ad was shown.
                dialog.cancel();
            }
        });
        // set negative button: No message
        dialogBuilder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // cancel the alert box
                dialog.cancel();
            }
        });
        // create alert dialog
        AlertDialog alertDialogAndroid = dialogBuilder.create();
        // show alert dialog
        alertDialogAndroid.show();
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
                Uri uri;
                Intent intent;
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        try {
                            // The market scheme opens the store app; if no app handles it, the
                            // ActivityNotFoundException branch opens the same listing as a web
                            // page instead.
                            uri = Uri.parse("market://details?id=" + getPackageName());
                            intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException ent) {
                            uri = Uri.parse("https://play.google.com/store/apps/details?id="
                                    + getPackageName());
                            intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        return true;
                    case R.id.share_us:
                        // Shares a plain-text store link built from the package name through the
                        // system chooser.
                        intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;
                    default:
                }
                // The default case and any other item return false, leaving the click unhandled by
                // this listener.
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
