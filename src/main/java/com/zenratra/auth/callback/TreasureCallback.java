/*
 * Hands back one treasure record, or an error code with its message.
 */
package com.zenratra.auth.callback;

import com.zenratra.guild.p.ActivityGuild;

public interface TreasureCallback {
    void onSuccess(ActivityGuild.Treasure treasure);
    void onError(int code, String msg);
}
