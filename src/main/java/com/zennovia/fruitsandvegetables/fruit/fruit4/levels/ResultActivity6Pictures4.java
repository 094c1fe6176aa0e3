/*
 * Shows the end-of-level result screen for this picture quiz: it reads the last question number,
 * lost hearts and question count from the launching intent, then fills in a progress bar, heart
 * images, the stored record and the shared lamp score. Lamps act as currency: watching a rewarded
 * ad adds 100, and Continue spends 150 to restart the level activity after saving progress.
 * onCreate must bind the views first and read the preferences before wiring the clicks, because
 * the Continue colour and cost check read lampScoreInt. Try Again and Back to Menu finish this
 * screen and open the level or the level-selection screen.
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
import com.zennovia.fruitsandvegetables.fruit.fruit4.FruitLevelSelection4;

public class ResultActivity6Pictures4 extends AppCompatActivity {

    /**
     * Holds the loaded rewarded ad, or null while none is loaded, after a failed load, or right
     * after one is shown.
     */
    private RewardedAd mRewardedAd;

    Toolbar toolbar;
    TextView levelNumber;
    TextView textViewRecord;
    TextView lampScore;

    /**
     * Last question number reached in the level; it is the score shown, the progress value and, on
     * Continue, the level position saved to preferences.
     */
    int questionNumber;

    int recordLevel;
    int lampScoreInt;

    CardView cardLampScore;
    CardView buttonContinue;
    CardView buttonTryAgain;
    CardView buttonBackToMenu;

    ProgressBar progressBar;
    TextView textViewResult;
    TextView textViewHowManyQuestions;

    ImageView heart1;
    ImageView heart2;
    ImageView heart3;
    /**
     * Number of hearts lost; only 1, 2 or 3 change the heart images.
     */
    int heartLoose;
    ImageView imageLevelCompleted;

    /**
     * Total questions in the level; reaching it counts as completing the level.
     */
    int levelArrayLength;

    AdRequest adRequest;

    SharedPreferences settings;
    SharedPreferences lampScoreSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // Disable dark mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Set and call all the variables.
        findViewsById();

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The completion callback does nothing, and loadAds() runs right after without waiting
            // for it.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {


            }
        });

        // Get the results from the intent.
        Intent intentLevel = getIntent();

        // All three extras fall back to 0 when missing, so a launch without extras shows 0 of 0
        // and counts as completed.
        questionNumber = intentLevel.getIntExtra("lastQuestionNumber",0);
        heartLoose = intentLevel.getIntExtra("heartLooseNumber",0);
        levelArrayLength = intentLevel.getIntExtra("levelArrayLength",0);

        // Load an ad into the rewarded ad.
        loadAds();

        // Must run after findViewsById(), since it uses the toolbar field.
        setMenuItems();

        // Set the number ot the level in progress bar.
        progressBar();

        // See how many hearts we lose and set them into photo format.
        checkHeartLoose();

        // SharedPreferences sendKeys for high score.
        settings = getSharedPreferences("ThisAppFruits4.3", MODE_PRIVATE);

        // SharedPreferences keep lamp score for all apps.
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);

        // See the score from the level - record - lamps score.
        sharedPreferencesGet();

        // Set the text on the buttons and TextView
        levelNumber.setText("" + questionNumber);
        textViewResult.setText(getString(R.string.result) +" "+ questionNumber );
        // This hint is replaced with the completed text by levelComplete() at the end of onCreate
        // when the level is finished.
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) +" "+ levelArrayLength +" "+
                getString(R.string.answer_all_questions_to_get_a_star_part2));

        //  Set the click listeners on the cards
        cardViewClicks();

        //  See if you complete the level
        levelComplete();
    }

    /**
     * See if you complete the level and do things that are needed
     */
    private void levelComplete(){
        // For example, 10 of 10 answered gives 10 >= 10, so Continue is hidden and the star is
        // shown; 7 of 10 leaves Continue available.
        if (questionNumber >= levelArrayLength){
            buttonContinue.setVisibility(View.GONE);
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    /**
     * Get all the values that are keep saved - lamp score - record level -  lamp score.
     */
    private void sharedPreferencesGet() {
        // A player with no stored lamp score starts at 100, which is below the Continue cost of
        // 150.
        lampScoreInt = lampScoreSettings.getInt("lampScore",100);
        lampScore.setText(lampScoreInt + "");
        // The record is only read here; nothing on this screen writes levelHighScore.
        recordLevel = settings.getInt("levelHighScore",0);
        textViewRecord.setText(getString(R.string.record) +" "+ recordLevel);
    }

    /**
     * Load an ad to the button lamp score
     */
    private void loadAds(){

        adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous, so mRewardedAd stays null until one of these callbacks runs; a
        // Yes press before then shows the not-ready toast.
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                    }
                });

    }

    /**
     * Set the progress bar that shows the question number that we are and how many are the questions
     */
    private void progressBar() {
        // The bar shows questions reached out of the level's total, e.g. 7 of 10.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    /**
     * Check how many hearts we loose per game and set them to photo format
     */
    private void checkHeartLoose() {
        // Each case blanks hearts from heart1 upward, so 2 lost hearts empties heart1 and heart2;
        // 0 or values above 3 leave the layout's images unchanged.
        if (heartLoose == 1){
            heart1.setImageResource(R.drawable.heart0);
        }else if (heartLoose == 2){
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
        } else if (heartLoose == 3) {
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
            heart3.setImageResource(R.drawable.heart0);
        }
    }

    /**
     * All the click listeners to the cards
     */
    private void cardViewClicks() {

        // Opens the offer to watch an ad for 100 more lamps.
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialogLamps();
            }
        });

        // Check if is the color is gray or not
        continueButtonColor();

        // Continue lets the player resume the same level for 150 lamps instead of starting over.
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: 200 lamps gives 200 - 150 = 50, shown and saved at once; with 100 lamps
                // only the toast appears and nothing is saved.
                if (lampScoreInt >= 150){
                    lampScoreInt = lampScoreInt - 150;
                    lampScore.setText(lampScoreInt + "");
                    SharedPreferences.Editor lampMinus = lampScoreSettings.edit();
                    lampMinus.putInt("lampScore", lampScoreInt);
                    lampMinus.apply();


                    //Keep the value of the level and save hearts to zero.
                    SharedPreferences.Editor tryAgainEditor = settings.edit();
                    // Stores the reached question number and zero lost hearts under the keys
                    // levelSave and saveHeartLoose before the level activity is started.
                    tryAgainEditor.putInt("levelSave",questionNumber);
                    tryAgainEditor.putInt("saveHeartLoose", 0);
                    tryAgainEditor.apply();


                    // finish() removes this screen from the back stack; startActivity still runs
                    // because the activity is only destroyed later.
                    finish();
                    startActivity(new Intent(ResultActivity6Pictures4.this, FruitLevel6Pictures4.class));
                }else {
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Restarts the level without spending lamps or writing any preference.
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
                startActivity(new Intent(ResultActivity6Pictures4.this, FruitLevel6Pictures4.class));

            }
        });

        // Returns to level selection, closing this result screen.
        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
                startActivity(new Intent(ResultActivity6Pictures4.this, FruitLevelSelection4.class));
            }
        });

    }

    /**
     * Check if the color is gray or is white
     */
    private void continueButtonColor() {
        // The 150 threshold matches the cost checked in the Continue click, so gray means Continue
        // would only show the toast.
        if (lampScoreInt < 150){
            // Gray color
            buttonContinue.setCardBackgroundColor(Color.rgb(184,184,184));
        }else {
            // White color
            buttonContinue.setCardBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Create a dialog alert
     */
    private void showCustomDialogLamps() {
        // Asks whether to watch an ad for 100 lamps; Yes only shows an ad if one has finished
        // loading.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // A null ad means none has loaded yet or the last load failed, so a toast
                        // is shown instead.
                        if (mRewardedAd != null) {
                            mRewardedAd.show(ResultActivity6Pictures4.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

                                    // The reward adds 100 and recolours Continue, so going from
                                    // 100 to 200 turns it from gray to white and makes it usable.
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText(lampScoreInt + "");

                                    //  Check if the color is gray or is white
                                    continueButtonColor();

                                    // Save the score to sharedPreferences
                                    SharedPreferences.Editor lampPlus = lampScoreSettings.edit();
                                    lampPlus.putInt("lampScore", lampScoreInt);
                                    lampPlus.apply();

                                }
                            });
                            // The shown ad is dropped and a new load starts, so a later Yes press
                            // works only after that load succeeds.
                            mRewardedAd = null;
                            loadAds();
                        } else {
                            Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                        }

                        // The dialog closes whether or not an ad was shown.
                        dialog.cancel();
                    }
                });
        builder.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Find the view by id of all the elements
     */
    private void findViewsById() {
        // Must run before any other setup in onCreate, because every later method uses these view
        // fields.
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
     * All the click listener for the menu items
     */
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Returning true marks the share and rate items as handled; any other item returns
                // false.
                switch (menuItem.getItemId()) {
                    case R.id.share_us:
                        // Shares a plain-text store link built from this app's package name
                        // through a chooser.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id="
                                        + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;

                    case R.id.rate_us:
                        try {
                            // Tries the store app's market scheme first; if no activity can open
                            // it, the catch opens the same page as a web address.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        }
                        return true;
                }
                return false;
            }
        });
        // Adds the share and rate items to the toolbar; the click listener above reacts to them by
        // id.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation icon behaves like the system Back button.
                onBackPressed();
            }
        });
    }
}
