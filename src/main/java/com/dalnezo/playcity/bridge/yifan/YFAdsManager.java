/*
 * Bridges the game's C++ layer to the YiFans ad SDK for four ad kinds: splash, banner,
 * interstitial and rewarded video. Native code calls the public static methods to initialise the
 * SDK, query readiness, load and show ads. initAdSdk must run first because it creates every ad
 * object on the UI thread; until then the can* queries return false and the play* methods do
 * nothing. SDK listener callbacks go back through the native handle* methods with a platform id,
 * result code and revenue, and shows are also reported to GravityEngineManager. All state is
 * shared static fields, including one cached FrameLayout overlay, kept in viewGroupMap, that hosts
 * the splash ad.
 */
package com.dalnezo.playcity.bridge.yifan;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenratra.ads.api.banner.BannerGravity;
import com.zenratra.ads.api.banner.IYiFansIBannerAdListener;
import com.zenratra.ads.api.banner.YiFansIBannerAd;
import com.zenratra.ads.api.entity.AdsInfo;
import com.zenratra.ads.api.interstitial.IYiFansInterstitialAdListener;
import com.zenratra.ads.api.interstitial.YiFansIInterstitialAd;
import com.zenratra.ads.api.rewardvideo.IYiFansIRewardVideoAdListener;
import com.zenratra.ads.api.rewardvideo.YiFansIRewardVideoAd;
import com.zenratra.ads.api.splash.IYiFansISplashAdListener;
import com.zenratra.ads.api.splash.YiFansISplashAd;
import com.zenratra.ads.impl.adinfo.YFAdInfo;
import com.zenratra.ads.api.YiFansAds;
import com.dalnezo.playcity.bridge.AndroidCommon;
import com.dalnezo.playcity.bridge.sdk.GravityEngineManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.Common;

public class YFAdsManager {
    public static final String TAG = "YFAdsManager-Java";

    /**
     * Placement ids handed to the SDK ad constructors, one per ad kind.
     */
    private static final String SPLASH_POSID = "splash";
    private static final String BANNER_POSID = "banner";
    private static final String INTERSTITIAL_POSID = "interstitial";
    private static final String REWARD_POSID = "reward_video";
    private static YiFansIRewardVideoAd mRewardVideoAd;
    private static boolean mLoadedInterstitialAd = false;
    /**
     * Starts true, so canPlayBannerAd reports ready as soon as mBannerAd exists. The banner
     * onAdLoaded also sets it, and nothing here sets it back to false.
     */
    private static boolean mLoadedBannerAd = true;
    private static boolean mLoadedRewardedAd = false;
    /**
     * Behaves like the banner flag: true from the start, set again by the splash onAdLoaded, never
     * cleared.
     */
    private static boolean mLoadedAppOpenAd = true;
    private static YiFansISplashAd mSplashAd;
    private static YiFansIBannerAd mBannerAd;
    private static YiFansIInterstitialAd mInterstitialAd;
    /**
     * Set only at the end of the UI-thread init runnable. canPlayRewardedAd checks it before
     * touching mRewardVideoAd.
     */
    private static boolean mIsInitSuccess = false;
    /**
     * Holds at most one entry, under the key "FrameLayout": the splash overlay. removeAllViews
     * drops the entry, and playAppOpenAD treats a missing entry as the signal to rebuild the
     * splash.
     */
    private static Map<String, ViewGroup> viewGroupMap = new HashMap<String, ViewGroup>(2);
    // Rewarded视频广告变量
    private static double video_publisher_Revenue = 0;

    /**
     * The flag starts true and is never cleared, so in practice this returns whether a splash
     * object currently exists.
     */
    public static boolean canPlayAppOpenAd() {
        if (mSplashAd == null) {
            return false;
        }
        Log.d(TAG, "canPlayAppOpenAd " + mLoadedAppOpenAd);
        return mLoadedAppOpenAd;
    }

    public static boolean canPlayBannerAd() {
        if (mBannerAd == null) {
            return false;
        }
        Log.d(TAG, "canPlayBannerAd " + mLoadedBannerAd);
        return mLoadedBannerAd;
    }

    /**
     * Readiness comes from the SDK's isReady, not from a local flag. isReady is called twice: once
     * for the log and once for the result.
     */
    public static boolean canPlayInterstitialAd() {
        if (mInterstitialAd == null) {
            return false;
        }
        Log.d(TAG, "canPlayInterstitialAd " + mInterstitialAd.isReady());
        return mInterstitialAd.isReady();
    }

    /**
     * Checks the init flag first, then asks the rewarded object's isReady.
     */
    public static boolean canPlayRewardedAd() {
        if (!mIsInitSuccess) {
            return false;
        }
        if (mRewardVideoAd != null) {
            Log.d(TAG, "canPlayRewardedAd " + mRewardVideoAd.isReady());
            return mRewardVideoAd.isReady();
        } else {
            return false;
        }
    }

    /**
     * Destroys each ad object and nulls its field, so afterwards the can* methods return false and
     * the play* methods are no-ops until the ads are recreated. The splash overlay entry in
     * viewGroupMap is left as it is.
     */
    public static void destroy() {
        Log.d(TAG, "destroy");
        if (mSplashAd != null) {
            mSplashAd.destroy();
            mSplashAd = null;
        }
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroy();
            mRewardVideoAd = null;
        }
    }

    /**
     * Multiplies by the display density and rounds to the nearest pixel. For example, 48 dp at
     * density 2.75 gives 132 px.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Publisher revenue from the SDK ad info. Falls back to 0.0 when either the info or its
     * YFAdInfo part is null, so native callbacks always get a number.
     */
    private static double getAdRevenue(AdsInfo adsInfo) {
        if (adsInfo == null) {
            return 0.0D;
        } else {
            YFAdInfo yfAdInfo = adsInfo.getYfAdInfo();
            return yfAdInfo == null ? 0.0D : yfAdInfo.getPublisherRevenue();
        }
    }

    /**
     * Returns the cached overlay FrameLayout, creating and caching it on first use. It then
     * appends the overlay to the content view so it fills the content view and sits above existing
     * children. If the overlay already has a parent, it is removed first, because addView throws
     * for a view that is already attached. This touches views, so it runs on the UI thread.
     */
    private static ViewGroup getViewGroup(Activity activity) {
        ViewGroup content = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        String key = "FrameLayout";
        ViewGroup layout = (FrameLayout) viewGroupMap.get(key);
        if (layout == null) {
            layout = new FrameLayout(activity);
            viewGroupMap.put(key, layout);
        } else if (layout.getParent() != null) {
            content.removeView(layout);
        }

        try {
            // The splash container covers the whole content view.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            content.addView(layout, params);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }

        return layout;
    }

    /**
     * With destroyBanner true, the banner object is dropped: canPlayBannerAd then returns false
     * and playBannerAD does nothing until the banner is recreated. Otherwise the banner is only
     * hidden and can be shown again with playBannerAD.
     */
    public static void hideBannerAD(boolean destroyBanner) {
        Log.d(TAG, "hideBannerAD");
        if (destroyBanner) {
            if (mBannerAd != null) {
                mBannerAd.destroy();
                mBannerAd = null;
            }
        } else if (mBannerAd != null) {
            mBannerAd.hide();
        }

    }

    /**
     * Returns early when there is no activity. Otherwise it posts the work to the UI thread, where
     * the reinit* methods build the overlay and the ad objects. The native init result is reported
     * only after all four ads are built, and it is always reported as success.
     */
    public static void initAdSdk() {
        Log.d(TAG, "initAdSdk");
        if (null == AndroidCommon.appActivity) {
            return;
        }

        // 初始化广告
        AndroidCommon.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YiFansAds.init(AppActivity._activity, "com.fenvirix.world.chef.craze.restaurant.prhyj.taptap");
                reinitSplashAd();
                reinitBannerAd();
                reinitInterstitialAd();
                reinitVideoAd();
                // Set before handleSDKInitResult, so a readiness query made in response to that
                // callback gets past the init check.
                mIsInitSuccess = true;
                handleSDKInitResult(true);
                Log.d(TAG, "initAdSdk success");
            }
        });
    }

    /**
     * Only reports a successful load to native code; no SDK load is issued here.
     */
    public static void loadAppOpenAd() {
        Log.d(TAG, "loadAppOpenAd");
        handleLoadedSplashAdResult(true);
    }

    /**
     * Like loadAppOpenAd, this reports success to native code without any SDK call.
     */
    public static void loadBannerAd() {
        Log.d(TAG, "loadBannerAd");
        handleLoadedBannerAdResult(true);
    }

    /**
     * Unlike the splash and banner versions, this starts a real SDK load. It then reports success
     * to native code at once, without waiting for onAdLoaded.
     */
    public static void loadInterstitialAd() {
        Log.d(TAG, "loadInterstitialAd");
        mInterstitialAd.load();
        mLoadedInterstitialAd = true;
        handleLoadedPopAdResult(true);
    }

    /**
     * Entry points into the C++ layer. The platform argument comes from Common.GetAdPlatformType,
     * or is 0 on errors, and resultCode is one of the Common result constants.
     */
    public static native void handleAppOpenAdCallback(int platform, int resultCode, double revenue);

    public static native void handleBannerAdCallback(int platform, int resultCode);

    public static native void handleBannerAdRevenuePaid(double revenue);

    public static native void handleHideBanner();

    public static native void handleLoadedBannerAdResult(boolean loaded);

    public static native void handleLoadedPopAdResult(boolean loaded);

    public static native void handleLoadedSplashAdResult(boolean loaded);

    public static native void handlePopAdCallback(int platform, int resultCode, double revenue);

    public static native void handleSDKInitResult(boolean success);

    public static native void handleSaveBannerHeight(int height);

    public static native void handleVideoAdCallback(int platform, int resultCode, double revenue);

    /**
     * Shows the splash into the overlay container attached when the instance was created; once a
     * close or error has removed that container, a new instance and container are made first.
     */
    public static void playAppOpenAD() {
        Log.d(TAG, "playAppOpenAD");
        if (mSplashAd == null) {
            return;
        }
        // Rebuilding runs on the UI thread because getViewGroup attaches views. show is called
        // inside the same runnable, so it acts on the new instance that replaced mSplashAd.
        if (!viewGroupMap.containsKey("FrameLayout")) {
            AppActivity._activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reinitSplashAd();
                    mSplashAd.show();
                }
            });
            return;
        }
        mSplashAd.show();
    }

    public static void playBannerAD() {
        Log.d(TAG, "playBannerAD");
        if (mBannerAd != null) {
            mBannerAd.show();
        }

    }

    /**
     * Unlike playRewardedAD, no readiness check is made before calling the SDK's loadAndShow.
     */
    public static void playInterstitialAD() {
        Log.d(TAG, "playInterstitialAD");
        if (mInterstitialAd != null) {
            mInterstitialAd.loadAndShow();
        }
    }

    /**
     * When the ad is not ready this does nothing, and native code receives no callback.
     */
    public static void playRewardedAD() {
        Log.d(TAG, "playRewardedAD");
        if (mRewardVideoAd != null && mRewardVideoAd.isReady()) {
            mRewardVideoAd.show();
        }
    }

    // init Banner Ad 必须放在主线程中执行
    private static void reinitBannerAd() {
        // Anchored at the bottom of the screen. onAdShow tells native code the banner covers 48 dp
        // there, and onAdClose reports 0.
        mBannerAd = new YiFansIBannerAd(AppActivity._activity, BANNER_POSID, BannerGravity.BOTTOM);
        mBannerAd.setAdListener(new IYiFansIBannerAdListener() {
            @Override
            public void onAdClick(AdsInfo adsInfo) {
                Log.d(TAG, "banner onAdClick:" + adsInfo);
            }

            @Override
            public void onAdClose(AdsInfo adsInfo) {
                Log.d(TAG, "banner onAdClose: " + adsInfo);
                handleHideBanner();
                // dpToPx of 0 is always 0, telling native code the banner no longer covers any of
                // the bottom.
                handleSaveBannerHeight(YFAdsManager.dpToPx(AndroidCommon.appActivity, 0));
            }

            @Override
            public void onAdError(int code, String message) {
                Log.d(TAG, "banner onAdError code = " + code + "; msg = " + message);
                // Platform 0 is used because an error callback carries no AdsInfo.
                handleBannerAdCallback(0, Common.EAdBannerStateType_LoadFailed);
                // 如果返回的错误信息以 is destroy 结尾，需要重新初始化
                if (message.endsWith("is destroy")) {
                    // Builds a fresh banner object in place of the destroyed one. It is not shown
                    // until playBannerAD is called.
                    reinitBannerAd();
                }
            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "banner onAdLoaded");
                mLoadedBannerAd = true;
            }

            @Override
            public void onAdShow(AdsInfo adsInfo) {
                Log.d(TAG, "banner onAdShow:" + adsInfo);
                // Maps the SDK's platform string to the native platform enum before the Display
                // callback.
                int platform = Common.GetAdPlatformType(adsInfo.getAdPlatform().getValue());
                handleBannerAdCallback(platform, Common.EAdBannerStateType_Display);
                handleBannerAdRevenuePaid(getAdRevenue(adsInfo));
                //向c++传递广告离屏幕底部的像素值
                handleSaveBannerHeight(YFAdsManager.dpToPx(AndroidCommon.appActivity, 48));
                // 上报广告归因
                String user_id = "GOE";
                String scene = adsInfo.getGoePosId();
                String posID = adsInfo.getSourcePosId();
                String adName = "banner";
                String adNetwork = adsInfo.getAdPlatform().getValue();
                // Attribution sends the eCPM, whereas the native callback above gets the publisher
                // revenue from getAdRevenue.
                double revenue = adsInfo.getYfAdInfo().getEcpm();
                GravityEngineManager.TrackAdShow(user_id, scene, posID, adName, adNetwork, revenue);
            }

            @Override
            public void onBannerAutoRefreshed(AdsInfo adsInfo) {
                Log.d(TAG, "banner onBannerAutoRefreshed");
            }
        });
    }

    /**
     * Each interstitial event maps to one handlePopAdCallback result code, carrying that
     * impression's revenue. onAdLoaded only logs, so load success reaches native code only through
     * loadInterstitialAd.
     */
    private static void reinitInterstitialAd() {
        mInterstitialAd = new YiFansIInterstitialAd(AppActivity._activity, INTERSTITIAL_POSID);
        mInterstitialAd.setAdListener(new IYiFansInterstitialAdListener() {

            @Override
            public void onAdClick(AdsInfo adsInfo) {
                Log.d(TAG, "interstitial onAdClick: " + adsInfo);
                int platform = Common.GetAdPlatformType(adsInfo.getAdPlatform().getValue());
                double revenue = getAdRevenue(adsInfo);
                handlePopAdCallback(platform, Common.EAdResultCode_Click, revenue);
            }

            @Override
            public void onAdClose(AdsInfo adsInfo) {
                Log.d(TAG, "interstitial onAdClose: " + adsInfo);
                int platform = Common.GetAdPlatformType(adsInfo.getAdPlatform().getValue());
                double revenue = getAdRevenue(adsInfo);
                handlePopAdCallback(platform, Common.EAdResultCode_Close, revenue);
            }

            @Override
            public void onAdError(int code, String message) {
                Log.d(TAG, "interstitial onAdError code = " + code + "; msg = " + message);
                // Platform 0 and revenue 0.0 on error, since the callback has no ad info.
                handlePopAdCallback(0, Common.EAdResultCode_Error, 0.0);
                // 如果返回的错误信息以 is destroy 结尾，需要重新初始化
                if (message.endsWith("is destroy")) {
                    reinitInterstitialAd();
                }
            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "interstitial onAdLoaded");
            }

            @Override
            public void onAdShow(AdsInfo adsInfo) {
                Log.d(TAG, "interstitial onAdShow: " + adsInfo);
                int platform = Common.GetAdPlatformType(adsInfo.getAdPlatform().getValue());
                double revenue = getAdRevenue(adsInfo);
                handlePopAdCallback(platform, Common.EAdResultCode_Show, revenue);
                // 上报广告归因
                String user_id = "GOE";
                String scene = adsInfo.getGoePosId();
                String posID = adsInfo.getSourcePosId();
                String adName = "interstitial";
                String adNetwork = adsInfo.getAdPlatform().getValue();
                double revenue2 = adsInfo.getYfAdInfo().getEcpm();
                GravityEngineManager.TrackAdShow(user_id, scene, posID, adName, adNetwork, revenue2);
            }

        });

    }

    // init Splash Ad 必须放在主线程中执行
    private static void reinitSplashAd() {
        // The overlay is attached before the ad object is created because the splash is given it
        // as its container. This is why reinitSplashAd must run on the UI thread.
        ViewGroup adView = getViewGroup(AppActivity._activity);
        mSplashAd = new YiFansISplashAd(AppActivity._activity, SPLASH_POSID, adView);
        mSplashAd.setAdListener(new IYiFansISplashAdListener() {
            @Override
            public void onAdClick(AdsInfo adsInfo) {
                Log.d(TAG, "Splash onAdClick: " + adsInfo);
                int platform = Common.GetAdPlatformType(adsInfo.getAdPlatform().getValue());
                double revenue = getAdRevenue(adsInfo);
                handleAppOpenAdCallback(platform, Common.EAdResultCode_Click, revenue);
            }

            @Override
            public void onAdClose(AdsInfo adsInfo) {
                Log.d(TAG, "Splash onAdClose: " + adsInfo);
                // Removes the overlay and its map entry before notifying native code, so the next
                // playAppOpenAD rebuilds the splash rather than showing into a detached container.
                removeAllViews(AppActivity._activity);
                int platform = Common.GetAdPlatformType(adsInfo.getAdPlatform().getValue());
                double revenue = getAdRevenue(adsInfo);
                handleAppOpenAdCallback(platform, Common.EAdResultCode_Close, revenue);
            }

            @Override
            public void onAdError(int code, String message) {
                Log.d(TAG, "Splash onAdError code = " + code + "; msg = " + message);
                // Errors also tear down the overlay, with the same effect on the next
                // playAppOpenAD as a close.
                removeAllViews(AppActivity._activity);
                handleAppOpenAdCallback(0, Common.EAdResultCode_Error, 0.0);
                // 如果返回的错误信息以 is destroy 结尾，需要重新初始化
                if (message.endsWith("is destroy")) {
                    // Here getViewGroup attaches a new overlay straight away. On other errors the
                    // overlay stays removed until playAppOpenAD rebuilds it.
                    reinitSplashAd();
                }
            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "Splash onAdLoaded");
                mLoadedAppOpenAd = true;
            }

            @Override
            public void onAdShow(AdsInfo adsInfo) {
                Log.d(TAG, "Splash onAdShow: " + adsInfo);
                int platform = Common.GetAdPlatformType(adsInfo.getAdPlatform().getValue());
                double revenue = getAdRevenue(adsInfo);
                handleAppOpenAdCallback(platform, Common.EAdResultCode_Show, revenue);

                // 上报广告归因
                String user_id = "GOE";
                String scene = adsInfo.getGoePosId();
                String posID = adsInfo.getSourcePosId();
                String adName = "splash";
                String adNetwork = adsInfo.getAdPlatform().getValue();
                double revenue2 = adsInfo.getYfAdInfo().getEcpm();
                GravityEngineManager.TrackAdShow(user_id, scene, posID, adName, adNetwork, revenue2);
            }
        });
    }

    //init Video Ad 必须放在主线程中执行
    private static void reinitVideoAd() {
        // Rewarded events map to handleVideoAdCallback result codes. The revenue seen at show time
        // is kept in video_publisher_Revenue as a fallback for the reward callback.
        mRewardVideoAd = new YiFansIRewardVideoAd(AppActivity._activity, REWARD_POSID);
        mRewardVideoAd.setAdListener(new IYiFansIRewardVideoAdListener() {       // 激励视频广告监听的回调处理
            @Override
            public void onAdClick(AdsInfo adsInfo) {
                Log.d(TAG, "reward video onAdClick: " + adsInfo);
                int platform = Common.GetAdPlatformType(adsInfo.getAdPlatform().getValue());
                double revenue = getAdRevenue(adsInfo);
                handleVideoAdCallback(platform, Common.EAdResultCode_Click, revenue);
            }

            @Override
            public void onAdClose(AdsInfo adsInfo) {
                // On close, only the attribution event is sent; no handleVideoAdCallback call is
                // made here. The outcome reaches native code through onAdReward or
                // onAdRewardFailed.
                Log.d(TAG, "reward video onAdClose: " + adsInfo);

                // 上报广告归因
                String user_id = "GOE";
                String scene = adsInfo.getGoePosId();
                String posID = adsInfo.getSourcePosId();
                String adName = "reward";
                String adNetwork = adsInfo.getAdPlatform().getValue();
                double revenue2 = adsInfo.getYfAdInfo().getEcpm();
                GravityEngineManager.TrackAdShow(user_id, scene, posID, adName, adNetwork, revenue2);
            }

            @Override
            public void onAdError(int code, String message) {
                Log.d(TAG, "reward video onAdError code = " + code + "; msg = " + message);
                handleVideoAdCallback(0, Common.EAdResultCode_Error, 0.0);
                // 如果返回的错误信息以 is destroy 结尾，需要重新初始化
                if (message.endsWith("is destroy")) {
                    reinitVideoAd();
                }
            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "reward video onAdLoaded");
                mLoadedRewardedAd = true;
            }

            @Override
            public void onAdReward(AdsInfo adsInfo) {
                Log.d(TAG, "reward video onAdReward: " + adsInfo);
                Log.d(TAG, "Common.EAdResultCode_Reward: 3");
                double revenue = getAdRevenue(adsInfo);
                // A zero reward revenue falls back to the value saved at onAdShow. For example, if
                // show reported 0.012 and the reward reports 0, native code gets 0.012. The saved
                // value is overwritten on every show.
                if (revenue == 0) {
                    revenue = video_publisher_Revenue;
                }
                handleVideoAdCallback(Common.GetAdPlatformType(adsInfo.getAdPlatform().getValue()), Common.EAdResultCode_Reward, revenue);
            }

            @Override
            public void onAdRewardFailed(AdsInfo adsInfo) {
                Log.d(TAG, "reward video onAdRewardFailed: " + adsInfo);
                // A failed reward is reported to native code as a close with 0.0 revenue.
                handleVideoAdCallback(Common.GetAdPlatformType(adsInfo.getAdPlatform().getValue()), Common.EAdResultCode_Close, 0.0);
            }

            @Override
            public void onAdShow(AdsInfo adsInfo) {
                Log.d(TAG, "reward video onAdShow: " + adsInfo);
                // Saved for the fallback in onAdReward, then sent with the Show result.
                video_publisher_Revenue = getAdRevenue(adsInfo);
                handleVideoAdCallback(Common.GetAdPlatformType(adsInfo.getAdPlatform().getValue()), Common.EAdResultCode_Show, video_publisher_Revenue);
            }

            @Override
            public void onVideoPlayFinish(AdsInfo adsInfo) {
                Log.d(TAG, "reward video onVideoPlayFinish: " + adsInfo);
            }

            @Override
            public void onVideoPlayStart(AdsInfo adsInfo) {
                Log.d(TAG, "reward video onVideoPlayStart: " + adsInfo);
            }
        });

        // Issues one load 1000 ms after the rewarded object is created, on the Timer's background
        // thread rather than the UI thread. A new Timer is made on every reinit, including after
        // an "is destroy" error. The null check covers destroy having run before the delay ends.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mRewardVideoAd != null) {
                    mRewardVideoAd.load();
                }
            }
        }, 1000);
    }

    /**
     * Detaches the overlay from the content view and drops its viewGroupMap entry. The entry is
     * removed even when the layout was not attached, and that removal is what makes playAppOpenAD
     * rebuild. A null activity leaves everything untouched.
     */
    public static void removeAllViews(Activity activity) {
        if (activity != null) {
            ViewGroup content = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            ViewGroup layout = viewGroupMap.remove("FrameLayout");
            if (layout != null && layout.getParent() != null) {
                // Clears whatever the splash placed in the container before detaching the
                // container itself.
                layout.removeAllViews();
                content.removeView(layout);
            }
        }

    }

}
