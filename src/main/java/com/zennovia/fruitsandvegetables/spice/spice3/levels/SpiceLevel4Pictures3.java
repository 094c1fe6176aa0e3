/*
 * Runs a picture quiz over a list of spice names: each round shows one name and four images, and
 * the player taps the image that matches it. onCreate builds parallel name and image pools, reads
 * saved progress and the lamp total, then shows the first question. Each tap goes through
 * buttonPushed, which scores it, saves progress, and either schedules the next question or ends
 * the game. Progress (question count, lost hearts and names already answered) is kept in one
 * preferences file so a reopened game resumes, while the lamp total lives in a second file. The
 * game ends after three wrong taps or once every name is answered, and then opens the result
 * screen with the final count.
 */
package com.zennovia.fruitsandvegetables.spice.spice3.levels;

import android.annotation.SuppressLint;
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

public class SpiceLevel4Pictures3 extends AppCompatActivity {
    Toolbar toolbar;
    @SuppressLint("UseCompatLoadingForDrawables")
    String[] spiceArray;
    ConstraintLayout answerButtonsConstraintLayout;
    ImageView answerImage1, answerImage2, answerImage3, answerImage4, answerImageTrue, heart1, heart2, heart3;
    TextView levelText, levelNumber, lampScore;
    CardView cardLampScore;
    /**
     * One single-element list per name, in the order of the name array. Entries are removed as
     * questions are shown, so it holds only the names not yet asked.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<ArrayList<String>>();
    // Names answered right in this game. They are saved with levelSave, so a reopened game
    // leaves them out.
    Set<String> answeredNames = new HashSet<>();
    /**
     * Image ids paired by index with quizArray and shrunk in step with it. The correct picture for
     * a question is taken from here.
     */
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<ArrayList<Integer>>();
    /**
     * Full copy of the image ids that is never shrunk, so wrong choices can be drawn from every
     * picture, including ones already asked.
     */
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<ArrayList<Integer>>();
    SharedPreferences settings, lampScoreSettings;
    Animation animation, animation2;
    private AdView mAdView;
    AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    ProgressBar progressBar;
    /**
     * Drawable ids whose index i must match name i of the string array, since getQuizArray and
     * questions pair the two lists only by position.
     */
    int[] images = {R.drawable.spices_ajwain, R.drawable.spices_allspice, R.drawable.spices_angelica, R.drawable.spices_anise, R.drawable.spices_annatto, R.drawable.spices_asafoetida, R.drawable.spices_basil, R.drawable.spices_bay_leaf, R.drawable.spices_black_cumin, R.drawable.spices_black_mustard, R.drawable.spices_black_pepper, R.drawable.spices_borage, R.drawable.spices_brown_mustard, R.drawable.spices_burnet, R.drawable.spices_caraway, R.drawable.spices_cardamom, R.drawable.spices_cassia, R.drawable.spices_catnip, R.drawable.spices_cayenne_pepper, R.drawable.spices_celery_seed, R.drawable.spices_chervil, R.drawable.spices_chicory, R.drawable.spices_chives, R.drawable.spices_cicely, R.drawable.spices_cilantro, R.drawable.spices_cinnamon, R.drawable.spices_clove, R.drawable.spices_coriander, R.drawable.spices_cumin, R.drawable.spices_curry, R.drawable.spices_dill, R.drawable.spices_fennel, R.drawable.spices_fenugreek, R.drawable.spices_galangal, R.drawable.spices_garden_cress, R.drawable.spices_ginger, R.drawable.spices_ginseng, R.drawable.spices_gotu_kola, R.drawable.spices_grains_of_paradise, R.drawable.spices_holy_basil, R.drawable.spices_horehound, R.drawable.spices_horseradish, R.drawable.spices_hyssop, R.drawable.spices_lavender, R.drawable.spices_lemon_balm, R.drawable.spices_lemon_grass, R.drawable.spices_lemon_verbena, R.drawable.spices_licorice, R.drawable.spices_lovage, R.drawable.spices_marjoram, R.drawable.spices_mint, R.drawable.spices_nutmeg, R.drawable.spices_oregano, R.drawable.spices_paprika, R.drawable.spices_parsley, R.drawable.spices_peppermint, R.drawable.spices_poppy_seed, R.drawable.spices_purslane, R.drawable.spices_wasabi, R.drawable.spices_white_mustard, R.drawable.spices_roselle, R.drawable.spices_rosemary, R.drawable.spices_rue, R.drawable.spices_saffron, R.drawable.spices_sage, R.drawable.spices_salt, R.drawable.spices_savory, R.drawable.spices_sesame, R.drawable.spices_sorrel, R.drawable.spices_stevia, R.drawable.spices_sumac, R.drawable.spices_tarragon, R.drawable.spices_tea_leaf, R.drawable.spices_thyme, R.drawable.spices_turmeric, R.drawable.spices_vanilla};
    /**
     * Number of the current question, starting at 1 and raised on each correct answer. Reaching
     * the name count plus one marks a finished game.
     */
    private int questionNumber = 1;
    /**
     * Wrong taps so far; three ends the game.
     */
    private int heartLoose = 0;
    /**
     * True from a correct answer until the next question is shown, so further taps are ignored.
     */
    private boolean waitingNextQuestion = false;
    /**
     * Runs the delayed color resets and the next question on the main thread so they may touch
     * views.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Values read back from preferences: the saved question count and hearts that onResume
     * applies, and the stored best result that endGameSharedPreferences compares against.
     */
    int spice4picturesSave, saveHeartLoose, thisLevelHighScore;

    /**
     * Lamp total mirrored in the lampScore text and written to its own preferences file on each
     * change.
     */
    private int lampScoreInt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_pictures);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadAds();
        setMenuItems();
        // Game progress goes in a file for this level; the lamp total goes in a separate file
        // under its own key.
        settings = getSharedPreferences("ThisAppSpices3.2", MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);

        // The pools must exist before questions() draws from them. Saved answered names are
        // removed first so a resumed game skips them.
        getQuizArray();
        questions();
        buttons();
        cardViewClicks();
        // With questionNumber still 1 this writes nothing. It only loads the saved count and
        // hearts into fields that onResume, which runs after onCreate, then applies.
        saveGameSharedPreferences();
        lampScoreCheck();
        progressBar();

    }

    /**
     * Started on a correct answer; the runnable that shows the next question clears both
     * animations.
     */
    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    @SuppressLint("SetTextI18n")
    private void lampScoreCheck() {
        // With no stored value the lamp total starts at 100.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);
    }

    /**
     * Adds one lamp per correct answer and stores the new total at once with an asynchronous
     * apply.
     */
    private void lampScoreAdd() {
        lampScoreInt++;
        lampScore.setText("" + lampScoreInt);
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    /**
     * All four images share one handler, which finds the tapped view by its id.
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

    public void buttonPushed(@NonNull View view) {

        @SuppressLint("UseCompatLoadingForDrawables") final ImageView answerBtn = findViewById(view.getId());

        // Taps count only while questions remain, fewer than three hearts are lost and no next
        // question is pending. The non-short-circuit & evaluates all three parts but gives the
        // same result.
        if ((questionNumber < spiceArray.length + 1) & (heartLoose != 3) & !waitingNextQuestion) {

            // Images set from the same drawable resource share a constant state, so this matches
            // the tapped picture against the hidden answerImageTrue set by questions().
            if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {

                questionNumber++;
                // The shown name is recorded so a saved game can later drop it from the pool.
                answeredNames.add(levelText.getText().toString());
                // Blocks further taps during the 750 ms before the next question, so a double tap
                // cannot score twice.
                waitingNextQuestion = true;

                answerBtn.setBackgroundColor(Color.GREEN);
                levelText.setBackgroundColor(Color.GREEN);
                // With questionNumber now at least 2, this save always writes the count, hearts
                // and answered names.
                saveGameSharedPreferences();
                lampScoreAdd();

                myAnimations();

            } else {
                // A wrong tap flashes red for 500 ms, costs a heart and leaves the same question
                // up for another try.
                answerBtn.setBackgroundColor(Color.RED);
                levelText.setBackgroundColor(Color.RED);
                heartLoose();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                        levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                    }
                }, 500);
                // Stores the new heart count, but only once a correct answer has raised
                // questionNumber above 1.
                saveGameSharedPreferences();
            }

            // Continues while hearts remain and not every name is answered. Example with 10 names:
            // the tenth correct answer raises questionNumber to 11, which is 10 + 1, so the game
            // ends here instead of drawing from the empty pool. A third wrong tap ends it as well.
            if ((heartLoose != 3) & (!(questionNumber == spiceArray.length + 1))) {
                // Only a correct tap schedules a new question; a wrong tap that leaves hearts just
                // waits for the next tap.
                if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                    handler.postDelayed(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {

                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                            levelNumber.setText("" + questionNumber);
                            questions();
                            // Taps are accepted again only after the new images are in place.
                            waitingNextQuestion = false;
                            progressBar();

                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }
            } else {
                // Must run before goToResultActivity, because it lowers questionNumber to the name
                // count after a full game, and that value is what the result screen receives.
                endGameSharedPreferences();
                goToResultActivity();
            }
        }
    }

    /**
     * Closes this screen and opens the result screen with the question count, lost hearts and name
     * count. A loaded interstitial is shown over it; otherwise only a log line is written.
     */
    private void goToResultActivity() {
        finish();
        Intent goToLevelResult = new Intent(SpiceLevel4Pictures3.this, Result4Pictures3.class);
        goToLevelResult.putExtra("lastQuestionNumber", questionNumber);
        goToLevelResult.putExtra("heartLooseNumber", heartLoose);
        goToLevelResult.putExtra("levelArrayLength", spiceArray.length);
        startActivity(goToLevelResult);
        if (mInterstitialAd != null) {
            mInterstitialAd.show(SpiceLevel4Pictures3.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    private void heartLoose() {
        heartLoose++;
        checkHeartLoose();
    }

    /**
     * Empties hearts cumulatively from the count, so it also redraws the saved state on resume. A
     * count of 0 or above 3 changes no image.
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
     * Builds three pools of single-element lists: names, image ids that shrink with the names, and
     * a full image copy.
     */
    private void getQuizArray() {

        spiceArray = getResources().getStringArray(R.array.spice_answers_array_all);

        for (String s : spiceArray) {
            ArrayList<String> questionsArray = new ArrayList<String>();
            questionsArray.add(s);
            quizArray.add(questionsArray);
        }
        for (int i : images){
            Integer integer = i;
            ArrayList<Integer> questionsArrayInt = new ArrayList<Integer>();
            questionsArrayInt.add(integer);
            quizArrayInt.add(questionsArrayInt);
        }

        for (int i : images){
            Integer integer = i;
            ArrayList<Integer> questionsArrayInt = new ArrayList<Integer>();
            questionsArrayInt.add(integer);
            quizArrayIntStatic.add(questionsArrayInt);
        }
        // A game in progress goes on without the names that it has answered already.
        if (settings.getInt("levelSave", 0) > 1) {
            // Only read when a count above 1 is saved. endGameSharedPreferences resets the count
            // to 0, so a set left from a finished game is ignored.
            answeredNames.addAll(settings.getStringSet("levelSaveAnswered", new HashSet<String>()));
            // Walks backwards so removing an entry does not shift the indexes still to be checked.
            // It removes the same index from both pools to keep names and images paired.
            for (int i = quizArray.size() - 1; i >= 0; i--) {
                if (answeredNames.contains(quizArray.get(i).get(0))) {
                    quizArray.remove(i);
                    quizArrayInt.remove(i);
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void questions() {
        Random rand = new Random();
        // Picks the question from the remaining pool. nextInt needs a size above zero and throws
        // IllegalArgumentException on an empty pool, which buttonPushed avoids by ending the game
        // once all names are answered.
        int randomID = rand.nextInt(quizArrayInt.size());
        int randomID2;
        // Each wrong choice is redrawn from the full image list until it differs from the correct
        // image and from earlier wrong choices. Objects.equals on the single-element lists
        // compares their contained ids. At least four distinct images are needed for these loops
        // to finish.
        do {
            randomID2 = rand.nextInt(quizArrayIntStatic.size());
        }while (Objects.equals(quizArrayIntStatic.get(randomID2), quizArrayInt.get(randomID)));
        int randomID3;
        do {
            randomID3 = rand.nextInt(quizArrayIntStatic.size());
        }while (Objects.equals(quizArrayIntStatic.get(randomID3), quizArrayInt.get(randomID)) |
                Objects.equals(quizArrayIntStatic.get(randomID3), quizArrayIntStatic.get(randomID2)));
        int randomID4;
        do {
            randomID4 = rand.nextInt(quizArrayIntStatic.size());
        }while (Objects.equals(quizArrayIntStatic.get(randomID4), quizArrayInt.get(randomID)) |
                Objects.equals(quizArrayIntStatic.get(randomID4), quizArrayIntStatic.get(randomID3)) |
                Objects.equals(quizArrayIntStatic.get(randomID4), quizArrayIntStatic.get(randomID2)));

        // The list text, such as [x], has its brackets stripped to give the bare name or, after
        // parseInt, the drawable id.
        String question = String.valueOf(quizArray.get(randomID)).replace("[", "").replace("]", "");
        Integer correctAnswer = Integer.parseInt(quizArrayInt.get(randomID).toString().replace("[", "").replace("]", ""));
        Integer answer2 = Integer.parseInt(quizArrayIntStatic.get(randomID2).toString().replace("[", "").replace("]", ""));
        Integer answer3 = Integer.parseInt(quizArrayIntStatic.get(randomID3).toString().replace("[", "").replace("]", ""));
        Integer answer4 = Integer.parseInt(quizArrayIntStatic.get(randomID4).toString().replace("[", "").replace("]", ""));
        levelText.setText(question);

        ArrayList<Integer> answerButtonsText = new ArrayList<>();
        answerButtonsText.add(correctAnswer);
        answerButtonsText.add(answer2);
        answerButtonsText.add(answer3);
        answerButtonsText.add(answer4);

        // Shuffling puts the correct image at a random one of the four positions.
        Collections.shuffle(answerButtonsText);

        answerImage1.setImageResource(answerButtonsText.get(0));
        answerImage2.setImageResource(answerButtonsText.get(1));
        answerImage3.setImageResource(answerButtonsText.get(2));
        answerImage4.setImageResource(answerButtonsText.get(3));
        // The hidden view keeps the correct drawable for the constant-state check in buttonPushed.
        answerImageTrue.setImageResource(correctAnswer);

        // The shown entry leaves the pool now, even if it is later answered wrong, so it is not
        // drawn again this session.
        quizArray.remove(randomID);
        quizArrayInt.remove(randomID);
    }

    private void saveGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        // Nothing is written at question 1, so an untouched game never overwrites a saved one.
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.putStringSet("levelSaveAnswered", answeredNames);
            editor.apply();
        }
        // These fields get the values stored by this call's write, and onResume restores from
        // them.
        spice4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
    }

    /**
     * Closes out the saved game: it clears the count and hearts so the next start begins fresh,
     * and keeps the best count reached.
     */
    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        spice4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // After all names are answered, questionNumber is one past the name count. For example, 11
        // with 10 names becomes 10, so the high score never exceeds the number of names.
        if (questionNumber > spiceArray.length) {
            questionNumber--;
        }

        // Only a better result replaces the stored high score.
        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        }
        editor.apply();
    }

    private void cardViewClicks() {
        cardLampScore.setOnClickListener(view -> showCustomDialogLamps());
    }

    /**
     * Offers a rewarded ad. When the reward callback fires, 100 lamps are added and stored.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SpiceLevel4Pictures3.this);
        dialogBuilder.setTitle(R.string.knowledge_lamps);
        dialogBuilder.setMessage(getString(R.string.watch_ads_to_get_100));
        dialogBuilder.setIcon(R.drawable.lamp);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (mRewardedAd != null) {
                    mRewardedAd.show(SpiceLevel4Pictures3.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText("" + lampScoreInt);
                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                    // The shown ad is dropped and another is requested so the next offer has a
                    // fresh one. If none has loaded yet, a toast says so instead.
                    mRewardedAd = null;
                    loadRewardedAd();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                }
                dialog.cancel();
            }
        });
        dialogBuilder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = dialogBuilder.create();
        alert.show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
        // Restores the count and the hearts. The question pool starts without the names answered
        // already.
        if (spice4picturesSave > 1) {
            // The fields were loaded in onCreate and are refreshed after each answer, so after a
            // plain pause and resume this reapplies the live count.
            questionNumber = spice4picturesSave;
            heartLoose = saveHeartLoose;
            checkHeartLoose();
            levelNumber.setText("" + questionNumber);
        }
        progressBar();
    }

    @Override
    protected void onPause() {
        // The banner ad is paused, resumed and destroyed along with the activity lifecycle.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Progress is the current question number measured against the total name count.
     */
    private void progressBar() {
        progressBar.setProgress(questionNumber);
        progressBar.setMax(spiceArray.length);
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
     * The banner, interstitial and rewarded ads all use the one AdRequest built here. A failed
     * interstitial load leaves the field null, which goToResultActivity checks.
     */
    private void loadAds() {
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                mInterstitialAd = null;
            }
        });

        loadRewardedAd();

    }

    /**
     * Also called after each rewarded ad is shown. adRequest must already be built by loadAds.
     */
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
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                // Opens the store app listing and, if no app handles that scheme, falls back to
                // the web listing.
                if (itemId == R.id.rate_us) {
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
                } else if (itemId == R.id.share_us) {

                    // Shares the web listing address as plain text through a chooser.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share Via"));
                    return true;
                }
                // Other menu items are left unhandled.
                return false;
            }
        });
        toolbar.inflateMenu(R.menu.menu_main);

        // The toolbar's navigation icon acts as the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
