// Stand-in for the ad SDK, which no registry serves: the members this app calls, no ad network.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /**
     * Does nothing; the real call sets up the StartApp SDK.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
