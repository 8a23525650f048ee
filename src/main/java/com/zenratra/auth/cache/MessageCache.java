package com.zenratra.auth.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the guild SDK keeps on disk between runs: the guild each user joined last.
 */
public final class MessageCache {
    private static SharedPreferences preferences;

    private MessageCache() {
    }

    public static void init(Context context) {
        preferences = context.getSharedPreferences("guild_message_cache", Context.MODE_PRIVATE);
    }

    public static void saveJoinedGuild(String userId, String guildId) {
        if (preferences != null) {
            preferences.edit().putString("joined_guild_" + userId, guildId).apply();
        }
    }
}
