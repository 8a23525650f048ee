/*
 * Success hands over a list of GuildInfo; errors give a code and message.
 */
package com.zenratra.auth.callback;

import com.zenratra.auth.guildchat.GuildInfo;
import java.util.List;

public interface GiftListCallback {
    void onSuccess(List<GuildInfo> gifts);
    void onError(int code, String msg);
}
