/*
 * Receives a list of ActivityGuild.PlayerActivity entries, or an error code and message.
 */
package com.zenratra.auth.callback;

import com.zenratra.guild.p.ActivityGuild;
import java.util.List;

public interface PlayerActivityCallback {
    void onSuccess(List<ActivityGuild.PlayerActivity> players);
    void onError(int code, String msg);
}
