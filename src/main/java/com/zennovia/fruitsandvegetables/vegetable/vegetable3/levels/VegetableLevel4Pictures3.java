/*
 * Runs a picture quiz in which each round shows one vegetable name and four pictures, and the
 * player taps the picture that matches the name. Names and pictures are paired by position in
 * parallel lists that shrink as names are asked, while a full copy of the pictures supplies three
 * distinct wrong choices. A correct tap adds a lamp point, saves progress and, after a short
 * delay, draws the next round; a wrong tap costs one of three hearts. The question number, hearts
 * lost and names answered are kept in preferences, so onCreate and onResume can continue an
 * unfinished game. When all names are answered or the hearts run out, the game records a high
 * score and opens the result screen.
 */
package com.zennovia.fruitsandvegetables.vegetable.vegetable3.levels;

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

/**
 * Lifecycle order matters: onCreate reads the saved level and hearts into fields and draws a
 * question from the remaining names, then onResume applies the saved counters.
 */
public class VegetableLevel4Pictures3 extends AppCompatActivity {
    /**
     * One single-element list per name, in resource order; questions() removes each asked entry,
     * so this holds the names not yet asked.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    // Names answered right in this game. They are saved with levelSave, so a reopened game
    // leaves them out.
    Set<String> answeredNames = new HashSet<>();
    /**
     * Picture ids paired by index with quizArray; an entry is always removed at the same index as
     * its name, which keeps the pairing intact.
     */
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    /**
     * Full picture list that never shrinks, so wrong choices can still be drawn when few names
     * remain.
     */
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();
    Toolbar toolbar;
    ProgressBar progressBar;
    /**
     * Hearts lost as last read from the settings file; onResume takes it over when the saved level
     * is above 1.
     */
    int saveHeartLoose;
    /**
     * Saved question number as last read from the settings file; a value above 1 marks a game in
     * progress for onResume.
     */
    int vegetable4picturesSave;
    SharedPreferences settings;
    SharedPreferences lampScoreSettings;
    /**
     * Pictures in the same order as the names in vegetable_answers_array_all: index i must show
     * name i, because the quiz pairs them only by position.
     */
    final int[] images = {R.drawable.vegetable_wax_gourd, R.drawable.vegetable_brussels_sprout, R.drawable.vegetable_topinambur, R.drawable.vegetable_shallot, R.drawable.vegetable_butternut_squash, R.drawable.vegetable_banana_squash, R.drawable.vegetable_kale, R.drawable.vegetable_radish, R.drawable.vegetable_endive, R.drawable.vegetable_loofah, R.drawable.vegetable_tomatillo, R.drawable.vegetable_yam, R.drawable.vegetable_leek, R.drawable.vegetable_chayote, R.drawable.vegetable_turnip, R.drawable.vegetable_taro,
            R.drawable.vegetable_ginger, R.drawable.vegetable_onion, R.drawable.vegetable_potato, R.drawable.vegetable_savoy_cabbage, R.drawable.vegetable_garlic, R.drawable.vegetable_artichoke, R.drawable.vegetable_jalapeno, R.drawable.vegetable_carrot, R.drawable.vegetable_spaghetti_squash, R.drawable.vegetable_jicama, R.drawable.vegetable_pumpkin, R.drawable.vegetable_beetroot, R.drawable.vegetable_daikon, R.drawable.vegetable_cassava, R.drawable.vegetable_parsnip,
            R.drawable.vegetable_bok_choy, R.drawable.vegetable_purple_yam, R.drawable.vegetable_eggplant, R.drawable.vegetable_chili_pepper, R.drawable.vegetable_jerusalem_artichoke, R.drawable.vegetable_calabash, R.drawable.vegetable_broccoli, R.drawable.vegetable_lettuce, R.drawable.vegetable_sugar_beet, R.drawable.vegetable_zucchini, R.drawable.vegetable_capers, R.drawable.vegetable_okra, R.drawable.vegetable_kohlrabi, R.drawable.vegetable_napa_cabbage, R.drawable.vegetable_bamboo_shoot,
            R.drawable.vegetable_cauliflower, R.drawable.vegetable_sweetcorn, R.drawable.vegetable_bitter_melon, R.drawable.vegetable_wasabi, R.drawable.vegetable_peas, R.drawable.vegetable_cucumber, R.drawable.vegetable_sugarcane, R.drawable.vegetable_hubbard_squash, R.drawable.vegetable_asparagus, R.drawable.vegetable_green_beans, R.drawable.vegetable_sweet_potato, R.drawable.vegetable_habanero, R.drawable.vegetable_bell_pepper, R.drawable.vegetable_fiddleheads, R.drawable.vegetable_fennel,
            R.drawable.vegetable_cabbage, R.drawable.vegetable_tomato, R.drawable.vegetable_water_chestnut, R.drawable.vegetable_acorn_squash, R.drawable.vegetable_rutabaga};
    String[] vegetableArray;
    int thisLevelHighScore;
    /**
     * One-based number of the current question, one more than the count of correct answers; with N
     * names it reaches N + 1 once every name is answered.
     */
    private int questionNumber = 1;
    private int lampScoreInt;
    /**
     * Hearts lost, from 0 to 3; reaching 3 ends the game.
     */
    private int heartLoose = 0;
    /**
     * Set by a correct tap and cleared when the next question is drawn 750 ms later, so extra taps
     * during the delay cannot score twice.
     */
    private boolean waitingNextQuestion = false;
    TextView levelText;
    TextView levelNumber;
    TextView lampScore;
    CardView cardLampScore;
    ImageView heart1;
    ImageView heart2;
    ImageView heart3;
    ImageView answerImage1;
    ImageView answerImage2;
    ImageView answerImage3;
    ImageView answerImage4;
    ImageView answerImageTrue;
    ConstraintLayout answerButtonsConstraintLayout;
    Animation animation;
    Animation animation2;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    /**
     * Bound to the main looper so the delayed colour resets and the next question run on the UI
     * thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    private AdView mAdView;
    /**
     * Built in loadAds and reused by every rewarded reload, so loadAds must run before
     * loadRewardedAd.
     */
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_pictures);
        // Forces the light theme for this screen regardless of the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        findViewsById();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Must follow findViewsById, since it loads into the banner view found there.
        loadAds();
        setMenuItems();
        // Level progress and high score live in their own file; lamps are kept in a separate file.
        settings = getSharedPreferences("ThisAppVegetables3.2", MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);
        // Needs settings opened first, because it reads levelSave to drop names already answered,
        // and it must run before questions() draws from the lists.
        getQuizArray();
        questions();
        buttons();
        cardViewClicks();
        // With questionNumber still 1 nothing is written; the call only reads the saved level and
        // hearts into fields for onResume.
        saveGameSharedPreferences();
        lampScoreCheck();
        progressBar();
    }

    /**
     * The animations are reloaded on every correct answer and cleared again by the delayed
     * runnable in buttonPushed.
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
        lampScore.setText("" + lampScoreInt);
    }

    /**
     * One lamp per correct answer, written at once so other screens reading the same file see it.
     */
    private void lampScoreAdd() {
        lampScoreInt = lampScoreInt + 1;
        lampScore.setText("" + lampScoreInt);
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    /**
     * All four pictures share buttonPushed; the answer is decided by the picture shown, not by
     * which view was tapped.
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

    public void buttonPushed(View view) {
        // Looks up the tapped view again by its id to use it as an ImageView.
        final ImageView answerBtn = findViewById(view.getId());
        // Taps are ignored once every name has been asked or all three hearts are gone, and
        // while the next question is pending.
        if (!waitingNextQuestion && ((questionNumber < vegetableArray.length + 1) & (heartLoose != 3))) {
            //4 pictures for the one name and shuffle only for the pictures not for the name
            if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                // Pictures set from the same resource share one ConstantState, so equality means
                // the tap matches the hidden answerImageTrue picture. The name is recorded before
                // saving so the stored set includes it.
                questionNumber = questionNumber + 1;
                answeredNames.add(levelText.getText().toString());
                waitingNextQuestion = true;
                answerBtn.setBackgroundColor(Color.GREEN);
                levelText.setBackgroundColor(Color.GREEN);
                // Runs after the increment, so questionNumber is at least 2 and the save really
                // writes.
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();
            } else {
                // Wrong taps leave waitingNextQuestion false, so the player may tap again on the
                // same question once the colours reset after 500 ms.
                answerBtn.setBackgroundColor(Color.RED);
                levelText.setBackgroundColor(Color.RED);
                heartLoose();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                        levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                    }
                }, 500);
                // Stores the new heart count, but only if at least one answer was already right,
                // since saveGameSharedPreferences skips writing at question 1.
                saveGameSharedPreferences();
            }
            // With N names the game ends after the last correct answer (questionNumber = N + 1) or
            // on the third lost heart; a wrong tap with hearts left falls into neither inner
            // branch and keeps the question.
            if ((heartLoose != 3) & (questionNumber != vegetableArray.length + 1)) {
                // Rechecked because only a correct answer schedules the next question.
                if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                            // Shows the new number before questions() draws and removes the next
                            // name.
                            levelNumber.setText("" + questionNumber);
                            questions();
                            progressBar();
                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                            // Cleared last, after the next question is on screen, so taps are
                            // accepted again only for the new pictures.
                            waitingNextQuestion = false;
                        }
                    }, 750);
                }
            } else {
                // Runs before goToResultActivity so the result screen gets the questionNumber as
                // adjusted there.
                endGameSharedPreferences();
                goToResultActivity();
            }
        }
    }

    private void goToResultActivity() {
        // The quiz activity finishes first, so going back from the result does not return to a
        // finished game.
        finish();
        Intent myIntent = new Intent(this, Result4Pictures3.class);
        // After a full run this is the name count, because endGameSharedPreferences takes one off;
        // otherwise it is the correct answers plus one.
        myIntent.putExtra("lastQuestionNumber", questionNumber);
        myIntent.putExtra("heartLooseNumber", heartLoose);
        myIntent.putExtra("levelArrayLength", vegetableArray.length);
        startActivity(myIntent);
        // The interstitial is shown over the result screen only if it finished loading; otherwise
        // the result opens without an ad.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    private void heartLoose() {
        heartLoose = heartLoose + 1;
        checkHeartLoose();
    }

    /**
     * Hearts are emptied cumulatively from the first; 0 changes nothing, which leaves the layout's
     * full hearts after a restart.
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
     * Builds name and picture lists in the same order so that index i pairs name i with picture i;
     * the static copy holds its own lists, so later removals leave it whole.
     */
    private void getQuizArray() {
        vegetableArray = getResources().getStringArray(R.array.vegetable_answers_array_all);
        for (String s : vegetableArray) {
            ArrayList<String> quizArrayList = new ArrayList<>();
            quizArrayList.add(s);
            quizArray.add(quizArrayList);
        }

        for (Integer i : images) {
            ArrayList<Integer> quizArrayIntList = new ArrayList<>();
            quizArrayIntList.add(i);
            quizArrayInt.add(quizArrayIntList);
        }
        for (Integer i : images) {
            ArrayList<Integer> quizArrayIntList = new ArrayList<>();
            quizArrayIntList.add(i);
            quizArrayIntStatic.add(quizArrayIntList);
        }
        // A game in progress goes on without the names that it has answered already.
        if (settings.getInt("levelSave", 0) > 1) {
            // Only read while levelSave is above 1; endGameSharedPreferences zeroes levelSave but
            // keeps this set, so a new game ignores a stale set.
            answeredNames.addAll(settings.getStringSet("levelSaveAnswered", new HashSet<String>()));
            // Walks backwards so a removal does not shift indexes still to be visited, and removes
            // from both lists at the same index to keep them paired.
            for (int i = quizArray.size() - 1; i >= 0; i--) {
                if (answeredNames.contains(quizArray.get(i).get(0))) {
                    quizArray.remove(i);
                    quizArrayInt.remove(i);
                }
            }
        }
    }

    private void questions() {
        // nextInt needs a positive bound, so at least one name must remain; the static list needs
        // four distinct pictures or the redraw loops never end.
        Random rand = new Random();
        int randomIndex = rand.nextInt(quizArrayInt.size());
        int trueVegetableArrayListRandomIndex;

        do {
            // Objects.equals compares the single-element lists by their element, so a draw equal
            // to the correct picture is redrawn; despite its name this index supplies a wrong
            // picture.
            trueVegetableArrayListRandomIndex = rand.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(trueVegetableArrayListRandomIndex), quizArrayInt.get(randomIndex)));

        int wrongVegetableArrayListRandomIndex1;
        do {
            wrongVegetableArrayListRandomIndex1 = rand.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(wrongVegetableArrayListRandomIndex1), quizArrayInt.get(randomIndex)) | Objects.equals(quizArrayIntStatic.get(wrongVegetableArrayListRandomIndex1), quizArrayIntStatic.get(trueVegetableArrayListRandomIndex)));

        // Each draw must differ from the correct picture and from the earlier draws, so the four
        // pictures shown are always distinct.
        int wrongVegetableArrayListRandomIndex2;
        do {
            wrongVegetableArrayListRandomIndex2 = rand.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(wrongVegetableArrayListRandomIndex2), quizArrayInt.get(randomIndex)) | Objects.equals(quizArrayIntStatic.get(wrongVegetableArrayListRandomIndex2), quizArrayIntStatic.get(wrongVegetableArrayListRandomIndex1)) | Objects.equals(quizArrayIntStatic.get(wrongVegetableArrayListRandomIndex2), quizArrayIntStatic.get(trueVegetableArrayListRandomIndex)));

        // A single-element list prints with brackets, so stripping them yields the element: a list
        // holding 7 prints as [7] and parses back to 7.
        String trueVegetableName = String.valueOf(quizArray.get(randomIndex)).replace("[", "").replace("]", "");
        Integer trueVegetablePicture = Integer.parseInt(quizArrayInt.get(randomIndex).toString().replace("[", "").replace("]", ""));
        Integer wrongVegetablePicture1 = Integer.parseInt(quizArrayIntStatic.get(trueVegetableArrayListRandomIndex).toString().replace("[", "").replace("]", ""));
        Integer wrongVegetablePicture2 = Integer.parseInt(quizArrayIntStatic.get(wrongVegetableArrayListRandomIndex1).toString().replace("[", "").replace("]", ""));
        Integer wrongVegetablePicture3 = Integer.parseInt(quizArrayIntStatic.get(wrongVegetableArrayListRandomIndex2).toString().replace("[", "").replace("]", ""));

        levelText.setText(trueVegetableName);
        //Shuffle the picture answer
        ArrayList<Integer> pictureAnswers = new ArrayList<Integer>();
        pictureAnswers.add(trueVegetablePicture);
        pictureAnswers.add(wrongVegetablePicture1);
        pictureAnswers.add(wrongVegetablePicture2);
        pictureAnswers.add(wrongVegetablePicture3);
        Collections.shuffle(pictureAnswers);
        answerImage1.setImageResource(pictureAnswers.get(0));
        answerImage2.setImageResource(pictureAnswers.get(1));
        answerImage3.setImageResource(pictureAnswers.get(2));
        answerImage4.setImageResource(pictureAnswers.get(3));
        // The hidden view keeps the correct picture so buttonPushed can compare against it after
        // the shuffle.
        answerImageTrue.setImageResource(trueVegetablePicture);//Compare the correct answer

        // Removed only after use, at the same index in both lists, so this name is not asked again
        // and the pairing holds.
        quizArray.remove(randomIndex);
        quizArrayInt.remove(randomIndex);
    }

    private void saveGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        // Writes only after the first correct answer; at question 1 the fields below simply reread
        // the stored values, which is how onCreate picks up a saved game.
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.putStringSet("levelSaveAnswered", answeredNames);
            editor.apply();
        }
        // These fields get the values stored by this call's write.
        vegetable4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
    }

    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        // The old values are read into fields before the editor clears them, since the editor
        // changes nothing until apply.
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        vegetable4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        // Zeroing levelSave makes the next launch start a new game instead of resuming.
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);
        // With N names a full run ends at N + 1 and is scored as N; a game lost after 10 correct
        // answers keeps 11.
        if (questionNumber > vegetableArray.length) {
            questionNumber = questionNumber - 1;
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
            public void onClick(View view) {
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
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The reference stays null until loadRewardedAd succeeds, so an early tap only
                // shows a toast.
                if (mRewardedAd != null) {
                    mRewardedAd.show(VegetableLevel4Pictures3.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Handle the reward.
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText("" + lampScoreInt);
                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                    // The reference is cleared at once so the same ad is not shown again, and a
                    // fresh load starts for the next tap.
                    mRewardedAd = null;
                    loadRewardedAd();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                }
                dialog.cancel();
            }
        });
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
        // Only a saved level above 1 counts as a game in progress. The question number and hearts
        // are taken over; the name lists come from onCreate, without the names answered already.
        if (vegetable4picturesSave > 1) {
            questionNumber = vegetable4picturesSave;
            heartLoose = saveHeartLoose;
            checkHeartLoose();
            levelNumber.setText("" + questionNumber);
        }
        // Refreshes the bar after a possible restore, since onCreate drew it with question 1.
        progressBar();
    }

    @Override
    protected void onPause() {
        // The banner is paused, resumed and destroyed together with the activity.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    private void progressBar() {
        // Progress is the one-based question number, so the first question already shows 1 of the
        // name count.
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
        // Load an ad into the AdMob banner view.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Load an AdMob InterstitialAd.
        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });
        // Load an AdMob RewardedAd.
        loadRewardedAd();
    }

    private void loadRewardedAd() {
        // A failed load leaves the reference null, which the lamp dialog reports with a toast.
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob), adRequest, new RewardedAdLoadCallback() {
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
        //Menu item clicks
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // Shares the app's store page as plain text through a chooser.
                    case R.id.share_us:
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));
                        return true;
                    case R.id.rate_us:
                        try {
                            // Tries the store app's market scheme first and falls back to the
                            // store web page when no app handles it.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri2 = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent myAppLinkToMarket2 = new Intent(Intent.ACTION_VIEW, uri2);
                            myAppLinkToMarket2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket2);
                        }
                        return true;
                }
                // Other menu items are left to default handling.
                return false;
            }
        });
        //Menu creating
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation icon acts like the back button.
                onBackPressed();
            }
        });
    }
}
