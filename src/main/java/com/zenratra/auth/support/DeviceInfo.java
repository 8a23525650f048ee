/*
 * Reads device facts on each call from Build, Settings.Secure, the display metrics and the file
 * system. The session id is the only value that is made once and kept.
 */
package com.zenratra.auth.support;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.UUID;

/**
 * The device facts the analytics rows carry.
 */
public final class DeviceInfo {
    /**
     * Created when the class is first loaded and held for the rest of the process.
     */
    private static final String SESSION_ID = UUID.randomUUID().toString();

    /**
     * This process's session: one random id from the process start on.
     */
    public static String getSessionId(Context context) {
        return SESSION_ID;
    }

    public static String getDeviceId() {
        // Hashes Build.FINGERPRINT, the system build's description, with HashUtils.md5.
        return HashUtils.md5(Build.FINGERPRINT);
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** [0] the height, [1] the width, in pixels. */
    public static int[] getDpi(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.heightPixels, metrics.widthPixels};
    }

    public static boolean isRooted(Context context) {
        // Reports rooted when a file named su exists in any of these four directories. It checks
        // existence only, not whether the file can run.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/vendor/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
