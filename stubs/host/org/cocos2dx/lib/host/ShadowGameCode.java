/*
 * Engine stand-in: the C++ side of GameCode's native methods. Each call is recorded and printed.
 */
package org.cocos2dx.lib.host;

import com.dalnezo.playcity.bridge.yifan.GameCode;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = GameCode.class, isInAndroidSdk = false)
public class ShadowGameCode {

    @Implementation
    protected static void fetchGameCodeRewardResult(int errorCode, String jsonStr) {
        NativeCalls.call("GameCode.fetchGameCodeRewardResult", errorCode, jsonStr);
    }

    @Implementation
    protected static void reissueGameCodeRewardResult(int errorCode) {
        NativeCalls.call("GameCode.reissueGameCodeRewardResult", errorCode);
    }
}
