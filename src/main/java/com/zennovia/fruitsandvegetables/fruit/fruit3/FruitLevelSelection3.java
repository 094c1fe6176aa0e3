/*
 * Shows the level-selection menu for the third fruit set: six cards, each opening a different
 * level screen, with the stored progress and best score for five of them. Scores come from five
 * separate SharedPreferences files that are read again on each resume, so results saved while a
 * level was open are shown on return. A banner ad loads once in onCreate, and one interstitial ad
 * is kept preloaded; it is shown when a card is tapped, and a new one is loaded after each
 * showing. The toolbar menu handles rating, sharing and resetting all five score files, and the
 * back and up actions both open FruitDivide.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit3;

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
import com.zennovia.fruitsandvegetables.fruit.FruitDivide;
import com.zennovia.fruitsandvegetables.fruit.fruit3.levels.FruitLevel4Pictures3;
import com.zennovia.fruitsandvegetables.fruit.fruit3.levels.FruitLevel4PicturesOneMinute3;
import com.zennovia.fruitsandvegetables.fruit.fruit3.levels.FruitLevel4Words3;
import com.zennovia.fruitsandvegetables.fruit.fruit3.levels.FruitLevel4WordsOneMinute3;
import com.zennovia.fruitsandvegetables.fruit.fruit3.levels.FruitLevel6Pictures3;
import com.zennovia.fruitsandvegetables.fruit.fruit3.levels.FruitLevelFlashcards3;

/**
 * Fields are assigned in onCreate in a fixed order: views first, then the ad request, then the
 * preference files, and only then the helper methods that use them.
 */
public class FruitLevelSelection3 extends AppCompatActivity {

    /**
     * Progress texts for cards one to five; the sixth card, the flashcards, has no score text in
     * this screen.
     */
    TextView textFruit1_1, textFruit1_2, textFruit1_3, textFruit1_4, textFruit1_5;
    /**
     * Each star shows the filled drawable when that mode's best score meets its threshold, and the
     * empty drawable otherwise.
     */
    ImageView imageStarFruit1, imageStarFruit2, imageStarFruit3, imageStarFruit4, imageStarFruit5;
    /**
     * Card pictures are assigned once in imageFruitSet and are not changed afterwards.
     */
    ImageView imageFruit1, imageFruit2, imageFruit3, imageFruit4, imageFruit5, imageFruit6;
    /**
     * Copies of the stored values, overwritten on every checkSharedPreferences call; they are only
     * used to build the texts and pick the stars.
     */
    int record4Words, record4Pictures, record6Pictures;
    /**
     * The one-minute modes keep only a best score, so they have no matching save field.
     */
    int record4Words1Minute, record4Pictures1Minute;
    /**
     * Last saved progress for the three untimed modes, shown next to the best score.
     */
    int save4Words, save4Pictures, save6Pictures;
    /**
     * One file per mode, each using the same keys "levelHighScore" and "levelSave", so the files
     * keep the modes' scores apart and a reset has to clear each file separately.
     */
    SharedPreferences settings4words, settings4pictures, settings6pictures, settings4Words1Minute, settings4pictures1Minute;
    Toolbar toolbar;

    // banner
    private AdView mAdView;
    /**
     * Built once and used for both the banner and the interstitial load, so it must exist before
     * loadInterstitial runs.
     */
    AdRequest adRequest;
    // Interstitial
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.level_selection);

        // setDefaultNightMode is app-wide, so forcing light mode here also affects every activity
        // opened afterwards.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.fruits_3);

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

        //admob for banner and interstitial
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The banner is loaded straight away; its pause, resume and destroy are handled in the
        // lifecycle methods further down.
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Mode 0 is Context.MODE_PRIVATE. The file names must match the names the level screens
        // write to, or this screen will show zeros.
        settings4words = getSharedPreferences("ThisAppFruits3", 0);
        settings4pictures = getSharedPreferences("ThisAppFruits3.2", 0);
        settings6pictures = getSharedPreferences("ThisAppFruits3.3", 0);
        settings4Words1Minute = getSharedPreferences("ThisAppFruits3.4", 0);
        settings4pictures1Minute = getSharedPreferences("ThisAppFruits3.5", 0);

        // These calls come last because each one needs the views, adRequest and preference fields
        // assigned above.
        loadInterstitial();
        cardViewClicks();
        setMenuItems();
        checkSharedPreferences();
        imageFruitSet();
    }

    private void imageFruitSet() {
        imageFruit1.setImageResource(R.drawable.fruit_jabuticaba);
        imageFruit2.setImageResource(R.drawable.fruit_orange);
        imageFruit3.setImageResource(R.drawable.fruit_amla);
        imageFruit4.setImageResource(R.drawable.fruit_satsuma);
        imageFruit5.setImageResource(R.drawable.fruit_kiwifruit);
        imageFruit6.setImageResource(R.drawable.fruit_coconut);
    }

    /**
     * Each getInt falls back to 0 when a key is missing, as after a fresh install or a reset, so
     * the text then reads progress 0 and record 0 with an empty star. The untimed modes use an
     * exact match against 30, so a stored record of 30 gives a filled star, while 29, and also any
     * value above 30, gives an empty one. The timed modes use >= 25, so 25 or 40 both give a
     * filled star.
     */
    private void checkSharedPreferences() {

        // 4 words
        record4Words = settings4words.getInt("levelHighScore", 0);
        save4Words = settings4words.getInt("levelSave", 0);
        // The text has the form "<progress> 12, <record> 30", built from the two localized string
        // resources and the two stored values.
        textFruit1_1.setText(getString(R.string.progress) + " " + save4Words + ", " + getString(R.string.record) + " " + record4Words);
        if (record4Words == 30) {
            imageStarFruit1.setImageResource(R.drawable.star);
        } else {
            imageStarFruit1.setImageResource(R.drawable.star0);
        }

        // 4 pictures
        record4Pictures = settings4pictures.getInt("levelHighScore", 0);
        save4Pictures = settings4pictures.getInt("levelSave", 0);
        textFruit1_2.setText(getString(R.string.progress) + " " + save4Pictures + ", " + getString(R.string.record) + " " + record4Pictures);
        if (record4Pictures == 30) {
            imageStarFruit2.setImageResource(R.drawable.star);
        } else {
            imageStarFruit2.setImageResource(R.drawable.star0);
        }

        // 6 pictures
        record6Pictures = settings6pictures.getInt("levelHighScore", 0);
        save6Pictures = settings6pictures.getInt("levelSave", 0);
        textFruit1_3.setText(getString(R.string.progress) + " " + save6Pictures + ", " + getString(R.string.record) + " " + record6Pictures);
        if (record6Pictures == 30) {
            imageStarFruit3.setImageResource(R.drawable.star);
        } else {
            imageStarFruit3.setImageResource(R.drawable.star0);
        }

        // 4 words for 1 minute
        record4Words1Minute = settings4Words1Minute.getInt("levelHighScore", 0);
        // Timed modes have no progress value, so only the record is shown.
        textFruit1_4.setText(getString(R.string.record) + " " + record4Words1Minute);
        // Unlike the exact check above, this threshold is a lower bound: any one-minute score of
        // 25 or more earns the star.
        if (record4Words1Minute >= 25) {
            imageStarFruit4.setImageResource(R.drawable.star);
        } else {
            imageStarFruit4.setImageResource(R.drawable.star0);
        }

        // 4 pictures for 1 minute
        record4Pictures1Minute = settings4pictures1Minute.getInt("levelHighScore", 0);
        textFruit1_5.setText(getString(R.string.record) + " " + record4Pictures1Minute);
        if (record4Pictures1Minute >= 25) {
            imageStarFruit5.setImageResource(R.drawable.star);
        } else {
            imageStarFruit5.setImageResource(R.drawable.star0);
        }

    }

    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returning true marks the item as handled; the default branch returns false so
                // other menu items go on to normal handling.
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        // The market: scheme opens the store app directly; when no activity can
                        // handle it, startActivity throws ActivityNotFoundException and the https
                        // store page is opened instead.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            // NEW_TASK opens the store outside this app's task.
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
                        // Shares the store link for this package as plain text, and the chooser
                        // lets the user pick the target app.
                        Intent i = new Intent(android.content.Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(i, "Share Via"));
                        return true;
                    case R.id.delete_progress:
                        // The reset only happens after the user confirms, and the message names
                        // the fruit set that will be wiped.
                        AlertDialog.Builder builder = new AlertDialog.Builder(FruitLevelSelection3.this);
                        builder.setMessage(getString(R.string.do_you_want_to_reset_your_progress)
                                + " (" + getString(R.string.fruits_3) + ")");
                        builder.setCancelable(true);

                        builder.setPositiveButton(
                                getString(R.string.yes),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // apply writes to disk in the background but updates the
                                        // in-memory values at once, so the checkSharedPreferences
                                        // call just after reads the zeroed values.
                                        settings4words.edit().clear().apply();
                                        settings4pictures.edit().clear().apply();
                                        settings6pictures.edit().clear().apply();
                                        settings4Words1Minute.edit().clear().apply();
                                        settings4pictures1Minute.edit().clear().apply();
                                        // Redraws the texts and stars so the reset shows at once
                                        // instead of only on the next resume.
                                        checkSharedPreferences();
                                        dialog.cancel();
                                    }
                                });

                        builder.setNegativeButton(
                                getString(R.string.no),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Cancelling closes the dialog without touching any stored
                                        // scores.
                                        dialog.cancel();
                                    }
                                });

                        AlertDialog alert11 = builder.create();
                        alert11.show();
                        return true;
                    default:
                        return false;
                }
            }
        });

        // The menu is inflated after the listener is set; the item ids it handles come from this
        // menu resource.
        toolbar.inflateMenu(R.menu.menu_main_with_delete_progress);
        // The up arrow goes through onBackPressed, so it leads to FruitDivide just like the back
        // button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Every card follows the same pattern: start its level activity, then show the preloaded
     * interstitial if one has finished loading. When none is ready, the tap only logs and the
     * level opens without an ad. The showing callback set in loadInterstitial then clears the
     * field and loads the next ad.
     */
    private void cardViewClicks() {
        final CardView cardView1 = findViewById(R.id.cardViewFruit1);
        cardView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FruitLevelSelection3.this, FruitLevel4Words3.class));
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FruitLevelSelection3.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        final CardView cardView2 = findViewById(R.id.cardViewFruit2);
        cardView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FruitLevelSelection3.this, FruitLevel4Pictures3.class));
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FruitLevelSelection3.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        final CardView cardView3 = findViewById(R.id.cardViewFruit3);
        cardView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FruitLevelSelection3.this, FruitLevel6Pictures3.class));
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FruitLevelSelection3.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        final CardView cardView4 = findViewById(R.id.cardViewFruit4);
        cardView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FruitLevelSelection3.this, FruitLevel4WordsOneMinute3.class));
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FruitLevelSelection3.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        final CardView cardView5 = findViewById(R.id.cardViewFruit5);
        cardView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FruitLevelSelection3.this, FruitLevel4PicturesOneMinute3.class));
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FruitLevelSelection3.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        // The flashcards card works like the others, but its mode has no stored score in this
        // screen.
        final CardView cardView6 = findViewById(R.id.cardViewFruit6);
        cardView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FruitLevelSelection3.this, FruitLevelFlashcards3.class));
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FruitLevelSelection3.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });
    }

    /**
     * The load runs asynchronously, so mInterstitialAd stays null until onAdLoaded fires, and taps
     * before that get no ad. After an ad is shown, the callback clears the field and calls this
     * method again, so each loaded ad is shown once at most. When a load fails, the field stays
     * null until this method is called again.
     */
    private void loadInterstitial() {
        // The ad unit id comes from a string resource, and the load reuses the banner's AdRequest.
        InterstitialAd.load(this,getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * The scores are reread here because a level screen may have saved new values while this
     * activity was paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
        checkSharedPreferences();
    }

    @Override
    protected void onPause() {
        // The banner is paused before super.onPause and destroyed before super.onDestroy, so the
        // ad view stops while the activity is still valid.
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
        finish();
        Intent mainScreen = new Intent(this, FruitDivide.class);
        startActivity(mainScreen);
    }

}
