package com.zennovia.fruitsandvegetables.spice.spice1.levels;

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
 * Picture quiz where each round shows one spice name and four pictures. A correct tap moves to the
 * next question, and three wrong taps end the run. Progress and hearts are saved so a reopened
 * level continues where it stopped.
 */
public class SpiceLevel4Pictures extends AppCompatActivity {

    /**
     * Names and pictures are paired by index, so the string array and images must have the same
     * length and order.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    // Names answered right in this game. They are saved with levelSave, so a reopened game
    // leaves them out.
    Set<String> answeredNames = new HashSet<>();
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    /**
     * Never shrinks, so wrong-answer pictures can include pictures already asked.
     */
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();

    SharedPreferences settings; // for level Save
    SharedPreferences lampScoreSettings; // for lamp score

    ProgressBar progressBar;
    Toolbar toolbar;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    private AdView mAdView;
    AdRequest adRequest;
    TextView levelNumber, lampScore, levelText;
    CardView cardLampScore;
    ImageView heart1, heart2, heart3;
    private int lampScoreInt;
    Animation animation, animation2;
    ConstraintLayout answerButtonsConstraintLayout;
    ImageView answerImage1, answerImage2, answerImage3, answerImage4, answerImageTrue;
    String[] spiceArray;
    /**
     * Counts from 1. Reaching spiceArray.length + 1 means every name was answered.
     */
    private int questionNumber = 1;
    /**
     * Number of wrong taps, and the run ends at exactly 3.
     */
    private int heartLoose = 0;
    /**
     * True from a correct tap until the next question is shown, so taps in between are ignored.
     */
    private boolean waitingNextQuestion = false;
    int spice4picturesSave; // get level Save number
    int saveHeartLoose; // save Loose heart number
    int thisLevelHighScore;

    int[] images = {R.drawable.spices_ajwain, R.drawable.spices_allspice,
            R.drawable.spices_angelica, R.drawable.spices_anise, R.drawable.spices_annatto,
            R.drawable.spices_asafoetida, R.drawable.spices_basil, R.drawable.spices_bay_leaf,
            R.drawable.spices_black_cumin, R.drawable.spices_black_mustard, R.drawable.spices_black_pepper,
            R.drawable.spices_borage, R.drawable.spices_brown_mustard, R.drawable.spices_burnet,
            R.drawable.spices_caraway, R.drawable.spices_cardamom, R.drawable.spices_cassia,
            R.drawable.spices_catnip, R.drawable.spices_cayenne_pepper, R.drawable.spices_celery_seed,
            R.drawable.spices_chervil, R.drawable.spices_chicory, R.drawable.spices_chives,
            R.drawable.spices_cicely, R.drawable.spices_cilantro, R.drawable.spices_cinnamon,
            R.drawable.spices_clove, R.drawable.spices_coriander, R.drawable.spices_cumin,
            R.drawable.spices_curry};

    /**
     * Main-looper handler, so the delayed color resets and the next question run on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_pictures);

        // Always use the light (non-night) mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Find all View that need in Activity
        findViewsById();

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });

        // Must come after findViewsById, because loadAds and setMenuItems use mAdView and toolbar
        // directly.
        loadAds(); // Create an ad request
        setMenuItems();

        // Create a SharedPreferences object for level save number
        settings = getSharedPreferences("ThisAppSpices1.2", Context.MODE_PRIVATE);

        // Create a SharedPreferences object for lamp score
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);

        // Build the question and picture lists
        getQuizArray();

        // Show the first question
        questions();

        // We need to say what will happen when buttons are clicked
        // ** and we need it to be only on one buttons click in the function

        buttons();

        // to know when the ImageView (cardViews) clicked
        cardViewClicks();

        // save Shared preferences when pushed answers
        saveGameSharedPreferences();

        // check if the store lampScore + Show how many lamps
        lampScoreCheck();

        // At first button clicked will show progress
        progressBar();
    }

    private void myAnimations() {

        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);

        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    /**
     * Starts at 100 lamps when nothing is stored. Lamps live in their own preferences file,
     * separate from level progress.
     */
    private void lampScoreCheck() {
        // shared Preferences != null
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        // num to string empty in the end
        lampScore.setText(lampScoreInt + "");

    }

    private void lampScoreAdd() {
        // num to string empty in the end
        lampScoreInt++;
        lampScore.setText(lampScoreInt + "");

        SharedPreferences.Editor lampScoreEditor = lampScoreSettings.edit();
        lampScoreEditor.putInt("lampScore", lampScoreInt);
        lampScoreEditor.apply();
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
     * Both correctness checks compare the tapped picture's drawable ConstantState with the hidden
     * answerImageTrue. This relies on pictures set from the same resource sharing one
     * ConstantState. Taps do nothing once the run is over, that is when questionNumber is past
     * spiceArray.length or heartLoose is 3.
     */
    public void buttonPushed(View view) {

        // from find By Id view convert to ImageView
        final ImageView answerBtn = findViewById(view.getId());

        // while questionNumber has not passed spiceArray.length and hearts remain, react on click of 4 pictures
        if (questionNumber < spiceArray.length + 1 & heartLoose != 3 & !waitingNextQuestion) {

            // When correct answer the button will turn green otherwise red
            if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                // Incremented before saving, so the stored level is the next unanswered question.
                // For example, answering question 5 saves 6.
                questionNumber++;
                answeredNames.add(levelText.getText().toString());
                waitingNextQuestion = true;
                answerBtn.setBackgroundColor(Color.GREEN);
                levelText.setBackgroundColor(Color.GREEN);

                // save Shared preferences when pushed answers
                saveGameSharedPreferences();
                // One lamp for each correct answer, saved at once.
                lampScoreAdd();

                myAnimations();
            } else { // if else answer - not true
                // Red is cleared after 500 ms, but the same question stays. Only a correct tap
                // loads a new one.
                answerBtn.setBackgroundColor(Color.RED);
                levelText.setBackgroundColor(Color.RED);

                // on wrong answer loose heart
                heartLoose();

                // reset the red colors after 0.5 seconds
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                        levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                    }
                }, 500);

                // save Shared preferences when pushed answers
                saveGameSharedPreferences();

            }

            // if the value of heartLoose is not equals to 3 and questionNumber not equals to array length + 1 (every button will be change to new question)
            if (heartLoose != 3 & questionNumber != (spiceArray.length + 1)) {

                // Checks again because questionNumber and heartLoose may have just changed. Only a
                // correct tap schedules the next question, and the 750 ms delay lets the green
                // stay visible.
                if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                    // Timer of 0.75s to see the green button before new question
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                            levelNumber.setText(questionNumber + "");
                            waitingNextQuestion = false;
                            questions();
                            progressBar();

                            // Clearing here lets myAnimations start them again on the next correct
                            // answer.
                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750); // 0.75 seconds
                }

            } else {
                // save level save number on Activity Shared preferences
                endGameSharedPreferences();

                // Go to Result Activity ((if heartLoose == 3 or if you go up number of array)
                goToResultActivity();
            }

        }

    }

    /**
     * Reached when the third heart is lost or the last name is answered correctly. A
     * heartLooseNumber of 3 means a loss, and anything below 3 means every name was answered.
     */
    private void goToResultActivity() {
        // The quiz is finished first so back from the result screen does not return to the ended
        // run.
        this.finish();
        Intent i = new Intent(SpiceLevel4Pictures.this, Result4Pictures.class);
        i.putExtra("lastQuestionNumber", questionNumber);
        i.putExtra("heartLooseNumber", heartLoose); // to understand this number mean loose or win
        i.putExtra("levelArrayLength", spiceArray.length); // for the last question
        startActivity(i);

        // The interstitial is shown over the result screen only if it finished loading, otherwise
        // it is skipped.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(SpiceLevel4Pictures.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    private void heartLoose() {
        heartLoose++;
        checkHeartLoose();
    }

    /**
     * Redraws every lost heart up to heartLoose, not just the newest one, so it can rebuild the
     * row from a restored count. A count of 0 or above 3 changes nothing.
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
     * Each entry is wrapped in a one-element list, and questions() strips the brackets from its
     * toString. There are two picture lists: quizArrayInt loses each asked picture, while
     * quizArrayIntStatic stays full.
     */
    private void getQuizArray() {
        //get Array from the xml class
        spiceArray = getResources().getStringArray(R.array.spice_answers_array_1);
        for (String quizItem : spiceArray) {
            ArrayList<String> add = new ArrayList<>();
            add.add(quizItem);
            quizArray.add(add);
        }

        // take one question and answers
        for (int quizItem : images) {
            Integer enterImage = quizItem;
            ArrayList<Integer> add = new ArrayList<>();
            add.add(enterImage);
            quizArrayInt.add(add);
        }

        // take one question and answers
        for (int quizItem : images) {
            Integer enterImage = quizItem;
            ArrayList<Integer> add = new ArrayList<>();
            add.add(enterImage);
            quizArrayIntStatic.add(add);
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
     * Picks the correct name/picture pair from what is left and three different wrong pictures
     * from the full set. quizArrayInt must not be empty, because nextInt(0) throws
     * IllegalArgumentException. There must also be at least four distinct pictures, or a retry
     * loop below never ends.
     */
    private void questions() {
        Random random = new Random();
        int pickQuizQuestionTrue = random.nextInt(quizArrayInt.size());
        int pickQuizQuestion1;
        do {
            // Retries until the wrong picture differs from the correct one. The one-element lists
            // compare by content, so the same resource id counts as equal.
            pickQuizQuestion1 = random.nextInt(quizArrayIntStatic.size());
        }
        while (Objects.equals(quizArrayIntStatic.get(pickQuizQuestion1), quizArrayInt.get(pickQuizQuestionTrue)));

        int pickQuizQuestion2;
        do {
            pickQuizQuestion2 = random.nextInt(quizArrayIntStatic.size());
        }
        while (Objects.equals(quizArrayIntStatic.get(pickQuizQuestion2), quizArrayInt.get(pickQuizQuestionTrue)) |
                Objects.equals(quizArrayIntStatic.get(pickQuizQuestion2), quizArrayIntStatic.get(pickQuizQuestion1)));

        int pickQuizQuestion3;
        do {
            pickQuizQuestion3 = random.nextInt(quizArrayIntStatic.size());
        }
        while (Objects.equals(quizArrayIntStatic.get(pickQuizQuestion3), quizArrayInt.get(pickQuizQuestionTrue)) |
                Objects.equals(quizArrayIntStatic.get(pickQuizQuestion3), quizArrayIntStatic.get(pickQuizQuestion2)) |
                Objects.equals(quizArrayIntStatic.get(pickQuizQuestion3), quizArrayIntStatic.get(pickQuizQuestion1)));

        //get title
        String questionTitle = String.valueOf(quizArray.get(pickQuizQuestionTrue));
        // Same trick for the name: "[name]" becomes "name". A name that itself contains brackets
        // would lose them too.
        questionTitle = questionTitle.replace("[", "").replace("]", "");

        //get true answer
        String trueAnswer = quizArrayInt.get(pickQuizQuestionTrue).toString();
        // A one-element list prints with brackets, so "[7]" becomes "7" and then the int 7.
        Integer trueAnswerInt = Integer.parseInt(trueAnswer.
                replace("[", "").
                replace("]", ""));

        //get false answer 1
        String falseAnswer1 = quizArrayIntStatic.get(pickQuizQuestion1).toString();
        Integer falseAnswer1Int = Integer.parseInt(falseAnswer1.
                replace("[", "").
                replace("]", ""));

        //get false answer 2
        String falseAnswer2 = quizArrayIntStatic.get(pickQuizQuestion2).toString();
        Integer falseAnswer2Int = Integer.parseInt(falseAnswer2.
                replace("[", "").
                replace("]", ""));

        //get false answer 3
        String falseAnswer3 = quizArrayIntStatic.get(pickQuizQuestion3).toString();
        Integer falseAnswer3Int = Integer.parseInt(falseAnswer3.
                replace("[", "").
                replace("]", ""));

        // set Text on levelText TextView
        levelText.setText(questionTitle);

        // put the true answer and the three false answers into one ArrayList
        ArrayList<Integer> answers = new ArrayList<>();
        answers.add(trueAnswerInt);
        answers.add(falseAnswer1Int);
        answers.add(falseAnswer2Int);
        answers.add(falseAnswer3Int);

        // Shuffled so the correct picture lands in a random slot, while answerImageTrue keeps the
        // correct resource for comparison.
        Collections.shuffle(answers); // shuffle to position of pictures

        // set the shuffled answers to the ImageViews
        answerImage1.setImageResource(answers.get(0));
        answerImage2.setImageResource(answers.get(1));
        answerImage3.setImageResource(answers.get(2));
        answerImage4.setImageResource(answers.get(3));

        // set the true answer
        answerImageTrue.setImageResource(trueAnswerInt);

        // To remove question and answer that have already been shown
        quizArray.remove(pickQuizQuestionTrue);
        // Removing at the same index from both lists keeps names and pictures paired and stops a
        // question from being asked twice.
        quizArrayInt.remove(pickQuizQuestionTrue);
    }

    /**
     * Also reads the stored level and hearts into the fields onResume restores from. The read
     * happens after this call writes, so those fields hold the values just saved. Nothing is
     * written while questionNumber is 1, so the call from onCreate only reads.
     */
    private void saveGameSharedPreferences() {
        SharedPreferences.Editor Editor = settings.edit();

        if (questionNumber > 1) {
            Editor.putInt("levelSave", questionNumber);
            Editor.putInt("saveHeartLoose", heartLoose);
            Editor.putStringSet("levelSaveAnswered", answeredNames);
            Editor.apply();
        }
        spice4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

    }


    /**
     * Clears the resume point so the next start begins at question 1, and keeps the best score.
     */
    private void endGameSharedPreferences() {
        SharedPreferences.Editor Editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        spice4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        //reset Game if game over or go on Correct answers
        Editor.putInt("levelSave", 0);
        Editor.putInt("saveHeartLoose", 0);

        // this for the last question
        if (questionNumber > spiceArray.length){
            // After the last correct answer questionNumber is length + 1. With 30 names that is
            // 31, which is saved and sent on as 30. This also changes the lastQuestionNumber the
            // result screen receives.
            questionNumber --;
        }
        // to save only the best score
        if (thisLevelHighScore < questionNumber) {
            // The high score only ever goes up.
            Editor.putInt("levelHighScore", questionNumber);
        }

        Editor.apply();
    }


    private void cardViewClicks() {

        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // offer a rewarded ad for more lamps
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
        builder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If the rewarded ad is not loaded, a toast is shown instead, and the
                        // dialog closes either way.
                        if (mRewardedAd != null) {
                            mRewardedAd.show(SpiceLevel4Pictures.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    // Each earned reward adds 100 lamps and saves them right away.
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText(lampScoreInt + "");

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
        builder.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.create().show();

    }

    /**
     * Runs after onCreate and every time the screen comes back, and applies what
     * saveGameSharedPreferences last read. Only a saved level above 1 counts as progress to
     * resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
        // restore the saved level and hearts
        if(spice4picturesSave > 1) {
            questionNumber = spice4picturesSave;
            heartLoose = saveHeartLoose;
            checkHeartLoose();
            levelNumber.setText("" + questionNumber);

        }

        // progressBar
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
        progressBar.setProgress(questionNumber);
        progressBar.setMax(spiceArray.length);

    }

    private void findViewsById() {
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        mAdView = findViewById(R.id.adView); //ads
        levelNumber = findViewById(R.id.levelNumber); // the level number
        lampScore = findViewById(R.id.lampScore); // the lamps number
        cardLampScore = findViewById(R.id.cardLampScore); // CardView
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

    /**
     * One AdRequest serves the banner, the interstitial and the rewarded ad. A failed load leaves
     * the field null, which the show paths check.
     */
    private void loadAds() {
        // Create an ad request.
        adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
        //ad full screen
        InterstitialAd.load(this,
                getString(R.string.InterstitialAdmob), adRequest,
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
        // rewarded ad for lamps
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
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                    }
                });
    }

    private void setMenuItems() {
        // set on Menu listener
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.share_us:

                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));

                        return true;

                    case R.id.rate_us:

                        // open the store app, or the store web page if no store app is installed
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                                    + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        }

                        return true;
                }
                // Menu items not handled here return false.
                return false;
            }
        });
        toolbar.inflateMenu(R.menu.menu_main);
        // back button on the toolbar
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed(); //Use the same native back operation on button
            }
        });

    }

}
