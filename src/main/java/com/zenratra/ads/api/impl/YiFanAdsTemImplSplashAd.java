/*
 * Builds at most one third-party splash ad for a position id and drives its load-and-show cycle,
 * turning plugin callbacks into AdsInfo events for one outside listener. The constructor resolves
 * the position config and plugin and stores any created ad in splashAdInfos. show() posts a task
 * that copies that list into a queue, and loadAd() polls the queue, moves the internal listener
 * onto the polled ad and shows it. The internal listener's error callback either tries the next
 * queued ad or ends the attempt. The isLoading and startload flags, shared by these paths, gate
 * which callbacks reach the outside listener.
 */
package com.zenratra.ads.api.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zenratra.ads.api.entity.AdsInfo;
import com.zenratra.ads.api.plugin.AdPlatform;
import com.zenratra.ads.api.plugin.AdType;
import com.zenratra.ads.api.plugin.IAdPlugin;
import com.zenratra.ads.api.plugin.IYiFansAdListener;
import com.zenratra.ads.api.splash.ISplashAd;
import com.zenratra.ads.api.splash.ISplashAdListener;
import com.zenratra.ads.api.splash.IYiFansISplashAdListener;
import com.zenratra.ads.api.splash.IYiFansSplashAd;
import com.zenratra.ads.api.utils.NetworkUtils;
import com.zenratra.ads.impl.adinfo.AdPosIdInfo;
import com.zenratra.ads.impl.adinfo.AdPosIdInfoManager;
import com.zenratra.ads.impl.adinfo.YFAdInfo;
import com.zenratra.ads.impl.plugmanager.PluginManager;
import com.zenratra.auth.log.Logger;
import com.zenratra.auth.task.TaskDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class YiFanAdsTemImplSplashAd implements IYiFansSplashAd {
    private static final String TAG = YiFanAdsTemImplSplashAd.class.getName();
    /**
     * The ad currently holding iSplashAdListener; loadAd detaches the previous one before
     * replacing it so stale callbacks stop arriving.
     */
    private ISplashAd iSplashAd;
    /**
     * True from startloadSplashAd until clearAll; while set, show() refuses to start again and
     * error or loaded callbacks are acted on.
     */
    private boolean isLoading;
    private boolean isReadly;
    private final String goePosId;
    private String scene;
    private final List<SplashAdInfo> splashAdInfos;
    private final ConcurrentLinkedQueue concurrentLinkedQueue;
    /**
     * True only while queued ads remain after the last poll; onAdError uses it to choose between
     * trying the next ad and reporting failure.
     */
    private boolean startload;

    /**
     * Bound to the main looper, so the show-timeout message is handled on the UI thread whatever
     * thread onAdShow runs on.
     */
    private final Handler timeOutHandler = new SplashShowTimeOutHandler(Looper.getMainLooper());
    /**
     * Internal listener attached to whichever plugin ad is active; click, close and show events
     * are rewrapped with goePosId and the scene, with a null scene sent as "".
     */
    private final ISplashAdListener iSplashAdListener = new ISplashAdListener() {
        @Override // com.zenratra.ads.api.splash.ISplashAdListener
        public void onAdClick(AdPlatform adPlatform, String str, YFAdInfo info) {
            Logger.info(YiFanAdsTemImplSplashAd.TAG, "[on SplashAd click] adPlatform=" + adPlatform + ",sourcePosId=" + str);
            if (yiFansSplashAdListener != null) {
                AdsInfo adsInfo = new AdsInfo();
                adsInfo.setAdPlatform(adPlatform);
                adsInfo.setGoePosId(goePosId);
                adsInfo.setSourcePosId(str);
                adsInfo.setScene(TextUtils.isEmpty(scene) ? "" : scene);
                adsInfo.setYfAdInfo(info);
                yiFansSplashAdListener.onAdClick(adsInfo);
            }
        }

        @Override // com.zenratra.ads.api.splash.ISplashAdListener
        public void onAdClose(AdPlatform adPlatform, String str, YFAdInfo info) {
            Logger.info(YiFanAdsTemImplSplashAd.TAG, "[on SplashAd close] adPlatform=" + adPlatform + ",sourcePosId=" + str);
            if (yiFansSplashAdListener != null) {
                AdsInfo adsInfo = new AdsInfo();
                adsInfo.setAdPlatform(adPlatform);
                adsInfo.setGoePosId(goePosId);
                adsInfo.setSourcePosId(str);
                adsInfo.setScene(TextUtils.isEmpty(scene) ? "" : scene);
                adsInfo.setYfAdInfo(info);
                yiFansSplashAdListener.onAdClose(adsInfo);
            }
            // Cancels the pending show-timeout message so a closed ad is not later reported as
            // timed out.
            timeOutHandler.removeCallbacksAndMessages(null);
        }

        @Override // com.zenratra.ads.api.splash.ISplashAdListener
        public void onAdError(int code, String str) {
            Logger.error(YiFanAdsTemImplSplashAd.TAG, "[on SplashAd error] code=" + code + ",msg=" + str);
            // Errors arriving while not loading are dropped. With one queued ad, loadAd polls it
            // and leaves the queue empty, so startload is false and the first error ends the
            // attempt with code 1202.
            if (isLoading) {
                if (!startload) {
                    clearAll();
                    if (yiFansSplashAdListener != null) {
                        yiFansSplashAdListener.onAdError(1202, "[code=" + code + ",msg=" + str + "]");
                        return;
                    }
                    return;
                }
                loadAd();
            }
        }

        @Override // com.zenratra.ads.api.splash.ISplashAdListener
        public void onAdLoaded() {
            Logger.info(YiFanAdsTemImplSplashAd.TAG, "[on SplashAd loaded] ");
            // clearAll sets isLoading to false, so a later error from the same ad is ignored by
            // onAdError.
            if (isLoading) {
                clearAll();
                isReadly = true;
                if (yiFansSplashAdListener != null) {
                    yiFansSplashAdListener.onAdLoaded();
                }
            }
        }

        @Override // com.zenratra.ads.api.splash.ISplashAdListener
        public void onAdShow(AdPlatform adPlatform, String str, YFAdInfo info) {
            Logger.info(YiFanAdsTemImplSplashAd.TAG, "[on SplashAd show] adPlatform=" + adPlatform + ",sourcePosId=" + str);
            if (yiFansSplashAdListener != null) {
                AdsInfo adsInfo = new AdsInfo();
                adsInfo.setAdPlatform(adPlatform);
                adsInfo.setGoePosId(goePosId);
                adsInfo.setSourcePosId(str);
                adsInfo.setScene(TextUtils.isEmpty(scene) ? "" : scene);
                adsInfo.setYfAdInfo(info);
                yiFansSplashAdListener.onAdShow(adsInfo);
            }
            // Report a show timeout unless the ad is closed within 8 seconds
            timeOutHandler.sendEmptyMessageDelayed(9999, 8000);
        }
    };

    /**
     * Fixed platform passed to the position lookup in the constructor.
     */
    private AdPlatform adPlatform = AdPlatform.TOPON_AD;
    private IYiFansISplashAdListener yiFansSplashAdListener;

    /**
     * The configured platform may differ from the lookup platform; the plugin is chosen by the
     * configured one and must support the configured type, and an ad is created only when that
     * type is SPLASH.
     */
    public YiFanAdsTemImplSplashAd(Activity activity, String goePosId, ViewGroup containerView, int activitys) {
        Logger.info(TAG, "[Create YiFansSplashAd] goePosId=" + goePosId);
        this.goePosId = goePosId;
        this.splashAdInfos = new ArrayList();
        this.concurrentLinkedQueue = new ConcurrentLinkedQueue();
        AdType adType = AdType.SPLASH;
        AdPosIdInfo adPosIdInfo = AdPosIdInfoManager.getAdPosIdInfo(goePosId, adType, this.adPlatform);
        if (adPosIdInfo != null) {
            AdPlatform adPlatform = adPosIdInfo.getAdPlatform();
            AdType adType2 = adPosIdInfo.getAdType();
            String adPosId = adPosIdInfo.getAdPosId();
            String title = adPosIdInfo.getTitle();
            String desc = adPosIdInfo.getDesc();
            IAdPlugin adPlugin = (IAdPlugin) PluginManager.getInstence().getAdPlatformObjectMap().get(adPlatform);
            if (adPlugin == null) {
                Logger.warn(TAG, "[Create third SplashAd failed] Not found ad plugin:" + adPlatform);
            } else if (adPlugin.isSupport(adType2)) {
                Logger.info(TAG, "[Start create third SplashAd object] adPlatform=" + adPlatform + ",adType=" + adType2 + ",title=" + title + ",desc=" + desc);
                ISplashAd iSplashAd = null;
                if (adType2 == adType) {
                    iSplashAd = adPlugin.createSplashAd(activity, adPosId, containerView, title, desc);
                }
                if (iSplashAd != null) {
                    SplashAdInfo splashAdInfo = new SplashAdInfo();
                    splashAdInfo.setAdPlatform(adPlatform);
                    splashAdInfo.setAdPosId(adPosId);
                    splashAdInfo.setISplashAd(iSplashAd);
                    this.splashAdInfos.add(splashAdInfo);
                    Logger.info(TAG, "[Create third SplashAd object success] adPlatform=" + adPlatform + ",adType=" + adType2);
                }
            } else {
                Logger.warn(TAG, "[Create third SplashAd failed] The ad plugin is not support AdType:" + adType2);
            }
        } else {
            Logger.error(TAG, "[Get third SplashAd config is null] " + goePosId);
            // With no config nothing is created, so every later show() reports an empty plugin
            // list.
            return;
        }
        List<SplashAdInfo> list = this.splashAdInfos;
        // Only logs; construction still succeeds with an empty list.
        if (list == null || list.isEmpty()) {
            Logger.error(TAG, "[SplashAd error] SplashAd plugin list is null.");
        }
    }


    /**
     * Clears isReadly so a previous successful load does not carry into this attempt.
     */
    public void startloadSplashAd() {
        Logger.info(TAG, "[Start load SplashAd] ");
        this.startload = true;
        this.isLoading = true;
        this.isReadly = false;
        loadAd();
    }

    /**
     * A null plugin ad in the polled entry returns without any callback or advance, leaving
     * isLoading set.
     */
    public void loadAd() {
        SplashAdInfo splashAdInfo = (SplashAdInfo) this.concurrentLinkedQueue.poll();
        // Checked after poll, so startload reflects whether another ad remains for a retry.
        if (this.concurrentLinkedQueue.size() <= 0) {
            this.startload = false;
        }
        if (splashAdInfo != null) {
            ISplashAd iSplashAd = this.iSplashAd;
            if (iSplashAd != null) {
                iSplashAd.setAdListener(null);
            }
            ISplashAd iSplashAd2 = splashAdInfo.getISplashAd();
            this.iSplashAd = iSplashAd2;
            if (iSplashAd2 != null) {
                iSplashAd2.setAdListener(this.iSplashAdListener);
                this.iSplashAd.show(this.scene);
                return;
            }
            return;
        }
        // Reached when the queue is empty at poll time, for example if loadAd is called after
        // clearAll.
        IYiFansAdListener iYiFansAdListener = this.yiFansSplashAdListener;
        if (iYiFansAdListener != null) {
            iYiFansAdListener.onAdError(1202, "All SplashAd plugin is no ad.");
        }
    }

    @Override // com.zenratra.ads.api.splash.IYiFansSplashAd
    public void show() {
        show(null);
    }

    @Override // com.zenratra.ads.api.splash.IYiFansSplashAd
    public void show(String str) {
        Logger.info(TAG, "[Call show SplashAd] scene=" + str);
        this.scene = str;

        final AdType adType = AdType.SPLASH;
        // Runs through TaskDispatcher, so checks and loading happen after show() returns; failures
        // arrive only through the listener.
        TaskDispatcher.getInstance().post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                if (!NetworkUtils.isNetworkAvailable(TaskDispatcher.getInstance().getContext())) {
                    Logger.error(YiFanAdsTemImplSplashAd.TAG, "[Load SplashAd error] The network is unavailable.");
                    if (yiFansSplashAdListener != null) {
                        yiFansSplashAdListener.onAdError(2004, "The network is unavailable.");
                        return;
                    }
                    return;
                }
                // Blocks a second show() during an attempt; once onAdLoaded or a final error runs
                // clearAll, show() can start again.
                if (isLoading) {
                    Logger.error(YiFanAdsTemImplSplashAd.TAG, "[Load SplashAd error] SplashAd is loading.");
                    if (yiFansSplashAdListener != null) {
                        yiFansSplashAdListener.onAdError(1202, "SplashAd is loading.");
                        return;
                    }
                    return;
                }
                if (splashAdInfos != null && !splashAdInfos.isEmpty()) {
                    // Refilled from splashAdInfos on each show() so earlier polls do not exhaust
                    // the candidates.
                    concurrentLinkedQueue.clear();
                    for (SplashAdInfo splashAdInfo : splashAdInfos) {
                        concurrentLinkedQueue.add(splashAdInfo);
                    }
                    if (concurrentLinkedQueue.isEmpty()) {
                        Logger.error(YiFanAdsTemImplSplashAd.TAG, "[Load SplashAd error] SplashAd plugin queue is null.");
                        if (yiFansSplashAdListener != null) {
                            yiFansSplashAdListener.onAdError(1202, "SplashAd plugin queue is null.");
                            return;
                        }
                        return;
                    }
                    startloadSplashAd();
                    return;
                }
                Logger.error(YiFanAdsTemImplSplashAd.TAG, "[Load SplashAd error] SplashAd plugin list is null.");
                if (yiFansSplashAdListener != null) {
                    yiFansSplashAdListener.onAdError(1202, "SplashAd plugin list is null.");
                }
            }
        });
    }

    @Override // com.zenratra.ads.api.splash.IYiFansSplashAd
    public void setAdListener(IYiFansISplashAdListener iYiFansSplashAdListener) {
        Logger.info(TAG, "[Set SplashAd listener] " + iYiFansSplashAdListener);
        this.yiFansSplashAdListener = iYiFansSplashAdListener;
    }

    @Override // com.zenratra.ads.api.splash.IYiFansSplashAd
    public void destroy() {
        Logger.info(TAG, "[SplashAd destroy] ");
        this.yiFansSplashAdListener = null;
        this.timeOutHandler.removeCallbacksAndMessages(null);
        ISplashAd iSplashAd = this.iSplashAd;
        if (iSplashAd != null) {
            iSplashAd.setAdListener(null);
            this.iSplashAd = null;
        }
        clearAll();
        List<SplashAdInfo> list = this.splashAdInfos;
        if (list != null) {
            for (SplashAdInfo splashAdInfo : list) {
                ISplashAd iSplashAd2 = splashAdInfo.getISplashAd();
                if (iSplashAd2 != null) {
                    iSplashAd2.setAdListener(null);
                    // Every plugin ad is destroyed and the list cleared, so this object cannot
                    // load again afterwards.
                    iSplashAd2.destroy();
                }
            }
        }
        List<SplashAdInfo> list2 = this.splashAdInfos;
        if (list2 != null) {
            list2.clear();
        }
        ConcurrentLinkedQueue concurrentLinkedQueue = this.concurrentLinkedQueue;
        if (concurrentLinkedQueue != null) {
            concurrentLinkedQueue.clear();
        }
    }

    /**
     * Resets the loading state so show() can be retried, then reports code 1202 to the outside
     * listener.
     */
    public void onAdLoadTimeOut() {
        clearAll();
        Logger.error(TAG, "[Load SplashAd error] SplashAd load time out.");
        IYiFansAdListener iYiFansAdListener = this.yiFansSplashAdListener;
        if (iYiFansAdListener != null) {
            iYiFansAdListener.onAdError(1202, "SplashAd load time out.");
        }
    }

    /**
     * isReadly is left unchanged; only the loading flags and the queue are reset.
     */
    public void clearAll() {
        this.startload = false;
        this.isLoading = false;
        this.concurrentLinkedQueue.clear();
    }

    class SplashShowTimeOutHandler extends Handler {
        SplashShowTimeOutHandler(Looper looper) {
            super(looper);
        }

        @Override // android.os.Handler
        public void handleMessage(Message message) {
            // Only message 9999, sent 8000 ms after onAdShow, produces the show-timeout error.
            if (message.what == 9999) {
                Logger.error(YiFanAdsTemImplSplashAd.TAG, "[Show SplashAd error] SplashAd show timeout.");
                if (yiFansSplashAdListener != null) {
                    yiFansSplashAdListener.onAdError(1202, "SplashAd show timeout.");
                }
            }
        }
    }
}
