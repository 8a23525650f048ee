/*
 * Engine stand-in: the C++ side of AndroidBridgeFirebaseAuth's native methods. Each call is recorded and printed.
 */
package org.cocos2dx.lib.host;

import com.dalnezo.playcity.bridge.sdk.firebase.AndroidBridgeFirebaseAuth;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Replaces AndroidBridgeFirebaseAuth's native methods under Robolectric, so no C++ code runs;
 * getUsrPhotoPathCallback just returns null.
 */
@Implements(value = AndroidBridgeFirebaseAuth.class, isInAndroidSdk = false)
public class ShadowAndroidBridgeFirebaseAuth {

    @Implementation
    protected static void firebaseLoginCallback(String type, String token, String accessToken) {
        NativeCalls.call("AndroidBridgeFirebaseAuth.firebaseLoginCallback", type, token, accessToken);
    }

    @Implementation
    protected static void firebaseVisitorLoginCallback(String type, boolean isNewUser) {
        NativeCalls.call("AndroidBridgeFirebaseAuth.firebaseVisitorLoginCallback", type, isNewUser);
    }

    @Implementation
    protected static String getUsrPhotoPathCallback() {
        NativeCalls.call("AndroidBridgeFirebaseAuth.getUsrPhotoPathCallback");
        return null;
    }
}
