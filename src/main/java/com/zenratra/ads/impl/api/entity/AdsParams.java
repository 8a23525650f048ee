/*
 * Bundles a list of AdsAppIdParams and a list of AdsPosIdParams into one mutable container with
 * getters and setters.
 */
package com.zenratra.ads.impl.api.entity;

import java.util.List;

public class AdsParams {
    private List<AdsAppIdParams> AdsAppIdParams;
    private List<AdsPosIdParams> adPosId;

    public List<AdsPosIdParams> getAdPosId() {
        return adPosId;
    }


    public List<com.zenratra.ads.impl.api.entity.AdsAppIdParams> getAdsAppIdParams() {
        return AdsAppIdParams;
    }

    public void setAdPosId(List<AdsPosIdParams> adPosId) {
        this.adPosId = adPosId;
    }

    public void setAdsAppIdParams(List<com.zenratra.ads.impl.api.entity.AdsAppIdParams> adsAppIdParams) {
        AdsAppIdParams = adsAppIdParams;
    }

    @Override
    public String toString() {
        // Labels the lists adParam and adPos rather than by their field names. Each element prints
        // through its own class's toString.
        return "AdsParams{" +
                "adParam=" + AdsAppIdParams +
                ", adPos=" + adPosId +
                '}';
    }
}
