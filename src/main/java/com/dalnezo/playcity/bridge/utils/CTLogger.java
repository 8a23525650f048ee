/*
 * Writes game log lines to logcat under one tag. In dev builds it can also write them to a file
 * and send them to crash reporting once setEnabled has run.
 */
package com.dalnezo.playcity.bridge.utils;

import android.util.Log;

import com.dalnezo.playcity.bridge.AndroidCommon;
import com.dalnezo.playcity.bridge.sdk.firebase.AndroidBridgeFirebaseCrashlytics;

public final class CTLogger {
    private static final String TAG = "cocos2d-x debug info";
    /**
     * Set only by setEnabled and never cleared.
     */
    private static boolean isEnabled = false;
    private static final int MAX_LENGTH = 512;

    public static void setEnabled() {
        CTLogger.isEnabled = true;
        // The flag is set first so that this line itself reaches the dev file.
        dev("[CTLogger-Android]: setEnable true");
    }

    public static void event(String msg) {
        if (isEnabled) {
            AndroidBridgeFirebaseCrashlytics.log(msg);
        }
        Log.i(TAG, msg);
    }

    public static void eventWithTag(String tag, String msg) {
        event("[" + tag + "]: " + msg);
    }

    public static void devWithTag(String tag, String msg) {
        if (AndroidCommon.isDev) {
            dev("[" + tag + "]: " + msg);
        } else {
            // Outside dev builds the tag prefix is dropped.
            Log.i(TAG, msg);
        }
    }

    public static void dev(String msg) {
        if(AndroidCommon.isDev) {
            if (isEnabled) {
                // Truncation happens only on the file path. For example, a 600-char msg writes and
                // logs its first 512 chars, while with the flag off all 600 go to logcat.
                if( msg.length() > MAX_LENGTH ) {
                    msg = msg.substring(0, MAX_LENGTH);
                }
                AndroidCommon.DevToFile(msg);
            }
            Log.i(TAG, msg);
        }
    }
}
