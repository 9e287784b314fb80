// Stand-in for the ad SDK, which no registry serves: the members this app calls, no ad network.
package com.startapp.android.publish.adsCommon;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/** showAd puts up one plain full-screen dialog on the given context. */
public class StartAppAd {
    public StartAppAd(Context context) {
    }

    /**
     * Does nothing; the real SDK uses it to turn off its splash ad.
     */
    public void disableSplash() {
    }

    public void showAd(Context context) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(context);
        text.setText("StartApp interstitial");
        dialog.setContentView(text);
        dialog.show();
    }
}
