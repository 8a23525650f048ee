/*
 * Version queries deliver a long on success, or a code and message.
 */
package com.zenratra.auth.api5;

public interface VersionQueryCallback {
    void onQueryVerFinished(long version);
    void onQueryVerFailed(int code, String errMsg);
}
