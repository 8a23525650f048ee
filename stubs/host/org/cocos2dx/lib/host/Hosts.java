/*
 * Engine and host stand-in: the Android host's own events that the jobs wait for (time passing, a
 * due alarm, a tapped notification, a change of network), played under Robolectric.
 */
package org.cocos2dx.lib.host;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystem;

import java.time.Duration;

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

    /** The user clicks the shown button with that text, if there is one. */
    public static boolean click(Activity activity, String text) {
        Button button = findButton(activity.getWindow().getDecorView(), text);
        if (button != null) {
            button.performClick();
            shadowMainLooper().idle();
        }
        return button != null;
    }

    private static Button findButton(View view, String text) {
        if (view instanceof Button && view.isShown() && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button button = findButton(((ViewGroup) view).getChildAt(i), text);
            if (button != null) {
                return button;
            }
        }
        return null;
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
