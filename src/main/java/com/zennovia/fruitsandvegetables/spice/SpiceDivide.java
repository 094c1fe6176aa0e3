/*
 * Shows the spice section hub: three cards open three level-selection screens, and each card
 * carries a star count out of five built from saved high scores. onCreate binds the views, opens
 * the fifteen score preference files plus one totals file, then wires the cards and toolbar menu
 * and finally calls checkStars to draw the counts. checkStars turns each group's five stored high
 * scores into stars and, for a full group, writes a completion flag to the totals file. The
 * toolbar's reset item clears all fifteen score files and calls checkStars again, so the hub
 * redraws without restarting.
 */
package com.zennovia.fruitsandvegetables.spice;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.zennovia.fruitsandvegetables.MainActivity;
import com.zennovia.fruitsandvegetables.R;
import com.zennovia.fruitsandvegetables.spice.spice1.SpiceLevelSelection1;
import com.zennovia.fruitsandvegetables.spice.spice2.SpiceLevelSelection2;
import com.zennovia.fruitsandvegetables.spice.spice3.SpiceLevelSelection3;

public class SpiceDivide extends AppCompatActivity {
    /**
     * Last high score read for each of the five game modes, one row per card (first, second and
     * third group); checkStars refreshes them on every call.
     */
    int record4Words, record4Pictures, record6Pictures, record4Words1Minute, record4Pictures1Minute;
    int record4Words2, record4Pictures2, record6Pictures2, record4Words1Minute2, record4Pictures1Minute2;
    int record4Words3, record4Pictures3, record6Pictures3, record4Words1Minute3, record4Pictures1Minute3;
    Toolbar toolbar;
    TextView textScoreSpice1, textScoreSpice2, textScoreSpiceAll;
    ImageView imageStarSpice1, imageStarSpice2, imageStarSpiceAll;
    private InterstitialAd mInterstitialAd;
    /**
     * Star totals for the three cards, each from 0 to 5, one per mode whose record meets its
     * threshold.
     */
    int stars1 = 0;
    int stars2 = 0;
    int stars3 = 0;
    AdRequest adRequest;
    /**
     * Each game mode of each group keeps its high score in its own preference file under the key
     * levelHighScore; the totals file only holds the per-group completion flags.
     */
    SharedPreferences settings4words, settings4pictures, settings6pictures, settingsSpicesTotalStars, settings4Words1Minute, settings4pictures1Minute;
    SharedPreferences settings4words2, settings4pictures2, settings6pictures2, settings4Words1Minute2, settings4pictures1Minute2;
    SharedPreferences settings4words3, settings4pictures3, settings6pictures3, settings4Words1Minute3, settings4pictures1Minute3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spice_divide);
        // Forces the light theme for the app no matter what the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Must run before the toolbar title is set and before checkStars, which both use the bound
        // views.
        findViewsById();

        toolbar.setTitle(R.string.spices);

        // Starts the mobile ads SDK; the completion callback is empty, so nothing in this screen
        // waits for initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adRequest = new AdRequest.Builder().build();

        // Groups are told apart by the prefix number and modes by the suffix; changing a name here
        // orphans previously saved scores unless the game screens that write them change too.
        settings4words = getSharedPreferences("ThisAppSpices1", MODE_PRIVATE);
        settings4pictures = getSharedPreferences("ThisAppSpices1.2", MODE_PRIVATE);
        settings6pictures = getSharedPreferences("ThisAppSpices1.3", MODE_PRIVATE);
        settings4Words1Minute = getSharedPreferences("ThisAppSpices1.4", MODE_PRIVATE);
        settings4pictures1Minute = getSharedPreferences("ThisAppSpices1.5", MODE_PRIVATE);

        settings4words2 = getSharedPreferences("ThisAppSpices2", MODE_PRIVATE);
        settings4pictures2 = getSharedPreferences("ThisAppSpices2.2", MODE_PRIVATE);
        settings6pictures2 = getSharedPreferences("ThisAppSpices2.3", MODE_PRIVATE);
        settings4Words1Minute2 = getSharedPreferences("ThisAppSpices2.4", MODE_PRIVATE);
        settings4pictures1Minute2 = getSharedPreferences("ThisAppSpices2.5", MODE_PRIVATE);

        settings4words3 = getSharedPreferences("ThisAppSpices3", MODE_PRIVATE);
        settings4pictures3 = getSharedPreferences("ThisAppSpices3.2", MODE_PRIVATE);
        settings6pictures3 = getSharedPreferences("ThisAppSpices3.3", MODE_PRIVATE);
        settings4Words1Minute3 = getSharedPreferences("ThisAppSpices3.4", MODE_PRIVATE);
        settings4pictures1Minute3 = getSharedPreferences("ThisAppSpices3.5", MODE_PRIVATE);

        settingsSpicesTotalStars = getSharedPreferences("ThisAppSpicesTotalStars", MODE_PRIVATE);

        loadInterstitial();
        cardViewClicks();
        setMenuItems();
        // Runs last because it needs both the views and all sixteen preference objects assigned
        // above.
        checkStars();

    }

    /**
     * Reads the five stored records of each group and counts one star per mode whose record meets
     * its target, then shows the count and a full or empty star image.
     */
    private void checkStars() {
        // Recount from scratch so a reset of progress is reflected
        stars1 = 0;
        stars2 = 0;
        stars3 = 0;

        // A missing key, as after a reset, reads as 0 and so earns no star.
        record4Words = settings4words.getInt("levelHighScore", 0);
        record4Pictures = settings4pictures.getInt("levelHighScore", 0);
        record6Pictures = settings6pictures.getInt("levelHighScore", 0);
        record4Words1Minute = settings4Words1Minute.getInt("levelHighScore", 0);
        record4Pictures1Minute = settings4pictures1Minute.getInt("levelHighScore", 0);

        // One editor is shared by all three groups; each full group applies its own flag
        // immediately.
        SharedPreferences.Editor totalStarsEdit = settingsSpicesTotalStars.edit();

        // The three untimed modes of the first group need the record to equal exactly 30; a lower
        // score earns nothing.
        if (record4Words == 30) {
            stars1 = stars1 + 1;
        }
        if (record4Pictures == 30) {
            stars1 = stars1 + 1;
        }
        if (record6Pictures == 30) {
            stars1 = stars1 + 1;
        }
        // The two one-minute modes only need at least 25. Example: records 30, 29, 30, 25 and 24
        // give 1+0+1+1+0, so stars1 is 3, the label reads 3/5 and the empty star is shown.
        if (record4Words1Minute >= 25) {
            stars1 = stars1 + 1;
        }
        if (record4Pictures1Minute >= 25) {
            stars1 = stars1 + 1;
        }
        textScoreSpice1.setText(stars1 + "/5");
        // Only a full 5/5 writes the completion flag; the else branch changes the image alone, so
        // a stored flag of 1 stays set even after scores are cleared.
        if (stars1 == 5) {
            imageStarSpice1.setImageResource(R.drawable.star);
            totalStarsEdit.putInt("spicesTotalStars1", 1);
            totalStarsEdit.apply();
        } else {
            imageStarSpice1.setImageResource(R.drawable.star0);
        }

        record4Words2 = settings4words2.getInt("levelHighScore", 0);
        record4Pictures2 = settings4pictures2.getInt("levelHighScore", 0);
        record6Pictures2 = settings6pictures2.getInt("levelHighScore", 0);
        record4Words1Minute2 = settings4Words1Minute2.getInt("levelHighScore", 0);
        record4Pictures1Minute2 = settings4pictures1Minute2.getInt("levelHighScore", 0);

        // The second group uses the same targets as the first: exactly 30 for untimed modes and at
        // least 25 for timed ones.
        if (record4Words2 == 30) {
            stars2 = stars2 + 1;
        }
        if (record4Pictures2 == 30) {
            stars2 = stars2 + 1;
        }
        if (record6Pictures2 == 30) {
            stars2 = stars2 + 1;
        }
        if (record4Words1Minute2 >= 25) {
            stars2 = stars2 + 1;
        }
        if (record4Pictures1Minute2 >= 25) {
            stars2 = stars2 + 1;
        }
        textScoreSpice2.setText(stars2 + "/5");
        if (stars2 == 5) {
            imageStarSpice2.setImageResource(R.drawable.star);
            totalStarsEdit.putInt("spicesTotalStars2", 1);
            totalStarsEdit.apply();
        } else {
            imageStarSpice2.setImageResource(R.drawable.star0);
        }

        record4Words3 = settings4words3.getInt("levelHighScore", 0);
        record4Pictures3 = settings4pictures3.getInt("levelHighScore", 0);
        record6Pictures3 = settings6pictures3.getInt("levelHighScore", 0);
        record4Words1Minute3 = settings4Words1Minute3.getInt("levelHighScore", 0);
        record4Pictures1Minute3 = settings4pictures1Minute3.getInt("levelHighScore", 0);

        // In the third group the untimed modes need exactly 76 instead of 30, while the timed
        // modes keep the 25 minimum.
        if (record4Words3 == 76) {
            stars3 = stars3 + 1;
        }
        if (record4Pictures3 == 76) {
            stars3 = stars3 + 1;
        }
        if (record6Pictures3 == 76) {
            stars3 = stars3 + 1;
        }
        if (record4Words1Minute3 >= 25) {
            stars3 = stars3 + 1;
        }
        if (record4Pictures1Minute3 >= 25) {
            stars3 = stars3 + 1;
        }
        textScoreSpiceAll.setText(stars3 + "/5");
        if (stars3 == 5) {
            imageStarSpiceAll.setImageResource(R.drawable.star);
            totalStarsEdit.putInt("spicesTotalStars3", 1);
            totalStarsEdit.apply();
        } else {
            imageStarSpiceAll.setImageResource(R.drawable.star0);
        }
    }

    /**
     * The spice views are looked up with ids named after fruit cards, so the layout's ids, not
     * these field names, decide which card each view belongs to.
     */
    private void findViewsById() {
        toolbar = findViewById(R.id.toolbar);

        textScoreSpice1 = findViewById(R.id.textScoreFruit1);
        textScoreSpice2 = findViewById(R.id.textScoreFruit2);
        textScoreSpiceAll = findViewById(R.id.textScoreFruit3);

        imageStarSpice1 = findViewById(R.id.imageStarFruit1);
        imageStarSpice2 = findViewById(R.id.imageStarFruit2);
        imageStarSpiceAll = findViewById(R.id.imageStarFruitAll);
    }

    /**
     * Handles the three toolbar menu actions and routes the navigation icon to onBackPressed.
     */
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.delete_progress:
                        AlertDialog.Builder builder = new AlertDialog.Builder(SpiceDivide.this);
                        // The confirmation text appends the section name in parentheses so the
                        // user sees which section will be reset.
                        builder.setMessage(getString(R.string.do_you_want_to_reset_your_progress) + " (" + getString(R.string.spices) + ")");
                        builder.setCancelable(true);

                        builder.setPositiveButton(
                                getString(R.string.yes),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Clears every key in all fifteen score files; the totals
                                        // file is not touched here.
                                        settings4words.edit().clear().apply();
                                        settings4pictures.edit().clear().apply();
                                        settings6pictures.edit().clear().apply();
                                        settings4Words1Minute.edit().clear().apply();
                                        settings4pictures1Minute.edit().clear().apply();
                                        settings4words2.edit().clear().apply();
                                        settings4pictures2.edit().clear().apply();
                                        settings6pictures2.edit().clear().apply();
                                        settings4Words1Minute2.edit().clear().apply();
                                        settings4pictures1Minute2.edit().clear().apply();
                                        settings4words3.edit().clear().apply();
                                        settings4pictures3.edit().clear().apply();
                                        settings6pictures3.edit().clear().apply();
                                        settings4Words1Minute3.edit().clear().apply();
                                        settings4pictures1Minute3.edit().clear().apply();
                                        // Recounts right away so every card shows 0/5 and an empty
                                        // star without leaving the screen.
                                        checkStars();
                                        dialog.cancel();
                                    }
                                });
                        builder.setNegativeButton(
                                getString(R.string.no),
                                new DialogInterface.OnClickListener() {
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
                            // Tries the store app's own URI scheme first; if no installed app
                            // handles it, startActivity throws ActivityNotFoundException and the
                            // web page is opened instead.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // NEW_TASK opens the store listing in its own task rather than on top
                            // of this screen's stack.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        return true;
                    case R.id.share_us:
                        // Shares the web store link for this package as plain text through the
                        // system chooser, letting the user pick the target app.
                        Intent i = new Intent(android.content.Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(i, "Share Via"));
                        return true;
                }
                // Returning false for any other item lets the toolbar fall back to its default
                // handling.
                return false;
            }
        });
        // Inflates the menu that holds the reset, rate and share items; the click listener above
        // dispatches on their ids.
        toolbar.inflateMenu(R.menu.menu_main_with_delete_progress);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Each card opens its group's level-selection screen on top of this one, so returning from it
     * comes back here.
     */
    private void cardViewClicks() {
        CardView cardViewFruit1 = findViewById(R.id.cardViewFruit1);
        cardViewFruit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SpiceDivide.this, SpiceLevelSelection1.class));
            }
        });

        CardView cardViewFruit2 = findViewById(R.id.cardViewFruit2);
        cardViewFruit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SpiceDivide.this, SpiceLevelSelection2.class));
            }
        });


        CardView cardViewFruit3 = findViewById(R.id.cardViewFruit3);
        cardViewFruit3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SpiceDivide.this, SpiceLevelSelection3.class));
            }
        });
    }

    private void loadInterstitial() {
    }

    /**
     * Closes this screen and starts the main activity, so both the system back action and the
     * toolbar navigation icon lead to the main screen.
     */
    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(SpiceDivide.this, MainActivity.class));
    }
}
