// Stand-in for the TapTap SDK's kit state (com.taptap.sdk, not served by any registry): the context and region of the last start.
package com.taptap.sdk.kit.internal;

import android.content.Context;

import com.taptap.sdk.initializer.api.model.RegionType;

public final class TapTapKit {
    public static final TapTapKit INSTANCE = new TapTapKit();
    public static Context context;
    private RegionType regionType = RegionType.CN;

    public boolean isRND() {
        return false;
    }

    public RegionType getRegionType$tap_common_release() {
        return regionType;
    }

    public void setRegionType(RegionType regionType) {
        this.regionType = regionType;
    }
}
