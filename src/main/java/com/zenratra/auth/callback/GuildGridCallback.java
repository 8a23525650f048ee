/*
 * Receives a list of ActivityGuild.GuildGridUpdate entries, or an error code and message.
 */
package com.zenratra.auth.callback;

import com.zenratra.guild.p.ActivityGuild;
import java.util.List;

public interface GuildGridCallback {
    void onSuccess(List<ActivityGuild.GuildGridUpdate> grids);
    void onError(int code, String msg);
}
