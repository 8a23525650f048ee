/*
 * Describes one position as three strings (posId, showType, opt) plus the list of
 * AdsSourceIdParams held in adUnit, in a mutable bean. toString prints the strings first and the
 * adUnit list last.
 */
package com.zenratra.ads.impl.api.entity;

import java.util.List;

public class AdsPosIdParams {
    private List<AdsSourceIdParams> adUnit;
    private String opt;
    private String posId;
    private String showType;

    public List<AdsSourceIdParams> getAdUnit() {
        return adUnit;
    }

    public String getOpt() {
        return opt;
    }

    public String getPosId() {
        return posId;
    }

    public String getShowType() {
        return showType;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getAdUnit.
     */
    public void setAdUnit(List<AdsSourceIdParams> adUnit) {
        this.adUnit = adUnit;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    @Override
    public String toString() {
        return "AdsPosIdParams{" +
                "posId='" + posId + '\'' +
                ", showType='" + showType + '\'' +
                ", opt='" + opt + '\'' +
                ", adUnit=" + adUnit +
                '}';
    }


}
