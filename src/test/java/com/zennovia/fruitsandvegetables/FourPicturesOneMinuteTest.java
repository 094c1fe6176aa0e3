package com.zennovia.fruitsandvegetables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zennovia.fruitsandvegetables.berry.levels.BerryLevel4PicturesOneMinute;
import com.zennovia.fruitsandvegetables.fruit.fruit1.levels.FruitLevel4PicturesOneMinute;
import com.zennovia.fruitsandvegetables.fruit.fruit2.levels.FruitLevel4PicturesOneMinute2;
import com.zennovia.fruitsandvegetables.fruit.fruit3.levels.FruitLevel4PicturesOneMinute3;
import com.zennovia.fruitsandvegetables.fruit.fruit4.levels.FruitLevel4PicturesOneMinute4;
import com.zennovia.fruitsandvegetables.grain.levels.GrainsLevel4PicturesOneMinute;
import com.zennovia.fruitsandvegetables.nut.levels.NutsLevel4PicturesOneMinute;
import com.zennovia.fruitsandvegetables.spice.spice1.levels.SpiceLevel4PicturesOneMinute;
import com.zennovia.fruitsandvegetables.spice.spice2.levels.SpiceLevel4PicturesOneMinute2;
import com.zennovia.fruitsandvegetables.spice.spice3.levels.SpiceLevel4PicturesOneMinute3;
import com.zennovia.fruitsandvegetables.vegetable.vegetable1.levels.VegetableLevel4PicturesOneMinute;
import com.zennovia.fruitsandvegetables.vegetable.vegetable2.levels.VegetableLevel4PicturesOneMinute2;
import com.zennovia.fruitsandvegetables.vegetable.vegetable3.levels.VegetableLevel4PicturesOneMinute3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** 4 Pictures in one minute: 4 Pictures against a minute that starts at the first tap. */
@RunWith(RobolectricTestRunner.class)
public class FourPicturesOneMinuteTest {
    /** Level screen, its result screen (same package), its prefs file, the size of its names. */
    private static final Object[][] LEVELS = {
            {FruitLevel4PicturesOneMinute.class, "ResultActivity4PicturesOneMinute", "ThisAppFruits1.5", 30},
            {FruitLevel4PicturesOneMinute2.class, "ResultActivity4PicturesOneMinute2", "ThisAppFruits2.5", 30},
            {FruitLevel4PicturesOneMinute3.class, "ResultActivity4PicturesOneMinute3", "ThisAppFruits3.5", 30},
            {FruitLevel4PicturesOneMinute4.class, "ResultActivity4PicturesOneMinute4", "ThisAppFruits4.5", 90},
            {VegetableLevel4PicturesOneMinute.class, "Result4PicturesOneMinute", "ThisAppVegetables1.5", 30},
            {VegetableLevel4PicturesOneMinute2.class, "Result4PicturesOneMinute2", "ThisAppVegetables2.5", 30},
            {VegetableLevel4PicturesOneMinute3.class, "Result4PicturesOneMinute3", "ThisAppVegetables3.5", 66},
            {SpiceLevel4PicturesOneMinute.class, "Result4PicturesOneMinute", "ThisAppSpices1.5", 30},
            {SpiceLevel4PicturesOneMinute2.class, "Result4PicturesOneMinute2", "ThisAppSpices2.5", 30},
            {SpiceLevel4PicturesOneMinute3.class, "Result4PicturesOneMinute3", "ThisAppSpices3.5", 76},
            {BerryLevel4PicturesOneMinute.class, "Result4PicturesOneMinute", "ThisAppBerry1.5", 43},
            {NutsLevel4PicturesOneMinute.class, "Result4PicturesOneMinute", "ThisAppNut1.5", 24},
            {GrainsLevel4PicturesOneMinute.class, "Result4PicturesOneMinute", "ThisAppGrain1.5", 26},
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
            assertResult(activity, level, 2, 3);
            assertEquals(name, 0, prefs.getInt("levelSave", -1));
            assertEquals(name, 2, prefs.getInt("levelHighScore", 0));
        }
    }

    @Test
    public void theMinuteRunningOutOpensTheResultInEveryLevel() {
        for (Object[] level : LEVELS) {
            Activity activity = Robolectric.buildActivity(screen(level)).setup().get();

            String name = activity.getLocalClassName();

            answer(activity, true).performClick(); // the first tap starts the minute
            idle(59_000);
            assertNull(name, shadowOf(activity).getNextStartedActivity());
            idle(1_000);
            assertEquals(name, "0", text(activity, R.id.secondsText));
            assertResult(activity, level, 2, 0);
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

    /** The picture of the name shown (right) or another one (wrong). */
    private static ImageView answer(Activity activity, boolean right) {
        String shown = text(activity, R.id.levelText);
        int[] ids = {R.id.answerImage1, R.id.answerImage2, R.id.answerImage3, R.id.answerImage4};
        for (int id : ids) {
            if (name(activity, id).equalsIgnoreCase(shown) == right) {
                return activity.findViewById(id);
            }
        }
        throw new AssertionError("no " + (right ? "right" : "wrong") + " picture for " + shown);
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
