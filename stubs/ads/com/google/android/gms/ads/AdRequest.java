// Stand-in for the ad SDK, which no registry serves: the members this app calls, no ad network.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /**
         * Ignores the id; the real builder records it as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
