/*
 * Runs a picture quiz round: each question shows a vegetable name with four shuffled images, one
 * of them its match, and the player has three lives. getQuizArray pairs names with images by
 * index, and questions draws a remaining pair plus three distinct decoys from the full image list
 * and removes the pair. buttonPushed judges each tap, gains progress or loses a life, and saves to
 * SharedPreferences so onResume can restore a round. The last name or third lost life resets the
 * save, updates the high score and opens Result4Pictures. Lamps grow by one per correct answer and
 * by 100 per rewarded ad.
 */
package com.zennovia.fruitsandvegetables.vegetable.vegetable1.levels;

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

public class VegetableLevel4Pictures extends AppCompatActivity {
    /**
     * Per-level save holding levelSave, saveHeartLoose, levelSaveAnswered and levelHighScore; it
     * must be assigned in onCreate before getQuizArray reads it.
     */
    SharedPreferences settings;
    /**
     * Copy of the stored levelSave, refreshed by saveGameSharedPreferences; onResume restores the
     * question number from it only when it is above 1.
     */
    int vegetable4picturesSave;
    /**
     * Copy of the stored lives-lost count, restored by onResume together with
     * vegetable4picturesSave.
     */
    int saveHeartLoose;
    SharedPreferences lampScoreSettings;
    /**
     * Best question number read from levelHighScore in endGameSharedPreferences, to decide whether
     * to overwrite it.
     */
    int thisLevelHighScore;

    /**Get QuizArray*/
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    // Names answered right in this game. They are saved with levelSave, so a reopened game
    // leaves them out.
    Set<String> answeredNames = new HashSet<>();
    /**
     * Images still askable, as one-element lists at the same indexes as quizArray; questions
     * removes the drawn pair from both so name and image stay aligned.
     */
    ArrayList<ArrayList<Integer>> quizArrayInt = new ArrayList<>();
    /**
     * Full image list that never shrinks, used for decoys so wrong choices stay available even
     * when few questions remain.
     */
    ArrayList<ArrayList<Integer>> quizArrayIntStatic = new ArrayList<>();
    /**
     * Names from the resource array; its length is the number of questions in a round and drives
     * the end condition in buttonPushed.
     */
    String[] vegetableArray;
    /**
     * Image i must show the name at index i of vegetable_answers_array_1, because the pairing is
     * only by position.
     */
    int [] images = {R.drawable.vegetable_wax_gourd, R.drawable.vegetable_brussels_sprout, R.drawable.vegetable_topinambur,
            R.drawable.vegetable_shallot, R.drawable.vegetable_butternut_squash, R.drawable.vegetable_banana_squash,
            R.drawable.vegetable_kale, R.drawable.vegetable_radish, R.drawable.vegetable_endive,
            R.drawable.vegetable_loofah, R.drawable.vegetable_tomatillo, R.drawable.vegetable_yam,
            R.drawable.vegetable_leek, R.drawable.vegetable_chayote, R.drawable.vegetable_turnip,
            R.drawable.vegetable_taro, R.drawable.vegetable_ginger, R.drawable.vegetable_onion,
            R.drawable.vegetable_potato, R.drawable.vegetable_savoy_cabbage, R.drawable.vegetable_garlic,
            R.drawable.vegetable_artichoke, R.drawable.vegetable_jalapeno, R.drawable.vegetable_carrot,
            R.drawable.vegetable_spaghetti_squash, R.drawable.vegetable_jicama, R.drawable.vegetable_pumpkin,
            R.drawable.vegetable_beetroot, R.drawable.vegetable_daikon, R.drawable.vegetable_cassava};

    /**Variables For Questions*/
    private int questionNumber = 1;

    /**Lives Variables*/
    private int heartLoose = 0;

    /** True from a correct answer until the next question is loaded. */
    private boolean waitingNextQuestion = false;

    /**Variables Animations*/
    Animation animation;
    Animation animation2;

    /**Variables XML Files*/
    Toolbar toolbar;
    ProgressBar progressBar;
    TextView levelNumber;
    ImageView heart1, heart2, heart3;
    TextView lampScore;
    CardView cardLampScore;
    TextView levelText;
    ImageView answerImage1, answerImage2, answerImage3, answerImage4, answerImageTrue;
    ConstraintLayout answerButtonsConstraintLayout;

    /**Variables Lamp Score*/
    private int lampScoreInt;

    /**Variables Admob*/
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    AdRequest adRequest;

    /**
     * Main-looper handler, so the delayed color resets and next-question steps run on the UI
     * thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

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
        // loadAds builds adRequest, which loadRewardedAd later reuses.
        loadAds();
        setMenuItems();
        // Both preference files must be open before getQuizArray and lampScoreCheck read them.
        settings = getSharedPreferences("ThisAppVegetables1.2",0);
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp", MODE_PRIVATE);
        // getQuizArray runs before questions, and both run before onResume, so the first question
        // is drawn from a list already cut down by a saved round.
        getQuizArray();
        questions();
        buttons();
        cardViewClicks();
        // questionNumber is still 1 here, so this writes nothing; it only loads the saved question
        // number and lives for onResume to restore.
        saveGameSharedPreferences();
        lampScoreCheck();
        progressBar();
    }

    /**
     * Started on a correct answer; the delayed runnable in buttonPushed clears both animations
     * before showing the next question.
     */
    private void myAnimations()
    {
        animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink_animation);
        levelText.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);
    }

    private void lampScoreCheck()
    {
        // A player with no stored value starts with 100 lamps.
        lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
        lampScore.setText(""+lampScoreInt);
    }

    private void lampScoreAdd()
    {
        // Called once per correct answer; apply writes in the background, but later reads of these
        // preferences see the new value at once.
        lampScoreInt++;
        lampScore.setText(""+lampScoreInt);
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore", lampScoreInt);
        editor.apply();
    }

    /**Setting buttons'(ImageViews) onClickListener*/
    private void buttons(){
        // All four images share one handler; the tapped view is passed on so buttonPushed knows
        // which image was chosen.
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

    /** Called when one of the buttons is pushed */
    public void buttonPushed(View view) {
        // Looks the tapped view up again by its id, which yields the same ImageView that was
        // passed in.
        ImageView answerBtn = findViewById((view.getId()));
        // Taps count only while questions remain, fewer than three lives are lost, and no correct
        // answer is waiting for its 750 ms transition, so a double tap cannot score twice.
        if ((questionNumber < vegetableArray.length + 1) & (heartLoose != 3) & !waitingNextQuestion) {
            // answerImageTrue holds the correct picture; images set from the same resource share a
            // Drawable ConstantState, so equal states mark the right choice.
            if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState()))
            {
                // questionNumber is the question now shown, so it is always one more than the
                // number of correct answers.
                questionNumber++;
                // levelText still shows the current name here, before questions replaces it.
                answeredNames.add(levelText.getText().toString());
                waitingNextQuestion = true;
                answerBtn.setBackgroundColor(Color.GREEN);
                levelText.setBackgroundColor(Color.GREEN);
                // Saving after the increment stores the next question number together with the
                // updated answered names.
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();
            } else {
                // A wrong tap keeps the same question on screen; it only costs a life, and the
                // colors reset after 500 ms.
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
                // Before the first correct answer questionNumber is 1 and nothing is written, so a
                // life lost on question 1 is not stored.
                saveGameSharedPreferences();
            }
            // With 30 names, the 30th correct answer makes questionNumber 31, which ends the round
            // instead of drawing from the now empty list.
            if ((heartLoose != 3) & (questionNumber != vegetableArray.length + 1)) {
                // The question has not changed yet, so this repeats the earlier check: only a
                // correct tap schedules the next question, and a wrong tap with lives left does
                // nothing more.
                if (answerBtn.getDrawable().getConstantState().equals(answerImageTrue.getDrawable().getConstantState()))
                {
                    // The 750 ms delay lets the green highlight and animations show before the new
                    // images replace the old ones.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            answerBtn.setBackgroundColor(Color.WHITE);
                            levelText.setBackgroundColor(Color.parseColor("#F8F8F8"));
                            levelNumber.setText("" + questionNumber);
                            questions();
                            progressBar();
                            // Cleared only after the new question is in place, which opens
                            // buttonPushed to taps again.
                            waitingNextQuestion = false;
                            levelText.clearAnimation();
                            answerButtonsConstraintLayout.clearAnimation();
                        }
                    }, 750);
                }
            } else {
                // Reached on the third lost life or after the last question; the save is reset
                // before the result screen opens.
                endGameSharedPreferences();
                goToResultActivity();
            }
        }
    }

    private void goToResultActivity()
    {
        // Finishing first takes this activity off the back stack, so going back from the result
        // screen does not return to the ended round.
        finish();
        Intent intent = new Intent(this, Result4Pictures.class);
        // After a full round, endGameSharedPreferences has already lowered questionNumber to the
        // number of names.
        intent.putExtra("lastQuestionNumber", questionNumber);
        intent.putExtra("heartLooseNumber", heartLoose);
        intent.putExtra("levelArrayLength", vegetableArray.length);
        startActivity(intent);
        // The interstitial appears only if its load has finished; otherwise the round ends without
        // it.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**Lives Methods*/
    private void heartLoose(){
        // checkHeartLoose redraws the hearts from the count alone, so onResume can call it
        // directly to restore saved lives.
        heartLoose++;
        checkHeartLoose();
    }

    private void checkHeartLoose(){
        // Hearts empty left to right and cumulatively; a count of 0 leaves the images unchanged.
        if (heartLoose == 1) {
            heart1.setImageResource(R.drawable.heart0);
        }
        else if (heartLoose == 2) {
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
        }
        else if (heartLoose == 3) {
            heart1.setImageResource(R.drawable.heart0);
            heart2.setImageResource(R.drawable.heart0);
            heart3.setImageResource(R.drawable.heart0);
        }
    }

    private void getQuizArray() {

        // Name i and images[i] form a pair, and all three lists are built in the same order so
        // their indexes line up.
        vegetableArray = getResources().getStringArray(R.array.vegetable_answers_array_1);
        for (String eachAnimal : vegetableArray) {
            ArrayList<String> quizArray2 = new ArrayList<>();
            quizArray2.add(eachAnimal);
            this.quizArray.add(quizArray2);
        }

        for (Integer eachAnimal : images) {
            ArrayList<Integer> quizArray2 = new ArrayList<>();
            quizArray2.add(eachAnimal);
            this.quizArrayInt.add(quizArray2);
        }
        // A second, separate set of lists, so removals from quizArrayInt never touch the decoy
        // pool.
        for (Integer eachAnimal : images) {
            ArrayList<Integer> quizArray2 = new ArrayList<>();
            quizArray2.add(eachAnimal);
            this.quizArrayIntStatic.add(quizArray2);
        }


        // A game in progress goes on without the names that it has answered already.
        if (settings.getInt("levelSave", 0) > 1) {
            // levelSave above 1 means at least one correct answer was saved; the stored names are
            // copied into answeredNames so later saves keep them.
            answeredNames.addAll(settings.getStringSet("levelSaveAnswered", new HashSet<String>()));
            // Walks backward so each removal does not shift indexes not yet visited; both lists
            // drop the same index to keep pairs aligned.
            for (int i = quizArray.size() - 1; i >= 0; i--) {
                if (answeredNames.contains(quizArray.get(i).get(0))) {
                    quizArray.remove(i);
                    quizArrayInt.remove(i);
                }
            }
        }
    }

    /**
     * Needs at least one entry in quizArrayInt, because nextInt(0) throws; buttonPushed ends the
     * round instead of calling this once the list is empty.
     */
    private void questions(){
        Random random = new Random();

        // randomNumber2 picks the correct pair from what is left; the other three pick decoys from
        // the full image list.
        int randomNumber2 = random.nextInt(quizArrayInt.size());
        int randomNumber4 = random.nextInt(quizArrayIntStatic.size());
        int randomNumber5 = random.nextInt(quizArrayIntStatic.size());
        int randomNumber6 = random.nextInt(quizArrayIntStatic.size());

        // Each loop redraws until its decoy differs from the correct image and from earlier
        // decoys; one-element lists are equal when they hold the same resource id, so the four
        // pictures end up distinct.
        while (Objects.equals(quizArrayIntStatic.get(randomNumber4), quizArrayInt.get(randomNumber2))) {
            randomNumber4 = random.nextInt(quizArrayIntStatic.size());
        }

        while (Objects.equals(quizArrayIntStatic.get(randomNumber5), quizArrayInt.get(randomNumber2)) |
                Objects.equals(quizArrayIntStatic.get(randomNumber5), quizArrayIntStatic.get(randomNumber4))) {
            randomNumber5 = random.nextInt(quizArrayIntStatic.size());
        }

        while (Objects.equals(quizArrayIntStatic.get(randomNumber6), quizArrayInt.get(randomNumber2)) |
                Objects.equals(quizArrayIntStatic.get(randomNumber6), quizArrayIntStatic.get(randomNumber5)) |
                    Objects.equals(quizArrayIntStatic.get(randomNumber6), quizArrayIntStatic.get(randomNumber4))) {
            randomNumber6 = random.nextInt(quizArrayIntStatic.size());
        }

        // Each entry is a one-element list whose text reads like [Kale]; stripping the brackets
        // leaves the bare name, or for images the id digits that parseInt turns back into a
        // resource id.
        String quizArray02 = String.valueOf(quizArray.get(randomNumber2)).replace("[", "").replace("]", "");
        Integer quizArrayInt02 = Integer.parseInt(quizArrayInt.get(randomNumber2).toString().replace("[", "").replace("]", ""));
        Integer quizArrayIntStatic03 = Integer.parseInt(quizArrayIntStatic.get(randomNumber4).toString().replace("[", "").replace("]", ""));
        Integer quizArrayIntStatic04 = Integer.parseInt(quizArrayIntStatic.get(randomNumber5).toString().replace("[", "").replace("]", ""));
        Integer quizArrayIntStatic05 = Integer.parseInt(quizArrayIntStatic.get(randomNumber6).toString().replace("[", "").replace("]", ""));

        levelText.setText(quizArray02);
        ArrayList<Integer> listanswers = new ArrayList<>();
        listanswers.add(quizArrayInt02);
        listanswers.add(quizArrayIntStatic03);
        listanswers.add(quizArrayIntStatic04);
        listanswers.add(quizArrayIntStatic05);
        // Puts the correct image at a random one of the four positions.
        Collections.shuffle(listanswers);  //Shuffle the "answers" list.
        answerImage1.setImageResource(listanswers.get(0));
        answerImage2.setImageResource(listanswers.get(1));
        answerImage3.setImageResource(listanswers.get(2));
        answerImage4.setImageResource(listanswers.get(3));
        // Kept as the reference that buttonPushed compares each tapped image against.
        answerImageTrue.setImageResource(quizArrayInt02);
        // Removing the drawn pair keeps any name from being asked twice in a round; afterwards the
        // list size equals the questions not yet shown.
        quizArray.remove(randomNumber2);
        quizArrayInt.remove(randomNumber2);
    }

    /**Save Game Data with SharedPreferences*/
    private void saveGameSharedPreferences(){
        SharedPreferences.Editor editor = settings.edit();

        // Nothing is stored until the first correct answer raises questionNumber above 1.
        if(questionNumber > 1)
        {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            editor.putStringSet("levelSaveAnswered", answeredNames);
            editor.apply();
        }
        // These fields hold what this write stored; onResume restores progress from them.
        vegetable4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);
    }

    private void endGameSharedPreferences(){
        SharedPreferences.Editor editor = settings.edit();
        // These reads return the values from before the reset, since the reset is only applied at
        // the end.
        thisLevelHighScore = settings.getInt("levelHighScore", 0);
        vegetable4picturesSave = settings.getInt("levelSave", 0);
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);

        // Zeroing levelSave makes the next getQuizArray ignore the stored answered names, so the
        // next round starts with every question.
        editor.putInt("levelSave", 0);
        editor.putInt("saveHeartLoose", 0);

        // After a full round questionNumber is one past the last question; lowering it caps the
        // score at the number of names, e.g. 31 becomes 30.
        if(questionNumber > vegetableArray.length)
        {
            questionNumber--;
        }

        // On a loss the score is the question the player failed on, e.g. losing the last life on
        // question 7 can store 7.
        if(thisLevelHighScore < questionNumber)
        {
            editor.putInt("levelHighScore", questionNumber);
        }

        editor.apply();
    }

    private void cardViewClicks()
    {
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialogLamps();
            }
        });
    }

    /**
     * Offers a rewarded ad for lamps; Yes shows the ad if one is loaded, and No or tapping outside
     * just closes the dialog.
     */
    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));
        builder.setIcon(R.drawable.lamp);
        builder.setCancelable(true);

        builder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {

                        if (mRewardedAd != null) {
                            mRewardedAd.show(VegetableLevel4Pictures.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    // Runs only when the ad reports an earned reward; the total is
                                    // saved under the same key that lampScoreCheck reads.
                                    lampScoreInt += 100;
                                    lampScore.setText("" + lampScoreInt);
                                    SharedPreferences.Editor editor = lampScoreSettings.edit();
                                    editor.putInt("lampScore", lampScoreInt);
                                    editor.apply();

                                }
                            });
                            // A rewarded ad can be shown only once, so the reference is cleared
                            // and a new ad is requested for the next offer.
                            mRewardedAd = null;
                            loadRewardedAd();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_was_not_ready_yet, Toast.LENGTH_SHORT).show();
                        }

                        dialogInterface.cancel();
                    }
                });

        builder.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });

        builder.create().show();
    }

    /**onResume*/
    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
        // onResume also runs right after onCreate, so a saved round takes effect here; because the
        // fields track the last save, a later return to the foreground restores the same state.
        if (vegetable4picturesSave > 1) {
            questionNumber = vegetable4picturesSave;
            heartLoose = saveHeartLoose;
            checkHeartLoose();
            levelNumber.setText("" + questionNumber);
        }
        progressBar();
    }

    @Override
    protected void onPause() {
        // The banner is paused, resumed and destroyed in step with the activity.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    private void progressBar() {
        // Progress is the question now shown out of the number of names, so the bar is not empty
        // on question 1.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(vegetableArray.length);
    }

    private void findViewsById() {
        // Runs right after setContentView; every later setup step uses these views.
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

    private void loadAds()
    {
        //Admob
        adRequest = new AdRequest.Builder().build();
        // The same request serves the banner, interstitial and rewarded loads.
        mAdView.loadAd(adRequest);

        InterstitialAd.load(this, getString(R.string.InterstitialAdmob), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Used by goToResultActivity; a failed load leaves it null, and the result
                        // screen then opens without an ad.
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
     * Uses the adRequest field, so it must run after loadAds has built it; the load finishes
     * later, and mRewardedAd stays null until then.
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

    /**Setting the 3 points of the toolbar*/
    private void setMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us:

                        try {
                            // Tries the store app first; if no app handles the market link, the
                            // catch opens the same page in a browser.
                            Uri uri = Uri.parse("market://details?id=" + VegetableLevel4Pictures.this.getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + VegetableLevel4Pictures.this.getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                        return true;
                    case R.id.share_us:
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        // Shares a store link built from this app's package name.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));

                        return true;
                }
                // Any other item is left unhandled.
                return false;
            }
        });
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation arrow acts as back and leaves the round; the current save stays
                // in place for the next visit.
                onBackPressed();
            }
        });
    }
}
