// Stand-in for the TapTap SDK's start options as the bridge names them (com.taptap.sdk, not served by any registry).
package com.taptap.sdk.core;

public class TapTapSdkOptions extends com.taptap.sdk.initializer.api.option.TapTapSdkOptions {
    public TapTapSdkOptions(String clientId, String clientToken, int region) {
        super(clientId, clientToken, region);
    }
}
