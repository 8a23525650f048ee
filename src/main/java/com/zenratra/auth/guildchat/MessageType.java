/*
 * Chat message kinds, each paired with a fixed integer code that getType returns.
 */
package com.zenratra.auth.guildchat;

public enum MessageType
{
    /**
     * The codes are neither sequential nor in declaration order, so look kinds up by getType
     * rather than by ordinal().
     */
    TEXT(1), SUPPORT_REQUEST(2), SUPPORT_RESPONSE(110), EMOTE(3), APPLY_GUILD(108),
    SYSTEM(100), TEAM_REQUEST(202), TEAM_JOIN(210);

    private final int type;

    MessageType(int type) {
        this.type = type;
    }

    public static MessageType[] allValues()
    {
        return new MessageType[] { TEXT, SUPPORT_REQUEST, SUPPORT_RESPONSE,
                EMOTE, APPLY_GUILD, SYSTEM, TEAM_REQUEST, TEAM_JOIN };
    }

    public int getType() {
        return type;
    }
}
