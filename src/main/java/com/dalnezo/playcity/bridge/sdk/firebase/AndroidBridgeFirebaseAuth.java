/*
 * Declares the Java side of a native login bridge: three native callbacks and three static calls.
 * The calls report no login, report signOut as succeeded, and only log a visitor login.
 */
package com.dalnezo.playcity.bridge.sdk.firebase;

import android.util.Log;

public final class AndroidBridgeFirebaseAuth {

    private static final String TAG = "AndroidFirebaseAuth";

    public static native void firebaseLoginCallback(String type, String token, String accessToken);

    public static native void firebaseVisitorLoginCallback(String type, boolean isNewUser);

    public static native String getUsrPhotoPathCallback();


    public static boolean checkFirebaseLogin() {
        return false;
    }

    public static boolean signOut() {
        return true;
    }

    public static void visitorLogin() {
        Log.d(TAG, "visitorLogin");
    }
}
