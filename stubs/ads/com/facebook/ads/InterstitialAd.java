// Stand-in for the ad SDK, which no registry serves: the members this app calls, no ad network.
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/** loadAd reports a loaded ad on the main thread; show puts up one plain full-screen dialog. */
public class InterstitialAd implements Ad {
    private final Context context;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    /**
     * Unlike the real SDK, never calls onInterstitialDisplayed or onInterstitialDismissed.
     */
    public void show() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(context);
        text.setText("Facebook interstitial");
        dialog.setContentView(text);
        dialog.show();
    }
}
