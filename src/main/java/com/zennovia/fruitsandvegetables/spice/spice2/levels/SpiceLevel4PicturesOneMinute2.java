/*
 * Runs a one-minute picture quiz in which a spice name is shown above four images and the player
 * taps the matching one. getQuizArray builds a shrinking pool of name/image pairs and a fixed pool
 * of all images. questions() draws a random pair from the shrinking pool, adds three different
 * images from the fixed pool as wrong options, shuffles them and then removes the drawn pair.
 * buttonPushed drives play: the first tap starts the timer, a correct tap advances the question,
 * and a wrong tap costs a heart. Three lost hearts, an empty pool or the end of the timer saves
 * the high score and opens the result screen.
 */
package com.zennovia.fruitsandvegetables.spice.spice2.levels;

import android.content.ActivityNotFoundException;
import android.content.Context;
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
import java.util.Objects;
import java.util.Random;

public class SpiceLevel4PicturesOneMinute2 extends AppCompatActivity {

    Toolbar toolbar;
    ProgressBar progressBar;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    SharedPreferences settings, lampScoreSettings;
    TextView levelNumber, lampScore, levelText, secondsText;
    CardView cardLampScore;
    String [] spiceArray;
    CountDownTimer countDownTimer;
    Animation animation, animation2;
    /**
     * Milliseconds left at the latest timer tick, written by onTick.
     */
    long secondsLong;
    private RewardedAd mRewardedAd;
    AdRequest adRequest;
    /**
     * Stays true until the first answer tap, because the timer only starts then; the back button
     * cancels the timer only once this is false, since countDownTimer is null before.
     */
    boolean isFristClick = true;
    /**
     * Set after a correct answer so taps are ignored during the 750 ms pause, and cleared by the
     * delayed runnable that loads the next question.
     */
    boolean waitingNextQuestion = false;

    /**
     * quizArray and quizArrayInt lose the same index on every question, so position i in both
     * always refers to the same spice.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>(); // 2d arraylist for array of levels imges_text for decrease upgrades
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>(); // 2d arraylist to get images
    /**
     * This pool never shrinks, so wrong options can include spices that were already asked.
     */
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>(); // 2d arraylist to get images

    /**
     * Number of the current question, so after n correct answers it is n + 1. The game ends when
     * it reaches spiceArray.length + 1.
     */
    private int questionNumber = 1;
    /**
     * Count of wrong answers from 0 to 3; at 3 the game ends.
     */
    private int heartLoose = 0;
    private int lampScoreInt;
    int thisLevelHighScore;
    int spice4picturesSave;
    int saveHeartLoose;
    ImageView heart1, heart2, heart3;
    ImageView answerImage1, answerImage2, answerImage3, answerImage4, answerImageTrue;
    ConstraintLayout answerButtonsConstraintLayout;


    /**
     * Bound to the main looper so the delayed runnables change views on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_pictures_1minute);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Must run first, because every later setup step uses the view fields it fills.
        findViewsById();

        // #### Start of Ads Things #### //
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadAds();
        //## End of Ads things


        setMenuItems();


        // settings holds this level's saved progress and high score; lampScoreSettings is a
        // separate file that holds only the lamp score.
        settings = getSharedPreferences("ThisAppSpices2.5", Context.MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);
        // Must come before questions() and progressBar(), which read spiceArray and the pools
        // built here.
        getQuizArray(); //to get the array and build all thr things that above it
        questions(); // to show first element of the array
        buttons();
        cardViewClicks();
        // Writes nothing at this point, because questionNumber is still 1.
        saveGameSharedPreferences();
        lampScoreCheck(); // to check the last lamp score

        // Run last so the bar's maximum comes from the loaded spiceArray.
        progressBar();



    }

    // one minute timer, started on the first answer click
    private void countDownTimer() {
        // Sixty seconds with one-second ticks; the text shows whole seconds, so 59999 ms left
        // shows as 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                secondsText.setText(millisUntilFinished / 1000 + "");
                secondsLong = millisUntilFinished;

            }

            // Running out of time ends the game by the same path as losing three hearts: the high
            // score is saved and the result screen opens.
            public void onFinish() {
                secondsText.setText("0");
                endGameSharedPreferences();
                goToResultActivity();
                countDownTimer.cancel();
            }
        }.start();
    }

    // #### Animations #### //
    private void myAnimations() {
        // Loaded again after every correct answer; the delayed runnable in buttonPushed clears
        // both animations before the next question.
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }


    // ### lampScoreCheck ### //
    // to get and show the last score of lamp
    private void lampScoreCheck() {
        // A player with no saved lamp score starts at 100.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
    }

    // ### lampScoreAdd ### //
    // to add one to lamp score
    private void lampScoreAdd() {
        // Each correct answer adds one lamp and saves it at once with apply, so the count survives
        // even if the game is left early.
        lampScoreInt++;
        lampScore.setText("" + lampScoreInt);
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    /**
     * All four answer images share one handler, which tells them apart by the clicked view.
     */
    private void buttons() {
        answerImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
        answerImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
        answerImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
        answerImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });

    }

    /**
     * Scores one tap against the hidden correct image, then either schedules the next question or
     * ends the game.
     */
    public void buttonPushed(View view) {
        ImageView answerBtn = findViewById(view.getId());
        // The timer starts on the very first tap, even a wrong one or one the guard below ignores.
        if (isFristClick) {
            countDownTimer();
            isFristClick = false;
        }
        // Non-short-circuit & evaluates all three parts; taps are ignored once the game is over or
        // while a correct answer awaits its next question.
        if (questionNumber < spiceArray.length + 1 & heartLoose != 3 & !waitingNextQuestion) {
            // questions() sets answerImageTrue to the correct resource. The match relies on images
            // loaded from the same resource sharing a ConstantState.
            if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {

                // true answer
                questionNumber++;
                // Blocks further taps at once, before the 750 ms delayed runnable runs.
                waitingNextQuestion = true;
                answerBtn.setBackgroundColor(Color.GREEN);
                levelText.setBackgroundColor(Color.GREEN);
                // Saves progress with the already incremented number, so the stored value is the
                // next question to reach.
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();
            } else {
                // wrong answer
                answerBtn.setBackgroundColor(Color.RED);
                levelText.setBackgroundColor(Color.RED);
                // Updates the heart icons as well as the count.
                heartLoose(); // decrease one life
                // The question stays the same after a wrong answer, so the player can try again
                // once the red fades after 500 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                        levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                    }
                }, 500);

                saveGameSharedPreferences();
            }
            // With, for example, 30 names, the 30th correct answer makes questionNumber 31 and
            // ends the game here; three hearts lost also ends it.
            if (heartLoose != 3 & questionNumber != spiceArray.length + 1) {
                // True only for a correct tap; after a wrong tap nothing further is scheduled.
                if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {


                    // The 750 ms delay keeps the green feedback on screen before the next question
                    // replaces the images.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                            levelNumber.setText("" + questionNumber);
                            waitingNextQuestion = false;
                            questions();
                            progressBar();
                            //add default value to view here
                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }
            } else {
                // go to result activity
                countDownTimer.cancel();
                // countDownTimer is never null here, because the first tap through this method has
                // already started it.
                endGameSharedPreferences();
                goToResultActivity();
            }
        }
    }


    // ### S= Go to Result Activity ### //
    private void goToResultActivity() {
        // Finishes this screen so going back from the results does not return to a game that has
        // ended. The extras let the result screen work out the score.
        finish();
        Intent intent = new Intent(this, Result4PicturesOneMinute2.class);
        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength", spiceArray.length);
        startActivity(intent);

        // The interstitial shows only if the load from onCreate has finished; otherwise the result
        // screen opens without it.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }

    }

    // #### S= heartLoose ### //
    private void heartLoose() {
        heartLoose++;
        checkHeartLoose();
    }

    /**
     * Hearts are emptied one by one in order; a count outside 1 to 3 changes no icon.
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

    //Array for Quiz

    int[] images = {
            R.drawable.spices_dill,
            R.drawable.spices_fennel, R.drawable.spices_fenugreek,
            R.drawable.spices_galangal, R.drawable.spices_garden_cress,
            R.drawable.spices_ginger, R.drawable.spices_ginseng, R.drawable.spices_gotu_kola,
            R.drawable.spices_grains_of_paradise, R.drawable.spices_holy_basil,
            R.drawable.spices_horehound, R.drawable.spices_horseradish, R.drawable.spices_hyssop,
            R.drawable.spices_lavender, R.drawable.spices_lemon_balm,
            R.drawable.spices_lemon_grass, R.drawable.spices_lemon_verbena, R.drawable.spices_licorice,
            R.drawable.spices_lovage, R.drawable.spices_marjoram,
            R.drawable.spices_mint, R.drawable.spices_nutmeg, R.drawable.spices_oregano, R.drawable.spices_paprika, R.drawable.spices_parsley,
            R.drawable.spices_peppermint, R.drawable.spices_poppy_seed, R.drawable.spices_purslane,
            R.drawable.spices_wasabi, R.drawable.spices_white_mustard

    };


    /**
     * questions() reads the name list and the image list with the same random index, so the string
     * array resource and images must list spices in the same order.
     */
    private void getQuizArray() {

        // get text to arrays
        spiceArray = this.getResources().getStringArray(R.array.spice_answers_array_2);
        // add texts array to a 2d array for changing from here
        for (String element : spiceArray) {
            ArrayList<String> u = new ArrayList<>();
            u.add(element);
            quizArray.add(u);
        }

        // get images from drawable
        // add images array to a 2d array for changing from here
        for (Integer element : images) {
            ArrayList<Integer> im = new ArrayList<>();
            im.add(element);
            quizArrayInt.add(im);
        }

        // A second, separate set of lists, so removals from quizArrayInt never shrink the pool of
        // wrong options.
        for (Integer element2 : images) {
            ArrayList<Integer> im = new ArrayList<>();
            im.add(element2);
            quizArrayIntStatic.add(im);
        }

    }

    private void questions() {

        // main questions code
        // creating 4 options

        Random r = new Random(); // built in method for random numbers
        // Picks from the remaining pool only, so no spice is asked twice in one game.
        int random0 = r.nextInt(quizArrayInt.size());

        int randomIntStatic1;

        // Objects.equals on the one-element lists compares their contents, so this rejects any
        // option whose image is the correct one.
        do {
            randomIntStatic1 = r.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomIntStatic1), quizArrayInt.get(random0)));

        int randomIntStatic2;

        // Also rejects the first wrong option, so all four images differ. This needs at least four
        // distinct images in the fixed pool, and images has 30.
        do {
            randomIntStatic2 = r.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomIntStatic2), quizArrayInt.get(random0)) |
                Objects.equals(quizArrayIntStatic.get(randomIntStatic2), quizArrayIntStatic.get(randomIntStatic1)));

        int randomIntStatic3;
        do {
            randomIntStatic3 = r.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomIntStatic3), quizArrayInt.get(random0)) |
                Objects.equals(quizArrayIntStatic.get(randomIntStatic3), quizArrayIntStatic.get(randomIntStatic2)) |
                Objects.equals(quizArrayIntStatic.get(randomIntStatic3), quizArrayIntStatic.get(randomIntStatic1)));

        //#### end of creating options
        // Replacing all things to get text or images
        String levelTextString = String.valueOf(quizArray.get(random0)).replace("[", "").replace("]", "");
        // toString of a one-element list gives text such as "[42]"; removing the brackets and
        // parsing it gives back the resource id 42.
        Integer answer0Int = Integer.parseInt(quizArrayInt.get(random0).toString().replace("[", "").replace("]", ""));
        Integer answer1Int = Integer.parseInt(quizArrayIntStatic.get(randomIntStatic1).toString().replace("[", "").replace("]", ""));
        Integer answer2Int = Integer.parseInt(quizArrayIntStatic.get(randomIntStatic2).toString().replace("[", "").replace("]", ""));
        Integer answer3Int = Integer.parseInt(quizArrayIntStatic.get(randomIntStatic3).toString().replace("[", "").replace("]", ""));
        levelText.setText(levelTextString);// 0=text in array
        //### Randomising Answers ### //

        ArrayList<Integer> arrayListOfQuestion = new ArrayList<>();
        arrayListOfQuestion.add(answer0Int);
        arrayListOfQuestion.add(answer1Int);
        arrayListOfQuestion.add(answer2Int);
        arrayListOfQuestion.add(answer3Int);

        // Shuffling puts the correct image in a random slot out of the four.
        Collections.shuffle(arrayListOfQuestion);

        answerImage1.setImageResource(arrayListOfQuestion.get(0));
        answerImage2.setImageResource(arrayListOfQuestion.get(1));
        answerImage3.setImageResource(arrayListOfQuestion.get(2));
        answerImage4.setImageResource(arrayListOfQuestion.get(3));

        // The hidden view keeps the correct image so buttonPushed can compare each tap against it.
        answerImageTrue.setImageResource(answer0Int);

        // Both pools drop the same index, which keeps the names and images paired for the next
        // draw.
        quizArray.remove(random0);
        quizArrayInt.remove(random0);
    }


    /////######## Shared Preferences

    // ### Save the numbers of levels we win ### //
    private void saveGameSharedPreferences() {
        // Saves in-game progress after every answer so the saved question and heart count match
        // the current state.
        SharedPreferences.Editor editor = settings.edit();

        spice4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        // Nothing is saved before the first correct answer.
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();
        }
    }

    /**
     * Ends the game: clears the saved progress and raises the stored high score if this run beat
     * it.
     */
    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        spice4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        // Clearing these leaves no game to resume from once this one has ended.
        editor.putInt("levelSave", 0); // to finish the game and no save option
        editor.putInt("saveHeartLoose", 0); // to finish the game and no save option

        // For example, with 30 names, answering all of them leaves questionNumber at 31, which is
        // stored as 30.
        if (questionNumber > spiceArray.length) {
            questionNumber--; // for not get level number more than level length
        }
        // The stored high score only ever goes up.
        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        }
        editor.apply();
    }

    private void cardViewClicks() {
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomDialogLamps();
            }
        });
    }

    private void showCustomDialogLamps() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The ad is shown only if it has finished loading; the 100 lamps are added
                        // only when the reward callback fires.
                        if (mRewardedAd != null) {
                            mRewardedAd.show(SpiceLevel4PicturesOneMinute2.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {

                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText(lampScoreInt + "");
                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();
                                }
                            });
                            // A rewarded ad can be shown only once, so it is dropped and a new one
                            // starts loading for the next tap.
                            mRewardedAd = null;
                            loadRewardedAd();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                        }
                        dialogInterface.cancel();
                    }
                });
        builder.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                }); // to cancel the dialog
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The banner follows the activity lifecycle: resumed here, paused in onPause and destroyed
        // in onDestroy.
        mAdView.resume();
    }

    @Override
    protected void onPause() {
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from running after the activity is gone and opening the result
        // screen. The null check covers leaving before the first tap.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mAdView.destroy();
        super.onDestroy();
    }


    //// # S= ProgressBar
    private void progressBar() {
        // For example, question 5 of 30 names shows as 5 out of 30.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(spiceArray.length);
    }


// ########################## / Method Section ########################## //


    // ########################## / find views by id ########################## //
    private void findViewsById() {
        toolbar = findViewById(R.id.toolbar); // top menu
        progressBar = findViewById(R.id.progressBar); // progress bar
        mAdView = findViewById(R.id.adView);  // ads banner
        levelNumber = findViewById(R.id.levelNumber); // top level number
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
        secondsText = findViewById(R.id.secondsText);
    }


    // ########################## / Ads Section ########################## //
    private void loadAds() {
        // One request is shared by the banner, the interstitial and the rewarded ad.
        adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest); // to load banner on top of the activity

        // Loaded only once, in onCreate; goToResultActivity shows it if it has arrived by then.
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest, // to load interstitial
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

        // ### ad for lamp reward ### //
        loadRewardedAd();
    }

    private void loadRewardedAd() {
        // The callbacks set or clear mRewardedAd, which the lamp dialog checks before showing the
        // ad.
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error.
                mRewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                mRewardedAd = ad;
            }
        });
    }


    // ########################## / End of ads ########################## //

    // ########################## / Menu items Section ########################## //
    private void setMenuItems() {
        // To set top menu event
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {


                // Returning true marks share and rate as handled; any other item returns false.
                int id = item.getItemId();
                switch  (id){
                    case R.id.share_us:
                    {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));
                        return true;
                    }
                    case R.id.rate_us:
                    {

                        // Tries the store app link first and falls back to the web page when no
                        // app can open the market scheme.
                        try {
                            Uri uri= Uri.parse("market://details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // no store app, open the store page in the browser
                            Uri uri= Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                        return true;
                    }
                }


                return false;
            }
        });
        // inflate the menu to show it
        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                // The timer exists only after the first answer tap, so it is cancelled only then.
                if (!isFristClick){
                    countDownTimer.cancel(); // stop the timer when going back to the previous activity
                }

            }
        });
    }
}
