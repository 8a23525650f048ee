package com.zenratra.ads.api.banner;

/**
 * 横幅广告接口
 */
public interface IYiFansBannerAd {


    /**
     * 显示广告
     */
    void show();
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
    void setAdListener(IYiFansIBannerAdListener iZeusBannerAdListener);

    /**
     * 销毁广告
     */
    void destroy();
}
