/*
 * Success carries no data; failure brings an error code and message.
 */
package com.zenratra.auth.callback;

public interface GuildCallback {
    void onSuccess();
    void onError(int code, String msg);
}
