/*
 * Hosts the cocos2d-x engine and wires the game's native bridges into the activity lifecycle.
 * onCreate publishes this activity and shared state through AndroidCommon statics, records any
 * notification tap carried by the launch intent, then starts the anti-addiction, policy, common
 * and purchase bridges. Resume and pause are forwarded to the reachability, anti-addiction and
 * policy bridges. Activity results go to the auth facade, and later intents are scanned for
 * notification taps again.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.dalnezo.playcity.bridge.AndroidCommon;
import com.dalnezo.playcity.bridge.androidnative.AndroidNativeReachability;
import com.dalnezo.playcity.bridge.androidnative.notify.NotificationManager;
import com.dalnezo.playcity.bridge.yifan.YFPurchaseManager;
import com.dalnezo.playcity.bridge.yifan.YiFanCommon;
import com.dalnezo.playcity.bridge.yifan.YiFanPolicyBridge;
import com.zenratra.antiaddiction.Listener;
import com.zenratra.antiaddiction.YFAntiaddiction;
import com.zenratra.auth.api.AuthFacade;
import com.zenratra.utils.AppUtils;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.lang.reflect.Proxy;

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
        // Each anti-addiction Listener event reaches the engine as DispatchEvent("AntiAddiction.<method>", <its arguments as a JSON array>).
        YFAntiaddiction.init(getApplicationContext(), AppUtils.getMetaDataInApp(this, "ANTI_BIZ_ID"), (Listener) Proxy.newProxyInstance(Listener.class.getClassLoader(),
                new Class<?>[]{Listener.class}, (proxy, method, args) -> {
                    // A method with no parameters gets null args, so the empty array keeps the
                    // payload a JSON array, "[]". The event is queued to the engine's GL thread
                    // rather than run on the thread that called the listener.
                    runOnGLThread(() -> AndroidCommon.DispatchEvent("AntiAddiction." + method.getName(), JSON.toJSONString(args == null ? new Object[0] : args)));
                    return null;
                }));
        YiFanPolicyBridge.init(getApplication());
        YiFanCommon.init(getApplication());
        YFPurchaseManager.init(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AuthFacade.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent instead of the launch one.
        setIntent(intent);
        readNotificationExtras(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AndroidNativeReachability.onResume();
        YFAntiaddiction.onResume();
        YiFanPolicyBridge.onResume();
    }

    @Override
    protected void onPause() {
        // Bridges pause before super.onPause, mirroring onResume, where they resume after
        // super.onResume.
        AndroidNativeReachability.onPause();
        YFAntiaddiction.onPause();
        YiFanPolicyBridge.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // isRunning goes false first, before the policy bridge and the engine are torn down.
        AndroidCommon.isRunning = false;
        YiFanPolicyBridge.onDestroy();
        super.onDestroy();
    }

    /**
     * A tapped local notification opens this activity with these extras (see GameNotification).
     */
    private static void readNotificationExtras(Intent intent) {
        if (intent != null && intent.getBooleanExtra("ForNotification", false)) {
            // A missing id reads as 0. An intent without the ForNotification flag leaves the
            // previously recorded id untouched.
            NotificationManager.clickedNotificaitonId = intent.getIntExtra("NotificationId", 0);
        }
    }
}
