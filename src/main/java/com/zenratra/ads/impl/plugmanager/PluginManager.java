/*
 * Creates, initializes and destroys ad platform plugins through one lazily created shared
 * instance. initPluginManager runs once: for each value in AdsPluginParse's map it builds an
 * IAdPlugin, fetches that plugin's AdInitParams from AdPosIdInfoManager and calls init. Only
 * plugins whose init returns normally are stored in adPlatformObjectMap, keyed by the plugin's own
 * AdPlatform. destroyPlug calls destroy on each stored plugin and then empties the map.
 */
package com.zenratra.ads.impl.plugmanager;

import android.content.Context;
import android.text.TextUtils;

import com.zenratra.ads.api.entity.AdInitParams;
import com.zenratra.ads.api.plugin.AdPlatform;
import com.zenratra.ads.api.plugin.IAdPlugin;
import com.zenratra.ads.impl.adinfo.AdPosIdInfoManager;
import com.zenratra.ads.topon.ToponAd;
import com.zenratra.auth.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class PluginManager {
    private static final String TAG = PluginManager.class.getName();

    private static PluginManager pluginManager;
    private static final Object object = new Object();
    /**
     * destroyPlug does not reset this flag, so a later initPluginManager call only logs and leaves
     * the map empty.
     */
    private boolean isInitPlugin = false;
    /**
     * initAdPlugin puts only IAdPlugin instances here, and destroyPlug casts them back. The map
     * stays null until initPluginManager runs.
     */
    private Map<AdPlatform, Object> adPlatformObjectMap;

    private PluginManager() {

    }
    /**
     * Matches the value exactly and case-sensitively. Only the TOPON_AD value yields an object (a
     * new ToponAd), and any other string yields null.
     */
    private IAdPlugin getIAdPlugin(String plugName) {
        Logger.info(TAG, "初始化广告平台对象"+ plugName);
        IAdPlugin adPlugin = null;
        if (plugName.equals(AdPlatform.TOPON_AD.getValue())) {
            Logger.info(TAG, "广告平台检测通过:"+ plugName);
            adPlugin = new ToponAd();
        }

        return adPlugin;
    }

    public static PluginManager getInstence() {
        if (pluginManager == null) {
            synchronized (object) {
                // The second check inside the lock stops a thread that waited on the lock from
                // creating another instance.
                if (pluginManager == null) {
                    pluginManager = new PluginManager();
                }
            }
        }

        return pluginManager;
    }

    private void initAdPlugin(Context context) {
        //获取提前写好的广告平台映射集合
        Map<String, String> pluginConfigMap = AdsPluginParse.getPluginConfigMap();
        if (pluginConfigMap != null && pluginConfigMap.size() > 0) {
            for (Map.Entry<String, String> entry : pluginConfigMap.entrySet()) {
                //拿到平台的值
                String adPlugin = entry.getValue();
                IAdPlugin adPluginObject = null;
                if (!TextUtils.isEmpty(adPlugin)) {
                    //直接创建出来一个平台对象
                    Logger.info(TAG, "[Start create ad plugin object] " + adPlugin);
                    adPluginObject = getIAdPlugin(adPlugin);
                }
                if (adPluginObject != null) {
                    Logger.info(TAG, "[Create ad plugin object success] " + adPluginObject);
                    AdPlatform adPlatform = adPluginObject.getAdPlatform();
                    Logger.info(TAG, "[Start get ad plugin init params] " + adPlatform);
                    AdInitParams adInitParams = AdPosIdInfoManager.getAdInitParams(adPlatform);
                    //如果初始化的参数也全部OK
                    if (adInitParams != null) {
                        Logger.info(TAG, "[Init ad plugin] " + adInitParams);
                        // put runs only after init returns, so a plugin whose init throws is
                        // logged and left out. The loop then continues, so one failing platform
                        // does not stop the others.
                        try {
                            //初始化广告平台
                            adPluginObject.init(context, adInitParams);
                            //添加到已经初始化的平台集合
                            adPlatformObjectMap.put(adPlatform, adPluginObject);
                            Logger.info(TAG, "[Init ad plugin success] " + adPlatform);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.error(TAG, "[Init ad plugin failed] " + adPlatform);
                        }
                    } else {
                        Logger.error(TAG, "[Get ad plugin init params failed] " + adPlatform);
                    }
                } else {
                    Logger.error(TAG, "[Create ad plugin object failed] " + adPlugin);
                }
            }
        }

    }

    /**
     * 释放插件
     */
    public void destroyPlug() {
        //现将每个插件回收了
        Map<AdPlatform, Object> adPlatformObjectMap = getAdPlatformObjectMap();
        // The map is null before initPluginManager has run, and then nothing is destroyed.
        if (adPlatformObjectMap != null) {
            for (Map.Entry<AdPlatform, Object> entry : adPlatformObjectMap.entrySet()) {
                IAdPlugin adPluginObject = (IAdPlugin) entry.getValue();
                if (adPluginObject != null) {
                    adPluginObject.destroy();
                }
            }
            //在回收本map
            adPlatformObjectMap.clear();
        }

    }
    public Map<AdPlatform, Object> getAdPlatformObjectMap() {
        return adPlatformObjectMap;
    }

    public void initPluginManager(Context context) {
        Logger.info(TAG, "[Goe ads plugin manager init] ");
        if (!isInitPlugin) {
            // The map is created before initAdPlugin fills it. The flag is set even when no plugin
            // initialized, so a run that failed is not retried.
            adPlatformObjectMap = new HashMap<>();
            initAdPlugin(context);
            isInitPlugin = true;
            Logger.info(TAG, "[Goe ads plugin manager init finish] ");
        } else {
            Logger.info(TAG, "重复初始化广告插件 ");
        }

    }

    public void onPrivacyPolicyAgree() {
        Map<AdPlatform, Object> adPlatformObjectMap = getAdPlatformObjectMap();
        // Does nothing before initPluginManager has run, because the map is still null.
        if (adPlatformObjectMap != null) {
            for (Map.Entry<AdPlatform, Object> entry : adPlatformObjectMap.entrySet()) {
            }
        }
    }
}
