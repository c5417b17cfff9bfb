/*
 * Stand-in for the TopOn ad SDK (com.anythink.*), an ad service that is not rebuilt here: only the
 * members that the app calls, with loads answered by StandIn.
 */
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {

    private static final String TAG = "ATSDK";

    static String sAppId;
    static String sAppKey;

    public static void setNetworkLogDebug(boolean debug) {
        Log.d(TAG, "network log debug " + debug);
    }

    /**
     * Returns a fixed string here; the real SDK returns its version name.
     */
    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static void init(Context context, String appId, String appKey) {
        sAppId = appId;
        sAppKey = appKey;
        Log.i(TAG, "init appId=" + appId);
    }
}
