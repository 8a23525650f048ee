/*
 * Has one method taking a MessagePlayer and no error method at all.
 */
package com.zenratra.auth.callback;

import com.zenratra.auth.message.MessagePlayer;

public interface OfflineMessageCallback {
    void onMessagePlayer(MessagePlayer message);
}
