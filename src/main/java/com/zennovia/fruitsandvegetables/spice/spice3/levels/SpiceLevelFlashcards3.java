/*
 * Runs a flashcard round of spice pictures. onCreate binds the views, starts the ads, wires the
 * toolbar menu, fills quizArray with one entry per name in the spice string array, draws the first
 * card and then attaches the button listeners. Each draw in questions() picks a random remaining
 * entry, shows its picture, stores its name in rightAnswer and removes the entry, so no card
 * repeats within a round. Show answer writes rightAnswer onto its own button. Next draws again or,
 * once quizArray is empty, closes this screen and opens SpiceLevelSelection3.
 */
package com.zennovia.fruitsandvegetables.spice.spice3.levels;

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
import com.zennovia.fruitsandvegetables.spice.spice3.SpiceLevelSelection3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class SpiceLevelFlashcards3 extends AppCompatActivity {

    /**
     * Every name read from the spice string array. It fills the deck and is the pool distractors
     * are drawn from, so it keeps all names even as cards are used up.
     */
    String[] spiceArray;
    Button showAnswerButton;
    Button finishButton;
    Button nextCardButton;
    /**
     * Name on the current card. Each questions() call sets it, and the Show answer button displays
     * it.
     */
    private String rightAnswer;
    CardView levelImageCardView;
    Toolbar toolbar;
    AdRequest adRequest;
    ImageView questionImage;
    private AdView mAdView;
    /**
     * Hold the loaded interstitial and rewarded ads. Each stays null until its load succeeds and
     * is set back to null if a load fails.
     */
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    /**
     * Remaining cards, each a one-element list holding one name. questions() removes one entry per
     * draw, so the size counts the cards left.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    ConstraintLayout answerButtonsConstraintLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_flashcards);
        // Sets the app's default night mode to off, so this screen uses the light theme whatever
        // the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Views must be bound first, because loadAds, setMenuItems, questions and buttons all use
        // the fields set here.
        findViewsById();
        // The initialization result is ignored; the empty listener only satisfies the API.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadAds();
        setMenuItems();
        // The deck must be filled before the first draw. questions() calls nextInt on
        // quizArray.size(), and nextInt throws when its bound is zero.
        getQuizArray();
        questions();
        buttons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner follows the activity lifecycle. It resumes after super.onResume here and is
        // paused and destroyed before the super calls below.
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

    private void buttons()
    {
        showAnswerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full opacity marks the answer as revealed. questions() dims the button to half
                // opacity for each new card.
                showAnswerButton.setAlpha(1);
                showAnswerButton.setText(rightAnswer);
            }
        });
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and opens level selection, the same exit Next takes after the
                // last card.
                finish();
                Intent intent = new Intent(SpiceLevelFlashcards3.this, SpiceLevelSelection3.class);
                startActivity(intent);
            }
        });
        nextCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // quizArray empties when the last card is drawn, so the tap after the last card
                // ends the round. With 3 names, cards appear on create, on the first Next and on
                // the second Next, and the third Next exits.
                if (quizArray.isEmpty()) {
                    finish();
                    Intent intent = new Intent(SpiceLevelFlashcards3.this, SpiceLevelSelection3.class);
                    startActivity(intent);
                    return;
                }
                questions();
                // Restores the label that the revealed answer replaced.
                showAnswerButton.setText(R.string.show_answer);
            }
        });
    }

    private void getQuizArray()
    {
        Resources res = getResources();
        spiceArray = res.getStringArray(R.array.spice_answers_array_all);
        // Each name becomes its own one-element list, so names map one-to-one to cards and
        // duplicate names in the array give duplicate cards.
        for(String x: spiceArray)
        {
            ArrayList<String> spiceQuestion = new ArrayList<>();
            spiceQuestion.add(x);
            quizArray.add(spiceQuestion);
        }
    }

    /**
     * Picks a random remaining card, sets its picture, then removes it from quizArray. Next ends
     * the deck before quizArray runs empty. The deck holds spiceArray.length cards.
     */
    private void questions()
    {
        Resources res = getResources();
        Random rand = new Random();
        // quizNum indexes the remaining cards, while one, two and three index the full name array.
        // Distractors can therefore be names already used as cards.
        int quizNum = rand.nextInt(quizArray.size());
        int one = rand.nextInt(spiceArray.length);
        int two = rand.nextInt(spiceArray.length);
        int three = rand.nextInt(spiceArray.length);
        // String.valueOf on a one-element list gives the name in brackets, e.g. [Cumin], and
        // stripping the brackets yields Cumin. The loop redraws until the first distractor differs
        // from the right answer.
        while (String.valueOf(spiceArray[one]).equals(String.valueOf(quizArray.get(quizNum)).replace("[","").replace("]",""))) {
            one = rand.nextInt(spiceArray.length);
        }
        // The non-short-circuit | evaluates both tests. The second pick must differ from the
        // answer and from the first distractor.
        while (String.valueOf(spiceArray[two]).equals(String.valueOf(quizArray.get(quizNum)).replace("[","").replace("]","")) | String.valueOf(spiceArray[two]).equals(String.valueOf(spiceArray[one]))) {
            two = rand.nextInt(spiceArray.length);
        }
        // The third pick must differ from the answer and from both other distractors. These loops
        // can only end if the array holds at least four distinct names.
        while (String.valueOf(spiceArray[three]).equals(String.valueOf(quizArray.get(quizNum)).replace("[","").replace("]","")) | String.valueOf(spiceArray[three]).equals(String.valueOf(spiceArray[one])) | String.valueOf(spiceArray[three]).equals(String.valueOf(spiceArray[two]))) {
            three = rand.nextInt(spiceArray.length);
        }
        // This local shadows the field and is copied into the field just below, where the Show
        // answer listener reads it.
        String rightAnswer = String.valueOf(quizArray.get(quizNum)).replace("[","").replace("]","");
        String answer1 = String.valueOf(spiceArray[one]);
        String answer2 = String.valueOf(spiceArray[two]);
        String answer3 = String.valueOf(spiceArray[three]);
        this.rightAnswer = rightAnswer;
        // Reads the array again into a local that shadows the field. The branches below test the
        // answer against positions 0 to 75 in order, each paired with one drawable. If no position
        // matches, the image keeps the previous card's picture.
        String[] spiceArray = res.getStringArray(R.array.spice_answers_array_all);
        if (rightAnswer.equals(spiceArray[0])){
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
        } else if (rightAnswer.equals(spiceArray[30])) {
            questionImage.setImageResource(R.drawable.spices_dill);
        } else if (rightAnswer.equals(spiceArray[31])) {
            questionImage.setImageResource(R.drawable.spices_fennel);
        } else if (rightAnswer.equals(spiceArray[32])) {
            questionImage.setImageResource(R.drawable.spices_fenugreek);
        } else if (rightAnswer.equals(spiceArray[33])) {
            questionImage.setImageResource(R.drawable.spices_galangal);
        } else if (rightAnswer.equals(spiceArray[34])) {
            questionImage.setImageResource(R.drawable.spices_garden_cress);
        } else if (rightAnswer.equals(spiceArray[35])) {
            questionImage.setImageResource(R.drawable.spices_ginger);
        } else if (rightAnswer.equals(spiceArray[36])) {
            questionImage.setImageResource(R.drawable.spices_ginseng);
        } else if (rightAnswer.equals(spiceArray[37])) {
            questionImage.setImageResource(R.drawable.spices_gotu_kola);
        } else if (rightAnswer.equals(spiceArray[38])) {
            questionImage.setImageResource(R.drawable.spices_grains_of_paradise);
        } else if (rightAnswer.equals(spiceArray[39])) {
            questionImage.setImageResource(R.drawable.spices_holy_basil);
        } else if (rightAnswer.equals(spiceArray[40])) {
            questionImage.setImageResource(R.drawable.spices_horehound);
        } else if (rightAnswer.equals(spiceArray[41])) {
            questionImage.setImageResource(R.drawable.spices_horseradish);
        } else if (rightAnswer.equals(spiceArray[42])) {
            questionImage.setImageResource(R.drawable.spices_hyssop);
        } else if (rightAnswer.equals(spiceArray[43])) {
            questionImage.setImageResource(R.drawable.spices_lavender);
        } else if (rightAnswer.equals(spiceArray[44])) {
            questionImage.setImageResource(R.drawable.spices_lemon_balm);
        } else if (rightAnswer.equals(spiceArray[45])) {
            questionImage.setImageResource(R.drawable.spices_lemon_grass);
        } else if (rightAnswer.equals(spiceArray[46])) {
            questionImage.setImageResource(R.drawable.spices_lemon_verbena);
        } else if (rightAnswer.equals(spiceArray[47])) {
            questionImage.setImageResource(R.drawable.spices_licorice);
        } else if (rightAnswer.equals(spiceArray[48])) {
            questionImage.setImageResource(R.drawable.spices_lovage);
        } else if (rightAnswer.equals(spiceArray[49])) {
            questionImage.setImageResource(R.drawable.spices_marjoram);
        } else if (rightAnswer.equals(spiceArray[50])) {
            questionImage.setImageResource(R.drawable.spices_mint);
        } else if (rightAnswer.equals(spiceArray[51])) {
            questionImage.setImageResource(R.drawable.spices_nutmeg);
        } else if (rightAnswer.equals(spiceArray[52])) {
            questionImage.setImageResource(R.drawable.spices_oregano);
        } else if (rightAnswer.equals(spiceArray[53])) {
            questionImage.setImageResource(R.drawable.spices_paprika);
        } else if (rightAnswer.equals(spiceArray[54])) {
            questionImage.setImageResource(R.drawable.spices_parsley);
        } else if (rightAnswer.equals(spiceArray[55])) {
            questionImage.setImageResource(R.drawable.spices_peppermint);
        } else if (rightAnswer.equals(spiceArray[56])) {
            questionImage.setImageResource(R.drawable.spices_poppy_seed);
        } else if (rightAnswer.equals(spiceArray[57])) {
            questionImage.setImageResource(R.drawable.spices_purslane);
        } else if (rightAnswer.equals(spiceArray[58])) {
            questionImage.setImageResource(R.drawable.spices_wasabi);
        } else if (rightAnswer.equals(spiceArray[59])) {
            questionImage.setImageResource(R.drawable.spices_white_mustard);
        } else if (rightAnswer.equals(spiceArray[60])) {
            questionImage.setImageResource(R.drawable.spices_roselle);
        } else if (rightAnswer.equals(spiceArray[61])) {
            questionImage.setImageResource(R.drawable.spices_rosemary);
        } else if (rightAnswer.equals(spiceArray[62])) {
            questionImage.setImageResource(R.drawable.spices_rue);
        } else if (rightAnswer.equals(spiceArray[63])) {
            questionImage.setImageResource(R.drawable.spices_saffron);
        } else if (rightAnswer.equals(spiceArray[64])) {
            questionImage.setImageResource(R.drawable.spices_sage);
        } else if (rightAnswer.equals(spiceArray[65])) {
            questionImage.setImageResource(R.drawable.spices_salt);
        } else if (rightAnswer.equals(spiceArray[66])) {
            questionImage.setImageResource(R.drawable.spices_savory);
        } else if (rightAnswer.equals(spiceArray[67])) {
            questionImage.setImageResource(R.drawable.spices_sesame);
        } else if (rightAnswer.equals(spiceArray[68])) {
            questionImage.setImageResource(R.drawable.spices_sorrel);
        } else if (rightAnswer.equals(spiceArray[69])) {
            questionImage.setImageResource(R.drawable.spices_stevia);
        } else if (rightAnswer.equals(spiceArray[70])) {
            questionImage.setImageResource(R.drawable.spices_sumac);
        } else if (rightAnswer.equals(spiceArray[71])) {
            questionImage.setImageResource(R.drawable.spices_tarragon);
        } else if (rightAnswer.equals(spiceArray[72])) {
            questionImage.setImageResource(R.drawable.spices_tea_leaf);
        } else if (rightAnswer.equals(spiceArray[73])) {
            questionImage.setImageResource(R.drawable.spices_thyme);
        } else if (rightAnswer.equals(spiceArray[74])) {
            questionImage.setImageResource(R.drawable.spices_turmeric);
        } else if (rightAnswer.equals(spiceArray[75])) {
            questionImage.setImageResource(R.drawable.spices_vanilla);
        }
        ArrayList<String> answers = new ArrayList<>();
        answers.add(rightAnswer);
        answers.add(answer1);
        answers.add(answer2);
        answers.add(answer3);
        Collections.shuffle(answers);
        // The entry is removed only after its name is read, because quizNum indexes the list
        // before it shrinks.
        quizArray.remove(quizNum);
        // Half opacity marks the answer as hidden until Show answer is tapped.
        showAnswerButton.setAlpha((float) .5);
    }

    private void findViewsById(){
        toolbar = findViewById(R.id.toolbar);
        mAdView = findViewById(R.id.adView);
        questionImage = findViewById(R.id.questionImage);
        showAnswerButton = findViewById(R.id.showAnswerButton);
        finishButton = findViewById(R.id.finishButton);
        nextCardButton = findViewById(R.id.nextCardButton);
        levelImageCardView = findViewById(R.id.levelImage);
        answerButtonsConstraintLayout = findViewById(R.id.answerButtons);
    }

    private void loadAds(){
        // One request is shared by the banner and both full-screen ad loads.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The interstitial and rewarded loads run asynchronously and report back through the
        // callbacks below. Their unit ids come from string resources.
        InterstitialAd.load(this,getString(R.string.InterstitialAdmob), adRequest, new InterstitialAdLoadCallback() {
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
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {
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

    private void setMenuItems(){
        // The listener is set before the menu is inflated. It returns true for the two items it
        // handles and false for any other item.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch(item.getItemId()){
                    case R.id.share_us:
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        // The shared text is the store web page for this app's package name,
                        // offered through a chooser.
                        String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));
                        return true;
                    case R.id.rate_us:{
                        try{
                            // Tries the store app's market scheme first. If no activity handles
                            // it, the catch opens the same page through a web URL.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent rateApp = new Intent(Intent.ACTION_VIEW, uri);
                            rateApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(rateApp);
                        }catch (ActivityNotFoundException e){
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent rateApp = new Intent(Intent.ACTION_VIEW, uri);
                            rateApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(rateApp);
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation icon acts like the system Back button.
                onBackPressed();
            }
        });
    }
}
