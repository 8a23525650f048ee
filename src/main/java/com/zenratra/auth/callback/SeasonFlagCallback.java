/*
 * Receives one SeasonFlagInfo on success, or an error code and message.
 */
package com.zenratra.auth.callback;

import com.zenratra.auth.guildchat.SeasonFlagInfo;

public interface SeasonFlagCallback {
    void onSuccess(SeasonFlagInfo flagInfo);
    void onError(int code, String msg);
}
