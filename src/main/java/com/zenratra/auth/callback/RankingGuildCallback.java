/*
 * Receives a list of GuildGa.GuildInfo entries, or an error code and message.
 */
package com.zenratra.auth.callback;

import com.zenratra.guildga.p.GuildGa;
import java.util.List;

public interface RankingGuildCallback {
    void onSuccess(List<GuildGa.GuildInfo> guilds);
    void onError(int code, String msg);
}
