/*
 * Holds config values in one process-wide in-memory map. Update merges entries into it, and fetch
 * answers at once, on the caller's thread, with a copy of the map.
 */
package com.zenratra.auth.cloud;

import java.util.HashMap;
import java.util.Map;

/**
 * The remote configs CloudFacade hands out: the values the app sets (update), answered by fetch.
 */
public class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();
    private final Map<String, Object> configs = new HashMap<>();

    public interface RemoteConfigCallback {
        void onSuccess(Map<String, Object> configs);

        void onFail(String message);
    }

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized void fetch(RemoteConfigCallback callback) {
        // The callback gets a copy of the map, so changes it makes never reach the stored configs.
        callback.onSuccess(new HashMap<>(configs));
    }

    public synchronized boolean update(Map<String, Object> customConfigs) {
        // New values overwrite existing keys. The method always returns true.
        configs.putAll(customConfigs);
        return true;
    }
}
