/*
 * Receives a list of Guild.GuildInfo, or an error code and message.
 */
package com.zenratra.auth.callback;

import com.zenratra.guild.p.Guild;
import java.util.List;

public interface GuildListCallback {
    void onSuccess(List<Guild.GuildInfo> guilds);
    void onError(int code, String msg);
}
