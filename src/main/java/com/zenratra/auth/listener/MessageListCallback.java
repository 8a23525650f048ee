/*
 * Delivers a fetched list of MessagePlayer messages, or an error code and message.
 */
package com.zenratra.auth.listener;

import com.zenratra.auth.message.MessagePlayer;
import java.util.List;

public interface MessageListCallback {
    void onSuccess(List<MessagePlayer> messages);
    void onError(int code, String msg);
}
