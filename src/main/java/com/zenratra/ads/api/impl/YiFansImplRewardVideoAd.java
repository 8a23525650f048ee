/*
 * Wraps a plugin-created reward video ad behind IYiFansRewardVideoAd and relays its events to one
 * app listener. The constructor looks up the position config and the plugin, then asks the plugin
 * for the ad. load() or loadAndShow() runs the ad's load, and show() plays it once it reports
 * ready. The fields isLoad, isReady and loading link the load callback to show(). Every playback
 * event becomes a fresh AdsInfo carrying goePosId and the current scene, and destroy() detaches
 * and releases everything.
 */
package com.zenratra.ads.api.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.zenratra.ads.api.entity.AdsInfo;
import com.zenratra.ads.api.plugin.AdPlatform;
import com.zenratra.ads.api.plugin.AdType;
import com.zenratra.ads.api.plugin.IAdPlugin;
import com.zenratra.ads.api.plugin.OnAdLoadListener;
import com.zenratra.ads.api.rewardvideo.IRewardVideoAd;
import com.zenratra.ads.api.rewardvideo.IRewardVideoAdListener;
import com.zenratra.ads.api.rewardvideo.IYiFansIRewardVideoAdListener;
import com.zenratra.ads.api.rewardvideo.IYiFansRewardVideoAd;
import com.zenratra.ads.impl.adinfo.AdPosIdInfo;
import com.zenratra.ads.impl.adinfo.AdPosIdInfoManager;
import com.zenratra.ads.impl.adinfo.YFAdInfo;
import com.zenratra.ads.impl.plugmanager.PluginManager;
import com.zenratra.auth.log.Logger;
import com.zenratra.utils.DLog;

import java.lang.ref.WeakReference;

/**
 * YiFansImplRewardVideoAd
 * 激励视频广告--具体实现类
 */
public class YiFansImplRewardVideoAd implements IYiFansRewardVideoAd {
    /**
     * The plugin-created ad. It stays null when config or plugin lookup fails, and it is nulled
     * again by destroy(); while null, loadAd() reports "is destroy" and isReady() returns false.
     */
    private IRewardVideoAd iRewardVideoAd;
    /**
     * True while a load is in flight. load() refuses to start a second one, and the load callbacks
     * act only while it is still true, so results that arrive after destroy() are dropped.
     */
    private boolean isLoad;
    /**
     * Cached readiness, rewritten by every isReady() call and cleared after a show.
     */
    private boolean isReady;
    /**
     * Set by loadAndShow so that onAdLoaded shows the ad at once; load() clears it.
     */
    private boolean loading;
    private IYiFansIRewardVideoAdListener iYiFansIRewardVideoAdListener;
    /**
     * Serves as the key both for the position config lookup and for choosing the plugin from
     * PluginManager.
     */
    private AdPlatform adPlatform = AdPlatform.TOPON_AD; //试用 topon广告
    private String TAG = YiFansImplRewardVideoAd.class.getName();
    /**
     * Holds the activity weakly; destroy() clears it.
     */
    private WeakReference<Activity> weakReference;
    private String sceneId;
    private String goePosId;
    /**
     * Translates the underlying ad's playback callbacks for the app listener. Each event builds a
     * new AdsInfo from the platform, the source position id, goePosId and the last shown scene
     * (only if non-empty). Each error is reported as 1602 with the original code and message in
     * the text; for example, code 3 with "timeout" becomes "[code=3,msg=timeout]".
     */
    private IRewardVideoAdListener adListener = new IRewardVideoAdListener() {
        @Override
        public void onAdError(int code, String msg) {
            DLog.d(TAG + "[on YiFansImplRewardVideoAd error] " + "code=" + code + ",msg=" + msg);
            if (iYiFansIRewardVideoAdListener != null) {
                iYiFansIRewardVideoAdListener.onAdError(1602, "[code=" + code + ",msg=" + msg + "]");
            }
        }

        @Override
        public void onAdShow(AdPlatform adPlatform, String sourcePosId, YFAdInfo yfAdInfo) {
            DLog.d(TAG + "[on YiFansImplRewardVideoAd show] " + "adPlatform=" + adPlatform + ",sourcePosId=" + sourcePosId);
            if (iYiFansIRewardVideoAdListener != null) {
                AdsInfo adsInfo = new AdsInfo();
                adsInfo.setAdPlatform(adPlatform);
                adsInfo.setGoePosId(goePosId);
                adsInfo.setSourcePosId(sourcePosId);
                if (!TextUtils.isEmpty(sceneId)){
                    adsInfo.setScene(sceneId);
                }
                adsInfo.setYfAdInfo(yfAdInfo);
                iYiFansIRewardVideoAdListener.onAdShow(adsInfo);
            }
        }

        @Override
        public void onAdClick(AdPlatform adPlatform, String sourcePosId, YFAdInfo yfAdInfo) {
            DLog.d(TAG + "[on YiFansImplRewardVideoAd click] " + "adPlatform=" + adPlatform + ",sourcePosId=" + sourcePosId);
            if (iYiFansIRewardVideoAdListener != null) {
                AdsInfo adsInfo = new AdsInfo();
                adsInfo.setAdPlatform(adPlatform);
                adsInfo.setGoePosId(goePosId);
                adsInfo.setSourcePosId(sourcePosId);
                if (!TextUtils.isEmpty(sceneId)){
                    adsInfo.setScene(sceneId);
                }
                adsInfo.setYfAdInfo(yfAdInfo);
                iYiFansIRewardVideoAdListener.onAdClick(adsInfo);
            }
        }

        @Override
        public void onAdClose(AdPlatform adPlatform, String sourcePosId, YFAdInfo yfAdInfo) {
            DLog.d(TAG + "[on YiFansImplRewardVideoAd close] " + "adPlatform=" + adPlatform + ",sourcePosId=" + sourcePosId);
            if (iYiFansIRewardVideoAdListener != null) {
                AdsInfo adsInfo = new AdsInfo();
                adsInfo.setAdPlatform(adPlatform);
                adsInfo.setGoePosId(goePosId);
                adsInfo.setSourcePosId(sourcePosId);
                if (!TextUtils.isEmpty(sceneId)){
                    adsInfo.setScene(sceneId);
                }
                adsInfo.setYfAdInfo(yfAdInfo);
                iYiFansIRewardVideoAdListener.onAdClose(adsInfo);
            }
        }

        @Override
        public void onAdReward(AdPlatform adPlatform, String sourcePosId) {
            // The reward callback carries no YFAdInfo, so an empty new one is attached instead.
            DLog.d(TAG + "[on YiFansImplRewardVideoAd onAdReward] ");
            if (iYiFansIRewardVideoAdListener != null) {
                AdsInfo adsInfo = new AdsInfo();
                adsInfo.setAdPlatform(adPlatform);
                adsInfo.setGoePosId(goePosId);
                adsInfo.setSourcePosId(sourcePosId);
                if (!TextUtils.isEmpty(sceneId)){
                    adsInfo.setScene(sceneId);
                }
                adsInfo.setYfAdInfo(new YFAdInfo());
                iYiFansIRewardVideoAdListener.onAdReward(adsInfo);
            }
        }

        @Override
        public void onAdRewardFailed(AdPlatform adPlatform, String sourcePosId) {
            // Like onAdReward, this builds an empty YFAdInfo because none is supplied.
            DLog.d(TAG + "[on YiFansImplRewardVideoAd onAdRewardFailed] ");
            if (iYiFansIRewardVideoAdListener != null) {
                AdsInfo adsInfo = new AdsInfo();
                adsInfo.setAdPlatform(adPlatform);
                adsInfo.setGoePosId(goePosId);
                adsInfo.setSourcePosId(sourcePosId);
                if (!TextUtils.isEmpty(sceneId)){
                    adsInfo.setScene(sceneId);
                }
                adsInfo.setYfAdInfo(new YFAdInfo());
                iYiFansIRewardVideoAdListener.onAdRewardFailed(adsInfo);
            }
        }

        @Override
        public void onVideoPlayStart(AdPlatform adPlatform, String sourcePosId,YFAdInfo yfAdInfo) {
            DLog.d(TAG + "[on YiFansImplRewardVideoAd onVideoPlayStart] " + "adPlatform=" + adPlatform + ",sourcePosId=" + sourcePosId);
            if (iYiFansIRewardVideoAdListener != null) {
                AdsInfo adsInfo = new AdsInfo();
                adsInfo.setAdPlatform(adPlatform);
                adsInfo.setGoePosId(goePosId);
                adsInfo.setSourcePosId(sourcePosId);
                adsInfo.setYfAdInfo(yfAdInfo);
                if (!TextUtils.isEmpty(sceneId)){
                    adsInfo.setScene(sceneId);
                }
                adsInfo.setYfAdInfo(yfAdInfo);
                iYiFansIRewardVideoAdListener.onVideoPlayStart(adsInfo);
            }
        }

        @Override
        public void onVideoPlayFinish(AdPlatform adPlatform, String sourcePosId) {
            // Video finish also supplies no YFAdInfo, so an empty one is sent.
            DLog.d(TAG + "[on YiFansImplRewardVideoAd onVideoPlayFinish] " + "adPlatform=" + adPlatform + ",sourcePosId=" + sourcePosId);
            if (iYiFansIRewardVideoAdListener != null) {
                AdsInfo adsInfo = new AdsInfo();
                adsInfo.setAdPlatform(adPlatform);
                adsInfo.setGoePosId(goePosId);
                adsInfo.setSourcePosId(sourcePosId);
                if (!TextUtils.isEmpty(sceneId)){
                    adsInfo.setScene(sceneId);
                }
                adsInfo.setYfAdInfo(new YFAdInfo());
                iYiFansIRewardVideoAdListener.onVideoPlayFinish(adsInfo);
            }
        }
    };

    /**
     * The ad is only created when the config exists, a plugin is registered under adPlatform, and
     * that plugin supports the config's ad type. Otherwise iRewardVideoAd stays null and every
     * later load reports an error.
     */
    public YiFansImplRewardVideoAd(Activity activity, String postId) {
        weakReference = new WeakReference<>(activity);
        this.goePosId = postId;
        // The lookup is keyed by goePosId, AdType.VIDEO and the adPlatform field; the returned
        // config supplies the position id and type that are handed to the plugin.
        AdPosIdInfo adPosIdInfo = AdPosIdInfoManager.getAdPosIdInfo(goePosId, AdType.VIDEO, adPlatform);
        if (adPosIdInfo == null) {
            Logger.error(TAG, "[Get third RewardVideoAd config is null] " + goePosId);
            // Returning early leaves iRewardVideoAd null, so the object can still be used but
            // never loads.
            return;
        }
        AdPlatform mediationAdPlatform = adPosIdInfo.getAdPlatform();
        String mediationPosId = adPosIdInfo.getAdPosId();
        AdType mediationAdType = adPosIdInfo.getAdType();
        IAdPlugin adPlugin = (IAdPlugin) PluginManager.getInstence().getAdPlatformObjectMap().get(adPlatform);
        if (adPlugin == null) {
            Logger.info(TAG, "[Create third RewardVideoAd failed] Not found ad plugin:" + mediationAdPlatform);
        } else {
            boolean supportVideo = adPlugin.isSupport(mediationAdType);
            if (!supportVideo) {
                Logger.info(TAG, "[Create third RewardVideoAd failed] The ad plugin is not support AdType:" + mediationAdType);
            } else {
                Logger.debug(TAG, "[Start create third RewardVideoAd object] adPlatform=" + adPlatform + ",adType=" + mediationAdType);
                iRewardVideoAd = adPlugin.createRewardVideoAd(activity, mediationPosId);
            }
        }
        DLog.d(TAG + "[Create third RewardVideoAd Sucess] topOn postId=" + mediationPosId + ",goePosId=" + goePosId);
    }

    @Override
    public void setAdListener(final IYiFansIRewardVideoAdListener iYiFansIRewardVideoAdListener) {
        DLog.d(TAG + "[YiFansImplRewardVideoAd setAdListener] " + iYiFansIRewardVideoAdListener);
        this.iYiFansIRewardVideoAdListener = iYiFansIRewardVideoAdListener;
    }

    @Override
    public boolean isReady() {
        // Readiness is recomputed from the underlying ad on each call rather than trusting the
        // cached flag. show() calls this for its side effect on the field.
        isReady = false;
        if (iRewardVideoAd != null) {
            if (iRewardVideoAd.isReady()) {
                isReady = true;
            }
        }
        return isReady;
    }

    @Override
    public void load() {
        // Clearing the flag means a plain load never auto-shows, even if an earlier loadAndShow
        // was still waiting.
        loading = false;
        if (!isLoad) {
            loadAd();
        } else {
            // A load is already in flight, so the request is rejected through the listener rather
            // than queued.
            if (iYiFansIRewardVideoAdListener == null) return;
            iYiFansIRewardVideoAdListener.onAdError(1602, "YiFansImplRewardVideoAd is loading.");
        }
    }

    private void loadAd() {
        if (iRewardVideoAd != null) {
            // isLoad is set before load starts so the callbacks pass their guard. The listener is
            // attached first so playback events reach adListener.
            isLoad = true;
            isReady = false;
            iRewardVideoAd.setAdListener(adListener);
            iRewardVideoAd.load(new OnAdLoadListener() {
                @Override
                public void onAdLoaded() {
                    DLog.d(TAG + "[on YiFansImplRewardVideoAd loaded] ");
                    // Skips results from a load that destroy() has already cancelled by resetting
                    // isLoad.
                    if (isLoad) {
                        isLoad = false;
                        isReady = true;
                        if (iYiFansIRewardVideoAdListener != null) {
                            iYiFansIRewardVideoAdListener.onAdLoaded();
                        }
                        // This is the loadAndShow path: it shows with the stored sceneId, and
                        // show() still re-checks readiness through the underlying ad.
                        if (loading) {
                            loading = false;
                            show(sceneId);
                        }
                    }
                }

                @Override
                public void onAdError(int code, String msg) {
                    DLog.d(TAG + "[on YiFansImplRewardVideoAd error] " + "code=" + code + ",msg=" + msg);
                    // The same guard applies here, so a late error after destroy() is not
                    // reported; clearing isLoad lets a new load start.
                    if (isLoad) {
                        isLoad = false;
                        if (iYiFansIRewardVideoAdListener != null) {
                            iYiFansIRewardVideoAdListener.onAdError(1602, "[code=" + code + ",msg=" + msg + "]");
                        }
                    }
                }
            });
        } else {
            if (iYiFansIRewardVideoAdListener == null) return;
            iYiFansIRewardVideoAdListener.onAdError(1602, "YiFansImplRewardVideoAd is destroy");
        }
    }

    @Override
    public void show() {
        show(null);
    }

    @Override
    public void show(String sceneId) {
        DLog.d(TAG + "[Call show YiFansImplRewardVideoAd] " + "scene=" + sceneId);
        // Called for its side effect of refreshing the isReady field that the next line reads.
        isReady();
        if (isReady) {
            //肯定已经加载
            this.sceneId = sceneId;
            if (iRewardVideoAd != null) {
                // The listener is attached again before each show so events are routed here even
                // if it was replaced.
                iRewardVideoAd.setAdListener(adListener);
                iRewardVideoAd.show(sceneId);
            }
            //消耗完ready
            isReady = false;
        } else {
            if (iYiFansIRewardVideoAdListener == null) return;
            // With no listener set, a show that is not ready fails silently.
            iYiFansIRewardVideoAdListener.onAdError(1602, "The YiFansImplRewardVideoAd is not ready,please load ad first.");
        }
    }

    @Override
    public void loadAndShow() {
        loadAndShow(null);
    }

    @Override
    public void loadAndShow(String sceneId) {
        DLog.d(TAG + "[YiFansImplRewardVideoAd loadAndShow] " + "scene=" + sceneId);
        // sceneId is stored here and again by show(sceneId) when it shows an ad, so the scene in
        // AdsInfo comes from the show that actually ran.
        // Unlike load(), this path does not check isLoad.
        this.sceneId = sceneId;
        loading = true;
        loadAd();
    }

    @Override
    public void destroy() {
        // The app listener is cleared first, so no further events are forwarded. The underlying
        // ad's listener is detached before it is destroyed.
        iYiFansIRewardVideoAdListener = null;
        if (iRewardVideoAd != null) {
            iRewardVideoAd.setAdListener(null);
            iRewardVideoAd.destroy();
            iRewardVideoAd = null;
        }
        if (weakReference != null) {
            weakReference.clear();
        }
        // Resetting isLoad makes any pending load callbacks take no action, and a new load can be
        // requested, though it reports "is destroy".
        isLoad = false;
        isReady = false;
    }
}
