/*
 * Runs every 4 Pictures level listed in LEVELS under Robolectric, looping over the rows inside
 * each test. It uses the shared Screens helpers to start a screen, tap a right or wrong answer,
 * advance the main looper by a set number of milliseconds, and read views and prefs. Each row
 * links a level class to the result screen it should open, the prefs file where it writes
 * levelSave, saveHeartLoose and levelHighScore, and the question count handed to assertResult. The
 * lamp count is read through lamps(), which takes no level argument, so each pass reads it fresh
 * rather than assuming a start value.
 */
package com.zennovia.fruitsandvegetables;

import static com.zennovia.fruitsandvegetables.Screens.answer;
import static com.zennovia.fruitsandvegetables.Screens.assertResult;
import static com.zennovia.fruitsandvegetables.Screens.assertTapsWhileTheNextQuestionLoadsCountNothing;
import static com.zennovia.fruitsandvegetables.Screens.idle;
import static com.zennovia.fruitsandvegetables.Screens.lamps;
import static com.zennovia.fruitsandvegetables.Screens.picture;
import static com.zennovia.fruitsandvegetables.Screens.prefs;
import static com.zennovia.fruitsandvegetables.Screens.progress;
import static com.zennovia.fruitsandvegetables.Screens.start;
import static com.zennovia.fruitsandvegetables.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.zennovia.fruitsandvegetables.berry.levels.BerryLevel4Pictures;
import com.zennovia.fruitsandvegetables.fruit.fruit1.levels.FruitLevel4Pictures;
import com.zennovia.fruitsandvegetables.fruit.fruit2.levels.FruitLevel4Pictures2;
import com.zennovia.fruitsandvegetables.fruit.fruit3.levels.FruitLevel4Pictures3;
import com.zennovia.fruitsandvegetables.fruit.fruit4.levels.FruitLevel4Pictures4;
import com.zennovia.fruitsandvegetables.grain.levels.GrainsLevel4Pictures;
import com.zennovia.fruitsandvegetables.nut.levels.NutsLevel4Pictures;
import com.zennovia.fruitsandvegetables.spice.spice1.levels.SpiceLevel4Pictures;
import com.zennovia.fruitsandvegetables.spice.spice2.levels.SpiceLevel4Pictures2;
import com.zennovia.fruitsandvegetables.spice.spice3.levels.SpiceLevel4Pictures3;
import com.zennovia.fruitsandvegetables.vegetable.vegetable1.levels.VegetableLevel4Pictures;
import com.zennovia.fruitsandvegetables.vegetable.vegetable2.levels.VegetableLevel4Pictures2;
import com.zennovia.fruitsandvegetables.vegetable.vegetable3.levels.VegetableLevel4Pictures3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 4 Pictures: a name is shown and the player taps its picture among four. */
@RunWith(RobolectricTestRunner.class)
public class FourPicturesTest {
    /** Level screen, its result screen (same package), its prefs file, the size of its names. */
    private static final Object[][] LEVELS = {
            {FruitLevel4Pictures.class, "ResultActivity4Pictures", "ThisAppFruits1.2", 30},
            {FruitLevel4Pictures2.class, "ResultActivity4Pictures2", "ThisAppFruits2.2", 30},
            {FruitLevel4Pictures3.class, "ResultActivity4Pictures3", "ThisAppFruits3.2", 30},
            {FruitLevel4Pictures4.class, "ResultActivity4Pictures4", "ThisAppFruits4.2", 90},
            {VegetableLevel4Pictures.class, "Result4Pictures", "ThisAppVegetables1.2", 30},
            {VegetableLevel4Pictures2.class, "Result4Pictures2", "ThisAppVegetables2.2", 30},
            {VegetableLevel4Pictures3.class, "Result4Pictures3", "ThisAppVegetables3.2", 66},
            {SpiceLevel4Pictures.class, "Result4Pictures", "ThisAppSpices1.2", 30},
            {SpiceLevel4Pictures2.class, "Result4Pictures2", "ThisAppSpices2.2", 30},
            {SpiceLevel4Pictures3.class, "Result4Pictures3", "ThisAppSpices3.2", 76},
            {BerryLevel4Pictures.class, "Result4Pictures", "ThisAppBerry1.2", 43},
            {NutsLevel4Pictures.class, "Result4Pictures", "ThisAppNut1.2", 24},
            {GrainsLevel4Pictures.class, "Result4Pictures", "ThisAppGrain1.2", 26},
    };

    /**
     * One pass per level: a right answer earns a lamp and moves on to question 2, then three wrong
     * answers on question 2 use up the three hearts and end the game.
     */
    @Test
    public void rightAndWrongAnswersAndThreeLostHeartsInEveryLevel() {
        for (Object[] level : LEVELS) {
            // start opens the row's level screen; each pass starts a new one, but the prefs files
            // and the lamp count stay in place from earlier passes within this test.
            Activity activity = start((Class<?>) level[0]);
            // The local class name is the message of every assertion, so a failure names the level
            // it happened in.
            String name = activity.getLocalClassName();
            // The row's own prefs file, e.g. ThisAppFruits1.2 for the first row, is where the
            // level keeps its resume point, lost hearts and record.
            SharedPreferences prefs = prefs((String) level[2]);
            // This is the baseline. The checks below expect exactly one more lamp than this value,
            // not a fixed number.
            int lamps = lamps();

            // Tapping the right answer must at once add one lamp, show the new count in lampScore,
            // and save 2 as the question to resume from.
            answer(activity, true).performClick();
            assertEquals(name, lamps + 1, lamps());
            assertEquals(name, "" + (lamps + 1), text(activity, R.id.lampScore));
            assertEquals(name, 2, prefs.getInt("levelSave", 0));
            // The level number and progress are checked only after 750 ms of looper time, which
            // gives the screen that long to switch to question 2.
            idle(750);
            assertEquals(name, "2", text(activity, R.id.levelNumber));
            assertEquals(name, 2, progress(activity));

            // A wrong tap turns heart1 into heart0 while heart2 stays full, records one lost heart
            // in saveHeartLoose, and leaves the player on question 2.
            answer(activity, false).performClick();
            assertEquals(name, R.drawable.heart0, picture(activity, R.id.heart1));
            assertEquals(name, R.drawable.heart, picture(activity, R.id.heart2));
            assertEquals(name, 1, prefs.getInt("saveHeartLoose", 0));
            assertEquals(name, "2", text(activity, R.id.levelNumber));
            // The 500 ms idle lets the wrong answer finish before the next tap. A tap made while
            // the next question loads counts for nothing, as the second test checks.
            idle(500);

            answer(activity, false).performClick();
            idle(500);
            // After the third wrong tap, heart3 must be empty, and the result screen is checked
            // right away, with no idle in between.
            answer(activity, false).performClick();
            assertEquals(name, R.drawable.heart0, picture(activity, R.id.heart3));
            assertResult(activity, (String) level[1], 2, 3, (int) level[3]);
            // Ending the game writes levelSave back to 0; the -1 default proves the key was
            // written, not just missing. The record of 2 stays in levelHighScore.
            assertEquals(name, 0, prefs.getInt("levelSave", -1));
            assertEquals(name, 2, prefs.getInt("levelHighScore", 0));
        }
    }

    /**
     * For each row, the shared check gets the level screen and its prefs file.
     */
    @Test
    public void aSecondTapWhileTheNextQuestionLoadsCountsNothingInEveryLevel() {
        for (Object[] level : LEVELS) {
            assertTapsWhileTheNextQuestionLoadsCountNothing((Class<?>) level[0], (String) level[2]);
        }
    }

    /**
     * Starting on the last question, two quick taps on the right answer must lead to exactly one
     * result screen.
     */
    @Test
    public void aSecondTapOnTheLastAnswerOpensOneResultScreen() {
        for (Object[] level : LEVELS) {
            // length is the row's size, e.g. 30 for the first row. It is also the question number
            // saved just below.
            int length = (int) level[3];
            // The level resumes the question saved in levelSave: start at the last one.
            prefs((String) level[2]).edit().putInt("levelSave", length).commit();
            Activity activity = start((Class<?>) level[0]);
            // The same right-answer view is tapped twice with no idle in between, so the second
            // tap lands before the 750 ms switch.
            View right = answer(activity, true);
            right.performClick();
            right.performClick();
            idle(750);
            // The result is expected with length as the question reached and 0 hearts lost.
            assertResult(activity, (String) level[1], length, 0, length);
            // If nothing further was started after the result screen, the second tap did not open
            // a second one.
            assertNull(activity.getLocalClassName(), shadowOf(activity).getNextStartedActivity());
        }
    }
}
