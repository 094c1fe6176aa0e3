/*
 * Checks that picking a language from the home screen's toolbar relabels the toolbar title, the
 * Language menu item and eight home labels, and that a stored choice is applied when the screen
 * starts. Expected strings are loaded from resources through a context whose locale is set to the
 * language being checked, so they follow the string files rather than fixed text, apart from one
 * literal Russian label. Language changes are picked from the dialog's list by position, and the
 * screen is recreated through the main looper before it is checked.
 */
package com.zennovia.fruitsandvegetables;

import static com.zennovia.fruitsandvegetables.Screens.clickMenu;
import static com.zennovia.fruitsandvegetables.Screens.prefs;
import static com.zennovia.fruitsandvegetables.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    /**
     * LABELS[i] must show STRINGS[i]; both arrays hold eight entries in the same order.
     */
    private static final int[] LABELS = {R.id.textFruit, R.id.textVegetables, R.id.textBerries,
            R.id.textNuts, R.id.textSpices, R.id.textGrains, R.id.textMoreApps, R.id.textRateThisApp};
    private static final int[] STRINGS = {R.string.fruits, R.string.vegetables, R.string.berries,
            R.string.nuts, R.string.spices, R.string.grains, R.string.other_applications,
            R.string.rate_the_app};

    @Test
    public void choosingRussianRelabelsTheHomeScreenAndEnglishBringsItBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Position 1 in the language list is the choice the following ru checks expect.
        MainActivity activity = choose(controller, 1);
        assertEquals("Фрукты", text(activity, R.id.textFruit));
        assertTexts(activity, "ru");

        // A later start reads the stored choice.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A new controller builds a new home screen, which must take the Russian choice stored by
        // the earlier pick.
        assertTexts(controller.get(), "ru");

        // Position 0 returns the new screen to the English strings.
        assertTexts(choose(controller, 0), "en");
    }

    @Test
    public void aStoredChoiceLabelsTheHomeScreenAndItsMenuFromTheStart() {
        // Storing ru under selectedLanguage before the first start must be enough for the home
        // screen and its menu to show Russian.
        prefs("Language").edit().putString("selectedLanguage", "ru").commit();
        assertTexts(Robolectric.buildActivity(MainActivity.class).setup().get(), "ru");
    }

    /** Picks the language at {@code position} from the toolbar's Language dialog. */
    private static MainActivity choose(ActivityController<MainActivity> controller, int position) {
        clickMenu(controller.get(), R.id.selectLanguage);
        // Clicks the list item at the given position in the latest dialog shown.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, position, 0);
        shadowOf(Looper.getMainLooper()).idle(); // the posted recreate
        // The activity is read from the controller again after idling, so the checks run on
        // whatever activity the controller now holds.
        return controller.get();
    }

    private static void assertTexts(MainActivity activity, String language) {
        Context app = RuntimeEnvironment.getApplication();
        // The application configuration is copied and only its locale is changed, so getString on
        // the derived context returns the text for that language.
        Configuration conf = new Configuration(app.getResources().getConfiguration());
        conf.setLocale(new Locale(language));
        Context localized = app.createConfigurationContext(conf);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Both the toolbar title and the Language menu item's title are compared in the chosen
        // language.
        assertEquals(localized.getString(R.string.app_name), toolbar.getTitle().toString());
        assertEquals(localized.getString(R.string.language),
                toolbar.getMenu().findItem(R.id.selectLanguage).getTitle().toString());
        for (int i = 0; i < LABELS.length; i++) {
            assertEquals(localized.getString(STRINGS[i]), text(activity, LABELS[i]));
        }
    }
}
