/*
 * Checks every category's level-selection screen. For each of five modes the screen shows progress
 * and record text and a star, and the star appears once the saved record reaches the row's
 * threshold but not one below it. The delete-progress menu item, once confirmed, empties all five
 * mode prefs files and clears the texts and stars. Records are written straight into the prefs
 * files before each start, so the screen reads them as it starts. For the three rows that name a
 * total-stars file, the count stored there is checked as the stars are met.
 */
package com.zennovia.fruitsandvegetables;

import static com.zennovia.fruitsandvegetables.Screens.clickMenu;
import static com.zennovia.fruitsandvegetables.Screens.confirm;
import static com.zennovia.fruitsandvegetables.Screens.picture;
import static com.zennovia.fruitsandvegetables.Screens.prefs;
import static com.zennovia.fruitsandvegetables.Screens.start;
import static com.zennovia.fruitsandvegetables.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zennovia.fruitsandvegetables.berry.BerryLevelSelection;
import com.zennovia.fruitsandvegetables.fruit.fruit1.FruitLevelSelection1;
import com.zennovia.fruitsandvegetables.fruit.fruit2.FruitLevelSelection2;
import com.zennovia.fruitsandvegetables.fruit.fruit3.FruitLevelSelection3;
import com.zennovia.fruitsandvegetables.fruit.fruit4.FruitLevelSelection4;
import com.zennovia.fruitsandvegetables.grain.GrainLevelSelection;
import com.zennovia.fruitsandvegetables.nut.NutLevelSelection;
import com.zennovia.fruitsandvegetables.spice.spice1.SpiceLevelSelection1;
import com.zennovia.fruitsandvegetables.spice.spice2.SpiceLevelSelection2;
import com.zennovia.fruitsandvegetables.spice.spice3.SpiceLevelSelection3;
import com.zennovia.fruitsandvegetables.vegetable.vegetable1.VegetableLevelSelection1;
import com.zennovia.fruitsandvegetables.vegetable.vegetable2.VegetableLevelSelection2;
import com.zennovia.fruitsandvegetables.vegetable.vegetable3.VegetableLevelSelection3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectionScreensTest {
    // Screen, its prefs file, the record that stars an untimed mode (exactly) and a timed mode (at
    // least), and the total-stars file and key the screen writes when all five stars are met.
    private static final Object[][] SCREENS = {
            {FruitLevelSelection1.class, "ThisAppFruits1", 30, 25, null, null},
            {FruitLevelSelection2.class, "ThisAppFruits2", 30, 25, null, null},
            {FruitLevelSelection3.class, "ThisAppFruits3", 30, 25, null, null},
            {FruitLevelSelection4.class, "ThisAppFruits4", 90, 25, null, null},
            {VegetableLevelSelection1.class, "ThisAppVegetables1", 30, 25, null, null},
            {VegetableLevelSelection2.class, "ThisAppVegetables2", 30, 25, null, null},
            {VegetableLevelSelection3.class, "ThisAppVegetables3", 66, 25, null, null},
            {SpiceLevelSelection1.class, "ThisAppSpices1", 30, 25, null, null},
            {SpiceLevelSelection2.class, "ThisAppSpices2", 30, 25, null, null},
            {SpiceLevelSelection3.class, "ThisAppSpices3", 76, 25, null, null},
            {BerryLevelSelection.class, "ThisAppBerry1", 43, 25, "ThisAppBerriesTotalStars", "berriesTotalStars"},
            {NutLevelSelection.class, "ThisAppNut1", 24, 24, "ThisAppNutsTotalStars", "nutsTotalStars"},
            {GrainLevelSelection.class, "ThisAppGrain1", 26, 26, "ThisAppGrainsTotalStars", "grainsTotalStars"},
    };
    // Modes in card order: 4 Words, 4 Pictures, 6 Pictures, then the two timed ones.
    private static final String[] FILE_SUFFIXES = {"", ".2", ".3", ".4", ".5"};
    /**
     * The same view ids are looked up on every category's screen, indexed by mode in card order.
     */
    private static final int[] TEXTS = {R.id.textFruit1_1, R.id.textFruit1_2, R.id.textFruit1_3,
            R.id.textFruit1_4, R.id.textFruit1_5};
    private static final int[] STARS = {R.id.imageStarFruit1, R.id.imageStarFruit2,
            R.id.imageStarFruit3, R.id.imageStarFruit4, R.id.imageStarFruit5};

    /**
     * Writes each mode's record: modes 0 to 2 get the untimed value and modes 3 and 4 the timed
     * one. Every file also gets levelSave 7, which the untimed modes show as Progress 7.
     */
    private static void saveRecords(String file, int untimed, int timed) {
        for (int m = 0; m < 5; m++) {
            prefs(file + FILE_SUFFIXES[m]).edit().putInt("levelHighScore", m < 3 ? untimed : timed)
                    .putInt("levelSave", 7).commit();
        }
    }

    /**
     * A mode counts as starred only when its star view shows the star drawable.
     */
    private static boolean starred(Activity activity, int m) {
        return picture(activity, STARS[m]) == R.drawable.star;
    }

    @Test
    public void showsProgressRecordAndStarPerModeAndResetClearsTheFilesAndStars() {
        for (Object[] s : SCREENS) {
            Class<? extends Activity> screen = (Class<? extends Activity>) s[0];
            String file = (String) s[1];
            int untimed = (int) s[2];
            int timed = (int) s[3];

            // Records one below each threshold, e.g. 29 and 24 for the first row, must leave all
            // five stars unlit and the total-stars count at 0.
            saveRecords(file, untimed - 1, timed - 1);
            Activity activity = start(screen);
            for (int m = 0; m < 5; m++) {
                assertFalse(screen + " mode " + m, starred(activity, m));
            }
            if (s[4] != null) {
                assertEquals(screen.getName(), 0, prefs((String) s[4]).getInt((String) s[5], 0));
            }

            // Records at exactly the thresholds, e.g. 30 and 25 for the first row, must light all
            // five stars.
            saveRecords(file, untimed, timed);
            activity = start(screen);
            for (int m = 0; m < 5; m++) {
                // For the first row, untimed cards read "Progress 7, Record 30" and timed cards
                // read "Record 25".
                String expected = m < 3 ? "Progress 7, Record " + untimed : "Record " + timed;
                assertEquals(screen.getName(), expected, text(activity, TEXTS[m]));
                assertTrue(screen + " mode " + m, starred(activity, m));
            }
            if (s[4] != null) {
                // With all five stars met, the screen stores 1 in its total-stars file.
                assertEquals(screen.getName(), 1, prefs((String) s[4]).getInt((String) s[5], 0));
            }

            clickMenu(activity, R.id.delete_progress);
            // The reset happens only after the dialog is confirmed.
            confirm();
            for (int m = 0; m < 5; m++) {
                // getAll().isEmpty() requires every key in the mode's file to be gone, not just
                // set to zero.
                assertTrue(screen.getName(), prefs(file + FILE_SUFFIXES[m]).getAll().isEmpty());
                // The texts fall back to zero progress and record at once, without restarting the
                // screen.
                assertEquals(screen.getName(), m < 3 ? "Progress 0, Record 0" : "Record 0", text(activity, TEXTS[m]));
                assertFalse(screen + " mode " + m, starred(activity, m));
            }
        }
    }
}
