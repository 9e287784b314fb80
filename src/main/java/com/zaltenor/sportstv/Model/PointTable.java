/*
 * Value for one points table row. The constructor fixes all nine fields, and the getters expose
 * all of them but id.
 */
package com.zaltenor.sportstv.Model;

/**
 * Holds one team's row of the points table, every column as the feed's text.
 */
public class PointTable {
    /**
     * Stored without a getter, so no caller can read it.
     */
    private String id;
    private String name;
    private String p;
    private String w;
    private String l;
    private String nr;
    private String t;
    private String points;
    private String nrr;

    /**
     * Parameter order matches field order; all are Strings, so a swap compiles silently.
     */
    public PointTable(String id, String name, String p, String w, String l, String nr, String t, String points, String nrr) {
        this.id = id;
        this.name = name;
        this.p = p;
        this.w = w;
        this.l = l;
        this.nr = nr;
        this.t = t;
        this.points = points;
        this.nrr = nrr;
    }

    public String getName() {
        return name;
    }

    public String getP() {
        return p;
    }

    public String getW() {
        return w;
    }

    public String getL() {
        return l;
    }

    public String getNr() {
        return nr;
    }

    public String getT() {
        return t;
    }

    public String getPoints() {
        return points;
    }

    public String getNrr() {
        return nrr;
    }
}
