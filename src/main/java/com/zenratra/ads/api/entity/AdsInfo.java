/*
 * Mutable description of one ad: its platform, the goePosId ad position, the third-party source
 * position id, a YFAdInfo object and a scene string. Every field starts null, and setters store
 * values without checks.
 */
package com.zenratra.ads.api.entity;

import com.zenratra.ads.api.plugin.AdPlatform;
import com.zenratra.ads.impl.adinfo.YFAdInfo;

/**
 * describe: 对外暴露的接口，广告信息
 */
public class AdsInfo {
    /**
     * Getters return exactly what the setters stored, so a caller must be ready for null in any
     * field.
     */
    private AdPlatform adPlatform;//广告平台
    private String goePosId;//广告位ID
    private String sourcePosId;//广告源三方广告位ID
    private YFAdInfo yfAdInfo;
    private String scene;

    public AdPlatform getAdPlatform() {
        return adPlatform;
    }

    public String getGoePosId() {
        return goePosId;
    }

    public String getScene() {
        return scene;
    }

    public String getSourcePosId() {
        return sourcePosId;
    }

    public YFAdInfo getYfAdInfo() {
        return yfAdInfo;
    }

    public void setAdPlatform(AdPlatform adPlatform) {
        this.adPlatform = adPlatform;
    }

    public void setGoePosId(String goePosId) {
        this.goePosId = goePosId;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSourcePosId(String sourcePosId) {
        this.sourcePosId = sourcePosId;
    }

    public void setYfAdInfo(YFAdInfo yfAdInfo) {
        this.yfAdInfo = yfAdInfo;
    }

    @Override
    public String toString() {
        // Unlike the other fields, a null yfAdInfo prints as an empty quoted string rather than
        // null, so a missing value shows as yfAdInfo=''; otherwise that object's own toString is
        // placed inside the quotes.
        String yfAdInfoStr = "";
        if (null != yfAdInfo){
            yfAdInfoStr = yfAdInfo.toString();
        }
        return "AdsInfo{" +
                "adPlatform=" + adPlatform +
                ", goePosId='" + goePosId + '\'' +
                ", sourcePosId='" + sourcePosId + '\'' +
                ", yfAdInfo='" + yfAdInfoStr + '\'' +
                ", scene='" + scene + '\'' +
                '}';
    }
}
