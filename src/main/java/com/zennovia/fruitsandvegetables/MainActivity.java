/*
 * Builds the app's start screen, a grid of category cards (fruits, vegetables, berries, nuts,
 * spices, grains) plus cards for other apps and rating, with a banner ad and a toolbar menu.
 * onCreate wires everything in a fixed order: views are looked up and labelled, preference files
 * are opened, click handlers are set, the saved language is applied, the menu is inflated and the
 * star scores are drawn. Changing the language saves the choice to the "Language" preferences and
 * recreates the activity, so the next onCreate applies it. Scores are read from six per-category
 * preference files that other screens fill in.
 */
package com.zennovia.fruitsandvegetables;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zennovia.fruitsandvegetables.berry.BerryLevelSelection;
import com.zennovia.fruitsandvegetables.fruit.FruitDivide;
import com.zennovia.fruitsandvegetables.grain.GrainLevelSelection;
import com.zennovia.fruitsandvegetables.nut.NutLevelSelection;
import com.zennovia.fruitsandvegetables.spice.SpiceDivide;
import com.zennovia.fruitsandvegetables.vegetable.VegetableDivide;

import java.util.Locale;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = "MainActivityTAG";
    Toolbar toolbar;
    TextView textFruit,
            textVegetables,
            textBerries,
            textNuts,
            textSpices,
            textGrains,
            textMoreApps,
            textRateThisApp;
    TextView textScoreFruit,
            textScoreVegetables,
            textScoreBerries,
            textScoreNuts,
            textScoreSpices,
            textScoreGrains;
    ImageView imageStarFruit,
            imageStarVegetables,
            imageStarBerries,
            imageStarNuts,
            imageStarSpices,
            imageStarGrains;
    /**
     * Holds the "selectedLanguage" key; it must be opened before checkSelectedLanguage runs or
     * that call fails on a null field.
     */
    SharedPreferences settingsLanguage;
    /**
     * One preference file per category; textScores sums the int keys in each, so all six must be
     * assigned before it is called.
     */
    SharedPreferences settingsFruitTotalStars,
            settingsVegetablesTotalStars,
            settingsBerriesTotalStars,
            settingsNutsTotalStars,
            settingsSpicesTotalStars,
            settingsGrainsTotalStars;
    private CardView cardViewFruit,
            cardViewVegetables,
            cardViewBerries,
            cardViewNuts,
            cardViewSpices,
            cardViewGrains,
            cardViewMoreApps,
            cardViewRateThisApp;
    /**
     * Banner view whose resume, pause and destroy calls are tied to the activity lifecycle below.
     */
    private AdView mAdView;
    AdRequest adRequest;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Forces light mode for the app regardless of the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        findViews();

        // Must be assigned before checkSelectedLanguage and before the language dialog writes to
        // it.
        settingsLanguage = getSharedPreferences("Language", Context.MODE_PRIVATE);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Load banner
        mAdView = findViewById(R.id.adView);
        // A plain request with no extra targeting; the same object stays in a field after loading.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Load total stars
        settingsFruitTotalStars = getSharedPreferences("ThisAppFruitTotalStars", Context.MODE_PRIVATE);
        // These opens must come before textScores below, which reads every one of these fields.
        settingsVegetablesTotalStars = getSharedPreferences("ThisAppVegetablesTotalStars", Context.MODE_PRIVATE);
        settingsBerriesTotalStars = getSharedPreferences("ThisAppBerriesTotalStars", Context.MODE_PRIVATE);
        settingsNutsTotalStars = getSharedPreferences("ThisAppNutsTotalStars", Context.MODE_PRIVATE);
        settingsSpicesTotalStars = getSharedPreferences("ThisAppSpicesTotalStars", Context.MODE_PRIVATE);
        settingsGrainsTotalStars = getSharedPreferences("ThisAppGrainsTotalStars", Context.MODE_PRIVATE);

        loadInterstitial();
        cardViewClicks();
        // Runs after findViews and cardViewClicks; when a language is stored, setLocale calls
        // onConfigurationChanged, which runs findViews again so the labels switch to the new
        // locale.
        checkSelectedLanguage();
        // Inflated after the locale switch, so the menu titles are in the chosen language.
        setMenuItems();
        // Last of the view setup, so the score labels and star images reflect whatever the
        // category screens have saved so far.
        textScores();

        // Lets the messaging library create its registration token automatically on startup.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the banner after super, matching onPause, which pauses it before super.
        mAdView.resume();
    }

    @Override
    protected void onPause() {
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down; mAdView is set in onCreate, so it
        // is non-null here.
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Each category's score is the sum of its stored 0-or-1 star flags, shown as
     * "earned/possible"; the star image changes only when every flag is set. A sum outside the
     * expected range (for example 5 for fruits) matches no branch, so the label keeps its current
     * text.
     */
    private void textScores() {
        //  get values and show them
        int scoreFruit = settingsFruitTotalStars.getInt("fruitTotalStars1", 0) +
                settingsFruitTotalStars.getInt("fruitTotalStars2", 0) +
                settingsFruitTotalStars.getInt("fruitTotalStars3", 0) +
                settingsFruitTotalStars.getInt("fruitTotalStars4", 0);
        // Example: flags 1, 0, 1, 1 sum to 3, so the label shows "3/4" and the fruit star image is
        // left unchanged.
        if (scoreFruit == 0) {
            textScoreFruit.setText("0/4");
        } else if (scoreFruit == 1) {
            textScoreFruit.setText("1/4");
        } else if (scoreFruit == 2) {
            textScoreFruit.setText("2/4");
        } else if (scoreFruit == 3) {
            textScoreFruit.setText("3/4");
        } else if (scoreFruit == 4) {
            // Only a full score swaps in the filled star drawable; lower scores never reset the
            // image, which relies on the layout's starting image.
            textScoreFruit.setText("4/4");
            imageStarFruit.setImageResource(R.drawable.star);
        }

        // Vegetables have three flags, so the denominator is 3.
        int scoreVegetables = settingsVegetablesTotalStars.getInt("vegetablesTotalStars1", 0) +
                settingsVegetablesTotalStars.getInt("vegetablesTotalStars2", 0) +
                settingsVegetablesTotalStars.getInt("vegetablesTotalStars3", 0);
        if (scoreVegetables == 0) {
            textScoreVegetables.setText("0/3");
        } else if (scoreVegetables == 1) {
            textScoreVegetables.setText("1/3");
        } else if (scoreVegetables == 2) {
            textScoreVegetables.setText("2/3");
        } else if (scoreVegetables == 3) {
            textScoreVegetables.setText("3/3");
            imageStarVegetables.setImageResource(R.drawable.star);
        }

        // Berries, nuts and grains each keep a single flag, so they can only show "0/1" or "1/1".
        int scoreBerries = settingsBerriesTotalStars.getInt("berriesTotalStars", 0);
        if (scoreBerries == 0) {
            textScoreBerries.setText("0/1");
        } else if (scoreBerries == 1) {
            textScoreBerries.setText("1/1");
            imageStarBerries.setImageResource(R.drawable.star);
        }

        int scoreNuts = settingsNutsTotalStars.getInt("nutsTotalStars", 0);
        if (scoreNuts == 0) {
            textScoreNuts.setText("0/1");
        } else if (scoreNuts == 1) {
            textScoreNuts.setText("1/1");
            imageStarNuts.setImageResource(R.drawable.star);
        }
        // Spices sum three flags, the same pattern as vegetables.
        int scoreSpices = settingsSpicesTotalStars.getInt("spicesTotalStars1", 0) +
                settingsSpicesTotalStars.getInt("spicesTotalStars2", 0) +
                settingsSpicesTotalStars.getInt("spicesTotalStars3", 0);
        if (scoreSpices == 0) {
            textScoreSpices.setText("0/3");
        } else if (scoreSpices == 1) {
            textScoreSpices.setText("1/3");
        } else if (scoreSpices == 2) {
            textScoreSpices.setText("2/3");
        } else if (scoreSpices == 3) {
            textScoreSpices.setText("3/3");
            imageStarSpices.setImageResource(R.drawable.star);
        }

        // Same single-flag rule as berries and nuts; any stored value other than 0 or 1 leaves the
        // label untouched.
        int scoreGrains = settingsGrainsTotalStars.getInt("grainsTotalStars", 0);
        if (scoreGrains == 0) {
            textScoreGrains.setText("0/1");
        } else if (scoreGrains == 1) {
            textScoreGrains.setText("1/1");
            imageStarGrains.setImageResource(R.drawable.star);
        }
    }

    /**
     * Re-runs on every locale change through onConfigurationChanged, so the label text below is
     * re-read from resources in the current locale each time.
     */
    private void findViews() {
        // id's
        toolbar = findViewById(R.id.toolbar);
        textFruit = findViewById(R.id.textFruit);
        textVegetables = findViewById(R.id.textVegetables);
        textBerries = findViewById(R.id.textBerries);
        textNuts = findViewById(R.id.textNuts);
        textSpices = findViewById(R.id.textSpices);
        textGrains = findViewById(R.id.textGrains);
        textMoreApps = findViewById(R.id.textMoreApps);
        textRateThisApp = findViewById(R.id.textRateThisApp);
        // total score id
        textScoreFruit = findViewById(R.id.textScoreFruit);
        textScoreVegetables = findViewById(R.id.textScoreVegetables);
        textScoreBerries = findViewById(R.id.textScoreBerries);
        textScoreNuts = findViewById(R.id.textScoreNuts);
        textScoreSpices = findViewById(R.id.textScoreSpices);
        textScoreGrains = findViewById(R.id.textScoreGrains);
        // star imageview id
        imageStarFruit = findViewById(R.id.imageStarFruit);
        imageStarVegetables = findViewById(R.id.imageStarVegetables);
        imageStarBerries = findViewById(R.id.imageStarBerries);
        imageStarNuts = findViewById(R.id.imageStarNuts);
        imageStarSpices = findViewById(R.id.imageStarSpices);
        imageStarGrains = findViewById(R.id.imageStarGrains);
        // change language text
        toolbar.setTitle(R.string.app_name);
        // Labels are set in code, not only in the layout, so that a locale applied after inflation
        // still changes what is shown.
        textFruit.setText(R.string.fruits);
        textVegetables.setText(R.string.vegetables);
        textBerries.setText(R.string.berries);
        textNuts.setText(R.string.nuts);
        textSpices.setText(R.string.spices);
        textGrains.setText(R.string.grains);
        textMoreApps.setText(R.string.other_applications);
        textRateThisApp.setText(R.string.rate_the_app);
    }

    private void checkSelectedLanguage() {
        // With no saved choice the default is empty, neither branch matches, and the device locale
        // stays in effect.
        String language = settingsLanguage.getString("selectedLanguage", "");
        // language must change before to view
        if (language.equals("en")) {
            // Only "en" and "ru" are recognized; any other stored value is ignored.
            setLocale("en");
        } else if (language.equals("ru")) {
            setLocale("ru");
        }
    }

    private void setMenuItems() {
        // The listener is set before inflateMenu; both are needed for the toolbar items to
        // respond.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returning true marks the item as handled; the default branch returns false for
                // anything else.
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        Uri uri = null;
                        try {
                            // Tries the store app's market scheme first; if no activity handles
                            // it, ActivityNotFoundException falls through to the web page for the
                            // same package.
                            uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        return true;
                    case R.id.selectLanguage:
                        // setup the alert builder
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        // Uses getString so the title follows the locale set by
                        // checkSelectedLanguage.
                        builder.setTitle(getString(R.string.language));
                        // add a list
                        builder.setCancelable(true);
                        // Names are written in their own language, so they read the same whatever
                        // locale is active; list positions 0 and 1 map to "en" and "ru" in the
                        // switch below.
                        String[] languageList = {"English", "Русский"};
                        builder.setItems(languageList, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int position) {
                                switch (position) {
                                    case 0:
                                        // English
                                        SharedPreferences.Editor editorEn = settingsLanguage.edit();
                                        editorEn.putString("selectedLanguage", "en");
                                        // apply writes to disk in the background, but the
                                        // in-memory value is updated at once, so the
                                        // checkSelectedLanguage call right after already reads the
                                        // new code.
                                        editorEn.apply();
                                        checkSelectedLanguage();
                                        // Recreating rebuilds the activity, so onCreate runs again
                                        // and re-applies the stored language to every view and the
                                        // menu.
                                        recreate();
                                        break;
                                    case 1:
                                        // Russian
                                        SharedPreferences.Editor editorRu = settingsLanguage.edit();
                                        editorRu.putString("selectedLanguage", "ru");
                                        editorRu.apply();
                                        checkSelectedLanguage();
                                        recreate();
                                        break;
                                }
                            }
                        });
                        // create and show the alert dialog
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        return true;
                    case R.id.share_us:
                        // Sends a plain-text store link for this package through the system
                        // chooser.
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));
                        return true;
                    default:
                        return false;
                }
            }
        });
        // Called after checkSelectedLanguage so the item titles come out in the active locale.
        toolbar.inflateMenu(R.menu.menu_main_with_language);
    }

    private void setLocale(String lang) {
        // The language code alone builds the Locale, with no country part.
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(myLocale);
        // Updates the activity's resources in place; later getString and setText(resource) calls
        // resolve against the new locale.
        res.updateConfiguration(conf, dm);
        // refresh the view texts for the new locale
        onConfigurationChanged(conf);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling findViews here re-queries the views and resets their text; setLocale calls this
        // method directly to refresh the labels.
        findViews();
        super.onConfigurationChanged(newConfig);
    }

    private void cardViewClicks() {
        // Six category cards each open their own activity with an explicit Intent, and no extras
        // are passed.
        cardViewFruit = findViewById(R.id.cardViewFruit);
        cardViewFruit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, FruitDivide.class));
            }
        });
        cardViewVegetables = findViewById(R.id.cardViewVegetables);
        cardViewVegetables.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, VegetableDivide.class));
            }
        });
        cardViewBerries = findViewById(R.id.cardViewBerries);
        cardViewBerries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, BerryLevelSelection.class));
            }
        });
        cardViewNuts = findViewById(R.id.cardViewNuts);
        cardViewNuts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, NutLevelSelection.class));
            }
        });
        cardViewSpices = findViewById(R.id.cardViewSpices);
        cardViewSpices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SpiceDivide.class));
            }
        });
        cardViewGrains = findViewById(R.id.cardViewGrains);
        cardViewGrains.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, GrainLevelSelection.class));
            }
        });
        cardViewMoreApps = findViewById(R.id.cardViewMoreApps);
        cardViewMoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflaterAndroid = LayoutInflater.from(MainActivity.this);
                // Inflated with a null parent because the view becomes the dialog's content below;
                // the annotation silences the lint warning for that.
                @SuppressLint("InflateParams") View mView = layoutInflaterAndroid.inflate(R.layout.custom_other_apps, null);
                CardView id1 = mView.findViewById(R.id.id1);
                CardView id2 = mView.findViewById(R.id.id2);
                id1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri;
                        try {
                            // Each card opens a fixed package's store page, using the same
                            // market-scheme-then-web fallback as the rating actions.
                            uri = Uri.parse("market://details?id=com.zennovia.generalknowledgequiz");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            uri = Uri.parse("https://play.google.com/store/apps/details?id=com.zennovia.generalknowledgequiz");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
                id2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri;
                        try {
                            uri = Uri.parse("market://details?id=com.zennovia.quizgame");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            uri = Uri.parse("https://play.google.com/store/apps/details?id=com.zennovia.quizgame");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
                // A new dialog is built on every card tap; it holds no click handler of its own,
                // so tapping a card inside it does not close it.
                AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(MainActivity.this);
                alertDialogBuilderUserInput.setView(mView);
                AlertDialog alertDialog = alertDialogBuilderUserInput.create();
                alertDialog.show();
            }
        });
        // Same store-page logic as the toolbar's rate item.
        cardViewRateThisApp = findViewById(R.id.cardViewRateThisApp);
        cardViewRateThisApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri;
                try {
                    uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    private void loadInterstitial() {
    }
}
