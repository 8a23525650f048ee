/*
 * Holds three string values, adPlat, adAppId and adAppKey, as a mutable bean with one getter and
 * one setter per field. toString prints them in the order adPlat, adAppId, adAppKey, and a field
 * that was never set prints as 'null'.
 */
package com.zenratra.ads.impl.api.entity;

public class AdsAppIdParams {
    private String adAppId;
    private String adAppKey;
    private String adPlat;

    public String getAdAppId() {
        return adAppId;
    }

    public String getAdAppKey() {
        return adAppKey;
    }

    public String getAdPlat() {
        return adPlat;
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    public void setAdAppKey(String adAppKey) {
        this.adAppKey = adAppKey;
    }

    public void setAdPlat(String adPlat) {
        this.adPlat = adPlat;
    }

    @Override
    public String toString() {
        return "AdsAppIdParams{" +
                "adPlat='" + adPlat + '\'' +
                ", adAppId='" + adAppId + '\'' +
                ", adAppKey='" + adAppKey + '\'' +
                '}';
    }
}
