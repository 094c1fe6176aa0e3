/*
 * Runs every 6 Pictures level screen listed in LEVELS under Robolectric, using the Screens helpers
 * to tap a shown picture that is or is not the named one. Each test loops over all rows, starting
 * a fresh activity for each level and reading the level's own prefs file from column 1. The lamp
 * count lives in one file for the whole app, so each row reads it again before tapping. The three
 * tests check, in turn: scoring, hearts and the end after three wrong taps; starting on the saved
 * last round and finishing with a full score; and a tap made while the next name loads.
 */
package com.zennovia.fruitsandvegetables;

import static com.zennovia.fruitsandvegetables.Screens.answer;
import static com.zennovia.fruitsandvegetables.Screens.assertResult;
import static com.zennovia.fruitsandvegetables.Screens.idle;
import static com.zennovia.fruitsandvegetables.Screens.lamps;
import static com.zennovia.fruitsandvegetables.Screens.picture;
import static com.zennovia.fruitsandvegetables.Screens.prefs;
import static com.zennovia.fruitsandvegetables.Screens.progress;
import static com.zennovia.fruitsandvegetables.Screens.start;
import static com.zennovia.fruitsandvegetables.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zennovia.fruitsandvegetables.berry.levels.BerryLevel6Pictures;
import com.zennovia.fruitsandvegetables.fruit.fruit1.levels.FruitLevel6Pictures;
import com.zennovia.fruitsandvegetables.fruit.fruit2.levels.FruitLevel6Pictures2;
import com.zennovia.fruitsandvegetables.fruit.fruit3.levels.FruitLevel6Pictures3;
import com.zennovia.fruitsandvegetables.fruit.fruit4.levels.FruitLevel6Pictures4;
import com.zennovia.fruitsandvegetables.grain.levels.GrainsLevel6Pictures;
import com.zennovia.fruitsandvegetables.nut.levels.NutsLevel6Pictures;
import com.zennovia.fruitsandvegetables.spice.spice1.levels.SpiceLevel6Pictures;
import com.zennovia.fruitsandvegetables.spice.spice2.levels.SpiceLevel6Pictures2;
import com.zennovia.fruitsandvegetables.spice.spice3.levels.SpiceLevel6Pictures3;
import com.zennovia.fruitsandvegetables.vegetable.vegetable1.levels.VegetableLevel6Pictures;
import com.zennovia.fruitsandvegetables.vegetable.vegetable2.levels.VegetableLevel6Pictures2;
import com.zennovia.fruitsandvegetables.vegetable.vegetable3.levels.VegetableLevel6Pictures3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The 6 Pictures mode of every level: taps, hearts, lamps, saved progress and the level's end. */
@RunWith(RobolectricTestRunner.class)
public class SixPicturesTest {
    /** Level screen, its prefs file, its names, and its result screen (in the level's package). */
    private static final Object[][] LEVELS = {
            {FruitLevel6Pictures.class, "ThisAppFruits1.3", R.array.fruit_answers_array_1, "ResultActivity6Pictures"},
            {FruitLevel6Pictures2.class, "ThisAppFruits2.3", R.array.fruit_answers_array_2, "ResultActivity6Pictures2"},
            {FruitLevel6Pictures3.class, "ThisAppFruits3.3", R.array.fruit_answers_array_3, "ResultActivity6Pictures3"},
            {FruitLevel6Pictures4.class, "ThisAppFruits4.3", R.array.fruit_answers_array_all, "ResultActivity6Pictures4"},
            {VegetableLevel6Pictures.class, "ThisAppVegetables1.3", R.array.vegetable_answers_array_1, "Result6Pictures"},
            {VegetableLevel6Pictures2.class, "ThisAppVegetables2.3", R.array.vegetable_answers_array_2, "Result6Pictures2"},
            {VegetableLevel6Pictures3.class, "ThisAppVegetables3.3", R.array.vegetable_answers_array_all, "Result6Pictures3"},
            {SpiceLevel6Pictures.class, "ThisAppSpices1.3", R.array.spice_answers_array_1, "Result6Pictures"},
            {SpiceLevel6Pictures2.class, "ThisAppSpices2.3", R.array.spice_answers_array_2, "Result6Pictures2"},
            {SpiceLevel6Pictures3.class, "ThisAppSpices3.3", R.array.spice_answers_array_all, "Result6Pictures3"},
            {BerryLevel6Pictures.class, "ThisAppBerry1.3", R.array.berry_answers_array_all, "Result6Pictures"},
            {NutsLevel6Pictures.class, "ThisAppNut1.3", R.array.nut_answers_array_all, "Result6Pictures"},
            {GrainsLevel6Pictures.class, "ThisAppGrain1.3", R.array.grain_answers_array_all, "Result6Pictures"},
    };

    /**
     * Taps a shown picture that is (or is not) the one named above them, then lets the delayed steps
     * run.
     */
    private static void tap(Activity activity, boolean right) {
        // answer throws an AssertionError when no visible picture matches, so a test fails here
        // rather than tapping nothing.
        answer(activity, right).performClick();
        // The 750 ms let the delayed steps after a tap run, so the next name is shown before the
        // following tap.
        idle(750);
    }

    @Test
    public void rightTapsScoreAndSaveWrongTapsCostHeartsAndThreeEndTheLevel() {
        // Earlier rows have already added lamps, so the count is taken again for each level
        // instead of assuming a starting value.
        for (Object[] level : LEVELS) {
            Activity activity = start((Class<?>) level[0]);
            int before = lamps();
            tap(activity, true);
            assertEquals(before + 1, lamps());
            assertEquals(String.valueOf(before + 1), text(activity, R.id.lampScore));
            // With the first tap this makes six right taps, after which the checks below expect
            // the level number, the progress bar and levelSave all to read 2.
            for (int i = 0; i < 5; i++) {
                tap(activity, true);
            }
            assertEquals("2", text(activity, R.id.levelNumber));
            assertEquals(2, progress(activity));
            assertEquals(2, prefs((String) level[1]).getInt("levelSave", 0));

            // The first wrong tap empties heart1 only, leaving heart2 full, and saveHeartLoose
            // records 1.
            tap(activity, false);
            assertEquals(R.drawable.heart0, picture(activity, R.id.heart1));
            assertEquals(R.drawable.heart, picture(activity, R.id.heart2));
            assertEquals(1, prefs((String) level[1]).getInt("saveHeartLoose", 0));
            tap(activity, false);
            tap(activity, false);
            // The third wrong tap ends the level on round 2: the result intent carries
            // lastQuestion 2, 3 hearts lost and the length of the level's names array.
            assertResult(activity, (String) level[3], 2, 3,
                    activity.getResources().getStringArray((Integer) level[2]).length);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void finishingTheLastRoundOpensTheResultWithTheFullScore() {
        for (Object[] level : LEVELS) {
            // The level resumes the round saved in levelSave: start at the last one.
            int length = RuntimeEnvironment.getApplication().getResources()
                    .getStringArray((Integer) level[2]).length;
            // Seeding levelSave with the array length makes the level open on its last round. For
            // example, an array of 20 names should show "20" as the level number.
            prefs((String) level[1]).edit().putInt("levelSave", length).commit();
            Activity activity = start((Class<?>) level[0]);
            assertEquals(String.valueOf(length), text(activity, R.id.levelNumber));
            // Six right taps complete that last round.
            for (int i = 0; i < 6; i++) {
                tap(activity, true);
            }
            // No wrong taps were made, so 0 hearts are lost and the last question equals the
            // length. levelHighScore is then expected to hold the same length.
            assertResult(activity, (String) level[3], length, 0, length);
            assertEquals(length, prefs((String) level[1]).getInt("levelHighScore", 0));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void aTapBeforeTheNextNameIsShownCostsNoHeart() {
        for (Object[] level : LEVELS) {
            Activity activity = start((Class<?>) level[0]);
            int before = lamps();
            // No idle follows this click, so the next tap lands while the level is still waiting
            // to show the next name.
            answer(activity, true).performClick();
            answer(activity, false).performClick(); // the name above still is the one just found
            assertEquals(before + 1, lamps());
            assertEquals(R.drawable.heart, picture(activity, R.id.heart1));
            // These 500 ms, together with the 750 ms inside tap, let the next name appear. The
            // right tap that follows must then add the second lamp as usual.
            idle(500);
            tap(activity, true);
            assertEquals(before + 2, lamps());
        }
    }
}
