package com.zennovia.fruitsandvegetables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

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

    @Test
    public void rightAndWrongAnswersAndThreeLostHeartsInEveryLevel() {
        for (Object[] level : LEVELS) {
            Activity activity = Robolectric.buildActivity(screen(level)).setup().get();
            String name = activity.getLocalClassName();
            SharedPreferences prefs = activity.getSharedPreferences((String) level[2],
                    Context.MODE_PRIVATE);
            int lamps = lamps();

            answer(activity, true).performClick();
            assertEquals(name, lamps + 1, lamps());
            assertEquals(name, "" + (lamps + 1), text(activity, R.id.lampScore));
            assertEquals(name, 2, prefs.getInt("levelSave", 0));
            idle(750);
            assertEquals(name, "2", text(activity, R.id.levelNumber));
            assertEquals(name, 2,
                    ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());

            answer(activity, false).performClick();
            assertEquals(name, R.drawable.heart0, picture(activity, R.id.heart1));
            assertEquals(name, R.drawable.heart, picture(activity, R.id.heart2));
            assertEquals(name, 1, prefs.getInt("saveHeartLoose", 0));
            assertEquals(name, "2", text(activity, R.id.levelNumber));
            idle(500);

            answer(activity, false).performClick();
            idle(500);
            answer(activity, false).performClick();
            assertEquals(name, R.drawable.heart0, picture(activity, R.id.heart3));
            assertNull(name, shadowOf(activity).getNextStartedActivity()); // after 750 ms
            idle(750);
            assertResult(activity, level, 2, 3);
            assertEquals(name, 0, prefs.getInt("levelSave", -1));
            assertEquals(name, 2, prefs.getInt("levelHighScore", 0));
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screen(Object[] level) {
        return (Class<? extends Activity>) level[0];
    }

    /** The level's result screen was opened with the score of the game. */
    private static void assertResult(Activity activity, Object[] level, int lastQuestion,
            int heartsLost) {
        String name = activity.getLocalClassName();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertNotNull(name + " opened no result screen", result);
        assertEquals(name, screen(level).getPackage().getName() + "." + level[1],
                result.getComponent().getClassName());
        assertEquals(name, lastQuestion, result.getIntExtra("lastQuestionNumber", -1));
        assertEquals(name, heartsLost, result.getIntExtra("heartLooseNumber", -1));
        assertEquals(name, level[3], result.getIntExtra("levelArrayLength", -1));
    }

    /** The button showing the name of the question picture (right) or another one (wrong). */
    private static Button answer(Activity activity, boolean right) {
        String shown = name(activity, R.id.questionImage);
        int[] ids = {R.id.answerButton1, R.id.answerButton2, R.id.answerButton3, R.id.answerButton4};
        for (int id : ids) {
            if (text(activity, id).equalsIgnoreCase(shown) == right) {
                return activity.findViewById(id);
            }
        }
        throw new AssertionError("no " + (right ? "right" : "wrong") + " name for " + shown);
    }

    /** Each picture is named <category>_<its name>, for example fruit_goji_berry: "Goji berry". */
    private static String name(Activity activity, int imageId) {
        String entry = activity.getResources().getResourceEntryName(picture(activity, imageId));
        return entry.substring(entry.indexOf('_') + 1).replace('_', ' ');
    }

    private static int picture(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int lamps() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("lampScoreForAllApp",
                Context.MODE_PRIVATE).getInt("lampScore", 100);
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }
}
