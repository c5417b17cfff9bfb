/*
 * Stand-in for the channel data SDK (com.data.datasdk.*): its debug log.
 */
package com.data.datasdk.util;

import android.util.Log;

public class Debug {
    public static void d(String msg) {
        Log.d("DGGameSdk", msg);
    }
}
