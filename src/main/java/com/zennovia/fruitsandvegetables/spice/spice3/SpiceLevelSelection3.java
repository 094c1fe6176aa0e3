/*
 * Displays the levels of a spice quiz set with stored progress and best scores, and opens each
 * level when its card is tapped. onCreate binds the views, builds one AdRequest for both the
 * banner and the interstitial, opens five preference files and then wires the cards and the
 * toolbar menu. checkSharedPreferences turns the stored values into text and star images; it runs
 * at creation, on every resume and after a reset. Tapping a card starts its level and then shows
 * the interstitial if one is loaded, and loadInterstitial loads a new one each time an ad is
 * displayed. Back navigation always leads to SpiceDivide, not to whatever screen came before.
 */
package com.zennovia.fruitsandvegetables.spice.spice3;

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
import com.zennovia.fruitsandvegetables.spice.SpiceDivide;
import com.zennovia.fruitsandvegetables.spice.spice3.levels.SpiceLevel4Pictures3;
import com.zennovia.fruitsandvegetables.spice.spice3.levels.SpiceLevel4PicturesOneMinute3;
import com.zennovia.fruitsandvegetables.spice.spice3.levels.SpiceLevel4Words3;
import com.zennovia.fruitsandvegetables.spice.spice3.levels.SpiceLevel4WordsOneMinute3;
import com.zennovia.fruitsandvegetables.spice.spice3.levels.SpiceLevel6Pictures3;
import com.zennovia.fruitsandvegetables.spice.spice3.levels.SpiceLevelFlashcards3;

public class SpiceLevelSelection3 extends AppCompatActivity {

    /**
     * One text line per scored mode, in card order; the sixth card, which opens flashcards, has no
     * score line, so there are only five.
     */
    TextView textSpice1_1,
            textSpice1_2,
            textSpice1_3,
            textSpice1_4,
            textSpice1_5;

    /**
     * imageStar1 to imageStar5 mark the five scored modes; imageSpice1 to imageSpice6 are the card
     * pictures that imageSpiceSet fills.
     */
    ImageView imageStar1,
            imageStar2,
            imageStar3,
            imageStar4,
            imageStar5,
            imageSpice1,
            imageSpice2,
            imageSpice3,
            imageSpice4,
            imageSpice5,
            imageSpice6;

    Toolbar toolbar;

    /**
     * Every card click checks this for null before showing it, so a missing ad only skips the ad
     * and never blocks the level from opening.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * Shared by the banner load and by every interstitial load, so it must be built before
     * loadInterstitial first runs, which onCreate ensures.
     */
    AdRequest adRequest;

    /**
     * record fields hold each mode's "levelHighScore" and save fields its "levelSave"; the two
     * one-minute modes only keep a record.
     */
    int record4Words,
            record4Pictures,
            record6Pictures,
            record4Words1Minute,
            record4Pictures1Minute,
            save4Words,
            save4Pictures,
            save6Pictures;

    /**
     * Each mode has its own preferences file with the same two keys, so the modes cannot overwrite
     * each other's scores.
     */
    SharedPreferences settings4words3;
    SharedPreferences settings4pictures3;
    SharedPreferences settings6pictures3;
    SharedPreferences settings4Words1Minute3;
    SharedPreferences settings4pictures1Minute3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_selection);
        // Forces the light theme whatever the system night setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.spices_all);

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

        // The completion listener is empty; the banner and interstitial requests below are made
        // without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // File to mode, in card order: no suffix is four words, ".2" four pictures, ".3" six
        // pictures, ".4" four words in one minute, ".5" four pictures in one minute.
        settings4words3 = getSharedPreferences("ThisAppSpices3", Context.MODE_PRIVATE);
        settings4pictures3 = getSharedPreferences("ThisAppSpices3.2", Context.MODE_PRIVATE);
        settings6pictures3 = getSharedPreferences("ThisAppSpices3.3", Context.MODE_PRIVATE);
        settings4Words1Minute3 = getSharedPreferences("ThisAppSpices3.4", Context.MODE_PRIVATE);
        settings4pictures1Minute3 = getSharedPreferences("ThisAppSpices3.5", Context.MODE_PRIVATE);

        // This order matters: loadInterstitial needs adRequest, checkSharedPreferences needs the
        // preference files and the text views, and setMenuItems needs the toolbar, all bound
        // above.
        loadInterstitial();
        cardViewClicks();
        setMenuItems();
        checkSharedPreferences();
        imageSpiceSet();
    }

    /**
     * The six drawables follow card order, from imageFruit1 to imageFruit6.
     */
    private void imageSpiceSet() {
        imageSpice1.setImageResource(R.drawable.spices_fennel);
        imageSpice2.setImageResource(R.drawable.spices_galangal);
        imageSpice3.setImageResource(R.drawable.spices_ginger);
        imageSpice4.setImageResource(R.drawable.spices_holy_basil);
        imageSpice5.setImageResource(R.drawable.spices_nutmeg);
        imageSpice6.setImageResource(R.drawable.spices_paprika);
    }

    /**
     * A missing key reads as 0, so a fresh install or a reset shows progress 0, record 0 and the
     * empty star for every mode.
     */
    private void checkSharedPreferences() {
        record4Words = settings4words3.getInt("levelHighScore", 0);
        save4Words = settings4words3.getInt("levelSave", 0);
        // With a save of 12 and a record of 40 the line reads "<progress> 12, <record> 40", where
        // the labels come from string resources.
        textSpice1_1.setText(getString(R.string.progress) + " " + save4Words + ", " + getString(R.string.record) + " " + record4Words);
        // The star needs a record of exactly 76. Any other value, higher or lower, restores the
        // star image from the layout.
        if (record4Words == 76) {
            imageStar1.setImageResource(R.drawable.star);
        } else {
            imageStar1.setImageResource(R.drawable.star0);
        }

        record4Pictures = settings4pictures3.getInt("levelHighScore", 0);
        save4Pictures = settings4pictures3.getInt("levelSave", 0);
        textSpice1_2.setText(getString(R.string.progress) + " " + save4Pictures + ", " + getString(R.string.record) + " " + record4Pictures);
        if (record4Pictures == 76) {
            imageStar2.setImageResource(R.drawable.star);
        } else {
            imageStar2.setImageResource(R.drawable.star0);
        }

        record6Pictures = settings6pictures3.getInt("levelHighScore", 0);
        save6Pictures = settings6pictures3.getInt("levelSave", 0);
        textSpice1_3.setText(getString(R.string.progress) + " " + save6Pictures + ", " + getString(R.string.record) + " " + record6Pictures);
        if (record6Pictures == 76) {
            imageStar3.setImageResource(R.drawable.star);
        } else {
            imageStar3.setImageResource(R.drawable.star0);
        }

        record4Words1Minute = settings4Words1Minute3.getInt("levelHighScore", 0);
        // Unlike the exact-76 check above, a one-minute star needs a record of 25 or more: 30
        // shows the star and 24 shows star0.
        textSpice1_4.setText(getString(R.string.record) + " " + record4Words1Minute);
        if (record4Words1Minute >= 25) {
            imageStar4.setImageResource(R.drawable.star);
        } else {
            imageStar4.setImageResource(R.drawable.star0);
        }

        record4Pictures1Minute = settings4pictures1Minute3.getInt("levelHighScore", 0);
        textSpice1_5.setText(getString(R.string.record) + " " + record4Pictures1Minute);
        if (record4Pictures1Minute >= 25) {
            imageStar5.setImageResource(R.drawable.star);
        } else {
            imageStar5.setImageResource(R.drawable.star0);
        }
    }

    private void setMenuItems() {
        // Returns true for the three handled items and false for any other id, so unhandled items
        // are left to the default handling.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us: {
                        try {
                            // The market scheme opens the store app; if no activity can handle it,
                            // ActivityNotFoundException sends the same package id to the store web
                            // page instead.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        }
                        return true;
                    }
                    case R.id.share_us: {
                        // Shares the store page link as plain text through a system chooser.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;
                    }
                    case R.id.delete_progress: {
                        // Reset asks for confirmation first; only the positive button clears data.
                        AlertDialog.Builder builder = new AlertDialog.Builder(SpiceLevelSelection3.this);
                        builder.setMessage(getString(R.string.do_you_want_to_reset_your_progress) + " (" + getString(R.string.spices_all) + ")");
                        builder.setCancelable(true);
                        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // All five files are cleared, then checkSharedPreferences re-reads
                                // them; apply updates the in-memory preferences at once, so the
                                // re-read already sees zeros and the screen refreshes without a
                                // restart.
                                settings4words3.edit().clear().apply();
                                settings4pictures3.edit().clear().apply();
                                settings6pictures3.edit().clear().apply();
                                settings4Words1Minute3.edit().clear().apply();
                                settings4pictures1Minute3.edit().clear().apply();
                                checkSharedPreferences();
                                dialog.cancel();
                            }
                        });
                        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        return true;
                    }
                }
                return false;
            }
        });

        toolbar.inflateMenu(R.menu.menu_main_with_delete_progress);
        // The navigation icon goes through onBackPressed, so it also finishes this screen and
        // opens SpiceDivide.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Each card opens one mode: cards 1 to 5 match the five score lines in order and card 6 opens
     * flashcards; every handler starts the level first and then shows the ad if loaded.
     */
    private void cardViewClicks() {
        CardView cv2 = findViewById(R.id.cardViewFruit1);
        cv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpiceLevelSelection3.this, SpiceLevel4Words3.class);
                startActivity(intent);

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(SpiceLevelSelection3.this);
                } else {
                    // Without a loaded ad only a debug line is written and the level still opens.
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        CardView cv3 = findViewById(R.id.cardViewFruit2);
        cv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpiceLevelSelection3.this, SpiceLevel4Pictures3.class);
                startActivity(intent);

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(SpiceLevelSelection3.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        CardView cv4 = findViewById(R.id.cardViewFruit3);
        cv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpiceLevelSelection3.this, SpiceLevel6Pictures3.class);
                startActivity(intent);

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(SpiceLevelSelection3.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        CardView cv5 = findViewById(R.id.cardViewFruit4);
        cv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpiceLevelSelection3.this, SpiceLevel4WordsOneMinute3.class);
                startActivity(intent);

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(SpiceLevelSelection3.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        CardView cv6 = findViewById(R.id.cardViewFruit5);
        cv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpiceLevelSelection3.this, SpiceLevel4PicturesOneMinute3.class);
                startActivity(intent);

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(SpiceLevelSelection3.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        CardView cv7 = findViewById(R.id.cardViewFruit6);
        cv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpiceLevelSelection3.this, SpiceLevelFlashcards3.class);
                startActivity(intent);

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(SpiceLevelSelection3.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });
    }


    /**
     * The ad unit id comes from a string resource; a success stores the ad in mInterstitialAd and
     * a failure sets it to null.
     */
    private void loadInterstitial() {
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // The callback is attached before any show, so each display of this ad
                        // triggers the next load and the next card click can have an ad.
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
                        // No retry is made here; after a failure the field stays null until
                        // onCreate runs again, because loadInterstitial is called only from
                        // onCreate and from the show callback.
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * The level screens write their scores while this screen is paused, so the scores are re-read
     * on each return; on first start onResume follows onCreate, so they are read twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
        checkSharedPreferences();
    }

    @Override
    protected void onPause() {
        // The banner is paused before the activity and resumed in onResume, so it does not keep
        // working while hidden.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is destroyed.
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Finishes this screen and starts SpiceDivide explicitly, so back always lands there rather
     * than on the previous activity in the stack.
     */
    public void onBackPressed() {
        finish();
        Intent intent = new Intent(this, SpiceDivide.class);
        startActivity(intent);
    }
}
