/*
 * Success brings a long rank with one GuildRankInfo; failure brings a code and message.
 */
package com.zenratra.auth.callback;

import com.zenratra.guild.p.RankingGuild;

public interface RankingGuildListCallback {
    void onSuccess(long rank, RankingGuild.GuildRankInfo info);
    void onError(int code, String msg);
}
