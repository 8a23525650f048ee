/*
 * Value holder pairing a created splash ad with its platform and position id; the splash
 * coordinator builds one per plugin ad it creates and later reads the platform and ad back.
 */
package com.zenratra.ads.api.impl;

import com.zenratra.ads.api.plugin.AdPlatform;
import com.zenratra.ads.api.splash.ISplashAd;

public class SplashAdInfo {
    private AdPlatform adPlatform;
    private String adPosId;
    private ISplashAd splashAd;

    public SplashAdInfo() {
    }

    public AdPlatform getAdPlatform() {
        return this.adPlatform;
    }

    public ISplashAd getISplashAd() {
        return this.splashAd;
    }

    public void setAdPlatform(AdPlatform adPlatform) {
        this.adPlatform = adPlatform;
    }

    /**
     * The position id is stored only for toString output; no getter exposes it.
     */
    public void setAdPosId(String str) {
        this.adPosId = str;
    }

    public void setISplashAd(ISplashAd iSplashAd) {
        this.splashAd = iSplashAd;
    }

    @Override
    public String toString() {
        return "SplashAdInfo{adPlatform=" + this.adPlatform + ", adPosId='" + this.adPosId + "', splashAd=" + this.splashAd + '}';
    }
}
