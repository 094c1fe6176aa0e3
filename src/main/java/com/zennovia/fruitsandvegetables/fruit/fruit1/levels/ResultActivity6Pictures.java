/*
 * Shows the result of a finished FruitLevel6Pictures run: the reached question, lost hearts and
 * level length arrive as Intent extras and fill a progress bar, heart icons and texts, beside the
 * lamp balance and the record read from SharedPreferences. Unlike a fixed target, completion is
 * measured against the level length passed in, and Continue stays available until that length is
 * reached. Continue spends 150 lamps, stores the reached question and reopens the level; a
 * rewarded ad from the lamp dialog adds 100. The lamp balance lives in the lampScoreForAllApp file
 * and the record and saved position in ThisAppFruits1.3, and every change to the balance is saved
 * straight away. onCreate binds views, then reads preferences, then wires handlers that depend on
 * the balance.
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
import com.zennovia.fruitsandvegetables.fruit.fruit1.FruitLevelSelection1;

public class ResultActivity6Pictures extends AppCompatActivity {
    Toolbar toolbar;
    TextView textViewResult, textViewHowManyQuestions, textViewRecord, lampScore;
    TextView levelNumber;
    ProgressBar progressBar;
    ImageView imageLevelCompleted;
    //==============Lamp==============//
    CardView cardLampScore, buttonContinue, buttonTryAgain, buttonBackToMenu;
    SharedPreferences settings, lampScoreSettings;

    /**
     * questionNumber, heartLoose and levelArrayLength are copied from the Intent; recordLevel and
     * lampScoreInt come from preferences, and only lampScoreInt changes afterwards.
     */
    int questionNumber, recordLevel, heartLoose, levelArrayLength, lampScoreInt;
    ImageView heart1, heart2, heart3;
    //============Ads==========//
    AdRequest adRequest;
    private com.google.android.gms.ads.rewarded.RewardedAd mRewardedAd; //lampScore

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflating the layout first gives findViewsById something to search.
        setContentView(R.layout.activity_result);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // All later helpers write to these fields, so they must be bound before any of them runs.
        findViewsById();//findViewById

        // Nothing waits for this empty callback; the first ad load starts right away in loadAds.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //START get Intent
        Intent intent = getIntent();
        // Missing extras read as 0.
        questionNumber = intent.getIntExtra("lastQuestionNumber", 0);
        heartLoose = intent.getIntExtra("heartLooseNumber", 0);
        levelArrayLength = intent.getIntExtra("levelArrayLength", 0);


        // The ad request is independent of the preferences, so it may start before they are
        // opened.
        loadAds();  //lampScore
        setMenuItems();
        progressBar();
        checkHeartLoose();
        // Mode 0 is MODE_PRIVATE; the record and levelSave for this level live in this file,
        // separate from the lamp file opened next.
        settings = getSharedPreferences("ThisAppFruits1.3", 0);//Settings
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", 0);
        // This has to precede cardViewClicks, whose colour check reads lampScoreInt.
        sharedPreferencesGet();
        levelNumber.setText("" + questionNumber);
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        // The star target is the level length itself, so a level of 30 asks for all 30 answers.
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " " + levelArrayLength + " " + getString(R.string.answer_all_questions_to_get_a_star_part2));


        // Handlers are wired before levelComplete, which may then hide Continue.
        cardViewClicks();
        levelComplete();
    }

    private void levelComplete() {
        // 30 of 30 hides Continue and shows the star, while 29 of 30 keeps Continue offered; with
        // both extras missing the check is 0 >= 0, so the screen reads as completed.
        if (questionNumber >= levelArrayLength) {
            buttonContinue.setVisibility(View.GONE);
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    /**
     * Lamps default to 100 when the key was never written, which is not enough for one Continue.
     */
    private void sharedPreferencesGet() {
        /*Share Preferences Get*/
        /////////////////////////////////////////////////////////////////START get Knowledge Lamps
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);//get Knowledge Lamps

        /////Update values
        lampScore.setText("" + lampScoreInt);

        // levelHighScore is only read and shown here; this screen never writes it.
        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);

    }

    //=============lampScore
    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
        // The callback only stores or clears mRewardedAd; the dialog decides later whether an ad
        // is ready.
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {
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
        // The bar fills by the share of the level reached, for example 15 of 30 for half.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);

    }

    private void checkHeartLoose() {
        // heartLoose counts emptied hearts from the first; 0 or a value outside 1 to 3 leaves all
        // three unchanged.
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

        //Lamps
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offer opens whatever the balance is.
                showCustomDialogLamps();
            }
        });

        //For disable 'Continue' Button Color.  and >> in buttonContinue.OnClickListener
        continueButtonColor();
        //Continue
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A balance of 300 drops to 150 and still allows one more Continue; 100 shows a
                // toast and spends nothing.
                if (lampScoreInt >= 150) {
                    lampScoreInt = lampScoreInt - 150;
                    lampScore.setText("" + lampScoreInt);
                    // The reduced balance is saved before this activity finishes, so it survives.
                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                    editor.putInt("lampScore", lampScoreInt);
                    editor.apply();

                    // levelSave receives the reached question and saveHeartLoose is reset to 0 for
                    // the level screen that opens next.
                    SharedPreferences.Editor editor2 = settings.edit();
                    editor2.putInt("levelSave", questionNumber);
                    editor2.putInt("saveHeartLoose", 0);
                    editor2.apply();

                    // Finishing first removes the result screen from the back stack before the
                    // level starts again.
                    finish();
                    startActivity(new Intent(ResultActivity6Pictures.this, FruitLevel6Pictures.class));
                } else {
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
                }

            }
        });

        //TryAgain
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Try Again restarts the level without spending lamps or writing preferences.
                finish();
                startActivity(new Intent(ResultActivity6Pictures.this, FruitLevel6Pictures.class));
            }
        });

        //BackToMenu
        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Back to Menu leaves for the level selection screen, finishing this one as well.
                startActivity(new Intent(ResultActivity6Pictures.this, FruitLevelSelection1.class));
            }
        });
    }


    /*///////////////For disable 'Continue' Button Color.  and >> in buttonContinue.OnClickListener*/
    private void continueButtonColor() {
        // Grey marks an unaffordable Continue, but the handler checks the balance itself, so a tap
        // still gives the toast.
        if (lampScoreInt < 150) {
            buttonContinue.setCardBackgroundColor(Color.rgb(184, 184, 184)); //#b8b8b8  //gray
        } else {
            buttonContinue.setCardBackgroundColor(Color.WHITE); //white
        }
    }

    private void showCustomDialogLamps() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        //(Create and Build 'Complete' Dialog)
        alertDialogBuilder.setTitle(R.string.knowledge_lamps);            // set dialog title
        alertDialogBuilder.setMessage(getString(R.string.watch_ads_to_get_100));            // set dialog message
        alertDialogBuilder.setIcon(R.drawable.lamp);            // add icon
        // Cancelable lets back or an outside tap close the dialog without any ad or reward.
        alertDialogBuilder
                .setCancelable(true)
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // mRewardedAd stays null until a load succeeds, and becomes null again
                        // once it is shown or if loading fails.
                        if (mRewardedAd != null) {
                            // show needs an Activity to present the ad over, so this screen is
                            // passed in.
                            Activity activityContext = ResultActivity6Pictures.this;
                            mRewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    // The reward comes after the ad finishes; 80 lamps become 180,
                                    // and continueButtonColor turns Continue white.
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText("" + lampScoreInt);
                                    continueButtonColor(); //For disable 'Continue' Button Color. from: >> in buttonContinue.OnClickListener
                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();
                                }
                            });
                            // A rewarded ad is used once, so it is dropped right after show and a
                            // new one is requested for the next offer.
                            mRewardedAd = null;
                            loadAds();

                        } else {
                            Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                        }
                        // Either way the dialog closes; a missing ad only produces the toast.
                        dialog.cancel();
                    }
                });
        alertDialogBuilder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();  // show it
    }

    private void findViewsById() {
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        levelNumber = findViewById(R.id.levelNumber);
        textViewResult = findViewById(R.id.textViewResult);
        textViewRecord = findViewById(R.id.textViewRecord);
        textViewHowManyQuestions = findViewById(R.id.textViewHowManyQuestions);
        lampScore = findViewById(R.id.lampScore);//Lamp
        cardLampScore = findViewById(R.id.cardLampScore);
        buttonContinue = findViewById(R.id.buttonContinue);
        buttonTryAgain = findViewById(R.id.buttonTryAgain);
        buttonBackToMenu = findViewById(R.id.buttonBackToMenu);

        heart1 = findViewById(R.id.heart1);
        heart2 = findViewById(R.id.heart2);
        heart3 = findViewById(R.id.heart3);

        imageLevelCompleted = findViewById(R.id.imageLevelCompleted);
    }

    //Toolbar menu: rate and share
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                final int id = item.getItemId();
                // Rate and share are the handled ids; anything else returns false for default
                // handling.
                switch (id)
                {
                    case R.id.rate_us:
                        try {
                            // The market link opens the store app directly when one is installed.
                            final Uri uri = Uri.parse("market://details?id="+getPackageName());
                            final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                            rateAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(rateAppIntent);
                        } catch (ActivityNotFoundException e) {
                            // Without an app for the market scheme, the same listing opens through
                            // its web address.
                            final Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName());
                            final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                            rateAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(rateAppIntent);
                        }
                        return true;
                    case R.id.share_us:
                        final Intent shareAppIntent = new Intent(Intent.ACTION_SEND);
                        shareAppIntent.setType("text/plain");
                        // The shared text is just the store link built from this app's package
                        // name.
                        shareAppIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+getPackageName());
                        startActivity(Intent.createChooser(shareAppIntent, "Share Via"));
                        return true;
                }
                return false;
            }
        });

        // The menu entries come from menu_main and are routed by the listener set above.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon behaves like the system back button.
                onBackPressed();
            }
        });
    }


}
