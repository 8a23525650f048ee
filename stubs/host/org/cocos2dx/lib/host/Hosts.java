/*
 * Engine and host stand-in: the Android host's own events that the jobs wait for (time passing, a
 * due alarm, a tapped notification, a change of network, a click or text on a view, a permission
 * the user allows, another app's answer to a sign-in or a pay request), played under Robolectric.
 */
package org.cocos2dx.lib.host;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Hosts {

    /** Lets the time pass: real time for threads and sockets, and the main looper's clock. */
    public static void pass(Duration time) throws InterruptedException {
        for (long left = time.toMillis(); left > 0; left -= 20) {
            Thread.sleep(Math.min(left, 20));
            shadowMainLooper().idleFor(Duration.ofMillis(Math.min(left, 20)));
        }
        shadowMainLooper().idle();
    }

    /** The next scheduled alarm comes due (the clock moves on to it) and fires. */
    public static boolean fireNextAlarm() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        if (next == null) {
            return false;
        }
        boolean elapsed = next.type == AlarmManager.ELAPSED_REALTIME || next.type == AlarmManager.ELAPSED_REALTIME_WAKEUP;
        long now = elapsed ? SystemClock.elapsedRealtime() : ShadowSystem.currentTimeMillis();
        if (next.triggerAtTime > now) {
            shadowMainLooper().idleFor(Duration.ofMillis(next.triggerAtTime - now));
        }
        alarms.fireAlarm(next);
        shadowMainLooper().idle();
        return true;
    }

    /** Taps the newest notification: it goes if it auto-cancels; returns the intent it opens. */
    public static Intent tapNewestNotification() {
        NotificationManager manager = context().getSystemService(NotificationManager.class);
        StatusBarNotification[] shown = manager.getActiveNotifications();
        if (shown.length == 0) {
            return null;
        }
        StatusBarNotification newest = shown[shown.length - 1];
        Notification notification = newest.getNotification();
        if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            manager.cancel(newest.getTag(), newest.getId());
        }
        return notification.contentIntent == null ? null : shadowOf(notification.contentIntent).getSavedIntent();
    }

    /** The default network comes (Wi-Fi) or goes; Robolectric tells the registered callbacks. */
    public static void setNetwork(Context context, boolean on) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager shadow = shadowOf(manager);
        if (on) {
            shadow.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadow.setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        }
        shadow.setDefaultNetworkActive(on);
        if (!on) {
            shadow.setActiveNetworkInfo(null);
        }
        shadowMainLooper().idle();
    }

    /** The windows the user sees: the activity's, and the showing dialogs' above it, newest last. */
    public static List<View> windows(Activity activity) {
        List<View> windows = new ArrayList<>();
        windows.add(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                windows.add(dialog.getWindow().getDecorView());
            }
        }
        return windows;
    }

    /** The view of that id name (or the shown button of that text) on the showing dialog, else on the activity; null if none. */
    public static View find(Activity activity, String idName) {
        List<View> windows = windows(activity);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = find(windows.get(i), idName);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static View find(View view, String idName) {
        if (view.getId() != View.NO_ID && idName.equals(view.getResources().getResourceEntryName(view.getId()))
                || view instanceof Button && view.isShown() && idName.contentEquals(((Button) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), idName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The user types text into that view; in a number picker, picks the entry showing it. */
    public static void type(View view, String text) {
        if (view instanceof NumberPicker) {
            NumberPicker picker = (NumberPicker) view;
            String[] shown = picker.getDisplayedValues();
            int index = shown == null ? -1 : Arrays.asList(shown).indexOf(text);
            picker.setValue(index < 0 ? Integer.parseInt(text) : picker.getMinValue() + index);
        } else {
            ((TextView) view).setText(text);
        }
    }

    /** The user allows that permission (in the app's settings). */
    public static void grant(String permission) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
    }

    /**
     * The WeChat app answers a pay request with that error code (-2 the user cancelled, -1 failed):
     * through WeChat's message channel it starts the app's wxapi.WXPayEntryActivity.
     */
    public static void wechatPayAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.send(context(), wechatAnswer(resp, "weixin://pay", ".wxapi.WXPayEntryActivity"));
    }

    /**
     * The sign-in app (qq, google or facebook) answers the activity's pending sign-in request with
     * that account id, or the user cancels (null), in the extras each client reads; false if none.
     */
    public static boolean signIn(Activity activity, String provider, String id) {
        ShadowActivity.IntentForResult request;
        do { // plain starts (no request code) are passed over
            request = shadowOf(activity).getNextStartedActivityForResult();
        } while (request != null && request.requestCode < 0);
        if (request == null) {
            return false;
        }
        Intent answer = new Intent();
        if (provider.equals("qq")) {
            answer.putExtra("key_response", "{\"openid\":\"" + id + "\",\"access_token\":\"token-" + id + "\",\"expires_in\":\"7776000\"}");
        } else if (provider.equals("google")) {
            answer.putExtra("id", id).putExtra("idToken", "token-" + id);
        } else {
            answer.putExtra("user_id", id).putExtra("access_token", "token-" + id);
        }
        shadowOf(activity).receiveResult(request.intent, id == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
        shadowMainLooper().idle();
        return true;
    }

    /**
     * WeChat answers the app's sign-in request with that auth code, or the user cancels (null): it
     * starts the app's wxapi.WXEntryActivity with the intent the OpenSDK's handleIntent reads.
     */
    public static void answerWechat(String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = code == null ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        MMessageActV2.send(new ContextWrapper(context()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, wechatAnswer(resp, "weixin://sendresp", null));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        shadowMainLooper().idle();
    }

    /** WeChat's message to the app: the answer with its token, to that entry activity (null: the channel's choice). */
    private static MMessageActV2.Args wechatAnswer(BaseResp resp, String content, String entryClass) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context().getPackageName();
        args.targetClassName = entryClass == null ? null : args.targetPkgName + entryClass;
        args.content = content;
        args.bundle = bundle;
        return args;
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
