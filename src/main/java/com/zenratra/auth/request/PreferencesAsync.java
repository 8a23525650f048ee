/*
 * Opens SharedPreferences off the caller's thread: loadPreferences wraps a getSharedPreferences
 * call in a FutureTask and hands it to a single worker thread, returning the future at once.
 */
package com.zenratra.auth.request;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class PreferencesAsync {
    private final Executor executor;

    public PreferencesAsync() {
        // One worker thread runs the loads one after another in submission order.
        this.executor = Executors.newSingleThreadExecutor();
    }

    public Future<SharedPreferences> loadPreferences(Context context, String name) {
        SharedPreferencesTask task = new SharedPreferencesTask(context, name);
        FutureTask<SharedPreferences> future = new FutureTask<>(task);
        executor.execute(future);
        return future;
    }

    private static class SharedPreferencesTask implements Callable<SharedPreferences> {
        private final Context context;
        private final String prefsName;

        public SharedPreferencesTask(Context context, String name) {
            this.context = context;
            this.prefsName = name;
        }

        @Override
        public SharedPreferences call() {
            // MODE_PRIVATE limits the file to the calling app; future.get() blocks until this
            // returns.
            return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
    }
}
