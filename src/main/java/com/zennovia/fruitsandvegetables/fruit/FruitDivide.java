/*
 * Shows the fruit section's four level cards, each with a star count out of five worked out from
 * saved high scores, and opens the matching level-selection screen when a card is tapped. onCreate
 * binds the views, opens twenty per-mode record stores and a total-stars store, wires the card and
 * toolbar handlers, then calls checkStars last. checkStars reads every store field, so it must run
 * after all the getSharedPreferences calls. The reset dialog clears the record stores and calls
 * checkStars again to redraw. Both the toolbar's back arrow and the system back button close this
 * screen and start MainActivity.
 */
package com.zennovia.fruitsandvegetables.fruit;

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
import com.zennovia.fruitsandvegetables.fruit.fruit1.FruitLevelSelection1;
import com.zennovia.fruitsandvegetables.fruit.fruit2.FruitLevelSelection2;
import com.zennovia.fruitsandvegetables.fruit.fruit3.FruitLevelSelection3;
import com.zennovia.fruitsandvegetables.fruit.fruit4.FruitLevelSelection4;

public class FruitDivide extends AppCompatActivity {

    Toolbar toolbar;
    TextView textScoreFruit1, textScoreFruit2, textScoreFruit3, textScoreFruitAll;
    ImageView imageStarFruit1,imageStarFruit2,imageStarFruit3,imageStarFruitAll;
    /**
     * Per-card counts of targets met, 0 to 5, reset to 0 at the top of every checkStars call;
     * stars4 belongs to the fourth card, shown through textScoreFruitAll and imageStarFruitAll.
     */
    int stars1 = 0, stars2 = 0, stars3=0, stars4=0;
    AdRequest adRequest;
    private InterstitialAd mInterstitialAd;

    //level 1
    SharedPreferences settings4words, settings4pictures, settings6pictures, settings4Words1Minute, settings4pictures1Minute;
    /**
     * Copies of each store's "levelHighScore" value, read again on every checkStars call; a store
     * without that key gives 0.
     */
    int record4Words, record4Pictures, record6Pictures, record4Words1Minute, record4Pictures1Minute;

    //level 2
    SharedPreferences settings4words2, settings4pictures2, settings6pictures2, settings4Words1Minute2, settings4pictures1Minute2;
    int record4Words2, record4Pictures2, record6Pictures2, record4Words1Minute2, record4Pictures1Minute2;

    //level 3
    SharedPreferences settings4words3, settings4pictures3, settings6pictures3,  settings4Words1Minute3, settings4pictures1Minute3;
    int record4Words3, record4Pictures3, record6Pictures3,  record4Words1Minute3, record4Pictures1Minute3;


    //level 4
    SharedPreferences settings4words4, settings4pictures4, settings6pictures4, settings4Words1Minute4, settings4pictures1Minute4;
    int record4Words4, record4Pictures4, record6Pictures4, record4Words1Minute4, record4Pictures1Minute4;
    /**
     * Holds one flag per card, keys fruitTotalStars1 to fruitTotalStars4, which checkStars sets to
     * 1 when that card reaches five stars.
     */
    SharedPreferences settingsFruitTotalStars;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fruit_divide);
        // Forces light mode for the whole app process, whatever the system theme setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Must run before toolbar.setTitle, setMenuItems and checkStars, which all use the view
        // fields it assigns.
        findViewsById();

        toolbar.setTitle(R.string.fruits);

        //admob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adRequest = new AdRequest.Builder().build();

        //level 1
        settings4words = getSharedPreferences("ThisAppFruits1", Context.MODE_PRIVATE);
        // Each mode of a level has its own store, named by level number plus a suffix (none for
        // the first mode, then .2 to .5); checkStars reads only the levelHighScore key from each.
        settings4pictures = getSharedPreferences("ThisAppFruits1.2", Context.MODE_PRIVATE);
        settings6pictures = getSharedPreferences("ThisAppFruits1.3", Context.MODE_PRIVATE);
        settings4Words1Minute = getSharedPreferences("ThisAppFruits1.4", Context.MODE_PRIVATE);
        settings4pictures1Minute = getSharedPreferences("ThisAppFruits1.5", Context.MODE_PRIVATE);

        //level 2
        settings4words2 = getSharedPreferences("ThisAppFruits2", Context.MODE_PRIVATE);
        settings4pictures2 = getSharedPreferences("ThisAppFruits2.2", Context.MODE_PRIVATE);
        settings6pictures2 = getSharedPreferences("ThisAppFruits2.3", Context.MODE_PRIVATE);
        settings4Words1Minute2 = getSharedPreferences("ThisAppFruits2.4", Context.MODE_PRIVATE);
        settings4pictures1Minute2 = getSharedPreferences("ThisAppFruits2.5", Context.MODE_PRIVATE);

        //level 3
        settings4words3 = getSharedPreferences("ThisAppFruits3", Context.MODE_PRIVATE);
        settings4pictures3 = getSharedPreferences("ThisAppFruits3.2", Context.MODE_PRIVATE);
        settings6pictures3 = getSharedPreferences("ThisAppFruits3.3", Context.MODE_PRIVATE);
        settings4Words1Minute3 = getSharedPreferences("ThisAppFruits3.4", Context.MODE_PRIVATE);
        settings4pictures1Minute3 = getSharedPreferences("ThisAppFruits3.5", Context.MODE_PRIVATE);

        //level 4
        settings4words4 = getSharedPreferences("ThisAppFruits4", Context.MODE_PRIVATE);
        // The level 4 stores feed the fourth card, which is the one shown through the All views
        // and opening FruitLevelSelection4.
        settings4pictures4 = getSharedPreferences("ThisAppFruits4.2", Context.MODE_PRIVATE);
        settings6pictures4 = getSharedPreferences("ThisAppFruits4.3", Context.MODE_PRIVATE);
        settings4Words1Minute4 = getSharedPreferences("ThisAppFruits4.4", Context.MODE_PRIVATE);
        settings4pictures1Minute4 = getSharedPreferences("ThisAppFruits4.5", Context.MODE_PRIVATE);

        //total Stars
        settingsFruitTotalStars = getSharedPreferences("ThisAppFruitTotalStars", Context.MODE_PRIVATE);

        // setMenuItems needs the toolbar field from findViewsById, and checkStars needs all twenty
        // stores opened above, so it comes after both.
        loadInterstitial();
        cardViewClicks();
        setMenuItems();
        checkStars();
    }

    /**
     * For each level it reads five records, adds one star per target met, shows the count as "n/5"
     * and swaps the star image. The three untimed modes need an exact score (30, or 90 on level
     * 4); the two one-minute modes need 25 or more.
     */
    private void checkStars() {
        // recount from scratch, this also runs again after a progress reset
        stars1 = 0;
        stars2 = 0;
        stars3 = 0;
        stars4 = 0;

        //Level 1
        record4Words = settings4words.getInt("levelHighScore", 0);
        record4Pictures = settings4pictures.getInt("levelHighScore", 0);
        record6Pictures = settings6pictures.getInt("levelHighScore", 0);
        record4Words1Minute = settings4Words1Minute.getInt("levelHighScore", 0);
        record4Pictures1Minute = settings4pictures1Minute.getInt("levelHighScore", 0);
        // This editor is applied only when the card reaches five stars; otherwise it is dropped
        // without writing, so a flag set to 1 earlier stays 1.
        SharedPreferences.Editor editorFruitStar1 = settingsFruitTotalStars.edit();
        // Equality, not >=: a stored 30 earns the star here, while 29 or 31 does not.
        if (record4Words == 30) stars1++;
        if (record4Pictures == 30) stars1++;
        if (record6Pictures == 30) stars1++;
        // The one-minute modes use a lower bound instead, so 25, 26 and any higher score all
        // count.
        if (record4Words1Minute >= 25) stars1++;
        if (record4Pictures1Minute >= 25) stars1++;
        // Example: records 30, 30, 30, 24 and 25 give "4/5", and the star image stays empty.
        textScoreFruit1.setText(stars1 + "/5");
        // Only a full 5 gives the filled star image; for example 4/5 still shows star0.
        if(stars1==5){
            imageStarFruit1.setImageResource(R.drawable.star);
            // apply saves asynchronously; this method only ever writes 1 to the flag, never 0.
            editorFruitStar1.putInt("fruitTotalStars1", 1);
            editorFruitStar1.apply();
        } else {
            imageStarFruit1.setImageResource(R.drawable.star0);
        }

        //Level 2
        record4Words2 = settings4words2.getInt("levelHighScore", 0);
        record4Pictures2 = settings4pictures2.getInt("levelHighScore", 0);
        record6Pictures2 = settings6pictures2.getInt("levelHighScore", 0);
        record4Words1Minute2 = settings4Words1Minute2.getInt("levelHighScore", 0);
        record4Pictures1Minute2 = settings4pictures1Minute2.getInt("levelHighScore", 0);
        SharedPreferences.Editor editorFruitStar2 = settingsFruitTotalStars.edit();
        if (record4Words2 == 30) stars2++;
        if (record4Pictures2 == 30) stars2++;
        if (record6Pictures2 == 30) stars2++;
        if (record4Words1Minute2 >= 25) stars2++;
        if (record4Pictures1Minute2 >= 25) stars2++;
        textScoreFruit2.setText(stars2 + "/5");
        if(stars2==5){
            imageStarFruit2.setImageResource(R.drawable.star);
            editorFruitStar2.putInt("fruitTotalStars2", 1);
            editorFruitStar2.apply();
        } else {
            imageStarFruit2.setImageResource(R.drawable.star0);
        }

        //Level 3
        record4Words3 = settings4words3.getInt("levelHighScore", 0);
        record4Pictures3 = settings4pictures3.getInt("levelHighScore", 0);
        record6Pictures3 = settings6pictures3.getInt("levelHighScore", 0);
        record4Words1Minute3 = settings4Words1Minute3.getInt("levelHighScore", 0);
        record4Pictures1Minute3 = settings4pictures1Minute3.getInt("levelHighScore", 0);
        SharedPreferences.Editor editorFruitStar3 = settingsFruitTotalStars.edit();
        if (record4Words3 == 30) stars3++;
        if (record4Pictures3 == 30) stars3++;
        if (record6Pictures3 == 30) stars3++;
        if (record4Words1Minute3 >= 25) stars3++;
        if (record4Pictures1Minute3 >= 25) stars3++;
        textScoreFruit3.setText(stars3 + "/5");
        if(stars3==5){
            imageStarFruit3.setImageResource(R.drawable.star);
            editorFruitStar3.putInt("fruitTotalStars3", 1);
            editorFruitStar3.apply();
        } else {
            imageStarFruit3.setImageResource(R.drawable.star0);
        }

        //Level 4
        record4Words4 = settings4words4.getInt("levelHighScore", 0);
        record4Pictures4 = settings4pictures4.getInt("levelHighScore", 0);
        record6Pictures4 = settings6pictures4.getInt("levelHighScore", 0);
        record4Words1Minute4 = settings4Words1Minute4.getInt("levelHighScore", 0);
        record4Pictures1Minute4 = settings4pictures1Minute4.getInt("levelHighScore", 0);
        SharedPreferences.Editor editorFruitStar4 = settingsFruitTotalStars.edit();
        // Level 4 needs exactly 90 in its three untimed modes, three times the 30 used by levels 1
        // to 3, while its one-minute targets stay at 25.
        if (record4Words4 == 90) stars4++;
        if (record4Pictures4 == 90) stars4++;
        if (record6Pictures4 == 90) stars4++;
        if (record4Words1Minute4 >= 25) stars4++;
        if (record4Pictures1Minute4 >= 25) stars4++;
        // The fourth card's score and star go to the views with the All suffix in the layout.
        textScoreFruitAll.setText(stars4 + "/5");
        if(stars4==5){
            imageStarFruitAll.setImageResource(R.drawable.star);
            editorFruitStar4.putInt("fruitTotalStars4", 1);
            editorFruitStar4.apply();
        } else {
            imageStarFruitAll.setImageResource(R.drawable.star0);
        }
    }


    //find views by id
    private void findViewsById() {
        // These ids come from activity_fruit_divide, so the lookups must follow setContentView or
        // each one returns null.
        toolbar =  findViewById(R.id.toolbar);
        textScoreFruit1 = findViewById(R.id.textScoreFruit1);
        textScoreFruit2 = findViewById(R.id.textScoreFruit2);
        textScoreFruit3 = findViewById(R.id.textScoreFruit3);
        textScoreFruitAll = findViewById(R.id.textScoreFruitAll);
        imageStarFruit1 = findViewById(R.id.imageStarFruit1);
        imageStarFruit2 = findViewById(R.id.imageStarFruit2);
        imageStarFruit3 = findViewById(R.id.imageStarFruit3);
        imageStarFruitAll = findViewById(R.id.imageStarFruitAll);

    }

    private void setMenuItems() {
        // The listener handles three menu ids and returns false for any other, marking that click
        // as not handled here.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.delete_progress:
                        AlertDialog.Builder builder = new AlertDialog.Builder(FruitDivide.this);
                        // Appends the localized section name in parentheses so the prompt says
                        // which section will be reset.
                        builder.setMessage(getString(R.string.do_you_want_to_reset_your_progress) + " (" + getString(R.string.fruits) + ")");
                        // Tapping outside the dialog or pressing back closes it without running
                        // either button, leaving all records as they were.
                        builder.setCancelable(true);
                        builder.setPositiveButton(
                                getString(R.string.yes),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Removes every key from each of the twenty record stores;
                                        // apply updates the in-memory values at once and writes to
                                        // disk later, so the checkStars call below already reads 0
                                        // for every record.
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

                                        settings4words4.edit().clear().apply();
                                        settings4pictures4.edit().clear().apply();
                                        settings6pictures4.edit().clear().apply();
                                        settings4Words1Minute4.edit().clear().apply();
                                        settings4pictures1Minute4.edit().clear().apply();

                                        // Redraws all four cards from the cleared records, so each
                                        // shows 0/5 with the empty star image.
                                        checkStars();
                                        dialog.cancel();
                                    }
                                });
                        builder.setNegativeButton(
                                getString(R.string.no),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert11 = builder.create();
                        alert11.show();
                        return true;
                    case R.id.share_us:
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        // The shared text is the store listing address for this app, built from
                        // its package name.
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+getPackageName());
                        sendIntent.setType("text/plain");
                        // createChooser shows the app picker every time instead of using a default
                        // share target.
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));
                        return true;
                    case R.id.rate_us:
                        try {
                            // Tries the market: scheme first so an installed store app opens the
                            // listing directly.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent startLink = new Intent(Intent.ACTION_VIEW, uri);
                            // Starts the store in its own task rather than on top of this
                            // activity's task.
                            startLink.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(startLink);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent startLink = new Intent(Intent.ACTION_VIEW, uri);
                            startLink.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(startLink);
                        }
                        return true;
                }
                return false;
            }
        });
        // The delete_progress, share_us and rate_us ids handled above come from this menu
        // resource.
        toolbar.inflateMenu(R.menu.menu_main_with_delete_progress);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the toolbar's navigation icon through the same path as the system back
                // button.
                onBackPressed();
            }
        });
    }



    /**
     * Each card opens its level-selection screen on top of this one. checkStars is not called on
     * return, so the counts here change only when this activity is created again or progress is
     * reset.
     */
    private void cardViewClicks() {

        //cardView 1
        CardView cardView1=findViewById(R.id.cardViewFruit1);
        cardView1.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(new Intent(FruitDivide.this, FruitLevelSelection1.class));
            }
        });

        //cardView 2
        CardView cardView2=findViewById(R.id.cardViewFruit2);
        cardView2.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(new Intent(FruitDivide.this, FruitLevelSelection2.class));
            }
        });

        //cardView 3
        CardView cardView3=findViewById(R.id.cardViewFruit3);
        cardView3.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(new Intent(FruitDivide.this, FruitLevelSelection3.class));
            }
        });

        //cardView All
        CardView cardViewAll=findViewById(R.id.cardViewFruitAll);
        cardViewAll.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The All card opens FruitLevelSelection4, the screen whose level 4 stores feed
                // this card's stars.
                startActivity(new Intent(FruitDivide.this, FruitLevelSelection4.class));
            }
        });
    }

    private void loadInterstitial() {


    }

    @Override
    public void onBackPressed() {
        // finish comes first, so this screen leaves the back stack and a new MainActivity is
        // started instead of going back to whatever screen was below this one.
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

}
