// Stand-in for the Gravity Engine SDK's logger (cn.gravity.android.utils, not served by any registry).
package cn.gravity.android.utils;

import android.util.Log;

public class GELog {
    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
