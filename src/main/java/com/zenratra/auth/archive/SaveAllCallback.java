/*
 * Ends the label-save chain once the local cache write scheduled by LabelSaveCallback finishes.
 * Both outcomes clear labelSaving and report onSavedSuccess with the time captured at cloud
 * success. A failed local write therefore still reaches the caller as success, because the label
 * is already saved in the cloud.
 */
package com.zenratra.auth.archive;

import com.zenratra.auth.api5.SaveCallback;
import com.zenratra.utils.DLog;

public class SaveAllCallback implements SaveCallback {
    public final LabelSaveCallback owner;
    public final long time;

    public SaveAllCallback(LabelSaveCallback owner, long time) {
        this.owner = owner;
        this.time = time;
    }

    @Override
    public void onSavedFailed(int errCode, String errMsg) {
        if (DLog.isDebug()) {
            DLog.e(StorageManager.LOG_TAG + "[saveAllCachedStorages] onSavedFailed");
        }
        owner.storageManager.labelSaving = false;
        // 标签已保存到云端，本地缓存失败也按成功回调
        if (owner.callback != null) {
            owner.callback.onSavedSuccess(time);
        }
    }

    @Override
    public void onSavedSuccess() {
        if (DLog.isDebug()) {
            DLog.e(StorageManager.LOG_TAG + "[saveAllCachedStorages] onSavedSuccess");
        }
        owner.storageManager.labelSaving = false;
        if (owner.callback != null) {
            owner.callback.onSavedSuccess(time);
        }
    }
}
