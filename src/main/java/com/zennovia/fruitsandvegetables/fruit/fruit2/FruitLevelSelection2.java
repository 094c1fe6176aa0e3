/*
 * Shows the level menu for the second fruit set: six cards each open a game or flashcard screen,
 * and five of them show scores read from their own preference file. onCreate binds the views,
 * starts the ad library and a banner, opens the five preference files, then loads an interstitial,
 * wires the card clicks and the toolbar menu, fills in the scores and sets the card pictures. The
 * preference fields must be set before checkSharedPreferences runs. Scores are read again in
 * onResume, so results saved by a level screen show on return. The toolbar can clear all five
 * preference files, and back returns to the FruitDivide screen.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit2;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zennovia.fruitsandvegetables.R;
import com.zennovia.fruitsandvegetables.fruit.FruitDivide;
import com.zennovia.fruitsandvegetables.fruit.fruit2.levels.FruitLevel4Pictures2;
import com.zennovia.fruitsandvegetables.fruit.fruit2.levels.FruitLevel4PicturesOneMinute2;
import com.zennovia.fruitsandvegetables.fruit.fruit2.levels.FruitLevel4Words2;
import com.zennovia.fruitsandvegetables.fruit.fruit2.levels.FruitLevel4WordsOneMinute2;
import com.zennovia.fruitsandvegetables.fruit.fruit2.levels.FruitLevel6Pictures2;
import com.zennovia.fruitsandvegetables.fruit.fruit2.levels.FruitLevelFlashcards2;

public class FruitLevelSelection2 extends AppCompatActivity {

    /**
     * Best and saved scores per level, refilled from preferences by each checkSharedPreferences
     * call; the two one-minute levels keep only a best score.
     */
    int record4Words, save4Words;
    int record4Pictures, save4Pictures;
    int record6Pictures, save6Pictures;
    int record4Words1Minute;
    int record4Pictures1Minute;

    /**
     * Score labels for the first five cards, in card order; the sixth card has none.
     */
    TextView textFruit1_1;
    TextView textFruit1_2;
    TextView textFruit1_3;
    TextView textFruit1_4;
    TextView textFruit1_5;
    /**
     * Star per scored card, set to star when earned and to star0 otherwise.
     */
    ImageView imageStarFruit1;
    ImageView imageStarFruit2;
    ImageView imageStarFruit3;
    ImageView imageStarFruit4;
    ImageView imageStarFruit5;

    /**
     * Pictures for all six cards, assigned in imageFruitSet.
     */
    ImageView imageFruit1;
    ImageView imageFruit2;
    ImageView imageFruit3;
    ImageView imageFruit4;
    ImageView imageFruit5;
    ImageView imageFruit6;

    Toolbar toolbar;
    private AdView mAdView;
    AdRequest adRequest;
    /**
     * Null until an interstitial loads, and set back to null once it shows or fails to load; card
     * clicks show it only when non-null.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * One preference file per scored level, each read for levelHighScore and, for the three
     * untimed levels, also levelSave; mode 0 is the private mode.
     */
    SharedPreferences settings4words;
    SharedPreferences settings4pictures;
    SharedPreferences settings6pictures;
    SharedPreferences settings4Words1Minute;
    SharedPreferences settings4pictures1Minute;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_selection);

        // Forces the light theme app-wide, whatever the system night setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        toolbar =  findViewById(R.id.toolbar);
        // The toolbar menu and navigation listener are attached later, in setMenuItems.
        toolbar.setTitle(R.string.fruits_2);

        textFruit1_1 = findViewById(R.id.textFruit1_1);
        textFruit1_2 = findViewById(R.id.textFruit1_2);
        textFruit1_3 = findViewById(R.id.textFruit1_3);
        textFruit1_4 = findViewById(R.id.textFruit1_4);
        textFruit1_5 = findViewById(R.id.textFruit1_5);

        imageStarFruit1 = findViewById(R.id.imageStarFruit1);
        imageStarFruit2 = findViewById(R.id.imageStarFruit2);
        imageStarFruit3 = findViewById(R.id.imageStarFruit3);
        imageStarFruit4 = findViewById(R.id.imageStarFruit4);
        imageStarFruit5 = findViewById(R.id.imageStarFruit5);

        imageFruit1 = findViewById(R.id.imageFruit1);
        imageFruit2 = findViewById(R.id.imageFruit2);
        imageFruit3 = findViewById(R.id.imageFruit3);
        imageFruit4 = findViewById(R.id.imageFruit4);
        imageFruit5 = findViewById(R.id.imageFruit5);
        imageFruit6 = findViewById(R.id.imageFruit6);

        // The empty listener means nothing waits for initialization to finish, so the banner
        // request below goes out straight away.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        // The same request object is reused by loadInterstitial, so it must be built before that
        // call further down in onCreate.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Each file is read here by name, so a level screen's results show only if stored under
        // the same file name and keys.
        settings4words = getSharedPreferences("ThisAppFruits2", 0);
        settings4pictures = getSharedPreferences("ThisAppFruits2.2", 0);
        settings6pictures = getSharedPreferences("ThisAppFruits2.3", 0);
        settings4Words1Minute = getSharedPreferences("ThisAppFruits2.4", 0);
        settings4pictures1Minute = getSharedPreferences("ThisAppFruits2.5", 0);

        // cardViewClicks and setMenuItems need the views bound above, and checkSharedPreferences
        // needs the five preference fields; onResume runs it again right after onCreate.
        loadInterstitial();
        cardViewClicks();
        setMenuItems();
        checkSharedPreferences();
        imageFruitSet();
    }

    /**
     * Fixed pictures for the six cards, in card order, replacing whatever images the layout
     * supplies.
     */
    private void imageFruitSet() {
        imageFruit1.setImageResource(R.drawable.fruit_avocado);
        imageFruit2.setImageResource(R.drawable.fruit_passionfruit);
        imageFruit3.setImageResource(R.drawable.fruit_nectarine);
        imageFruit4.setImageResource(R.drawable.fruit_ackee);
        imageFruit5.setImageResource(R.drawable.fruit_durian);
        imageFruit6.setImageResource(R.drawable.fruit_tamarind);


    }


    /**
     * Reads the stored scores and shows them on the cards. Missing keys, including those just
     * cleared by a reset, read as 0. A star not earned goes back to its image from the layout.
     */
    private void checkSharedPreferences() {

        //#region level 1
        record4Words = settings4words.getInt("levelHighScore", 0);
        // levelSave is the current progress and levelHighScore the best; for example, saved 12 and
        // best 30 shows the localized words for progress 12 and record 30, and earns the star.
        save4Words = settings4words.getInt("levelSave", 0);
        textFruit1_1.setText(getString(R.string.progress) + " " + save4Words + ", " + getString(R.string.record) + " " + record4Words);
        // The star needs an exact 30: a record of 29, or any stored value above 30, shows star0.
        if (record4Words == 30) {
            imageStarFruit1.setImageResource(R.drawable.star);
        } else {
            imageStarFruit1.setImageResource(R.drawable.star0);
        }
        //#endregion

        //#region level 2

        record4Pictures = settings4pictures.getInt("levelHighScore", 0);
        save4Pictures = settings4pictures.getInt("levelSave", 0);
        textFruit1_2.setText(getString(R.string.progress) + " " + save4Pictures + ", " + getString(R.string.record) + " " + record4Pictures);
        // Same rule as level 1, read from this level's own file.
        if (record4Pictures == 30) {
            imageStarFruit2.setImageResource(R.drawable.star);
        } else {
            imageStarFruit2.setImageResource(R.drawable.star0);
        }
        //#endregion

        //#region level 3

        record6Pictures = settings6pictures.getInt("levelHighScore", 0);
        save6Pictures = settings6pictures.getInt("levelSave", 0);
        textFruit1_3.setText(getString(R.string.progress) + " " + save6Pictures + ", " + getString(R.string.record) + " " + record6Pictures);
        if (record6Pictures == 30) {
            imageStarFruit3.setImageResource(R.drawable.star);
        } else {
            imageStarFruit3.setImageResource(R.drawable.star0);
        }
        //#endregion

        //#region level 4

        record4Words1Minute = settings4Words1Minute.getInt("levelHighScore", 0);
        // Timed levels show only the record, with no progress value.
        textFruit1_4.setText(getString(R.string.record) + " " + record4Words1Minute);
        // Unlike the untimed levels the test is "at least", so a record of 25 or more earns the
        // star.
        if (record4Words1Minute >= 25) { // 25 correct answers within 1 minute
            imageStarFruit4.setImageResource(R.drawable.star);
        } else {
            imageStarFruit4.setImageResource(R.drawable.star0);
        }
        //#endregion

        //#region level 5

        record4Pictures1Minute = settings4pictures1Minute.getInt("levelHighScore", 0);
        textFruit1_5.setText(getString(R.string.record) + " " + record4Pictures1Minute);
        if (record4Pictures1Minute >= 25) { // 25 correct answers within 1 minute
            imageStarFruit5.setImageResource(R.drawable.star);
        } else {
            imageStarFruit5.setImageResource(R.drawable.star0);
        }
        //#endregion


    }

    private void setMenuItems() {
        // Returns true for the three handled items and false for any other id, leaving those to
        // the toolbar.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        try {
                            // Tries the store app's market scheme first; when no app handles it,
                            // the catch opens the same listing as a web page instead.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            // The listing opens in its own task rather than on top of this
                            // activity.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                        return true;
                    case R.id.share_us:
                        // Shares the store listing link as plain text through the system chooser.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));
                        return true;
                    case R.id.delete_progress:

                        // Reset asks for confirmation first, and the message names this fruit set
                        // because only its five files are cleared.
                        AlertDialog.Builder builder = new AlertDialog.Builder(FruitLevelSelection2.this);
                        builder.setMessage(getString(R.string.do_you_want_to_reset_your_progress) + " (" + getString(R.string.fruits_2) + ")");
                        builder.setCancelable(true);
                        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Clearing removes every key, so the getInt defaults of 0 take
                                // over; apply writes to disk in the background but changes the
                                // in-memory values at once, so the reread below already sees the
                                // empty files.
                                settings4words.edit().clear().apply();
                                settings4pictures.edit().clear().apply();
                                settings6pictures.edit().clear().apply();
                                settings4Words1Minute.edit().clear().apply();
                                settings4pictures1Minute.edit().clear().apply();

                                // Refreshes the labels and stars without leaving the screen.
                                checkSharedPreferences();
                                dialog.cancel();
                            }
                        });

                        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // No only closes the dialog; tapping outside also closes it, since
                                // setCancelable(true) allows that.
                                dialog.cancel();
                            }
                        });

                        AlertDialog alert = builder.create();
                        alert.show();


                        return true;
                }
                return false;
            }
        });

        // This menu includes the reset item handled above.
        toolbar.inflateMenu(R.menu.menu_main_with_delete_progress);

        // The navigation icon goes through onBackPressed, so it leads to the same FruitDivide
        // screen as the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    // Load Interstitial
    private void loadInterstitial() {
        // Loads asynchronously using the ad unit id from resources; until the callback runs,
        // mInterstitialAd stays null and card clicks only log.
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        // Reloading as soon as the ad appears means a later card click can show a
                        // fresh one.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // An interstitial can be shown only once, so a new one is loaded.
                                mInterstitialAd = null;
                                loadInterstitial();
                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // No retry is made here; loadInterstitial runs again only from onCreate or
                        // after an ad has shown.
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner follows the activity lifecycle: resumed here, paused in onPause and destroyed
        // in onDestroy.
        mAdView.resume();
        // Reads the scores again so results saved by a level screen show when the user comes back.
        checkSharedPreferences();

    }

    @Override
    protected void onPause() {
        // The banner is paused before the superclass call.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Each of the six cards starts its level screen and then shows the interstitial if one is
     * ready; the first five cards match the score labels in order, and the sixth opens flashcards.
     */
    private void cardViewClicks() {

        //#region  card Fruit 1
        CardView cardViewFruit1 = findViewById(R.id.cardViewFruit1);
        cardViewFruit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The level is started first and the ad shown after it; when no ad is loaded, the
                // click still opens the level and only logs.
                startActivity(new Intent(FruitLevelSelection2.this, FruitLevel4Words2.class));

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FruitLevelSelection2.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }

            }
        });
        //#endregion

        //#region  card Fruit 2
        CardView cardViewFruit2 = findViewById(R.id.cardViewFruit2);
        cardViewFruit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(FruitLevelSelection2.this, FruitLevel4Pictures2.class));

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FruitLevelSelection2.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }

            }
        });
        //#endregion

        //#region  card Fruit 3
        CardView cardViewFruit3 = findViewById(R.id.cardViewFruit3);
        cardViewFruit3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(FruitLevelSelection2.this, FruitLevel6Pictures2.class));

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FruitLevelSelection2.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }

            }
        });
        //#endregion

        //#region  card Fruit 4
        CardView cardViewFruit4 = findViewById(R.id.cardViewFruit4);
        cardViewFruit4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(FruitLevelSelection2.this, FruitLevel4WordsOneMinute2.class));

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FruitLevelSelection2.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }

            }
        });
        //#endregion

        //#region  card Fruit 5
        CardView cardViewFruit5 = findViewById(R.id.cardViewFruit5);
        cardViewFruit5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(FruitLevelSelection2.this, FruitLevel4PicturesOneMinute2.class));

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FruitLevelSelection2.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }

            }
        });
        //#endregion

        //#region  card Fruit 6
        CardView cardViewFruit6 = findViewById(R.id.cardViewFruit6);
        cardViewFruit6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Flashcards have no preference file here, so this card has no label or star.
                startActivity(new Intent(FruitLevelSelection2.this, FruitLevelFlashcards2.class));

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FruitLevelSelection2.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }

            }
        });
        //#endregion
    }


    @Override
    public void onBackPressed() {
        // Finishes this screen and opens FruitDivide in its place instead of the default back
        // behavior, so this menu does not stay on the back stack.
        finish();
        startActivity(new Intent(FruitLevelSelection2.this, FruitDivide.class));
    }


}
