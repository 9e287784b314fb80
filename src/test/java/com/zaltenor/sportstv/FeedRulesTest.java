/*
 * Robolectric tests that swap a single feed file in FeedServer, start the app and compare the rows
 * Screens.rows reads, one string per row with its fields joined by "|". They pin how the live
 * score target is derived, the team order when miniscore is missing, that fixtures need series
 * data, and what a broken or failed feed leaves on screen.
 */
package com.zaltenor.sportstv;

import static org.junit.Assert.assertEquals;

import com.zaltenor.sportstv.Fragment.Fragment_video;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import feeds.FeedServer;

/** The parsing rules and error paths the screens rest on, with feeds of the tests' own. */
@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest {
    /**
     * Builds one match object. bowlTeamScore goes into both mnum and miniscore's bowlteamscore, so
     * it also appears in the row title, as in "145 S".
     */
    private static String match(String state, String bowlTeamScore) {
        return "{\"matchId\":\"1\",\"srs\":\"S\",\"datapath\":\"/\",\"header\":{\"mchState\":\"" + state
                + "\",\"type\":\"T20\",\"mnum\":\"" + bowlTeamScore + "\",\"status\":\"\",\"NoOfIngs\":\"2\"},"
                + "\"miniscore\":{\"batteamid\":\"1\",\"batteamscore\":\"10/0\",\"overs\":\"1\",\"bowlteamscore\":\""
                + bowlTeamScore + "\",\"bowlteamovers\":\"20\",\"crr\":\"10\",\"rrr\":\"9\"},"
                + "\"team1\":{\"id\":\"1\",\"name\":\"A\",\"sName\":\"A\"},\"team2\":{\"id\":\"2\",\"name\":\"B\",\"sName\":\"B\"}}";
    }

    @After
    public void servedDataFiles() {
        FeedServer.reset();
    }

    @Test
    public void targetIsTheBowlingRunsPlusOneOrZero() throws Exception {
        // Three bowling scores: "145" gives Target 146, while "00" and "all out" both give 0.
        FeedServer.replace("livescore.json", "[" + match("inprogress", "145") + "," + match("inprogress", "00") + ","
                + match("inprogress", "all out") + "]");
        MainActivity activity = Screens.start();
        // The feed's crr 10 and rrr 9 still show as 0 for these in-progress matches.
        assertEquals(Arrays.asList(
                "145 S|A|Run: 10/0|Over: 1|B|145|Over: 20|CRR: 0 RRR: 0|Target: 146|",
                "00 S|A|Run: 10/0|Over: 1|B|00|Over: 20|CRR: 0 RRR: 0|Target: 0|",
                "all out S|A|Run: 10/0|Over: 1|B|all out|Over: 20|CRR: 0 RRR: 0|Target: 0|"),
                Screens.rows(activity, R.id.scoreRecyclerView, R.id.progressBar));
    }

    @Test
    public void aMatchWithoutMiniscoreHasNoBattingTeamOfTheMatchBefore() throws Exception {
        // The regex removes the whole miniscore object, trailing comma included, from the second
        // match only.
        FeedServer.replace("livescore.json", "[" + match("inprogress", "145") + ","
                + match("preview", "7").replaceFirst("\"miniscore\":\\{[^}]*},", "") + "]");
        MainActivity activity = Screens.start();
        assertEquals(Arrays.asList(
                "145 S|A|Run: 10/0|Over: 1|B|145|Over: 20|CRR: 0 RRR: 0|Target: 146|",
                "7 S|B|||A|||CRR:  RRR: |Target: 0|"),
                Screens.rows(activity, R.id.scoreRecyclerView, R.id.progressBar));
    }

    @Test
    public void aScheduleWithoutSeriesListsNoMatches() throws Exception {
        // The top-level country array is empty, and the fixtures list then comes out empty even
        // though a series 2697 match is present.
        FeedServer.replace("schedule.json", "{\"country\": [], \"matches\": [{\"match_id\": \"1\", \"m_desc\": \"1st\","
                + " \"series_id\": \"2697\", \"start_time\": \"1767270600\", \"country\": []}]}");
        MainActivity activity = Screens.start();
        Screens.select(activity, 1);
        assertEquals(Collections.emptyList(), Screens.rows(activity, R.id.fixture_recyclerView, R.id.progress_bar_fixture));
    }

    @Test
    public void aRefetchThatBreaksMidwayShowsTheRowsReadBeforeTheBreak() throws Exception {
        MainActivity activity = Screens.start();
        Screens.select(activity, 3);
        // The default streams file gives two rows first.
        assertEquals(2, Screens.rows(activity, R.id.mWatchLveRCV, R.id.progress_bar_fixture).size());
        FeedServer.replace("streams.json", "{\"items\": [{\"name\": \"X\", \"url\": \"u\", \"alt_url\": \"\", \"image\": \"i\","
                + " \"alt_image\": \"\", \"apk\": \"\"}, {}]}");
        // Calls the static fetch directly while page 3 is shown; the X row read before the failing
        // item stays.
        Fragment_video.parseJSON();
        assertEquals(Arrays.asList("X"), Screens.rows(activity, R.id.mWatchLveRCV, R.id.progress_bar_fixture));
    }

    @Test
    public void aFeedThatBreaksTheParseHidesTheSpinner() throws Exception {
        // An object where the parse needs an array makes it fail, which leaves an empty list.
        FeedServer.replace("livescore.json", "{\"matches\": []}");
        MainActivity activity = Screens.start();
        assertEquals(Collections.emptyList(), Screens.rows(activity, R.id.scoreRecyclerView, R.id.progressBar));
    }

    @Test
    public void anErrorAnswerHidesTheSpinnerAndListsNothing() throws Exception {
        // null makes FeedServer answer streams.json with an error.
        FeedServer.replace("streams.json", null);
        MainActivity activity = Screens.start();
        Screens.select(activity, 3);
        assertEquals(Collections.emptyList(), Screens.rows(activity, R.id.mWatchLveRCV, R.id.progress_bar_fixture));
    }
}
