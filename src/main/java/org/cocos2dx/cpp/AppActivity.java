package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalnezo.playcity.bridge.AndroidCommon;
import com.dalnezo.playcity.bridge.androidnative.AndroidNativeReachability;
import com.dalnezo.playcity.bridge.androidnative.notify.NotificationManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    public static Activity _activity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _activity = this;
        AndroidCommon.appActivity = this;
        AndroidCommon.isRunning = true;
        AndroidCommon.shared = new SharedPreferencesUtil(this);
        readNotificationExtras(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readNotificationExtras(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AndroidNativeReachability.onResume();
    }

    @Override
    protected void onPause() {
        AndroidNativeReachability.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        AndroidCommon.isRunning = false;
        super.onDestroy();
    }

    /**
     * A tapped local notification opens this activity with these extras (see GameNotification).
     */
    private static void readNotificationExtras(Intent intent) {
        if (intent != null && intent.getBooleanExtra("ForNotification", false)) {
            NotificationManager.clickedNotificaitonId = intent.getIntExtra("NotificationId", 0);
        }
    }
}
