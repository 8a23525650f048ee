/*
 * Engine stand-in: the C++ side of YiFanAuthBridge's native methods. Each call is recorded and printed.
 */
package org.cocos2dx.lib.host;

import com.dalnezo.playcity.bridge.yifan.YiFanAuthBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric runs these bodies in place of YiFanAuthBridge's own methods; each hands its name and
 * both arguments to NativeCalls.call.
 */
@Implements(value = YiFanAuthBridge.class, isInAndroidSdk = false)
public class ShadowYiFanAuthBridge {

    @Implementation
    protected static void HandleSignInWithQQComplete(boolean isSuccess, String errMsg) {
        NativeCalls.call("YiFanAuthBridge.HandleSignInWithQQComplete", isSuccess, errMsg);
    }

    @Implementation
    protected static void HandleSignInWithWechatComplete(boolean isSuccess, String errMsg) {
        NativeCalls.call("YiFanAuthBridge.HandleSignInWithWechatComplete", isSuccess, errMsg);
    }

    @Implementation
    protected static void HandleSignOutWithQQComplete(boolean isSuccess, String errMsg) {
        NativeCalls.call("YiFanAuthBridge.HandleSignOutWithQQComplete", isSuccess, errMsg);
    }

    @Implementation
    protected static void HandleSignOutWithWechatComplete(boolean isSuccess, String errMsg) {
        NativeCalls.call("YiFanAuthBridge.HandleSignOutWithWechatComplete", isSuccess, errMsg);
    }
}
