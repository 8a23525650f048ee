// Stand-in for the TapTap SDK's update entry (com.taptap.sdk, not served by any registry): asks the update server through TapUpdateInternal.
package com.taptap.sdk.update;

import android.content.Context;

import com.taptap.sdk.update.internal.TapUpdateInternal;

public final class TapTapUpdate {
    public static void updateGame(Context context, TapTapUpdateCallback callback) {
        TapUpdateInternal.INSTANCE.updateGame(context, callback);
    }

    public static void checkForceUpdate() {
        TapUpdateInternal.INSTANCE.checkForceUpdate();
    }
}
