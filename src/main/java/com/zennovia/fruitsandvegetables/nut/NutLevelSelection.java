/*
 * Shows the nut category's level picker, with one card per game mode and a star for each scored
 * mode whose record meets the goal. onCreate wires the views, starts the banner ad and builds the
 * shared AdRequest before loadInterstitial uses it. It opens the five per-mode preference files
 * and only then calls checkSharedPreferences, which reads them. That method repaints the progress
 * texts and stars, and it runs again on every onResume and after a progress reset. Card clicks
 * launch a level activity and show an interstitial if one has finished loading; after each show,
 * the shown-callback loads the next one.
 */
package com.zennovia.fruitsandvegetables.nut;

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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zennovia.fruitsandvegetables.MainActivity;
import com.zennovia.fruitsandvegetables.R;
import com.zennovia.fruitsandvegetables.nut.levels.NutsLevel4Pictures;
import com.zennovia.fruitsandvegetables.nut.levels.NutsLevel4PicturesOneMinute;
import com.zennovia.fruitsandvegetables.nut.levels.NutsLevel4Words;
import com.zennovia.fruitsandvegetables.nut.levels.NutsLevel4WordsOneMinute;
import com.zennovia.fruitsandvegetables.nut.levels.NutsLevel6Pictures;
import com.zennovia.fruitsandvegetables.nut.levels.NutsLevelFlashcards;

/**
 * Each card opens a different level activity, while the progress texts and stars come from the
 * SharedPreferences files those modes are keyed by.
 */
public class NutLevelSelection extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;

    /**
     * Built once in onCreate and reused for both the banner load and every interstitial load, so
     * it must exist before loadInterstitial is first called.
     */
    AdRequest adRequest;
    SharedPreferences settings4words;
    TextView textNut1_1;
    SharedPreferences settings4pictures;
    TextView textNut1_2;
    SharedPreferences settings6pictures;
    TextView textNut1_3;
    SharedPreferences settings4Words1Minute;
    TextView textNut1_4;
    SharedPreferences settings4pictures1Minute;
    TextView textNut1_5;
    SharedPreferences settingsNutsTotalStars;
    /**
     * The record fields hold each mode's "levelHighScore" and the save fields its "levelSave"; the
     * timed modes have only a record.
     */
    int record4Words, save4Words, record4Pictures, save4Pictures, record6Pictures, save6Pictures,
            record4Words1Minute, record4Pictures1Minute;
    /**
     * Count of earned stars, from 0 to 5, rebuilt from scratch on each checkSharedPreferences
     * pass.
     */
    int stars = 0;
    ImageView imageStar1, imageStar2, imageStar3, imageStar4, imageStar5;
    /**
     * There are six level images but only five stars, because the flashcards card (the sixth) has
     * no score to rate.
     */
    ImageView imageNut1, imageNut2, imageNut3, imageNut4, imageNut5, imageNut6;

    Toolbar toolbar;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_selection);
        // setDefaultNightMode is process-wide, so this forces light theme for every activity in
        // the app, not just this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.nuts);
        // The nut fields bind to the layout's "Fruit" ids by index: textNut1_n, imageStarn and
        // imageNutn belong to cardViewFruitn in cardViewClicks.
        textNut1_1 = findViewById(R.id.textFruit1_1);
        textNut1_2 = findViewById(R.id.textFruit1_2);
        textNut1_3 = findViewById(R.id.textFruit1_3);
        textNut1_4 = findViewById(R.id.textFruit1_4);
        textNut1_5 = findViewById(R.id.textFruit1_5);
        imageStar1 = findViewById(R.id.imageStarFruit1);
        imageStar2 = findViewById(R.id.imageStarFruit2);
        imageStar3 = findViewById(R.id.imageStarFruit3);
        imageStar4 = findViewById(R.id.imageStarFruit4);
        imageStar5 = findViewById(R.id.imageStarFruit5);
        imageNut1 = findViewById(R.id.imageFruit1);
        imageNut2 = findViewById(R.id.imageFruit2);
        imageNut3 = findViewById(R.id.imageFruit3);
        imageNut4 = findViewById(R.id.imageFruit4);
        imageNut5 = findViewById(R.id.imageFruit5);
        imageNut6 = findViewById(R.id.imageFruit6);
        // COMMENT: Intialize admob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        //AdView
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //COMMENT: Initialize sharedprefferences
        settings4words = getSharedPreferences("ThisAppNut1", 0);
        settings4pictures = getSharedPreferences("ThisAppNut1.2", 0);
        settings6pictures = getSharedPreferences("ThisAppNut1.3", 0);
        settings4Words1Minute = getSharedPreferences("ThisAppNut1.4", 0);
        settings4pictures1Minute = getSharedPreferences("ThisAppNut1.5", 0);
        settingsNutsTotalStars = getSharedPreferences("ThisAppNutsTotalStars",
                0);

        // Order matters: loadInterstitial reads adRequest, and checkSharedPreferences needs the
        // preference fields and views assigned above.
        loadInterstitial();
        cardViewClicks();
        setMenuItems();
        checkSharedPreferences();
        imageNutSet();

    }

    private void imageNutSet() {
        imageNut1.setImageResource(R.drawable.nuts_almonds);
        imageNut2.setImageResource(R.drawable.nuts_pistachios);
        imageNut3.setImageResource(R.drawable.nuts_hazelnuts);
        imageNut4.setImageResource(R.drawable.nuts_kola_nuts);
        imageNut5.setImageResource(R.drawable.nuts_macadamia_nuts);
        imageNut6.setImageResource(R.drawable.nuts_peanuts);
    }

    /**
     * For each mode it reads the stored ints, writes "progress X, record Y" (or just the record
     * for timed modes) and picks the star image. Untimed modes need the record to equal 24
     * exactly, so 24 gives a star and 23 or 25 does not. The timed modes use >= 24, so a record of
     * 30 also earns one. When all five stars are earned, a completion flag is written.
     */
    private void checkSharedPreferences() {
        // Reset is required because this runs repeatedly; without it a second pass would push the
        // count past 5 and the == 5 test below would fail.
        stars = 0;
        record4Words = settings4words.getInt("levelHighScore", 0);
        save4Words = settings4words.getInt("levelSave", 0);
        textNut1_1.setText(getString(R.string.progress) + " " + save4Words +
                ", " + getString(R.string.record) + " " + record4Words);
        if (record4Words == 24) {
            imageStar1.setImageResource(R.drawable.star);
            stars = stars + 1;
        } else {
            imageStar1.setImageResource(R.drawable.star0);
        }

        record4Pictures = settings4pictures.getInt("levelHighScore", 0);
        save4Pictures = settings4pictures.getInt("levelSave", 0);
        textNut1_2.setText(getString(R.string.progress) + " " + save4Pictures +
                ", " + getString(R.string.record) + " " + record4Pictures);
        if (record4Pictures == 24) {
            imageStar2.setImageResource(R.drawable.star);
            stars = stars + 1;
        } else {
            imageStar2.setImageResource(R.drawable.star0);
        }

        record6Pictures = settings6pictures.getInt("levelHighScore", 0);
        save6Pictures = settings6pictures.getInt("levelSave", 0);
        textNut1_3.setText(getString(R.string.progress) + " " + save6Pictures +
                ", " + getString(R.string.record) + " " + record6Pictures);
        if (record6Pictures == 24) {
            imageStar3.setImageResource(R.drawable.star);
            stars = stars + 1;
        } else {
            imageStar3.setImageResource(R.drawable.star0);
        }

        record4Words1Minute = settings4Words1Minute.getInt("levelHighScore", 0);
        // Timed modes store no progress value here, so only the record is shown.
        textNut1_4.setText(getString(R.string.record) + " " + record4Words1Minute);
        if (record4Words1Minute >= 24) {
            imageStar4.setImageResource(R.drawable.star);
            stars = stars + 1;
        } else {
            imageStar4.setImageResource(R.drawable.star0);
        }

        record4Pictures1Minute = settings4pictures1Minute.getInt("levelHighScore", 0);
        textNut1_5.setText(getString(R.string.record) + " " + record4Pictures1Minute);
        if (record4Pictures1Minute >= 24) {
            imageStar5.setImageResource(R.drawable.star);
            stars = stars + 1;
        } else {
            imageStar5.setImageResource(R.drawable.star0);
        }


        // The flag is only ever written as 1 when stars reaches 5; nothing in this class writes 0
        // or clears this file, and the reset dialog leaves it untouched.
        SharedPreferences.Editor editor = settingsNutsTotalStars.edit();
        if (stars == 5) {
            editor.putInt("nutsTotalStars", 1);
            editor.apply();
        }
    }

    /**
     * Handles the toolbar's rate, share and reset items plus the navigation icon.
     */
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        try {
                            // The market scheme targets the store app. If no activity can handle
                            // it, startActivity throws ActivityNotFoundException and the catch
                            // falls back to the https store page in a browser.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            // NEW_TASK starts the store in its own task instead of stacking it on
                            // this activity.
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" +
                                    getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        }
                        return true;
                    case R.id.share_us:
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/" +
                                "details?id=" + getPackageName());
                        sendIntent.setType("text/plain");
                        // The chooser lets the user pick the sharing app each time rather than
                        // using a saved default.
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));
                        return true;
                    case R.id.delete_progress:
                        // Confirmation is required because clearing is not undoable; only the Yes
                        // button touches the stored data.
                        AlertDialog.Builder builder = new AlertDialog.Builder(NutLevelSelection.this);
                        builder.setMessage(getString(R.string.do_you_want_to_reset_your_progress)
                                + " (" + getString(R.string.nuts) + ")");
                        builder.setCancelable(true);
                        builder.setPositiveButton(getString(R.string.yes),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        // Clears all five per-mode files. The recheck afterwards
                                        // repaints zeros and empty stars at once, because showing
                                        // and dismissing the dialog does not trigger onResume to
                                        // refresh them.
                                        settings4words.edit().clear().apply();
                                        settings4pictures.edit().clear().apply();
                                        settings6pictures.edit().clear().apply();
                                        settings4Words1Minute.edit().clear().apply();
                                        settings4pictures1Minute.edit().clear().apply();
                                        checkSharedPreferences();
                                        dialog.cancel();
                                    }
                                });
                        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alert11 = builder.create();
                        alert11.show();
                        return true;
                }
                // Returning false for unknown items leaves them to other menu handling.
                return false;
            }
        });
        toolbar.inflateMenu(R.menu.menu_main_with_delete_progress);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow reuses onBackPressed, so it also returns explicitly to
                // MainActivity.
                onBackPressed();
            }
        });
    }

    /**
     * Each card starts its level first and then shows the interstitial, if loaded, passing this
     * activity as host. When no ad is ready the click only logs. After a failed load, nothing here
     * reloads until onCreate runs again.
     */
    private void cardViewClicks() {
        findViewById(R.id.cardViewFruit1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NutLevelSelection.this, NutsLevel4Words.class));

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(NutLevelSelection.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        findViewById(R.id.cardViewFruit2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NutLevelSelection.this, NutsLevel4Pictures.class));

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(NutLevelSelection.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        findViewById(R.id.cardViewFruit3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NutLevelSelection.this, NutsLevel6Pictures.class));

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(NutLevelSelection.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });
        findViewById(R.id.cardViewFruit4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NutLevelSelection.this,
                        NutsLevel4WordsOneMinute.class));

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(NutLevelSelection.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });
        findViewById(R.id.cardViewFruit5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NutLevelSelection.this,
                        NutsLevel4PicturesOneMinute.class));

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(NutLevelSelection.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });
        // The flashcards card has no matching preference file, text or star in
        // checkSharedPreferences.
        findViewById(R.id.cardViewFruit6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NutLevelSelection.this,
                        NutsLevelFlashcards.class));

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(NutLevelSelection.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });


    }

    /**
     * Loading is asynchronous. mInterstitialAd stays null until onAdLoaded runs and is set back to
     * null on failure and once shown, so every card click checks for null before showing.
     */
    private void loadInterstitial() {
        // Create the InterstitialAd and set it up.
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Publishing the ad to the field makes it visible to the card click
                        // handlers' null checks.
                        mInterstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // An interstitial can be shown only once, so the field is cleared
                                // as soon as it appears and a fresh load starts for the next card
                                // click.
                                mInterstitialAd = null;
                                loadInterstitial();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Keeping the field null makes card clicks skip showing; no retry is
                        // scheduled from here.
                        mInterstitialAd = null;
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here picks up scores saved while a level was open. On first start this
        // repeats the pass already done in onCreate.
        mAdView.resume();
        checkSharedPreferences();
    }

    @Override
    protected void onPause() {
        // The banner is paused before the activity itself pauses.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner's resources before the activity is torn down.
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Overrides the default back action without calling super: it finishes this screen and
     * explicitly starts MainActivity rather than relying on the back stack.
     */
    public void onBackPressed() {
        finish();
        startActivity(new Intent(NutLevelSelection.this, MainActivity.class));
    }

}
