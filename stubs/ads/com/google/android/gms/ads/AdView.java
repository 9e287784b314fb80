// Stand-in for the ad SDK, which no registry serves: the members this app calls, no ad network.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

/** A plain banner view; loadAd keeps the request and fetches nothing. */
public class AdView extends TextView {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
        setText("Google banner");
    }

    /**
     * Can be set again here; the real AdView throws IllegalStateException on a second call.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void loadAd(AdRequest adRequest) {
    }
}
