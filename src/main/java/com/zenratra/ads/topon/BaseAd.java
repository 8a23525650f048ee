/*
 * Holds state shared by ad wrappers: a log tag taken from the runtime subclass name, the current
 * placement id and name, and a map of placement ids that initPlacementIdMap fills from
 * PlacementIdUtil according to an integer ad type.
 */
package com.zenratra.ads.topon;

import android.content.Context;

import com.zenratra.ads.topon.utils.PlacementIdUtil;

import java.util.Map;

public abstract class BaseAd {
    protected String TAG = getClass().getSimpleName();
    protected String mCurrentPlacementId;
    protected String mCurrentPlacementName;
    private Map<String, String> mPlacementIdMap;

    /**
     * Ad types map to lookups as 0 native self-render, 1 rewarded video, 2 banner, 3 interstitial,
     * 4 splash; any other value leaves the current map unchanged.
     */
    private void initPlacementIdMap(Context context, int adType) {
        if (adType == 0) {
            this.mPlacementIdMap = PlacementIdUtil.getNativeSelfrenderPlacements(context);
        } else if (adType == 1) {
            this.mPlacementIdMap = PlacementIdUtil.getRewardedVideoPlacements(context);
        } else if (adType == 2) {
            this.mPlacementIdMap = PlacementIdUtil.getBannerPlacements(context);
        } else if (adType == 3) {
            this.mPlacementIdMap = PlacementIdUtil.getInterstitialPlacements(context);
        } else if (adType == 4) {
            this.mPlacementIdMap = PlacementIdUtil.getSplashPlacements(context);
        }
    }
}
