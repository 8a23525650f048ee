package com.zenratra.auth.chat;

import com.zenratra.auth.callback.GuildInfoCallback;
import com.zenratra.auth.callback.InitCallback;
import com.zenratra.guild.p.Guild;

/**
 * The second step of GuildManager.initMyInfo: the player's guild is fetched, kept as the current
 * guild and reported together with the player.
 */
public class InitGuildInfoCallback implements GuildInfoCallback {
    private final GuildManager manager;
    private final InitCallback callback;
    private final Guild.Player player;

    public InitGuildInfoCallback(GuildManager manager, InitCallback callback, Guild.Player player) {
        this.manager = manager;
        this.callback = callback;
        this.player = player;
    }

    @Override
    public void onSuccess(Guild.GuildInfo guildInfo) {
        manager.guildInfo = guildInfo;
        if (callback != null) {
            callback.initSuccess(player, guildInfo);
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (callback != null) {
            callback.initError(code, msg);
        }
    }
}
