/*
 * Public reward video ad contract, with no-argument overloads of show and loadAndShow beside those
 * taking a string, and a listener type that gets play and reward events.
 */
package com.zenratra.ads.api.rewardvideo;

public interface IYiFansRewardVideoAd {
    /**
     * 销毁
     */
    void destroy();

    /**
     * 当前广告是否有效
     *
     * @return true:有效，false:无效
     */
    boolean isReady();

    /**
     * 加载
     */
    void load();

    void loadAndShow();

    /**
     * 设置广告事件监听器
     */
    void setAdListener(IYiFansIRewardVideoAdListener adListener);

    /**
     * 播放
     */
    void show();

    /**
     * 播放
     */
    void show(String failIfNotReady);

    void loadAndShow(String failIfNotReady);
}
