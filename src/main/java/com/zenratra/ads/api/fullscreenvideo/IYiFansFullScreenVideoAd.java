package com.zenratra.ads.api.fullscreenvideo;

/**
 * describe: 对外暴露的接口，全屏视频
 */
public interface IYiFansFullScreenVideoAd {


    /**
     * describe: 销毁全屏视频广告
     */
    void destroy();

    /**
     * describe: 判断当前是否有可用的全屏视频
     * @return true:有可用的广告 false 没有可用的广告
     */
    boolean isReady();

    /**
     * describe: 加载全屏视频
     */
    void load();

    /**
     * describe: 加载并展示全屏视频
     */
    void loadAndShow();

    /**
     * describe: 加载并展示全屏视频
     * @param scene 场景。
     */
    void loadAndShow(String scene);

    /**
     * describe: 设置全屏视频的回调
     */
    void setAdListener(IYiFansFullScreenVideoAdListener adListener);

    /**
     * describe: 展示全屏视频
     */
    void show();

    /**
     * describe: 展示全屏视频
     * @param scene 场景。
     */
    void show(String scene);

}
