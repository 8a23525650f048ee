package com.zenratra.ads.api.plugin;

/**
 * Result callback passed to load in IInterstitialAd and INativeAd.
 */
public
interface OnAdLoadListener
{
    /**
     * 广告请求成功
     */
    void onAdLoaded();

    /**
     * 广告加载失败
     *
     * @param code 失败错误码
     * @param msg 错误失败原因
     */
    void onAdError( int code, String msg );
}
