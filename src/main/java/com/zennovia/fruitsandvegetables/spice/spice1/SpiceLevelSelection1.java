/*
 * Shows the level menu for the first spice set, where each of six cards opens a quiz or flashcard
 * activity and the first five show progress read from their own SharedPreferences file. onCreate
 * binds the views, starts the Mobile Ads SDK and a banner, opens the five preference files, and
 * loads an interstitial. It then wires the cards and toolbar and draws the saved values.
 * checkSharedPreferences is the single place that turns stored ints into label text and star
 * images, and it runs again on every resume and after a reset. That lets scores written while a
 * level was open show up on return. Back navigation finishes this screen and opens SpiceDivide.
 */
package com.zennovia.fruitsandvegetables.spice.spice1;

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
import com.zennovia.fruitsandvegetables.spice.SpiceDivide;
import com.zennovia.fruitsandvegetables.spice.spice1.levels.SpiceLevel4Pictures;
import com.zennovia.fruitsandvegetables.spice.spice1.levels.SpiceLevel4PicturesOneMinute;
import com.zennovia.fruitsandvegetables.spice.spice1.levels.SpiceLevel4Words;
import com.zennovia.fruitsandvegetables.spice.spice1.levels.SpiceLevel4WordsOneMinute;
import com.zennovia.fruitsandvegetables.spice.spice1.levels.SpiceLevel6Pictures;
import com.zennovia.fruitsandvegetables.spice.spice1.levels.SpiceLevelFlashcards;

public class SpiceLevelSelection1 extends AppCompatActivity {

    // General
    int record4Words, record4Pictures, record6Pictures, record4Words1Minute, record4Pictures1Minute;
    /**
     * Saved progress under "levelSave" exists only for the three untimed levels, because the
     * one-minute levels show a record alone.
     */
    int save4Words, save4Pictures, save6Pictures;
    // GUI
    ImageView imageSpice1, imageSpice2, imageSpice3, imageSpice4, imageSpice5, imageSpice6, imageStar1, imageStar2, imageStar3, imageStar4, imageStar5;
    /**
     * Labels for levels one to five; the sixth card, flashcards, has no label or star because it
     * keeps no score here.
     */
    TextView textSpice1_1, textSpice1_2, textSpice1_3, textSpice1_4, textSpice1_5;
    Toolbar toolbar;

    // Settings
    SharedPreferences settings4words, settings4pictures, settings6pictures, settings4Words1Minute, settings4pictures1Minute;

    // Admob-SDK
    private InterstitialAd mInterstitialAd;
    // Mobile Ads SDK.
    AdRequest adRequest;
    /**
     * The banner's lifecycle is forwarded by hand in onResume, onPause and onDestroy, so mAdView
     * must be assigned in onCreate before any of those run.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null
        // and the later setText and setImageResource calls throw.
        setContentView(R.layout.level_selection);
        // Disable night mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // The title is set on the toolbar view itself; no action bar is installed, so the menu and
        // navigation handlers are attached directly to this widget in setMenuItems.
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.spices_1);

        // The view IDs carry fruit names as they are declared in the level_selection layout; the
        // fields bind them in card order one to five, and the images in order one to six.
        textSpice1_1 = findViewById(R.id.textFruit1_1);
        textSpice1_2 = findViewById(R.id.textFruit1_2);
        textSpice1_3 = findViewById(R.id.textFruit1_3);
        textSpice1_4 = findViewById(R.id.textFruit1_4);
        textSpice1_5 = findViewById(R.id.textFruit1_5);
        imageStar1 = findViewById(R.id.imageStarFruit1);
        imageStar2 = findViewById(R.id.imageStarFruit2);
        imageStar3 = findViewById(R.id.imageStarFruit3);
        imageStar4 = findViewById(R.id.imageStarFruit4);
        imageStar5 = findViewById(R.id.imageStarFruit5);
        imageSpice1 = findViewById(R.id.imageFruit1);
        imageSpice2 = findViewById(R.id.imageFruit2);
        imageSpice3 = findViewById(R.id.imageFruit3);
        imageSpice4 = findViewById(R.id.imageFruit4);
        imageSpice5 = findViewById(R.id.imageFruit5);
        imageSpice6 = findViewById(R.id.imageFruit6);


        // Admob-SDK
        //Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // Nothing waits for initialization to finish; the banner load just below and the
            // interstitial load are issued right away with the same AdRequest.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Admob-SDK Banner
        mAdView = findViewById(R.id.adView);
        // Create an ad request.
        adRequest = new AdRequest.Builder().build();
        // Start loading the banner ad.
        mAdView.loadAd(adRequest);

        // Settings
        settings4words = getSharedPreferences("ThisAppSpices1", 0);
        // Each scored level has its own preferences file, told apart by suffixes .2 to .5, and
        // mode 0 is Context.MODE_PRIVATE. The reset in setMenuItems clears exactly these five
        // files.
        settings4pictures = getSharedPreferences("ThisAppSpices1.2", 0);
        settings6pictures = getSharedPreferences("ThisAppSpices1.3", 0);
        settings4Words1Minute = getSharedPreferences("ThisAppSpices1.4", 0);
        settings4pictures1Minute = getSharedPreferences("ThisAppSpices1.5", 0);

        // This must stay after the AdRequest is built above, because loadInterstitial passes the
        // adRequest field and would pass null if it ran earlier.
        loadInterstitial();
        cardViewClicks();
        setMenuItems();
        // Show saved progress and records
        checkSharedPreferences();
        // Card images are fixed drawables that do not depend on saved state, so unlike
        // checkSharedPreferences this runs only once, in onCreate.
        imageSpiceSet();
    }

    /**
     * Assigns one spice picture per card in card order; the sixth image belongs to the flashcards
     * card.
     */
    private void imageSpiceSet() {
        imageSpice1.setImageResource(R.drawable.spices_bay_leaf);
        imageSpice2.setImageResource(R.drawable.spices_borage);
        imageSpice3.setImageResource(R.drawable.spices_cardamom);
        imageSpice4.setImageResource(R.drawable.spices_black_cumin);
        imageSpice5.setImageResource(R.drawable.spices_asafoetida);
        imageSpice6.setImageResource(R.drawable.spices_burnet);
    }

    // Read saved progress and records and show them with their stars
    private void checkSharedPreferences() {
        // Level 1
        record4Words = settings4words.getInt("levelHighScore", 0);
        // getInt falls back to 0 when the key is missing, which is how a fresh install or a
        // cleared file shows "0" for both values.
        save4Words = settings4words.getInt("levelSave", 0);
        // With save 12 and record 25 the label reads the progress string, " 12, ", the record
        // string, then " 25". The star then needs the record to equal 30 exactly, so a stored 29
        // or 31 both get the empty star0 image.
        textSpice1_1.setText(getString(R.string.progress) + " " + save4Words + ", " + getString(R.string.record) + " " + record4Words);
        // Check if the task is resolved
        if (record4Words == 30)
            imageStar1.setImageResource(R.drawable.star);
        else
            imageStar1.setImageResource(R.drawable.star0);
        // Level 2
        record4Pictures = settings4pictures.getInt("levelHighScore", 0);
        save4Pictures = settings4pictures.getInt("levelSave", 0);
        // Same pattern as level one: a progress-and-record label, and a full star only for a
        // record of exactly 30.
        textSpice1_2.setText(getString(R.string.progress) + " " + save4Pictures + ", " + getString(R.string.record) + " " + record4Pictures);
        // Check if the task is resolved
        if (record4Pictures == 30)
            imageStar2.setImageResource(R.drawable.star);
        else
            imageStar2.setImageResource(R.drawable.star0);
        // Level 3
        record6Pictures = settings6pictures.getInt("levelHighScore", 0);
        save6Pictures = settings6pictures.getInt("levelSave", 0);
        // Level three follows the same rule with its own file; a record of 30 lights star three.
        textSpice1_3.setText(getString(R.string.progress) + " " + save6Pictures + ", " + getString(R.string.record) + " " + record6Pictures);
        // Check if the task is resolved
        if (record6Pictures == 30)
            imageStar3.setImageResource(R.drawable.star);
        else
            imageStar3.setImageResource(R.drawable.star0);

        // Level 4
        record4Words1Minute = settings4Words1Minute.getInt("levelHighScore", 0);
        // Timed levels show only the record, and the star uses a lower bound instead of equality.
        // A record of 25, 26 or 40 earns the star, while 24 does not.
        textSpice1_4.setText(getString(R.string.record) + " " + record4Words1Minute);
        // Check if the task is resolved
        if (record4Words1Minute >= 25)
            imageStar4.setImageResource(R.drawable.star);
        else
            imageStar4.setImageResource(R.drawable.star0);

        // Level 5
        record4Pictures1Minute = settings4pictures1Minute.getInt("levelHighScore", 0);
        // Same rule as level four: the record label and a star once the record reaches 25 or more.
        textSpice1_5.setText(getString(R.string.record) + " " + record4Pictures1Minute);
        // Check if the task is resolved
        if (record4Pictures1Minute >= 25)
            imageStar5.setImageResource(R.drawable.star);
        else
            imageStar5.setImageResource(R.drawable.star0);

    }

    private void setMenuItems() {
        // Toolbar menu items
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returns true for the three handled items so the toolbar treats them as consumed;
                // any other item falls through to false.
                switch (item.getItemId()) {
                    case R.id.rate_us: {
                        // Rate Us - link to the Play Store
                        try {
                            // Tries the store's market: scheme first. If no installed app can
                            // handle it, startActivity throws ActivityNotFoundException and the
                            // catch block opens the same listing over https instead.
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
                    case R.id.share_us: {
                        // Share Us Via
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        // Shares the store link as plain text through the system chooser, so the
                        // user picks the target app; "Share Via" is the chooser title.
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Via"));

                        return true;
                    }
                    case R.id.delete_progress: {
                        // AlertDialog to delete progress "Are you sure?"
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SpiceLevelSelection1.this);
                        // The confirmation names the spice set in parentheses, so the user can see
                        // that only this set's five files are affected.
                        alertDialogBuilder.setMessage(getString(R.string.do_you_want_to_reset_your_progress) + " (" + getString(R.string.spices_1) + ")");
                        alertDialogBuilder.setCancelable(true);
                        // If yes delete progress
                        alertDialogBuilder.setPositiveButton(getString(R.string.yes),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, int id) {
                                        // Clears every key in all five files. apply updates the
                                        // in-memory copy at once and writes to disk later, so the
                                        // checkSharedPreferences call just below already reads
                                        // zeros and redraws all labels and stars as empty.
                                        settings4words.edit().clear().apply();
                                        settings4pictures.edit().clear().apply();
                                        settings6pictures.edit().clear().apply();
                                        settings4Words1Minute.edit().clear().apply();
                                        settings4pictures1Minute.edit().clear().apply();
                                        checkSharedPreferences();
                                        // The dialog is closed by hand after the reset; cancel
                                        // also fires for the "No" button, which changes nothing.
                                        dialog.cancel();
                                    }
                                });
                        //If no
                        alertDialogBuilder.setNegativeButton(getString(R.string.no),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                        // create alert dialog
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                        return true;
                    }
                }
                return false;
            }
        });
        toolbar.inflateMenu(R.menu.menu_main_with_delete_progress);
        // The navigation icon goes through the onBackPressed override, so it leaves this screen
        // the same way the system back button does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Each card follows one pattern: start its level activity, then show the interstitial if one
     * has loaded. When no ad is ready, the tap only logs, and the level still opens.
     */
    private void cardViewClicks() {
        CardView levelGeneral1 = findViewById(R.id.cardViewFruit1);
        levelGeneral1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The level is started before the ad call, so a missing or failing ad never blocks
                // navigation.
                startActivity(new Intent(SpiceLevelSelection1.this, SpiceLevel4Words.class));
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(SpiceLevelSelection1.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        CardView levelGeneral2 = findViewById(R.id.cardViewFruit2);
        levelGeneral2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SpiceLevelSelection1.this, SpiceLevel4Pictures.class));
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(SpiceLevelSelection1.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        CardView levelGeneral3 = findViewById(R.id.cardViewFruit3);
        levelGeneral3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SpiceLevelSelection1.this, SpiceLevel6Pictures.class));
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(SpiceLevelSelection1.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        CardView levelGeneral4 = findViewById(R.id.cardViewFruit4);
        levelGeneral4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SpiceLevelSelection1.this, SpiceLevel4WordsOneMinute.class));
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(SpiceLevelSelection1.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        CardView levelGeneral5 = findViewById(R.id.cardViewFruit5);
        levelGeneral5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SpiceLevelSelection1.this, SpiceLevel4PicturesOneMinute.class));
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(SpiceLevelSelection1.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        // The sixth card opens the flashcard mode, which has no saved progress shown on this
        // screen.
        CardView levelGeneral6 = findViewById(R.id.cardViewFruit6);
        levelGeneral6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SpiceLevelSelection1.this, SpiceLevelFlashcards.class));
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(SpiceLevelSelection1.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });
    }

    /**
     * Loads one interstitial using the ad unit ID from string resources and the shared adRequest.
     * mInterstitialAd is non-null only between a successful load and the moment that ad is shown,
     * and the card handlers depend on this.
     */
    private void loadInterstitial() {
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The reference is stored before the callback is attached; the callback
                        // then clears it on display and starts the next load, so each shown ad is
                        // followed by a fresh request.
                        mInterstitialAd = interstitialAd;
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
                        // On failure the field stays null and no retry is made here, so until the
                        // activity is created again the cards only log that no ad is ready.
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Runs when returning from a level activity, so new records or progress saved there are
     * redrawn without recreating this screen; the banner resumes first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
        checkSharedPreferences();
    }

    @Override
    protected void onPause() {
        // The banner is paused before the superclass call, the reverse of onResume's order.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down; the interstitial holds no view
        // here and needs no cleanup.
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Back finishes this activity and explicitly launches SpiceDivide, rather than relying on
     * whatever activity sits below it in the task stack.
     */
    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(SpiceLevelSelection1.this, SpiceDivide.class));
    }
}
