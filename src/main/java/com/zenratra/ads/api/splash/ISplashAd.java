package com.zenratra.ads.api.splash;

/**
 * 开屏广告接口.
 */
public interface ISplashAd {

    /**
     * 设置广告事件监听器
     */
    void setAdListener(ISplashAdListener adListener);

    /**
     * 播放
     */
    void show(String failIfNotReady);

    /**
     * 销毁
     */
    void destroy();
}
