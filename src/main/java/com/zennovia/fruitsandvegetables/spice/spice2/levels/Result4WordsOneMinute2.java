/*
 * Shows the end-of-level result for a quiz level and offers three exits. It reads the score,
 * hearts lost and level length from the launching Intent, then draws them next to the stored
 * record and lamp balance. onCreate sets the order: views are found first, and both
 * SharedPreferences files are opened before they are read. The lamp balance is loaded before the
 * click setup colours the Continue card. A rewarded ad, loaded in the background into mRewardedAd,
 * earns lamps, and Continue spends 150 of them to resume the level.
 */
package com.zennovia.fruitsandvegetables.spice.spice2.levels;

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
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.zennovia.fruitsandvegetables.R;
import com.zennovia.fruitsandvegetables.spice.spice2.SpiceLevelSelection2;

/**
 * Views and state live in package-private fields. lampScoreInt is the in-memory copy of the lamp
 * balance and is written back to lampScoreSettings after every change.
 */
public class Result4WordsOneMinute2 extends AppCompatActivity {

    androidx.appcompat.widget.Toolbar toolbar;
    ProgressBar progressBar;
    TextView levelNumber, textViewResult, textViewRecord, textViewHowManyQuestions, lampScore;
    CardView cardLampScore, buttonContinue, buttonTryAgain, buttonBackToMenu;
    SharedPreferences settings, lampScoreSettings; // Save Edit Data
    /**
     * questionNumber, heartLoose and levelArrayLength come from Intent extras and fall back to 0
     * when absent. recordLevel is only displayed, never written here.
     */
    int heartLoose, lampScoreInt, questionNumber,levelArrayLength, recordLevel;
    ImageView heart1, heart2, heart3, imageLevelCompleted;
    /**
     * Null until a load succeeds, null again after a load fails, and reset to null after each show
     * so a loaded ad is shown at most once.
     */
    private RewardedAd mRewardedAd;
    AdRequest adRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // Sets light mode through AppCompatDelegate's process-wide default each time this screen
        // is created, not only for this activity.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        findViewsById();
        // The completion callback is empty, so loadAds below does not wait for the SDK to finish
        // starting.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        Intent myCallerIntent = getIntent();  // get Intent which we used to invoke this Activity.
        questionNumber = myCallerIntent.getIntExtra("lastQuestionNumber", 0);
        heartLoose = myCallerIntent.getIntExtra("heartLooseNumber", 0);
        levelArrayLength = myCallerIntent.getIntExtra("levelArrayLength", 0);

        loadAds();
        setMenuItems();
        progressBar();
        checkHeartLoose();
        // Record and resume data for this level are kept in this file. The lamp balance is in the
        // second file opened next, which Result6Pictures2 opens under the same name, so both
        // screens see one balance.
        settings = getSharedPreferences("ThisAppSpices2.4", 0); // getting the data from SharedPreferences
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", 0);
        // Must run after both files are opened and before cardViewClicks, whose colour check reads
        // lampScoreInt.
        sharedPreferencesGet();
        levelNumber.setText(questionNumber + ""); //välita siirtymös aktiviteetin tieto
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        // Runs before levelComplete, which replaces this hint once the score reaches the goal.
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " " + "25" + " " + getString(R.string.answer_all_questions_to_get_a_star_part2));   // välitetään kuinka paljon kysymyksiä
        cardViewClicks();
        // Called last so its text, star and hidden Continue override what the steps above set.
        levelComplete();
    }

    /**
     * Hides the Continue card whatever the score. A score of 25 or 30 then swaps the hint for the
     * completed message and shows the star, while 24 keeps the hint and no star.
     */
    private void levelComplete() {
        buttonContinue.setVisibility(View.GONE);
        // Completion means at least the 25 questions the hint names.
        if (questionNumber >= 25){
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    /**
     * The lamp balance defaults to 100 when nothing is stored yet, so a first-time player starts
     * below the 150 that Continue costs.
     */
    private void sharedPreferencesGet() {
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }

    /**
     * Asynchronous: it returns at once and fills mRewardedAd from a callback later, so a tap soon
     * after the screen opens can still find it null.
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

    /**
     * Both values come straight from the extras. For example, 12 answered in a 25-question level
     * gives a bar 12/25 full.
     */
    private void progressBar() {
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }
    /**
     * Empties hearts from heart1 onward, one per lost heart. A value of 2 empties heart1 and
     * heart2 and leaves heart3; 0 or any value outside 1 to 3 leaves the layout's images
     * unchanged.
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
    /**
     * continueButtonColor can run here because sharedPreferencesGet has already loaded
     * lampScoreInt.
     */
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
                // Continue costs 150 lamps. With 230 the balance drops to 80, is stored, and the
                // level reopens; with 149 only a toast appears and nothing is stored.
                if (lampScoreInt >= 150) {
                    lampScoreInt = lampScoreInt - 150;
                    lampScore.setText(lampScoreInt + "");
                    SharedPreferences.Editor lampScoreEdit = lampScoreSettings.edit();
                    lampScoreEdit.putInt("lampScore",  lampScoreInt);
                    lampScoreEdit.apply();
                    // Stores the reached question as the resume point and resets the stored
                    // lost-heart count to 0 in this level's preferences file.
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("levelSave", questionNumber);
                    editor.putInt("saveHeartLoose", 0);
                    editor.apply();
                    // finish only schedules this screen's removal, so the startActivity below
                    // still runs and the result screen is not kept on the back stack.
                    Result4WordsOneMinute2.this.finish();
                    Intent intent = new Intent(Result4WordsOneMinute2.this, SpiceLevel4WordsOneMinute2.class);
                    startActivity(intent);
                }
                else {
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Restarts the level without changing any stored value or the lamp balance.
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Result4WordsOneMinute2.this.finish();
                Intent intent = new Intent(Result4WordsOneMinute2.this, SpiceLevel4WordsOneMinute2.class);
                startActivity(intent);
            }
        });
        // Opens the level selection screen and closes this one.
        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Result4WordsOneMinute2.this.finish();
                Intent intent = new Intent(Result4WordsOneMinute2.this, SpiceLevelSelection2.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Grey under 150 lamps, white at 150 or more. It is called again after a reward, so 100 + 100
     * = 200 turns the card white while the screen stays open.
     */
    private void continueButtonColor() {
        if (lampScoreInt < 150) {
            buttonContinue.setCardBackgroundColor(Color.rgb(184, 184, 184));
        }
        else {
            buttonContinue.setCardBackgroundColor(Color.WHITE);
        }
    }

    // offers the player a rewarded ad that grants 100 knowledge lamps
    private void showCustomDialogLamps() {
        // Cancelable, so tapping outside the dialog or pressing back closes it as No does.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(Result4WordsOneMinute2.this);
        builder1.setTitle(R.string.knowledge_lamps);
        builder1.setMessage(getString(R.string.watch_ads_to_get_100));
        builder1.setIcon(R.drawable.lamp);
        builder1.setCancelable(true);
        builder1.setPositiveButton(
                getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // With no loaded ad, only a toast appears and the balance stays as it is.
                        if (mRewardedAd != null) {
                            mRewardedAd.show(Result4WordsOneMinute2.this, new com.google.android.gms.ads.OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

                                    // Runs only when the ad reports the reward. Each reward adds
                                    // exactly 100 and is saved at once, so the new balance
                                    // survives leaving the screen.
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText(lampScoreInt + "");                         // print what user has (lampScore)
                                    continueButtonColor();
                                    SharedPreferences.Editor lampScoreEdit = lampScoreSettings.edit();
                                    lampScoreEdit.putInt("lampScore", lampScoreInt);
                                    lampScoreEdit.apply();

                                }
                            });
                            // Cleared right after show and a fresh load started, so one ad object
                            // is never shown twice and a later tap can use the new one once it
                            // arrives.
                            mRewardedAd = null;
                            loadAds();
                        } else {
                            Toast.makeText(getApplicationContext(),"The rewarded ad wasn't ready yet.",  Toast.LENGTH_SHORT).show();
                        }
                        // Closes the dialog in both branches; an ad that was shown appears over it
                        // on its own.
                        dialog.cancel();
                    }
                });

        builder1.setNegativeButton(
                getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    //Finding View by id
    private void findViewsById() {

        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        levelNumber = findViewById(R.id.levelNumber);
        textViewResult = findViewById(R.id.textViewResult);
        textViewRecord = findViewById(R.id.textViewRecord);
        textViewHowManyQuestions = findViewById(R.id.textViewHowManyQuestions);
        lampScore = findViewById(R.id.lampScore);
        cardLampScore = findViewById(R.id.cardLampScore);
        buttonContinue =findViewById(R.id.buttonContinue);
        buttonTryAgain = findViewById(R.id.buttonTryAgain);
        buttonBackToMenu = findViewById(R.id.buttonBackToMenu);
        heart1 = findViewById(R.id.heart1);
        heart2 = findViewById(R.id.heart2);
        heart3 = findViewById(R.id.heart3);
        imageLevelCompleted = findViewById(R.id.imageLevelCompleted);

    }

    // toolbar menu: share and rate actions, back navigation
    private void setMenuItems() {

        toolbar.setOnMenuItemClickListener(new androidx.appcompat.widget.Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Returns true for the two handled items and false for any other, so only
                // unhandled items pass on.
                int id = item.getItemId();

                switch (id){

                    case R.id.share_us:
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        // The shared text is a store web link built from getPackageName, so it
                        // follows whatever package this build has.
                        String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Share Via"));

                        return true;

                    case R.id.rate_us:
                        // Tries the market: scheme first so a store app opens it. If no app
                        // handles that, ActivityNotFoundException falls through to the same page
                        // over https in a browser.
                        try {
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
                        return false;

                }
            }
        });

        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Makes the toolbar's navigation icon act like the system back action.
                onBackPressed();
            }
        });

    }
}
