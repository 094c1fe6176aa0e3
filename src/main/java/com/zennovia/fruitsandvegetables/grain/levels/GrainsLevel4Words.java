/*
 * Runs one multiple-choice quiz level: each round shows a picture for a name taken from a string
 * array and puts that name and three other names from the same array on four shuffled buttons.
 * onCreate builds quizArray from the array, minus names answered in a saved game. After that,
 * questions() draws and removes one row per round, and buttonPushed() scores taps: a right answer
 * moves to the next question and a wrong one takes a heart. After each scored tap the question
 * number, hearts and answered names go to the "ThisAppGrain1" preferences, and onResume reads them
 * back. Three lost hearts or the last right answer end the game, store a high score and open
 * Result4Words, while a lamp counter in separate preferences grows by one per right answer and by
 * 100 per watched rewarded ad.
 */
package com.zennovia.fruitsandvegetables.grain.levels;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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

public class GrainsLevel4Words extends AppCompatActivity {

    // Grain 4 words
    String[] grainsArray;
    Toolbar toolbar;
    ProgressBar progressBar;
    TextView levelNumber, lampScore;
    CardView cardLampScore, levelImageCardView;
    ImageView heart1, heart2, heart3, questionImage;
    Button answerButton1, answerButton2, answerButton3, answerButton4;
    /**
     * Names not yet shown in this run, one name per inner list. questions() removes each row as it
     * is displayed, so a name is drawn at most once per run.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    // Names answered right in this game. They are saved with levelSave, so a reopened game
    // leaves them out.
    Set<String> answeredNames = new HashSet<>();
    /**
     * questionNumber is the question on screen, starting at 1, so right answers so far equal
     * questionNumber - 1; heartLoose counts wrong answers from 0 to 3.
     */
    private int questionNumber = 1, lampScoreInt, heartLoose = 0;
    /**
     * True between a right answer and the delayed switch to the next question, so taps in that 750
     * ms window are ignored.
     */
    private boolean waitingNextQuestion = false;
    /**
     * Name behind the current picture; buttonPushed compares each tapped button's text with it.
     */
    private String rightAnswer;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    AdRequest adRequest;
    Animation animation, animation2;
    ConstraintLayout answerButtonsConstraintLayout;

    /**
     * Bound to the main looper, so the delayed button resets and question switches run on the UI
     * thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    // for save game
    int grains4wordsSave;
    SharedPreferences settings;

    SharedPreferences lampScoreSettings;

    int saveHeartLoose; // for save heart loose
    int thisLevelHighScore; //  for HighScore


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_words);

        //  disable night mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();

        // Initialize the mobile ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // loadAds builds adRequest first, and every later rewarded ad load reuses it.
        loadAds();
        setMenuItems();


        // call game name "ThisAppGrain1" for save game, high score
        settings = getSharedPreferences("ThisAppGrain1", Context.MODE_PRIVATE);
        // create the share preferences game name lamp
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);


        // call the method
        getQuizArray();
        // questions() needs quizArray filled by getQuizArray, which reads settings, so the
        // preferences are opened before both calls.
        questions();
        buttons();
        cardViewClicks();
        // At question 1 this writes nothing and only loads any saved question number and hearts
        // into fields; onResume, which runs after onCreate, uses them to restore the game.
        saveGameSharedPreferences();
        // to load lampScore
        lampScoreCheck();
        // Sets the bar for the starting question; onResume sets it again after any restore.
        progressBar();
    }


    /**
     * Started on a right answer; the runnable that shows the next question clears both animations
     * 750 ms later.
     */
    private void myAnimations() {

        // call the animations
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);

        // run the animation file
        levelImageCardView.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    /**
     * Reads the lamp count kept in the preferences file for all levels; 100 when none is stored
     * yet.
     */
    private void lampScoreCheck() {
        // load lampScore
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
    }


    /**
     * Adds one lamp per right answer and writes the new total at once, so the count survives
     * leaving this level.
     */
    private void lampScoreAdd() {
        lampScoreInt = lampScoreInt + 1;
        lampScore.setText(lampScoreInt + "");
        //  Save lampScore
        SharedPreferences.Editor save3 = lampScoreSettings.edit();
        save3.putInt("lampScore", lampScoreInt);
        save3.apply();

    }

    /**
     * All four buttons go through buttonPushed, which tells answers apart by button text, not by
     * id.
     */
    private void buttons() {

        answerButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
        answerButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);

            }
        });
        answerButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                buttonPushed(view);
            }
        });
        answerButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
    }

    /**
     * Scores one tap. A right answer advances questionNumber at once and shows the next question
     * after 750 ms; a wrong one costs a heart and leaves the same question on screen. Either way
     * the state is saved. When the hearts run out or the last question is answered, the game ends
     * after 750 ms.
     */
    public void buttonPushed(View v) {
        // The button is looked up again by the clicked view's id, and its label is the candidate
        // answer.
        Button pushedButton = findViewById(v.getId());
        String pushedButtonText = pushedButton.getText().toString();
        // A tap counts only while questions remain, fewer than three hearts are lost and no switch
        // is pending. The non-short-circuit & evaluates every test but gives the same result as
        // &&. With N names questionNumber runs from 1 to N + 1, and N + 1 means all were answered.
        boolean answerCounts = questionNumber < grainsArray.length + 1 & heartLoose != 3 & !waitingNextQuestion;
        if (answerCounts) {
            if (pushedButtonText.equals(rightAnswer)) {
                // Blocks further taps until the delayed runnable below shows the next question.
                waitingNextQuestion = true;
                questionNumber++;
                answeredNames.add(rightAnswer);
                // Green marks the right button until the next question resets it to white.
                pushedButton.setBackgroundColor(Color.GREEN);

                // save game
                saveGameSharedPreferences();//  Save Game every question

                // add lamp
                lampScoreAdd();

                myAnimations();// to start animations

            } else {

                // A wrong tap turns red for 500 ms and then back to white; the question stays, and
                // another button may be tried.
                pushedButton.setBackgroundColor(Color.RED);
                // loose heart
                heartLoose();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pushedButton.setBackgroundColor(Color.WHITE);
                    }
                }, 500);

                // save game
                saveGameSharedPreferences();//  Save game every question

            }

            // Continue only if hearts remain and this was not the last question. With N names, the
            // Nth right answer makes questionNumber N + 1 and takes the else branch.
            if (heartLoose != 3 & !(questionNumber == grainsArray.length + 1)) {
                // A wrong answer with hearts left schedules nothing; the player keeps choosing on
                // the same question.
                if (pushedButtonText.equals(rightAnswer)) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Resets the button and shows the new number; the wait flag is cleared
                            // only after the new round is on the buttons.
                            pushedButton.setBackgroundColor(Color.WHITE);
                            levelNumber.setText(questionNumber + "");
                            questions();
                            waitingNextQuestion = false;
                            progressBar();
                            // to stop animations
                            levelImageCardView.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();


                        }
                    }, 750);
                }

            } else {
                // Runs after the third wrong answer or the last right one.
                // endGameSharedPreferences must run before goToResultActivity, because it trims
                // questionNumber to the array length and the result screen receives that value.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {// game over: all hearts lost or last question answered
                        endGameSharedPreferences();
                        goToResultActivity();

                    }
                }, 750);

            }
        }

    }

    /**
     * Closes this level and opens Result4Words with the final question number, lost hearts and
     * question count. The interstitial is shown only if one finished loading; otherwise the event
     * is logged.
     */
    private void goToResultActivity() {

        finish();
        Intent i = new Intent(GrainsLevel4Words.this, Result4Words.class);
        i.putExtra("lastQuestionNumber", questionNumber);
        i.putExtra("heartLooseNumber", heartLoose);
        i.putExtra("levelArrayLength", grainsArray.length);
        startActivity(i);

        if (mInterstitialAd != null) {
            mInterstitialAd.show(GrainsLevel4Words.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Counts a wrong answer and redraws the hearts to match the new count.
     */
    private void heartLoose() {
        heartLoose++;

        checkHeartLoose();
    }

    /**
     * Draws empty hearts for the number lost, first heart first. It only ever sets the empty
     * image, never the full one. onResume also calls it to redraw restored hearts.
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
     * Wraps each name in its own one-element list. When a saved game exists, it then drops rows
     * whose name is in the saved answered set.
     */
    private void getQuizArray() {
        grainsArray = getResources().getStringArray(R.array.grain_answers_array_all);


        for (String currentQuestion : grainsArray) {
            ArrayList<String> row = new ArrayList<>();
            row.add(currentQuestion);
            quizArray.add(row);
        }
        // A game in progress goes on without the names that it has answered already.
        if (settings.getInt("levelSave", 0) > 1) {
            // The saved names are copied into answeredNames, so answers added later go into this
            // game's own set and are written back on the next save.
            answeredNames.addAll(settings.getStringSet("levelSaveAnswered", new HashSet<String>()));
            // Walks backwards so removing row i does not shift rows that are still to be checked.
            for (int i = quizArray.size() - 1; i >= 0; i--) {
                if (answeredNames.contains(quizArray.get(i).get(0))) {
                    quizArray.remove(i);
                }
            }
        }
    }


    /**
     * Builds one round: a random row of quizArray becomes the right answer and three other names
     * from the whole grainsArray become wrong choices. The four names go on the buttons in random
     * order, and the row is then removed. quizArray must not be empty, as nextInt throws for a
     * bound of 0.
     */
    private void questions() {
        Random random = new Random();
        int getRandomQuizArray = random.nextInt(quizArray.size());
        int wrongRandom1 = random.nextInt(grainsArray.length);
        int wrongRandom2 = random.nextInt(grainsArray.length);
        int wrongRandom3 = random.nextInt(grainsArray.length);

        // A row prints in list form, so a row holding X becomes "[X]" and stripping the brackets
        // gives X back. Each wrong index is redrawn until its name differs from the answer and
        // from earlier wrong choices, so these loops finish only if the array has at least four
        // different names.
        while(String.valueOf(grainsArray[wrongRandom1]).equals(String.valueOf(quizArray.get(getRandomQuizArray)).replace("[","").replace("]",""))){
            wrongRandom1 = random.nextInt(grainsArray.length);
        }
        while (String.valueOf(grainsArray[wrongRandom2]).equals(String.valueOf(quizArray.get(getRandomQuizArray)).replace("[","").replace("]","")) | String.valueOf(grainsArray[wrongRandom2]).equals(String.valueOf(grainsArray[wrongRandom1]))){
            wrongRandom2 = random.nextInt(grainsArray.length);
        }
        while (String.valueOf(grainsArray[wrongRandom3]).equals(String.valueOf(quizArray.get(getRandomQuizArray)).replace("[","").replace("]","")) | String.valueOf(grainsArray[wrongRandom3]).equals(String.valueOf(grainsArray[wrongRandom1])) | String.valueOf(grainsArray[wrongRandom3]).equals(String.valueOf(grainsArray[wrongRandom2]))){
            wrongRandom3 = random.nextInt(grainsArray.length);
        }
        String rightChoice = String.valueOf(quizArray.get(getRandomQuizArray)).replace("[","").replace("]","");
        String wrongChoices1 = String.valueOf(grainsArray[wrongRandom1]);
        String wrongChoices2 = String.valueOf(grainsArray[wrongRandom2]);
        String wrongChoices3 = String.valueOf(grainsArray[wrongRandom3]);

        rightAnswer = rightChoice;
        // The picture is chosen by the answer's position in the resource array, so the drawable
        // order must follow the array order. A name matching none of the first 26 positions leaves
        // the previous picture in place.
        String[] a = getResources().getStringArray(R.array.grain_answers_array_all);
        if(rightAnswer.equals(a[0])){questionImage.setImageResource(R.drawable.grains_amaranth);}
        else if(rightAnswer.equals(a[1])){questionImage.setImageResource(R.drawable.grains_barley);}
        else if(rightAnswer.equals(a[2])){questionImage.setImageResource(R.drawable.grains_bean);}
        else if(rightAnswer.equals(a[3])){questionImage.setImageResource(R.drawable.grains_buckwheat);}
        else if(rightAnswer.equals(a[4])){questionImage.setImageResource(R.drawable.grains_bulgur);}
        else if(rightAnswer.equals(a[5])){questionImage.setImageResource(R.drawable.grains_chia_seed);}
        else if(rightAnswer.equals(a[6])){questionImage.setImageResource(R.drawable.grains_chickpea);}
        else if(rightAnswer.equals(a[7])){questionImage.setImageResource(R.drawable.grains_cocoa_beans);}
        else if(rightAnswer.equals(a[8])){questionImage.setImageResource(R.drawable.grains_coffee_beans);}
        else if(rightAnswer.equals(a[9])){questionImage.setImageResource(R.drawable.grains_corn);}
        else if(rightAnswer.equals(a[10])){questionImage.setImageResource(R.drawable.grains_farro);}
        else if(rightAnswer.equals(a[11])){questionImage.setImageResource(R.drawable.grains_flaxseed);}
        else if(rightAnswer.equals(a[12])){questionImage.setImageResource(R.drawable.grains_lentil);}
        else if(rightAnswer.equals(a[13])){questionImage.setImageResource(R.drawable.grains_millet);}
        else if(rightAnswer.equals(a[14])){questionImage.setImageResource(R.drawable.grains_oats);}
        else if(rightAnswer.equals(a[15])){questionImage.setImageResource(R.drawable.grains_poppy_seed);}
        else if(rightAnswer.equals(a[16])){questionImage.setImageResource(R.drawable.grains_quinoa);}
        else if(rightAnswer.equals(a[17])){questionImage.setImageResource(R.drawable.grains_rapeseed);}
        else if(rightAnswer.equals(a[18])){questionImage.setImageResource(R.drawable.grains_rice);}
        else if(rightAnswer.equals(a[19])){questionImage.setImageResource(R.drawable.grains_rye);}
        else if(rightAnswer.equals(a[20])){questionImage.setImageResource(R.drawable.grains_sesame_seed);}
        else if(rightAnswer.equals(a[21])){questionImage.setImageResource(R.drawable.grains_sorghum);}
        else if(rightAnswer.equals(a[22])){questionImage.setImageResource(R.drawable.grains_soybean);}
        else if(rightAnswer.equals(a[23])){questionImage.setImageResource(R.drawable.grains_sunflower_seeds);}
        else if(rightAnswer.equals(a[24])){questionImage.setImageResource(R.drawable.grains_triticale);}
        else if(rightAnswer.equals(a[25])){questionImage.setImageResource(R.drawable.grains_wheat);}

        ArrayList<String> answers = new ArrayList<String>();
        answers.add(rightChoice);
        answers.add(wrongChoices1);
        answers.add(wrongChoices2);
        answers.add(wrongChoices3);
        // Shuffling decides which of the four buttons holds the right answer.
        Collections.shuffle(answers);
        answerButton1.setText(answers.get(0));
        answerButton2.setText(answers.get(1));
        answerButton3.setText(answers.get(2));
        answerButton4.setText(answers.get(3));

        // Removed when shown, not when answered, so a question answered wrong is not drawn again
        // later in this run. Only right answers go into answeredNames for the saved game.
        quizArray.remove(getRandomQuizArray);

    }

    /**
     * Before the first right answer questionNumber is 1, so nothing is written. After that it
     * stores the question number, lost hearts and answered names, then reads the two numbers back
     * into fields. apply() updates the in-memory preferences at once, so the read sees the new
     * values.
     */
    private void saveGameSharedPreferences() { //  Save Game

        //  Save game provider
        SharedPreferences.Editor editor = settings.edit();

        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.putStringSet("levelSaveAnswered", answeredNames);
            editor.apply();
        }
        grains4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

    }

    /**
     * Clears the saved number and hearts so the next start begins at question 1. levelSaveAnswered
     * stays stored, but getQuizArray reads it only when levelSave is above 1. With N names,
     * finishing all leaves questionNumber at N + 1, which is trimmed to N; losing the last heart
     * on question 7 keeps 7. The result replaces the high score only if it is larger.
     */
    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        grains4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        if (questionNumber > grainsArray.length) {
            questionNumber -= 1;
        }

        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        }
        editor.apply();

    }

    /**
     * Tapping the lamp counter offers a rewarded ad for more lamps.
     */
    private void cardViewClicks() {
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialogLamps();
            }
        });

    }

    /**
     * Asks whether to watch a rewarded ad. Yes shows it when one is loaded and otherwise only a
     * toast; either choice closes the dialog.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(GrainsLevel4Words.this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);

        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A rewarded ad is shown once, so the field is cleared and a new ad is requested
                // right after show() is called.
                if (mRewardedAd != null) {
                    //when you click the positive yes this code is run
                    mRewardedAd.show(GrainsLevel4Words.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // The reward adds 100 lamps and saves them under the same key that
                            // lampScoreAdd uses.
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText(lampScoreInt + "");
                            //  Save lampScore
                            SharedPreferences.Editor save3 = lampScoreSettings.edit();
                            save3.putInt("lampScore", lampScoreInt);
                            save3.apply();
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
        builder.setNegativeButton(getString(R.string.no)
                , new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //  user click on no button  just cancel the current dialog box
                        dialog.cancel();

                    }
                });

        // Create the AlertDialog object and show it
        builder.create().show();
    }


    /**
     * Runs after onCreate and on each return to this screen, including after a rewarded ad. The
     * restore uses fields refreshed on every save, so it puts back the latest saved state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
        // Values of 0 or 1 mean there is no saved game. The question number and hearts are
        // restored. quizArray holds every word not answered already.
        if (grains4wordsSave > 1) {
            questionNumber = grains4wordsSave;
            heartLoose = saveHeartLoose;
            checkHeartLoose();
            levelNumber.setText(questionNumber + "");
        }
        progressBar();
    }

    /**
     * The banner follows the activity lifecycle: paused here, resumed in onResume and destroyed in
     * onDestroy.
     */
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
     * Shows the question on screen out of the number of names. On the last right answer the screen
     * ends without calling this, so N + 1 is never shown.
     */
    private void progressBar() {
        progressBar.setProgress(questionNumber);
        progressBar.setMax(grainsArray.length);
    }

    /**
     * Must run before anything touches a view; onCreate calls it right after setContentView.
     */
    private void findViewsById() {
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        mAdView =  findViewById(R.id.adView);
        levelNumber =  findViewById(R.id.levelNumber);
        lampScore =  findViewById(R.id.lampScore);
        cardLampScore =  findViewById(R.id.cardLampScore);
        heart1=  findViewById(R.id.heart1);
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
    /**
     * One AdRequest serves the banner, the interstitial and every rewarded load. mInterstitialAd
     * stays null until its load succeeds, and goToResultActivity checks it.
     */
    private void loadAds() {
        // Load an ad into the AdMob banner view.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //  Interstitial Ad load
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest,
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

        //  Create the Rewarded Ad object
        loadRewardedAd();
    }

    /**
     * Also called after each rewarded ad is shown. The callback sets mRewardedAd only when a new
     * ad arrives, and the lamp dialog checks the field for null.
     */
    private void loadRewardedAd() {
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
     * Rate opens the store page through the market scheme and falls back to the web page when no
     * app handles it. Share sends the web address as plain text, and other items return false so
     * they get default handling.
     */
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        try {
                            //  Open the app page in the market app.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent2);


                        }  catch (ActivityNotFoundException e) {
                           //  No market app: open the app page in the browser.

                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                                    + getPackageName());
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent2);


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
            public void onClick(View v) {
                // The toolbar's navigation icon acts as the back key.
                onBackPressed();

            }
        });
    }
}
