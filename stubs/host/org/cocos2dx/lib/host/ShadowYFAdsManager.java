/*
 * Engine stand-in: the C++ side of YFAdsManager's native methods. Each call is recorded and printed.
 */
package org.cocos2dx.lib.host;

import com.dalnezo.playcity.bridge.yifan.YFAdsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric these bodies run in place of YFAdsManager's native methods, so no C++ code
 * runs; each ad callback only passes its name and arguments, revenue included, to
 * NativeCalls.call.
 */
@Implements(value = YFAdsManager.class, isInAndroidSdk = false)
public class ShadowYFAdsManager {

    @Implementation
    protected static void handleAppOpenAdCallback(int platform, int resultCode, double revenue) {
        NativeCalls.call("YFAdsManager.handleAppOpenAdCallback", platform, resultCode, revenue);
    }

    @Implementation
    protected static void handleBannerAdCallback(int platform, int resultCode) {
        NativeCalls.call("YFAdsManager.handleBannerAdCallback", platform, resultCode);
    }

    @Implementation
    protected static void handleBannerAdRevenuePaid(double revenue) {
        NativeCalls.call("YFAdsManager.handleBannerAdRevenuePaid", revenue);
    }

    @Implementation
    protected static void handleHideBanner() {
        NativeCalls.call("YFAdsManager.handleHideBanner");
    }

    @Implementation
    protected static void handleLoadedBannerAdResult(boolean loaded) {
        NativeCalls.call("YFAdsManager.handleLoadedBannerAdResult", loaded);
    }

    @Implementation
    protected static void handleLoadedPopAdResult(boolean loaded) {
        NativeCalls.call("YFAdsManager.handleLoadedPopAdResult", loaded);
    }

    @Implementation
    protected static void handleLoadedSplashAdResult(boolean loaded) {
        NativeCalls.call("YFAdsManager.handleLoadedSplashAdResult", loaded);
    }

    @Implementation
    protected static void handlePopAdCallback(int platform, int resultCode, double revenue) {
        NativeCalls.call("YFAdsManager.handlePopAdCallback", platform, resultCode, revenue);
    }

    @Implementation
    protected static void handleSDKInitResult(boolean success) {
        NativeCalls.call("YFAdsManager.handleSDKInitResult", success);
    }

    @Implementation
    protected static void handleSaveBannerHeight(int height) {
        NativeCalls.call("YFAdsManager.handleSaveBannerHeight", height);
    }

    @Implementation
    protected static void handleVideoAdCallback(int platform, int resultCode, double revenue) {
        NativeCalls.call("YFAdsManager.handleVideoAdCallback", platform, resultCode, revenue);
    }
}
