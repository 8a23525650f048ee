// Stand-in for the Bugly crash reporter (com.tencent.bugly, native libraries only, reports to its maker): nothing is sent.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context) {
    }

    public static void setDeviceId(Context context, String deviceId) {
    }

    public static void setDeviceModel(Context context, String deviceModel) {
    }

    public static void postCatchedException(Throwable throwable) {
    }
}
