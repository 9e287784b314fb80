package com.zaltenor.sportstv;

import static org.junit.Assert.assertEquals;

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
        FeedServer.replace("livescore.json", "[" + match("inprogress", "145") + "," + match("inprogress", "00") + ","
                + match("inprogress", "all out") + "]");
        MainActivity activity = Screens.start();
        assertEquals(Arrays.asList(
                "145 S|A|Run: 10/0|Over: 1|B|145|Over: 20|CRR: 0 RRR: 0|Target: 146|",
                "00 S|A|Run: 10/0|Over: 1|B|00|Over: 20|CRR: 0 RRR: 0|Target: 0|",
                "all out S|A|Run: 10/0|Over: 1|B|all out|Over: 20|CRR: 0 RRR: 0|Target: 0|"),
                Screens.rows(activity, R.id.scoreRecyclerView, R.id.progressBar));
    }

    @Test
    public void aFeedThatBreaksTheParseHidesTheSpinner() throws Exception {
        FeedServer.replace("livescore.json", "{\"matches\": []}");
        MainActivity activity = Screens.start();
        assertEquals(Collections.emptyList(), Screens.rows(activity, R.id.scoreRecyclerView, R.id.progressBar));
    }

    @Test
    public void anErrorAnswerHidesTheSpinnerAndListsNothing() throws Exception {
        FeedServer.replace("streams.json", null);
        MainActivity activity = Screens.start();
        Screens.select(activity, 3);
        assertEquals(Collections.emptyList(), Screens.rows(activity, R.id.mWatchLveRCV, R.id.progress_bar_fixture));
    }
}
