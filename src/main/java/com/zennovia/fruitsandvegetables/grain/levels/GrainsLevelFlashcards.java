/*
 * Runs a deck of grain flashcards. Each card shows the picture for a name drawn at random and
 * keeps that name hidden until Show Answer reveals it. onCreate binds the views, starts the
 * banner, interstitial and rewarded ad loads and wires the toolbar menu. It then fills quizArray
 * from the string resource and draws the first card. quizArray is the state the methods share:
 * questions() removes one entry per card, and Next checks it for emptiness before drawing again,
 * so each name in the resource is the card's name once per run. When the deck runs out or Finish
 * is pressed, the activity closes and opens the grain level selection screen.
 */
package com.zennovia.fruitsandvegetables.grain.levels;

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
import com.zennovia.fruitsandvegetables.grain.GrainLevelSelection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class GrainsLevelFlashcards extends AppCompatActivity {
    ImageView questionImage;
    Toolbar toolbar;
    Button showAnswerButton, finishButton, nextCardButton;
    String[] grainsArray;
    CardView levelImageCardView;
    ConstraintLayout answerButtonsConstraintLayout;
    AdRequest adRequest;
    /**
     * Deck of names not yet shown. Each entry is a one-element list holding one name from
     * grainsArray, so its string form is that name wrapped in square brackets.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * Name on the current card. questions() sets it, and the Show Answer listener writes it onto
     * the button when tapped.
     */
    private String rightAnswer;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private RewardedAd mRewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_flashcards);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Must run before loadAds, setMenuItems and the lifecycle overrides, because they all use
        // views found here; mAdView and toolbar would still be null otherwise.
        findViewsById();

        // The completion callback does nothing, and loadAds runs right after without waiting for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadAds();
        setMenuItems();

        // The deck must be filled before questions() draws from it, because nextInt on an empty
        // quizArray would get a bound of zero and throw IllegalArgumentException.
        getQuizArray();
        questions();
        buttons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner follows the activity lifecycle: it is resumed here, paused in onPause before
        // the superclass call, and destroyed in onDestroy.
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
            public void onClick(View v) {
                // Full opacity marks the answer as revealed; questions() dims the button back to
                // half opacity on every new card.
                showAnswerButton.setAlpha(1);
                showAnswerButton.setText(rightAnswer);
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing first removes the flashcards from the back stack before the selection
                // screen opens.
                GrainsLevelFlashcards.this.finish();
                startActivity(new Intent(GrainsLevelFlashcards.this, GrainLevelSelection.class));
            }
        });

        nextCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check comes before questions() because each drawn card has already been
                // removed. For example, with 26 names, onCreate draws the first card, 25 presses
                // of Next draw the rest, and the 26th press finds the deck empty and leaves.
                if (quizArray.isEmpty()) {
                    GrainsLevelFlashcards.this.finish();
                    startActivity(new Intent(GrainsLevelFlashcards.this, GrainLevelSelection.class));
                    return;
                }
                questions();
                // Restores the label that the previous reveal replaced; rightAnswer already holds
                // the new card's name.
                showAnswerButton.setText(R.string.show_answer);
            }
        });
    }

    private void getQuizArray() {
        // questions() reads the same resource again for the image lookup, so the deck, the
        // wrong-answer pool and the image chain all index one list.
        grainsArray = getResources().getStringArray(R.array.grain_answers_array_all);

        for (String fruit : grainsArray) {
            ArrayList<String> entry = new ArrayList<>();
            // questions() gets the name back by turning this list into a string and removing the
            // brackets; for example, a list holding Rice prints as [Rice] and becomes Rice.
            entry.add(fruit);
            quizArray.add(entry);
        }
    }

    /**
     * Draws one card. The right answer comes from quizArray, which loses one entry per call, and
     * three distinct wrong names come from the full grainsArray. Next ends the deck before
     * quizArray runs empty. grainsArray needs at least four distinct names, or the loops below
     * never end.
     */
    private void questions() {
        Random random = new Random();
        // random1 indexes the shrinking deck and picks the card's name. The other three indexes
        // pick wrong answers from the full list, so a name already shown can come back as a wrong
        // answer.
        int random1 = random.nextInt(quizArray.size());
        int random2 = random.nextInt(grainsArray.length);
        int random3 = random.nextInt(grainsArray.length);
        int random4 = random.nextInt(grainsArray.length);

        // Redraws random2 until its name differs from the card's name.
        while (String.valueOf(grainsArray[random2]).equals(String.valueOf(quizArray.get(random1)).replace("[", "").replace("]", ""))) {
            random2 = random.nextInt(grainsArray.length);
        }

        // Redraws random3 until its name differs from both the card's name and the first wrong
        // answer.
        while (String.valueOf(grainsArray[random3]).equals(String.valueOf(quizArray.get(random1)).replace("[", "").replace("]", ""))
                | String.valueOf(grainsArray[random3]).equals(String.valueOf(grainsArray[random2]))) {
            random3 = random.nextInt(grainsArray.length);
        }

        // Redraws random4 until it differs from the card's name and from both earlier wrong
        // answers, which leaves four distinct names.
        while (String.valueOf(grainsArray[random4]).equals(String.valueOf(quizArray.get(random1)).replace("[", "").replace("]", ""))
                | String.valueOf(grainsArray[random4]).equals(String.valueOf(grainsArray[random2]))
                | String.valueOf(grainsArray[random4]).equals(String.valueOf(grainsArray[random3]))) {
            random4 = random.nextInt(grainsArray.length);
        }

        String quiz = String.valueOf(quizArray.get(random1)).replace("[", "").replace("]", "");
        String answer1 = String.valueOf(grainsArray[random2]);
        String answer2 = String.valueOf(grainsArray[random3]);
        String answer3 = String.valueOf(grainsArray[random4]);

        rightAnswer = quiz;

        // The picture is chosen by comparing the name with fixed positions in the resource array,
        // so the drawables below must follow that array's order. A name past index 25, or one that
        // matches no entry, leaves the previous card's picture on screen.
        String[] answersArray = getResources().getStringArray(R.array.grain_answers_array_all);

        if (rightAnswer.equals(answersArray[0])) {  // Amaranth
            questionImage.setImageResource(R.drawable.grains_amaranth);

        } else if (rightAnswer.equals(answersArray[1])) {  // Barley
            questionImage.setImageResource(R.drawable.grains_barley);

        } else if (rightAnswer.equals(answersArray[2])) {  // Bean
            questionImage.setImageResource(R.drawable.grains_bean);

        } else if (rightAnswer.equals(answersArray[3])) {  // Buckwheat
            questionImage.setImageResource(R.drawable.grains_buckwheat);

        } else if (rightAnswer.equals(answersArray[4])) {  // Bulgur
            questionImage.setImageResource(R.drawable.grains_bulgur);

        } else if (rightAnswer.equals(answersArray[5])) {  // Chia seed
            questionImage.setImageResource(R.drawable.grains_chia_seed);

        } else if (rightAnswer.equals(answersArray[6])) {  // Chickpea
            questionImage.setImageResource(R.drawable.grains_chickpea);

        } else if (rightAnswer.equals(answersArray[7])) {  // Cocoa beans
            questionImage.setImageResource(R.drawable.grains_cocoa_beans);

        } else if (rightAnswer.equals(answersArray[8])) {  // Coffee beans
            questionImage.setImageResource(R.drawable.grains_coffee_beans);

        } else if (rightAnswer.equals(answersArray[9])) {  // Corn
            questionImage.setImageResource(R.drawable.grains_corn);

        } else if (rightAnswer.equals(answersArray[10])) {  // Farro
            questionImage.setImageResource(R.drawable.grains_farro);

        } else if (rightAnswer.equals(answersArray[11])) {  //  Flaxseed
            questionImage.setImageResource(R.drawable.grains_flaxseed);

        } else if (rightAnswer.equals(answersArray[12])) {  //  Lentil
            questionImage.setImageResource(R.drawable.grains_lentil);

        } else if (rightAnswer.equals(answersArray[13])) {  //  Millet
            questionImage.setImageResource(R.drawable.grains_millet);

        } else if (rightAnswer.equals(answersArray[14])) {  //  Oats
            questionImage.setImageResource(R.drawable.grains_oats);

        } else if (rightAnswer.equals(answersArray[15])) {  //  Poppy seed
            questionImage.setImageResource(R.drawable.grains_poppy_seed);

        } else if (rightAnswer.equals(answersArray[16])) {  //  Quinoa
            questionImage.setImageResource(R.drawable.grains_quinoa);

        } else if (rightAnswer.equals(answersArray[17])) {  //  Rapeseed
            questionImage.setImageResource(R.drawable.grains_rapeseed);

        } else if (rightAnswer.equals(answersArray[18])) {  //  Rice
            questionImage.setImageResource(R.drawable.grains_rice);

        } else if (rightAnswer.equals(answersArray[19])) {  //  Rye
            questionImage.setImageResource(R.drawable.grains_rye);

        } else if (rightAnswer.equals(answersArray[20])) {  //  Sesame seed
            questionImage.setImageResource(R.drawable.grains_sesame_seed);

        } else if (rightAnswer.equals(answersArray[21])) {  //  Sorghum
            questionImage.setImageResource(R.drawable.grains_sorghum);

        } else if (rightAnswer.equals(answersArray[22])) {  //  Soybean
            questionImage.setImageResource(R.drawable.grains_soybean);

        } else if (rightAnswer.equals(answersArray[23])) {  //  Sunflower seeds
            questionImage.setImageResource(R.drawable.grains_sunflower_seeds);

        } else if (rightAnswer.equals(answersArray[24])) {  //  Triticale
            questionImage.setImageResource(R.drawable.grains_triticale);

        } else if (rightAnswer.equals(answersArray[25])) {  //  Wheat
            questionImage.setImageResource(R.drawable.grains_wheat);

        }

        // Collects the card's name and the three distinct wrong answers, then shuffles their
        // order.
        ArrayList<String> answers = new ArrayList<>();
        answers.add(quiz);
        answers.add(answer1);
        answers.add(answer2);
        answers.add(answer3);

        Collections.shuffle(answers);

        // The entry is removed by index only after every lookup above has used random1. Removing
        // it earlier would shift the list and leave random1 pointing at another entry or past the
        // end.
        quizArray.remove(random1);
        // Half opacity marks the answer as hidden until the button is tapped.
        showAnswerButton.setAlpha(0.5f);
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
        // Admob
        adRequest = new AdRequest.Builder().build();

        // The banner, interstitial and rewarded loads share one AdRequest. Each load callback
        // stores the loaded ad in its field, or sets the field to null on failure.
        mAdView.loadAd(adRequest);
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

        // Reward ad
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mRewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
            }
        });
    }

    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        // Tries the store app through the market: scheme first. If no app can open
                        // that link, startActivity throws ActivityNotFoundException, and the same
                        // listing opens through the web address instead.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + GrainsLevelFlashcards.this.getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + GrainsLevelFlashcards.this.getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        }
                        return true;
                    case R.id.share_us:
                        // Shares the store listing address for this package as plain text through
                        // the system chooser.
                        Intent myIntent = new Intent(Intent.ACTION_SEND);
                        myIntent.setType("text/plain");
                        String body = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        myIntent.putExtra(Intent.EXTRA_TEXT, body);
                        startActivity(Intent.createChooser(myIntent, "Share Via"));
                        return true;
                    default:
                        return false;
                }
            }
        });

        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation icon works like the system back button rather than opening the
                // selection screen as Finish does.
                onBackPressed();
            }
        });
    }
}
