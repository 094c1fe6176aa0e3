/*
 * Drives the Flashcards mode of all 13 levels through its three buttons, reading the current card
 * as the drawable id on questionImage. One test checks that the revealed name matches the card's
 * drawable name, that Next deals a different card and resets the button label, and that Finish
 * closes the screen. The other pages through the whole deck, checks that no card repeats, and
 * checks that one more Next leaves like Finish. Each LEVELS row is the flashcards class, its names
 * array and the level selection expected after leaving.
 */
package com.zennovia.fruitsandvegetables;

import static com.zennovia.fruitsandvegetables.Screens.picture;
import static com.zennovia.fruitsandvegetables.Screens.start;
import static com.zennovia.fruitsandvegetables.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import com.zennovia.fruitsandvegetables.berry.BerryLevelSelection;
import com.zennovia.fruitsandvegetables.berry.levels.BerryLevelFlashcards;
import com.zennovia.fruitsandvegetables.fruit.fruit1.FruitLevelSelection1;
import com.zennovia.fruitsandvegetables.fruit.fruit1.levels.FruitLevelFlashcards;
import com.zennovia.fruitsandvegetables.fruit.fruit2.FruitLevelSelection2;
import com.zennovia.fruitsandvegetables.fruit.fruit2.levels.FruitLevelFlashcards2;
import com.zennovia.fruitsandvegetables.fruit.fruit3.FruitLevelSelection3;
import com.zennovia.fruitsandvegetables.fruit.fruit3.levels.FruitLevelFlashcards3;
import com.zennovia.fruitsandvegetables.fruit.fruit4.FruitLevelSelection4;
import com.zennovia.fruitsandvegetables.fruit.fruit4.levels.FruitLevelFlashcards4;
import com.zennovia.fruitsandvegetables.grain.GrainLevelSelection;
import com.zennovia.fruitsandvegetables.grain.levels.GrainsLevelFlashcards;
import com.zennovia.fruitsandvegetables.nut.NutLevelSelection;
import com.zennovia.fruitsandvegetables.nut.levels.NutsLevelFlashcards;
import com.zennovia.fruitsandvegetables.spice.spice1.SpiceLevelSelection1;
import com.zennovia.fruitsandvegetables.spice.spice1.levels.SpiceLevelFlashcards;
import com.zennovia.fruitsandvegetables.spice.spice2.SpiceLevelSelection2;
import com.zennovia.fruitsandvegetables.spice.spice2.levels.SpiceLevelFlashcards2;
import com.zennovia.fruitsandvegetables.spice.spice3.SpiceLevelSelection3;
import com.zennovia.fruitsandvegetables.spice.spice3.levels.SpiceLevelFlashcards3;
import com.zennovia.fruitsandvegetables.vegetable.vegetable1.VegetableLevelSelection1;
import com.zennovia.fruitsandvegetables.vegetable.vegetable1.levels.VegetableLevelFlashcards;
import com.zennovia.fruitsandvegetables.vegetable.vegetable2.VegetableLevelSelection2;
import com.zennovia.fruitsandvegetables.vegetable.vegetable2.levels.VegetableLevelFlashcards2;
import com.zennovia.fruitsandvegetables.vegetable.vegetable3.VegetableLevelSelection3;
import com.zennovia.fruitsandvegetables.vegetable.vegetable3.levels.VegetableLevelFlashcards3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** The Flashcards mode of every level: show answer, next card, finish, and the end of the deck. */
@RunWith(RobolectricTestRunner.class)
public class FlashcardsTest {
    /** Flashcards screen, its names, and the level selection that Finish opens. */
    private static final Object[][] LEVELS = {
            {FruitLevelFlashcards.class, R.array.fruit_answers_array_1, FruitLevelSelection1.class},
            {FruitLevelFlashcards2.class, R.array.fruit_answers_array_2, FruitLevelSelection2.class},
            {FruitLevelFlashcards3.class, R.array.fruit_answers_array_3, FruitLevelSelection3.class},
            {FruitLevelFlashcards4.class, R.array.fruit_answers_array_all, FruitLevelSelection4.class},
            {VegetableLevelFlashcards.class, R.array.vegetable_answers_array_1, VegetableLevelSelection1.class},
            {VegetableLevelFlashcards2.class, R.array.vegetable_answers_array_2, VegetableLevelSelection2.class},
            {VegetableLevelFlashcards3.class, R.array.vegetable_answers_array_all, VegetableLevelSelection3.class},
            {SpiceLevelFlashcards.class, R.array.spice_answers_array_1, SpiceLevelSelection1.class},
            {SpiceLevelFlashcards2.class, R.array.spice_answers_array_2, SpiceLevelSelection2.class},
            {SpiceLevelFlashcards3.class, R.array.spice_answers_array_all, SpiceLevelSelection3.class},
            {BerryLevelFlashcards.class, R.array.berry_answers_array_all, BerryLevelSelection.class},
            {NutsLevelFlashcards.class, R.array.nut_answers_array_all, NutLevelSelection.class},
            {GrainsLevelFlashcards.class, R.array.grain_answers_array_all, GrainLevelSelection.class},
    };

    /**
     * The current card, as the drawable resource id that Screens.picture returns for the question
     * image.
     */
    private static int card(Activity activity) {
        return picture(activity, R.id.questionImage);
    }

    private static void assertOpensLevelSelection(Activity activity, Object[] level) {
        // isFinishing() is true once the screen has called finish(); the class in level[0] names
        // the failing level in the message.
        assertTrue(level[0] + " stays open", activity.isFinishing());
        // Compares by class name with what Screens.started reports as the next started activity.
        assertEquals(((Class<?>) level[2]).getName(), started(activity));
    }

    @Test
    public void showAnswerNamesThePictureNextDealsAnotherCardFinishOpensTheLevelSelection() {
        for (Object[] level : LEVELS) {
            Activity activity = start((Class<?>) level[0]);
            Button answer = activity.findViewById(R.id.showAnswerButton);
            // Taken before any click, so it is the card dealt when the screen opened.
            int first = card(activity);
            answer.performClick();
            // Drawables are named category_name, for example fruit_goji_berry for "Goji berry".
            String drawable = activity.getResources().getResourceEntryName(first);
            // Example: fruit_goji_berry loses everything up to the first underscore and becomes
            // goji_berry, while "Goji berry" becomes goji berry and then goji_berry; Locale.ROOT
            // keeps the lower-casing free of locale rules such as the Turkish dotless i.
            assertEquals(drawable.substring(drawable.indexOf('_') + 1),
                    answer.getText().toString().toLowerCase(Locale.ROOT).replace(' ', '_'));

            activity.findViewById(R.id.nextCardButton).performClick();
            // Next must turn the answer button back into the show_answer label.
            assertEquals(activity.getString(R.string.show_answer), answer.getText().toString());
            // Only the card right after the first is checked to differ; longer repeats are covered
            // by the deck test.
            assertNotEquals(first, card(activity));
            assertFalse(activity.isFinishing());

            activity.findViewById(R.id.finishButton).performClick();
            assertOpensLevelSelection(activity, level);
        }
    }

    @Test
    public void nextOnTheLastCardEndsTheDeckLikeFinish() {
        for (Object[] level : LEVELS) {
            Activity activity = start((Class<?>) level[0]);
            // The deck size is the length of the names array; level[1] is stored as an Integer and
            // unboxed here.
            int deck = activity.getResources().getStringArray((Integer) level[1]).length;
            Set<Integer> shown = new HashSet<>();
            shown.add(card(activity));
            // Starts at 1 because the first card is already showing, so deck - 1 clicks reach the
            // last card without ending the deck.
            for (int i = 1; i < deck; i++) {
                activity.findViewById(R.id.nextCardButton).performClick();
                shown.add(card(activity));
            }
            // The set reaches the deck size only if no drawable repeats, so every card is dealt
            // exactly once.
            assertEquals(deck, shown.size());
            assertFalse(activity.isFinishing());

            // Click number deck, one past the last card.
            activity.findViewById(R.id.nextCardButton).performClick();
            assertOpensLevelSelection(activity, level);
        }
    }
}
