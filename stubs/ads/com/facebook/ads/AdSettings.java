// Stand-in for the ad SDK, which no registry serves: the members this app calls, no ad network.
package com.facebook.ads;

public class AdSettings {
    /**
     * Records nothing; the real SDK registers the device for test ads.
     */
    public static void addTestDevice(String deviceId) {
    }
}
