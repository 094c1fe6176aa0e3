/*
 * Shows the end-of-level screen for one picture quiz: it reads the finished run from the launching
 * Intent (questions reached, hearts lost, level size) and draws progress, hearts, lamp balance and
 * saved record. Two preference files are shared state: a game-specific one for the record and
 * resume point, and an app-wide one for the lamp balance. Continuing spends 150 lamps, saves a
 * resume point and relaunches the level, while watching a rewarded ad adds 100 lamps. In onCreate,
 * views must be bound before the menu, progress and heart setup run, and both preference files
 * must be opened before they are read or the buttons are wired.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit4.levels;

import android.app.Activity;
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
import com.zennovia.fruitsandvegetables.fruit.fruit4.FruitLevelSelection4;

public class ResultActivity4Pictures4 extends AppCompatActivity {

    /**
     * Filled from the Intent in onCreate; a missing extra gives 0.
     */
    int questionNumber;
    /**
     * Only 1, 2 or 3 change the hearts; any other value leaves all three as drawn by the layout.
     */
    int heartLoose;
    /**
     * In-memory copy of the app-wide lamp balance, rewritten to preferences on each spend or
     * reward.
     */
    int lampScoreInt;
    int recordLevel;
    int levelArrayLength;
    TextView levelNumber,textViewResult,textViewHowManyQuestions,lampScore,textViewRecord;
    ProgressBar progressBar;
    CardView cardLampScore,buttonContinue,buttonTryAgain,buttonBackToMenu;
    ImageView heart1,heart2,heart3,imageLevelCompleted;
    Toolbar toolbar;
    /**
     * settings is per game (record and resume point); lampScoreSettings is shared by the whole app
     * so lamps carry across games.
     */
    SharedPreferences settings,lampScoreSettings;

    /**
     * Holds one loaded rewarded ad or null; a rewarded ad can be shown only once, so it is cleared
     * after use and a new one is requested.
     */
    private RewardedAd mRewardedAd;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // Forces light mode so the result colours, such as the grey of the continue card, stay as
        // set here.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });;

        Intent intent = getIntent();
        // A missing extra gives 0, which combined with a missing levelArrayLength of 0 makes
        // levelComplete treat the level as finished.
        questionNumber = intent.getIntExtra("lastQuestionNumber",0);
        heartLoose = intent.getIntExtra("heartLooseNumber",0);
        levelArrayLength = intent.getIntExtra("levelArrayLength",0);

        // Starts loading early so an ad is more likely to be ready when the lamp dialog is opened.
        loadAds();

        setMenuItems();
        progressBar();
        checkHeartLoose();

        settings = getSharedPreferences("ThisAppFruits4.2", Context.MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp",Context.MODE_PRIVATE);

        // Must run before cardViewClicks, because continueButtonColor and the continue handler
        // both read lampScoreInt.
        sharedPreferencesGet();

        levelNumber.setText(""+ questionNumber);
        textViewResult.setText(getString(R.string.result)+" "+questionNumber);
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1)+" "+levelArrayLength+" "+getString(R.string.answer_all_questions_to_get_a_star_part2));

        cardViewClicks();
        levelComplete();
    }

    /**
     * A run counts as complete once questionNumber reaches the level size, e.g. 10 of 10; the paid
     * continue card is then hidden and the star is shown.
     */
    private void levelComplete() {

        if (questionNumber >= levelArrayLength){
            buttonContinue.setVisibility(View.GONE);
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    private void sharedPreferencesGet() {

        // A user with no stored balance starts at 100 lamps, which is below the 150 that
        // continuing costs.
        lampScoreInt = lampScoreSettings.getInt("lampScore",100);
        lampScore.setText(""+ lampScoreInt);

        // Only read here; this screen never writes the record.
        recordLevel=settings.getInt("levelHighScore",0);
        textViewRecord.setText(getString(R.string.record)+" "+recordLevel);

    }

    private void loadAds() {

        adRequest = new AdRequest.Builder().build();
        // Load is asynchronous: mRewardedAd stays null until onAdLoaded, and is set back to null
        // if loading fails.
        RewardedAd.load(this,getString(R.string.rewardLampsAdmob), adRequest,new RewardedAdLoadCallback(){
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

    private void progressBar() {

        // Progress is the number of questions reached, scaled against the level's question count
        // as the maximum.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);

    }

    /**
     * Each lost heart swaps one more icon to the empty drawable, filling from heart1 upward.
     */
    private void checkHeartLoose() {

        if (heartLoose ==1){
            heart1.setImageResource(R.drawable.heart0);
        }else if (heartLoose ==2){
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
        }else if (heartLoose ==3){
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

        // The grey or white card only signals affordability; the click handler below still checks
        // the balance itself.
        continueButtonColor();

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Continue costs 150 lamps, e.g. a balance of 230 becomes 80; with 149 or fewer
                // nothing is spent and a toast is shown.
                if (lampScoreInt>=150){
                    lampScoreInt = (lampScoreInt-150);
                    lampScore.setText(""+ lampScoreInt);
                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                    editor.putInt("lampScore", lampScoreInt);
                    editor.apply();

                    // Saves the reached question as the resume point and clears lost hearts, so
                    // the relaunched level starts from here with full hearts.
                    SharedPreferences.Editor editor2 = settings.edit();
                    editor2.putInt("levelSave", questionNumber);
                    editor2.putInt("saveHeartLoose",0);
                    editor2.apply();

                    // Finishing first keeps the result screen off the back stack beneath the
                    // relaunched level.
                    finish();
                    startActivity(new Intent(ResultActivity4Pictures4.this,FruitLevel4Pictures4.class));

                }else {
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
                }
            }
        });

        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike continue, this writes no resume point and spends no lamps.
                finish();
                startActivity(new Intent(ResultActivity4Pictures4.this,FruitLevel4Pictures4.class));
            }
        });

        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(ResultActivity4Pictures4.this, FruitLevelSelection4.class));
            }
        });
    }

    /**
     * Grey when the balance is under 150, white otherwise; called again after a reward so the card
     * updates without reopening the screen.
     */
    private void continueButtonColor() {

        if (lampScoreInt < 150){
            buttonContinue.setCardBackgroundColor(Color.rgb(184,184,184));
        }else {
            buttonContinue.setCardBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Offers a rewarded ad for lamps; "yes" shows the ad if one is loaded, otherwise reports that
     * none is ready, and both buttons close the dialog.
     */
    private void showCustomDialogLamps() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                if (mRewardedAd != null) {
                    Activity activityContext = ResultActivity4Pictures4.this;
                    // The reward callback runs only if the viewer earns it; it adds 100 lamps,
                    // refreshes the label and the continue colour, and stores the new balance.
                    mRewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            // Handle the reward.
                            lampScoreInt = (lampScoreInt+100);
                            lampScore.setText(""+ lampScoreInt);
                            continueButtonColor();
                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                    // Cleared right after show so the same ad cannot be shown twice; loadAds then
                    // fetches the next one in the background.
                    mRewardedAd = null;
                    loadAds();
                } else {
                    Toast.makeText(ResultActivity4Pictures4.this.getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                }
                dialogInterface.cancel();
            }
        });

        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });

        AlertDialog alertDialog= builder.create();
        alertDialog.show();
    }

    private void findViewsById() {

        toolbar=findViewById(R.id.toolbar);
        progressBar=findViewById(R.id.progressBar);
        levelNumber=findViewById(R.id.levelNumber);
        textViewResult=findViewById(R.id.textViewResult);
        textViewRecord=findViewById(R.id.textViewRecord);
        textViewHowManyQuestions=findViewById(R.id.textViewHowManyQuestions);
        lampScore=findViewById(R.id.lampScore);
        cardLampScore=findViewById(R.id.cardLampScore);
        buttonContinue=findViewById(R.id.buttonContinue);
        buttonTryAgain=findViewById(R.id.buttonTryAgain);
        buttonBackToMenu=findViewById(R.id.buttonBackToMenu);
        heart1=findViewById(R.id.heart1);
        heart2=findViewById(R.id.heart2);
        heart3=findViewById(R.id.heart3);
        imageLevelCompleted=findViewById(R.id.imageLevelCompleted);

    }

    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Share sends a plain-text store link for this package through a chooser; rate
                // tries the market app and falls back to the web page if no app handles it.
                switch (item.getItemId()) {
                    case R.id.share_us:
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(i, "Share Via"));
                        return true;
                    case R.id.rate_us:
                        try {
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
                    default:
                        return false;
                }
            }
        });
        // Menu items are inflated into the toolbar here; the click listener above was already
        // attached, so it handles them.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon acts like the system back button.
                onBackPressed();
            }
        });
    }
}
