/*
 * Stand-in for the channel data SDK (com.data.datasdk.*): finds the app's resources by name, in the
 * package of the context that init hands over.
 */
package com.data.datasdk.util;

import android.content.Context;

public class DGResUtil {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /** 0 when the app has no such resource. */
    public static int getResId(String name, String type) {
        return sContext.getResources().getIdentifier(name, type, sContext.getPackageName());
    }
}
