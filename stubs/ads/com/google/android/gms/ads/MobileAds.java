// Stand-in for the ad SDK, which no registry serves: the members this app calls, no ad network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing; the real call starts the Mobile Ads SDK.
     */
    public static void initialize(Context context, String appId) {
    }
}
