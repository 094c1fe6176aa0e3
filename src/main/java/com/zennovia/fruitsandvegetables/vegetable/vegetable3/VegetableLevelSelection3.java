/*
 * Shows the level menu for one vegetable set: six cards, each of which opens a level screen, with
 * the saved progress, high score and a star under five of them. onCreate binds the views and
 * builds the shared AdRequest before anything reads them, then wires the card taps and the toolbar
 * menu, and then fills in the scores. The scores come from five separate SharedPreferences files,
 * one per scored mode, and are read again on every onResume so that a score saved by a level
 * appears when the user returns. A card tap shows an interstitial ad if one has loaded. After an
 * ad is shown, a new one is loaded.
 */
package com.zennovia.fruitsandvegetables.vegetable.vegetable3;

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
import com.zennovia.fruitsandvegetables.vegetable.VegetableDivide;
import com.zennovia.fruitsandvegetables.vegetable.vegetable3.levels.VegetableLevel4Pictures3;
import com.zennovia.fruitsandvegetables.vegetable.vegetable3.levels.VegetableLevel4PicturesOneMinute3;
import com.zennovia.fruitsandvegetables.vegetable.vegetable3.levels.VegetableLevel4Words3;
import com.zennovia.fruitsandvegetables.vegetable.vegetable3.levels.VegetableLevel4WordsOneMinute3;
import com.zennovia.fruitsandvegetables.vegetable.vegetable3.levels.VegetableLevel6Pictures3;
import com.zennovia.fruitsandvegetables.vegetable.vegetable3.levels.VegetableLevelFlashcards3;

public class VegetableLevelSelection3 extends AppCompatActivity {

    /**
     * One private preferences file per scored mode, opened in onCreate; the sixth card
     * (flashcards) has no file and no score.
     */
    SharedPreferences settings4words, settings4pictures, settings6pictures, settings4Words1Minute, settings4pictures1Minute;
    /**
     * High scores read from the "levelHighScore" key of each file, defaulting to 0 when the file
     * or key is absent.
     */
    int record4Words, record4Pictures, record6Pictures, record4Words1Minute, record4Pictures1Minute;

    /**
     * Progress values from the "levelSave" key; only the three untimed modes show one.
     */
    int save4Words, save4Pictures, save6Pictures;

    /**
     * The view ids carry Fruit names, but they are bound in order to the vegetable cards: text 1
     * is the 4-words mode, through text 5 for the 1-minute pictures mode.
     */
    TextView textVegetable1_1, textVegetable1_2, textVegetable1_3, textVegetable1_4, textVegetable1_5;
    ImageView imageVegetable1, imageVegetable2, imageVegetable3, imageVegetable4, imageVegetable5, imageVegetable6;

    /**
     * Star images for cards one to five, switched between star and star0 by
     * checkSharedPreferences.
     */
    ImageView imageStar1, imageStar2, imageStar3, imageStar4, imageStar5;
    Toolbar toolbar;

    private AdView mAdView;
    AdRequest adRequest;

    /**
     * Null until a load succeeds and again right after an ad has been shown, so every tap handler
     * checks it before use.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_selection);


        // Set default theme to DAY when night mode is OFF
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //ViewGroups
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.vegetables_all);

        //Levels and Topics
        textVegetable1_1 = findViewById(R.id.textFruit1_1);
        textVegetable1_2 = findViewById(R.id.textFruit1_2);
        textVegetable1_3 = findViewById(R.id.textFruit1_3);
        textVegetable1_4 = findViewById(R.id.textFruit1_4);
        textVegetable1_5 = findViewById(R.id.textFruit1_5);


        //Images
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


        // Initialize the Google Mobileads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The banner starts loading straight away without waiting for the MobileAds initialization
        // callback. The same adRequest is later passed to loadInterstitial, so it must be built
        // first.
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Restore the SharedPreferences object.
        settings4words = getSharedPreferences("ThisAppVegetables3", Context.MODE_PRIVATE);
        // The five file names must match the names the level screens write to, or their scores
        // never show here.
        settings4pictures = getSharedPreferences("ThisAppVegetables3.2", Context.MODE_PRIVATE);
        settings6pictures = getSharedPreferences("ThisAppVegetables3.3", Context.MODE_PRIVATE);
        settings4Words1Minute = getSharedPreferences("ThisAppVegetables3.4", Context.MODE_PRIVATE);
        settings4pictures1Minute = getSharedPreferences("ThisAppVegetables3.5", Context.MODE_PRIVATE);

        //Implementing Admob Interstitial Ads
        loadInterstitial();

        // Click handlers and the menu are set up after all findViewById calls, because the
        // handlers and checkSharedPreferences use the bound fields.
        cardViewClicks();
        setMenuItems();

        // Also called from onResume, so the UI is filled twice on first start; this is harmless
        // because each call only overwrites the text and images.
        checkSharedPreferences();
        imageVegetableSet(); //set images of vegetables


    }


    /**
     * Sets a fixed picture for each of the six cards. The order matches the cards that
     * cardViewClicks wires to the level screens.
     */
    private void imageVegetableSet() {
        //Set images of vegetables


        /*Card View 1*/
        imageVegetable1.setImageResource(R.drawable.vegetable_brussels_sprout);


        /*Card View 2*/
        imageVegetable2.setImageResource(R.drawable.vegetable_endive);


        /*Card View 3*/
        imageVegetable3.setImageResource(R.drawable.vegetable_loofah);


        /*Card View 4*/
        imageVegetable4.setImageResource(R.drawable.vegetable_peas);


        /*Card View 5*/
        imageVegetable5.setImageResource(R.drawable.vegetable_wasabi);


        /*Card View 6*/
        imageVegetable6.setImageResource(R.drawable.vegetable_bell_pepper);


    }


    /**
     * For each scored mode, builds a line such as "<progress> 12, <record> 40" from the localized
     * strings. It then picks the star image by that mode's own threshold.
     */
    private void checkSharedPreferences() {
        //check the SharedPreferences object for progress and high score
        //and display them in the UI.
        record4Words = settings4words.getInt("levelHighScore", 0);
        save4Words = settings4words.getInt("levelSave", 0);
        textVegetable1_1.setText(getString(R.string.progress) + " " + save4Words + ", " + getString(R.string.record) + " " + record4Words);
        // The star shows only when the high score is exactly 66; any other value, including one
        // above 66, shows the star image from the layout.
        if (record4Words == 66) {
            // Any value other than exactly 66, whether lower or higher, falls to the else branch
            // and sets star0. So a stored 67 would show no star.
            imageStar1.setImageResource(R.drawable.star);
        } else {
            imageStar1.setImageResource(R.drawable.star0);
        }


        record4Pictures = settings4pictures.getInt("levelHighScore", 0);
        save4Pictures = settings4pictures.getInt("levelSave", 0);
        textVegetable1_2.setText(getString(R.string.progress) + " " + save4Pictures + ", " + getString(R.string.record) + " " + record4Pictures);
        if (record4Pictures == 66) {
            imageStar2.setImageResource(R.drawable.star);
        } else {
            imageStar2.setImageResource(R.drawable.star0);
        }


        record6Pictures = settings6pictures.getInt("levelHighScore", 0);
        save6Pictures = settings6pictures.getInt("levelSave", 0);
        textVegetable1_3.setText(getString(R.string.progress) + " " + save6Pictures + ", " + getString(R.string.record) + " " + record6Pictures);
        if (record6Pictures == 66) {
            imageStar3.setImageResource(R.drawable.star);
        } else {
            imageStar3.setImageResource(R.drawable.star0);
        }

        // The timed modes store only a high score, so their text shows the record alone. The star
        // uses a lower bound instead of an exact match: 25 or 30 shows star, 24 shows star0.
        record4Words1Minute = settings4Words1Minute.getInt("levelHighScore", 0);
        textVegetable1_4.setText(getString(R.string.record) + " " + record4Words1Minute);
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


    //MENU ITEMS
    private void setMenuItems() {
        // One listener handles all toolbar items. It returns true for the three known ids and
        // false otherwise, so other items are not consumed here.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {

                    // Sends a plain-text store link built from this app's package name through the
                    // system chooser.
                    case R.id.share_us:
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="
                                + getPackageName());
                        startActivity(Intent.createChooser(share, "Share Via"));
                        return true;
                    case R.id.rate_us:
                        // The market: URI needs an installed store app. If none can handle it,
                        // startActivity throws ActivityNotFoundException, and the catch opens the
                        // same page as an https link instead.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                        return true;
                    // Asks before wiping all five score files; the dialog can be dismissed with
                    // back or an outside tap, which leaves everything unchanged.
                    case R.id.delete_progress:
                        AlertDialog.Builder builder = new AlertDialog.Builder(VegetableLevelSelection3.this);
                        builder.setMessage(getString(R.string.do_you_want_to_reset_your_progress) + " (" +
                                getString(R.string.vegetables_all) + ")");
                        builder.setCancelable(true);
                        builder.setPositiveButton(getString(R.string.yes),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        //Deleting the progress
                                        settings4words.edit().clear().apply();
                                        // apply() writes to disk in the background but updates the
                                        // in-memory preferences at once. That is why the
                                        // checkSharedPreferences call just below already reads
                                        // zeros and resets every card to 0 with star0.
                                        settings4pictures.edit().clear().apply();
                                        settings6pictures.edit().clear().apply();
                                        settings4Words1Minute.edit().clear().apply();
                                        settings4pictures1Minute.edit().clear().apply();
                                        // Without this refresh the old scores would stay on screen
                                        // until the next onResume.
                                        checkSharedPreferences();
                                        dialog.cancel();
                                    }
                                });
                        builder.setNegativeButton(getString(R.string.no),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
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
        toolbar.inflateMenu(R.menu.menu_main_with_delete_progress);
        // The toolbar's navigation icon takes the same route as the system back button, so both go
        // to VegetableDivide.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Gives each of the six cards the same pattern: start its level screen, then show the
     * interstitial if one is ready. If none is ready, the tap only logs and the level still opens.
     */
    private void cardViewClicks() {
        CardView cardView1 = findViewById(R.id.cardViewFruit1);
        cardView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The level is started before the ad is shown, so the player reaches the level
                // whether or not an ad is available.
                startActivity(new Intent(VegetableLevelSelection3.this, VegetableLevel4Words3.class));


                // A non-null ad has finished loading and has not been shown yet;
                // onAdShowedFullScreenContent sets it back to null.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(VegetableLevelSelection3.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });


        // Same flow as card one, opening the 4-pictures level.
        CardView cardView2 = findViewById(R.id.cardViewFruit2);
        cardView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VegetableLevelSelection3.this, VegetableLevel4Pictures3.class));


                if (mInterstitialAd != null) {
                    mInterstitialAd.show(VegetableLevelSelection3.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });


        // Same flow, opening the 6-pictures level.
        CardView cardView3 = findViewById(R.id.cardViewFruit3);
        cardView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VegetableLevelSelection3.this, VegetableLevel6Pictures3.class));


                if (mInterstitialAd != null) {
                    mInterstitialAd.show(VegetableLevelSelection3.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });


        // Same flow, opening the 4-words one-minute level.
        CardView cardView4 = findViewById(R.id.cardViewFruit4);
        cardView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VegetableLevelSelection3.this, VegetableLevel4WordsOneMinute3.class));


                if (mInterstitialAd != null) {
                    mInterstitialAd.show(VegetableLevelSelection3.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });


        // Same flow, opening the 4-pictures one-minute level.
        CardView cardView5 = findViewById(R.id.cardViewFruit5);
        cardView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VegetableLevelSelection3.this, VegetableLevel4PicturesOneMinute3.class));


                if (mInterstitialAd != null) {
                    mInterstitialAd.show(VegetableLevelSelection3.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });


        // The flashcards card opens a level that has no preferences file read here, so this card
        // shows no score or star.
        CardView cardView6 = findViewById(R.id.cardViewFruit6);
        cardView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VegetableLevelSelection3.this, VegetableLevelFlashcards3.class));


                if (mInterstitialAd != null) {
                    mInterstitialAd.show(VegetableLevelSelection3.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });


    }


    /**
     * Loads one interstitial using the ad unit id from resources and the shared adRequest. It is
     * called once from onCreate and again each time an ad is shown, so at most one ad is held at a
     * time.
     */
    private void loadInterstitial() {

        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // The callback is attached to the ad that just loaded, so the reload is
                        // triggered only by that ad being shown.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // An interstitial can be shown only once, so a new one is loaded.
                                mInterstitialAd = null;
                                // The reload starts while the current ad is on screen, so a fresh
                                // ad may be ready by the time the next card is tapped.
                                loadInterstitial();
                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing the field makes the taps fall back to logging. This path starts
                        // no further load, so none is made until something calls loadInterstitial
                        // again.
                        mInterstitialAd = null;
                    }
                });
    }


    @Override
    protected void onResume() {
        // The banner is resumed after super.onResume, and the scores are refreshed so that results
        // saved by a level just closed show up.
        super.onResume();
        mAdView.resume();
        checkSharedPreferences();
    }

    @Override
    protected void onPause() {
        // The banner is paused before super.onPause, which mirrors the resume order.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before the activity, so it stops its work while its view still
        // exists.
        mAdView.destroy();
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // Back does not return to whatever screen is on the stack. It closes this screen and
        // always starts VegetableDivide instead.
        finish();
        startActivity(new Intent(this, VegetableDivide.class));
    }


}
