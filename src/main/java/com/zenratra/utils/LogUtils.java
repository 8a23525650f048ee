/*
 * Keeps its own debug flag, separate from DLog's, so setDebug here does not change DLog's output
 * even though both log under the same tag.
 */
package com.zenratra.utils;

import android.util.Log;

/**
 * SDK log lines: debug lines only while debug is on, errors always.
 */
public final class LogUtils {
    private static final String TAG = "zenratra";
    /**
     * Off at start, so d and i print nothing until setDebug(true) is called.
     */
    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebuggable() {
        return debug;
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        // Gated by the same flag as d.
        if (debug) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
