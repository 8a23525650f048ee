/*
 * Public splash ad contract: attach a listener, show with or without a string argument, then
 * destroy.
 */
package com.zenratra.ads.api.splash;

public interface IYiFansSplashAd {

    /**
     * 设置广告事件监听器
     */
    void setAdListener(IYiFansISplashAdListener adListener);

    /**
     * 播放
     */
    void show();

    void show(String failIfNotReady);

    /**
     * 销毁
     */
    void destroy();
}
