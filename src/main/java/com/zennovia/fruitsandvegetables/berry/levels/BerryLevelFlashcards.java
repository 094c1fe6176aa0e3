/*
 * Runs a berry flashcard drill: each card shows a berry picture, and the user can reveal its name,
 * move to the next card, or leave for level selection. onCreate binds the views, starts the ads,
 * sets up the toolbar menu, builds a deck from the berry name string array, draws the first card
 * and wires the buttons, in that order. The deck lives in quizArray and shrinks by one card per
 * draw, while berryArray keeps the full list for picking distractor names. rightAnswer carries the
 * current card's name from questions() to the show-answer button. When Next finds the deck empty,
 * the activity closes and opens level selection.
 */
package com.zennovia.fruitsandvegetables.berry.levels;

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
import com.zennovia.fruitsandvegetables.berry.BerryLevelSelection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class BerryLevelFlashcards extends AppCompatActivity {

    Toolbar toolbar;
    AdRequest adRequest;
    private AdView mAdView;
    /**
     * Remaining deck, holding one single-element list per berry name; questions() removes the
     * drawn card, so each name is shown at most once per session.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    ImageView questionImage;
    Button showAnswerButton, finishButton, nextCardButton;
    /**
     * Name on the card now on screen; set by questions() and written onto the show-answer button
     * when it is tapped.
     */
    private String rightAnswer;
    CardView levelImageCardView;
    ConstraintLayout answerButtonsConstraintLayout;
    /**
     * Hold the loaded interstitial and rewarded ads, or null after a failed load; both are set
     * asynchronously by the callbacks in loadAds().
     */
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    /**
     * Full list of berry names, filled once by getQuizArray() and never shrunk, unlike quizArray.
     */
    String[] berryArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_flashcards);
        // setDefaultNightMode applies to the whole app process, so light mode is forced beyond
        // this screen too.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Views must be bound first because every later step in onCreate uses them.
        findViewsById();

        // The completion listener does nothing, and loadAds() runs right after without waiting for
        // initialization to finish.
        MobileAds.initialize(BerryLevelFlashcards.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadAds();
        setMenuItems();
        // getQuizArray() must run before questions(), which draws from quizArray and indexes
        // berryArray; questions() then puts the first card on screen.
        getQuizArray();
        questions();
        buttons();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner ad follows the activity lifecycle: resumed here, paused before
        // super.onPause(), destroyed before super.onDestroy().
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

        // Reveals the name by replacing the placeholder text and restoring full opacity, which
        // questions() dimmed to 0.5.
        showAnswerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAnswerButton.setAlpha(1.0f);
                showAnswerButton.setText(rightAnswer);
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() only marks the activity to close, so the startActivity call after it
                // still runs and opens level selection.
                finish();
                startActivity(new Intent(BerryLevelFlashcards.this, BerryLevelSelection.class));
            }
        });

        nextCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty deck means every card has been shown. For example, with 43 names the
                // first card comes from onCreate, 42 Next taps empty the deck, and the 43rd tap
                // ends the session.
                if (quizArray.isEmpty()) {
                    finish();
                    startActivity(new Intent(BerryLevelFlashcards.this, BerryLevelSelection.class));
                    return;
                }
                questions();
                // questions() does not touch the button text, so the revealed name from the
                // previous card is replaced with the placeholder here.
                showAnswerButton.setText(R.string.show_answer);
            }
        });
    }

    private void getQuizArray() {
        berryArray = getResources().getStringArray(R.array.berry_answers_array_all);

        // Each name becomes its own one-element list, which questions() later turns back into a
        // plain string.
        for (String berryArrayElement : berryArray) {
            ArrayList<String> tempArrayList = new ArrayList<>();
            tempArrayList.add(berryArrayElement);
            quizArray.add(tempArrayList);
        }
    }

    private void questions() {
        // Draws a random card from the remaining deck and picks three distinct distractor names
        // from the full list. It then sets the matching picture and removes the card from the
        // deck.
        Random random = new Random();
        int num, wrongAns1, wrongAns2, wrongAns3;

        // Next ends the deck before quizArray runs empty, and each call removes one card below.
        num = random.nextInt(quizArray.size());

        // Distractors are drawn from the full berryArray, not the shrinking deck, so names already
        // shown can still appear.
        wrongAns1 = random.nextInt(berryArray.length);
        wrongAns2 = random.nextInt(berryArray.length);
        wrongAns3 = random.nextInt(berryArray.length);


        // String.valueOf on a one-element list gives text such as "[Blueberry]"; stripping the
        // brackets yields "Blueberry" for the comparison. Any bracket inside a name is removed as
        // well. The pick is redrawn while it equals the right answer.
        while (String.valueOf(berryArray[wrongAns1]).equals(String.valueOf(quizArray.get(num)).replace("[", "").replace("]", ""))) {
            wrongAns1 = random.nextInt(berryArray.length);
        }

        // The | operator evaluates every comparison; the pick is redrawn while it matches the
        // right answer or the first distractor. These loops can only end if berryArray holds at
        // least four distinct names.
        while (String.valueOf(berryArray[wrongAns2]).equals(String.valueOf(quizArray.get(num)).replace("[", "").replace("]", ""))
                | String.valueOf(berryArray[wrongAns2]).equals(String.valueOf(berryArray[wrongAns1]))) {
            wrongAns2 = random.nextInt(berryArray.length);
        }

        // Third distractor must differ from the answer and from both earlier picks.
        while (String.valueOf(berryArray[wrongAns3]).equals(String.valueOf(quizArray.get(num)).replace("[", "").replace("]", ""))
                | String.valueOf(berryArray[wrongAns3]).equals(String.valueOf(berryArray[wrongAns1]))
                | String.valueOf(berryArray[wrongAns3]).equals(String.valueOf(berryArray[wrongAns2]))) {
            wrongAns3 = random.nextInt(berryArray.length);
        }

        String rightAns = String.valueOf(quizArray.get(num)).replace("[", "").replace("]", "");
        String wrongAnswer1 = String.valueOf(berryArray[wrongAns1]);
        String wrongAnswer2 = String.valueOf(berryArray[wrongAns2]);
        String wrongAnswer3 = String.valueOf(berryArray[wrongAns3]);

        rightAnswer = rightAns;

        // Re-reads the same resource as berryArray. A name's position in this array decides its
        // picture, so the array order must match the drawables in the chain below.
        String[] answers = getResources().getStringArray(R.array.berry_answers_array_all);

        // Because rightAnswer is itself one of these entries, the chain stops at or before its own
        // index and never reads past the array end. A name at index 43 or beyond matches no branch
        // and leaves the previous picture in place. Duplicate names resolve to their first index.
        if (rightAnswer.equals(answers[0])) {
            questionImage.setImageResource(R.drawable.berry_acai_berry);
        } else if (rightAnswer.equals(answers[1])) {
            questionImage.setImageResource(R.drawable.berry_baneberry);
        } else if (rightAnswer.equals(answers[2])) {
            questionImage.setImageResource(R.drawable.berry_barbados_cherry);
        } else if (rightAnswer.equals(answers[3])) {
            questionImage.setImageResource(R.drawable.berry_barberry);
        } else if (rightAnswer.equals(answers[4])) {
            questionImage.setImageResource(R.drawable.berry_blackberry);
        } else if (rightAnswer.equals(answers[5])) {
            questionImage.setImageResource(R.drawable.berry_blueberry);
        } else if (rightAnswer.equals(answers[6])) {
            questionImage.setImageResource(R.drawable.berry_black_mulberry);
        } else if (rightAnswer.equals(answers[7])) {
            questionImage.setImageResource(R.drawable.berry_caperberry);
        } else if (rightAnswer.equals(answers[8])) {
            questionImage.setImageResource(R.drawable.berry_chokeberry);
        } else if (rightAnswer.equals(answers[9])) {
            questionImage.setImageResource(R.drawable.berry_cloudberry);
        } else if (rightAnswer.equals(answers[10])) {
            questionImage.setImageResource(R.drawable.berry_cowberry);
        } else if (rightAnswer.equals(answers[11])) {
            questionImage.setImageResource(R.drawable.berry_cranberry);
        } else if (rightAnswer.equals(answers[12])) {
            questionImage.setImageResource(R.drawable.berry_elderberry);
        } else if (rightAnswer.equals(answers[13])) {
            questionImage.setImageResource(R.drawable.berry_goji_berry);
        } else if (rightAnswer.equals(answers[14])) {
            questionImage.setImageResource(R.drawable.berry_gooseberry);
        } else if (rightAnswer.equals(answers[15])) {
            questionImage.setImageResource(R.drawable.berry_grape);
        } else if (rightAnswer.equals(answers[16])) {
            questionImage.setImageResource(R.drawable.berry_indian_plum);
        } else if (rightAnswer.equals(answers[17])) {
            questionImage.setImageResource(R.drawable.berry_juniper_berry);
        } else if (rightAnswer.equals(answers[18])) {
            questionImage.setImageResource(R.drawable.berry_oregon_grape);
        } else if (rightAnswer.equals(answers[19])) {
            questionImage.setImageResource(R.drawable.berry_persimmon);
        } else if (rightAnswer.equals(answers[20])) {
            questionImage.setImageResource(R.drawable.berry_raspberry);
        } else if (rightAnswer.equals(answers[21])) {
            questionImage.setImageResource(R.drawable.berry_red_mulberry);
        } else if (rightAnswer.equals(answers[22])) {
            questionImage.setImageResource(R.drawable.berry_salmonberry);
        } else if (rightAnswer.equals(answers[23])) {
            questionImage.setImageResource(R.drawable.berry_seaberry);
        } else if (rightAnswer.equals(answers[24])) {
            questionImage.setImageResource(R.drawable.berry_snowberry);
        } else if (rightAnswer.equals(answers[25])) {
            questionImage.setImageResource(R.drawable.berry_strawberry);
        } else if (rightAnswer.equals(answers[26])) {
            questionImage.setImageResource(R.drawable.berry_tayberry);
        } else if (rightAnswer.equals(answers[27])) {
            questionImage.setImageResource(R.drawable.berry_thimbleberry);
        } else if (rightAnswer.equals(answers[28])) {
            questionImage.setImageResource(R.drawable.berry_white_mulberry);
        } else if (rightAnswer.equals(answers[29])) {
            questionImage.setImageResource(R.drawable.berry_wintergreen);
        } else if (rightAnswer.equals(answers[30])) {
            questionImage.setImageResource(R.drawable.berry_taxus_baccata);
        } else if (rightAnswer.equals(answers[31])) {
            questionImage.setImageResource(R.drawable.berry_blackcurrant);
        } else if (rightAnswer.equals(answers[32])) {
            questionImage.setImageResource(R.drawable.berry_blackthorn);
        } else if (rightAnswer.equals(answers[33])) {
            questionImage.setImageResource(R.drawable.berry_blue_honeysuckle);
        } else if (rightAnswer.equals(answers[34])) {
            questionImage.setImageResource(R.drawable.berry_guelder_rose);
        } else if (rightAnswer.equals(answers[35])) {
            questionImage.setImageResource(R.drawable.berry_jabuticaba);
        } else if (rightAnswer.equals(answers[36])) {
            questionImage.setImageResource(R.drawable.berry_miracle_berry);
        } else if (rightAnswer.equals(answers[37])) {
            questionImage.setImageResource(R.drawable.berry_redcurrant);
        } else if (rightAnswer.equals(answers[38])) {
            questionImage.setImageResource(R.drawable.berry_rose_hip);
        } else if (rightAnswer.equals(answers[39])) {
            questionImage.setImageResource(R.drawable.berry_rowan);
        } else if (rightAnswer.equals(answers[40])) {
            questionImage.setImageResource(R.drawable.berry_stone_bramble);
        } else if (rightAnswer.equals(answers[41])) {
            questionImage.setImageResource(R.drawable.berry_surinam_cherry);
        } else if (rightAnswer.equals(answers[42])) {
            questionImage.setImageResource(R.drawable.berry_wild_strawberry);
        }

        ArrayList<String> buttonText = new ArrayList<>();
        buttonText.add(rightAns);
        buttonText.add(wrongAnswer1);
        buttonText.add(wrongAnswer2);
        buttonText.add(wrongAnswer3);
        Collections.shuffle(buttonText);

        // Removal comes last so that num stays valid for every lookup above; each call shrinks the
        // deck by one.
        quizArray.remove(num);

        // Dims the show-answer button until the user reveals the name.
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

        // One request object is reused for the banner, the interstitial and the rewarded ad.
        adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        // Loading is asynchronous, so mInterstitialAd stays null until onAdLoaded runs, and is
        // reset to null on failure.
        InterstitialAd.load(BerryLevelFlashcards.this, getString(R.string.InterstitialAdmob), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });

        // Same pattern for the rewarded ad, using the ad unit id from the rewardLampsAdmob string.
        RewardedAd.load(BerryLevelFlashcards.this, getString(R.string.rewardLampsAdmob), adRequest, new RewardedAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                mRewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                mRewardedAd = ad;
            }


        });

    }

    private void setMenuItems() {

        // Handles the share and rate items and returns true for them; any other id returns false
        // so the click is left unhandled.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.share_us:

                        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                        emailIntent.setType("text/plain");
                        // Shares the app's store page link, built from the package name, as plain
                        // text through a chooser.
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(emailIntent, "Share Via"));
                        return true;
                    case R.id.rate_us:
                        try {
                            // Tries the store app's market scheme first; if no activity can open
                            // it, ActivityNotFoundException falls back to the same page over
                            // https.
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
                }
                return false;
            }
        });

        // Menu items come from menu_main, and the navigation icon behaves like the system Back
        // action.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

}
