/*
 * Shows the result of a timed picture round and offers retry, a return to level selection, and a
 * lamp-priced Continue. onCreate reads the reached question, lost hearts and level length from the
 * Intent, draws progress, hearts, record and lamp balance, wires the buttons and applies
 * levelComplete last; each field is filled before the methods that read it. Completion is judged
 * against a fixed 25 questions rather than levelArrayLength, and Continue is hidden on every
 * result. Lamps are kept in lampScoreInt and in "lampScoreForAllApp", shared with Result4Pictures;
 * a rewarded ad adds 100 and each change is saved immediately.
 */
package com.zennovia.fruitsandvegetables.berry.levels;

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
import com.zennovia.fruitsandvegetables.berry.BerryLevelSelection;

public class Result4PicturesOneMinute extends AppCompatActivity {

    Toolbar toolbar;

    CardView buttonContinue, buttonTryAgain, buttonBackToMenu, cardLampScore;
    ImageView heart1, heart2, heart3, imageLevelCompleted;

    TextView textViewHowManyQuestions, lampScore, levelNumber, textViewResult, textViewRecord;

    ProgressBar progressBar;

    SharedPreferences settings, lampScoreSettings;
    /**
     * levelArrayLength only sets the progress bar maximum here; the star threshold is the fixed
     * 25.
     */
    int lampScoreInt, questionNumber, heartLoose, recordLevel, levelArrayLength;

    /**
     * Null until an ad has loaded, and null again right after one is shown.
     */
    private RewardedAd mRewardedAd;
    AdRequest adRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // This is the process-wide default, so later activities also open in the light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();

        // The listener is empty, so ad loading below starts without waiting for initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //receive results of the finished level
        Intent intent = getIntent();
        // Each extra defaults to 0 when missing, giving an empty bar with max 0 and no star.
        questionNumber = intent.getIntExtra("lastQuestionNumber", 0);
        heartLoose = intent.getIntExtra("heartLooseNumber", 0);
        levelArrayLength = intent.getIntExtra("levelArrayLength", 0);

        loadAds();

        setMenuItems();

        progressBar();

        checkHeartLoose();

        //open to save data
        settings = getSharedPreferences("ThisAppBerry1.5", 0);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", 0);

        sharedPreferencesGet();

        levelNumber.setText(questionNumber + "");
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        // The target 25 is written literally here and in levelComplete, so both must change
        // together.
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " " + "25" + " " + getString(R.string.answer_all_questions_to_get_a_star_part2));

        cardViewClicks();

        // Runs last so its hidden Continue and completed text override what was set above.
        levelComplete();
    }

    /**
     * Example: 25 or 30 answers show the star and completed text, 24 keeps the hint. Continue is
     * hidden before the check, on every result.
     */
    private void levelComplete() {
        buttonContinue.setVisibility(View.GONE);

        if (questionNumber >= 25) {
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    private void sharedPreferencesGet() {
        //lamp score get and set text
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");

        // Display only; this activity never writes "levelHighScore".
        recordLevel = settings.getInt("levelHighScore", 0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
    }

    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
        // The load completes asynchronously; on failure mRewardedAd stays null and is requested
        // again only after a shown ad.
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob), adRequest, new RewardedAdLoadCallback() {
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

    /**
     * The max follows the Intent, not 25. Example: length 30 with 25 answers fills the bar to 25
     * of 30 while the star is already shown.
     */
    private void progressBar() {
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    /**
     * Greys out heartLoose hearts from heart1 upward; 0 or values above 3 change none.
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

        //paint buttonContinue grey if there are not enough lamps
        continueButtonColor();

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //if there are at least 150 lamps, reduce 150 from lamps and continue with the game
                //else show message "you do not have enough lamps"
                if (lampScoreInt >= 150) {
                    lampScoreInt = lampScoreInt - 150;
                    lampScore.setText(lampScoreInt + "");//refresh text with current score number

                    //save lampScore to settings
                    SharedPreferences.Editor spLampScore = lampScoreSettings.edit();
                    spLampScore.putInt("lampScore", lampScoreInt);
                    spLampScore.apply();

                    //save where user stop
                    SharedPreferences.Editor spContinue = settings.edit();
                    // Records the reached question and a lost-heart count of 0 before reopening
                    // the timed level.
                    spContinue.putInt("levelSave", questionNumber);
                    spContinue.putInt("saveHeartLoose", 0);
                    spContinue.apply();

                    // Finishing first keeps this result screen off the back stack.
                    finish();
                    //Initialize Intent
                    startActivity(new Intent(Result4PicturesOneMinute.this, BerryLevel4PicturesOneMinute.class));

                } else {
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Retrying costs no lamps and leaves the saved resume point untouched.
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

                //Initialize Intent
                startActivity(new Intent(Result4PicturesOneMinute.this, BerryLevel4PicturesOneMinute.class));
            }
        });

        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

                //Initialize Intent
                startActivity(new Intent(Result4PicturesOneMinute.this, BerryLevelSelection.class));
            }
        });
    }

    private void continueButtonColor() {
        // Same 150 limit as the Continue handler, so the colour matches whether a tap succeeds.
        if (lampScoreInt < 150) {
            buttonContinue.setCardBackgroundColor(Color.rgb(184, 184, 184));//#b8b8b8
        } else {
            buttonContinue.setCardBackgroundColor(Color.WHITE);
        }
    }

    private void showCustomDialogLamps() {

        // create alert box with title and icon
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Result4PicturesOneMinute.this);
        alertDialog.setTitle(R.string.knowledge_lamps);
        alertDialog.setMessage(getString(R.string.watch_ads_to_get_100));
        alertDialog.setIcon(R.drawable.lamp);
        alertDialog.setCancelable(true);

        alertDialog.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface p1, int p2) {
                // Only a loaded ad is shown, and lamps are added only when it reports the earned
                // reward.
                if (mRewardedAd != null) {
                    mRewardedAd.show(Result4PicturesOneMinute.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {

                            // Example: 90 lamps becomes 190 and Continue turns white; the new
                            // total is saved at once.
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText(lampScoreInt + "");//refresh text with current score number
                            continueButtonColor();

                            //save lampScore to settings
                            SharedPreferences.Editor spLampScore = lampScoreSettings.edit();
                            spLampScore.putInt("lampScore", lampScoreInt);
                            spLampScore.apply();

                        }
                    });
                    // A shown ad cannot be shown again, so the reference is cleared and a fresh
                    // one requested; taps before it loads get the not-ready toast.
                    mRewardedAd = null;
                    loadAds();
                } else {
                    Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                }

                // Closes the dialog whether an ad was shown or not.
                p1.cancel();
            }
        });
        alertDialog.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface p1, int p2) {
                p1.cancel();
            }
        });
        AlertDialog alert11 = alertDialog.create();
        alert11.show();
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

    /**
     * rate_us opens the store app through market: and falls back to the web page if nothing
     * handles it; share_us sends the page link as plain text via a chooser. Other items return
     * false, meaning not handled here.
     */
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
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

                    case R.id.share_us:
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));
                        return true;

                    default:
                        break;
                }
                return false;
            }
        });

        toolbar.inflateMenu(R.menu.menu_main);
        // The navigation icon acts like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
