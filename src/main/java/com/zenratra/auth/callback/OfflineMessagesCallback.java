/*
 * Receives a list of OfflineMessage.Message entries, or an error code and message.
 */
package com.zenratra.auth.callback;

import com.zenratra.guild.p.OfflineMessage;
import java.util.List;

public interface OfflineMessagesCallback {
    void onSuccess(List<OfflineMessage.Message> messages);
    void onError(int code, String msg);
}
