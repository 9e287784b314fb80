// Stand-in for the ad SDK, which no registry serves: the members this app calls, no ad network.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
