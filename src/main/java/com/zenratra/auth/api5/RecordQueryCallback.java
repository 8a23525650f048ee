/*
 * Single ArchiveStore returned by remote record queries, or a failure code and message.
 */
package com.zenratra.auth.api5;

import com.zenratra.auth.storage.ArchiveStore;

public abstract class RecordQueryCallback {
    public abstract void onQueryFinished(ArchiveStore store);
    public abstract void onQueryFailed(int code, String errMsg);
}
