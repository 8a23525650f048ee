package com.zenratra.ads.api.interstitial;

/**
 * App-facing interstitial. Unlike IInterstitialAd, load takes no listener, so results arrive
 * through the listener given to setAdListener.
 */
public
interface IYiFansInterstitialAd
{
    /**
     * 检测插屏广告是否已经缓存好
     *
     * @return 缓存好返回true ,否则返回false
     */
    boolean isReady();

    /**
     * 在线加载广告
     *
     */
    void load();

    /**
     * 加载并显示插屏广告
     *
     */
    void loadAndShow();

    /**
     * 加载并显示插屏广告
     *
     * @param scene 广告触发场景
     */
    void loadAndShow( String scene );

    /**
     * 显示已经缓存的插屏广告
     */
    void show();

    /**
     * 显示已经缓存的插屏广告
     *
     * @param scene 广告触发场景
     */
    void show( String scene );

    /**
     * 销毁插屏广告
     */
    void destroy();

    /**
     * 设置插屏广告监听 {@link IYiFansInterstitialAdListener}
     *
     * @param adListener
     */
    void setAdListener( IYiFansInterstitialAdListener adListener);

}
