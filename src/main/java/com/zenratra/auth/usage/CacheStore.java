/*
 * Static facade over one CacheUtils disk cache, created once from the application context by init.
 * Reads and removals run on the caller's thread and do nothing or return null before init, while
 * writes are queued on the single-thread scheduler.
 */
package com.zenratra.auth.usage;

import android.content.Context;

import com.zenratra.auth.scheduler.SingleThreadScheduler;
import com.zenratra.utils.CacheUtils;

import java.io.Serializable;

public class CacheStore {
    private static CacheUtils diskCache;

    public static void remove(String key) {
        if (diskCache == null) {
            return;
        }
        diskCache.remove(key);
    }

    /**
     * 通过key获取本地缓存对象
     */
    public static Object getValue(String key) {
        // Returns null both before init and when the key is absent, so callers cannot tell the two
        // apart.
        if (diskCache == null) {
            return null;
        }
        return diskCache.getObject(key);
    }

    public synchronized static void init(Context context) {
        // synchronized so concurrent first calls build only one cache; the application context is
        // used so no Activity is held.
        if (diskCache == null) {
            diskCache = CacheUtils.get(context.getApplicationContext());
        }
    }

    /**
     * The write runs on SingleThreadScheduler, not on the caller's thread. init must have run
     * before the task executes.
     */
    public static void putValue(String key, Serializable value) {
        SingleThreadScheduler.getInstance().submitTask(() -> diskCache.putObject(key, value));
    }
}
