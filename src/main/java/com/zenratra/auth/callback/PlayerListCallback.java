/*
 * Receives a list of Guild.Player, or an error code and message.
 */
package com.zenratra.auth.callback;

import com.zenratra.guild.p.Guild;
import java.util.List;

public interface PlayerListCallback {
    void onSuccess(List<Guild.Player> players);
    void onError(int code, String msg);
}
