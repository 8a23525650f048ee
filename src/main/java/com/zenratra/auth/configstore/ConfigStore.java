/*
 * The three steps run in order: fetch, then activate on the fetched content, then persist. Fetch
 * reads the newest stored snapshot, activate only checks the content, and persist marks the newest
 * row active, so the next fetch reports code "1".
 */
package com.zenratra.auth.configstore;

import android.content.Context;

import com.zenratra.auth.configmodel.ConfigResult;
import com.zenratra.auth.model.ConfigSnapshot;
import com.zenratra.auth.storage.DbManager;

import org.json.JSONArray;

/**
 * Activation of the stored remote config answer: the newest one not yet active is fetched,
 * checked to be a list of entries, and then marked active.
 */
public final class ConfigStore {
    private static ConfigStore instance;
    private final DbManager dbManager;

    private ConfigStore(Context context) {
        dbManager = DbManager.getInstance(context);
    }

    public static synchronized ConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigStore(context);
        }
        return instance;
    }

    public ConfigResult fetch() {
        ConfigSnapshot snapshot = dbManager.queryLatest();
        ConfigResult result = new ConfigResult();
        // Example: if the newest row has active "0", the result is code "0" with its content. If
        // that row has active "1", or there is no row, the result is code "1" with null content.
        boolean waiting = snapshot != null && !"1".equals(snapshot.active);
        result.code = waiting ? "0" : "1";
        result.content = waiting ? snapshot.content : null;
        return result;
    }

    public boolean activate(String content) {
        try {
            // Only parsing is checked here and nothing is stored or changed. Any exception from
            // parsing yields false.
            new JSONArray(content);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The content argument is not used. Whichever row is newest when persist is called gets marked
     * active.
     */
    public void persist(String content) {
        dbManager.markLatestActive();
    }
}
