/*
 * Shows the result of a picture-quiz round whose star target is a fixed 25 answers, and offers a
 * retry or a return to level selection. onCreate reads the reached question, the lost hearts and
 * the level length from the intent, then draws progress and hearts and loads the app-wide lamp
 * balance and this mode's record from "ThisAppSpices1.5". The continue button is always hidden, so
 * the only ways out are retrying and going back to the menu. The lamp card still offers a rewarded
 * ad worth 100 lamps, and its callback updates the label and the "lampScore" preference.
 */
package com.zennovia.fruitsandvegetables.spice.spice1.levels;

import android.app.Activity;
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
import com.zennovia.fruitsandvegetables.spice.spice1.SpiceLevelSelection1;

public class Result4PicturesOneMinute extends AppCompatActivity {
    private Toolbar toolbar;

    /**
     * Store for this mode ("ThisAppSpices1.5"), separate from the one the untimed result screen
     * uses. It stays null until onCreate opens it after the hearts are drawn.
     */
    SharedPreferences settings;
    /**
     * The lamp balance is shared with every screen that opens "lampScoreForAllApp".
     */
    SharedPreferences lampScoreSettings;

    TextView levelNumber, textViewResult, textViewRecord, textViewHowManyQuestions,
            lampScore;

    CardView buttonContinue, buttonBackToMenu, buttonTryAgain, cardLampScore;

    ProgressBar progressBar;

    /**
     * Each of these is 0 when its intent extra is absent; levelArrayLength sets only the progress
     * max here, not the star target.
     */
    int levelArrayLength;
    int questionNumber;
    int heartLoose;
    /**
     * Balance kept in memory; each change is mirrored to the label and to lampScoreSettings.
     */
    int lampScoreInt;
    int recordLevel;

    ImageView heart3, heart2, heart1, imageLevelCompleted;

    /**
     * Non-null only while a loaded ad waits to be shown.
     */
    private RewardedAd mRewardedAd;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        //Turn to light theme even if the dark theme is on.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Every later step writes to these views, so they are bound first.
        findViewsById();

        // Loading an ad does not wait for this initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Missing extras default to 0, which shows 0 on the level number, the result and the
        // progress bar.
        Intent intent = getIntent();
        questionNumber = intent.getIntExtra("lastQuestionNumber", 0);
        heartLoose = intent.getIntExtra("heartLooseNumber", 0);
        levelArrayLength = intent.getIntExtra("levelArrayLength", 0);

        loadAds();
        setMenuItems();
        progressBar();
        checkHeartLoose();

        // Both stores must be open before sharedPreferencesGet reads them.
        settings = getSharedPreferences("ThisAppSpices1.5", MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);

        sharedPreferencesGet();

        levelNumber.setText(questionNumber + "");
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        // The target stays 25 whatever levelArrayLength the intent carries, matching the check in
        // levelComplete.
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) +
                " 25 " + getString(R.string.answer_all_questions_to_get_a_star_part2));

        // Runs after sharedPreferencesGet because it colours the continue button from the loaded
        // balance; levelComplete comes after it and may overwrite the target text.
        cardViewClicks();
        levelComplete();
    }

    /**
     * Continue is hidden even when the balance is enough. Only 25 or more answers earn the
     * completion text and the star; for example, 24 keeps the target message and 31 shows the
     * star.
     */
    private void levelComplete(){
        //Hide continue button
        buttonContinue.setVisibility(View.GONE);

        //If level completed, show message
        if(questionNumber >= 25){
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    private void sharedPreferencesGet(){
        // A first-time player starts with 100 lamps.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");

        // The record is 0 until a high score has been stored for this mode.
        recordLevel  = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }

    /**
     * Loads one rewarded ad in the background. On success the callback keeps it in mRewardedAd; on
     * failure the field is set to null.
     */
    private void loadAds(){
        //initiate rewarded ads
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
     * Progress is drawn against levelArrayLength; for example, 18 answers on a 30-length level
     * fill the bar to 18/30.
     */
    private void progressBar() {
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    /**
     * Marks lost lives from heart1 upward; 0, or any value above 3, changes no heart.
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

        // The colour still follows the 150-lamp rule, although levelComplete hides the button
        // straight after.
        continueButtonColor();

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spends 150 lamps and saves the reached question as levelSave with saveHeartLoose
                // reset to 0, in the same way as the untimed screen.
                if(lampScoreInt >= 150){
                    lampScoreInt = lampScoreInt - 150;
                    lampScore.setText(lampScoreInt + "");
                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                    editor.putInt("lampScore", lampScoreInt);
                    editor.apply();

                    SharedPreferences.Editor editor2 = settings.edit();
                    editor2.putInt("levelSave", questionNumber);
                    editor2.putInt("saveHeartLoose", 0);
                    editor2.apply();

                    // Closing first removes this screen before the level reopens.
                    Result4PicturesOneMinute.this.finish();
                    Result4PicturesOneMinute.this.startActivity(new
                            Intent(Result4PicturesOneMinute.this, SpiceLevel4PicturesOneMinute.class));

                }else{
                    // A balance under 150 is left as it is, and a toast explains why.
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps,
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Retrying reopens the round without touching lamps or preferences.
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Result4PicturesOneMinute.this.finish();
                startActivity(new Intent(Result4PicturesOneMinute.this, SpiceLevel4PicturesOneMinute.class));
            }
        });

        // Going back to the menu saves nothing.
        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Result4PicturesOneMinute.this.finish();
                startActivity(new Intent(Result4PicturesOneMinute.this, SpiceLevelSelection1.class));
            }
        });
    }

    /**
     * Grey below 150 lamps and white from 150 up, the same bound the continue handler checks.
     */
    private void continueButtonColor(){
        //if knowledge lamps below 150, change continue button color to gray
        //else color it to white
        if(lampScoreInt < 150){
            buttonContinue.setCardBackgroundColor(Color.rgb(184,184,184));
        }else{
            buttonContinue.setCardBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Yes plays a loaded rewarded ad for 100 lamps or shows a toast when none is ready; No only
     * closes the dialog.
     */
    private void showCustomDialogLamps() {
        //dialog opens when user clicks the lamp score card in result activity
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.knowledge_lamps);
        dialogBuilder.setMessage(getString(R.string.watch_ads_to_get_100));
        dialogBuilder.setIcon(R.drawable.lamp);
        dialogBuilder.setCancelable(true);

        dialogBuilder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        //show rewarded ad
                        if (mRewardedAd != null) {
                            Activity a = Result4PicturesOneMinute.this;
                            // The reward arrives through this listener once the ad grants it, so
                            // the balance is changed there.
                            mRewardedAd.show(a, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    // For example, a balance of 60 becomes 160 and is saved at
                                    // once, so other screens see the new balance.
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText(lampScoreInt + "");
                                    continueButtonColor();

                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();
                                }
                            });
                            // The ad cannot be shown twice, so the field is cleared and a new load
                            // is requested straight away.
                            mRewardedAd = null;
                            loadAds();
                        } else {
                            Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                        }
                        dialog.cancel();
                    }
                });

        dialogBuilder.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog myDialog = dialogBuilder.create();
        myDialog.show();
    }

    /**
     * Binds the views of activity_result, the same layout the untimed result screen uses.
     */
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
        //2 menu items in the toolbar
        //1- rate us
        //2- share the game

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {

                    case R.id.rate_us:

                        // Opens the store app through the market: scheme, or the store web page if
                        // no app takes that scheme.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);

                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" +
                                    getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                        return true;

                    case R.id.share_us:

                        // Sends the store link as plain text, letting the user pick the target
                        // app.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));

                        return true;

                    // Menu items not listed above are left unhandled.
                    default:
                        return false;
                }
            }
        });

        // Inflated once the listener exists; the navigation icon calls onBackPressed.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

}
