/*
 * Runs a flashcard session over one level's fruit names: the names come from a string-array
 * resource and are wrapped into a pool of cards, and each card shows a fruit picture whose name
 * the user can reveal. onCreate binds the views, starts the ad SDK and requests ads, wires the
 * toolbar menu, fills the pool, draws the first card and then attaches the button listeners. Each
 * draw picks a random remaining card, sets rightAnswer and the image, and removes the card from
 * the pool. The show-answer and next buttons work off that shared rightAnswer and pool, and next
 * returns to level selection once the pool is empty.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit2.levels;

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
import com.zennovia.fruitsandvegetables.fruit.fruit2.FruitLevelSelection2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class FruitLevelFlashcards2 extends AppCompatActivity {
    private AdView mAdView;
    private RewardedAd mRewardedAd;
    Toolbar toolbar;
    ImageView questionImage;
    Button showAnswerButton;
    Button finishButton;
    Button nextCardButton;
    ConstraintLayout answerButtonsConstraintLayout;
    CardView levelImageCardView;
    /**
     * Full list of names from the resource; it never shrinks, so distractors can still be drawn
     * from every name after their cards have been used.
     */
    String[] fruitArray;
    /**
     * Cards still to be shown, each a one-element list holding one name; questions() removes one
     * row per draw.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * Name on the card now on screen; set by questions() and read by the show-answer listener.
     */
    private String rightAnswer;
    private InterstitialAd mInterstitialAd;
    /**
     * One request object, built in loadAds() and reused for the banner, interstitial and rewarded
     * loads.
     */
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_flashcards);

        // Sets the process-wide AppCompat default to the light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Must run before the calls below, which all use the bound views; questions() in
        // particular sets questionImage and showAnswerButton.
        findViewsById();
        // Nothing waits on this callback; loadAds() runs straight after instead of from inside it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

            }
        });
        loadAds();
        setMenuItems();
        // Fills the pool before the first draw; questions() passes the pool size to nextInt, which
        // throws IllegalArgumentException on zero.
        getQuizArray();
        questions();
        buttons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is tied to the activity lifecycle: resumed here, paused before super.onPause
        // and destroyed before super.onDestroy.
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
                // Full opacity marks the answer as revealed; questions() dims the button back to
                // 0.5 for each new card.
                showAnswerButton.setAlpha((float) 1);
                showAnswerButton.setText(rightAnswer);
            }
        });
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() only marks this activity to close, so the startActivity call after it
                // still runs and level selection opens with this screen gone from the back stack.
                FruitLevelFlashcards2.this.finish();
                startActivity(new Intent(FruitLevelFlashcards2.this, FruitLevelSelection2.class));
            }
        });
        nextCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last draw empties the pool, so the click after it lands here; calling
                // questions() now would pass zero to nextInt and throw.
                if (quizArray.isEmpty()) {
                    FruitLevelFlashcards2.this.finish();
                    startActivity(new Intent(FruitLevelFlashcards2.this, FruitLevelSelection2.class));
                    return;
                }
                questions();
                // Reset after the draw so the new card's name stays hidden behind the prompt until
                // the button is pressed.
                showAnswerButton.setText(R.string.show_answer);
            }
        });
    }

    private void getQuizArray() {
        fruitArray = getResources().getStringArray(R.array.fruit_answers_array_2);
        // Each name becomes its own card, so a resource of 30 names yields 30 one-element rows.
        for (String s : fruitArray) {
            ArrayList<String> row = new ArrayList<String>();
            row.add(s);
            quizArray.add(row);
        }
    }

    /**
     * Shows one random flashcard and removes it from quizArray, so no card repeats in a session.
     * Next ends the deck before quizArray runs empty.
     */
    private void questions() {
        String word1;
        String word2;
        String word3;
        String word4;
        String answer = null;
        Random rand = new Random();
        // Index into the remaining cards, not into fruitArray; the two stop lining up once cards
        // are removed.
        int quizNumber = rand.nextInt(quizArray.size());

        // Distractor indexes come from the full fruitArray; the loops below redraw each one until
        // it differs from the answer and from the distractors chosen before it. They end only if
        // the array holds at least four distinct names.
        int wrongAnswer2 = rand.nextInt(fruitArray.length);
        int wrongAnswer3 = rand.nextInt(fruitArray.length);
        int wrongAnswer4 = rand.nextInt(fruitArray.length);
        // String.valueOf on a one-element row gives its bracketed form, so a row holding N prints
        // as [N], and stripping the brackets turns it back into N for the comparison.
        while (String.valueOf(fruitArray[wrongAnswer2]).equals(String.valueOf(quizArray.get(quizNumber)).replace("[", "").replace("]", ""))) {
            wrongAnswer2 = rand.nextInt(fruitArray.length);
        }
        // The non-short-circuit | evaluates every comparison on each pass; the loop condition
        // comes out the same as with ||.
        while (String.valueOf(fruitArray[wrongAnswer3]).equals(String.valueOf(quizArray.get(quizNumber)).replace("[", "").replace("]", ""))
                | String.valueOf(fruitArray[wrongAnswer3]).equals(String.valueOf(fruitArray[wrongAnswer2]))) {
            wrongAnswer3 = rand.nextInt(fruitArray.length);
        }
        while (String.valueOf(fruitArray[wrongAnswer4]).equals(String.valueOf(quizArray.get(quizNumber)).replace("[", "").replace("]", ""))
                | String.valueOf(fruitArray[wrongAnswer4]).equals(String.valueOf(fruitArray[wrongAnswer2]))
                | String.valueOf(fruitArray[wrongAnswer4]).equals(String.valueOf(fruitArray[wrongAnswer3]))) {
            wrongAnswer4 = rand.nextInt(fruitArray.length);
        }
        // Same bracket stripping as in the loop conditions, giving the plain name of the drawn
        // card.
        answer = String.valueOf(quizArray.get(quizNumber)).replace("[", "").replace("]", "");
        word1 = String.valueOf(fruitArray[wrongAnswer2]);
        word2 = String.valueOf(fruitArray[wrongAnswer3]);
        word3 = String.valueOf(fruitArray[wrongAnswer4]);
        word4 = answer;
        rightAnswer = word4;

        // Reloads the same resource as fruitArray so the answer can be matched to a position.
        String colorName[] = getResources().getStringArray(R.array.fruit_answers_array_2);

        // image
        if (rightAnswer.equals(colorName[0])) {
            questionImage.setImageResource(R.drawable.fruit_lulo);
        } else if (rightAnswer.equals(colorName[1])) {
            questionImage.setImageResource(R.drawable.fruit_passionfruit);
        } else if (rightAnswer.equals(colorName[2])) {
            questionImage.setImageResource(R.drawable.fruit_nectarine);
        } else if (rightAnswer.equals(colorName[3])) {
            questionImage.setImageResource(R.drawable.fruit_peach);
        } else if (rightAnswer.equals(colorName[4])) {
            questionImage.setImageResource(R.drawable.fruit_ackee);
        } else if (rightAnswer.equals(colorName[5])) {
            questionImage.setImageResource(R.drawable.fruit_durian);
        } else if (rightAnswer.equals(colorName[6])) {
            questionImage.setImageResource(R.drawable.fruit_tamarind);
        } else if (rightAnswer.equals(colorName[7])) {
            questionImage.setImageResource(R.drawable.fruit_dragonfruit);
        } else if (rightAnswer.equals(colorName[8])) {
            questionImage.setImageResource(R.drawable.fruit_japanese_plum);
        } else if (rightAnswer.equals(colorName[9])) {
            questionImage.setImageResource(R.drawable.fruit_honeyberry);
        } else if (rightAnswer.equals(colorName[10])) {
            questionImage.setImageResource(R.drawable.fruit_avocado);
        } else if (rightAnswer.equals(colorName[11])) {
            questionImage.setImageResource(R.drawable.fruit_jambolan);
        } else if (rightAnswer.equals(colorName[12])) {
            questionImage.setImageResource(R.drawable.fruit_grape);
        } else if (rightAnswer.equals(colorName[13])) {
            questionImage.setImageResource(R.drawable.fruit_langsat);
        } else if (rightAnswer.equals(colorName[14])) {
            questionImage.setImageResource(R.drawable.fruit_salal_berry);
        } else if (rightAnswer.equals(colorName[15])) {
            questionImage.setImageResource(R.drawable.fruit_cherry);
        } else if (rightAnswer.equals(colorName[16])) {
            questionImage.setImageResource(R.drawable.fruit_kumquat);
        } else if (rightAnswer.equals(colorName[17])) {
            questionImage.setImageResource(R.drawable.fruit_quince);
        } else if (rightAnswer.equals(colorName[18])) {
            questionImage.setImageResource(R.drawable.fruit_raspberry);
        } else if (rightAnswer.equals(colorName[19])) {
            questionImage.setImageResource(R.drawable.fruit_black_sapote);
        } else if (rightAnswer.equals(colorName[20])) {
            questionImage.setImageResource(R.drawable.fruit_surinam_cherry);
        } else if (rightAnswer.equals(colorName[21])) {
            questionImage.setImageResource(R.drawable.fruit_lemon);
        } else if (rightAnswer.equals(colorName[22])) {
            questionImage.setImageResource(R.drawable.fruit_mulberry);
        } else if (rightAnswer.equals(colorName[23])) {
            questionImage.setImageResource(R.drawable.fruit_pomegranate);
        } else if (rightAnswer.equals(colorName[24])) {
            questionImage.setImageResource(R.drawable.fruit_breadfruit);
        } else if (rightAnswer.equals(colorName[25])) {
            questionImage.setImageResource(R.drawable.fruit_cloudberry);
        } else if (rightAnswer.equals(colorName[26])) {
            questionImage.setImageResource(R.drawable.fruit_kiwano);
        } else if (rightAnswer.equals(colorName[27])) {
            questionImage.setImageResource(R.drawable.fruit_bergamot);
        } else if (rightAnswer.equals(colorName[28])) {
            questionImage.setImageResource(R.drawable.fruit_yuzu);
        } else if (rightAnswer.equals(colorName[29])) {
            questionImage.setImageResource(R.drawable.fruit_blueberry);
        }
        // Gathers the answer and the three distractors, then shuffles them into random order.
        ArrayList<String> newQuizList = new ArrayList<String>();
        newQuizList.add(answer);
        newQuizList.add(word1);
        newQuizList.add(word2);
        newQuizList.add(word3);
        Collections.shuffle(newQuizList);
        // Removal by int index happens after every use of quizNumber above, because removing
        // earlier would shift a different row under that index.
        quizArray.remove(quizNumber);

        // Half opacity signals that the answer is still hidden until the button is pressed.
        showAnswerButton.setAlpha((float) 0.5);
    }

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

    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Loads run asynchronously; each field holds its ad once loaded and is null before then or
        // after a failed load.
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

        RewardedAd.load(this, getString(R.string.rewardLampsAdmob), adRequest, new RewardedAdLoadCallback() {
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

    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Handles the two menu actions by id and reports true when it consumed the click.
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        try {
                            // The market: scheme opens the store app; if no app handles it,
                            // startActivity throws ActivityNotFoundException and the catch opens
                            // the web store page instead.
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

                    case R.id.share_us:
                        // Shares the store web link as plain text through a system chooser.
                        String sAux = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        Intent myIntent = new Intent(Intent.ACTION_SEND);
                        myIntent.setType("text/plain");
                        myIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                        startActivity(Intent.createChooser(myIntent, "Share Via"));
                        return true;
                }
                // Items not matched above return false, so the click is left unconsumed.
                return false;
            }

        });
        // Adds the menu whose item clicks the listener above handles.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation icon acts the same as the system back action.
                onBackPressed();
            }
        });
    }
}
