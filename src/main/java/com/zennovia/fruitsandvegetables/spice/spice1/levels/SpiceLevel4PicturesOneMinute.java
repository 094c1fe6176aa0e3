package com.zennovia.fruitsandvegetables.spice.spice1.levels;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import java.util.Objects;
import java.util.Random;

/**
 * A one-minute picture quiz. A spice name is shown with four pictures, and the player taps the
 * matching one. The game ends after three wrong answers, when the minute runs out, or when every
 * name has been asked.
 */
public class SpiceLevel4PicturesOneMinute extends AppCompatActivity {

    /**
     * Stays true until the first answer tap, which starts the timer.
     */
    boolean isFristClick = true;

    /**
     * True from a correct answer until the next question is shown; taps are ignored meanwhile.
     */
    boolean waitingNextQuestion = false;

    Toolbar toolbar;
    String[] spiceArray;
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * Pictures not yet asked; shrinks together with quizArray.
     */
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    /**
     * Full picture list that never shrinks; wrong answers are drawn from it.
     */
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();

    SharedPreferences settings;
    SharedPreferences lampScoreSettings;
    ProgressBar progressBar;
    TextView levelNumber;
    ImageView heart1;
    ImageView heart2;
    ImageView heart3;
    TextView levelText;

    ImageView answerImage1;
    ImageView answerImage2;
    ImageView answerImage3;
    ImageView answerImage4;
    ImageView answerImageTrue;
    TextView lampScore;
    CardView cardLampScore;
    Animation animation;
    Animation animation2;

    int[] images = {R.drawable.spices_ajwain, R.drawable.spices_allspice, R.drawable.spices_angelica, R.drawable.spices_anise,
            R.drawable.spices_annatto, R.drawable.spices_asafoetida, R.drawable.spices_basil, R.drawable.spices_bay_leaf,
            R.drawable.spices_black_cumin, R.drawable.spices_black_mustard, R.drawable.spices_black_pepper, R.drawable.spices_borage,
            R.drawable.spices_brown_mustard, R.drawable.spices_burnet, R.drawable.spices_caraway, R.drawable.spices_cardamom,
            R.drawable.spices_cassia, R.drawable.spices_catnip, R.drawable.spices_cayenne_pepper, R.drawable.spices_celery_seed,
            R.drawable.spices_chervil, R.drawable.spices_chicory, R.drawable.spices_chives, R.drawable.spices_cicely,
            R.drawable.spices_cilantro, R.drawable.spices_cinnamon, R.drawable.spices_clove, R.drawable.spices_coriander,
            R.drawable.spices_cumin, R.drawable.spices_curry};

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    AdRequest adRequest;

    private int questionNumber = 1;
    private int lampScoreInt;

    /**
     * Wrong answers so far, from 0 to 3; reaching 3 ends the game.
     */
    private int heartLoose = 0;
    TextView secondsText;

    ConstraintLayout answerButtonsConstraintLayout;

    long secondsLong;

    final Handler handler = new Handler(Looper.getMainLooper());
    CountDownTimer countDownTimer;


    int thisLevelHighScore;
    int spice4picturesSave;
    int saveHeartLoose;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_pictures_1minute);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);//make the app light mode

        findViewsById();
        MobileAds.initialize(SpiceLevel4PicturesOneMinute.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });//start google AdMob
        loadAds();

        setMenuItems();

        // Mode 0 is MODE_PRIVATE. This level's progress and high score live in the first file, and
        // lamps in the second.
        settings = getSharedPreferences("ThisAppSpices1.5", 0);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", 0);
        getQuizArray();
        questions();
        buttons();
        cardViewClicks();
        // questionNumber is still 1 here, so this only reads the stored values.
        saveGameSharedPreferences();
        lampScoreCheck();
        progressBar();

    }

    private void countDownTimer() {
        countDownTimer = new CountDownTimer(60000, 1000) {//60000 =one minute, 1000 means that after one second do something
            public void onTick(long millisUntilFinished) {//start this function repeatedly with 1000(1second) stap until finish the #1st parameter
                // Whole seconds left, rounded down: 59500 ms shows 59.
                secondsText.setText("" + millisUntilFinished / 1000);
                secondsLong = millisUntilFinished;
            }

            public void onFinish() {
                secondsText.setText("0");
                // Same order as in buttonPushed: save and clamp first, then open the result
                // screen.
                endGameSharedPreferences();
                goToResultActivity();
                countDownTimer.cancel();
            }
        }.start();
    }

    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck() {
        // 100 is used when no lamp score has been saved yet.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);//the default is 100
        lampScore.setText(lampScoreInt + "");
    }

    private void lampScoreAdd() {
        // One lamp per correct answer, written to lampScoreSettings rather than this level's
        // settings.
        lampScoreInt++;
        lampScore.setText(lampScoreInt + ""); //update value on the UI to look live as we change values of lampScoreInt

        SharedPreferences.Editor scoreEditor = lampScoreSettings.edit();//ready to save new data to second different shared preferences for all app
        scoreEditor.putInt("lampScore", lampScoreInt);//get the new score and save to different shared preference(lampScoreSettings)
        scoreEditor.apply();//save new score


    }

    private void buttons() { //every answer button runs buttonPushed
        answerImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });//answerImage1

        answerImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });//answerImage2

        answerImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });//answerImage3

        answerImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);

            }
        });//answerImage4

    }//buttons

    public void buttonPushed(View v) { //print if the answer correct or not


        if (waitingNextQuestion) {
            return;
        }
        ImageView answerBtn = findViewById(v.getId()); //identify the answer button
        // The minute starts on the first answer, not when the screen opens; until then
        // countDownTimer is null.
        if (isFristClick) { //the timer starts with the first answer
            countDownTimer();
            isFristClick = false;
        }

        // True while questions remain. questionNumber starts at 1 and only rises on a correct
        // answer, so with 30 names it reaches 31 after the last one.
        boolean questionsRemain = questionNumber < spiceArray.length + 1; //this means still there are quiz within array
        boolean youLostTheGame = heartLoose == 3;


        if (questionsRemain & (!youLostTheGame)) { //if we still have questions to ask

            // answerImageTrue holds the correct picture set in questions(). Equal constant states
            // mean the tapped button shows that same drawable.
            if (((answerBtn.getDrawable()).getConstantState()).equals((answerImageTrue.getDrawable().getConstantState()))) {//get the click button or true image button drawable values and call them then compare them
                questionNumber++;
                waitingNextQuestion = true;

                answerBtn.setBackgroundColor(Color.GREEN);
                levelText.setBackgroundColor(Color.GREEN);
                saveGameSharedPreferences(); //save after user play

                lampScoreAdd();


                myAnimations();


            } else {
                answerBtn.setBackgroundColor(Color.RED);
                levelText.setBackgroundColor(Color.RED);
                heartLoose();
                // Restores the colours after 500 ms so the same question can be answered again.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                        levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                    }
                }, 500);

                saveGameSharedPreferences();

            }


            //is that for making sure the game still live and go then go to questions()
            if ((heartLoose != 3) & (questionNumber != spiceArray.length + 1)) {

                // Only a correct answer moves on; after a wrong one the same question stays on
                // screen.
                if (((answerBtn.getDrawable()).getConstantState()).equals((answerImageTrue.getDrawable().getConstantState()))) {
                    // The 750 ms delay lets the green highlight show before the next question
                    // replaces the pictures.
                    handler.postDelayed(new Runnable() {
                        public void run() {


                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                            levelNumber.setText(questionNumber + "");
                            waitingNextQuestion = false;

                            questions();
                            progressBar();

                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();

                        }
                    }, 750);
                }


            } else {
                // Reached only after at least one tap, so the timer created on the first tap
                // exists here.
                countDownTimer.cancel();
                // endGameSharedPreferences must run before goToResultActivity, because it clamps
                // questionNumber, which the result screen receives.
                endGameSharedPreferences();
                goToResultActivity();
            }

        }
    } //buttonPushed

    private void goToResultActivity() { //move to another activity and send data to it
        // finish() only marks the activity to close. It can still start the result screen and show
        // the ad below, and Back will not return to it.
        finish(); //donot save this activity to backStack press


        Intent intent = new Intent(this, Result4PicturesOneMinute.class);
        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength", spiceArray.length);

        startActivity(intent);

        //show commercial ad
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }


    }//goToResultActivity

    private void heartLoose() {

        heartLoose++;
        checkHeartLoose();

    } //heartLoose

    private void checkHeartLoose() {

        // heartLoose only grows, so each branch redraws every heart lost so far; values above 3
        // leave the display unchanged.
        if (heartLoose == 1) { //first loose heart

            heart1.setImageResource(R.drawable.heart0);

        } else if (heartLoose == 2) { //2nd loose heart

            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);

        } else if (heartLoose == 3) { //3rd loose heart
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
            heart3.setImageResource(R.drawable.heart0);


        }

    }//checkHeartLoose


    private void getQuizArray() {

        // Names are paired with images by position, so this array must hold one name per entry of
        // images, in the same order.
        spiceArray = getResources().getStringArray(R.array.spice_answers_array_1); //to use the array file we had to call getResources().getStringArray(R.string.theArrayFile);

        for (String a : spiceArray) { //create new empty array list

            ArrayList<String> spiceArray2 = new ArrayList<>(); //add empty array to array then add a value to every empty array inside parent array
            spiceArray2.add(a);
            quizArray.add(spiceArray2); //now we have array of arrays(prepared for searching the duplicate)

        }

        for (int i : images) { //create new empty array of arrays list

            ArrayList<Integer> imagesList2 = new ArrayList<>(); //add empty array to array then add a value to every empty array inside parent array
            imagesList2.add(i);
            quizArrayInt.add(imagesList2); //now we have array of arrays that will decrease in size when any question asked(prepared for searching the duplicate)

        }

        for (int k : images) { //create new empty array of arrays list

            ArrayList<Integer> imagesListStaticArray = new ArrayList<>(); //add empty array to array then add a value to every empty array inside parent array
            imagesListStaticArray.add(k);
            quizArrayIntStatic.add(imagesListStaticArray); //now we have array of arrays that doesnot decrease in size when any question asked(prepared for searching the duplicate)

        }

    }

    private void questions() {

        Random trueAnswerRandom = new Random(); //make a random for select a question to show and make sure every question is seen one time
        // quizArray and quizArrayInt are removed at this same index below, so each name stays at
        // the same position as its picture.
        int randomMonth = trueAnswerRandom.nextInt(quizArrayInt.size());

        //make 3 wrong indexes to match 3 wrong images
        int wrongNumberRandom2;
        do {//if a true answer is required by this wrong image or a previous wrong image
            // Wrong pictures come from the full static list, so pictures already asked can come
            // back as wrong choices. Each loop draws again until the pick differs from the correct
            // picture and earlier picks, so at least four distinct images are needed for the loops
            // to end.
            wrongNumberRandom2 = trueAnswerRandom.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(wrongNumberRandom2), quizArrayInt.get(randomMonth)));

        int wrongNumberRandom3;
        do {
            wrongNumberRandom3 = trueAnswerRandom.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(wrongNumberRandom3), quizArrayInt.get(randomMonth)) | Objects.equals(quizArrayIntStatic.get(wrongNumberRandom3), quizArrayIntStatic.get(wrongNumberRandom2)));

        int wrongNumberRandom4;
        do {
            wrongNumberRandom4 = trueAnswerRandom.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(wrongNumberRandom4), quizArrayInt.get(randomMonth)) | Objects.equals(quizArrayIntStatic.get(wrongNumberRandom4), quizArrayIntStatic.get(wrongNumberRandom3)) | Objects.equals(quizArrayIntStatic.get(wrongNumberRandom4), quizArrayIntStatic.get(wrongNumberRandom2)));

        String questionString = String.valueOf(quizArray.get(randomMonth)); //the name at index randomMonth
        // A one-element list prints as "[name]"; stripping the brackets leaves the bare name.
        String questionStringReplace = questionString.replace("[", "").replace("]", ""); //strip the list brackets


        String answerStringTrue = quizArrayInt.get(randomMonth).toString();
        String answerStringReplaceTrue = answerStringTrue.replace("[", "").replace("]", "");

        String answerStringFalse1 = quizArrayIntStatic.get(wrongNumberRandom2).toString();
        String answerStringReplaceFalse1 = answerStringFalse1.replace("[", "").replace("]", "");

        String answerStringFalse2 = quizArrayIntStatic.get(wrongNumberRandom3).toString();
        String answerStringReplaceFalse2 = answerStringFalse2.replace("[", "").replace("]", "");

        String answerStringFalse3 = quizArrayIntStatic.get(wrongNumberRandom4).toString();
        String answerStringReplaceFalse3 = answerStringFalse3.replace("[", "").replace("]", "");

        // The same trick for the ids: "[42]" becomes "42", which is parsed back to an int.
        Integer answerImageTrue = Integer.parseInt(answerStringReplaceTrue); //convert string back to integer
        Integer answerImage1 = Integer.parseInt(answerStringReplaceFalse1);

        Integer answerImage2 = Integer.parseInt(answerStringReplaceFalse2);

        Integer answerImage3 = Integer.parseInt(answerStringReplaceFalse3);

        levelText.setText(questionStringReplace);

        ArrayList<Integer> wrongNumbersList = new ArrayList<>();
        wrongNumbersList.add(answerImageTrue);
        wrongNumbersList.add(answerImage1);
        wrongNumbersList.add(answerImage2);
        wrongNumbersList.add(answerImage3);
        // The correct picture sits first before the shuffle; shuffling puts it on a random button.
        Collections.shuffle(wrongNumbersList);//shuffles the button while running this question to mix the wrong and true again

        this.answerImage1.setImageResource(wrongNumbersList.get(0));
        this.answerImage2.setImageResource(wrongNumbersList.get(1));
        this.answerImage3.setImageResource(wrongNumbersList.get(2));
        this.answerImage4.setImageResource(wrongNumbersList.get(3));
        // Kept here so buttonPushed can compare the tapped picture against it.
        this.answerImageTrue.setImageResource(answerImageTrue);


        // randomMonth is an int, so both calls remove by index, not by value; each list shrinks by
        // one per question.
        quizArray.remove(randomMonth); //remove this value from the arraylist to doesnot repeat it
        quizArrayInt.remove(randomMonth); //first one for quiz array list to select the question and to know if we reach the end of array or not

    }//questions

    private void saveGameSharedPreferences() {

        SharedPreferences.Editor saveEditor = settings.edit();//ready to save file

        spice4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        // questionNumber stays 1 until the first correct answer, so the call in onCreate and wrong
        // answers on the first question write nothing.
        if (questionNumber > 1) { //first question doesnot save data

            saveEditor.putInt("levelSave", questionNumber);
            saveEditor.putInt("saveHeartLoose", heartLoose);
            saveEditor.apply();
        }

    }//saveSharedPreferences


    private void endGameSharedPreferences() {

        SharedPreferences.Editor endEditor = settings.edit();//ready to end a game file

        thisLevelHighScore = settings.getInt("levelHighScore", 0);

        spice4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        //end game data
        endEditor.putInt("levelSave", 0);//reset save data
        endEditor.putInt("saveHeartLoose", 0);//reset save data

        // After the last correct answer questionNumber is length + 1, e.g. 31 for 30 names; this
        // brings it back to 30. The field keeps the change, so the result screen gets the clamped
        // value.
        if (questionNumber > spiceArray.length) {//all questions answered, keep the score within the array length
            questionNumber--;
        }

        // Stores the best question number reached; e.g. 12 means eleven correct answers before the
        // game ended.
        if (thisLevelHighScore < questionNumber) {//update score board
            endEditor.putInt("levelHighScore", questionNumber);
        }

        endEditor.apply();


    }//endGameSharedPreferences


    private void cardViewClicks() {

        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialogLamps();
            }
        });

    }//cardViewClicks


    private void showCustomDialogLamps() {//show a dialog for earn lamps

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.knowledge_lamps);
        alertDialogBuilder.setMessage(getString(R.string.watch_ads_to_get_100));
        alertDialogBuilder.setIcon(R.drawable.lamp);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Show the ad if it's ready.
                if (mRewardedAd != null) {
                    mRewardedAd.show(SpiceLevel4PicturesOneMinute.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {

                            // Each rewarded view adds 100 lamps under the same key lampScoreAdd
                            // uses.
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText(lampScoreInt + "");

                            SharedPreferences.Editor scoreEditor = lampScoreSettings.edit();
                            scoreEditor.putInt("lampScore", lampScoreInt);
                            scoreEditor.apply();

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
        alertDialogBuilder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });

        // Show alert
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();

    }//showCustomDialogLamps


    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();

    }//onResume()

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mAdView.destroy();
        super.onDestroy();
    }//onDestroy()

    private void progressBar() {
        // Progress is the current question number; e.g. question 5 of 30 names fills a sixth of
        // the bar.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(spiceArray.length);
    }

    @Override
    protected void onPause() {
        mAdView.pause();
        super.onPause();
    }//onPause()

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

        answerButtonsConstraintLayout = findViewById(R.id.answerButtons);//add animation for phone

        secondsText = findViewById(R.id.secondsText);

    }

    //AdMob Ad unit (banner, commercial, reward)
    private void loadAds() {


        // Create an ad request.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //load commercial ad
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                mInterstitialAd = null;
            }
        });

        //load reward ad
        loadRewardedAd();
    }

    private void loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error.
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
                            Uri uri = Uri.parse("market://details?id=" + getPackageName()); //send him to the website to make download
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

                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));

                        return true;

                    default:
                        return false;
                }
            }
        });
        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                // countDownTimer exists only after the first answer, hence this check.
                if (!isFristClick) {

                    countDownTimer.cancel();
                }
            }
        });

    }


}//SpiceLevel4PicturesOneMinute
