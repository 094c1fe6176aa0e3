/*
 * Shows the outcome of a one-minute four-word berry round. onCreate reads the reached question,
 * lost hearts and question count from the intent, then fills the progress bar, hearts, lamp total
 * and record. It awards a star once the reached question is 25 or more. The lamp total is the
 * app-wide one in "lampScoreForAllApp", while the record and resume values use the
 * "ThisAppBerry1.4" preferences. Continue is hidden on every result in this mode, so the visible
 * actions are a rewarded ad for 100 lamps, a retry of BerryLevel4WordsOneMinute, and a return to
 * level selection.
 */
package com.zennovia.fruitsandvegetables.berry.levels;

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
import com.zennovia.fruitsandvegetables.berry.BerryLevelSelection;

public class Result4WordsOneMinute extends AppCompatActivity {
    Toolbar toolbar;
    CardView cardLampScore, buttonContinue, buttonTryAgain, buttonBackToMenu;
    ImageView heart1, heart2, heart3, imageLevelCompleted;
    TextView textViewResult, textViewRecord, lampScore, textViewHowManyQuestions, levelNumber;
    /**
     * questionNumber, heartLoose and levelArrayLength come from the intent. lampScoreInt mirrors
     * the stored lamp total and is written back whenever a reward changes it.
     */
    int heartLoose, questionNumber, levelArrayLength, lampScoreInt, recordLevel;
    /**
     * Holds at most one loaded rewarded ad. It is null until a load succeeds, after a failed load,
     * and right after an ad is shown; the lamp dialog checks it before showing.
     */
    private RewardedAd mRewardedAd;
    ProgressBar progressBar;
    AdRequest adRequest;
    SharedPreferences settings, lampScoreSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // setDefaultNightMode is process-wide, so this forces light mode for every AppCompat
        // activity.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Must follow setContentView so the ids resolve in activity_result, and must precede every
        // step below that touches a view.
        findViewsById();
        // The completion callback is empty, so loadAds below does not wait for initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        Intent intent = getIntent();
        // All three extras default to 0 when absent.
        questionNumber = intent.getIntExtra("lastQuestionNumber", 0);
        heartLoose = intent.getIntExtra("heartLooseNumber", 0);
        levelArrayLength = intent.getIntExtra("levelArrayLength", 0);
        loadAds();
        setMenuItems();
        progressBar();
        checkHeartLoose();
        // This mode reads its record from its own file, separate from the "ThisAppBerry1" file the
        // untimed four-word result uses, so each mode keeps its own record.
        settings = getSharedPreferences("ThisAppBerry1.4", MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);
        // Must run before cardViewClicks, whose button colour reads the lamp total loaded here.
        sharedPreferencesGet();
        levelNumber.setText("" + questionNumber);
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        // The hint always names 25 questions. levelArrayLength does not affect this text or the
        // star; it decides only the progress bar maximum.
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " 25 " + getString(R.string.answer_all_questions_to_get_a_star_part2));
        cardViewClicks();
        // Runs last so a star replaces the hint set above, and so Continue is hidden after its
        // listener was attached.
        levelComplete();
    }

    private void levelComplete() {
        // Hidden before the star check and regardless of its outcome, so no result in this mode
        // shows Continue.
        buttonContinue.setVisibility(View.GONE);
        // The star is shown only once the reached question is at least 25.
        if (questionNumber >= 25) {
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    private void sharedPreferencesGet() {
        // The lamp total starts at 100 when it was never saved. The record is only read and shown
        // here, never written.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);
        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }

    /**
     * Each call builds a new request and loads asynchronously; mRewardedAd is set only when the
     * callback fires, so the dialog may find no ad yet.
     */
    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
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

    /**
     * The bar's maximum is the question count while the star needs 25, so 25 reached of 40 shows a
     * partly filled bar alongside a star; setMax clamps progress that exceeds it.
     */
    private void progressBar() {
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    /**
     * Greys out as many hearts as were lost, starting from heart1, so 3 greys all three. Any other
     * value, such as 0, leaves the layout's hearts untouched.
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
        // Colours the hidden Continue card from the loaded lamp total: grey below 150.
        continueButtonColor();
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 150 lamps or more, 150 are spent (e.g. 200 becomes 50) and saved, then
                // levelSave and a zeroed saveHeartLoose are written before the level restarts;
                // with fewer lamps only a toast appears. The button is hidden by levelComplete.
                if (lampScoreInt >= 150) {
                    lampScoreInt = lampScoreInt - 150;
                    lampScore.setText("" + lampScoreInt);
                    SharedPreferences.Editor editorLampScore = lampScoreSettings.edit();
                    editorLampScore.putInt("lampScore", lampScoreInt);
                    editorLampScore.apply();
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("levelSave", questionNumber);
                    editor.putInt("saveHeartLoose", 0);
                    editor.apply();
                    // Finishing first keeps this result screen from staying beneath the restarted
                    // level.
                    finish();
                    startActivity(new Intent(Result4WordsOneMinute.this, BerryLevel4WordsOneMinute.class));
                } else {
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Retry restarts the timed level without touching any stored value.
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(Result4WordsOneMinute.this, BerryLevel4WordsOneMinute.class));
            }
        });
        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                startActivity(new Intent(Result4WordsOneMinute.this, BerryLevelSelection.class));
            }
        });
    }

    /**
     * Grey (184, 184, 184) below 150 lamps and white at 150 or more; it is also refreshed after
     * each reward.
     */
    private void continueButtonColor() {
        if (lampScoreInt < 150) {
            buttonContinue.setCardBackgroundColor(Color.rgb(184, 184, 184));
        } else {
            buttonContinue.setCardBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Offers an ad for 100 lamps. Yes, No and a tap outside all dismiss the dialog, and only Yes
     * acts.
     */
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
                        // If no ad has loaded, a toast is shown and nothing else changes.
                        if (mRewardedAd != null) {
                            mRewardedAd.show(Result4WordsOneMinute.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    // Runs later, when the ad reports the reward was earned: 40
                                    // lamps become 140, the colour is refreshed and the total is
                                    // saved at once to the app-wide file.
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText("" + lampScoreInt);
                                    continueButtonColor();
                                    SharedPreferences.Editor editorLampScore = lampScoreSettings.edit();
                                    editorLampScore.putInt("lampScore", lampScoreInt);
                                    editorLampScore.apply();
                                }
                            });
                            // The shown ad is dropped and a new one requested, so one ad is shown
                            // only once; another Yes works after the new load completes.
                            mRewardedAd = null;
                            loadAds();
                        } else {
                            Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                        }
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
        // The listener is attached before inflating the menu, and items are matched by id.
        toolbar.setOnMenuItemClickListener(new androidx.appcompat.widget.Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.rate_us:
                        final String appPackageName = getPackageName();
                        // Tries the store app through its market scheme; if no activity handles
                        // it, ActivityNotFoundException falls back to the store's web page.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + appPackageName);
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException anfe) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        }
                        // True marks the item as handled; unmatched ids return false.
                        return true;
                    case R.id.share_us:
                        // Shares this package's store page as plain text through the system
                        // chooser.
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
        toolbar.inflateMenu(R.menu.menu_main);
        // The toolbar's navigation icon behaves like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
