package com.zennovia.fruitsandvegetables.fruit.fruit1.levels;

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
 * Quiz screen where one fruit name is shown and the player picks its picture from four images.
 * Three wrong answers or finishing all names ends the level and opens ResultActivity4Pictures.
 */
public class FruitLevel4Pictures extends AppCompatActivity {

    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    // Names answered right in this game. They are saved with levelSave, so a reopened game

    // leaves them out.

    Set<String> answeredNames = new HashSet<>();
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    /**
     * Never shrinks, so wrong choices can still be drawn from fruits that were already asked.
     */
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();

    String[] fruitArray;
    Animation animation;
    Animation animation2;
    /**
     * Order must match R.array.fruit_answers_array_1 entry by entry, because a name and its image
     * are paired only by sharing the same index. The two must also have the same length.
     */
    int[] images = {
            R.drawable.fruit_mangosteen,
            R.drawable.fruit_lime,
            R.drawable.fruit_tamarillo,
            R.drawable.fruit_apple,
            R.drawable.fruit_fig,
            R.drawable.fruit_loganberry,
            R.drawable.fruit_blackcurrant,
            R.drawable.fruit_rambutan,
            R.drawable.fruit_jackfruit,
            R.drawable.fruit_pomelo,
            R.drawable.fruit_pear,
            R.drawable.fruit_plum,
            R.drawable.fruit_gooseberry,
            R.drawable.fruit_goji_berry,
            R.drawable.fruit_grapefruit,
            R.drawable.fruit_fingered_citron,
            R.drawable.fruit_mango,
            R.drawable.fruit_strawberry,
            R.drawable.fruit_naranjilla,
            R.drawable.fruit_longan,
            R.drawable.fruit_loquat,
            R.drawable.fruit_lychee,
            R.drawable.fruit_watermelon,
            R.drawable.fruit_olive,
            R.drawable.fruit_jostaberry,
            R.drawable.fruit_juniper_berry,
            R.drawable.fruit_banana,
            R.drawable.fruit_salak,
            R.drawable.fruit_cranberry,
            R.drawable.fruit_miracle_fruit,
    };
    /**
     * Number of the current question, starting at 1, so after n correct answers it is n + 1. With
     * 30 names, answering the 30th correctly makes it 31, which ends the level.
     */
    private int questionNumber = 1;
    /**
     * Count of wrong answers; the level ends when it reaches 3.
     */
    private int heartLoose = 0;
    private boolean waitingNextQuestion = false;

    int fruit4picturesSave;
    int saveHeartLoose;
    SharedPreferences settings;
    int thisLevelHighScore;

    TextView levelText,levelNumber,lampScore;
    ImageView answerImageTrue,answerImage1,answerImage2,answerImage3,answerImage4,heart1,heart2,heart3;
    ConstraintLayout answerButtonsConstraintLayout;
    ProgressBar progressBar;
    Toolbar toolbar;
    CardView cardLampScore;
    SharedPreferences lampScoreSettings;

    private int lampScoreInt;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    AdRequest adRequest ;

    final Handler handler = new Handler(Looper.getMainLooper());




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_pictures);
        // Forces light mode for the whole app, not only this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Must run first, since every later step touches these views.
        findViewsById();   // call findViewById method

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadAds(); // call loadAds method

        setMenuItems(); // call toolbar Menu set Items  method

        // Both preference files must be opened before saveGameSharedPreferences and lampScoreCheck
        // run below.
        settings = getSharedPreferences("ThisAppFruits1.2", 0);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", 0);

        // Fills fruitArray and the lists that questions() draws from, so it must come before
        // questions() and progressBar().
        getQuizArray(); // call getQuizArray method
        questions(); // call questions method

        buttons(); // call buttons method
        cardViewClicks(); // call cardView Clicks methods
        // When questionNumber is 1 nothing is written, but the saved level and heart values are
        // read into fields that onResume then restores.
        saveGameSharedPreferences(); // call saveGameSharedPreferences method
        lampScoreCheck(); // call lampScoreCheck method
        progressBar(); // call progressBar method
    }

    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck() {
        // A player with no stored score starts with 100 lamps.
        lampScoreInt =  lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(""+ lampScoreInt);
    }
    private void lampScoreAdd() {
        lampScoreInt++;
        lampScore.setText(""+ lampScoreInt);
        SharedPreferences.Editor lampsScoreEdit = lampScoreSettings.edit();
        lampsScoreEdit.putInt("lampScore", lampScoreInt);
        lampsScoreEdit.apply();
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

    /**
     * Handles a tap on any of the four answer images. The correct image is found by comparing
     * drawable constant states with the hidden answerImageTrue, so no index of the right answer is
     * kept.
     */
    public void buttonPushed(View myButtonView){
        // Check whether the user's choice is a correct answer or not.
        final ImageView answerBtn =  findViewById(myButtonView.getId());
        // All operands of & are always evaluated; taps after the level has ended are ignored.
        if(
                (questionNumber < fruitArray.length+1 ) &
                        (heartLoose != 3 ) &
                        !waitingNextQuestion
        ) {
            if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())){
                // Increments before the end check below, so a correct answer to the last question
                // makes questionNumber equal fruitArray.length + 1.
                questionNumber++;
                answeredNames.add(levelText.getText().toString());
                waitingNextQuestion = true;
                // If user's choice is a correct answer.
                answerBtn.setBackgroundColor(Color.GREEN);
                levelText.setBackgroundColor(Color.GREEN);
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations(); // call myAnimations method
            } else {
                // If user's choice is a false answer.
                answerBtn.setBackgroundColor(Color.RED);
                levelText.setBackgroundColor(Color.RED);
                heartLoose();
                // Restores the neutral colours 500 ms after a wrong answer; the same question
                // stays on screen.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() { // the following method will be executed after 0.5 seconds
                        answerBtn.setBackgroundColor(Color.WHITE);
                        levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                    }
                }, 500);
                saveGameSharedPreferences();
            }
            // Same as heartLoose != 3 && questionNumber != fruitArray.length + 1. Otherwise the
            // level ends, either by the third wrong answer or after the last question.
            if(
        (heartLoose != 3 ) &
        (questionNumber != fruitArray.length + 1)
    ){
            if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())){
                // After a correct answer, the next question is shown 0.75 second later.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                        levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                        levelNumber.setText(""+questionNumber);
                        questions(); // call questions Method
                        waitingNextQuestion = false;
                        progressBar(); // call progressBar method
                        levelText.clearAnimation(); // clear Animations
                        answerButtonsConstraintLayout.clearAnimation(); // clear Animations
                    }
                }, 750);
            }
    } else {
        endGameSharedPreferences();
        goToResultActivity();
    }
        }
    }

    /**
     * The extra keys are the ones ResultActivity4Pictures reads. The interstitial is shown after
     * the result screen is started, and only if it has loaded.
     */
    private void goToResultActivity() {
        finish();
        Intent i = new Intent(this, ResultActivity4Pictures.class);
        i.putExtra("lastQuestionNumber", questionNumber ); // information to send to other Activities
        i.putExtra("heartLooseNumber", heartLoose );
        i.putExtra("levelArrayLength", fruitArray.length );
        startActivity(i);

        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    private void heartLoose() {  //lose heart when the choice is a wrong answer.
        heartLoose++;
        checkHeartLoose();
    }

    // The following is a heart symbol, at most there are three hearts, which decrease when choosing a false answer.
    private void checkHeartLoose() {
        if (heartLoose == 1){
            heart1.setImageResource(R.drawable.heart0);
        } else if  (heartLoose == 2){
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
        } else if  (heartLoose == 3){
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
            heart3.setImageResource(R.drawable.heart0);
        }
    }

    /**
     * Builds three parallel lists of one-element lists. quizArray and quizArrayInt lose an entry
     * per question, while quizArrayIntStatic keeps every image.
     */
    private void getQuizArray() {
        fruitArray = getResources().getStringArray(R.array.fruit_answers_array_1);

        // Add all Question array to ArrayList (quizArray)
        for (String s : fruitArray) {
            ArrayList<String> question = new ArrayList<>();
            question.add(s);
            quizArray.add(question);
        }

        //Add all images to ArrayList (quizArrayInt)
        for (Integer i : images) {
            ArrayList<Integer> answer = new ArrayList<>();
            answer.add(i);
            quizArrayInt.add(answer);
        }

        //Add all images to ArrayList (quizArrayIntStatic)
        for (Integer i : images) {
            ArrayList<Integer> answer = new ArrayList<>();
            answer.add(i);
            quizArrayIntStatic.add(answer);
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
     * Precondition: quizArrayInt is not empty, because Random.nextInt(0) throws
     * IllegalArgumentException. quizArrayIntStatic must hold at least four different images, or
     * one of the do-while loops below never ends.
     */
    private void questions() { // this method select one Question Array from quizArray and choose Four images from quizArrayIntStatic.
        //Integers for Random method.
        int randomIndexQuestion;
        int randomIndexWrongImage;
        int randomIndexWrongImage2;
        int randomIndexWrongImage3;

        Random rnd = new Random(); // use Random to randomize Questions
        // The same index is used in quizArray and quizArrayInt, which keeps each name paired with
        // its image.
        randomIndexQuestion = rnd.nextInt(quizArrayInt.size()); // Select a random question from Array(quizArrayInt)

        do {
            randomIndexWrongImage = rnd.nextInt((quizArrayIntStatic.size())); // Select a random image from Array (quizArrayIntStatic)
        }
        while (Objects.equals(quizArrayIntStatic.get(randomIndexWrongImage), quizArrayInt.get(randomIndexQuestion))); // check Random Index Wrong Image. It may be equal to the answer. Then repeat the randomization.

        do {
            randomIndexWrongImage2 = rnd.nextInt((quizArrayIntStatic.size())); // Select a random image from Array (quizArrayIntStatic)
        }
        while (Objects.equals(quizArrayIntStatic.get(randomIndexWrongImage2), quizArrayInt.get(randomIndexQuestion))
                | Objects.equals(quizArrayIntStatic.get(randomIndexWrongImage2), quizArrayIntStatic.get(randomIndexWrongImage))
        ); // check Random Index Wrong Image 2. It may be equal to the answer or another choice. Then repeat the randomization.

        do {
            randomIndexWrongImage3 = rnd.nextInt((quizArrayIntStatic.size())); // Select a random image from Array (quizArrayIntStatic)
        }
        while (Objects.equals(quizArrayIntStatic.get(randomIndexWrongImage3), quizArrayInt.get(randomIndexQuestion))
                |Objects.equals(quizArrayIntStatic.get(randomIndexWrongImage3), quizArrayIntStatic.get(randomIndexWrongImage2))
                |Objects.equals(quizArrayIntStatic.get(randomIndexWrongImage3), quizArrayIntStatic.get(randomIndexWrongImage))
        ); // check Random Index Wrong Image 3. It may be equal to the answer or another choice. Then repeat the randomization.

    // Get the question from the Index for the selected question.
        String theQuestion = String.valueOf(quizArray.get(randomIndexQuestion)).replace("[","").replace("]","");

        // Get True/False images from the Index for the selected question.
        String str = quizArrayInt.get(randomIndexQuestion).toString();
        String str2 = quizArrayIntStatic.get(randomIndexWrongImage).toString();
        String str3 = quizArrayIntStatic.get(randomIndexWrongImage2).toString();
        String str4 = quizArrayIntStatic.get(randomIndexWrongImage3).toString();

        // Same unwrapping for the resource ids: a list holding 42 prints as "[42]" and parses back
        // to 42.
        str = str.replace("[","");
        str = str.replace("]","");
        str2 = str2.replace("[","");
        str2 = str2.replace("]","");
        str3 = str3.replace("[","");
        str3 = str3.replace("]","");
        str4 = str4.replace("[","");
        str4 = str4.replace("]","");

        int true_image = Integer.parseInt(str);
        int wrong_image = Integer.parseInt(str2);
        int wrong_image2 = Integer.parseInt(str3);
        int wrong_image3 = Integer.parseInt(str4);


        // Set the question on the screen and randomize images in the answer buttons.
        //and the method shuffle from Collections lass and set.
        // We choose all images IDs in an arrayList and put in Setimage.
        levelText.setText(theQuestion);
        List<Integer> answers = new ArrayList<Integer>();
        answers.add(true_image);
        answers.add(wrong_image);
        answers.add(wrong_image2);
        answers.add(wrong_image3);
        // Shuffling puts the correct image in a random one of the four slots.
        Collections.shuffle(answers);
        answerImage1.setImageResource(answers.get(0));
        answerImage2.setImageResource(answers.get(1));
        answerImage3.setImageResource(answers.get(2));
        answerImage4.setImageResource(answers.get(3));
        // The invisible view keeps the correct resource for the comparison in buttonPushed.
        answerImageTrue.setImageResource(true_image);  // The image of truth should be kept placed separately, invisibly.

        // Remove the practiced question from quizArray and quizArrayInt.
        // We do not remove quiz Array IntStatic, otherwise the problem of answers options occurs.
        quizArray.remove(randomIndexQuestion);
        quizArrayInt.remove(randomIndexQuestion);
    }



    /**
     * Reads the stored values into the fields last, so after a write the fields hold the values
     * just written. onResume restores from these fields.
     */
    private void saveGameSharedPreferences() {  // this method is to remember the question number until end of all questions.
        // The following variables are to register the choices in order to use them if the application closes at the right time
        SharedPreferences.Editor editor = settings.edit();

        // Registers the question number and the number of losses while the user is playing and using each choice .
        if (questionNumber > 1){
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.putStringSet("levelSaveAnswered", answeredNames);
            editor.apply();
        }
        fruit4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

    }

    /**
     * Clears the saved progress so the next run starts at question 1, and keeps the higher of the
     * old and new high score.
     */
    private void endGameSharedPreferences() {  // this method saves the high score and resets the saved progress.
        SharedPreferences.Editor editor = settings.edit();

        // The following three variables are to register the choices in order to use them if the application closes at the right time
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        fruit4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // Do not count past the last question.
        if (questionNumber > fruitArray.length) {
            questionNumber--;
        }
        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        }
        editor.apply();
    }

    private void cardViewClicks() {
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialogLamps(); // call showCustomDialogLamps method
            }
        });
    }
    private void showCustomDialogLamps() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.knowledge_lamps);
        dialog.setMessage(getString(R.string.watch_ads_to_get_100));
        dialog.setIcon(R.drawable.lamp);
        dialog.setCancelable(true);
        dialog.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialoginterface, int i) {
                        if (mRewardedAd != null) {
                            mRewardedAd.show(FruitLevel4Pictures.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    // Each finished rewarded ad adds 100 lamps, written to the
                                    // shared lamp preferences right away.
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText("" + lampScoreInt);
                                    SharedPreferences.Editor lampsScoreEdit = lampScoreSettings.edit();
                                    lampsScoreEdit.putInt("lampScore", lampScoreInt);
                                    lampsScoreEdit.apply();
                                }
                            });
                            mRewardedAd = null;
                            loadRewardedAd();
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT)
                                    .show();
                        }

                    dialoginterface.cancel();
                }});
        dialog.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialoginterface, int i) {
                        dialoginterface.cancel();
                    }
                });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
        // A saved value of 0 or 1 means there is no progress to restore.
        if (fruit4picturesSave > 1){
            questionNumber = fruit4picturesSave;
            heartLoose = saveHeartLoose;
            checkHeartLoose(); // call Method to check the number of errors
            levelNumber.setText(""+questionNumber);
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
    private void progressBar(){
        // With 30 names the bar shows 1 of 30 on the first question.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(fruitArray.length);
    }
    private void findViewsById() {
        toolbar = findViewById(R.id.toolbar);
        progressBar =  findViewById(R.id.progressBar);
        mAdView =  findViewById(R.id.adView);
        levelNumber = findViewById(R.id.levelNumber);
        lampScore = findViewById(R.id.lampScore);
        cardLampScore =  findViewById(R.id.cardLampScore);
        heart1 = findViewById(R.id.heart1);
        heart2 = findViewById(R.id.heart2);
        heart3 = findViewById(R.id.heart3);
        levelText = findViewById(R.id.levelText);
        answerImage1 = findViewById(R.id.answerImage1);
        answerImage2 = findViewById(R.id.answerImage2);
        answerImage3 = findViewById(R.id.answerImage3);
        answerImage4 = findViewById(R.id.answerImage4);
        answerImageTrue = findViewById(R.id.answerImageTrue); // the image of truth answer
        answerButtonsConstraintLayout = findViewById(R.id.answerButtons); // the answer buttons
    }

    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // A failed load leaves the ad null, and the show calls check for null before using it.
        InterstitialAd.load(this,getString(R.string.InterstitialAdmob), adRequest,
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
        // call AdLoadCallback Rewarded Video Ad
        loadRewardedAd();
    }

    private void loadRewardedAd() {
        RewardedAd.load(this,getString(R.string.rewardLampsAdmob),adRequest, new RewardedAdLoadCallback() {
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
        // set Items and clicks in Toolbar Menu
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()){
                    case R.id.share_us:
                        Intent share_Us_Intent= new Intent(Intent.ACTION_SEND);
                        share_Us_Intent.setType("text/plain");
                        share_Us_Intent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity( Intent.createChooser(share_Us_Intent, "Share Via"));
                        return true;
                    case R.id.rate_us:
                        // Opens the store app by its market link; when no app handles it,
                        // ActivityNotFoundException is caught and the same page opens over https.
                        try{
                            Uri uri1 = Uri.parse("market://details?id="+getPackageName());
                            Intent goMarket1 = new Intent(Intent.ACTION_VIEW, uri1);
                            goMarket1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goMarket1);
                        }catch (ActivityNotFoundException e){
                            Uri uri1=Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName());
                            Intent goMarket1=new Intent(Intent.ACTION_VIEW,uri1);
                            goMarket1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goMarket1);
                        }
                        return true;
                }
                return false;
            }
        });
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed(); // call onBackPressed method
            }
        });
    }

}
