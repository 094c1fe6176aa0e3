/*
 * Checks the fruit, vegetable and spice divide screens against saved records. Each test writes
 * levelHighScore values into the per-level, per-mode preference files and then opens the screen
 * with Screens.start, so the screen meets the records when it opens. It then reads back the score
 * text, the star picture or the stored flags. The tables are parallel, indexed [screen][level].
 * ARRAYS sets how many levels a screen has, and TEXTS and STARS must hold at least that many ids.
 */
package com.zennovia.fruitsandvegetables;

import static com.zennovia.fruitsandvegetables.Screens.clickMenu;
import static com.zennovia.fruitsandvegetables.Screens.confirm;
import static com.zennovia.fruitsandvegetables.Screens.picture;
import static com.zennovia.fruitsandvegetables.Screens.prefs;
import static com.zennovia.fruitsandvegetables.Screens.start;
import static com.zennovia.fruitsandvegetables.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zennovia.fruitsandvegetables.fruit.FruitDivide;
import com.zennovia.fruitsandvegetables.spice.SpiceDivide;
import com.zennovia.fruitsandvegetables.vegetable.VegetableDivide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The fruit, vegetable and spice screens: n/5 per level from the five level files, the star and
 * the total-star flag at 5/5, and reset progress.
 */
@RunWith(RobolectricTestRunner.class)
public class DivideScreensTest {
    /**
     * The index into this array is the screen index used by every table below.
     */
    private static final Class<?>[] SCREENS = {FruitDivide.class, VegetableDivide.class, SpiceDivide.class};
    /** Level n of a screen keeps its records in FILE + n, then FILE + n + ".2" .. ".5". */
    private static final String[] FILES = {"ThisAppFruits", "ThisAppVegetables", "ThisAppSpices"};
    /**
     * Mode 0 uses the bare level file; saveRecords treats the first three entries as untimed and
     * the last two as timed, so the order matters.
     */
    private static final String[] MODE_FILES = {"", ".2", ".3", ".4", ".5"};
    /**
     * Fruit has four levels and the other two screens three; the last level of each uses its _all
     * array.
     */
    private static final int[][] ARRAYS = {
            {R.array.fruit_answers_array_1, R.array.fruit_answers_array_2,
                    R.array.fruit_answers_array_3, R.array.fruit_answers_array_all},
            {R.array.vegetable_answers_array_1, R.array.vegetable_answers_array_2,
                    R.array.vegetable_answers_array_all},
            {R.array.spice_answers_array_1, R.array.spice_answers_array_2,
                    R.array.spice_answers_array_all}};
    /**
     * The vegetable and spice screens are read with the fruit view ids, so their layouts are
     * expected to reuse them.
     */
    private static final int[][] TEXTS = {
            {R.id.textScoreFruit1, R.id.textScoreFruit2, R.id.textScoreFruit3, R.id.textScoreFruitAll},
            {R.id.textScoreFruit1, R.id.textScoreFruit2, R.id.textScoreFruit3},
            {R.id.textScoreFruit1, R.id.textScoreFruit2, R.id.textScoreFruit3}};
    /**
     * On the three-level screens the third star is imageStarFruitAll, while the third score text
     * is textScoreFruit3.
     */
    private static final int[][] STARS = {
            {R.id.imageStarFruit1, R.id.imageStarFruit2, R.id.imageStarFruit3, R.id.imageStarFruitAll},
            {R.id.imageStarFruit1, R.id.imageStarFruit2, R.id.imageStarFruitAll},
            {R.id.imageStarFruit1, R.id.imageStarFruit2, R.id.imageStarFruitAll}};
    /** What MainActivity reads: key + level number in this file. */
    private static final String[] FLAG_FILES = {"ThisAppFruitTotalStars",
            "ThisAppVegetablesTotalStars", "ThisAppSpicesTotalStars"};
    /**
     * The key is this prefix plus the level number, for example fruitTotalStars4 for the fruit
     * _all level.
     */
    private static final String[] FLAG_KEYS = {"fruitTotalStars", "vegetablesTotalStars", "spicesTotalStars"};

    /** Number of names in the level, the record that finishes an untimed mode. */
    private static int length(int screen, int level) {
        // Example: if fruit_answers_array_1 holds 30 names, an untimed record of exactly 30 counts
        // as finishing that mode.
        return RuntimeEnvironment.getApplication().getResources().getStringArray(ARRAYS[screen][level]).length;
    }

    /** Records of the three untimed modes (4 Words, 4 Pictures, 6 Pictures), then the two one-minute ones. */
    private static void saveRecords(int screen, int level, int untimed, int timed) {
        // Example: screen 0, level 0 writes ThisAppFruits1, ThisAppFruits1.2 and ThisAppFruits1.3
        // with the untimed value, then ThisAppFruits1.4 and ThisAppFruits1.5 with the timed one;
        // commit writes before returning, so the values are stored before the screen starts.
        for (int mode = 0; mode < MODE_FILES.length; mode++) {
            prefs(FILES[screen] + (level + 1) + MODE_FILES[mode]).edit()
                    .putInt("levelHighScore", mode < 3 ? untimed : timed).commit();
        }
    }

    @Test
    public void untimedCountAtExactlyTheLevelLengthTimedAtTwentyFiveOrMore() {
        // case: untimed record = length + offset, one-minute record, count shown
        int[] untimedOffset = {0, 1, -1};
        // Case 0 is length and 25, which shows 5/5. Case 1 is length+1 and 24, which shows 0/5, so
        // an untimed record above the length does not count. Case 2 is length-1 and 26, which
        // shows 2/5, so only the two one-minute modes count.
        int[] timed = {25, 24, 26};
        String[] shown = {"5/5", "0/5", "2/5"};
        for (int screen = 0; screen < SCREENS.length; screen++) {
            // Each round gives the levels of a screen different cases.
            for (int round = 0; round < 3; round++) {
                int levels = ARRAYS[screen].length;
                for (int level = 0; level < levels; level++) {
                    // Shifting the case by the round means that after three rounds every level has
                    // met every case; level 1 sees cases 0, 1, 2 in rounds 0, 1, 2, and each round
                    // overwrites all five files.
                    int c = (level + round) % 3;
                    saveRecords(screen, level, length(screen, level) + untimedOffset[c], timed[c]);
                }
                // A new activity each round, so the screen reads that round's records.
                Activity activity = start(SCREENS[screen]);
                for (int level = 0; level < levels; level++) {
                    assertEquals(SCREENS[screen].getSimpleName() + " level " + (level + 1),
                            shown[(level + round) % 3], text(activity, TEXTS[screen][level]));
                }
            }
        }
    }

    @Test
    public void fiveOfFiveShowsTheStarAndSetsTheTotalStarFlag() {
        for (int screen = 0; screen < SCREENS.length; screen++) {
            // Round 0 completes levels 1, 3, round 1 levels 2, 4; the others miss the one-minute modes.
            for (int round = 0; round < 2; round++) {
                // Clears flags from the previous round; otherwise a level flagged in round 0 would
                // still read 1 in round 1.
                prefs(FLAG_FILES[screen]).edit().clear().commit();
                int levels = ARRAYS[screen].length;
                for (int level = 0; level < levels; level++) {
                    // Untimed records always equal the length; a timed record of 24 leaves the
                    // level at 3/5, so it gets neither the star nor the flag.
                    saveRecords(screen, level, length(screen, level), (level + round) % 2 == 0 ? 25 : 24);
                }
                Activity activity = start(SCREENS[screen]);
                for (int level = 0; level < levels; level++) {
                    boolean full = (level + round) % 2 == 0;
                    assertEquals(full ? R.drawable.star : R.drawable.star0,
                            picture(activity, STARS[screen][level]));
                    // Read with default 0, so a flag that was never written counts as not set.
                    assertEquals(full ? 1 : 0, prefs(FLAG_FILES[screen]).getInt(FLAG_KEYS[screen] + (level + 1), 0));
                }
            }
        }
    }

    @Test
    public void resetProgressClearsEveryLevelFileAndStar() {
        for (int screen = 0; screen < SCREENS.length; screen++) {
            int levels = ARRAYS[screen].length;
            for (int level = 0; level < levels; level++) {
                saveRecords(screen, level, length(screen, level), 25);
            }
            Activity activity = start(SCREENS[screen]);
            // Deletes through the options menu, then accepts the confirmation dialog.
            clickMenu(activity, R.id.delete_progress);
            confirm();

            for (int level = 0; level < levels; level++) {
                for (String mode : MODE_FILES) {
                    String file = FILES[screen] + (level + 1) + mode;
                    // getAll() being empty requires the files to be emptied; a file that still
                    // held levelHighScore set to 0 would fail here.
                    assertTrue(file, prefs(file).getAll().isEmpty());
                }
                assertEquals("0/5", text(activity, TEXTS[screen][level]));
                assertEquals(R.drawable.star0, picture(activity, STARS[screen][level]));
            }
        }
    }
}
