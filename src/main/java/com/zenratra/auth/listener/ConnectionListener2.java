/*
 * Reports socket traffic as MessagePlayer objects: incoming messages with their package type,
 * sends started, and failed sends with code and message.
 */
package com.zenratra.auth.listener;

import com.zenratra.auth.message.MessagePlayer;

public interface ConnectionListener2 {
    void onMessageReceived(int packageType, MessagePlayer message);
    void onStartSend(MessagePlayer message);
    void onSendFailed(MessagePlayer message, int code, String msg);
}
