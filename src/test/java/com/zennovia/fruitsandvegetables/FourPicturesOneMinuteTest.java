/*
 * Plays the 4 Pictures one-minute mode of all 13 levels, starting a new activity for each LEVELS
 * row and driving it with Screens helpers. answer(activity, true or false) gives a right or wrong
 * tap, idle moves the clock by the given milliseconds, and lamps reads a total that persists
 * across screens. The tests check the lamp count, hearts, question number and the levelSave,
 * saveHeartLoose and levelHighScore keys in the row's preference file, then the result screen
 * through Screens.assertResult. Each row is the level class, the simple name of its result screen,
 * its preference file and the size of its names array.
 */
package com.zennovia.fruitsandvegetables;

import static com.zennovia.fruitsandvegetables.Screens.answer;
import static com.zennovia.fruitsandvegetables.Screens.assertLeavingStopsTheMinute;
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

import com.zennovia.fruitsandvegetables.berry.levels.BerryLevel4PicturesOneMinute;
import com.zennovia.fruitsandvegetables.fruit.fruit1.levels.FruitLevel4PicturesOneMinute;
import com.zennovia.fruitsandvegetables.fruit.fruit2.levels.FruitLevel4PicturesOneMinute2;
import com.zennovia.fruitsandvegetables.fruit.fruit3.levels.FruitLevel4PicturesOneMinute3;
import com.zennovia.fruitsandvegetables.fruit.fruit4.levels.FruitLevel4PicturesOneMinute4;
import com.zennovia.fruitsandvegetables.grain.levels.GrainsLevel4PicturesOneMinute;
import com.zennovia.fruitsandvegetables.nut.levels.NutsLevel4PicturesOneMinute;
import com.zennovia.fruitsandvegetables.spice.spice1.levels.SpiceLevel4PicturesOneMinute;
import com.zennovia.fruitsandvegetables.spice.spice2.levels.SpiceLevel4PicturesOneMinute2;
import com.zennovia.fruitsandvegetables.spice.spice3.levels.SpiceLevel4PicturesOneMinute3;
import com.zennovia.fruitsandvegetables.vegetable.vegetable1.levels.VegetableLevel4PicturesOneMinute;
import com.zennovia.fruitsandvegetables.vegetable.vegetable2.levels.VegetableLevel4PicturesOneMinute2;
import com.zennovia.fruitsandvegetables.vegetable.vegetable3.levels.VegetableLevel4PicturesOneMinute3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 4 Pictures in one minute: 4 Pictures against a minute that starts at the first tap. */
@RunWith(RobolectricTestRunner.class)
public class FourPicturesOneMinuteTest {
    /** Level screen, its result screen (same package), its prefs file, the size of its names. */
    private static final Object[][] LEVELS = {
            {FruitLevel4PicturesOneMinute.class, "ResultActivity4PicturesOneMinute", "ThisAppFruits1.5", 30},
            {FruitLevel4PicturesOneMinute2.class, "ResultActivity4PicturesOneMinute2", "ThisAppFruits2.5", 30},
            {FruitLevel4PicturesOneMinute3.class, "ResultActivity4PicturesOneMinute3", "ThisAppFruits3.5", 30},
            {FruitLevel4PicturesOneMinute4.class, "ResultActivity4PicturesOneMinute4", "ThisAppFruits4.5", 90},
            {VegetableLevel4PicturesOneMinute.class, "Result4PicturesOneMinute", "ThisAppVegetables1.5", 30},
            {VegetableLevel4PicturesOneMinute2.class, "Result4PicturesOneMinute2", "ThisAppVegetables2.5", 30},
            {VegetableLevel4PicturesOneMinute3.class, "Result4PicturesOneMinute3", "ThisAppVegetables3.5", 66},
            {SpiceLevel4PicturesOneMinute.class, "Result4PicturesOneMinute", "ThisAppSpices1.5", 30},
            {SpiceLevel4PicturesOneMinute2.class, "Result4PicturesOneMinute2", "ThisAppSpices2.5", 30},
            {SpiceLevel4PicturesOneMinute3.class, "Result4PicturesOneMinute3", "ThisAppSpices3.5", 76},
            {BerryLevel4PicturesOneMinute.class, "Result4PicturesOneMinute", "ThisAppBerry1.5", 43},
            {NutsLevel4PicturesOneMinute.class, "Result4PicturesOneMinute", "ThisAppNut1.5", 24},
            {GrainsLevel4PicturesOneMinute.class, "Result4PicturesOneMinute", "ThisAppGrain1.5", 26},
    };

    @Test
    public void rightAndWrongAnswersAndThreeLostHeartsInEveryLevel() {
        for (Object[] level : LEVELS) {
            Activity activity = start((Class<?>) level[0]);
            String name = activity.getLocalClassName();
            SharedPreferences prefs = prefs((String) level[2]);
            // Read before the first answer, because the total carries over from earlier rows of
            // this loop.
            int lamps = lamps();

            // A right tap adds a lamp and shows it in lampScore at once, and levelSave already
            // holds 2, the next question, before the clock moves.
            answer(activity, true).performClick();
            assertEquals(name, lamps + 1, lamps());
            assertEquals(name, "" + (lamps + 1), text(activity, R.id.lampScore));
            assertEquals(name, 2, prefs.getInt("levelSave", 0));
            // After 750 ms the next question is on screen, so the question number and the progress
            // both read 2.
            idle(750);
            assertEquals(name, "2", text(activity, R.id.levelNumber));
            assertEquals(name, 2, progress(activity));

            // A first wrong tap empties only heart1, stores 1 in saveHeartLoose and keeps the same
            // question, number 2.
            answer(activity, false).performClick();
            assertEquals(name, R.drawable.heart0, picture(activity, R.id.heart1));
            assertEquals(name, R.drawable.heart, picture(activity, R.id.heart2));
            assertEquals(name, 1, prefs.getInt("saveHeartLoose", 0));
            assertEquals(name, "2", text(activity, R.id.levelNumber));
            idle(500);

            // The second and third wrong taps each follow a 500 ms wait, and the third empties
            // heart3 and ends the game.
            answer(activity, false).performClick();
            idle(500);
            answer(activity, false).performClick();
            assertEquals(name, R.drawable.heart0, picture(activity, R.id.heart3));
            // The 3 here and the 0 in the timer test match the hearts lost in each game; the last
            // argument is the size of the level's names.
            assertResult(activity, (String) level[1], 2, 3, (int) level[3]);
            // Default -1 makes a missing key fail instead of passing as 0; levelSave goes back to
            // 0 while levelHighScore keeps the 2 that was reached.
            assertEquals(name, 0, prefs.getInt("levelSave", -1));
            assertEquals(name, 2, prefs.getInt("levelHighScore", 0));
        }
    }

    @Test
    public void theMinuteRunningOutOpensTheResultInEveryLevel() {
        for (Object[] level : LEVELS) {
            Activity activity = start((Class<?>) level[0]);

            String name = activity.getLocalClassName();

            answer(activity, true).performClick(); // the first tap starts the minute
            // 59 000 ms after the first tap nothing has been started yet; the next 1 000 ms
            // completes exactly one minute.
            idle(59_000);
            assertNull(name, shadowOf(activity).getNextStartedActivity());
            idle(1_000);
            // The countdown reaches 0, and the result shows question 2 with no hearts lost.
            assertEquals(name, "0", text(activity, R.id.secondsText));
            assertResult(activity, (String) level[1], 2, 0, (int) level[3]);
        }
    }

    @Test
    public void aSecondTapWhileTheNextQuestionLoadsCountsNothingInEveryLevel() {
        for (Object[] level : LEVELS) {
            // Passes the row's preference file so the helper can check that the extra taps store
            // nothing.
            assertTapsWhileTheNextQuestionLoadsCountNothing((Class<?>) level[0], (String) level[2]);
        }
    }

    @Test
    public void leavingAfterTheFirstAnswerStopsTheMinuteInEveryLevel() {
        for (Object[] level : LEVELS) {
            // Each row gets a new activity inside the helper, so the minute from one level cannot
            // run on into the next.
            assertLeavingStopsTheMinute((Class<?>) level[0]);
        }
    }
}
