/*
 * A one-minute picture quiz on fruit names: each round shows a fruit image and four name buttons,
 * of which one is right. Names are read from a string array resource into fruitArray and
 * quizArray; questions() picks an unasked name, three distractors and the image, and buttonPushed
 * scores each click. A correct answer shows the next round after a 750 ms delay. The game ends on
 * the third wrong answer, after the last name, or when the 60-second countdown started by the
 * first click runs out; each end path updates the stored high score and opens the result activity.
 * Progress is kept in one SharedPreferences file and the lamp count in another, and banner,
 * interstitial and rewarded ads are loaded alongside.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit3.levels;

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
import java.util.Random;

public class FruitLevel4WordsOneMinute3 extends AppCompatActivity {

    /**
     * Lamp count shown in lampScore. It is loaded in lampScoreCheck, rises by one per correct
     * answer and by 100 per rewarded ad, and is written back after each change.
     */
    private int lampScoreInt;

    TextView lampScore;
    Animation animation;
    Animation animation2;

    TextView levelNumber;

    ImageView heart1, heart2, heart3;

    ImageView questionImage;

    Button answerButton1, answerButton2, answerButton3, answerButton4;

    /**
     * Name of the fruit on screen. buttonPushed compares the pressed button's text to it with
     * exact string equality.
     */
    private String rightAnswer;

    /**
     * Every name from the answer array. Distractors are drawn from all of it, so names already
     * asked can reappear as wrong choices, and its length bounds the level.
     */
    String[] fruitArray;

    /**
     * One single-name list per entry of fruitArray. questions() removes the picked entry each
     * round, so a name is asked at most once per run.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    /**
     * 1-based number of the current question. It passes fruitArray.length only after the last
     * correct answer, which is how the level ends on success.
     */
    private int questionNumber = 1;

    /**
     * Wrong answers so far; the third one ends the game.
     */
    private int heartLoose = 0;

    /**
     * Main-thread handler for the delayed button reset and question change, so the posted
     * runnables can touch views.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * settings holds this level's saved question, saved hearts and high score; lampScoreSettings
     * is a separate file that holds only the lamp count.
     */
    SharedPreferences settings;
    SharedPreferences lampScoreSettings;

    AdRequest adRequest;

    /**
     * Set when a rewarded ad finishes loading and cleared once it is shown, so each loaded ad is
     * used once.
     */
    private RewardedAd mRewardedAd;

    private AdView mAdView;

    /**
     * Shown, if loaded, when leaving for the result screen; stays null after a failed load.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Filled from settings in the save methods. thisLevelHighScore is what the new-high-score
     * comparison reads.
     */
    int thisLevelHighScore, fruit4wordsSave;
    int saveHeartLoose;

    CardView cardLampScore;

    ProgressBar progressBar;
    Toolbar toolbar;
    CardView levelImageCardView;

    ConstraintLayout answerButtonsConstraintLayout;

    /**
     * True until the first answer. While it is true the countdown has not been created and
     * countDownTimer is null.
     */
    boolean isFristClick = true;

    /**
     * True between a correct answer and the delayed step that shows the next question.
     * buttonPushed ignores clicks while it is set, so a double tap cannot score twice; after the
     * final correct answer it is never cleared, which keeps later clicks out.
     */
    boolean waitingNextQuestion = false;

    TextView secondsText;

    CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick.
     */
    long secondsLong;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_words_1minute);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Views are bound first because ad loading, the toolbar menu and the quiz setup all write
        // to them.
        findViewsById();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadAds();
        setMenuItems();



        // Both preference files must be opened before saveGameSharedPreferences and lampScoreCheck
        // read them below.
        settings = getSharedPreferences("ThisAppFruits3.4", MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);


        // The arrays must be filled before questions() draws the first round from them.
        getQuizArray();

        questions();
        buttons();
        cardViewClicks();
        // questionNumber is still 1 here, so this call reads the saved values but writes nothing.
        saveGameSharedPreferences();
        lampScoreCheck();
        progressBar();
    }


    private void countDownTimer (){

        // Counts 60 seconds in one-second ticks. onTick shows the whole seconds left by integer
        // division, so 59400 ms remaining shows 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                secondsText.setText(l / 1000 + "");
                secondsLong = l;
            }

            @Override
            public void onFinish() {
                // Running out of time ends the game from any state: saves are reset, the high
                // score is updated, and the result screen opens with the current question number.
                secondsText.setText("0");

                endGameSharedPreferences();
                goToResultActivity();
                countDownTimer.cancel();
            }
        }.start();

    }

    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);


        // Slide on the image card and blink on the buttons; the delayed next-question step clears
        // both.
        levelImageCardView.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);


    }


    private void lampScoreCheck() {
        // A missing key gives a starting count of 100.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
    }

    private void lampScoreAdd() {

        // The count, the label and the stored value are updated together so they stay equal; apply
        // writes in the background.
        lampScoreInt++;

        lampScore.setText(lampScoreInt + "");

        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }


    private void buttons() {

        // All four buttons share one handler, and the answer is judged only by the pressed
        // button's text.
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

    public void buttonPushed(View view) {

        // Looks the button up again by the clicked view's id, so only the four answer buttons may
        // route here.
        Button answerBtn = findViewById((view.getId()));

        String btnText = answerBtn.getText().toString();

        // The one-minute timer starts with the first answer
        if (isFristClick){

            countDownTimer();

            isFristClick = false;

        }

        // True while questionNumber is at most fruitArray.length, that is, while a question is
        // still open; with 5 names it holds for 1 through 5. The non-short-circuit & on booleans
        // gives the same result as && here.
        boolean levelEnd = questionNumber < (fruitArray.length + 1);
        boolean checkHeart = heartLoose != 3;

        if (levelEnd & checkHeart & !waitingNextQuestion) {


            if (btnText.equals(rightAnswer)) {

                // Raised before the save, so the stored value is the question to be reached next;
                // a correct answer on question 3 stores 4.
                questionNumber++;
                waitingNextQuestion = true;
                answerBtn.setBackgroundColor(Color.GREEN);



                saveGameSharedPreferences();

                lampScoreAdd();

                myAnimations();



            } else {
                // Wrong answer: the button turns red and a heart is lost, then it turns white
                // again after 500 ms. The same question stays, and another button can still be
                // tried.
                answerBtn.setBackgroundColor(Color.RED);

                heartLoose();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                    }
                },500);


                // Stores the new heart count, but only once questionNumber exceeds 1 (see
                // saveGameSharedPreferences).
                saveGameSharedPreferences();

            }

            // Checked again after this answer has changed the hearts and questionNumber, so the
            // end is detected on the same click that causes it.
            boolean checkHeart2 = heartLoose != 3;
            boolean levelEnd1 = questionNumber != (fruitArray.length + 1);

            if (checkHeart2 & levelEnd1) {

                if (btnText.equals(rightAnswer)) {

                    // After 750 ms the next question is shown and clicks are accepted again. The
                    // label and progress bar read the already raised questionNumber.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            answerBtn.setBackgroundColor(Color.WHITE);
                            waitingNextQuestion = false;
                            levelNumber.setText(String.valueOf(questionNumber));
                            questions();
                            progressBar();

                            levelImageCardView.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);

                }
            } else {




                    // Reached on the third lost heart or after the last correct answer. A wrong
                    // answer with hearts left matches neither branch and leaves the current
                    // question in place.
                    // Not null here, because the first click in this method has already
                    // started the timer.
                    countDownTimer.cancel();
                    // The same 750 ms delay keeps the last button colour visible before the end
                    // state is saved and the screen is left.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {


                            endGameSharedPreferences();
                            goToResultActivity();


                        }
                    }, 750);


            }
        }


    }

    private void goToResultActivity() {
        // The extras carry questionNumber after endGameSharedPreferences, which lowers it to the
        // array length when the player got past the last question, together with the hearts lost
        // and the array length.
        finish();
        Intent intent2 = new Intent(FruitLevel4WordsOneMinute3.this, ResultActivity4WordsOneMinute3.class);
        intent2.putExtra("lastQuestionNumber", questionNumber);
        intent2.putExtra("heartLooseNumber", heartLoose);
        intent2.putExtra("levelArrayLength", fruitArray.length);
        startActivity(intent2);

        // The interstitial is shown only if it finished loading; otherwise the miss is just
        // logged.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FruitLevel4WordsOneMinute3.this);

        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");

        }
    }

    private void heartLoose() {
        heartLoose++;
        checkHeartLoose();
    }


    private void checkHeartLoose() {

        // Each count greys out every heart up to that count, so the images are right whichever
        // state is reached; counts above 3 change nothing.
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

        fruitArray = getResources().getStringArray(R.array.fruit_answers_array_3);

        // Each name gets its own list, so String.valueOf of an entry is the name in square
        // brackets; questions() strips the brackets to get the name back.
        for (String s : fruitArray) {
            ArrayList<String> a = new ArrayList<>();
            a.add(s);
            quizArray.add(a);


        }


    }

    private void questions() {


        Random random = new Random();

        // rand indexes the names not yet asked, and rand1 to rand3 index the full array.
        int rand = random.nextInt(quizArray.size());

        int rand1 = random.nextInt(fruitArray.length);
        int rand2 = random.nextInt(fruitArray.length);
        int rand3 = random.nextInt(fruitArray.length);


        // Pick three wrong answers that differ from the right one and from each other
        while (String.valueOf(fruitArray[rand1]).equals(String.valueOf(quizArray.get(rand)).replace("[", "").replace("]", ""))) {

            rand1 = random.nextInt(fruitArray.length);

        }

        while ((String.valueOf(fruitArray[rand2]).equals(String.valueOf(quizArray.get(rand)).replace("[", "").replace("]", "")))
                | (String.valueOf(fruitArray[rand2]).equals(String.valueOf(fruitArray[rand1])))) {

            rand2 = random.nextInt(fruitArray.length);

        }

        while ((String.valueOf(fruitArray[rand3]).equals(String.valueOf(quizArray.get(rand)).replace("[", "").replace("]", ""))) |
                (String.valueOf(fruitArray[rand3]).equals(String.valueOf(fruitArray[rand1]))) |
                (String.valueOf(fruitArray[rand3]).equals(String.valueOf(fruitArray[rand2])))) {

            rand3 = random.nextInt(fruitArray.length);


        }


        // Removing the brackets turns the "[name]" string of the picked list back into the bare
        // name.
        String right = String.valueOf(quizArray.get(rand)).replace("[", "").replace("]", "");
        String wrong1 = String.valueOf(fruitArray[rand1]);
        String wrong2 = String.valueOf(fruitArray[rand2]);
        String wrong3 = String.valueOf(fruitArray[rand3]);


        rightAnswer = right;


        // The image is chosen by the right answer's position in the resource array, and the first
        // matching position wins. A name at any position not listed here leaves the previous image
        // in place.
        String[] r4 = getResources().getStringArray(R.array.fruit_answers_array_3);

        if (rightAnswer.equals(r4[0])) {
            questionImage.setImageResource(R.drawable.fruit_jabuticaba);
        } else if (rightAnswer.equals(r4[1])) {
            questionImage.setImageResource(R.drawable.fruit_sapodilla);
        } else if (rightAnswer.equals(r4[2])) {
            questionImage.setImageResource(R.drawable.fruit_grewia_asiatica);
        } else if (rightAnswer.equals(r4[3])) {
            questionImage.setImageResource(R.drawable.fruit_blackberry);
        } else if (rightAnswer.equals(r4[4])) {
            questionImage.setImageResource(R.drawable.fruit_orange);
        } else if (rightAnswer.equals(r4[5])) {
            questionImage.setImageResource(R.drawable.fruit_boysenberry);
        } else if (rightAnswer.equals(r4[6])) {
            questionImage.setImageResource(R.drawable.fruit_amla);
        } else if (rightAnswer.equals(r4[7])) {
            questionImage.setImageResource(R.drawable.fruit_white_currant);
        } else if (rightAnswer.equals(r4[8])) {
            questionImage.setImageResource(R.drawable.fruit_pineapple);
        } else if (rightAnswer.equals(r4[9])) {
            questionImage.setImageResource(R.drawable.fruit_star_apple);
        } else if (rightAnswer.equals(r4[10])) {
            questionImage.setImageResource(R.drawable.fruit_feijoa);
        } else if (rightAnswer.equals(r4[11])) {
            questionImage.setImageResource(R.drawable.fruit_ugli_fruit);
        } else if (rightAnswer.equals(r4[12])) {
            questionImage.setImageResource(R.drawable.fruit_guava);
        } else if (rightAnswer.equals(r4[13])) {
            questionImage.setImageResource(R.drawable.fruit_papaya);
        } else if (rightAnswer.equals(r4[14])) {
            questionImage.setImageResource(R.drawable.fruit_melon);
        } else if (rightAnswer.equals(r4[15])) {
            questionImage.setImageResource(R.drawable.fruit_noni);
        } else if (rightAnswer.equals(r4[16])) {
            questionImage.setImageResource(R.drawable.fruit_persimmon);
        } else if (rightAnswer.equals(r4[17])) {
            questionImage.setImageResource(R.drawable.fruit_star_fruit);
        } else if (rightAnswer.equals(r4[18])) {
            questionImage.setImageResource(R.drawable.fruit_citron);
        } else if (rightAnswer.equals(r4[19])) {
            questionImage.setImageResource(R.drawable.fruit_calamansi);
        } else if (rightAnswer.equals(r4[20])) {
            questionImage.setImageResource(R.drawable.fruit_cherimoya);
        } else if (rightAnswer.equals(r4[21])) {
            questionImage.setImageResource(R.drawable.fruit_redcurrant);
        } else if (rightAnswer.equals(r4[22])) {
            questionImage.setImageResource(R.drawable.fruit_acerola);
        } else if (rightAnswer.equals(r4[23])) {
            questionImage.setImageResource(R.drawable.fruit_abiu);
        } else if (rightAnswer.equals(r4[24])) {
            questionImage.setImageResource(R.drawable.fruit_cantaloupe);
        } else if (rightAnswer.equals(r4[25])) {
            questionImage.setImageResource(R.drawable.fruit_canistel);
        } else if (rightAnswer.equals(r4[26])) {
            questionImage.setImageResource(R.drawable.fruit_kiwifruit);
        } else if (rightAnswer.equals(r4[27])) {
            questionImage.setImageResource(R.drawable.fruit_coconut);
        } else if (rightAnswer.equals(r4[28])) {
            questionImage.setImageResource(R.drawable.fruit_satsuma);
        } else if (rightAnswer.equals(r4[29])) {
            questionImage.setImageResource(R.drawable.fruit_apricot);
        }


        ArrayList<String> a = new ArrayList<>();

        a.add(right);
        a.add(wrong1);
        a.add(wrong2);
        a.add(wrong3);

        // The shuffle puts the correct name on any of the four buttons.
        Collections.shuffle(a);

        answerButton1.setText(a.get(0));
        answerButton2.setText(a.get(1));
        answerButton3.setText(a.get(2));
        answerButton4.setText(a.get(3));

        // quizArray shrinks by one per question. buttonPushed stops requesting questions once
        // questionNumber passes the array length, which is exactly when the list becomes empty, so
        // nextInt is never called on size zero.
        quizArray.remove(rand);
    }


    private void saveGameSharedPreferences() {

        SharedPreferences.Editor editor = settings.edit();
        fruit4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        // questionNumber stays 1 until the first correct answer, so nothing is written before
        // then, not even a lost heart.
        if (questionNumber > 1) {

            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();
        }
    }


    private void endGameSharedPreferences() {

        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        fruit4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        // Cleared so the next run starts from the beginning.
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // After the last correct answer questionNumber is one past the array length. With 5 names
        // all answered it is 6 and becomes 5, so the high score never exceeds the name count; the
        // lowered field is also what goToResultActivity sends.
        if (questionNumber > fruitArray.length) {
            --questionNumber;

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
            public void onClick(View v) {
                showCustomDialogLamps();
            }
        });

    }

    private void showCustomDialogLamps() {

        AlertDialog.Builder builder = new AlertDialog.Builder(FruitLevel4WordsOneMinute3.this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                // Yes shows the rewarded ad if one is loaded, and its reward callback adds 100
                // lamps and stores them. The ad is dropped and a new one requested right after
                // show is called.
                if (mRewardedAd != null) {
                    mRewardedAd.show(FruitLevel4WordsOneMinute3.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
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


                dialog.cancel();
            }
        });
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();


    }

    @Override
    protected void onDestroy() {
        // The timer exists only after the first answer, hence the null check. Cancelling it stops
        // onFinish from opening the result screen after this screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mAdView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner follows this activity's lifecycle through resume, pause and destroy.
        mAdView.resume();

    }

    @Override
    protected void onPause() {
        mAdView.pause();
        super.onPause();
    }


    private void progressBar() {
        // Progress is the current question number out of the number of names.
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

        secondsText = findViewById(R.id.secondsText);

    }


    private void loadAds() {

        // One request is reused for the banner, interstitial and rewarded loads, and
        // loadRewardedAd reads adRequest, so it must be built first.
        adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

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

        loadRewardedAd();


    }

    private void loadRewardedAd() {
        // The callbacks replace mRewardedAd; after a failure it stays null, and the lamp dialog
        // then shows a toast instead.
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

    private void setMenuItems() {


        // Share sends the store page of this package as plain text. Rate opens the store app by
        // its scheme and falls back to the web page when no app handles that.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.share_us:

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Via"));

                        return true;

                    case R.id.rate_us:

                        try {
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
                }

                return false;

            }
        });

        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is cancelled only if the first answer has created it.
                onBackPressed();
                if (!isFristClick){

                    countDownTimer.cancel();

                }

            }
        });


    }


}
