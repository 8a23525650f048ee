// Stand-in for the TapTap SDK's DeviceUtils (com.taptap.sdk, not served by any registry).
package com.taptap.sdk.kit.internal.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class DeviceUtils {
    /** The app's versionCode, or 0 when the package can't be read. */
    public static int getPackageVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
