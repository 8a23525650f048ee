/*
 * Engine stand-in: the C++ side of YFRemoteManager's native methods. Each call is recorded and printed.
 */
package org.cocos2dx.lib.host;

import com.dalnezo.playcity.bridge.yifan.YFRemoteManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = YFRemoteManager.class, isInAndroidSdk = false)
public class ShadowYFRemoteManager {

    @Implementation
    protected static void FetchRemoteConfigComplete(boolean bSuccess) {
        NativeCalls.call("YFRemoteManager.FetchRemoteConfigComplete", bSuccess);
    }
}
