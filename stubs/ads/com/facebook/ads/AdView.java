// Stand-in for the ad SDK, which no registry serves: the members this app calls, no ad network.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** A plain banner view; loadAd fetches nothing. */
public class AdView extends TextView implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setText("Facebook banner");
    }

    public void loadAd() {
    }
}
