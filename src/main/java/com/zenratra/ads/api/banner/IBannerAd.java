package com.zenratra.ads.api.banner;

/**
 * Banner contract with a scene; unlike IYiFansBannerAd it has no argument-free show().
 */
public interface IBannerAd {

    /**
     * 显示广告
     * @param scene 广告场景
     */
    void show(String scene);

    /**
     * 隐藏广告
     */
    void hide();

    /**
     * 注册监听事件
     * @param iZeusBannerAdListener 监听者
     */
    void setAdListener(IBannerAdListener iZeusBannerAdListener);

    /**
     * 销毁广告
     */
    void destroy();
}
