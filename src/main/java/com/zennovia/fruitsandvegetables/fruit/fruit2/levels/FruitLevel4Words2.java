package com.zennovia.fruitsandvegetables.fruit.fruit2.levels;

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
import android.widget.Button;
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
import java.util.Random;
import java.util.Set;

/**
 * Quiz level that shows a fruit image and four name buttons. A correct tap advances the question,
 * a wrong tap costs one of three hearts. The level ends after three lost hearts or once every name
 * in fruit_answers_array_2 has been answered.
 */
public class FruitLevel4Words2 extends AppCompatActivity {


    private int lampScoreInt;
    int thisLevelHighScore, fruit4wordsSave, saveHeartLoose;

    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    // Names answered right in this game. They are saved with levelSave, so a reopened game

    // leaves them out.

    Set<String> answeredNames = new HashSet<>();

    private String rightAnswer;
    String[] fruitArray;

    // these are the variables for the views
    Toolbar toolbar;
    AdRequest adRequest;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    ProgressBar progressBar;
    SharedPreferences settings, lampScoreSettings;
    TextView levelNumber, lampScore;
    CardView levelImageCardView, cardLampScore;
    ImageView questionImage, heart1, heart2, heart3;
    Button answerButton1, answerButton2, answerButton3, answerButton4;
    Animation animation, animation2;
    ConstraintLayout answerButtonsConstraintLayout;

    // these integers used in this activity
    private int questionNumber = 1;
    private int heartLoose = 0;
    // true while the next question is pending after a correct tap
    private boolean waitingNextQuestion = false;

    //this is for handle to count the delay to change the colors of the buttons
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_words);
        // Forces the light theme for this screen regardless of the system setting.
        AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();

        //this means to initialize ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Ads are requested right after initialize() without waiting for its callback. The same
        // AdRequest serves the banner, the interstitial and the rewarded ad.
        loadAds();

        //this is to set the clicks and the items of the menu
        setMenuItems();

        // this is the saved preferences to this Activity
        settings = getSharedPreferences("ThisAppFruits2", MODE_PRIVATE);
        //here i get the int value of the lampScore from the SharedPreferences that other activity save it
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);


        // i use this method to read an array.xml file and push it to the local ArrayList
        getQuizArray();
        // doing the question after the creation of the Activity
        questions();

        //this for the onClick events for the 4 buttons
        buttons();

        //clicks for the cardView elements
        cardViewClicks();

        //this to save the last state of the game
        saveGameSharedPreferences();

        //check the lampScore number
        lampScoreCheck();

        //to setup the progressBar
        progressBar();
    }

    /**
     * Slides the image card and blinks the answer area after each correct tap. The pending 750 ms
     * runnable clears both animations again.
     */
    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelImageCardView.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck() {
        // 100 is the starting lamp count when no value has been stored yet.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);
    }

    // this will add 1 to the user lampScore on each answer was true
    private void lampScoreAdd() {
        // Each correct answer adds one lamp and stores it at once. apply() writes in the
        // background, so the shown number does not wait for storage.
        lampScoreInt += 1;
        lampScore.setText("" + lampScoreInt);
        SharedPreferences.Editor lampScoreEditor = lampScoreSettings.edit();
        lampScoreEditor.putInt("lampScore", lampScoreInt);
        lampScoreEditor.apply();
    }


    private void buttons() {
        answerButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });
        answerButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });
        answerButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });
        answerButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });
    }


    public void buttonPushed(View v) {
        // here im setting id for the buttons, and to push one of them after call it here to compare to the right answer
        final Button answerBtn = findViewById(v.getId());
        String btnText = answerBtn.getText().toString();


        // if player lose 3 hearts this will stop the question method from executing
        //i used these if condition so they disable all the activity, includes the score
        if (questionNumber < fruitArray.length + 1 & heartLoose != 3 & !waitingNextQuestion) {

            if (btnText.equals(rightAnswer)) {
                // add 1 to the questionNumber to jump to the next question
                questionNumber++;
                answeredNames.add(rightAnswer);
                waitingNextQuestion = true;
                // setting the color of the correct button to GREEN only here
                answerBtn.setBackgroundColor(Color.GREEN);
                // write the new score to the device
                saveGameSharedPreferences();

                //this for lampScore adding
                lampScoreAdd();

                //here the animations for each correct question
                myAnimations();

            } else {
                // here setting the color of the wrong button to RED only here
                answerBtn.setBackgroundColor(Color.RED);
                //here we use the method for loose a heart
                heartLoose();
                //this is to return the color of the wrong button back to WHITE after half a second
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                    }
                }, 500);
                //write the heartLoose to the device storage and the other info of the game
                saveGameSharedPreferences();
            }


            //the game goes on if: heartLoose!=3 and questionNumber!=fruitArray.length+1
            if (heartLoose != 3 & questionNumber != fruitArray.length + 1) {

                if (btnText.equals(rightAnswer)) {
                    //here i used handler 750 ms to show the rightAnswer Button with the green color to feedback the player
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //here the method to show the next question
                            waitingNextQuestion = false;
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelNumber.setText("" + questionNumber);
                            questions();
                            progressBar();

                            // i clear the animations to begin another time if another action happened
                            levelImageCardView.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();

                        }
                    }, 750);
                }

            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //finish level
                        endGameSharedPreferences();
                        goToResultActivity();
                    }
                }, 750);
            }
        }
    }

    private void goToResultActivity() {
        // The activity finishes before the result screen starts, so back from the result does not
        // return to this level. The extras let the result screen tell a full clear from a loss.
        finish();
        Intent resultIntent = new Intent(FruitLevel4Words2.this, ResultActivity4Words2.class);
        resultIntent.putExtra("lastQuestionNumber", questionNumber);
        resultIntent.putExtra("heartLooseNumber", heartLoose);
        resultIntent.putExtra("levelArrayLength", fruitArray.length);
        startActivity(resultIntent);
        //here to show the interstitialAd if it is loaded
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FruitLevel4Words2.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    // if player loose 3 hearts
    //sign the heartLoose start with 0
    private void heartLoose() {
        heartLoose++;
        checkHeartLoose();
    }

    /**
     * heartLoose counts lost hearts, so 0 leaves all three full. Each step empties one more, and 3
     * is the value that ends the level. Hearts are never refilled here.
     */
    private void checkHeartLoose() {
        //if you see that im loosing heart here so you think that the player is loosing heart
        //here i reverse and start with 0 which mean the player have 3 hearts until he touch the first heart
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

    //this is to get the xml value of the array and then push it to a new ArrayList to use it in the quiz
    // i will write here every time the name of the array to understand what level is that
    private void getQuizArray() {
        // Each name is wrapped in its own list, which is why questions() strips brackets from
        // String.valueOf.
        fruitArray = getResources().getStringArray(R.array.fruit_answers_array_2);

        for (String fruit : fruitArray) {
            ArrayList<String> quizArrayStrings = new ArrayList<>();
            quizArrayStrings.add(fruit);
            quizArray.add(quizArrayStrings);
        }
        // A game in progress goes on without the names that it has answered already.
        if (settings.getInt("levelSave", 0) > 1) {
            answeredNames.addAll(settings.getStringSet("levelSaveAnswered", new HashSet<String>()));
            for (int i = quizArray.size() - 1; i >= 0; i--) {
                if (answeredNames.contains(quizArray.get(i).get(0))) {
                    quizArray.remove(i);
                }
            }
        }
    }


    // the method to set the data for the quiz
    private void questions() {

        // the following lines of integers gives me a random int numbers to access to all the questions
        int allQuestions, threeQuestions1, threeQuestions2, threeQuestions3;
        Random random = new Random();
        // quizArray loses the asked entry at the end of every call, so the index is drawn from its
        // current size. It must hold at least one entry when this runs, or nextInt throws for a
        // bound of 0.
        allQuestions = random.nextInt(quizArray.size());
        // Wrong answers are drawn from the full fruitArray, so names already asked can still
        // appear as distractors.
        threeQuestions1 = random.nextInt(fruitArray.length);
        threeQuestions2 = random.nextInt(fruitArray.length);
        threeQuestions3 = random.nextInt(fruitArray.length);


        // this to make sure that the first wrong answer is not equal to the right answer
        while (String.valueOf(fruitArray[threeQuestions1]).equals(String.valueOf(quizArray.get(allQuestions)).replace("[", "").replace("]", ""))) {
            threeQuestions1 = random.nextInt(fruitArray.length);
        }
        // this for make sure that the wrongAnswers Buttons are not equals to the right answer or to each other
        while (String.valueOf(fruitArray[threeQuestions2]).equals(String.valueOf(quizArray.get(allQuestions)).replace("[", "").replace("]", "")) | String.valueOf(fruitArray[threeQuestions2]).equals(String.valueOf(fruitArray[threeQuestions1]))) {
            threeQuestions2 = random.nextInt(fruitArray.length);
        }
        while (String.valueOf(fruitArray[threeQuestions3]).equals(String.valueOf(quizArray.get(allQuestions)).replace("[", "").replace("]", "")) | String.valueOf(fruitArray[threeQuestions3]).equals(String.valueOf(fruitArray[threeQuestions1])) | String.valueOf(fruitArray[threeQuestions3]).equals(String.valueOf(fruitArray[threeQuestions2]))) {
            threeQuestions3 = random.nextInt(fruitArray.length);
        }

        // the rightAnswer always in this position, while threeQuestions randomly
        String rightAn = String.valueOf(quizArray.get(allQuestions)).replace("[", "").replace("]", "");
        String threeQ1 = String.valueOf(fruitArray[threeQuestions1]);
        String threeQ2 = String.valueOf(fruitArray[threeQuestions2]);
        String threeQ3 = String.valueOf(fruitArray[threeQuestions3]);

        // this method to get the right answer to compare it with the button that was pushed
        rightAnswer = rightAn;

        //the following lines of if and else if to set in each right answer a drawable resource. i will write here every time the name of the array to understand what level is that
        String[] bot;
        // Re-reads the same resource as fruitArray, so the index checks below match the names used
        // as answers.
        bot = getResources().getStringArray(R.array.fruit_answers_array_2);

        // Image lookup depends on the order of fruit_answers_array_2: index 0 must be the lulo
        // name, index 29 the blueberry name, and so on. Reordering the array resource mismatches
        // images, and an answer past index 29 keeps the previous image.
        if (rightAnswer.equals(bot[0])) {
            questionImage.setImageResource(R.drawable.fruit_lulo);
        } else if (rightAnswer.equals(bot[1])) {
            questionImage.setImageResource(R.drawable.fruit_passionfruit);
        } else if (rightAnswer.equals(bot[2])) {
            questionImage.setImageResource(R.drawable.fruit_nectarine);
        } else if (rightAnswer.equals(bot[3])) {
            questionImage.setImageResource(R.drawable.fruit_peach);
        } else if (rightAnswer.equals(bot[4])) {
            questionImage.setImageResource(R.drawable.fruit_ackee);
        } else if (rightAnswer.equals(bot[5])) {
            questionImage.setImageResource(R.drawable.fruit_durian);
        } else if (rightAnswer.equals(bot[6])) {
            questionImage.setImageResource(R.drawable.fruit_tamarind);
        } else if (rightAnswer.equals(bot[7])) {
            questionImage.setImageResource(R.drawable.fruit_dragonfruit);
        } else if (rightAnswer.equals(bot[8])) {
            questionImage.setImageResource(R.drawable.fruit_japanese_plum);
        } else if (rightAnswer.equals(bot[9])) {
            questionImage.setImageResource(R.drawable.fruit_honeyberry);
        } else if (rightAnswer.equals(bot[10])) {
            questionImage.setImageResource(R.drawable.fruit_avocado);
        } else if (rightAnswer.equals(bot[11])) {
            questionImage.setImageResource(R.drawable.fruit_jambolan);
        } else if (rightAnswer.equals(bot[12])) {
            questionImage.setImageResource(R.drawable.fruit_grape);
        } else if (rightAnswer.equals(bot[13])) {
            questionImage.setImageResource(R.drawable.fruit_langsat);
        } else if (rightAnswer.equals(bot[14])) {
            questionImage.setImageResource(R.drawable.fruit_salal_berry);
        } else if (rightAnswer.equals(bot[15])) {
            questionImage.setImageResource(R.drawable.fruit_cherry);
        } else if (rightAnswer.equals(bot[16])) {
            questionImage.setImageResource(R.drawable.fruit_kumquat);
        } else if (rightAnswer.equals(bot[17])) {
            questionImage.setImageResource(R.drawable.fruit_quince);
        } else if (rightAnswer.equals(bot[18])) {
            questionImage.setImageResource(R.drawable.fruit_raspberry);
        } else if (rightAnswer.equals(bot[19])) {
            questionImage.setImageResource(R.drawable.fruit_black_sapote);
        } else if (rightAnswer.equals(bot[20])) {
            questionImage.setImageResource(R.drawable.fruit_surinam_cherry);
        } else if (rightAnswer.equals(bot[21])) {
            questionImage.setImageResource(R.drawable.fruit_lemon);
        } else if (rightAnswer.equals(bot[22])) {
            questionImage.setImageResource(R.drawable.fruit_mulberry);
        } else if (rightAnswer.equals(bot[23])) {
            questionImage.setImageResource(R.drawable.fruit_pomegranate);
        } else if (rightAnswer.equals(bot[24])) {
            questionImage.setImageResource(R.drawable.fruit_breadfruit);
        } else if (rightAnswer.equals(bot[25])) {
            questionImage.setImageResource(R.drawable.fruit_cloudberry);
        } else if (rightAnswer.equals(bot[26])) {
            questionImage.setImageResource(R.drawable.fruit_kiwano);
        } else if (rightAnswer.equals(bot[27])) {
            questionImage.setImageResource(R.drawable.fruit_bergamot);
        } else if (rightAnswer.equals(bot[28])) {
            questionImage.setImageResource(R.drawable.fruit_yuzu);
        } else if (rightAnswer.equals(bot[29])) {
            questionImage.setImageResource(R.drawable.fruit_blueberry);
        }


        // i entered the Answers to an ArrayList to simplify and eliminate all possibilities to make errors
        ArrayList<String> answers = new ArrayList<>();
        // The correct name is always added first. The shuffle below is what moves it to a random
        // button.
        answers.add(rightAn);
        answers.add(threeQ1);
        answers.add(threeQ2);
        answers.add(threeQ3);

        // shuffle the answers every time you ask a question
        Collections.shuffle(answers);

        // give each of the buttons a text for the answers
        answerButton1.setText(answers.get(0));
        answerButton2.setText(answers.get(1));
        answerButton3.setText(answers.get(2));
        answerButton4.setText(answers.get(3));

        //here i remove the question number so as not to repeat it again in this run
        quizArray.remove(allQuestions);
    }


    private void saveGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();

        // Nothing is written while still on the first question. A wrong tap there does not persist
        // the lost heart.
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.putStringSet("levelSaveAnswered", answeredNames);
            editor.apply();
        }
        // fruit4wordsSave and saveHeartLoose receive the stored values after this write. onResume
        // reads these fields, not the preferences.
        fruit4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
    }

    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();

        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        fruit4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        // Progress is reset so the next run of this level starts from the first question with
        // three hearts.
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // After the last question, questionNumber is one past the array length. Stepping it back
        // makes a full clear record, e.g., 30 rather than 31, as the high score.
        if (questionNumber > fruitArray.length) {
            questionNumber--;
        }

        // The high score only ever goes up.
        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        }
        editor.apply();
    }


    private void cardViewClicks() {
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialogLamps();
            }
        });
    }


    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FruitLevel4Words2.this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(FruitLevel4Words2.this.getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(
                FruitLevel4Words2.this.getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // mRewardedAd is null until RewardedAd.load succeeds, so the player gets a
                        // toast instead of an ad.
                        if (mRewardedAd != null) {
                            mRewardedAd.show(FruitLevel4Words2.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

                                    // The reward adds 100 lamps and is stored the same way as
                                    // lampScoreAdd().
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText("" + lampScoreInt);
                                    SharedPreferences.Editor lampScoreEditor = lampScoreSettings.edit();
                                    lampScoreEditor.putInt("lampScore", lampScoreInt);
                                    lampScoreEditor.apply();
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

        builder.setNegativeButton(
                FruitLevel4Words2.this.getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
        // Values above 1 mean a saved run is in progress. questionNumber and the hearts are taken
        // over from the fields filled by saveGameSharedPreferences() during onCreate.
        if (fruit4wordsSave > 1) {
            questionNumber = fruit4wordsSave;
            heartLoose = saveHeartLoose;
            // checkHeartLoose() only draws empty hearts, so this works for a fresh screen where
            // all three start full.
            checkHeartLoose();
            levelNumber.setText("" + questionNumber);
        }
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
     * setProgress is clamped to the max in force at that moment. It is called before setMax, so it
     * relies on the earlier max being at least questionNumber.
     */
    private void progressBar() {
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
        questionImage = findViewById(R.id.questionImage);
        answerButton1 = findViewById(R.id.answerButton1);
        answerButton2 = findViewById(R.id.answerButton2);
        answerButton3 = findViewById(R.id.answerButton3);
        answerButton4 = findViewById(R.id.answerButton4);
        levelImageCardView = findViewById(R.id.levelImage);
        answerButtonsConstraintLayout = findViewById(R.id.answerButtons);
    }

    private void loadAds() {
        //here is for adding ads BANNER, INTERSTITIAL AND REWARDED
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        InterstitialAd.load(FruitLevel4Words2.this, FruitLevel4Words2.this.getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        FruitLevel4Words2.this.mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

        loadRewardedAd();
    }

    private void loadRewardedAd() {
        RewardedAd.load(FruitLevel4Words2.this, FruitLevel4Words2.this.getString(R.string.rewardLampsAdmob), adRequest, new RewardedAdLoadCallback() {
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
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        Uri uri = null;
                        try {
                            uri = Uri.parse("market://details?id=" + FruitLevel4Words2.this.getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            // NEW_TASK opens the store in its own task, separate from the quiz.
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            uri = Uri.parse("https://play.google.com/store/apps/details?id=" + FruitLevel4Words2.this.getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        }
                        return true;

                    case R.id.share_us:
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id=" + FruitLevel4Words2.this.getPackageName());
                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));
                        return true;
                }
                return false;
            }
        });

        // The menu is inflated after the click listener is set. Only the rate_us and share_us ids
        // are handled, and other items return false.
        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
