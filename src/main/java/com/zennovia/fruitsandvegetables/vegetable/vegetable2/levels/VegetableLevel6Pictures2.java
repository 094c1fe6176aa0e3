/*
 * Runs a picture quiz in which each round deals six distinct vegetable pictures onto six image
 * buttons, then shows their names one at a time, and the player taps the matching picture for
 * each. getQuizArray builds parallel name and image lists, newRandoms picks one unused target plus
 * five other entries, questions lays them out, and buttonPushed with changeStringQuestion steps
 * through the six names before dealing the next round. Wrong taps cost one of three hearts.
 * Progress is saved to SharedPreferences so onResume can restore it, and the game passes its
 * counts to Result6Pictures2 when the names or the hearts run out.
 */
package com.zennovia.fruitsandvegetables.vegetable.vegetable2.levels;

import android.app.Activity;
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
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * The click handlers and the delayed runnables all run on the main looper, so the quiz fields are
 * read and written from one thread without locking.
 */
public class VegetableLevel6Pictures2 extends AppCompatActivity {
    Toolbar toolbar;
    ProgressBar progressBar;
    CardView cardLampScore;
    TextView lampScore;
    /**
     * In-memory copy of the lamp score stored under "lampScore" in lampScoreSettings; every change
     * is written back right away.
     */
    private int lampScoreInt;
    SharedPreferences lampScoreSettings;
    /**
     * Names still available as a round's first target, each wrapped in a one-element list.
     * questions() removes the chosen entry, so the list shrinks by one per round and no name leads
     * two rounds in one run of this activity.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * Full name list that never shrinks, indexed the same as quizArrayIntStatic; the round's later
     * names are read from here.
     */
    ArrayList<ArrayList<String>> quizArrayStringStatic = new ArrayList<>();
    /**
     * Image resource ids kept in step with quizArray: the same index is removed from both, so
     * index i in each still refers to the same vegetable.
     */
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    /**
     * Full image list parallel to quizArrayStringStatic; its entries supply the five other
     * pictures and the later targets of each round.
     */
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();

    ConstraintLayout answerButtonsConstraintLayout;
    ImageView answerImage1;
    ImageView answerImage2;
    ImageView answerImage3;
    ImageView answerImage4;
    ImageView answerImage5;
    ImageView answerImage6;
    /**
     * Holds the picture of the current target. Taps are judged against its drawable, so it must
     * change whenever the shown name changes.
     */
    ImageView answerImageTrue;

    TextView levelText;
    Animation animation;
    Animation animation2;
    TextView levelNumber;
    ImageView heart1;
    ImageView heart2;
    ImageView heart3;

    SharedPreferences settings;
    String[] vegetableArray;
    /**
     * Correct taps so far in the current round, from 0 to 6. Values 1 to 5 select which of
     * randomInt2 to randomInt6 is the current target, and 6 ends the round.
     */
    int questionTimer = 0;

    /**
     * One-based number of the round being played; reaching vegetableArray.length + 1 means every
     * round was completed.
     */
    private int questionNumber = 1;
    /**
     * Hearts lost so far, from 0 to 3; at 3 the game ends.
     */
    private int heartLoose = 0;
    /**
     * True during the 500 ms green flash after a correct tap, so further taps cannot be scored
     * before the target changes.
     */
    private boolean advancePending = false;
    /**
     * Index into the shrinking quizArray and quizArrayInt for the round's first target; randomInt2
     * to randomInt6 index the full static lists instead.
     */
    int randomInt;
    int randomInt2;
    int randomInt3;
    int randomInt4;
    int randomInt5;
    int randomInt6;
    String vegetableArrayRandomString;

    /**
     * Copies of the stored round number and lost hearts, filled by saveGameSharedPreferences and
     * endGameSharedPreferences and read by onResume.
     */
    int vegetable6picturesSave;
    int saveHeartLoose;
    int thisLevelHighScore;

    /**
     * Posts at 500 ms and 750 ms run in time order on this main-thread handler, so the 750 ms
     * label update sees any round change made by the 500 ms one.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Null until the interstitial finishes loading, and null again after a failed load;
     * goToResultActivity shows it only when it is non-null.
     */
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    private AdView mAdView;
    /**
     * One request built in loadAds and reused for the banner, the interstitial and every rewarded
     * reload, so it must exist before loadRewardedAd runs.
     */
    AdRequest adRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level6_pictures);

        //Force the light theme
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Views must be bound first, because loadAds uses mAdView and every later step writes to
        // views.
        findViewsById();

        //Initialize Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadAds();
        setMenuItems();

        // Round progress lives in this preferences file and the lamp score in a separate one, so
        // clearing either leaves the other intact.
        settings = getSharedPreferences("ThisAppVegetables2.3", 0);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", 0);

        // The order matters: the lists must exist before newRandoms picks indexes, and questions
        // needs those indexes.
        getQuizArray();
        newRandoms();
        questions();
        buttons();
        cardViewClicks();
        // With questionNumber still 1 this writes nothing. It only loads any progress left from an
        // earlier run into the fields, which onResume, called right after onCreate, then restores.
        saveGameSharedPreferences();
        lampScoreCheck();
        // progressBar reads vegetableArray, so it must follow getQuizArray.
        progressBar();
    }

    /**
     * Starts a slide on the name and a blink on the answer grid; buttonPushed clears both when a
     * correct tap's 750 ms update runs.
     */
    private void myAnimations() {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);

        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck() {
        // Falls back to 100 when no score has been stored yet.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText("" + lampScoreInt);
    }

    /**
     * Adds one lamp per correct tap and stores it at once, so the shown and stored values stay
     * equal.
     */
    private void lampScoreAdd() {
        lampScoreInt = lampScoreInt + 1;
        lampScore.setText("" + lampScoreInt);
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    /**
     * All six picture buttons share buttonPushed, which tells them apart by the tapped view's id.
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
     * Moves the target to the next of the round's five other entries, taking the name and the
     * picture from the same index of the static lists so the two stay paired. A questionTimer of 1
     * selects randomInt2, and so on up to 5, which selects randomInt6. At 6 no case matches and
     * nothing changes, which leaves buttonPushed to start a new round.
     */
    public void changeStringQuestion() {
        switch (questionTimer) {
            case 1:
                // String.valueOf of a one-element list such as [Okra] gives "[Okra]"; removing the
                // brackets leaves the bare name.
                vegetableArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt2)).replace("[", "").replace("]", "");
                levelText.setText(vegetableArrayRandomString);
                // The id list prints as the number inside brackets; stripping the brackets and
                // parsing the rest gives back the int resource id.
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt2).toString().replace("[", "").replace("]", "")));
                break;
            case 2:
                vegetableArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt3)).replace("[", "").replace("]", "");
                levelText.setText(vegetableArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt3).toString().replace("[", "").replace("]", "")));
                break;
            case 3:
                vegetableArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt4)).replace("[", "").replace("]", "");
                levelText.setText(vegetableArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt4).toString().replace("[", "").replace("]", "")));
                break;
            case 4:
                vegetableArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt5)).replace("[", "").replace("]", "");
                levelText.setText(vegetableArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt5).toString().replace("[", "").replace("]", "")));
                break;
            case 5:
                vegetableArrayRandomString = String.valueOf(quizArrayStringStatic.get(randomInt6)).replace("[", "").replace("]", "");
                levelText.setText(vegetableArrayRandomString);
                answerImageTrue.setImageResource(Integer.parseInt(quizArrayIntStatic.get(randomInt6).toString().replace("[", "").replace("]", "")));
                break;
        }
    }

    /**
     * Judges one tap. The outer check lets play continue only while rounds remain and fewer than
     * three hearts are lost; otherwise the tap just ends the game again. A correct tap scores,
     * hides the picture and after 500 ms advances the target. A wrong tap costs a heart and
     * flashes red.
     */
    public void buttonPushed(View view) {
        // ignore taps until the target has moved on after a correct pick
        if (advancePending) {
            return;
        }


        // Looks up the tapped view by its id, which relies on each answer image having its own id.
        final ImageView imageView = findViewById(view.getId());

        if (questionNumber < vegetableArray.length + 1 & heartLoose != 3) {

            // Drawables loaded from the same resource share one ConstantState, so equal states
            // mean the tapped picture is the current target's picture.
            if (imageView.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                lampScoreAdd();
                // Hiding the matched picture keeps it from being tapped again this round; all six
                // are shown again when the next round starts.
                imageView.setVisibility(View.INVISIBLE);
                advancePending = true;

                //show green for 500 milliseconds, then move on to the next name
                levelText.setBackgroundColor(Color.GREEN);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        advancePending = false;
                        levelText.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.myGrey));
                        // For example, after the first correct tap questionTimer goes from 0 to 1
                        // and the target becomes randomInt2's entry. After the sixth it reaches 6,
                        // changeStringQuestion changes nothing and the round ends below.
                        questionTimer++;
                        changeStringQuestion();

                        if (questionTimer == 6) {
                            questionNumber++;
                            progressBar();
                            // After the last round questionNumber equals length + 1. The game ends
                            // here before newRandoms could run on the now empty pool, where
                            // nextInt(0) would throw.
                            if (questionNumber == vegetableArray.length + 1) {
                                endGameSharedPreferences();
                                goToResultActivity();
                                return;
                            }
                            // Saves the newly reached round number, then deals the next round. The
                            // timer must return to 0 so that changeStringQuestion starts again
                            // from randomInt2.
                            saveGameSharedPreferences();
                            newRandoms();
                            questions();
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
                // Counts the loss and redraws the hearts before the save below, so the stored
                // count includes this loss.
                heartLoose();
                //show red for 500 milliseconds
                levelText.setBackgroundColor(Color.RED);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        levelText.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.myGrey));
                    }
                }, 500);
                // Writes the new heart count, but only from the second round on.
                saveGameSharedPreferences();
            }

            // questionNumber is not yet changed at this point, because that happens in the delayed
            // runnable, so this test fails only when this tap lost the third heart.
            if (heartLoose != 3 & questionNumber != vegetableArray.length +1) {
                // Repeats the comparison above; the target has not switched yet, because that also
                // happens in the delayed runnable.
                if (imageView.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState())) {
                    //update the level number after 750 milliseconds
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
                // The third lost heart ends the game at once.
                endGameSharedPreferences();
                goToResultActivity();
            }

        } else {
            // Reached by taps that arrive after the game is already over; it ends the game again.
            endGameSharedPreferences();
            goToResultActivity();
        }
    }

    /**
     * Closes this screen and opens Result6Pictures2 with the round reached, the hearts lost and
     * the total round count, then shows the interstitial over it when one has loaded. Every caller
     * shown runs endGameSharedPreferences first, so questionNumber is already cut back to at most
     * the number of rounds.
     */
    private void goToResultActivity() {

        finish();
        Intent intent = new Intent(VegetableLevel6Pictures2.this, Result6Pictures2.class);
        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength", vegetableArray.length);
        startActivity(intent);

        if (mInterstitialAd != null) {
            mInterstitialAd.show(VegetableLevel6Pictures2.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Counts one lost heart and redraws the heart icons to match.
     */
    private void heartLoose() {
        heartLoose = heartLoose+1;
        checkHeartLoose();
    }

    /**
     * Empties the first heartLoose heart icons. A count of 0 changes nothing, and only the values
     * 1 to 3 are handled.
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
     * Wraps each name and each image id in its own one-element list and fills two copies of each:
     * quizArray and quizArrayInt are used up round by round, while the static copies stay whole.
     * Names and images are paired by position, so vegetable_answers_array_2 must hold as many
     * names as images, in the same order.
     */
    private void getQuizArray() {
        vegetableArray = getResources().getStringArray(R.array.vegetable_answers_array_2);
        for (String vegetableList : vegetableArray) {
            ArrayList<String> list = new ArrayList<>();
            list.add(vegetableList);
            quizArray.add(list);
        }
        for (String vegetableList : vegetableArray) {
            ArrayList<String> list = new ArrayList<>();
            list.add(vegetableList);
            quizArrayStringStatic.add(list);
        }
        for (int vegetableList : images) {
            Integer addint = vegetableList;
            ArrayList<Integer> listInt = new ArrayList<>();
            listInt.add(addint);
            quizArrayInt.add(listInt);

        }
        for (int vegetableList : images) {
            Integer addint = vegetableList;
            ArrayList<Integer> listInt = new ArrayList<>();
            listInt.add(addint);
            quizArrayIntStatic.add(listInt);
        }
    }

    /**
     * Picture resource ids; position i must match name i in vegetable_answers_array_2.
     */
    int [] images = {R.drawable.vegetable_parsnip, R.drawable.vegetable_bok_choy, R.drawable.vegetable_purple_yam, R.drawable.vegetable_eggplant, R.drawable.vegetable_chili_pepper,
            R.drawable.vegetable_jerusalem_artichoke, R.drawable.vegetable_calabash, R.drawable.vegetable_broccoli, R.drawable.vegetable_lettuce, R.drawable.vegetable_sugar_beet,
            R.drawable.vegetable_zucchini, R.drawable.vegetable_capers, R.drawable.vegetable_okra, R.drawable.vegetable_kohlrabi, R.drawable.vegetable_napa_cabbage,
            R.drawable.vegetable_bamboo_shoot, R.drawable.vegetable_cauliflower, R.drawable.vegetable_sweetcorn, R.drawable.vegetable_bitter_melon, R.drawable.vegetable_wasabi,
            R.drawable.vegetable_peas, R.drawable.vegetable_cucumber, R.drawable.vegetable_sugarcane, R.drawable.vegetable_hubbard_squash, R.drawable.vegetable_asparagus,
            R.drawable.vegetable_green_beans, R.drawable.vegetable_sweet_potato, R.drawable.vegetable_habanero, R.drawable.vegetable_bell_pepper, R.drawable.vegetable_fiddleheads};

    /**
     * Picks the round's target from the remaining pool and five more indexes from the full lists.
     * Each pick is redrawn until its image differs from the target and from every earlier pick, so
     * all six pictures are distinct. Lists compare by content, so a static entry equal to the
     * target is rejected even though its index differs. The loops need at least six distinct
     * images to finish.
     */
    private void newRandoms() {

        Random random = new Random();

        //Same question Integer
        randomInt = random.nextInt(quizArrayInt.size());

        //Other Integers
        do {
            randomInt2 = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomInt2), quizArrayInt.get(randomInt)));

        do {
            randomInt3 = random.nextInt(quizArrayIntStatic.size());
        } while (Objects.equals(quizArrayIntStatic.get(randomInt3), quizArrayInt.get(randomInt)) |
                Objects.equals(quizArrayIntStatic.get(randomInt3), quizArrayIntStatic.get(randomInt2)));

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
                Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt4))|
                Objects.equals(quizArrayIntStatic.get(randomInt6), quizArrayIntStatic.get(randomInt5)));
    }

    private void questions() {

        vegetableArrayRandomString = String.valueOf(quizArray.get(randomInt)).replace("[", "").replace("]", "");
        levelText.setText(vegetableArrayRandomString);

        Integer answer1ImageId = Integer.parseInt(quizArrayInt.get(randomInt).toString().replace("[", "").replace("]", ""));
        Integer answer2ImageId = Integer.parseInt(quizArrayIntStatic.get(randomInt2).toString().replace("[", "").replace("]", ""));
        Integer answer3ImageId = Integer.parseInt(quizArrayIntStatic.get(randomInt3).toString().replace("[", "").replace("]", ""));
        Integer answer4ImageId = Integer.parseInt(quizArrayIntStatic.get(randomInt4).toString().replace("[", "").replace("]", ""));
        Integer answer5ImageId = Integer.parseInt(quizArrayIntStatic.get(randomInt5).toString().replace("[", "").replace("]", ""));
        Integer answer6ImageId = Integer.parseInt(quizArrayIntStatic.get(randomInt6).toString().replace("[", "").replace("]", ""));

        List<Integer> answerImagesList = new ArrayList<>();
        answerImagesList.add(answer1ImageId);
        answerImagesList.add(answer2ImageId);
        answerImagesList.add(answer3ImageId);
        answerImagesList.add(answer4ImageId);
        answerImagesList.add(answer5ImageId);
        answerImagesList.add(answer6ImageId);
        // Shuffling puts the target in a random one of the six slots, so its button position
        // varies between rounds.
        Collections.shuffle(answerImagesList);

        answerImage1.setImageResource(answerImagesList.get(0));
        answerImage2.setImageResource(answerImagesList.get(1));
        answerImage3.setImageResource(answerImagesList.get(2));
        answerImage4.setImageResource(answerImagesList.get(3));
        answerImage5.setImageResource(answerImagesList.get(4));
        answerImage6.setImageResource(answerImagesList.get(5));

        // The target is the first name shown, so the true picture starts as answer1ImageId.
        answerImageTrue.setImageResource(answer1ImageId);
        // Removing the same index from both pools keeps them aligned. This must come after every
        // use of randomInt above.
        quizArray.remove(randomInt);
        quizArrayInt.remove(randomInt);

    }

    /**
     * Reads the stored progress into fields after writing, so those fields hold the values of this
     * call; onResume() uses them. Nothing is written while questionNumber is 1.
     */
    private void saveGameSharedPreferences() {

        // Save the progress once the first question is done
        SharedPreferences.Editor editor = settings.edit();
        if (questionNumber > 1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // reads below already see these values.
            editor.apply();
        }
        // The progress just saved
        vegetable6picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
    }

    /**
     * Clears the saved round and hearts so the next start begins fresh, and raises the stored high
     * score if this game reached further. For example, with 30 rounds, finishing all of them sets
     * questionNumber to 31, which is cut back to 30 before it is compared with the high score and
     * before goToResultActivity sends it. Ending on the third heart in round 12 stores 12 if the
     * old best was lower.
     */
    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();

        //The highest score of levelNumber
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        // The save of actual levelNumber every time app opens
        vegetable6picturesSave = settings.getInt("levelSave", 0);
        // The save of heart loosed every time the app opens
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        // Stored zeros stop the next start from restoring anything, because onResume restores only
        // values above 1.
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);
        // Ensure that questions number are not over the questions length
        if (questionNumber > vegetableArray.length) {
            questionNumber--;
        }
        if (thisLevelHighScore < questionNumber) {
            editor.putInt("levelHighScore", questionNumber);
        }
        editor.apply();

    }

    /**
     * Tapping the lamp counter offers a rewarded ad for 100 lamps.
     */
    private void cardViewClicks() {
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomDialogLamps();
            }
        });
    }

    /**
     * Asks whether to watch a rewarded ad. On yes it shows the loaded ad, whose reward callback
     * adds 100 lamps and stores them, then drops the used ad and starts loading another. Without a
     * loaded ad it only shows a toast. The dialog closes in either case.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // mRewardedAd stays null until a load succeeds, and is null again after a failed
                // load or once it has been shown, when a new one is requested.
                if (mRewardedAd != null) {
                    final Activity activityContext = VegetableLevel6Pictures2.this;
                    mRewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Handle the reward.
                            lampScoreInt = lampScoreInt+100;
                            lampScore.setText("" + lampScoreInt);
                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                    // A rewarded ad can be shown only once, so the reference is cleared before a
                    // fresh one is requested.
                    mRewardedAd = null;
                    loadRewardedAd();
                } else {
                    Toast.makeText(getApplicationContext(),
                            R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                }

                dialog.cancel();
            }
        });
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        builder.create().show();
    }

    /**
     * Restores progress only when the saved round is above 1, so a game still in its first round,
     * or a finished one, is left as it is. Right after onCreate the fields hold any save from an
     * earlier run, so play continues at that round with its lost hearts.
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
        // The banner follows the activity lifecycle: it is paused here, resumed in onResume and
        // destroyed in onDestroy.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Shows the current round number against the total number of rounds; called wherever
     * questionNumber may have changed.
     */
    private void progressBar() {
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
        answerImage5 = findViewById(R.id.answerImage5);
        answerImage6 = findViewById(R.id.answerImage6);
        answerImageTrue = findViewById(R.id.answerImageTrue);
        answerButtonsConstraintLayout = findViewById(R.id.answerButtons);
    }

    /**
     * Starts the banner, interstitial and rewarded loads with one shared request. The load
     * callbacks store or clear the ad fields, which stay null until a load succeeds.
     */
    private void loadAds() {
        //Ads Request
        adRequest = new AdRequest.Builder().build();

        //Banner Ad
        mAdView.loadAd(adRequest);

        //Interstitial Ad
        InterstitialAd.load(this,getString(R.string.InterstitialAdmob), adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                VegetableLevel6Pictures2.this.mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                VegetableLevel6Pictures2.this.mInterstitialAd = null;
            }
        });

        //Rewarded Ad
        loadRewardedAd();
    }

    /**
     * Also called after each shown rewarded ad. A failed load leaves mRewardedAd null, which the
     * lamp dialog reports with a toast.
     */
    private void loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        VegetableLevel6Pictures2.this.mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        VegetableLevel6Pictures2.this.mRewardedAd = rewardedAd;
                    }
                });
    }

    /**
     * Handles the toolbar's rate and share items and makes the navigation icon go back. Rate first
     * tries the store app's market scheme and falls back to the store's web page if no app handles
     * it. Share sends the store page address as plain text through a chooser. Other items return
     * false so they stay unhandled here.
     */
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();

                if (id == R.id.rate_us) {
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
                } else if (id == R.id.share_us) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    share.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(share, "Share Via"));
                    return true;
                }
                return false;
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
