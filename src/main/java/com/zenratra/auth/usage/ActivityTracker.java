/*
 * Tracks whether any Activity of the app is visible by counting started Activities, and drives the
 * usage timers in AppUsage from the lifecycle callbacks. register() must be called once
 * SdkInitializer.app is set; from then on start/stop events move the counter and the visibility
 * state, firing background or foreground listeners on the 0↔1 transitions. Resume and pause events
 * start and close a timed segment: resumeTime is stamped on resume, and on pause AppUsage saves
 * the accumulated totals and the pause stamp. The listener lists are shared between caller threads
 * and the lifecycle thread and are guarded by their own monitors.
 */
package com.zenratra.auth.usage;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zenratra.auth.config2.SdkInitializer;

import java.util.ArrayList;

/**
 * Activity程序的后台/前台/前台启动
 */
public class ActivityTracker {
    /**
     * 三个可见状态值
     */
    private static final int STATE_UNVISIBLE = 0;
    private static final int STATE_FOREGROUND = 1;
    private static final int STATE_VISIBLE = 2;


    /**
     * 已启动（started）的 Activity 数量。
     */
    private int startedCount = 0;

    /**
     * 程序可见状态。
     */
    private int visibilityState = STATE_UNVISIBLE;

    /**
     * 是否尚未首次进入前台。
     */
    private boolean firstLaunch = true;

    /**
     * Package-private so AppUsage can read it: wall-clock milliseconds of the latest
     * onActivityResumed, or of construction before any resume, used as the start of the current
     * timed segment.
     */
    long resumeTime = System.currentTimeMillis();

    private final ArrayList<BackgroundListener> backgroundListeners = new ArrayList<BackgroundListener>();
    private final ArrayList<ForegroundListener> foregroundListeners = new ArrayList<ForegroundListener>();

    /**
     * Callbacks run on a snapshot and outside the lock, so a listener that removes itself or adds
     * another during onBackground does not disturb this loop.
     */
    private void notifyBackground() {
        ArrayList<BackgroundListener> listeners;
        synchronized (backgroundListeners) {
            listeners = new ArrayList<BackgroundListener>(backgroundListeners);
        }
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).onBackground();
        }
    }

    private void notifyForeground() {
        ArrayList<ForegroundListener> listeners;
        synchronized (foregroundListeners) {
            listeners = new ArrayList<ForegroundListener>(foregroundListeners);
        }
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).onForeground();
        }
    }

    public interface BackgroundListener {
        public void onBackground();
    }

    public interface ForegroundListener {
        public void onForeground();
    }

    /**
     * The holder class is loaded on the first call, so the single instance is created lazily
     * without explicit locking.
     */
    public static ActivityTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Each call registers one more callback object, so calling it twice would count every start
     * and stop twice.
     */
    public void register() {
        SdkInitializer.app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceStates) {
                // Runs on every Activity creation; CacheStore.init only builds the cache the first
                // time, so repeated calls are harmless and the cache is ready before
                // recordInstallTime queues its write.
                CacheStore.init(activity.getApplicationContext());
                AppUsage.recordInstallTime();
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Example: A starts (0→1, foreground, but no notification on the very first
                // launch), B starts (1→2, STATE_VISIBLE), both stop (→0, background notified), A
                // starts again (0→1, now foreground listeners are notified).
                startedCount++;
                if (startedCount == 1) {
                    visibilityState = STATE_FOREGROUND;
                    if (!firstLaunch) {
                        notifyForeground();
                    }
                    firstLaunch = false;
                } else {
                    visibilityState = STATE_VISIBLE;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resets the segment start before the expiry check; if the gap since the last
                // pause exceeded the timeout, initSession clears the stored active time so
                // counting restarts from this resume.
                resumeTime = System.currentTimeMillis();
                //初始化
                if (AppUsage.isPauseExpired()) {
                    AppUsage.initSession();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                //当app['pause']时，记录活动时间
                AppUsage.saveUsedTime();
                // Both totals are computed from resumeTime, and the pause stamp is written last so
                // isPauseExpired on the next resume measures from this pause.
                AppUsage.saveActiveTime();
                //记录'pause时间为当前时间戳，用于判断活动状态是否应重新进入
                AppUsage.recordPauseTime();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Only the transition to zero counts as going to the background; stopping one of
                // several started Activities changes nothing.
                startedCount--;
                if (startedCount == 0) {
                    visibilityState = STATE_UNVISIBLE;
                    notifyBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * 没有已启动的 Activity（处于不可见状态）时返回 true
     */
    public boolean isBackground() {
        // Also true before any Activity has started, because the state starts as STATE_UNVISIBLE.
        return visibilityState == STATE_UNVISIBLE;
    }

    /**
     * 增加后台监听器
     */
    public void addBackgroundListener(BackgroundListener listener) {
        // Changes are made under the list's lock. The notify loops iterate over a copy taken under
        // that lock.
        synchronized (backgroundListeners) {
            backgroundListeners.add(listener);
        }
    }

    /**
     * 增加前台监听器
     */
    public void addForegroundListener(ForegroundListener listener) {
        synchronized (foregroundListeners) {
            foregroundListeners.add(listener);
        }
    }

    /**
     * 移除后台监听器
     */
    public void removeBackgroundListener(BackgroundListener listener) {
        synchronized (backgroundListeners) {
            backgroundListeners.remove(listener);
        }
    }

    /**
     * 移除前台监听器
     */
    public void removeForegroundListener(ForegroundListener listener) {
        synchronized (foregroundListeners) {
            foregroundListeners.remove(listener);
        }
    }



    /**
     * Private so the only instance is the one held by InstanceHolder.
     */
    private ActivityTracker() {
    }

    static class InstanceHolder {
        static ActivityTracker INSTANCE = new ActivityTracker();
    }
}
