/*
 * Plugin adapter that sets up the TopOn SDK and builds TopOn wrappers for splash, banner, native,
 * interstitial, native interstitial, rewarded and full-screen video ads. init stores the context,
 * app id and key, then tries SDK setup straight away. Setup can be retried through
 * onPrivacyPolicyAgree, and createSplashAd also retries it. Each create method checks its inputs
 * and returns null instead of a wrapper when the activity or position id is missing.
 */
package com.zenratra.ads.topon;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.DeviceInfoCallback;
import com.anythink.network.toutiao.TTATInitManager;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.zenratra.ads.api.banner.IBannerAd;
import com.zenratra.ads.api.entity.AdInitParams;
import com.zenratra.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zenratra.ads.api.interstitial.IInterstitialAd;
import com.zenratra.ads.api.nativead.INativeAd;
import com.zenratra.ads.api.plugin.AdPlatform;
import com.zenratra.ads.api.plugin.AdType;
import com.zenratra.ads.api.plugin.IAdPluginAdapter;
import com.zenratra.ads.api.rewardvideo.IRewardVideoAd;
import com.zenratra.ads.api.splash.ISplashAd;
import com.zenratra.ads.topon.utils.ProcessUtils;
import com.zenratra.utils.DLog;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.HashMap;
import java.util.Map;

public class ToponAd extends IAdPluginAdapter {
    private static final String TAG = ToponAd.class.getName();
    private String mAppId;
    private String mAppKey;
    private Context mContext;
    /**
     * Set only after ATSDK.init has run, so later setup calls return early; a failed precondition
     * leaves it false and the next call tries again.
     */
    private boolean mInit;

    @Override
    public AdPlatform getAdPlatform() {
        return AdPlatform.TOPON_AD;
    }

    @Override
    public boolean isSupport(AdType adType) {
        // Seven types report true; any other AdType reports false.
        return adType == AdType.SPLASH || adType == AdType.BANNER || adType == AdType.INTERSTITIAL || adType == AdType.NATIVE_INTERSTITIAL || adType == AdType.NATIVE || adType == AdType.VIDEO || adType == AdType.FULLSCREEN_VIDEO;
    }

    @Override
    public void init(Context context, AdInitParams params) {
        DLog.d(TAG + "[topon ad plugin init] version=v5.0.0");
        DLog.d(TAG + "[topon ad sdk init] version=" + ATSDK.getSDKVersionName());
        this.mContext = context;
        this.mAppId = params.getAppId();
        this.mAppKey = params.getAppKey();
        // If the context, app id or key is missing, setup only logs, and it can be run again later
        // through onPrivacyPolicyAgree.
        onPrivacyPolicyAgree();
    }

    /**
     * Public entry for running setup after consent; once mInit is set, further calls do nothing.
     */
    public void onPrivacyPolicyAgree() {
        initTopOnAdSdk();
    }

    private void initTopOnAdSdk() {
        if (this.mInit) {
            return;
        }
        Context context = this.mContext;
        // A missing context or an empty or null app id or key aborts without setting mInit.
        if (context == null || TextUtils.isEmpty(this.mAppId) || TextUtils.isEmpty(this.mAppKey)) {
            DLog.d(TAG + "topon appid or appkey is null");
            return;
        }
        DLog.d(TAG + "[topon params] AppId=" + this.mAppId);
        if (!TextUtils.isEmpty("") && !TextUtils.isEmpty("")) {
            DLog.d(TAG + "[topon init] channel=, subChannel=");
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("segmentChannel", "");
            ATSDK.initCustomMap(hashMap);
            ATSDK.setChannel("");
            ATSDK.setSubChannel("");
        }
        // From Android P on, WebView data directories cannot be shared between processes of one
        // app. Each process whose name differs from the package name therefore gets its own suffix
        // named after the process, while the main process keeps the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = ProcessUtils.getCurrentProcessName(this.mContext);
            if (!this.mContext.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // Privacy switches for the bundled network SDKs are set before ATSDK.init. GlobalSetting
        // accepts the privacy strategy but marks ssid and bssid as not readable, and the
        // TTCustomController denies phone state access.
        GlobalSetting.setAgreePrivacyStrategy(true);
        Map<String, Boolean> map = new HashMap<>();
        Boolean bool = Boolean.FALSE;
        map.put("ssid", bool);
        map.put("bssid", bool);
        GlobalSetting.setAgreeReadPrivacyInfo(map);
        TTATInitManager.getInstance().setTtCustomController(new TTCustomController() {
            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }
        });
        ATSDK.setNetworkLogDebug(false);
        ATSDK.integrationChecking(this.mContext.getApplicationContext());
        // The device info callback only writes the result to the debug log.
        ATSDK.testModeDeviceInfo(this.mContext, new DeviceInfoCallback() {
            @Override
            public void deviceInfo(String info) {
                DLog.d(ToponAd.TAG + "[topon device info] " + info);
            }
        });
        DLog.d(TAG + "[topon ATSDK.init] AppId=" + this.mAppId);
        // mInit is set only after this call returns, so if ATSDK.init throws, setup is left to be
        // retried.
        ATSDK.init(this.mContext, this.mAppId, this.mAppKey);
        this.mInit = true;
    }

    @Override
    public ISplashAd createSplashAd(Activity activity, String scene, ViewGroup container, String adUrl, String htmlUrl) {
        DLog.d(TAG + "[getSplashAd] activity=" + activity + ",posId=" + scene + ",title=" + adUrl + ",desc=" + htmlUrl);
        // Only splash creation retries SDK setup, and it does so even when the inputs checked
        // below are then rejected.
        onPrivacyPolicyAgree();
        if (activity == null || container == null || TextUtils.isEmpty(scene)) {
            return null;
        }
        return new ToponSplashAd(activity, container, scene, adUrl, htmlUrl);
    }

    @Override
    public IBannerAd createBannerAd(Activity activity, String posId, ViewGroup container) {
        DLog.d(TAG + "[getBannerAd] activity=" + activity + ",posId=" + posId);
        if (activity == null || TextUtils.isEmpty(posId)) {
            return null;
        }
        return new ToponBannerAd(activity, posId, container);
    }

    @Override
    public INativeAd createNativeAd(Activity activity, String scene, int width, int height) {
        DLog.d(TAG + "[getNativeAd] activity = " + activity + ",posId = " + scene);
        if (activity == null || TextUtils.isEmpty(scene)) {
            return null;
        }
        return new ToponNativeAd(activity, scene, width, height);
    }

    @Override
    public IRewardVideoAd createRewardVideoAd(Activity activity, String posId) {
        DLog.d(TAG + "[getRewardVideoAd] activity = " + activity + ",posId = " + posId);
        if (activity == null || TextUtils.isEmpty(posId)) {
            return null;
        }
        return new ToponRewardVideoAd(activity, posId);
    }

    @Override
    public IInterstitialAd createInterstitialAd(Activity activity, String posId) {
        DLog.d(TAG + "[getInterstitialAd] activity = " + activity + ",posId = " + posId);
        if (activity == null || TextUtils.isEmpty(posId)) {
            return null;
        }
        return new ToponInterstitialAd(activity, posId);
    }

    @Override
    public void destroy() {
    }

    @Override
    public IInterstitialAd createNativeInterstitialAd(Activity activity, String posId) {
        DLog.d(TAG + "[getNativeInterstitialAd] activity = " + activity + ",posId = " + posId);
        if (activity == null || TextUtils.isEmpty(posId)) {
            return null;
        }
        return new ToponNativeInterstitialAd(activity, posId);
    }

    @Override
    public IFullScreenVideoAd createFullScreenVideoAd(Activity activity, String posId) {
        DLog.d(TAG + "[getFullScreenVideoAd] activity = " + activity + ",posId = " + posId);
        if (activity == null || TextUtils.isEmpty(posId)) {
            return null;
        }
        return new ToponFullscreenVideoAd(activity, posId);
    }
}
