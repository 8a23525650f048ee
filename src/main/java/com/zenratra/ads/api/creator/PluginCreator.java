package com.zenratra.ads.api.creator;

import android.app.Activity;
import android.view.ViewGroup;

import com.zenratra.ads.api.banner.BannerGravity;
import com.zenratra.ads.api.banner.IYiFansBannerAd;
import com.zenratra.ads.api.fullscreenvideo.IYiFansFullScreenVideoAd;
import com.zenratra.ads.api.interstitial.IYiFansInterstitialAd;
import com.zenratra.ads.api.nativead.IYiFansNativeAd;
import com.zenratra.ads.api.rewardvideo.IYiFansRewardVideoAd;
import com.zenratra.ads.api.splash.IYiFansSplashAd;

/**
 * 广告版本创建器
 */
public interface PluginCreator {

    /**
     * 创建 横幅广告
     * @param activity 容器activity
     * @param posId  广告id
     * @param bannerGravity 横幅广告位置  {@link BannerGravity#BOTTOM} The banner are located at the bottom of the screen. {@link BannerGravity#TOP} The banner are located at the top of the screen.
     * @return  {@link IYiFansBannerAd}
     */
    IYiFansBannerAd createBannerAd(Activity activity, String posId, BannerGravity bannerGravity);


    /**
     * 创建全屏视频广告
     * @param activity  activity
     * @param posId 广告id
     * @return {@link IYiFansFullScreenVideoAd}
     */
    IYiFansFullScreenVideoAd createFullScreenVideoAd(Activity activity, String posId);

    /**
     * 创建插屏广告
     * @param activity  activity
     * @param posId 广告id
     * @return {@link IYiFansInterstitialAd}
     */
    IYiFansInterstitialAd createInterstitialAd(Activity activity, String posId);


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
    IYiFansNativeAd createNativeAd(Activity activity, String posId, int x, int y, int w, int h);

    /**
     * 创建原生广告Icon广告
     * @param activity  activity
     * @param posId 广告id
     * @param iconContainer  icon广告容器
     * @return {@link IYiFansNativeAd}
     */
    IYiFansNativeAd createNativeAd(Activity activity, String posId, ViewGroup iconContainer);


    /**
     * 创建激励视频广告
     * @param activity  activity
     * @param posId 广告id
     * @return {@link IYiFansRewardVideoAd}
     */
    IYiFansRewardVideoAd createRewardVideoAd(Activity activity, String posId);

    /**
     * 创建开屏广告
     * @param activity  activity
     * @param posId 广告id
     * @return {@link IYiFansSplashAd}
     */
    IYiFansSplashAd createSplashAd(Activity activity, String posId, ViewGroup container, int cd);
}
