/*
 * Reads the device's total memory through ActivityManager.MemoryInfo, which getMemoryInfo fills in
 * place.
 */
package com.zenratra.utils;

import android.app.ActivityManager;
import android.content.Context;

public final class DeviceUtils {

    /**
     * The device's total memory in bytes.
     */
    public static long getTotalMemory(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        // totalMem is a byte count, e.g. 4294967296 for a device with 4 GiB.
        return info.totalMem;
    }
}
