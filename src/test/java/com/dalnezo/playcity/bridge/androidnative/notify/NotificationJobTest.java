/*
 * Checks local notifications end to end on Robolectric. It covers alarms scheduled and cancelled
 * from JSON requests, a fired alarm shown as a notification, a tap that enters the game once, and
 * a receiver that ignores other packages. Tests wait on the alarm count before reading the alarm
 * list.
 */
package com.dalnezo.playcity.bridge.androidnative.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.host.Hosts;
import org.cocos2dx.lib.host.NativeCalls;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NotificationJobTest {
    private ActivityController<AppActivity> controller;
    private ShadowAlarmManager alarms;

    @Before
    public void start() {
        NativeCalls.clear();
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        alarms = shadowOf((AlarmManager) controller.get().getSystemService(Context.ALARM_SERVICE));
    }

    /** The alarms are set and cancelled on a worker thread. */
    private void awaitAlarms(int count) throws InterruptedException {
        // Polls up to 200 times at 10 ms, about two seconds, before the final assertion reports
        // the count.
        for (int i = 0; i < 200 && alarms.getScheduledAlarms().size() != count; i++) {
            Thread.sleep(10);
        }
        assertEquals(count, alarms.getScheduledAlarms().size());
    }

    @Test
    public void tappedNotificationEntersTheGameOnce() throws Exception {
        NotificationManager.addNotify("{\"id\":5,\"time_type\":0,\"time_data\":30,\"title\":\"Soup\",\"content\":\"is ready\"}");
        awaitAlarms(1);
        assertTrue(Hosts.fireNextAlarm());
        // Tapping opens AppActivity, and newIntent delivers the intent through onNewIntent, which
        // records id 5.
        Intent opened = Hosts.tapNewestNotification();
        assertEquals(AppActivity.class.getName(), opened.getComponent().getClassName());
        controller.newIntent(opened);

        NotificationManager.checkNotificationEnterGame();
        // The second check sends nothing, so the first check consumes the recorded id.
        NotificationManager.checkNotificationEnterGame();
        assertEquals(Collections.singletonList("NotificationManager.notificationEnterGame(5)"), NativeCalls.all());
    }

    @Test
    public void batchCollapsesRepeatedIdsAndCancelRemovesAlarmAndNotification() throws Exception {
        NotificationManager.addNotifyBatch("[{\"id\":1,\"time_type\":0,\"time_data\":10,\"title\":\"a\"},"
                + "{\"id\":2,\"time_type\":2,\"time_data\":3600,\"delay_second\":60,\"title\":\"b\"},"
                + "{\"id\":1,\"time_type\":0,\"time_data\":20,\"title\":\"c\"}]");
        // Three entries give two alarms, because the second id 1 entry replaces the first.
        awaitAlarms(2);
        // The repeating alarm's interval is 3,600,000 ms, its time_data of 3600 taken as seconds.
        assertEquals(3600_000L, alarms.getScheduledAlarms().stream().filter(a -> a.interval > 0).findFirst().get().interval);
        Hosts.fireNextAlarm();
        android.app.NotificationManager shown = controller.get().getSystemService(android.app.NotificationManager.class);
        // The shown id 1 notification carries the later title c.
        assertEquals("c", shown.getActiveNotifications()[0].getNotification().extras.getString("android.title"));

        NotificationManager.cancelNotifyBatch("[1,2]");
        awaitAlarms(0);
        // Cancelling ids 1 and 2 clears both alarms and the shown notification.
        assertEquals(0, shown.getActiveNotifications().length);
    }

    @Test
    public void receiverPostsOnlyForItsOwnPackage() {
        Intent intent = new Intent().putExtra("id", 3).putExtra("packageName", "other.app").putExtra("title", "x");
        new GameBroadcastReceiver().onReceive(controller.get(), intent);
        // packageName other.app differs from this app, so nothing is posted.
        assertEquals(0, controller.get().getSystemService(android.app.NotificationManager.class).getActiveNotifications().length);
        assertTrue(NotificationManager.checkNotifySetting());
    }
}
