/*
 * Schedules and cancels alarms that later post game notifications through GameBroadcastReceiver.
 * Each public entry point checks its arguments on the caller's thread, then hands the work to one
 * shared single-thread executor, so schedule and cancel requests run one at a time in the order
 * they were submitted. Each alarm is a broadcast PendingIntent whose request code is the item id.
 * Scheduling uses FLAG_UPDATE_CURRENT, so a second schedule for the same id replaces the extras
 * and the alarm. Cancelling looks that same PendingIntent up with FLAG_NO_CREATE and removes both
 * the alarm and any shown notification with that id.
 */
package com.dalnezo.playcity.bridge.androidnative.notify;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GameAlarmManager {
    private static final String TAG = "GameAlarmManager-Java";
    /**
     * Because there is only one worker thread, a cancel submitted after a schedule for the same id
     * always runs after it.
     */
    private static final ExecutorService sAlarmExecutor = Executors.newSingleThreadExecutor();

    /**
     * 86,400,000 ms, which fits in an int; twice this (172,800,000) still fits, which the daily
     * case relies on before widening to long.
     */
    private static final int INTERVAL_24H = 24 * 3600 * 1000;

    /**
     * Filled from JSON by field name. time_type 0 fires once after delay_second + time_data
     * seconds. Type 1 fires daily at hour time_data. Any other value repeats every time_data
     * seconds, starting delay_second seconds from now. is_elapsed picks the time-since-boot clock
     * instead of wall-clock time, and is_wakeup picks whether the device is woken. id serves as
     * both the PendingIntent request code and the notification id.
     */
    public static final class AlarmItem {
        public int id;
        public int time_type;
        public int time_data;
        public boolean is_elapsed;
        public boolean is_wakeup;
        public int delay_second;

        public String title;
        public String content;
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public static void alarmNotify(final Context context, final AlarmItem item, final String packageName) {
        if (context == null || item == null) {
            Log.w(TAG, "alarmNotify context or item is null");
            return;
        }

        sAlarmExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                if (alarmManager == null) {
                    Log.w(TAG, "alarmNotify alarmManager is null");
                    return;
                }
                setSingleAlarm(context, alarmManager, item, packageName, true);
            }
        });
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public static void alarmNotifyBatch(final Context context, final List<AlarmItem> items, final String packageName) {
        if (context == null || items == null || items.isEmpty()) {
            Log.v(TAG, "alarmNotifyBatch items is empty");
            return;
        }

        sAlarmExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Context safeContext = safeContext(context);
                AlarmManager alarmManager = (AlarmManager) safeContext.getSystemService(Context.ALARM_SERVICE);
                if (alarmManager == null) {
                    Log.w(TAG, "alarmNotifyBatch alarmManager is null");
                    return;
                }

                // Deduplicates by id. The last item with an id supplies the data, but that id
                // keeps its first position. For ids [3, 5, 3], two alarms are set: id 3 with the
                // second item's fields, then id 5.
                Map<Integer, AlarmItem> itemMap = new LinkedHashMap<>();
                for (AlarmItem item : items) {
                    if (item == null) {
                        continue;
                    }
                    itemMap.put(item.id, item);
                }

                int ok = 0;
                for (AlarmItem item : itemMap.values()) {
                    // Each item is tried on its own so that one failure does not stop the rest. ok
                    // counts the calls that returned without throwing.
                    try {
                        setSingleAlarm(safeContext, alarmManager, item, packageName, false);
                        ok++;
                    } catch (Exception e) {
                        Log.w(TAG, "alarmNotifyBatch failed for id=" + item.id + ", " + e.getMessage());
                    }
                }
                Log.v(TAG, "alarmNotifyBatch end, success=" + ok + "/" + itemMap.size());
            }
        });
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public static void cancelNotify(Context context, int id) {
        cancelNotifyBatch(context, new int[] { id });
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public static void cancelNotifyBatch(final Context context, final int[] ids) {
        if (context == null || ids == null || ids.length == 0) {
            Log.v(TAG, "cancelNotifyBatch ids is empty");
            return;
        }

        sAlarmExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Context safeContext = safeContext(context);
                android.app.NotificationManager notificationManager = (android.app.NotificationManager) safeContext.getSystemService(Context.NOTIFICATION_SERVICE);
                AlarmManager alarmManager = (AlarmManager) safeContext.getSystemService(Context.ALARM_SERVICE);
                // This intent has no extras, yet it still matches the scheduled one, because
                // PendingIntent matching ignores extras and tells ids apart by request code.
                Intent receiverIntent = new Intent(safeContext, GameBroadcastReceiver.class);

                int cancelled = 0;
                for (int id : ids) {
                    try {
                        // The shown notification is removed even when no alarm exists for the id.
                        if (notificationManager != null) {
                            notificationManager.cancel(id);
                        }

                        if (alarmManager != null) {
                            // FLAG_NO_CREATE yields null for an id that was never scheduled or is
                            // already cancelled, so such ids are skipped and not counted. A
                            // duplicate id in ids is therefore counted once.
                            PendingIntent sender = getExistingPendingIntent(safeContext, id, receiverIntent);
                            if (sender != null) {
                                alarmManager.cancel(sender);
                                // Cancelling the PendingIntent itself makes later FLAG_NO_CREATE
                                // lookups return null for this id.
                                sender.cancel();
                                cancelled++;
                            }
                        }
                    } catch (Exception e) {
                        Log.w(TAG, "cancelNotifyBatch failed for id=" + id + ", " + e.getMessage());
                    }
                }

                Log.v(TAG, "cancelNotifyBatch end, cancelled=" + cancelled + "/" + ids.length + " :" + Arrays.toString(ids));
            }
        });
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private static PendingIntent getExistingPendingIntent(Context context, int id, Intent intent) {
        // From Android 12 a mutability flag is required; this one matches the flag setSingleAlarm
        // uses.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        }
        return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_NO_CREATE);
    }

    /**
     * Falls back to the given context when no application context is available. Returns null only
     * for null input, which every caller has already excluded.
     */
    private static Context safeContext(Context context) {
        if (context == null) {
            return null;
        }
        Context appContext = context.getApplicationContext();
        return appContext != null ? appContext : context;
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private static void setSingleAlarm(Context context,
                                       AlarmManager alarmManager,
                                       AlarmItem item,
                                       String packageName,
                                       boolean verboseLog) {
        int rtcType;
        if (item.is_elapsed) {
            rtcType = item.is_wakeup ? AlarmManager.ELAPSED_REALTIME_WAKEUP : AlarmManager.ELAPSED_REALTIME;
        } else {
            rtcType = item.is_wakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
        }

        // This explicit component plus the request code item.id is what cancelNotifyBatch matches
        // against later.
        Intent intent = new Intent(context, GameBroadcastReceiver.class);

        Bundle bundle = new Bundle();
        bundle.putInt("id", item.id);
        bundle.putString("packageName", packageName);
        // ticker and text both carry item.content.
        bundle.putString("ticker", item.content);
        bundle.putString("title", item.title);
        bundle.putString("text", item.content);

        intent.putExtras(bundle);

        PendingIntent sender;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            // FLAG_UPDATE_CURRENT keeps one PendingIntent per id and overwrites its extras.
            // Setting an alarm with an existing PendingIntent replaces the earlier alarm.
            sender = PendingIntent.getBroadcast(context, item.id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            sender = PendingIntent.getBroadcast(context, item.id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        if (sender == null) {
            Log.w(TAG, "setSingleAlarm sender is null, id: " + item.id);
            return;
        }

        if (item.time_type == 0) {
            // The two second counts are added as int, then widened and scaled. For example,
            // delay_second 60 and time_data 30 gives a trigger 90,000 ms after now on the chosen
            // clock.
            long firstTime = (item.is_elapsed ? SystemClock.elapsedRealtime() : System.currentTimeMillis())
                    + (long) (item.delay_second + item.time_data) * 1000L;
            alarmManager.set(rtcType, firstTime, sender);
            if (verboseLog) {
                Log.v(TAG, "setSingleAlarm once id=" + item.id + ", triggerAt=" + firstTime);
            }
        } else if (item.time_type == 1) {
            // This case ignores delay_second, is_elapsed and is_wakeup, and always uses the wall
            // clock with wakeup.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, item.time_data);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // The calendar holds today at time_data:00:00.000 local time, and two days are then
            // added. With time_data 20, the first alarm is 20:00 two days after today, then every
            // 24 hours. Repeating alarms are inexact on modern Android.
            long targetTime = calendar.getTimeInMillis() + INTERVAL_24H * 2;
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, targetTime, INTERVAL_24H, sender);
            if (verboseLog) {
                Log.v(TAG, "setSingleAlarm 24h id=" + item.id + ", triggerAt=" + targetTime);
            }
        } else {
            Calendar calendar = Calendar.getInstance();
            // Calendar here only adds delay_second × 1000 ms to the chosen clock's current value.
            // For example, delay 10 and time_data 3600 fires 10 s from now, then hourly.
            calendar.setTimeInMillis(item.is_elapsed ? SystemClock.elapsedRealtime() : System.currentTimeMillis());
            calendar.add(Calendar.SECOND, item.delay_second);

            alarmManager.setRepeating(rtcType, calendar.getTimeInMillis(),
                    (long) item.time_data * 1000L, sender);
            if (verboseLog) {
                Log.v(TAG, "setSingleAlarm repeat id=" + item.id + ", interval=" + item.time_data + ", delay=" + item.delay_second);
            }
        }
    }
}
