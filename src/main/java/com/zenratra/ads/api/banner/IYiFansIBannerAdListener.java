package com.zenratra.ads.api.banner;

import com.zenratra.ads.api.entity.AdsInfo;
import com.zenratra.ads.api.plugin.IYiFansAdListener;

/**
 * 横幅广告监听者
 */
public interface IYiFansIBannerAdListener extends IYiFansAdListener {

    /**
     * 自动刷新
     * @param adsInfo 广告信息
     */
    void onBannerAutoRefreshed(AdsInfo adsInfo);
}
