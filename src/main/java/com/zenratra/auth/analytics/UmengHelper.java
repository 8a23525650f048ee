/*
 * Configures the Umeng common SDK with logging turned on and forwards resume, pause and exit to
 * MobclickAgent. init uses the application context from ContextHolder, while the lifecycle methods
 * use the context they are given. Each lifecycle call catches and logs its exceptions, but init
 * has no try/catch, so an SDK failure there propagates into AnalyticsManager2.init.
 */
package com.zenratra.auth.analytics;

import android.content.Context;

import com.zenratra.auth.core.ContextHolder;
import com.zenratra.auth.config2.AgeGateDialog;
import com.zenratra.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UmengHelper {

    private static boolean enabled = true;

    public static void init() {
        if (!enabled) {
            return;
        }
        UMConfigure.setLogEnabled(true);
        // The value passed to UMConfigure.init depends on whether AgeGateDialog.isTablet reports a pad.
        if (AgeGateDialog.isTablet(ContextHolder.app)) {
            UMConfigure.init(ContextHolder.app, 2, null);
        } else {
            UMConfigure.init(ContextHolder.app, 1, null);
        }
    }

    public static void onResume(Context context) {
        if (!enabled) {
            return;
        }
        LogUtils.d(" onResume");
        try {
            MobclickAgent.onResume(context);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    public static void onPause(Context context) {
        if (!enabled) {
            return;
        }
        LogUtils.d(" onPause");
        try {
            MobclickAgent.onPause(context);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Calls onKillProcess; AnalyticsManager2.onExit reaches this method only when the Umeng game
     * SDK is absent.
     */
    public static void onExit(Context context) {
        if (!enabled) {
            return;
        }
        LogUtils.d(" onExit");
        try {
            MobclickAgent.onKillProcess(context);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

}
