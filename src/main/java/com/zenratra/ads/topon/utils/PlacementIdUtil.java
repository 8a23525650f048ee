/*
 * Each public getter calls getPlacements with one ad type. It parses the cached ads parameters
 * JSON from preferences and keeps only that type's positions. When the cache is missing or empty,
 * or holds no position list, the result is an empty map.
 */
package com.zenratra.ads.topon.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zenratra.ads.api.plugin.AdPlatform;
import com.zenratra.ads.api.plugin.AdType;
import com.zenratra.ads.api.utils.SPUtils;
import com.zenratra.ads.impl.api.entity.AdsParams;
import com.zenratra.ads.impl.api.entity.AdsPosIdParams;
import com.zenratra.ads.impl.api.entity.AdsSourceIdParams;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * TopOn placements of one ad type from the saved ad configuration: position id to its first TopOn
 * unit id.
 */
public class PlacementIdUtil {

    public static Map<String, String> getNativeSelfrenderPlacements(Context context) {
        return getPlacements(context, AdType.NATIVE);
    }

    public static Map<String, String> getRewardedVideoPlacements(Context context) {
        return getPlacements(context, AdType.VIDEO);
    }

    public static Map<String, String> getBannerPlacements(Context context) {
        return getPlacements(context, AdType.BANNER);
    }

    public static Map<String, String> getInterstitialPlacements(Context context) {
        return getPlacements(context, AdType.INTERSTITIAL);
    }

    public static Map<String, String> getSplashPlacements(Context context) {
        return getPlacements(context, AdType.SPLASH);
    }

    /**
     * A new map is built on every call, and LinkedHashMap keeps positions in the order the
     * configuration lists them.
     */
    private static Map<String, String> getPlacements(Context context, AdType adType) {
        Map<String, String> placements = new LinkedHashMap<>();
        String adsParamsJson = SPUtils.getString(context, "yifans_ads_params_cache");
        AdsParams adsParams = TextUtils.isEmpty(adsParamsJson) ? null : JSON.parseObject(adsParamsJson, AdsParams.class);
        if (adsParams == null || adsParams.getAdPosId() == null) {
            return placements;
        }
        for (AdsPosIdParams posIdParams : adsParams.getAdPosId()) {
            // Positions whose show type maps to a different ad type, or that have no unit list,
            // add nothing.
            if (AdType.getAdType(posIdParams.getShowType()) != adType || posIdParams.getAdUnit() == null) {
                continue;
            }
            for (AdsSourceIdParams unit : posIdParams.getAdUnit()) {
                if (AdPlatform.TOPON_AD.getValue().equals(unit.getAdPlat())) {
                    // break keeps only the first TopOn unit of a position. A later position with
                    // the same position id replaces the earlier entry, and positions with no TopOn
                    // unit add nothing.
                    placements.put(posIdParams.getPosId(), unit.getUnitId());
                    break;
                }
            }
        }
        return placements;
    }
}
