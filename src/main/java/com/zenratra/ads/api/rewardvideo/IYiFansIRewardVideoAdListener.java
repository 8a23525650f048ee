package com.zenratra.ads.api.rewardvideo;

import com.zenratra.ads.api.entity.AdsInfo;
import com.zenratra.ads.api.plugin.IYiFansAdListener;

/**
 * Video events and reward outcome arrive through separate callbacks, each with AdsInfo; reward
 * failure has its own callback.
 */
public interface IYiFansIRewardVideoAdListener extends IYiFansAdListener {

    /**
     * 播放完成时回调
     *
     * @param yiFansAdsInfo 广告信息
     */
    void onVideoPlayFinish(AdsInfo yiFansAdsInfo);

    /**
     * 播放视频开始播放时回调
     *
     * @param yiFansAdsInfo 广告信息
     */
    void onVideoPlayStart(AdsInfo yiFansAdsInfo);

    /**
     * 发放奖励回调
     *
     * @param yiFansAdsInfo 广告信息
     */
    void onAdReward(AdsInfo yiFansAdsInfo);

    /**
     * 发放奖励失败回调
     *
     * @param yiFansAdsInfo 广告信息
     */
    void onAdRewardFailed(AdsInfo yiFansAdsInfo);
}
