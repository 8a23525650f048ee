package com.zenratra.auth.log;

import android.util.Log;

import com.zenratra.utils.DLog;

/**
 * The auth SDK's log lines: debug and info lines only while the SDK's debug switch
 * ({@link DLog#setDebug}) is on, warnings and errors always.
 */
public final class Logger {
    private static final String TAG = "zenratra";

    public static boolean isDebugEnabled() {
        return DLog.isDebug();
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable));
    }
}
