/*
 * Holds one preferences file. Until init has set it, every write does nothing and every read
 * returns its default of 0 or false. Keys join a prefix with the user id, the guild id and, where
 * used, the message id, separated by underscores. All writes use apply, so they finish in the
 * background.
 */
package com.zenratra.auth.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the guild SDK keeps on disk between runs, per user (and guild): the guild joined last, the
 * newest message time fetched and synced, the help requests answered and the last send time.
 */
public final class MessageCache {
    private static SharedPreferences preferences;

    private MessageCache() {
    }

    public static void init(Context context) {
        preferences = context.getSharedPreferences("guild_message_cache", Context.MODE_PRIVATE);
    }

    /**
     * There is one entry per user, so saving another guild replaces the one saved before.
     */
    public static void saveJoinedGuild(String userId, String guildId) {
        if (preferences != null) {
            preferences.edit().putString("joined_guild_" + userId, guildId).apply();
        }
    }

    /**
     * Returns 0 when nothing was saved for this pair yet.
     */
    public static long getLastMessageTime(String userId, String guildId) {
        return preferences == null ? 0 : preferences.getLong("last_message_" + userId + "_" + guildId, 0);
    }

    /**
     * For user u1 in guild g7 the key is last_message_u1_g7.
     */
    public static void updateLastMessageTime(String userId, String guildId, long time) {
        if (preferences != null) {
            preferences.edit().putLong("last_message_" + userId + "_" + guildId, time).apply();
        }
    }

    public static long getSyncTime(String userId, String guildId) {
        return preferences == null ? 0 : preferences.getLong("sync_" + userId + "_" + guildId, 0);
    }

    public static void setSyncTime(String userId, String guildId, long time) {
        if (preferences != null) {
            preferences.edit().putLong("sync_" + userId + "_" + guildId, time).apply();
        }
    }

    /**
     * False before init or when the message was never marked.
     */
    public static boolean isMessageAssisted(String userId, String guildId, String messageId) {
        return preferences != null && preferences.getBoolean("assisted_" + userId + "_" + guildId + "_" + messageId, false);
    }

    /**
     * A mark is never removed here, so a marked message stays assisted.
     */
    public static void markMessageAssisted(String userId, String guildId, String messageId) {
        if (preferences != null) {
            preferences.edit().putBoolean("assisted_" + userId + "_" + guildId + "_" + messageId, true).apply();
        }
    }

    /**
     * Keyed by user only, not by guild.
     */
    public static void setLastSendTime(String userId, long time) {
        if (preferences != null) {
            preferences.edit().putLong("last_send_" + userId, time).apply();
        }
    }
}
