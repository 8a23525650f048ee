/*
 * Fills a static map that PluginManager reads when it creates plugins. intAdsPluginParse builds a
 * local map whose only entry uses the TOPON_AD value as both key and value. It then copies each
 * entry whose key and value are both non-empty into the shared map. It has to run before
 * PluginManager.initPluginManager, or that method finds the map empty and creates nothing.
 */
package com.zenratra.ads.impl.plugmanager;

import android.content.Context;
import android.text.TextUtils;

import com.zenratra.ads.api.plugin.AdPlatform;
import com.zenratra.auth.log.Logger;

import java.util.HashMap;
import java.util.Map;

public abstract class AdsPluginParse {

    private static final String TAG = AdsPluginParse.class.getName();
    /**
     * This class never clears the map, and a repeat call to intAdsPluginParse overwrites the same
     * key rather than adding a second entry.
     */
    private static Map<String ,String> pluginConfigMap = new HashMap<>();

    /**
     * DESC  :获取广告插件配置文件
     */

    public static Map<String, String> getPluginConfigMap() {
        return pluginConfigMap;
    }

    public static void intAdsPluginParse(Context ct) {
        Logger.debug(TAG, "[AdsPluginConfigParamsParse] ");
        Map<String, String> configParam = new HashMap<>();
        //示例
        String defAdPlatform = AdPlatform.TOPON_AD.getValue();
        configParam.put(defAdPlatform, defAdPlatform);
        if (configParam.size() > 0) {
            Logger.debug(TAG, "[AdsPluginConfigParamsParse] " + configParam);
            for (Map.Entry<String, String> entry : configParam.entrySet()) {
                String adPlatform = entry.getKey();
                String adPositionId = entry.getValue();
                if (!TextUtils.isEmpty(adPlatform) && !TextUtils.isEmpty(adPositionId)) {
                    //保存平台元素
                    pluginConfigMap.put(adPlatform, adPositionId);
                }
            }

        }

    }


}
