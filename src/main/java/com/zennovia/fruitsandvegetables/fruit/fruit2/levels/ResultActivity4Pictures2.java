/*
 * Shows the result screen at the end of a fruit picture level, drawn from three intent extras
 * (last question reached, hearts lost, question count) and two preference files. onCreate binds
 * the views, starts loading a rewarded ad, then fills the progress bar, hearts, lamp balance,
 * record and star before wiring the buttons. The lamp balance in lampScoreInt links the reward
 * dialog, which adds 100 per watched ad, with the continue button, which spends 150 to save
 * progress and reopen the level screen. Try again and back to menu only close this screen and open
 * another.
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
import androidx.annotation.Nullable;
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

public class ResultActivity4Pictures2 extends AppCompatActivity {

    TextView textViewResult, textViewRecord, textViewHowManyQuestions, lampScore, levelNumber;
    CardView buttonBackToMenu, buttonContinue, cardLampScore, buttonTryAgain;

    ImageView heart1, heart2, heart3, imageLevelCompleted;

    /**
     * Filled in onCreate from the intent and preferences; lampScoreInt is the single in-memory
     * copy of the lamp balance and is written back to preferences after each change.
     */
    int questionNumber, heartLoose, levelArrayLength, recordLevel, lampScoreInt;

    /**
     * Two separate files: settings holds this level set's record and saved progress, while
     * lampScoreSettings holds the lamp balance.
     */
    SharedPreferences settings, lampScoreSettings;

    ProgressBar progressBar;
    Toolbar toolbar;

    AdRequest adRequest;
    /**
     * Null until a load succeeds and again right after each show, so a null value means no ad can
     * be shown yet.
     */
    private RewardedAd mRewardedAd;


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_result);
        // This sets the mode for every AppCompat activity in the process, not just this one, and
        // may recreate activities whose mode changes.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Must run before any helper below, since each of them reads or writes these view fields.
        findViewsById();


        //AdMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        // Get the intent carrying the result data of the level
        Intent intent = getIntent();


        // Each extra falls back to 0 when missing, so a bare intent gives 0 and 0, which
        // levelComplete treats as a completed level.
        questionNumber = intent.getIntExtra("lastQuestionNumber", 0);
        heartLoose = intent.getIntExtra("heartLooseNumber", 0);
        levelArrayLength = intent.getIntExtra("levelArrayLength", 0);

        loadAds();
        setMenuItems();
        progressBar();
        checkHeartLoose();

        settings = getSharedPreferences("ThisAppFruits2.2", MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);
        // Must come before cardViewClicks, because continueButtonColor reads lampScoreInt and
        // would otherwise see 0 and always paint the button grey.
        sharedPreferencesGet();


        levelNumber.setText(questionNumber + "");
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " " + levelArrayLength + " " + getString(R.string.answer_all_questions_to_get_a_star_part2));
        cardViewClicks();
        // Runs last so its completed text replaces the question-count text set just above.
        levelComplete();

    }

    private void levelComplete() {
        // questionNumber is the last question of the level. levelArrayLength is how many the questions are
        if (questionNumber >= levelArrayLength) { // LEVEL COMPLETED
            buttonContinue.setVisibility(View.GONE); // button continue need to be gone when the level is completed
            textViewHowManyQuestions.setText(getString(R.string.level_completed)); // You get a star
            imageLevelCompleted.setImageResource(R.drawable.star);
        }


    }

    @SuppressLint("SetTextI18n")
    private void sharedPreferencesGet(){
        // A player with no stored balance starts with 100 lamps, which is below the 150 that
        // continue costs.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");

        // Only read for display here; nothing in this class writes levelHighScore.
        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);

    }

    private void loadAds(){
        adRequest = new AdRequest.Builder().build();
        // Runs asynchronously; the callbacks only set mRewardedAd, so a tap that comes before the
        // load finishes finds it still null.
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob), adRequest, new RewardedAdLoadCallback(){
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
        // ProgressBar
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    private void checkHeartLoose() { // Check how many heart looses (1, 2 or 3)
        // Hearts empty from heart1 upward; 0 or any value above 3 leaves all three images as drawn
        // in the layout.
        if (heartLoose == 1) {
            heart1.setImageResource(R.drawable.heart0);
        } else if (heartLoose == 2) {
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
        } else if (heartLoose == 3){
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
            heart3.setImageResource(R.drawable.heart0);
        }
    }

    @SuppressLint("SetTextI18n")
    private void cardViewClicks() {
        // Lamp Score
        cardLampScore.setOnClickListener(view -> {
            showCustomDialogLamps();

        });

        // Colors the button once from the balance loaded at start; a rewarded ad can later repaint
        // it.
        continueButtonColor();
        buttonContinue.setOnClickListener(v -> {

            // OPEN NEW LEVEL - knowledge lamps needs 150 to do it.
            if (lampScoreInt >= 150) {
                lampScoreInt -= 150;
                lampScore.setText(lampScoreInt + "");
                SharedPreferences.Editor editor22 = lampScoreSettings.edit();
                editor22.putInt("lampScore", lampScoreInt);
                editor22.apply();


                //Save the level
                SharedPreferences.Editor settingEditor = settings.edit();
                // Stores the question reached and zero lost hearts under this screen's settings
                // file.
                settingEditor.putInt("levelSave", questionNumber); // Save the level to the Saved Preferences
                settingEditor.putInt("saveHeartLoose", 0); // Save the heartLoose value to the Saved Preferences. As it is 0
                settingEditor.apply();



                // finish only marks this activity to close, so the startActivity call below still
                // runs from this context.
                finish(); // finish Activity
                // Go to next Activity
                Intent intent = new Intent(ResultActivity4Pictures2.this, FruitLevel4Pictures2.class);
                startActivity(intent);
            } else { // If lamp score is lower than 150
                // Nothing is spent or saved when the balance is short.
                Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();

            }
        });
        // TRY AGAIN
        buttonTryAgain.setOnClickListener(v -> {

            // Unlike continue, this writes no preferences, so nothing saved changes.
            finish(); // finish Activity
            // Restart the level
            Intent intent = new Intent(ResultActivity4Pictures2.this, FruitLevel4Pictures2.class);
            startActivity(intent);
        });
        // BACK TO MENU
        buttonBackToMenu.setOnClickListener(v -> {

            finish(); // finish Activity
            // Go to Level selection
            Intent intent = new Intent(ResultActivity4Pictures2.this, FruitLevelSelection2.class);
            startActivity(intent);
        });
    }

    private void continueButtonColor(){
        // Grey below 150 and white at 150 or more, matching the threshold the continue handler
        // checks.
        if (lampScoreInt < 150) {
            buttonContinue.setCardBackgroundColor(Color.rgb(184,184,184));
        } else buttonContinue.setCardBackgroundColor(Color.WHITE);
    }

    private void showCustomDialogLamps() {

        AlertDialog.Builder builder = new AlertDialog.Builder(ResultActivity4Pictures2.this);

        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));

        builder.setIcon(R.drawable.lamp);
        // Back or an outside tap closes the dialog without showing an ad.
        builder.setCancelable(true);

        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @SuppressLint("SetTextI18n")
            public void onClick(DialogInterface dialog, int id) {


                // The ad is requested in onCreate and again after each show, so it stays null until
                // the load callback succeeds, and stays null if loading failed.
                if (mRewardedAd != null) {
                    // The listener runs only when the reward is earned, so an ad closed early adds
                    // no lamps.
                    mRewardedAd.show(ResultActivity4Pictures2.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Example: 100 lamps plus one reward gives 200, enough for continue,
                            // so the call below turns the button white.
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText(lampScoreInt + "");
                            continueButtonColor();
                            SharedPreferences.Editor prefsEditor = lampScoreSettings.edit();
                            prefsEditor.putInt("lampScore", lampScoreInt);
                            prefsEditor.apply();
                        }
                    });
                    // Cleared right after show so the same ad is never shown twice; loadAds then
                    // fetches the next one.
                    mRewardedAd = null;
                    loadAds();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                }
                // Closes the dialog in both branches, whether or not an ad was shown.
                dialog.cancel();
            }
        });

        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });



        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Every lookup goes into the activity_result layout set just before, so each id must exist
     * there or the field stays null.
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
    private void setMenuItems(){

        // Setting on Click Menu Item Listener.
        toolbar.setOnMenuItemClickListener(item -> {

            // Returning true marks the item as handled; any other id returns false.
            int id = item.getItemId();

            if (id == R.id.share_us) {
                // Shares a plain-text store link built from this app's package name.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(shareIntent, "Share Via"));

                return true;
            }
            else if (id == R.id.rate_us) {
                // Tries the market scheme first; with no app to handle it, the catch opens the
                // same page as a web link.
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
            }
            else return false;
        });

        // Inflated in code because the toolbar here is not set up as the action bar.
        toolbar.inflateMenu(R.menu.menu_main);

        // The navigation icon behaves exactly like the system back button.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

    }

}
