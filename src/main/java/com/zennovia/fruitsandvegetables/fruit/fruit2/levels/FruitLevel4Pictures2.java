package com.zennovia.fruitsandvegetables.fruit.fruit2.levels;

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

/**
 * A four-picture fruit level: the name is shown and the player taps the matching image. Three
 * wrong taps or answering every name ends the level, and progress, hearts and a high score are
 * kept in SharedPreferences.
 */
public class FruitLevel4Pictures2 extends AppCompatActivity {

    //create an array list named quizArray to load all questions and answers
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    // Names answered right in this game. They are saved with levelSave, so a reopened game
    // leaves them out.
    Set<String> answeredNames = new HashSet<>();
    //create an array list named quizArrayInt to load all drawable number Integer
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    //create an array list named quizArrayIntStatic to load all drawable numbers Integer
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();
    //load all drawable
    int[] images = {
            R.drawable.fruit_lulo, R.drawable.fruit_passionfruit,
            R.drawable.fruit_nectarine, R.drawable.fruit_peach,
            R.drawable.fruit_ackee, R.drawable.fruit_durian,
            R.drawable.fruit_tamarind, R.drawable.fruit_dragonfruit,
            R.drawable.fruit_japanese_plum, R.drawable.fruit_honeyberry,
            R.drawable.fruit_avocado, R.drawable.fruit_jambolan,
            R.drawable.fruit_grape, R.drawable.fruit_langsat,
            R.drawable.fruit_salal_berry, R.drawable.fruit_cherry,
            R.drawable.fruit_kumquat, R.drawable.fruit_quince,
            R.drawable.fruit_raspberry, R.drawable.fruit_black_sapote,
            R.drawable.fruit_surinam_cherry, R.drawable.fruit_lemon,
            R.drawable.fruit_mulberry, R.drawable.fruit_pomegranate,
            R.drawable.fruit_breadfruit, R.drawable.fruit_cloudberry,
            R.drawable.fruit_kiwano, R.drawable.fruit_bergamot,
            R.drawable.fruit_yuzu, R.drawable.fruit_blueberry
    };
    String[] fruitArray;//the answers name array
    private int questionNumber = 1;//the question number
    private boolean waitingNextQuestion = false;//true while the next question is about to load
    private int heartLoose = 0;//the number of how many questions you have been wrong

    //google ads
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    private RewardedAd mRewardedAd;
    //widgets
    ImageView heart1, heart2, heart3, answerImage1, answerImage2, answerImage3, answerImage4, answerImageTrue;
    TextView lampScore;//the lamp as knowledge counter of the game
    CardView cardLampScore;//the lamp card view
    private int lampScoreInt;//lamp score
    ProgressBar progressBar;//progress bar view
    Animation animation, animation2; //animations
    ConstraintLayout answerButtonsConstraintLayout; //the answer buttons layout
    Toolbar toolbar; //the toolbar
    //text views
    TextView levelText; //the question text
    TextView levelNumber; //the question text number
    /**
     * The delayed tasks touch views, so they are posted to the main looper.
     */
    final Handler handler = new Handler(Looper.getMainLooper()); //main thread handler for delayed tasks
    //SharedPreferences
    SharedPreferences settings;
    SharedPreferences lampScoreSettings;
    int fruit4picturesSave, saveHeartLoose;
    int thisLevelHighScore = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewsById needs this layout set first, because every later step uses those views.
        setContentView(R.layout.activity_level4_pictures);

        //set theme, the application theme always be in light mode and don't change to dark as the mobile setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        //connect all the views to java
        findViewsById();
        //initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        //load the ads
        loadAds();
        //set menu items like rate us and share us
        setMenuItems();
        //connect to settings SharedPreferences
        settings = getSharedPreferences("ThisAppFruits2.2", Context.MODE_PRIVATE);
        //connect to lampScoreSettings SharedPreferences
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);
        //add all the question answers to an array lists
        getQuizArray();
        //load first question
        questions();
        //set buttons clicker listeners
        buttons();
        //set cards clicker listeners
        cardViewClicks();
        //save game to the SharedPreferences
        saveGameSharedPreferences();
        //add the lamp score to the game and SharedPreferences
        lampScoreCheck();
        //the progressBar
        progressBar();

    }//end of onCreate method

    //method thats set the animation for the following view
    private void myAnimations() {
        //to load animation
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        //to start animation
        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck() {
        //add hundred lamp to be the start to the game.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        //set text
        lampScore.setText(lampScoreInt + "");
    }

    /**
     * Each correct answer adds one lamp and saves it at once, so the count survives leaving the
     * level.
     */
    private void lampScoreAdd() {
        lampScoreInt += 1;
        lampScore.setText(lampScoreInt + "");

        //save the new lamp score to the SharedPreferences
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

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

    public void buttonPushed(final View v) {
        //find the button that pushed by its id and assign it to answerBtn
        final ImageView answerBtn = findViewById(v.getId());

        //check if there still any questions on the list to push and not pushed
        //and check if heart loose number not reach three.
        if (!waitingNextQuestion & questionNumber < fruitArray.length + 1 & heartLoose != 3) {
            // A tap is correct when the tapped image's drawable shares its constant state with the
            // one on answerImageTrue. The ids themselves are not compared.
            if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                //Correct answer.
                questionNumber++;
                answeredNames.add(levelText.getText().toString());
                waitingNextQuestion = true;
                answerBtn.setBackgroundColor(Color.GREEN);
                levelText.setBackgroundColor(Color.GREEN);
                saveGameSharedPreferences();
                lampScoreAdd();
                // The animations restart on every correct answer and are cleared once the next
                // question loads.
                myAnimations();
            } else {
                //Incorrect answer.
                answerBtn.setBackgroundColor(Color.RED);
                levelText.setBackgroundColor(Color.RED);
                heartLoose();
                //set background color to white again in 500ms
                handler.postDelayed(new Runnable() {
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                        levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                    }
                }, 500);
                saveGameSharedPreferences();
            }//end of incorrect answer that clicked.

            //check if there still any questions on the list to load
            //and check if heart loose number not reach three
            if (heartLoose != 3 & questionNumber != fruitArray.length + 1) {
                //set background color to white again in 750ms and load next question
                if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                    // The 750 ms delay keeps the green feedback visible before the next question
                    // replaces the images.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            waitingNextQuestion = false;
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                            levelNumber.setText("" + questionNumber);
                            questions();
                            progressBar();
                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }
            } else {
                //save the end of the game and go to the result activity
                endGameSharedPreferences();
                goToResultActivity();
            }
        }//end of checking questions dont finish and hearts loosing numbers not three
    }

    /**
     * The result screen receives questionNumber after endGameSharedPreferences has adjusted it.
     */
    private void goToResultActivity() {
        //close the current activity to go to the next activity
        finish();
        //go to resultActivity activity
        Intent intent = new Intent(FruitLevel4Pictures2.this, ResultActivity4Pictures2.class);
        //send the levelNumber score to resultActivity to show the score to the player
        intent.putExtra("lastQuestionNumber", questionNumber);
        //send the heart loose score
        intent.putExtra("heartLooseNumber", heartLoose);
        //send the fruitArray length
        intent.putExtra("levelArrayLength", fruitArray.length);
        startActivity(intent);

        // Show the ad when result activity startup
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FruitLevel4Pictures2.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    private void heartLoose() {
        heartLoose += 1;
        checkHeartLoose();
    }

    /**
     * Each branch sets all hearts up to the count, so calling it again with the same count is
     * harmless. A count of 0 or above 3 leaves the images unchanged.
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

    private void getQuizArray() {
        //all the answers of the level
        fruitArray = getResources().getStringArray(R.array.fruit_answers_array_2);//add all fruit names to the fruit array
        for (String s : fruitArray) {
            ArrayList<String> tempArray = new ArrayList<>();//create a temporal array
            tempArray.add(s);//add the questions and answer
            quizArray.add(tempArray);//add the current array to the quiz array group
        }//end of add fruit names to the quiz array

        //add all drawable to an array lists.
        for (Integer i : images) {
            ArrayList<Integer> tempArray = new ArrayList<>();//create temporal array
            tempArray.add(i);
            quizArrayInt.add(tempArray);
        }
        for (Integer i : images) {
            ArrayList<Integer> tempArray = new ArrayList<>();//create temporal array
            tempArray.add(i);
            quizArrayIntStatic.add(tempArray);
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
     * Builds one round: the target comes from quizArrayInt, which shrinks as questions are used,
     * while the three wrong pictures come from quizArrayIntStatic, which always holds every image.
     * The do-while loops need at least four distinct images or they never end, and quizArrayInt
     * must not be empty, because nextInt(0) throws.
     */
    private void questions() {
        Random rand = new Random();//generate a random class
        int randomQuestionIndex = rand.nextInt(quizArrayInt.size());//pick the question index

        int randomAnswerIndex1;
        do {
            randomAnswerIndex1 = rand.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomAnswerIndex1), quizArrayInt.get(randomQuestionIndex)));

        int randomAnswerIndex2;
        do {
            randomAnswerIndex2 = rand.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomAnswerIndex2), quizArrayInt.get(randomQuestionIndex))
                | Objects.equals(quizArrayIntStatic.get(randomAnswerIndex2), quizArrayIntStatic.get(randomAnswerIndex1)));

        int randomAnswerIndex3;
        do {
            randomAnswerIndex3 = rand.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomAnswerIndex3), quizArrayInt.get(randomQuestionIndex))
                | Objects.equals(quizArrayIntStatic.get(randomAnswerIndex3), quizArrayIntStatic.get(randomAnswerIndex2))
                | Objects.equals(quizArrayIntStatic.get(randomAnswerIndex3), quizArrayIntStatic.get(randomAnswerIndex1)));


        // A one-element list prints as "[Lemon]", so stripping the brackets leaves "Lemon". Any
        // bracket inside a name would be stripped too.
        String currentQuestion = String.valueOf(quizArray.get(randomQuestionIndex));//get the current question from the array

        currentQuestion = currentQuestion.replace("[", "");//delete [
        currentQuestion = currentQuestion.replace("]", "");//delete ]

        // The same bracket stripping turns the printed list back into the drawable id that
        // parseInt can read.
        Integer currentDrawable = Integer.parseInt(String.valueOf(quizArrayInt.get(randomQuestionIndex)).replace("[", "").replace("]", ""));
        Integer answerDrawable1 = Integer.parseInt(String.valueOf(quizArrayIntStatic.get(randomAnswerIndex1)).replace("[", "").replace("]", ""));
        Integer answerDrawable2 = Integer.parseInt(String.valueOf(quizArrayIntStatic.get(randomAnswerIndex2)).replace("[", "").replace("]", ""));
        Integer answerDrawable3 = Integer.parseInt(String.valueOf(quizArrayIntStatic.get(randomAnswerIndex3)).replace("[", "").replace("]", ""));

        levelText.setText(currentQuestion);

        //randomize the drawable
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(currentDrawable);
        arrayList.add(answerDrawable1);
        arrayList.add(answerDrawable2);
        arrayList.add(answerDrawable3);
        Collections.shuffle(arrayList);

        answerImage1.setImageResource(arrayList.get(0));
        answerImage2.setImageResource(arrayList.get(1));
        answerImage3.setImageResource(arrayList.get(2));
        answerImage4.setImageResource(arrayList.get(3));
        // answerImageTrue holds the correct picture; buttonPushed compares against its drawable
        // state to judge a tap.
        answerImageTrue.setImageResource(currentDrawable);

        // quizArray and quizArrayInt are paired by index, so both must lose the same index at
        // once. This also means fruit_answers_array_2 must list the names in the same order and
        // count as images.
        quizArray.remove(randomQuestionIndex);//delete the current question from the array to not show the question again
        quizArrayInt.remove(randomQuestionIndex);//delete the current question from the array to not show the question again
    }

    private void saveGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();

        // Nothing is written until the first correct answer, so hearts lost on question 1 are not
        // persisted.
        if (questionNumber > 1) {

            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.putStringSet("levelSaveAnswered", answeredNames);
            editor.apply();
        }
        // These reads get the values just stored by this call's write; onResume uses
        // fruit4picturesSave and saveHeartLoose to restore progress.
        fruit4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
    }

    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        fruit4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        // Clearing the save means the next session starts fresh instead of resuming.
        editor.putInt("levelSave", 0);//go back to level1
        editor.putInt("saveHeartLoose", 0);
        // After the last correct answer questionNumber is one past the end. For example, with 30
        // names it reaches 31 and is stored as 30.
        if (questionNumber > fruitArray.length) {
            questionNumber--;//because we got the questionNumber to the last question not the answer for the last question
        }
        // The high score only grows; a lower result leaves the stored value unchanged.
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
        //create the alertDialog
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(FruitLevel4Pictures2.this);
        alertBuilder.setTitle(R.string.knowledge_lamps);
        alertBuilder.setMessage(getString(R.string.watch_ads_to_get_100));

        //set icon
        alertBuilder.setIcon(R.drawable.lamp);
        //allow the dialog to be cancelled
        alertBuilder.setCancelable(true);
        //set positive button
        alertBuilder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //show
                if (mRewardedAd != null) {
                    mRewardedAd.show(FruitLevel4Pictures2.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            //add 100 lamps
                            lampScoreInt += 100;
                            lampScore.setText(lampScoreInt + "");
                            //add the new lamps to saved lamps to the SharedPreferences
                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                    //a rewarded ad can be shown only once, so load the next one
                    mRewardedAd = null;
                    loadRewardedAd();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                }
                // The dialog closes whether or not the ad could be shown.
                dialog.cancel();
            }
        });
        //cancelable button functionality
        alertBuilder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        //display dialog
        alertBuilder.create().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();

        // onCreate runs saveGameSharedPreferences before this, so a saved level above 1 restores
        // the question number and lost hearts. The question pool is built without the names
        // answered already.
        if (fruit4picturesSave > 1) {
            questionNumber = fruit4picturesSave;
            heartLoose = saveHeartLoose;
            // The heart images are set from the count, not step by step, so a restored count is
            // drawn correctly.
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

    private void progressBar() {
        //set the progress bar
        progressBar.setProgress(questionNumber);
        progressBar.setMax(fruitArray.length);
    }

    private void findViewsById() {
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);

        //google ads
        mAdView = findViewById(R.id.adView);
        //text views
        levelNumber = findViewById(R.id.levelNumber);
        lampScore = findViewById(R.id.lampScore);
        cardLampScore = findViewById(R.id.cardLampScore);
        heart1 = findViewById(R.id.heart1);
        heart2 = findViewById(R.id.heart2);
        heart3 = findViewById(R.id.heart3);
        levelText = findViewById(R.id.levelText);

        //answer buttons
        answerImage1 = findViewById(R.id.answerImage1);
        answerImage2 = findViewById(R.id.answerImage2);
        answerImage3 = findViewById(R.id.answerImage3);
        answerImage4 = findViewById(R.id.answerImage4);
        answerImageTrue = findViewById(R.id.answerImageTrue);
        answerButtonsConstraintLayout = findViewById(R.id.answerButtons);
    }

    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
        //For the banner ad
        mAdView.loadAd(adRequest);
        // Load an ad.
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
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

        //load the rewarded ads
        loadRewardedAd();
    }//end loadAds

    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();

                if (id == R.id.rate_us) {
                    //rate us option
                    try {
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
                    return true;
                } else if (id == R.id.share_us) {
                    //share us option
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share Via"));

                    return true;
                }
                return false;

            }
        });

        //menu
        toolbar.inflateMenu(R.menu.menu_main);

        //go back button pushed
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();//go back
            }
        });
    }

    private void loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {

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


}
