package com.zenratra.utils;

/**
 * The SDK's debug switch for its DLog output.
 */
public final class DLog {
    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }
}
