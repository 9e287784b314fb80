// Stand-in for the ad SDK, which no registry serves: the members this app calls, no ad network.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    /** The running application, which the real SDK records when it starts with the app. */
    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
