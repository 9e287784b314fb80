/*
 * Robolectric tests that start the app on the default data files and check the tab set, each
 * page's rows, the spacing of the fixtures list, a stream row's click and the clear-and-refill
 * cycle on page changes. Rows are compared as Screens.rows strings, with fields joined by "|".
 */
package com.zaltenor.sportstv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Each screen's job, from the app's start, against the data files of stubs/feeds. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsOnFourTabsListingTheLiveScoresBattingTeamFirst() throws Exception {
        MainActivity activity = Screens.start();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Live Streams", pager.getAdapter().getPageTitle(3));
        // The batting team leads each row: India at 126/3 comes before Pakistan, whose 145/6 gives
        // Target 146, and rows without miniscore figures show empty scores.
        assertEquals(Arrays.asList(
                "5th Match Asia Cup|India|Run: 126/3|Over: 17.2|Pakistan|145/6|Over: 20|CRR: 0 RRR: 0|Target: 146|India need 20 runs in 16 balls",
                "2nd ODI Ashes|Australia|Run: 280/8|Over: 50|England|275/9|Over: 50|CRR: 5.60 RRR: 0|Target: 0|Australia won by 5 runs",
                "3rd Match Tri Series|South Africa|Run: 40/1|Over: 5|Bangladesh|||CRR: 0 RRR: 0|Target: 0|South Africa opt to bat",
                "4th Match Tri Series|Afghanistan|||Sri Lanka|||CRR:  RRR: |Target: 0|Match starts at 14:00"),
                Screens.rows(activity, R.id.scoreRecyclerView, R.id.progressBar));
    }

    @Test
    public void fixturesListSeries2697WithNamesFromTheCountryTable() throws Exception {
        MainActivity activity = Screens.start();
        Screens.select(activity, 1);
        // Only series 2697 fixtures appear, with team names from the country table; the final's
        // second team name and venue come out empty.
        assertEquals(Arrays.asList(
                "India|Pakistan|1st Match|Asia Cup|01 January,2026|12:30 PM|UAE",
                "TBC||Final|Asia Cup|05 January,2026|09:00 AM|"),
                Screens.rows(activity, R.id.fixture_recyclerView, R.id.progress_bar_fixture));
        RecyclerView list = activity.findViewById(R.id.fixture_recyclerView);
        // The gap between the first two rows is 20 px, the bottom offset added below each row.
        assertEquals(20, list.getChildAt(1).getTop() - list.getChildAt(0).getBottom());
    }

    @Test
    public void pointsTableListsTheTeamsInFeedOrder() throws Exception {
        MainActivity activity = Screens.start();
        Screens.select(activity, 2);
        // Rows keep the feed's order, with no re-sorting by points.
        assertEquals(Arrays.asList(
                "India|3|3|0|0|0|6|+1.250",
                "Sri Lanka|3|1|1|1|0|3|-0.120",
                "Pakistan|3|0|2|0|1|1|-1.005"),
                Screens.rows(activity, R.id.recyclerView_pointTable, R.id.progress_bar_fixture));
    }

    @Test
    public void streamsAreListedWithTheKeyAndARowOpensItsUrl() throws Exception {
        MainActivity activity = Screens.start();
        Screens.select(activity, 3);
        assertEquals(Arrays.asList("Sports One", "Sports Two"),
                Screens.rows(activity, R.id.mWatchLveRCV, R.id.progress_bar_fixture));
        RecyclerView list = activity.findViewById(R.id.mWatchLveRCV);
        // Clicking the second row starts an ACTION_VIEW intent for that stream's url.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://backend.example/live/two.m3u8", opened.getDataString());
    }

    @Test
    public void leavingAScreenEmptiesItAndComingBackRefillsIt() throws Exception {
        MainActivity activity = Screens.start();
        Screens.select(activity, 2);
        Screens.rows(activity, R.id.recyclerView_pointTable, R.id.progress_bar_fixture);
        // Selecting page 3 clears the table through the page listener: the adapter stays, its list
        // is empty and the spinner shows again.
        Screens.select(activity, 3);
        RecyclerView table = activity.findViewById(R.id.recyclerView_pointTable);
        assertEquals(0, table.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, Screens.spinner(table, R.id.progress_bar_fixture).getVisibility());
        // Returning to page 2 refetches, so the three teams come back.
        Screens.select(activity, 2);
        assertEquals(3, Screens.rows(activity, R.id.recyclerView_pointTable, R.id.progress_bar_fixture).size());
    }
}
