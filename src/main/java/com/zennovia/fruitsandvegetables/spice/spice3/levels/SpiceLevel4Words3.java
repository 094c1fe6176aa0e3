/*
 * Runs one quiz game in which each question shows a spice picture with four shuffled names, and
 * the player moves on only by tapping the right one. onCreate builds a pool of unasked names from
 * a string resource, leaving out names saved as answered when an earlier game is being continued.
 * questions() draws a name from that pool, sets its image and removes it from the pool.
 * buttonPushed scores each tap and saves the question number, lost hearts and answered names to
 * the "ThisAppSpices3" preferences, and onResume reads them back. Three lost hearts or running out
 * of names stores the high score, clears the saved game and opens the result screen, while a
 * separate lamp counter grows by one per right answer and by 100 per watched rewarded ad.
 */
package com.zennovia.fruitsandvegetables.spice.spice3.levels;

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

// spice quiz level: pick the right word for the shown picture
public class SpiceLevel4Words3 extends AppCompatActivity {

    /**
     * Number of the question on screen, starting at 1. It rises only on a right answer, so it
     * equals right answers plus one and reaches spiceArray.length + 1 once every name has been
     * answered.
     */
    private int questionNumber = 1;
    /**
     * Hearts lost so far, from 0 to 3. Reaching 3 ends the game.
     */
    private int heartLoose = 0;
    /**
     * Name shown by the current picture. questions() sets it, and buttonPushed compares the tapped
     * button's text with it.
     */
    private String rightAnswer;
    /**
     * In-memory copy of the lamp counter that is stored under "lampScore" in lampScoreSettings.
     */
    private int lampScoreInt;
    /**
     * True during the 750 ms between a right answer and the next question. Without it, a second
     * tap on the green button would match rightAnswer again and advance the counter twice for one
     * answer.
     */
    private boolean waitingNextQuestion = false;
    /**
     * Holds the saved question number, saved lost hearts, answered names and high score of this
     * level.
     */
    SharedPreferences settings;
    /**
     * Together with spice4wordsSave, holds the values that saveGameSharedPreferences last read
     * back from settings. onResume restores the game from these two fields, not from the
     * preferences directly.
     */
    int saveHeartLoose;
    int spice4wordsSave;
    /**
     * Every name of the level in resource order. It sets the number of questions and the progress
     * bar maximum, and it is the pool for wrong answers, including names already asked.
     */
    String spiceArray[];
    Animation  animation;
    Animation  animation2;
    /**
     * Names not yet shown in this session, each wrapped in its own one-element list. questions()
     * removes each name as it shows it.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    // Names answered right in this game. They are saved with levelSave, so a reopened game
    // leaves them out.
    Set<String> answeredNames = new HashSet<>();
    Toolbar toolbar;
    ProgressBar progressBar;
    ImageView heart1;
    ImageView heart2;
    ImageView heart3;
    ImageView questionImage;
    Button answerButton1;
    Button answerButton2;
    Button answerButton3;
    Button answerButton4;
    TextView levelNumber;
    TextView lampScore;
    CardView cardLampScore;
    /**
     * Separate preferences file for the lamp counter, apart from the level's own settings.
     */
    SharedPreferences lampScoreSettings;
    CardView levelImageCardView;
    ConstraintLayout answerButtonsConstraintLayout;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    AdRequest adRequest;
    /**
     * Bound to the main looper, so the delayed colour resets and question changes touch views on
     * the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Best result read from settings at game end, then compared with the final question number.
     */
    int thisLevelHighScore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_words);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        findViewsById();
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Needs mAdView, which findViewsById has just looked up.
        loadAds();
        setMenuItems();
        // Must be opened before getQuizArray, which reads the saved answered names from it.
        settings = getSharedPreferences("ThisAppSpices3", 0);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", 0);
        // The pool must exist before questions() draws the first question, and both rely on the
        // views found above.
        getQuizArray();
        questions();
        buttons();
        cardViewClicks();
        // Runs while questionNumber is still 1, so it writes nothing. It only loads the saved
        // question number and hearts into the fields that onResume reads right after onCreate.
        saveGameSharedPreferences();
        lampScoreCheck();
        progressBar();
    }

    /**
     * Plays the slide animation on the picture card and the blink animation on the answer buttons
     * after a right answer. The delayed runnable in buttonPushed clears both before the next
     * question appears.
     */
    private void myAnimations() {
        // load the animation
        animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelImageCardView.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck () {
        // A player with no saved counter starts with 100 lamps.
        lampScoreInt = lampScoreSettings.getInt("lampScore",100); //default is 100
        lampScore.setText(""+lampScoreInt);
    }

    /**
     * Adds one lamp per right answer and writes the count back at once, so the count outlasts this
     * screen.
     */
    private void lampScoreAdd () {
        lampScoreInt = lampScoreInt + 1;
        lampScore.setText(""+lampScoreInt);
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore",lampScoreInt);
        editor.apply();
    }

    /**
     * All four buttons share buttonPushed, which reads the chosen answer from the tapped button's
     * own text.
     */
    private void buttons() {
        answerButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                buttonPushed(view);
            }
        });

        answerButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                buttonPushed(view);
            }
        });

        answerButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                buttonPushed(view);
            }
        });

        answerButton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
    }

    public void buttonPushed(View view) {
        // Looks the tapped view up again by its id, which gives back that same button.
        Button answerBtn = findViewById(view.getId());
        final String answerText = answerBtn.getText().toString();
        // Taps count only while questions remain and fewer than three hearts are lost. Taps are
        // also ignored while the next question is pending after a correct answer.
        boolean canClick = (questionNumber < spiceArray.length + 1) & (heartLoose != 3) & !waitingNextQuestion;
        if (canClick) {
            // A right tap advances the counter and records the name before saving, so the save
            // already includes this answer. For example, a right tap on question 3 stores
            // levelSave 4.
            if (answerText.equals(rightAnswer)) {
                questionNumber += 1;
                answeredNames.add(rightAnswer);
                answerBtn.setBackgroundColor(Color.GREEN);
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();
            } else {
                // A wrong tap leaves rightAnswer and the picture unchanged, so the player keeps
                // trying the same question until it is right or all three hearts are gone.
                answerBtn.setBackgroundColor(Color.RED);
                heartLoose();
                // to return color of incorrect button to default after a half-second delay.
                handler.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                answerBtn.setBackgroundColor(Color.WHITE);
                            }
                        }, 500);
                // Stores the lost heart. Nothing is written while still on question 1, because
                // saving only starts from question 2.
                saveGameSharedPreferences();
            }
            // After the counters change, the game goes on while fewer than three hearts are lost
            // and names remain. In that case only a right answer brings the next question, and a
            // wrong one leaves the screen as it is. Otherwise, for example on the third lost heart
            // or when the last name's answer makes questionNumber equal length + 1, the game ends
            // after 750 ms.
            if ((heartLoose != 3) & (questionNumber!= spiceArray.length+1)) {
                if (answerText.equals(rightAnswer)) {
                    waitingNextQuestion = true;
                    // delay so the green colour of the right button stays visible before the next question
                    handler.postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    //here colors the button to default white background
                                    answerBtn.setBackgroundColor(Color.WHITE);
                                    levelNumber.setText(""+questionNumber);
                                    // The shown name is removed from quizArray inside questions(),
                                    // so it cannot come up again in this session.
                                    questions();
                                    progressBar();
                                    levelImageCardView.clearAnimation();
                                    answerButtonsConstraintLayout.clearAnimation();
                                    waitingNextQuestion = false;
                                }
                            }, 750);
                }

            } else {
                //here we go to the result activity
                handler.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Runs before goToResultActivity because it may lower
                                // questionNumber, and that lowered value is what goes into the
                                // result extras.
                                endGameSharedPreferences();
                                goToResultActivity();
                            }
                        }, 750);


            }
        }
    }

    /**
     * Finishes this screen before starting the result screen, so going back from the results does
     * not return to the ended quiz. When an interstitial ad has loaded, it is shown over the
     * result screen.
     */
    private void goToResultActivity(){
        finish();
        Intent re3Levels = new Intent(this,Result4Words3.class);
        // The result screen gets the final question number, the hearts lost and the total number
        // of names.
        re3Levels.putExtra("lastQuestionNumber", questionNumber);
        re3Levels.putExtra("heartLooseNumber", heartLoose);
        re3Levels.putExtra("levelArrayLength", spiceArray.length);
        startActivity(re3Levels);
        // The field stays null until the load callback in loadAds fires. It is loaded once per
        // screen and not loaded again, because the screen is closing.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }


    private void heartLoose() {
        heartLoose = heartLoose+1;
        checkHeartLoose();
    }

    /**
     * Only switches hearts to the empty image; a value of 0 changes nothing and leaves the
     * layout's own images. onResume calls it to redraw the hearts after restoring a saved loss
     * count.
     */
    private void checkHeartLoose () {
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
     * Builds spiceArray and the pool of questions still to ask from the same string-array
     * resource.
     */
    private void getQuizArray() {
        String[] spiceArrayTemp = getResources().getStringArray(R.array.spice_answers_array_all);
        spiceArray = spiceArrayTemp;
        // Each name goes into its own list. questions() turns it back into plain text through the
        // list's printed form.
        for (String spiceItem : spiceArray) {
            ArrayList<String> tempArray = new ArrayList<>();
            tempArray.add(spiceItem);
            quizArray.add(tempArray);
        }
        // A game in progress goes on without the names that it has answered already.
        if (settings.getInt("levelSave", 0) > 1) {
            answeredNames.addAll(settings.getStringSet("levelSaveAnswered", new HashSet<String>()));
            // Walks backward so that removing index i does not shift the entries still to be
            // checked.
            for (int i = quizArray.size() - 1; i >= 0; i--) {
                if (answeredNames.contains(quizArray.get(i).get(0))) {
                    quizArray.remove(i);
                }
            }
        }
    }

    /**
     * Picks a random remaining name as the question and three different wrong names from the full
     * list, sets the matching picture, then shuffles all four onto the buttons.
     */
    private void questions() {
        Random random =new Random();
        // nextInt throws on a bound of 0, so this must only run while quizArray still has names.
        int randomQuestion = random.nextInt(quizArray.size());
        int randomAnswer1 = random.nextInt(spiceArray.length);
        int randomAnswer2 = random.nextInt(spiceArray.length);
        int randomAnswer3 = random.nextInt(spiceArray.length);

        // A one-element list prints as "[Basil]", so removing the brackets gives "Basil". The
        // first wrong name is drawn again until it differs from the question.
        while (String.valueOf(spiceArray[randomAnswer1]).equals(String.valueOf(quizArray.get(randomQuestion)).replace("[","").replace("]",""))){
            randomAnswer1 = random.nextInt(spiceArray.length);
        }

        // The second wrong name is redrawn until it differs from both the question and the first
        // wrong name. | evaluates every comparison.
        while (
                (String.valueOf(spiceArray[randomAnswer2]).equals(String.valueOf(quizArray.get(randomQuestion)).replace("[","").replace("]","")))
                |  (String.valueOf(spiceArray[randomAnswer2]).equals(String.valueOf(spiceArray[randomAnswer1])))
        ){
            randomAnswer2 = random.nextInt(spiceArray.length);
        }

        // The third wrong name must differ from all three names already chosen. These loops can
        // only end if spiceArray holds at least four different names.
        while (
                (String.valueOf(spiceArray[randomAnswer3]).equals(String.valueOf(quizArray.get(randomQuestion)).replace("[","").replace("]","")))
                        |  (String.valueOf(spiceArray[randomAnswer3]).equals(String.valueOf(spiceArray[randomAnswer1])))
                        |  (String.valueOf(spiceArray[randomAnswer3]).equals(String.valueOf(spiceArray[randomAnswer2])))
        ){
            randomAnswer3 = random.nextInt(spiceArray.length);
        }

        String question =  String.valueOf(quizArray.get(randomQuestion)).replace("[","").replace("]","");
        String answer1 = String.valueOf(spiceArray[randomAnswer1]);
        String answer2 = String.valueOf(spiceArray[randomAnswer2]);
        String answer3 = String.valueOf(spiceArray[randomAnswer3]);
        rightAnswer = question;
        // Read from the same resource as spiceArray. Each branch below ties position i of this
        // array to one drawable, so a change to the array's order needs the same change in this
        // chain. If a name appears twice, the first matching position wins.
        String[] spiceArrayAnswers=getResources().getStringArray(R.array.spice_answers_array_all);

        //putting the correct image inside question picture area

        if(rightAnswer.equals(spiceArrayAnswers[0])){ //ajwain
            questionImage.setImageResource(R.drawable.spices_ajwain);
        } else if(rightAnswer.equals(spiceArrayAnswers[1])){ //allspice
            questionImage.setImageResource(R.drawable.spices_allspice);
        } else if(rightAnswer.equals(spiceArrayAnswers[2])){ //angelica
            questionImage.setImageResource(R.drawable.spices_angelica);
        } else if(rightAnswer.equals(spiceArrayAnswers[3])){ //anise
            questionImage.setImageResource(R.drawable.spices_anise);
        } else if(rightAnswer.equals(spiceArrayAnswers[4])){ //annatto
            questionImage.setImageResource(R.drawable.spices_annatto);
        } else if(rightAnswer.equals(spiceArrayAnswers[5])){ //asafoetida
            questionImage.setImageResource(R.drawable.spices_asafoetida);
        } else if(rightAnswer.equals(spiceArrayAnswers[6])){ //basil
            questionImage.setImageResource(R.drawable.spices_basil);
        } else if(rightAnswer.equals(spiceArrayAnswers[7])){ //bay_leaf
            questionImage.setImageResource(R.drawable.spices_bay_leaf);
        } else if(rightAnswer.equals(spiceArrayAnswers[8])){ //black_cumin
            questionImage.setImageResource(R.drawable.spices_black_cumin);
        } else if(rightAnswer.equals(spiceArrayAnswers[9])){ //black_mustard
            questionImage.setImageResource(R.drawable.spices_black_mustard);
        } else if(rightAnswer.equals(spiceArrayAnswers[10])){ //black_pepper
            questionImage.setImageResource(R.drawable.spices_black_pepper);
        } else if(rightAnswer.equals(spiceArrayAnswers[11])){ //borage
            questionImage.setImageResource(R.drawable.spices_borage);
        } else if(rightAnswer.equals(spiceArrayAnswers[12])){ //Brown_Mustard
            questionImage.setImageResource(R.drawable.spices_brown_mustard);
        } else if(rightAnswer.equals(spiceArrayAnswers[13])){ //burnet
            questionImage.setImageResource(R.drawable.spices_burnet);
        } else if(rightAnswer.equals(spiceArrayAnswers[14])){ //caraway_seeds
            questionImage.setImageResource(R.drawable.spices_caraway);
        } else if(rightAnswer.equals(spiceArrayAnswers[15])){ //cardamom
            questionImage.setImageResource(R.drawable.spices_cardamom);
        } else if(rightAnswer.equals(spiceArrayAnswers[16])){ //cassia
            questionImage.setImageResource(R.drawable.spices_cassia);
        } else if(rightAnswer.equals(spiceArrayAnswers[17])){ //catnip
            questionImage.setImageResource(R.drawable.spices_catnip);
        } else if(rightAnswer.equals(spiceArrayAnswers[18])){ //cayenne_pepper
            questionImage.setImageResource(R.drawable.spices_cayenne_pepper);
        } else if(rightAnswer.equals(spiceArrayAnswers[19])){ //celery_seed
            questionImage.setImageResource(R.drawable.spices_celery_seed);
        } else if(rightAnswer.equals(spiceArrayAnswers[20])){ //Cherville
            questionImage.setImageResource(R.drawable.spices_chervil);
        } else if(rightAnswer.equals(spiceArrayAnswers[21])){ //Chicory
            questionImage.setImageResource(R.drawable.spices_chicory);
        } else if(rightAnswer.equals(spiceArrayAnswers[22])){ //chives
            questionImage.setImageResource(R.drawable.spices_chives);
        } else if(rightAnswer.equals(spiceArrayAnswers[23])){ //Cicely
            questionImage.setImageResource(R.drawable.spices_cicely);
        } else if(rightAnswer.equals(spiceArrayAnswers[24])){ //cilantro
            questionImage.setImageResource(R.drawable.spices_cilantro);
        } else if(rightAnswer.equals(spiceArrayAnswers[25])){ //cinnamom
            questionImage.setImageResource(R.drawable.spices_cinnamon);
        } else if(rightAnswer.equals(spiceArrayAnswers[26])){ //clove
            questionImage.setImageResource(R.drawable.spices_clove);
        } else if(rightAnswer.equals(spiceArrayAnswers[27])){ //coiander
            questionImage.setImageResource(R.drawable.spices_coriander);
        } else if(rightAnswer.equals(spiceArrayAnswers[28])){ //cumin
            questionImage.setImageResource(R.drawable.spices_cumin);
        } else if(rightAnswer.equals(spiceArrayAnswers[29])){ //curry
            questionImage.setImageResource(R.drawable.spices_curry);
        } else if(rightAnswer.equals(spiceArrayAnswers[30])){ //dill
            questionImage.setImageResource(R.drawable.spices_dill);
        } else if(rightAnswer.equals(spiceArrayAnswers[31])){ //fennel
            questionImage.setImageResource(R.drawable.spices_fennel);
        } else if(rightAnswer.equals(spiceArrayAnswers[32])){ //Fenugreek
            questionImage.setImageResource(R.drawable.spices_fenugreek);
        } else if(rightAnswer.equals(spiceArrayAnswers[33])){ //galangal
            questionImage.setImageResource(R.drawable.spices_galangal);
        } else if(rightAnswer.equals(spiceArrayAnswers[34])){ //Garden Cress
            questionImage.setImageResource(R.drawable.spices_garden_cress);
        } else if(rightAnswer.equals(spiceArrayAnswers[35])){ //Ginger
            questionImage.setImageResource(R.drawable.spices_ginger);
        } else if(rightAnswer.equals(spiceArrayAnswers[36])){ //Ginseng
            questionImage.setImageResource(R.drawable.spices_ginseng);
        } else if(rightAnswer.equals(spiceArrayAnswers[37])){ //Gotu kola
            questionImage.setImageResource(R.drawable.spices_gotu_kola);
        } else if(rightAnswer.equals(spiceArrayAnswers[38])){ //Grains of parasie
            questionImage.setImageResource(R.drawable.spices_grains_of_paradise);
        } else if(rightAnswer.equals(spiceArrayAnswers[39])){ //Holy basil
            questionImage.setImageResource(R.drawable.spices_holy_basil);
        } else if(rightAnswer.equals(spiceArrayAnswers[40])){ //Horehound
            questionImage.setImageResource(R.drawable.spices_horehound);
        } else if(rightAnswer.equals(spiceArrayAnswers[41])){ //Horseradish
            questionImage.setImageResource(R.drawable.spices_horseradish);
        } else if(rightAnswer.equals(spiceArrayAnswers[42])){ //Hyssop
            questionImage.setImageResource(R.drawable.spices_hyssop);
        } else if(rightAnswer.equals(spiceArrayAnswers[43])){ //Lavender
            questionImage.setImageResource(R.drawable.spices_lavender);
        } else if(rightAnswer.equals(spiceArrayAnswers[44])){ //Lemonbalm
            questionImage.setImageResource(R.drawable.spices_lemon_balm);
        } else if(rightAnswer.equals(spiceArrayAnswers[45])){ //Lemongrass
            questionImage.setImageResource(R.drawable.spices_lemon_grass);
        } else if(rightAnswer.equals(spiceArrayAnswers[46])){ //Lemon verbena
            questionImage.setImageResource(R.drawable.spices_lemon_verbena);
        } else if(rightAnswer.equals(spiceArrayAnswers[47])){ //Licorice/Menthol
            questionImage.setImageResource(R.drawable.spices_licorice);
        } else if(rightAnswer.equals(spiceArrayAnswers[48])){ //Lovage
            questionImage.setImageResource(R.drawable.spices_lovage);
        } else if(rightAnswer.equals(spiceArrayAnswers[49])){ //Marjoram
            questionImage.setImageResource(R.drawable.spices_marjoram);
        } else if(rightAnswer.equals(spiceArrayAnswers[50])){ //Mint
            questionImage.setImageResource(R.drawable.spices_mint);
        } else if(rightAnswer.equals(spiceArrayAnswers[51])){ //Nutmeg
            questionImage.setImageResource(R.drawable.spices_nutmeg);
        } else if(rightAnswer.equals(spiceArrayAnswers[52])){ //Oregano
            questionImage.setImageResource(R.drawable.spices_oregano);
        } else if(rightAnswer.equals(spiceArrayAnswers[53])){ //Paprika
            questionImage.setImageResource(R.drawable.spices_paprika);
        } else if(rightAnswer.equals(spiceArrayAnswers[54])){ //Parsley
            questionImage.setImageResource(R.drawable.spices_parsley);
        } else if(rightAnswer.equals(spiceArrayAnswers[55])){ //Peppermint
            questionImage.setImageResource(R.drawable.spices_peppermint);
        } else if(rightAnswer.equals(spiceArrayAnswers[56])){ //poppy seed
            questionImage.setImageResource(R.drawable.spices_poppy_seed);
        } else if(rightAnswer.equals(spiceArrayAnswers[57])){ //purslane
            questionImage.setImageResource(R.drawable.spices_purslane);
        } else if(rightAnswer.equals(spiceArrayAnswers[58])){ //wasabi
            questionImage.setImageResource(R.drawable.spices_wasabi);
        } else if(rightAnswer.equals(spiceArrayAnswers[59])){ //white mustard
            questionImage.setImageResource(R.drawable.spices_white_mustard);
        } else if(rightAnswer.equals(spiceArrayAnswers[60])){ //roselle
            questionImage.setImageResource(R.drawable.spices_roselle);
        } else if(rightAnswer.equals(spiceArrayAnswers[61])){ //rosemary
            questionImage.setImageResource(R.drawable.spices_rosemary);
        } else if(rightAnswer.equals(spiceArrayAnswers[62])){ //   Rue
            questionImage.setImageResource(R.drawable.spices_rue);
        } else if(rightAnswer.equals(spiceArrayAnswers[63])){ //  Saffron
            questionImage.setImageResource(R.drawable.spices_saffron);
        } else if(rightAnswer.equals(spiceArrayAnswers[64])){ //  sage
            questionImage.setImageResource(R.drawable.spices_sage);
        } else if(rightAnswer.equals(spiceArrayAnswers[65])){ //  Salt
            questionImage.setImageResource(R.drawable.spices_salt);
        } else if(rightAnswer.equals(spiceArrayAnswers[66])){ //  Savory
            questionImage.setImageResource(R.drawable.spices_savory);
        } else if(rightAnswer.equals(spiceArrayAnswers[67])){ // Sesame seed
            questionImage.setImageResource(R.drawable.spices_sesame);
        } else if(rightAnswer.equals(spiceArrayAnswers[68])){ // Soriel
            questionImage.setImageResource(R.drawable.spices_sorrel);
        } else if(rightAnswer.equals(spiceArrayAnswers[69])){ // Stevia
            questionImage.setImageResource(R.drawable.spices_stevia);
        } else if(rightAnswer.equals(spiceArrayAnswers[70])){ // sumac
            questionImage.setImageResource(R.drawable.spices_sumac);
        } else if(rightAnswer.equals(spiceArrayAnswers[71])){ // tarragon
            questionImage.setImageResource(R.drawable.spices_tarragon);
        } else if(rightAnswer.equals(spiceArrayAnswers[72])){ // Tea leaf
            questionImage.setImageResource(R.drawable.spices_tea_leaf);
        } else if(rightAnswer.equals(spiceArrayAnswers[73])){ // Thyme
            questionImage.setImageResource(R.drawable.spices_thyme);
        } else if(rightAnswer.equals(spiceArrayAnswers[74])){ // Turmeric
            questionImage.setImageResource(R.drawable.spices_turmeric);
        } else if(rightAnswer.equals(spiceArrayAnswers[75])){ // Vanilla
            questionImage.setImageResource(R.drawable.spices_vanilla);
        }
        // end of putting images in the image view




        ArrayList<String> answersArray = new ArrayList<>();
        // Shuffling places the right answer on a random button each time.
        answersArray.add(question);
        answersArray.add(answer1);
        answersArray.add(answer2);
        answersArray.add(answer3);
        Collections.shuffle(answersArray);

        answerButton1.setText(answersArray.get(0));
        answerButton2.setText(answersArray.get(1));
        answerButton3.setText(answersArray.get(2));
        answerButton4.setText(answersArray.get(3));

        // Removed as soon as it is shown. A wrong tap never puts it back, because the same
        // question stays on screen until it is answered right.
        quizArray.remove(randomQuestion);
    }

    private void saveGameSharedPreferences() {
        SharedPreferences.Editor editor = settings.edit();
        // The stored values are read into the fields after this call writes, so the fields hold
        // what was saved for this answer. onResume restores from these fields. Writes happen only
        // from question 2 on, so a stored levelSave is either 0 or at least 2.
        if (questionNumber > 1) {
            editor.putInt("levelSave",questionNumber);
            editor.putInt("saveHeartLoose",heartLoose);
            editor.putStringSet("levelSaveAnswered", answeredNames);
            editor.apply();
        }
        // apply updates the in-memory preferences at once, so these reads already see the values
        // written just above.
        spice4wordsSave =  settings.getInt("levelSave", 0);
        saveHeartLoose =  settings.getInt("saveHeartLoose", 0);
    }

    /**
     * Ends the game in storage: it clears the saved question number and hearts so the next start
     * begins fresh, and it keeps the best result reached.
     */
    private void endGameSharedPreferences() {
        SharedPreferences.Editor editor =  settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        spice4wordsSave =  settings.getInt("levelSave", 0);
        saveHeartLoose =  settings.getInt("saveHeartLoose",0);
        editor.putInt("levelSave",0);
        editor.putInt("saveHeartLoose",0);
        // After all N names are answered, questionNumber is N + 1, and lowering it makes the score
        // N. For example, with 10 names, 11 becomes 10. A game lost on question 4 keeps 4.
        if (questionNumber>spiceArray.length) {
            questionNumber -= 1;
        }
        // The stored high score only ever rises.
        if (thisLevelHighScore<questionNumber){
            editor.putInt("levelHighScore", questionNumber);
        }
        editor.apply();
    }

    /**
     * Tapping the lamp counter opens the offer to earn lamps by watching an ad.
     */
    private void cardViewClicks() {
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomDialogLamps();
            }
        });
    }

    // custom dialog for lamps and it's watch ads.
    private void showCustomDialogLamps() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.knowledge_lamps);
        alertDialogBuilder.setMessage(getString(R.string.watch_ads_to_get_100));
        alertDialogBuilder.setIcon(R.drawable.lamp);
        alertDialogBuilder.setCancelable(true);

        alertDialogBuilder.setPositiveButton(getString(R.string.yes),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The rewarded ad is loaded ahead of time by loadRewardedAd. If it is not ready
                // yet, a toast says so and no lamps are given.
                if (mRewardedAd != null) {
                    Activity activityContext = SpiceLevel4Words3.this;
                    mRewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Each earned reward adds 100 lamps and saves them the same way
                            // lampScoreAdd does.
                            lampScoreInt = lampScoreInt + 100;
                            lampScore.setText("" + lampScoreInt);
                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore", lampScoreInt);
                            editor.apply();
                        }
                    });
                    // A rewarded ad object is shown only once, so the reference is dropped and a
                    // fresh ad is loaded for the next offer.
                    mRewardedAd = null;
                    loadRewardedAd();
                }
                else {
                    Toast.makeText(getApplicationContext(),R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                }
                // The dialog closes whether or not an ad was shown.
                dialog.cancel();
            }
        });
        alertDialogBuilder.setNegativeButton(getString(R.string.no),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is resumed here, paused in onPause and destroyed in onDestroy, following the
        // screen's life cycle.
        mAdView.resume();
        // The counter and the hearts are restored. quizArray is built anew in onCreate without
        // the items answered in the earlier session. A saved value of 0 or 1 means there is
        // nothing to resume.
        if (spice4wordsSave>1) {
            questionNumber = spice4wordsSave;
            heartLoose = saveHeartLoose;
            checkHeartLoose();
            levelNumber.setText(""+questionNumber);
        }
        // Redrawn even when nothing was restored, so the bar matches questionNumber after every
        // return to this screen.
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

    /**
     * Progress is the question number against the total number of names. For example, question 5
     * of 20 names fills a quarter of the bar.
     */
    private void progressBar() {
        progressBar.setProgress(questionNumber);
        progressBar.setMax(spiceArray.length);
    }

    /**
     * Must run before every other setup step in onCreate, since each of them uses these views.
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
        questionImage = findViewById(R.id.questionImage);
        answerButton1 = findViewById(R.id.answerButton1);
        answerButton2 = findViewById(R.id.answerButton2);
        answerButton3 = findViewById(R.id.answerButton3);
        answerButton4 = findViewById(R.id.answerButton4);
        levelImageCardView = findViewById(R.id.levelImage);
        answerButtonsConstraintLayout = findViewById(R.id.answerButtons);
    }

    /**
     * The banner and the interstitial are requested with the same adRequest. loadRewardedAd reuses
     * this field, so it can only run after this method has built it, and the reload in the lamp
     * dialog relies on that too.
     */
    private void loadAds() {
        // Create an ad request.
        adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        // Load an ad.
        InterstitialAd.load(this,
                getString(R.string.InterstitialAdmob),
                            adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    // The mInterstitialAd reference will be null until
                                    // an ad is loaded.
                                    mInterstitialAd = interstitialAd;
                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    // Handle the error
                                    mInterstitialAd = null;
                                }
                            });
        loadRewardedAd();
    }

    /**
     * Loads a rewarded ad in the background. mRewardedAd stays null until the load succeeds, and a
     * failed load leaves it null, which the lamp dialog checks for.
     */
    private void loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                    }
                });
    }

    /**
     * Connects the toolbar's share and rate items and its back arrow.
     */
    private void setMenuItems() {
        // Loading the menu file
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.share_us:
                        // Shares a plain-text store link built from this app's package name
                        // through the system chooser.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));
                        return true;
                    case R.id.rate_us:
                        // Tries the store app's own link scheme first. If no app handles it, an
                        // ActivityNotFoundException is thrown and the store web page is opened
                        // instead.
                        try {
                            Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
                            Intent rateIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                            rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(rateIntent);
                        } catch (ActivityNotFoundException exception) {
                            Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent rateIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                            rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(rateIntent);
                        }
                        return true;
                    // Returning false for other items leaves them to default menu handling.
                    default:
                        return false;
                }
            }
        });
        // Fills the toolbar with the items handled by the listener above.
        toolbar.inflateMenu(R.menu.menu_main);
        // the navigation icon goes back to the previous page
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
