/*
 * Engine stand-in: the C++ side of AppLovinAdManager's native methods. Each call is recorded and printed.
 */
package org.cocos2dx.lib.host;

import com.dalnezo.playcity.bridge.sdk.applovin.AppLovinAdManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric these bodies run in place of AppLovinAdManager's native methods, so no C++
 * code runs; each page, status, price or flag only passes with the method name to
 * NativeCalls.call.
 */
@Implements(value = AppLovinAdManager.class, isInAndroidSdk = false)
public class ShadowAppLovinAdManager {

    @Implementation
    protected static void handleBannerAdCallback(int page, int status) {
        NativeCalls.call("AppLovinAdManager.handleBannerAdCallback", page, status);
    }

    @Implementation
    protected static void handleAppOpenAdCallback(int page, int status, double price) {
        NativeCalls.call("AppLovinAdManager.handleAppOpenAdCallback", page, status, price);
    }

    @Implementation
    protected static void handlePopAdCallback(int page, int status, double price) {
        NativeCalls.call("AppLovinAdManager.handlePopAdCallback", page, status, price);
    }

    @Implementation
    protected static void handleVideoAdCallback(int page, int status, double price) {
        NativeCalls.call("AppLovinAdManager.handleVideoAdCallback", page, status, price);
    }

    @Implementation
    protected static void handleBannerAdRevenuePaid(double price) {
        NativeCalls.call("AppLovinAdManager.handleBannerAdRevenuePaid", price);
    }

    @Implementation
    protected static void handleLoadedBannerAdResult(boolean result) {
        NativeCalls.call("AppLovinAdManager.handleLoadedBannerAdResult", result);
    }

    @Implementation
    protected static void handleLoadedPopAdResult(boolean result) {
        NativeCalls.call("AppLovinAdManager.handleLoadedPopAdResult", result);
    }

    @Implementation
    protected static void handleLoadedSplashAdResult(boolean result) {
        NativeCalls.call("AppLovinAdManager.handleLoadedSplashAdResult", result);
    }

    @Implementation
    protected static void handleSDKInitResult(boolean result) {
        NativeCalls.call("AppLovinAdManager.handleSDKInitResult", result);
    }

    @Implementation
    protected static void handleSaveBannerHeight(int height) {
        NativeCalls.call("AppLovinAdManager.handleSaveBannerHeight", height);
    }
}
