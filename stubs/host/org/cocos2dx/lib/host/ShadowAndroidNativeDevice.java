/*
 * Engine stand-in: the C++ side of AndroidNativeDevice's native methods. Each call is recorded and printed.
 */
package org.cocos2dx.lib.host;

import com.dalnezo.playcity.bridge.androidnative.AndroidNativeDevice;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AndroidNativeDevice.class, isInAndroidSdk = false)
public class ShadowAndroidNativeDevice {

    @Implementation
    protected static void handleAndroidScreenOrientation(int or) {
        NativeCalls.call("AndroidNativeDevice.handleAndroidScreenOrientation", or);
    }
}
