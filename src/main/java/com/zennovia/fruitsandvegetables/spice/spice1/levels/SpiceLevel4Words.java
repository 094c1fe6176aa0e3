/*
 * Runs a picture quiz over the spice names in a string resource: each round shows one spice image
 * and four shuffled name buttons, one right and three distinct wrong. onCreate builds quizArray
 * from the names, drops those already answered in a saved run, asks the first question and reads
 * the saved progress that onResume then restores. buttonPushed checks each tap against
 * rightAnswer, counts right answers in questionNumber and lost hearts in heartLoose, and saves
 * them with the answered names. After 750 ms it either asks the next question or, once three
 * hearts are gone or every name is answered, clears the saved run, records a high score and opens
 * Result4Words. A lamp counter kept in a second preferences file grows by one per right answer and
 * by 100 per rewarded ad.
 */
package com.zennovia.fruitsandvegetables.spice.spice1.levels;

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

/**
 * Keeps one game's state in fields shared by the click listeners and the Runnables posted to
 * handler, all of which run on the main thread.
 */
public class SpiceLevel4Words extends AppCompatActivity {
    Toolbar toolbar;
    ConstraintLayout answerButtonsConstraintLayout;
    CardView cardLampScore, levelImageCardView;
    ImageView  heart1, heart2, heart3, questionImage;
    Button answerButton1, answerButton2, answerButton3, answerButton4;
    TextView levelNumber, lampScore;
    ProgressBar progressBar;

    /**
     * Every spice name from the resource array. It stays whole for the game, so wrong answers are
     * drawn from all names, and its length sets the number of questions and the progress bar
     * maximum.
     */
    String[] spiceArray;
    /**
     * Name on the correct button for the current question, set by questions() and compared by
     * buttonPushed().
     */
    private String rightAnswer;
    /**
     * Names not yet asked, each wrapped in a one-element list. questions() removes the one it
     * asks, so with 30 names and nothing saved it shrinks from 30 to 29 after the first question.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    // Names answered right in this game. They are saved with levelSave, so a reopened game
    // leaves them out.
    Set<String> answeredNames = new HashSet<>();
    /**
     * questionNumber is one-based: it is 1 before any right answer and rises by one per right
     * answer, so right answers so far equal questionNumber minus 1. heartLoose counts wrong taps
     * from 0 to 3, and 3 ends the game.
     */
    private int questionNumber = 1, heartLoose = 0;
    /**
     * True while a 750 ms delay is pending after a right answer or at game end; buttonPushed
     * ignores taps then, so one question can't be scored twice.
     */
    private boolean waitingNextQuestion = false;
    SharedPreferences settings;
    SharedPreferences lampScoreSettings;
    /**
     * spice4wordsSave and saveHeartLoose hold what the preferences held at the last save or
     * end-of-game read; thisLevelHighScore is the stored best score read at game end.
     */
    int spice4wordsSave, saveHeartLoose,thisLevelHighScore;
    Animation animation, animation2;

    private int lampScoreInt;
    /**
     * Bound to the main looper so the delayed colour resets, next questions and game end run on
     * the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    private AdView mAdView;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_words);

        // Forces the light theme whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Views are bound first because every later step in onCreate uses them.
        findViewsById();

        // The empty listener means nothing waits for initialization; loadAds runs right after.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        loadAds();
        setMenuItems();

        // settings must be opened before getQuizArray, which reads the saved run from it. The lamp
        // score lives in its own file, apart from this level's progress.
        settings = getSharedPreferences("ThisAppSpices1", MODE_PRIVATE);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);

        // Order matters: quizArray is built and filtered before questions() draws from it, and
        // saveGameSharedPreferences runs while questionNumber is still 1, so it writes nothing and
        // only reads the saved values that onResume restores.
        getQuizArray();
        questions();
        buttons();
        cardViewClicks();
        saveGameSharedPreferences();
        lampScoreCheck();
        progressBar();
    }

    /**
     * Slides the picture card and blinks the answer buttons after a right answer; the delayed
     * next-question step clears both animations.
     */
    private void myAnimations(){
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        levelImageCardView.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck(){
        // Falls back to 100 lamps when none is stored yet.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(""+lampScoreInt);
    }

    /**
     * Adds one lamp per right answer and stores the total at once, so it survives leaving mid-run.
     */
    private void lampScoreAdd(){
        lampScoreInt++;
        lampScore.setText(""+lampScoreInt);
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore",lampScoreInt);
        editor.apply();
    }

    /**
     * All four buttons share buttonPushed, which judges the answer by the tapped button's text.
     */
    private void buttons() {
        answerButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
        answerButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
        answerButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
        answerButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPushed(view);
            }
        });
    }

    public void buttonPushed(View view) {
        final Button answerBtn = findViewById(view.getId());
        String btnTxt = answerBtn.getText().toString();

        // A tap counts only when no delay is pending, not every question is answered yet
        // (questionNumber at most the name count) and fewer than three hearts are lost. The &
        // operators evaluate every part.
        if (!waitingNextQuestion & questionNumber< spiceArray.length+1 & heartLoose != 3){
            if (btnTxt.equals(rightAnswer)) {
                // questionNumber rises before the save, so the stored value already points at the
                // next question; with 30 names a right answer on question 30 makes it 31.
                questionNumber++;
                answeredNames.add(rightAnswer);
                answerBtn.setBackgroundColor(Color.GREEN);
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();
            } else {
                answerBtn.setBackgroundColor(Color.RED);
                heartLoose();
                // Only the wrong button's red is reset, after 500 ms; the same question stays so
                // the player can tap again.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                    }
                }, 500);
                // Saved on a wrong tap too, so a lost heart carries into a resumed run; before the
                // first right answer questionNumber is 1 and nothing is written.
                saveGameSharedPreferences();
            }

            // The game goes on while hearts remain and questionNumber has not passed the last
            // name; with 30 names, reaching 31 or losing the third heart takes the else branch.
            if (heartLoose != 3 & questionNumber != (spiceArray.length+1)){
                if (btnTxt.equals(rightAnswer)) {
                    // A wrong answer with hearts left skips this block and waits for another tap.
                    // After a right one, taps stay blocked until the Runnable has shown the next
                    // question.
                    waitingNextQuestion = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelNumber.setText(""+questionNumber);
                            questions();
                            progressBar();
                            levelImageCardView.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                            waitingNextQuestion = false;
                        }
                    }, 750);
                }
            }
            else {
                // Blocks further taps; after 750 ms the run is cleared from preferences and the
                // result screen opens.
                waitingNextQuestion = true;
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
        // Finishing before starting Result4Words keeps the ended game off the back stack. The
        // extras carry the final question number, the lost hearts and the name count.
        finish();
        Intent intent = new Intent(this, Result4Words.class);
        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength", spiceArray.length);
        startActivity(intent);

        // The interstitial shows only if its load has finished; otherwise the result screen opens
        // without it.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(SpiceLevel4Words.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Counts one lost heart and redraws the hearts to match.
     */
    private void heartLoose(){
        heartLoose++;
        checkHeartLoose();
    }

    /**
     * Empties hearts cumulatively: one loss empties heart1, two empty heart1 and heart2, three
     * empty all. With heartLoose 0 nothing changes.
     */
    private void checkHeartLoose(){
        if (heartLoose == 1)
            heart1.setImageResource(R.drawable.heart0);
        else if (heartLoose == 2){
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
        }
        else if (heartLoose == 3){
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
            heart3.setImageResource(R.drawable.heart0);
        }
    }

    private void getQuizArray(){
        // The same resource array drives the picture chain in questions(), so its order must match
        // that chain.
        spiceArray = getResources().getStringArray(R.array.spice_answers_array_1);

        for (String word : spiceArray){
            ArrayList<String> entry = new ArrayList<>();
            entry.add(word);
            quizArray.add(entry);
        }
        // A game in progress goes on without the names that it has answered already.
        if (settings.getInt("levelSave", 0) > 1) {
            // levelSave above 1 marks an unfinished run; at 0 or 1 the stored answered set is
            // ignored, so a set left from an ended game has no effect.
            answeredNames.addAll(settings.getStringSet("levelSaveAnswered", new HashSet<String>()));
            // Walks backward so removing an entry doesn't shift indices still to be checked.
            for (int i = quizArray.size() - 1; i >= 0; i--) {
                if (answeredNames.contains(quizArray.get(i).get(0))) {
                    quizArray.remove(i);
                }
            }
        }
    }

    /**
     * Asks one question: picks a random remaining name as the answer and three other names as
     * decoys, sets the matching picture, shuffles the four onto the buttons and removes the asked
     * name from quizArray.
     */
    private void questions(){
        String rightAnswer, wrongAnswer1, wrongAnswer2, wrongAnswer3;

        Random random = new Random();
        int questionIndex, wrongIndex1, wrongIndex2, wrongIndex3;
        // quizArray must not be empty here, as nextInt needs a positive bound; after the last name
        // is answered buttonPushed ends the game instead of calling this.
        questionIndex = random.nextInt(quizArray.size());

        // Decoys come from the full name list, so names already answered can appear as wrong
        // choices.
        wrongIndex1 = random.nextInt(spiceArray.length);
        wrongIndex2 = random.nextInt(spiceArray.length);
        wrongIndex3 = random.nextInt(spiceArray.length);

        // Pick three distinct wrong answers that differ from the right one
        while (String.valueOf(spiceArray[wrongIndex1]).equals((String.valueOf(quizArray.get(questionIndex)).replace("[", "").replace("]", "")))){
            // String.valueOf on the one-element list gives the name in brackets, as in [Basil],
            // and stripping them leaves the plain name. Each loop redraws until its pick differs
            // from the answer and from earlier picks, so the array needs at least four distinct
            // names for the loops to end.
            wrongIndex1 = random.nextInt(spiceArray.length);
        }
        while (String.valueOf(spiceArray[wrongIndex2]).equals((String.valueOf(quizArray.get(questionIndex)).replace("[", "").replace("]", ""))) |
               String.valueOf(spiceArray[wrongIndex2]).equals(String.valueOf(spiceArray[wrongIndex1])) ){
            wrongIndex2 = random.nextInt(spiceArray.length);
        }
        while (String.valueOf(spiceArray[wrongIndex3]).equals((String.valueOf(quizArray.get(questionIndex)).replace("[", "").replace("]", ""))) |
               String.valueOf(spiceArray[wrongIndex3]).equals(String.valueOf(spiceArray[wrongIndex1])) |
               String.valueOf(spiceArray[wrongIndex3]).equals(String.valueOf(spiceArray[wrongIndex2])) ){
            wrongIndex3 = random.nextInt(spiceArray.length);
        }

        // Same bracket stripping as in the loops, giving the plain name.
        rightAnswer = String.valueOf(quizArray.get(questionIndex)).replace("[", "").replace("]", "");
        wrongAnswer1 = String.valueOf(spiceArray[wrongIndex1]);
        wrongAnswer2 = String.valueOf(spiceArray[wrongIndex2]);
        wrongAnswer3 = String.valueOf(spiceArray[wrongIndex3]);

        // Maps the answer to its picture by its position in the resource array, index 0 through
        // 29, so adding or reordering names needs the matching branch here.
        String[] answersArray = getResources().getStringArray(R.array.spice_answers_array_1);
        // Set before the picture checks so buttonPushed compares taps against this question's
        // answer.
        this.rightAnswer = rightAnswer;
        if (this.rightAnswer.equals(answersArray[0]))
            questionImage.setImageResource(R.drawable.spices_ajwain);
        else if (this.rightAnswer.equals(answersArray[1]))
            questionImage.setImageResource(R.drawable.spices_allspice);
        else if (this.rightAnswer.equals(answersArray[2]))
            questionImage.setImageResource(R.drawable.spices_angelica);
        else if (this.rightAnswer.equals(answersArray[3]))
            questionImage.setImageResource(R.drawable.spices_anise);
        else if (this.rightAnswer.equals(answersArray[4]))
            questionImage.setImageResource(R.drawable.spices_annatto);
        else if (this.rightAnswer.equals(answersArray[5]))
            questionImage.setImageResource(R.drawable.spices_asafoetida);
        else if (this.rightAnswer.equals(answersArray[6]))
            questionImage.setImageResource(R.drawable.spices_basil);
        else if (this.rightAnswer.equals(answersArray[7]))
            questionImage.setImageResource(R.drawable.spices_bay_leaf);
        else if (this.rightAnswer.equals((answersArray[8])))
            questionImage.setImageResource(R.drawable.spices_black_cumin);
        else if (this.rightAnswer.equals((answersArray[9])))
            questionImage.setImageResource(R.drawable.spices_black_mustard);
        else if (this.rightAnswer.equals((answersArray[10])))
            questionImage.setImageResource(R.drawable.spices_black_pepper);
        else if (this.rightAnswer.equals((answersArray[11])))
            questionImage.setImageResource(R.drawable.spices_borage);
        else if (this.rightAnswer.equals((answersArray[12])))
            questionImage.setImageResource(R.drawable.spices_brown_mustard);
        else if (this.rightAnswer.equals((answersArray[13])))
            questionImage.setImageResource(R.drawable.spices_burnet);
        else if (this.rightAnswer.equals((answersArray[14])))
            questionImage.setImageResource(R.drawable.spices_caraway);
        else if (this.rightAnswer.equals((answersArray[15])))
            questionImage.setImageResource(R.drawable.spices_cardamom);
        else if (this.rightAnswer.equals((answersArray[16])))
            questionImage.setImageResource(R.drawable.spices_cassia);
        else if (this.rightAnswer.equals((answersArray[17])))
            questionImage.setImageResource(R.drawable.spices_catnip);
        else if (this.rightAnswer.equals((answersArray[18])))
            questionImage.setImageResource(R.drawable.spices_cayenne_pepper);
        else if (this.rightAnswer.equals((answersArray[19])))
            questionImage.setImageResource(R.drawable.spices_celery_seed);
        else if (this.rightAnswer.equals((answersArray[20])))
            questionImage.setImageResource(R.drawable.spices_chervil);
        else if (this.rightAnswer.equals((answersArray[21])))
            questionImage.setImageResource(R.drawable.spices_chicory);
        else if (this.rightAnswer.equals((answersArray[22])))
            questionImage.setImageResource(R.drawable.spices_chives);
        else if (this.rightAnswer.equals((answersArray[23])))
            questionImage.setImageResource(R.drawable.spices_cicely);
        else if (this.rightAnswer.equals((answersArray[24])))
            questionImage.setImageResource(R.drawable.spices_cilantro);
        else if (this.rightAnswer.equals((answersArray[25])))
            questionImage.setImageResource(R.drawable.spices_cinnamon);
        else if (this.rightAnswer.equals((answersArray[26])))
            questionImage.setImageResource(R.drawable.spices_clove);
        else if (this.rightAnswer.equals((answersArray[27])))
            questionImage.setImageResource(R.drawable.spices_coriander);
        else if (this.rightAnswer.equals((answersArray[28])))
            questionImage.setImageResource(R.drawable.spices_cumin);
        else if (this.rightAnswer.equals((answersArray[29])))
            questionImage.setImageResource(R.drawable.spices_curry);

        ArrayList<String> answers = new ArrayList<>();
        answers.add(rightAnswer);
        answers.add(wrongAnswer1);
        answers.add(wrongAnswer2);
        answers.add(wrongAnswer3);
        // Shuffling puts the right answer on a random one of the four buttons.
        Collections.shuffle(answers);

        answerButton1.setText(answers.get(0));
        answerButton2.setText(answers.get(1));
        answerButton3.setText(answers.get(2));
        answerButton4.setText(answers.get(3));

        // Removing the asked entry keeps each name asked at most once per run.
        quizArray.remove(questionIndex);
    }

    /**
     * The stored values are read into the fields after anything is written, so they hold what this
     * call saved; onResume restores from those fields.
     */
    private void saveGameSharedPreferences()
    {
        SharedPreferences.Editor editor = settings.edit();
        // Writes only after at least one right answer; the first call in onCreate, with
        // questionNumber 1, leaves stored data alone.
        if (questionNumber > 1)
        {
            editor.putInt("levelSave",questionNumber);
            editor.putInt("saveHeartLoose",heartLoose);
            // answeredNames goes with the count so a reopened run can rebuild quizArray without
            // them.
            editor.putStringSet("levelSaveAnswered", answeredNames);
            editor.apply();
        }
        spice4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

    }

    /**
     * Reads the saved values before clearing them, resets levelSave and saveHeartLoose to 0 so the
     * next start is a new run, and keeps the best score. The stored answered set stays but is
     * ignored while levelSave is 0.
     */
    private void endGameSharedPreferences(){
        SharedPreferences.Editor editor = settings.edit();
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        spice4wordsSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
        editor.putInt("levelSave",0);
        editor.putInt("saveHeartLoose",0);
        // After every name is answered questionNumber is one past the count; with 30 names it goes
        // from 31 back to 30. A game lost by hearts keeps questionNumber as it stands.
        if (questionNumber>spiceArray.length){
            questionNumber--;
        }
        // Only a higher score replaces the stored high score.
        if (thisLevelHighScore < questionNumber){
            editor.putInt("levelHighScore",questionNumber);
        }
        editor.apply();
    }

    private void cardViewClicks(){
        // Tapping the lamp counter offers a rewarded ad for more lamps.
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialogLamps();
            }
        });
    }

    private void showCustomDialogLamps() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // With an ad loaded, the reward callback adds 100 lamps and stores the
                        // total. The field is then cleared and a new ad requested at once, since a
                        // rewarded ad object is shown only once.
                        if (mRewardedAd != null) {
                            mRewardedAd.show(SpiceLevel4Words.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    lampScoreInt = lampScoreInt + 100;
                                    lampScore.setText(""+lampScoreInt);
                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore",lampScoreInt);
                                    editor.apply();
                                }
                            });
                            mRewardedAd = null;
                            loadRewardedAd();
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    R.string.the_rewarded_ad_was_not_ready_yet,
                                    Toast.LENGTH_SHORT)
                                    .show();
                        }

                        // The dialog closes whichever branch ran.
                        dialogInterface.cancel();
                    }});
        builder.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }});
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
        // A saved value above 1 means an unfinished run. The question number and lost hearts are
        // restored, and quizArray was rebuilt without the words answered already.
        if (spice4wordsSave > 1){
            // Every save refreshes these fields, so when the activity resumes later in the same
            // run they match the current question and hearts.
            questionNumber = spice4wordsSave;
            heartLoose = saveHeartLoose;
            checkHeartLoose();
            levelNumber.setText(""+questionNumber);
        }
        progressBar();
    }

    @Override
    protected void onPause() {
        // The banner follows the activity lifecycle: paused here, resumed in onResume, destroyed
        // in onDestroy.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    private void progressBar(){
        // Shows the current one-based question against the name count, e.g. 5 of 30 while on the
        // fifth question.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(spiceArray.length);
    }

    private void findViewsById(){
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

    private void loadAds(){
        // One request object serves the banner, the interstitial and every rewarded load.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // On failure mInterstitialAd stays null, so goToResultActivity skips showing it.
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

        loadRewardedAd();
    }

    private void loadRewardedAd() {
        // Uses the shared adRequest, so loadAds must have built it first; on failure mRewardedAd
        // stays null and the lamp dialog shows a toast instead.
        RewardedAd.load(this,getString(R.string.rewardLampsAdmob),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                    }
                });
    }

    private void setMenuItems(){
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()){
                    case R.id.rate_us:
                        try
                        {
                            // Opens the app's page in a store app through the market scheme; if no
                            // app handles it, the catch opens the same page over https.
                            Uri uri = Uri.parse("market://details?id="+getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        catch (ActivityNotFoundException exception)
                        {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        return true;
                    case R.id.share_us:
                        // Shares the app's store link as plain text through the system chooser.
                        Intent share = new Intent("android.intent.action.SEND");
                        share.setType("text/plain");
                        String shareBody = "https://play.google.com/store/apps/details?id="+getPackageName();

                        share.putExtra("android.intent.extra.TEXT", shareBody );
                        startActivity(Intent.createChooser(share, "Share Via"));
                        return true;
                    default:
                        // Other items are left to default handling.
                        return false;
                }
            }
        });
        // The menu is inflated straight into the toolbar rather than through the options menu.
        toolbar.inflateMenu(R.menu.menu_main);

        // The navigation icon acts as the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
