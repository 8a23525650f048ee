/*
 * Holds the process-wide state the bridge classes share: the running activity, which they read
 * through static imports, and a one-way switch that gates calls back into native code. Results
 * sent through callbackCPPFunction are dropped until setNativeEnabled has run.
 */
package com.dalnezo.playcity.bridge;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.SharedPreferencesUtil;

public final class AndroidCommon {

    /**
     * Starts false, and only setNativeEnabled changes it, to true; nothing here sets it back.
     */
    private static boolean isNativeEnabled = false;

    @SuppressLint("StaticFieldLeak")
    public static AppActivity appActivity = null;
    public static boolean isRunning = false;

    public static boolean isDev = false;

    @SuppressLint("StaticFieldLeak")
    public static SharedPreferencesUtil shared = null;

    public static native void CallbackCPPFunction(int funcId, String result);
    /**
     * Results sent before setNativeEnabled are discarded, not queued.
     */
    public static void callbackCPPFunction(int funcId, String result) {
        if (isNativeEnabled) {
            CallbackCPPFunction(funcId, result);
        }
    }

    public static native void DispatchEvent(String event, String result);
    public native static void DevToFile(String msg);
    public native static void InfoToFile(String msg);

    /**
     * Returns false when the flag is unset, and also when appActivity is still null, because the
     * resulting exception is swallowed.
     */
    public static boolean isDebuggable() {
        boolean debuggable = false;
        try {
            ApplicationInfo info = appActivity.getApplicationInfo();
            debuggable = (0 != (info.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception ignored) {
        }
        return debuggable;
    }

    public static void setNativeEnabled() {
        isNativeEnabled = true;
    }

    public static boolean getNativeEnabled() {
        return isNativeEnabled;
    }

}
