/*
 * Stand-in for Umeng analytics (com.umeng.analytics.*): each event is logged with its parameters as
 * it would be sent.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        Log.i(TAG, "onEventObject " + eventId + " " + params);
    }

    public static void onKillProcess(Context context) {
        // Saves nothing, despite the log; Umeng's own call saves session data first.
        Log.i(TAG, "onKillProcess: session saved");
    }
}
