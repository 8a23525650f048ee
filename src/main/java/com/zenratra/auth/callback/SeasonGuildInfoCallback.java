/*
 * Receives one SeasonGuildInfo on success, or an error code and message.
 */
package com.zenratra.auth.callback;

import com.zenratra.auth.guildchat.SeasonGuildInfo;

public interface SeasonGuildInfoCallback {
    void onSuccess(SeasonGuildInfo guildInfo);
    void onError(int code, String msg);
}
