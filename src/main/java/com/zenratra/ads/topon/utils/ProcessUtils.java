/*
 * Matches this process's pid against the running app processes. When no match is found, or the
 * list or service is unavailable, it falls back to Application.getProcessName, which needs API
 * level 28 or higher.
 */
package com.zenratra.ads.topon.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

/**
 * The name of the process this code runs in.
 */
public class ProcessUtils {

    public static String getCurrentProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return Application.getProcessName();
    }
}
