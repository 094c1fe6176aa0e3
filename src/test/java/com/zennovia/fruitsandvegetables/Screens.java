package com.zennovia.fruitsandvegetables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** What the tests read from and do on the real screens, shared by the test classes. */
final class Screens {
    private Screens() {
    }

    /** Starts {@code screen} (an Activity class) through create, start and resume. */
    static Activity start(Class<?> screen) {
        return Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
    }

    /** The class name of the next screen that {@code activity} started. */
    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The text of the TextView (or Button) {@code id}. */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the TextView {@code id} below {@code root}. */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** How far the level's progress bar is filled. */
    static int progress(Activity activity) {
        return ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress();
    }

    /** The drawable resource that the picture of {@code view} was created from. */
    static int picture(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The drawable resource that the picture of the ImageView {@code id} was created from. */
    static int picture(Activity activity, int id) {
        return picture((ImageView) activity.findViewById(id));
    }

    /** Each picture is named <category>_<its name>, for example fruit_goji_berry: "goji berry". */
    static String name(Activity activity, int imageId) {
        String entry = activity.getResources().getResourceEntryName(picture(activity, imageId));
        return entry.substring(entry.indexOf('_') + 1).replace('_', ' ');
    }

    /**
     * The name asked: on 4 Words the one of the question picture, on 4 and 6 Pictures the one
     * shown.
     */
    static String shown(Activity activity) {
        return activity.findViewById(R.id.questionImage) != null
                ? name(activity, R.id.questionImage)
                : text(activity, R.id.levelText);
    }

    /**
     * The right answer or a wrong one: on 4 Words the button naming the question picture, on 4
     * and 6 Pictures a shown picture of (or not of) the name shown.
     */
    static View answer(Activity activity, boolean right) {
        boolean words = activity.findViewById(R.id.questionImage) != null;
        String shown = shown(activity);
        int[] ids = words
                ? new int[] {R.id.answerButton1, R.id.answerButton2, R.id.answerButton3, R.id.answerButton4}
                : new int[] {R.id.answerImage1, R.id.answerImage2, R.id.answerImage3, R.id.answerImage4,
                        R.id.answerImage5, R.id.answerImage6};
        for (int id : ids) {
            View view = activity.findViewById(id);
            if (view != null && view.getVisibility() == View.VISIBLE
                    && (words ? text(activity, id) : name(activity, id)).equalsIgnoreCase(shown) == right) {
                return view;
            }
        }
        throw new AssertionError("no " + (right ? "right" : "wrong") + " answer for " + shown);
    }

    /** The app's SharedPreferences file {@code name}. */
    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The knowledge lamps of the whole app (100 before any is won or spent, as the app reads them). */
    static int lamps() {
        return prefs("lampScoreForAllApp").getInt("lampScore", 100);
    }

    /** Lets {@code ms} milliseconds of the main looper's clock pass, running what falls due. */
    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Taps the item {@code id} of the toolbar's menu. */
    static void clickMenu(Activity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    /** Taps the positive button of the latest dialog and runs what that posts. */
    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The next screen {@code activity} started is {@code result} (in the level's package), given
     * the last question, the hearts lost and the number of names of the level.
     */
    static void assertResult(Activity activity, String result, int lastQuestion, int heartsLost,
            int length) {
        String name = activity.getLocalClassName();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(name + " opened no result screen", intent);
        assertEquals(name, activity.getClass().getPackage().getName() + "." + result,
                intent.getComponent().getClassName());
        assertEquals(name, lastQuestion, intent.getIntExtra("lastQuestionNumber", -1));
        assertEquals(name, heartsLost, intent.getIntExtra("heartLooseNumber", -1));
        assertEquals(name, length, intent.getIntExtra("levelArrayLength", -1));
    }

    /**
     * A right answer tapped twice, then a wrong one, before the next question loads: only the
     * first tap counts, and the next question then takes an answer as before.
     */
    static void assertTapsWhileTheNextQuestionLoadsCountNothing(Class<?> screen, String prefsFile) {
        Activity activity = start(screen);
        String name = activity.getLocalClassName();
        int lamps = lamps();

        View right = answer(activity, true);
        right.performClick();
        right.performClick();
        answer(activity, false).performClick();
        assertEquals(name, lamps + 1, lamps());
        assertEquals(name, R.drawable.heart, picture(activity, R.id.heart1));
        idle(750);
        assertEquals(name, "2", text(activity, R.id.levelNumber));
        assertEquals(name, 2, prefs(prefsFile).getInt("levelSave", 0));

        answer(activity, true).performClick();
        assertEquals(name, lamps + 2, lamps());
    }

    /** A timed level left by the system back button after its first answer: its minute stops. */
    static void assertLeavingStopsTheMinute(Class<?> screen) {
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
        Activity activity = controller.get();
        answer(activity, true).performClick(); // the first tap starts the minute
        idle(750);
        activity.finish();
        controller.pause().stop().destroy();
        idle(60_000);
        assertNull(activity.getLocalClassName(), shadowOf(activity).getNextStartedActivity());
    }
}
