package com.zenratra.auth.config2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's settings and the state read from the app config, cache and geo lookup, shared as
 * static fields. The server hosts and paths below are placeholders: the real ones are not known.
 */
public final class SdkConfig {
    /**
     * 1 in the EU, 0 outside it, -1 while unknown.
     */
    public static int isEu = -1;
    public static boolean userAgreed;
    public static boolean confirmGdpr;
    public static boolean autoShowGdpr;
    public static boolean enableLog;
    public static boolean callbackOnConsent;

    public static String appKey;
    public static String deviceToken;
    public static String language;
    public static String hostName = "sdkvendor.example";
    public static String bundleId;
    public static String installReferrer;
    public static String gdprVersion;
    public static String countryCode;
    public static String cfgVersion;
    public static String category;
    public static String serverUrl;
    public static String geoCountry;
    public static String pendingUrl;
    public static String proxyHost;
    public static String gamePackage;
    public static String channel;
    public static String contactEmail;

    public static int networkType;
    public static int childrenAgreement;
    public static int cfgCacheSeconds;
    public static int campaignCacheSeconds;
    public static int taskStage;
    public static int adultFlag;

    public static long appStartTime;
    public static long geoType;

    public static Map<String, String> extraParams;
    public static Map<String, RegionInfo> regionInfoMap = new HashMap<>();
    public static List<AppItem> campaignList;

    /**
     * The app config address on host, for the app key, device token and language.
     */
    public static String buildApiUrl(String host, String appKey, String token, String lang) {
        return "https://" + host + "/cfg?appkey=" + appKey + "&token=" + token + "&lang=" + lang;
    }

    /**
     * The address of an icon named in the app config.
     */
    public static String buildImageUrl(String host, String icon) {
        return "https://" + host + "/icon/" + icon;
    }

    public static String getGeoUrl() {
        return "https://geo.sdkvendor.example/geo";
    }

    public static String getGeoUrlCn() {
        return "https://geo-cn.sdkvendor.example/geo";
    }
}
