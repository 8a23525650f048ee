/*
 * Returns a tournament guild's player activity list and its win count, or an error code and
 * message.
 */
package com.zenratra.auth.callback;

import com.zenratra.guild.p.ActivityGuild;
import java.util.List;

public interface TournamentGuildDetailCallback {
    void onSuccess(List<ActivityGuild.PlayerActivity> list, int winCount);
    void onError(int code, String msg);
}
