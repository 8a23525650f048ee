/*
 * Engine stand-in: the C++ side of AdsManager's native methods. Each call is recorded and printed.
 */
package org.cocos2dx.lib.host;

import com.dalnezo.playcity.bridge.yifan.AdsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric these bodies run in place of AdsManager's native methods, so no C++ code runs;
 * the arguments only reach NativeCalls.call.
 */
@Implements(value = AdsManager.class, isInAndroidSdk = false)
public class ShadowAdsManager {

    @Implementation
    protected static void gameExitComplete() {
        NativeCalls.call("AdsManager.gameExitComplete");
    }

    @Implementation
    protected static void handleVideoAdCallback(int adPageType, int showResult) {
        NativeCalls.call("AdsManager.handleVideoAdCallback", adPageType, showResult);
    }

    @Implementation
    protected static void handlePopAdCallback(int adPopType, int showResult) {
        NativeCalls.call("AdsManager.handlePopAdCallback", adPopType, showResult);
    }

    @Implementation
    protected static void handleGiftAdCallback(int showResult, int rewardNum) {
        NativeCalls.call("AdsManager.handleGiftAdCallback", showResult, rewardNum);
    }

    @Implementation
    protected static void handleOfferComplete(int rewardNum) {
        NativeCalls.call("AdsManager.handleOfferComplete", rewardNum);
    }
}
