package com.zennovia.fruitsandvegetables.fruit.fruit4.levels;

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
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

/**
 * Quiz level that shows one fruit name and four fruit images. A correct tap advances to the next
 * name; the third wrong tap, or answering every name, ends the level and opens the result screen.
 */
public class FruitLevel4Pictures4 extends AppCompatActivity {

    //Views of the layout
    Toolbar toolbar;
    ProgressBar progressBar;
    TextView levelNumber, lampScore, levelText;
    CardView cardLampScore;
    ImageView heart1, heart2, heart3, answerImageTrue;
    ImageView answerImage1, answerImage2, answerImage3, answerImage4;
    ConstraintLayout answerButtonsConstraintLayout;
    Animation animation, animation2;

    //Create an empty array list for fruits
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    // Names answered right in this game. They are saved with levelSave, so a reopened game
    // leaves them out.
    Set<String> answeredNames = new HashSet<>();

    //Create an empty array list for fruit-images
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();

    //Create an empty array list for fruit-images-Static
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();

    //Create String Array with all of the fruits
    String[] fruitArray;

    //Create Integer Array with all of the fruit-images
    int[] images = {R.drawable.fruit_mangosteen, R.drawable.fruit_lime, R.drawable.fruit_tamarillo, R.drawable.fruit_apple, R.drawable.fruit_fig, R.drawable.fruit_loganberry, R.drawable.fruit_blackcurrant, R.drawable.fruit_rambutan, R.drawable.fruit_jackfruit, R.drawable.fruit_pomelo, R.drawable.fruit_pear, R.drawable.fruit_plum, R.drawable.fruit_gooseberry, R.drawable.fruit_goji_berry, R.drawable.fruit_grapefruit, R.drawable.fruit_fingered_citron, R.drawable.fruit_mango, R.drawable.fruit_strawberry, R.drawable.fruit_naranjilla, R.drawable.fruit_longan, R.drawable.fruit_loquat, R.drawable.fruit_lychee, R.drawable.fruit_watermelon, R.drawable.fruit_olive, R.drawable.fruit_jostaberry, R.drawable.fruit_juniper_berry, R.drawable.fruit_banana, R.drawable.fruit_salak, R.drawable.fruit_cranberry, R.drawable.fruit_miracle_fruit, R.drawable.fruit_lulo, R.drawable.fruit_passionfruit, R.drawable.fruit_nectarine, R.drawable.fruit_peach, R.drawable.fruit_ackee, R.drawable.fruit_durian, R.drawable.fruit_tamarind, R.drawable.fruit_dragonfruit, R.drawable.fruit_japanese_plum, R.drawable.fruit_honeyberry, R.drawable.fruit_avocado, R.drawable.fruit_jambolan, R.drawable.fruit_grape, R.drawable.fruit_langsat, R.drawable.fruit_salal_berry, R.drawable.fruit_cherry, R.drawable.fruit_kumquat, R.drawable.fruit_quince, R.drawable.fruit_raspberry, R.drawable.fruit_black_sapote, R.drawable.fruit_surinam_cherry, R.drawable.fruit_lemon, R.drawable.fruit_mulberry, R.drawable.fruit_pomegranate, R.drawable.fruit_breadfruit, R.drawable.fruit_cloudberry, R.drawable.fruit_kiwano, R.drawable.fruit_bergamot, R.drawable.fruit_yuzu, R.drawable.fruit_blueberry, R.drawable.fruit_jabuticaba, R.drawable.fruit_sapodilla, R.drawable.fruit_grewia_asiatica, R.drawable.fruit_blackberry, R.drawable.fruit_orange, R.drawable.fruit_boysenberry, R.drawable.fruit_amla, R.drawable.fruit_white_currant, R.drawable.fruit_pineapple, R.drawable.fruit_star_apple, R.drawable.fruit_feijoa, R.drawable.fruit_ugli_fruit, R.drawable.fruit_guava, R.drawable.fruit_papaya, R.drawable.fruit_melon, R.drawable.fruit_noni, R.drawable.fruit_persimmon, R.drawable.fruit_star_fruit, R.drawable.fruit_citron, R.drawable.fruit_calamansi, R.drawable.fruit_cherimoya, R.drawable.fruit_redcurrant, R.drawable.fruit_acerola, R.drawable.fruit_abiu, R.drawable.fruit_cantaloupe, R.drawable.fruit_canistel, R.drawable.fruit_kiwifruit, R.drawable.fruit_coconut, R.drawable.fruit_satsuma, R.drawable.fruit_apricot};

    //Visual Question Counter Number
    private int questionNumber = 1;

    //Loose counter
    private int heartLoose = 0;

    //Add the interstitial ad
    private InterstitialAd mInterstitialAd;

    //Add the reward ad
    private RewardedAd mRewardedAd;

    //Add the ad request
    AdRequest adRequest;

    //Add AdMob banner ad
    private AdView mAdView;

    //Auto switch to next question handler
    final Handler handler = new Handler(Looper.getMainLooper());

    //True while a correct answer waits for the next question to appear
    private boolean waitingNextQuestion = false;

    //Saved game and lamp score preferences
    SharedPreferences settings;
    SharedPreferences lampScoreSettings;

    private int lampScoreInt;

    /**
     * These fields are filled from the "ThisAppFruits4.2" preferences by the save methods;
     * onResume uses fruit4picturesSave and saveHeartLoose to restore a game.
     */
    int fruit4picturesSave, saveHeartLoose, thisLevelHighScore;


    /**
     * Order matters here. findViewsById must run before loadAds and setMenuItems, which use
     * mAdView and toolbar. getQuizArray must run before questions and progressBar, which read
     * fruitArray. saveGameSharedPreferences runs before onResume, so the saved values are already
     * in the fields when onResume restores them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_pictures);

        // The default night mode applies to the whole app, so this keeps every screen in the light
        // theme, not just this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();

        //Initialize Mobile Ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //Call the loadAds method
        loadAds();

        setMenuItems();

        //Saved game of this level
        settings = getSharedPreferences("ThisAppFruits4.2", MODE_PRIVATE);

        //Lamp Score-Knowledge
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);

        //Call the getQuizArray method
        getQuizArray();

        //Call the questions method
        questions();

        //Call the buttons method
        buttons();

        //Call the cardViewClicks method
        cardViewClicks();

        //Call the saveGameSharedPreferences method
        saveGameSharedPreferences();

        //Call the lampScoreCheck
        lampScoreCheck();

        //Call the progressBar method
        progressBar();
    }

    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    //Set and check the knowledge lamp score
    private void lampScoreCheck() {
        // A missing lamp score starts at 100.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
    }

    //Add by one for the knowledge lamp and save it
    private void lampScoreAdd() {
        // Adds to the value cached when the screen opened and writes it back, so the stored score
        // follows this in-memory count.
        lampScoreInt = lampScoreInt + 1;
        lampScore.setText(lampScoreInt + "");
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    private void buttons() {
        //Click Listener for the buttons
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

    /**
     * Taps are ignored once the level is over, meaning all questions were passed or three hearts
     * were lost. A correct answer raises questionNumber before saving, so the saved number is the
     * next question. Ending checks use the advanced value: with 10 fruits, a correct tap on
     * question 10 makes it 11 and ends the level. A wrong tap with hearts left keeps the same
     * question on screen.
     */
    public void buttonPushed(View view) {
        //Press Events for the buttons
        final ImageView answerBtn = findViewById(view.getId());

        //Check if the loose counter is different from 3 and if the question number not greater than array size
        if (questionNumber < fruitArray.length + 1 & heartLoose != 3 & !waitingNextQuestion) {

            //Check if the answer is correct or not
            if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {

                //Advance the question number to the next one
                questionNumber++;
                answeredNames.add(levelText.getText().toString());
                waitingNextQuestion = true;

                //Set button color green if correct
                answerBtn.setBackgroundColor(Color.GREEN);

                //Set question text view color green if correct
                levelText.setBackgroundColor(Color.GREEN);

                //Save data with SharedPreferences
                saveGameSharedPreferences();

                //Call the lampScoreAdd method
                lampScoreAdd();

                //Call the myAnimations method
                myAnimations();
            } else {

                //Set button background color red if wrong
                answerBtn.setBackgroundColor(Color.RED);

                //Set question text view color red if wrong
                levelText.setBackgroundColor(Color.RED);

                //Call the heartLoose method
                heartLoose();

                //Set background color of question text view to #F8F8F8
                //for chaning button color and background text view for wrong answer if four images
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 500 ms later so the red flash stays visible before the colours
                        // reset.
                        answerBtn.setBackgroundColor(Color.WHITE);
                        levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                    }
                }, 500);

                // Persists the new heart count, but only once questionNumber is above 1.
                saveGameSharedPreferences();
            }

            //End the game if all questions are answered, otherwise go on while hearts are left
            if (heartLoose != 3 & questionNumber == fruitArray.length + 1)

            {
                // Must run before goToResultActivity, because it may lower questionNumber, which
                // is then sent to the result screen.
                endGameSharedPreferences();
                goToResultActivity();
            } else if (heartLoose != 3 & questionNumber != fruitArray.length + 1)

            {

                //Check if the answer is correct
                if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {

                    //Delay the process with 750 milliseconds for questions
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            //Set background color of question text view to #F8F8F8
                            //for chaning button color and background text view for correct answer
                            answerBtn.setBackgroundColor(Color.WHITE);
                            // Delayed 750 ms so the green highlight and animations show first;
                            // questionNumber was already advanced when the answer was judged.
                            levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));

                            //Set the question of Level number
                            levelNumber.setText(questionNumber + "");
                            waitingNextQuestion = false;

                            //Call the questions method
                            questions();

                            //Call the progressBar method
                            progressBar();

                            // Clearing lets myAnimations start the animations again on the next
                            // correct answer.
                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }
            } else {

                //Call the endGameSharedPreferences method
                endGameSharedPreferences();

                //Call the goToResultActivity method
                goToResultActivity();
            }
        }
    }

    private void goToResultActivity() {
        // finish() does not stop this method, so the intent and the interstitial still go out
        // after it.
        finish();
        // The extra keys must match what ResultActivity4Pictures4 reads. levelArrayLength lets it
        // tell a finished level from a lost one.
        Intent intent = new Intent(FruitLevel4Pictures4.this, ResultActivity4Pictures4.class);

        //Transfer the question number to the result activity
        intent.putExtra("lastQuestionNumber", questionNumber);

        //Transfer the loose counter to the result activity
        intent.putExtra("heartLooseNumber", heartLoose);

        //Transfer the array length to the result activity
        intent.putExtra("levelArrayLength", fruitArray.length);
        startActivity(intent);

        //Start Interstitial ad
        if (mInterstitialAd != null) {
            // The interstitial shows only if its load already finished; otherwise the level ends
            // without an ad, and none is loaded again here.
            mInterstitialAd.show(FruitLevel4Pictures4.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    //Loose counter
    private void heartLoose() {
        heartLoose = heartLoose + 1;
        checkHeartLoose();
    }

    //Check max three hearts punishment
    private void checkHeartLoose() {
        // Empties the hearts cumulatively for 1, 2 or 3 losses. Any other value changes nothing,
        // and a full heart is never restored, so a restore relies on the layout starting with full
        // hearts.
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
     * Wraps every name and image id in a one-element list. The static copy of the images keeps all
     * ids for choosing wrong answers, while quizArrayInt loses one per question.
     */
    private void getQuizArray() {
        //Call String fruits array from strings.xml
        fruitArray = getResources().getStringArray(R.array.fruit_answers_array_all);

        //For each loop to put strings fruits all in the array list
        for (String s : fruitArray) {
            ArrayList<String> innerArray = new ArrayList<>();
            innerArray.add(s);
            quizArray.add(innerArray);
        }

        //For each loop to put Integer fruit-image in the array list
        for (Integer x : images) {
            ArrayList<Integer> innerArray2 = new ArrayList<>();
            innerArray2.add(x);
            quizArrayInt.add(innerArray2);
        }

        //For each loop to put Integer fruit-image in the array list Static
        for (Integer x : images) {
            ArrayList<Integer> innerArray2Static = new ArrayList<>();
            innerArray2Static.add(x);
            quizArrayIntStatic.add(innerArray2Static);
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
     * Picks a random remaining fruit and three distinct wrong images, then removes the chosen
     * fruit. quizArrayInt must not be empty, because nextInt(0) throws. The same index is used in
     * quizArray, so fruitArray and images must list the fruits in the same order and have the same
     * length.
     */
    private void questions() {

        //Main Questions
        //Create new object
        Random random = new Random();

        //Initialize place
        int place = random.nextInt(quizArrayInt.size());

        //Wrong Answers
        //Initialize place
        int placeWrong1;

        // Wrong images come from the full static list, so fruits that were already asked can
        // appear again as distractors. Each draw repeats until it differs from the correct image
        // and from the earlier wrong picks. This needs at least four distinct image ids, or the
        // loops never end.
        do {
            placeWrong1 = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(placeWrong1), quizArrayInt.get(place)));

        //Initialize place
        int placeWrong2;

        do {
            placeWrong2 = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(placeWrong2), quizArrayInt.get(place)) | Objects.equals(quizArrayIntStatic.get(placeWrong2), quizArrayIntStatic.get(placeWrong1)));

        //Initialize place
        int placeWrong3;

        do {
            placeWrong3 = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(placeWrong3), quizArrayInt.get(place)) | Objects.equals(quizArrayIntStatic.get(placeWrong3), quizArrayIntStatic.get(placeWrong2)) | Objects.equals(quizArrayIntStatic.get(placeWrong3), quizArrayIntStatic.get(placeWrong1)));

        //Initialize Answers
        String questionsText = String.valueOf(quizArray.get(place)).replace("[", "").replace("]", "");
        // Each list holds one element, so its toString is e.g. "[42]"; stripping the brackets
        // leaves "42" for parseInt. This local shadows the field of the same name, which is why
        // the view fields below are reached through this.
        Integer answerImageTrue = Integer.parseInt(quizArrayInt.get(place).toString().replace("[", "").replace("]", ""));
        Integer answerImage1 = Integer.parseInt(quizArrayIntStatic.get(placeWrong1).toString().replace("[", "").replace("]", ""));
        Integer answerImage2 = Integer.parseInt(quizArrayIntStatic.get(placeWrong2).toString().replace("[", "").replace("]", ""));
        Integer answerImage3 = Integer.parseInt(quizArrayIntStatic.get(placeWrong3).toString().replace("[", "").replace("]", ""));

        //Present Questions and Answers
        levelText.setText(questionsText);

        //Set all fruit images in to array and shuffle all
        List<Integer> allAnswers = new ArrayList<>();
        allAnswers.add(answerImageTrue);
        allAnswers.add(answerImage1);
        allAnswers.add(answerImage2);
        allAnswers.add(answerImage3);
        Collections.shuffle(allAnswers);

        //Set at buttons the shuffle images from array
        this.answerImage1.setImageResource(allAnswers.get(0));
        this.answerImage2.setImageResource(allAnswers.get(1));
        this.answerImage3.setImageResource(allAnswers.get(2));
        this.answerImage4.setImageResource(allAnswers.get(3));

        // The hidden view holds the correct image; buttonPushed compares a tapped image's
        // ConstantState with this one to judge the answer.
        this.answerImageTrue.setImageResource(answerImageTrue);

        //Delete the used fruit and fruit-image
        quizArray.remove(place);
        // Both lists drop the same index so names and images stay aligned. quizArrayIntStatic
        // never shrinks.
        quizArrayInt.remove(place);
    }

    /**
     * Reads the stored values into the fields after writing, so they always match storage.
     */
    private void saveGameSharedPreferences() {
        //Save the activity with settings sharedPreferences
        SharedPreferences.Editor editor = settings.edit();

        //Check if the question number greater than 1
        if (questionNumber > 1) {
            // Nothing is saved while still on question 1, so a level whose first question was
            // never passed resumes from the start.
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.putStringSet("levelSaveAnswered", answeredNames);
            editor.apply();
        }
        //Initialize the values
        fruit4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
    }

    /**
     * Clears the resumable save and records the high score.
     */
    private void endGameSharedPreferences() {

        //Save the activity with settings sharedPreferences
        SharedPreferences.Editor editor = settings.edit();

        //Initialize the values
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        fruit4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        // Resetting levelSave to 0 stops onResume from restoring a finished level.
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        //If the question number is greater than the length of the array we must fix the question number
        if (questionNumber > fruitArray.length) {
            // Finishing all N questions leaves questionNumber at N + 1; this lowers it to N, e.g.
            // 11 becomes 10 for 10 fruits. On a loss it stays at the question where the third
            // heart went.
            questionNumber = questionNumber - 1;
        }

        // The high score only ever rises; a lower or equal result leaves it unchanged.
        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        }
        editor.apply();
    }

    private void cardViewClicks() {

        //Click Listener for the Card Views
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialogLamps();
            }
        });
    }

    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);

        //Yes and no button
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mRewardedAd != null) {
                    // The 100 lamps are added only in the earned-reward callback, so closing the
                    // ad early gives nothing.
                    mRewardedAd.show(FruitLevel4Pictures4.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            //Rewarded Ad

                            //Give reward to user for watching ads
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
                    Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                }
                // The dialog closes whether or not an ad was available.
                dialog.cancel();
            }
        });
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        //Create alert dialog
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();

        //Resume the last level game for fruit activity
        if (fruit4picturesSave > 1) {
            // Restores a saved game only from question 2 onward. saveHeartLoose brings back the
            // lost hearts so the three-heart limit carries over.
            questionNumber = fruit4picturesSave;
            heartLoose = saveHeartLoose;
            checkHeartLoose();
            levelNumber.setText("" + questionNumber);
        }

        //Call the progressBar method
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

    /**
     * The bar runs from question number against the total, e.g. 4 of 10.
     */
    private void progressBar() {
        //Progress Bar
        progressBar.setProgress(questionNumber);
        progressBar.setMax(fruitArray.length);
    }

    private void findViewsById() {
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

    private void loadAds() {
        //Ad Request
        adRequest = new AdRequest.Builder().build();

        //Load AdMob banner ad
        mAdView.loadAd(adRequest);

        //Load Interstitial Ad
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    // A failed load leaves the reference null, which goToResultActivity treats as
                    // no ad ready.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });

        //Load Rewarded Ad Video
        loadRewardedAd();
    }

    private void loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob), adRequest, new RewardedAdLoadCallback() {
            // With no rewarded ad loaded, the lamp dialog only shows a toast.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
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
                        try {
                            // Tries the store app's market scheme first; if no app can open it,
                            // the catch falls back to the web page.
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

                    case R.id.share_us:
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Via"));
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
                onBackPressed();
            }
        });
    }
}
