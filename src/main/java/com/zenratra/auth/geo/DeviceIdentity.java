/*
 * Static helpers that serve device and location values from SdkInitializer.cache. Cached geo and
 * ad-id entries are written by GeoLocator or by these helpers after a Play Services lookup. An
 * empty cache entry makes them fall back to the locale or to a fresh ad-id read.
 */
package com.zenratra.auth.geo;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.zenratra.auth.config2.RegionInfo;
import com.zenratra.auth.config2.SdkConfig;
import com.zenratra.auth.config2.SdkInitializer;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.CacheUtils;
import com.zenratra.utils.LocalUtils;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.PlayServicesUtils;

public class DeviceIdentity {
    /**
     * 获取缓存的地区编码
     */
    public static  String getGeoAreaCode(){
        CacheUtils cache = SdkInitializer.cache;
        // Returns whatever GeoLocator last stored, with no fallback when the entry is empty.
        return cache.getString("geo_areacode");
    }

    /**
     * 获取用户地理信息的国家
     */
    public static String getCountry() {
        CacheUtils cache = SdkInitializer.cache;
        String geo_cty = cache.getString("geo_cty");

        // An empty or missing cached country falls back to the locale-derived value, so the result
        // can differ from geo_cty.
        if(TextUtils.isEmpty(geo_cty))
            geo_cty = LocalUtils.getCtyByLocale();

        return geo_cty;
    }

    /**
     * 同步 获取google 广告 id
     */
    public  static String getGpAdId(Context context){
        // On the main thread this returns an empty string before checking the cache, even when an
        // id is already cached.
        if(Looper.myLooper() == Looper.getMainLooper())
            return  "";
        String gaid = SdkInitializer.cache.getString("gp_ad_id");
        if(TextUtils.isEmpty(gaid))
        {
           final String gaidTmp =  PlayServicesUtils.getPlayAdId(context);
           // Only non-empty ids are cached, so an empty lookup is retried on the next call.
           if(!TextUtils.isEmpty(gaidTmp))
           {
               SdkInitializer.cache.putString("gp_ad_id",gaidTmp);
           }
            return gaidTmp;
        }
        return gaid;
    }

    /**
     * 异步获取 google 广告id
     */
    public static String getGpAdIdAsync(Context context) {
        CacheUtils cache = SdkInitializer.cache;
        // A null cache means SdkInitializer has not set it yet, so the method returns null.
        if (cache == null) {
            return null;
        }
        String gpAdId = cache.getString("gp_ad_id");
        if (TextUtils.isEmpty(gpAdId)) {
            // The lookup completes later through the listener and only fills the cache. This call
            // still returns the empty cached value, and a later call can pick up the stored id.
            PlayServicesUtils.getPlayAdId(context, new PlayServicesUtils.PlayAdIdReadListener() {
                @Override
                public void onPlayAdIdRead(String adId) {
                    LogUtils.d("获取google广告id（gaid）: " + adId);
                    if (!TextUtils.isEmpty(adId)) {
                        SdkInitializer.cache.putString("gp_ad_id", adId);
                    }
                }
            });
        } else {
            return gpAdId;
        }
        return gpAdId;
    }

    /**
     * 判断app是否安装
     */
    public static boolean isAppInstalled( String packageName) {
        RegionInfo regionInfo = SdkConfig.regionInfoMap.get(packageName);
        // An unknown key returns false without calling AppUtils. Otherwise the installed check
        // uses the entry's areaCode as the package name.
        return regionInfo != null && AppUtils.isInstallPackage(SdkInitializer.app,regionInfo.areaCode);
    }
}
