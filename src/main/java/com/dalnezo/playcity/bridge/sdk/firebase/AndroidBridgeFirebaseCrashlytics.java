/*
 * Collects crash-reporting calls in static methods. recordException turns a message into a checked
 * CustomException and catches it at once, so only a debug log line results. forceCrash throws an
 * unchecked exception to its caller.
 */
package com.dalnezo.playcity.bridge.sdk.firebase;

import android.util.Log;

public final class AndroidBridgeFirebaseCrashlytics {
    public static void recordException(String ex) {
        try {
            throwException(ex);
        } catch (Exception e) {
            // The catch turns the thrown CustomException into a debug log of the same message, so
            // recordException returns normally.
            Log.d("AndroidBridgeFirebaseCrashlytics", ex);
        }
    }

    public static void throwException(String ex) throws CustomException {
        throw new CustomException(ex);
    }

    public static class CustomException extends Exception {
        public CustomException(String errorMessage) {
            super(errorMessage);
        }
    }

    public static void forceCrash() {
        throw new RuntimeException("Test Crash");
    }

    public static void log(String msg) {
    }

    public static void setCrashlyUserID(String usrid) {
    }

    public static void setCrashlyStringValue(String key, String val) {
    }

    public static void setCrashlyIntValue(String key, int val) {
    }
}
