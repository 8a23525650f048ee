/*
 * Hands back a list of guild players, or an error code and message.
 */
package com.zenratra.auth.callback;

import com.zenratra.guildga.p.GuildGa;
import java.util.List;

public interface UsersCallback {
    void onSuccess(List<GuildGa.GPlayer> users);
    void onError(int code, String msg);
}
