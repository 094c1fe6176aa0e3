/*
 * Runs a flashcard round over every name in a string-array resource. Each card shows a picture for
 * one name and dims a reveal button, and the user can reveal the name, draw another card, or leave
 * for the level-selection screen. onCreate binds the views, starts the banner, interstitial and
 * rewarded ad loads, wires the toolbar, builds the deck, draws the first card and then attaches
 * the button listeners. The deck lives in quizArray and loses one entry per draw, so each entry is
 * drawn once per round. rightAnswer carries the current card's name from the draw to the reveal
 * button.
 */
package com.zennovia.fruitsandvegetables.vegetable.vegetable3.levels;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.zennovia.fruitsandvegetables.R;
import com.zennovia.fruitsandvegetables.vegetable.vegetable3.VegetableLevelSelection3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * No round state is written to the Bundle, so every new instance rebuilds the full deck in
 * onCreate and starts the round over.
 */
public class VegetableLevelFlashcards3 extends AppCompatActivity {

    //admob
    private AdView mAdView;
    /**
     * Null until the interstitial load callback delivers an ad, and set back to null if loading
     * fails.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Null until the rewarded load callback delivers an ad, and set back to null if loading fails.
     */
    private RewardedAd mRewardedAd;
    //admob

    Toolbar toolbar;
    /**
     * The deck holds one single-item list per name, in resource order; questions() removes the
     * drawn entry, so its size is the number of cards left.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * Built once in loadAds and shared by the banner, interstitial and rewarded loads.
     */
    AdRequest adRequest;

    ImageView questionImage;

    Button showAnswerButton, finishButton, nextCardButton;
    CardView levelImageCardView;
    ConstraintLayout answerButtonsConstraintLayout;

    /**
     * Name on the card now showing; questions() sets it and the reveal button's listener reads it
     * later.
     */
    private String rightAnswer;
    /**
     * Full name list, never shrunk, so wrong names can be drawn from names whose cards were
     * already shown.
     */
    String[] vegetableArray;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_flashcards);
        // setDefaultNightMode is process-wide, so this pins light mode for the whole app and not
        // just this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Must run first, because loadAds, setMenuItems, questions and buttons all use the view
        // fields it fills.
        findViewsById();

        // The listener ignores the result, and loadAds issues its requests right after this call
        // without waiting for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });



        loadAds();
        setMenuItems();
        // Must run before questions(), which picks from both quizArray and vegetableArray; with an
        // empty resource array, nextInt(0) there would throw IllegalArgumentException.
        getQuizArray();
        questions();
        // Listeners are attached after the first card is drawn, so the very first tap already sees
        // a set rightAnswer.
        buttons();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // mAdView is bound in onCreate, so it is non-null in every lifecycle callback that
        // follows.
        mAdView.resume();
    }

    @Override
    protected void onPause() {
        // Pauses the banner before super.onPause, mirroring onResume, which resumes it after
        // super.onResume.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity itself is torn down.
        mAdView.destroy();
        super.onDestroy();
    }

    private void buttons() {
        showAnswerButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Restores the full opacity from the 0.5 set when the card was drawn, marking the
                // answer as revealed.
                showAnswerButton.setAlpha((float) 1);
                showAnswerButton.setText(rightAnswer);
            }
        });


        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // finish() only marks this screen to close, so the startActivity call after it
                // still runs and this flashcard screen is not left behind the selection screen.
                finish();
                startActivity(new Intent(VegetableLevelFlashcards3.this, VegetableLevelSelection3.class));
            }
        });


        nextCardButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Example with three names: onCreate draws one card and leaves two, and two taps
                // draw the rest and leave zero. The third tap takes this branch and closes the
                // round rather than reaching nextInt(0) in questions().
                if (quizArray.isEmpty()) {
                    finish();
                    startActivity(new Intent(VegetableLevelFlashcards3.this, VegetableLevelSelection3.class));
                    return;
                }
                // Draws the next card, sets its picture and rightAnswer, and removes it from the
                // deck.
                questions();
                // The button still shows the previous card's name if it was revealed, and
                // questions() resets only its opacity, so the label is reset here after the draw.
                showAnswerButton.setText(R.string.show_answer);
            }
        });



    }

    private void getQuizArray() {
        // Read once here; questions() reads the same resource again for its picture lookup.
        vegetableArray = getResources().getStringArray(R.array.vegetable_answers_array_all);

        for (String vegetableArrayElement : vegetableArray) {
            // Each name is wrapped in its own one-item list; questions() turns it back into text
            // by printing the list and stripping the brackets.
            ArrayList<String> arrayItem = new ArrayList<>();
            arrayItem.add(vegetableArrayElement);
            quizArray.add(arrayItem);
        }
    }

    /**
     * Draws the next card and three distinct wrong names. Next ends the deck before quizArray runs
     * empty. The loops below end only if vegetableArray has at least four distinct names.
     */
    private void questions() {

        // randomIndex is a position in the shrinking deck; the other three are positions in the
        // full name list, used for the wrong names.
        int randomIndex, randomIndex1, randomIndex2 ,randomIndex3;

        //Random generator
        Random randomGenerator1 = new Random();
        Random randomGenerator2 = new Random();
        Random randomGenerator3 = new Random();
        Random randomGenerator4 = new Random();

        //Pick a random index from the total number of pairs
        randomIndex = randomGenerator1.nextInt(quizArray.size());
        // The wrong names are drawn independently from the full list and are checked for clashes
        // only in the loops below.
        randomIndex1 = randomGenerator2.nextInt(vegetableArray.length);
        randomIndex2 = randomGenerator3.nextInt(vegetableArray.length);
        randomIndex3 = randomGenerator4.nextInt(vegetableArray.length);

        // A one-item list holding X prints as [X], and dropping the brackets gives X. The first
        // wrong name is rerolled until its text differs from the card's name.
        while(String.valueOf(vegetableArray[randomIndex1]).equals(String.valueOf(quizArray.get(randomIndex)).replace("[", "").replace("]", "")))
        {
            randomIndex1 = randomGenerator2.nextInt(vegetableArray.length);
        }

        // The second wrong name is rerolled until it differs from both the card's name and the
        // first wrong name; the single | evaluates both tests on every pass, with the same result
        // as ||.
        while((String.valueOf(vegetableArray[randomIndex2]).equals(String.valueOf(quizArray.get(randomIndex)).replace("[", "").replace("]", ""))) |
                (String.valueOf(vegetableArray[randomIndex2]).equals(String.valueOf(vegetableArray[randomIndex1]))))
        {
            randomIndex2 = randomGenerator3.nextInt(vegetableArray.length);
        }

        // The third wrong name must differ from all three earlier names. With exactly four
        // distinct names, a reroll succeeds with a chance of 3/4 in the first loop, 2/4 in the
        // second and 1/4 here.
        while((String.valueOf(vegetableArray[randomIndex3]).equals(String.valueOf(quizArray.get(randomIndex)).replace("[", "").replace("]", ""))) |
                (String.valueOf(vegetableArray[randomIndex3]).equals(String.valueOf(vegetableArray[randomIndex1]))) |
                (String.valueOf(vegetableArray[randomIndex3]).equals(String.valueOf(vegetableArray[randomIndex2]))))
        {
            randomIndex3 = randomGenerator4.nextInt(vegetableArray.length);
        }

        //Picking questions and answers based on random index generated before
        String answer = String.valueOf(quizArray.get(randomIndex)).replace("[", "").replace("]", "");
        // Names are compared by text, not by position, so two equal names at different positions
        // count as one name in the loops above.
        String incorrectAnswer = String.valueOf(vegetableArray[randomIndex1]);
        String incorrectAnswer1 = String.valueOf(vegetableArray[randomIndex2]);
        String incorrectAnswer2 = String.valueOf(vegetableArray[randomIndex3]);

        // Kept in a field because the reveal button's listener reads it after this method returns.
        rightAnswer = answer;

        //Question image changing
        String[] vegetableArray = getResources().getStringArray(R.array.vegetable_answers_array_all);
        // Each picture is tied to a position in the resource array: the chain compares rightAnswer
        // with positions 0 to 65 in order and sets the drawable of the first match. Reordering the
        // resource array therefore changes which picture goes with which name, and if no position
        // matches, the previous picture stays on screen.
        if(rightAnswer.equals(vegetableArray[0])){questionImage.setImageResource(R.drawable.vegetable_wax_gourd);}
        else if(rightAnswer.equals(vegetableArray[1])){questionImage.setImageResource(R.drawable.vegetable_brussels_sprout);}
        else if(rightAnswer.equals(vegetableArray[2])){questionImage.setImageResource(R.drawable.vegetable_topinambur);}
        else if(rightAnswer.equals(vegetableArray[3])){questionImage.setImageResource(R.drawable.vegetable_shallot);}
        else if(rightAnswer.equals(vegetableArray[4])){questionImage.setImageResource(R.drawable.vegetable_butternut_squash);}
        else if(rightAnswer.equals(vegetableArray[5])){questionImage.setImageResource(R.drawable.vegetable_banana_squash);}
        else if(rightAnswer.equals(vegetableArray[6])){questionImage.setImageResource(R.drawable.vegetable_kale);}
        else if(rightAnswer.equals(vegetableArray[7])){questionImage.setImageResource(R.drawable.vegetable_radish);}
        else if(rightAnswer.equals(vegetableArray[8])){questionImage.setImageResource(R.drawable.vegetable_endive);}
        else if(rightAnswer.equals(vegetableArray[9])){questionImage.setImageResource(R.drawable.vegetable_loofah);}

        else if(rightAnswer.equals(vegetableArray[10])){questionImage.setImageResource(R.drawable.vegetable_tomatillo);}
        else if(rightAnswer.equals(vegetableArray[11])){questionImage.setImageResource(R.drawable.vegetable_yam);}
        else if(rightAnswer.equals(vegetableArray[12])){questionImage.setImageResource(R.drawable.vegetable_leek);}
        else if(rightAnswer.equals(vegetableArray[13])){questionImage.setImageResource(R.drawable.vegetable_chayote);}
        else if(rightAnswer.equals(vegetableArray[14])){questionImage.setImageResource(R.drawable.vegetable_turnip);}
        else if(rightAnswer.equals(vegetableArray[15])){questionImage.setImageResource(R.drawable.vegetable_taro);}
        else if(rightAnswer.equals(vegetableArray[16])){questionImage.setImageResource(R.drawable.vegetable_ginger);}
        else if(rightAnswer.equals(vegetableArray[17])){questionImage.setImageResource(R.drawable.vegetable_onion);}
        else if(rightAnswer.equals(vegetableArray[18])){questionImage.setImageResource(R.drawable.vegetable_potato);}
        else if(rightAnswer.equals(vegetableArray[19])){questionImage.setImageResource(R.drawable.vegetable_savoy_cabbage);}

        else if(rightAnswer.equals(vegetableArray[20])){questionImage.setImageResource(R.drawable.vegetable_garlic);}
        else if(rightAnswer.equals(vegetableArray[21])){questionImage.setImageResource(R.drawable.vegetable_artichoke);}
        else if(rightAnswer.equals(vegetableArray[22])){questionImage.setImageResource(R.drawable.vegetable_jalapeno);}
        else if(rightAnswer.equals(vegetableArray[23])){questionImage.setImageResource(R.drawable.vegetable_carrot);}
        else if(rightAnswer.equals(vegetableArray[24])){questionImage.setImageResource(R.drawable.vegetable_spaghetti_squash);}
        else if(rightAnswer.equals(vegetableArray[25])){questionImage.setImageResource(R.drawable.vegetable_jicama);}
        else if(rightAnswer.equals(vegetableArray[26])){questionImage.setImageResource(R.drawable.vegetable_pumpkin);}
        else if(rightAnswer.equals(vegetableArray[27])){questionImage.setImageResource(R.drawable.vegetable_beetroot);}
        else if(rightAnswer.equals(vegetableArray[28])){questionImage.setImageResource(R.drawable.vegetable_daikon);}
        else if(rightAnswer.equals(vegetableArray[29])){questionImage.setImageResource(R.drawable.vegetable_cassava);}

        else if(rightAnswer.equals(vegetableArray[30])){questionImage.setImageResource(R.drawable.vegetable_parsnip);}
        else if(rightAnswer.equals(vegetableArray[31])){questionImage.setImageResource(R.drawable.vegetable_bok_choy);}
        else if(rightAnswer.equals(vegetableArray[32])){questionImage.setImageResource(R.drawable.vegetable_purple_yam);}
        else if(rightAnswer.equals(vegetableArray[33])){questionImage.setImageResource(R.drawable.vegetable_eggplant);}
        else if(rightAnswer.equals(vegetableArray[34])){questionImage.setImageResource(R.drawable.vegetable_chili_pepper);}
        else if(rightAnswer.equals(vegetableArray[35])){questionImage.setImageResource(R.drawable.vegetable_jerusalem_artichoke);}
        else if(rightAnswer.equals(vegetableArray[36])){questionImage.setImageResource(R.drawable.vegetable_calabash);}
        else if(rightAnswer.equals(vegetableArray[37])){questionImage.setImageResource(R.drawable.vegetable_broccoli);}
        else if(rightAnswer.equals(vegetableArray[38])){questionImage.setImageResource(R.drawable.vegetable_lettuce);}
        else if(rightAnswer.equals(vegetableArray[39])){questionImage.setImageResource(R.drawable.vegetable_sugar_beet);}

        else if(rightAnswer.equals(vegetableArray[40])){questionImage.setImageResource(R.drawable.vegetable_zucchini);}
        else if(rightAnswer.equals(vegetableArray[41])){questionImage.setImageResource(R.drawable.vegetable_capers);}
        else if(rightAnswer.equals(vegetableArray[42])){questionImage.setImageResource(R.drawable.vegetable_okra);}
        else if(rightAnswer.equals(vegetableArray[43])){questionImage.setImageResource(R.drawable.vegetable_kohlrabi);}
        else if(rightAnswer.equals(vegetableArray[44])){questionImage.setImageResource(R.drawable.vegetable_napa_cabbage);}
        else if(rightAnswer.equals(vegetableArray[45])){questionImage.setImageResource(R.drawable.vegetable_bamboo_shoot);}
        else if(rightAnswer.equals(vegetableArray[46])){questionImage.setImageResource(R.drawable.vegetable_cauliflower);}
        else if(rightAnswer.equals(vegetableArray[47])){questionImage.setImageResource(R.drawable.vegetable_sweetcorn);}
        else if(rightAnswer.equals(vegetableArray[48])){questionImage.setImageResource(R.drawable.vegetable_bitter_melon);}
        else if(rightAnswer.equals(vegetableArray[49])){questionImage.setImageResource(R.drawable.vegetable_wasabi);}

        else if(rightAnswer.equals(vegetableArray[50])){questionImage.setImageResource(R.drawable.vegetable_peas);}
        else if(rightAnswer.equals(vegetableArray[51])){questionImage.setImageResource(R.drawable.vegetable_cucumber);}
        else if(rightAnswer.equals(vegetableArray[52])){questionImage.setImageResource(R.drawable.vegetable_sugarcane);}
        else if(rightAnswer.equals(vegetableArray[53])){questionImage.setImageResource(R.drawable.vegetable_hubbard_squash);}
        else if(rightAnswer.equals(vegetableArray[54])){questionImage.setImageResource(R.drawable.vegetable_asparagus);}
        else if(rightAnswer.equals(vegetableArray[55])){questionImage.setImageResource(R.drawable.vegetable_green_beans);}
        else if(rightAnswer.equals(vegetableArray[56])){questionImage.setImageResource(R.drawable.vegetable_sweet_potato);}
        else if(rightAnswer.equals(vegetableArray[57])){questionImage.setImageResource(R.drawable.vegetable_habanero);}
        else if(rightAnswer.equals(vegetableArray[58])){questionImage.setImageResource(R.drawable.vegetable_bell_pepper);}
        else if(rightAnswer.equals(vegetableArray[59])){questionImage.setImageResource(R.drawable.vegetable_fiddleheads);}

        else if(rightAnswer.equals(vegetableArray[60])){questionImage.setImageResource(R.drawable.vegetable_fennel);}
        else if(rightAnswer.equals(vegetableArray[61])){questionImage.setImageResource(R.drawable.vegetable_cabbage);}
        else if(rightAnswer.equals(vegetableArray[62])){questionImage.setImageResource(R.drawable.vegetable_tomato);}
        else if(rightAnswer.equals(vegetableArray[63])){questionImage.setImageResource(R.drawable.vegetable_water_chestnut);}
        else if(rightAnswer.equals(vegetableArray[64])){questionImage.setImageResource(R.drawable.vegetable_acorn_squash);}
        else if(rightAnswer.equals(vegetableArray[65])){questionImage.setImageResource(R.drawable.vegetable_rutabaga);}


        //Right answer + 3 wrong answers put in a single array list
        ArrayList<String> arrayItem = new ArrayList<>();
        // The card's name followed by its three wrong names, four entries in all.
        arrayItem.add(answer);
        arrayItem.add(incorrectAnswer);
        arrayItem.add(incorrectAnswer1);
        arrayItem.add(incorrectAnswer2);


        // Puts the four names in random order, so the right name's place in the list varies.
        Collections.shuffle(arrayItem);

        // remove(int) removes by position, not by value, so only the drawn entry leaves the deck
        // even when another entry holds the same name.
        quizArray.remove(randomIndex);

        // Half opacity marks the answer as hidden until the reveal button restores full opacity.
        showAnswerButton.setAlpha((float) 0.5);
    }

    /**
     * Binds every view field from activity_level_flashcards; it must run after setContentView, or
     * findViewById would find nothing.
     */
    private void findViewsById() {
        //Views
        toolbar = findViewById(R.id.toolbar);
        mAdView = findViewById(R.id.adView);
        questionImage = findViewById(R.id.questionImage);
        showAnswerButton = findViewById(R.id.showAnswerButton);
        finishButton = findViewById(R.id.finishButton);
        nextCardButton = findViewById(R.id.nextCardButton);

        levelImageCardView = findViewById(R.id.levelImage);
        answerButtonsConstraintLayout = findViewById(R.id.answerButtons);

    }

    private void loadAds() {
        //admob
        adRequest = new AdRequest.Builder().build();
        // Starts the banner load; the ad appears in the layout's AdView when it arrives.
        mAdView.loadAd(adRequest);

        // The ad unit id comes from a string resource, and the callback runs later, so
        // mInterstitialAd stays null while cards are being browsed until loading completes.
        InterstitialAd.load(this,getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });


        // Works like the interstitial load, with its own ad unit string, and fills mRewardedAd.
        RewardedAd.load(VegetableLevelFlashcards3.this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;


                    }
                });

    }

    private void setMenuItems() {
        //Setting click listeners on toolbar
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Returns true for the two handled items and false for any other id, so other
                // handlers may still act on it.
                switch (menuItem.getItemId()) {
                    case R.id.rate_us:
                        // Tries the store app's market: scheme first; if no app can open it,
                        // startActivity throws ActivityNotFoundException and the catch opens the
                        // same listing through the store's web address.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                            // NEW_TASK opens the store listing in its own task rather than on top
                            // of this screen's task.
                            goMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent goMarket = new Intent(Intent.ACTION_VIEW,
                                    uri);
                            goMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goMarket);
                        }
                        return true;
                    case R.id.share_us:
                        // Sends the store listing address as plain text through a chooser, so the
                        // user picks which app receives it.
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Share Via"));
                        return true;
                }
                return false;
            }
        });

        // Inflates the menu whose items the listener above handles; the listener works whether it
        // is set before or after inflation.
        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The toolbar's navigation icon behaves like the system back button.
                onBackPressed();
            }
        });
    }

}
