/*
 * Shows the grain category's level menu: six cards open six level activities, and five of them
 * show the player's progress and record with a star. Each level keeps its own preferences file.
 * checkSharedPreferences reads all five files, fills the labels and stars, and writes a category
 * flag once every star is earned. It runs from onResume and after a reset, so returning from a
 * level refreshes the screen. Card clicks also show a loaded interstitial ad, which reloads itself
 * after each showing. The toolbar menu resets progress, opens the store page or shares the app.
 */
package com.zennovia.fruitsandvegetables.grain;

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

import androidx.annotation.NonNull;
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
import com.zennovia.fruitsandvegetables.MainActivity;
import com.zennovia.fruitsandvegetables.R;
import com.zennovia.fruitsandvegetables.grain.levels.GrainsLevel4Pictures;
import com.zennovia.fruitsandvegetables.grain.levels.GrainsLevel4PicturesOneMinute;
import com.zennovia.fruitsandvegetables.grain.levels.GrainsLevel4Words;
import com.zennovia.fruitsandvegetables.grain.levels.GrainsLevel4WordsOneMinute;
import com.zennovia.fruitsandvegetables.grain.levels.GrainsLevel6Pictures;
import com.zennovia.fruitsandvegetables.grain.levels.GrainsLevelFlashcards;

/**
 * Every helper uses these fields without null checks, so onCreate must assign the views,
 * preference handles and adRequest before calling any helper.
 */
public class GrainLevelSelection extends AppCompatActivity {
    //ads
    private AdView mAdView;
    /**
     * Built once in onCreate and shared by the banner and by each interstitial load, so it must
     * exist before loadInterstitial runs.
     */
    AdRequest adRequest;
    /**
     * The single interstitial that is ready to show; the load callbacks set or clear it, and the
     * card clicks read it.
     */
    private InterstitialAd mInterstitialAd;

    //layout
    Toolbar toolbar;
    /**
     * One status label for each of the five scored cards; the sixth card, flashcards, has no label
     * and no star.
     */
    TextView textGrain1_1, textGrain1_2, textGrain1_3, textGrain1_4, textGrain1_5;
    ImageView imageGrain1, imageGrain2, imageGrain3, imageGrain4, imageGrain5, imageGrain6;
    ImageView imageStar1, imageStar2, imageStar3, imageStar4, imageStar5;

    //sharedPreferences
    SharedPreferences settings4words, settings4pictures, settings6pictures, settings4Words1Minute, settings4pictures1Minute, settingsGrainsTotalStars;
    /**
     * Saved progress exists only for the three untimed levels; the one-minute levels store just a
     * record under the same "levelHighScore" key.
     */
    int save4Words, save4Pictures, save6Pictures;
    int  record4Words, record4Pictures, record6Pictures, record4Words1Minute, record4Pictures1Minute;
    /**
     * Reset at the start of each checkSharedPreferences pass so repeated calls do not pile up; it
     * ends between 0 and 5.
     */
    int stars = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_selection);

        // setDefaultNightMode applies to the whole app process, not just this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.grains);

        //textFruit1_1 findViewById
        textGrain1_1 = findViewById(R.id.textFruit1_1);
        // The ids carry fruit names because this screen fills the shared level_selection layout
        // with grain data.
        textGrain1_2 = findViewById(R.id.textFruit1_2);
        textGrain1_3 = findViewById(R.id.textFruit1_3);
        textGrain1_4 = findViewById(R.id.textFruit1_4);
        textGrain1_5 = findViewById(R.id.textFruit1_5);
        //imageStarFruit1 findViewById
        imageStar1 = findViewById(R.id.imageStarFruit1);
        imageStar2 = findViewById(R.id.imageStarFruit2);
        imageStar3 = findViewById(R.id.imageStarFruit3);
        imageStar4 = findViewById(R.id.imageStarFruit4);
        imageStar5 = findViewById(R.id.imageStarFruit5);
        //images
        imageGrain1 = findViewById(R.id.imageFruit1);
        imageGrain2 = findViewById(R.id.imageFruit2);
        imageGrain3 = findViewById(R.id.imageFruit3);
        imageGrain4 = findViewById(R.id.imageFruit4);
        imageGrain5 = findViewById(R.id.imageFruit5);
        imageGrain6 = findViewById(R.id.imageFruit6);

        //ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The initialize callback is empty, so the banner request below does not wait for
        // initialization to finish.
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //sharedPreferences init
        settings4words = getSharedPreferences("ThisAppGrain1", 0);
        // All levels use the same keys, "levelHighScore" and "levelSave", so the file name tells
        // them apart; mode 0 is Context.MODE_PRIVATE.
        settings4pictures = getSharedPreferences("ThisAppGrain1.2", 0);
        settings6pictures = getSharedPreferences("ThisAppGrain1.3", 0);
        settings4Words1Minute = getSharedPreferences("ThisAppGrain1.4", 0);
        settings4pictures1Minute = getSharedPreferences("ThisAppGrain1.5", 0);
        // A separate file holding only the "grainsTotalStars" flag that checkSharedPreferences
        // writes.
        settingsGrainsTotalStars = getSharedPreferences("ThisAppGrainsTotalStars", 0);

        // The order matters: loadInterstitial needs adRequest, and checkSharedPreferences needs
        // every view and preference handle above. Because onResume follows onCreate, the
        // preferences are read twice on first launch.
        loadInterstitial();
        cardViewClicks();
        setMenuItems();
        checkSharedPreferences();
        imageGrainSet();
    }

    /**
     * The card images are fixed drawables and do not depend on progress.
     */
    private void imageGrainSet() {
        imageGrain1.setImageResource(R.drawable.grains_amaranth);
        imageGrain2.setImageResource(R.drawable.grains_bean);
        imageGrain3.setImageResource(R.drawable.grains_chickpea);
        imageGrain4.setImageResource(R.drawable.grains_cocoa_beans);
        imageGrain5.setImageResource(R.drawable.grains_corn);
        imageGrain6.setImageResource(R.drawable.grains_rapeseed);
    }

    /**
     * For each scored level it reads the record (0 when missing), writes the label, picks a full
     * or empty star and counts the star, then checks the total. For example, records 26, 26, 20,
     * 30 and 26 give 1+1+0+1+1 = 4 stars, so nothing is written.
     */
    private void checkSharedPreferences() {
        // count stars afresh on every check
        stars = 0;

        // record and save 4Words
        record4Words = settings4words.getInt("levelHighScore", 0);
        save4Words = settings4words.getInt("levelSave", 0);
        // The label reads progress label, saved value, record label, record value; with a fresh
        // file both numbers show as 0.
        textGrain1_1.setText(getString(R.string.progress)+" "+save4Words+", "+getString(R.string.record)+" "+record4Words);
        // The untimed levels earn a star only when the record equals 26 exactly, while the timed
        // levels below accept 26 or more.
        if(record4Words==26) {
            imageStar1.setImageResource(R.drawable.star);
            stars++;
        } else {
            imageStar1.setImageResource(R.drawable.star0);
        }

        // record and save 4Pictures
        record4Pictures = settings4pictures.getInt("levelHighScore", 0);
        save4Pictures = settings4pictures.getInt("levelSave", 0);
        textGrain1_2.setText(getString(R.string.progress)+" "+save4Pictures+", "+getString(R.string.record)+" "+record4Pictures);
        if(record4Pictures==26) {
            imageStar2.setImageResource(R.drawable.star);
            stars++;
        } else {
            imageStar2.setImageResource(R.drawable.star0);
        }

        // record and save 6Pictures
        record6Pictures = settings6pictures.getInt("levelHighScore", 0);
        save6Pictures = settings6pictures.getInt("levelSave", 0);
        textGrain1_3.setText(getString(R.string.progress)+" "+save6Pictures+", "+getString(R.string.record)+" "+record6Pictures);
        if(record6Pictures==26) {
            imageStar3.setImageResource(R.drawable.star);
            stars++;
        } else {
            imageStar3.setImageResource(R.drawable.star0);
        }

        // record 4Words1Minute
        record4Words1Minute = settings4Words1Minute.getInt("levelHighScore", 0);
        // The timed levels show only the record, because no save value is kept for them.
        textGrain1_4.setText(getString(R.string.record)+" "+record4Words1Minute);
        // Any record of 26 or higher earns this star; a record of 31 counts.
        if(record4Words1Minute>=26) {
            imageStar4.setImageResource(R.drawable.star);
            stars++;
        } else {
            imageStar4.setImageResource(R.drawable.star0);
        }

        // record 4Pictures1Minute
        record4Pictures1Minute = settings4pictures1Minute.getInt("levelHighScore", 0);
        textGrain1_5.setText(getString(R.string.record)+" "+record4Pictures1Minute);
        if(record4Pictures1Minute>=26) {
            imageStar5.setImageResource(R.drawable.star);
            stars++;
        } else {
            imageStar5.setImageResource(R.drawable.star0);
        }

        // The editor is opened on every call but committed only at five stars; below five the
        // stored flag keeps whatever value it already had, since it is never set back here.
        SharedPreferences.Editor editor = settingsGrainsTotalStars.edit();
        if(stars==5) {
            // apply writes to disk asynchronously; the value 1 records that all five grain stars
            // were present at some check.
            editor.putInt("grainsTotalStars",1);
            editor.apply();
        }
    }

    /**
     * Attaches the menu listener, then inflates the menu with the delete-progress entry; the
     * navigation arrow takes the same path as the back key.
     */
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.delete_progress:

                        // The dialog is cancelable, so tapping outside it or pressing back
                        // dismisses it with no change.
                        AlertDialog.Builder builder = new AlertDialog.Builder(GrainLevelSelection.this);
                        builder.setMessage(getString(R.string.do_you_want_to_reset_your_progress)+" ("+getString(R.string.grains)+")");
                        builder.setCancelable(true);
                        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Clears the five level files completely. apply updates the
                                // in-memory values at once, so the checkSharedPreferences call
                                // that follows already reads zeros and shows every star empty.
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
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alert11 = builder.create();
                        alert11.show();
                        return true;
                    case R.id.rate_us:
                        try {
                            // Tries the store app through the market scheme first; if no activity
                            // handles it, the ActivityNotFoundException branch opens the web
                            // listing instead.
                            Uri uri = Uri.parse("market://details?id=" + GrainLevelSelection.this.getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + GrainLevelSelection.this.getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        }
                        return true;
                    case R.id.share_us:
                        // Sends the store web link as plain text through a system chooser.
                        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + GrainLevelSelection.this.getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));
                        return true;
                    default:
                        // Unknown menu ids return false, so the click is not consumed here.
                        return false;
                }
            }
        });
        toolbar.inflateMenu(R.menu.menu_main_with_delete_progress);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Each card starts its level activity, then shows the interstitial if one is loaded; the level
     * opens either way, and a missing ad is only logged. For example, card3 opens
     * GrainsLevel6Pictures.
     */
    private void cardViewClicks() {
        CardView card1 = findViewById(R.id.cardViewFruit1);
        card1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(GrainLevelSelection.this, GrainsLevel4Words.class));
                // The reference is checked at click time, so a click made before loading finishes,
                // or after a failed load, skips the ad.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(GrainLevelSelection.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        CardView card2 = findViewById(R.id.cardViewFruit2);
        card2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(GrainLevelSelection.this, GrainsLevel4Pictures.class));
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(GrainLevelSelection.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        CardView card3 = findViewById(R.id.cardViewFruit3);
        card3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(GrainLevelSelection.this, GrainsLevel6Pictures.class));
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(GrainLevelSelection.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        CardView card4 = findViewById(R.id.cardViewFruit4);
        card4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(GrainLevelSelection.this, GrainsLevel4WordsOneMinute.class));
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(GrainLevelSelection.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        CardView card5 = findViewById(R.id.cardViewFruit5);
        card5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(GrainLevelSelection.this, GrainsLevel4PicturesOneMinute.class));
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(GrainLevelSelection.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        CardView card6 = findViewById(R.id.cardViewFruit6);
        card6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(GrainLevelSelection.this, GrainsLevelFlashcards.class));
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(GrainLevelSelection.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });
    }

    /**
     * On success the ad is stored and given a callback that clears it and starts a new load once
     * it is shown, so each showing triggers one new request. A failed load is not retried here, so
     * cards skip ads until a later load succeeds.
     */
    private void loadInterstitial() {
        // Loaded in onCreate() and again after each show. The ad unit id comes from string
        // resources.
        InterstitialAd.load(this,getString(R.string.InterstitialAdmob),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // The callback is set on the new ad object, so each loaded ad carries its
                        // own reload trigger.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // An interstitial can be shown only once, so a new one is loaded.
                                mInterstitialAd = null;
                                loadInterstitial();
                            }
                        });
                    }

                    // Keeping the reference null sends every card click to the logging branch.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Re-reading the preferences here makes records saved by a finished level appear when the user
     * returns to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
        checkSharedPreferences();
    }

    @Override
    protected void onPause() {
        // The banner pauses before super.onPause, mirroring onResume, which resumes it after
        // super.onResume.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down.
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Back always finishes this screen and starts MainActivity, whatever lies below it in the back
     * stack.
     */
    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(GrainLevelSelection.this, MainActivity.class));
    }
}
