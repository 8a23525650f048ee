package com.zenratra.auth.callback;

/**
 * The legacy (1.x) user move's answer.
 */
public interface MoveUserCallback {
    void onMoved(String userId, int archiveId);

    void onFailed(int code, String msg);
}
