/*
 * Runs the level-selection screen for one fruit set. It shows six cards that each start a level
 * activity, along with progress and record text and star images read from five SharedPreferences
 * files. onCreate binds the views, starts the ad SDK and the banner, loads an interstitial, wires
 * the card and toolbar listeners, then fills in the scores. onResume fills them in again, so
 * scores saved inside a level appear on return. The mInterstitialAd field is shared by the load
 * callback and every card click: it is set when an ad loads, and cleared and reloaded once that ad
 * is shown. The toolbar menu can wipe all five score files after a confirmation, open the store
 * page, or share the store link.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit4;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
import com.zennovia.fruitsandvegetables.fruit.fruit4.levels.FruitLevel4Pictures4;
import com.zennovia.fruitsandvegetables.fruit.fruit4.levels.FruitLevel4PicturesOneMinute4;
import com.zennovia.fruitsandvegetables.fruit.fruit4.levels.FruitLevel4Words4;
import com.zennovia.fruitsandvegetables.fruit.fruit4.levels.FruitLevel4WordsOneMinute4;
import com.zennovia.fruitsandvegetables.fruit.fruit4.levels.FruitLevel6Pictures4;
import com.zennovia.fruitsandvegetables.fruit.fruit4.levels.FruitLevelFlashcards4;

/**
 * Holds only views, preference handles and ad state. Every score shown on screen is reread from
 * preferences on each refresh rather than kept between refreshes.
 */
public class FruitLevelSelection4 extends AppCompatActivity {

    //Toolbar
    Toolbar toolbar;

    //TextViews
    TextView textFruit1_1, textFruit1_2, textFruit1_3, textFruit1_4, textFruit1_5;

    //Records
    int record4Words, record4Pictures, record6Pictures;
    /**
     * Values of the "levelSave" key. Only the three untimed levels have one; the two one-minute
     * levels show just a record.
     */
    int save4Words, save4Pictures, save6Pictures;
    /**
     * Records of the two one-minute levels, which earn a star at 25 or more rather than at 90.
     */
    int record4Words1Minute, record4Pictures1Minute;

    //Star Images
    ImageView imageStarFruit1, imageStarFruit2, imageStarFruit3, imageStarFruit4, imageStarFruit5;

    //Fruit Images
    ImageView imageFruit1, imageFruit2, imageFruit3, imageFruit4, imageFruit5, imageFruit6;

    //Shared Preferences
    SharedPreferences settings4words, settings4pictures, settings6pictures,
            settings4Words1Minute, settings4pictures1Minute;

    //Interstitial Ad
    private InterstitialAd mInterstitialAd;

    //Banner Ad
    private AdView mAdView;

    //Ad Request
    AdRequest adRequest;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Layout
        setContentView(R.layout.level_selection);

        //Dark Mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //Toolbar
        toolbar = findViewById(R.id.toolbar);
        // The title comes from the same string that labels the reset confirmation below, so the
        // dialog names this fruit set.
        toolbar.setTitle(R.string.fruits_all);

        //TextViews
        textFruit1_1 = findViewById(R.id.textFruit1_1);
        textFruit1_2 = findViewById(R.id.textFruit1_2);
        textFruit1_3 = findViewById(R.id.textFruit1_3);
        textFruit1_4 = findViewById(R.id.textFruit1_4);
        textFruit1_5 = findViewById(R.id.textFruit1_5);

        //Star Images
        imageStarFruit1 = findViewById(R.id.imageStarFruit1);
        imageStarFruit2 = findViewById(R.id.imageStarFruit2);
        imageStarFruit3 = findViewById(R.id.imageStarFruit3);
        imageStarFruit4 = findViewById(R.id.imageStarFruit4);
        imageStarFruit5 = findViewById(R.id.imageStarFruit5);

        //Fruit Images
        imageFruit1 = findViewById(R.id.imageFruit1);
        imageFruit2 = findViewById(R.id.imageFruit2);
        imageFruit3 = findViewById(R.id.imageFruit3);
        imageFruit4 = findViewById(R.id.imageFruit4);
        imageFruit5 = findViewById(R.id.imageFruit5);
        imageFruit6 = findViewById(R.id.imageFruit6);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The completion listener is empty, so nothing waits for initialization; the banner
            // request below is made right away.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}});

        //Banner ad
        mAdView = findViewById(R.id.adView);
        // The request built here is also passed to loadInterstitial, so it must exist before
        // loadInterstitial runs further down; reordering would hand the interstitial load a null
        // request.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Shared Preferences
        settings4words = getSharedPreferences("ThisAppFruits4", Context.MODE_PRIVATE);
        // Each level type keeps its scores in its own file under the keys "levelHighScore" and
        // "levelSave". The reset action clears all five files together.
        settings4pictures = getSharedPreferences("ThisAppFruits4.2", Context.MODE_PRIVATE);
        settings6pictures = getSharedPreferences("ThisAppFruits4.3", Context.MODE_PRIVATE);
        settings4Words1Minute = getSharedPreferences("ThisAppFruits4.4", Context.MODE_PRIVATE);
        settings4pictures1Minute = getSharedPreferences("ThisAppFruits4.5", Context.MODE_PRIVATE);

        //Interstitial
        loadInterstitial();

        //On Click listeners
        cardViewClicks();

        //Toolbar On Click listeners
        setMenuItems();

        //Sharedpreferences check
        checkSharedPreferences();

        //Fruit Images
        imageFruitSet();

    }


    private void imageFruitSet() {

        // Fixed card artwork for this fruit set, set once in onCreate and not touched by
        // refreshes.
        imageFruit1.setImageResource(R.drawable.fruit_sapodilla);
        imageFruit2.setImageResource(R.drawable.fruit_grewia_asiatica);
        imageFruit3.setImageResource(R.drawable.fruit_yuzu);
        imageFruit4.setImageResource(R.drawable.fruit_bergamot);
        imageFruit5.setImageResource(R.drawable.fruit_miracle_fruit);
        imageFruit6.setImageResource(R.drawable.fruit_salak);

    }


    /**
     * Rereads every score with a default of 0, so a fresh install or a just-reset set shows zeros
     * and empty stars. It runs from onCreate, from every onResume and after a reset. For example,
     * save 37 and record 90 give the text progress 37, record 90 with a full star.
     */
    private void checkSharedPreferences() {

        //SET TEXTS
        record4Words = settings4words.getInt("levelHighScore", 0);

        save4Words = settings4words.getInt("levelSave", 0);

        textFruit1_1.setText( getString( R.string.progress ) + " " + save4Words + ", " + getString( R.string.record ) + " "+ record4Words );

        // A full star needs a record of exactly 90. Any other value, including one above 90, shows
        // star0.
        if ( record4Words == 90 ) {

            imageStarFruit1.setImageResource(R.drawable.star);

        } else {

            imageStarFruit1.setImageResource(R.drawable.star0);

        }

        record4Pictures = settings4pictures.getInt("levelHighScore", 0);

        save4Pictures = settings4pictures.getInt("levelSave", 0);

        textFruit1_2.setText( getString( R.string.progress ) + " " + save4Pictures + ", " + getString( R.string.record ) + " "+ record4Pictures );

        if ( record4Pictures == 90 ) {

            imageStarFruit2.setImageResource(R.drawable.star);

        } else {

            imageStarFruit2.setImageResource(R.drawable.star0);

        }

        record6Pictures = settings6pictures.getInt("levelHighScore", 0);

        save6Pictures = settings6pictures.getInt("levelSave", 0);

        textFruit1_3.setText( getString( R.string.progress ) + " " + save6Pictures + ", " + getString( R.string.record ) + " "+ record6Pictures );

        if ( record6Pictures == 90 ) {

            imageStarFruit3.setImageResource(R.drawable.star);

        } else {

            imageStarFruit3.setImageResource(R.drawable.star0);

        }

        record4Words1Minute = settings4Words1Minute.getInt("levelHighScore", 0);

        // Timed levels show the record alone, with no progress part.
        textFruit1_4.setText( getString( R.string.record ) + " "+ record4Words1Minute );

        // Threshold test: a record of 24 shows star0, while 25 or 30 shows the full star.
        if ( record4Words1Minute >= 25 ) {

            imageStarFruit4.setImageResource(R.drawable.star);

        } else {

            imageStarFruit4.setImageResource(R.drawable.star0);

        }

        record4Pictures1Minute = settings4pictures1Minute.getInt("levelHighScore", 0);

        textFruit1_5.setText( getString( R.string.record ) + " "+ record4Pictures1Minute );

        if ( record4Pictures1Minute >= 25 ) {

            imageStarFruit5.setImageResource(R.drawable.star);

        } else {

            imageStarFruit5.setImageResource(R.drawable.star0);

        }


    }


    private void setMenuItems() {

        // Returns true for the three handled menu ids and false for anything else, leaving other
        // items to default handling.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                int id = item.getItemId();
                switch (id) {

                    case R.id.delete_progress:

                        // The dialog is cancelable, so tapping outside it or pressing back
                        // dismisses it the same way as choosing no: nothing is cleared.
                        AlertDialog.Builder builder = new AlertDialog.Builder( FruitLevelSelection4.this);
                        builder.setMessage( getString( R.string.do_you_want_to_reset_your_progress ) + " (" + getString( R.string.fruits_all ) + ")");
                        builder.setCancelable(true);
                        builder.setPositiveButton( getString( R.string.yes ),
                                new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int id) {

                                        // clear().apply() updates each file's in-memory copy at
                                        // once and writes to disk in the background. That is why
                                        // the refresh just below already reads zeros.
                                        settings4words.edit().clear().apply();
                                        settings4pictures.edit().clear().apply();
                                        settings6pictures.edit().clear().apply();
                                        settings4Words1Minute.edit().clear().apply();
                                        settings4pictures1Minute.edit().clear().apply();

                                        // Redraws the texts and stars right away so the screen
                                        // shows the reset without leaving the activity.
                                        checkSharedPreferences();

                                        dialog.cancel();
                                    }
                                });

                        builder.setNegativeButton( getString( R.string.no ), new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {

                                dialog.cancel();

                            }
                        });

                        AlertDialog alertDialog = builder.create();

                        alertDialog.show();

                        return true;

                    case R.id.rate_us:

                        try {

                            // Tries the store app's market scheme first. When no app handles it,
                            // startActivity throws ActivityNotFoundException and the catch opens
                            // the web page instead.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            // NEW_TASK makes the store open in its own task rather than on top of
                            // this screen's stack.
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);

                        } catch (ActivityNotFoundException e) {

                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent goToMarketPlayStore = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarketPlayStore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarketPlayStore);

                        }

                        return true;

                    case R.id.share_us:

                        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        // Shares the same web store link for this package as plain text, letting
                        // the user pick the target app from a chooser.
                        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));

                        return true;

                }
                return false;
            }
        });

        toolbar.inflateMenu(R.menu.menu_main_with_delete_progress);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon goes through onBackPressed, so it too finishes this screen
                // and opens FruitDivide.
                onBackPressed();
            }
        });

    }


    private void cardViewClicks() {

        CardView cardViewFruit1 = findViewById(R.id.cardViewFruit1);
        cardViewFruit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every card opens its level and then tries to show the interstitial loaded in
                // onCreate or after the last one was shown.
                startActivity( new Intent( FruitLevelSelection4.this, FruitLevel4Words4.class));

                // The ad is shown over the level that was just started. Showing it clears the
                // field, so a second tap before the reload finishes only logs.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FruitLevelSelection4.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }

            }
        });

        CardView cardViewFruit2 = findViewById(R.id.cardViewFruit2);
        cardViewFruit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity( new Intent( FruitLevelSelection4.this, FruitLevel4Pictures4.class));

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FruitLevelSelection4.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }

            }
        });

        CardView cardViewFruit3 = findViewById(R.id.cardViewFruit3);
        cardViewFruit3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity( new Intent( FruitLevelSelection4.this, FruitLevel6Pictures4.class));

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FruitLevelSelection4.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }

            }
        });

        CardView cardViewFruit4 = findViewById(R.id.cardViewFruit4);
        cardViewFruit4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity( new Intent( FruitLevelSelection4.this, FruitLevel4WordsOneMinute4.class));

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FruitLevelSelection4.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }

            }
        });

        CardView cardViewFruit5 = findViewById(R.id.cardViewFruit5);
        cardViewFruit5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity( new Intent( FruitLevelSelection4.this, FruitLevel4PicturesOneMinute4.class));

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FruitLevelSelection4.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }

            }
        });

        CardView cardViewFruit6 = findViewById(R.id.cardViewFruit6);
        cardViewFruit6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flashcards card has no score file, so it gets no text or star in
                // checkSharedPreferences.
                startActivity( new Intent( FruitLevelSelection4.this, FruitLevelFlashcards4.class));

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FruitLevelSelection4.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }

            }
        });

    }



    private void loadInterstitial() {

        // Loads with the ad unit id from the string resources and the shared adRequest. The result
        // arrives asynchronously, so mInterstitialAd stays null for a while after onCreate.
        InterstitialAd.load(this,getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded( InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // Each newly loaded ad gets this callback. Only the shown event is
                        // handled, so dismissal or a failure to show leaves the field as it is.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // An interstitial can be shown only once, so a new one is loaded.
                                mInterstitialAd = null;
                                // Reloading happens only after a show, so this call does not loop
                                // on its own; each show leads to one new load.
                                loadInterstitial();
                            }
                        });
                    }

                    // A failed load is not retried here. Loads start only in onCreate and after a
                    // show, so card taps just log until the activity is created again.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });

    }



    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
        // Refreshes the scores when returning from a level, since the level may have written new
        // values to the same preference files.
        checkSharedPreferences();
    }

    @Override
    protected void onPause() {
        // The banner is paused before the superclass pause, mirroring onResume, where it resumes
        // after super.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down.
        mAdView.destroy();
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // Finishes this screen and then explicitly starts FruitDivide, so back always lands there
        // instead of on whatever was below in the stack.
        finish();
        startActivity( new Intent( FruitLevelSelection4.this, FruitDivide.class));
    }

}
