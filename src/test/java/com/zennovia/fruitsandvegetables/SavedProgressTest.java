package com.zennovia.fruitsandvegetables;

import static com.zennovia.fruitsandvegetables.Screens.answer;
import static com.zennovia.fruitsandvegetables.Screens.idle;
import static com.zennovia.fruitsandvegetables.Screens.picture;
import static com.zennovia.fruitsandvegetables.Screens.prefs;
import static com.zennovia.fruitsandvegetables.Screens.progress;
import static com.zennovia.fruitsandvegetables.Screens.start;
import static com.zennovia.fruitsandvegetables.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.SharedPreferences;

import com.zennovia.fruitsandvegetables.fruit.fruit1.levels.FruitLevel4Words;
import com.zennovia.fruitsandvegetables.vegetable.vegetable2.levels.VegetableLevel4Pictures2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
            answer(left.get(), true).performClick();
            idle(750);
            answer(left.get(), true).performClick();
            idle(750);
            answer(left.get(), false).performClick();
            idle(500);
            left.pause().stop().destroy();

            Activity again = start(screen);
            assertEquals(name, "3", text(again, R.id.levelNumber));
            assertEquals(name, 3, progress(again));
            assertEquals(name, R.drawable.heart0, picture(again, R.id.heart1));
            assertEquals(name, R.drawable.heart, picture(again, R.id.heart2));
            // The next right answer goes on from the saved question and keeps the lost heart.
            answer(again, true).performClick();
            SharedPreferences prefs = prefs((String) level[1]);
            assertEquals(name, 4, prefs.getInt("levelSave", 0));
            assertEquals(name, 1, prefs.getInt("saveHeartLoose", 0));
        }
    }
}
