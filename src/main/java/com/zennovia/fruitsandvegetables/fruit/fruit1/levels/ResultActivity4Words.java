/*
 * Result screen shown after a word-quiz level ends. It reads the reached question number, the
 * hearts lost and the level length from the launching intent, then shows progress, hearts, the
 * stored record and a lamp balance. The lamp balance lives in its own preferences file, starts at
 * 100 and is kept in sync with the field lampScoreInt after every change. Continuing costs 150
 * lamps and writes resume data before restarting FruitLevel4Words, and a rewarded ad adds 100
 * lamps. In onCreate, findViewsById must run before any helper that touches views, and the
 * preferences must be read before the click setup colours the Continue button.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit1.levels;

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

public class ResultActivity4Words extends AppCompatActivity {

    CardView buttonBackToMenu, buttonContinue, buttonTryAgain, cardLampScore;

    ImageView heart1, heart2, heart3, imageLevelCompleted;

    Toolbar toolbar;

    ProgressBar progressBar;

    SharedPreferences settings, lampScoreSettings;

    TextView levelNumber, textViewResult, textViewHowManyQuestions, lampScore, textViewRecord;

    /**
     * heartLoose is expected to be 0 to 3, lampScoreInt is the in-memory copy of the stored lamp
     * balance, and recordLevel is only displayed.
     */
    int questionNumber, heartLoose, levelArrayLength, recordLevel, lampScoreInt;

    /**
     * Null until the load callback delivers an ad, after a failed load, and from the moment an ad
     * is taken for showing until the next load succeeds.
     */
    private RewardedAd mRewardedAd;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // Sets the process-wide default night mode, so every later AppCompat screen is also forced
        // to the light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();


        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        // receive and change views
        Intent intent = getIntent();
        // Each extra falls back to 0 when missing; with questionNumber and levelArrayLength both
        // 0, levelComplete sees 0 >= 0 and shows the level as completed.
        questionNumber = intent.getIntExtra("lastQuestionNumber", 0);
        heartLoose = intent.getIntExtra("heartLooseNumber", 0);
        levelArrayLength = intent.getIntExtra("levelArrayLength", 0);



        // The ad load is asynchronous, so the dialog may find no ad yet if it is opened right
        // after the screen appears.
        loadAds();
        setMenuItems();
        progressBar();
        checkHeartLoose();


        // SharedPreferences are here
        settings = getSharedPreferences("ThisAppFruits1", Context.MODE_PRIVATE);
        // The lamp balance is kept apart from the per-level file "ThisAppFruits1", which holds the
        // record and resume data.
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);
        // Must come before cardViewClicks, because continueButtonColor reads lampScoreInt, which
        // is still 0 until this call.
        sharedPreferencesGet();


        // set results Views
        levelNumber.setText(questionNumber + "");
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " " +
                levelArrayLength + " " + getString(R.string.answer_all_questions_to_get_a_star_part2));


        cardViewClicks();

        // Runs last so its text replaces the question-count message set just above when the level
        // is finished.
        levelComplete();
    }

    private void levelComplete() {
        // For example, reaching question 10 of 10 hides Continue and shows the star, while 7 of 10
        // leaves Continue available.
        if (questionNumber >= levelArrayLength) {
            buttonContinue.setVisibility(View.GONE);
            textViewHowManyQuestions.setText(R.string.level_completed);
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    private void sharedPreferencesGet() {

        // A first launch gets 100 lamps, which is below the 150 needed to continue, so one ad
        // reward is needed first.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");

        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);

    }

    private void loadAds() {
        // ad requests
        adRequest = new AdRequest.Builder().build();

        // A failed load only clears the field; nothing retries here, so the next attempt comes
        // from the dialog's Yes button after a successful show.
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob), adRequest, new RewardedAdLoadCallback(){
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

    private void progressBar() {
        progressBar.setProgress(questionNumber);
        // The bar then shows questionNumber out of levelArrayLength, for example 7 of 10.
        progressBar.setMax(levelArrayLength);
    }


    private void checkHeartLoose() {
        // Values outside 1 to 3 leave all three hearts as the layout draws them.
        if (heartLoose == 1) {
            // loose 1 heart
            heart1.setImageResource(R.drawable.heart0);
        } else if (heartLoose == 2) {
            // loose 2 hearts
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
        } else if (heartLoose == 3) {
            // loose all 3 hearts
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
            heart3.setImageResource(R.drawable.heart0);
        }
    }

    private void cardViewClicks() {

        cardLampScore.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialogLamps();
            }
        } );

        // The colour is set once here from the loaded balance; the ad reward path calls it again
        // after adding lamps.
        continueButtonColor();

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, 260 lamps become 110 and the level restarts, while 140 lamps only
                // shows the toast and nothing is saved.
                if (lampScoreInt >= 150){
                    lampScoreInt = lampScoreInt - 150;
                    lampScore.setText(lampScoreInt + "");

                    // save to storage lamps -150
                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                    editor.putInt("lampScore", lampScoreInt);
                    editor.apply();


                    // save level to continue
                    SharedPreferences.Editor editor4 = settings.edit();
                    // The reached question goes under levelSave and the lost-heart count is reset
                    // to 0, so the continued run starts with all hearts.
                    editor4.putInt("levelSave", questionNumber);
                    editor4.putInt("saveHeartLoose", 0);
                    editor4.apply();
                    // finishing first removes this screen, so Back from the restarted level does
                    // not return to this result.
                    finish();
                    startActivity(new Intent(ResultActivity4Words.this, FruitLevel4Words.class));
                }else {
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
                }
            }
        });

        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike Continue, this costs no lamps and writes no resume data.
                finish();
                startActivity(new Intent(ResultActivity4Words.this, FruitLevel4Words.class));
            }
        });

        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(ResultActivity4Words.this, FruitLevelSelection1.class));
            }
        });
    }

    private void continueButtonColor() {
        // Uses the same 150 threshold as the Continue click, so grey marks exactly when Continue
        // would refuse.
        if (lampScoreInt < 150) {
            buttonContinue.setCardBackgroundColor(Color.rgb(184,184,184));
        } else {
            buttonContinue.setCardBackgroundColor(Color.rgb(255,255,255));
        }
    }

    // dialog
    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ResultActivity4Words.this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage( getString(R.string.watch_ads_to_get_100) );
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (mRewardedAd != null) {
                    // An ad can be shown only once, so the next one starts loading now.
                    RewardedAd adToShow = mRewardedAd;
                    mRewardedAd = null;
                    loadAds();
                    // The listener fires only if the user earns the reward; closing the ad early
                    // adds no lamps.
                    adToShow.show(ResultActivity4Words.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Handle the reward.

                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText(lampScoreInt + "");

                            continueButtonColor();

                            // save to storage lampScore
                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                } else {
                    Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                }
                // The dialog closes right after the ad is asked to show, not when the ad finishes.
                dialog.cancel();
            }
        });
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();

    }


    // this function find view by id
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


    // this is a function for a menu
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case (R.id.rate_us) :
                    {
                        try {
                            // Tries the store app's market link first; if no app can handle it,
                            // the web address below is opened instead.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uriWeb = Uri.parse("https://play.google.com/store/apps/details?id="
                                    + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uriWeb);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        }
                        return true;
                    }
                    case (R.id.share_us) :
                    {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        sendIntent.setType("text/plain");
                        // A chooser lets the user pick the target app each time instead of a
                        // remembered default.
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));//the title of the shareDialog
                        return true;
                    }
                    default:
                }
                // Unhandled items return false so other menu handlers can still act on them.
                return false;
            }
        });
        // The menu is inflated onto the toolbar directly, so it does not depend on the activity's
        // options menu callbacks.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon behaves like the system Back action.
                onBackPressed();
            }
        });
    }


}
