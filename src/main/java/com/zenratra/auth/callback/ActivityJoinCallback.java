/*
 * Gets the joined room's id on success, or an error code and message.
 */
package com.zenratra.auth.callback;

public interface ActivityJoinCallback {
    void onSuccess(String roomId);
    void onError(int code, String msg);
}
