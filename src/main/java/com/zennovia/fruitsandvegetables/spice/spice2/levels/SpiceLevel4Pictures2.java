package com.zennovia.fruitsandvegetables.spice.spice2.levels;

import android.app.Activity;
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

/**
 * Quiz level that shows a spice name and four images, one of them right. Three wrong taps or a
 * right answer for every name ends the level and opens Result4Pictures2. Progress and lost hearts
 * are kept in preferences so a level can be resumed.
 */
public class SpiceLevel4Pictures2 extends AppCompatActivity {

    //VARIABLES
    //for all quiz, questions and answers_level_1
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    // Names answered right in this game. They are saved with levelSave, so a reopened game
    // leaves them out.
    Set<String> answeredNames = new HashSet<>();
    //for all pictures checks
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    //for all pictures checks
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();
    //for save the screen
    SharedPreferences settings;
    //for lamp score
    SharedPreferences lampScoreSettings;
    //for animations
    Animation animation;
    Animation animation2;

    //will use this array to get all images
    int[] images = {
            R.drawable.spices_dill,
            R.drawable.spices_fennel,
            R.drawable.spices_fenugreek,
            R.drawable.spices_galangal,
            R.drawable.spices_garden_cress,

            R.drawable.spices_ginger,
            R.drawable.spices_ginseng,
            R.drawable.spices_gotu_kola,
            R.drawable.spices_grains_of_paradise,
            R.drawable.spices_holy_basil,

            R.drawable.spices_horehound,
            R.drawable.spices_horseradish,
            R.drawable.spices_hyssop,
            R.drawable.spices_lavender,
            R.drawable.spices_lemon_balm,

            R.drawable.spices_lemon_grass,
            R.drawable.spices_lemon_verbena,
            R.drawable.spices_licorice,
            R.drawable.spices_lovage,
            R.drawable.spices_marjoram,

            R.drawable.spices_mint,
            R.drawable.spices_nutmeg,
            R.drawable.spices_oregano,
            R.drawable.spices_paprika,
            R.drawable.spices_parsley,

            R.drawable.spices_peppermint,
            R.drawable.spices_poppy_seed,
            R.drawable.spices_purslane,
            R.drawable.spices_wasabi,
            R.drawable.spices_white_mustard,
    };

    //for hold all question_level_1 and options_level_1
    //view = TextView
    TextView levelText, lampScore, levelNumber;
    ImageView answerImage1, answerImage2, answerImage3, answerImage4, answerImageTrue;
    CardView cardLampScore;

    //for hold the Array variable
    String[] spiceArray;

    //for int check input, first one = 1
    private int questionNumber = 1;
    //for count how much wrong answer_level_1
    private int heartLoose = 0;
    //true while a right answer waits for the next question to load
    private boolean waitingNextQuestion = false;

    //layout
    ConstraintLayout answerButtonsConstraintLayout;

    //view = ImageView
    ImageView heart1, heart2, heart3;

    //view = ProgressBar
    ProgressBar progressBar;

    //for save the page
    int spice4picturesSave;

    //for change colour button
    final Handler handler = new Handler(Looper.getMainLooper());

    //load ads
    //Ad
    private AdView mAdView;

    private InterstitialAd mInterstitialAd;

    private RewardedAd mRewardedAd;

    //save score
    int saveHeartLoose;

    //for lamps
    private int lampScoreInt;

    AdRequest adRequest;

    int thisLevelHighScore;

    Toolbar toolbar;

    //OnCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_pictures);

        // Forces light mode for every activity of the app, not just this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //get the view
        findViewsById();

        MobileAds.initialize(SpiceLevel4Pictures2.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //load ads
        loadAds();

        //menu items
        setMenuItems();

        //we need the settings for save the screen
        settings = getSharedPreferences("ThisAppSpices2.2", Activity.MODE_PRIVATE);

        // The lamp count lives in its own preferences file, apart from this level's save in
        // "ThisAppSpices2.2".
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Activity.MODE_PRIVATE);

        // Must run before questions() and buttons(), which read these lists and spiceArray.
        getQuizArray();

        //we need to set the questions and buttons
        questions();

        //we need to set the questions and buttons
        buttons();

        //cardView clicks
        cardViewClicks();

        //to save the game
        saveGameSharedPreferences();

        //used for update the lamp score
        lampScoreCheck();

        //set the progress bar works
        progressBar();

    }

    private void myAnimations() {

        //load animation
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);

        //load animation
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);

        //for start animation
        levelText.startAnimation(animation);

        //for start blink
        answerButtonsConstraintLayout.startAnimation(animation2);

    }

    private void lampScoreCheck() {

        // 100 is the starting lamp count when none has been stored yet.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");

    }

    private void lampScoreAdd() {
        // One lamp per right answer. It is stored at once so it survives leaving the level.
        lampScoreInt = lampScoreInt + 1;

        lampScore.setText(lampScoreInt + "");
        //save the score in shared preferences
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    //I want get the button views and set a click listener on it
    private void buttons() {

        answerImage1.setOnClickListener(new View.OnClickListener() {
            @Override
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

    //when any button was pushed
    //I need to get which button was clicked, so we get a view and we need to use findViewById()
    public void buttonPushed(final View myView) {


        // we need to get the id of view and put inside ImageView
        //we need to store this is a program variable
        final ImageView answerBtn = findViewById((myView.getId()));

        //control flow
        //If the questionNumber is less than spice Array length + 1 and heartLoose is not 3
        //Then we can continue
        if (waitingNextQuestion || !(questionNumber < spiceArray.length + 1 & heartLoose != 3)) {
            // Ignores taps once the level is over: either the last answer has been passed
            // (questionNumber past the array length) or the third heart is lost.
            return;
        }

        //Now use can move onto the rest of the code
        //See if the program variable constant state equals to image
        if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {

            //update the questionNumber
            questionNumber++;
            answeredNames.add(levelText.getText().toString());
            waitingNextQuestion = true;

            //change the button colour
            //get the button views background and set to GREEN
            //We have also handler for change the colour of button
            answerBtn.setBackgroundColor(Color.GREEN);
            // questionNumber has already been advanced here, so the save below stores the number
            // of the next question.
            levelText.setBackgroundColor(Color.GREEN);

            //save the game with shared preferences
            saveGameSharedPreferences();

            //add item to lamp score
            lampScoreAdd();

            // Each right answer reloads both animations and starts them again.
            myAnimations();


        }
        //heart loose systems
        else {

            //change the button colour
            //get the button views background and set to RED
            //We have also handler for change the colour of button
            answerBtn.setBackgroundColor(Color.RED);
            levelText.setBackgroundColor(Color.RED);

            //update heart loose
            heartLoose();

            //change the button colour with slowly
            handler.postDelayed(new Runnable() {
                // A wrong answer keeps the same question and only resets the colours after 500 ms.
                @Override
                public void run() {
                    answerBtn.setBackgroundColor(Color.WHITE);
                    levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));

                }
            }, 500);

            //save the game with shared preferences
            saveGameSharedPreferences();

        }

        //continue call at next question
        //If heartLoose is not 3
        //and questionNumber don't equal to spiceArray.length + 1
        if (!(heartLoose != 3 & questionNumber != spiceArray.length + 1)) {
            //otherwise the game is over
            endGameSharedPreferences();
            //Go to the next activity
            goToResultActivity();
        } else {

            //only a right answer moves on to the next question
            if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {

                //for slowly change the colour
                handler.postDelayed(new Runnable() {
                    // Only a right answer loads a new question. The 750 ms pause keeps the green
                    // visible first, and the animations started by myAnimations are cleared here.
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                        levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                        waitingNextQuestion = false;
                        //change the text
                        levelNumber.setText(questionNumber + "");
                        questions();
                        //fill progressBar
                        progressBar();

                        //stop animations
                        levelText.clearAnimation();
                        answerButtonsConstraintLayout.clearAnimation();

                    }
                }, 750);

            }

        }

    }

    /**
     * Called only after endGameSharedPreferences, which caps questionNumber at the array length,
     * so "lastQuestionNumber" never exceeds "levelArrayLength". finish() does not stop this
     * method: the result activity is still started and the interstitial is shown afterwards.
     */
    private void goToResultActivity() {

        //First we finish this activity
        finish();
        //After that we will open the next activity
        Intent resultActivity = new Intent(this, Result4Pictures2.class);
        //Add some intent.extra, to can use what we need
        //I want know what is last question_level_1
        resultActivity.putExtra("lastQuestionNumber", questionNumber);
        //I want know how much heart lose
        resultActivity.putExtra("heartLooseNumber", heartLoose);
        //I want know how long was the question Array
        resultActivity.putExtra("levelArrayLength", spiceArray.length);

        //run the next activity
        startActivity(resultActivity);

        // Skipped when no interstitial has loaded or the load failed.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(SpiceLevel4Pictures2.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }

    }

    private void heartLoose() {

        // Three lost hearts end the level in buttonPushed.
        heartLoose = heartLoose + 1;

        checkHeartLoose();

    }

    /**
     * Each count blanks that many hearts, starting from the first. A count of 0 or above 3 changes
     * nothing.
     */
    private void checkHeartLoose() {

        if (heartLoose == 1) {
            heart1.setImageResource(R.drawable.heart0);
        }
        if (heartLoose == 2) {
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
        }
        if (heartLoose == 3) {
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
            heart3.setImageResource(R.drawable.heart0);
        }

    }

    /**
     * Builds parallel lists: quizArray at index i holds the i-th answer string and quizArrayInt at
     * index i holds images[i], so the answer strings must be in the same order as images. Each
     * entry is a one-element list, and questions() strips the brackets from its toString to get
     * the value back. quizArrayIntStatic is a separate copy that is never shrunk.
     */
    private void getQuizArray() {

        //first we need to get the array from res
        spiceArray = getResources().getStringArray(R.array.spice_answers_array_2);

        for (String anAnswers_level_1_array : spiceArray) {
            ArrayList<String> firstArray2;
            firstArray2 = new ArrayList<>();
            firstArray2.add(anAnswers_level_1_array);
            quizArray.add(firstArray2);
        }

        for (Integer image : images) {
            ArrayList<Integer> firstArray2;
            firstArray2 = new ArrayList<>();
            firstArray2.add(image);
            quizArrayInt.add(firstArray2);
        }

        for (Integer image : images) {
            ArrayList<Integer> firstArray2;
            firstArray2 = new ArrayList<>();
            firstArray2.add(image);
            quizArrayIntStatic.add(firstArray2);
        }

        // A game in progress goes on without the names that it has answered already.
        if (settings.getInt("levelSave", 0) > 1) {
            answeredNames.addAll(settings.getStringSet("levelSaveAnswered", new HashSet<String>()));
            for (int i = quizArray.size() - 1; i >= 0; i--) {
                if (answeredNames.contains(quizArray.get(i).get(0))) {
                    quizArray.remove(i);
                    quizArrayInt.remove(i);
                }
            }
        }
    }

    /**
     * Picks a random remaining question and three wrong images that differ from it and from each
     * other, then shuffles all four onto the buttons.
     */
    private void questions() {

        //this is a bit complex
        //First, we create a Random value
        Random random = new Random();
        //Now, I need to randomize array content
        //For possibly select all numbers from 0 and up to highest array value -1
        int indexQuiz = random.nextInt(quizArrayInt.size());
        //So, when I can get any random position number from array

        //For every variable I need check the array, for minimize the possibly equally variables
        int indexFalse1;
        // Wrong options come from the full static list, so images already asked can still appear
        // as distractors. Objects.equals compares the one-element lists by content, so equal
        // drawable IDs count as the same option. These loops end only if the static list holds at
        // least four distinct images; it holds 30.
        do {
            indexFalse1 = random.nextInt(quizArrayIntStatic.size());
            //I garantee, that this answer_level_1 not like is indexQuiz, by code positions
        } while (Objects.equals(quizArrayIntStatic.get(indexFalse1), quizArrayInt.get(indexQuiz)));

        int indexFalse2;
        do {
            indexFalse2 = random.nextInt(quizArrayIntStatic.size());
            //I garantee, that this answer_level_1 not like is indexQuiz neither indexFalse1
        } while (Objects.equals(quizArrayIntStatic.get(indexFalse2), quizArrayInt.get(indexQuiz)) | Objects.equals(quizArrayIntStatic.get(indexFalse2), quizArrayIntStatic.get(indexFalse1)));

        int indexFalse3;
        do {
            indexFalse3 = random.nextInt(quizArrayIntStatic.size());
            //I garantee, that this answer_level_1 not like is indexQuiz, neither indexFalse1, nor indexFalse2
        } while (Objects.equals(quizArrayIntStatic.get(indexFalse3), quizArrayInt.get(indexQuiz)) | Objects.equals(quizArrayIntStatic.get(indexFalse3), quizArrayIntStatic.get(indexFalse2)) |
                Objects.equals(quizArrayIntStatic.get(indexFalse3), quizArrayIntStatic.get(indexFalse1)));

        //for question
        String currentQuestion = String.valueOf(quizArray.get(indexQuiz)).replace("[", "");
        // toString of a one-element list puts brackets around the entry, so "[Mint]" becomes
        // "Mint". Any bracket inside the answer text itself is removed too.
        currentQuestion = currentQuestion.replace("]", "");
        //then we set the View
        levelText.setText(currentQuestion);

        //for True answer_level_1
        Integer answerTrue = Integer.parseInt(quizArrayInt.get(indexQuiz).toString().replace("[", "").replace("]", ""));
        //for False answer_level_1
        Integer answerFalse1 = Integer.parseInt(quizArrayIntStatic.get(indexFalse1).toString().replace("[", "").replace("]", ""));
        // The same bracket stripping turns "[42]" into the number 42.
        Integer answerFalse2 = Integer.parseInt(quizArrayIntStatic.get(indexFalse2).toString().replace("[", "").replace("]", ""));
        Integer answerFalse3 = Integer.parseInt(quizArrayIntStatic.get(indexFalse3).toString().replace("[", "").replace("]", ""));

        //and we need to use arraylist for shufle array, and we have to do that with filled by answer_level_1
        ArrayList<Integer> randomArray = new ArrayList<>();

        //Now add the answer_level_1
        randomArray.add(answerTrue);
        //then the three wrong answers
        randomArray.add(answerFalse1);
        randomArray.add(answerFalse2);
        randomArray.add(answerFalse3);

        //now we shuffle the article
        Collections.shuffle(randomArray);

        //Now we need to set the values in view
        //then get the four image buttons ready with .setImageResource() method
        answerImage1.setImageResource(randomArray.get(0));
        answerImage2.setImageResource(randomArray.get(1));
        answerImage3.setImageResource(randomArray.get(2));
        answerImage4.setImageResource(randomArray.get(3));
        // The hidden answerImageTrue gets the same resource as the right button. buttonPushed
        // finds the right answer by comparing the drawables' ConstantState, not by button
        // position, because the shuffle changes which button holds it.
        answerImageTrue.setImageResource(answerTrue);

        //Now we need to remove the answer_level_1 what we see
        quizArray.remove(indexQuiz);
        // Removing the same index from both lists keeps names and images paired and stops a
        // question from coming up twice. Once quizArrayInt is empty, nextInt(0) in the next call
        // throws, so questions() must not run more times than there are entries. That means the
        // answer array must not be longer than images.
        quizArrayInt.remove(indexQuiz);

    }

    private void saveGameSharedPreferences() {

        SharedPreferences.Editor editor;
        editor = settings.edit();

        // Question 1 is never saved, so a stored "levelSave" above 1 means a level in progress.
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.putStringSet("levelSaveAnswered", answeredNames);
            editor.apply();
        }
        // Reads the stored save after writing, so spice4picturesSave and saveHeartLoose hold the
        // values of this call, and onResume restores from them. From onCreate, questionNumber is
        // still 1, so that call only loads and writes nothing.
        spice4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

    }

    private void endGameSharedPreferences() {

        SharedPreferences.Editor editor;
        editor = settings.edit();

        thisLevelHighScore = settings.getInt("levelHighScore", 0);

        spice4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        // Clears the in-progress save so the next opening starts from question 1.
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // After a full run questionNumber is one past the end. For example, with 30 answers it is
        // 31 and is stored as 30.
        if (questionNumber > spiceArray.length) {
            questionNumber--;
        }

        // The high score only ever rises.
        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        }

        editor.apply();


    }

    private void cardViewClicks() {
        //cardView when user clicks
        //we want user can check how much knowledge lamps he has
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //show custom dialog
                showCustomDialogLamps();
            }
        });

    }

    private void showCustomDialogLamps() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        builderSingle.setTitle(R.string.knowledge_lamps);
        builderSingle.setMessage(getString(R.string.watch_ads_to_get_100));
        builderSingle.setIcon(R.drawable.lamp);
        builderSingle.setCancelable(true);

        builderSingle.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If no rewarded ad has loaded, or loading failed, only a toast is shown.
                if (mRewardedAd != null) {
                    //show full screen ad
                    mRewardedAd.show(SpiceLevel4Pictures2.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

                            //adding 100 lamps
                            lampScoreInt = lampScoreInt + 100;

                            // The 100 lamps are added only when the SDK reports the reward as
                            // earned, so closing the ad early adds nothing.
                            lampScore.setText(lampScoreInt + "");
                            //save the score in shared preferences
                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();

                        }
                    });
                    mRewardedAd = null;
                    loadRewardedAd();

                } else {

                    Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();

                }

                dialog.cancel();
            }
        });

        builderSingle.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builderSingle.create();
        alertDialog.show();

    }

    //this will call when resume to game
    //we can use the save info
    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();

        // Restores only a save past question 1, matching saveGameSharedPreferences, which never
        // stores question 1.
        if (spice4picturesSave > 1) {
            //the first page is not saved, so only later pages are restored here
            questionNumber = spice4picturesSave;
            heartLoose = saveHeartLoose;

            // Redraws the hearts for the restored count of lost hearts.
            checkHeartLoose();

            levelNumber.setText(questionNumber + "");

        }

        //when user can't finish the full level and return back activity, when we use Shared Preferences
        //for this code works - need to use this on this activity opening
        //and when user can't back activity, when change to another activity
        progressBar();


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

    //when need progress bar works
    private void progressBar() {

        // Progress counts the current question against the number of answer strings.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(spiceArray.length);


    }

    //used in immediately start of activity - onCreate
    //get the views here
    private void findViewsById() {

        //Toolbar
        toolbar = findViewById(R.id.toolbar);

        //ProgressBar
        progressBar = findViewById(R.id.progressBar);

        //Ad
        mAdView = findViewById(R.id.adView);

        //TextViews
        levelNumber = findViewById(R.id.levelNumber);
        lampScore = findViewById(R.id.lampScore);

        //cardView
        cardLampScore = findViewById(R.id.cardLampScore);

        //ImageViews
        heart1 = findViewById(R.id.heart1);
        heart2 = findViewById(R.id.heart2);
        heart3 = findViewById(R.id.heart3);

        //get layout
        answerButtonsConstraintLayout = findViewById(R.id.answerButtons);

        //question TextView and answer ImageViews
        levelText = findViewById(R.id.levelText);
        answerImage1 = findViewById(R.id.answerImage1);
        answerImage2 = findViewById(R.id.answerImage2);
        answerImage3 = findViewById(R.id.answerImage3);
        answerImage4 = findViewById(R.id.answerImage4);

        //answer True
        answerImageTrue = findViewById(R.id.answerImageTrue);

    }

    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //interstitial ad
        //for full screen ad load
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Leaving the field null makes goToResultActivity skip the interstitial.
                        mInterstitialAd = null;
                    }
                });

        //rewarded ad
        //for full screen ad load
        loadRewardedAd();

    }

    private void loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Leaving the field null makes the lamp dialog show the toast instead of an ad.
                mRewardedAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
            }
        });
    }

    private void setMenuItems() {

        //for menu items
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();

                switch (id) {
                    //if click on rate us
                    case R.id.rate_us:
                        // The market: link throws ActivityNotFoundException when no app can open
                        // it, and the web page link is the fallback.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToGooglePlay = new Intent(Intent.ACTION_VIEW, uri);
                            goToGooglePlay.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToGooglePlay);
                        } catch (ActivityNotFoundException e) {
                            //in case when Google Play not installed
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent goToGooglePlay = new Intent(Intent.ACTION_VIEW, uri);
                            goToGooglePlay.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToGooglePlay);
                        }
                        return true;
                    //if click on share us
                    case R.id.share_us:
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        String sAux = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        i.putExtra(Intent.EXTRA_TEXT, sAux);
                        startActivity(Intent.createChooser(i, "Share Via"));
                        return true;
                    default:
                        break;
                }

                // Returning false leaves items this listener does not handle to other handlers.
                return false;

            }
        });

        //get the menu items
        toolbar.inflateMenu(R.menu.menu_main);

        //to go back
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


}
