/*
 * Shows the vegetable section's three level cards, each with a count out of five derived from high
 * scores kept in fifteen preference files, five per level, and opens that level's selection screen
 * when its card is tapped. onCreate binds the views, opens every preference file, wires the cards
 * and toolbar menu, and finally calls checkStars. checkStars turns each level's five records into
 * a count and star image, and writes a completion flag to a totals file once a level has all five.
 * The toolbar's reset action clears the fifteen record files and calls checkStars again, so
 * counting and reset share the same preference fields, which onCreate must assign first.
 */
package com.zennovia.fruitsandvegetables.vegetable;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
import com.zennovia.fruitsandvegetables.vegetable.vegetable1.VegetableLevelSelection1;
import com.zennovia.fruitsandvegetables.vegetable.vegetable2.VegetableLevelSelection2;
import com.zennovia.fruitsandvegetables.vegetable.vegetable3.VegetableLevelSelection3;

public class VegetableDivide extends AppCompatActivity {

    Toolbar toolbar;
    TextView textScoreVegetable1, textScoreVegetable2, textScoreVegetableAll;
    ImageView imageStarVegetable1, imageStarVegetable2, imageStarVegetableAll;                            //Stars
    /**
     * Per-level count of earned modes for levels 1, 2 and 3, from 0 to 5; checkStars sets each
     * back to 0 before counting.
     */
    int stars1 = 0;
    int stars2 = 0;
    int stars3 = 0;                             //Number of stars -> Levels 1, 2, 3
    private InterstitialAd mInterstitialAd;
    AdRequest adRequest;

    //-------------------------------------------------------------------------

    SharedPreferences settings4words, settings4pictures, settings6pictures, settings4Words1Minute, settings4pictures1Minute, settings4words2, settings4pictures2, settings6pictures2, settings4Words1Minute2, settings4pictures1Minute2, settings4words3, settings4pictures3, settings6pictures3, settings4Words1Minute3, settings4pictures1Minute3, settingsVegetablesTotalStars;
    /**
     * Cached high scores, one per level and mode, read in checkStars; each is 0 when its file
     * holds no "levelHighScore".
     */
    int record4Words, record4Pictures, record6Pictures, record4Words1Minute, record4Pictures1Minute, record4Words2, record4Pictures2, record6Pictures2, record4Words1Minute2, record4Pictures1Minute2, record4Words3, record4Pictures3, record6Pictures3, record4Words1Minute3, record4Pictures1Minute3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vegetable_divide);

        // Forces light mode for the whole app process, whatever the system theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Must run before the toolbar title and checkStars, which dereference the view fields it
        // assigns.
        findViewsById();            //Find views by their ID

        toolbar.setTitle(R.string.vegetables);

        //Advertising:
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adRequest = new AdRequest.Builder().build();


        //-------------------------------------------------------------------------

        settings4words = getSharedPreferences("ThisAppVegetables1", Context.MODE_PRIVATE);
        // The first mode file of each level has no suffix and the other four end in .2 to .5;
        // these names are the only link to the stored records, so a renamed file reads as 0 and
        // the mode counts as unearned.
        settings4pictures = getSharedPreferences("ThisAppVegetables1.2", Context.MODE_PRIVATE);
        settings6pictures = getSharedPreferences("ThisAppVegetables1.3", Context.MODE_PRIVATE);
        settings4Words1Minute = getSharedPreferences("ThisAppVegetables1.4", Context.MODE_PRIVATE);
        settings4pictures1Minute = getSharedPreferences("ThisAppVegetables1.5", Context.MODE_PRIVATE);

        settings4words2 = getSharedPreferences("ThisAppVegetables2", Context.MODE_PRIVATE);
        settings4pictures2 = getSharedPreferences("ThisAppVegetables2.2", Context.MODE_PRIVATE);
        settings6pictures2 = getSharedPreferences("ThisAppVegetables2.3", Context.MODE_PRIVATE);
        settings4Words1Minute2 = getSharedPreferences("ThisAppVegetables2.4", Context.MODE_PRIVATE);
        settings4pictures1Minute2 = getSharedPreferences("ThisAppVegetables2.5", Context.MODE_PRIVATE);

        settings4words3 = getSharedPreferences("ThisAppVegetables3", Context.MODE_PRIVATE);
        settings4pictures3 = getSharedPreferences("ThisAppVegetables3.2", Context.MODE_PRIVATE);
        settings6pictures3 = getSharedPreferences("ThisAppVegetables3.3", Context.MODE_PRIVATE);
        settings4Words1Minute3 = getSharedPreferences("ThisAppVegetables3.4", Context.MODE_PRIVATE);
        settings4pictures1Minute3 = getSharedPreferences("ThisAppVegetables3.5", Context.MODE_PRIVATE);

        // Receives only the per-level completion flags written by checkStars.
        settingsVegetablesTotalStars = getSharedPreferences("ThisAppVegetablesTotalStars", Context.MODE_PRIVATE);

        //-------------------------------------------------------------------------

        loadInterstitial();
        cardViewClicks();           //Open the level selection of the clicked card

        setMenuItems();             //Set up the toolbar menu

        // Runs last because it needs both the bound views and all the preference fields above.
        checkStars();              //Count and show the stars of each level
    }

    /**
     * Called from onCreate and after a reset; each call re-reads all fifteen records from storage,
     * so it reflects whatever was last saved.
     */
    private void checkStars() {

        // Recount from scratch, this method also runs again after a reset
        stars1 = 0;
        stars2 = 0;
        stars3 = 0;

        // The same key is read from a different file for each mode, so one key name serves all
        // fifteen records.
        record4Words = settings4words.getInt("levelHighScore", 0);
        record4Pictures = settings4pictures.getInt("levelHighScore", 0);
        record6Pictures = settings6pictures.getInt("levelHighScore", 0);
        record4Words1Minute = settings4Words1Minute.getInt("levelHighScore", 0);
        record4Pictures1Minute = settings4pictures1Minute.getInt("levelHighScore", 0);

        // One editor serves all three levels; each apply below saves whatever flags have been put
        // so far.
        SharedPreferences.Editor editor = settingsVegetablesTotalStars.edit();

        // The three untimed modes need exactly 30, while the two timed modes need at least 25.
        // Records 30, 30, 29, 25 and 40 give stars1 = 4: 29 misses the exact 30, while 25 and 40
        // pass the at-least-25 test. That shows "4/5" with the star0 image.
        if (record4Words == 30) {
            stars1 = stars1 + 1;
        }
        if (record4Pictures == 30) {
            stars1 = stars1 + 1;
        }
        if (record6Pictures == 30) {
            stars1 = stars1 + 1;
        }
        if (record4Words1Minute >= 25) {
            stars1 = stars1 + 1;
        }
        if (record4Pictures1Minute >= 25) {
            stars1 = stars1 + 1;
        }

        // Concatenation gives text such as "0/5" through "5/5".
        textScoreVegetable1.setText(stars1 + "/5");

        // The full star is shown only when all five modes are earned. With fewer, the image from
        // the layout is shown.
        if (stars1 == 5) {
            // Any count under five sets star0 in the else branch, so the image is always set here
            // whichever way the count goes.
            imageStarVegetable1.setImageResource(R.drawable.star);
            // Only a 1 is ever written here; nothing in this method writes a 0 back when a level
            // drops below five.
            editor.putInt("vegetablesTotalStars1", 1);
            editor.apply();
        } else {
            imageStarVegetable1.setImageResource(R.drawable.star0);
        }

        //-------------------------------------------------------------------------

        record4Words2 = settings4words2.getInt("levelHighScore", 0);
        record4Pictures2 = settings4pictures2.getInt("levelHighScore", 0);
        record6Pictures2 = settings6pictures2.getInt("levelHighScore", 0);
        record4Words1Minute2 = settings4Words1Minute2.getInt("levelHighScore", 0);
        record4Pictures1Minute2 = settings4pictures1Minute2.getInt("levelHighScore", 0);

        // Level 2 uses the same thresholds as level 1: exactly 30 for the untimed modes and at
        // least 25 for the timed ones.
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

        textScoreVegetable2.setText(stars2 + "/5");

        if (stars2 == 5) {
            imageStarVegetable2.setImageResource(R.drawable.star);
            editor.putInt("vegetablesTotalStars2", 1);
            editor.apply();
        } else {
            imageStarVegetable2.setImageResource(R.drawable.star0);
        }

        //-------------------------------------------------------------------------

        record4Words3 = settings4words3.getInt("levelHighScore", 0);
        record4Pictures3 = settings4pictures3.getInt("levelHighScore", 0);
        record6Pictures3 = settings6pictures3.getInt("levelHighScore", 0);
        record4Words1Minute3 = settings4Words1Minute3.getInt("levelHighScore", 0);
        record4Pictures1Minute3 = settings4pictures1Minute3.getInt("levelHighScore", 0);

        // Level 3 asks for exactly 66 in its three untimed modes, so a record of 30 that earns a
        // mode in levels 1 and 2 earns nothing here. Its timed modes keep the at-least-25 rule.
        if (record4Words3 == 66) {
            stars3 = stars3 + 1;
        }
        if (record4Pictures3 == 66) {
            stars3 = stars3 + 1;
        }
        if (record6Pictures3 == 66) {
            stars3 = stars3 + 1;
        }
        if (record4Words1Minute3 >= 25) {
            stars3 = stars3 + 1;
        }
        if (record4Pictures1Minute3 >= 25) {
            stars3 = stars3 + 1;
        }

        // Level 3's count goes to the view bound as the "All" text.
        textScoreVegetableAll.setText(stars3 + "/5");

        if (stars3 == 5) {
            imageStarVegetableAll.setImageResource(R.drawable.star);
            editor.putInt("vegetablesTotalStars3", 1);
            editor.apply();
        } else {
            imageStarVegetableAll.setImageResource(R.drawable.star0);
        }

    }

    /**
     * Binds the fields used by onCreate and checkStars; a missing view id leaves a field null, and
     * the first call on it throws.
     */
    private void findViewsById() {
        toolbar = findViewById(R.id.toolbar);

        textScoreVegetable1 = findViewById(R.id.textScoreFruit1);
        textScoreVegetable2 = findViewById(R.id.textScoreFruit2);
        textScoreVegetableAll = findViewById(R.id.textScoreFruit3);

        imageStarVegetable1 = findViewById(R.id.imageStarFruit1);
        imageStarVegetable2 = findViewById(R.id.imageStarFruit2);
        imageStarVegetableAll = findViewById(R.id.imageStarFruitAll);
    }

    /**
     * Handles the three menu actions; each returns true to mark the click as consumed.
     */
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(
                new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.delete_progress:

                                AlertDialog.Builder builder1 = new AlertDialog.Builder(VegetableDivide.this);
                                // The prompt names the section, so the reset plainly applies only
                                // to vegetable progress.
                                builder1.setMessage(getString(R.string.do_you_want_to_reset_your_progress) + " (" + getString(R.string.vegetables) + ")");
                                builder1.setCancelable(true);

                                builder1.setPositiveButton(
                                        getString(R.string.yes),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                                // Clearing wipes every key in each record file.
                                                // apply updates the in-memory values at once and
                                                // writes to disk in the background, so the
                                                // checkStars call below already reads 0 for every
                                                // record.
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

                                                // Re-reading right after clearing updates all three
                                                // counts to "0/5" and the images to star0 without
                                                // reopening the screen.
                                                checkStars();           //Call method "checkStars"

                                                dialog.cancel();
                                            }
                                        });

                                builder1.setNegativeButton(
                                        getString(R.string.no),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // "No" only closes the dialog; no preference is
                                                // touched.
                                                dialog.cancel();
                                            }
                                        });

                                AlertDialog alert11 = builder1.create();
                                alert11.show();

                                // Returning here keeps the click from falling through to the share
                                // case.
                                return true;

                            case R.id.share_us:
                                // Sends the store page address for this app's package as plain
                                // text through the system chooser titled "Share Via".
                                Intent iSHARE = new Intent(Intent.ACTION_SEND);
                                iSHARE.setType("text/plain");
                                String sBody_SHARE = "https://play.google.com/store/apps/details?id=" + getPackageName();
                                iSHARE.putExtra(Intent.EXTRA_TEXT, sBody_SHARE);
                                startActivity(Intent.createChooser(iSHARE, "Share Via"));
                                return true;

                            case R.id.rate_us:
                                try {
                                    // Tries the store app first through the market scheme.
                                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                    goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(goToMarket);
                                } catch (ActivityNotFoundException e) {
                                    // When no app handles the market scheme, startActivity throws
                                    // ActivityNotFoundException, and the same details page opens
                                    // as a web address instead.
                                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                    goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(goToMarket);
                                }
                                return true;
                            default:
                                break;
                        }
                        // Ids not handled above return false, which leaves the click unconsumed.
                        return false;
                    }
                });
        // The delete_progress, share_us and rate_us ids handled above are expected to come from
        // this menu.
        toolbar.inflateMenu(R.menu.menu_main_with_delete_progress);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon goes through the same path as the back key, ending on the
                // main screen.
                onBackPressed();
            }
        });
    }

    /**
     * Each card opens its level's selection screen; this activity is not finished, so it stays
     * underneath.
     */
    private void cardViewClicks() {
        CardView cardViewFruit1;
        cardViewFruit1 = findViewById(R.id.cardViewFruit1);
        cardViewFruit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Card 1 opens level 1; cards 2 and 3 below open levels 2 and 3.
                startActivity(new Intent(VegetableDivide.this, VegetableLevelSelection1.class));
            }
        });

        CardView cardViewFruit2;
        cardViewFruit2 = findViewById(R.id.cardViewFruit2);
        cardViewFruit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VegetableDivide.this, VegetableLevelSelection2.class));
            }
        });

        CardView cardViewFruit3;
        cardViewFruit3 = findViewById(R.id.cardViewFruit3);
        cardViewFruit3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VegetableDivide.this, VegetableLevelSelection3.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishing first and then starting MainActivity makes back always land on the main screen
        // rather than whatever screen came before.
        finish();

            //Go back to the main screen
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);

    }

    private void loadInterstitial() {
    }

}
