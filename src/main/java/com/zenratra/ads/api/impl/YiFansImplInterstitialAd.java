/*
 * Wraps a plugin-created interstitial ad behind the app-facing interface. The constructor looks up
 * the position config for goePosId and asks the matching plugin to create the underlying ad. load
 * and loadAndShow go through loadAd, and show displays the ad once the underlying ad reports
 * ready. The isLoading, isReady, showOnLoad and sceneId fields are shared by the public methods
 * and the load callback, which read and reset them. Plugin events pass through adListener, which
 * turns them into AdsInfo objects for the caller's listener; every error reported in this class
 * carries code 1402.
 */
package com.zenratra.ads.api.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.zenratra.ads.api.entity.AdsInfo;
import com.zenratra.ads.api.interstitial.IInterstitialAd;
import com.zenratra.ads.api.interstitial.IInterstitialAdListener;
import com.zenratra.ads.api.interstitial.IYiFansInterstitialAd;
import com.zenratra.ads.api.interstitial.IYiFansInterstitialAdListener;
import com.zenratra.ads.api.plugin.AdPlatform;
import com.zenratra.ads.api.plugin.AdType;
import com.zenratra.ads.api.plugin.IAdPlugin;
import com.zenratra.ads.api.plugin.OnAdLoadListener;
import com.zenratra.ads.impl.adinfo.AdPosIdInfo;
import com.zenratra.ads.impl.adinfo.AdPosIdInfoManager;
import com.zenratra.ads.impl.adinfo.YFAdInfo;
import com.zenratra.ads.impl.plugmanager.PluginManager;
import com.zenratra.auth.log.Logger;
import com.zenratra.utils.DLog;

import java.lang.ref.WeakReference;

public class YiFansImplInterstitialAd implements IYiFansInterstitialAd {
    private final static String TAG = YiFansImplInterstitialAd.class.getCanonicalName();
    /**
     * A weak reference does not by itself keep the Activity reachable; it is only cleared, in
     * destroy, and never read.
     */
    private WeakReference<Activity> weakReference;
    /**
     * Stays null when the config or plugin is missing or the ad type is unsupported, and is nulled
     * by destroy; every use checks it first.
     */
    private IInterstitialAd iInterstitialAd;
    private IYiFansInterstitialAdListener iYiFansInterstitialAdListener;
    private String goePosId;
    /**
     * Fixed to TOPON_AD; used as the platform for the config lookup and as the key into the plugin
     * map.
     */
    private AdPlatform adPlatform = AdPlatform.TOPON_AD;
    /**
     * True from the start of a load until its first result; destroy resets it, so a result
     * arriving after destroy is dropped.
     */
    private boolean isLoading;
    private boolean isReady;
    private String sceneId;
    /**
     * Set by loadAndShow and cleared by load or after the automatic show, so only a loadAndShow
     * load shows itself when loaded.
     */
    private boolean showOnLoad;

    public YiFansImplInterstitialAd(Activity activity, String goePosId) {
        weakReference = new WeakReference<>(activity);
        this.goePosId = goePosId;
        // When no config is found the constructor returns here, leaving iInterstitialAd null;
        // later loads then report the destroyed error.
        AdPosIdInfo adPosIdInfo = AdPosIdInfoManager.getAdPosIdInfo(goePosId,AdType.INTERSTITIAL,adPlatform);
        if (adPosIdInfo == null) {
            Logger.warn(TAG, "[Get third InterstitialAd config is null] " + goePosId);
            return;
        }
        // This local shadows the field; only the missing-plugin log reads it, while the plugin
        // lookup below keys on the field.
        AdPlatform adPlatform = adPosIdInfo.getAdPlatform();
        String adPosId = adPosIdInfo.getAdPosId();
        AdType adType = adPosIdInfo.getAdType();
        IAdPlugin iAdPlugin = (IAdPlugin) PluginManager.getInstence().getAdPlatformObjectMap().get(this.adPlatform);
        if (iAdPlugin == null) {
            Logger.info(TAG, "[Create third InterstitialAd failed] Not found ad plugin:" + adPlatform);
        } else if (!iAdPlugin.isSupport(adType)) {
            Logger.info(TAG, "[Create third InterstitialAd failed] The ad plugin is not support AdType:" + adType);
        } else {
            Logger.debug(TAG, "[Start create third InterstitialAd object] adPlatform=" + this.adPlatform + ",adType=" + adType);
            this.iInterstitialAd = iAdPlugin.createInterstitialAd(activity, adPosId);
        }
        // Reached whenever a config was found, whether or not the plugin created an ad.
        DLog.d(TAG + "[Create third InterstitialAd Sucess] topOn postId=" + adPosId + ",goePosId=" + goePosId);
    }

    /**
     * Forwards plugin callbacks, stamping each with goePosId and the scene from the last
     * loadAndShow(scene) or show(scene) that showed an ad.
     */
    private IInterstitialAdListener adListener = new IInterstitialAdListener() {
        @Override
        public void onAdClick(AdPlatform adPlatform, String str, YFAdInfo yfAdInfo) {
            DLog.d(TAG + "[YiFansImplInterstitialAd click] adPlatform=" + adPlatform + ",sourcePosId=" + str);
            if (iYiFansInterstitialAdListener != null) {
                AdsInfo adsInfo = new AdsInfo();
                adsInfo.setAdPlatform(adPlatform);
                adsInfo.setGoePosId(goePosId);
                adsInfo.setSourcePosId(str);
                // An empty or null scene is not copied, so AdsInfo keeps its own default scene.
                if (!TextUtils.isEmpty(sceneId)){
                    adsInfo.setScene(sceneId);
                }
                adsInfo.setYfAdInfo(yfAdInfo);
                iYiFansInterstitialAdListener.onAdClick(adsInfo);
            }
        }

        @Override
        public void onAdClose(AdPlatform adPlatform, String str, YFAdInfo yfAdInfo) {
            DLog.d(TAG + "[YiFansImplInterstitialAd close] adPlatform=" + adPlatform + ",sourcePosId=" + str);
            if (iYiFansInterstitialAdListener != null) {
                AdsInfo adsInfo = new AdsInfo();
                adsInfo.setAdPlatform(adPlatform);
                adsInfo.setGoePosId(goePosId);
                adsInfo.setSourcePosId(str);
                if (!TextUtils.isEmpty(sceneId)){
                    adsInfo.setScene(sceneId);
                }
                adsInfo.setYfAdInfo(yfAdInfo);
                iYiFansInterstitialAdListener.onAdClose(adsInfo);
            }
        }

        @Override
        public void onAdError(int errorCode, String errorMsg) {
            DLog.d(TAG + "[YiFansImplInterstitialAd error] code=" + errorCode + ",msg=" + errorMsg);
            if (iYiFansInterstitialAdListener != null) {
                // The plugin's code and text are folded into the message, e.g. code 3 and
                // "timeout" become "[code=3,msg=timeout]" under code 1402.
                iYiFansInterstitialAdListener.onAdError(1402, "[code=" + errorCode + ",msg=" + errorMsg + "]");
            }
        }

        @Override
        public void onAdShow(AdPlatform adPlatform, String str, YFAdInfo yfAdInfo) {
            DLog.d(TAG + "[YiFansImplInterstitialAd show] adPlatform=" + adPlatform + ",sourcePosId=" + str);
            if (iYiFansInterstitialAdListener != null) {
                AdsInfo adsInfo = new AdsInfo();
                adsInfo.setAdPlatform(adPlatform);
                adsInfo.setGoePosId(goePosId);
                adsInfo.setSourcePosId(str);
                if (!TextUtils.isEmpty(sceneId)){
                    adsInfo.setScene(sceneId);
                }
                adsInfo.setYfAdInfo(yfAdInfo);
                iYiFansInterstitialAdListener.onAdShow(adsInfo);
            }
        }

        // Reward events are accepted but not forwarded.
        @Override
        public void onAdReward(AdPlatform adPlatform, String str) {

        }

        @Override
        public void onAdRewardFailed(AdPlatform adPlatform, String str) {

        }
    };

    @Override
    public void destroy() {
        // Cleared first, so adListener drops any callback fired while the ad is torn down.
        this.iYiFansInterstitialAdListener = null;
        if (this.iInterstitialAd != null) {
            // Detaching before destroy keeps late plugin events away from adListener.
            this.iInterstitialAd.setAdListener(null);
            this.iInterstitialAd.destroy();
            this.iInterstitialAd = null;
        }
        if (this.weakReference != null) {
            this.weakReference.clear();
        }
        // With isLoading false, a load callback still in flight fails its isLoading check and does
        // nothing.
        this.isLoading = false;
        this.isReady = false;
    }

    @Override
    public boolean isReady() {
        // Recomputed from the underlying ad on each call rather than trusting the cached flag;
        // false when there is no ad.
        this.isReady = false;
        if (this.iInterstitialAd != null && this.iInterstitialAd.isReady()) {
            this.isReady = true;
        }
        return this.isReady;
    }

    @Override
    public void load() {
        // Clears a pending automatic show from an earlier loadAndShow.
        this.showOnLoad = false;
        // A second load while one is running is reported as an error rather than started.
        if (!this.isLoading) {
            loadAd();
        } else if (this.iYiFansInterstitialAdListener != null) {
            this.iYiFansInterstitialAdListener.onAdError(1402, "YiFansImplInterstitialAd is loading.");
        }
    }

    @Override
    public void loadAndShow() {
        loadAndShow(null);
    }

    @Override
    public void setAdListener(IYiFansInterstitialAdListener iYiFansAdListener) {
        DLog.d(TAG + "[YiFansImplInterstitialAd setAdListener] " + iYiFansAdListener);
        this.iYiFansInterstitialAdListener = iYiFansAdListener;
    }

    @Override
    public void show() {
        show(null);
    }

    private void loadAd() {
        if (this.iInterstitialAd != null) {
            // Set before calling load so the callbacks below can tell that this load is still the
            // current one.
            this.isLoading = true;
            this.isReady = false;
            this.iInterstitialAd.setAdListener(this.adListener);
            this.iInterstitialAd.load(new OnAdLoadListener() {
                @Override
                public void onAdError(int i10, String str) {
                    DLog.d(TAG + "[YiFansImplInterstitialAd error] code=" + i10 + ",msg=" + str);
                    // Only the first result of a current load is acted on; isLoading is cleared so
                    // repeats are ignored.
                    if (isLoading) {
                        isLoading = false;
                        if (iYiFansInterstitialAdListener != null) {
                            iYiFansInterstitialAdListener.onAdError(1402, "[code=" + i10 + ",msg=" + str + "]");
                        }
                    }
                }

                @Override
                public void onAdLoaded() {
                    DLog.d(TAG + "[YiFansImplInterstitialAd loaded] ");
                    if (isLoading) {
                        isLoading = false;
                        isReady = true;
                        if (iYiFansInterstitialAdListener != null) {
                            iYiFansInterstitialAdListener.onAdLoaded();
                        }
                        // The caller gets onAdLoaded before the automatic show, which uses the
                        // scene stored by loadAndShow.
                        if (showOnLoad) {
                            showOnLoad = false;
                            show(sceneId);
                        }
                    }
                }
            });
        } else if (this.iYiFansInterstitialAdListener != null) {
            this.iYiFansInterstitialAdListener.onAdError(1402, "YiFansImplInterstitialAd is destroy");
        }
    }

    @Override
    public void loadAndShow(String scene) {
        DLog.d(TAG + "[YiFansImplInterstitialAd loadAndShow] scene=" + scene);
        // Stored before loading so the loaded callback shows the ad with this scene.
        this.sceneId = scene;
        showOnLoad = true;
        loadAd();
    }

    @Override
    public void show(String scene) {
        DLog.d(TAG + "[Call show YiFansImplInterstitialAd] scene=" + scene);
        // Refreshes the isReady field, which the next line reads.
        isReady();
        if (!this.isReady) {
            if (this.iYiFansInterstitialAdListener != null) {
                this.iYiFansInterstitialAdListener.onAdError(1402, "The interstitial ad is not ready,please load ad first.");
            }
        } else if (this.iInterstitialAd != null) {
            // sceneId changes only when an ad is actually shown, so events carry the scene of the
            // last shown ad.
            this.sceneId = scene;
            // The listener is attached again in case the ad was created but never loaded through
            // loadAd.
            this.iInterstitialAd.setAdListener(this.adListener);
            this.iInterstitialAd.show(scene,false);
            // Cleared after showing; the next isReady() call asks the underlying ad again.
            this.isReady = false;
        }
    }
}
