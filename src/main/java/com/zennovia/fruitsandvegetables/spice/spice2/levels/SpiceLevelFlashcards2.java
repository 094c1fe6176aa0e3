/*
 * Runs a flashcard round over the spice names in the spice_answers_array_2 resource, where each
 * card shows a picture and reveals its name when asked. onCreate binds the views, starts the
 * banner, interstitial and rewarded ad loads, wires the toolbar menu, builds quizArray from the
 * resource, draws the first card and then attaches the button listeners. Each call to questions
 * picks a random remaining card, sets rightAnswer and the image, and removes that card, so every
 * name appears once per round. When the next button finds no cards left, or the finish button is
 * pressed, the activity closes and opens SpiceLevelSelection2.
 */
package com.zennovia.fruitsandvegetables.spice.spice2.levels;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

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
import com.zennovia.fruitsandvegetables.spice.spice2.SpiceLevelSelection2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Round state lives in fields shared by questions and the click listeners; savedInstanceState is
 * not read, so a recreated activity starts a fresh round.
 */
public class SpiceLevelFlashcards2 extends AppCompatActivity {

    Toolbar toolbar;
    ImageView questionImage;
    Button showAnswerButton;
    Button finishButton;
    Button nextCardButton;
    /**
     * Banner view; onResume, onPause and onDestroy call into it, so findViewsById must have set it
     * before any of those run.
     */
    private AdView mAdView;
    /**
     * Built once in loadAds and reused for the banner, interstitial and rewarded loads.
     */
    AdRequest adRequest;
    /**
     * Set only by the load callback, and null before it arrives or after a failed load.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Same pattern as the interstitial field: null until the rewarded load succeeds, and null
     * again on failure.
     */
    private RewardedAd mRewardedAd;
    CardView levelImageCardView;
    ConstraintLayout answerButtonsConstraintLayout;
    /**
     * Cards still to show, one single-element list per name; questions removes one entry per call,
     * so the size falls from the resource length to zero.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * Name of the card on screen, written by questions and read by the show-answer listener.
     */
    private String rightAnswer;
    /**
     * Full name list that never shrinks, so distractors can be drawn from all names even after
     * their own cards were shown.
     */
    String[] spiceArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewsById, otherwise findViewById finds nothing and
        // the listener setup below fails on null views.
        setContentView(R.layout.activity_level_flashcards);
        //διαχείριση ημέρας
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        //συσχέτιση λογικού-οπτικού
        findViewsById();
        //διαφημίσεις
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // loadAds uses mAdView, so it has to come after findViewsById.
        loadAds();
        //μεθόδους
        setMenuItems();
        // Must run before questions, which calls random.nextInt(quizArray.size()); that throws for
        // size 0, so the resource array must hold at least one name.
        getQuizArray();
        questions();
        // Listeners are attached after the first card is drawn, so rightAnswer is already set by
        // the time the show-answer button can be tapped.
        buttons();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the banner in step with the activity lifecycle, resuming ad refresh when the
        // screen returns.
        mAdView.resume();
    }

    @Override
    protected void onPause() {
        // The banner is paused before the superclass call, while the activity is still fully
        // active.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down.
        mAdView.destroy();
        super.onDestroy();
    }

    //ενέργειες στα κουμπιά
    private void buttons() {
        showAnswerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores the full opacity that questions dimmed to 0.5, then replaces the label
                // with the current name.
                showAnswerButton.setAlpha(1f);
                showAnswerButton.setText(rightAnswer);
            }
        });
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish only marks the activity to close, so the startActivity below still runs
                // and the selection screen replaces this one.
                finish();
                startActivity(new Intent(SpiceLevelFlashcards2.this, SpiceLevelSelection2.class));

            }
        });
        nextCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked before questions because the card on screen was already removed; calling
                // questions on an empty list would throw from nextInt(0). Example: with 30 names,
                // showing the 30th card empties the list, and the next tap returns to the
                // selection screen.
                if (quizArray.isEmpty()) {
                    finish();
                    startActivity(new Intent(SpiceLevelFlashcards2.this, SpiceLevelSelection2.class));
                    return;
                }
                questions();
                // Resets the label that the show-answer button had replaced with a name.
                showAnswerButton.setText(R.string.show_answer);
            }
        });
    }

    //δημιουργία πίνακα απαντήσεων
    private void getQuizArray() {
        // questions reads the same resource again for the picture lookup, so both reads see the
        // same order.
        spiceArray = getResources().getStringArray(R.array.spice_answers_array_2);
        for (String s : spiceArray) {
            ArrayList<String> question = new ArrayList<>();
            // Each name is wrapped in its own list; questions recovers it with String.valueOf,
            // which yields "[name]", and then strips the brackets.
            question.add(s);
            quizArray.add(question);
        }
    }

    //δημιουργία τυχαίας ερώτησης
    private void questions() {
        //μεταβλητές
        Random random = new Random();
        // Index into the remaining cards only; the same index is removed near the end of this
        // method, which is what makes each card appear once.
        int quizCounter = random.nextInt(quizArray.size());
        String answer1;
        String answer2;
        String answer3;
        String answer0;
        // Distractor indices range over the full name list, not just the remaining cards.
        int answerRandom1 = random.nextInt(spiceArray.length);
        int answerRandom2 = random.nextInt(spiceArray.length);
        int answerRandom3 = random.nextInt(spiceArray.length);
        //επιλογή λανθασμένων απαντήσεων, διαφορετικών μεταξύ τους και από τη σωστή
        while (String.valueOf(spiceArray[answerRandom1]).equals(String.valueOf(quizArray.get(quizCounter)).replace("[", "").replace("]", ""))
        ) {
            // Redraws until the first distractor differs from the correct name.
            answerRandom1 = random.nextInt(spiceArray.length);
        }
        // The second distractor must differ from both the correct name and the first one; the
        // non-short-circuit | evaluates every comparison but gives the same truth value as ||.
        while (String.valueOf(spiceArray[answerRandom2]).equals(String.valueOf(quizArray.get(quizCounter)).replace("[", "").replace("]", ""))
                | String.valueOf(spiceArray[answerRandom2]).equals(String.valueOf(spiceArray[answerRandom1]))
        ) {
            answerRandom2 = random.nextInt(spiceArray.length);
        }
        // The third distractor must differ from all three earlier names; this loop can only end if
        // the resource holds at least four distinct names.
        while (String.valueOf(spiceArray[answerRandom3]).equals(String.valueOf(quizArray.get(quizCounter)).replace("[", "").replace("]", ""))
                | String.valueOf(spiceArray[answerRandom3]).equals(String.valueOf(spiceArray[answerRandom1]))
                | String.valueOf(spiceArray[answerRandom3]).equals(String.valueOf(spiceArray[answerRandom2]))
        ) {
            answerRandom3 = random.nextInt(spiceArray.length);
        }
        //σύνολο των απαντήσεων
        //correct answer
        answer0 = String.valueOf(quizArray.get(quizCounter)).replace("[", "").replace("]", "");
        //wrong answers
        answer1 = String.valueOf(spiceArray[answerRandom1]);
        answer2 = String.valueOf(spiceArray[answerRandom2]);
        answer3 = String.valueOf(spiceArray[answerRandom3]);
        //γενικές ενέργειες
        rightAnswer = answer0;
        // The picture is chosen by comparing rightAnswer with fixed positions 0 to 29 of the
        // resource, so the drawable order here must follow the array order. For example, a match
        // with entry 5 sets the ginger picture, and a name that matches no position leaves the
        // previous image on screen.
        String[] spice_answers_array = getResources().getStringArray(R.array.spice_answers_array_2);
        if (rightAnswer.equals(spice_answers_array[0])) {
            questionImage.setImageResource(R.drawable.spices_dill);
        } else if (rightAnswer.equals(spice_answers_array[1])) {
            questionImage.setImageResource(R.drawable.spices_fennel);
        } else if (rightAnswer.equals(spice_answers_array[2])) {
            questionImage.setImageResource(R.drawable.spices_fenugreek);
        } else if (rightAnswer.equals(spice_answers_array[3])) {
            questionImage.setImageResource(R.drawable.spices_galangal);
        } else if (rightAnswer.equals(spice_answers_array[4])) {
            questionImage.setImageResource(R.drawable.spices_garden_cress);
        } else if (rightAnswer.equals(spice_answers_array[5])) {
            questionImage.setImageResource(R.drawable.spices_ginger);
        } else if (rightAnswer.equals(spice_answers_array[6])) {
            questionImage.setImageResource(R.drawable.spices_ginseng);
        } else if (rightAnswer.equals(spice_answers_array[7])) {
            questionImage.setImageResource(R.drawable.spices_gotu_kola);
        } else if (rightAnswer.equals(spice_answers_array[8])) {
            questionImage.setImageResource(R.drawable.spices_grains_of_paradise);
        } else if (rightAnswer.equals(spice_answers_array[9])) {
            questionImage.setImageResource(R.drawable.spices_holy_basil);
        } else if (rightAnswer.equals(spice_answers_array[10])) {
            questionImage.setImageResource(R.drawable.spices_horehound);
        } else if (rightAnswer.equals(spice_answers_array[11])) {
            questionImage.setImageResource(R.drawable.spices_horseradish);
        } else if (rightAnswer.equals(spice_answers_array[12])) {
            questionImage.setImageResource(R.drawable.spices_hyssop);
        } else if (rightAnswer.equals(spice_answers_array[13])) {
            questionImage.setImageResource(R.drawable.spices_lavender);
        } else if (rightAnswer.equals(spice_answers_array[14])) {
            questionImage.setImageResource(R.drawable.spices_lemon_balm);
        } else if (rightAnswer.equals(spice_answers_array[15])) {
            questionImage.setImageResource(R.drawable.spices_lemon_grass);
        } else if (rightAnswer.equals(spice_answers_array[16])) {
            questionImage.setImageResource(R.drawable.spices_lemon_verbena);
        } else if (rightAnswer.equals(spice_answers_array[17])) {
            questionImage.setImageResource(R.drawable.spices_licorice);
        } else if (rightAnswer.equals(spice_answers_array[18])) {
            questionImage.setImageResource(R.drawable.spices_lovage);
        } else if (rightAnswer.equals(spice_answers_array[19])) {
            questionImage.setImageResource(R.drawable.spices_marjoram);
        } else if (rightAnswer.equals(spice_answers_array[20])) {
            questionImage.setImageResource(R.drawable.spices_mint);
        } else if (rightAnswer.equals(spice_answers_array[21])) {
            questionImage.setImageResource(R.drawable.spices_nutmeg);
        } else if (rightAnswer.equals(spice_answers_array[22])) {
            questionImage.setImageResource(R.drawable.spices_oregano);
        } else if (rightAnswer.equals(spice_answers_array[23])) {
            questionImage.setImageResource(R.drawable.spices_paprika);
        } else if (rightAnswer.equals(spice_answers_array[24])) {
            questionImage.setImageResource(R.drawable.spices_parsley);
        } else if (rightAnswer.equals(spice_answers_array[25])) {
            questionImage.setImageResource(R.drawable.spices_peppermint);
        } else if (rightAnswer.equals(spice_answers_array[26])) {
            questionImage.setImageResource(R.drawable.spices_poppy_seed);
        } else if (rightAnswer.equals(spice_answers_array[27])) {
            questionImage.setImageResource(R.drawable.spices_purslane);
        } else if (rightAnswer.equals(spice_answers_array[28])) {
            questionImage.setImageResource(R.drawable.spices_wasabi);
        } else if (rightAnswer.equals(spice_answers_array[29])) {
            questionImage.setImageResource(R.drawable.spices_white_mustard);
        }
        ArrayList<String> answerList = new ArrayList<>();
        answerList.add(answer0);
        answerList.add(answer1);
        answerList.add(answer2);
        answerList.add(answer3);
        //διαδικασία ανακάτεμα λέξεων
        Collections.shuffle(answerList);

        //διαγράψε την ερώτηση με την παρακάτω μέθοδο
        quizArray.remove(quizCounter);
        // Dims the show-answer button to mark the name as hidden until it is tapped.
        showAnswerButton.setAlpha(0.5f);
    }

    //2)Συσχέτιση τεχνουργημάτων με τεχνουργήματα απο το αρχείο xml
    private void findViewsById() {
        // Each view the other methods use is looked up here; an id missing from
        // activity_level_flashcards would leave its field null.
        toolbar = findViewById(R.id.toolbar);
        mAdView = findViewById(R.id.adView);
        questionImage = findViewById(R.id.questionImage);
        showAnswerButton = findViewById(R.id.showAnswerButton);
        finishButton = findViewById(R.id.finishButton);
        nextCardButton = findViewById(R.id.nextCardButton);
        levelImageCardView = findViewById(R.id.levelImage);
        answerButtonsConstraintLayout = findViewById(R.id.answerButtons);
    }

    //διαφημίσεις
    private void loadAds() {
        //1)πώς θα είναι τα banner ads
        adRequest = new AdRequest.Builder().build();
        // The banner load starts at once, and its result is handled inside the AdView.
        mAdView.loadAd(adRequest);

        //2)πώς θα είναι τα full screen ads
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clears any earlier reference, so a failed load always leaves the field
                        // null.
                        mInterstitialAd = null;
                    }
                });

        //3)πώς θα φαίνονται τα reward ads
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Mirrors the interstitial failure case: a failed rewarded load leaves the field
                // null.
                mRewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
            }
        });

    }

    //μενού
    private void setMenuItems() {
        //1)ενέργειες στα menu items
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Handled items fall through to return true, while the default branch returns
                // false so that other menu items are left to default handling.
                switch (item.getItemId()) {
                    case R.id.share_us:
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        // The shared text is the store listing address built from this app's
                        // package name.
                        String message = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));
                        break;

                    case R.id.rate_us:
                        try {
                            // Tries the store app's market scheme first; if no activity can handle
                            // it, ActivityNotFoundException leads to the web listing for the same
                            // package instead.
                            Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, marketUri);
                            // FLAG_ACTIVITY_NEW_TASK opens the store page in its own task, apart
                            // from this activity's stack.
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, marketUri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        }
                        break;

                    default:
                        return false;
                }
                return true;
            }
        });

        //2)δημιουργία του ενταχθέντος μενού
        toolbar.inflateMenu(R.menu.menu_main);

        //3)εντολή για το navigation click
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation icon behaves like the system back action for this
                // screen.
                onBackPressed();
            }
        });
    }

}
