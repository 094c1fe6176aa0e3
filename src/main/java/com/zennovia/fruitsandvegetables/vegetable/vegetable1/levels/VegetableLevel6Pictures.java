/*
 * Runs one picture quiz level. Each question names a vegetable and shows six shuffled images, and
 * the player must tap the image for that name and then for five more names shown in turn before
 * the next question is dealt. Names and images are paired by index: first targets are drawn
 * without repeat from shrinking copies, and the other images come from full copies. Wrong taps
 * cost one of three hearts, and the question number and hearts are saved in SharedPreferences so
 * the level resumes where it was left. Finishing or losing stores a best score and opens the
 * result screen, while correct taps and rewarded ads raise a stored lamp counter.
 */
package com.zennovia.fruitsandvegetables.vegetable.vegetable1.levels;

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
import androidx.core.content.ContextCompat;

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
import java.util.Objects;
import java.util.Random;

/**
 * State lives in fields because the click listeners and the delayed runnables all read and change
 * the same question, hearts and target values.
 */
public class VegetableLevel6Pictures extends AppCompatActivity {

    Toolbar toolbar;
    ProgressBar progressBar;
    private AdView mAdView;
    TextView levelNumber, lampScore;
    /**
     * answerImageTrue holds the image of the current target; taps are judged against it rather
     * than by position, so it must be updated whenever the target changes.
     */
    ImageView heart1, heart2, heart3, answerImage1, answerImage2, answerImage3, answerImage4, answerImage5, answerImage6, answerImageTrue;
    /**
     * settings holds this level's save and best score; lampScoreSettings holds the lamp counter in
     * a separate preferences file.
     */
    SharedPreferences settings, lampScoreSettings;
    CardView cardLampScore;
    TextView levelText;
    ConstraintLayout answerButtonsConstraintLayout;
    AdRequest adRequest;
    Animation animation, animation2;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    /**
     * randomInt indexes the shrinking lists and picks the question's first target; randomInt2 to
     * randomInt6 index the full lists and pick the five other images, which become targets in that
     * order. vegetable6picturesSave and saveHeartLoose mirror the stored save for onResume.
     */
    int vegetable6picturesSave, thisLevelHighScore, saveHeartLoose, randomInt, randomInt2, randomInt3, randomInt4, randomInt5, randomInt6;
    String[] vegetableArray;
    /**
     * Each name is wrapped in a one-element list; the target's entry is removed after each
     * question so no name is asked first twice. Kept index-aligned with quizArrayInt.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * Full copy of the names, indexed by randomInt2 to randomInt6, so the follow-up targets keep
     * valid indices even after removals from quizArray.
     */
    ArrayList<ArrayList<String>> quizArrayStringStatic = new ArrayList<>();
    /**
     * Image ids in one-element lists, shrinking in step with quizArray.
     */
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    /**
     * Full copy of the image ids, from which the five other images are chosen.
     */
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();
    String vegetableArrayRandomString;
    /**
     * Number of targets already found in the current question, from 0 to 6; 6 means all six images
     * were picked and the next question is due.
     */
    int questionTimer = 0;
    /**
     * Must stay in the same order as the names in vegetable_answers_array_1, since name i and
     * image i form one answer pair through the parallel lists.
     */
    int images[] = {R.drawable.vegetable_wax_gourd,R.drawable.vegetable_brussels_sprout,R.drawable.vegetable_topinambur,R.drawable.vegetable_shallot,
            R.drawable.vegetable_butternut_squash,R.drawable.vegetable_banana_squash,R.drawable.vegetable_kale,R.drawable.vegetable_radish,
            R.drawable.vegetable_endive,R.drawable.vegetable_loofah,R.drawable.vegetable_tomatillo,R.drawable.vegetable_yam,
            R.drawable.vegetable_leek,R.drawable.vegetable_chayote,R.drawable.vegetable_turnip,R.drawable.vegetable_taro,
            R.drawable.vegetable_ginger,R.drawable.vegetable_onion,R.drawable.vegetable_potato,R.drawable.vegetable_savoy_cabbage,
            R.drawable.vegetable_garlic,R.drawable.vegetable_artichoke,R.drawable.vegetable_jalapeno,R.drawable.vegetable_carrot,
            R.drawable.vegetable_spaghetti_squash,R.drawable.vegetable_jicama,R.drawable.vegetable_pumpkin,R.drawable.vegetable_beetroot,
            R.drawable.vegetable_daikon, R.drawable.vegetable_cassava};
    /**
     * 1-based number of the current question; reaching vegetableArray.length + 1 means every
     * question is done.
     */
    private int questionNumber = 1;
    /**
     * Wrong taps so far; 3 ends the game.
     */
    private int heartLoose = 0;
    /**
     * True from a correct tap until the 500 ms step that moves to the next target has run.
     */
    private boolean advancePending = false;
    private int lampScoreInt;
    /**
     * Runs the delayed color resets and target advances on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level6_pictures);

        // Sets light mode for the whole app process, not only this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();

        // The completion callback is empty; loadAds requests ads right after without waiting for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadAds();

        setMenuItems();

        // Must be set before saveGameSharedPreferences and lampScoreCheck below, which read these
        // files.
        settings = getSharedPreferences("ThisAppVegetables1.3", Context.MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);

        // Order matters: the lists must be filled before newRandoms picks indices, and those picks
        // must exist before questions fills the images.
        getQuizArray();
        newRandoms();
        questions();
        buttons();
        cardViewClicks();
        // Loads any stored save into the fields so that onResume, which runs after onCreate, can
        // jump to the saved question and hearts.
        saveGameSharedPreferences();
        lampScoreCheck();
        progressBar();

    }

    /**
     * Starts the slide animation on the prompt and the blink on the answer grid; the 750 ms step
     * after a correct tap clears both.
     */
    private void myAnimations() {

    /* Here we apply the animation that we pre-defined in anim folder */
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);

    }

    private void lampScoreCheck() {

        // With no stored counter, the count starts at 100.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
    }

    /**
     * Adds one lamp per correct tap and stores the new total at once, so it outlasts this screen.
     */
    private void lampScoreAdd() {
        lampScoreInt++;
        lampScore.setText(lampScoreInt + "");
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    /**
     * All six images share buttonPushed, which judges a tap by the image shown, not by which view
     * was tapped.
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
        answerImage5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
        answerImage6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
    }

    /**
     * Moves the target to the next of the five other images: questionTimer 1 to 5 selects
     * randomInt2 to randomInt6, shows that name and puts its image into answerImageTrue. At 6 no
     * case matches and nothing changes, so the caller deals the next question. A one-element list
     * prints as "[name]", so the brackets are stripped to get the bare value.
     */
    public void changeStringQuestion() {
        switch (questionTimer) {
            case 1:
                vegetableArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt2)).replace("[", "").replace("]", "");
                levelText.setText(vegetableArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(String.valueOf(quizArrayIntStatic.get(randomInt2)).replace("[", "").replace("]", "")));
                break;
            case 2:
                vegetableArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt3)).replace("[", "").replace("]", "");
                levelText.setText(vegetableArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(String.valueOf(quizArrayIntStatic.get(randomInt3)).replace("[", "").replace("]", "")));
                break;
            case 3:
                vegetableArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt4)).replace("[", "").replace("]", "");
                levelText.setText(vegetableArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(String.valueOf(quizArrayIntStatic.get(randomInt4)).replace("[", "").replace("]", "")));
                break;
            case 4:
                vegetableArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt5)).replace("[", "").replace("]", "");
                levelText.setText(vegetableArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(String.valueOf(quizArrayIntStatic.get(randomInt5)).replace("[", "").replace("]", "")));
                break;
            case 5:
                vegetableArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt6)).replace("[", "").replace("]", "");
                levelText.setText(vegetableArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(String.valueOf(quizArrayIntStatic.get(randomInt6)).replace("[", "").replace("]", "")));
                break;
        }
    }

    /**
     * A correct tap hides that image and, after 500 ms, advances the target. After the sixth
     * correct tap the question number rises and a new set is dealt, or the game ends after the
     * last question. A wrong tap costs a heart and is saved. Once three hearts are lost or the
     * question number runs past the array, the save is closed and the result screen opens.
     */
    public void buttonPushed(View view) {
        // ignore taps until the target has moved on after a correct pick
        if (advancePending) {
            return;
        }


        // Looks the tapped view up again by its id, which yields the image view the listener was
        // set on.
        ImageView button = findViewById(view.getId());

        if (questionNumber < vegetableArray.length + 1 & heartLoose != 3) {
            // Images set from the same resource share a ConstantState, so equality means the
            // tapped image is the current target.
            if (button.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                //conditions for colors
                lampScoreAdd();
                // Hiding the found image keeps it from being tapped again once the target moves
                // on.
                button.setVisibility(View.INVISIBLE);
                advancePending = true;
                levelText.setBackgroundColor(Color.GREEN);

                // The delay lets the green flash show before the prompt changes to the next name.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        advancePending = false;
                        levelText.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.myGrey));
                        questionTimer++;
                        changeStringQuestion();

                        // Example: the sixth correct tap raises questionTimer from 5 to 6,
                        // completing the question; on question 3 of a 30-name level,
                        // questionNumber becomes 4 and a new set is dealt.
                        if (questionTimer == 6) {
                            questionNumber++;
                            progressBar();
                            // After the final question there is nothing left to deal, so the game
                            // ends here.
                            if (questionNumber == vegetableArray.length + 1) {
                                endGameSharedPreferences();
                                goToResultActivity();
                                return;
                            }
                            // Saving before dealing records the new question number, so leaving
                            // now resumes at that question.
                            saveGameSharedPreferences();
                            newRandoms();
                            questions();
                            // Reset to 0 so the next correct tap is judged against the new first
                            // target set by questions().
                            questionTimer = 0;
                            answerImage1.setVisibility(View.VISIBLE);
                            answerImage2.setVisibility(View.VISIBLE);
                            answerImage3.setVisibility(View.VISIBLE);
                            answerImage4.setVisibility(View.VISIBLE);
                            answerImage5.setVisibility(View.VISIBLE);
                            answerImage6.setVisibility(View.VISIBLE);
                        }
                    }
                }, 500);

            } else {
                // Also redraws the emptied hearts.
                heartLoose();
                levelText.setBackgroundColor(Color.RED);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        levelText.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.myGrey));
                    }
                }, 500);
                // Stores the lost heart at once (only past question 1), so reopening the level
                // keeps the penalty.
                saveGameSharedPreferences();
            }

            // Runs in the same tap, before the delayed steps above, so questionNumber here still
            // holds its value from before any advance.
            if (heartLoose != 3 & questionNumber != vegetableArray.length + 1) {
                // Still true for a correct tap, because the delayed advance has not yet replaced
                // answerImageTrue.
                if (button.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                    // At 750 ms, after the 500 ms advance, so the level number shows any question
                    // change made there.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            levelNumber.setText("" + questionNumber);
                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }
            } else {
                // Game over
                endGameSharedPreferences();
                // Reached when the third heart is lost; the save is reset and the best score
                // stored before leaving.
                goToResultActivity();
            }
        } else {
            // Game over
            endGameSharedPreferences();
            // Taps that arrive once the level is already over end it the same way.
            goToResultActivity();
        }
    }

    /**
     * Finishes this screen and starts the result screen with the question number, lost hearts and
     * question count. endGameSharedPreferences runs first, since it may lower questionNumber by
     * one. The interstitial is then shown only if it has loaded.
     */
    private void goToResultActivity() {
        finish();
        Intent intent = new Intent(this, Result6Pictures.class);
        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength", vegetableArray.length);
        startActivity(intent);

        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    private void heartLoose() {
        heartLoose++;
        checkHeartLoose();
    }

    /**
     * Empties hearts cumulatively, so it can also rebuild the display from a saved count in
     * onResume; with 0 the hearts are left as they are.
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
     * Builds four parallel lists of one-element lists, two holding the names from the string array
     * and two holding the image ids. In each pair, the first list shrinks as questions are used
     * and the second stays whole.
     */
    private void getQuizArray() {
        vegetableArray = getResources().getStringArray(R.array.vegetable_answers_array_1);

        for (String s : vegetableArray) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(s);
            quizArray.add(arrayList);
        }

        for (String s : vegetableArray) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(s);
            quizArrayStringStatic.add(arrayList);
        }

        for (Integer pos : images) {
            ArrayList<Integer> arrayListInt = new ArrayList<>();
            arrayListInt.add(pos);
            quizArrayInt.add(arrayListInt);
        }

        for (Integer pos : images) {
            ArrayList<Integer> arrayListInt = new ArrayList<>();
            arrayListInt.add(pos);
            quizArrayIntStatic.add(arrayListInt);
        }
    }

    /**
     * Each do-while redraws until its image differs from the target and from every earlier pick,
     * compared by list contents, so the six images are distinct. This needs at least six distinct
     * ids in images.
     */
    private void newRandoms() {

        Random random = new Random();
        // Precondition: at least one unused pair remains, as nextInt rejects a bound of 0.
        randomInt = random.nextInt(quizArrayInt.size());

        do {
            randomInt2 = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomInt2), quizArrayInt.get(randomInt)));

        do {
            randomInt3 = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomInt3), quizArrayInt.get(randomInt)) | Objects.equals(quizArrayIntStatic.get(randomInt3), quizArrayIntStatic.get(randomInt2)));

        do {
            randomInt4 = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayInt.get(randomInt)) |
                Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayIntStatic.get(randomInt3)) |
                Objects.equals(quizArrayIntStatic.get(randomInt4), quizArrayIntStatic.get(randomInt2)));

        do {
            randomInt5 = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayInt.get(randomInt)) |
                Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt2)) |
                Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt3)) |
                Objects.equals(quizArrayIntStatic.get(randomInt5), quizArrayIntStatic.get(randomInt4)));

        do {
            randomInt6 = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayInt.get(randomInt)) |
                Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt2)) |
                Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt3)) |
                Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt4)) |
                Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt5)));

    }

    /**
     * Shows the first target's name, places the target and the five other images in shuffled
     * order, and copies the target image into answerImageTrue for matching. The target pair is
     * then removed from the shrinking lists; randomInt2 to randomInt6 index the full lists and so
     * stay valid.
     */
    private void questions() {
        vegetableArrayRandomString = String.valueOf(quizArray.get(randomInt)).replace("[", "").replace("]", "");
        levelText.setText(vegetableArrayRandomString);

        // Each one-element list prints as "[id]"; stripping the brackets and parsing gives back
        // the resource id.
        Integer integer1 = Integer.parseInt(String.valueOf(quizArrayInt.get(randomInt)).replace("[", "").replace("]", ""));
        Integer integer2 = Integer.parseInt(String.valueOf(quizArrayIntStatic.get(randomInt2)).replace("[", "").replace("]", ""));
        Integer integer3 = Integer.parseInt(String.valueOf(quizArrayIntStatic.get(randomInt3)).replace("[", "").replace("]", ""));
        Integer integer4 = Integer.parseInt(String.valueOf(quizArrayIntStatic.get(randomInt4)).replace("[", "").replace("]", ""));
        Integer integer5 = Integer.parseInt(String.valueOf(quizArrayIntStatic.get(randomInt5)).replace("[", "").replace("]", ""));
        Integer integer6 = Integer.parseInt(String.valueOf(quizArrayIntStatic.get(randomInt6)).replace("[", "").replace("]", ""));

        ArrayList<Integer> list = new ArrayList<>();
        list.add(integer1);
        list.add(integer2);
        list.add(integer3);
        list.add(integer4);
        list.add(integer5);
        list.add(integer6);

        // Shuffling puts the target in a different position each question.
        Collections.shuffle(list);

        answerImage1.setImageResource(list.get(0));
        answerImage2.setImageResource(list.get(1));
        answerImage3.setImageResource(list.get(2));
        answerImage4.setImageResource(list.get(3));
        answerImage5.setImageResource(list.get(4));
        answerImage6.setImageResource(list.get(5));
        answerImageTrue.setImageResource(integer1);

        // Both removals use the same index so names and images stay aligned.
        quizArray.remove(randomInt);
        quizArrayInt.remove(randomInt);
    }

    /**
     * Loads the stored save into the fields onResume uses; these fields hold the values of this
     * call's write. Nothing is written while questionNumber is 1, so the call from onCreate only
     * reads.
     */
    private void saveGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.apply();
        }
        vegetable6picturesSave = settings.getInt("levelSave", 0); // 0 is default
        saveHeartLoose = settings.getInt("saveHeartLoose", 0); // 0 is default
    }

    /**
     * Resets the stored save to 0 so the next start begins fresh, and raises the best score if
     * this run got further. The fields are read before the reset, so they keep the values from
     * before it.
     */
    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0); // 0 is default
        vegetable6picturesSave = settings.getInt("levelSave", 0); // 0 is default
        saveHeartLoose = settings.getInt("saveHeartLoose", 0); // 0 is default
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // Finishing every question leaves questionNumber one past the end; with 30 names it is 31
        // and becomes 30, the last question answered. goToResultActivity passes on this lowered
        // value.
        if (questionNumber > vegetableArray.length) {
            questionNumber--;
        }

        // Only a higher count replaces the stored best; with none stored, 0 is used, so any run
        // counts.
        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        }

        editor.apply();
    }

    /**
     * Tapping the lamp counter offers a rewarded ad.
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
     * Confirming shows the rewarded ad if it has loaded, or else a toast. The ad reference is
     * dropped and a new one requested right after show, so each loaded ad is shown once; the 100
     * lamps are added only when the reward callback fires.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.knowledge_lamps);
        alertDialogBuilder.setMessage(getString(R.string.watch_ads_to_get_100));
        alertDialogBuilder.setIcon(R.drawable.lamp);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (mRewardedAd != null) {
                    mRewardedAd.show(VegetableLevel6Pictures.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            // Adds to the in-memory total and stores it, so the bonus outlasts
                            // this screen.
                            lampScoreInt += 100;
                            lampScore.setText(lampScoreInt + "");
                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                    mRewardedAd = null;
                    loadRewardedAd();
                } else {
                    Toast.makeText(getApplicationContext() , R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                }
                dialog.cancel();
            }
        });
        alertDialogBuilder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Applies the save loaded by saveGameSharedPreferences, counting only values above 1, since
     * question 1 is the start. Runs after onCreate and again on each return to the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
        if (vegetable6picturesSave > 1) {
            questionNumber = vegetable6picturesSave;
            heartLoose = saveHeartLoose;
            checkHeartLoose();
            levelNumber.setText("" + questionNumber);
        }
        progressBar();
    }

    @Override
    protected void onPause() {
        // The banner ad is paused, resumed and destroyed along with the activity.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Shows questionNumber out of the number of names; for example, 5 of 30.
     */
    private void progressBar() {
        progressBar.setProgress(questionNumber);
        progressBar.setMax(vegetableArray.length);
    }

    /**
     * Must run first in onCreate since every later setup step uses these views.
     */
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
        answerImage5 = findViewById(R.id.answerImage5);
        answerImage6 = findViewById(R.id.answerImage6);
        answerImageTrue = findViewById(R.id.answerImageTrue);
        answerButtonsConstraintLayout = findViewById(R.id.answerButtons);
    }

    /**
     * One request object serves the banner, interstitial and rewarded loads; loadRewardedAd reads
     * this field, so it must be built before any reload.
     */
    private void loadAds() {

        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The loaded interstitial is kept for goToResultActivity; on failure it stays null and
        // nothing is shown.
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

    /**
     * Called again after each rewarded show; on failure mRewardedAd stays null and the dialog
     * shows a toast.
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
     * Share sends a store page link as text through a chooser; rate opens the store app and, when
     * no app handles that scheme, falls back to the web page.
     */
    private void setMenuItems() {

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.share_us:
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;
                    case R.id.rate_us:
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

                    default:
                        return false;
                }
            }
        });
        // Items come from menu_main; ids not handled above return false.
        toolbar.inflateMenu(R.menu.menu_main);

        // The navigation icon acts as back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
}
