/*
 * Wraps the Umeng game agent's init, resume, pause and process-exit calls, each behind a private
 * enabled flag and a try/catch that logs the exception message. The flag starts true and nothing
 * in the class changes it, so every call reaches the SDK. AnalyticsManager2 decides when these
 * methods run.
 */
package com.zenratra.auth.analytics;

import android.content.Context;

import com.zenratra.utils.LogUtils;
import com.umeng.analytics.game.UMGameAgent;

public class UmengGameHelper {

    private static boolean enabled = true;

    public static void onCreate(Context context) {
        if (!enabled) {
            return;
        }
        LogUtils.d("onCreate");
        try {
            UMGameAgent.init(context);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    public static void onResume(Context context) {
        if (!enabled) {
            return;
        }
        LogUtils.d("onResume");
        try {
            UMGameAgent.onResume(context);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

    }

    public static void onPause(Context context) {
        if (!enabled) {
            return;
        }
        LogUtils.d("onPause");
        try {
            UMGameAgent.onPause(context);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Exit maps to UMGameAgent.onKillProcess; AnalyticsManager2.onExit calls it in place of the
     * plain Umeng exit whenever the game SDK is present.
     */
    public static void onExit(Context context) {
        if (!enabled) {
            return;
        }
        LogUtils.d("onExit");
        try {
            UMGameAgent.onKillProcess(context);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

}
