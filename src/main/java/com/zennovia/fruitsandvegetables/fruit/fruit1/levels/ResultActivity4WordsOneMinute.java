/*
 * Shows the result screen after a run of the four-words-in-one-minute fruit level and lets the
 * player retry, go back to level selection, or spend knowledge lamps to continue. onCreate reads
 * the run's outcome from the launching Intent, then draws the progress bar, lost hearts, record
 * and star. It keeps the lamp balance in memory and writes it back to app-wide preferences after
 * each change. A rewarded ad is loaded at start and reloaded after each show; watching it adds 100
 * lamps, and continuing costs 150 and relaunches the level with saved progress.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit1.levels;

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
import com.zennovia.fruitsandvegetables.fruit.fruit1.FruitLevelSelection1;

public class ResultActivity4WordsOneMinute extends AppCompatActivity {

    CardView buttonContinue, buttonTryAgain, buttonBackToMenu, cardLampScore;
    TextView levelNumber, textViewResult, textViewRecord, textViewHowManyQuestions, lampScore;
    /**
     * Working copy of the app-wide lamp balance; every change here is also written to
     * lampScoreSettings under "lampScore" so other screens see it.
     */
    int lampScoreInt;
    /**
     * Shared by the whole app, unlike settings, which holds values for this level only.
     */
    SharedPreferences lampScoreSettings;
    Toolbar toolbar;
    ProgressBar progressBar;
    ImageView heart1, heart2,heart3, imageLevelCompleted;
    SharedPreferences settings;
    /**
     * questionNumber, heartLoose and levelArrayLength come from Intent extras and default to 0
     * when an extra is absent.
     */
    int recordLevel, questionNumber, heartLoose, levelArrayLength;
    AdRequest adRequest;
    /**
     * Null until a load succeeds, after a failed load, and right after an ad is shown, so callers
     * must check it before use.
     */
    private RewardedAd mRewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Views must be bound before any of the helper methods below touch them.
        findViewsById();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {


            }
        });




        Intent i = getIntent();
        questionNumber = i.getIntExtra("lastQuestionNumber", 0);
        heartLoose = i.getIntExtra("heartLooseNumber",0);
        levelArrayLength = i.getIntExtra("levelArrayLength",0);

        // setMenuItems, progressBar and checkHeartLoose only use views and the Intent values, so
        // they can run before the preferences are opened.
        loadAds();
        setMenuItems();
        progressBar();
        checkHeartLoose();

        // Both preference files must be opened before sharedPreferencesGet reads them, and before
        // cardViewClicks, whose continueButtonColor reads the lamp balance loaded there.
        settings = getSharedPreferences("ThisAppFruits1.4", MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);
        sharedPreferencesGet();

        levelNumber.setText( questionNumber +"");
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        // 25 is the same question count that levelComplete checks before awarding the star.
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " 25 " + getString(R.string.answer_all_questions_to_get_a_star_part2));
        cardViewClicks();
        levelComplete();


    }

    /**
     * Hides the continue card on this screen, and swaps in the completed text and star image when
     * at least 25 questions were reached.
     */
    private void levelComplete() {


        buttonContinue.setVisibility(View.GONE);
        if (questionNumber >= 25){
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    private void sharedPreferencesGet() {

        // A player with no stored balance starts at 100 lamps.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");

        // The record is only read and shown here; this screen does not update it.
        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }

    private void loadAds() {

        adRequest = new AdRequest.Builder().build();


        // Loading is asynchronous, so mRewardedAd stays null until onAdLoaded runs, and a dialog
        // opened before then shows the not-ready toast.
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

    private void progressBar() {

        // Fills the bar with the questions reached out of the level's question count, for example
        // 12 of 40.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);

    }

    /**
     * Each lost heart gets the empty image, in order from heart1. A count of 0, or any value
     * outside 1 to 3, leaves all three hearts unchanged.
     */
    private void checkHeartLoose() {

        if (heartLoose == 1){
            heart1.setImageResource(R.drawable.heart0);
        }else if (heartLoose == 2){
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
        }else if (heartLoose == 3){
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

        // Colours the continue card from the balance loaded in sharedPreferencesGet, so this must
        // run after it.
        continueButtonColor();

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Continuing costs 150 lamps. For example, a balance of 200 drops to 50, which is
                // saved right away; with 100 the player only gets the toast.
                if (lampScoreInt >= 150){

                    lampScoreInt = lampScoreInt - 150;
                    lampScore.setText(lampScoreInt + "");

                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                    editor.putInt("lampScore", lampScoreInt);
                    editor.apply();

                    // Saves the reached question number and a heart count of zero in this level's
                    // preferences before the level activity is started again.
                    SharedPreferences.Editor editor1 = settings.edit();
                    editor1.putInt("levelSave", questionNumber);
                    editor1.putInt("saveHeartLoose", 0);
                    editor1.apply();

                    // Finishing first removes this result screen from the back stack, so going
                    // back from the new level does not return here.
                    finish();
                    startActivity(new Intent(ResultActivity4WordsOneMinute.this, FruitLevel4WordsOneMinute.class));

                }else{
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();

                }

            }
        });
        // Retrying writes nothing, so the level starts without the saved progress that continue
        // stores.
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    finish();
                    startActivity(new Intent(ResultActivity4WordsOneMinute.this, FruitLevel4WordsOneMinute.class));

            }
        });

        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                startActivity(new Intent(ResultActivity4WordsOneMinute.this, FruitLevelSelection1.class));


            }
        });


    }

    private void continueButtonColor() {

        // The grey colour marks a balance below the 150-lamp continue cost, the same threshold the
        // click handler checks.
        if (lampScoreInt < 150){
            buttonContinue.setCardBackgroundColor(Color.rgb(184, 184, 184));
        }else{
            buttonContinue.setCardBackgroundColor(Color.WHITE);
        }

    }

    private void showCustomDialogLamps() {

        AlertDialog.Builder builder = new AlertDialog.Builder(ResultActivity4WordsOneMinute.this);

        builder.setTitle(R.string.knowledge_lamps);

        builder.setMessage(getString(R.string.watch_ads_to_get_100));

        builder.setIcon(R.drawable.lamp);


        builder.setCancelable(true);

        builder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        // An ad can be shown only once, so after it is shown the field is cleared
                        // and a fresh one is requested.
                        if (mRewardedAd != null) {
                            Activity activityContext = ResultActivity4WordsOneMinute.this;
                            mRewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {

                                    // The reward adds 100 to the in-memory balance, for example
                                    // 100 becomes 200. The continue card is then recoloured,
                                    // because the balance may now reach the 150 cost.
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText(lampScoreInt + "");

                                    continueButtonColor();

                                    // Grant 100 lamps to the user
                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();


                                }
                            });
                            // Cleared right after show is called, not when the reward arrives, so
                            // a second tap cannot reuse the same ad while the reload is pending.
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

        // Set an OnMenuItemClickListener to handle menu item clicks
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Handle the menu item
                int id = item.getItemId();
                if (id == R.id.rate_us) {

                    try {

                        // Tries the store app's market scheme first; if no activity can handle it,
                        // the catch opens the same store page over https instead.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    } catch (ActivityNotFoundException e) {

                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }


                    return true;
                } else if (id == R.id.share_us) {

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");


                    // Shares a plain-text store link built from this app's package name through
                    // the system chooser.
                    String link = "https://play.google.com/store/apps/details?id=" + getPackageName();

                    intent.putExtra(Intent.EXTRA_TEXT, link);

                    startActivity(Intent.createChooser(intent, "Share Via"));


                    return true;
                }
                return false;
            }
        });
        // The menu is inflated into the toolbar after the click listener is set; the item ids
        // checked above must exist in this menu.
        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toolbar's navigation icon acts like the system back action.
                onBackPressed();


            }
        });



    }



}
