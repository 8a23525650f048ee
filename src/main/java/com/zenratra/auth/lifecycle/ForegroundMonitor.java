package com.zenratra.auth.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zenratra.auth.core.ContextHolder;

import java.util.ArrayList;

/**
 * Tells its listeners each time the app's last started activity stops, i.e. the app goes from the
 * foreground to the background. It watches the application in ContextHolder.app from the first
 * getInstance call on.
 */
public class ForegroundMonitor implements Application.ActivityLifecycleCallbacks {

    public interface ForegroundListener {
        void onForeToBackground();
    }

    private static ForegroundMonitor instance;
    private final ArrayList<ForegroundListener> listeners = new ArrayList<>();
    private int startedCount = 0;

    public static synchronized ForegroundMonitor getInstance() {
        if (instance == null) {
            instance = new ForegroundMonitor();
            ContextHolder.app.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // An activity started before the first getInstance call is not counted when it stops.
        if (startedCount > 0 && --startedCount == 0) {
            for (ForegroundListener listener : new ArrayList<>(listeners)) {
                listener.onForeToBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
