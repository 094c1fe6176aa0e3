/*
 * Runs a picture quiz for nuts. Each question shows a nut name and four images, and the player
 * must tap the image that matches the name. `getQuizArray` builds the name and image lists, and
 * `questions` draws one unanswered pair plus three other images as distractors. `buttonPushed`
 * scores each tap, counts up to three wrong answers and either schedules the next question or ends
 * the game. Progress is kept in one preferences file so a reopened game can resume, and the lamp
 * score is kept in a second file shared across the app. Banner, interstitial and rewarded ads are
 * loaded once in `onCreate`, and the rewarded ad buys 100 extra lamps.
 */
package com.zennovia.fruitsandvegetables.nut.levels;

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
import java.util.Objects;
import java.util.Random;
import java.util.Set;

public class NutsLevel4Pictures extends AppCompatActivity {

    /**
     * Preferences for this level, holding `levelSave`, `saveHeartLoose`, `levelSaveAnswered` and
     * `levelHighScore`.
     */
    SharedPreferences settings;
    /**
     * Preferences shared across the app, holding only the lamp score.
     */
    SharedPreferences lampScoreSettings;
    Toolbar toolbar;
    CardView cardLampScore;
    ProgressBar progressBar;
    ConstraintLayout answerButtonsConstraintLayout;
    Animation animation, animation2;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    AdRequest adRequest;

    TextView levelText, levelNumber, lampScore;
    ImageView heart1, heart2, heart3, answerImage1, answerImage2, answerImage3, answerImage4, answerImageTrue;

    String[] nutsArray;
    /**
     * One-element name lists for the names still unasked. The index of each entry must match its
     * image in `quizArrayInt`.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    // Names answered right in this game. They are saved with levelSave, so a reopened game
    // leaves them out.
    Set<String> answeredNames = new HashSet<>();
    /**
     * Images still unasked, kept in step with `quizArray`. Each question removes one entry from
     * both lists.
     */
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    /**
     * Full image pool that never shrinks, so distractors can come from names already answered.
     */
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();
    /**
     * Order must match the string array `nut_answers_array_all`, because a name and its image are
     * paired only by index.
     */
    int[] images = {R.drawable.nuts_acorns, R.drawable.nuts_almonds, R.drawable.nuts_baru_nuts,
            R.drawable.nuts_beech_nuts, R.drawable.nuts_brazil_nuts, R.drawable.nuts_cashews,
            R.drawable.nuts_chestnuts, R.drawable.nuts_coconut, R.drawable.nuts_ginkgo_nuts,
            R.drawable.nuts_hazelnuts, R.drawable.nuts_hickory_nuts, R.drawable.nuts_kola_nuts,
            R.drawable.nuts_macadamia_nuts, R.drawable.nuts_mongongo_nuts, R.drawable.nuts_paradise_nuts,
            R.drawable.nuts_peanuts, R.drawable.nuts_pecans, R.drawable.nuts_pili_nuts,
            R.drawable.nuts_pistachios, R.drawable.nuts_sacha_inchi, R.drawable.nuts_tiger_nuts,
            R.drawable.nuts_walnuts, R.drawable.nuts_nutmegs, R.drawable.nuts_pine_nuts};
    /**
     * One-based number of the current question. It reaches `nutsArray.length + 1` once every name
     * has been answered.
     */
    private int questionNumber = 1;
    /**
     * Wrong answers so far, from 0 to 3. At 3 the game ends.
     */
    private int heartLoose = 0;
    private int lampScoreInt;
    /**
     * Copies of the stored level and hearts that `onResume` reads to restore a game in progress.
     */
    int thisLevelHighScore, nuts4picturesSave, saveHeartLoose;

    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set during the 750 ms pause after a right answer, so that taps cannot score the same
     * question twice.
     */
    private boolean waitingNextQuestion = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_pictures);
        // Forces light mode whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Views must be bound first, because every later step touches them.
        findViewsById();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadAds();

        setMenuItems();

        // Must be assigned before `getQuizArray`, which reads the saved answered names from it.
        settings = getSharedPreferences("ThisAppNut1.2", MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);

        getQuizArray();
        questions();

        buttons();

        cardViewClicks();

        // At question 1 this writes nothing and only loads any stored level and hearts into the
        // fields that `onResume` uses right after.
        saveGameSharedPreferences();

        lampScoreCheck();

        // Shows question 1 here. `onResume` redraws the bar if a saved level is restored.
        progressBar();
    }

    /**
     * Slides the name in and blinks the answer area after a right answer. The delayed task in
     * `buttonPushed` clears both animations.
     */
    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck() {
        // A player with no stored score starts with 100 lamps.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
    }

    /**
     * Adds one lamp for each right answer and stores the new total at once, so it survives the
     * game ending.
     */
    private void lampScoreAdd() {
        lampScoreInt = lampScoreInt + 1;
        lampScore.setText(lampScoreInt + "");

        SharedPreferences.Editor lampScoreEditor = lampScoreSettings.edit();
        lampScoreEditor.putInt("lampScore", lampScoreInt);
        lampScoreEditor.apply();
    }

    /**
     * All four answer images share `buttonPushed`, which tells them apart by the tapped view.
     */
    private void buttons() {

        //the user can choose his answer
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

    public void buttonPushed(View v) {
        final ImageView answerBtn = (findViewById(v.getId()));

        // answers are only accepted while questions remain and the user has fewer than 3 incorrects
        if (questionNumber < (nutsArray.length + 1) & heartLoose != 3 & !waitingNextQuestion) {
            // A tap is right when its drawable has the same constant state as the hidden
            // `answerImageTrue`. This relies on drawables loaded from the same resource sharing
            // that state.
            if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                questionNumber++;
                answeredNames.add(levelText.getText().toString());
                // Raised before the delay so that taps during the green flash are ignored.
                waitingNextQuestion = true;
                answerBtn.setBackgroundColor(Color.GREEN);
                levelText.setBackgroundColor(Color.GREEN);
                // Saved after the increment, so a reopened game resumes at the next question and
                // leaves out the name just added.
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();
            } else {
                answerBtn.setBackgroundColor(Color.RED);
                levelText.setBackgroundColor(Color.RED);
                heartLoose();
                // Red is cleared after 500 ms. The question stays, so the player can try again
                // with one heart less.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                        levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                    }
                }, 500);

                saveGameSharedPreferences();
            }

            //if the user choose wrong and he has 3 incorrects this button is disable
            if (heartLoose != 3 & questionNumber != nutsArray.length + 1) {
                // Only a right tap moves on. A wrong tap with hearts left just waits for the next
                // tap on the same question.
                if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                    // After 750 ms the next question is drawn. `questions` removes it from the
                    // pool, so each name is asked once per game.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                            waitingNextQuestion = false;
                            levelNumber.setText(questionNumber + "");
                            questions();
                            progressBar();
                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }
            } else {
                // Must run before `goToResultActivity`, because on a full win it lowers
                // `questionNumber` from N+1 to N, and that lowered value is what gets sent as
                // `lastQuestionNumber`.
                endGameSharedPreferences();
                goToResultActivity();
            }
        }
    }

    private void goToResultActivity() {
        // Finishes this screen so that back from the result does not return to an ended game.
        finish();
        Intent intent = new Intent(this, Result4Pictures.class);
        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength", nutsArray.length);
        startActivity(intent);

        // The interstitial is shown only if its load has already finished. Otherwise the result
        // screen opens without an ad.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(NutsLevel4Pictures.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Counts a wrong answer and redraws the hearts.
     */
    private void heartLoose() {
        heartLoose++;
        checkHeartLoose();
    }

    /**
     * Empties hearts cumulatively, so a count of 2 empties the first two. A count of 0 changes
     * nothing, which lets `onResume` call this with any restored count.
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
        // Names come from a resource string array. Their order must match `images` for the index
        // pairing to hold.
        nutsArray = getResources().getStringArray(R.array.nut_answers_array_all);

        for (String name : nutsArray) {
            ArrayList<String> answer = new ArrayList<>();
            answer.add(name);
            quizArray.add(answer);
        }
        for (Integer image : images) {
            ArrayList<Integer> answer = new ArrayList<>();
            answer.add(image);
            quizArrayInt.add(answer);
        }
        // Second copy of the image list kept whole as the distractor pool.
        for (Integer image : images) {
            ArrayList<Integer> answer = new ArrayList<>();
            answer.add(image);
            quizArrayIntStatic.add(answer);
        }
        // A game in progress goes on without the names that it has answered already.
        if (settings.getInt("levelSave", 0) > 1) {
            answeredNames.addAll(settings.getStringSet("levelSaveAnswered", new HashSet<String>()));
            // Walks backwards so that removing entry i does not shift entries not yet visited.
            // Both lists drop the same index to stay paired.
            for (int i = quizArray.size() - 1; i >= 0; i--) {
                if (answeredNames.contains(quizArray.get(i).get(0))) {
                    quizArray.remove(i);
                    quizArrayInt.remove(i);
                }
            }
        }
    }

    /**
     * Picks a random unasked pair, then draws three distractors from the full pool. Each draw is
     * repeated until it differs from the right image and from earlier draws, compared by list
     * content. The pool needs at least four distinct images or these loops never end. Callers
     * invoke this only while unasked entries remain, since `nextInt(0)` would throw.
     */
    private void questions() {
        Random rand = new Random();

        int trueAnswer = rand.nextInt((quizArrayInt.size()));
        int falseAnswer1 = rand.nextInt((quizArrayIntStatic.size()));
        while (Objects.equals(quizArrayIntStatic.get(falseAnswer1), quizArrayInt.get(trueAnswer))) { //if the false answer is equals to the true answer
            falseAnswer1 = rand.nextInt((quizArrayIntStatic.size()));
        }
        int falseAnswer2 = rand.nextInt((quizArrayIntStatic.size()));
        while (Objects.equals(quizArrayIntStatic.get(falseAnswer2), quizArrayInt.get(trueAnswer)) | Objects.equals(quizArrayIntStatic.get(falseAnswer2), quizArrayIntStatic.get(falseAnswer1))) { //if the false answer is equals to the true answer or falseAnswer1
            falseAnswer2 = rand.nextInt((quizArrayIntStatic.size()));
        }
        int falseAnswer3 = rand.nextInt((quizArrayIntStatic.size()));
        while (Objects.equals(quizArrayIntStatic.get(falseAnswer3), quizArrayInt.get(trueAnswer)) | Objects.equals(quizArrayIntStatic.get(falseAnswer3), quizArrayIntStatic.get(falseAnswer2)) | Objects.equals(quizArrayIntStatic.get(falseAnswer3), quizArrayIntStatic.get(falseAnswer1))) { //if the false answer is equals to the true answer, falseAnswer1 or falseAnswer2
            falseAnswer3 = rand.nextInt((quizArrayIntStatic.size()));
        }

        // A one-element list prints as "[x]". Stripping the brackets leaves the bare name or
        // resource id, so "[5]" becomes 5.
        String question = String.valueOf(quizArray.get(trueAnswer)).replace("[", "").replace("]", "");
        Integer questionImage = Integer.parseInt(quizArrayInt.get(trueAnswer).toString().replace("[", "").replace("]", ""));
        Integer falseAnswer1Image = Integer.parseInt(quizArrayIntStatic.get(falseAnswer1).toString().replace("[", "").replace("]", ""));
        Integer falseAnswer2Image = Integer.parseInt(quizArrayIntStatic.get(falseAnswer2).toString().replace("[", "").replace("]", ""));
        Integer falseAnswer3Image = Integer.parseInt(quizArrayIntStatic.get(falseAnswer3).toString().replace("[", "").replace("]", ""));

        levelText.setText(question);

        ArrayList<Integer> answerList = new ArrayList<>();
        answerList.add(questionImage);
        answerList.add(falseAnswer1Image);
        answerList.add(falseAnswer2Image);
        answerList.add(falseAnswer3Image);
        // Shuffles so that the right image lands in a random one of the four slots.
        Collections.shuffle(answerList);

        answerImage1.setImageResource(answerList.get(0));
        answerImage2.setImageResource(answerList.get(1));
        answerImage3.setImageResource(answerList.get(2));
        answerImage4.setImageResource(answerList.get(3));
        // The hidden reference image that `buttonPushed` compares taps against.
        answerImageTrue.setImageResource(questionImage);

        // Removed by index from both lists so that they stay aligned and this name is not asked
        // again.
        quizArray.remove(trueAnswer);
        quizArrayInt.remove(trueAnswer);
    }

    /**
     * Reads the stored level and hearts into fields after any write. The save happens only once
     * the player is past question 1. A wrong answer on question 1 therefore leaves nothing stored.
     */
    private void saveGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();

        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.putStringSet("levelSaveAnswered", answeredNames);
            editor.apply();
        }
        // `onCreate` relies on this read even when nothing was written, since it is how a stored
        // game reaches `onResume`.
        nuts4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
    }

    /**
     * Clears the resumable level and hearts and raises the high score if it was beaten.
     * `levelSaveAnswered` is left in place but is ignored, because `getQuizArray` reads it only
     * when `levelSave` is above 1.
     */
    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();

        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        nuts4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // A full win ends at N+1, so the score is capped at N. With 24 names, 25 becomes 24. A
        // loss on question 7 keeps 7.
        if (questionNumber > nutsArray.length) {
            questionNumber = questionNumber - 1;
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
                showCustomDialogLamps();
            }
        });
    }

    /**
     * Asks whether to watch a rewarded ad for 100 lamps. The lamps are added only in the reward
     * callback.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        //Set icon
        builder.setIcon(R.drawable.lamp);

        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (mRewardedAd != null) {
                            mRewardedAd.show(NutsLevel4Pictures.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText(lampScoreInt + "");

                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();
                                }
                            });
                            // Each ad object is shown once, so the reference is dropped and a
                            // fresh ad starts loading right away.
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

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //User back to the current activity
        if (nuts4picturesSave > 1) {
            questionNumber = nuts4picturesSave;
            heartLoose = saveHeartLoose;
            checkHeartLoose();
            levelNumber.setText(questionNumber + "");
        }

        mAdView.resume();
        // Progress equals the current question number out of the total number of names.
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
        progressBar.setMax(nutsArray.length);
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

    /**
     * Loads the banner and the interstitial. `adRequest` must be built here before
     * `loadRewardedAd`, which reuses it.
     */
    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //InterstitialAd appear when finish the level and go to result activity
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

        //RewardedAd appear when the user want/can to get free lamps(knowledge score)
        loadRewardedAd();
    }

    /**
     * Also called after each rewarded ad is shown. A failed load leaves `mRewardedAd` null, which
     * the dialog reports with a toast.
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

    private void setMenuItems() {

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();

                switch (id) {
                    case R.id.rate_us:

                        // Tries the store app first. If no app handles that scheme, the catch
                        // opens the same store page in a browser.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);

                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent ie = new Intent(Intent.ACTION_VIEW, uri);
                            ie.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(ie);
                        }

                        return true;
                    case R.id.share_us:

                        // Shares the app's store page as plain text through the system chooser.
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
        // The toolbar's navigation icon behaves like the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
