package com.zenratra.auth.support;

/**
 * The analytics app id the SDK was started with.
 */
public final class AppIdHolder {
    public static String appId;

    public static void setAppId(String id) {
        appId = id;
    }
}
