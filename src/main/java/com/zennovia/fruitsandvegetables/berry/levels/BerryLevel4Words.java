/*
 * Runs one berry-naming quiz level: a berry image is shown with four name buttons, one right and
 * three drawn at random, and the player taps the matching name. The questions still to ask live in
 * quizArray, and questions() removes each one it shows. A right tap raises questionNumber and
 * brings the next question after 750 ms; a wrong tap costs one of three hearts and leaves the same
 * question up. After each tap the progress (question number, hearts lost, names answered) is
 * written to the "ThisAppBerry1" preferences, and getQuizArray and onResume read it back when the
 * level is reopened. When all names are answered or three hearts are lost, the high score is
 * stored, the save is cleared and the result screen opens, while a lamp score shared across the
 * app gains 1 per right answer and 100 per watched rewarded ad.
 */
package com.zennovia.fruitsandvegetables.berry.levels;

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
import java.util.List;
import java.util.Random;
import java.util.Set;

public class BerryLevel4Words extends AppCompatActivity {

    //Animations
    Animation animation, animation2;
    /**
     * Blinks via myAnimations after a right answer; buttonPushed clears the animation before the
     * next question.
     */
    ConstraintLayout answerButtonsConstraintLayout;

    Toolbar toolbar;
    /**
     * Questions not yet shown, each a one-element list holding a berry name; getQuizArray drops
     * names already answered in a saved game.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    // Names answered right in this game. They are saved with levelSave, so a reopened game
    // leaves them out.
    Set<String> answeredNames = new HashSet<>();
    /**
     * Starts at 1 and stays one more than the number of right answers, so the game is complete
     * when it reaches berryArray.length + 1, e.g. 44 for 43 names.
     */
    private int questionNumber = 1;
    /**
     * Hearts lost, from 0 to 3; reaching 3 ends the game.
     */
    private int heartLoose = 0;
    /**
     * True during the 750 ms between a right answer and the next question, so taps in that gap are
     * ignored and one answer cannot be counted twice.
     */
    private boolean waitingNextQuestion = false;
    TextView levelNumber,lampScore;
    SharedPreferences settings,lampScoreSettings;
    ImageView heart1,heart2,heart3,questionImage;
    CardView cardLampScore,levelImageCardView;
    /**
     * The name matching the shown image, compared with the tapped button's text.
     */
    private String rightAnswer;
    Button answerButton1,answerButton2,answerButton3,answerButton4;
    ProgressBar progressBar;
    /**
     * Every berry name from the resource array; it sets the total question count and supplies the
     * three wrong choices.
     */
    String[] berryArray;//creating array of strings
    private InterstitialAd mInterstitialAd;
    /**
     * berry4wordsSave and saveHeartLoose hold the stored levelSave and saveHeartLoose values as
     * last read, which onResume uses to restore a saved game.
     */
    int thisLevelHighScore,berry4wordsSave, saveHeartLoose;
    /**
     * Bound to the main looper so the delayed runnables can change views.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    private int lampScoreInt;
    AdRequest adRequest;
    private RewardedAd mRewardedAd;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level4_words);

        //night mode off
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Views must be found first: loadAds uses mAdView and setMenuItems uses toolbar.
        findViewsById();

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

            }
        });
        loadAds();//This method loads the ads

        //Menu items
        setMenuItems();

        //getting the shared prefs
        settings = getSharedPreferences("ThisAppBerry1", MODE_PRIVATE);

        //getting the shared prefs
        lampScoreSettings = getSharedPreferences("lampScoreForAllApp",MODE_PRIVATE);

        // Needs settings assigned above, because it reads the names answered in a saved game.
        getQuizArray();

        // The first question is drawn only after saved answers are removed from quizArray.
        questions();

        buttons();

        cardViewClicks();

        // With questionNumber still 1 nothing is written here; the call only reads any stored save
        // into berry4wordsSave and saveHeartLoose, which onResume then applies.
        saveGameSharedPreferences();

        lampScoreCheck();

        progressBar();
    }

    private void myAnimations() {
        //Loads the animations and starts them on the image card and the answer buttons
        animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_animation);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink_animation);

        levelImageCardView.startAnimation(animation);
        answerButtonsConstraintLayout.startAnimation(animation2);

    }

    private void lampScoreCheck() {
        // The lamp score is kept in preferences shared by the whole app; the first run starts at
        // 100.
        lampScoreInt = lampScoreSettings.getInt("lampScore",100);//default 100 points
        lampScore.setText(""+lampScoreInt);
    }

    private void lampScoreAdd() {
        // Written back at once so the other screens that read "lampScore" see the new total.
        lampScoreInt = lampScoreInt+1;//plus 1 point after each current question
        lampScore.setText(""+lampScoreInt);

        //saving the knowledge lamps activity in shared preferences:
        SharedPreferences.Editor editor = lampScoreSettings.edit();
        editor.putInt("lampScore",lampScoreInt);
        editor.apply();

    }

    private void buttons() {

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

    /**
     * Handles a tap on any answer button and decides between next question, lost heart and end of
     * game.
     */
    public void buttonPushed(View view) {
        Button answerBtn = findViewById(view.getId());
        String buttonText = answerBtn.getText().toString();
        //The below condition stops counting questions once all of them are answered or all hearts are lost
        if ((questionNumber < berryArray.length + 1) & (heartLoose != 3) & !waitingNextQuestion) {
            if (buttonText.equals(rightAnswer)) {
                // E.g. the first right answer moves questionNumber from 1 to 2, which
                // saveGameSharedPreferences then records.
                questionNumber++;
                answeredNames.add(rightAnswer);
                waitingNextQuestion = true;
                answerBtn.setBackgroundColor(Color.GREEN);
                // Saved after the increment and after adding the name, so a reopened game resumes
                // at the next number without this name.
                saveGameSharedPreferences();
                lampScoreAdd();
                myAnimations();
            } else {
                // questionNumber does not change on a miss, so the same question stays up and can
                // be tried again.
                answerBtn.setBackgroundColor(Color.RED);
                heartLoose();
                //this waits 500 milliseconds (half a second) before calling the runnable:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerBtn.setBackgroundColor(Color.WHITE);
                    }
                }, 500);

                // This writes nothing until at least one right answer exists, so misses before the
                // first right answer are not kept.
                saveGameSharedPreferences();

            }
            // Game continues: a right answer gets the next question after 750 ms, and a wrong one
            // with hearts left needs nothing more.
            if ((heartLoose != 3) & (questionNumber != berryArray.length + 1)) {
                if (buttonText.equals(rightAnswer)) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            answerBtn.setBackgroundColor(Color.WHITE);

                            levelNumber.setText(""+ questionNumber);//setting the level number
                            questions();//this turns to the next questions
                            waitingNextQuestion = false;
                            progressBar();
                            levelImageCardView.clearAnimation();//This is to stop the animations
                            answerButtonsConstraintLayout.clearAnimation();//This is to stop the animations
                        }
                    }, 750);
                }
            } else {
                // Reached on the third lost heart or after the last name, e.g. questionNumber 44
                // with 43 names.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        endGameSharedPreferences();//clears everything so starts over from zero next time in this level
                        goToResultActivity();
                    }
                }, 750);
            }
        }
    }

    private void goToResultActivity() {
        // finish() first so going back from the result screen does not return to this level; the
        // extras carry questionNumber already capped by endGameSharedPreferences.
        finish();
        Intent intent = new Intent(BerryLevel4Words.this, Result4Words.class);
        intent.putExtra("lastQuestionNumber",questionNumber);
        intent.putExtra("heartLooseNumber",heartLoose);
        intent.putExtra("levelArrayLength",berryArray.length);
        startActivity(intent);

        // The interstitial shows over the result screen only if its load has finished; otherwise
        // only a log line is written.
        if (mInterstitialAd != null) {//displays the interstitial ad

            mInterstitialAd.show(BerryLevel4Words.this);

        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");

        }

    }

    private void heartLoose() {
        heartLoose++;
        checkHeartLoose();

    }

    /**
     * Only empties hearts and never refills them; a count of 0 leaves all three as laid out.
     * onResume also calls it to redraw restored hearts.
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
        berryArray = getResources().getStringArray(R.array.berry_answers_array_all);
        //This for-loop inserts the items of the array from string.xml into the arraylist
        for (String strings : berryArray) {
            // Each name goes into its own one-element list; questions() turns it back into the
            // name by stripping the brackets from the list's toString form.
            ArrayList<String> test = new ArrayList<>();
            test.add(strings);
            quizArray.add(test);
        }
        // A game in progress goes on without the names that it has answered already.
        if (settings.getInt("levelSave", 0) > 1) {
            // Runs only when a save with at least one right answer exists, since levelSave is
            // written only when it is above 1.
            answeredNames.addAll(settings.getStringSet("levelSaveAnswered", new HashSet<String>()));
            // Walks backwards so each removal does not shift the indexes still to be checked.
            for (int i = quizArray.size() - 1; i >= 0; i--) {
                if (answeredNames.contains(quizArray.get(i).get(0))) {
                    quizArray.remove(i);
                }
            }
        }
    }

    private void questions() {
        Random r = new Random();
        // quizArray must not be empty or nextInt throws; buttonPushed does not call this after the
        // last name is answered.
        int quizIndex = r.nextInt(quizArray.size());
        // Wrong choices come from the full berryArray, so they may include names already answered.
        int array1 = r.nextInt(berryArray.length);
        int array2 = r.nextInt(berryArray.length);
        int array3 = r.nextInt(berryArray.length);



        // Each loop redraws until its word differs from the answer and the earlier picks, so the
        // array needs at least four distinct names or the loops never end.
        while (String.valueOf(berryArray[array1]).equals(String.valueOf(quizArray.get(quizIndex)).replace("[","").replace("]",""))){//This makes sure that if array1=quizIndex, then it will replace array1 with another word until it is different
            array1 = r.nextInt(berryArray.length);//different number
        }

        while (String.valueOf(berryArray[array2]).equals(String.valueOf(quizArray.get(quizIndex)).replace("[","").replace("]",""))
                | String.valueOf(berryArray[array2]).equals(String.valueOf(berryArray[array1]))){
            array2 = r.nextInt(berryArray.length);//different number
        }

        while (String.valueOf(berryArray[array3]).equals(String.valueOf(quizArray.get(quizIndex)).replace("[","").replace("]",""))
                | String.valueOf(berryArray[array3]).equals(String.valueOf(berryArray[array1]))| String.valueOf(berryArray[array3]).equals(String.valueOf(berryArray[array2]))){
            array3= r.nextInt(berryArray.length);//different number
        }




        // A one-element list prints as "[name]", and removing the brackets leaves the name;
        // brackets inside a name would be removed too.
        String questionWord = String.valueOf(quizArray.get(quizIndex).toString().replace("[","").replace("]",""));
        String thisWord1 = String.valueOf(berryArray[array1].toString());
        String thisWord2 = String.valueOf(berryArray[array2].toString());
        String thisWord3 = String.valueOf(berryArray[array3].toString());


        rightAnswer = questionWord;

        // The image is chosen by the answer's position in the same resource array, so the
        // drawables below must follow that array's order; a name beyond index 42 leaves the
        // previous image in place.
        String[] imagesArray = getResources().getStringArray(R.array.berry_answers_array_all);
        if(rightAnswer.equals(imagesArray[0])){
            questionImage.setImageResource(R.drawable.berry_acai_berry);
        } else if(rightAnswer.equals(imagesArray[1])){
            questionImage.setImageResource(R.drawable.berry_baneberry);
        } else if(rightAnswer.equals(imagesArray[2])){
            questionImage.setImageResource(R.drawable.berry_barbados_cherry);
        } else if(rightAnswer.equals(imagesArray[3])){
            questionImage.setImageResource(R.drawable.berry_barberry);
        } else if(rightAnswer.equals(imagesArray[4])){
            questionImage.setImageResource(R.drawable.berry_blackberry);
        } else if(rightAnswer.equals(imagesArray[5])){
            questionImage.setImageResource(R.drawable.berry_blueberry);
        } else if(rightAnswer.equals(imagesArray[6])){
            questionImage.setImageResource(R.drawable.berry_black_mulberry);
        } else if(rightAnswer.equals(imagesArray[7])){
            questionImage.setImageResource(R.drawable.berry_caperberry);
        } else if(rightAnswer.equals(imagesArray[8])){
            questionImage.setImageResource(R.drawable.berry_chokeberry);
        } else if(rightAnswer.equals(imagesArray[9])){
            questionImage.setImageResource(R.drawable.berry_cloudberry);
        } else if(rightAnswer.equals(imagesArray[10])){
            questionImage.setImageResource(R.drawable.berry_cowberry);
        } else if(rightAnswer.equals(imagesArray[11])){
            questionImage.setImageResource(R.drawable.berry_cranberry);
        } else if(rightAnswer.equals(imagesArray[12])){
            questionImage.setImageResource(R.drawable.berry_elderberry);
        } else if(rightAnswer.equals(imagesArray[13])){
            questionImage.setImageResource(R.drawable.berry_goji_berry);
        } else if(rightAnswer.equals(imagesArray[14])){
            questionImage.setImageResource(R.drawable.berry_gooseberry);
        } else if(rightAnswer.equals(imagesArray[15])){
            questionImage.setImageResource(R.drawable.berry_grape);
        } else if(rightAnswer.equals(imagesArray[16])){
            questionImage.setImageResource(R.drawable.berry_indian_plum);
        } else if(rightAnswer.equals(imagesArray[17])){
            questionImage.setImageResource(R.drawable.berry_juniper_berry);
        } else if(rightAnswer.equals(imagesArray[18])){
            questionImage.setImageResource(R.drawable.berry_oregon_grape);
        } else if(rightAnswer.equals(imagesArray[19])){
            questionImage.setImageResource(R.drawable.berry_persimmon);
        } else if(rightAnswer.equals(imagesArray[20])){
            questionImage.setImageResource(R.drawable.berry_raspberry);
        } else if(rightAnswer.equals(imagesArray[21])){
            questionImage.setImageResource(R.drawable.berry_red_mulberry);
        } else if(rightAnswer.equals(imagesArray[22])){
            questionImage.setImageResource(R.drawable.berry_salmonberry);
        } else if(rightAnswer.equals(imagesArray[23])){
            questionImage.setImageResource(R.drawable.berry_seaberry);
        } else if(rightAnswer.equals(imagesArray[24])){
            questionImage.setImageResource(R.drawable.berry_snowberry);
        } else if(rightAnswer.equals(imagesArray[25])){
            questionImage.setImageResource(R.drawable.berry_strawberry);
        } else if(rightAnswer.equals(imagesArray[26])){
            questionImage.setImageResource(R.drawable.berry_tayberry);
        } else if(rightAnswer.equals(imagesArray[27])){
            questionImage.setImageResource(R.drawable.berry_thimbleberry);
        } else if(rightAnswer.equals(imagesArray[28])){
            questionImage.setImageResource(R.drawable.berry_white_mulberry);
        } else if(rightAnswer.equals(imagesArray[29])){
            questionImage.setImageResource(R.drawable.berry_wintergreen);
        } else if(rightAnswer.equals(imagesArray[30])){
            questionImage.setImageResource(R.drawable.berry_taxus_baccata);
        } else if(rightAnswer.equals(imagesArray[31])){
            questionImage.setImageResource(R.drawable.berry_blackcurrant);
        } else if(rightAnswer.equals(imagesArray[32])){
            questionImage.setImageResource(R.drawable.berry_blackthorn);
        } else if(rightAnswer.equals(imagesArray[33])){
            questionImage.setImageResource(R.drawable.berry_blue_honeysuckle);
        } else if(rightAnswer.equals(imagesArray[34])){
            questionImage.setImageResource(R.drawable.berry_guelder_rose);
        } else if(rightAnswer.equals(imagesArray[35])){
            questionImage.setImageResource(R.drawable.berry_jabuticaba);
        } else if(rightAnswer.equals(imagesArray[36])){
            questionImage.setImageResource(R.drawable.berry_miracle_berry);
        } else if(rightAnswer.equals(imagesArray[37])){
            questionImage.setImageResource(R.drawable.berry_redcurrant);
        } else if(rightAnswer.equals(imagesArray[38])){
            questionImage.setImageResource(R.drawable.berry_rose_hip);
        } else if(rightAnswer.equals(imagesArray[39])){
            questionImage.setImageResource(R.drawable.berry_rowan);
        } else if(rightAnswer.equals(imagesArray[40])){
            questionImage.setImageResource(R.drawable.berry_stone_bramble);
        } else if(rightAnswer.equals(imagesArray[41])){
            questionImage.setImageResource(R.drawable.berry_surinam_cherry);
        } else if(rightAnswer.equals(imagesArray[42])){
            questionImage.setImageResource(R.drawable.berry_wild_strawberry);
        }

//putting the words inside the buttons, in a random order
        List<String> listOfWords = new ArrayList<>();
        listOfWords.add(questionWord);
        listOfWords.add(thisWord1);
        listOfWords.add(thisWord2);
        listOfWords.add(thisWord3);

        // Shuffling hides the right answer's position; buttonPushed finds it by comparing text,
        // not by button.
        Collections.shuffle(listOfWords); //The shuffle method does the Randomizing

        answerButton1.setText(listOfWords.get(0));//setting the text of the first button
        answerButton2.setText(listOfWords.get(1));//setting the text of the second button
        answerButton3.setText(listOfWords.get(2));//setting the text of the third button
        answerButton4.setText(listOfWords.get(3));//setting the text of the fourth button

        // The shown question leaves quizArray even if answered wrong, so it is not asked again; if
        // the level is closed before it is answered right, the name is not in answeredNames and
        // returns on reopen.
        quizArray.remove(quizIndex); //(previous question) removing used question/answer from the list to prevent repetition.

    }
    private void saveGameSharedPreferences() {
        //saving the game progress in shared preferences:
        SharedPreferences.Editor editor = settings.edit();

        // Writes only after at least one right answer, so a fresh game with only misses leaves no
        // save.
        if (questionNumber>1) {
            editor.putInt("levelSave", questionNumber);
            editor.putInt("saveHeartLoose", heartLoose);
            // The whole set of right names is stored so getQuizArray can rebuild the remaining
            // questions.
            editor.putStringSet("levelSaveAnswered", answeredNames);
            editor.apply();
        }
        // The stored values are read after the new ones are written above, so these fields hold
        // the state being saved now.
        berry4wordsSave = settings.getInt("levelSave", 0);//default 0
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);//default 0
    }

    private void endGameSharedPreferences() {
        //saving the game result in shared preferences:
        SharedPreferences.Editor editor = settings.edit();
        // The old high score is read before the editor writes, so the comparison below uses the
        // stored value.
        thisLevelHighScore = settings.getInt("levelHighScore", 0);//default 0
        berry4wordsSave = settings.getInt("levelSave", 0);//default 0
        saveHeartLoose = settings.getInt("saveHeartLoose", 0);//default 0
        // With levelSave at 0, getQuizArray and onResume ignore the save next time;
        // levelSaveAnswered stays stored but is read only when levelSave is above 1.
        editor.putInt("levelSave", 0);//to clean saved game from start
        editor.putInt("saveHeartLoose", 0); //to clean saved game from start

        // E.g. all 43 names answered leaves questionNumber at 44 and stores 43; losing after 5
        // right answers keeps questionNumber at 6 as it is.
        if (questionNumber>berryArray.length)//To prevent score from being higher than number of words in array
        questionNumber = questionNumber-1;

        // The high score only rises; a lower result leaves the stored one.
        if (thisLevelHighScore<questionNumber) {//this saves the highscore of current level
            editor.putInt("levelHighScore", questionNumber);

        }

        editor.apply();

    }

    //Here I apply clicks for cardviews
    private void cardViewClicks() {

        /* Lamps CardView */
        cardLampScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showCustomDialogLamps();//calls my custom alertdialog

            }
        });
    }


    //my custom Alert dialog for the lamps
    private void showCustomDialogLamps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.knowledge_lamps);
        builder.setMessage(getString(R.string.watch_ads_to_get_100));

        //add custom icon:
        builder.setIcon(R.drawable.lamp);

        // Can the user tap outside the dialog to cancel it?
        builder.setCancelable(true);

        builder.setPositiveButton(getString(R.string.yes),new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // The 100 points come only through the reward callback, so closing the ad early
                // adds nothing.
                if (mRewardedAd != null) {
                    mRewardedAd.show(BerryLevel4Words.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            //handle the reward.
                            //add the reward to the local count functionality:

                            lampScoreInt = lampScoreInt +100;//add 100 points to knowledge lamps
                            lampScore.setText(""+lampScoreInt);

                            //saving the knowledge lamps activity in shared preferences:
                            SharedPreferences.Editor editor = lampScoreSettings.edit();
                            editor.putInt("lampScore",lampScoreInt);
                            editor.apply();


                        }
                    });
                    // A shown rewarded ad is single-use, so the reference is cleared and a new ad
                    // loaded for the next tap.
                    mRewardedAd = null;
                    loadRewardedAd();
                } else {
                    Toast.makeText(getApplicationContext(),(R.string.the_rewarded_ad_was_not_ready_yet),Toast.LENGTH_SHORT).show();
                }



                dialog.cancel();}
        });
        builder.setNegativeButton(getString(R.string.no),new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.cancel();}
        });

        //this here creates the alert-dialog
        AlertDialog alert = builder.create();

        //this here shows the alert-dialog
        alert.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
        // berry4wordsSave is above 1 only when a save with right answers was read; it is refreshed
        // on every save, so resuming mid-game reapplies the values already held.
        if (berry4wordsSave>1) {
            questionNumber = berry4wordsSave;
            heartLoose = saveHeartLoose;

            checkHeartLoose();

            levelNumber.setText(""+questionNumber);//setting the level number

        }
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
    private void progressBar(){
        // Progress follows questionNumber, so the bar starts at 1 before any answer and reaches
        // the maximum once every name is answered.
        progressBar.setProgress(questionNumber);
        progressBar.setMax(berryArray.length);
    }



    private void findViewsById() {
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        // Gets a reference to our AdView in the layout
        mAdView = findViewById(R.id.adView);
        levelNumber = findViewById(R.id.levelNumber);
        lampScore= findViewById(R.id.lampScore);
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
    private void loadAds() {
        // adRequest is kept in a field because loadRewardedAd reuses it, so this must run before
        // any loadRewardedAd call.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // mInterstitialAd stays null until this load finishes; goToResultActivity checks for that.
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

        //This is my rewarded ad code
        loadRewardedAd();
    }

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
                switch (item.getItemId()) {
                    case R.id.share_us:
                        // Shares a plain-text link to this app's store page, built from the
                        // package name.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;

                    case R.id.rate_us:
                        // Tries the store app first and opens the store's web page if no app can
                        // handle the market link.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myApp = new Intent(Intent.ACTION_VIEW, uri);
                            myApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myApp);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent myApp = new Intent(Intent.ACTION_VIEW, uri);
                            myApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myApp);
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
        // The menu is inflated after the listener is set; its items are routed through the switch
        // above.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon acts like the back button.
                onBackPressed();
            }
        });
    }
}
