/*
 * Result of batchFetchArchives: a string-keyed map of ArchiveStore, or a failure code and message.
 */
package com.zenratra.auth.api5;

import com.zenratra.auth.storage.ArchiveStore;

import java.util.HashMap;

public abstract class MapQueryCallback {
    // Map Quries
    public abstract void onQueryFinished(HashMap<String, ArchiveStore> records);
    public abstract void onFailed(int code, String errMsg);
}
