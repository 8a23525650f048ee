package com.zenratra.ads.api.plugin;

import com.zenratra.ads.api.entity.AdsInfo;

/**
 * App-facing callbacks. onAdLoaded carries no arguments, while show, click and close receive
 * AdsInfo.
 */
public
interface IYiFansAdListener
{
    /**
     * 广告请求成功
     */
    void onAdLoaded();

    /**
     * 广告展示
     */
    void onAdShow( AdsInfo adInfo );

    /**
     * 广告被点击
     */
    void onAdClick( AdsInfo adInfo );

    /**
     * 广告被关闭
     */
    void onAdClose( AdsInfo adInfo );

    /**
     * 广告加载失败
     *
     * @param code 失败错误码
     * @param msg  错误失败原因
     */
    void onAdError( int code, String msg );

}
