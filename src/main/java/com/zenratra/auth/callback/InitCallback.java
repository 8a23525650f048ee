/*
 * initSuccess gets a player and a guild info; initError gets a code and message.
 */
package com.zenratra.auth.callback;

import com.zenratra.guild.p.Guild;

public interface InitCallback {
    void initSuccess(Guild.Player player, Guild.GuildInfo guildInfo);
    void initError(int code, String msg);
}
