/*
 * Gives native code one static entry point for four ad formats: app open, banner, interstitial and
 * rewarded. Each load method posts to the UI thread. The first run for a format sets its loaded
 * flag, calls that bridge's init and, for every format but rewarded, reports a load result of true
 * to native code at once. Play, hide and destroy calls forward to the bridges. Each canPlay method
 * returns false until its format's flag is set and then defers to that bridge's canShowAd.
 */
package com.dalnezo.playcity.bridge.sdk.applovin;

import android.app.Application;
import android.util.Log;

import com.dalnezo.playcity.bridge.AndroidCommon;

public class AppLovinAdManager {
    private static final String TAG = "AppLovinAdManager-Java";
    /**
     * These loaded flags are set inside the UI-thread runnables and never cleared in this class,
     * so a second load of a format only logs.
     */
    private static boolean mLoadedAppOpenAd = false;
    private static boolean mLoadedBannerAd = false;
    private static boolean mLoadedInterstitialAd = false;
    private static boolean mLoadedRewardedAd = false;
    /**
     * Private and never assigned in this class, so it stays false.
     */
    private static boolean mIsInitSuccess = false;

    /**
     * Only logs; the application argument is not used.
     */
    public static void init(Application application) {
        Log.d(TAG, "init");
    }

    /**
     * Leaves mLoadedBannerAd set, so a later loadBannerAd will not call BannerAdBridge.init again.
     */
    public static void destroy() {
        BannerAdBridge.destroyAd();
    }

    public static void hideBannerAD(boolean destroyed) {
        Log.d(TAG, "hideBannerAD");
        if (destroyed) {
            BannerAdBridge.destroyAd();
        } else {
            BannerAdBridge.hideAd();
        }
    }

    public static void loadAppOpenAd() {
        Log.d(TAG, "loadAppOpenAd");
        // A null activity makes the load a silent no-op and leaves the flag unset, so a later call
        // can still load.
        if (AndroidCommon.appActivity == null){
            return;
        }
        AndroidCommon.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mLoadedAppOpenAd) {
                    Log.d(TAG, "loadAppOpenAd start");
                    // The check and the set both run on the UI thread before init, so two quick
                    // load calls still produce one init.
                    mLoadedAppOpenAd = true;
                    AppOpenAdBridge.init();
                    // Reports true as soon as init returns, without waiting for an ad to arrive.
                    handleLoadedSplashAdResult(true);
                } else {
                    Log.d(TAG, "loadAppOpenAd loaded");
                }
            }
        });
    }

    public static void loadBannerAd() {
        Log.d(TAG, "loadBannerAd");
        if (AndroidCommon.appActivity == null){
            return;
        }
        AndroidCommon.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mLoadedBannerAd) {
                    Log.d(TAG, "loadBannerAd start");
                    mLoadedBannerAd = true;
                    BannerAdBridge.init();
                    handleLoadedBannerAdResult(true);
                } else {
                    Log.d(TAG, "loadBannerAd loaded");
                }
            }
        });
    }

    public static void loadInterstitialAd() {
        Log.d(TAG, "loadInterstitialAd");
        if (AndroidCommon.appActivity == null){
            return;
        }

        AndroidCommon.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mLoadedInterstitialAd) {
                    Log.d(TAG, "loadInterstitialAd start");
                    mLoadedInterstitialAd = true;
                    InterstitialAdBridge.init();
                    handleLoadedPopAdResult(true);

                } else {
                    Log.d(TAG, "loadInterstitialAd loaded");
                }
            }
        });
    }

    public static void loadRewardedAd() {
        Log.d(TAG, "loadRewardedAd");
        if (AndroidCommon.appActivity == null){
            return;
        }
        AndroidCommon.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mLoadedRewardedAd) {
                    Log.d(TAG, "loadRewardedAd start");
                    mLoadedRewardedAd = true;
                    // Unlike the other formats, no load result is sent to native code for rewarded
                    // ads.
                    RewardedAdBridge.init();
                } else {
                    Log.d(TAG, "loadRewardedAd loaded");
                }
            }
        });
    }

    /**
     * The play methods call the bridge on the calling thread and check neither the activity nor
     * the loaded flag.
     */
    public static void playAppOpenAD() {
        Log.d(TAG, "playAppOpenAD");

        AppOpenAdBridge.showAd();
    }

    public static void playBannerAD() {
        Log.d(TAG, "playBannerAD");
        BannerAdBridge.showAd();
    }

    public static void playInterstitialAD() {
        Log.d(TAG, "playInterstitialAD");
        InterstitialAdBridge.showAd();
    }

    public static void playRewardedAD() {
        Log.d(TAG, "playRewardedAD");
        RewardedAdBridge.showAd();
    }

    /**
     * Implemented in native code, whose library must be loaded before any of these is called or
     * the JVM throws UnsatisfiedLinkError; this class itself calls only the three
     * handleLoaded...Result methods.
     */
    public native static void handleBannerAdCallback(int page, int status);

    public native static void handleAppOpenAdCallback(int page, int status, double price);

    public native static void handlePopAdCallback(int page, int status, double price);

    public native static void handleVideoAdCallback(int page, int status, double price);

    public native static void handleBannerAdRevenuePaid(double price);

    public native static void handleLoadedBannerAdResult(boolean result);

    public native static void handleLoadedPopAdResult(boolean result);

    public native static void handleLoadedSplashAdResult(boolean result);

    public native static void handleSDKInitResult(boolean result);

    public native static void handleSaveBannerHeight(int height);

    public static boolean canPlayAppOpenAd(){
        // A loadAppOpenAd call whose runnable has not yet run on the UI thread still gives false
        // here.
        if (!mLoadedAppOpenAd){
            return false;
        }
        return AppOpenAdBridge.canShowAd();
    }

    public static boolean canPlayBannerAd(){
        if (!mLoadedBannerAd){
            return false;
        }
        return BannerAdBridge.canShowAd();
    }
    public static boolean canPlayInterstitialAd(){
        if (!mLoadedInterstitialAd){
            return false;
        }
        return InterstitialAdBridge.canShowAd();
    }
    public static boolean canPlayRewardedAd(){
        if (!mLoadedRewardedAd){
            return false;
        }
        // Gated on mLoadedRewardedAd, like the other formats.
        return RewardedAdBridge.canShowAd();
    }
}
