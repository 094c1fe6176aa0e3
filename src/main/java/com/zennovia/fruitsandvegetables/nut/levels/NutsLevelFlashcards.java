/*
 * Runs a self-study deck of nut picture cards: each card shows one picture, and a dimmed button
 * reveals its name when tapped. onCreate finds the views, starts the ads SDK, requests a banner,
 * an interstitial and a rewarded ad, builds the deck, draws the first card and attaches the click
 * handlers. getQuizArray must run before questions, because questions draws from quizArray and
 * nutsArray. Each draw removes its card from quizArray and stores the card's name in rightAnswer,
 * which the reveal button reads. Once every card has been drawn, the next tap on the next-card
 * button returns to the nut level selection screen.
 */
package com.zennovia.fruitsandvegetables.nut.levels;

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
import com.zennovia.fruitsandvegetables.nut.NutLevelSelection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class NutsLevelFlashcards extends AppCompatActivity {

    Toolbar toolbar;

    private AdView mAdView;
    AdRequest adRequest;
    private InterstitialAd mInterstitialAd;

    private RewardedAd mRewardedAd;


    ImageView questionImage;
    Button showAnswerButton;
    /**
     * Name on the card now shown. questions sets it, and the show-answer handler puts it on the
     * button.
     */
    private String rightAnswer;
    Button finishButton;
    Button nextCardButton;
    CardView levelImageCardView;
    ConstraintLayout answerButtonsConstraintLayout;
    /**
     * Full list of names from resources. Unlike quizArray it never shrinks, so other names can be
     * drawn from it on every card.
     */
    String[] nutsArray;
    /**
     * Cards not yet drawn. Each is a one-element list wrapping a name; questions removes one per
     * call.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_flashcards);
        // Forces the light theme for the app. It is not tied to this screen alone.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();
        // The completion callback is empty, so the ad loads below do not wait for initialization
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadAds();
        setMenuItems();
        // Order matters: the deck must be filled before questions picks from it, and buttons goes
        // last so no handler runs before a card exists.
        getQuizArray();
        questions();
        buttons();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle to the banner, so it pauses while the screen is hidden
        // and resumes when it returns.
        mAdView.resume();
    }

    @Override
    protected void onPause() {
        // The banner is paused before super.onPause, while the activity is still fully active.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down.
        mAdView.destroy();
        super.onDestroy();
    }

    private void buttons() {
        showAnswerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full opacity marks the card as revealed. questions sets it back to half opacity
                // for the next card.
                showAnswerButton.setAlpha(1f);
                showAnswerButton.setText(rightAnswer);
            }
        });
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish comes before the new screen is started, so this activity is dropped from
                // the back stack and Back from the selection screen does not return here.
                finish();
                startActivity(new Intent(NutsLevelFlashcards.this, NutLevelSelection.class));
            }
        });
        nextCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check is needed because questions calls random.nextInt(quizArray.size()),
                // which throws IllegalArgumentException when the size is 0. With 24 names, the
                // 24th card is drawn on the 23rd tap and the 24th tap lands here.
                if (quizArray.isEmpty()) {
                    finish();
                    startActivity(new Intent(NutsLevelFlashcards.this, NutLevelSelection.class));
                    return;
                }
                // Each tap uses up one card.
                questions();
                // Restores the placeholder label after a new card is drawn, hiding the previous
                // card's name.
                showAnswerButton.setText(R.string.show_answer);
            }
        });
    }

    /**
     * Wraps each resource name in its own single-item list and appends it to quizArray. A second
     * call would add every card again.
     */
    private void getQuizArray() {
        nutsArray = getResources().getStringArray(R.array.nut_answers_array_all);
        for (String s : nutsArray) {
            ArrayList<String> temp = new ArrayList<>();
            temp.add(s);
            quizArray.add(temp);
        }

    }

    /**
     * Preconditions: quizArray must not be empty, and nutsArray must hold at least four distinct
     * names, or one of the redraw loops below keeps drawing forever.
     */
    private void questions() {
        Random random = new Random();
        int randomQuestion = random.nextInt(quizArray.size());

        // The three other names come from the full array, not from the remaining deck, so they may
        // include cards already seen.
        int randomWrongAnswer1 = random.nextInt(nutsArray.length);
        int randomWrongAnswer2 = random.nextInt(nutsArray.length);
        int randomWrongAnswer3 = random.nextInt(nutsArray.length);

        // String.valueOf on a one-element list gives its contents in brackets, for example "[X]".
        // Stripping the brackets leaves X, which can be compared with the array entries. The loop
        // redraws until the first other name differs from the card's name.
        while (String.valueOf(nutsArray[randomWrongAnswer1]).equals(
                String.valueOf(quizArray.get(randomQuestion)).replace("[", "").replace("]", ""))) {
            randomWrongAnswer1 = random.nextInt(nutsArray.length);
        }
        // The second name must differ from both the card's name and the first other name. The
        // single bar evaluates both comparisons every time.
        while ((String.valueOf(nutsArray[randomWrongAnswer2]).equals(
                String.valueOf(quizArray.get(randomQuestion)).replace("[", "").replace("]", "")))
                | (String.valueOf(nutsArray[randomWrongAnswer2]).equals(
                        String.valueOf(nutsArray[randomWrongAnswer1])))) {
            randomWrongAnswer2 = random.nextInt(nutsArray.length);
        }
        // The third name must differ from the card's name and from both earlier picks, so the four
        // names are distinct.
        while ((String.valueOf(nutsArray[randomWrongAnswer3]).equals(
                String.valueOf(quizArray.get(randomQuestion)).replace("[", "").replace("]", "")))
                | (String.valueOf(nutsArray[randomWrongAnswer3]).equals(
                        String.valueOf(nutsArray[randomWrongAnswer1])))
                | (String.valueOf(nutsArray[randomWrongAnswer3]).equals(
                        String.valueOf(nutsArray[randomWrongAnswer2])))) {
            randomWrongAnswer3 = random.nextInt(nutsArray.length);
        }

        // Same bracket stripping as above: this is the plain name of the drawn card.
        String answer1 =
                String.valueOf(quizArray.get(randomQuestion)).replace("[", "").replace("]", "");
        String answer2 = String.valueOf(nutsArray[randomWrongAnswer1]);
        String answer3 = String.valueOf(nutsArray[randomWrongAnswer2]);
        String answer4 = String.valueOf(nutsArray[randomWrongAnswer3]);

        rightAnswer = answer1;

        // Reloads the names and picks the picture by position, so the drawable for each slot
        // depends on the order of the string array (0 through 23). A name that matches no slot
        // leaves the previous picture in place, and a name that appears twice matches its first
        // position.
        String[] nutsArray = getResources().getStringArray(R.array.nut_answers_array_all);
        if (rightAnswer.equals(nutsArray[0])) {
            questionImage.setImageResource(R.drawable.nuts_acorns);
        } else if (rightAnswer.equals(nutsArray[1])) {
            questionImage.setImageResource(R.drawable.nuts_almonds);
        } else if (rightAnswer.equals(nutsArray[2])) {
            questionImage.setImageResource(R.drawable.nuts_baru_nuts);
        } else if (rightAnswer.equals(nutsArray[3])) {
            questionImage.setImageResource(R.drawable.nuts_beech_nuts);
        } else if (rightAnswer.equals(nutsArray[4])) {
            questionImage.setImageResource(R.drawable.nuts_brazil_nuts);
        } else if (rightAnswer.equals(nutsArray[5])) {
            questionImage.setImageResource(R.drawable.nuts_cashews);
        } else if (rightAnswer.equals(nutsArray[6])) {
            questionImage.setImageResource(R.drawable.nuts_chestnuts);
        } else if (rightAnswer.equals(nutsArray[7])) {
            questionImage.setImageResource(R.drawable.nuts_coconut);
        } else if (rightAnswer.equals(nutsArray[8])) {
            questionImage.setImageResource(R.drawable.nuts_ginkgo_nuts);
        } else if (rightAnswer.equals(nutsArray[9])) {
            questionImage.setImageResource(R.drawable.nuts_hazelnuts);
        } else if (rightAnswer.equals(nutsArray[10])) {
            questionImage.setImageResource(R.drawable.nuts_hickory_nuts);
        } else if (rightAnswer.equals(nutsArray[11])) {
            questionImage.setImageResource(R.drawable.nuts_kola_nuts);
        } else if (rightAnswer.equals(nutsArray[12])) {
            questionImage.setImageResource(R.drawable.nuts_macadamia_nuts);
        } else if (rightAnswer.equals(nutsArray[13])) {
            questionImage.setImageResource(R.drawable.nuts_mongongo_nuts);
        } else if (rightAnswer.equals(nutsArray[14])) {
            questionImage.setImageResource(R.drawable.nuts_paradise_nuts);
        } else if (rightAnswer.equals(nutsArray[15])) {
            questionImage.setImageResource(R.drawable.nuts_peanuts);
        } else if (rightAnswer.equals(nutsArray[16])) {
            questionImage.setImageResource(R.drawable.nuts_pecans);
        } else if (rightAnswer.equals(nutsArray[17])) {
            questionImage.setImageResource(R.drawable.nuts_pili_nuts);
        } else if (rightAnswer.equals(nutsArray[18])) {
            questionImage.setImageResource(R.drawable.nuts_pistachios);
        } else if (rightAnswer.equals(nutsArray[19])) {
            questionImage.setImageResource(R.drawable.nuts_sacha_inchi);
        } else if (rightAnswer.equals(nutsArray[20])) {
            questionImage.setImageResource(R.drawable.nuts_tiger_nuts);
        } else if (rightAnswer.equals(nutsArray[21])) {
            questionImage.setImageResource(R.drawable.nuts_walnuts);
        } else if (rightAnswer.equals(nutsArray[22])) {
            questionImage.setImageResource(R.drawable.nuts_nutmegs);
        } else if (rightAnswer.equals(nutsArray[23])) {
            questionImage.setImageResource(R.drawable.nuts_pine_nuts);
        }

        // The card's name and the three other names are collected and shuffled into a local list.
        ArrayList<String> answers = new ArrayList<>();
        answers.add(answer1);
        answers.add(answer2);
        answers.add(answer3);
        answers.add(answer4);
        Collections.shuffle(answers);

        // The card is removed only after its name has been read, so it cannot be drawn again in
        // this session.
        quizArray.remove(randomQuestion);

        // Half opacity marks the answer as still hidden until the show-answer button is tapped.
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

    /**
     * One AdRequest is shared by the banner, interstitial and rewarded loads. The load callbacks
     * fill or clear mInterstitialAd and mRewardedAd later, on their own schedule.
     */
    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        InterstitialAd.load(
                this,
                getString(R.string.InterstitialAdmob),
                adRequest,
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
        RewardedAd.load(
                this,
                getString(R.string.rewardLampsAdmob),
                adRequest,
                new RewardedAdLoadCallback() {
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
        toolbar.setOnMenuItemClickListener(
                new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int itemId = item.getItemId();
                        if (itemId == R.id.share_us) {
                            // Shares plain text holding the store web link built from this app's
                            // package name.
                            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            String shareBody =
                                    "https://play.google.com/store/apps/details?id="
                                            + getPackageName();
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            startActivity(Intent.createChooser(shareIntent, "Share Via"));

                            return true;
                        }
                        if (itemId == R.id.rate_us) {
                            // Tries the market: scheme first. If no installed app handles it,
                            // startActivity throws ActivityNotFoundException and the same page
                            // opens as a web link instead.
                            try {
                                Uri uri =
                                        Uri.parse("market://details?id=" + getPackageName());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Uri uri =
                                        Uri.parse(
                                                "https://play.google.com/store/apps/details?id="
                                                        + getPackageName());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                            return true;
                        }
                        // Returning false leaves unhandled menu items to other handling.
                        return false;
                    }
                });
        // Adds the share and rate items to the toolbar. The listener set above handles their
        // clicks.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The toolbar's navigation icon acts the same as the system Back action.
                        onBackPressed();
                    }
                });
    }
}
