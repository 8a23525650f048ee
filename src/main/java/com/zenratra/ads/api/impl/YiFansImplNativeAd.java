/*
 * Shows a plugin-created native ad for one position id inside a FrameLayout. The layout is either
 * overlaid on the activity's content view at given pixel coordinates or supplied by the caller.
 * The constructors resolve the position config, then ask the plugin registered for the adPlatform
 * field to create the ad, sized from the container's measured size. load or loadAndShow starts a
 * plugin load, and its callback updates isLoading and isReady; for loadAndShow it then calls show
 * with the stored scene. Plugin show, click, close and error events reach one caller listener
 * through adListener, tagged with goePosId and sceneId, and destroy releases the plugin ad and
 * detaches the container.
 */
package com.zenratra.ads.api.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenratra.ads.api.entity.AdsInfo;
import com.zenratra.ads.api.nativead.INativeAd;
import com.zenratra.ads.api.nativead.INativeAdListener;
import com.zenratra.ads.api.nativead.IYiFansINativeAdListener;
import com.zenratra.ads.api.nativead.IYiFansNativeAd;
import com.zenratra.ads.api.plugin.AdPlatform;
import com.zenratra.ads.api.plugin.AdType;
import com.zenratra.ads.api.plugin.IAdPlugin;
import com.zenratra.ads.api.plugin.OnAdLoadListener;
import com.zenratra.ads.api.utils.DimensUtils;
import com.zenratra.ads.impl.adinfo.AdPosIdInfo;
import com.zenratra.ads.impl.adinfo.AdPosIdInfoManager;
import com.zenratra.ads.impl.adinfo.YFAdInfo;
import com.zenratra.ads.impl.plugmanager.PluginManager;
import com.zenratra.auth.log.Logger;
import com.zenratra.utils.DLog;

import java.lang.ref.WeakReference;

public class YiFansImplNativeAd implements IYiFansNativeAd {

    private final static String TAG = YiFansImplNativeAd.class.getName();

    /**
     * The activity is held weakly so this object does not keep it alive, which means show and
     * destroy can get null back once it has been collected.
     */
    private WeakReference<Activity> weakReference;
    private String sceneId;
    private ViewGroup viewGroup;
    /**
     * Only loadAd sets this, and the first load callback clears it. Callbacks that arrive while it
     * is false are ignored, and load refuses to start a second load while it is true.
     */
    private boolean isLoading;
    /**
     * A cached flag: isReady() refreshes it from the plugin ad, a load success sets it, and a
     * successful show clears it; show reads it right after refreshing it.
     */
    private boolean isReady;
    private String goePosId;
    /**
     * True only between loadAndShow and the load callback. A plain load resets it so the load does
     * not show the ad automatically.
     */
    private boolean startLoad;
    /**
     * Keys both the position config lookup and the plugin map lookup, and is never reassigned
     * here.
     */
    private AdPlatform adPlatform = AdPlatform.TOPON_AD;
    private IYiFansINativeAdListener iYiFansINativeAdListener;
    private INativeAd iNativeAd;

    /**
     * x, y, width and height are pixels relative to the activity's content view, which is cast to
     * FrameLayout.
     */
    public YiFansImplNativeAd(Activity activity, String goePosId, int x, int y, int width, int height) {
        ViewGroup rootView = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        FrameLayout viewGroup = new FrameLayout(activity);
        // The container stays hidden until the plugin shows an ad, and hide() sets it back to
        // GONE.
        viewGroup.setVisibility(View.GONE);
        rootView.removeView(viewGroup);
        // Margin example: with a window width of 1080, x of 100 and width of 600, the right margin
        // is 1080-100-600=380; the bottom margin is derived the same way from the height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        //处理x,y,left和top的关系
        layoutParams.setMargins(x, y, DimensUtils.getWindowWidth(activity) - x - width, DimensUtils.getWindowHeight(activity) - y - height);

        rootView.addView(viewGroup, layoutParams);
        // Measuring with EXACTLY specs before any layout pass makes getMeasuredWidth/Height return
        // width and height at once, and YiNativeAd hands these to the plugin as the ad size.
        viewGroup.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        this.viewGroup = viewGroup;
        YiNativeAd(activity, goePosId);
    }

    /**
     * The caller's container is not measured here, so the plugin gets its last measured size,
     * which is 0 if it has never been measured.
     */
    public YiFansImplNativeAd(Activity activity, String goePosId, ViewGroup container) {
        this.viewGroup = container;
        YiNativeAd(activity, goePosId);
    }

    /**
     * A step shared by both constructors. If no config is found it returns early with iNativeAd
     * left null, so a later load reports error 1502 instead of loading.
     */
    private void YiNativeAd(Activity mActivity, String goePosId) {
        this.weakReference = new WeakReference<>(mActivity);
        this.goePosId = goePosId;
        AdPosIdInfo adPosIdInfo = AdPosIdInfoManager.getAdPosIdInfo(goePosId, AdType.NATIVE, adPlatform);
        if (adPosIdInfo == null) {
            Logger.error(TAG, "[Get third NativeAd config is null] " + "goePosId:" + goePosId);
            return;
        }

        // This local only appears in the not-found log; the plugin map below is keyed by the field
        // of the same name.
        AdPlatform adPlatform = adPosIdInfo.getAdPlatform();
        String adPosId = adPosIdInfo.getAdPosId();
        AdType adType = adPosIdInfo.getAdType();
        IAdPlugin adPlugin = (IAdPlugin) PluginManager.getInstence().getAdPlatformObjectMap().get(this.adPlatform);
        if (null == adPlugin) {
            Logger.info(TAG, "[Create third NativeAd failed] Not found ad plugin:" + adPlatform);
        } else if (!adPlugin.isSupport(adType)) {
            Logger.info(TAG, "[Create third NativeAd failed] The ad plugin is not support AdType:" + adType);
        } else {
            Logger.debug(TAG, "[Start create third NativeAd] " + "adPlatform=" + this.adPlatform + ",adType=" + adType);
            // This is the only branch that sets iNativeAd; the two failure branches leave it null.
            iNativeAd = adPlugin.createNativeAd(mActivity, adPosId, viewGroup.getMeasuredWidth(), viewGroup.getMeasuredHeight());
        }
        DLog.d(TAG + "[Create third NativeAd Sucess] topOn postId=" + adPosId
                        + ",goePosId=" + goePosId
        );
    }

    private void loadAd() {
        if (iNativeAd != null) {
            isLoading = true;
            isReady = false;
            // adListener is registered before loading, so plugin show, click and close events are
            // relayed even on the loadAndShow path.
            iNativeAd.setAdListener(adListener);
            iNativeAd.load(new OnAdLoadListener() {
                @Override
                public void onAdLoaded() {
                    DLog.d(TAG + "[on YiFansImplNativeAd loaded] ");
                    // The guard drops any load callback that arrives once isLoading is false, for
                    // example a second callback from the same load.
                    if (!isLoading) return;
                    isLoading = false;
                    isReady = true;
                    if (iYiFansINativeAdListener != null) {
                        iYiFansINativeAdListener.onAdLoaded();
                    }
                    // On the loadAndShow path, show reuses the sceneId stored there and re-checks
                    // readiness through the plugin ad.
                    if (startLoad) {
                        startLoad = false;
                        show(sceneId);
                    }
                }

                @Override
                public void onAdError(int errorCode, String errorMsg) {
                    DLog.d(TAG + "[on YiFansImplNativeAd error] code=" + errorCode + ",msg=" + errorMsg);
                    if (!isLoading) return;
                    isLoading = false;
                    if (iYiFansINativeAdListener != null) {
                        // The plugin's code and message are folded into the text, so the caller
                        // always receives 1502.
                        iYiFansINativeAdListener.onAdError(1502, "[code=" + errorCode + ",msg=" + errorMsg + "]");
                    }
                }
            });
        } else {
            if (iYiFansINativeAdListener == null) {
                return;
            }
            // This is reached when plugin creation failed or after destroy has nulled the ad.
            iYiFansINativeAdListener.onAdError(1502, "YiFansImplNativeAd is destroy");
        }
    }

    @Override
    public void destroy() {
        // The order matters: the container is hidden and cleared first, then the caller listener
        // is dropped so later plugin events go nowhere, then the plugin ad is detached and
        // destroyed, and finally the container leaves the content view.
        hide();
        this.iYiFansINativeAdListener = null;
        if (iNativeAd != null) {
            iNativeAd.hide();
            iNativeAd.setAdListener(null);
            iNativeAd.destroy();
            iNativeAd = null;
        }
        if (weakReference != null) {
            removeAllViews(weakReference.get());
            weakReference.clear();
        }
    }

    @Override
    public void hide() {
        if (iNativeAd != null) {
            iNativeAd.hide();
        }
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            viewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isReady() {
        if (iNativeAd != null && iNativeAd.isReady()) {
            isReady = true;
            return true;
        }
        isReady = false;
        return false;
    }

    @Override
    public void load() {
        // A plain load cancels any auto-show still pending from an earlier loadAndShow.
        startLoad = false;
        if (!isLoading) {
            loadAd();
        } else {
            if (iYiFansINativeAdListener == null) {
                return;
            }
            // While a load is running, the request is rejected with 1502 and no second plugin load
            // starts.
            iYiFansINativeAdListener.onAdError(1502, "YiFansImplNativeAd is loading.");
        }

    }

    @Override
    public void loadAndShow() {
        loadAndShow(null);
    }

    public void removeAllViews(Activity activity) {
        // This does nothing when the activity or container is null. Afterwards viewGroup is null,
        // so hide skips the container.
        if (activity != null && viewGroup != null) {
            ViewGroup rootView = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            rootView.removeView(viewGroup);
            viewGroup.removeAllViews();
            viewGroup = null;
        }
    }

    @Override
    public void setAdListener(IYiFansINativeAdListener iYiFansINativeAdListener) {
        DLog.d(TAG + "[YiFansImplNativeAd setAdListener] " + iYiFansINativeAdListener);
        this.iYiFansINativeAdListener = iYiFansINativeAdListener;
    }

    @Override
    public void show() {
        show(null);
    }

    @Override
    public void loadAndShow(String scene) {
        DLog.d(TAG + "[YiFansImplNativeAd loadAndShow] scene=" + scene);
        this.sceneId = scene;
        startLoad = true;
        loadAd();
    }

    @Override
    public void show(String scene) {
        DLog.d(TAG + "[Call show YiFansImplNativeAd] scene=" + scene);
        // This call is made for its side effect on the isReady field, which the next line reads.
        isReady();
        if (!isReady) {
            if (iYiFansINativeAdListener != null) {
                iYiFansINativeAdListener.onAdError(1502, "The YiFansImplNativeAd is not ready,please load ad first.");
            }
        } else if (iNativeAd != null) {
            // The scene is stored so that adListener events carry it. A null or empty scene leaves
            // the AdsInfo scene unset.
            sceneId = scene;
            iNativeAd.setAdListener(adListener);
            iNativeAd.show(weakReference.get(), viewGroup, scene);
            // The next show recomputes readiness from the plugin, so whether a repeat show works
            // without reloading depends on what the plugin's isReady returns.
            isReady = false;
        }
    }

    /**
     * Converts plugin events into AdsInfo for the caller listener. Each event is dropped when that
     * listener is null, as it is after destroy.
     */
    private INativeAdListener adListener = new INativeAdListener() {
        @Override
        public void onAdShow(AdPlatform adPlatform, String sourcePosId, YFAdInfo yfAdInfo) {
            DLog.d(TAG + "[on YiFansImplNativeAd show] adPlatform=" + adPlatform + ",sourcePosId=" + sourcePosId);
            if (iYiFansINativeAdListener != null) {
                AdsInfo adsInfo = new AdsInfo();
                adsInfo.setAdPlatform(adPlatform);
                adsInfo.setGoePosId(goePosId);
                adsInfo.setSourcePosId(sourcePosId);
                if (!TextUtils.isEmpty(sceneId)) {
                    adsInfo.setScene(sceneId);
                }
                adsInfo.setYfAdInfo(yfAdInfo);
                iYiFansINativeAdListener.onAdShow(adsInfo);
            }
        }

        @Override
        public void onAdClose(AdPlatform adPlatform, String sourcePosId, YFAdInfo yfAdInfo) {
            DLog.d(TAG + "[on YiFansImplNativeAd close] adPlatform=" + adPlatform + ",sourcePosId=" + sourcePosId
                            + " goePosId:" + goePosId +
                            " sceneId:" + sceneId
            );
            if (iYiFansINativeAdListener != null) {
                AdsInfo adsInfo = new AdsInfo();
                adsInfo.setAdPlatform(adPlatform);
                adsInfo.setGoePosId(goePosId);
                adsInfo.setSourcePosId(sourcePosId);
                if (!TextUtils.isEmpty(sceneId)) {
                    adsInfo.setScene(sceneId);
                }
                adsInfo.setYfAdInfo(yfAdInfo);
                iYiFansINativeAdListener.onAdClose(adsInfo);
            }
        }

        @Override
        public void onAdError(int errorCode, String errorMsg) {
            DLog.d(TAG + "[on YiFansImplNativeAd error] code=" + errorCode + ",msg=" + errorMsg);
            if (iYiFansINativeAdListener != null) {
                // Show-time errors are reported with the same fixed 1502 code as load errors.
                iYiFansINativeAdListener.onAdError(1502, "[code=" + errorCode + ",msg=" + errorMsg + "]");
            }
        }

        @Override
        public void onAdClick(AdPlatform adPlatform, String sourcePosId, YFAdInfo yfAdInfo) {
            DLog.d(TAG + "[on YiFansImplNativeAd click] adPlatform=" + adPlatform + ",sourcePosId=" + sourcePosId);
            if (iYiFansINativeAdListener != null) {
                AdsInfo adsInfo = new AdsInfo();
                adsInfo.setAdPlatform(adPlatform);
                adsInfo.setGoePosId(goePosId);
                adsInfo.setSourcePosId(sourcePosId);
                if (!TextUtils.isEmpty(sceneId)) {
                    adsInfo.setScene(sceneId);
                }
                adsInfo.setYfAdInfo(yfAdInfo);
                iYiFansINativeAdListener.onAdClick(adsInfo);
            }
        }
    };
}
