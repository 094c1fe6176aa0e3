/*
 * Runs a flashcard deck of vegetable names. The names come from a string-array resource, each card
 * shows the picture matching a randomly drawn name, and the name appears only when the answer
 * button is tapped. onCreate binds views, starts ad loading and the toolbar menu, fills quizArray,
 * then draws the first card. Each next-card tap draws another card until quizArray is empty, when
 * the activity closes and opens the level selection screen. The field rightAnswer is the state
 * shared between questions(), which sets it, and the show-answer listener, which displays it.
 */
package com.zennovia.fruitsandvegetables.vegetable.vegetable2.levels;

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
import com.zennovia.fruitsandvegetables.vegetable.vegetable2.VegetableLevelSelection2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class VegetableLevelFlashcards2 extends AppCompatActivity {

    /**
     * Deck of cards still to show. Each entry is a one-element list holding one name from
     * vegetableArray, and questions() removes the drawn entry so no name repeats within one run of
     * the activity.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    Toolbar toolbar;
    private AdView mAdView;
    ImageView questionImage;
    Button showAnswerButton;
    Button finishButton;
    Button nextCardButton;
    /**
     * Full list of names, kept whole so wrong answers can be drawn from every name, including ones
     * already shown.
     */
    String[] vegetableArray;
    AdRequest adRequest;
    /**
     * Name on the current card, written by questions() and read by the show-answer listener.
     */
    private String rightAnswer;
    CardView levelImageCardView;
    ConstraintLayout answerButtonsConstraintLayout;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_flashcards);
        // Forces the light theme for the app whatever the system dark-mode setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Views must be bound first, because loadAds, setMenuItems and questions all dereference
        // these fields.
        findViewsById();


        // Starts the ads SDK. The completion callback is empty, so the loads below do not wait for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadAds();
        setMenuItems();
        // getQuizArray must run before questions(), which draws from quizArray and vegetableArray.
        // Calling it a second time would append another copy of every name.
        getQuizArray();
        questions();
        buttons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner follows the activity lifecycle: it is resumed here, paused before
        // super.onPause and destroyed before super.onDestroy.
        mAdView.resume();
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

    private void buttons() {
        showAnswerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Restores full opacity after questions() dimmed the button to 0.5, and
                    // replaces its label with the current name.
                    showAnswerButton.setAlpha(1);
                    showAnswerButton.setText(rightAnswer);
            }
        });
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                        // Closes this screen and starts level selection with a plain intent, so a
                        // new selection activity is launched.
                        finish();
                        startActivity(new Intent(VegetableLevelFlashcards2.this, VegetableLevelSelection2.class));

            }
        });
        nextCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before calling questions(), because Random.nextInt(0) on an empty deck
                // throws IllegalArgumentException. An empty deck ends the session the same way as
                // the finish button.
                if (quizArray.isEmpty()) {
                    finish();
                    startActivity(new Intent(VegetableLevelFlashcards2.this, VegetableLevelSelection2.class));
                    return;
                }
                questions();
                // Resets the label left by the previous reveal. questions() has already set the
                // alpha back to 0.5.
                showAnswerButton.setText(R.string.show_answer);
            }
        });
    }


    private void getQuizArray(){
        // Reads the names in resource order, and that order must match the index-to-picture chain
        // in questions().
        vegetableArray = getResources().getStringArray(R.array.vegetable_answers_array_2);

        for (String value : vegetableArray ) {
            ArrayList<String> vegetableQuizes = new ArrayList<>();
            // Wrapping each name in its own list is why questions() strips brackets from
            // String.valueOf of an entry.
            vegetableQuizes.add(value);
            quizArray.add(vegetableQuizes);
        }

    }

    private void questions() {
        int position;
        int wrongPosition1;
        int wrongPosition2;
        int wrongPosition3;
        String wrongAnswer1;
        String wrongAnswer2;
        String wrongAnswer3;
        Random rand = new Random();
        // quizArray shrinks by one on every call, so this runs at most vegetableArray.length times
        // per activity. Example: with 30 names, the 31st tap on next card ends the deck.
        position = rand.nextInt(quizArray.size());
        // Wrong answers are drawn from the full vegetableArray, not the shrinking deck, so the
        // same distractors can appear on different cards.
        wrongPosition1 = rand.nextInt(vegetableArray.length);
        wrongPosition2 = rand.nextInt(vegetableArray.length);
        wrongPosition3 = rand.nextInt(vegetableArray.length);

        // Redraws until the first distractor differs from the right answer. An entry holding Kale
        // prints as [Kale], so removing the brackets leaves Kale for the comparison.
        while (String.valueOf(vegetableArray[wrongPosition1]).equals(String.valueOf(quizArray.get(position)).replace("[", "").replace("]", ""))) {
            wrongPosition1 = rand.nextInt(vegetableArray.length);
        }
        // Redraws until the second distractor differs from both the right answer and the first
        // distractor. Strings are compared, so the same name stored at two indices also counts as
        // a match.
        while ((String.valueOf(vegetableArray[wrongPosition2]).equals(String.valueOf(quizArray.get(position)).replace("[", "").replace("]", "")) |
                (String.valueOf(vegetableArray[wrongPosition2]).equals(String.valueOf(vegetableArray[wrongPosition1]))))) {
            wrongPosition2 = rand.nextInt(vegetableArray.length);
        }
        // Applies the same rejection loop to the third distractor against all three earlier picks.
        // These loops can only end if the array holds at least four distinct names, and with fewer
        // they repeat forever.
        while (String.valueOf(vegetableArray[wrongPosition3]).equals(String.valueOf(quizArray.get(position)).replace("[", "").replace("]", "")) |
                String.valueOf(vegetableArray[wrongPosition3]).equals(String.valueOf(vegetableArray[wrongPosition1])) |
                String.valueOf(vegetableArray[wrongPosition3]).equals(String.valueOf(vegetableArray[wrongPosition2]))) {
            wrongPosition3 = rand.nextInt(vegetableArray.length);
        }
        String rightAnswer = String.valueOf(quizArray.get(position)).replace("[", "").replace("]", "");
        wrongAnswer1 = String.valueOf(vegetableArray[wrongPosition1]);
        wrongAnswer2 = String.valueOf(vegetableArray[wrongPosition2]);
        wrongAnswer3 = String.valueOf(vegetableArray[wrongPosition3]);
        final String finalRightAnswer = rightAnswer;
        // Stored in the field so the show-answer listener, which runs later, reveals this card's
        // name.
        this.rightAnswer = finalRightAnswer;


        // Reloads the same resource as vegetableArray, and indices 0 to 29 are matched to pictures
        // below.
        String[] vegetables = getResources().getStringArray(R.array.vegetable_answers_array_2);


        // Chooses the picture by the name's index in the resource array. For example, if the drawn
        // name equals vegetables[12], the okra picture is shown. A name matching none of the 30
        // indices leaves the previous picture in place. An array shorter than 30 throws
        // ArrayIndexOutOfBoundsException once the chain reaches a missing index.
        if (this.rightAnswer.equals(vegetables[0])) {
            questionImage.setImageResource(R.drawable.vegetable_parsnip);
        } else if (this.rightAnswer.equals(vegetables[1])) {
            questionImage.setImageResource(R.drawable.vegetable_bok_choy);
        } else if (this.rightAnswer.equals(vegetables[2])) {
            questionImage.setImageResource(R.drawable.vegetable_purple_yam);
        } else if (this.rightAnswer.equals(vegetables[3])) {
            questionImage.setImageResource(R.drawable.vegetable_eggplant);
        } else if (this.rightAnswer.equals(vegetables[4])) {
            questionImage.setImageResource(R.drawable.vegetable_chili_pepper);
        } else if (this.rightAnswer.equals(vegetables[5])) {
            questionImage.setImageResource(R.drawable.vegetable_jerusalem_artichoke);
        } else if (this.rightAnswer.equals(vegetables[6])) {
            questionImage.setImageResource(R.drawable.vegetable_calabash);
        } else if (this.rightAnswer.equals(vegetables[7])) {
            questionImage.setImageResource(R.drawable.vegetable_broccoli);
        } else if (this.rightAnswer.equals(vegetables[8])) {
            questionImage.setImageResource(R.drawable.vegetable_lettuce);
        } else if (this.rightAnswer.equals(vegetables[9])) {
            questionImage.setImageResource(R.drawable.vegetable_sugar_beet);
        } else if (this.rightAnswer.equals(vegetables[10])) {
            questionImage.setImageResource(R.drawable.vegetable_zucchini);
        } else if (this.rightAnswer.equals(vegetables[11])) {
            questionImage.setImageResource(R.drawable.vegetable_capers);
        } else if (this.rightAnswer.equals(vegetables[12])) {
            questionImage.setImageResource(R.drawable.vegetable_okra);
        } else if (this.rightAnswer.equals(vegetables[13])) {
            questionImage.setImageResource(R.drawable.vegetable_kohlrabi);
        } else if (this.rightAnswer.equals(vegetables[14])) {
            questionImage.setImageResource(R.drawable.vegetable_napa_cabbage);
        } else if (this.rightAnswer.equals(vegetables[15])) {
            questionImage.setImageResource(R.drawable.vegetable_bamboo_shoot);
        } else if (this.rightAnswer.equals(vegetables[16])) {
            questionImage.setImageResource(R.drawable.vegetable_cauliflower);
        } else if (this.rightAnswer.equals(vegetables[17])) {
            questionImage.setImageResource(R.drawable.vegetable_sweetcorn);
        } else if (this.rightAnswer.equals(vegetables[18])) {
            questionImage.setImageResource(R.drawable.vegetable_bitter_melon);
        } else if (this.rightAnswer.equals(vegetables[19])) {
            questionImage.setImageResource(R.drawable.vegetable_wasabi);
        } else if (this.rightAnswer.equals(vegetables[20])) {
            questionImage.setImageResource(R.drawable.vegetable_peas);
        } else if (this.rightAnswer.equals(vegetables[21])) {
            questionImage.setImageResource(R.drawable.vegetable_cucumber);
        } else if (this.rightAnswer.equals(vegetables[22])) {
            questionImage.setImageResource(R.drawable.vegetable_sugarcane);
        } else if (this.rightAnswer.equals(vegetables[23])) {
            questionImage.setImageResource(R.drawable.vegetable_hubbard_squash);
        } else if (this.rightAnswer.equals(vegetables[24])) {
            questionImage.setImageResource(R.drawable.vegetable_asparagus);
        } else if (this.rightAnswer.equals(vegetables[25])) {
            questionImage.setImageResource(R.drawable.vegetable_green_beans);
        } else if (this.rightAnswer.equals(vegetables[26])) {
            questionImage.setImageResource(R.drawable.vegetable_sweet_potato);
        } else if (this.rightAnswer.equals(vegetables[27])) {
            questionImage.setImageResource(R.drawable.vegetable_habanero);
        } else if (this.rightAnswer.equals(vegetables[28])) {
            questionImage.setImageResource(R.drawable.vegetable_bell_pepper);
        } else if (this.rightAnswer.equals(vegetables[29])) {
            questionImage.setImageResource(R.drawable.vegetable_fiddleheads);
        }

        // Answer options are built and shuffled but not shown on flashcards
        ArrayList<String> answers = new ArrayList<>();

        answers.add(rightAnswer);
        answers.add(wrongAnswer1);
        answers.add(wrongAnswer2);
        answers.add(wrongAnswer3);



        Collections.shuffle(answers);

        // Removal comes after every read of quizArray.get(position). Removing earlier would shift
        // the indices, so a different name would be read or the index would go out of range.
        quizArray.remove(position);
        // Dims the answer button to show that the name is hidden until the button is tapped.
        showAnswerButton.setAlpha(0.5f);



    }





    private void findViewsById() {
        toolbar = findViewById(R.id.toolbar);
        // Each ID must exist in activity_level_flashcards. Otherwise findViewById returns null,
        // and the first use of that field throws NullPointerException.
        mAdView = findViewById(R.id.adView);
        questionImage = findViewById(R.id.questionImage);
        showAnswerButton = findViewById(R.id.showAnswerButton);
        finishButton = findViewById(R.id.finishButton);
        nextCardButton = findViewById(R.id.nextCardButton);
        levelImageCardView = findViewById(R.id.levelImage);
        answerButtonsConstraintLayout = findViewById(R.id.answerButtons);
    }


    private void loadAds() {

        //Banner
        adRequest = new AdRequest.Builder().build();
        // The same AdRequest object is reused for the banner and for both full-screen ad loads
        // below.
        mAdView.loadAd(adRequest);

        //Interstitial Ad
        InterstitialAd.load(this,getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    // Loading is asynchronous, and these callbacks run later. They leave
                    // mInterstitialAd holding the last loaded ad, or null after a failure.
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

        // The rewarded ad follows the same pattern: the field holds the loaded ad, or null if
        // loading failed.
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob), adRequest, new RewardedAdLoadCallback() {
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
        // Returning true marks an item as handled, while unmatched IDs return false.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Handle item selection
                switch (item.getItemId()) {

                    case R.id.share_us:
                        // Sends a plain-text link to this app's store listing through the system
                        // chooser. The link is built from the package name at runtime.
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        String shareBody = "https://play.google.com/store/apps/details?id="+ getPackageName();
                        share.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(share, "Share Via"));
                        return true;
                    case R.id.rate_us:
                        // Tries the store app's market scheme first. If no activity handles it,
                        // ActivityNotFoundException falls back to the web store page.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + VegetableLevelFlashcards2.this.getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + VegetableLevelFlashcards2.this.getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        }
                        return true;
                    default:
                        return false;
                }

            }
        });
        // Menu items come from menu_main, and the click listener set above handles them.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon acts like the system back button.
                onBackPressed();

            }
        });
    }
}
