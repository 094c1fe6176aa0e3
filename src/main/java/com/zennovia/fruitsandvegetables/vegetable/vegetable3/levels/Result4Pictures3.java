/*
 * Shows the result screen after a four-picture vegetable quiz level. It reads the reached question
 * number, lost hearts and level length from the launching intent, then fills in the progress bar,
 * hearts, score and record text, and marks the level complete when the question number reaches the
 * length. A lamp balance is kept in its own preferences file. Continuing from the reached question
 * costs 150 lamps, and watching a rewarded ad adds 100. onCreate must find views before any helper
 * touches them, and must read preferences before the click setup colors the Continue button from
 * lampScoreInt.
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

public class Result4Pictures3 extends AppCompatActivity {

    CardView buttonContinue;
    CardView buttonTryAgain;
    CardView buttonBackToMenu;
    CardView cardLampScore;
    ImageView heart1;
    ImageView heart2;
    ImageView heart3;
    ImageView imageLevelCompleted;
    ProgressBar progressBar;
    Toolbar toolbar;
    TextView textViewResult,textViewRecord;
    TextView textViewHowManyQuestions;
    TextView levelNumber;
    TextView lampScore;
    /**
     * Last question number reached, from the intent. It is shown as the level number and the
     * result, used as the progress value, and saved as levelSave on Continue.
     */
    int questionNumber;
    /**
     * Question count of the level, used as the progress maximum and as the completion threshold in
     * levelComplete.
     */
    int levelArrayLength;
    /**
     * Number of hearts lost. Only the values 1, 2 or 3 change the heart images.
     */
    int heartLoose;

    //SHARED PREFERENCES
    SharedPreferences settings,lampScoreSettings;

    //LAMP VARIABLE
    int lampScoreInt;

    //RECORD VARIABLES
    int recordLevel;

    //ADS
    private RewardedAd mRewardedAd;
    /**
     * Built anew on each loadAds call. mRewardedAd above stays null until a load succeeds, and is
     * reset to null after each show.
     */
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        //DARK MOD DISABLE
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //FIND VIEWS BY ID
        findViewsById();

        //ADS
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The completion callback does nothing, and loadAds below is called without waiting
            // for initialization to finish.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //INTENT
        Intent intent = getIntent();
        // Missing extras default to 0. If levelArrayLength is 0, levelComplete treats the level as
        // completed, because 0 >= 0.
        questionNumber = intent.getIntExtra("lastQuestionNumber",0);
        heartLoose = intent.getIntExtra("heartLooseNumber",0);
        levelArrayLength = intent.getIntExtra("levelArrayLength",0);

        //ADS
        loadAds();

        //SET MENU ITEMS
        setMenuItems();

        //proegress bar
        progressBar();

        //CHECK FOR HEART LOOSE
        checkHeartLoose();

        //SHARED PREFERENCES
        settings = getSharedPreferences("ThisAppVegetables3.2",MODE_PRIVATE);
        // Level progress (record, saved level, saved hearts) lives in settings, while the lamp
        // balance lives in this separate file. Both must be opened before sharedPreferencesGet
        // reads them.
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp",MODE_PRIVATE);
        // Must run before the click setup below, because continueButtonColor decides the button
        // color from the lampScoreInt loaded here.
        sharedPreferencesGet();

        //SET TEXT
        levelNumber.setText(questionNumber+"");
        textViewResult.setText(getString(R.string.result)+" "+questionNumber);
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1)+" "+levelArrayLength+" "+getString(R.string.answer_all_questions_to_get_a_star_part2));

        //CLICK LISTENRS
        cardViewClicks();

        //level complete
        levelComplete();


    }

    /**
     * Runs last in onCreate, so its completed text replaces the question-count text set just
     * before.
     */
    private void levelComplete()
    {
        // Example: with 10 questions, reaching 10 hides Continue and shows the star, while
        // reaching 7 leaves Continue visible.
        if(questionNumber >= levelArrayLength)
        {
            buttonContinue.setVisibility(View.GONE);
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    private void sharedPreferencesGet() {

        // The default of 100 applies when the key was never written, so a first run starts 50
        // lamps short of the 150 continue cost.
        lampScoreInt = lampScoreSettings.getInt("lampScore",100);
        lampScore.setText(lampScoreInt+"");


        //RECORD
        recordLevel = settings.getInt("levelHighScore",0);
        // The record is only read and displayed here; nothing in this screen writes
        // levelHighScore.
        textViewRecord.setText(getString(R.string.record)+" "+recordLevel);

    }

    /**
     * Loading is asynchronous, so a tap on the lamp card before onAdLoaded finds mRewardedAd null
     * and gets the not-ready toast.
     */
    private void loadAds()
    {
        adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                    }
                });
    }

    private void progressBar()
    {
        // Example: 7 of 10 questions fills the bar to 70 percent once setMax applies the level
        // length.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    /**
     * Each case grays the first N hearts: 1 grays heart1, 2 grays heart1 and heart2, 3 grays all
     * three. A value of 0 or anything else keeps the layout's images.
     */
    private void checkHeartLoose() {
        if(heartLoose==1)
        {
            heart1.setImageResource(R.drawable.heart0);
        }
        else if(heartLoose==2)
        {
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
        }
        else if(heartLoose==3)
        {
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

        // Sets the color once at setup; the ad reward callback calls this again after the balance
        // rises.
        continueButtonColor();
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: a balance of 230 drops to 80 and is saved, while a balance of 120 only
                // shows the toast and nothing is changed.
                if(lampScoreInt >= 150)
                {
                    lampScoreInt = lampScoreInt - 150;
                    lampScore.setText(lampScoreInt+"");
                    //SAVE SHARED PREFERENCES
                    SharedPreferences.Editor Lampseditor = lampScoreSettings.edit();
                    Lampseditor.putInt("lampScore",lampScoreInt);
                    Lampseditor.apply();

                    //SHARED PREFERENCES
                    SharedPreferences.Editor editor = settings.edit();
                    // Stores the reached question and resets saveHeartLoose to 0 in the level file
                    // before the level activity is restarted.
                    editor.putInt("levelSave",questionNumber);
                    editor.putInt("saveHeartLoose",0);
                    editor.apply();
                    // Finishing first means this result screen does not stay under the new level
                    // screen.
                    finish();
                    startActivity(new Intent(Result4Pictures3.this,VegetableLevel4Pictures3.class));
                }
                else
                {
                    Toast.makeText(Result4Pictures3.this.getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Unlike Continue, this spends no lamps and writes nothing to preferences before
        // restarting the level.
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //CLOSE THIS ACTIVITY
                finish();
                startActivity(new Intent(Result4Pictures3.this,VegetableLevel4Pictures3.class));
            }
        });

        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(Result4Pictures3.this, VegetableLevelSelection3.class));
            }
        });

    }

    private void continueButtonColor() {
        if(lampScoreInt < 150)
        {
            // Grey marks the button as unaffordable, but it stays clickable; the click handler
            // shows the not-enough-lamps toast instead.
            buttonContinue.setCardBackgroundColor(Color.rgb(184, 184, 184));
        }
        else
        {
            buttonContinue.setCardBackgroundColor(Color.WHITE);
        }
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
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Null when the ad has not loaded yet, has failed to load, or was already
                        // shown.
                        if (mRewardedAd != null) {
                            mRewardedAd.show(Result4Pictures3.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    //ADDING THE LAMPS
                                    lampScoreInt = lampScoreInt + 100;
                                    // The reward callback adds 100 lamps, recolors Continue and
                                    // saves the new balance, so Continue may become affordable
                                    // without leaving the screen.
                                    lampScore.setText(lampScoreInt+"");
                                    //update continue button color
                                    continueButtonColor();
                                    //SAVE SHARED PREFERENCES
                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore",lampScoreInt);
                                    editor.apply();
                                }
                            });
                            // Clearing the reference right after show keeps one ad from being
                            // shown twice, and loadAds starts fetching the next one. The reward
                            // callback still updates lampScoreInt later.
                            mRewardedAd = null;
                            loadAds();
                        } else {
                            Toast.makeText(Result4Pictures3.this.getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                        }
                        // Closes the dialog whether the ad was shown or the not-ready toast
                        // appeared.
                        dialog.cancel();
                    }
                });
        builder.setNegativeButton(
                getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Every view field is null until this runs, which is why onCreate calls it before any other
     * helper.
     */
    private void findViewsById() {

        //MENU
        toolbar = findViewById(R.id.toolbar);

        //PROGRESS BAR
        progressBar = findViewById(R.id.progressBar);

        //TEXT VIEW LEVEL
        levelNumber = findViewById(R.id.levelNumber);
        //RESULT
        textViewResult = findViewById(R.id.textViewResult);
        //RECORD
        textViewRecord = findViewById(R.id.textViewRecord);

        //HOW MANY QUESTIONS
        textViewHowManyQuestions = findViewById(R.id.textViewHowManyQuestions);

        //LAMPS
        lampScore = findViewById(R.id.lampScore);

        //CARDVIEWS
        cardLampScore = findViewById(R.id.cardLampScore);
        buttonContinue = findViewById(R.id.buttonContinue);
        buttonTryAgain = findViewById(R.id.buttonTryAgain);
        buttonBackToMenu = findViewById(R.id.buttonBackToMenu);

        //HEARTS
        heart1 = findViewById(R.id.heart1);
        heart2 = findViewById(R.id.heart2);
        heart3 = findViewById(R.id.heart3);
        //IMAGE ACHIEVEMENT
        imageLevelCompleted = findViewById(R.id.imageLevelCompleted);
    }

    //SETTING MENU ITEM CODE

    private void setMenuItems() {

        // Handles the two toolbar menu items and returns true only for those.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId())
                {
                    //RATE US CODE
                    case R.id.rate_us:
                        try {
                            // Tries the store app's market scheme first; if no activity handles
                            // it, ActivityNotFoundException triggers the web URL below.
                            String link = "market://details?id=" + getPackageName();
                            Uri uri = Uri.parse(link);
                            Intent i = new Intent(Intent.ACTION_VIEW,uri);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }catch (ActivityNotFoundException  anfe)
                        {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent i = new Intent(Intent.ACTION_VIEW,uri);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                        return true;

                    //SHARE US CODE
                    case R.id.share_us:
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        // Shares the store web link built from this app's package name as plain
                        // text through a chooser.
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent,"Share Via"));
                        return true;
                }
                // Returns false for any other item, so it is left to default handling.
                return false;
            }
        });

        toolbar.inflateMenu(R.menu.menu_main);
        //CLOSE THIS ACTIVITY
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon behaves like the system back action.
                onBackPressed();
            }
        });

    }

}
