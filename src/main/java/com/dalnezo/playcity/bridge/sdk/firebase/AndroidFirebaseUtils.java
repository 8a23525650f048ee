/*
 * Routes activity lifecycle events to the dynamic-link fetch.
 */
package com.dalnezo.playcity.bridge.sdk.firebase;

import android.content.Intent;
import android.os.Bundle;

public final class AndroidFirebaseUtils {
    private static boolean isInit = false;

    /**
     * Sets isInit on the first call; every call returns true.
     */
    public static boolean init() {
        if (!isInit) {
            isInit = true;
        }
        return true;
    }

    public static void onCreate(Bundle savedInstanceState) {
        AndroidBridgeFirebaseDynamicLink.fetchDynamicLink();
    }

    /**
     * A new intent takes the same fetch path as onCreate.
     */
    public static void onNewIntent(final Intent intent) {
        AndroidBridgeFirebaseDynamicLink.fetchDynamicLink();
    }
}
