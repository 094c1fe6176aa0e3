package com.zennovia.fruitsandvegetables;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zennovia.fruitsandvegetables.fruit.fruit1.levels.FruitLevel4Words;
import com.zennovia.fruitsandvegetables.vegetable.vegetable2.levels.VegetableLevel4Pictures2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A level left after some answers opens again at the saved question with the saved hearts. */
@RunWith(RobolectricTestRunner.class)
public class SavedProgressTest {
    @Test
    public void aLevelLeftAndOpenedAgainResumesWhereItWas() {
        Object[][] levels = {
                {FruitLevel4Words.class, "ThisAppFruits1"},
                {VegetableLevel4Pictures2.class, "ThisAppVegetables2.2"},
        };
        for (Object[] level : levels) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) level[0];
            String name = screen.getSimpleName();
            ActivityController<? extends Activity> left = Robolectric.buildActivity(screen).setup();
            tap(left.get(), true);
            idle(750);
            tap(left.get(), true);
            idle(750);
            tap(left.get(), false);
            idle(500);
            left.pause().stop().destroy();

            Activity again = Robolectric.buildActivity(screen).setup().get();
            assertEquals(name, "3", text(again, R.id.levelNumber));
            assertEquals(name, 3,
                    ((ProgressBar) again.findViewById(R.id.progressBar)).getProgress());
            assertEquals(name, R.drawable.heart0, picture(again, R.id.heart1));
            assertEquals(name, R.drawable.heart, picture(again, R.id.heart2));
            // The next right answer goes on from the saved question and keeps the lost heart.
            tap(again, true);
            SharedPreferences prefs = again.getSharedPreferences((String) level[1],
                    Context.MODE_PRIVATE);
            assertEquals(name, 4, prefs.getInt("levelSave", 0));
            assertEquals(name, 1, prefs.getInt("saveHeartLoose", 0));
        }
    }

    /** Taps the right answer or a wrong one. */
    private static void tap(Activity activity, boolean right) {
        int[] choices;
        if (activity.findViewById(R.id.questionImage) != null) { // 4 Words: a picture, 4 names
            String shown = name(activity, R.id.questionImage);
            choices = new int[] {R.id.answerButton1, R.id.answerButton2, R.id.answerButton3,
                    R.id.answerButton4};
            for (int id : choices) {
                if (text(activity, id).equalsIgnoreCase(shown) == right) {
                    activity.findViewById(id).performClick();
                    return;
                }
            }
        } else { // 4 Pictures: a name, 4 pictures
            String shown = text(activity, R.id.levelText);
            choices = new int[] {R.id.answerImage1, R.id.answerImage2, R.id.answerImage3,
                    R.id.answerImage4};
            for (int id : choices) {
                if (name(activity, id).equalsIgnoreCase(shown) == right) {
                    activity.findViewById(id).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no " + (right ? "right" : "wrong") + " answer");
    }

    /** Each picture is named <category>_<its name>, for example fruit_goji_berry: "Goji berry". */
    private static String name(Activity activity, int imageId) {
        String entry = activity.getResources().getResourceEntryName(picture(activity, imageId));
        return entry.substring(entry.indexOf('_') + 1).replace('_', ' ');
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int picture(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }
}
