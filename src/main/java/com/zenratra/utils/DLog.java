package com.zenratra.utils;

import android.util.Log;

/**
 * The SDK's debug switch and its log lines: debug lines only while debug is on, errors always.
 */
public final class DLog {
    private static final String TAG = "zenratra";
    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable));
    }
}
