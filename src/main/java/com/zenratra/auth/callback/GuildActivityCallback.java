/*
 * Receives a list of ActivityGuildInfo entries, or an error code and message.
 */
package com.zenratra.auth.callback;

import com.zenratra.guild.p.ActivityGuild;
import java.util.List;

public interface GuildActivityCallback {
    void onSuccess(List<ActivityGuild.ActivityGuildInfo> guilds);
    void onError(int code, String msg);
}
