package com.zenratra.ads.api.interstitial;

import com.zenratra.ads.api.plugin.AdPlatform;
import com.zenratra.ads.api.plugin.IAdListener;

/**
 * 插屏广告监听
 **/
public interface IInterstitialAdListener extends IAdListener
{
    /**
     * 广告奖励成功
     *
     * @param adPlatform
     * @param posId
     */
    void onAdReward(AdPlatform adPlatform, String posId);

    /**
     * 广告奖励未领取到(比如:播放广告未播放完成,点击close等)
     *
     * @param adPlatform
     * @param posId
     */
    void onAdRewardFailed(AdPlatform adPlatform,String posId);

}
