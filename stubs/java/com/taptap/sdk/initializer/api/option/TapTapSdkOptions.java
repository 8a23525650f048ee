// Stand-in for the TapTap SDK's start options (com.taptap.sdk, not served by any registry).
package com.taptap.sdk.initializer.api.option;

public class TapTapSdkOptions {
    /** 0: China (CN), 1: GLOBAL. */
    public final int region;

    public TapTapSdkOptions(String clientId, String clientToken, int region) {
        this.region = region;
    }

    public void setEnableLog(boolean enableLog) {
    }
}
