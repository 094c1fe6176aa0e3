/*
 * Runs a flashcard round over the fruit names in one string-array resource: each card shows a
 * fruit picture, and the name appears on the answer button only when the player asks for it.
 * onCreate binds the views, starts AdMob and loads a banner, an interstitial and a rewarded ad,
 * wires the toolbar menu, builds the deck, draws the first card and attaches the button listeners.
 * questions() is the shared step that draws a random remaining card, sets rightAnswer and the
 * image, and removes the card. The deck shrinks by one per draw until Next or Finish returns to
 * the level selection screen.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit1.levels;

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
import com.zennovia.fruitsandvegetables.fruit.fruit1.FruitLevelSelection1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class FruitLevelFlashcards extends AppCompatActivity {

    /**
     * Deck of cards still to draw. Each entry is a one-element list holding one name, so
     * String.valueOf of an entry gives text such as "[Lime]", and readers strip the brackets to
     * get "Lime" back.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    ConstraintLayout answerButtonsConstraintLayout;
    Toolbar toolbar;
    ImageView questionImage;
    Button showAnswerButton,finishButton,nextCardButton;

    /**
     * Name on the current card, set by questions() and written onto showAnswerButton when the
     * player taps it.
     */
    private String rightAnswer;
    /**
     * All names from the resource in resource order; it stays full while quizArray shrinks, so
     * distractors can be any fruit, including ones already shown.
     */
    String[] fruitArray;
    CardView levelImageCardView;

    AdRequest adRequest;
    private AdView mAdView;
    /**
     * Set by the load callbacks in loadAds(); null until a load succeeds and reset to null when
     * one fails.
     */
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_flashcards);
        // Sets the app-wide AppCompat default to light mode, whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);



        // Must run first, because loadAds, setMenuItems and questions all dereference the views
        // bound here.
        findViewsById();
        // The completion listener is empty, so the ad loads below do not wait for initialization
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });
        loadAds();
        setMenuItems();
        // Must run before questions(), which calls nextInt on the deck size (this throws
        // IllegalArgumentException on an empty deck) and reads fruitArray for distractors.
        getQuizArray();
        questions();
        buttons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is forwarded the activity's lifecycle so it pauses, resumes and releases
        // along with the screen.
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



    private void buttons(){
        showAnswerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reveals the current name at full opacity; questions() dims the button back to
                // half opacity for the next card.
                showAnswerButton.setAlpha(1f);
                showAnswerButton.setText(rightAnswer);


            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only schedules this screen's removal, so startActivity still works here
                // and the selection screen replaces this one on the back stack.
                finish();
                startActivity(new Intent(FruitLevelFlashcards.this, FruitLevelSelection1.class));
            }
        });

        nextCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first card was drawn in onCreate, so with N names this branch is reached on
                // the Nth tap. For example, with 30 names onCreate leaves 29, 29 taps draw the
                // rest, and the 30th tap leaves the screen.
                if (quizArray.isEmpty()) {
                    finish();
                    startActivity(new Intent(FruitLevelFlashcards.this, FruitLevelSelection1.class));
                    return;
                }
                questions();
                // Reset after drawing, because questions() restores only the opacity, not the
                // label.
                showAnswerButton.setText(R.string.show_answer);
            }
        });
    }


    private void getQuizArray(){
        //populate the fruit array with fruit names from the string resources
        fruitArray = getResources().getStringArray(R.array.fruit_answers_array_1);

        //add all fruit names to the round array list
        for (String fruitName : fruitArray){
            // Wraps each name in its own list, giving the bracketed form that questions() strips.
            ArrayList<String> level = new ArrayList<>();
            level.add(fruitName);
            quizArray.add(level);
        }

    }

    /**
     * Draws a card from quizArray and three distractor indices from fruitArray, sets rightAnswer
     * and the image, then removes the card. With N names, N calls succeed, and Next ends the
     * deck before quizArray runs empty.
     */
    private void questions(){

        //random to pick questions
        Random random = new Random();


        //random to choose item from round array list
        int quizArrayIndex = random.nextInt(quizArray.size());


        //pick three random answers
        int randomItem1 = random.nextInt(fruitArray.length);
        int randomItem2 = random.nextInt(fruitArray.length);
        int randomItem3 = random.nextInt(fruitArray.length);


        /*make sure that we don't repeat the same item as the real answer.
        And that we don't have two options with the same name */
        while (String.valueOf(fruitArray[randomItem1]).equals(String.valueOf(quizArray.get(quizArrayIndex)).replace("[","").replace("]",""))){
            // Each loop redraws an index until its name differs from the answer and from the
            // earlier picks. Names are compared by text, so repeated names in the resource count
            // as one, and the third loop needs at least four distinct names to finish.
            randomItem1 = random.nextInt(fruitArray.length);
        }
        while (String.valueOf(fruitArray[randomItem2]).equals(String.valueOf(quizArray.get(quizArrayIndex)).replace("[","").replace("]",""))
                | String.valueOf(fruitArray[randomItem2]).equals(String.valueOf(fruitArray[randomItem1]))){

            randomItem2 = random.nextInt(fruitArray.length);
        }

        while (String.valueOf(fruitArray[randomItem3]).equals(String.valueOf(quizArray.get(quizArrayIndex)).replace("[","").replace("]",""))
                | String.valueOf(fruitArray[randomItem3]).equals(String.valueOf(fruitArray[randomItem1]))
                | String.valueOf(fruitArray[randomItem3]).equals(String.valueOf(fruitArray[randomItem2]))){

            randomItem3 = random.nextInt(fruitArray.length);
        }


        /*pick new random question from the round array*/
        String question = String.valueOf(quizArray.get(quizArrayIndex)).replace("[","").replace("]","");
        //give each fruit name random variable
        String randomItem1Value = String.valueOf(fruitArray[randomItem1]);
        String randomItem2Value = String.valueOf(fruitArray[randomItem2]);
        String randomItem3Value = String.valueOf(fruitArray[randomItem3]);

        // Example: a card holding ["Pear"] prints as "[Pear]", and with the brackets removed
        // rightAnswer becomes "Pear".
        rightAnswer = question;

        //images of fruit selection 1
        String[] fruitAnswers = getResources().getStringArray(R.array.fruit_answers_array_1);

        // Tests indices 0 to 29 in order and stops at the first equal name, so each drawn name
        // reads only the indices up to its own. A name equal to none of them leaves the previous
        // image in place.
        if (rightAnswer.equals(fruitAnswers[0])){
            questionImage.setImageResource(R.drawable.fruit_mangosteen);
        }
        else if (rightAnswer.equals(fruitAnswers[1])){
            questionImage.setImageResource(R.drawable.fruit_lime);
        }
        else if (rightAnswer.equals(fruitAnswers[2])){
            questionImage.setImageResource(R.drawable.fruit_tamarillo);
        }
        else if (rightAnswer.equals(fruitAnswers[3])){
            questionImage.setImageResource(R.drawable.fruit_apple);
        }
        else if (rightAnswer.equals(fruitAnswers[4])){
            questionImage.setImageResource(R.drawable.fruit_fig);
        }
        else if (rightAnswer.equals(fruitAnswers[5])){
            questionImage.setImageResource(R.drawable.fruit_loganberry);
        }
        else if (rightAnswer.equals(fruitAnswers[6])){
            questionImage.setImageResource(R.drawable.fruit_blackcurrant);
        }
        else if (rightAnswer.equals(fruitAnswers[7])){
            questionImage.setImageResource(R.drawable.fruit_rambutan);
        }
        else if (rightAnswer.equals(fruitAnswers[8])){
            questionImage.setImageResource(R.drawable.fruit_jackfruit);
        }
        else if (rightAnswer.equals(fruitAnswers[9])){
            questionImage.setImageResource(R.drawable.fruit_pomelo);
        }
        else if (rightAnswer.equals(fruitAnswers[10])){
            questionImage.setImageResource(R.drawable.fruit_pear);
        }
        else if (rightAnswer.equals(fruitAnswers[11])){
            questionImage.setImageResource(R.drawable.fruit_plum);
        }
        else if (rightAnswer.equals(fruitAnswers[12])){
            questionImage.setImageResource(R.drawable.fruit_gooseberry);
        }
        else if (rightAnswer.equals(fruitAnswers[13])){
            questionImage.setImageResource(R.drawable.fruit_goji_berry);
        }
        else if (rightAnswer.equals(fruitAnswers[14])){
            questionImage.setImageResource(R.drawable.fruit_grapefruit);
        }
        else if (rightAnswer.equals(fruitAnswers[15])){
            questionImage.setImageResource(R.drawable.fruit_fingered_citron);
        }
        else if (rightAnswer.equals(fruitAnswers[16])){
            questionImage.setImageResource(R.drawable.fruit_mango);
        }
        else if (rightAnswer.equals(fruitAnswers[17])){
            questionImage.setImageResource(R.drawable.fruit_strawberry);
        }

        else if (rightAnswer.equals(fruitAnswers[18])){
            questionImage.setImageResource(R.drawable.fruit_naranjilla);
        }

        else if (rightAnswer.equals(fruitAnswers[19])){
            questionImage.setImageResource(R.drawable.fruit_longan);
        }

        else if (rightAnswer.equals(fruitAnswers[20])){
            questionImage.setImageResource(R.drawable.fruit_loquat);
        }

        else if (rightAnswer.equals(fruitAnswers[21])){
            questionImage.setImageResource(R.drawable.fruit_lychee);
        }

        else if (rightAnswer.equals(fruitAnswers[22])){
            questionImage.setImageResource(R.drawable.fruit_watermelon);
        }

        else if (rightAnswer.equals(fruitAnswers[23])){
            questionImage.setImageResource(R.drawable.fruit_olive);
        }

        else if (rightAnswer.equals(fruitAnswers[24])){
            questionImage.setImageResource(R.drawable.fruit_jostaberry);
        }

        else if (rightAnswer.equals(fruitAnswers[25])){
            questionImage.setImageResource(R.drawable.fruit_juniper_berry);
        }

        else if (rightAnswer.equals(fruitAnswers[26])){
            questionImage.setImageResource(R.drawable.fruit_banana);
        }

        else if (rightAnswer.equals(fruitAnswers[27])){
            questionImage.setImageResource(R.drawable.fruit_salak);
        }

        else if (rightAnswer.equals(fruitAnswers[28])){
            questionImage.setImageResource(R.drawable.fruit_cranberry);
        }

        else if (rightAnswer.equals(fruitAnswers[29])){
            questionImage.setImageResource(R.drawable.fruit_miracle_fruit);
        }




        //populate the answer list with our random chosen answers
        ArrayList<String> answersList = new ArrayList<>();
        // Holds the answer plus three distractors, shuffled below into random order.
        answersList.add(question);
        answersList.add(randomItem1Value);
        answersList.add(randomItem2Value);
        answersList.add(randomItem3Value);

        //shuffle the list so it become randomly to get randomly answers
        Collections.shuffle(answersList);


        //remove the selected question from the original array so it does not repeat
        quizArray.remove(quizArrayIndex);
        // Dims the button to mark the new card's answer as hidden until it is tapped.
        showAnswerButton.setAlpha(0.5f);

    }



    private void findViewsById(){
        toolbar = findViewById(R.id.toolbar);
        // This view is the banner whose lifecycle onResume, onPause and onDestroy forward.
        mAdView = findViewById(R.id.adView);
        questionImage = findViewById(R.id.questionImage);
        showAnswerButton = findViewById(R.id.showAnswerButton);
        finishButton = findViewById(R.id.finishButton);
        nextCardButton = findViewById(R.id.nextCardButton);
        levelImageCardView = findViewById(R.id.levelImage);
        answerButtonsConstraintLayout = findViewById(R.id.answerButtons);

    }


    /**
     * Initializes the Google AdMob ads
     */
    private void loadAds(){
        // One request is built and shared by the banner, interstitial and rewarded loads.
        adRequest = new AdRequest
                .Builder()
                .build();

        mAdView.loadAd(adRequest);

        // Loads asynchronously; mInterstitialAd stays null until onAdLoaded fires on a later
        // callback.
        InterstitialAd.load(this,getString(R.string.InterstitialAdmob), adRequest,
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

        // Also asynchronous, and mirrors the interstitial handling, keeping the ad on success and
        // null on failure.
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {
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
     * Initialize  the menu items in the toolbar
     */
    private void setMenuItems(){
        // The listener is registered before the menu is inflated; items are matched by id only
        // when they are clicked, so the order does not matter.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                //get menu item id
                int id = item.getItemId();
                // Shares a plain-text store link built from this app's package name through the
                // system chooser.
                if (id == R.id.share_us){
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(i, "Share Via"));
                    return true;
                }else if(id == R.id.rate_us){
                    try{
                        // Tries the store app's market scheme first; if no installed app handles
                        // it, startActivity throws ActivityNotFoundException and the catch opens
                        // the same page over https instead.
                        Uri mUri = Uri.parse("market://details?id=" + getPackageName());
                        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                        // Opens the store page in its own task rather than on top of this screen's
                        // task.
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(mIntent);
                    }catch (ActivityNotFoundException e){
                        Uri mUri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(mIntent);
                    }
                    return true;
                }else {
                    // Returns false for any other id, so the toolbar's default handling can
                    // process it.
                    return false;
                }
            }
        });

        //inflate menu items in the menu_main resourc
        toolbar.inflateMenu(R.menu.menu_main);

        //Initialize the navigation back button in the toolbar
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow behaves like the system back key and closes this screen
                // without opening the selection screen.
                onBackPressed();
            }
        });
    }
}
