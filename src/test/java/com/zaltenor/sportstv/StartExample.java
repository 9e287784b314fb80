/*
 * Prints each page's title, rows and banner state to standard output, and asserts only through the
 * spinner checks in Screens.rows.
 */
package com.zaltenor.sportstv;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import feeds.FeedServer;

/**
 * The README's start, not part of the test run: mvn -B test -Dtest=StartExample [-Dad.action=N].
 * Starts the app against the feed server replacement, visits each tab and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /**
     * Indexed by page: each entry pairs a list id with its spinner id, and lists sharing
     * progress_bar_fixture each find the one inside their own parent.
     */
    private static final int[][] LISTS = {
            {R.id.scoreRecyclerView, R.id.progressBar},
            {R.id.fixture_recyclerView, R.id.progress_bar_fixture},
            {R.id.recyclerView_pointTable, R.id.progress_bar_fixture},
            {R.id.mWatchLveRCV, R.id.progress_bar_fixture}};

    @Test
    public void start() throws Exception {
        String action = System.getProperty("ad.action");
        if (action != null) {
            // For -Dad.action=2 the feed becomes [{"home_banner": {"action": "2"}}]; the value is
            // inserted as given.
            FeedServer.replace("adconfig.json", "[{\"home_banner\": {\"action\": \"" + action + "\"}}]");
        }
        MainActivity activity = Screens.start();
        ViewPager pager = activity.findViewById(R.id.pager);
        for (int page = 0; page < LISTS.length; page++) {
            Screens.select(activity, page);
            System.out.println(pager.getAdapter().getPageTitle(page) + ":");
            for (String row : Screens.rows(activity, LISTS[page][0], LISTS[page][1])) {
                System.out.println("  " + row);
            }
            // Gives work that is still running after the rows appear time to post its tasks, and
            // idle runs them before the banners are read.
            Thread.sleep(200);
            Screens.idle();
            System.out.println("  banner: " + Screens.banner(Screens.screen(activity, page)));
        }
    }
}
