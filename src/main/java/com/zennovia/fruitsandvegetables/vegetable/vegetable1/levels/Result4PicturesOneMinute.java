/*
 * Shows the result of a timed four-picture vegetable run. The launching Intent supplies the
 * reached question number, the hearts lost and the level length, which appear as text, a progress
 * bar and heart icons beside the stored record and the app-wide lamp balance. Completion is judged
 * against a fixed target of 25 rather than the level length passed in. The Continue card is hidden
 * on every visit, so the reachable actions are Try Again, Back to Menu, the lamp dialog and the
 * toolbar menu. Lamps earned from a rewarded ad are saved to the preferences file shared with
 * other screens.
 */
package com.zennovia.fruitsandvegetables.vegetable.vegetable1.levels;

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
import com.zennovia.fruitsandvegetables.vegetable.vegetable1.VegetableLevelSelection1;

public class Result4PicturesOneMinute extends AppCompatActivity {

    /**
     * Last question reached, from the Intent and 0 when the extra is absent; it feeds the result
     * text, the progress bar and the check against 25.
     */
    int questionNumber;
    /**
     * Level-specific preferences for this timed mode's record and progress; assigned in onCreate
     * after the hearts and progress bar are drawn.
     */
    SharedPreferences settings;

    TextView levelNumber;
    TextView textViewResult;
    TextView textViewRecord;
    TextView textViewHowManyQuestions;

    CardView cardLampScore;
    TextView lampScore;
    CardView buttonContinue;
    CardView buttonTryAgain;
    CardView buttonBackToMenu;

    ImageView heart1;
    ImageView heart2;
    ImageView heart3;

    ImageView imageLevelCompleted;


    /**
     * Hearts lost, expected as 0 to 3; other values leave every heart as the layout shows it.
     */
    int heartLoose;

    ProgressBar progressBar;

    Toolbar toolbar;


    /**
     * App-wide preferences that hold the lamp balance, shared with the other levels.
     */
    SharedPreferences lampScoreSettings;
    /**
     * In-memory lamp balance, updated together with its text and its stored value.
     */
    int lampScoreInt;
    int recordLevel;

    /**
     * Ready rewarded ad, or null when loading failed, has not finished or the last one was already
     * shown.
     */
    private RewardedAd mRewardedAd;
    /**
     * Level length from the Intent; here it only sets the progress bar maximum, while the hint and
     * the completion check use 25.
     */
    int levelArrayLength;

    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_result);

        // Sets light mode as the default for the whole app process.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();

        // Starts the mobile ads SDK with an empty completion callback; the ad load below runs
        // without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });



        Intent intent = getIntent();
        // Absent extras read as 0; a result of 0 is below 25, so no star is shown in that case.
        questionNumber =intent.getIntExtra("lastQuestionNumber",0 );
        heartLoose = intent.getIntExtra("heartLooseNumber",0);
        levelArrayLength = intent.getIntExtra("levelArrayLength",0);

        loadAds();
        setMenuItems();
        progressBar();
        checkHeartLoose();

        settings = getSharedPreferences("ThisAppVegetables1.5",MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);

        // Must precede cardViewClicks, since the Continue colour depends on the balance read here.
        sharedPreferencesGet();

        levelNumber.setText(questionNumber + "");
        textViewResult.setText(getString(R.string.result) + " " + questionNumber);
        textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) +
                " " + 25  + " " + getString(R.string.answer_all_questions_to_get_a_star_part2) );
        cardViewClicks();
        // Called last so its hint text replaces the one set above when the target is reached.
        levelComplete();

    }

    /**
     * Hides Continue whatever the score. From 25 reached questions upward, e.g. 27, it swaps the
     * hint for the completed text and shows a star; 24 or fewer keeps the hint.
     */
    private void levelComplete() {
        buttonContinue.setVisibility(View.GONE);
        if (questionNumber >= 25) {   // level completed
            textViewHowManyQuestions.setText(getString(R.string.level_completed));
            imageLevelCompleted.setImageResource(R.drawable.star);
        }
    }

    /**
     * Reads the lamp balance, 100 when nothing is stored yet, and this mode's record, 0 when
     * nothing is stored, and displays both.
     */
    private void sharedPreferencesGet() {
        lampScoreInt = lampScoreSettings.getInt("lampScore",100);
        lampScore.setText(lampScoreInt + "");

        recordLevel = settings.getInt("levelHighScore",0);
        textViewRecord.setText(getString(R.string.record) + " " + recordLevel);

    }


    /**
     * Starts one asynchronous rewarded-ad load; the callbacks set mRewardedAd to the ad on success
     * and to null on failure.
     */
    private void loadAds(){
        adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback(){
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

    /**
     * Progress is questionNumber over levelArrayLength, e.g. 12 of 20 fills the bar to 60 percent.
     */
    private void progressBar() {
        progressBar.setProgress(questionNumber);
        progressBar.setMax(levelArrayLength);
    }

    /**
     * Empties hearts starting at heart1, one per lost heart; e.g. 3 empties all three, 0 empties
     * none.
     */
    private void checkHeartLoose() {
        if (heartLoose == 1){
            heart1.setImageResource(R.drawable.heart0);

        } else if (heartLoose == 2){
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);

        }else if (heartLoose == 3){
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
            heart3.setImageResource(R.drawable.heart0);
        }

    }

    /**
     * Attaches all card listeners; Continue still gets its handler and colour even though
     * levelComplete hides it afterwards.
     */
    private void cardViewClicks() {
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                showCustomDialogLamps();

            }
        });

        continueButtonColor();

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Continue would cost 150 lamps: 200 would leave 50, while 149 would give only the
                // not-enough toast.
                if (lampScoreInt >= 150 ) {
                    lampScoreInt= lampScoreInt - 150;
                    lampScore.setText(lampScoreInt + "");

                    SharedPreferences.Editor editorLamp = lampScoreSettings.edit();
                    editorLamp.putInt("lampScore", lampScoreInt);
                    editorLamp.apply();

                    // Would store the reached question and reset lost hearts to 0 in this mode's
                    // file.
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("levelSave", questionNumber);
                    editor.putInt("saveHeartLoose", 0);
                    editor.apply();

                    // Finishing before opening the next screen keeps this result screen out of the
                    // back stack.
                    Result4PicturesOneMinute.this.finish();

                    startActivity(new Intent(Result4PicturesOneMinute.this, VegetableLevel4PicturesOneMinute.class));
                } else {
                    Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();

                }
            }
        });

        // Try Again reopens the timed level with no change to lamps or saved data.
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Result4PicturesOneMinute.this.finish();

                startActivity(new Intent(Result4PicturesOneMinute.this, VegetableLevel4PicturesOneMinute.class));
            }
        });
        // Back to Menu returns to the vegetable level selection, also without writing anything.
        buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Result4PicturesOneMinute.this.finish();

                startActivity(new Intent(Result4PicturesOneMinute.this, VegetableLevelSelection1.class));
            }
        });
    }

    /**
     * Grey (RGB 184, 184, 184) below 150 lamps and white at 150 or more; it runs again after a
     * reward so the colour follows the new balance.
     */
    private void continueButtonColor() {
        if (lampScoreInt < 150){
            buttonContinue.setCardBackgroundColor(Color.rgb(184, 184, 184));
        } else {
            buttonContinue.setCardBackgroundColor(Color.WHITE);
        }

    }

    /**
     * Builds the lamp dialog. Yes shows the loaded ad, if any, and the reward callback adds 100
     * lamps (e.g. 60 becomes 160), updates the text and colour and saves the balance. No or a
     * cancel just closes the dialog.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.knowledge_lamps);
        alertDialog.setMessage(getString(R.string.watch_ads_to_get_100));
        alertDialog.setIcon(R.drawable.lamp);
        alertDialog.setCancelable(true);

        alertDialog.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (mRewardedAd != null) {
                    mRewardedAd.show(Result4PicturesOneMinute.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText(lampScoreInt + "");
                            continueButtonColor();
                            SharedPreferences.Editor editorLamp = lampScoreSettings.edit();
                            editorLamp.putInt("lampScore", lampScoreInt);
                            editorLamp.apply();

                        }
                    });
                    // A shown rewarded ad cannot be shown again, so the field is cleared at once
                    // and a new load begins; Yes before that load completes shows the not-ready
                    // toast.
                    mRewardedAd = null;
                    loadAds();
                } else {
                    Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                }

                // The dialog closes right after the ad is launched or the toast is shown, without
                // waiting for the reward.
                dialog.cancel();

            }
        });

        alertDialog.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });

        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Binds all view fields from the layout; every later step relies on this having run just after
     * setContentView.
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
        buttonContinue =findViewById(R.id.buttonContinue);
        buttonTryAgain = findViewById(R.id.buttonTryAgain);
        buttonBackToMenu = findViewById(R.id.buttonBackToMenu);
        heart1 = findViewById(R.id.heart1);
        heart2 = findViewById(R.id.heart2);
        heart3 = findViewById(R.id.heart3);
        imageLevelCompleted = findViewById(R.id.imageLevelCompleted);

    }

    /**
     * Rate Us opens the store listing through the market URI and falls back to the web page if no
     * app handles it. Share Us sends the web link as plain text via a chooser. Any other item
     * returns false and is left to the toolbar.
     */
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch(item.getItemId()) {
                    case R.id.rate_us:
                    try {
                        Uri uri = Uri.parse("market://details?id=" + Result4PicturesOneMinute.this.getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + Result4PicturesOneMinute.this.getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(myAppLinkToMarket);
                    }
                    return true;
                    case R.id.share_us:
                        Intent intent=new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        String shareBody="https://play.google.com/store/apps/details?id="+ Result4PicturesOneMinute.this.getPackageName();
                        intent.putExtra(Intent.EXTRA_TEXT,shareBody);
                        startActivity(Intent.createChooser(intent, "Share Via"));
                    return true;
                    default:
                        // If we got here, the user's action was not recognized.
                        return false;
                }
            }
        });
        // The menu resource supplying the rate and share items handled above.
        toolbar.inflateMenu(R.menu.menu_main);
        //Toolbar'a geri dön butonu
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves exactly like the system back key.
                Result4PicturesOneMinute.this.onBackPressed();
            }
        });
    }
}
