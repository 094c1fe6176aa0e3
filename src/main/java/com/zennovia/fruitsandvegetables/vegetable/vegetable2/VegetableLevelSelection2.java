/*
 * Shows the menu for the second vegetable set: six cards, each starting one game-mode activity,
 * with a progress line and a star for five of those modes read from one preferences file per mode.
 * onCreate binds the views, starts ad loading, wires the card and toolbar listeners, then fills
 * the labels and images. onResume reads the preferences again, so scores saved while a level was
 * open appear on return. One interstitial is kept in mInterstitialAd: loadInterstitial fills it, a
 * card click shows it if present, and showing it clears the field and loads the next one. The
 * toolbar can wipe all five score files, rate or share the app, and back always leads to
 * VegetableDivide.
 */
package com.zennovia.fruitsandvegetables.vegetable.vegetable2;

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
import com.zennovia.fruitsandvegetables.vegetable.VegetableDivide;
import com.zennovia.fruitsandvegetables.vegetable.vegetable2.levels.VegetableLevel4Pictures2;
import com.zennovia.fruitsandvegetables.vegetable.vegetable2.levels.VegetableLevel4PicturesOneMinute2;
import com.zennovia.fruitsandvegetables.vegetable.vegetable2.levels.VegetableLevel4Words2;
import com.zennovia.fruitsandvegetables.vegetable.vegetable2.levels.VegetableLevel4WordsOneMinute2;
import com.zennovia.fruitsandvegetables.vegetable.vegetable2.levels.VegetableLevel6Pictures2;
import com.zennovia.fruitsandvegetables.vegetable.vegetable2.levels.VegetableLevelFlashcards2;

public class VegetableLevelSelection2 extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * Labels 1 to 3 show progress and record; labels 4 and 5 belong to the timed modes and show
     * only the record.
     */
    TextView textVegetable1_1, textVegetable1_2, textVegetable1_3, textVegetable1_4, textVegetable1_5;
    ImageView imageVegetable1, imageVegetable2, imageVegetable3, imageVegetable4, imageVegetable5, imageVegetable6;
    ImageView imageStar1, imageStar2, imageStar3, imageStar4, imageStar5;
    /**
     * High scores, read under the key levelHighScore; zero when nothing has been stored yet.
     */
    int record4Words, record4Pictures, record6Pictures, record4Words1Minute, record4Pictures1Minute;
    /**
     * Saved progress under the key levelSave, kept only for the three untimed modes.
     */
    int save4Words, save4Pictures, save6Pictures;
    /**
     * Each mode keeps its scores in its own preferences file, so modes share key names without
     * overwriting one another; all five must be opened before checkSharedPreferences runs.
     */
    SharedPreferences settings4words, settings4pictures, settings6pictures, settings4Words1Minute, settings4pictures1Minute;
    private AdView mAdView;
    /**
     * Null until a load succeeds, and null again after an ad is shown or a load fails; every click
     * handler tests it before showing.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Built once and reused for the banner and for every interstitial load.
     */
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_selection);
        // setDefaultNightMode is a process-wide setting, so this turns night mode off for the
        // whole app, not just this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.vegetables_2);
        // The layout's view ids carry Fruit names; here they are bound to the vegetable fields.
        textVegetable1_1 = findViewById(R.id.textFruit1_1);
        textVegetable1_2 = findViewById(R.id.textFruit1_2);
        textVegetable1_3 = findViewById(R.id.textFruit1_3);
        textVegetable1_4 = findViewById(R.id.textFruit1_4);
        textVegetable1_5 = findViewById(R.id.textFruit1_5);
        imageStar1 = findViewById(R.id.imageStarFruit1);
        imageStar2 = findViewById(R.id.imageStarFruit2);
        imageStar3 = findViewById(R.id.imageStarFruit3);
        imageStar4 = findViewById(R.id.imageStarFruit4);
        imageStar5 = findViewById(R.id.imageStarFruit5);
        imageVegetable1 = findViewById(R.id.imageFruit1);
        imageVegetable2 = findViewById(R.id.imageFruit2);
        imageVegetable3 = findViewById(R.id.imageFruit3);
        imageVegetable4 = findViewById(R.id.imageFruit4);
        imageVegetable5 = findViewById(R.id.imageFruit5);
        imageVegetable6 = findViewById(R.id.imageFruit6);

        // The listener is empty, so nothing waits for initialization; the banner and interstitial
        // requests below are sent at once.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        // adRequest must be assigned here, before loadInterstitial passes it to
        // InterstitialAd.load; called earlier, the load would receive null.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Mode 0 is Context.MODE_PRIVATE. These file names and the keys read in
        // checkSharedPreferences must match whatever writes the scores, or the labels stay at
        // zero.
        settings4words = getSharedPreferences("ThisAppVegetables2", 0);
        settings4pictures = getSharedPreferences("ThisAppVegetables2.2", 0);
        settings6pictures = getSharedPreferences("ThisAppVegetables2.3", 0);
        settings4Words1Minute = getSharedPreferences("ThisAppVegetables2.4", 0);
        settings4pictures1Minute = getSharedPreferences("ThisAppVegetables2.5", 0);
        loadInterstitial();
        cardViewClicks();
        setMenuItems();
        // Runs after the settings fields are assigned above, since it reads from all five.
        checkSharedPreferences();
        imageVegetableSet();
    }

    /**
     * Sets the six card images in card order; the sixth card opens flashcards and has no score
     * label or star.
     */
    private void imageVegetableSet() {
        imageVegetable1.setImageResource(R.drawable.vegetable_parsnip);
        imageVegetable2.setImageResource(R.drawable.vegetable_purple_yam);
        imageVegetable3.setImageResource(R.drawable.vegetable_eggplant);
        imageVegetable4.setImageResource(R.drawable.vegetable_broccoli);
        imageVegetable5.setImageResource(R.drawable.vegetable_lettuce);
        imageVegetable6.setImageResource(R.drawable.vegetable_sugar_beet);
    }

    /**
     * Reads each mode's values, defaulting to 0 when the file is empty or was cleared, and writes
     * them into the labels and stars. With nothing stored, the first label reads the progress
     * string, then "0, ", the record string and "0", and the star shows star0.
     */
    private void checkSharedPreferences() {
        record4Words = settings4words.getInt("levelHighScore", 0);
        save4Words = settings4words.getInt("levelSave", 0);
        textVegetable1_1.setText(getString(R.string.progress) + " " + save4Words + ", " + getString(R.string.record) + " " + record4Words);
        // The star needs a record of exactly 30: a record of 29 shows star0, and so would any
        // value above 30.
        if (record4Words == 30) {
            imageStar1.setImageResource(R.drawable.star);
        } else {
            imageStar1.setImageResource(R.drawable.star0);
        }

        record4Pictures = settings4pictures.getInt("levelHighScore", 0);
        save4Pictures = settings4pictures.getInt("levelSave", 0);
        textVegetable1_2.setText(getString(R.string.progress) + " " + save4Pictures + ", " + getString(R.string.record) + " " + record4Pictures);
        if (record4Pictures == 30) {
            imageStar2.setImageResource(R.drawable.star);
        } else {
            imageStar2.setImageResource(R.drawable.star0);
        }

        record6Pictures = settings6pictures.getInt("levelHighScore", 0);
        save6Pictures = settings6pictures.getInt("levelSave", 0);
        textVegetable1_3.setText(getString(R.string.progress) + " " + save6Pictures + ", " + getString(R.string.record) + " " + record6Pictures);
        if (record6Pictures == 30) {
            imageStar3.setImageResource(R.drawable.star);
        } else {
            imageStar3.setImageResource(R.drawable.star0);
        }

        // The timed modes store no levelSave, so only the record is read and shown.
        record4Words1Minute = settings4Words1Minute.getInt("levelHighScore", 0);
        textVegetable1_4.setText(getString(R.string.record) + " " + record4Words1Minute);
        // The timed modes use a threshold instead: records of 25 or 26 both earn the star, while
        // 24 shows star0.
        if (record4Words1Minute >= 25) {
            imageStar4.setImageResource(R.drawable.star);
        } else {
            imageStar4.setImageResource(R.drawable.star0);
        }

        record4Pictures1Minute = settings4pictures1Minute.getInt("levelHighScore", 0);
        textVegetable1_5.setText(getString(R.string.record) + " " + record4Pictures1Minute);
        if (record4Pictures1Minute >= 25) {
            imageStar5.setImageResource(R.drawable.star);
        } else {
            imageStar5.setImageResource(R.drawable.star0);
        }
    }

    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Handled ids return true after the break; any other id returns false so the item
                // is left to default handling.
                switch (menuItem.getItemId()) {
                    case R.id.delete_progress:
                        // The dialog is cancelable, so tapping outside it or pressing back
                        // dismisses it without clearing anything.
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(VegetableLevelSelection2.this);
                        builder.setMessage(getString(R.string.do_you_want_to_reset_your_progress) + " (" + getString(R.string.vegetables_2) + ")");
                        builder.setCancelable(true);
                        builder.setPositiveButton(
                                getString(R.string.yes),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // apply writes to disk in the background but updates the
                                        // in-memory preferences immediately, so the
                                        // checkSharedPreferences call just below already reads
                                        // zeros for every mode.
                                        settings4words.edit().clear().apply();
                                        settings4pictures.edit().clear().apply();
                                        settings6pictures.edit().clear().apply();
                                        settings4Words1Minute.edit().clear().apply();
                                        settings4pictures1Minute.edit().clear().apply();
                                        // Re-reading right after the clear resets every label to
                                        // zero and every star to star0 without leaving the screen.
                                        checkSharedPreferences();
                                        dialog.cancel();
                                    }
                                });

                        builder.setNegativeButton(
                                getString(R.string.no),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        dialog.cancel();
                                    }
                                });
                        final AlertDialog alert11 = builder.create();
                        alert11.show();
                        break;
                    case R.id.rate_us:
                        try {
                            // The market scheme is handled by a store app if one is installed; if
                            // none is, startActivity throws ActivityNotFoundException and the
                            // catch opens the same details page as a web URL.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            // FLAG_ACTIVITY_NEW_TASK opens the store page in its own task rather
                            // than on top of this activity's stack.
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri2 = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri2);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        }
                        break;
                    case R.id.share_us:
                        // Shares the web store link as plain text; the chooser lets the user pick
                        // any app that accepts text/plain.
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));
                        break;

                    default:
                        return false;
                }
                return true;
            }
        });
        // The listener above receives clicks for the items of this menu resource, including the
        // delete_progress item the reset case depends on.
        toolbar.inflateMenu(R.menu.menu_main_with_delete_progress);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon goes through onBackPressed, so it also closes this
                // screen and opens VegetableDivide.
                onBackPressed();
            }
        });
    }

    /**
     * All six cards follow one pattern: start the level activity first, then show the loaded
     * interstitial from this activity, or only log when none is ready.
     */
    private void cardViewClicks() {
        CardView cardView = findViewById(R.id.cardViewFruit1);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VegetableLevelSelection2.this, VegetableLevel4Words2.class));
                // The field is null while a load is pending, after a failed load, and right after
                // an ad was shown, so a click in those states starts the level without an ad.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(VegetableLevelSelection2.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });
        CardView cardView2 = findViewById(R.id.cardViewFruit2);
        cardView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VegetableLevelSelection2.this, VegetableLevel4Pictures2.class));
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(VegetableLevelSelection2.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });
        CardView cardView3 = findViewById(R.id.cardViewFruit3);
        cardView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VegetableLevelSelection2.this, VegetableLevel6Pictures2.class));
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(VegetableLevelSelection2.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });
        CardView cardView4 = findViewById(R.id.cardViewFruit4);
        cardView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VegetableLevelSelection2.this, VegetableLevel4WordsOneMinute2.class));
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(VegetableLevelSelection2.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });
        CardView cardView5 = findViewById(R.id.cardViewFruit5);
        cardView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VegetableLevelSelection2.this, VegetableLevel4PicturesOneMinute2.class));
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(VegetableLevelSelection2.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        CardView cardView6 = findViewById(R.id.cardViewFruit6);
        cardView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VegetableLevelSelection2.this, VegetableLevelFlashcards2.class));
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(VegetableLevelSelection2.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });
    }

    private void loadInterstitial() {
        // The result arrives later through the callback; until onAdLoaded runs, mInterstitialAd
        // stays null. The ad unit id comes from a string resource.
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        // The full-screen callback is attached to each newly loaded ad, so every
                        // shown ad triggers the next load and the chain continues for as long as
                        // loads succeed.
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
                        // No retry happens here; after a failure the next load call is the one in
                        // onCreate when this activity is created again.
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is resumed, paused and destroyed together with the activity, which stops it
        // loading while the screen is not visible.
        mAdView.resume();
        // Refreshes the labels and stars when returning from a level that may have saved new
        // scores.
        checkSharedPreferences();
    }

    @Override
    protected void onPause() {
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // This screen is finished and VegetableDivide is started fresh, so back always leads
        // there, whichever screen opened this one.
        finish();
        startActivity(new Intent(this, VegetableDivide.class));
    }
}
