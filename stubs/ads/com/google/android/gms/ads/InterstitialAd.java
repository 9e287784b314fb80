// Stand-in for the ad SDK, which no registry serves: the members this app calls, no ad network.
package com.google.android.gms.ads;

/** Declared by the fragments, never built. */
public class InterstitialAd {
}
