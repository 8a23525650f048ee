// Stand-in for the TapTap SDK's update callback (com.taptap.sdk, not served by any registry).
package com.taptap.sdk.update;

public interface TapTapUpdateCallback {
    void onCancel();
}
