/*
 * Four storage event hooks: loaded, updated, error and reset. Three of them carry pairs of
 * ArchiveStore values along with status numbers.
 */
package com.zenratra.auth.api5;

import com.zenratra.auth.storage.ArchiveStore;

public interface StorageCallback {
    void onLoaded(int i, ArchiveStore storedValue, ArchiveStore pendingValue);
    void onUpdated(int version, String versionTag, ArchiveStore updatedValue, ArchiveStore removedValue);
    void onError(int errorType, String errorDetail);
    void onReset(int status_code, ArchiveStore localStore, ArchiveStore localDraft);
}
