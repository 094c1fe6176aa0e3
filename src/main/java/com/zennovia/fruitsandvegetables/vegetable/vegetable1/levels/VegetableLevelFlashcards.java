/*
 * Runs a flashcard screen for a list of vegetable names read from a string array resource: each
 * card shows a picture and reveals its name when the show-answer button is pressed. onCreate finds
 * the views, starts the banner and loads interstitial and rewarded ads, sets up the toolbar menu,
 * builds the deck in quizArray, draws the first card with questions() and only then attaches the
 * button listeners. questions() picks a random card from quizArray, stores its name in
 * rightAnswer, sets the matching image and removes the card so it is not drawn again. The
 * next-card button keeps drawing until the deck is empty and then returns to the level selection
 * screen, which the finish button also does at any time.
 */
package com.zennovia.fruitsandvegetables.vegetable.vegetable1.levels;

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
import com.zennovia.fruitsandvegetables.vegetable.vegetable1.VegetableLevelSelection1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class VegetableLevelFlashcards extends AppCompatActivity {

    Toolbar toolbar;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private RewardedAd                             mRewardedAd;

    ImageView   questionImage;

    Button
            showAnswerButton,
            finishButton,
            nextCardButton;

    AdRequest adRequest;
    CardView   levelImageCardView;

    ConstraintLayout answerButtonsConstraintLayout;

    /**
     * Name of the card now on screen, set by questions() and written onto the show-answer button
     * when pressed; it is replaced only by the next questions() call.
     */
    private String   rightAnswer;

    /**
     * Full list of names that is never shrunk, so the wrong names picked in questions() may
     * include names already shown as cards.
     */
    String[] vegetableArray;
    /**
     * Deck of cards still to show; each entry is a one-element list holding a name, so
     * String.valueOf gives the name inside square brackets, and questions() strips them to get the
     * name back.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_flashcards);
        // setDefaultNightMode is process-wide, so this forces the light theme for every AppCompat
        // activity of the app, not only this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        findViewsById();
        // The completion callback is empty, and loadAds runs right after without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadAds();
        setMenuItems();
        // The deck must be built before questions(), whose random pick needs a non-empty
        // quizArray; this first draw already uses up one card.
        getQuizArray();
        questions();
        buttons();

    }

    /**
     * The banner view is told of resume, pause and destroy so it follows this activity's
     * lifecycle; mAdView is set in findViewsById during onCreate, before any of these run.
     */
    @Override
    protected void onResume() {
        super.onResume();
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
                showAnswerButton.setAlpha(1f);
                showAnswerButton.setText(rightAnswer);
            }
        });
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing before launching the level selection keeps this flashcard screen off
                // the back stack.
                finish();
                startActivity(new Intent(VegetableLevelFlashcards.this, VegetableLevelSelection1.class));
            }
        });
        nextCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty deck means every card has been shown. With three names, onCreate draws
                // one, the first and second presses draw the other two, and the third press finds
                // the deck empty and leaves.
                if (quizArray.isEmpty()) {
                    finish();
                    startActivity(new Intent(VegetableLevelFlashcards.this, VegetableLevelSelection1.class));
                    return;
                }
                questions();
                // The label is reset after questions() because questions() only changes the
                // button's opacity, not its text.
                showAnswerButton.setText(R.string.show_answer);
            }
        });
    }

    /**
     * Builds the deck with one single-name list per entry of the resource array, keeping the
     * array's order and any repeated names.
     */
    private void getQuizArray() {
        vegetableArray = getResources().getStringArray(R.array.vegetable_answers_array_1);
        for (String s : vegetableArray) {
            ArrayList<String> q = new ArrayList<>();
            q.add(s);
            quizArray.add(q);
        }
    }


    private void questions() {
        Random rand = new Random();
        // Next ends the deck before quizArray runs empty. Each call removes one card at the end,
        // so this screen allows as many calls as there are names.
        int   i1    = rand.nextInt(quizArray.size());
        int   i2    = rand.nextInt(vegetableArray.length);
        int   i3    = rand.nextInt(vegetableArray.length);
        int   i4    = rand.nextInt(vegetableArray.length);
        // Each loop rerolls until its wrong name differs by text from the answer and from the
        // wrong names picked before it, so the loops can only finish when the array holds at least
        // four distinct names. The single | evaluates every comparison instead of
        // short-circuiting, which gives the same result here.
        while (String.valueOf(vegetableArray[i2]).equals(String.valueOf(quizArray.get(i1)).replace("[", "").replace("]", ""))) {
            i2 = rand.nextInt(vegetableArray.length);
        }
        while (String.valueOf(vegetableArray[i3]).equals(String.valueOf(quizArray.get(i1)).replace("[", "").replace("]", "")) | String.valueOf(vegetableArray[i3]).equals(String.valueOf(vegetableArray[i2]))) {
            i3 = rand.nextInt(vegetableArray.length);
        }
        while (String.valueOf(vegetableArray[i4]).equals(String.valueOf(quizArray.get(i1)).replace("[", "").replace("]", "")) | String.valueOf(vegetableArray[i4]).equals(String.valueOf(vegetableArray[i2])) | String.valueOf(vegetableArray[i4]).equals(String.valueOf(vegetableArray[i3]))) {
            i4 = rand.nextInt(vegetableArray.length);
        }
        // a is the answer taken from the drawn card; b, c and d are three distinct wrong names.
        String
                a = String.valueOf(quizArray.get(i1)).replace("[", "").replace("]", ""),
                b = String.valueOf(vegetableArray[i2]),
                c = String.valueOf(vegetableArray[i3]),
                d = String.valueOf(vegetableArray[i4]);

        rightAnswer = a;
        // The picture is chosen by the answer's position in the resource array, so each drawable
        // below must match the array entry at the same index. A name listed twice gets the picture
        // of its first position, and a name whose first position is past index 29 leaves the
        // previous picture showing.
        String[] vegetablesArray = getResources().getStringArray(R.array.vegetable_answers_array_1);
        if (rightAnswer.equals(vegetablesArray[0]))
        {
            questionImage.setImageResource(R.drawable.vegetable_wax_gourd);
        }
        else if (rightAnswer.equals(vegetablesArray[1]))
        {
            questionImage.setImageResource(R.drawable.vegetable_brussels_sprout);
        }
        else if (rightAnswer.equals(vegetablesArray[2]))
        {
            questionImage.setImageResource(R.drawable.vegetable_topinambur);
        }
        else if (rightAnswer.equals(vegetablesArray[3]))
        {
            questionImage.setImageResource(R.drawable.vegetable_shallot);
        }
        else if (rightAnswer.equals(vegetablesArray[4]))
        {
            questionImage.setImageResource(R.drawable.vegetable_butternut_squash);
        }
        else if (rightAnswer.equals(vegetablesArray[5]))
        {
            questionImage.setImageResource(R.drawable.vegetable_banana_squash);
        }
        else if (rightAnswer.equals(vegetablesArray[6]))
        {
            questionImage.setImageResource(R.drawable.vegetable_kale);
        }
        else if (rightAnswer.equals(vegetablesArray[7]))
        {
            questionImage.setImageResource(R.drawable.vegetable_radish);
        }
        else if (rightAnswer.equals(vegetablesArray[8]))
        {
            questionImage.setImageResource(R.drawable.vegetable_endive);
        }
        else if (rightAnswer.equals(vegetablesArray[9]))
        {
            questionImage.setImageResource(R.drawable.vegetable_loofah);
        }
        else if (rightAnswer.equals(vegetablesArray[10]))
        {
            questionImage.setImageResource(R.drawable.vegetable_tomatillo);
        }
        else if (rightAnswer.equals(vegetablesArray[11]))
        {
            questionImage.setImageResource(R.drawable.vegetable_yam);
        }
        else if (rightAnswer.equals(vegetablesArray[12]))
        {
            questionImage.setImageResource(R.drawable.vegetable_leek);
        }
        else if (rightAnswer.equals(vegetablesArray[13]))
        {
            questionImage.setImageResource(R.drawable.vegetable_chayote);
        }
        else if (rightAnswer.equals(vegetablesArray[14]))
        {
            questionImage.setImageResource(R.drawable.vegetable_turnip);
        }
        else if (rightAnswer.equals(vegetablesArray[15]))
        {
            questionImage.setImageResource(R.drawable.vegetable_taro);
        }
        else if (rightAnswer.equals(vegetablesArray[16]))
        {
            questionImage.setImageResource(R.drawable.vegetable_ginger);
        }
        else if (rightAnswer.equals(vegetablesArray[17]))
        {
            questionImage.setImageResource(R.drawable.vegetable_onion);
        }
        else if (rightAnswer.equals(vegetablesArray[18]))
        {
            questionImage.setImageResource(R.drawable.vegetable_potato);
        }
        else if (rightAnswer.equals(vegetablesArray[19]))
        {
            questionImage.setImageResource(R.drawable.vegetable_savoy_cabbage);
        }
        else if (rightAnswer.equals(vegetablesArray[20]))
        {
            questionImage.setImageResource(R.drawable.vegetable_garlic);
        }
        else if (rightAnswer.equals(vegetablesArray[21]))
        {
            questionImage.setImageResource(R.drawable.vegetable_artichoke);
        }
        else if (rightAnswer.equals(vegetablesArray[22]))
        {
            questionImage.setImageResource(R.drawable.vegetable_jalapeno);
        }
        else if (rightAnswer.equals(vegetablesArray[23]))
        {
            questionImage.setImageResource(R.drawable.vegetable_carrot);
        }
        else if (rightAnswer.equals(vegetablesArray[24]))
        {
            questionImage.setImageResource(R.drawable.vegetable_spaghetti_squash);
        }
        else if (rightAnswer.equals(vegetablesArray[25]))
        {
            questionImage.setImageResource(R.drawable.vegetable_jicama);
        }
        else if (rightAnswer.equals(vegetablesArray[26]))
        {
            questionImage.setImageResource(R.drawable.vegetable_pumpkin);
        }
        else if (rightAnswer.equals(vegetablesArray[27]))
        {
            questionImage.setImageResource(R.drawable.vegetable_beetroot);
        }
        else if (rightAnswer.equals(vegetablesArray[28]))
        {
            questionImage.setImageResource(R.drawable.vegetable_daikon);
        }
        else if (rightAnswer.equals(vegetablesArray[29]))
        {
            questionImage.setImageResource(R.drawable.vegetable_cassava);
        }

        ArrayList<String> questionAnswerArray = new ArrayList<>();
        questionAnswerArray.add(a);
        questionAnswerArray.add(b);
        questionAnswerArray.add(c);
        questionAnswerArray.add(d);
        Collections.shuffle(questionAnswerArray);
        // remove(int) drops the entry at position i1, not an equal object, and it runs after the
        // last quizArray.get(i1), so the drawn card leaves the deck only once it has been read.
        quizArray.remove(i1);
        // Dims the show-answer button until it is pressed for this card.
        showAnswerButton.setAlpha(0.5f);
    }

    /**
     * Must run before loadAds and setMenuItems, which use mAdView and toolbar from here.
     */
    private void findViewsById() {
        toolbar                         = findViewById(R.id.toolbar);
        mAdView                         = findViewById(R.id.adView);
        questionImage                   = findViewById(R.id.questionImage);
        showAnswerButton                = findViewById(R.id.showAnswerButton);
        finishButton                    = findViewById(R.id.finishButton);
        nextCardButton                  = findViewById(R.id.nextCardButton);
        levelImageCardView              = findViewById(R.id.levelImage);
        answerButtonsConstraintLayout   = findViewById(R.id.answerButtons);
    }

    private void loadAds() {
        // One AdRequest is built and reused for the banner, the interstitial and the rewarded ad.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Loading is asynchronous: the callback stores the ad on success or clears the field to
        // null on failure.
        InterstitialAd.load(this,getString(R.string.InterstitialAdmob), adRequest, new InterstitialAdLoadCallback() {
            @Override public void onAdLoaded(InterstitialAd interstitialAd) {
                // The
                // mInterstitialAd
                // reference
                // will be
                // null
                // until
                // an ad
                // is
                // loaded.
                mInterstitialAd = interstitialAd;
            }
            @Override public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });

        // Same pattern as the interstitial, with the ad unit id taken from a different string
        // resource.
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob), adRequest, new RewardedAdLoadCallback() {
            @Override public void onAdFailedToLoad(LoadAdError loadAdError) {
                mRewardedAd = null;
            }
            @Override public void onAdLoaded(RewardedAd rewardedAd) {
                // The
                // mRewardedAd
                // reference
                // will be
                // null
                // until
                // an ad
                // is
                // loaded.
                mRewardedAd = rewardedAd;
            }
        });
    }
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Handled items return true to consume the click; any other id returns false so it
                // is passed on.
                int id = item.getItemId();
                switch (id) {
                    case R.id.rate_us:
                        try {
                            // The market scheme opens the store app directly; if no app can handle
                            // it, the ActivityNotFoundException branch opens the same store page
                            // over https instead.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                                    + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        return true;
                    case R.id.share_us:
                        // Shares the store page address as plain text through the system chooser,
                        // so the user picks the app that sends it.
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id="
                                        + getPackageName());
                        sendIntent.setType("text/plain");
                        startActivity( Intent.createChooser(sendIntent, "Share Via"));
                        return true;
                }
                return false;
            }
        });
        // The menu items that the listener above handles come from this inflated menu.
        toolbar.inflateMenu(R.menu.menu_main);
        // The toolbar's navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
