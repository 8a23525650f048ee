/*
 * Pairs a module number with an SDK version. RankHandler.onApplicationCreate builds one and
 * uploads it in a list through UpLoadUtil.
 */
package com.zenratra.rankinglist.d;

public class SdkInfo {
    private int module;
    private String sdkVersion;

    public SdkInfo() {
    }

    public int getModule() {
        return module;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public SdkInfo(int module, String sdkVersion) {
        this.module = module;
        this.sdkVersion = sdkVersion;
    }
}
