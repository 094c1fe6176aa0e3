/*
 * Shows the result screen after a run of a grain level. It reads the question reached, the hearts
 * lost and the level's question count from the launching Intent, then fills the progress bar,
 * hearts and texts. It loads the lamp balance and this level's record from two SharedPreferences
 * files. Try Again restarts the level, Back to Menu opens level selection, and tapping the lamp
 * card offers a rewarded ad worth 100 lamps. lampScoreInt is the in-memory balance shared by the
 * Continue handler, the ad reward callback and continueButtonColor, and every change to it is also
 * written back to preferences.
 */
package com.zennovia.fruitsandvegetables.grain.levels;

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
import com.zennovia.fruitsandvegetables.grain.GrainLevelSelection;

public class Result4WordsOneMinute extends AppCompatActivity {

    /**
     * settings holds this level's record and resume data; lampScoreSettings holds the lamp balance
     * in a separate file.
     */
    SharedPreferences settings, lampScoreSettings;
    /**
     * lampScoreInt starts from preferences and then changes in memory: minus 150 on Continue, plus
     * 100 on an ad reward.
     */
    int recordLevel, lampScoreInt;

    Toolbar toolbar;
    ProgressBar progressBar;
    TextView levelNumber, textViewResult, textViewRecord, textViewHowManyQuestions, lampScore;
    CardView buttonContinue, buttonTryAgain, buttonBackToMenu, cardLampScore;
    ImageView heart1, heart2, heart3, imageLevelCompleted;
    /**
     * questionNumber, levelArrayLength and heartLoose are copied from Intent extras in onCreate,
     * and each one is 0 when its extra is absent.
     */
    int questionNumber;
    int levelArrayLength;
    int heartLoose;

    /**
     * Null until a load succeeds, and set back to null right after the ad is shown, so the
     * dialog's Yes button can tell whether an ad is ready.
     */
    private RewardedAd mRewardedAd;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // Sets the default night mode for the whole app process, not just this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();
        // The completion callback is empty; loadAds is called later without waiting for
        // initialization to finish.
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

        // Mode 0 is Context.MODE_PRIVATE.
        settings = getSharedPreferences("ThisAppGrain1.4", 0);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", 0);
        // Must run before cardViewClicks, because continueButtonColor there reads the lampScoreInt
        // loaded here.
        sharedPreferencesGet();


        levelNumber.setText(questionNumber + ""); // The question in which the user left the level
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        // The count shown here is the literal 26, not levelArrayLength.
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " "
                + 26 + " " + getString(R.string.answer_all_questions_to_get_a_star_part2));

        cardViewClicks();

        // Runs last, so on completion its text replaces the instruction text set just above.
        levelComplete();
    }

    // The Continue button is always hidden here; if all questions have been answered, show a star
    private void levelComplete() {
        buttonContinue.setVisibility(View.GONE);
        // For example, 26 answered out of 26 qualifies; with both extras missing, 0 >= 0 also
        // holds and the star is shown.
        if (questionNumber >= levelArrayLength) {
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    // Get data from SharedPreferences like highscore
    private void sharedPreferencesGet() {
        // 100 is the starting balance when no value has been stored yet.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }

    // This method creates an ad request and loads the ad
    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous; the callbacks only set mRewardedAd, so the lamp dialog sees
        // whatever state exists at the moment Yes is tapped.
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

    //The method for the progress bar at the top of the screen
    private void progressBar() {
        // Progress is a fraction of max; for example, questionNumber 10 with levelArrayLength 26
        // fills about 38% of the bar.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    // This method displays the heart loose on screen
    private void checkHeartLoose() {
        // Each lost heart swaps one more image to heart0, counting from heart1; any value other
        // than 1, 2 or 3 leaves all three hearts as the layout set them.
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

        // Colours the Continue card from the balance just loaded; the reward callback calls it
        // again after the balance grows.
        continueButtonColor();

        // If the user has enough knowledge lamps, they can continue from where they left off in the level
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For example, a balance of 230 becomes 80 and is written to both the label and
                // preferences; with 149, only the toast appears.
                if (lampScoreInt >= 150) {

                    lampScoreInt = lampScoreInt - 150;
                    lampScore.setText(lampScoreInt + "");
                    SharedPreferences.Editor editor1 = lampScoreSettings.edit();
                    editor1.putInt("lampScore", lampScoreInt);
                    editor1.apply();

                    // Saves the question reached as the resume point and resets the lost hearts to
                    // 0 for the resumed run.
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("levelSave", questionNumber);
                    editor.putInt("saveHeartLoose", 0);
                    editor.apply();

                    // finish() does not stop this method, so the level still starts, and this
                    // result screen is not left behind the new level screen.
                    finish();
                    startActivity(new Intent(Result4WordsOneMinute.this, GrainsLevel4WordsOneMinute.class));

                } else {
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Clicking this button starts the level from the start
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike Continue, this writes nothing to preferences and spends no lamps.
                finish();
                startActivity(new Intent(Result4WordsOneMinute.this, GrainsLevel4WordsOneMinute.class));
            }
        });

        // Clicking this button goes back to the menu
        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
                startActivity(new Intent(Result4WordsOneMinute.this, GrainLevelSelection.class));
            }
        });

    }

    // If the user has less than 150 lamps then Continue button color goes gray.
    private void continueButtonColor() {

        // The grey colour is only visual; the Continue click handler checks the 150 threshold on
        // its own.
        if (lampScoreInt < 150) {
            buttonContinue.setCardBackgroundColor(Color.rgb(184, 184, 184));
        } else {
            buttonContinue.setCardBackgroundColor(Color.WHITE);
        }
    }

    // A dialog to watch a video and get 100 knowledge lamps
    private void showCustomDialogLamps() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.knowledge_lamps);
        dialogBuilder.setMessage(getString(R.string.watch_ads_to_get_100));
        dialogBuilder.setIcon(R.drawable.lamp);
        dialogBuilder.setCancelable(true);

        dialogBuilder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Null means the last load has not finished yet or it failed.
                if (mRewardedAd != null) {
                    mRewardedAd.show(Result4WordsOneMinute.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            // Runs only when the ad reports a reward, after the dialog has closed;
                            // for example, 100 becomes 200, which passes 150, so
                            // continueButtonColor turns the card white.
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText(lampScoreInt + "");
                            continueButtonColor();
                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                    // A rewarded ad object is shown only once, so it is dropped and a new load
                    // starts at once for the next tap.
                    mRewardedAd = null;
                    loadAds();
                } else {
                    Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                }
                // Closes the dialog whether or not an ad was shown.
                dialog.cancel();
            }
        });

        dialogBuilder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        // Create dialog box
        AlertDialog dialog = dialogBuilder.create();

        // Show dialog
        dialog.show();
    }

    // Find the views by their IDs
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

    // The 3 dots menu
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.share_us) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // The shared text is a store web link built from this app's package name.
                    String shareSub = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    intent.putExtra(Intent.EXTRA_TEXT, shareSub);
                    startActivity(Intent.createChooser(intent, "Share Via"));
                    return true;
                } else if (itemId == R.id.rate_us) {
                    //The rate us button:
                    try {
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent1);
                    } catch (ActivityNotFoundException e) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent1);
                    }
                    return true;
                }
                // Returning true marks share and rate as handled; any other item returns false, so
                // other handlers can still process it.
                return false;
            }
        });

        // Fills the toolbar with the share and rate items that the listener above reacts to.
        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation icon acts like the system Back button.
                onBackPressed();
            }
        });
    }
}
