/*
 * Mutable holder for the platform, app id, app key and SDK version passed in at initialization;
 * setters store each value as given with no checks, so any field stays null until it is set.
 */
package com.zenratra.ads.api.entity;

import com.zenratra.ads.api.plugin.AdPlatform;

/**
 * describe: 对外暴露的接口，初始化参数
 */
public class AdInitParams {
    private AdPlatform adPlatform;      // 广告平台
    private String appId;              // APPID
    private String appKey;             // APPKEY
    private String sdkVersion;          // 广告平台指定SDK版本

    public AdPlatform getAdPlatform() {
        return adPlatform;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setAdPlatform(AdPlatform adPlatform) {
        this.adPlatform = adPlatform;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    @Override
    public String toString() {
        // Builds a one-line debug form in which the string fields are wrapped in single quotes and
        // unset fields print as null.
        return "AdInitParams{" +
                "adPlatform=" + adPlatform +
                ", appId='" + appId + '\'' +
                ", appKey='" + appKey + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                '}';
    }
}
