/*
 * Runs one picture quiz game for berries: each question shows a berry name and four images, and
 * the player taps the image that matches. getQuizArray builds name and image lists paired by
 * index, questions draws one unanswered pair plus three other images, and buttonPushed scores each
 * tap. A miss costs a heart; a hit moves to the next question after a short pause. The question
 * number, lost hearts and answered names are written to one preferences file once an answer is
 * right, read back by onCreate and onResume to continue a game, and cleared at the end when the
 * high score is updated. A second preferences file keeps a lamp count shared across the app,
 * raised by one per right answer and by 100 per watched rewarded ad.
 */
package com.zennovia.fruitsandvegetables.berry.levels;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.zennovia.fruitsandvegetables.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

public class BerryLevel4Pictures extends AppCompatActivity {

    Toolbar toolbar;
    AdRequest adRequest;
    ProgressBar progressBar;
    private AdView mAdView;
    SharedPreferences settings;
    /**
     * Preferences file shared across the app that holds the lamp count under "lampScore".
     */
    SharedPreferences lampScoreSettings;
    /**
     * Remaining berry names, each wrapped in a one-item list; index i lines up with quizArrayInt,
     * and both lists shrink together as questions are asked or restored answers are removed.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    // Names answered right in this game. They are saved with levelSave, so a reopened game
    // leaves them out.
    Set<String> answeredNames = new HashSet<>();
    /**
     * Remaining image ids, kept in step with quizArray by index.
     */
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    /**
     * Full image list that is never shrunk, and the source of wrong-answer images, so an image
     * already asked can still appear as a distractor.
     */
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();
    TextView levelNumber, lampScore;
    private int lampScoreInt;
    ImageView heart1, heart2, heart3;
    TextView levelText;
    /**
     * answerImageTrue is set to the right image on every question, and buttonPushed compares the
     * tapped image's drawable with it.
     */
    ImageView answerImage1, answerImage2, answerImage3, answerImage4, answerImageTrue;
    Animation animation;
    ConstraintLayout answerButtonsConstraintLayout;
    Animation animation2;

    /**
     * Must be in the same order as berry_answers_array_all, because a name and its image are
     * paired only by their index.
     */
    int[] images = {                                                    //All images list (loaded creating list)
            R.drawable.berry_acai_berry,
            R.drawable.berry_baneberry,
            R.drawable.berry_barbados_cherry,
            R.drawable.berry_barberry,
            R.drawable.berry_blackberry,
            R.drawable.berry_blueberry,
            R.drawable.berry_black_mulberry,
            R.drawable.berry_caperberry,
            R.drawable.berry_chokeberry,
            R.drawable.berry_cloudberry,
            R.drawable.berry_cowberry,
            R.drawable.berry_cranberry,
            R.drawable.berry_elderberry,
            R.drawable.berry_goji_berry,
            R.drawable.berry_gooseberry,
            R.drawable.berry_grape,
            R.drawable.berry_indian_plum,
            R.drawable.berry_juniper_berry,
            R.drawable.berry_oregon_grape,
            R.drawable.berry_persimmon,
            R.drawable.berry_raspberry,
            R.drawable.berry_red_mulberry,
            R.drawable.berry_salmonberry,
            R.drawable.berry_seaberry,
            R.drawable.berry_snowberry,
            R.drawable.berry_strawberry,
            R.drawable.berry_tayberry,
            R.drawable.berry_thimbleberry,
            R.drawable.berry_white_mulberry,
            R.drawable.berry_wintergreen,
            R.drawable.berry_taxus_baccata,
            R.drawable.berry_blackcurrant,
            R.drawable.berry_blackthorn,
            R.drawable.berry_blue_honeysuckle,
            R.drawable.berry_guelder_rose,
            R.drawable.berry_jabuticaba,
            R.drawable.berry_miracle_berry,
            R.drawable.berry_redcurrant,
            R.drawable.berry_rose_hip,
            R.drawable.berry_rowan,
            R.drawable.berry_stone_bramble,
            R.drawable.berry_surinam_cherry,
            R.drawable.berry_wild_strawberry
    };

    /**
     * Copies of the saved question number and lost hearts, refreshed after each save and applied
     * by onResume.
     */
    int berry4picturesSave, saveHeartLoose;
    /**
     * Starts at 1 and rises only on a right answer, so it equals right answers plus one; it is
     * also the value the high score stores.
     */
    private int questionNumber = 1;
    /**
     * Hearts lost so far, from 0 to 3; reaching 3 ends the game.
     */
    private int heartLoose = 0;
    /**
     * Names from the resource array; its length is the number of questions in a full game.
     */
    String[] berryArray;
    int thisLevelHighScore;

    private InterstitialAd mInterstitialAd;
    /**
     * Main-thread handler that runs the delayed color resets and the move to the next question.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    CardView cardLampScore;
    private RewardedAd mRewardedAd;
    /**
     * True during the 750 ms pause after a right answer, so taps in that time are ignored and
     * cannot score twice.
     */
    private boolean waitingNextQuestion = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {                        //Main; all method's running in this method
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_pictures);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Views are found first because almost every later step touches them.
        findViewsById();

        // The callback is empty, so the ad loads below start without waiting for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadAds();
        setMenuItems();

        // Both preference files must be opened before getQuizArray and saveGameSharedPreferences,
        // which read them.
        settings = getSharedPreferences("ThisAppBerry1.2", 0);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", 0);
        // The first question is drawn while questionNumber is still 1; for a saved game,
        // getQuizArray has already dropped the answered names, and onResume applies the saved
        // number and hearts afterwards.
        getQuizArray();
        questions();
        buttons();
        cardViewClicks();
        // With questionNumber at 1 this writes nothing and only loads the earlier save into the
        // fields that onResume reads.
        saveGameSharedPreferences();
        lampScoreCheck();
        progressBar();
    }

    /**
     * Plays the slide on the name and the blink on the answer group; the delayed step in
     * buttonPushed clears both.
     */
    private void myAnimations() {                                                       //Animation when user selected correct answer
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck() {
        // Falls back to 100 lamps when nothing has been stored yet.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
    }

    /**
     * Adds one lamp and stores the new total at once, so the count survives even if the game is
     * left mid-question.
     */
    private void lampScoreAdd() {
        lampScoreInt++;
        lampScore.setText(lampScoreInt + "");
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    /**
     * All four answer images share buttonPushed, which tells them apart by the view it receives.
     */
    private void buttons() {
        answerImage1.setOnClickListener(new View.OnClickListener() { //All answer buttons listener
            public void onClick(View v) {
                buttonPushed(v);
            }
        });
        answerImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });
        answerImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });
        answerImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });
    }

    public void buttonPushed(View view) {
        // Looks the clicked view up again by its id to get it as an ImageView.
        final ImageView answerBtn = findViewById(view.getId());
        // With N names, questionNumber runs from 1 to N+1, so this is false only once the last
        // answer was right or all three hearts are gone.
        boolean checkToQuestionAndHeart = ((questionNumber < berryArray.length + 1) & (heartLoose != 3));        //Check if there is no more question and if losses less 3 hearts

        if (checkToQuestionAndHeart && !waitingNextQuestion) {  //Check question and heart numbers
            // Drawables loaded from the same resource share a constant state, so this matches the
            // tapped image against the copy of the right one kept in answerImageTrue.
            if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {    //Correct answer
                questionNumber++;
                // The name is read back from the label, which questions set to the current name.
                answeredNames.add(levelText.getText().toString());
                waitingNextQuestion = true;
                answerBtn.setBackgroundColor(Color.GREEN);
                levelText.setBackgroundColor(Color.GREEN);
                // questionNumber is already raised, so the save points at the next question and
                // the answered set includes this name.
                saveGameSharedPreferences();                        //Saving levels
                lampScoreAdd();
                myAnimations();
            } else {                                                //Wrong answer
                // A miss keeps the same question on screen; only the colors are reset after 500
                // ms.
                answerBtn.setBackgroundColor(Color.RED);
                levelText.setBackgroundColor(Color.RED);
                heartLoose();                                               //If loosed heart/hearts
                handler.postDelayed(new Runnable() {                        //After wait .5 second calls this commands
                    @Override
                    public void run() {                                     //Change the colors to...
                        answerBtn.setBackgroundColor(Color.WHITE);
                        levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                    }
                }, 500);
                // On the first question this writes nothing, because saving starts only once
                // questionNumber is above 1.
                saveGameSharedPreferences();                        //Saving levels
            }

            // Re-checks after scoring. Example with 10 names: a right answer on question 10 makes
            // questionNumber 11, and a third miss makes heartLoose 3; either one sends the game to
            // the end branch.
            boolean checkToQuestionAndHeart2 = ((heartLoose != 3) & (questionNumber != (berryArray.length + 1)));    //Check if there is no more question and if losses less 3 hearts

            if (checkToQuestionAndHeart2) {                         //Check question and heart numbers
                // A wrong answer with hearts left skips this block and waits for another tap on
                // the same question.
                if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                    // The 750 ms delay lets the green colors and animations show before questions
                    // replaces the images.
                    handler.postDelayed(new Runnable() {            //After .75 second change the colors to...
                        @Override
                        public void run() {
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                            levelNumber.setText(questionNumber + "");
                            questions();                                //Call questions method
                            progressBar();
                            levelText.clearAnimation();                //Clearing animations
                            answerButtonsConstraintLayout.clearAnimation();
                            // Cleared last, after the new question is in place, so taps resume
                            // only on the new images.
                            waitingNextQuestion = false;
                        }
                    }, 750);
                }
            } else {                                                    //Current question was the last question
                // The end save must come first: after a full run it lowers questionNumber to N,
                // and goToResultActivity sends that lowered value.
                endGameSharedPreferences();
                goToResultActivity();
            }
        }
    }

    private void goToResultActivity() {                                         //After goes to result activity with number of the last question, lost hearts and all question's number
        // finish removes this game from the back stack, so going back from the results does not
        // return to a finished game.
        finish();
        Intent goToResultActivity = new Intent(BerryLevel4Pictures.this, Result4Pictures.class);
        goToResultActivity.putExtra("lastQuestionNumber", questionNumber);
        goToResultActivity.putExtra("heartLooseNumber", heartLoose);
        goToResultActivity.putExtra("levelArrayLength", berryArray.length);
        startActivity(goToResultActivity);

        //show ad
        if (mInterstitialAd != null) {
            mInterstitialAd.show(BerryLevel4Pictures.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    private void heartLoose() {                 //Calls when user loose a heart
        heartLoose++;
        checkHeartLoose();
    }

    /**
     * Grays out hearts from the first one on for 1, 2 or 3 losses; any other value leaves the
     * icons unchanged, and no heart is ever refilled here.
     */
    private void checkHeartLoose() {
        if (heartLoose == 1) {
            heart1.setImageResource(R.drawable.heart0);
        } else if (heartLoose == 2) {
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
        } else if (heartLoose == 3) {
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
            heart3.setImageResource(R.drawable.heart0);
        }
    }
    /**
     * Builds the three lists, pairing names and images by index, then removes the pairs a saved
     * game has already answered.
     */
    private void getQuizArray() {               //get items (array)
        berryArray = getResources().getStringArray(R.array.berry_answers_array_all);
        for (String everyItem : berryArray) {
            ArrayList<String> itemArray = new ArrayList<>();
            itemArray.add(everyItem);
            quizArray.add(itemArray);
        }

        for (int everyItem : images) {
            ArrayList<Integer> imageArray = new ArrayList<>();
            imageArray.add(everyItem);
            quizArrayInt.add(imageArray);
        }

        for (int everyItem : images) {
            ArrayList<Integer> imageArray = new ArrayList<>();
            imageArray.add(everyItem);
            quizArrayIntStatic.add(imageArray);
        }
        // A game in progress goes on without the names that it has answered already.
        if (settings.getInt("levelSave", 0) > 1) {
            answeredNames.addAll(settings.getStringSet("levelSaveAnswered", new HashSet<String>()));
            // Walks backwards so removing index i does not shift entries still to be checked; both
            // lists drop the same index to stay paired.
            for (int i = quizArray.size() - 1; i >= 0; i--) {
                if (answeredNames.contains(quizArray.get(i).get(0))) {
                    quizArray.remove(i);
                    quizArrayInt.remove(i);
                }
            }
        }
    }

    /**
     * Draws one unanswered name with its image, plus three images from the full list that differ
     * from it and from each other. The retry loops run until they find distinct images, so the
     * full list needs at least four different images.
     */
    private void questions() {                  //Creating the question
        Random random = new Random();
        // nextInt throws on an empty list; buttonPushed ends the game once the last name is
        // answered instead of calling questions again.
        int ranNum = random.nextInt(quizArrayInt.size()), ranNumIntStatic1, ranNumIntStatic2, ranNumIntStatic3;

        do {                                    //Loop for the random 1st plausible wrong answer
            ranNumIntStatic1 = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(ranNumIntStatic1), quizArrayInt.get(ranNum)));

        do {                                    //Loop for the random 2nd plausible wrong answer
            ranNumIntStatic2 = random.nextInt(quizArrayIntStatic.size());
            // Objects.equals on one-item lists compares their contents, so two lists holding the
            // same id count as equal.
            boolean stopLoop2 = Objects.equals(quizArrayIntStatic.get(ranNumIntStatic2), quizArrayInt.get(ranNum));
            if (!(stopLoop2
                    | Objects.equals(quizArrayIntStatic.get(ranNumIntStatic2), quizArrayIntStatic.get(ranNumIntStatic1)))) {
                break;
            }
        } while (true);

        do {                                    //Loop for the random 3rd plausible wrong answer
            ranNumIntStatic3 = random.nextInt(quizArrayIntStatic.size());
            boolean stopLoop3 = Objects.equals(quizArrayIntStatic.get(ranNumIntStatic3), quizArrayInt.get(ranNum));
            if (!(stopLoop3
                    | Objects.equals(quizArrayIntStatic.get(ranNumIntStatic3), quizArrayIntStatic.get(ranNumIntStatic2))
                    | Objects.equals(quizArrayIntStatic.get(ranNumIntStatic3), quizArrayIntStatic.get(ranNumIntStatic1)))) {
                break;
            }
        } while (true);

        // String.valueOf of a one-item list gives the item inside square brackets; stripping the
        // brackets leaves the name.
        String questionDesc = String.valueOf(quizArray.get(ranNum)).replace("[", "").replace("]", "");
        // The same bracket stripping on an image list, then parsing turns the text back into the
        // resource id.
        Integer questionImageTrue = Integer.parseInt(quizArrayInt.get(ranNum).toString().replace("[", "").replace("]", ""));
        Integer questionImageIntStatic1 = Integer.parseInt(quizArrayIntStatic.get(ranNumIntStatic1).toString().replace("[", "").replace("]", ""));
        Integer questionImageIntStatic2 = Integer.parseInt(quizArrayIntStatic.get(ranNumIntStatic2).toString().replace("[", "").replace("]", ""));
        Integer questionImageIntStatic3 = Integer.parseInt(quizArrayIntStatic.get(ranNumIntStatic3).toString().replace("[", "").replace("]", ""));

        levelText.setText(questionDesc);
        ArrayList<Integer> allAnswers = new ArrayList<>();
        allAnswers.add(questionImageTrue);
        allAnswers.add(questionImageIntStatic1);
        allAnswers.add(questionImageIntStatic2);
        allAnswers.add(questionImageIntStatic3);
        // Shuffling puts the right image in a random one of the four slots.
        Collections.shuffle(allAnswers);

        answerImage1.setImageResource(allAnswers.get(0));
        answerImage2.setImageResource(allAnswers.get(1));
        answerImage3.setImageResource(allAnswers.get(2));
        answerImage4.setImageResource(allAnswers.get(3));
        answerImageTrue.setImageResource(questionImageTrue);
        // Removes the pair asked now, so it is not drawn again in this game, even while a wrong
        // answer keeps it on screen.
        quizArray.remove(ranNum);
        quizArrayInt.remove(ranNum);
    }

    private void saveGameSharedPreferences() {              //Saving current game
        SharedPreferences.Editor editor = settings.edit();
        // Writing only once questionNumber is above 1 means a game with no right answer yet leaves
        // the earlier save untouched.
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.putStringSet("levelSaveAnswered", answeredNames);
            editor.apply();
        }
        // These fields get the values just stored, or the earlier save when nothing is written;
        // onResume restores the game from them.
        berry4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
    }

    /**
     * Zeroes levelSave and saveHeartLoose so the next launch starts fresh; the stored answered set
     * stays, but getQuizArray reads it only when levelSave is above 1.
     */
    private void endGameSharedPreferences() {              //Clearing the saved game and updating the high score
        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        berry4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // After a full run questionNumber is N+1, and lowering it keeps the score within the
        // number of questions. Example with 10 names: 11 becomes 10, while a loss on question 4
        // keeps 4.
        if (questionNumber > berryArray.length)
            questionNumber--;

        // Only a higher value replaces the stored high score.
        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        }
        editor.apply();
    }

    private void cardViewClicks() {//All card view (lamp score only) listeners
        cardLampScore.setOnClickListener(new View.OnClickListener() { //Lamp score card click listener
            public void onClick(View v) {
                showCustomDialogLamps();
            }
        });
    }

    /**
     * Offers 100 lamps for watching a rewarded ad; saying no just closes the dialog.
     */
    private void showCustomDialogLamps() {       //This method is called when the lamp score card is pressed
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(
                getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // A loaded rewarded ad is shown once, so the field is cleared and a new ad
                        // is requested right after showing.
                        if (mRewardedAd != null) {
                            mRewardedAd.show(BerryLevel4Pictures.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    // The 100 lamps are added only when the ad reports that the
                                    // reward was earned, and the total is stored at once.
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText(lampScoreInt + "");
                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();
                                }
                            });
                            mRewardedAd = null;
                            loadRewardedAd();
                        } else {
                            // Without a loaded ad the player only sees a short notice, and no
                            // lamps are added.
                            Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                        }
                        dialog.cancel();
                    }
                });
        builder.setNegativeButton(
                getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    @Override
    protected void onResume() {                 //If user continues to game
        // Runs after onCreate and on every return to the screen; because the save fields follow
        // each save, a mid-game resume applies the current values again.
        super.onResume();
        mAdView.resume();
        // A saved value above 1 marks a game in progress, whose question number and lost hearts
        // replace the fresh defaults.
        if (berry4picturesSave > 1) {
            questionNumber = berry4picturesSave;
            heartLoose = saveHeartLoose;
            checkHeartLoose();
            levelNumber.setText(questionNumber + "");
        }
        progressBar();
    }

    @Override
    protected void onPause() {
        // The banner is paused, resumed and destroyed in step with the activity's own lifecycle.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Progress is the current question number out of the number of names.
     */
    private void progressBar() {               //Prograss bar progress and max setting
        progressBar.setProgress(questionNumber);
        progressBar.setMax(berryArray.length);
    }

    private void findViewsById() {//All finds by Id (from java to xml)
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        mAdView = findViewById(R.id.adView);
        levelNumber = findViewById(R.id.levelNumber);
        lampScore = findViewById(R.id.lampScore);
        cardLampScore = findViewById(R.id.cardLampScore);
        heart1 = findViewById(R.id.heart1);
        heart2 = findViewById(R.id.heart2);
        heart3 = findViewById(R.id.heart3);
        levelText = findViewById(R.id.levelText);
        answerImage1 = findViewById(R.id.answerImage1);
        answerImage2 = findViewById(R.id.answerImage2);
        answerImage3 = findViewById(R.id.answerImage3);
        answerImage4 = findViewById(R.id.answerImage4);
        answerImageTrue = findViewById(R.id.answerImageTrue);
        answerButtonsConstraintLayout = findViewById(R.id.answerButtons);
    }

    private void loadAds() {                  //Loading the banner, interstitial and rewarded ads
        // One AdRequest is built here and reused by the banner, the interstitial and every later
        // rewarded ad load, so loadRewardedAd must not run before this line.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //interstitial Ad
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // A failed load leaves the field null, and goToResultActivity then skips
                        // the ad.
                        mInterstitialAd = null;
                    }
                });

        //reward ad for lamps

        loadRewardedAd();
    }

    /**
     * Stores the loaded ad, or null on failure; showCustomDialogLamps checks the field before
     * showing.
     */
    private void loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {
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
                    case R.id.rate_us: {
                        try {
                            // Tries the store app's market link first and falls back to the web
                            // page when no app can open it.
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

                    case R.id.share_us: {
                        // Shares the store web link as plain text through the system chooser.
                        Intent sharing_intent = new Intent(Intent.ACTION_SEND);
                        sharing_intent.setType("text/plain");
                        String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        sharing_intent.putExtra(Intent.EXTRA_TEXT, link);
                        startActivity(Intent.createChooser(sharing_intent, "Share Via"));
                        return true;
                    }

                    default:
                        return false;
                }
            }
        });

        // The menu is inflated after the listener is set, and both rate_us and share_us report the
        // click as handled.
        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation button acts like the system back button.
                onBackPressed();
            }
        });
    }
}
