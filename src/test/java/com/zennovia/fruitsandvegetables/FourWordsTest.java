/*
 * Runs every 4 Words level in LEVELS under Robolectric, looping over the rows inside each test. It
 * uses the Screens helpers to start the level, tap right or wrong answers, advance looper time,
 * and read views and the row's prefs file. Each row gives the level class, the result screen it
 * should open, its prefs file (with no mode suffix), and the question count handed to
 * assertResult.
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

import com.zennovia.fruitsandvegetables.berry.levels.BerryLevel4Words;
import com.zennovia.fruitsandvegetables.fruit.fruit1.levels.FruitLevel4Words;
import com.zennovia.fruitsandvegetables.fruit.fruit2.levels.FruitLevel4Words2;
import com.zennovia.fruitsandvegetables.fruit.fruit3.levels.FruitLevel4Words3;
import com.zennovia.fruitsandvegetables.fruit.fruit4.levels.FruitLevel4Words4;
import com.zennovia.fruitsandvegetables.grain.levels.GrainsLevel4Words;
import com.zennovia.fruitsandvegetables.nut.levels.NutsLevel4Words;
import com.zennovia.fruitsandvegetables.spice.spice1.levels.SpiceLevel4Words;
import com.zennovia.fruitsandvegetables.spice.spice2.levels.SpiceLevel4Words2;
import com.zennovia.fruitsandvegetables.spice.spice3.levels.SpiceLevel4Words3;
import com.zennovia.fruitsandvegetables.vegetable.vegetable1.levels.VegetableLevel4Words;
import com.zennovia.fruitsandvegetables.vegetable.vegetable2.levels.VegetableLevel4Words2;
import com.zennovia.fruitsandvegetables.vegetable.vegetable3.levels.VegetableLevel4Words3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 4 Words: a picture is shown and the player taps its name among four buttons. */
@RunWith(RobolectricTestRunner.class)
public class FourWordsTest {
    /** Level screen, its result screen (same package), its prefs file, the size of its names. */
    private static final Object[][] LEVELS = {
            {FruitLevel4Words.class, "ResultActivity4Words", "ThisAppFruits1", 30},
            {FruitLevel4Words2.class, "ResultActivity4Words2", "ThisAppFruits2", 30},
            {FruitLevel4Words3.class, "ResultActivity4Words3", "ThisAppFruits3", 30},
            {FruitLevel4Words4.class, "ResultActivity4Words4", "ThisAppFruits4", 90},
            {VegetableLevel4Words.class, "Result4Words", "ThisAppVegetables1", 30},
            {VegetableLevel4Words2.class, "Result4Words2", "ThisAppVegetables2", 30},
            {VegetableLevel4Words3.class, "Result4Words3", "ThisAppVegetables3", 66},
            {SpiceLevel4Words.class, "Result4Words", "ThisAppSpices1", 30},
            {SpiceLevel4Words2.class, "Result4Words2", "ThisAppSpices2", 30},
            {SpiceLevel4Words3.class, "Result4Words3", "ThisAppSpices3", 76},
            {BerryLevel4Words.class, "Result4Words", "ThisAppBerry1", 43},
            {NutsLevel4Words.class, "Result4Words", "ThisAppNut1", 24},
            {GrainsLevel4Words.class, "Result4Words", "ThisAppGrain1", 26},
    };

    /**
     * One pass per level: a right answer earns a lamp and moves on to question 2, then three wrong
     * answers on question 2 end the game with the result screen opening 750 ms after the last one.
     */
    @Test
    public void rightAndWrongAnswersAndThreeLostHeartsInEveryLevel() {
        for (Object[] level : LEVELS) {
            // A new level screen is started for each row; the prefs files written by earlier rows
            // are kept.
            Activity activity = start((Class<?>) level[0]);
            String name = activity.getLocalClassName();
            SharedPreferences prefs = prefs((String) level[2]);
            // The lamp count is shared by every level, so the expectation below is relative: one
            // more than this reading.
            int lamps = lamps();

            // The right answer must raise the lamp count and lampScore by one and save 2 as the
            // question to resume from, before any idle.
            answer(activity, true).performClick();
            assertEquals(name, lamps + 1, lamps());
            assertEquals(name, "" + (lamps + 1), text(activity, R.id.lampScore));
            assertEquals(name, 2, prefs.getInt("levelSave", 0));
            // Question 2 is expected to be on screen, in the level number and in progress, only
            // after 750 ms of looper time.
            idle(750);
            assertEquals(name, "2", text(activity, R.id.levelNumber));
            assertEquals(name, 2, progress(activity));

            // One wrong answer empties heart1 only, stores one lost heart, and does not advance
            // the question.
            answer(activity, false).performClick();
            assertEquals(name, R.drawable.heart0, picture(activity, R.id.heart1));
            assertEquals(name, R.drawable.heart, picture(activity, R.id.heart2));
            assertEquals(name, 1, prefs.getInt("saveHeartLoose", 0));
            assertEquals(name, "2", text(activity, R.id.levelNumber));
            // The next tap must come after the 500 ms during which taps count for nothing, or it
            // would not cost a heart.
            idle(500);

            answer(activity, false).performClick();
            idle(500);
            // The third wrong tap must empty heart3 at once, while the result screen is still
            // delayed.
            answer(activity, false).performClick();
            assertEquals(name, R.drawable.heart0, picture(activity, R.id.heart3));
            assertNull(name, shadowOf(activity).getNextStartedActivity()); // after 750 ms
            // The 750 ms delay after the last heart has to pass before the result screen has been
            // started.
            idle(750);
            assertResult(activity, (String) level[1], 2, 3, (int) level[3]);
            // levelSave returns to 0 at the end of the game; the -1 default shows the key was
            // written. levelHighScore keeps the 2 reached.
            assertEquals(name, 0, prefs.getInt("levelSave", -1));
            assertEquals(name, 2, prefs.getInt("levelHighScore", 0));
        }
    }

    /**
     * For each row, the shared double-tap check gets the level screen and its 4 Words prefs file.
     */
    @Test
    public void aSecondTapWhileTheNextQuestionLoadsCountsNothingInEveryLevel() {
        for (Object[] level : LEVELS) {
            assertTapsWhileTheNextQuestionLoadsCountNothing((Class<?>) level[0], (String) level[2]);
        }
    }
}
