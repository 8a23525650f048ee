/*
 * Reward video event callbacks: adds a video start event, which also carries a YFAdInfo, and a
 * finish event to the interstitial callbacks it inherits; both pass the platform and a string.
 */
package com.zenratra.ads.api.rewardvideo;

import com.zenratra.ads.api.interstitial.IInterstitialAdListener;
import com.zenratra.ads.api.plugin.AdPlatform;
import com.zenratra.ads.impl.adinfo.YFAdInfo;

public interface IRewardVideoAdListener extends IInterstitialAdListener {


    /**
     * 视频广告开始播放时回调
     *
     * @param adPlatform     广告平台
     */
    void onVideoPlayStart(AdPlatform adPlatform, String failIfNotReady, YFAdInfo adInfo);

    /**
     * 广告播放完成时回调
     *
     * @param adPlatform     广告平台
     */
    void onVideoPlayFinish(AdPlatform adPlatform, String failIfNotReady);
}
