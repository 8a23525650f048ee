package com.zenratra.ads.api.fullscreenvideo;

import com.zenratra.ads.api.entity.AdsInfo;
import com.zenratra.ads.api.plugin.IYiFansAdListener;

/**
 * describe: 对外暴露的接口，全屏视频广告回调
 */
public interface IYiFansFullScreenVideoAdListener extends IYiFansAdListener{
    /**
     * describe: 全屏视频开始播放
     * @param adsInfo 广告详细信息
     */
    void onVideoPlayStart(AdsInfo adsInfo);


    /**
     * describe: 全屏视频播放结束
     * @param adsInfo 广告详细信息
     */
    void onVideoPlayFinish(AdsInfo adsInfo);

}
