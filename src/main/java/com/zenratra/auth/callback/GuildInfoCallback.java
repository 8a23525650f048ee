/*
 * Receives one Guild.GuildInfo on success, or an error code and message.
 */
package com.zenratra.auth.callback;

import com.zenratra.guild.p.Guild;

public interface GuildInfoCallback {
    void onSuccess(Guild.GuildInfo guildInfo);
    void onError(int code, String msg);
}
