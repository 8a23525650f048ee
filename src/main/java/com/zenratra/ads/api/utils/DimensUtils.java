/*
 * Reads the display metrics of the context's resources for the window size and the density.
 */
package com.zenratra.ads.api.utils;

import android.content.Context;

/**
 * Screen sizes in pixels and dip to pixel conversion.
 */
public class DimensUtils {

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 10 dip at density 2.75 gives
     * 27.5 + 0.5 = 28.0, which becomes 28.
     */
    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
