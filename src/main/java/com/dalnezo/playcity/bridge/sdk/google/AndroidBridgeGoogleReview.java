/*
 * Exposes a review request keyed by funcId; its body is empty.
 */
package com.dalnezo.playcity.bridge.sdk.google;

public class AndroidBridgeGoogleReview {
    private static final String TAG = "AndroidBridgeGoogleReview";

    public static void requestReview( int funcId )
    {
    }
}
