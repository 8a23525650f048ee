/*
 * Handles the result of the cloud label save that StorageManager.putLabelArchive starts. On
 * failure it clears the manager's labelSaving flag and passes the error on. On success it writes
 * the label into the in-memory store, creating one if needed, stamps the store with the returned
 * time, and chains a local cache write whose SaveAllCallback finishes the chain.
 */
package com.zenratra.auth.archive;

import com.zenratra.auth.api5.SaveWithIdCallback;
import com.zenratra.auth.storage.ArchiveStore;
import com.zenratra.utils.DLog;

public class LabelSaveCallback implements SaveWithIdCallback {
    public final StorageManager storageManager;
    public final String key;
    public final String value;
    public final SaveWithIdCallback callback;

    public LabelSaveCallback(StorageManager storageManager, String key, String value, SaveWithIdCallback callback) {
        this.storageManager = storageManager;
        this.key = key;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void onSavedFailed(int errCode, String errMsg) {
        // Clears the busy flag before calling back, so the caller's failure handler can retry
        // putLabelArchive at once.
        storageManager.labelSaving = false;
        if (callback != null) callback.onSavedFailed(errCode, errMsg);
    }

    @Override
    public void onSavedSuccess(long time) {
        // 缓存到本地
        if (storageManager.storage == null) {
            storageManager.storage = new ArchiveStore();
        }
        storageManager.storage.putLable(key, value);
        storageManager.storage.updateStorageTime(time);
        if (DLog.isDebug()) {
            DLog.d(StorageManager.LOG_TAG + "[putLableArchive] key: " + key + " - value: " + value);
        }
        // labelSaving stays true until SaveAllCallback runs, so another putLabelArchive is
        // rejected until this local write finishes.
        storageManager.saveAllCachedStorages(storageManager.storage, new SaveAllCallback(this, time));
    }
}
