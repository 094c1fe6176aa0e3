/*
 * Shows the level picker for the second spice set. It binds six cards and five score lines, shows
 * a banner ad, and loads an interstitial ad. Scores come from five preference files, one per game
 * mode. Each file gives a progress line and sets a star once the record reaches that mode's
 * threshold. onCreate must build adRequest before loadInterstitial uses it, and must open the
 * preference files before checkSharedPreferences reads them. onResume reads the scores again, so
 * returning from a level shows the new values, and the menu's reset option clears all five files.
 */
package com.zennovia.fruitsandvegetables.spice.spice2;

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
import com.zennovia.fruitsandvegetables.R;
import com.zennovia.fruitsandvegetables.spice.SpiceDivide;
import com.zennovia.fruitsandvegetables.spice.spice2.levels.SpiceLevel4Pictures2;
import com.zennovia.fruitsandvegetables.spice.spice2.levels.SpiceLevel4PicturesOneMinute2;
import com.zennovia.fruitsandvegetables.spice.spice2.levels.SpiceLevel4Words2;
import com.zennovia.fruitsandvegetables.spice.spice2.levels.SpiceLevel4WordsOneMinute2;
import com.zennovia.fruitsandvegetables.spice.spice2.levels.SpiceLevel6Pictures2;
import com.zennovia.fruitsandvegetables.spice.spice2.levels.SpiceLevelFlashcards2;

/**
 * Each card click opens a level activity. This class only reads and clears the score files;
 * nothing here writes a score.
 */
public class SpiceLevelSelection2 extends AppCompatActivity {
    Toolbar toolbar;
    private AdView mAdView;
    ImageView imageStar1, imageStar2, imageStar3, imageStar4, imageStar5, imageSpice1, imageSpice2, imageSpice3, imageSpice4, imageSpice5, imageSpice6;
    TextView textSpice1_1, textSpice1_2, textSpice1_3, textSpice1_4, textSpice1_5;
    /**
     * High scores read from the "levelHighScore" key of each mode's file. A file that lacks the
     * key yields 0.
     */
    int record4Words, record4Pictures, record6Pictures, record4Words1Minute, record4Pictures1Minute;
    /**
     * Saved progress from the "levelSave" key. Only the three untimed modes have one; the
     * one-minute modes show just a record.
     */
    int save4Words, save4Pictures, save6Pictures;
    /**
     * One file per mode, so the reset dialog can clear each mode by clearing whole files instead
     * of removing single keys.
     */
    SharedPreferences settings4words2;
    SharedPreferences settings4pictures2;
    SharedPreferences settings6pictures2;
    SharedPreferences settings4Words1Minute2;
    SharedPreferences settings4pictures1Minute2;
    /**
     * Null until a load succeeds, and set back to null once the ad is shown or a load fails. Card
     * clicks check it before showing.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Kept as a field because loadInterstitial is called again from the ad callback and reuses
     * this request.
     */
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_selection);
        // This sets the default night mode for the whole app, not only this screen, so this screen
        // and activities created after it use the light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.spices_2);

        // Text slots 1–5 match cards 1–5 in order. Card 6 (flashcards) has no score line and no
        // star.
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

        // The completion listener is empty, and the banner load below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Mode 0 is Context.MODE_PRIVATE. In card order the files are 4 words, 4 pictures, 6
        // pictures, 4 words one minute and 4 pictures one minute.
        settings4words2 = getSharedPreferences("ThisAppSpices2", 0);
        settings4pictures2 = getSharedPreferences("ThisAppSpices2.2", 0);
        settings6pictures2 = getSharedPreferences("ThisAppSpices2.3", 0);
        settings4Words1Minute2 = getSharedPreferences("ThisAppSpices2.4", 0);
        settings4pictures1Minute2 = getSharedPreferences("ThisAppSpices2.5", 0);

        // checkSharedPreferences needs the preference fields and text views assigned above. The
        // two listener setups must run before any tap they handle.
        loadInterstitial();
        cardViewClicks();
        setMenuItems();
        checkSharedPreferences();
        imageSpiceSet();
    }

    /**
     * Fixed thumbnails for the six cards, in the same order as the level classes launched by
     * cardViewClicks.
     */
    private void imageSpiceSet() {
        imageSpice1.setImageResource(R.drawable.spices_cayenne_pepper);
        imageSpice2.setImageResource(R.drawable.spices_chicory);
        imageSpice3.setImageResource(R.drawable.spices_cicely);
        imageSpice4.setImageResource(R.drawable.spices_cilantro);
        imageSpice5.setImageResource(R.drawable.spices_cinnamon);
        imageSpice6.setImageResource(R.drawable.spices_curry);
    }

    /**
     * Fills each mode's text and star from its file. A missing key counts as 0, so a fresh install
     * shows progress 0 and record 0 and no stars. This method only ever sets stars to the filled
     * image and never clears one, which is why the reset handler sets star0 itself before calling
     * it.
     */
    private void checkSharedPreferences() {
        record4Words = settings4words2.getInt("levelHighScore", 0);
        save4Words = settings4words2.getInt("levelSave", 0);
        // Produces "<progress> 12, <record> 20" when the file holds levelSave 12 and
        // levelHighScore 20.
        textSpice1_1.setText(getString(R.string.progress) + " " + save4Words + ", " + getString(R.string.record) + " " + record4Words);
        // For the untimed modes the star needs a record of exactly 30. A stored 29 leaves the star
        // as the layout draws it.
        if (record4Words == 30) {
            imageStar1.setImageResource(R.drawable.star);
        }

        record4Pictures = settings4pictures2.getInt("levelHighScore", 0);
        save4Pictures = settings4pictures2.getInt("levelSave", 0);
        textSpice1_2.setText(getString(R.string.progress) + " " + save4Pictures + ", " + getString(R.string.record) + " " + record4Pictures);
        if (record4Pictures == 30) {
            imageStar2.setImageResource(R.drawable.star);
        }

        record6Pictures = settings6pictures2.getInt("levelHighScore", 0);
        save6Pictures = settings6pictures2.getInt("levelSave", 0);
        textSpice1_3.setText(getString(R.string.progress) + " " + save6Pictures + ", " + getString(R.string.record) + " " + record6Pictures);
        if (record6Pictures == 30) {
            imageStar3.setImageResource(R.drawable.star);
        }

        record4Words1Minute = settings4Words1Minute2.getInt("levelHighScore", 0);
        // Timed modes show only the record, because they have no saved progress.
        textSpice1_4.setText(getString(R.string.record) + " " + record4Words1Minute);
        // Timed modes use a lower threshold with >=. For example, a record of 27 lights the star,
        // while 24 does not.
        if (record4Words1Minute >= 25) {
            imageStar4.setImageResource(R.drawable.star);
        }

        record4Pictures1Minute = settings4pictures1Minute2.getInt("levelHighScore", 0);
        textSpice1_5.setText(getString(R.string.record) + " " + record4Pictures1Minute);
        if (record4Pictures1Minute >= 25) {
            imageStar5.setImageResource(R.drawable.star);
        }
    }

    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returns true for the three handled ids and false otherwise, so other menu clicks
                // are left to the default handling.
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        // The market: scheme needs a store app. If no activity can handle it,
                        // startActivity throws ActivityNotFoundException and the catch opens the
                        // web page instead.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri2 = Uri.parse("https://play.google.com/store/apps/details?id="
                                    + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri2);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        }
                        return (true);
                    case R.id.share_us:
                        // Shares the store link for this package as plain text through a chooser,
                        // so the user picks the target app.
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="
                                + getPackageName());
                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));
                        return (true);
                    // The reset asks for confirmation first, because it wipes all five modes'
                    // scores at once.
                    case R.id.delete_progress:
                        AlertDialog.Builder a_builder = new AlertDialog.Builder(SpiceLevelSelection2.this);
                        a_builder.setMessage(getString(R.string.do_you_want_to_reset_your_progress) + " (" + getString(R.string.spices_2) + ")");
                        a_builder.setCancelable(true);
                        a_builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // apply writes to disk in the background but updates the in-memory
                                // preferences at once. Because of this, the checkSharedPreferences
                                // call below already reads 0 for every key.
                                settings4words2.edit().clear().apply();
                                settings4pictures2.edit().clear().apply();
                                settings6pictures2.edit().clear().apply();
                                settings4Words1Minute2.edit().clear().apply();
                                settings4pictures1Minute2.edit().clear().apply();
                                // Stars are reset by hand, because checkSharedPreferences can only
                                // turn them on. Without these lines, earned stars would stay lit
                                // after a reset.
                                imageStar1.setImageResource(R.drawable.star0);
                                imageStar2.setImageResource(R.drawable.star0);
                                imageStar3.setImageResource(R.drawable.star0);
                                imageStar4.setImageResource(R.drawable.star0);
                                imageStar5.setImageResource(R.drawable.star0);
                                checkSharedPreferences();
                                dialog.cancel();
                            }
                        });
                        a_builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alert = a_builder.create();
                        alert.show();
                        return true;
                }
                return false;
            }
        });
        toolbar.inflateMenu(R.menu.menu_main_with_delete_progress);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow takes the same route as the back key, finishing this
                // screen and opening SpiceDivide.
                onBackPressed();
            }
        });
    }

    /**
     * Each card starts its level activity first and then, if an interstitial is loaded, shows it
     * from this activity. A click with no ad ready just logs and the level still opens.
     */
    private void cardViewClicks() {
        CardView cardview1 = findViewById(R.id.cardViewFruit1);
        cardview1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SpiceLevelSelection2.this, SpiceLevel4Words2.class);
                startActivity(i);
                // Null here means no ad has loaded yet, the last one was already shown, or loading
                // failed.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(SpiceLevelSelection2.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        CardView cardview2 = findViewById(R.id.cardViewFruit2);
        cardview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SpiceLevelSelection2.this, SpiceLevel4Pictures2.class);
                startActivity(i);
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(SpiceLevelSelection2.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        CardView cardview3 = findViewById(R.id.cardViewFruit3);
        cardview3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SpiceLevelSelection2.this, SpiceLevel6Pictures2.class);
                startActivity(i);
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(SpiceLevelSelection2.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        CardView cardview4 = findViewById(R.id.cardViewFruit4);
        cardview4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SpiceLevelSelection2.this, SpiceLevel4WordsOneMinute2.class);
                startActivity(i);
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(SpiceLevelSelection2.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        CardView cardview5 = findViewById(R.id.cardViewFruit5);
        cardview5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SpiceLevelSelection2.this, SpiceLevel4PicturesOneMinute2.class);
                startActivity(i);
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(SpiceLevelSelection2.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        CardView cardview6 = findViewById(R.id.cardViewFruit6);
        cardview6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SpiceLevelSelection2.this, SpiceLevelFlashcards2.class);
                startActivity(i);
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(SpiceLevelSelection2.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });
    }

    /**
     * Loads in onCreate and again after each show. The callback replaces the field, so a failure
     * leaves it null and the card clicks then just log.
     */
    private void loadInterstitial() {
        // The ad unit id comes from a string resource. The same adRequest is reused for every
        // reload triggered after a show.
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // Stored so the card click listeners can show it. The content callback is attached
                // before any show can happen.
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
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scores are read again here, so finishing a level and coming back updates the text and
        // stars without recreating the activity.
        mAdView.resume();
        checkSharedPreferences();
    }

    @Override
    protected void onPause() {
        // The banner is paused before super.onPause, and resumed after super.onResume above.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner's resources before the activity is torn down.
        mAdView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not just pop the stack. It finishes this screen and explicitly starts
        // SpiceDivide, so SpiceDivide opens even if this screen was reached another way.
        finish();
        Intent intent = new Intent(SpiceLevelSelection2.this, SpiceDivide.class);
        startActivity(intent);
    }
}
