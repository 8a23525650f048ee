/*
 * Target of the sync calls: success gives a code plus local and cloud stores, failure gives a code
 * and message.
 */
package com.zenratra.auth.api5;

import com.zenratra.auth.storage.ArchiveStore;

/**
 * Callback interface for archive synchronization.
 */
public interface SyncCallback {

    void onSyncSuccess(int errorCode, ArchiveStore localStore, ArchiveStore cloudStore);
    void onSyncFailed(int code, String errMsg);
}
