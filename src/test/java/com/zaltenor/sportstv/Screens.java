/*
 * Test helper that runs MainActivity under Robolectric and reads back what its screens show. start
 * fixes the default zone to UTC, starts FeedServer and builds the activity. select switches the
 * ViewPager page without animation. rows waits for a list's spinner to go GONE, then measures and
 * lays out the RecyclerView at a fixed size so its row views exist, and flattens each row to text.
 * Each step ends with idle, which runs the main looper's queued tasks, so anything posted to the
 * main thread has run before the caller reads views.
 */
package com.zaltenor.sportstv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import feeds.FeedServer;

/** Drives the app as a user would: starts it against the feed server replacement, selects tabs, reads the rows. */
final class Screens {
    static MainActivity start() throws Exception {
        // Timestamps are formatted in the default zone, so fixing it to UTC keeps time and date
        // texts the same on every machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // Started before the activity is built, so any request the activity makes during setup
        // finds the server; a second call returns at once.
        FeedServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void select(MainActivity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(page, false);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 1000 times, 10 ms apart, so about 10 s, and runs the main looper after
        // each wait; on timeout it returns quietly and leaves the check to the caller.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** The list's rows once its spinner is hidden, each as the texts of its views joined by "|". */
    static List<String> rows(MainActivity activity, int list, int spinner) throws InterruptedException {
        RecyclerView recycler = activity.findViewById(list);
        final View bar = spinner(recycler, spinner);
        waitUntil(() -> bar.getVisibility() == View.GONE);
        // Turns a spinner that never hid within the wait into a test failure.
        assertEquals(View.GONE, bar.getVisibility());
        // Only rows that fit in the 480 by 8000 box get child views, so rows beyond that height
        // are not returned.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 8000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            // Every row's root view must be a ViewGroup, or the cast throws ClassCastException.
            rows.add(texts((ViewGroup) recycler.getChildAt(i)));
        }
        return rows;
    }

    /** The view of the screen on this page, while the pager holds it. */
    static View screen(MainActivity activity, int page) {
        // Relies on the tag FragmentPagerAdapter gives its fragments, built from the pager id and
        // the position; a page the pager has dropped gives null, and getView then throws
        // NullPointerException.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page).getView();
    }

    /** Which banners the screen holds and shows. */
    static String banner(View screen) {
        ViewGroup google = screen.findViewById(R.id.goBannerAd);
        ViewGroup facebook = screen.findViewById(R.id.banner_container);
        // A screen with one Google child, an empty Facebook container that is not VISIBLE and a
        // visible StartApp view gives "google 1, facebook 0 hidden, startapp shown".
        return "google " + google.getChildCount() + ", facebook " + facebook.getChildCount()
                + (facebook.getVisibility() == View.VISIBLE ? "" : " hidden") + ", startapp "
                + (screen.findViewById(R.id.startAppBanner).getVisibility() == View.VISIBLE ? "shown" : "hidden");
    }

    /** The spinner of the screen that holds this list. */
    static View spinner(View list, int spinner) {
        // The spinner must sit inside the list's direct parent, since only that parent's subtree
        // is searched.
        return ((View) list.getParent()).findViewById(spinner);
    }

    private static String texts(ViewGroup row) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof TextView) {
                // Only direct TextView children count; texts "A" and "B" give "A|B", and an empty
                // first text leaves the next one without a separator.
                text.append(text.length() == 0 ? "" : "|").append(((TextView) row.getChildAt(i)).getText());
            }
        }
        return text.toString();
    }
}
