/*
 * Holds remote-config entry points that take JSON settings or a funcId. Every method body here is
 * empty, and configValueForKey returns "" for any key.
 */
package com.dalnezo.playcity.bridge.sdk.firebase;

public final class AndroidBridgeFirebaseRemoteConfig {
    public static void setSetting(String jsonString) {
    }

    public static void setDefault(String jsonString) {
    }

    public static void fetch(int funcId) {
    }

    public static void fetchAndActivate(int funcId) {
    }

    public static void activate(int funcId) {
    }

    public static void fetchWithExpirationDuration(long expirationDuration, int funcId) {
    }

    public static String configValueForKey(String key) {
        return "";
    }

}
