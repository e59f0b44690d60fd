// Stand-in for the AdBuddiz ad SDK, which no registry serves: it shows no ad.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

public final class AdBuddiz {

    private AdBuddiz() {
    }

    public static void showAd(Activity activity) {
        Log.i("AdBuddiz", "stand-in: no ad shown on " + activity.getLocalClassName());
    }
}
