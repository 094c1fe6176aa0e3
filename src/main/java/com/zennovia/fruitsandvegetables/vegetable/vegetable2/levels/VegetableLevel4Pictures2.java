package com.zennovia.fruitsandvegetables.vegetable.vegetable2.levels;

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
 * One quiz level: a vegetable name is shown and the player picks its picture from four. The level
 * ends after three wrong taps or once every name has been answered. Progress is kept in the
 * "ThisAppVegetables2.2" preferences and lamps in "lampScoreForAllApp".
 */
public class VegetableLevel4Pictures2 extends AppCompatActivity {

    Toolbar toolbar;
    ProgressBar progressBar;
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    // Names answered right in this game. They are saved with levelSave, so a reopened game
    // leaves them out.
    Set<String> answeredNames = new HashSet<>();
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();

    TextView levelNumber;
    TextView lampScore;
    CardView cardLampScore;
    private int lampScoreInt;
    ImageView heart1;
    ImageView heart2;
    ImageView heart3;
    TextView levelText;

    ImageView answerImage1;
    ImageView answerImage2;
    ImageView answerImage3;
    ImageView answerImage4;
    ImageView answerImageTrue;

    private int questionNumber = 1;
    private int heartLoose = 0;
    private boolean waitingNextQuestion = false;

    int vegetable4picturesSave;
    int thisLevelHighScore;
    int saveHeartLoose;

    Animation animation;
    Animation animation2;
    ConstraintLayout answerButtonsConstraintLayout;

    // put the names of the vegetable images here
    int[] images = {
            R.drawable.vegetable_parsnip,
            R.drawable.vegetable_bok_choy, R.drawable.vegetable_purple_yam,
            R.drawable.vegetable_eggplant, R.drawable.vegetable_chili_pepper,
            R.drawable.vegetable_jerusalem_artichoke, R.drawable.vegetable_calabash,
            R.drawable.vegetable_broccoli, R.drawable.vegetable_lettuce,
            R.drawable.vegetable_sugar_beet, R.drawable.vegetable_zucchini, R.drawable.vegetable_capers,
            R.drawable.vegetable_okra, R.drawable.vegetable_kohlrabi,
            R.drawable.vegetable_napa_cabbage, R.drawable.vegetable_bamboo_shoot,
            R.drawable.vegetable_cauliflower, R.drawable.vegetable_sweetcorn,
            R.drawable.vegetable_bitter_melon, R.drawable.vegetable_wasabi,
            R.drawable.vegetable_peas, R.drawable.vegetable_cucumber,
            R.drawable.vegetable_sugarcane, R.drawable.vegetable_hubbard_squash,
            R.drawable.vegetable_asparagus, R.drawable.vegetable_green_beans,
            R.drawable.vegetable_sweet_potato, R.drawable.vegetable_habanero,
            R.drawable.vegetable_bell_pepper, R.drawable.vegetable_fiddleheads
    };

    SharedPreferences settings;
    SharedPreferences lampScoreSettings;

    private InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    private RewardedAd mRewardedAd;
    private AdView mAdView;
    String[] vegetableArray;

    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_pictures);
        // Forces the light theme whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });

        loadAds();

        setMenuItems();

        settings = getSharedPreferences("ThisAppVegetables2.2", Context.MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);

        getQuizArray(); // you must enter questions and answers in this method
        questions();
        buttons();
        cardViewClicks();

        saveGameSharedPreferences();

        lampScoreCheck();

        progressBar();

    }

    // our animations logic will set in this method
    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    // this method will check how much is stored in the lamp score
    // and show it in the lampScore TextView
    private void lampScoreCheck() {
        // With no stored score, the count starts at 100.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);
    }

    // every time the user gets a correct answer, our lamp score will increase
    // and store in "lampScoreSettings" Shared Preferences
    private void lampScoreAdd() {
        // Each correct answer adds one lamp and stores it straight away, so the count survives
        // leaving mid-level.
        lampScoreInt++;
        lampScore.setText("" + lampScoreInt);
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    // Logic of the buttons and what should happen when the user click them
    private void buttons() {
        // All four images share buttonPushed; only the image each one shows decides right or
        // wrong.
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

    public void buttonPushed(View view) {

        final ImageView answerBtn = findViewById(view.getId());

        // we limit the user to 3 times loss, and once the maximum loss is reached we should not let him click
        // also we should not let the user click on the buttons when he reached the last question
        // because we want to send him to the next level from that question
        if ((questionNumber < vegetableArray.length + 1) & (heartLoose != 3) & !waitingNextQuestion) {

            // if the answer is true
            if ((answerBtn.getDrawable().getConstantState()).equals(answerImageTrue.getDrawable().getConstantState())) {
                questionNumber += 1; // so we increase the questionNumber by 1
                answeredNames.add(levelText.getText().toString());
                waitingNextQuestion = true;
                // and change the color of the button to green

                answerBtn.setBackgroundColor(Color.GREEN);
                levelText.setBackgroundColor(Color.GREEN);

                saveGameSharedPreferences();

                lampScoreAdd();

                myAnimations();

            } else { // else (if the answer is wrong)
                answerBtn.setBackgroundColor(Color.RED); // we change the color of the button to red
                levelText.setBackgroundColor(Color.RED);
                // and then we call "heartLoose()" method

                heartLoose();

                // After half a second the wrong button and the name return to their normal
                // colours, while the same question stays on screen.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                        levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                    }
                }, 500);

                saveGameSharedPreferences();

            }

            // if we reached the maximum amount of loss, we should not call the questions again
            // if we reached the last question, we should not call the questions again
            // because we want to send him to the result activity from that question
            if ((heartLoose != 3) & (questionNumber != vegetableArray.length + 1)) {

                // we are giving 0.75 seconds "1000 = 1 second" to let the color shows
                if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // so we call the "questions()" method again
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                            waitingNextQuestion = false;
                            // The number shown already includes the correct answer just given.
                            levelNumber.setText("" + questionNumber);
                            questions();
                            progressBar();
                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }

            } else { // else (if we reached the maximum amount of loss or the last question)
                // we delete the saved questionNumber and heartLoose from Shared Preferences
                endGameSharedPreferences();
                goToResultActivity(); // and we send the user to the result activity (END OF LEVEL)

            }

        }
    }

    // here we sending some information to the result Activity
    // "lastQuestionNumber" & "heartLooseNumber" & vegetable array length
    // so we can use this information in the result activity
    private void goToResultActivity() {
        // Finishing this screen before starting the result screen keeps a completed level out of
        // the back stack.
        finish();
        Intent intent = new Intent(VegetableLevel4Pictures2.this, Result4Pictures2.class);
        // These extras carry questionNumber after any decrement made in endGameSharedPreferences,
        // because buttonPushed calls that method first.
        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength", vegetableArray.length);
        startActivity(intent);

        // Show the ad when the level is over
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }

    }

    // adding a heart loose
    private void heartLoose() {
        heartLoose++;
        checkHeartLoose();
    }

    // check if the amount of heart loose by the user is equal 1 of 2 or 3 and make the black hearts accordingly
    private void checkHeartLoose() {

        // Hearts are only ever darkened here. A count outside 1 to 3 changes nothing, so a
        // restored 0 leaves all hearts full.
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
        // here we call the vegetable array from strings that contains answers
        vegetableArray = getResources().getStringArray(R.array.vegetable_answers_array_2);

        // Each name is wrapped in a one-item list so questions() can read it back by stripping the
        // brackets from the list's text.
        for (String s : vegetableArray) {
            ArrayList<String> list = new ArrayList<>();
            list.add(s);
            quizArray.add(list);
        }

        // here we call the vegetable array that contains images and then add it
        // into the question array "quizArrayInt"
        for (int image : images) {
            Integer integer = image;
            ArrayList<Integer> list = new ArrayList<>();
            list.add(integer);
            quizArrayInt.add(list);
        }

        // here we will keep the vegetable array as it is without change
        // we will need it to add the image to the wrong answers
        for (int image : images) {
            Integer integer = image;
            ArrayList<Integer> list = new ArrayList<>();
            list.add(integer);
            quizArrayIntStatic.add(list);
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

    private void questions() {

        Random random = new Random();
        // Generate a random index between 0 and quizArrayInt.size()
        int randomIndex = random.nextInt(quizArrayInt.size());
        // Generate three other random indices between 0 and quizArrayIntStatic.size()
        int randomIndex1, randomIndex2, randomIndex3;
        // Wrong answers are drawn from the full quizArrayIntStatic and redrawn until they differ
        // from the correct image and from each other. images therefore needs at least four
        // distinct resources, or these loops never end.
        do {
            randomIndex1 = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomIndex1), quizArrayInt.get(randomIndex)));
        do {
            randomIndex2 = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomIndex2), quizArrayInt.get(randomIndex)) | Objects.equals(quizArrayIntStatic.get(randomIndex2), quizArrayIntStatic.get(randomIndex1)));
        do {
            randomIndex3 = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomIndex3), quizArrayInt.get(randomIndex)) | Objects.equals(quizArrayIntStatic.get(randomIndex3), quizArrayIntStatic.get(randomIndex2)) | Objects.equals(quizArrayIntStatic.get(randomIndex3), quizArrayIntStatic.get(randomIndex1)));

        // Show the selected vegetable in levelText TextView
        String selectedQuiz = String.valueOf(quizArray.get(randomIndex))
                .replace("[", "").replace("]", "");

        // Set the resources of the answer ImageViews
        Integer selectedImage = Integer.parseInt(quizArrayInt.get(randomIndex).toString()
                .replace("[", "").replace("]", ""));

        Integer selectedImage1 = Integer.parseInt(quizArrayIntStatic.get(randomIndex1)
                .toString().replace("[", "").replace("]", ""));
        Integer selectedImage2 = Integer.parseInt(quizArrayIntStatic.get(randomIndex2)
                .toString().replace("[", "").replace("]", ""));
        Integer selectedImage3 = Integer.parseInt(quizArrayIntStatic.get(randomIndex3)
                .toString().replace("[", "").replace("]", ""));

        levelText.setText(selectedQuiz);

        ArrayList<Integer> answers = new ArrayList<>();
        answers.add(selectedImage);
        answers.add(selectedImage1);
        answers.add(selectedImage2);
        answers.add(selectedImage3);
        // Shuffling puts the correct image on a random one of the four buttons.
        Collections.shuffle(answers);
        answerImage1.setImageResource(answers.get(0));
        answerImage2.setImageResource(answers.get(1));
        answerImage3.setImageResource(answers.get(2));
        answerImage4.setImageResource(answers.get(3));

        // When the user press the true answer button,
        // we make a same image and put it in the invisible answerImageTrue ImageView
        // this is for checking the user choices
        answerImageTrue.setImageResource(selectedImage);

        // remove the question from the array list after used
        quizArray.remove(randomIndex);
        quizArrayInt.remove(randomIndex);

    }


    // saving the level number that the user played in SharedPreferences
    // in order to know in which level the player stopped the last time he played
    // plus the heart loose
    private void saveGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();

        // Nothing is stored until at least one correct answer, so hearts lost on the first
        // question are not saved.
        if (questionNumber > 1) {

            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.putStringSet("levelSaveAnswered", answeredNames);
            editor.apply();

        }
        // These reads refresh the fields that onResume uses to restore a run. The call in onCreate
        // happens while questionNumber is still 1, so there it only reads and writes nothing.
        vegetable4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

    }

    // saving the highest level that the user played in SharedPreferences
    // in order to know the highest level that the user could get
    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        // here we will check if there is something was been saved before if not it will return "0"
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        vegetable4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        // reset the level that the user played in SharedPreferences
        // in order to know in which level the player stopped the last time he played
        // with this we can say that so user finished the level successfully
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // here we add this if statement because if the user finished the level
        // the "questionNumber" will be always greater than the array length
        // because when the user finish he must click the last button
        // the last button will be click so we will get the "questionNumber + 1 = array.lenght + 1"
        // by putting the -1 we can be sure he finish the level by putting the same number
        // like this "questionNumber = array lenth"
        if (questionNumber > vegetableArray.length) {
            questionNumber -= 1;
        }

        // if this level is the highest he gets now than we will add here to "thisLevelHighScore".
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
        AlertDialog.Builder builder = new AlertDialog.Builder(VegetableLevel4Pictures2.this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // If the rewarded ad has not loaded, only a toast is shown; the dialog
                        // closes either way.
                        if (mRewardedAd != null) {
                            mRewardedAd.show(VegetableLevel4Pictures2.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    // A watched rewarded ad adds 100 lamps, which are stored at
                                    // once.
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText("" + lampScoreInt);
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

        builder.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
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
        // if the user left the level before finish it
        // when he come back and press the button (open last level)
        // it will take him to the last level he was in
        if (vegetable4picturesSave > 1) {
            questionNumber = vegetable4picturesSave;
            heartLoose = saveHeartLoose;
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
        // Progress starts at 1, so one step is filled before any answer. The maximum is the number
        // of names in vegetableArray.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(vegetableArray.length);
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
        // ************************* Load add *************************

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
        RewardedAd.load(VegetableLevel4Pictures2.this, getString(R.string.rewardLampsAdmob), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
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
        // ************************* Option menu *************************
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.rate_us) {
                    try {
                        // The market link opens the store app. If no app handles it, the catch
                        // opens the same page through the web link.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    return true;
                } else if (itemId == R.id.share_us) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(intent, "Share Via"));
                    return true;
                } else {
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
