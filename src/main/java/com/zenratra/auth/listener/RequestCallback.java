/*
 * Answers a message request with a list of Message2, or a failure code and message.
 */
package com.zenratra.auth.listener;

import com.zenratra.auth.guildchat.Message2;
import java.util.List;

public interface RequestCallback {
    void onSuccess(List<Message2> messages);
    void onFailed(int code, String msg);
}
