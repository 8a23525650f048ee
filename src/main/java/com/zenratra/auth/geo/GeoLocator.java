/*
 * Refreshes cached geo data from a remote endpoint at most once per expiry window. refreshGeo
 * decides between a cached result and a network request and picks the URL. The response handler
 * parses a protobuf Geo.Response, writes country, area code, ip and ipfeature into the cache and
 * SdkConfig, updates GDPR flags, and then fires the stored callback. A failed request is retried
 * once against SdkConfig.getGeoUrl().
 */
package com.zenratra.auth.geo;

import android.text.TextUtils;

import biz.Geo;

import com.zenratra.auth.config2.ActionCallback;
import com.zenratra.auth.config2.SdkConfig;
import com.zenratra.auth.config2.SdkInitializer;
import com.zenratra.utils.CacheUtils;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.http.Callback;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Request;
import com.zenratra.utils.http.Response;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public class GeoLocator {
    /**
     * Only onFailure writes this field, and only to true, so the fallback retry happens at most
     * once while the class is loaded.
     */
    private static boolean fallbackUsed = false;
    /**
     * Shared by every request. A later refreshGeo call replaces it, so an earlier in-flight
     * response notifies the newer callback.
     */
    private static ActionCallback geoCallback;

    static boolean isFallbackUsed() {
        return fallbackUsed;
    }

    static void requestGeoUrl(String url) {
        sendGeoRequest(url);
    }

    private static void sendGeoRequest(String url) {
        LogUtils.d("requestGeo url=" + url);
        HttpUtils.get(url, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                LogUtils.d("更新请求geo失败，onFailure：" + e.getMessage());
                // The retry goes through requestGeoUrl and reuses the same handler, so a second
                // failure sees the flag set and stops.
                if (!GeoLocator.isFallbackUsed()) {
                    GeoLocator.fallbackUsed = true;
                    GeoLocator.requestGeoUrl(SdkConfig.getGeoUrl());
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    LogUtils.d("_更新请求geo成功，onSuccess");
                    Geo.Response build = Geo.Response.parseFrom(response.responseContent);
                    String cty = build.getCty();
                    SdkInitializer.cache.putString("geo_cty", cty);
                    String code = build.getCode();
                    SdkInitializer.cache.putString("geo_areacode", code);

                    String ip = build.getIP();
                    SdkInitializer.cache.putString("ip", ip);
                    String ipfeature = build.getIpfeature();
                    SdkInitializer.cache.putString("ipfeature", ipfeature);

                    // getCountry reads the geo_cty value written just above, falling back to the
                    // locale only if the response country was empty.
                    SdkConfig.deviceToken = DeviceIdentity.getCountry();
                    SdkConfig.bundleId = SdkInitializer.cache.getString("ip");
                    SdkConfig.installReferrer = SdkInitializer.cache.getString("ipfeature");

                    int isEu = Integer.valueOf(build.getIsEu()).intValue();
                    if (SdkConfig.autoShowGdpr) {
                        // This comparison must run before isEu is overwritten below. A switch from
                        // 0 to 1 clears consent, a value of 0 grants it, and 1 following 1 leaves
                        // the flags untouched.
                        if (isEu == 1 && SdkConfig.isEu == 0) {
                            SdkConfig.userAgreed = false;
                            SdkConfig.confirmGdpr = false;
                        } else if (isEu == 0) {
                            SdkConfig.userAgreed = true;
                            SdkConfig.confirmGdpr = true;
                        }
                    }

                    SdkConfig.isEu = isEu;

                    SdkInitializer.cache.putInt("is_eu", SdkConfig.isEu);

                    // The timestamp is written only after a successful parse, so a parse failure
                    // leaves the cache stale and the next refreshGeo requests again.
                    SdkInitializer.cache.putLong("geo_last_update_time", System.currentTimeMillis());
                    if (GeoLocator.geoCallback != null) {
                        GeoLocator.geoCallback.onCall();
                    }

                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void refreshGeo(ActionCallback callback) {
        geoCallback = callback;
        CacheUtils cache = SdkInitializer.cache;
        long lastUpdateTime = cache.getLong("geo_last_update_time");
        int geoUpdateTime = cache.getInt("geo_update_time");
        String geoCty = cache.getString("geo_cty");
        long currentTimeMillis = System.currentTimeMillis();
        // geo_update_time is in seconds. When it is 0 or negative, the window defaults to 604800
        // seconds (seven days).
        long expiration = geoUpdateTime > 0 ? (long) geoUpdateTime : 604800;

        // For example, an update 3 days ago gives 259200 ≤ 604800, so no request is sent. A null
        // callback always forces a request.
        if (callback != null && (currentTimeMillis - lastUpdateTime) / 1000 <= expiration) {
            // When data is fresh but SdkConfig.bundleId is empty, the method returns without
            // notifying or requesting.
            if (!TextUtils.isEmpty(SdkConfig.bundleId)) {
                callback.onCall();
            }
            return;
        }

        String geocn_url = SdkConfig.getGeoUrlCn();
        // A known country other than "cn" uses getGeoUrl(). An empty country or "cn" uses the cn
        // URL.
        String url = !TextUtils.isEmpty(geoCty) && !"cn".equals(geoCty) ? SdkConfig.getGeoUrl() : geocn_url;

        //adultFlag 为0时总是使用 getGeoUrl() 的地址
        sendGeoRequest(SdkConfig.adultFlag == 0 ? SdkConfig.getGeoUrl() : url);
    }
}
