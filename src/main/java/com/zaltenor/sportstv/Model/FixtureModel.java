/*
 * Holds one fixture between two teams as plain strings, with a flag and a name for each team plus
 * the match details. It performs no checks or conversions, so each value is returned exactly as it
 * was passed. It can be filled either through the no-argument constructor and then the setters, or
 * all at once through the nine-argument constructor.
 */
package com.zaltenor.sportstv.Model;

public class FixtureModel {
    /**
     * The fields ending in One describe the first team, and those ending in Two describe the
     * second team.
     */
    private String countryFlagOne;
    private String countryNameOne;
    private String countryFlagTwo;
    private String countryNameTwo;
    /**
     * Kept as a String, so no numeric check or ordering is applied.
     */
    private String matchNum;
    /**
     * Date and time are stored separately as given, with no parsing, so their format is whatever
     * the caller supplies.
     */
    private String matchDate;
    private String matchTime;
    private String srs;
    private String matchLocation;

    /**
     * Leaves every field null, so each getter returns null until its setter is called.
     */
    public FixtureModel() {
    }

    /**
     * All nine parameters are Strings, so the compiler will not catch arguments in the wrong
     * order. The order is flag then name for each team, then number, date, time, srs and
     * matchLocation.
     */
    public FixtureModel(String countryFlagOne, String countryNameOne, String countryFlagTwo, String countryNameTwo, String matchNum, String matchDate, String matchTime, String srs, String matchLocation) {
        this.countryFlagOne = countryFlagOne;
        this.countryNameOne = countryNameOne;
        this.countryFlagTwo = countryFlagTwo;
        this.countryNameTwo = countryNameTwo;
        this.matchNum = matchNum;
        this.matchDate = matchDate;
        this.matchTime = matchTime;
        this.srs = srs;
        this.matchLocation = matchLocation;
    }

    /**
     * Each getter returns the stored reference as is, and each setter overwrites it, accepting
     * null as well.
     */
    public String getCountryFlagOne() {
        return countryFlagOne;
    }

    public void setCountryFlagOne(String countryFlagOne) {
        this.countryFlagOne = countryFlagOne;
    }

    public String getCountryNameOne() {
        return countryNameOne;
    }

    public void setCountryNameOne(String countryNameOne) {
        this.countryNameOne = countryNameOne;
    }

    public String getCountryFlagTwo() {
        return countryFlagTwo;
    }

    public void setCountryFlagTwo(String countryFlagTwo) {
        this.countryFlagTwo = countryFlagTwo;
    }

    public String getCountryNameTwo() {
        return countryNameTwo;
    }

    public void setCountryNameTwo(String countryNameTwo) {
        this.countryNameTwo = countryNameTwo;
    }

    public String getMatchNum() {
        return matchNum;
    }

    public void setMatchNum(String matchNum) {
        this.matchNum = matchNum;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getSrs() {
        return srs;
    }

    public void setSrs(String srs) {
        this.srs = srs;
    }

    public String getMatchLocation() {
        return matchLocation;
    }

    public void setMatchLocation(String matchLocation) {
        this.matchLocation = matchLocation;
    }
}
