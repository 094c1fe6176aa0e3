/*
 * Shows the first fruit level-selection screen. It loads each of five game modes' saved progress
 * and best score from that mode's own preference file, marks a star when the score reaches a
 * mode's threshold, and opens a level or the flashcards when a card is tapped. Banner and
 * interstitial ads run alongside: the interstitial is loaded ahead of time, shown after a card tap
 * when one is ready, then replaced. Scores are read again in onResume, and a toolbar menu can
 * share, rate or wipe all five files.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit1;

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
import com.zennovia.fruitsandvegetables.fruit.fruit1.levels.FruitLevel4Pictures;
import com.zennovia.fruitsandvegetables.fruit.fruit1.levels.FruitLevel4PicturesOneMinute;
import com.zennovia.fruitsandvegetables.fruit.fruit1.levels.FruitLevel4Words;
import com.zennovia.fruitsandvegetables.fruit.fruit1.levels.FruitLevel4WordsOneMinute;
import com.zennovia.fruitsandvegetables.fruit.fruit1.levels.FruitLevel6Pictures;
import com.zennovia.fruitsandvegetables.fruit.fruit1.levels.FruitLevelFlashcards;

/**
 * Holds the screen's views and cached scores, which are filled in only during onCreate.
 * checkSharedPreferences must run after the views are looked up because it writes straight into
 * them.
 */
public class FruitLevelSelection1 extends AppCompatActivity {

    Toolbar toolbar;

    /**
     * Each preference field pairs with its mode's card; the int fields below it are copies taken
     * on the last checkSharedPreferences call, not live values.
     */
    SharedPreferences settings4words;
    /**
     * Best score for the untimed four-word mode, read from the key "levelHighScore".
     */
    int record4Words;
    /**
     * Progress value for the same mode, read from the key "levelSave"; the two one-minute modes
     * further down keep only a record.
     */
    int save4Words;

    SharedPreferences settings4pictures;
    int record4Pictures;
    int save4Pictures;

    SharedPreferences settings6pictures;
    int record6Pictures;
    int save6Pictures;

    SharedPreferences settings4Words1Minute;
    int record4Words1Minute;

    SharedPreferences settings4pictures1Minute;
    int record4Pictures1Minute;

    /**
     * The five text and star views map in order to cards one to five; card six (flashcards) has no
     * score row.
     */
    TextView textFruit1_1, textFruit1_2, textFruit1_3, textFruit1_4, textFruit1_5;
    ImageView imageStarFruit1, imageStarFruit2, imageStarFruit3, imageStarFruit4, imageStarFruit5;
    ImageView imageFruit1, imageFruit2, imageFruit3, imageFruit4, imageFruit5, imageFruit6;

    /**
     * Null until a load succeeds, and set back to null as soon as an ad is shown or a load fails;
     * card taps test this to decide whether to show an ad.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_selection);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); // Disable Dark Mode

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.fruits_1);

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

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The initialization result is ignored, so the banner and interstitial requests below
            // go out without waiting for it.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Load the banner ad.
        mAdView = findViewById(R.id.adView);
        // The request object is kept in a field because loadInterstitial reuses it, including on
        // the reloads it triggers itself.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Shared Preferences
        settings4words = getSharedPreferences("ThisAppFruits1", MODE_PRIVATE);
        // Each mode has its own file, so the same key names can be reused without clashing and
        // each file can be cleared on its own.
        settings4pictures = getSharedPreferences("ThisAppFruits1.2", MODE_PRIVATE);
        settings6pictures = getSharedPreferences("ThisAppFruits1.3", MODE_PRIVATE);
        settings4Words1Minute = getSharedPreferences("ThisAppFruits1.4", MODE_PRIVATE);
        settings4pictures1Minute = getSharedPreferences("ThisAppFruits1.5", MODE_PRIVATE);

        // loadInterstitial must come after adRequest is built above, or it would be passed null.
        // checkSharedPreferences must come after the view lookups, since it writes into those
        // views.
        loadInterstitial(); // Load Interstitial Ads
        cardViewClicks();
        setMenuItems();
        checkSharedPreferences();
        imageFruitSet();
    }

    /**
     * Sets the six card pictures from fixed drawables; nothing here depends on saved state.
     */
    private void imageFruitSet() {
        imageFruit1.setImageResource(R.drawable.fruit_lime);
        imageFruit2.setImageResource(R.drawable.fruit_tamarillo);
        imageFruit3.setImageResource(R.drawable.fruit_rambutan);
        imageFruit4.setImageResource(R.drawable.fruit_jackfruit);
        imageFruit5.setImageResource(R.drawable.fruit_pear);
        imageFruit6.setImageResource(R.drawable.fruit_plum);
    }

    /**
     * Reads both keys for every mode, defaulting to 0 when a key or file is empty, and redraws the
     * labels and stars. It is called from onCreate, onResume and after a reset, so it must stay
     * cheap and free of side effects.
     */
    private void checkSharedPreferences() {

        record4Words = settings4words.getInt("levelHighScore", 0);
        save4Words = settings4words.getInt("levelSave", 0);
        // The label joins the progress string, the saved value, a comma, the record string and the
        // high score; a cleared file shows 0 for both numbers.
        textFruit1_1.setText(getString(R.string.progress) + " " + save4Words + ", " + getString(R.string.record) + " " + record4Words);
        // Star
        if (record4Words == 30) {
            imageStarFruit1.setImageResource(R.drawable.star);
        } else {
            imageStarFruit1.setImageResource(R.drawable.star0);
        }

        record4Pictures = settings4pictures.getInt("levelHighScore", 0);
        save4Pictures = settings4pictures.getInt("levelSave", 0);
        textFruit1_2.setText(getString(R.string.progress) + " " + save4Pictures + ", " + getString(R.string.record) + " " + record4Pictures);
        // Star
        if (record4Pictures == 30) {
            imageStarFruit2.setImageResource(R.drawable.star);
        } else {
            imageStarFruit2.setImageResource(R.drawable.star0);
        }

        record6Pictures = settings6pictures.getInt("levelHighScore", 0);
        save6Pictures = settings6pictures.getInt("levelSave", 0);
        textFruit1_3.setText(getString(R.string.progress) + " " + save6Pictures + ", " + getString(R.string.record) + " " + record6Pictures);
        // Star
        if (record6Pictures == 30) {
            imageStarFruit3.setImageResource(R.drawable.star);
        } else {
            imageStarFruit3.setImageResource(R.drawable.star0);
        }

        record4Words1Minute = settings4Words1Minute.getInt("levelHighScore", 0);
        // Timed modes show just the record, with no progress value.
        textFruit1_4.setText(getString(R.string.record) + " " + record4Words1Minute);
        // Star
        if (record4Words1Minute >= 25) {
            imageStarFruit4.setImageResource(R.drawable.star);
        } else {
            imageStarFruit4.setImageResource(R.drawable.star0);
        }

        record4Pictures1Minute = settings4pictures1Minute.getInt("levelHighScore", 0);
        textFruit1_5.setText(getString(R.string.record) + " " + record4Pictures1Minute);
        // Star
        if (record4Pictures1Minute >= 25) {
            imageStarFruit5.setImageResource(R.drawable.star);
        } else {
            imageStarFruit5.setImageResource(R.drawable.star0);
        }
    }

    // Toolbar's Menu click registration
    private void setMenuItems() {
        // Handles the three menu entries by id; returning true marks the tap as consumed.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                switch (id) {
                    case R.id.share_us:
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        // Shares a plain-text store link built from this app's package name,
                        // through a chooser.
                        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(share, "Share Via"));
                        return true;
                    case R.id.rate_us:
                        try {
                            // Tries the market: scheme first so an installed store app opens
                            // directly.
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
                    case R.id.delete_progress:
                        // Asks for confirmation before wiping; the message names the fruits_1
                        // group so the user knows which set is affected.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(FruitLevelSelection1.this);
                        builder.setMessage(getString(R.string.do_you_want_to_reset_your_progress) + " " + "(" + getString(R.string.fruits_1) + ")");
                        // Tapping outside the dialog dismisses it without clearing anything.
                        builder.setCancelable(true);

                        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                //Clear Shared Preferences
                                settings4words.edit().clear().apply();
                                // The clear covers all five mode files, including both timed
                                // records.
                                settings4pictures.edit().clear().apply();
                                settings6pictures.edit().clear().apply();
                                settings4Words1Minute.edit().clear().apply();
                                settings4pictures1Minute.edit().clear().apply();
                                // apply writes to disk in the background but updates the in-memory
                                // preferences at once, so this redraw already reads the cleared
                                // values as 0.
                                checkSharedPreferences();// To redraw scores
                                dialog.cancel();
                            }
                        });

                        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        final AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        return true;
                }
                // Unhandled menu ids fall through here so other handlers can still process them.
                return false;
            }

        });

        // Inflates the menu that includes the delete_progress entry handled above.
        toolbar.inflateMenu(R.menu.menu_main_with_delete_progress);


        // Navigation Back Press
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the navigation arrow through the onBackPressed override, so both exits
                // lead to the same screen.
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        // Rereads the scores each time the screen returns to the front, so any score written to
        // these files while a level was open appears without restarting.
        super.onResume();
        mAdView.resume();
        checkSharedPreferences();
    }

    @Override
    protected void onPause() {
        // The banner is paused before the activity itself pauses; onDestroy releases it the same
        // way.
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
        // Finishes this screen and starts FruitDivide explicitly, rather than relying on whatever
        // sits below in the back stack.
        finish(); // close this activity
        startActivity(new Intent(this, FruitDivide.class));
    }



    //CardView clicks
    private void cardViewClicks() {
        // Wires the six cards in the same pattern: start the matching level activity, then show
        // the interstitial if one is loaded, otherwise log and carry on. Cards one to five match
        // the score rows; card six opens the flashcards.
        CardView cardView1 = findViewById(R.id.cardViewFruit1);
        cardView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The level activity starts first, and the ad is then shown from this activity
                // when it is available.
                startActivity(new Intent(FruitLevelSelection1.this, FruitLevel4Words.class));
                // Interstitial Ads
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FruitLevelSelection1.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        // Card two leads to the four-picture mode, whose scores live in settings4pictures.
        CardView cardView2 = findViewById(R.id.cardViewFruit2);
        cardView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FruitLevelSelection1.this, FruitLevel4Pictures.class));
                // Interstitial Ads
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FruitLevelSelection1.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        // Card three leads to the six-picture mode, whose scores live in settings6pictures.
        CardView cardView3 = findViewById(R.id.cardViewFruit3);
        cardView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FruitLevelSelection1.this, FruitLevel6Pictures.class));
                // Interstitial Ads
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FruitLevelSelection1.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });


        // Card four leads to the one-minute four-word mode, which keeps a record only.
        CardView cardView4 = findViewById(R.id.cardViewFruit4);
        cardView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FruitLevelSelection1.this, FruitLevel4WordsOneMinute.class));
                // Interstitial Ads
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FruitLevelSelection1.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        // Card five leads to the one-minute four-picture mode, which also keeps a record only.
        CardView cardView5 = findViewById(R.id.cardViewFruit5);
        cardView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FruitLevelSelection1.this, FruitLevel4PicturesOneMinute.class));
                // Interstitial Ads
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FruitLevelSelection1.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        // Card six opens the flashcards, which have no score file on this screen.
        CardView cardView6 = findViewById(R.id.cardViewFruit6);
        cardView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FruitLevelSelection1.this, FruitLevelFlashcards.class));
                // Interstitial Ads
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FruitLevelSelection1.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

    }

    private void loadInterstitial() {

        // Requests an interstitial for the ad unit id stored as a string resource, reusing the
        // shared adRequest; the result arrives through the callback below.
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Storing the ad is what lets the card handlers show it.
                        mInterstitialAd = interstitialAd;
                        // The content callback is attached before any show, so the reset and
                        // reload below run on the first display.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // An interstitial can be shown only once, so a new one is loaded.
                                mInterstitialAd = null;
                                // The reload calls this same method, so a fresh ad loads after
                                // each one shown; the field stays null until that load finishes.
                                loadInterstitial();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves the field null, so card taps skip the ad and only
                        // log.
                        mInterstitialAd = null;
                    }
                });


    }

}
