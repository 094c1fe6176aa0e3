/*
 * Runs a flashcard round over every fruit name in a string-array resource: each card shows a
 * fruit's image, and its name appears when asked for. onCreate binds the views, starts ad loading,
 * wires the toolbar, fills the deck with one entry per name, draws the first card and then
 * attaches the button listeners. quizArray is the deck and shrinks by one per card. fruitArray
 * stays the full name list, used for drawing other names and for mapping a name to its image by
 * position. rightAnswer carries the current card's name from questions() to the show-answer
 * button, and an empty deck or the finish button returns to the level selection screen.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit4.levels;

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
import com.zennovia.fruitsandvegetables.fruit.fruit4.FruitLevelSelection4;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class FruitLevelFlashcards4 extends AppCompatActivity {

    /**
     * Name of the card now on screen, with the list brackets already stripped; questions()
     * overwrites it on each draw and the show-answer listener reads it.
     */
    private String rightAnswer;
    /**
     * The deck of cards not yet shown, one single-element list per name; questions() removes one
     * entry per call, and the Next button uses its emptiness to end the round.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * Every name from the resource in resource order; positions here decide which drawable each
     * name gets in questions().
     */
    String[] fruitArray;

    //Ads
    AdRequest adRequest;
    private AdView mAdView;
    /**
     * Set asynchronously by the load callback below, and set back to null if loading fails.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Filled the same way as mInterstitialAd, by the rewarded-ad load callback.
     */
    private RewardedAd mRewardedAd;

    // Views
    Toolbar toolbar;
    ImageView questionImage;
    Button showAnswerButton;
    Button finishButton;
    Button nextCardButton;
    CardView levelImageCardView;
    ConstraintLayout answerButtonsConstraintLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_flashcards);
        // Force light theme
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Must run first: loadAds() dereferences mAdView and setMenuItems() dereferences toolbar,
        // and both would be null before this binding.
        findViewsById();
        // The completion callback is empty, so the ad loads below are issued without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadAds();
        setMenuItems();
        // The deck must be filled before questions() runs, because random.nextInt(0) on an empty
        // quizArray throws IllegalArgumentException.
        getQuizArray();
        // Draws and displays the first card, so one card is already gone from the deck before any
        // button is pressed.
        questions();
        buttons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the banner's refresh in step with the activity becoming visible again.
        mAdView.resume();
    }

    @Override
    protected void onPause() {
        // The banner is paused before the superclass call, so it stops before the activity
        // finishes pausing.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner's resources before the activity itself is torn down.
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Attaches the three button listeners; all of them rely on views bound by findViewsById() and
     * on quizArray and rightAnswer set up by the earlier calls in onCreate.
     */
    private void buttons() {
        showAnswerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Full opacity marks the answer as revealed; questions() sets it back to 0.5 on
                // every new card.
                showAnswerButton.setAlpha(1f);
                // Replaces the button label with the current name, so the button itself shows the
                // answer.
                showAnswerButton.setText(rightAnswer);
            }
        });
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen before opening level selection, so Back from there does not
                // come back to this round.
                finish();
                startActivity(new Intent(FruitLevelFlashcards4.this, FruitLevelSelection4.class));
            }
        });
        nextCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With N names, onCreate draws one card and N-1 presses of Next draw the rest; for
                // example, with 90 names the 90th press finds the deck empty and leaves instead of
                // drawing.
                if (quizArray.isEmpty()) {
                    finish();
                    startActivity(new Intent(FruitLevelFlashcards4.this, FruitLevelSelection4.class));
                    return;
                }
                questions();
                // Reset after the new card is drawn, so the name revealed on the previous card
                // does not stay on the button.
                showAnswerButton.setText(R.string.show_answer);
            }
        });

    }

    /**
     * Wraps each name in its own one-element list. String.valueOf on such a list yields the name
     * in brackets, for example "[Apple]", which is why questions() strips the bracket characters.
     * A name listed twice becomes two separate cards.
     */
    private void getQuizArray() {
        fruitArray = getResources().getStringArray(R.array.fruit_answers_array_all);
        for (String s : fruitArray) {

            ArrayList<String> tmpArray = new ArrayList<>();
            tmpArray.add(s);
            quizArray.add(tmpArray);
        }

    }

    /**
     * Draws a random card from the deck, picks three other names, sets the image for the drawn
     * name, removes the card from the deck and dims the show-answer button. It needs a non-empty
     * quizArray, and its loops need at least four distinct names in fruitArray.
     */
    private void questions() {

        String choice1;
        String choice2;
        String choice3;
        // A fresh generator on every call; the draws below share it within this card.
        Random random = new Random();

        // The card is drawn from quizArray, which shrinks by one per call, while the distractors
        // come from the full fruitArray, so they can be names already shown. Next ends the deck
        // before quizArray runs empty: with N names, N cards are shown.
        int rightAnswerIndex = random.nextInt((quizArray.size()));
        // The index for the card comes from the shrinking deck, but these three indexes come from
        // the full name list.
        int choice1Index = random.nextInt((fruitArray.length));
        int choice2Index = random.nextInt((fruitArray.length));
        int choice3Index = random.nextInt((fruitArray.length));
        // Redraws until the first name differs from the card's name, compared as plain text after
        // the brackets are stripped.
        while (String.valueOf(fruitArray[choice1Index]).equals(String.valueOf(quizArray.get(rightAnswerIndex)).replace("[", "").replace("]", ""))) {
            choice1Index = random.nextInt((fruitArray.length));
        }
        // The single | evaluates every comparison, but the result is the same as with ||: redraw
        // while the second name equals the card's name or the first name. With fewer than three
        // distinct names besides the card's, no index can satisfy the test and the loop keeps
        // drawing.
        while (String.valueOf(fruitArray[choice2Index]).equals(String.valueOf(quizArray.get(rightAnswerIndex)).replace("[", "").replace("]", ""))
                | String.valueOf(fruitArray[choice2Index]).equals(String.valueOf(fruitArray[choice1Index]))) {
            choice2Index = random.nextInt((fruitArray.length));
        }
        // The third name must differ from the card's name and from both earlier names, so the four
        // names are pairwise different once this loop exits.
        while (String.valueOf(fruitArray[choice3Index]).equals(String.valueOf(quizArray.get(rightAnswerIndex)).replace("[", "").replace("]", ""))
                | String.valueOf(fruitArray[choice3Index]).equals(String.valueOf(fruitArray[choice1Index]))
                | String.valueOf(fruitArray[choice3Index]).equals(String.valueOf(fruitArray[choice2Index]))) {
            choice3Index = random.nextInt((fruitArray.length));
        }
        // Example: the deck entry ["Apple"] prints as "[Apple]", and stripping the brackets gives
        // "Apple".
        rightAnswer = String.valueOf(quizArray.get(rightAnswerIndex)).replace("[", "").replace("]", "");
        choice1 = String.valueOf(fruitArray[choice1Index]);
        choice2 = String.valueOf(fruitArray[choice2Index]);
        choice3 = String.valueOf(fruitArray[choice3Index]);
        // Re-reads the same resource, so the positional comparisons below follow the resource's
        // own order.
        fruitArray = getResources().getStringArray(R.array.fruit_answers_array_all);
        // Maps the name to a drawable by its position in the resource, so the array's order must
        // match this chain. The first matching position wins, so for a name listed twice the
        // earlier branch is used. For example, a name equal to fruitArray[3] gets fruit_apple.
        // Since rightAnswer always comes from this array, the chain stops at or before that name's
        // own index. A name at index 90 or later matches no branch and leaves the previous card's
        // image showing.
        if (rightAnswer.equals(fruitArray[0])) {
            questionImage.setImageResource(R.drawable.fruit_mangosteen);
        } else if (rightAnswer.equals(fruitArray[1])) {
            questionImage.setImageResource(R.drawable.fruit_lime);

        } else if (rightAnswer.equals(fruitArray[2])) {
            questionImage.setImageResource(R.drawable.fruit_tamarillo);
        } else if (rightAnswer.equals(fruitArray[3])) {
            questionImage.setImageResource(R.drawable.fruit_apple);
        } else if (rightAnswer.equals(fruitArray[4])) {
            questionImage.setImageResource(R.drawable.fruit_fig);
        } else if (rightAnswer.equals(fruitArray[5])) {
            questionImage.setImageResource(R.drawable.fruit_loganberry);
        } else if (rightAnswer.equals(fruitArray[6])) {
            questionImage.setImageResource(R.drawable.fruit_blackcurrant);
        } else if (rightAnswer.equals(fruitArray[7])) {
            questionImage.setImageResource(R.drawable.fruit_rambutan);
        } else if (rightAnswer.equals(fruitArray[8])) {
            questionImage.setImageResource(R.drawable.fruit_jackfruit);
        } else if (rightAnswer.equals(fruitArray[9])) {
            questionImage.setImageResource(R.drawable.fruit_pomelo);
        } else if (rightAnswer.equals(fruitArray[10])) {
            questionImage.setImageResource(R.drawable.fruit_pear);
        } else if (rightAnswer.equals(fruitArray[11])) {
            questionImage.setImageResource(R.drawable.fruit_plum);
        } else if (rightAnswer.equals(fruitArray[12])) {
            questionImage.setImageResource(R.drawable.fruit_gooseberry);
        } else if (rightAnswer.equals(fruitArray[13])) {
            questionImage.setImageResource(R.drawable.fruit_goji_berry);
        } else if (rightAnswer.equals(fruitArray[14])) {
            questionImage.setImageResource(R.drawable.fruit_grapefruit);
        } else if (rightAnswer.equals(fruitArray[15])) {
            questionImage.setImageResource(R.drawable.fruit_fingered_citron);
        } else if (rightAnswer.equals(fruitArray[16])) {
            questionImage.setImageResource(R.drawable.fruit_mango);
        } else if (rightAnswer.equals(fruitArray[17])) {
            questionImage.setImageResource(R.drawable.fruit_strawberry);
        } else if (rightAnswer.equals(fruitArray[18])) {
            questionImage.setImageResource(R.drawable.fruit_naranjilla);
        } else if (rightAnswer.equals(fruitArray[19])) {
            questionImage.setImageResource(R.drawable.fruit_longan);
        } else if (rightAnswer.equals(fruitArray[20])) {
            questionImage.setImageResource(R.drawable.fruit_loquat);
        } else if (rightAnswer.equals(fruitArray[21])) {
            questionImage.setImageResource(R.drawable.fruit_lychee);
        } else if (rightAnswer.equals(fruitArray[22])) {
            questionImage.setImageResource(R.drawable.fruit_watermelon);
        } else if (rightAnswer.equals(fruitArray[23])) {
            questionImage.setImageResource(R.drawable.fruit_olive);
        } else if (rightAnswer.equals(fruitArray[24])) {
            questionImage.setImageResource(R.drawable.fruit_jostaberry);
        } else if (rightAnswer.equals(fruitArray[25])) {
            questionImage.setImageResource(R.drawable.fruit_juniper_berry);
        } else if (rightAnswer.equals(fruitArray[26])) {
            questionImage.setImageResource(R.drawable.fruit_banana);
        } else if (rightAnswer.equals(fruitArray[27])) {
            questionImage.setImageResource(R.drawable.fruit_salak);
        } else if (rightAnswer.equals(fruitArray[28])) {
            questionImage.setImageResource(R.drawable.fruit_cranberry);
        } else if (rightAnswer.equals(fruitArray[29])) {
            questionImage.setImageResource(R.drawable.fruit_miracle_fruit);
        } else if (rightAnswer.equals(fruitArray[30])) {
            questionImage.setImageResource(R.drawable.fruit_lulo);
        } else if (rightAnswer.equals(fruitArray[31])) {
            questionImage.setImageResource(R.drawable.fruit_passionfruit);
        } else if (rightAnswer.equals(fruitArray[32])) {
            questionImage.setImageResource(R.drawable.fruit_nectarine);
        } else if (rightAnswer.equals(fruitArray[33])) {
            questionImage.setImageResource(R.drawable.fruit_peach);
        } else if (rightAnswer.equals(fruitArray[34])) {
            questionImage.setImageResource(R.drawable.fruit_ackee);
        } else if (rightAnswer.equals(fruitArray[35])) {
            questionImage.setImageResource(R.drawable.fruit_durian);
        } else if (rightAnswer.equals(fruitArray[36])) {
            questionImage.setImageResource(R.drawable.fruit_tamarind);
        } else if (rightAnswer.equals(fruitArray[37])) {
            questionImage.setImageResource(R.drawable.fruit_dragonfruit);
        } else if (rightAnswer.equals(fruitArray[38])) {
            questionImage.setImageResource(R.drawable.fruit_japanese_plum);
        } else if (rightAnswer.equals(fruitArray[39])) {
            questionImage.setImageResource(R.drawable.fruit_honeyberry);
        } else if (rightAnswer.equals(fruitArray[40])) {
            questionImage.setImageResource(R.drawable.fruit_avocado);
        } else if (rightAnswer.equals(fruitArray[41])) {
            questionImage.setImageResource(R.drawable.fruit_jambolan);
        } else if (rightAnswer.equals(fruitArray[42])) {
            questionImage.setImageResource(R.drawable.fruit_grape);
        } else if (rightAnswer.equals(fruitArray[43])) {
            questionImage.setImageResource(R.drawable.fruit_langsat);
        } else if (rightAnswer.equals(fruitArray[44])) {
            questionImage.setImageResource(R.drawable.fruit_salal_berry);
        } else if (rightAnswer.equals(fruitArray[45])) {
            questionImage.setImageResource(R.drawable.fruit_cherry);
        } else if (rightAnswer.equals(fruitArray[46])) {
            questionImage.setImageResource(R.drawable.fruit_kumquat);
        } else if (rightAnswer.equals(fruitArray[47])) {
            questionImage.setImageResource(R.drawable.fruit_quince);
        } else if (rightAnswer.equals(fruitArray[48])) {
            questionImage.setImageResource(R.drawable.fruit_raspberry);
        } else if (rightAnswer.equals(fruitArray[49])) {
            questionImage.setImageResource(R.drawable.fruit_black_sapote);
        } else if (rightAnswer.equals(fruitArray[50])) {
            questionImage.setImageResource(R.drawable.fruit_surinam_cherry);
        } else if (rightAnswer.equals(fruitArray[51])) {
            questionImage.setImageResource(R.drawable.fruit_lemon);
        } else if (rightAnswer.equals(fruitArray[52])) {
            questionImage.setImageResource(R.drawable.fruit_mulberry);
        } else if (rightAnswer.equals(fruitArray[53])) {
            questionImage.setImageResource(R.drawable.fruit_pomegranate);
        } else if (rightAnswer.equals(fruitArray[54])) {
            questionImage.setImageResource(R.drawable.fruit_breadfruit);
        } else if (rightAnswer.equals(fruitArray[55])) {
            questionImage.setImageResource(R.drawable.fruit_cloudberry);
        } else if (rightAnswer.equals(fruitArray[56])) {
            questionImage.setImageResource(R.drawable.fruit_kiwano);
        } else if (rightAnswer.equals(fruitArray[57])) {
            questionImage.setImageResource(R.drawable.fruit_bergamot);
        } else if (rightAnswer.equals(fruitArray[58])) {
            questionImage.setImageResource(R.drawable.fruit_yuzu);
        } else if (rightAnswer.equals(fruitArray[59])) {
            questionImage.setImageResource(R.drawable.fruit_blueberry);
        } else if (rightAnswer.equals(fruitArray[60])) {
            questionImage.setImageResource(R.drawable.fruit_jabuticaba);
        } else if (rightAnswer.equals(fruitArray[61])) {
            questionImage.setImageResource(R.drawable.fruit_sapodilla);
        } else if (rightAnswer.equals(fruitArray[62])) {
            questionImage.setImageResource(R.drawable.fruit_grewia_asiatica);
        } else if (rightAnswer.equals(fruitArray[63])) {
            questionImage.setImageResource(R.drawable.fruit_blackberry);
        } else if (rightAnswer.equals(fruitArray[64])) {
            questionImage.setImageResource(R.drawable.fruit_orange);
        } else if (rightAnswer.equals(fruitArray[65])) {
            questionImage.setImageResource(R.drawable.fruit_boysenberry);
        } else if (rightAnswer.equals(fruitArray[66])) {
            questionImage.setImageResource(R.drawable.fruit_amla);
        } else if (rightAnswer.equals(fruitArray[67])) {
            questionImage.setImageResource(R.drawable.fruit_white_currant);
        } else if (rightAnswer.equals(fruitArray[68])) {
            questionImage.setImageResource(R.drawable.fruit_pineapple);
        } else if (rightAnswer.equals(fruitArray[69])) {
            questionImage.setImageResource(R.drawable.fruit_star_apple);
        } else if (rightAnswer.equals(fruitArray[70])) {
            questionImage.setImageResource(R.drawable.fruit_feijoa);
        } else if (rightAnswer.equals(fruitArray[71])) {
            questionImage.setImageResource(R.drawable.fruit_ugli_fruit);
        } else if (rightAnswer.equals(fruitArray[72])) {
            questionImage.setImageResource(R.drawable.fruit_guava);
        } else if (rightAnswer.equals(fruitArray[73])) {
            questionImage.setImageResource(R.drawable.fruit_papaya);
        } else if (rightAnswer.equals(fruitArray[74])) {
            questionImage.setImageResource(R.drawable.fruit_melon);
        } else if (rightAnswer.equals(fruitArray[75])) {
            questionImage.setImageResource(R.drawable.fruit_noni);
        } else if (rightAnswer.equals(fruitArray[76])) {
            questionImage.setImageResource(R.drawable.fruit_persimmon);
        } else if (rightAnswer.equals(fruitArray[77])) {
            questionImage.setImageResource(R.drawable.fruit_star_fruit);
        } else if (rightAnswer.equals(fruitArray[78])) {
            questionImage.setImageResource(R.drawable.fruit_citron);
        } else if (rightAnswer.equals(fruitArray[79])) {
            questionImage.setImageResource(R.drawable.fruit_calamansi);
        } else if (rightAnswer.equals(fruitArray[80])) {
            questionImage.setImageResource(R.drawable.fruit_cherimoya);
        } else if (rightAnswer.equals(fruitArray[81])) {
            questionImage.setImageResource(R.drawable.fruit_redcurrant);
        } else if (rightAnswer.equals(fruitArray[82])) {
            questionImage.setImageResource(R.drawable.fruit_acerola);
        } else if (rightAnswer.equals(fruitArray[83])) {
            questionImage.setImageResource(R.drawable.fruit_abiu);
        } else if (rightAnswer.equals(fruitArray[84])) {
            questionImage.setImageResource(R.drawable.fruit_cantaloupe);
        } else if (rightAnswer.equals(fruitArray[85])) {
            questionImage.setImageResource(R.drawable.fruit_canistel);
        } else if (rightAnswer.equals(fruitArray[86])) {
            questionImage.setImageResource(R.drawable.fruit_kiwifruit);
        } else if (rightAnswer.equals(fruitArray[87])) {
            questionImage.setImageResource(R.drawable.fruit_coconut);
        } else if (rightAnswer.equals(fruitArray[88])) {
            questionImage.setImageResource(R.drawable.fruit_satsuma);
        } else if (rightAnswer.equals(fruitArray[89])) {
            questionImage.setImageResource(R.drawable.fruit_apricot);
        }
        ArrayList<String> answerArray = new ArrayList<>();
        answerArray.add(rightAnswer);
        answerArray.add(choice1);
        answerArray.add(choice2);
        answerArray.add(choice3);
        Collections.shuffle(answerArray);

        // Removes the drawn card by the index chosen at the top of this method; quizArray has not
        // changed since then, so the index still points at that card and the card is never drawn
        // again.
        quizArray.remove(rightAnswerIndex);
        // Dims the button to mark the answer as hidden; the show-answer listener restores full
        // opacity.
        showAnswerButton.setAlpha(0.5f);

    }

    /**
     * Binds the fields to views in activity_level_flashcards; levelImageCardView and
     * answerButtonsConstraintLayout are bound here alongside the rest.
     */
    private void findViewsById() {
        toolbar = findViewById(R.id.toolbar);
        mAdView = findViewById(R.id.adView);
        questionImage = findViewById(R.id.questionImage);
        showAnswerButton = findViewById(R.id.showAnswerButton);
        finishButton = findViewById(R.id.finishButton);
        nextCardButton = findViewById(R.id.nextCardButton);
        levelImageCardView = findViewById(R.id.levelImage);
        answerButtonsConstraintLayout = findViewById(R.id.answerButtons);
    }

    /**
     * Builds one AdRequest and uses it for the banner, the interstitial and the rewarded ad, each
     * identified by its own string resource for the last two.
     */
    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Loading is asynchronous. The callback stores the ad or clears the field, so code reading
        // mInterstitialAd has to expect null until a load succeeds.
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {


                        mInterstitialAd = null;
                    }
                });
        // Loaded the same way as the interstitial; mRewardedAd stays null until onAdLoaded runs.
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                    }
                });
    }

    /**
     * Sets up the toolbar: a menu-click handler for the rate and share items, the main menu's
     * items, and a navigation icon that acts as Back.
     */
    private void setMenuItems() {
        //Menu Click listener
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {


                // Each handled item returns true to consume the click; any other id falls through
                // to false.
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        try {
                            // First tries the market: scheme, which opens the app's store page in
                            // an installed store app.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLink = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLink.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLink);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent myAppLink = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLink.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLink);
                        }
                        // Reached on both paths, so the click counts as handled whichever URI was
                        // used.
                        return true;
                    case R.id.share_us:
                        // Shares the store address as plain text; createChooser lets the user pick
                        // the target app each time.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));
                        return true;

                }


                // Lets the toolbar handle any menu item this listener does not know.
                return false;
            }


        });

        // Adds the items from menu_main to the toolbar; the click listener above handles them
        // whether it is set before or after this call.
        toolbar.inflateMenu(R.menu.menu_main);
        //back button pressed
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon behaves like the system Back button and leaves
                // this screen the same way.
                onBackPressed();
            }
        });

    }


}
