package com.zenratra.ads.api.creator;

import android.app.Activity;
import android.view.ViewGroup;

import com.zenratra.ads.api.banner.BannerGravity;
import com.zenratra.ads.api.banner.IYiFansBannerAd;
import com.zenratra.ads.api.fullscreenvideo.IYiFansFullScreenVideoAd;
import com.zenratra.ads.api.impl.YifansImplPluginCreator;
import com.zenratra.ads.api.interstitial.IYiFansInterstitialAd;
import com.zenratra.ads.api.nativead.IYiFansNativeAd;
import com.zenratra.ads.api.rewardvideo.IYiFansRewardVideoAd;
import com.zenratra.ads.api.splash.IYiFansSplashAd;

/**
 * 广告创建类
 */
public class AdsPluginCreator implements PluginCreator {
    private static final String TAG = "[AdsPluginCreator]";
    private static PluginCreator instance;

    /**
     * Every create call delegates to this object. It is static, but only the private constructor
     * sets it, and always to a new YifansImplPluginCreator.
     */
    private static PluginCreator topOnAd;

    private AdsPluginCreator() {
        topOnAd = new YifansImplPluginCreator();
    }

    /**
     * Lazily builds the single instance under the class lock. The second null check keeps two
     * threads that both saw null from each constructing one.
     */
    public static PluginCreator getInstance() {
        if(instance == null)
            synchronized (AdsPluginCreator.class) {
                if(instance == null)
                    instance = new AdsPluginCreator();
            }
        return instance;
    }

    /**
     * 创建 横幅广告
     * @param activity 容器activity
     * @param posId  广告id
     * @param bannerGravity 横幅广告位置  {@link BannerGravity#BOTTOM} The banner are located at the bottom of the screen. {@link BannerGravity#TOP} The banner are located at the top of the screen.
     * @return  {@link IYiFansBannerAd}
     */
    @Override
    public IYiFansBannerAd createBannerAd(Activity activity, String posId, BannerGravity bannerGravity) {
        // When there is no delegate this returns null instead of throwing; YiFansIBannerAd logs
        // null as a missing plugin.
        if(topOnAd != null) {
            return topOnAd.createBannerAd(activity,posId, bannerGravity);
        }else {
            return null;
        }
    }

    /**
     * 创建全屏视频广告
     * @param activity  activity
     * @param posId 广告id
     * @return {@link IYiFansFullScreenVideoAd}
     */
    @Override
    public IYiFansFullScreenVideoAd createFullScreenVideoAd(Activity activity, String posId) {
        if(topOnAd != null) {
            return topOnAd.createFullScreenVideoAd(activity,posId);
        }else {
            return null;
        }
    }

    /**
     * 创建插屏广告
     * @param activity  activity
     * @param posId 广告id
     * @return {@link IYiFansInterstitialAd}
     */
    @Override
    public IYiFansInterstitialAd createInterstitialAd(Activity activity, String posId) {
        if(topOnAd != null) {
            return topOnAd.createInterstitialAd(activity,posId);
        }else {
            return null;
        }
    }

    /**
     * 创建原生广告
     * @param activity  activity
     * @param posId 广告id
     * @param x  广告容器x / px
     * @param y 广告容器y / px
     * @param w 广告容器宽度 / px
     * @param h 广告容器高度 / px
     * @return {@link IYiFansNativeAd}
     */
    @Override
    public IYiFansNativeAd createNativeAd(final Activity activity, String posId, int x, int y, int w, int h) {
        // Position and size are passed through in pixels without any checks at this layer.
        if(topOnAd != null) {
            return topOnAd.createNativeAd(activity,posId, x, y, w, h);
        }else {
            return null;
        }
    }

    /**
     * 创建原生广告Icon广告
     * @param activity  activity
     * @param posId 广告id
     * @param iconContainer  icon广告容器
     * @return {@link IYiFansNativeAd}
     */
    @Override
    public IYiFansNativeAd createNativeAd(final Activity activity, String posId, ViewGroup iconContainer) {
        // This overload is chosen for icon ads by passing a ViewGroup instead of coordinates.
        if(topOnAd != null) {
            return topOnAd.createNativeAd(activity,posId, iconContainer);
        }else {
            return null;
        }
    }

    /**
     * 创建激励视频广告
     * @param activity  activity
     * @param posId 广告id
     * @return {@link IYiFansRewardVideoAd}
     */
    @Override
    public IYiFansRewardVideoAd createRewardVideoAd(Activity activity, String posId) {
        if(topOnAd != null) {
            return topOnAd.createRewardVideoAd(activity,posId);
        }else {
            return null;
        }
    }

    /**
     * 创建开屏广告
     * @param activity  activity
     * @param posId 广告id
     * @return {@link IYiFansSplashAd}
     */
    @Override
    public IYiFansSplashAd createSplashAd(Activity activity, String posId, ViewGroup container, int cd) {
        // The container and cd are forwarded untouched; this layer does not read either one.
        if(topOnAd != null) {
            return topOnAd.createSplashAd(activity,posId, container, cd);
        }else {
            return null;
        }
    }
}
