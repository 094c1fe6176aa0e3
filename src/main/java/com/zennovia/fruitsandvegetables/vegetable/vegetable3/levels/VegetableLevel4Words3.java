/*
 * Runs one picture quiz level: each round shows a vegetable image and four name buttons, one of
 * them right, drawn from a string-array resource. onCreate builds the pool of names still to ask,
 * leaving out names a saved game already answered, and asks the first question. Each tap goes
 * through buttonPushed, which scores the pick, costs a heart when it is wrong and saves progress.
 * A right answer then schedules the next question, and the last question or the third lost heart
 * schedules the end. Progress lives in the "ThisAppVegetables3" preferences and is restored in
 * onResume, while a separate lamp counter grows with right answers and rewarded ads. At the end
 * the high score is stored and a result screen opens with the final counts, while banner,
 * interstitial and rewarded ads load alongside.
 */
package com.zennovia.fruitsandvegetables.vegetable.vegetable3.levels;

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
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * Lifecycle order matters here: onCreate builds the pool and reads the saved counters into fields,
 * and onResume, which runs after it, copies those counters into the live game state.
 */
public class VegetableLevel4Words3 extends AppCompatActivity {

    Toolbar toolbar;
    ProgressBar progressBar;
    TextView levelNumber, lampScore;
    /**
     * In-memory copy of the lamp count; every change is written back to lampScoreSettings straight
     * away.
     */
    private int lampScoreInt;
    /**
     * Best question number stored for this level, read only in endGameSharedPreferences.
     */
    int thisLevelHighScore;
    CardView cardLampScore;
    ImageView questionImage;
    /**
     * The four answer buttons; after the shuffle any of them may hold the right name.
     */
    Button answerButton1, answerButton2, answerButton3, answerButton4;
    /**
     * settings holds this level's saved game and high score; lampScoreSettings holds only the lamp
     * count.
     */
    SharedPreferences settings, lampScoreSettings;
    /**
     * 1-based number of the question on screen; it equals right answers plus one, and reaches the
     * array length plus one once every name is answered.
     */
    private int questionNumber = 1;
    /**
     * Hearts lost so far, from 0 to 3; at 3 the game ends.
     */
    private int heartLoose = 0;
    ImageView heart1, heart2, heart3;
    /**
     * Every name of the level in resource order; used for wrong options, for the total and for the
     * end check.
     */
    String [] vegetableArray;
    /**
     * Names not yet asked, each wrapped in its own one-item list; questions removes the one it
     * shows.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    // Names answered right in this game. They are saved with levelSave, so a reopened game
    // leaves them out.
    Set<String> answeredNames = new HashSet<>();
    /**
     * Text of the right name for the question on screen, compared with the tapped button's text.
     */
    private String rightAnswer;
    /**
     * True from a right answer until the next question is on screen, so taps in the 750 ms gap are
     * ignored.
     */
    private boolean waitingNextQuestion = false;
    /**
     * Saved question number and saved hearts, refreshed in saveGameSharedPreferences and used by
     * onResume to restore a game.
     */
    int vegetable4wordsSave;
    int saveHeartLoose;
    /**
     * Bound to the main looper, so delayed colour resets and question changes run on the UI
     * thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    AdRequest adRequest;
    private AdView mAdView;
    /**
     * Stays null until an interstitial has loaded, and goes back to null after a failed load.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Null until a rewarded ad loads; set back to null once shown, because each rewarded ad is
     * shown only once.
     */
    private RewardedAd mRewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_words);

        // - - - DEFAULT LIGHT - - - 20 * //
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // - - - SET ID'S - - - 20 * //
        findViewsById();

        // - - - ADS - - - 20 * //
        // Initialize the Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The callback does nothing; loadAds runs right after initialize returns, without
            // waiting for it.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Load the banner, interstitial and rewarded ads
        loadAds();

        // - - - - Toolbar - - - - 20 * //
        setMenuItems();

        // - - - SHARED PREFERENCES - - - 20 * //
        settings = getSharedPreferences("ThisAppVegetables3", Context.MODE_PRIVATE);
        // The lamp count lives in its own preferences file, apart from this level's saved game.
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", Context.MODE_PRIVATE);

        // - - - - ARRAY LIST - - - - 20 * //
        getQuizArray();

        // - - - - OTHER METHODS - - - - 20 * //
        questions();
        buttons();
        cardViewClicks();
        // With questionNumber still 1 nothing is written here; the call only loads the saved
        // question number and hearts into fields for onResume.
        saveGameSharedPreferences();
        lampScoreCheck();
        // Shows the starting value; onResume calls this again after any restore.
        progressBar();
    }

    // - - - ANIMATIONS - - - 20 * //
    CardView levelImageCardView;
    ConstraintLayout answerButtonsConstraintLayout;
    Animation animation, animation2;
    /**
     * Slides the picture card and blinks the answer buttons after a right answer; both animations
     * are cleared in the delayed step of buttonPushed before the next question.
     */
    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelImageCardView.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    // - - - LAMP SCORE - - - 20 * //
    private void lampScoreCheck() {
        // Falls back to 100 lamps when no count has been saved yet.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(lampScoreInt + "");
    }
    /**
     * Adds one lamp per right answer, updating the label and saving with apply so the count
     * survives leaving the level.
     */
    private void lampScoreAdd() {
        lampScoreInt++;
        lampScore.setText(lampScoreInt + "");
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }
    // - - - - BUTTONS - - - - 20 * //
    private void buttons() {
        // All four buttons share one handler; the right one is found by its text, not by which
        // button was tapped.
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

    // - - - - BUTTON PUSHED - - - - 20 * //
    public void buttonPushed(View view) {
        //UNDERSTANDING THE VIEW
        int buttonThatPushedID = view.getId();
        Button answerBtn = findViewById(buttonThatPushedID);
        //GETTING THE ANSWER THAT WAS PUSHED
        String answerBtnText = answerBtn.getText().toString();

        // - - - QUESTION NUMBER - ON RIGHT ANSWER LEVEL UP ! - - - - 20 * //
        if ((questionNumber < vegetableArray.length + 1) & (heartLoose != 3) & !waitingNextQuestion) {

            // Matching on text means the button order after the shuffle does not matter.
            if (answerBtnText.equals(rightAnswer)) {
                // Counting up before saving lets saveGameSharedPreferences store the next question
                // to ask together with the name just answered.
                questionNumber++;
                answeredNames.add(rightAnswer);
                // Blocks further taps until the delayed step below shows the next question or the
                // game ends.
                waitingNextQuestion = true;
                answerBtn.setBackgroundColor(Color.GREEN);
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();
            } else {
                // A wrong pick leaves waitingNextQuestion false, so the player may try another
                // button on the same question at once.
                answerBtn.setBackgroundColor(Color.RED);

                // BUTTON CHANGING THE COLOR DELAYING .....
                heartLoose();
                // The red flash is undone after 500 ms; heartLoose has already redrawn the hearts.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                    }
                        }, 500);
                // Stored only when questionNumber is above 1, so hearts lost on the first question
                // are not saved.
                saveGameSharedPreferences();
            }
            // - - - THE DELAY FOR PICKING THE RIGHT ANSWER .. ANIMATION - - - 20 * //
            if ((heartLoose != 3) & (questionNumber != vegetableArray.length+1)) {
                // While the game goes on, only a right answer schedules a new question; a wrong
                // one keeps the current question.
                if (answerBtnText.equals(rightAnswer)) {
                    // After 750 ms the colour resets, taps reopen, the new number shows and the
                    // next question is asked. After k right answers the pool still holds length
                    // minus k names, at least one because k is below length here, so questions
                    // always has a name to draw.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            answerBtn.setBackgroundColor(Color.WHITE);
                            waitingNextQuestion = false;
                            levelNumber.setText(questionNumber + "");
                            questions();
                            progressBar();
                            levelImageCardView.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();

                        }
                    }, 750);

                }

            } else {
                //GAME OVER / END GAME / ALL HEARTS LOST OR ALL QUESTIONS ANSWERED
                handler.postDelayed(new Runnable() {
                    // Reached when the third heart is lost or when questionNumber reaches length
                    // plus one, for example on the 10th right answer of 10 names. The result is
                    // stored first, so goToResultActivity sends the adjusted questionNumber.
                    @Override
                    public void run() {
                        endGameSharedPreferences();
                        // GO TO RESULT ACTIVITY
                        goToResultActivity();
                    }
                }, 750);
            }
        }
    }
    /**
     * Closes this level and opens Result4Words3 with the final question number, the hearts lost
     * and the number of names. finish only marks the activity to close, so the lines after it
     * still run, including showing the interstitial if one has loaded.
     */
    private void goToResultActivity(){

        finish();

        Intent intent;
        intent = new Intent(this, Result4Words3.class);
        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength", vegetableArray.length);
        startActivity(intent);

        if (mInterstitialAd != null) {
            mInterstitialAd.show(VegetableLevel4Words3.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }

    }
    // - - - - HEART LOOSE WHEN WRONG ANSWER!- - - - 20 * //
    private void heartLoose() {
        // Called only for a wrong answer; checkHeartLoose redraws the hearts.
        heartLoose++;
        checkHeartLoose();
    }

    // - - - - HEARTS CHECK - - - - 20 * //
    private void checkHeartLoose() {
        // Hearts empty from the left: each count greys every heart up to it, so the same method
        // also redraws a restored game. A count of 0 changes nothing and leaves the layout's full
        // hearts.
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
     * Builds the pool of names to ask. The saved set of answered names is read only while
     * levelSave is above 1, so after endGameSharedPreferences resets it to 0 an old set is
     * ignored.
     */
    private void getQuizArray() {

        vegetableArray = getResources().getStringArray(R.array.vegetable_answers_array_all);

        for (String s : vegetableArray) {
            ArrayList<String> a1 = new ArrayList<>();
            // Each name sits in a one-item list, so String.valueOf on it gives the name in square
            // brackets, which questions strips.
            a1.add(s);
            quizArray.add(a1);
        }
        // A game in progress goes on without the names that it has answered already.
        if (settings.getInt("levelSave", 0) > 1) {
            // The names also stay in answeredNames, so the next save stores the whole set for this
            // game.
            answeredNames.addAll(settings.getStringSet("levelSaveAnswered", new HashSet<String>()));
            // Walking from the end keeps the indexes of entries not yet visited valid while
            // entries are removed.
            for (int i = quizArray.size() - 1; i >= 0; i--) {
                if (answeredNames.contains(quizArray.get(i).get(0))) {
                    quizArray.remove(i);
                }
            }
        }
    }

    // - - - - QUESTIONS - - - - 20 * //
    private void questions() {
        Random random = new Random();
        // - - - - RANDOM ARRAY FROM THIS LEVEL ARRAY - - - - 20 * //
        int randomNumber = random.nextInt(quizArray.size());
        int randomNumber1 = random.nextInt(vegetableArray.length);
        int randomNumber2 = random.nextInt(vegetableArray.length);
        int randomNumber3 = random.nextInt(vegetableArray.length);

        // - - - - PICK THREE DISTINCT WRONG ANSWERS - - - - 20 * //
        while ((String.valueOf(vegetableArray[randomNumber1])).equals((String.valueOf(quizArray.get(randomNumber)).replace("[", "").replace("]", "")))) {
            randomNumber1 = random.nextInt(vegetableArray.length);
        }
        while ((String.valueOf(vegetableArray[randomNumber2])).equals((String.valueOf(quizArray.get(randomNumber)).replace("[", "").replace("]", "")))
                | String.valueOf(vegetableArray[randomNumber2]).equals(String.valueOf(vegetableArray[randomNumber1]))) {
            randomNumber2 = random.nextInt(vegetableArray.length);
        }
        while ((String.valueOf(vegetableArray[randomNumber3])).equals((String.valueOf(quizArray.get(randomNumber)).replace("[", "").replace("]", "")))
                | String.valueOf(vegetableArray[randomNumber3]).equals(String.valueOf(vegetableArray[randomNumber1]))
                | String.valueOf(vegetableArray[randomNumber3]).equals(String.valueOf(vegetableArray[randomNumber2]))) {
            randomNumber3 = random.nextInt(vegetableArray.length);
        }
        // - - - - NOTE THE ESCAPE REMOVAL - - - - 20 * //
        String Button1Name = String.valueOf(quizArray.get(randomNumber)).replace("[", "").replace("]", "");
        String Button2Name = String.valueOf(vegetableArray[randomNumber1]);
        String Button3Name = String.valueOf(vegetableArray[randomNumber2]);
        String Button4Name = String.valueOf(vegetableArray[randomNumber3]);

        // - - - - RIGHT ANSWER - - - - 20 * //
        rightAnswer = Button1Name;

        // - - - - STRING ARRAY AND IF EQUAL - - - - 20 * //
        String[] vegetable = getResources().getStringArray(R.array.vegetable_answers_array_all);
        // - - - - IF EQUAL AND THEN SET IMAGE - - - - 20 * //
        if (rightAnswer.equals(vegetable[0])) {
            questionImage.setImageResource(R.drawable.vegetable_wax_gourd);
        } else if (rightAnswer.equals(vegetable[1])) {
            questionImage.setImageResource(R.drawable.vegetable_brussels_sprout);
        } else if (rightAnswer.equals(vegetable[2])) {
            questionImage.setImageResource(R.drawable.vegetable_topinambur);
        } else if (rightAnswer.equals(vegetable[3])) {
            questionImage.setImageResource(R.drawable.vegetable_shallot);
        } else if (rightAnswer.equals(vegetable[4])) {
            questionImage.setImageResource(R.drawable.vegetable_butternut_squash);
        } else if (rightAnswer.equals(vegetable[5])) {
            questionImage.setImageResource(R.drawable.vegetable_banana_squash);
        } else if (rightAnswer.equals(vegetable[6])) {
            questionImage.setImageResource(R.drawable.vegetable_kale);
        } else if (rightAnswer.equals(vegetable[7])) {
            questionImage.setImageResource(R.drawable.vegetable_radish);
        } else if (rightAnswer.equals(vegetable[8])) {
            questionImage.setImageResource(R.drawable.vegetable_endive);
        } else if (rightAnswer.equals(vegetable[9])) {
            questionImage.setImageResource(R.drawable.vegetable_loofah);
        } else if (rightAnswer.equals(vegetable[10])) {
            questionImage.setImageResource(R.drawable.vegetable_tomatillo);
        } else if (rightAnswer.equals(vegetable[11])) {
            questionImage.setImageResource(R.drawable.vegetable_yam);
        } else if (rightAnswer.equals(vegetable[12])) {
            questionImage.setImageResource(R.drawable.vegetable_leek);
        } else if (rightAnswer.equals(vegetable[13])) {
            questionImage.setImageResource(R.drawable.vegetable_chayote);
        } else if (rightAnswer.equals(vegetable[14])) {
            questionImage.setImageResource(R.drawable.vegetable_turnip);
        } else if (rightAnswer.equals(vegetable[15])) {
            questionImage.setImageResource(R.drawable.vegetable_taro);
        } else if (rightAnswer.equals(vegetable[16])) {
            questionImage.setImageResource(R.drawable.vegetable_ginger);
        } else if (rightAnswer.equals(vegetable[17])) {
            questionImage.setImageResource(R.drawable.vegetable_onion);
        } else if (rightAnswer.equals(vegetable[18])) {
            questionImage.setImageResource(R.drawable.vegetable_potato);
        } else if (rightAnswer.equals(vegetable[19])) {
            questionImage.setImageResource(R.drawable.vegetable_savoy_cabbage);
        } else if (rightAnswer.equals(vegetable[20])) {
            questionImage.setImageResource(R.drawable.vegetable_garlic);
        } else if (rightAnswer.equals(vegetable[21])) {
            questionImage.setImageResource(R.drawable.vegetable_artichoke);
        } else if (rightAnswer.equals(vegetable[22])) {
            questionImage.setImageResource(R.drawable.vegetable_jalapeno);
        } else if (rightAnswer.equals(vegetable[23])) {
            questionImage.setImageResource(R.drawable.vegetable_carrot);
        } else if (rightAnswer.equals(vegetable[24])) {
            questionImage.setImageResource(R.drawable.vegetable_spaghetti_squash);
        } else if (rightAnswer.equals(vegetable[25])) {
            questionImage.setImageResource(R.drawable.vegetable_jicama);
        } else if (rightAnswer.equals(vegetable[26])) {
            questionImage.setImageResource(R.drawable.vegetable_pumpkin);
        } else if (rightAnswer.equals(vegetable[27])) {
            questionImage.setImageResource(R.drawable.vegetable_beetroot);
        } else if (rightAnswer.equals(vegetable[28])) {
            questionImage.setImageResource(R.drawable.vegetable_daikon);
        } else if (rightAnswer.equals(vegetable[29])) {
            questionImage.setImageResource(R.drawable.vegetable_cassava);
        } else if (rightAnswer.equals(vegetable[30])) {
            questionImage.setImageResource(R.drawable.vegetable_parsnip);
        } else if (rightAnswer.equals(vegetable[31])) {
            questionImage.setImageResource(R.drawable.vegetable_bok_choy);
        } else if (rightAnswer.equals(vegetable[32])) {
            questionImage.setImageResource(R.drawable.vegetable_purple_yam);
        } else if (rightAnswer.equals(vegetable[33])) {
            questionImage.setImageResource(R.drawable.vegetable_eggplant);
        } else if (rightAnswer.equals(vegetable[34])) {
            questionImage.setImageResource(R.drawable.vegetable_chili_pepper);
        } else if (rightAnswer.equals(vegetable[35])) {
            questionImage.setImageResource(R.drawable.vegetable_jerusalem_artichoke);
        } else if (rightAnswer.equals(vegetable[36])) {
            questionImage.setImageResource(R.drawable.vegetable_calabash);
        } else if (rightAnswer.equals(vegetable[37])) {
            questionImage.setImageResource(R.drawable.vegetable_broccoli);
        } else if (rightAnswer.equals(vegetable[38])) {
            questionImage.setImageResource(R.drawable.vegetable_lettuce);
        } else if (rightAnswer.equals(vegetable[39])) {
            questionImage.setImageResource(R.drawable.vegetable_sugar_beet);
        } else if (rightAnswer.equals(vegetable[40])) {
            questionImage.setImageResource(R.drawable.vegetable_zucchini);
        } else if (rightAnswer.equals(vegetable[41])) {
            questionImage.setImageResource(R.drawable.vegetable_capers);
        } else if (rightAnswer.equals(vegetable[42])) {
            questionImage.setImageResource(R.drawable.vegetable_okra);
        } else if (rightAnswer.equals(vegetable[43])) {
            questionImage.setImageResource(R.drawable.vegetable_kohlrabi);
        } else if (rightAnswer.equals(vegetable[44])) {
            questionImage.setImageResource(R.drawable.vegetable_napa_cabbage);
        } else if (rightAnswer.equals(vegetable[45])) {
            questionImage.setImageResource(R.drawable.vegetable_bamboo_shoot);
        } else if (rightAnswer.equals(vegetable[46])) {
            questionImage.setImageResource(R.drawable.vegetable_cauliflower);
        } else if (rightAnswer.equals(vegetable[47])) {
            questionImage.setImageResource(R.drawable.vegetable_sweetcorn);
        } else if (rightAnswer.equals(vegetable[48])) {
            questionImage.setImageResource(R.drawable.vegetable_bitter_melon);
        } else if (rightAnswer.equals(vegetable[49])) {
            questionImage.setImageResource(R.drawable.vegetable_wasabi);
        } else if (rightAnswer.equals(vegetable[50])) {
            questionImage.setImageResource(R.drawable.vegetable_peas);
        } else if (rightAnswer.equals(vegetable[51])) {
            questionImage.setImageResource(R.drawable.vegetable_cucumber);
        } else if (rightAnswer.equals(vegetable[52])) {
            questionImage.setImageResource(R.drawable.vegetable_sugarcane);
        } else if (rightAnswer.equals(vegetable[53])) {
            questionImage.setImageResource(R.drawable.vegetable_hubbard_squash);
        } else if (rightAnswer.equals(vegetable[54])) {
            questionImage.setImageResource(R.drawable.vegetable_asparagus);
        } else if (rightAnswer.equals(vegetable[55])) {
            questionImage.setImageResource(R.drawable.vegetable_green_beans);
        } else if (rightAnswer.equals(vegetable[56])) {
            questionImage.setImageResource(R.drawable.vegetable_sweet_potato);
        } else if (rightAnswer.equals(vegetable[57])) {
            questionImage.setImageResource(R.drawable.vegetable_habanero);
        } else if (rightAnswer.equals(vegetable[58])) {
            questionImage.setImageResource(R.drawable.vegetable_bell_pepper);
        } else if (rightAnswer.equals(vegetable[59])) {
            questionImage.setImageResource(R.drawable.vegetable_fiddleheads);
        } else if (rightAnswer.equals(vegetable[60])) {
            questionImage.setImageResource(R.drawable.vegetable_fennel);
        } else if (rightAnswer.equals(vegetable[61])) {
            questionImage.setImageResource(R.drawable.vegetable_cabbage);
        } else if (rightAnswer.equals(vegetable[62])) {
            questionImage.setImageResource(R.drawable.vegetable_tomato);
        } else if (rightAnswer.equals(vegetable[63])) {
            questionImage.setImageResource(R.drawable.vegetable_water_chestnut);
        } else if (rightAnswer.equals(vegetable[64])) {
            questionImage.setImageResource(R.drawable.vegetable_acorn_squash);
        } else if (rightAnswer.equals(vegetable[65])) {
            questionImage.setImageResource(R.drawable.vegetable_rutabaga);
        }

        // - - - BUTTONS RANDOM - - - 20 * //
        ArrayList<String> a1 = new ArrayList<>();
        a1.add(Button1Name);
        a1.add(Button2Name);
        a1.add(Button3Name);
        a1.add(Button4Name);
        // - - - SHUFFLE - - - 20 * //
        Collections.shuffle(a1);
        // - - - SHOW / SET - - - 20 * //
        answerButton1.setText(a1.get(0));
        answerButton2.setText(a1.get(1));
        answerButton3.setText(a1.get(2));
        answerButton4.setText(a1.get(3));
        //REMOVE AFTER PLAYING = DISAPPER
        quizArray.remove(randomNumber);
    }
    //save method for shared preferences of the current level
    private void saveGameSharedPreferences() {
        // Writes the question to resume from, the hearts lost and the names answered, then
        // refreshes the fields that onResume uses.
        SharedPreferences.Editor editor = settings.edit();

        // - - - - MORE THAN 1 - - - - 20 * //
        if (questionNumber > 1){
            // Nothing is stored before the first right answer; a value above 1 is what marks a
            // game in progress for getQuizArray and onResume.
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.putStringSet("levelSaveAnswered", answeredNames);
            // - - - - APPLY - - - - 20 * //
            editor.apply();
        }
        // These fields are read after the new values are written above, so they hold the values
        // stored here, not the previous save.
        vegetable4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
    }

    /**
     * Ends the saved game and records the high score. Putting levelSave back to 0 makes the next
     * opening start fresh, since getQuizArray and onResume restore only when it is above 1.
     */
    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();

        // Read before the reset; only thisLevelHighScore is used below.
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        vegetable4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        // - - - - RESET SAVED GAME - - - - 20 * //
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // Once every name is answered, questionNumber is one past the array length, and stepping
        // back makes it the count answered. Example: 10 names all right, so 11 becomes 10.
        if (questionNumber > vegetableArray.length){
            questionNumber--;
        }
        // Kept only when higher; when hearts run out, the value stored is the question reached,
        // for example 4 if the third heart went on question 4.
        if (thisLevelHighScore < questionNumber){
            editor.putInt("levelHighScore", questionNumber);
        }

        // - - - - APPLY - - - - 20 * //
        editor.apply();

    }

    // - - - - RESUME - - - - 20 * //
    @Override
    protected void onResume() {
        super.onResume();
        // The banner follows the activity lifecycle: resumed here, paused in onPause and destroyed
        // in onDestroy.
        mAdView.resume();
        // A saved level of 0 or 1 means no level is in progress, so a fresh run keeps
        // questionNumber at 1. The counter and hearts come back; quizArray was rebuilt in onCreate
        // without the names answered already.
        if (vegetable4wordsSave > 1) {
            // This also runs each time the screen comes back; after any saved answer the fields
            // hold the value just written, so a return in mid-game keeps the current count.
            questionNumber = vegetable4wordsSave;
            heartLoose = saveHeartLoose;
            checkHeartLoose();
            levelNumber.setText(questionNumber + "");
        }
        // Redraws the bar for the restored or fresh question number.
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

    private void cardViewClicks() {
        // Tapping the lamp counter offers a rewarded ad worth 100 lamps.
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialogLamps();
            }
        });
    }
    private void showCustomDialogLamps() {
        // - - - - DIALOG BUILDER - - - - 20 * //
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle(R.string.knowledge_lamps);
        alert.setMessage(getString(R.string.watch_ads_to_get_100));
        alert.setIcon(R.drawable.lamp);
        // - - - - CANCEL - - - - 20 * //
        alert.setCancelable(true);

        // - - - - POSIVITE BUTTON (YES/NO) - - - - 20 * //
        alert.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // - - - - IF LOADED THE AD SHOW / FULL SCREEN - - - - 20 * //
                if (mRewardedAd != null) {
                    mRewardedAd.show(VegetableLevel4Words3.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            //Handle the reward.
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText(lampScoreInt + "");
                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                    // The shown ad is dropped and a new one is requested at once, so a later tap
                    // may find one ready; loadRewardedAd relies on the adRequest built in loadAds.
                    mRewardedAd = null;
                    loadRewardedAd();
                } else {
                    // Without a loaded ad the player only sees a short message, and the lamp count
                    // does not change.
                    Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                }
                dialog.cancel();
            }
        });
        // - - - - NEGATIVE BUTTON (YES/NO) - - - - 20 * //
        alert.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });

        // - - - - CALL - - - - 20 * //
        alert.create().show();
    }

    // - - - - PROGRESS BAR - - - - 20 * //
    private void progressBar() {
        // Fills the bar with the number of the question on screen out of all names, for example 5
        // of 10 while the fifth is asked; the first question already shows one step.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(vegetableArray.length);
    }

    // - - - - FIND VIEWS BY ID - - - - 20 * //
    private void findViewsById() {
        // Every view used later is bound here, so this has to run before loadAds, setMenuItems and
        // the first question.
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
    }

    // - - - - ADS - - - - 20 * //
    private void loadAds() {

        // - - - - AD REQUEST - - - - 20 * //
        adRequest = new AdRequest.Builder().build();
        // - - - - BANNER LOAD AND SHOW AD (IN XML) - - - - 20 * //
        mAdView.loadAd(adRequest);

        // The same adRequest also serves the interstitial and each rewarded load. The interstitial
        // is requested once per screen, and goToResultActivity shows it only if this callback has
        // set it.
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
                        mInterstitialAd = null;
                    }
                });

        //REWARDED VIDEO
        loadRewardedAd();
    }

    private void loadRewardedAd() {
        // Requests a rewarded ad; the field is set on success and cleared on failure, so the lamp
        // dialog can test it for null.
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

    // - - - - OPTIONS (TOOLBAR) - - - - 20 * //
    private void setMenuItems() {
        // Share sends a text link to this package's store page through a chooser; rate opens that
        // page through the market scheme, or through the web if no app handles the scheme.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.share_us:
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));
                        return true;
                    case R.id.rate_us:
                        try {
                            Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(marketIntent);
                        } catch (ActivityNotFoundException e) {
                            Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(marketIntent);
                        }
                        return true;
                }
                // Unhandled items return false so that other handlers can take them.
                return false;
            }
        });
        toolbar.inflateMenu(R.menu.menu_main);
        // The navigation button acts like Back, and the game saved by earlier answers is kept for
        // the next visit.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

}
