// Stand-in for the ad SDK, which no registry serves: the members this app calls, no ad network.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
