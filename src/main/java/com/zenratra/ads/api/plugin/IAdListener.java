package com.zenratra.ads.api.plugin;

import com.zenratra.ads.impl.adinfo.YFAdInfo;

/**
 * 所有广告监听都需要实现该接口
 **/
public interface IAdListener
{
    /**
     * 广告展示
     *
     * @param type
     * @param posId
     */
    void onAdShow(AdPlatform type, String posId, YFAdInfo adInfo);

    /**
     * 广告被关闭
     *
     * @param type
     * @param posId
     */
    void onAdClose(AdPlatform type, String posId,YFAdInfo adInfo);

    /**
     * 广告被点击
     *
     * @param type
     * @param posId
     */
    void onAdClick(AdPlatform type, String posId,YFAdInfo adInfo);

    /**
     * 广告加载前置条件不满足或加载失败
     *
     * @param errorCode
     *
     * @param msg
     */
    void onAdError(int errorCode ,String msg);



}
