package com.zennovia.fruitsandvegetables;

import static com.zennovia.fruitsandvegetables.Screens.picture;
import static com.zennovia.fruitsandvegetables.Screens.prefs;
import static com.zennovia.fruitsandvegetables.Screens.start;
import static com.zennovia.fruitsandvegetables.Screens.started;
import static com.zennovia.fruitsandvegetables.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {
    // Per level: package, name prefixes of its result and game screens, their name suffix, its level
    // selection screen, its prefs file, its array length and the score that stars a timed mode.
    private static final Object[][] LEVELS = {
            {"fruit.fruit1", "ResultActivity", "FruitLevel", "", "FruitLevelSelection1", "ThisAppFruits1", 30, 25},
            {"fruit.fruit2", "ResultActivity", "FruitLevel", "2", "FruitLevelSelection2", "ThisAppFruits2", 30, 25},
            {"fruit.fruit3", "ResultActivity", "FruitLevel", "3", "FruitLevelSelection3", "ThisAppFruits3", 30, 25},
            {"fruit.fruit4", "ResultActivity", "FruitLevel", "4", "FruitLevelSelection4", "ThisAppFruits4", 90, 25},
            {"vegetable.vegetable1", "Result", "VegetableLevel", "", "VegetableLevelSelection1", "ThisAppVegetables1", 30, 25},
            {"vegetable.vegetable2", "Result", "VegetableLevel", "2", "VegetableLevelSelection2", "ThisAppVegetables2", 30, 25},
            {"vegetable.vegetable3", "Result", "VegetableLevel", "3", "VegetableLevelSelection3", "ThisAppVegetables3", 66, 25},
            {"spice.spice1", "Result", "SpiceLevel", "", "SpiceLevelSelection1", "ThisAppSpices1", 30, 25},
            {"spice.spice2", "Result", "SpiceLevel", "2", "SpiceLevelSelection2", "ThisAppSpices2", 30, 25},
            {"spice.spice3", "Result", "SpiceLevel", "3", "SpiceLevelSelection3", "ThisAppSpices3", 76, 25},
            {"berry", "Result", "BerryLevel", "", "BerryLevelSelection", "ThisAppBerry1", 43, 25},
            {"nut", "Result", "NutsLevel", "", "NutLevelSelection", "ThisAppNut1", 24, 24},
            {"grain", "Result", "GrainsLevel", "", "GrainLevelSelection", "ThisAppGrain1", 26, 26},
    };
    // The five scored modes and their prefs file suffixes; the last two are the timed ones.
    private static final String[] MODES = {"4Words", "4Pictures", "6Pictures", "4WordsOneMinute", "4PicturesOneMinute"};
    private static final String[] FILE_SUFFIXES = {"", ".2", ".3", ".4", ".5"};

    private static Class<? extends Activity> screen(Object[] level, String name) throws Exception {
        return Class.forName("com.zennovia.fruitsandvegetables." + level[0] + name).asSubclass(Activity.class);
    }

    private static Activity showResult(Class<? extends Activity> result, int score, int length) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), result)
                .putExtra("lastQuestionNumber", score).putExtra("heartLooseNumber", 3)
                .putExtra("levelArrayLength", length);
        return Robolectric.buildActivity(result, intent).setup().get();
    }

    private static boolean starred(Activity activity) {
        return picture(activity, R.id.imageLevelCompleted) == R.drawable.star;
    }

    private static String clickAndGetStarted(Activity activity, int button) {
        activity.findViewById(button).performClick();
        return started(activity);
    }

    // Untimed modes star at the array length, timed ones at the score their own text names (25,
    // nut 24, grain 26): so a 4 Words in one minute score of 25 of 30 stars. Try again opens the
    // level's own mode (nut 4 Pictures once opened 4 Words).
    @Test
    public void showScoreRecordAndStarAndOpenTheirLevelAndSelection() throws Exception {
        for (Object[] level : LEVELS) {
            int length = (int) level[6];
            for (int m = 0; m < MODES.length; m++) {
                Class<? extends Activity> result = screen(level, ".levels." + level[1] + MODES[m] + level[3]);
                int starScore = m < 3 ? length : (int) level[7];
                prefs(level[5] + FILE_SUFFIXES[m]).edit().putInt("levelHighScore", 20).commit();

                Activity below = showResult(result, starScore - 1, length);
                assertEquals(result.getName(), "" + (starScore - 1), text(below, R.id.levelNumber));
                assertEquals(result.getName(), "Result " + (starScore - 1), text(below, R.id.textViewResult));
                assertEquals(result.getName(), "Record 20", text(below, R.id.textViewRecord));
                assertFalse(result.getName(), starred(below));

                Activity at = showResult(result, starScore, length);
                assertTrue(result.getName(), starred(at));
                assertEquals(result.getName(), "Level completed!", text(at, R.id.textViewHowManyQuestions));

                assertEquals(screen(level, ".levels." + level[2] + MODES[m] + level[3]).getName(),
                        clickAndGetStarted(below, R.id.buttonTryAgain));
                assertEquals(screen(level, "." + level[4]).getName(),
                        clickAndGetStarted(below, R.id.buttonBackToMenu));
            }
        }
    }

    // The game screen writes the record at the end; a lower score leaves the higher record, and
    // the result screen it opens shows that record. The timed modes end when the minute that the
    // first answer starts runs out.
    @Test
    public void aLowerScoreKeepsTheHigherRecord() throws Exception {
        for (Object[] level : LEVELS) {
            for (int m = 3; m < MODES.length; m++) {
                String file = level[5] + FILE_SUFFIXES[m];
                prefs(file).edit().putInt("levelHighScore", 20).commit();
                Activity game = start(screen(level, ".levels." + level[2] + MODES[m] + level[3]));
                game.findViewById(m == 3 ? R.id.answerButton1 : R.id.answerImage1).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

                Class<? extends Activity> resultScreen = screen(level, ".levels." + level[1] + MODES[m] + level[3]);
                Intent started = shadowOf(game).getNextStartedActivity();
                assertEquals(resultScreen.getName(), started.getComponent().getClassName());
                Activity result = Robolectric.buildActivity(resultScreen, started).setup().get();
                assertEquals(file, 20, prefs(file).getInt("levelHighScore", 0));
                assertEquals(file, "Record 20", text(result, R.id.textViewRecord));
            }
        }
    }
}
