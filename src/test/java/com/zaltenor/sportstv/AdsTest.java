/*
 * Robolectric tests that serve a chosen ad config through FeedServer, start the app and read each
 * page's banner state through Screens. Each test swaps adconfig.json before the start, and the
 * @After reset restores the served files, so the next test begins from the defaults. Each expected
 * string gives what Screens.banner reports: a count for the google and facebook banners and
 * whether the startapp one shows.
 */
package com.zaltenor.sportstv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltenor.sportstv.Helper.Ads;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import feeds.FeedServer;

/** The banner each screen places by the served ad config, and the fixtures screen's interstitial. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Per the first test, code 0 leads to GOOGLE, code 1 to FACEBOOK and code 2 to STARTAPP on
     * every page.
     */
    private static final String GOOGLE = "google 1, facebook 0, startapp hidden";
    private static final String FACEBOOK = "google 0, facebook 1, startapp hidden";
    private static final String STARTAPP = "google 0, facebook 0, startapp shown";
    private static final String NONE = "google 0, facebook 0, startapp hidden";

    @After
    public void servedDataFiles() {
        FeedServer.reset();
    }

    /**
     * Replaces the served config first and then starts the app, so the start sees the new file.
     */
    private static MainActivity startWithConfig(String config) throws Exception {
        FeedServer.replace("adconfig.json", config);
        return Screens.start();
    }

    private static String code(String action) {
        // Builds a one-element array; code("1") gives [{"home_banner": {"action": "1"}}].
        return "[{\"home_banner\": {\"action\": \"" + action + "\"}}]";
    }

    /** Visits the pages in order, each showing its expected banner once the config has arrived. */
    private static void expect(MainActivity activity, String... banners) throws Exception {
        // Order matters: each select leaves the page before, which the activity then clears.
        for (int page = 0; page < banners.length; page++) {
            Screens.select(activity, page);
            final View screen = Screens.screen(activity, page);
            final String expected = banners[page];
            Screens.waitUntil(() -> Screens.banner(screen).equals(expected));
            // After the wait passes, the sleep and a second idle let any late placement run, so
            // the assert checks that the banner state has settled.
            Thread.sleep(200);
            Screens.idle();
            assertEquals("page " + page, expected, Screens.banner(screen));
        }
    }

    @Test
    public void eachScreenPlacesTheBannerItsCodePicks() throws Exception {
        expect(startWithConfig(code("0")), GOOGLE, GOOGLE, GOOGLE, GOOGLE);
        expect(startWithConfig(code("1")), FACEBOOK, FACEBOOK, FACEBOOK, FACEBOOK);
        expect(startWithConfig(code("2")), STARTAPP, STARTAPP, STARTAPP, STARTAPP);
        // Code 3 shows the fixtures page a hidden facebook banner and code 4 a startapp one, while
        // the other pages get nothing.
        expect(startWithConfig(code("3")), NONE, "google 0, facebook 0 hidden, startapp hidden", NONE, NONE);
        expect(startWithConfig(code("4")), NONE, STARTAPP, NONE, NONE);
    }

    @Test
    public void anElementWithoutTheBannerKeyIsSkippedAndEachOneWithItIsApplied() throws Exception {
        // substring(1) drops the second array's leading bracket, joining both into one array: a
        // splash element with no banner key, then a home_banner element, which still applies.
        expect(startWithConfig("[{\"splash\": {\"action\": \"0\"}}, " + code("1").substring(1)), FACEBOOK);
        // The first array's closing bracket becomes a comma, giving two home_banner elements. Both
        // apply, so page 2 counts two facebook banners while the other pages count one.
        expect(startWithConfig(code("1").replace("]", ", ") + code("1").substring(1)),
                FACEBOOK, FACEBOOK, "google 0, facebook 2, startapp hidden", FACEBOOK);
    }

    @Test
    public void aConfigArrivingAfterTheAppHasClosedIsDropped() throws Exception {
        // Has no assertion: the test passes if the answer handled after destroy throws nothing.
        FeedServer.start();
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) app.get().findViewById(R.id.pager)).setCurrentItem(3, false);
        app.pause().stop().destroy();
        // The sleep and then the idle let the pending answer reach the main looper after the
        // activity is destroyed.
        Thread.sleep(1000);
        Screens.idle();
    }

    @Test
    public void fixturesMadeAnewShowTheFacebookInterstitialOnce() throws Exception {
        MainActivity activity = startWithConfig(code("1"));
        expect(activity, FACEBOOK, FACEBOOK, FACEBOOK, FACEBOOK);
        // Ads.action is 1 once the config applies and -1 after the interstitial has shown, as the
        // later assert checks.
        assertEquals(1, Ads.action);
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        // Page 2 brings the fixtures page, index 1, back within the pager's default one-page
        // reach, so its view is made anew and shows the interstitial.
        Screens.select(activity, 2);
        Screens.waitUntil(() -> !ShadowDialog.getShownDialogs().isEmpty());
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        ViewGroup content = interstitial.findViewById(android.R.id.content);
        assertEquals("Facebook interstitial", ((TextView) content.getChildAt(0)).getText());
        assertEquals(-1, Ads.action);
        // Still one dialog: the interstitial shows only once.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
