// Stand-in for the StartApp ad SDK, which no registry serves: it starts no ad service.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public final class StartAppSDK {

    private StartAppSDK() {
    }

    public static void init(Context context, String devId, String appId, boolean returnAds) {
        Log.i("StartAppSDK", "stand-in: not started for " + context.getPackageName() + " (" + appId + ")");
    }
}
