/*
 * Receives a list of RankingGuild.GuildRankInfo entries, or an error code and message.
 */
package com.zenratra.auth.callback;

import com.zenratra.guild.p.RankingGuild;
import java.util.List;

public interface RankingScoreCallback {
    void onSuccess(List<RankingGuild.GuildRankInfo> history);
    void onError(int code, String msg);
}
