/*
 * Runs a fruit flashcard level: it reads a list of fruit names from resources, shows a picture for
 * one name at a time, and lets the user reveal the name. getQuizArray fills quizArray once, then
 * each questions call picks an unused name, sets the matching picture and removes that name, so a
 * name is never shown twice in one run. The Show Answer button reads the rightAnswer field that
 * questions last wrote, and Next ends the level once quizArray is empty. The activity also loads
 * banner, interstitial and rewarded ads, and it wires toolbar menu actions for rating and sharing
 * the app.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit3.levels;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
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
import com.zennovia.fruitsandvegetables.fruit.fruit3.FruitLevelSelection3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class FruitLevelFlashcards3 extends AppCompatActivity {

    Button nextCardButton, showAnswerButton, finishButton;
    ImageView questionImage;
    /**
     * Full list of answer names. It is filled once in getQuizArray and never shrinks, so wrong
     * answers are drawn from all names, including ones already shown.
     */
    String[] fruitArray;
    /**
     * Name of the card on screen. questions sets it, and the Show Answer click reads it.
     */
    private String rightAnswer;
    /**
     * Each inner list holds exactly one name, and questions removes one entry per card, so the
     * size is the number of cards left.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>(); // array of all items as questions and answers
    /**
     * Holds the loaded rewarded ad, or null after a failed load.
     */
    private RewardedAd mRewardedAd;
    ConstraintLayout answerButtonsConstraintLayout;

    Toolbar toolbar;

    //Ad Variables
    private AdView mAdView; // Admob
    AdRequest adRequest; //Admob
    private InterstitialAd mInterstitialAd; // Interstitial Ads
    CardView levelImageCardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_flashcards);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Find views by id
        findViewsById();

        // Initialize Ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // These calls use toolbar and mAdView, so they must run after findViewsById has set the
        // fields.
        loadAds();
        setMenuItems();
        // The list must be filled before questions draws the first card, and that first draw
        // already removes one entry.
        getQuizArray();
        questions();

        buttons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the banner ad in step with the activity lifecycle. The view is paused before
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

        //showAnswer button
        showAnswerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes the 0.5 alpha that questions sets, so a revealed answer shows at full
                // opacity.
                showAnswerButton.setAlpha(1);
                showAnswerButton.setText(rightAnswer);
            }
        });

        //Finish button
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only marks this activity to close, so the startActivity call that follows
                // still runs and opens level selection.
                finish();
                startActivity(new Intent(FruitLevelFlashcards3.this, FruitLevelSelection3.class));
            }
        });

        //nextCard button
        nextCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the last card has been drawn the list is empty. Returning here keeps
                // questions from calling nextInt(0), which would throw.
                if (quizArray.isEmpty()) {
                    finish();
                    startActivity(new Intent(FruitLevelFlashcards3.this, FruitLevelSelection3.class));
                    return;
                }
                questions();
                // Restores the label after questions, because Show Answer replaced it with the
                // previous card's name.
                showAnswerButton.setText(R.string.show_answer);
            }
        });
    }

    private void getQuizArray() {
        // Read from xml file and save in String Array (answers)
        Resources res = getResources();
        // The order of this array must match the order in the picture chain in questions.
        fruitArray = res.getStringArray(R.array.fruit_answers_array_3);

        for (String fruit : fruitArray) {
            //write each answer in one array "quizArray" as answer and question together
            ArrayList<String> tempArray = new ArrayList<>();
            // Wrapping each name in its own list means String.valueOf later yields "[Name]", which
            // questions turns back into "Name" by removing the brackets.
            tempArray.add(fruit);
            quizArray.add(tempArray);
        }
    }

    private void questions() {
        // prepare random numbers.
        Random random = new Random();
        // quizArray loses one entry per card, so this index is into the shrinking list, not into
        // fruitArray. Next ends the deck before that list runs empty.
        int rand = random.nextInt(quizArray.size()); // random number from quizArray
        // Indexes the shrinking quizArray, and the same index removes the entry at the end of
        // questions. That removal comes after every quizArray.get call here. The two wrong-answer
        // indices below index the full fruitArray instead.
        int rightAnswerIndex = rand;
        rand = random.nextInt(fruitArray.length); // random number from word array
        // The retry loops below only end if fruitArray holds at least four distinct names, because
        // the right answer and the three wrong answers must all differ.
        int wrongAnswer = rand;
        rand = random.nextInt(fruitArray.length); // random number from word array
        int wrongAnswer2 = rand;
        rand = random.nextInt(fruitArray.length); // random number from word array
        int wrongAnswer3 = rand;

        // make sure that the wrong answer is not the same as the right answer
        while (String.valueOf(fruitArray[wrongAnswer]).equals(String.valueOf(quizArray.get(rightAnswerIndex)).replace("[", "").replace("]", ""))) {
            // Example: if the card is "[Guava]", stripping the brackets gives "Guava". Any wrong
            // answer equal to "Guava" is redrawn until it differs.
            rand = random.nextInt(fruitArray.length);
            wrongAnswer = rand;
        }
        // make sure that the second wrong answer is not the same as the right answer
        // or as "wrongAnswer"
        while ((String.valueOf(fruitArray[wrongAnswer2]).equals(String.valueOf(quizArray.get(rightAnswerIndex)).replace("[", "").replace("]", "")))
                | String.valueOf(fruitArray[wrongAnswer2]).equals(String.valueOf(fruitArray[wrongAnswer]))) {
            // The single | evaluates both comparisons, but it gives the same true or false as ||.
            // A redraw happens if the candidate equals either the right answer or the first wrong
            // answer.
            rand = random.nextInt(fruitArray.length);
            wrongAnswer2 = rand;
        }
        // make sure that the third wrong answer is not the same as the right answer
        // or as "wrongAnswer" or "wrongAnswer2"
        while ((String.valueOf(fruitArray[wrongAnswer3]).equals(String.valueOf(quizArray.get(rightAnswerIndex)).replace("[", "").replace("]", "")))
                | String.valueOf(fruitArray[wrongAnswer3]).equals(String.valueOf(fruitArray[wrongAnswer]))
                | String.valueOf(fruitArray[wrongAnswer3]).equals(String.valueOf(fruitArray[wrongAnswer2]))) {
            // Three comparisons are needed here, so the third wrong answer differs from all three
            // names already chosen.
            rand = random.nextInt(fruitArray.length);
            wrongAnswer3 = rand;
        }

        // get the texts of the right and wrong answers
        String rightAnswerText = String.valueOf(quizArray.get(rightAnswerIndex)).replace("[", "").replace("]", "");
        // The wrong answers come straight from the String array, so they need no bracket
        // stripping.
        String wrongAnswerText = String.valueOf(fruitArray[wrongAnswer]);
        String wrongAnswer2Text = String.valueOf(fruitArray[wrongAnswer2]);
        String wrongAnswer3Text = String.valueOf(fruitArray[wrongAnswer3]);

        // Save right answer in a Variable
        rightAnswer = rightAnswerText;

        // Set the respective image to the right answer in the question part
        Resources res = getResources();
        // Reads the same resource array again, and it must match fruitArray entry for entry.
        // Example: if rightAnswer equals answerArray[12], the guava picture is shown.
        String[] answerArray = res.getStringArray(R.array.fruit_answers_array_3);
        // Only positions 0 to 29 have a picture. A name at a later position, or one matching none
        // of them, leaves the previous card's picture on screen. If names repeat, the first
        // matching position wins.
        if (rightAnswer.equals(answerArray[0])) {
            questionImage.setImageResource(R.drawable.fruit_jabuticaba);
        } else if (rightAnswer.equals(answerArray[1])) {
            questionImage.setImageResource(R.drawable.fruit_sapodilla);
        } else if (rightAnswer.equals(answerArray[2])) {
            questionImage.setImageResource(R.drawable.fruit_grewia_asiatica);
        } else if (rightAnswer.equals(answerArray[3])) {
            questionImage.setImageResource(R.drawable.fruit_blackberry);
        } else if (rightAnswer.equals(answerArray[4])) {
            questionImage.setImageResource(R.drawable.fruit_orange);
        } else if (rightAnswer.equals(answerArray[5])) {
            questionImage.setImageResource(R.drawable.fruit_boysenberry);
        } else if (rightAnswer.equals(answerArray[6])) {
            questionImage.setImageResource(R.drawable.fruit_amla);
        } else if (rightAnswer.equals(answerArray[7])) {
            questionImage.setImageResource(R.drawable.fruit_white_currant);
        } else if (rightAnswer.equals(answerArray[8])) {
            questionImage.setImageResource(R.drawable.fruit_pineapple);
        } else if (rightAnswer.equals(answerArray[9])) {
            questionImage.setImageResource(R.drawable.fruit_star_apple);
        } else if (rightAnswer.equals(answerArray[10])) {
            questionImage.setImageResource(R.drawable.fruit_feijoa);
        } else if (rightAnswer.equals(answerArray[11])) {
            questionImage.setImageResource(R.drawable.fruit_ugli_fruit);
        } else if (rightAnswer.equals(answerArray[12])) {
            questionImage.setImageResource(R.drawable.fruit_guava);
        } else if (rightAnswer.equals(answerArray[13])) {
            questionImage.setImageResource(R.drawable.fruit_papaya);
        } else if (rightAnswer.equals(answerArray[14])) {
            questionImage.setImageResource(R.drawable.fruit_melon);
        } else if (rightAnswer.equals(answerArray[15])) {
            questionImage.setImageResource(R.drawable.fruit_noni);
        } else if (rightAnswer.equals(answerArray[16])) {
            questionImage.setImageResource(R.drawable.fruit_persimmon);
        } else if (rightAnswer.equals(answerArray[17])) {
            questionImage.setImageResource(R.drawable.fruit_star_fruit);
        } else if (rightAnswer.equals(answerArray[18])) {
            questionImage.setImageResource(R.drawable.fruit_citron);
        } else if (rightAnswer.equals(answerArray[19])) {
            questionImage.setImageResource(R.drawable.fruit_calamansi);
        } else if (rightAnswer.equals(answerArray[20])) {
            questionImage.setImageResource(R.drawable.fruit_cherimoya);
        } else if (rightAnswer.equals(answerArray[21])) {
            questionImage.setImageResource(R.drawable.fruit_redcurrant);
        } else if (rightAnswer.equals(answerArray[22])) {
            questionImage.setImageResource(R.drawable.fruit_acerola);
        } else if (rightAnswer.equals(answerArray[23])) {
            questionImage.setImageResource(R.drawable.fruit_abiu);
        } else if (rightAnswer.equals(answerArray[24])) {
            questionImage.setImageResource(R.drawable.fruit_cantaloupe);
        } else if (rightAnswer.equals(answerArray[25])) {
            questionImage.setImageResource(R.drawable.fruit_canistel);
        } else if (rightAnswer.equals(answerArray[26])) {
            questionImage.setImageResource(R.drawable.fruit_kiwifruit);
        } else if (rightAnswer.equals(answerArray[27])) {
            questionImage.setImageResource(R.drawable.fruit_coconut);
        } else if (rightAnswer.equals(answerArray[28])) {
            questionImage.setImageResource(R.drawable.fruit_satsuma);
        } else if (rightAnswer.equals(answerArray[29])) {
            questionImage.setImageResource(R.drawable.fruit_apricot);
        }

        // Save all answers in an array
        ArrayList<String> list = new ArrayList<>();
        // Collects the right answer and the three distinct wrong answers as four strings in random
        // order.
        list.add(rightAnswerText);
        list.add(wrongAnswerText);
        list.add(wrongAnswer2Text);
        list.add(wrongAnswer3Text);
        Collections.shuffle(list);// mix the ArrayList

        // removeIndex from ArrayList
        quizArray.remove(rightAnswerIndex);

        //Dim the ShowAnswer button
        showAnswerButton.setAlpha(0.5f);
    }

    private void findViewsById() {
        // Every later step reads these fields, which is why onCreate calls this first.
        toolbar = findViewById(R.id.toolbar);
        mAdView = findViewById(R.id.adView);

        questionImage = findViewById(R.id.questionImage);

        showAnswerButton = findViewById(R.id.showAnswerButton);
        finishButton = findViewById(R.id.finishButton);
        nextCardButton = findViewById(R.id.nextCardButton);

        // Fills levelImageCardView and answerButtonsConstraintLayout. These fields are not read
        // anywhere else in this class.
        levelImageCardView = findViewById(R.id.levelImage);
        answerButtonsConstraintLayout = findViewById(R.id.answerButtons);

    }

    private void loadAds() {
        // One request object is shared by the banner, interstitial and rewarded loads.
        adRequest = new AdRequest.Builder().build();
        // Load banner ad
        mAdView.loadAd(adRequest);

        // Load Interstitial ad
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The load runs asynchronously, so this field stays null until the callback fires.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Setting null on failure means a non-null value always refers to a loaded
                // interstitial.
                mInterstitialAd = null;
            }
        });

        //Load reward ad
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Like the interstitial, this holds null until a rewarded ad has loaded.
                mRewardedAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
            }
        });
    }

    private void setMenuItems() {
        //Open Menu
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returns true for handled items. Unknown ids fall through to false, leaving the
                // menu event unconsumed.
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        try {
                            // First tries the Play Store app's market scheme. If no activity can
                            // handle it, startActivity throws ActivityNotFoundException, and the
                            // catch block opens the web store page instead.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            // Web fallback with the same package name, so a browser can show the
                            // app page.
                            Uri uri = Uri.parse(
                                    "https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        }
                        return true;
                    case R.id.share_us:
                        // Shares the store link as plain text through a system chooser titled
                        // "Share Via".
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="
                                + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;
                }
                return false;
            }
        });
        //Open menu
        toolbar.inflateMenu(R.menu.menu_main);
        //Back button menu
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon acts like the system back button.
                onBackPressed();
            }
        });
    }
}
