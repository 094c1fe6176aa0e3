/*
 * Robolectric tests of moving between screens: divide cards open level selections, mode cards open
 * levels, and the back key or the toolbar arrow finishes a screen and starts its parent.
 * SELECTIONS, LEVELS and PARENTS are parallel arrays, so index s describes one selection screen in
 * all three. MODES and MODE_CARDS are likewise paired by index. Each test starts a screen, clicks,
 * and compares started() with an expected class name.
 */
package com.zennovia.fruitsandvegetables;

import static com.zennovia.fruitsandvegetables.Screens.start;
import static com.zennovia.fruitsandvegetables.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.zennovia.fruitsandvegetables.berry.BerryLevelSelection;
import com.zennovia.fruitsandvegetables.fruit.FruitDivide;
import com.zennovia.fruitsandvegetables.fruit.fruit1.FruitLevelSelection1;
import com.zennovia.fruitsandvegetables.fruit.fruit2.FruitLevelSelection2;
import com.zennovia.fruitsandvegetables.fruit.fruit3.FruitLevelSelection3;
import com.zennovia.fruitsandvegetables.fruit.fruit4.FruitLevelSelection4;
import com.zennovia.fruitsandvegetables.grain.GrainLevelSelection;
import com.zennovia.fruitsandvegetables.nut.NutLevelSelection;
import com.zennovia.fruitsandvegetables.spice.SpiceDivide;
import com.zennovia.fruitsandvegetables.spice.spice1.SpiceLevelSelection1;
import com.zennovia.fruitsandvegetables.spice.spice2.SpiceLevelSelection2;
import com.zennovia.fruitsandvegetables.spice.spice3.SpiceLevelSelection3;
import com.zennovia.fruitsandvegetables.vegetable.VegetableDivide;
import com.zennovia.fruitsandvegetables.vegetable.vegetable1.VegetableLevelSelection1;
import com.zennovia.fruitsandvegetables.vegetable.vegetable2.VegetableLevelSelection2;
import com.zennovia.fruitsandvegetables.vegetable.vegetable3.VegetableLevelSelection3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Moving between the divide screens, the level selections, the levels and back. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * Thirteen selection screens; LEVELS[s] and PARENTS[s] must stay aligned with these entries.
     */
    private static final Class<?>[] SELECTIONS = {FruitLevelSelection1.class,
            FruitLevelSelection2.class, FruitLevelSelection3.class, FruitLevelSelection4.class,
            VegetableLevelSelection1.class, VegetableLevelSelection2.class,
            VegetableLevelSelection3.class, SpiceLevelSelection1.class, SpiceLevelSelection2.class,
            SpiceLevelSelection3.class, BerryLevelSelection.class, NutLevelSelection.class,
            GrainLevelSelection.class};
    /** The level classes of each selection above, in its levels package; %s is the mode. */
    private static final String[] LEVELS = {"FruitLevel%s", "FruitLevel%s2", "FruitLevel%s3",
            "FruitLevel%s4", "VegetableLevel%s", "VegetableLevel%s2", "VegetableLevel%s3",
            "SpiceLevel%s", "SpiceLevel%s2", "SpiceLevel%s3", "BerryLevel%s", "NutsLevel%s",
            "GrainsLevel%s"};
    /**
     * Back from a fruit, vegetable or spice part returns to its divide screen; berries, nuts and
     * grains have one level and return straight to MainActivity.
     */
    private static final Class<?>[] PARENTS = {FruitDivide.class, FruitDivide.class,
            FruitDivide.class, FruitDivide.class, VegetableDivide.class, VegetableDivide.class,
            VegetableDivide.class, SpiceDivide.class, SpiceDivide.class, SpiceDivide.class,
            MainActivity.class, MainActivity.class, MainActivity.class};
    /**
     * MODES[m] is the mode that MODE_CARDS[m] opens; all six are checked, Flashcards included.
     */
    private static final String[] MODES = {"4Words", "4Pictures", "6Pictures", "4WordsOneMinute",
            "4PicturesOneMinute", "Flashcards"};
    /**
     * Every selection screen uses the same fruit card ids for its six mode cards.
     */
    private static final int[] MODE_CARDS = {R.id.cardViewFruit1, R.id.cardViewFruit2,
            R.id.cardViewFruit3, R.id.cardViewFruit4, R.id.cardViewFruit5, R.id.cardViewFruit6};

    /**
     * Finds the toolbar's navigation button, which has no id of its own, by matching its drawable
     * by identity with the toolbar's navigation icon.
     */
    private static View toolbarArrow(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // Matching the drawable as well as the type keeps other ImageButton children, such as
            // menu buttons, from being picked.
            if (child instanceof ImageButton
                    && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                return child;
            }
        }
        // Fails the test when the screen shows no navigation arrow.
        throw new AssertionError("no navigation arrow on " + activity);
    }

    /**
     * One divide activity takes every click; selections[i] is the screen card i must start.
     */
    private static void assertCardsStart(Class<?> divide, int[] cards, Class<?>... selections) {
        Activity activity = start(divide);
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            assertEquals(selections[i].getName(), started(activity));
        }
    }

    /**
     * Runs twice, for the back key and then for the arrow, each time on a fresh activity, because
     * the first pass finishes the one it started.
     */
    private static void assertBackStarts(Class<?> screen, Class<?> parent) {
        for (boolean arrow : new boolean[]{false, true}) {
            Activity activity = start(screen);
            if (arrow) {
                toolbarArrow(activity).performClick();
            } else {
                // Both the down and the up event are sent, since Android starts tracking back on
                // key down and acts on key up.
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            // The screen must finish itself and also start its parent explicitly; the class name
            // is the assertion message.
            assertTrue(screen.getSimpleName(), activity.isFinishing());
            assertEquals(parent.getName(), started(activity));
        }
    }

    @Test
    public void eachDivideCardStartsItsLevelSelection() {
        // Vegetables and spices share these three card ids; fruit adds a fourth card,
        // cardViewFruitAll, that opens FruitLevelSelection4.
        int[] three = {R.id.cardViewFruit1, R.id.cardViewFruit2, R.id.cardViewFruit3};
        assertCardsStart(FruitDivide.class, new int[]{R.id.cardViewFruit1, R.id.cardViewFruit2,
                        R.id.cardViewFruit3, R.id.cardViewFruitAll}, FruitLevelSelection1.class,
                FruitLevelSelection2.class, FruitLevelSelection3.class, FruitLevelSelection4.class);
        assertCardsStart(VegetableDivide.class, three, VegetableLevelSelection1.class,
                VegetableLevelSelection2.class, VegetableLevelSelection3.class);
        assertCardsStart(SpiceDivide.class, three, SpiceLevelSelection1.class,
                SpiceLevelSelection2.class, SpiceLevelSelection3.class);
    }

    @Test
    public void eachModeCardStartsItsLevel() {
        // 13 selections times 6 modes give 78 clicks, one selection activity for each inner loop.
        for (int s = 0; s < SELECTIONS.length; s++) {
            Activity activity = start(SELECTIONS[s]);
            for (int m = 0; m < MODES.length; m++) {
                activity.findViewById(MODE_CARDS[m]).performClick();
                // For example, s = 1 and m = 0 give FruitLevelSelection2's package, fruit.fruit2,
                // plus .levels.FruitLevel4Words2.
                assertEquals(SELECTIONS[s].getPackage().getName() + ".levels."
                        + String.format(LEVELS[s], MODES[m]), started(activity));
            }
        }
    }

    @Test
    public void backKeyAndToolbarArrowFinishAndStartTheParentScreen() {
        for (int s = 0; s < SELECTIONS.length; s++) {
            assertBackStarts(SELECTIONS[s], PARENTS[s]);
        }
        // The divide screens themselves go back to MainActivity.
        for (Class<?> divide : new Class<?>[]{FruitDivide.class, VegetableDivide.class, SpiceDivide.class}) {
            assertBackStarts(divide, MainActivity.class);
        }
    }
}
