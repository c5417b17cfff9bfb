/*
 * Stand-in for the channel data SDK (com.data.datasdk.*): unit conversion.
 */
package com.data.datasdk.util;

import android.content.Context;

public class SDKUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
