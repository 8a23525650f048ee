/*
 * Wraps an interstitial ad object made by an ad plugin behind the full-screen video interface, and
 * turns its load, show and event callbacks into calls on one caller-supplied listener. The
 * constructor looks up the position config for goePosId and, if a registered plugin supports the
 * ad type, asks that plugin for the inner ad; later calls do real work only when that object
 * exists. Loading and showing share the isLoading, isReady, showAfterLoad and scene fields, so
 * loadAndShow can let the load callback call show once the ad is ready. Each failure reaches the
 * listener as onAdError with code 1902 and a message.
 */
package com.zenratra.ads.api.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.zenratra.ads.api.entity.AdsInfo;
import com.zenratra.ads.api.fullscreenvideo.IYiFansFullScreenVideoAd;
import com.zenratra.ads.api.fullscreenvideo.IYiFansFullScreenVideoAdListener;
import com.zenratra.ads.api.interstitial.IInterstitialAd;
import com.zenratra.ads.api.interstitial.IInterstitialAdListener;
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

public class YiFansImplFullScreenVideoAd implements IYiFansFullScreenVideoAd
{
    /**
     * Caller's listener; it may be null, so every callback checks it first, and destroy sets it
     * back to null.
     */
    private IYiFansFullScreenVideoAdListener iYiFansFullScreenVideoAdListener;

    private static final String TAG = "com.zenratra.ads.api.impl.YiFansImplFullScreenVideoAd";

    /**
     * Held weakly so this object does not keep the activity alive; the constructor passes the
     * activity itself to the plugin, and only destroy clears this reference.
     */
    private WeakReference<Activity> weakReference;

    /**
     * isLoading blocks overlapping load() calls, and the load callbacks ignore results that arrive
     * when it is false, for example after destroy reset it.
     */
    private boolean isLoading;
    private boolean isReady;
    /**
     * Scene of the latest loadAndShow or show call; it is copied into AdsInfo only when non-empty.
     */
    private String scene;

    private String goePosId;

    /**
     * Set by loadAndShow so that the loaded callback calls show once; load() clears it, which
     * cancels a show still waiting on a load.
     */
    private boolean showAfterLoad;

    private IInterstitialAd iFullScreenVideoAd;

    /**
     * Default platform, used both for the config lookup and, through this.adPlatform, for the
     * plugin lookup in the constructor.
     */
    private AdPlatform adPlatform = AdPlatform.TOPON_AD;

    /**
     * Maps inner ad events to the caller's listener; errors are wrapped as code 1902 with the
     * original code and message in the text, and both reward callbacks do nothing.
     */
    private IInterstitialAdListener adListener = new IInterstitialAdListener()
    {
        @Override
        public void onAdError(int i, String s)
        {
            DLog.d(TAG + "[on YiFansImplFullScreenVideoAd error] code=" + i + ",msg=" + s);

            if (null != iYiFansFullScreenVideoAdListener) {
                iYiFansFullScreenVideoAdListener.onAdError(1902, "[code=" + i + ",msg=" + s + "]");
            }
        }

        @Override
        public void onAdReward(AdPlatform adPlatform, String sourcePosId)
        {

        }

        @Override
        public void onAdRewardFailed(AdPlatform adPlatform, String sourcePosId)
        {

        }

        @Override
        public void onAdShow(AdPlatform adPlatform, String sourcePosId, YFAdInfo info)
        {
            DLog.d(TAG + "[on YiFansImplFullScreenVideoAd show] adPlatform=" + adPlatform + ",sourcePosId=" + sourcePosId);

            // Event info joins the platform and sourcePosId reported by the inner ad with the
            // goePosId and scene held here; a null or empty scene is left unset on AdsInfo.
            if (iYiFansFullScreenVideoAdListener != null)
            {
                AdsInfo adsInfo = new AdsInfo();
                adsInfo.setAdPlatform(adPlatform);
                adsInfo.setGoePosId(goePosId);
                adsInfo.setSourcePosId(sourcePosId);
                if (!TextUtils.isEmpty(scene))
                {
                    adsInfo.setScene(scene);
                }
                adsInfo.setYfAdInfo(info);

                iYiFansFullScreenVideoAdListener.onAdShow(adsInfo);
            }
        }

        @Override
        public void onAdClose(AdPlatform adPlatform, String sourcePosId, YFAdInfo info)
        {
            DLog.d(TAG + "[on YiFansImplFullScreenVideoAd close] adPlatform=" + adPlatform + ",sourcePosId=" + sourcePosId);

            if (iYiFansFullScreenVideoAdListener != null)
            {
                AdsInfo adsInfo = new AdsInfo();
                adsInfo.setAdPlatform(adPlatform);
                adsInfo.setGoePosId(goePosId);
                adsInfo.setSourcePosId(sourcePosId);
                if (!TextUtils.isEmpty(scene))
                {
                    adsInfo.setScene(scene);
                }
                adsInfo.setYfAdInfo(info);

                iYiFansFullScreenVideoAdListener.onAdClose(adsInfo);
            }
        }

        @Override
        public void onAdClick(AdPlatform adPlatform, String sourcePosId, YFAdInfo info)
        {
            DLog.d(TAG + "[on YiFansImplFullScreenVideoAd click] adPlatform=" + adPlatform + ",sourcePosId=" + sourcePosId);

            if (iYiFansFullScreenVideoAdListener != null)
            {
                AdsInfo adsInfo = new AdsInfo();
                adsInfo.setAdPlatform(adPlatform);
                adsInfo.setGoePosId(goePosId);
                adsInfo.setSourcePosId(sourcePosId);
                if (!TextUtils.isEmpty(scene))
                {
                    adsInfo.setScene(scene);
                }
                adsInfo.setYfAdInfo(info);

                iYiFansFullScreenVideoAdListener.onAdClick(adsInfo);
            }
        }
    };

    public YiFansImplFullScreenVideoAd(Activity activity, String goePosId)
    {
        weakReference = new WeakReference<>(activity);
        this.goePosId = goePosId;

        // When no config exists, the constructor returns early and iFullScreenVideoAd stays null,
        // so loadAd then reports "is destroy" to the listener.
        AdPosIdInfo adPosIdInfo = AdPosIdInfoManager.getAdPosIdInfo(goePosId, AdType.FULLSCREEN_VIDEO, adPlatform);
        if (null == adPosIdInfo) {
            Logger.error(TAG, "[Get third FullScreenVideoAd config is null] " +goePosId);
            return;
        }

        AdPlatform adPlatform = adPosIdInfo.getAdPlatform();

        String adPosId = adPosIdInfo.getAdPosId();
        AdType adType = adPosIdInfo.getAdType();
        // The plugin map is keyed by the field this.adPlatform; the local adPlatform read from the
        // config appears only in the not-found log message.
        IAdPlugin iAdPlugin = (IAdPlugin) PluginManager.getInstence().getAdPlatformObjectMap().get(this.adPlatform);
        if (iAdPlugin == null)
        {
            Logger.info(TAG,"[Create third FullScreenVideoAd failed] Not found ad plugin:" + adPlatform);
        }
        else if (!iAdPlugin.isSupport(adType))
        {
            Logger.info(TAG,"[Create third FullScreenVideoAd failed] The ad plugin is not support AdType:" + adType);
        }
        else
        {
            Logger.debug(TAG,"[Start create third FullScreenVideoAd object] adPlatform=" + this.adPlatform + ",adType=" + adType);

            // The only place iFullScreenVideoAd is assigned; if the plugin is missing or the type
            // is unsupported, it stays null.
            iFullScreenVideoAd = iAdPlugin.createInterstitialAd(activity, adPosId);
        }

        DLog.d(TAG + "[Create third ToponFullscreenVideoAd Sucess] topOn  =" + adPosId + ",goePosId=" + goePosId);
    }

    private void loadAd()
    {
        if (iFullScreenVideoAd != null)
        {
            isLoading = true;
            isReady = false;

            // The listener is attached before load so that show, click and close events from this
            // load reach the caller.
            iFullScreenVideoAd.setAdListener(adListener);
            iFullScreenVideoAd.load(new OnAdLoadListener()
            {
                @Override
                public void onAdLoaded() {

                    DLog.d(TAG + "[on YiFansImplFullScreenVideoAd loaded] ");
                    if (isLoading) {

                        isLoading = false;
                        isReady = true;

                        if (null != iYiFansFullScreenVideoAdListener) {
                            iYiFansFullScreenVideoAdListener.onAdLoaded();
                        }

                        // showAfterLoad is cleared before show runs, so one loadAndShow leads to
                        // at most one show; show(scene) asks the inner ad again whether it is
                        // ready.
                        if (showAfterLoad) {
                            showAfterLoad = false;
                            show(scene);
                        }
                    }
                }

                @Override
                public void onAdError(int code, String msg) {

                    DLog.d(TAG + "[on YiFansImplFullScreenVideoAd error] code=" + code + ",msg=" + msg);
                    if (isLoading) {
                        isLoading = false;

                        if (null != iYiFansFullScreenVideoAdListener) {
                            iYiFansFullScreenVideoAdListener.onAdError(1902, "[code=" + code + ",msg=" + msg + "]");
                        }

                    }
                }
            });
        } else {

            if (null != iYiFansFullScreenVideoAdListener) {
                iYiFansFullScreenVideoAdListener.onAdError(1902, "YiFansImplFullScreenVideoAd is destroy");
            }
        }
    }

    @Override
    public void load()
    {
        // Clearing this first means a load() made during loadAndShow's load cancels the pending
        // show, even though it then reports "is loading".
        showAfterLoad = false;
        if (!isLoading) {
            loadAd();
        } else {

            if (null != iYiFansFullScreenVideoAdListener) {
                iYiFansFullScreenVideoAdListener.onAdError(1902, "YiFansImplFullScreenVideoAd is loading.");
            }
        }
    }

    @Override
    public void show()
    {
        show(null);
    }

    @Override
    public void loadAndShow()
    {
        loadAndShow(null);
    }

    @Override
    public void loadAndShow(String scene)
    {
        DLog.d(TAG + "[Call loadAndShow YiFansImplFullScreenVideoAd] scene=" + scene);

        this.scene = scene;

        // Unlike load(), loadAndShow does not check isLoading and starts loadAd even while a load
        // is in progress.
        showAfterLoad = true;

        loadAd();
    }

    @Override
    public void show(String scene)
    {
        DLog.d(TAG + "[Call show YiFansImplFullScreenVideoAd] scene=" + scene);
        // The return value is ignored; the call updates the isReady field from the inner ad, and
        // the next line reads that field.
        isReady();

        if (!isReady) {

            if (null != iYiFansFullScreenVideoAdListener) {
                iYiFansFullScreenVideoAdListener.onAdError(1902, "The YiFansImplFullScreenVideoAd is not ready,please load ad first.");
            }

            return;
        }

        if (iFullScreenVideoAd != null)
        {
            this.scene = scene;
            iFullScreenVideoAd.setAdListener(adListener);
            iFullScreenVideoAd.show(scene,false);
            // Marks the ad as used locally, but the next show asks the inner ad again through
            // isReady().
            isReady = false;
        }

    }


    @Override
    public void destroy()
    {
        // The listener is cleared first, so no caller callbacks fire during teardown, and later
        // load failures have no one to report to.
        iYiFansFullScreenVideoAdListener = null;
        if (iFullScreenVideoAd != null)
        {
            iFullScreenVideoAd.setAdListener(null);
            iFullScreenVideoAd.destroy();
            iFullScreenVideoAd = null;
        }

        if (weakReference != null)
        {
            weakReference.clear();
        }

        isReady = false;
        isLoading = false;
    }

    @Override
    public boolean isReady()
    {
        // Reset to false first, so a null inner ad or one that is not ready yields false; the
        // field always mirrors the latest query.
        isReady = false;
        if (null != iFullScreenVideoAd && iFullScreenVideoAd.isReady())
        {
            isReady = true;
        }

        return isReady;
    }


    @Override
    public void setAdListener(IYiFansFullScreenVideoAdListener iYiFansFullScreenVideoAdListener)
    {
        DLog.d(TAG + "[YiFansImplFullScreenVideoAd setAdListener] " + iYiFansFullScreenVideoAdListener);

        // Replaces any earlier listener; passing null silences all callbacks.
        this.iYiFansFullScreenVideoAdListener = iYiFansFullScreenVideoAdListener;
    }
}
