/*
 * Robolectric tests of the main menu: each test builds a fresh MainActivity through start(), in
 * some cases after writing star totals to SharedPreferences so the activity reads them when it is
 * set up. The tests then check score texts and star pictures, the screen each category card
 * starts, and the intents from the rate, share and other-apps actions. assertOpensStoreListing
 * clicks twice: once to see the market intent, then again with activity checking switched on, to
 * see the web fallback.
 */
package com.zennovia.fruitsandvegetables;

import static com.zennovia.fruitsandvegetables.Screens.clickMenu;
import static com.zennovia.fruitsandvegetables.Screens.picture;
import static com.zennovia.fruitsandvegetables.Screens.prefs;
import static com.zennovia.fruitsandvegetables.Screens.started;
import static com.zennovia.fruitsandvegetables.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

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
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Score views in the same order as the expected strings in
     * freshInstallShowsZeroOnEveryCategory: fruit, vegetables, berries, nuts, spices, grains.
     */
    private static final int[] SCORES = {R.id.textScoreFruit, R.id.textScoreVegetables,
            R.id.textScoreBerries, R.id.textScoreNuts, R.id.textScoreSpices, R.id.textScoreGrains};
    private static final String PACKAGE = "com.zennovia.fruitsandvegetables";
    /**
     * The package id is appended to this prefix, giving the web store page that the share text and
     * the browser fallback must match.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    private static MainActivity start() {
        // setup() takes the activity through create, start and resume, so its views already show
        // the scores read from prefs.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void save(String file, String key, int value) {
        // commit() writes synchronously, so the value is in place before the next start() reads
        // it.
        prefs(file).edit().putInt(key, value).commit();
    }

    /** The click opens market://details?id=..., and the store page on the web when no store app is there. */
    private static void assertOpensStoreListing(MainActivity activity, Runnable click, String id) {
        // Robolectric does not check activities by default here, so the market intent is recorded
        // even though no app handles it.
        click.run();
        // getNextStartedActivity removes the intent it returns, so the later call at the web step
        // sees only the intent from the second click.
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + id, market.getDataString());

        // From now on an intent no installed app takes makes startActivity throw
        // ActivityNotFoundException; only a browser for the store page is installed.
        ResolveInfo browser = new ResolveInfo();
        // A ResolveInfo needs an ActivityInfo with a package and class name to count as a match.
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web URL intent resolves; the market intent matches nothing, so the second click
        // must fall back to the browser.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + id)), browser);
        // With checking on, an unresolvable startActivity throws, so the market attempt fails
        // inside the click.
        shadowOf(activity.getApplication()).checkActivities(true);
        click.run();
        // Switched off again straight after the click, so a later call in the same test begins
        // with a recorded, unchecked market intent.
        shadowOf(activity.getApplication()).checkActivities(false);
        // The market intent threw and was not recorded, so the next started intent is the web one.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(STORE_PAGE + id, web.getDataString());
    }

    @Test
    public void freshInstallShowsZeroOnEveryCategory() {
        MainActivity activity = start();
        // On a fresh install every numerator is 0, and each denominator is the number of levels in
        // that category: fruit 4, vegetables 3, spices 3, and 1 each for berries, nuts and grains.
        String[] expected = {"0/4", "0/3", "0/1", "0/1", "0/3", "0/1"};
        for (int i = 0; i < SCORES.length; i++) {
            assertEquals(expected[i], text(activity, SCORES[i]));
        }
    }

    @Test
    public void savedBerryStarShowsOneOfOneAndTheStar() {
        // Berries have a single level, so the key carries no level number; one star gives a full
        // 1/1.
        prefs("ThisAppBerriesTotalStars").edit().putInt("berriesTotalStars", 1).commit();
        MainActivity activity = start();
        assertEquals("1/1", text(activity, R.id.textScoreBerries));
        // picture returns a drawable id, which is compared with R.drawable.star.
        assertEquals(R.drawable.star, picture(activity, R.id.imageStarBerries));
    }

    @Test
    public void fullFruitShowsFourOfFourAndUnmatchedSumsKeepTheLayout() {
        // Keys fruitTotalStars1 to fruitTotalStars4 each hold 1, so the sum is 4 and the fruit
        // score reads 4/4.
        for (int level = 1; level <= 4; level++) {
            save("ThisAppFruitTotalStars", "fruitTotalStars" + level, 1);
        }
        // Sums no branch matches: 2 in a one-level category, 4 in a three-level one.
        save("ThisAppNutsTotalStars", "nutsTotalStars", 2);
        // The vegetable keys sum to 2+1+1 = 4, which is more than the three levels allow.
        save("ThisAppVegetablesTotalStars", "vegetablesTotalStars1", 2);
        save("ThisAppVegetablesTotalStars", "vegetablesTotalStars2", 1);
        save("ThisAppVegetablesTotalStars", "vegetablesTotalStars3", 1);
        MainActivity activity = start();
        // A freshly inflated activity_main supplies the layout's own texts and pictures, so the
        // unmatched sums are checked against the XML defaults without hard-coding them.
        View layout = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);

        assertEquals("4/4", text(activity, R.id.textScoreFruit));
        // This picture overload takes a View instead of an activity and an id.
        assertEquals(R.drawable.star, picture(activity.findViewById(R.id.imageStarFruit)));
        assertEquals(text(layout, R.id.textScoreNuts), text(activity, R.id.textScoreNuts));
        assertEquals(picture(layout.findViewById(R.id.imageStarNuts)),
                picture(activity.findViewById(R.id.imageStarNuts)));
        assertEquals(text(layout, R.id.textScoreVegetables), text(activity, R.id.textScoreVegetables));
        assertEquals(picture(layout.findViewById(R.id.imageStarVegetables)),
                picture(activity.findViewById(R.id.imageStarVegetables)));
    }

    @Test
    public void eachCategoryCardStartsItsScreen() {
        int[] cards = {R.id.cardViewFruit, R.id.cardViewVegetables, R.id.cardViewBerries,
                R.id.cardViewNuts, R.id.cardViewSpices, R.id.cardViewGrains};
        Class<?>[] screens = {FruitDivide.class, VegetableDivide.class, BerryLevelSelection.class,
                NutLevelSelection.class, SpiceDivide.class, GrainLevelSelection.class};
        // Each card gets its own fresh activity, so the intent checked comes from that card's
        // click alone.
        for (int i = 0; i < cards.length; i++) {
            MainActivity activity = start();
            activity.findViewById(cards[i]).performClick();
            // started is compared with the class name of the screen expected at the same index of
            // screens.
            assertEquals(screens[i].getName(), started(activity));
        }
    }

    @Test
    public void rateMenuAndRateCardOpenThisAppsStoreListing() {
        MainActivity activity = start();
        // Both the menu item and the card must lead to this app's own listing.
        assertOpensStoreListing(activity, () -> clickMenu(activity, R.id.rate_us), PACKAGE);
        // A new variable instead of reassigning activity, because each lambda captures its
        // activity and Java allows only effectively final locals to be captured.
        MainActivity again = start();
        assertOpensStoreListing(again,
                () -> again.findViewById(R.id.cardViewRateThisApp).performClick(), PACKAGE);
    }

    @Test
    public void shareOffersAChooserForTheStoreLink() {
        MainActivity activity = start();
        clickMenu(activity, R.id.share_us);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text is the web store link, not a market URI.
        assertEquals(STORE_PAGE + PACKAGE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void otherAppsDialogLinksOpenTheirStoreListings() {
        MainActivity activity = start();
        activity.findViewById(R.id.cardViewMoreApps).performClick();
        // getLatestAlertDialog returns the most recently shown AlertDialog, the one the More Apps
        // card opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's two links use the same activity; each call to the helper consumes the
        // intents its own clicks start.
        assertOpensStoreListing(activity,
                () -> dialog.findViewById(R.id.id1).performClick(), "com.zennovia.generalknowledgequiz");
        assertOpensStoreListing(activity,
                () -> dialog.findViewById(R.id.id2).performClick(), "com.zennovia.quizgame");
    }
}
