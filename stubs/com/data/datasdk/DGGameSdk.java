/*
 * Stand-in for the channel data SDK (com.data.datasdk.*): each report is logged as it would be sent.
 */
package com.data.datasdk;

import android.content.Context;
import android.util.Log;

import com.data.datasdk.modle.AdSourceInfo;

public class DGGameSdk {

    private static final String TAG = "DGGameSdk";
    private static DGGameSdk sInstance;

    public static DGGameSdk getInstance() {
        if (sInstance == null) {
            sInstance = new DGGameSdk();
        }
        return sInstance;
    }

    public void clickBanner(Context context, AdSourceInfo info) {
        Log.i(TAG, "clickBanner " + info);
    }

    public void clickScreen(Context context, AdSourceInfo info) {
        Log.i(TAG, "clickScreen " + info);
    }

    public void clickSplash(Context context, AdSourceInfo info) {
        Log.i(TAG, "clickSplash " + info);
    }

    public void read(Context context, AdSourceInfo info) {
        Log.i(TAG, "read " + info);
    }

    public void readtry(Context context) {
        Log.i(TAG, "readtry");
    }
}
