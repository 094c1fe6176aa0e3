package com.zennovia.fruitsandvegetables.fruit.fruit3.levels;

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

public class FruitLevel4Pictures3 extends AppCompatActivity {

    Animation animation;
    Animation animation2;
    ConstraintLayout answerButtonsConstraintLayout;
    ImageView answerImage1;
    ImageView answerImage2;
    ImageView answerImage3;
    ImageView answerImage4;
    ImageView answerImageTrue;
    String[] fruitArray;
    /**
     * Each entry is a one-element list, kept parallel by index to quizArrayInt.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    // Names answered right in this game. They are saved with levelSave, so a reopened game
    // leaves them out.
    Set<String> answeredNames = new HashSet<>();
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();
    ImageView heart1, heart2, heart3;
    TextView levelText;
    TextView levelNumber;
    TextView lampScore;
    CardView cardLampScore;
    int saveHeartLoose;
    int thisLevelHighScore;
    SharedPreferences settings;
    SharedPreferences lampScoreSettings;
    Toolbar toolbar;
    //These images come from drawable folder.
    int[] images = {R.drawable.fruit_jabuticaba
            , R.drawable.fruit_sapodilla, R.drawable.fruit_grewia_asiatica
            , R.drawable.fruit_blackberry, R.drawable.fruit_orange, R.drawable.fruit_boysenberry
            , R.drawable.fruit_amla, R.drawable.fruit_white_currant, R.drawable.fruit_pineapple
            , R.drawable.fruit_star_apple, R.drawable.fruit_feijoa, R.drawable.fruit_ugli_fruit
            , R.drawable.fruit_guava, R.drawable.fruit_papaya, R.drawable.fruit_melon
            , R.drawable.fruit_noni, R.drawable.fruit_persimmon, R.drawable.fruit_star_fruit
            , R.drawable.fruit_citron, R.drawable.fruit_calamansi, R.drawable.fruit_cherimoya
            , R.drawable.fruit_redcurrant, R.drawable.fruit_acerola, R.drawable.fruit_abiu
            , R.drawable.fruit_cantaloupe, R.drawable.fruit_canistel, R.drawable.fruit_kiwifruit
            , R.drawable.fruit_coconut, R.drawable.fruit_satsuma, R.drawable.fruit_apricot
    };
    int fruit4picturesSave; //will hold saved level.
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    private int lampScoreInt;
    /**
     * Starts at 1 and stays one past the last correctly answered question. Reaching
     * fruitArray.length + 1 ends the level.
     */
    private int questionNumber = 1;
    /**
     * Counts wrong answers; 3 ends the level.
     */
    private int heartLoose = 0;
    /**
     * True from a correct answer until the next question is drawn; taps are ignored meanwhile.
     */
    private boolean waitingNextQuestion = false;
    ProgressBar progressBar;
    AdRequest adRequest;
    /**
     * Bound to the main looper, so the delayed Runnables can update views.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_pictures);

        // Forces the light theme whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);


        findViewsById();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadAds();

        setMenuItems();

        // Holds this level's progress and high score under levelSave, saveHeartLoose and
        // levelHighScore.
        settings = getSharedPreferences("ThisAppFruits3.2", Context.MODE_PRIVATE);

        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);

        //function calls
        getQuizArray();
        // questions needs the lists filled by getQuizArray, and progressBar needs fruitArray, so
        // this order must hold.
        questions();
        buttons();
        cardViewClicks();
        // Here questionNumber is still 1, so this call only loads saved progress for onResume.
        saveGameSharedPreferences();

        lampScoreCheck();
        progressBar();

    }

    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);

    }

    /**
     * keep lampScore via shared preferences
     */
    private void lampScoreCheck() {

        // 100 is the starting balance when no lamp score has been saved yet.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);

        lampScore.setText(String.valueOf(lampScoreInt));

    }

    /**
     * lampScore will be increased by 1 point when user gets true answer
     */
    private void lampScoreAdd() {
        // Each correct answer is saved at once, so the count survives leaving the level midway.
        lampScoreInt = lampScoreInt + 1;
        lampScore.setText(String.valueOf(lampScoreInt));
        //keep lampScore via shared preferences
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();

    }

    /**
     * sets click listeners on the four answer images
     */
    private void buttons() {
        // All four images share buttonPushed, which reads the tapped view's drawable.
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

    //answerImageTrue holds the true answer image; the pushed image is compared with it.

    /**
     * this object processes the pushed answer image
     */

    public void buttonPushed(View v) {

        //answerBtn holds the pushed answer image
        ImageView answerBtn = findViewById(v.getId());

        //when question is finished game must not continue and user can not use buttons
        if (!waitingNextQuestion && (questionNumber < fruitArray.length + 1) & heartLoose != 3) {

            //true answer: the pushed image is the same as answerImageTrue
            if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {

                // This branch is reached only when the pushed drawable has the same ConstantState
                // as answerImageTrue, which relies on both being set from the same resource.
                // questionNumber rises before the save, so the stored value points at the next
                // question.
                questionNumber++;
                answeredNames.add(levelText.getText().toString());
                waitingNextQuestion = true;
                answerBtn.setBackgroundColor(Color.GREEN);
                levelText.setBackgroundColor(Color.GREEN);
                //when true button is pushed in this level, it will be saved
                //in this case when user return later levelText will show next question.
                saveGameSharedPreferences();

                //adding 1 lamp to lampScore if answer is true
                lampScoreAdd();

                myAnimations();


            } else {
                answerBtn.setBackgroundColor(Color.RED);
                levelText.setBackgroundColor(Color.RED);
                heartLoose();

                // make the pushed button white again (lose its red color) after the delay
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The red marks are cleared after 500 ms, and the same question stays on
                        // screen.
                        answerBtn.setBackgroundColor(Color.WHITE);
                        levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));

                    }
                }, 500);

                // On the third wrong answer this writes 3 lost hearts, which
                // endGameSharedPreferences then overwrites with 0.
                saveGameSharedPreferences();


            }

            //when question id finished game must not continue and user can not use buttons
            if ((heartLoose != 3) & (questionNumber != fruitArray.length + 1)) {

                // The check is repeated because the branch above does not keep its result, and
                // only a correct answer moves on. The next question is drawn after 750 ms so the
                // green highlight stays visible until then.
                if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {

                    /*
                     * after a true answer, clear the colors and animations and show the next question
                     */
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));

                            levelNumber.setText(String.valueOf(questionNumber));
                            questions();
                            progressBar();
                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                            waitingNextQuestion = false;

                        }
                    }, 750);//750 milliseconds
                }

            } else {
                // This must run before goToResultActivity. After a full clear it lowers
                // questionNumber from length + 1 to length (with 30 names, 31 becomes 30), and the
                // lowered value is what the result screen receives. It also resets the saved
                // progress, so the next start begins at question 1.
                endGameSharedPreferences();
                goToResultActivity();
            }

        }
    }


    /**
     * It will call when questions finished. Opens the result activity with the level results
     */
    private void goToResultActivity() {
        finish();
        Intent goToResultIntent = new Intent(FruitLevel4Pictures3.this, ResultActivity4Pictures3.class);
        goToResultIntent.putExtra("lastQuestionNumber", questionNumber);
        goToResultIntent.putExtra("heartLooseNumber", heartLoose);
        goToResultIntent.putExtra("levelArrayLength", fruitArray.length);
        startActivity(goToResultIntent);

        //when level finished, after result activity interstitial
        // ad will show (if it is ready)
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }

    }

    /**
     * loose hearts on wrong answer
     */
    private void heartLoose() {

        // Reaching three losses ends the level in buttonPushed.
        heartLoose = heartLoose + 1;

        checkHeartLoose();

    }

    /**
     * Shows lost hearts according to the number of wrong answers
     */
    private void checkHeartLoose() {

        // A count of 0 or above 3 leaves the hearts unchanged. Full hearts are never redrawn here.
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
     * "quizArray" gets answers, "quizArrayInt" and "quizArrayIntStatic" get images
     */
    private void getQuizArray() {
        fruitArray = getResources().getStringArray(R.array.fruit_answers_array_3);
        for (String value : fruitArray) {
            ArrayList<String> list = new ArrayList<>();
            list.add(value);
            quizArray.add(list);
        }
        // Each id goes into a one-element list, and questions relies on that shape when it strips
        // the brackets.
        for (Integer integer : images) {
            ArrayList<Integer> listInt = new ArrayList<>();
            listInt.add(integer);
            quizArrayInt.add(listInt);
        }
        // This second copy is never shrunk, so every image stays available as a wrong choice.
        for (Integer integerStatic : images) {
            ArrayList<Integer> listIntStatic = new ArrayList<>();
            listIntStatic.add(integerStatic);
            quizArrayIntStatic.add(listIntStatic);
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
     * Picks a random question from the remaining ones and three other different images,
     * shuffles them on the four answer images and removes the question from the arrays.
     */
    private void questions() {

        Random i = new Random();
        int j, k, l, m;
        // j indexes the shrinking quizArrayInt, while k, l and m index quizArrayIntStatic, which
        // keeps every image. Wrong choices may therefore be fruits that were already asked. When
        // quizArrayInt is empty, nextInt(0) throws, so this must not run after the last question.
        j = i.nextInt(quizArrayInt.size());
        //here k calculated by getting a random number
        //and redo it again if the image is equal with the one of j
        do {
            k = i.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(k), quizArrayInt.get(j)));
        do {
            l = i.nextInt(quizArrayIntStatic.size());
            //here l calculated by getting a random number
            //and redo it again if the image is equal with j or k (to have 4 different images including true answer)
        } while (Objects.equals(quizArrayIntStatic.get(l), quizArrayInt.get(j)) | Objects.equals(quizArrayIntStatic.get(l), quizArrayIntStatic.get(k)));
        do {
            m = i.nextInt(quizArrayIntStatic.size());
            //here m calculated by getting a random number
            //and redo it again if the image is equal with j, k or l (to have 4 different images including true answer)
        } while (Objects.equals(quizArrayIntStatic.get(m), quizArrayInt.get(j)) | Objects.equals(quizArrayIntStatic.get(m), quizArrayIntStatic.get(l)) | Objects.equals(quizArrayIntStatic.get(m), quizArrayIntStatic.get(k)));



        // A one-element list prints as "[name]", so stripping the brackets gives the bare text. A
        // name that itself contains a bracket would lose it.
        String questionText = String.valueOf(quizArray.get(j)).replace("[", "").replace("]", "");
        //the image lists are turned into strings without brackets and parsed back to ids
        Integer trueImage = Integer.parseInt(quizArrayInt.get(j).toString().replace("[", "").replace("]", ""));
        Integer wrongImage1 = Integer.parseInt(quizArrayIntStatic.get(k).toString().replace("[", "").replace("]", ""));
        Integer wrongImage2 = Integer.parseInt(quizArrayIntStatic.get(l).toString().replace("[", "").replace("]", ""));
        Integer wrongImage3 = Integer.parseInt(quizArrayIntStatic.get(m).toString().replace("[", "").replace("]", ""));


        levelText.setText(questionText);//setting text on textView
        //to shuffle images again and again to prevent placing answer always on the same object
        ArrayList<Integer> arrListAB = new ArrayList<>();
        arrListAB.add(trueImage);
        arrListAB.add(wrongImage1);
        arrListAB.add(wrongImage2);
        arrListAB.add(wrongImage3);
        // Shuffling keeps the right image from always landing on answerImage1.
        Collections.shuffle(arrListAB);

        answerImage1.setImageResource(arrListAB.get(0));
        answerImage2.setImageResource(arrListAB.get(1));
        answerImage3.setImageResource(arrListAB.get(2));
        answerImage4.setImageResource(arrListAB.get(3));
        // answerImageTrue carries the right image, so buttonPushed can compare drawables without
        // tracking which slot got it.
        answerImageTrue.setImageResource(trueImage);

        //Removing the question from the arrays is necessary in order not to repeat the same question
        quizArray.remove(j);
        quizArrayInt.remove(j);

    }

    /////////////////////////
    ///////////////////////// SHARED PREFERENCES

    private void saveGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();

        // Question 1 means nothing has been answered yet, so nothing is written. The call from
        // onCreate therefore only loads the stored values into fields for onResume.
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.putStringSet("levelSaveAnswered", answeredNames);
            editor.apply();
        }
        // These reads happen after the write above, so the fields hold the values written now.
        fruit4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
    }

    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();

        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        fruit4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // After the last correct answer questionNumber is one past the end. Lowering it keeps the
        // score from exceeding the number of names.
        if (questionNumber > fruitArray.length) {
            questionNumber--;
        }

        // The high score only ever rises.
        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        }
        editor.apply();
    }

    /////////////////////////
    ///////////////////////// SHARED PREFERENCES

    private void cardViewClicks() {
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
        builder.setPositiveButton(
                getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                        if (mRewardedAd != null) {
                            mRewardedAd.show(FruitLevel4Pictures3.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {

                                    // Each earned reward adds 100 lamps and is saved immediately.
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText(String.valueOf(lampScoreInt));
                                    //keep lampScore via shared preferences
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


        builder.setNegativeButton(
                getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();

        // Saved values of 0 and 1 mean there is no game in progress. The counter, the hearts and
        // the label are restored; getQuizArray has already left the answered names out of the pool.
        if (fruit4picturesSave > 1) {
            questionNumber = fruit4picturesSave;
            heartLoose = saveHeartLoose;
            checkHeartLoose();
            levelNumber.setText(String.valueOf(questionNumber));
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



    ////progressBar////////////////////
    ///////////////

    /**
     * progressBar that shows number of question in texts and its percentage visually
     */
    private void progressBar() {
        // Progress counts the current question against the number of names. For example, question
        // 15 of 30 fills half the bar.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(fruitArray.length);
    }

    ////progressBar////////////////////
    ///////////////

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

    ////////////////////////
    //////////////////////////Loading ads
    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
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
                        mInterstitialAd = null;

                    }
                });

        loadRewardedAd();

    }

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
    //////////////////////////Loading ads
    ////////////////////////
    //////////////////////////////////////////////////
    ////////////////////////////     menu items / clicks

    private void setMenuItems() {

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        // Create URI
                        try {
                            // The market scheme opens the store app. Without one, startActivity
                            // throws ActivityNotFoundException and the web page is opened instead.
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
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));
                        return true;
                }
                // Unhandled items return false so that other handlers may process them.
                return false;
            }
        });
        toolbar.inflateMenu(R.menu.menu_main);

        //from support toolbar
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ////////////////////////////     menu items / clicks
        //////////////////////////////////////////////////
    }

}
