/*
 * Receives one Guild.Player on success, or an error code and message.
 */
package com.zenratra.auth.callback;

import com.zenratra.guild.p.Guild;

public interface PlayerCallback {
    void onSuccess(Guild.Player player);
    void onError(int code, String msg);
}
