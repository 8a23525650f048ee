/*
 * Engine stand-in: the C++ side of AndroidNativeReachability's native methods. Each call is recorded and printed.
 */
package org.cocos2dx.lib.host;

import com.dalnezo.playcity.bridge.androidnative.AndroidNativeReachability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AndroidNativeReachability.class, isInAndroidSdk = false)
public class ShadowAndroidNativeReachability {

    @Implementation
    protected static void onChangedNetwork(String result) {
        NativeCalls.call("AndroidNativeReachability.onChangedNetwork", result);
    }
}
