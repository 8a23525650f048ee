package com.zenratra.ads.api.fullscreenvideo;

import com.zenratra.ads.api.plugin.OnAdLoadListener;

/**
 * describe: 全屏视频广告接口
 */
public interface IFullScreenVideoAd {

    /**
     * describe: 销毁全屏视频广告
     */
    void destroy();

    /**
     * describe: 全屏视频广告是否准备好了
     * @return boolean true 准备好了 false 没有准备好
     */
    boolean isReady();

    /**
     * describe: 加载全屏视频广告
     * @param adLoadListener 广告加载回调
     */
    void load(OnAdLoadListener adLoadListener);

    /**
     * describe: 设置全屏视频广告回调监听
     * @param adListener 回调监听对象
     */
    void setAdListener(IFullScreenVideoAdListener adListener);

    /**
     * describe: 展示视频
     * @param scene 广告场景
     */
    void show(String scene);
}
