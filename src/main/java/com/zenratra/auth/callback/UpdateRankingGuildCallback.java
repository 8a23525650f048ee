/*
 * Returns the updated guild ranking members, or an error code and message when the request fails.
 */
package com.zenratra.auth.callback;

import com.zenratra.guild.p.RankingGuild;
import java.util.List;

public interface UpdateRankingGuildCallback {
    void onSuccess(List<RankingGuild.GuildRankMember> members);
    void onError(int code, String msg);
}
