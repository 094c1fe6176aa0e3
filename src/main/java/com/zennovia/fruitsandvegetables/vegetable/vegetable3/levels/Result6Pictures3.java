/*
 * Shows the result of a pictures round: the question count reached, the stored record, the hearts
 * lost and the lamp balance kept under lampScoreForAllApp. Both the star threshold and the hint
 * use levelArrayLength from the intent. onCreate depends on its order: views are bound first, then
 * the intent extras are read, then the preferences are opened, so that cardViewClicks colours the
 * continue card from a loaded balance. A rewarded ad held in mRewardedAd, loaded again after each
 * showing, adds lamps. Spending 150 lamps saves progress and restarts the level, while the other
 * cards restart it or return to level selection.
 */
package com.zennovia.fruitsandvegetables.vegetable.vegetable3.levels;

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
import com.zennovia.fruitsandvegetables.vegetable.vegetable3.VegetableLevelSelection3;

/**
 * Result screen for VegetableLevel6Pictures3. It shows the score, record, lost hearts and lamp
 * balance, and offers continue, retry, a return to level selection and an ad for lamps.
 */
public class Result6Pictures3 extends AppCompatActivity {

    ProgressBar progressBar;
    TextView levelNumber, textViewResult, textViewRecord, textViewHowManyQuestions, lampScore;
    ImageView heart1, heart2, heart3, imageLevelCompleted;
    CardView buttonContinue, buttonTryAgain, buttonBackToMenu, cardLampScore;
    /**
     * The three values from the intent default to 0 when absent; lampScoreInt is the in-memory
     * lamp balance, persisted on every spend or reward.
     */
    int questionNumber, heartLoose, lampScoreInt, recordLevel, levelArrayLength;
    Toolbar toolbar;
    AdRequest adRequest;
    /**
     * Set only by a successful load and cleared after each show or failed load, so it must be
     * null-checked before use.
     */
    private RewardedAd mRewardedAd;
    /**
     * settings is opened under ThisAppVegetables3.3 for the record and continue progress;
     * lampScoreSettings is the balance file shared across screens.
     */
    SharedPreferences lampScoreSettings, settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);//Disables night mode

        // All view fields are null until this runs, and every following step uses them.
        findViewsById();

        // The callback does nothing; the ad load below does not wait for initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        Intent intent = getIntent();
        // The extras the round passes in; if one is missing, the screen shows a zero for it.
        questionNumber = intent.getIntExtra("lastQuestionNumber", 0);
        heartLoose = intent.getIntExtra("heartLooseNumber", 0);
        levelArrayLength = intent.getIntExtra("levelArrayLength", 0);
        loadAds();
        setMenuItems();
        progressBar();
        checkHeartLoose();
        // The balance must be read before cardViewClicks, because continueButtonColor uses
        // lampScoreInt right away.
        settings = getSharedPreferences("ThisAppVegetables3.3", MODE_PRIVATE);
        lampScoreSettings = this.getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);
        sharedPreferencesGet();

        levelNumber.setText((questionNumber) + "");
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " "
                + levelArrayLength + " " + getString(R.string.answer_all_questions_to_get_a_star_part2));

        cardViewClicks();
        // Runs after the hint is set, so a completed round's text overwrites it.
        levelComplete();
    }

    /**
     * Only a round that reached levelArrayLength hides the continue card and shows the star;
     * otherwise continue stays offered. Example: 30 of 30 completes and 29 of 30 does not. If the
     * extra was missing, levelArrayLength is 0, so any questionNumber counts as complete.
     */
    private void levelComplete() {

        if (questionNumber >= levelArrayLength) {
            buttonContinue.setVisibility(View.GONE);
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);

        }
    }

    /**
     * A first run with nothing stored shows 100 lamps and a record of 0; the record is read here
     * but never updated.
     */
    private void sharedPreferencesGet() {
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");

        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }

    /**
     * Only the asynchronous callback fills mRewardedAd, so the ad may not be ready when the user
     * first opens the dialog.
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
     * Example: 18 answered of a 24-question level shows 18 of 24 steps filled.
     */
    private void progressBar() {
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    /**
     * heartLoose from 1 to 3 swaps that many hearts for the empty image, starting from heart1; any
     * other value changes none. Example: 3 empties all three.
     */
    private void checkHeartLoose() {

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

    private void cardViewClicks() {
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomDialogLamps();
            }
        });

        // Sets the initial colour from the balance loaded by sharedPreferencesGet.
        continueButtonColor();
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs at least 150 lamps. Example: exactly 150 is enough and leaves 0; 149 only
                // gets the toast.
                if (lampScoreInt >= 150) {
                    lampScoreInt = lampScoreInt - 150;
                    lampScore.setText(lampScoreInt + "");
                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                    editor.putInt("lampScore", lampScoreInt);
                    editor.apply();

                    // levelSave gets the question reached and saveHeartLoose is reset to 0. apply
                    // makes both readable in memory at once, before the restarted level is
                    // created.
                    SharedPreferences.Editor editorLevelSave = settings.edit();
                    editorLevelSave.putInt("levelSave", questionNumber);
                    editorLevelSave.putInt("saveHeartLoose", 0);
                    editorLevelSave.apply();

                    // The method keeps running after finish, so the level activity still starts.
                    Result6Pictures3.this.finish();
                    startActivity(new Intent(Result6Pictures3.this, VegetableLevel6Pictures3.class));

                } else {
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Starts the level over with the balance and saved keys left as they are.
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Result6Pictures3.this.finish();
                startActivity(new Intent(Result6Pictures3.this, VegetableLevel6Pictures3.class));
            }
        });

        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Result6Pictures3.this.finish();
                startActivity(new Intent(Result6Pictures3.this, VegetableLevelSelection3.class));
            }
        });
    }

    /**
     * Grey marks a balance below the 150-lamp continue cost; after a reward this is called again,
     * so the card can turn white without reopening the screen.
     */
    private void continueButtonColor() {
        if (lampScoreInt < 150) {
            buttonContinue.setCardBackgroundColor(Color.rgb(184, 184, 184)); //grey colour when there are not enough lamps to continue
        } else {
            buttonContinue.setCardBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Builds a cancelable dialog; Yes plays the loaded ad or shows a not-ready toast, and both
     * buttons then dismiss it.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);

        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                if (mRewardedAd != null) {
                    // The reward listener alone adds lamps, so an ad left before it finishes gives
                    // none.
                    mRewardedAd.show(Result6Pictures3.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            // Handle the reward
                            int rewardAmount = 100;
                            // Example: 90 lamps become 190, enough to continue, and the new total
                            // is stored through lampScoreSettings.
                            lampScoreInt = lampScoreInt + rewardAmount;
                            lampScore.setText(lampScoreInt + "");
                            continueButtonColor();
                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                    // A rewarded ad plays only once, so the used one is dropped and a new load
                    // begins; taps before it arrives get the toast.
                    mRewardedAd = null;
                    loadAds();
                } else {
                    Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                }
                dialog.cancel();
            }
        });

        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Cancel the dialog
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Binds every field to an id in activity_result.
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

        // Handles share_us and rate_us and returns false for any other item.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.share_us:
                        Intent myIntent = new Intent(Intent.ACTION_SEND);
                        myIntent.setType("text/plain");
                        // Sends the store page address for this package as plain text through a
                        // chooser.
                        myIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+getPackageName());
                        startActivity(Intent.createChooser(myIntent, "Share Via"));
                        return true;

                    case R.id.rate_us:
                        try {
                            // The store app scheme is tried first; when no app can open it, the
                            // ActivityNotFoundException branch opens the web page.
                            Uri myUri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myIntent1 = new Intent(Intent.ACTION_VIEW, myUri);
                            myIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myIntent1);
                        } catch (ActivityNotFoundException e) {
                            Uri myUri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent myIntent2 = new Intent(Intent.ACTION_VIEW, myUri);
                            myIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myIntent2);
                        }
                        return true;

                }
                return false;
            }
        });

        // Adds the menu_main items; the navigation icon then calls onBackPressed.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
