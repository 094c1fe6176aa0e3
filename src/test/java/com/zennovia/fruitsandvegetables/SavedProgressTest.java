/*
 * Robolectric tests of the progress a game screen saves: a level is played with right and wrong
 * answers, then left, or paused and resumed, and the tests check the question number, progress
 * bar, hearts and saved prefs. right and wrong tap an answer through the Screens helpers and then
 * idle so that the steps the tap posts have run before the next tap. SCREENS lists the 4 Words, 4
 * Pictures and 6 Pictures screens that the second and third tests loop over. The third test also
 * plays three of them through to their result screen.
 */
package com.zennovia.fruitsandvegetables;

import static com.zennovia.fruitsandvegetables.Screens.answer;
import static com.zennovia.fruitsandvegetables.Screens.assertResult;
import static com.zennovia.fruitsandvegetables.Screens.idle;
import static com.zennovia.fruitsandvegetables.Screens.picture;
import static com.zennovia.fruitsandvegetables.Screens.prefs;
import static com.zennovia.fruitsandvegetables.Screens.progress;
import static com.zennovia.fruitsandvegetables.Screens.shown;
import static com.zennovia.fruitsandvegetables.Screens.start;
import static com.zennovia.fruitsandvegetables.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.ProgressBar;

import com.zennovia.fruitsandvegetables.berry.levels.BerryLevel4Pictures;
import com.zennovia.fruitsandvegetables.berry.levels.BerryLevel4Words;
import com.zennovia.fruitsandvegetables.berry.levels.BerryLevel6Pictures;
import com.zennovia.fruitsandvegetables.fruit.fruit1.levels.FruitLevel4Pictures;
import com.zennovia.fruitsandvegetables.fruit.fruit1.levels.FruitLevel4Words;
import com.zennovia.fruitsandvegetables.fruit.fruit1.levels.FruitLevel6Pictures;
import com.zennovia.fruitsandvegetables.fruit.fruit2.levels.FruitLevel4Pictures2;
import com.zennovia.fruitsandvegetables.fruit.fruit2.levels.FruitLevel4Words2;
import com.zennovia.fruitsandvegetables.fruit.fruit2.levels.FruitLevel6Pictures2;
import com.zennovia.fruitsandvegetables.fruit.fruit3.levels.FruitLevel4Pictures3;
import com.zennovia.fruitsandvegetables.fruit.fruit3.levels.FruitLevel4Words3;
import com.zennovia.fruitsandvegetables.fruit.fruit3.levels.FruitLevel6Pictures3;
import com.zennovia.fruitsandvegetables.fruit.fruit4.levels.FruitLevel4Pictures4;
import com.zennovia.fruitsandvegetables.fruit.fruit4.levels.FruitLevel4Words4;
import com.zennovia.fruitsandvegetables.fruit.fruit4.levels.FruitLevel6Pictures4;
import com.zennovia.fruitsandvegetables.grain.levels.GrainsLevel4Pictures;
import com.zennovia.fruitsandvegetables.grain.levels.GrainsLevel4Words;
import com.zennovia.fruitsandvegetables.grain.levels.GrainsLevel6Pictures;
import com.zennovia.fruitsandvegetables.nut.levels.NutsLevel4Pictures;
import com.zennovia.fruitsandvegetables.nut.levels.NutsLevel4Words;
import com.zennovia.fruitsandvegetables.nut.levels.NutsLevel6Pictures;
import com.zennovia.fruitsandvegetables.spice.spice1.levels.SpiceLevel4Pictures;
import com.zennovia.fruitsandvegetables.spice.spice1.levels.SpiceLevel4Words;
import com.zennovia.fruitsandvegetables.spice.spice1.levels.SpiceLevel6Pictures;
import com.zennovia.fruitsandvegetables.spice.spice2.levels.SpiceLevel4Pictures2;
import com.zennovia.fruitsandvegetables.spice.spice2.levels.SpiceLevel4Words2;
import com.zennovia.fruitsandvegetables.spice.spice2.levels.SpiceLevel6Pictures2;
import com.zennovia.fruitsandvegetables.spice.spice3.levels.SpiceLevel4Pictures3;
import com.zennovia.fruitsandvegetables.spice.spice3.levels.SpiceLevel4Words3;
import com.zennovia.fruitsandvegetables.spice.spice3.levels.SpiceLevel6Pictures3;
import com.zennovia.fruitsandvegetables.vegetable.vegetable1.levels.VegetableLevel4Pictures;
import com.zennovia.fruitsandvegetables.vegetable.vegetable1.levels.VegetableLevel4Words;
import com.zennovia.fruitsandvegetables.vegetable.vegetable1.levels.VegetableLevel6Pictures;
import com.zennovia.fruitsandvegetables.vegetable.vegetable2.levels.VegetableLevel4Pictures2;
import com.zennovia.fruitsandvegetables.vegetable.vegetable2.levels.VegetableLevel4Words2;
import com.zennovia.fruitsandvegetables.vegetable.vegetable2.levels.VegetableLevel6Pictures2;
import com.zennovia.fruitsandvegetables.vegetable.vegetable3.levels.VegetableLevel4Pictures3;
import com.zennovia.fruitsandvegetables.vegetable.vegetable3.levels.VegetableLevel4Words3;
import com.zennovia.fruitsandvegetables.vegetable.vegetable3.levels.VegetableLevel6Pictures3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A level left after some answers opens again at the saved question with the saved hearts, and a
 * level paused and resumed keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedProgressTest {
    /**
     * The saved state must come from prefs, since the first activity is destroyed without saving
     * instance state.
     */
    @Test
    public void aLevelLeftAndOpenedAgainResumesWhereItWas() {
        // Each row pairs a screen with its prefs file; the 4 Pictures screen's file carries the .2
        // suffix.
        Object[][] levels = {
                {FruitLevel4Words.class, "ThisAppFruits1"},
                {VegetableLevel4Pictures2.class, "ThisAppVegetables2.2"},
        };
        for (Object[] level : levels) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) level[0];
            String name = screen.getSimpleName();
            // setup() brings the level to resumed, showing its first question.
            ActivityController<? extends Activity> left = Robolectric.buildActivity(screen).setup();
            // Two right answers reach question 3; the wrong answer then costs a heart but keeps
            // question 3.
            right(left.get());
            right(left.get());
            wrong(left.get());
            // The full teardown ends this instance, so the next start() builds a new activity with
            // no saved bundle.
            left.pause().stop().destroy();

            Activity again = start(screen);
            // The reopened level shows question 3 with the progress bar at 3, the first heart
            // empty and the second still full.
            assertEquals(name, "3", text(again, R.id.levelNumber));
            assertEquals(name, 3, progress(again));
            // heart0 is the drawable shown for a lost heart.
            assertEquals(name, R.drawable.heart0, picture(again, R.id.heart1));
            assertEquals(name, R.drawable.heart, picture(again, R.id.heart2));
            // The next right answer goes on from the saved question and keeps the lost heart.
            answer(again, true).performClick();
            // After the right answer on question 3, levelSave holds 4 and saveHeartLoose still
            // holds the one lost heart.
            SharedPreferences prefs = prefs((String) level[1]);
            assertEquals(name, 4, prefs.getInt("levelSave", 0));
            assertEquals(name, 1, prefs.getInt("saveHeartLoose", 0));
        }
    }

    @Test
    public void aLevelOpenedAgainAsksEachNameItHasNotAnsweredOnce() {
        // Only the 4 Words and 4 Pictures screens of SCREENS run here; names containing 6Pictures
        // are skipped.
        for (Class<?> screen : SCREENS) {
            String name = screen.getSimpleName();
            if (name.contains("6Pictures")) {
                continue;
            }
            ActivityController<? extends Activity> left =
                    Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            // asked collects the name shown before each right answer; the name of the wrongly
            // answered question 3 is not added, so it may appear again.
            Set<String> asked = new HashSet<>();
            // The name is read before answering, while question 1 is still on screen.
            asked.add(shown(left.get()));
            right(left.get());
            asked.add(shown(left.get()));
            right(left.get());
            wrong(left.get());
            left.pause().stop().destroy();

            Activity again = start(screen);
            // The progress bar's max is the level length, so the loop runs length - 2 more right
            // answers, from question 3 to the last.
            int length = ((ProgressBar) again.findViewById(R.id.progressBar)).getMax();
            for (int question = 3; question <= length; question++) {
                String shown = shown(again);
                // Set.add returns false for a name already in the set, which fails the test with
                // the repeated name.
                assertTrue(name + " asks " + shown + " again", asked.add(shown));
                right(again);
            }
            // After the last right answer the result screen's intent must carry the level length
            // as lastQuestionNumber; -1 is the default when the extra is missing.
            assertEquals(name, length,
                    shadowOf(again).getNextStartedActivity().getIntExtra("lastQuestionNumber", -1));
        }
    }

    /** The 4 Words, 4 Pictures and 6 Pictures screens of every level. */
    private static final Class<?>[] SCREENS = {
            FruitLevel4Words.class, FruitLevel4Pictures.class, FruitLevel6Pictures.class,
            FruitLevel4Words2.class, FruitLevel4Pictures2.class, FruitLevel6Pictures2.class,
            FruitLevel4Words3.class, FruitLevel4Pictures3.class, FruitLevel6Pictures3.class,
            FruitLevel4Words4.class, FruitLevel4Pictures4.class, FruitLevel6Pictures4.class,
            VegetableLevel4Words.class, VegetableLevel4Pictures.class, VegetableLevel6Pictures.class,
            VegetableLevel4Words2.class, VegetableLevel4Pictures2.class, VegetableLevel6Pictures2.class,
            VegetableLevel4Words3.class, VegetableLevel4Pictures3.class, VegetableLevel6Pictures3.class,
            SpiceLevel4Words.class, SpiceLevel4Pictures.class, SpiceLevel6Pictures.class,
            SpiceLevel4Words2.class, SpiceLevel4Pictures2.class, SpiceLevel6Pictures2.class,
            SpiceLevel4Words3.class, SpiceLevel4Pictures3.class, SpiceLevel6Pictures3.class,
            BerryLevel4Words.class, BerryLevel4Pictures.class, BerryLevel6Pictures.class,
            NutsLevel4Words.class, NutsLevel4Pictures.class, NutsLevel6Pictures.class,
            GrainsLevel4Words.class, GrainsLevel4Pictures.class, GrainsLevel6Pictures.class,
    };

    /** A right answer, or on 6 Pictures a round's six right taps, with the steps they post. */
    private static void right(Activity activity) {
        // A screen with a sixth answer image is a 6 Pictures screen, whose round needs six right
        // taps instead of one.
        int taps = activity.findViewById(R.id.answerImage6) != null ? 6 : 1;
        for (int i = 0; i < taps; i++) {
            answer(activity, true).performClick();
            // Idling after each tap lets the posted steps run, so the next tap lands on the
            // updated question.
            idle(750);
        }
    }

    private static void wrong(Activity activity) {
        // A wrong answer idles for less time than a right one before the next tap.
        answer(activity, false).performClick();
        idle(500);
    }

    @Test
    public void aPauseAfterARightAnswerKeepsTheQuestionAndTheHearts() {
        // One screen of each mode plays on to its result screen: its result and number of names.
        Map<Class<?>, Object[]> playedOn = new HashMap<>();
        // Each value holds the result screen's name suffix and the number of names the level asks,
        // passed to assertResult after the last answer.
        playedOn.put(FruitLevel4Words.class, new Object[] {"ResultActivity4Words", 30});
        playedOn.put(NutsLevel4Pictures.class, new Object[] {"Result4Pictures", 24});
        playedOn.put(BerryLevel6Pictures.class, new Object[] {"Result6Pictures", 43});
        for (Class<?> screen : SCREENS) {
            String name = screen.getSimpleName();
            ActivityController<? extends Activity> level =
                    Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            Activity activity = level.get();
            // Right, wrong, right leaves question 3 on screen with one heart lost.
            right(activity);
            wrong(activity);
            right(activity);
            // The app goes to the background and comes back, as a rewarded ad for lamps does.
            level.pause().stop().restart().start().resume();
            assertEquals(name, "3", text(activity, R.id.levelNumber));
            assertEquals(name, 3, progress(activity));
            // The second wrong answer empties heart2 while heart3 stays full, which shows the
            // heart lost before the pause was kept.
            wrong(activity);
            assertEquals(name, R.drawable.heart0, picture(activity, R.id.heart2));
            assertEquals(name, R.drawable.heart, picture(activity, R.id.heart3));

            // Only the three screens in playedOn go on to the end; the rest stop after the heart
            // check.
            Object[] result = playedOn.get(screen);
            if (result != null) {
                int length = (int) result[1];
                // From question 3 to length, each right answer moves one question on, for example
                // 28 more answers on FruitLevel4Words with its 30 names.
                for (int question = 3; question <= length; question++) {
                    right(activity);
                }
                // The run has lost two hearts, one before the pause and one after it, when the
                // result screen is checked.
                assertResult(activity, (String) result[0], length, 2, length);
            }
        }
    }
}
