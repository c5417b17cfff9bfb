/*
 * Static wrappers over android.util.Log that prefix each message with the caller's tag and log it
 * under one fixed tag.
 */
package com.valdanor.pap.util;

import android.util.Log;

/**
 * The pap SDK's log, under one tag so its lines can be told from the game's.
 */
public class PapLogger {

    private static final String TAG = "PapSdk";

    public static void i(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    public static void e(Throwable throwable) {
        // The throwable is passed to Log so its stack trace is logged as well.
        Log.e(TAG, throwable.toString(), throwable);
    }
}
