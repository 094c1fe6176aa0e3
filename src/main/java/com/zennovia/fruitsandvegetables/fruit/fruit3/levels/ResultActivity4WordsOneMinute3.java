/*
 * Shows the end-of-round screen for a one-minute word level. It reads the reached question number
 * and hearts lost from the launching intent, fills a progress bar, heart icons and texts, and
 * loads the lamp balance and record from two preference files. onCreate must find the views first
 * and read preferences before cardViewClicks, because continueButtonColor reads lampScoreInt. A
 * rewarded ad, reloaded after each show, adds 100 lamps that are saved at once. Spending 150 lamps
 * on continue saves progress and restarts the level activity, as try again does, while back to
 * menu opens level selection.
 */
package com.zennovia.fruitsandvegetables.fruit.fruit3.levels;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.zennovia.fruitsandvegetables.R;
import com.zennovia.fruitsandvegetables.fruit.fruit3.FruitLevelSelection3;

public class ResultActivity4WordsOneMinute3 extends AppCompatActivity {

	// find all Views
	Toolbar toolbar;
	ProgressBar progressBar;
	TextView levelNumber, textViewResult, textViewRecord, textViewHowManyQuestions, lampScore;
	CardView cardLampScore, buttonContinue, buttonTryAgain, buttonBackToMenu;
	ImageView heart1, heart2, heart3, imageLevelCompleted;

	/**
	 * The first three come from intent extras, each 0 when absent; recordLevel comes from the
	 * per-level preference file.
	 */
	int heartLoose, levelArrayLength, questionNumber, recordLevel;
	SharedPreferences settings, lampScoreSettings;
	/**
	 * In-memory copy of the lamp balance; each change is written back under "lampScore" so the
	 * stored value stays in step.
	 */
	int lampScoreInt;
	AdRequest adRequest;
	private RewardedAd mRewardedAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		// Sets the app-wide default night mode, forcing the light theme.
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

		findViewsById();

		///////////////////////// initializing
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		/////////////////////////


		Intent i = getIntent();
		// With no extras every value is 0, so the screen shows result 0, full hearts and an empty
		// bar.
		questionNumber = i.getIntExtra("lastQuestionNumber", 0);
		heartLoose = i.getIntExtra("heartLooseNumber", 0);
		levelArrayLength = i.getIntExtra("levelArrayLength", 0);
		loadAds();
		setMenuItems();
		progressBar();
		checkHeartLoose();


		/********************************************************************************************************************************************************************************************************************/
		///////////////////////// GET SETTINGS
		settings = getSharedPreferences("ThisAppFruits3.4", 0);
		lampScoreSettings = getSharedPreferences("lampScoreForAllApp", 0);
		// Must run before cardViewClicks, since the continue card colour depends on the loaded
		// lampScoreInt.
		sharedPreferencesGet();
		/********************************************************************************************************************************************************************************************************************/


		levelNumber.setText("" + questionNumber);
		textViewResult.setText(getString(R.string.result) + " " + questionNumber);
		// The target of 25 is a literal here and again in levelComplete; both must change
		// together.
		textViewHowManyQuestions.setText(getString(R.string.answer_all_questions_to_get_a_star_part1) + " 25 " + getString(R.string.answer_all_questions_to_get_a_star_part2));
		cardViewClicks();

		levelComplete();
	}

	private void levelComplete() {
		buttonContinue.setVisibility(View.GONE);
		// The continue card stays hidden whatever the score.
		if (questionNumber >= 25) {
			textViewHowManyQuestions.setText(getString(R.string.level_completed));
			imageLevelCompleted.setImageResource(R.drawable.star);
		}

	}

	private void sharedPreferencesGet() {
		// Defaults to 100, so a player with no saved balance starts with 100 lamps.
		lampScoreInt = lampScoreSettings.getInt("lampScore", 100);
		lampScore.setText("" + lampScoreInt);

		// The record is only read here; this class never writes "levelHighScore".
		recordLevel = settings.getInt("levelHighScore", 0);
		textViewRecord.setText(getString(R.string.record) + " " + recordLevel);
	}

	private void loadAds() {

		///////////////  Rewarded Ad
		adRequest = new AdRequest.Builder().build();
		// Each call builds a new request; the result arrives asynchronously, so mRewardedAd can
		// still be null when the dialog is used.
		RewardedAd.load(this, getString(R.string.rewardLampsAdmob),
				adRequest, new RewardedAdLoadCallback() {
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						mRewardedAd = null;
					}

					@Override
					public void onAdLoaded(RewardedAd rewardedAd) {
						mRewardedAd = rewardedAd;
					}
				});
		/////////////////////////

	}

	private void progressBar() {
		// The bar shows questionNumber out of levelArrayLength, e.g. 12 of 24 fills half.
		progressBar.setProgress(questionNumber);
		progressBar.setMax(levelArrayLength);
	}

	private void checkHeartLoose() {

		// Hearts empty from the first one; 0 or any value above 3 leaves all three full.
		if (heartLoose == 1)
			heart1.setImageResource(R.drawable.heart0);
		else if (heartLoose == 2) {
			heart1.setImageResource(R.drawable.heart0);
			heart2.setImageResource(R.drawable.heart0);
		} else if (heartLoose == 3) {
			heart1.setImageResource(R.drawable.heart0);
			heart2.setImageResource(R.drawable.heart0);
			heart3.setImageResource(R.drawable.heart0);
		}
	}

	private void cardViewClicks() {

		cardLampScore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCustomDialogLamps();
			}
		});

		continueButtonColor();
		buttonContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With 260 lamps continue leaves 110; with 149 only the toast appears and nothing
				// is saved.
				if (lampScoreInt >= 150) {

					lampScoreInt = lampScoreInt - 150;
					lampScore.setText("" + lampScoreInt);

					SharedPreferences.Editor editor = lampScoreSettings.edit();
					editor.putInt("lampScore", lampScoreInt);
					editor.apply();

					SharedPreferences.Editor editor2 = settings.edit();
					// Stores the reached question under "levelSave" and zeroes "saveHeartLoose" in
					// the level file before relaunching the level.
					editor2.putInt("levelSave", questionNumber);
					editor2.putInt("saveHeartLoose", 0);
					editor2.apply();

					// Finishing before starting the next screen removes this one from the back
					// stack, so back from the level does not return here.
					finish();
					startActivity(new Intent(ResultActivity4WordsOneMinute3.this, FruitLevel4WordsOneMinute3.class));


				} else
					Toast.makeText(getApplicationContext(), R.string.you_do_not_have_enough_knowledge_lamps, Toast.LENGTH_SHORT).show();
			}
		});


		buttonTryAgain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				startActivity(new Intent(ResultActivity4WordsOneMinute3.this, FruitLevel4WordsOneMinute3.class));
			}
		});


		buttonBackToMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				startActivity(new Intent(ResultActivity4WordsOneMinute3.this, FruitLevelSelection3.class));
			}
		});
	}


	private void continueButtonColor() {
		// Grey marks continue as unaffordable; rewards call this again so the colour follows the
		// new balance.
		if (lampScoreInt < 150)
			buttonContinue.setCardBackgroundColor(Color.rgb(184, 184, 184));
		else
			buttonContinue.setCardBackgroundColor(Color.WHITE);
	}

	private void showCustomDialogLamps() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.knowledge_lamps);
		builder.setMessage(getString(R.string.watch_ads_to_get_100));
		builder.setIcon(R.drawable.lamp);
		builder.setCancelable(true);//user can press back button to dismiss the dialog
		builder.setPositiveButton(getString(R.string.yes),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// mRewardedAd stays null until a load succeeds, is reset to null if it
						// fails, and is replaced by a fresh load after each show.
						if (mRewardedAd != null) {
							// The reward callback adds 100, refreshes the text and colour, then
							// persists; 40 lamps become 140 and stay grey, 60 become 160 and turn
							// white.
							mRewardedAd.show(ResultActivity4WordsOneMinute3.this, new OnUserEarnedRewardListener() {
								@Override
								public void onUserEarnedReward(RewardItem rewardItem) {
									lampScoreInt = lampScoreInt + 100;
									lampScore.setText("" + lampScoreInt);
									continueButtonColor();
									SharedPreferences.Editor editor = lampScoreSettings.edit();
									editor.putInt("lampScore", lampScoreInt);
									editor.apply();
								}
							});
							// The reference is dropped right after show so the same ad cannot be
							// shown twice, and loadAds starts fetching the next one.
							mRewardedAd = null;
							loadAds();
						} else {
							Toast.makeText(getApplicationContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
						}

						// The dialog closes in both branches, whether or not an ad was shown.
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


	private void findViewsById() {
		toolbar = findViewById(R.id.toolbar);
		progressBar = findViewById(R.id.progressBar);
		levelNumber = findViewById(R.id.levelNumber);
		textViewResult = findViewById(R.id.textViewResult);
		textViewRecord = findViewById(R.id.textViewRecord);
		textViewHowManyQuestions = findViewById(R.id.textViewHowManyQuestions);
		lampScore = findViewById(R.id.lampScore);
		cardLampScore = findViewById(R.id.cardLampScore);
		buttonContinue = findViewById(R.id.buttonContinue);
		buttonTryAgain = findViewById(R.id.buttonTryAgain);
		buttonBackToMenu = findViewById(R.id.buttonBackToMenu);
		heart1 = findViewById(R.id.heart1);
		heart2 = findViewById(R.id.heart2);
		heart3 = findViewById(R.id.heart3);
		imageLevelCompleted = findViewById(R.id.imageLevelCompleted);
	}

	private void setMenuItems() {

		toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {

				switch (item.getItemId()) {
					// Shares a plain-text store address built from this app's package name.
					case R.id.share_us:
						Intent shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.setType("text/plain");
						shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
						startActivity(Intent.createChooser(shareIntent, "Share Via"));
						return true;
					case R.id.rate_us:
						// Tries the market scheme first; if no app handles it,
						// ActivityNotFoundException is caught and the web address is opened
						// instead.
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
				}
				// Any other item returns false so default menu handling still applies.
				return false;
			}
		});

		toolbar.inflateMenu(R.menu.menu_main);


		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The navigation icon behaves like the system back press.
				onBackPressed();
			}
		});
	}


}
