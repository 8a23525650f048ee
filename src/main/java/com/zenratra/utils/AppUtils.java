package com.zenratra.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class AppUtils {

    /**
     * The application's manifest meta-data value for key, or null when it is absent.
     */
    public static String getMetaDataInApp(Context context, String key) {
        Bundle metaData = getMetaData(context);
        return metaData == null ? null : metaData.getString(key);
    }

    /**
     * The application's integer meta-data value for key, or 0 when it is absent.
     */
    public static int getMetaDataByInt(Context context, String key) {
        Bundle metaData = getMetaData(context);
        return metaData == null ? 0 : metaData.getInt(key);
    }

    /**
     * The application's boolean meta-data value for key, or false when it is absent.
     */
    public static boolean getMetaDataBoolean(Context context, String key) {
        Bundle metaData = getMetaData(context);
        return metaData != null && metaData.getBoolean(key);
    }

    /**
     * The boolean meta-data value for key in a debuggable build; always false in a release build.
     */
    public static boolean getMetaDataInDeubg(Context context, String key) {
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return debuggable && getMetaDataBoolean(context, key);
    }

    /**
     * True when the package is installed on the device.
     */
    public static boolean isInstallPackage(Context context, String packageName) {
        if (StringUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The application's versionName, or null when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static Bundle getMetaData(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
