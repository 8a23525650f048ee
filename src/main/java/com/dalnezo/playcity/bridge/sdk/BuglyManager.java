/*
 * Wraps the Bugly crash reporter in static calls. initBugly starts it on AndroidCommon.appActivity
 * and then sets isInit; every other method except throwException returns without effect until that
 * flag is true. recordException turns a text message into a CustomException and posts it as a
 * caught exception, so a report is sent without the app crashing.
 */
package com.dalnezo.playcity.bridge.sdk;

import android.util.Log;

import com.dalnezo.playcity.bridge.AndroidCommon;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

public class BuglyManager {
    public static class CustomException extends Exception {
        public CustomException(String message) {
            super(message);
        }
    }

    public static String TAG = "BuglyManager";
    /**
     * Set only after initCrashReport returns, so if that call throws, the flag stays false and
     * later calls keep being ignored.
     */
    public static boolean isInit = false;

    public static void initBugly() {
        Log.d(TAG,"initBugly");
        CrashReport.initCrashReport(AndroidCommon.appActivity);
        isInit = true;
    }

    public static void setDeviceId(String deviceId){
        if (!isInit){
            return;
        }
        CrashReport.setDeviceId(AndroidCommon.appActivity,deviceId);
    }

    public static void setDeviceModel(String model){
        if (!isInit){
            return;
        }
        CrashReport.setDeviceModel(AndroidCommon.appActivity,model);
    }

    public static void log(String content){
        if (!isInit){
            return;
        }
        BuglyLog.d(TAG, content);
    }

    public static void warn(String content){
        if (!isInit){
            return;
        }
        BuglyLog.w(TAG, content);
    }

    public static void throwException(String content)throws CustomException {
        throw new CustomException(content);
    }

    public static void recordException(String content){
        if (!isInit){
            return;
        }
        try {
            // Throwing and catching here gives postCatchedException an exception whose message is
            // the given content.
            throwException(content);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }
}
