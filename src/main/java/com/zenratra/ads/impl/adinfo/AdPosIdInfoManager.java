/*
 * Keeps two static copies of ad configuration: one rebuilt from JSON saved through SPUtils, and
 * one from the server response. Each copy holds init params per platform and weight-sorted source
 * lists per ad type and position id. loadCacheAdsParams fills the cache copy and sets
 * isCachParams; initAdsParams requests fresh params, saves their JSON, fills the server copy and
 * starts the plugin manager. Lookups choose a copy by isCachAds, which getAdInitParams sets to
 * true when the server copy is empty and the cache copy is not, so the cache should be loaded
 * before initAdsParams.
 */
package com.zenratra.ads.impl.adinfo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zenratra.ads.api.entity.AdInitParams;
import com.zenratra.ads.api.plugin.AdPlatform;
import com.zenratra.ads.api.plugin.AdType;
import com.zenratra.ads.api.utils.SPUtils;
import com.zenratra.ads.impl.api.entity.AdsAppIdParams;
import com.zenratra.ads.impl.api.entity.AdsParams;
import com.zenratra.ads.impl.api.entity.AdsPosIdParams;
import com.zenratra.ads.impl.api.entity.AdsSourceIdParams;
import com.zenratra.ads.impl.plugmanager.PluginManager;
import com.zenratra.auth.callback.AdsParamsCallback;
import com.alibaba.fastjson.JSON;
import com.zenratra.auth.log.Logger;
import com.zenratra.auth.task.TaskDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AdPosIdInfoManager {
    private static final String TAG = AdPosIdInfoManager.class.getName();

    /**
     * Init params per platform, built from the saved JSON and read only while isCachAds is true.
     */
    private static Map<AdPlatform, AdInitParams> adInitParamsMap = new HashMap<>();

    /**
     * Cache-side lookup table from ad type to position id to sources sorted by descending weight.
     */
    private static Map<AdType, Map<String, List<AdPosIdInfo>>> useCachAdMap = new HashMap<>();

    /**
     * Same shape as adInitParamsMap, filled from a successful server response in initAdsParams.
     */
    private static Map<AdPlatform, AdInitParams> httpadInitParamsMap1 = new HashMap<>();

    /**
     * Server-side counterpart of useCachAdMap; getAdInitParams treats the server copy as usable
     * only when both this map and httpadInitParamsMap1 are non-empty.
     */
    private static Map<AdType, Map<String, List<AdPosIdInfo>>> httpadInfoListMap = new HashMap<>();

    /**
     * Chooses which copy every lookup reads; in this class only getAdInitParams writes it, and
     * only to true, so once it flips, later server data is stored but not read.
     */
    private static boolean isCachAds = false;

    /**
     * Set once the saved JSON parses; initAdsParams then starts the plugin manager without waiting
     * for its request.
     */
    private static boolean isCachParams = false;


    /**
     * Returns the first source of the given platform in the position's list; because lists are
     * sorted by descending weight, that is the heaviest source of that platform. Returns null,
     * after logging, when the type has no map, the position is absent or empty, or no source
     * matches.
     */
    public static AdPosIdInfo getAdPosIdInfo(String posId, AdType adType, AdPlatform adPlatform) {
        Map<String, List<AdPosIdInfo>> map;
        if (isCachAds) {
            Logger.error(TAG, "[当前使用的本地保存的服务器配置]"); //本地加载策略
            map = useCachAdMap.get(adType);
        } else {
            Logger.error(TAG, "[当前使用的http服务器下发配置]"); //http策略
            map = httpadInfoListMap.get(adType);
        }
        if (map != null) {
            List<AdPosIdInfo> adPosIdInfoList = map.get(posId);
            if (adPosIdInfoList != null && adPosIdInfoList.size() > 0) {
                for (AdPosIdInfo adPosIdInfo : adPosIdInfoList) {
                    if (adPosIdInfo.getAdPlatform() == adPlatform) {
                        return adPosIdInfo;
                    }
                }
            }
        }
        Logger.error(TAG, "[广告位id未配置，或者广告位id未绑定广告源] 广告类型:" + adType + " ,广告位id:" + posId);
        return null;
    }

    /**
     * 根据广告类型和广告场景id获取广告位信息
     */
    public static List<AdPosIdInfo> getAdPosIdInfoList(String posId, AdType adType) {
        // Returns the whole weight-sorted list for a position, so a caller can try the sources in
        // order.
        Map<String, List<AdPosIdInfo>> map;
        if (isCachAds) {
            map = useCachAdMap.get(adType);
        } else {
            map = httpadInfoListMap.get(adType);
        }
        if (map != null) {
            List<AdPosIdInfo> adPosIdInfoList = map.get(posId);

            if (adPosIdInfoList == null) {
                //未找到时取该类型下第一个非空的广告位列表
                if ("fullscreen_video_ad".equals(posId) && adType == AdType.FULLSCREEN_VIDEO) {
                    for (Map.Entry<String, List<AdPosIdInfo>> entry : map.entrySet()) {
                        List<AdPosIdInfo> tempList = entry.getValue();
                        if (tempList != null && tempList.size() > 0) {
                            adPosIdInfoList = tempList;
                            break;
                        }
                    }
                }
            }
            // An empty list counts as missing, so callers get either null or at least one source.
            if (adPosIdInfoList != null && adPosIdInfoList.size() > 0) {
                return adPosIdInfoList;
            }
        }
        Logger.error(TAG, "[广告位id未配置，或者广告位id未绑定广告源] 广告类型:" + adType + " ,广告位id:" + posId);
        return null;
    }

    /**
     * 根据广告平台获取广告参数，如果isCachAds为true则从缓存map获取，否则从http数据获取
     */
    public static AdInitParams getAdInitParams(AdPlatform adPlatform) {
        // Besides reading, this call can switch the whole manager to the cache copy, so the first
        // call made while server data is absent decides what later lookups use.
        if (isCachAds) {
            return adInitParamsMap.get(adPlatform);
        } else {
            // Example: the server sent app ids but no valid positions, so httpadInfoListMap is
            // empty; the check fails and the cache copy is used if both of its maps are filled.
            if (httpadInitParamsMap1.size() > 0 && httpadInfoListMap.size() > 0) {
                return httpadInitParamsMap1.get(adPlatform);
            } else {
                if (adInitParamsMap.size() > 0 && useCachAdMap.size() > 0) {
                    Logger.info(TAG, "[use cache ads params] ");
                    // Setting the flag here also sends getAdPosIdInfo and getAdPosIdInfoList to
                    // the cache maps, so params and positions come from the same copy.
                    isCachAds = true;
                    return adInitParamsMap.get(adPlatform);
                } else {
                    Logger.info(TAG, "[未获取到广告参数 params] ");
                    return null;
                }
            }
        }
    }

    /**
     * 初始化广告参数和广告位id信息
     */
    public static void initAdParamsAndAdposIdInfo(AdsParams adsParams, Map<AdPlatform, AdInitParams> adInitParamsMap, Map<AdType, Map<String, List<AdPosIdInfo>>> adPosIdInfoListMap) {
        // Fills the two given maps instead of the fields, so one parser builds both the cache copy
        // and the server copy; the maps are added to, not cleared, and a null map skips that half.
        if (adsParams == null) {
            return;
        }
        List<AdsAppIdParams> appIdParams = adsParams.getAdsAppIdParams();
        if (appIdParams != null && adInitParamsMap != null) {
            for (AdsAppIdParams adsAppIdParams : appIdParams) {
                String adPlatform = adsAppIdParams.getAdPlat();
                String adAppId = adsAppIdParams.getAdAppId();
                String adAppKey = adsAppIdParams.getAdAppKey();

                com.zenratra.ads.api.plugin.AdPlatform cAdPlatform = AdPlatform.getAdPlatform(adPlatform);
                // An entry needs a platform string, an app id and a recognised platform, while the
                // app key may be empty; a later entry for the same platform replaces the earlier
                // one.
                if (!TextUtils.isEmpty(adPlatform) && !TextUtils.isEmpty(adAppId) && cAdPlatform != null) {
                    AdInitParams adInitParams = new AdInitParams();
                    adInitParams.setAdPlatform(cAdPlatform);
                    adInitParams.setAppId(adAppId);
                    adInitParams.setAppKey(adAppKey);
                    Logger.info(TAG, "添加广告初始化参数:" + adInitParams.toString());
                    adInitParamsMap.put(cAdPlatform, adInitParams);

                } else {
                    Logger.info(TAG, "添加广告初始化参数失败:" + adsAppIdParams.toString());
                }
            }
        }

        List<AdsPosIdParams> adPosId = adsParams.getAdPosId();
        if (adPosId != null && adPosIdInfoListMap != null) {
            for (AdsPosIdParams adsPosIdParams : adPosId) {
                String showType = adsPosIdParams.getShowType();
                String posId = adsPosIdParams.getPosId();
                List<AdsSourceIdParams> adUnit = adsPosIdParams.getAdUnit();
                AdType cAdType = AdType.getAdType(showType);
                // A position needs a show type, an id, a non-null source list and a recognised
                // show type, or it is skipped without logging.
                if (!TextUtils.isEmpty(showType) && !TextUtils.isEmpty(posId) && adUnit != null && cAdType != null) {
                    // The inner map is created on first use for a type and shared by every
                    // position of that type.
                    Map<String, List<AdPosIdInfo>> posIdInfoListMap = adPosIdInfoListMap.get(cAdType);
                    if (posIdInfoListMap == null) {
                        posIdInfoListMap = new HashMap<>();
                        adPosIdInfoListMap.put(cAdType, posIdInfoListMap);
                    }
                    List<AdPosIdInfo> adPosIdInfoList = new ArrayList<>();
                    for (AdsSourceIdParams adsSourceIdParams : adUnit) {
                        String adPlat = adsSourceIdParams.getAdPlat();
                        String type = adsSourceIdParams.getType();
                        String unitId = adsSourceIdParams.getUnitId();
                        int weight = adsSourceIdParams.getWeight();
                        String title = adsSourceIdParams.getTitle();
                        String content = adsSourceIdParams.getContent();

                        // Each source carries its own type string, which need not equal the
                        // position's show type; a source with a missing field or an unknown
                        // platform or type is dropped.
                        if (TextUtils.isEmpty(adPlat) || TextUtils.isEmpty(type) || TextUtils.isEmpty(unitId)) {
                            continue;
                        }
                        AdPlatform cAdPlatform = AdPlatform.getAdPlatform(adPlat);
                        AdType cType = AdType.getAdType(type);
                        if (cAdPlatform != null && cType != null) {
                            AdPosIdInfo adPosIdInfo = new AdPosIdInfo();
                            adPosIdInfo.setAdPlatform(cAdPlatform);
                            adPosIdInfo.setAdType(cType);
                            adPosIdInfo.setAdPosId(unitId);
                            adPosIdInfo.setWeight(weight);
                            adPosIdInfo.setTitle(title);
                            adPosIdInfo.setDesc(content);
                            adPosIdInfoList.add(adPosIdInfo);
                        }
                    }
                    // Sorting uses AdPosIdInfo's descending-weight order, e.g. weights 10, 30, 20
                    // become 30, 20, 10. A position left without valid sources is not stored, and
                    // a repeated id for the same type replaces the earlier list.
                    if (adPosIdInfoList.size() > 0) {
                        Collections.sort(adPosIdInfoList);
                        posIdInfoListMap.put(posId, adPosIdInfoList);
                    }
                }
            }
        }
    }

    /**
     * 1、加载广告参数
     * 2、初始化广告应用id（广告参数）
     * 3、广告位id（广告类型，广告位id，广告源id，广告源权重）
     */
    public static void initAdsParams(Activity activity) {
        // Starts the server request and then, if the cache was already loaded, starts plugins at
        // once; when both paths run, initPluginManager is called twice.
        Logger.info(TAG, "[Init ads params] ");
        Logger.info(TAG, "[Start load ads params] ");
        TaskDispatcher.getInstance()
                .request(new AdsParamsCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Nothing is stored on failure, so lookups reach the cache copy through
                        // getAdInitParams, provided it was loaded.
                        Logger.error(TAG, "[Load ads params onFailed] " + "code=" + code + ",msg=" + msg);
                    }

                    @Override
                    public void onSuccess(AdsParams adsParams) {
                        if (adsParams != null) {
                            String adsParamsJson = JSON.toJSONString(adsParams);
                            Logger.info(TAG, "[Load ads params onSuccess save cache] " + adsParamsJson);
                            // Saved under the key loadCacheAdsParams reads, so this response
                            // becomes the cache copy the next time that method runs; the server
                            // maps are filled before initPluginManager is called.
                            SPUtils.saveString(TaskDispatcher.getInstance().getContext(), "yifans_ads_params_cache", adsParamsJson);

                            //初始化广告参数
                            AdPosIdInfoManager.initAdParamsAndAdposIdInfo(adsParams, httpadInitParamsMap1, httpadInfoListMap);
                            //加载插件
                            PluginManager.getInstence().initPluginManager(activity);
                        }
                    }
                });

        // When isCachParams is false, plugins start only from onSuccess, so a failed request
        // leaves them unstarted here.
        if (isCachParams) {
            Logger.info(TAG, "[已缓存广告参数] ");
            //加载插件
            PluginManager.getInstence().initPluginManager(activity);
        } else {
            Logger.info(TAG, "[未缓存参数] ");
        }
    }

    /**
     * 加载本地缓存的广告参数
     */
    public static void loadCacheAdsParams(Context context) {
        // Reads the string written in initAdsParams' onSuccess; an empty or missing value ends in
        // the failure log below.
        String adsParamsJson = SPUtils.getString(context, "yifans_ads_params_cache");
        Logger.info(TAG, "[Load ads params from cache yifans_ads_params_cache] " + adsParamsJson);

        if (!TextUtils.isEmpty(adsParamsJson)) {
            // isCachParams is set only when parsing yields an object; isCachAds is left as is, so
            // lookups keep reading the server copy until getAdInitParams finds it empty.
            AdsParams adsParams = JSON.parseObject(adsParamsJson, AdsParams.class);
            if (adsParams != null) {
                Logger.info(TAG, "[Load ads params from cache onSuccess] " + adsParams);
                //初始化广告参数
                AdPosIdInfoManager.initAdParamsAndAdposIdInfo(adsParams, adInitParamsMap, useCachAdMap);
                isCachParams = true;
                return;
            }
        }
        Logger.error(TAG, "[Load ads params from cache onFailed] " + "code=" + -1 + ",msg=" + "load ads params failed from cache.");


    }


    /**
     * 构建默认的渠道id，广告id
     */
    private static AdsParams statrLoadDefaultAdsParams() {

        // Builds a fixed configuration: one app entry for TOPON_AD, plus six positions with one
        // source each whose type equals the show type (levelwin video, mainhomepage interstitial,
        // levelfaild fullscreen video, main banner, levelpause native and ad_splash splash).
        List<AdsAppIdParams> adsAppIdParamsList = new ArrayList<>();
        List<AdsPosIdParams> adsPosIdParamsList = new ArrayList<>();

        AdsAppIdParams adsAppIdParams1 = new AdsAppIdParams();
        adsAppIdParams1.setAdAppId("YOUR_TOPON_APP_ID");
        adsAppIdParams1.setAdAppKey("YOUR_TOPON_APP_KEY");
        adsAppIdParams1.setAdPlat(AdPlatform.TOPON_AD.getValue());//广告调配平台
        adsAppIdParamsList.add(adsAppIdParams1);
        Logger.debug("[AdsAppIdParams] " + adsAppIdParamsList.toString());

        List<AdsSourceIdParams> adsSourceIdParamsList = new ArrayList<>();
        AdsSourceIdParams adsSourceIdParams1 = new AdsSourceIdParams();
        adsSourceIdParams1.setAdPlat(AdPlatform.TOPON_AD.getValue());//广告源
        adsSourceIdParams1.setUnitId("YOUR_TOPON_VIDEO_UNIT_ID");//广告unitid
        adsSourceIdParams1.setType(AdType.VIDEO.getValue());//广告类型
        adsSourceIdParamsList.add(adsSourceIdParams1);


        AdsPosIdParams adsPosIdParams1 = new AdsPosIdParams();
        adsPosIdParams1.setAdUnit(adsSourceIdParamsList);
        adsPosIdParams1.setPosId("levelwin");
        adsPosIdParams1.setShowType(AdType.VIDEO.getValue());


        List<AdsSourceIdParams> adsSourceIdParamsList1 = new ArrayList<>();
        AdsSourceIdParams adsSourceIdParams3 = new AdsSourceIdParams();
        adsSourceIdParams3.setAdPlat(AdPlatform.TOPON_AD.getValue());//广告源
        adsSourceIdParams3.setUnitId("YOUR_TOPON_INTERSTITIAL_UNIT_ID");//广告unitid
        adsSourceIdParams3.setType(AdType.INTERSTITIAL.getValue());//广告类型
        adsSourceIdParamsList1.add(adsSourceIdParams3);


        AdsPosIdParams adsPosIdParams3 = new AdsPosIdParams();
        adsPosIdParams3.setAdUnit(adsSourceIdParamsList1);
        adsPosIdParams3.setPosId("mainhomepage");
        adsPosIdParams3.setShowType(AdType.INTERSTITIAL.getValue());


        List<AdsSourceIdParams> adsSourceIdParamsList2 = new ArrayList<>();
        AdsSourceIdParams adsSourceIdParams4 = new AdsSourceIdParams();
        adsSourceIdParams4.setAdPlat(AdPlatform.TOPON_AD.getValue());//广告源
        adsSourceIdParams4.setUnitId("YOUR_TOPON_INTERSTITIAL_UNIT_ID");//广告unitid
        adsSourceIdParams4.setType(AdType.FULLSCREEN_VIDEO.getValue());//广告类型
        adsSourceIdParamsList2.add(adsSourceIdParams4);


        AdsPosIdParams adsPosIdParams4 = new AdsPosIdParams();
        adsPosIdParams4.setAdUnit(adsSourceIdParamsList2);
        adsPosIdParams4.setPosId("levelfaild");
        adsPosIdParams4.setShowType(AdType.FULLSCREEN_VIDEO.getValue());


        List<AdsSourceIdParams> adsSourceIdParamsList3 = new ArrayList<>();
        AdsSourceIdParams adsSourceIdParams5 = new AdsSourceIdParams();
        adsSourceIdParams5.setAdPlat(AdPlatform.TOPON_AD.getValue());//广告源
        adsSourceIdParams5.setUnitId("YOUR_TOPON_BANNER_UNIT_ID");//广告unitid
        adsSourceIdParams5.setType(AdType.BANNER.getValue());//广告类型
        adsSourceIdParamsList3.add(adsSourceIdParams5);


        AdsPosIdParams adsPosIdParams5 = new AdsPosIdParams();
        adsPosIdParams5.setAdUnit(adsSourceIdParamsList3);
        adsPosIdParams5.setPosId("main");
        adsPosIdParams5.setShowType(AdType.BANNER.getValue());


        List<AdsSourceIdParams> adsSourceIdParamsList4 = new ArrayList<>();
        AdsSourceIdParams adsSourceIdParams6 = new AdsSourceIdParams();
        adsSourceIdParams6.setAdPlat(AdPlatform.TOPON_AD.getValue());//广告源
        adsSourceIdParams6.setUnitId("YOUR_TOPON_NATIVE_UNIT_ID");//广告unitid
        adsSourceIdParams6.setType(AdType.NATIVE.getValue());//广告类型
        adsSourceIdParamsList4.add(adsSourceIdParams6);


        AdsPosIdParams adsPosIdParams6 = new AdsPosIdParams();
        adsPosIdParams6.setAdUnit(adsSourceIdParamsList4);
        adsPosIdParams6.setPosId("levelpause");
        adsPosIdParams6.setShowType(AdType.NATIVE.getValue());


        List<AdsSourceIdParams> adsSourceIdParamsList5 = new ArrayList<>();
        AdsSourceIdParams adsSourceIdParams7 = new AdsSourceIdParams();
        adsSourceIdParams7.setAdPlat(AdPlatform.TOPON_AD.getValue());//广告源
        adsSourceIdParams7.setUnitId("YOUR_TOPON_SPLASH_UNIT_ID");//广告unitid
        adsSourceIdParams7.setType(AdType.SPLASH.getValue());//广告类型
        adsSourceIdParamsList5.add(adsSourceIdParams7);


        AdsPosIdParams adsPosIdParams7 = new AdsPosIdParams();
        adsPosIdParams7.setAdUnit(adsSourceIdParamsList5);
        adsPosIdParams7.setPosId("ad_splash");
        adsPosIdParams7.setShowType(AdType.SPLASH.getValue());

        // This order only sets the order in which positions are parsed; each ends up under its own
        // type and id.
        adsPosIdParamsList.add(adsPosIdParams1);
        adsPosIdParamsList.add(adsPosIdParams3);
        adsPosIdParamsList.add(adsPosIdParams4);
        adsPosIdParamsList.add(adsPosIdParams5);
        adsPosIdParamsList.add(adsPosIdParams6);
        adsPosIdParamsList.add(adsPosIdParams7);
        Logger.debug("[AdsPosIdParams] " + adsAppIdParams1.toString());

        AdsParams adsParams = new AdsParams();
        adsParams.setAdsAppIdParams(adsAppIdParamsList);
        adsParams.setAdPosId(adsPosIdParamsList);
        return adsParams;

    }
}
