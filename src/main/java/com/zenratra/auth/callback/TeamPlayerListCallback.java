/*
 * Returns a team's player activity entries together with the room id, or an error code and
 * message.
 */
package com.zenratra.auth.callback;

import com.zenratra.guild.p.ActivityGuild;
import java.util.List;

public interface TeamPlayerListCallback {
    void onSuccess(List<ActivityGuild.PlayerActivity> players, String roomId);
    void onError(int code, String msg);
}
