/*
 * Static bridge called with JSON strings or ids. It parses input with fastjson into AlarmItem
 * objects or id arrays, then forwards it to GameAlarmManager with AndroidCommon.appActivity as the
 * context. It also holds the id of a tapped notification and reports it to native code through
 * notificationEnterGame when checkNotificationEnterGame runs, resetting it afterward.
 */
package com.dalnezo.playcity.bridge.androidnative.notify;

import android.content.Context;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSON;
import com.dalnezo.playcity.bridge.AndroidCommon;

import java.util.List;

public class NotificationManager {
    private static final String TAG = "NotificationManager";
    /**
     * 0 means no tap is pending, so a notification with id 0 is never reported.
     */
    public static int clickedNotificaitonId = 0;

    public static void addNotify(String param) {
        // JSON keys must match AlarmItem's public field names, such as time_type and delay_second.
        GameAlarmManager.AlarmItem item = JSON.parseObject(param, GameAlarmManager.AlarmItem.class);
        Context cxt = AndroidCommon.appActivity;
        GameAlarmManager.alarmNotify(cxt, item, cxt.getPackageName());
    }

    public static void addNotifyBatch(String param) {
        List<GameAlarmManager.AlarmItem> items = JSON.parseArray(param, GameAlarmManager.AlarmItem.class);
        Context cxt = AndroidCommon.appActivity;
        GameAlarmManager.alarmNotifyBatch(cxt, items, cxt.getPackageName());
    }

    public static void cancelNotify(int id) {
        GameAlarmManager.cancelNotify(AndroidCommon.appActivity, id);
    }

    public static void cancelNotifyBatch(String param) {
        // Expects a JSON array of ints, for example [1,2,3].
        int[] ids = JSON.parseObject(param, int[].class);
        GameAlarmManager.cancelNotifyBatch(AndroidCommon.appActivity, ids);
    }

    public static void checkNotificationEnterGame() {
        if (clickedNotificaitonId != 0) {
            Log.d(TAG, "checkNotificationEnterGame true id: " + clickedNotificaitonId);
            notificationEnterGame(clickedNotificaitonId);
            // Cleared after the call, so repeated checks report a given tap only once.
            clickedNotificaitonId = 0;
        } else {
            Log.d(TAG, "checkNotificationEnterGame false");
        }
    }

    public static boolean checkNotifySetting() {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(AndroidCommon.appActivity);
        if (notificationManagerCompat != null) {
            return notificationManagerCompat.areNotificationsEnabled();
        } else {
            return true;
        }
    }

    /**
     * Implemented in native code.
     */
    public static native void notificationEnterGame(int notifyId);
}
