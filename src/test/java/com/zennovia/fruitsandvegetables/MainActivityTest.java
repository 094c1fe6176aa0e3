package com.zennovia.fruitsandvegetables;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennovia.fruitsandvegetables.berry.BerryLevelSelection;
import com.zennovia.fruitsandvegetables.fruit.FruitDivide;
import com.zennovia.fruitsandvegetables.grain.GrainLevelSelection;
import com.zennovia.fruitsandvegetables.nut.NutLevelSelection;
import com.zennovia.fruitsandvegetables.spice.SpiceDivide;
import com.zennovia.fruitsandvegetables.vegetable.VegetableDivide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final int[] SCORES = {R.id.textScoreFruit, R.id.textScoreVegetables,
            R.id.textScoreBerries, R.id.textScoreNuts, R.id.textScoreSpices, R.id.textScoreGrains};

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void freshInstallShowsZeroOnEveryCategory() {
        MainActivity activity = start();
        String[] expected = {"0/4", "0/3", "0/1", "0/1", "0/3", "0/1"};
        for (int i = 0; i < SCORES.length; i++) {
            assertEquals(expected[i], text(activity, SCORES[i]));
        }
    }

    @Test
    public void savedBerryStarShowsOneOfOneAndTheStar() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ThisAppBerriesTotalStars",
                Context.MODE_PRIVATE).edit().putInt("berriesTotalStars", 1).commit();
        MainActivity activity = start();
        assertEquals("1/1", text(activity, R.id.textScoreBerries));
        ImageView star = activity.findViewById(R.id.imageStarBerries);
        assertEquals(R.drawable.star, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void eachCategoryCardStartsItsScreen() {
        int[] cards = {R.id.cardViewFruit, R.id.cardViewVegetables, R.id.cardViewBerries,
                R.id.cardViewNuts, R.id.cardViewSpices, R.id.cardViewGrains};
        Class<?>[] screens = {FruitDivide.class, VegetableDivide.class, BerryLevelSelection.class,
                NutLevelSelection.class, SpiceDivide.class, GrainLevelSelection.class};
        for (int i = 0; i < cards.length; i++) {
            MainActivity activity = start();
            activity.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
