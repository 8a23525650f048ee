// Stand-in for the Adjust SDK (com.adjust.sdk, not served by any registry): nothing is sent.
package com.adjust.sdk;

public final class Adjust {
    public static void onCreate(AdjustConfig config) {
    }

    public static String getAdid() {
        return null;
    }

    public static AdjustAttribution getAttribution() {
        return null;
    }

    public static void trackEvent(AdjustEvent event) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }
}
