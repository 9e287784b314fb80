/*
 * Holds shared ad settings as static fields: placeholder identifiers for each ad network, a test
 * device id, and action, the banner choice that the video screen resets to -1 and then sets from
 * its configuration.
 */
package com.zaltenor.sportstv.Helper;

public class Ads {
    public static int action;

    //For Start
    public static String startAppId = "YOUR_STARTAPP_APP_ID";

    //For Facebook
    public static String fbBannerId = "YOUR_FB_BANNER_ID";
    public static String fbInterstitialId = "YOUR_FB_INTERSTITIAL_ID";
    public static String fBNative = "YOUR_FB_NATIVE_ID";

    //For Google
    public static String goBannerId = "YOUR_ADMOB_BANNER_ID";
    public static String goInterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static String goInitialId = "YOUR_ADMOB_APP_ID";

    //For Test
    public static String testDevice = "YOUR_TEST_DEVICE_ID";
}
