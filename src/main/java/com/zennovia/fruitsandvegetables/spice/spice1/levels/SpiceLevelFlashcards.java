/*
 * Runs a flashcard round over the spice names in a string-array resource, showing one spice image
 * per card and revealing its name on demand. onCreate finds the views, starts AdMob, loads a
 * banner, interstitial and rewarded ad, wires the toolbar menu, builds the deck, draws the first
 * card and then wires the buttons. The deck lives in quizArray and shrinks by one card on every
 * draw, while spiceArray keeps the full name list as the pool for wrong options. When the deck is
 * empty, or Finish is tapped, the activity closes and opens SpiceLevelSelection1.
 */
package com.zennovia.fruitsandvegetables.spice.spice1.levels;

import android.annotation.SuppressLint;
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
import com.zennovia.fruitsandvegetables.spice.spice1.SpiceLevelSelection1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

@SuppressLint("ClickableViewAccessibility")
public class SpiceLevelFlashcards extends AppCompatActivity {

    Toolbar toolbar;

    // AdMob
    private AdView mAdView;
    /**
     * Set by the interstitial load callback; null until loading succeeds, and reset to null if it
     * fails.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Set by the rewarded-ad load callback; null until loading succeeds, and reset to null if it
     * fails.
     */
    private RewardedAd mRewardedAd;
    AdRequest adRequest;

    // Id's
    ImageView questionImage;
    Button showAnswerButton, finishButton, nextCardButton;
    /**
     * Cards still to be shown. Each card is a one-element list holding a single name, and
     * questions removes each card as it is drawn.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * Full name list from the resource. It never shrinks, so wrong options can include names whose
     * cards were already shown.
     */
    String[] spiceArray;
    /**
     * Name of the card on screen, written by questions and shown when Show Answer is tapped.
     */
    private String rightAnswer;
    CardView levelImageCardView;
    ConstraintLayout answerButtonsConstraintLayout;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_flashcards);

        // Force light mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Methods
        findViewsById();

        // AdMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // findViewsById must run before this and the calls below, because they use mAdView,
        // toolbar, questionImage and showAnswerButton.
        loadAds();
        setMenuItems();
        getQuizArray();
        // getQuizArray must run first, since questions draws from quizArray and spiceArray; with
        // an empty deck, nextInt(0) would throw.
        questions();
        buttons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle to the banner so it resumes, pauses and releases with
        // the screen.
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

    /**
     * Buttons
     */
    private void buttons() {
        showAnswerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Full opacity marks the answer as revealed; questions dims the button back to 0.5
                // on every new card.
                showAnswerButton.setAlpha(1f);
                showAnswerButton.setText(rightAnswer);
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing before starting the selection screen takes this activity off the back
                // stack, so Back there does not return to this deck.
                finish();
                startActivity(new Intent(SpiceLevelFlashcards.this, SpiceLevelSelection1.class));

            }
        });

        nextCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the last card is drawn the deck is empty, so Next leaves here instead of
                // calling questions, whose nextInt(0) would throw.
                if (quizArray.isEmpty()) {
                    finish();
                    startActivity(new Intent(SpiceLevelFlashcards.this, SpiceLevelSelection1.class));
                    return;
                }
                questions();
                // Runs after questions, so the next card starts with the label reset and the
                // button already dimmed.
                showAnswerButton.setText(R.string.show_answer);
            }
        });
    }

    /**
     * Getting all arrays
     */
    private void getQuizArray() {
        spiceArray = getResources().getStringArray(R.array.spice_answers_array_1); // Loading the array of spice names from resources
        for (String spice : spiceArray) {
            // Wraps each name in its own list, so a name X becomes the card [X], which questions
            // later turns back into X by stripping the brackets.
            ArrayList<String> a = new ArrayList<>();
            a.add(spice);
            quizArray.add(a);
        }
    }

    /**
     * Display questions with answers
     */
    private void questions() {
        // Next ends the deck before quizArray runs empty. Every call removes the drawn card, so
        // at most spiceArray.length cards can be drawn per visit to this screen.
        Random rand = new Random();

        // Index into the remaining deck only; with 30 names and 12 cards drawn, it falls in 0 to
        // 17.
        int rand_number = rand.nextInt(quizArray.size());

        // Randomly selects content from the array
        int wrong1 = rand.nextInt(spiceArray.length);
        int wrong2 = rand.nextInt(spiceArray.length);
        int wrong3 = rand.nextInt(spiceArray.length);

        // String.valueOf on the card list gives "[X]", and removing the brackets yields the bare
        // name X to compare against.
        while (String.valueOf(spiceArray[wrong1]).equals(String.valueOf(quizArray.get(rand_number)).replace("[", "").replace("]", ""))) {
            wrong1 = rand.nextInt(spiceArray.length);
        }

        // Redraws until the pick differs from both the answer and wrong1. The loops match names by
        // text, so the resource needs at least four distinct names or they never stop.
        while (String.valueOf(spiceArray[wrong2]).equals(String.valueOf(quizArray.get(rand_number)).replace("[", "").replace("]", ""))
                | String.valueOf(spiceArray[wrong2]).equals(String.valueOf(spiceArray[wrong1]))) {
            wrong2 = rand.nextInt(spiceArray.length);
        }

        while (String.valueOf(spiceArray[wrong3]).equals(String.valueOf(quizArray.get(rand_number)).replace("[", "").replace("]", ""))
                | String.valueOf(spiceArray[wrong3]).equals(String.valueOf(spiceArray[wrong1]))
                | String.valueOf(spiceArray[wrong3]).equals(String.valueOf(spiceArray[wrong2]))) {
            wrong3 = rand.nextInt(spiceArray.length);
        }

        String question = String.valueOf(quizArray.get(rand_number)).replace("[", "").replace("]", "");
        String answer1 = String.valueOf(spiceArray[wrong1]);
        String answer2 = String.valueOf(spiceArray[wrong2]);
        String answer3 = String.valueOf(spiceArray[wrong3]);
        String rightAnswer = question;

        // Copies the local value into the field that the Show Answer listener reads.
        this.rightAnswer = rightAnswer;

        // Reloads the same resource into a local that hides the field, so its indices line up with
        // the drawable chain below.
        String[] spiceArray = getResources().getStringArray(R.array.spice_answers_array_1);

        // Picks the drawable by the answer's position in the resource, from index 0 through 29. A
        // name that matches none of these leaves the previous image on screen.
        if (rightAnswer.equals(spiceArray[0])) {
            questionImage.setImageResource(R.drawable.spices_ajwain);
        } else if (rightAnswer.equals(spiceArray[1])) {
            questionImage.setImageResource(R.drawable.spices_allspice);
        } else if (rightAnswer.equals(spiceArray[2])) {
            questionImage.setImageResource(R.drawable.spices_angelica);
        } else if (rightAnswer.equals(spiceArray[3])) {
            questionImage.setImageResource(R.drawable.spices_anise);
        } else if (rightAnswer.equals(spiceArray[4])) {
            questionImage.setImageResource(R.drawable.spices_annatto);
        } else if (rightAnswer.equals(spiceArray[5])) {
            questionImage.setImageResource(R.drawable.spices_asafoetida);
        } else if (rightAnswer.equals(spiceArray[6])) {
            questionImage.setImageResource(R.drawable.spices_basil);
        } else if (rightAnswer.equals(spiceArray[7])) {
            questionImage.setImageResource(R.drawable.spices_bay_leaf);
        } else if (rightAnswer.equals(spiceArray[8])) {
            questionImage.setImageResource(R.drawable.spices_black_cumin);
        } else if (rightAnswer.equals(spiceArray[9])) {
            questionImage.setImageResource(R.drawable.spices_black_mustard);
        } else if (rightAnswer.equals(spiceArray[10])) {
            questionImage.setImageResource(R.drawable.spices_black_pepper);
        } else if (rightAnswer.equals(spiceArray[11])) {
            questionImage.setImageResource(R.drawable.spices_borage);
        } else if (rightAnswer.equals(spiceArray[12])) {
            questionImage.setImageResource(R.drawable.spices_brown_mustard);
        } else if (rightAnswer.equals(spiceArray[13])) {
            questionImage.setImageResource(R.drawable.spices_burnet);
        } else if (rightAnswer.equals(spiceArray[14])) {
            questionImage.setImageResource(R.drawable.spices_caraway);
        } else if (rightAnswer.equals(spiceArray[15])) {
            questionImage.setImageResource(R.drawable.spices_cardamom);
        } else if (rightAnswer.equals(spiceArray[16])) {
            questionImage.setImageResource(R.drawable.spices_cassia);
        } else if (rightAnswer.equals(spiceArray[17])) {
            questionImage.setImageResource(R.drawable.spices_catnip);
        } else if (rightAnswer.equals(spiceArray[18])) {
            questionImage.setImageResource(R.drawable.spices_cayenne_pepper);
        } else if (rightAnswer.equals(spiceArray[19])) {
            questionImage.setImageResource(R.drawable.spices_celery_seed);
        } else if (rightAnswer.equals(spiceArray[20])) {
            questionImage.setImageResource(R.drawable.spices_chervil);
        } else if (rightAnswer.equals(spiceArray[21])) {
            questionImage.setImageResource(R.drawable.spices_chicory);
        } else if (rightAnswer.equals(spiceArray[22])) {
            questionImage.setImageResource(R.drawable.spices_chives);
        } else if (rightAnswer.equals(spiceArray[23])) {
            questionImage.setImageResource(R.drawable.spices_cicely);
        } else if (rightAnswer.equals(spiceArray[24])) {
            questionImage.setImageResource(R.drawable.spices_cilantro);
        } else if (rightAnswer.equals(spiceArray[25])) {
            questionImage.setImageResource(R.drawable.spices_cinnamon);
        } else if (rightAnswer.equals(spiceArray[26])) {
            questionImage.setImageResource(R.drawable.spices_clove);
        } else if (rightAnswer.equals(spiceArray[27])) {
            questionImage.setImageResource(R.drawable.spices_coriander);
        } else if (rightAnswer.equals(spiceArray[28])) {
            questionImage.setImageResource(R.drawable.spices_cumin);
        } else if (rightAnswer.equals(spiceArray[29])) {
            questionImage.setImageResource(R.drawable.spices_curry);
        }

        // Randomize answers
        ArrayList<String> answersRandomizedArray = new ArrayList<>();
        // Collects the right answer and the three distinct wrong names, then shuffles their order.
        answersRandomizedArray.add(question);
        answersRandomizedArray.add(answer1);
        answersRandomizedArray.add(answer2);
        answersRandomizedArray.add(answer3);

        Collections.shuffle(answersRandomizedArray);

        // Each card is shown only once
        quizArray.remove(rand_number);
        // Dims Show Answer until it is tapped.
        showAnswerButton.setAlpha(0.5F);

    }

    /**
     * Getting all id's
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
     * AdMob
     */
    private void loadAds() {
        // One request object serves the banner and both full-screen ad loads.
        adRequest = new AdRequest.Builder().build(); // Load the Banner
        mAdView.loadAd(adRequest);

        // The ad unit ids come from string resources, so changing them needs no code change.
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

    /**
     * Menu
     */
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                switch (menuItem.getItemId()) {
                    case R.id.rate_us:
                        try {
                            // The market URI opens the store app. If no app handles it, the catch
                            // below opens the same listing as a web URL.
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
                        // Returning true marks the click as handled.
                        return true;

                    case R.id.share_us:
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        // The chooser lets the user pick which app shares the store link.
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;
                }
                // Any other menu id is left to default handling.
                return false;
            }
        });
        // The menu is inflated after its listener is set, so every item is handled from the first
        // click.
        toolbar.inflateMenu(R.menu.menu_main);


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation icon acts the same as the system Back action.
                onBackPressed();
            }
        });
    }
}
