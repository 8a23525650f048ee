/*
 * Follows chat messages as Message2: received, send started, send succeeded or failed. Also
 * reports a help response with message id, sender id and count.
 */
package com.zenratra.auth.listener;

import com.zenratra.auth.guildchat.Message2;

public interface MessageListener {
    void onReceived(Message2 message);
    void onStartSend(Message2 message);
    void onSendSuccess(Message2 message);
    void onSendFailed(Message2 message, int code, String msg);
    void onResponseHelp(String messageId, String senderId, int count);
}
