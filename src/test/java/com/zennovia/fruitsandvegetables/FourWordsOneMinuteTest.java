/*
 * Checks every 4 Words one-minute level in LEVELS under Robolectric, looping over the rows inside
 * each test. It covers scoring and hearts, the minute running out, double taps, leaving mid-game,
 * and the minute and the last heart ending together. Each row gives the level screen, the result
 * screen expected to open, the prefs file (ending in .4) that the level writes, and the question
 * count passed to assertResult. Time moves only through idle on the main looper, so each timing
 * check is a sum of the idles before it, measured from the first tap.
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

import com.zennovia.fruitsandvegetables.berry.levels.BerryLevel4WordsOneMinute;
import com.zennovia.fruitsandvegetables.fruit.fruit1.levels.FruitLevel4WordsOneMinute;
import com.zennovia.fruitsandvegetables.fruit.fruit2.levels.FruitLevel4WordsOneMinute2;
import com.zennovia.fruitsandvegetables.fruit.fruit3.levels.FruitLevel4WordsOneMinute3;
import com.zennovia.fruitsandvegetables.fruit.fruit4.levels.FruitLevel4WordsOneMinute4;
import com.zennovia.fruitsandvegetables.grain.levels.GrainsLevel4WordsOneMinute;
import com.zennovia.fruitsandvegetables.nut.levels.NutsLevel4WordsOneMinute;
import com.zennovia.fruitsandvegetables.spice.spice1.levels.SpiceLevel4WordsOneMinute;
import com.zennovia.fruitsandvegetables.spice.spice2.levels.SpiceLevel4WordsOneMinute2;
import com.zennovia.fruitsandvegetables.spice.spice3.levels.SpiceLevel4WordsOneMinute3;
import com.zennovia.fruitsandvegetables.vegetable.vegetable1.levels.VegetableLevel4WordsOneMinute;
import com.zennovia.fruitsandvegetables.vegetable.vegetable2.levels.VegetableLevel4WordsOneMinute2;
import com.zennovia.fruitsandvegetables.vegetable.vegetable3.levels.VegetableLevel4WordsOneMinute3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 4 Words in one minute: 4 Words against a minute that starts at the first tap. */
@RunWith(RobolectricTestRunner.class)
public class FourWordsOneMinuteTest {
    /** Level screen, its result screen (same package), its prefs file, the size of its names. */
    private static final Object[][] LEVELS = {
            {FruitLevel4WordsOneMinute.class, "ResultActivity4WordsOneMinute", "ThisAppFruits1.4", 30},
            {FruitLevel4WordsOneMinute2.class, "ResultActivity4WordsOneMinute2", "ThisAppFruits2.4", 30},
            {FruitLevel4WordsOneMinute3.class, "ResultActivity4WordsOneMinute3", "ThisAppFruits3.4", 30},
            {FruitLevel4WordsOneMinute4.class, "ResultActivity4WordsOneMinute4", "ThisAppFruits4.4", 90},
            {VegetableLevel4WordsOneMinute.class, "Result4WordsOneMinute", "ThisAppVegetables1.4", 30},
            {VegetableLevel4WordsOneMinute2.class, "Result4WordsOneMinute2", "ThisAppVegetables2.4", 30},
            {VegetableLevel4WordsOneMinute3.class, "Result4WordsOneMinute3", "ThisAppVegetables3.4", 66},
            {SpiceLevel4WordsOneMinute.class, "Result4WordsOneMinute", "ThisAppSpices1.4", 30},
            {SpiceLevel4WordsOneMinute2.class, "Result4WordsOneMinute2", "ThisAppSpices2.4", 30},
            {SpiceLevel4WordsOneMinute3.class, "Result4WordsOneMinute3", "ThisAppSpices3.4", 76},
            {BerryLevel4WordsOneMinute.class, "Result4WordsOneMinute", "ThisAppBerry1.4", 43},
            {NutsLevel4WordsOneMinute.class, "Result4WordsOneMinute", "ThisAppNut1.4", 24},
            {GrainsLevel4WordsOneMinute.class, "Result4WordsOneMinute", "ThisAppGrain1.4", 26},
    };

    /**
     * The same right-answer, wrong-answer and heart sequence as the untimed modes. Here the result
     * screen opens only 750 ms after the third wrong tap, not at once.
     */
    @Test
    public void rightAndWrongAnswersAndThreeLostHeartsInEveryLevel() {
        for (Object[] level : LEVELS) {
            Activity activity = start((Class<?>) level[0]);
            String name = activity.getLocalClassName();
            SharedPreferences prefs = prefs((String) level[2]);
            // lamps() is read per pass because the lamp count carries over between levels within
            // this test.
            int lamps = lamps();

            // This first tap also starts the minute. The idles in this test add up to 750 + 500 +
            // 500 + 750 = 2 500 ms, far below the 60 000 ms that would end the game on time.
            answer(activity, true).performClick();
            assertEquals(name, lamps + 1, lamps());
            assertEquals(name, "" + (lamps + 1), text(activity, R.id.lampScore));
            assertEquals(name, 2, prefs.getInt("levelSave", 0));
            // The switch to question 2 is given 750 ms before the level number and progress are
            // read.
            idle(750);
            assertEquals(name, "2", text(activity, R.id.levelNumber));
            assertEquals(name, 2, progress(activity));

            // The first wrong tap empties heart1 only, stores 1 in saveHeartLoose, and keeps the
            // level number at 2.
            answer(activity, false).performClick();
            assertEquals(name, R.drawable.heart0, picture(activity, R.id.heart1));
            assertEquals(name, R.drawable.heart, picture(activity, R.id.heart2));
            assertEquals(name, 1, prefs.getInt("saveHeartLoose", 0));
            assertEquals(name, "2", text(activity, R.id.levelNumber));
            // A tap while the next question loads counts for nothing, so 500 ms pass before the
            // next wrong answer.
            idle(500);

            answer(activity, false).performClick();
            idle(500);
            // The third wrong tap must empty heart3 right away, even though the game has not ended
            // yet.
            answer(activity, false).performClick();
            assertEquals(name, R.drawable.heart0, picture(activity, R.id.heart3));
            assertNull(name, shadowOf(activity).getNextStartedActivity()); // after 750 ms
            // Once these 750 ms have passed, the result screen must have been started.
            idle(750);
            assertResult(activity, (String) level[1], 2, 3, (int) level[3]);
            // The end of the game resets levelSave to 0; the -1 default shows the key was really
            // written. The record stays at 2.
            assertEquals(name, 0, prefs.getInt("levelSave", -1));
            assertEquals(name, 2, prefs.getInt("levelHighScore", 0));
        }
    }

    /**
     * After the first right tap, 59 000 ms start nothing. One more second ends the minute, shows 0
     * seconds, and opens the result with no hearts lost.
     */
    @Test
    public void theMinuteRunningOutOpensTheResultInEveryLevel() {
        for (Object[] level : LEVELS) {
            Activity activity = start((Class<?>) level[0]);

            String name = activity.getLocalClassName();

            answer(activity, true).performClick(); // the first tap starts the minute
            // The two steps add up to 59 000 + 1 000 = 60 000 ms from the first tap. The first
            // must leave the result unopened, and the second must reach it.
            idle(59_000);
            assertNull(name, shadowOf(activity).getNextStartedActivity());
            idle(1_000);
            // secondsText must read 0 once the minute has run out.
            assertEquals(name, "0", text(activity, R.id.secondsText));
            // The game ends on question 2, the one reached by the single right answer, with 0
            // hearts lost.
            assertResult(activity, (String) level[1], 2, 0, (int) level[3]);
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
     * For each row, the shared check gets only the level screen, since the minute is tracked on
     * screen, not in a prefs file.
     */
    @Test
    public void leavingAfterTheFirstAnswerStopsTheMinuteInEveryLevel() {
        for (Object[] level : LEVELS) {
            assertLeavingStopsTheMinute((Class<?>) level[0]);
        }
    }

    /**
     * At 59 650 ms the three wrong taps start a 750 ms countdown to the heart ending, which would
     * fire at 60 400 ms, while the minute runs out at 60 000 ms. Both ways of ending the game fire
     * within 400 ms of each other, and only one result screen may open.
     */
    @Test
    public void theMinuteRunningOutWhileTheLastHeartFadesEndsTheGameOnce() {
        for (Object[] level : LEVELS) {
            Activity activity = start((Class<?>) level[0]);
            String name = activity.getLocalClassName();

            answer(activity, true).performClick(); // the first tap starts the minute
            // 59 650 ms is 350 ms short of the minute, leaving room for the three taps before time
            // runs out.
            idle(59_650);
            for (int heart = 0; heart < 3; heart++) {
                answer(activity, false).performClick(); // the end follows 750 ms after the third
            }
            // Idling to 60 650 ms passes both the 60 000 ms minute end and the 60 400 ms heart
            // end.
            idle(1_000);
            // The expected result counts 3 lost hearts, the same values as when the game ends by
            // losing hearts.
            assertResult(activity, (String) level[1], 2, 3, (int) level[3]);
            // If nothing else was started after that result, the second ending opened no second
            // screen.
            assertNull(name, shadowOf(activity).getNextStartedActivity());
        }
    }
}
