package com.zenratra.ads.api.plugin;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.zenratra.ads.api.banner.IBannerAd;
import com.zenratra.ads.api.entity.AdInitParams;
import com.zenratra.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zenratra.ads.api.interstitial.IInterstitialAd;
import com.zenratra.ads.api.nativead.INativeAd;
import com.zenratra.ads.api.rewardvideo.IRewardVideoAd;
import com.zenratra.ads.api.splash.ISplashAd;

/**
 * Per-platform ad factory. getAdPlatform identifies the plugin and isSupport reports which AdType
 * values it can create. A create method may return null, as IAdPluginAdapter does by default, so
 * callers must check each result before use.
 */
public interface IAdPlugin
{
    /**
     * Sets up the platform as a whole from AdInitParams; the create methods receive only an
     * Activity and their placement arguments.
     */
    void init(Context context, AdInitParams params);

    /**
     * Tears down the platform as a whole; each created ad still has its own destroy.
     */
    void destroy();

    /**
     * 检测平台是否支持adsType类型的广告
     *
     * @param adsType
     * @return true:支持 false:不支持
     */
    boolean isSupport(AdType adsType);

    /**
     * 获取广告平台类型
     *
     * @return AdPlatform
     */
    AdPlatform getAdPlatform();


    /**
     * 创建Banner广告
     *
     * @param activity
     * @param viewGroup 默认显示Banner广告的父控件，如果为null,默认显示在顶部
     * @param goePosId  开发者在后台配置的广告ID
     * @return 创建好的Banner广告
     */
    IBannerAd createBannerAd(Activity activity, String goePosId, ViewGroup viewGroup);

    /**
     * 创建开屏广告
     * @param activity 上下文
     * @param viewGroup 广告默认的容器,广告图片(或视频)展示在此Viewgroup之上
     * @param goePosId 开发者在后台配置的广告ID
     * @param skinImagePath 跳过按钮皮肤的图片路径(assets路径)
     * @param countdownImagePath 倒计时按钮皮肤的图片路径(assets路径)
     * @return
     */
    ISplashAd createSplashAd(Activity activity, String goePosId, ViewGroup viewGroup, String skinImagePath, String countdownImagePath);

    /**
     * 创建插屏广告
     * @param activity 上下文
     * @param goePosId 广告数据在平台配置的广告ID
     * @return
     */
    IInterstitialAd createInterstitialAd(Activity activity, String goePosId);

    /**
     * 创建原声广告
     * @param activity 上下文
     * @param goePosId 广告数据在平台配置的广告ID
     * @param width
     * @param height
     * @return
     */
    INativeAd createNativeAd(Activity activity, String goePosId,int width,int height);


    /**
     * 创建激励式视频广告
     * @param activity 上下文
     * @param goePosId 广告数据在平台配置的广告ID
     * @return
     */
    IRewardVideoAd createRewardVideoAd(Activity activity, String goePosId );

    /**
     * 创建全屏式视频广告
     * @param activity 上下文
     * @param goePosId 广告数据在平台配置的广告ID
     * @return
     */
    IFullScreenVideoAd createFullScreenVideoAd(Activity activity, String goePosId);


    /**
     * 创建插屏式原生广告
     *
     * @param activity
     * @param goePosId  开发者在后台配置的广告ID
     * @return
     */
    IInterstitialAd createNativeInterstitialAd(Activity activity, String goePosId);


    /**
     * 创建条幅式原生广告
     *
     * @param activity
     * @param viewGroup 默认显示Banner广告的父控件，如果为null,默认显示在顶部
     * @param goePosId  开发者在后台配置的广告ID
     * @return
     */
    IBannerAd createNativeBannerAd(Activity activity, String goePosId, ViewGroup viewGroup);
}
