/*
 * Runs one picture quiz level: a name is shown and the player taps the matching image among six,
 * with three hearts and a lamp score. getQuizArray loads names and drawable ids as parallel lists.
 * newRandoms picks one target from a shrinking list and five other distinct images from the full
 * list, and questions shows all six shuffled. Within a round, questionTimer and
 * changeStringQuestion make each of the six pictures the target in turn, and buttonPushed checks
 * every tap against the hidden answerImageTrue. Round and heart progress is written to preferences
 * so that onResume can continue a level, and the level closes into Result6Pictures after
 * endGameSharedPreferences clears that progress and records the high score.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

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

public class BerryLevel6Pictures extends AppCompatActivity {

    //keep the quiz-data in an array
    String[] berryArray;
    /**
     * Names, each wrapped in a single-element list. The target entry of each finished round is
     * removed, so a name can be the first target of at most one round. This list stays
     * index-aligned with quizArrayInt because both always lose the same index together.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    //full list that is never shortened
    ArrayList<ArrayList<String>> quizArrayStringStatic = new ArrayList<>();
    //keep pictures in an int array
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    //full list that is never shortened
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();

    //instead of milliseconds i use this timer to change question and answer
    int questionTimer = 0;

    //generate random for questions and answers
    int randomInt, randomInt2, randomInt3, randomInt4, randomInt5, randomInt6;
    /**
     * Name currently asked. It is taken from a single-element list by stripping the brackets that
     * the list's string form adds, so "[name]" becomes "name".
     */
    String berryArrayRandomString;
    /**
     * Drawable ids paired by position with the names in the berry_answers_array_all string array:
     * entry i here is the picture for name i. Both must keep the same order, and the string array
     * may not have more entries than this one.
     */
    int[] images = new int[]{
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
     * Lamp count shared through the lampScoreForAllApp preferences. It grows by 1 per correct
     * picture and by 100 per rewarded ad that pays out.
     */
    private int lampScoreInt;
    /**
     * One-based number of the current round. It reaches berryArray.length + 1 only after the last
     * round is completed, and that value is the signal to end the level.
     */
    private int questionNumber = 1;
    /**
     * Wrong taps so far, from 0 to 3. At 3 the level ends and all three hearts show as empty.
     */
    private int heartLoose = 0;
    /**
     * True during the 0.5 second pause after a correct tap, while answerImageTrue still holds the
     * old target and the found picture is hidden. Taps in that window are dropped so they cannot
     * be judged against the old target and cost a heart.
     */
    private boolean advancePending = false;
    /**
     * Best round stored under levelHighScore. endGameSharedPreferences reads it to decide whether
     * to overwrite it.
     */
    int thisLevelHighScore;
    /**
     * These hold the values read from settings after the latest write. onResume restores from
     * them.
     */
    int berry6picturesSave, saveHeartLoose;
    ProgressBar progressBar;

    //for save lamp score
    SharedPreferences lampScoreSettings;

    //UI elements
    Toolbar toolbar;
    /**
     * Built once in loadAds and reused by every later ad load, so loadRewardedAd depends on
     * loadAds having run first.
     */
    AdRequest adRequest;
    /**
     * Null until a load succeeds, and null again after a failed load. goToResultActivity shows it
     * only when it is set.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    /**
     * Null until loaded, and set back to null right after it is shown, when a new one is
     * requested.
     */
    private com.google.android.gms.ads.rewarded.RewardedAd mRewardedAd;
    private AdView mAdView;
    TextView levelNumber, lampScore;
    CardView cardLampScore;
    ImageView heart1, heart2, heart3;
    TextView levelText;
    /**
     * The six tappable pictures, plus answerImageTrue, which holds the drawable of the current
     * target that every tap is compared with.
     */
    ImageView answerImage1, answerImage2, answerImage3, answerImage4, answerImage5, answerImage6, answerImageTrue;
    ConstraintLayout answerButtonsConstraintLayout;

    //for animation
    Animation animation, animation2;

    //for saving data for a user
    SharedPreferences settings;
    /**
     * Bound to the main looper so the delayed Runnables that change colors, questions and
     * visibility run on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    private static final String TAG = "TAG";

    /**
     * The order of calls matters. Views are found first because the ad, menu and quiz steps use
     * them. The lists must be filled before newRandoms draws indexes, and newRandoms must run
     * before questions. saveGameSharedPreferences writes nothing here because questionNumber is
     * still 1; it only reads stored progress into fields, which onResume then applies.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level6_pictures);

        //turn off dark theme for this app
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //set variables for UI elements
        findViewsById();

        //Initialize Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //to show Ads to the user
        loadAds();

        //set the meny items listeners
        setMenuItems();

        //for saving data for a user
        settings = getSharedPreferences("ThisAppBerry1.3", MODE_PRIVATE);
        // Lamps live in a separate preferences file from the level progress in settings, so the
        // end-of-level reset, which edits only settings, leaves them untouched.
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);

        //add the data into the array
        getQuizArray();

        //generate random for 1 correct answer and wrong answers
        newRandoms();

        //put things into their places
        questions();

        //set the buttons listeners
        buttons();

        //set the cards listeners
        cardViewClicks();

        //for saving data for a user
        saveGameSharedPreferences();

        //check lamp sore
        lampScoreCheck();

        //progress bar
        progressBar();
    }


    private void myAnimations() {

        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        //startAnimation
        levelText.startAnimation(animation);//animaation for question
        answerButtonsConstraintLayout.startAnimation(animation2);//animaation for answer buttons
    }

    private void lampScoreCheck() {
        // Starts from 100 lamps when nothing has been stored yet.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);
    }

    private void lampScoreAdd() {
        // Adds one lamp and writes it at once with apply, so the count persists even if the level
        // is left mid-round.
        lampScoreInt = lampScoreInt + 1;
        lampScore.setText("" + lampScoreInt);
        //saving date for the user
        SharedPreferences.Editor editLampScoreSettings = lampScoreSettings.edit();
        //saving data
        editLampScoreSettings.putInt("lampScore", lampScoreInt);
        editLampScoreSettings.apply();
    }

    /**
     * All six pictures share buttonPushed, which works out which picture was hit from the view
     * passed in.
     */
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

        answerImage5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });

        answerImage6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPushed(v);
            }
        });

    }

    /**
     * Moves the target on to the next of the round's five other pictures: questionTimer 1 to 5
     * selects randomInt2 to randomInt6. Both the name and the drawable are read from the full
     * lists, whose indexes never shift. Any other value, such as 6 after the sixth correct pick,
     * leaves the screen unchanged, and buttonPushed then starts a new round instead.
     */
    public void changeStringQuestion() {

        switch (questionTimer) {

            case 1: {
                berryArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt2)).replace("[", "").replace("]", "");
                levelText.setText(berryArrayRandomString);
                // The drawable id goes through the list's string form "[id]", loses its brackets
                // and is parsed back to an int for setImageResource.
                answerImageTrue.setImageResource(Integer.parseInt(String.valueOf(quizArrayIntStatic.get(randomInt2)).replace("[", "").replace("]", "")));
                break;
            }
            case 2: {
                berryArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt3)).replace("[", "").replace("]", "");
                levelText.setText(berryArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(String.valueOf(quizArrayIntStatic.get(randomInt3)).replace("[", "").replace("]", "")));
                break;
            }
            case 3: {
                berryArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt4)).replace("[", "").replace("]", "");
                levelText.setText(berryArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(String.valueOf(quizArrayIntStatic.get(randomInt4)).replace("[", "").replace("]", "")));
                break;
            }
            case 4: {
                berryArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt5)).replace("[", "").replace("]", "");
                levelText.setText(berryArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(String.valueOf(quizArrayIntStatic.get(randomInt5)).replace("[", "").replace("]", "")));
                break;
            }
            case 5: {
                berryArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt6)).replace("[", "").replace("]", "");
                levelText.setText(berryArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(String.valueOf(quizArrayIntStatic.get(randomInt6)).replace("[", "").replace("]", "")));
                break;
            }

        }

    }

    /**
     * A correct pick adds a lamp, hides the picture and, after 0.5 s, moves to the next target;
     * the sixth correct pick finishes the round. A wrong pick costs a heart and saves progress at
     * once. The level ends on the third lost heart, or when the round after the last one is
     * reached.
     */
    public void buttonPushed(View view) {
        // ignore taps until the target has moved on after a correct pick
        if (advancePending) {
            return;
        }


        // Looks the view up again by id so it can be used as an ImageView; the view passed in is
        // one of the six answer pictures.
        ImageView v = findViewById(view.getId());

        // Taps count only while rounds remain and fewer than three hearts are lost; otherwise the
        // level is ended straight away.
        if (questionNumber < berryArray.length + 1 & heartLoose != 3) {

            // Equal constant states are taken to mean that the tapped picture was loaded from the
            // same drawable id as answerImageTrue, that is, the current target.
            if (v.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {

                lampScoreAdd();

                // A hidden view gets no clicks, so the found picture cannot be matched again in
                // this round and only the not-yet-found ones stay tappable.
                v.setVisibility(View.INVISIBLE);
                advancePending = true;
                levelText.setBackgroundColor(Color.GREEN);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        advancePending = false;
                        levelText.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.myGrey));
                        // questionTimer counts correct picks in the round: after picks 1 to 5 the
                        // target moves on, and after the sixth it equals 6.
                        questionTimer++;
                        changeStringQuestion();
                        // Example with 20 names: in round 20 the sixth correct pick makes
                        // questionNumber 21, which equals length + 1. The level then ends before
                        // newRandoms would draw from quizArray, which all 20 rounds have emptied.
                        if (questionTimer == 6) {
                            questionNumber++;
                            progressBar();
                            if (questionNumber == berryArray.length + 1) {
                                endGameSharedPreferences();
                                goToResultActivity();
                                return;
                            }
                            //for saving data for a user
                            saveGameSharedPreferences();
                            //generate random for 1 correct answer and wrong answers
                            newRandoms();
                            //put things into their places
                            questions();
                            // Reset after the new set is placed, so the next correct picks again
                            // step through questionTimer 1 to 5.
                            questionTimer = 0;
                            // The six pictures were hidden one by one during the round and must be
                            // shown again for the new set.
                            answerImage1.setVisibility(View.VISIBLE);
                            answerImage2.setVisibility(View.VISIBLE);
                            answerImage3.setVisibility(View.VISIBLE);
                            answerImage4.setVisibility(View.VISIBLE);
                            answerImage5.setVisibility(View.VISIBLE);
                            answerImage6.setVisibility(View.VISIBLE);
                        }
                    }
                }, 500);   //delay animation 0.5 sec
            } else {

                heartLoose();//loose the game
                // Red flash for 0.5 s. Unlike after a correct pick, taps stay allowed during it.
                levelText.setBackgroundColor(Color.RED);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        levelText.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.myGrey));
                    }
                }, 500);   //delay animation 0.5 sec

                //for saving data for a user
                saveGameSharedPreferences();
            }

            // This check uses the values as they are now, while the round change waits in the
            // delayed Runnable. The outer guard already ruled out a finished level, so the else
            // branch is reached only when this tap was the third wrong pick.
            if (heartLoose != 3 & questionNumber != berryArray.length + 1) {
                // The tapped view still holds its drawable, and answerImageTrue changes only after
                // 500 ms, so this repeats the earlier test.
                if (v.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // Runs at 750 ms, after the 500 ms advance, so after the sixth pick
                            // levelNumber already shows the new round number.
                            levelNumber.setText("" + questionNumber);

                            //clear animation
                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();

                        }
                    }, 750);  //delay new animation from color change
                }

            } else {

                endGameSharedPreferences();
                goToResultActivity();
            }
        } else {
            endGameSharedPreferences();
            goToResultActivity();
        }
    }

    /**
     * Closes this level and opens Result6Pictures with the round reached, hearts lost and number
     * of names. Callers run endGameSharedPreferences first, which pulls questionNumber back to
     * berryArray.length when the level was completed. The interstitial, if one has loaded, is
     * shown after the result screen is started.
     */
    private void goToResultActivity() {

        finish();
        Intent intent = new Intent(BerryLevel6Pictures.this, Result6Pictures.class);
        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength", berryArray.length);
        startActivity(intent);


        if (mInterstitialAd != null) {
            mInterstitialAd.show(BerryLevel6Pictures.this);
        } else {
            Log.d(TAG, "The interstitial ad wasn't ready yet.");
        }


    }

    private void heartLoose() {
        // Counts the lost heart, then redraws the heart images from the new count.
        heartLoose = heartLoose + 1;
        checkHeartLoose();
    }

    /**
     * Redraws the hearts from the count alone, so onResume can reuse it after restoring a saved
     * count. A count of 0 leaves the images as the layout set them, and 1 to 3 empties that many
     * hearts starting from heart1.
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
     * Builds four lists of single-element lists: a shrinking copy and a full copy of the names,
     * and the same for the drawable ids. Index i in the name lists matches index i in the id
     * lists. Because it only appends, each name gets one entry only when it runs once, as it does
     * in onCreate.
     */
    private void getQuizArray() {
        //put all answers from the string.xml to this array
        berryArray = getResources().getStringArray(R.array.berry_answers_array_all);
        for (String answer : berryArray) {
            ArrayList<String> placeHolderArray = new ArrayList<>();
            placeHolderArray.add(answer);
            quizArray.add(placeHolderArray);
        }
        //full list that is never shortened
        for (String answer : berryArray) {
            ArrayList<String> placeHolderArray = new ArrayList<>();
            placeHolderArray.add(answer);
            quizArrayStringStatic.add(placeHolderArray);
        }


        for (int answerInt : images) {
            ArrayList<Integer> placeHolderArrayInt = new ArrayList<>();
            placeHolderArrayInt.add(answerInt);
            quizArrayInt.add(placeHolderArrayInt);
        }
        //full list that is never shortened
        for (int answerInt : images) {
            ArrayList<Integer> placeHolderArrayInt = new ArrayList<>();
            placeHolderArrayInt.add(answerInt);
            quizArrayIntStatic.add(placeHolderArrayInt);
        }


    }

    /**
     * randomInt picks the round's first target from the shrinking id list. randomInt2 to
     * randomInt6 pick indexes in the full list, each redrawn until its id differs from the target
     * and from every pick before it, so all six ids differ. Ids are compared by value because
     * randomInt indexes the shrinking list, whose indexes stop lining up with the full list once
     * entries are removed. The loops can finish only if the full list holds at least six distinct
     * ids.
     */
    private void newRandoms() {
        Random rand = new Random();
        //you have Integer because of you have 2 arrays
        /*
        the 1 array are the quizQuestionArray and this is the question and you need the right Integer == image for it
        the 2 array is the quizArrayIntStatic - with this 2 array i newer finish, beacuse you need generate more random numbers
         */
        randomInt = rand.nextInt(quizArrayInt.size());
        //generate random from the array witch newer finish
        randomInt2 = rand.nextInt(quizArrayIntStatic.size());
        //generate new numbers while numbers are not same
        while (Objects.equals(quizArrayIntStatic.get(randomInt2), quizArrayInt.get(randomInt))) {
            // Objects.equals on two single-element lists compares the ids inside them.
            randomInt2 = rand.nextInt(quizArrayIntStatic.size());
        }
        //generate new numbers while numbers are not same
        randomInt3 = rand.nextInt(quizArrayIntStatic.size());
        while (Objects.equals(quizArrayIntStatic.get(randomInt3), quizArrayIntStatic.get(randomInt2)) | Objects.equals(quizArrayIntStatic.get(randomInt3), quizArrayInt.get(randomInt))) {
            randomInt3 = rand.nextInt(quizArrayIntStatic.size());
        }
        //generate new numbers while numbers are not same
        randomInt4 = rand.nextInt(quizArrayIntStatic.size());
        while (Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayIntStatic.get(randomInt3)) | Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayInt.get(randomInt)) | Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayIntStatic.get(randomInt2))) {
            randomInt4 = rand.nextInt(quizArrayIntStatic.size());
        }
        //generate new numbers while numbers are not same
        randomInt5 = rand.nextInt(quizArrayIntStatic.size());
        while (Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt4)) | Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayInt.get(randomInt)) | Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt2)) | Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt3))) {
            randomInt5 = rand.nextInt(quizArrayIntStatic.size());
        }
        //generate new numbers while numbers are not same
        randomInt6 = rand.nextInt(quizArrayIntStatic.size());
        while (Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt5)) | Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayInt.get(randomInt)) | Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt2)) | Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt3)) | Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt4))) {
            randomInt6 = rand.nextInt(quizArrayIntStatic.size());
        }
    }

    /**
     * Shows the name at randomInt from the shrinking list, spreads its image and the five other
     * images over the six pictures in shuffled order, and puts the target's image into
     * answerImageTrue. The target is then removed from both shrinking lists at the same index,
     * which keeps them aligned but leaves randomInt stale, so newRandoms must run before the next
     * call.
     */
    private void questions() {


        //get the answer from random index String
        berryArrayRandomString = String.valueOf(quizArray.get(randomInt)).replace("[", "").replace("]", "");
        //set the question String to the text view
        levelText.setText(berryArrayRandomString);

        //get the answer from random index Integers (right answer and wrong answers for buttons
        Integer answer1Integer = Integer.parseInt(String.valueOf(quizArrayInt.get(randomInt)).replace("[", "").replace("]", ""));
        Integer answer2Integer = Integer.parseInt(String.valueOf(quizArrayIntStatic.get(randomInt2)).replace("[", "").replace("]", ""));
        Integer answer3Integer = Integer.parseInt(String.valueOf(quizArrayIntStatic.get(randomInt3)).replace("[", "").replace("]", ""));
        Integer answer4Integer = Integer.parseInt(String.valueOf(quizArrayIntStatic.get(randomInt4)).replace("[", "").replace("]", ""));
        Integer answer5Integer = Integer.parseInt(String.valueOf(quizArrayIntStatic.get(randomInt5)).replace("[", "").replace("]", ""));
        Integer answer6Integer = Integer.parseInt(String.valueOf(quizArrayIntStatic.get(randomInt6)).replace("[", "").replace("]", ""));

        //mash-up answers
        ArrayList<Integer> answerArray = new ArrayList<>();
        // The target goes in first, but after the shuffle any of the six pictures may show it;
        // answerImageTrue is what marks it.
        answerArray.add(answer1Integer);
        answerArray.add(answer2Integer);
        answerArray.add(answer3Integer);
        answerArray.add(answer4Integer);
        answerArray.add(answer5Integer);
        answerArray.add(answer6Integer);

        //random answers
        Collections.shuffle(answerArray);

        //set the answer Integer to button
        answerImage1.setImageResource(answerArray.get(0));
        answerImage2.setImageResource(answerArray.get(1));
        answerImage3.setImageResource(answerArray.get(2));
        answerImage4.setImageResource(answerArray.get(3));
        answerImage5.setImageResource(answerArray.get(4));
        answerImage6.setImageResource(answerArray.get(5));
        answerImageTrue.setImageResource(answer1Integer);

        //remove the answered question from the random array to next time this answer not get any more
        quizArray.remove(randomInt);
        // Removing at the same index from both lists keeps name i and image i paired for later
        // rounds.
        quizArrayInt.remove(randomInt);

    }

    /**
     * First writes the current progress, then reads the stored progress into fields for onResume.
     */
    private void saveGameSharedPreferences() {

        //for saving score for a user
        SharedPreferences.Editor editGameSharedPreferences = settings.edit();

        // Progress is written only from round 2 on, matching onResume, which restores only values
        // above 1. apply updates the in-memory preferences before returning, so the reads below
        // already see the values just written.
        if (questionNumber > 1) {
            editGameSharedPreferences.putInt("levelSave", questionNumber);
            editGameSharedPreferences.putInt("saveHeartLoose", heartLoose);
            editGameSharedPreferences.apply();
        }
        //read the saved progress, so the game can continue after the app was closed
        berry6picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
    }

    /**
     * Reads stored progress into the fields, then stores zeros so the next start of the level
     * begins at round 1 with full hearts. The fields keep the old values, and the high score can
     * only rise.
     */
    private void endGameSharedPreferences() {

        //for saving score for a user
        SharedPreferences.Editor editGameEndSharedPreferences = settings.edit();

        //get the high score for this level

        thisLevelHighScore = settings.getInt("levelHighScore", 0);

        //read the saved progress of this level
        berry6picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        //clear the saved progress, the next game starts from the beginning
        editGameEndSharedPreferences.putInt("levelSave", 0);
        editGameEndSharedPreferences.putInt("saveHeartLoose", 0);

        //questionNumber goes one past the last question when the level is finished
        if (questionNumber > berryArray.length) {
            // Example with 20 names: a completed level has questionNumber 21 and records 20, while
            // a level lost in round 7 records 7.
            questionNumber = questionNumber - 1;
        }

        // Only a higher round replaces the stored high score; an equal or lower one leaves it
        // unchanged.
        if (thisLevelHighScore < questionNumber) {
            editGameEndSharedPreferences.putInt("levelHighScore", questionNumber);
        }


        editGameEndSharedPreferences.apply();
    }

    private void cardViewClicks() {
        // Tapping the lamp card offers a rewarded ad in exchange for lamps.
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialogLamps();
            }
        });
    }

    /**
     * On yes, a loaded rewarded ad is shown, and lamps grow by 100 only when the reward callback
     * fires. If no ad is loaded, a toast says so instead. The dialog closes either way.
     */
    private void showCustomDialogLamps() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);

        builder.setPositiveButton(
                getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (mRewardedAd != null) {

                            mRewardedAd.show(BerryLevel6Pictures.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

                                    // Handle the reward.
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText("" + lampScoreInt);
                                    //saving date for the user
                                    SharedPreferences.Editor lampScoreEditor = lampScoreSettings.edit();
                                    //saving data
                                    lampScoreEditor.putInt("lampScore", lampScoreInt);
                                    lampScoreEditor.apply();

                                }
                            });
                            // The shown ad is dropped right after show is called and a new load
                            // starts, so a later tap gets a fresh ad, or null while it is still
                            // loading.
                            mRewardedAd = null;
                            loadRewardedAd();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                        }

                        dialog.cancel();
                    }
                });
        builder.setNegativeButton(
                getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert11 = builder.create();
        alert11.show();

    }

    @Override
    protected void onResume() {
        // Runs after onCreate and whenever the screen returns, for example after a rewarded ad. If
        // the stored round is 2 or more, it replaces questionNumber and the heart count; for
        // example, stored values 5 and 2 show round 5 with two empty hearts. Only the counters are
        // restored; the pictures on screen stay as they are.
        super.onResume();
        mAdView.resume();

        //continue from the saved progress of this level
        if (berry6picturesSave > 1) {
            questionNumber = berry6picturesSave;
            heartLoose = saveHeartLoose;
            checkHeartLoose();
            levelNumber.setText("" + questionNumber);
        }

        //progress bar
        progressBar();
    }

    @Override
    protected void onPause() {
        // Pauses the banner before the activity itself pauses.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Shows the rounds reached out of the number of names, so a completed level, clamped to
     * length, fills the bar.
     */
    private void progressBar() {
        progressBar.setProgress(questionNumber);
        progressBar.setMax(berryArray.length);
    }

    /**
     * Must run before any method that uses these view fields, which is why onCreate calls it
     * first.
     */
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
        answerImage5 = findViewById(R.id.answerImage5);
        answerImage6 = findViewById(R.id.answerImage6);
        answerImageTrue = findViewById(R.id.answerImageTrue);
        answerButtonsConstraintLayout = findViewById(R.id.answerButtons);
    }

    /**
     * Loads the banner with the shared request, then requests an interstitial whose success or
     * failure sets mInterstitialAd, then the first rewarded ad.
     */
    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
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

        loadRewardedAd();
    }

    private void loadRewardedAd() {
        // A loaded rewarded ad is stored, and a failure sets the field to null, so
        // showCustomDialogLamps can tell whether one is ready.
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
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
            public boolean onMenuItemClick(MenuItem menuItem) {
                final int itemId = menuItem.getItemId();
                if (itemId == R.id.rate_us) {
                    try {
                        // Tries the store app through the market scheme first; if no app handles
                        // it, ActivityNotFoundException leads to the web store page.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(myAppLinkToMarket);
                    }
                    // Returning true marks the item as handled; items other than these two return
                    // false.
                    return true;
                } else if (itemId == R.id.share_us) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(intent, "Share Via"));
                    return true;
                }
                return false;
            }
        });
        // The menu is inflated into the toolbar, whose navigation icon acts like the back button.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
