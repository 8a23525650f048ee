package com.zenratra.auth.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenratra.auth.core.ContextHolder;

/**
 * Runs the SDK's tasks on the main thread, one at a time and in the order they are handed in,
 * whatever thread hands them in.
 */
public final class TaskDispatcher {
    private static final TaskDispatcher INSTANCE = new TaskDispatcher();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TaskDispatcher() {
    }

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * The application the SDK was started with; null until its start-up has run.
     */
    public Context getContext() {
        return ContextHolder.app;
    }

    /**
     * Queues the task; it runs later, even when called on the main thread.
     */
    public void post(Runnable task) {
        mainHandler.post(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }
}
