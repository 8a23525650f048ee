/*
 * Wraps a third-party banner ad for a game-side position id: the constructor looks up the mapped
 * TopOn position, finds the platform plugin and asks it to create the banner inside a container
 * that is attached to the activity. show() stores the scene and starts loading through loadAd(),
 * which sets isLoading and attaches the inner listener. That listener clears isLoading on load or
 * error and forwards events to the caller's listener, adding the position ids and scene. destroy()
 * hides the banner, releases the plugin banner and detaches the containers from the activity.
 */
package com.zenratra.ads.api.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zenratra.ads.api.banner.BannerGravity;
import com.zenratra.ads.api.banner.IBannerAd;
import com.zenratra.ads.api.banner.IBannerAdListener;
import com.zenratra.ads.api.banner.IYiFansBannerAd;
import com.zenratra.ads.api.banner.IYiFansIBannerAdListener;
import com.zenratra.ads.api.entity.AdsInfo;
import com.zenratra.ads.api.plugin.AdPlatform;
import com.zenratra.ads.api.plugin.AdType;
import com.zenratra.ads.api.plugin.IAdPlugin;
import com.zenratra.ads.impl.adinfo.AdPosIdInfo;
import com.zenratra.ads.impl.adinfo.AdPosIdInfoManager;
import com.zenratra.ads.impl.adinfo.YFAdInfo;
import com.zenratra.ads.impl.plugmanager.PluginManager;
import com.zenratra.auth.log.Logger;
import com.zenratra.utils.DLog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class YifansImplBannerAd implements IYiFansBannerAd {

    private static final String TAG = "YifansImplBannerAd";

    /**
     * Held weakly so this object does not keep the activity alive; getViewGroup and destroy return
     * early or skip work once it has been cleared.
     */
    private WeakReference<Activity> weakReference;

    private IYiFansIBannerAdListener adListener;
    private String goePosId;

    /**
     * Stays null if the config or plugin lookup fails in the constructor, which makes show()
     * report error 1302 instead of loading.
     */
    private IBannerAd iBannerAd;
    private ViewGroup viewGroup;
    /**
     * The container that was shown before the current one, hidden when the container kind
     * switches, so removeAllViews can also empty it.
     */
    private ViewGroup group;
    /**
     * True from loadAd until the plugin reports loaded or error; while set, further show calls are
     * rejected with error 1302.
     */
    private boolean isLoading;
    /**
     * Holds at most one reusable container per kind, keyed "FrameLayout" or "RelativeLayout", so
     * repeated creation reuses the same view.
     */
    private Map<String, ViewGroup> viewGroupMap = new HashMap<>(2);
    private String scene;// 广告场景


    /**
     * Fixed to TopOn: both the position mapping and the plugin lookup use this platform.
     */
    private AdPlatform adPlatform = AdPlatform.TOPON_AD;

    public YifansImplBannerAd(Activity activity, String goePosId, BannerGravity bannerGravity) {
        weakReference = new WeakReference<>(activity);
        this.goePosId = goePosId;

        //获取三方广告位信息
        AdPosIdInfo idInfo = AdPosIdInfoManager.getAdPosIdInfo(goePosId, AdType.BANNER, adPlatform);

        if (idInfo == null) {
            // Returning here leaves iBannerAd null, so a later show() ends in loadAd's "plugin is
            // null" error.
            Logger.error(TAG, "[Get third BannerAd config is null] " + goePosId);return;
        }

        idInfo.getAdPlatform();
        String thPosId = idInfo.getAdPosId();//广告位
        AdType thAdType = idInfo.getAdType();//广告类型

        // The plugin map is keyed by platform; a missing entry or a plugin that does not support
        // the mapped ad type leaves iBannerAd null.
        IAdPlugin adPlugin = (IAdPlugin) PluginManager.getInstence().getAdPlatformObjectMap().get(adPlatform);
        if (adPlugin == null) {
            Logger.info(TAG, "[Create third BannerAd failed] Not found ad plugin:" + adPlatform);
        } else if (!adPlugin.isSupport(thAdType)) {
            Logger.info(TAG, "[Create third BannerAd failed] The ad plugin is not support AdType:" + thAdType);
        } else {
            Logger.debug(TAG, "[Start create third BannerAd object] adPlatform=" + adPlatform + ",adType=" + thAdType);
            // The container is chosen by the plugin's own platform; any gravity other than BOTTOM
            // becomes Gravity.TOP.
            iBannerAd = adPlugin.createBannerAd(activity, thPosId, getViewGroup(adPlugin.getAdPlatform(),
                    bannerGravity == BannerGravity.BOTTOM ? Gravity.BOTTOM : Gravity.TOP));
        }
        DLog.d("YifansImplBannerAd[Create third BannerAd Sucess] topOn  =" + thPosId + ",goePosId=" + goePosId);
    }

    /**
     * Returns the container the banner should be drawn in, creating it once per kind and
     * re-attaching it each call, and makes it the visible current container.
     */
    private ViewGroup getViewGroup(AdPlatform thAdPlatform, int gravity) {
        if (weakReference == null) {return null;}
        Activity activity = weakReference.get();
        if (activity == null) {return null;}

        View decorView = activity.getWindow().getDecorView();
        //最外层parent
        ViewGroup contentView = (FrameLayout) decorView.findViewById(android.R.id.content);

        ViewGroup tempViewGroup = null;
        // UC and GDT banners go into a RelativeLayout added to the window through WindowManager;
        // every other platform uses a FrameLayout inside the activity's content view.
        if (thAdPlatform == AdPlatform.UC_AD || thAdPlatform == AdPlatform.GDT_AD) {

            RelativeLayout relativeLayout = (RelativeLayout) viewGroupMap.get("RelativeLayout");
            if (relativeLayout == null) {
                relativeLayout = new RelativeLayout(activity);
                viewGroupMap.put("RelativeLayout", relativeLayout);
            }
            int tempGravity = Gravity.TOP;
            // Only two placements exist: any gravity other than TOP is treated as BOTTOM.
            if (gravity != Gravity.TOP) {
                tempGravity = Gravity.BOTTOM;
            }

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();

            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = tempGravity;
            // The overlay window takes no key focus, so input keeps going to the activity, and it
            // is told about touches outside itself.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;

            WindowManager systemService = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            try {
                // The reused layout may still be in the window from an earlier call, and
                // WindowManager will not add a view that already has a parent, so it is removed
                // first.
                if (relativeLayout.getParent() != null) {
                    systemService.removeView(relativeLayout);
                }
                systemService.addView(relativeLayout, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tempViewGroup = (FrameLayout) viewGroupMap.get("FrameLayout");
            if (tempViewGroup == null) {
                tempViewGroup = new FrameLayout(activity);
                viewGroupMap.put("FrameLayout", tempViewGroup);
            }

            // Example: BannerGravity.BOTTOM arrives as Gravity.BOTTOM, which is not TOP, so the
            // banner sits at BOTTOM | CENTER_HORIZONTAL.
            int g = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            if (gravity != Gravity.TOP) {
                g = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            }

            // Detaching first lets the reused FrameLayout be re-added; removeView does nothing if
            // it is not a child yet.
            contentView.removeView(tempViewGroup);
            contentView.addView(tempViewGroup, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, g));
        }

        group = null;
        // When the container changes kind, the old one is hidden and kept in group so that
        // teardown can still empty it.
        if (viewGroup != null && !viewGroup.equals(tempViewGroup)) {
            viewGroup.setVisibility(View.GONE);
            group = viewGroup;
        }

        viewGroup = tempViewGroup;
        if (viewGroup != null) {
            viewGroup.setVisibility(View.VISIBLE);
        }

        return tempViewGroup;
    }

    /**
     * Marks a load in progress before calling show, so the plugin's loaded or error callback can
     * clear the flag; with no plugin banner it reports error 1302 right away.
     */
    private void loadAd() {
        if (iBannerAd != null) {
            isLoading = true;
            iBannerAd.setAdListener(iBannerAdListener);
            iBannerAd.show(scene);
        } else {
            Logger.error(TAG, "[Load BannerAd error] BannerAd plugin is null.");
            if (adListener != null) {
                adListener.onAdError(1302, "BannerAd plugin is null.");
            }
        }
    }

    @Override
    public void destroy() {
        // hide() runs first so the container is emptied before the plugin banner is destroyed; the
        // caller's listener is cleared next so no events reach it during teardown.
        hide();
        adListener = null;
        if (iBannerAd != null) {
            iBannerAd.hide();
            iBannerAd.setAdListener(null);
            iBannerAd.destroy();
            iBannerAd = null;
        }

        if (weakReference != null) {
            // get() may already return null, in which case removeAllViews returns without touching
            // the views.
            removeAllViews(weakReference.get());
            weakReference.clear();
        }
    }

    @Override
    public void hide() {
        // Hides the plugin banner and empties the current container but keeps both, so a later
        // show can reuse them.
        if (iBannerAd != null) {
            iBannerAd.hide();
        }
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            viewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Takes each cached container out of the map and detaches it from the content view or the
     * window, then clears the group or viewGroup reference that pointed to it.
     */
    public void removeAllViews(Activity activity) {
        if (activity == null) {return;}

        View decorView = activity.getWindow().getDecorView();
        //最外层parent
        ViewGroup contentView = (FrameLayout) decorView.findViewById(android.R.id.content);

        ViewGroup tempViewGroup = viewGroupMap.remove("FrameLayout");
        if (tempViewGroup != null && tempViewGroup.getParent() != null) {
            tempViewGroup.removeAllViews();
            contentView.removeView(tempViewGroup);
            if (tempViewGroup.equals(group)) {
                group = null;
            } else if (tempViewGroup.equals(viewGroup)) {
                viewGroup = null;
            }
        }
        tempViewGroup = viewGroupMap.remove("RelativeLayout");
        if (tempViewGroup != null && tempViewGroup.getParent() != null) {
            tempViewGroup.removeAllViews();
            WindowManager systemService = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            try {
                systemService.removeView(tempViewGroup);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (tempViewGroup.equals(group)) {
                group = null;
            } else if (tempViewGroup.equals(viewGroup)) {
                viewGroup = null;
            }
        }
        // Any remaining reference is emptied only if its view context has the same hash code as
        // the given activity.
        if (viewGroup != null && viewGroup.getContext() != null &&
                viewGroup.getContext().hashCode() == activity.hashCode()) {
            viewGroup.removeAllViews();
            viewGroup = null;
        }

        if (group != null && group.getContext() != null &&
                group.getContext().hashCode() == activity.hashCode()) {
            group.removeAllViews();
            group = null;
        }
    }

    @Override
    public void setAdListener(IYiFansIBannerAdListener listener) {
        DLog.d("YifansImplBannerAd[YifansImplBannerAd setAdListener] " + listener);
        this.adListener = listener;
    }

    @Override
    public void show() {
        show(null);
    }

    @Override
    public void show(String scene) {
        DLog.d("YifansImplBannerAd[Call show YifansImplBannerAd] scene=" + scene);
        // The scene is stored even when the call is rejected, and later callbacks report the
        // newest value.
        this.scene = scene;
        if (!isLoading) {
            loadAd();
        } else {
            if (adListener == null) {return;}
            adListener.onAdError(1302, "Banner ad is loading.");
        }
    }


    private IBannerAdListener iBannerAdListener = new IBannerAdListener() {
        @Override
        public void onAdLoaded() {
            DLog.d("YifansImplBannerAd[on banner ad loaded] ");
            // Only the first load after show() is forwarded; loaded callbacks that arrive while no
            // load is pending are not passed on.
            if (isLoading) {
                isLoading = false;
                if (adListener != null) {adListener.onAdLoaded();}
            }
        }

        @Override
        public void onAdShow(AdPlatform adPlatform, String thPosId, YFAdInfo yfAdInfo) {
            DLog.d("YifansImplBannerAd[on banner ad show] adPlatform=" + adPlatform + ",sourcePosId=" + thPosId);
            if (adListener == null) {return;}

            // Each forwarded event gets a new AdsInfo holding the game position id, the
            // third-party position id and the plugin's ad info; an empty scene is left unset.
            AdsInfo adsInfo = new AdsInfo();
            adsInfo.setAdPlatform(adPlatform);
            adsInfo.setGoePosId(goePosId);
            adsInfo.setSourcePosId(thPosId);
            if (!(TextUtils.isEmpty(scene))) {
                adsInfo.setScene(scene);
            }
            adsInfo.setYfAdInfo(yfAdInfo);

            adListener.onAdShow(adsInfo);
        }

        @Override
        public void onAdClick(AdPlatform adPlatform, String thPosId, YFAdInfo yfAdInfo) {
            DLog.d("YifansImplBannerAd[on banner ad click] adPlatform=" + adPlatform + ",sourcePosId=" + thPosId);
            if (adListener == null) {return;}

            AdsInfo adsInfo = new AdsInfo();
            adsInfo.setAdPlatform(adPlatform);
            adsInfo.setGoePosId(goePosId);
            adsInfo.setSourcePosId(thPosId);
            if (!(TextUtils.isEmpty(scene))) {
                adsInfo.setScene(scene);
            }
            adsInfo.setYfAdInfo(yfAdInfo);

            adListener.onAdClick(adsInfo);
        }

        @Override
        public void onAdClose(AdPlatform adPlatform, String thPosId, YFAdInfo yfAdInfo) {
            DLog.d("YifansImplBannerAd[on banner ad close] adPlatform=" + adPlatform + ",sourcePosId=" + thPosId);
            if (adListener == null) {return;}

            AdsInfo adsInfo = new AdsInfo();
            adsInfo.setAdPlatform(adPlatform);
            adsInfo.setGoePosId(goePosId);
            adsInfo.setSourcePosId(thPosId);
            if (!(TextUtils.isEmpty(scene))) {
                adsInfo.setScene(scene);
            }
            adsInfo.setYfAdInfo(yfAdInfo);

            adListener.onAdClose(adsInfo);
        }

        @Override
        public void onBannerAutoRefreshed(AdPlatform adPlatform, String thPosId, YFAdInfo yfAdInfo) {
            DLog.d("YifansImplBannerAd[on banner ad onBannerAutoRefreshed] adPlatform=" + adPlatform + ",sourcePosId=" + thPosId);
            if (adListener == null) {return;}

            AdsInfo adsInfo = new AdsInfo();
            adsInfo.setAdPlatform(adPlatform);
            adsInfo.setGoePosId(goePosId);
            adsInfo.setSourcePosId(thPosId);
            if (!(TextUtils.isEmpty(scene))) {
                adsInfo.setScene(scene);
            }
            adsInfo.setYfAdInfo(yfAdInfo);

            adListener.onBannerAutoRefreshed(adsInfo);
        }

        @Override
        public void onAdError(int code, String message) {
            DLog.d("YifansImplBannerAd[on banner ad error] code=" + code + ",msg=" + message);
            // Plugin errors are forwarded only while loading, always as code 1302, with the
            // plugin's own code and message in the text; for example code 5 and "no fill" become
            // "[code=5,msg=no fill]".
            if (isLoading) {
                isLoading = false;
                if (adListener != null) {adListener.onAdError(1302, "[code=" + code + ",msg=" + message + "]");}
            }
        }
    };

}
