/*
 * Immutable value for one live score row. The constructor takes twenty strings in a fixed order,
 * and only the display fields have getters.
 */
package com.zaltenor.sportstv.Model;

/**
 * Holds one row of the live score list, in the order Fragment_Score builds it: the batting team
 * comes first, and the score and overs texts arrive already labelled for display.
 */
public class LiveScore {
    private String title;
    /**
     * battingTeamId, dataPath, matchNumber, matchId, type, matchState and inningsCount are stored
     * without a getter, so nothing outside this class can read them.
     */
    private String battingTeamId;
    private String teamOneName;
    private String teamOneFlag;
    private String teamTwoFlag;
    private String teamTwoName;
    /**
     * Display text as passed in; in the tests these arrive as "Run: 126/3" and "Over: 17.2",
     * prefix included.
     */
    private String batTeamScore;
    private String batTeamOvers;
    /**
     * Rates as text; the adapter formats crr before rrr.
     */
    private String rrr;
    private String crr;
    /**
     * A number as text. The tests show the bowling runs plus one here (145/6 gives 146), and 0
     * when no target applies.
     */
    private String target;
    private String bowlTeamScore;
    private String bowlTeamOvers;
    private String status;
    private String dataPath;
    private String matchNumber;
    private String matchId;
    private String type;
    private String matchState;
    private String inningsCount;

    /**
     * All twenty parameters are Strings, so arguments swapped by position still compile; callers
     * must keep this exact order.
     */
    public LiveScore(String title, String battingTeamId, String teamOneName, String teamOneFlag, String teamTwoFlag, String teamTwoName, String batTeamScore, String batTeamOvers, String rrr, String crr, String target, String bowlTeamScore, String bowlTeamOvers, String status, String dataPath, String matchNumber, String matchId, String type, String matchState, String inningsCount) {
        this.title = title;
        this.battingTeamId = battingTeamId;
        this.teamOneName = teamOneName;
        this.teamOneFlag = teamOneFlag;
        this.teamTwoFlag = teamTwoFlag;
        this.teamTwoName = teamTwoName;
        this.batTeamScore = batTeamScore;
        this.batTeamOvers = batTeamOvers;
        this.rrr = rrr;
        this.crr = crr;
        this.target = target;
        this.bowlTeamScore = bowlTeamScore;
        this.bowlTeamOvers = bowlTeamOvers;
        this.status = status;
        this.dataPath = dataPath;
        this.matchNumber = matchNumber;
        this.matchId = matchId;
        this.type = type;
        this.matchState = matchState;
        this.inningsCount = inningsCount;
    }

    public String getTitle() {
        return title;
    }

    public String getTeamOneName() {
        return teamOneName;
    }

    public String getTeamOneFlag() {
        return teamOneFlag;
    }

    public String getTeamTwoFlag() {
        return teamTwoFlag;
    }

    public String getTeamTwoName() {
        return teamTwoName;
    }

    public String getBatTeamScore() {
        return batTeamScore;
    }

    public String getBatTeamOvers() {
        return batTeamOvers;
    }

    public String getRrr() {
        return rrr;
    }

    public String getCrr() {
        return crr;
    }

    public String getTarget() {
        return target;
    }

    public String getBowlTeamScore() {
        return bowlTeamScore;
    }

    public String getBowlTeamOvers() {
        return bowlTeamOvers;
    }

    public String getStatus() {
        return status;
    }
}
