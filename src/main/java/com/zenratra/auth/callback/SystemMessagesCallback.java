/*
 * Delivers a fetched list of guild system messages, or an error code and message.
 */
package com.zenratra.auth.callback;

import com.zenratra.auth.guildchat.SystemMessage;
import java.util.List;

public interface SystemMessagesCallback {
    void onSuccess(List<SystemMessage> messages);
    void onError(int code, String msg);
}
