package com.zenratra.ads.api.banner;

import com.zenratra.ads.api.plugin.AdPlatform;
import com.zenratra.ads.api.plugin.IAdListener;
import com.zenratra.ads.impl.adinfo.YFAdInfo;

/**
 * 横幅广告监听者
 */
public interface IBannerAdListener extends IAdListener {

    /**
     * 广告加载完成
     */
    void onAdLoaded();

    /**
     * 自动刷新
     * @param platform 广告源平台
     * @param posId 广告位id
     * @param adInfo 广告信息
     */
    void onBannerAutoRefreshed(AdPlatform platform, String posId, YFAdInfo adInfo);
}
