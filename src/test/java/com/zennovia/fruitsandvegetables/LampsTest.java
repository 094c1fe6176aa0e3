/*
 * Covers the knowledge-lamp balance across all 13 category rows: the lamp card on each game
 * screen, and the Continue button on each untimed result screen. Game and result classes are
 * loaded by name, built from the row's package, a screen prefix, the mode and the row's suffix, so
 * every combination of row and mode is reached without importing each class. Both tests write
 * lampScore in lampScoreForAllApp before starting a screen and read the balance back through
 * lamps(). Continue works on the row's prefs file plus the mode's suffix.
 */
package com.zennovia.fruitsandvegetables;

import static com.zennovia.fruitsandvegetables.Screens.confirm;
import static com.zennovia.fruitsandvegetables.Screens.lamps;
import static com.zennovia.fruitsandvegetables.Screens.prefs;
import static com.zennovia.fruitsandvegetables.Screens.start;
import static com.zennovia.fruitsandvegetables.Screens.started;
import static com.zennovia.fruitsandvegetables.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test loops over every row and mode in a single method, and the lamp file carries over
 * between passes, so every pass sets lampScore before it starts a screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LampsTest {
    // Per level: package, name prefixes of its result and game screens, their name suffix and its
    // prefs file.
    private static final String[][] LEVELS = {
            {"fruit.fruit1", "ResultActivity", "FruitLevel", "", "ThisAppFruits1"},
            {"fruit.fruit2", "ResultActivity", "FruitLevel", "2", "ThisAppFruits2"},
            {"fruit.fruit3", "ResultActivity", "FruitLevel", "3", "ThisAppFruits3"},
            {"fruit.fruit4", "ResultActivity", "FruitLevel", "4", "ThisAppFruits4"},
            {"vegetable.vegetable1", "Result", "VegetableLevel", "", "ThisAppVegetables1"},
            {"vegetable.vegetable2", "Result", "VegetableLevel", "2", "ThisAppVegetables2"},
            {"vegetable.vegetable3", "Result", "VegetableLevel", "3", "ThisAppVegetables3"},
            {"spice.spice1", "Result", "SpiceLevel", "", "ThisAppSpices1"},
            {"spice.spice2", "Result", "SpiceLevel", "2", "ThisAppSpices2"},
            {"spice.spice3", "Result", "SpiceLevel", "3", "ThisAppSpices3"},
            {"berry", "Result", "BerryLevel", "", "ThisAppBerry1"},
            {"nut", "Result", "NutsLevel", "", "ThisAppNut1"},
            {"grain", "Result", "GrainsLevel", "", "ThisAppGrain1"},
    };
    // The game modes with a lamp card; the first three (untimed) have Continue on their result
    // screen, with these prefs file suffixes.
    private static final String[] MODES = {"4Words", "4Pictures", "6Pictures", "4WordsOneMinute", "4PicturesOneMinute"};
    /**
     * FILE_SUFFIXES[m] belongs to MODES[m] for m from 0 to 2; for example, 4Pictures reads the .2
     * file. The two timed modes have no entry because only the untimed result screens have
     * Continue.
     */
    private static final String[] FILE_SUFFIXES = {"", ".2", ".3"};

    /**
     * Builds a class name from row fields 0 and 3, a prefix and a mode. For row fruit2 with prefix
     * FruitLevel and mode 4Words, this gives
     * com.zennovia.fruitsandvegetables.fruit.fruit2.levels.FruitLevel4Words2. Class.forName throws
     * ClassNotFoundException if the class is absent, and asSubclass throws ClassCastException if
     * it is not an Activity.
     */
    private static Class<? extends Activity> screen(String[] level, String prefix, String mode) throws Exception {
        return Class.forName("com.zennovia.fruitsandvegetables." + level[0] + ".levels." + prefix + mode
                + level[3]).asSubclass(Activity.class);
    }

    /**
     * For every row and all five modes: starting from 30 lamps, tapping the lamp card and
     * confirming its dialog must raise the balance to 130, and the on-screen score must show the
     * same.
     */
    @Test
    public void lampCardDialogPlaysTheRewardedAdAndAdds100() throws Exception {
        for (String[] level : LEVELS) {
            for (String mode : MODES) {
                Class<? extends Activity> game = screen(level, level[2], mode);
                // lampScore is set before the screen starts, so each pass begins at 30 whatever
                // earlier passes added.
                prefs("lampScoreForAllApp").edit().putInt("lampScore", 30).commit();
                Activity activity = start(game);
                shadowOf(Looper.getMainLooper()).idle(); // the ad loads through the main looper

                activity.findViewById(R.id.cardLampScore).performClick();
                // 30 + 100 = 130 is expected right after the confirmation, with no further idling.
                confirm();
                assertEquals(game.getName(), 130, lamps());
                assertEquals(game.getName(), "130", text(activity, R.id.lampScore));
            }
        }
    }

    // Continue resumes the level's own mode from its own file (nut 4 Pictures once opened 4 Words,
    // which reads another file).
    @Test
    public void continueSpends150AndResumesOrSaysThereAreNotEnough() throws Exception {
        // For every row and each untimed mode, Continue is tried once with too few lamps and once
        // with enough.
        for (String[] level : LEVELS) {
            for (int m = 0; m < FILE_SUFFIXES.length; m++) {
                // The result class of the mode. For row fruit2 and m = 1, this is
                // ResultActivity4Pictures2.
                Class<? extends Activity> result = screen(level, level[1], MODES[m]);
                SharedPreferences file = prefs(level[4] + FILE_SUFFIXES[m]);
                // levelSave 3 and saveHeartLoose 3 describe a lost game. These values must survive
                // a refused Continue, and a paid one must replace them.
                file.edit().putInt("levelSave", 3).putInt("saveHeartLoose", 3).commit();
                // The extras give 12 as the question reached, 3 lost hearts and 90 as the level
                // size. 12 is the value a paid Continue must write to levelSave.
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), result)
                        .putExtra("lastQuestionNumber", 12).putExtra("heartLooseNumber", 3)
                        .putExtra("levelArrayLength", 90);

                // 149 is one lamp short of the 150 price.
                prefs("lampScoreForAllApp").edit().putInt("lampScore", 149).commit();
                // setup takes the result screen through creation, start and resume before the
                // button is tapped.
                Activity poor = Robolectric.buildActivity(result, intent).setup().get();
                poor.findViewById(R.id.buttonContinue).performClick();
                // The refusal is a toast. The screen must not start anything or finish, and both
                // the lamp balance and levelSave must stay unchanged.
                assertEquals(result.getName(), poor.getString(R.string.you_do_not_have_enough_knowledge_lamps),
                        ShadowToast.getTextOfLatestToast());
                assertNull(result.getName(), shadowOf(poor).getNextStartedActivity());
                assertFalse(result.getName(), poor.isFinishing());
                assertEquals(result.getName(), 149, lamps());
                assertEquals(result.getName(), 3, file.getInt("levelSave", 0));

                // With 200 lamps, Continue should leave 200 - 150 = 50.
                prefs("lampScoreForAllApp").edit().putInt("lampScore", 200).commit();
                Activity rich = Robolectric.buildActivity(result, intent).setup().get();
                rich.findViewById(R.id.buttonContinue).performClick();
                assertEquals(result.getName(), 50, lamps());
                // levelSave takes the 12 from the intent, and saveHeartLoose is reset to 0; the -1
                // default proves it was written.
                assertEquals(result.getName(), 12, file.getInt("levelSave", 0));
                assertEquals(result.getName(), 0, file.getInt("saveHeartLoose", -1));
                // The started screen must be the game screen of the same row and mode, and the
                // result screen must be finishing.
                assertEquals(screen(level, level[2], MODES[m]).getName(), started(rich));
                assertTrue(result.getName(), rich.isFinishing());
            }
        }
    }
}
