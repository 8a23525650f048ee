package com.zenratra.auth.constants;

/**
 * Offline message types of the guild service (guildchat.MessageType holds the chat ones).
 */
public final class ChatConstants {
    public static final int TEXT_TYPE = 1;
    public static final int APPLY_JOIN = 108;
    public static final int INVITE_JOIN = 109;
    public static final int SUPPORT_RESPONSE = 110;
    public static final int HELP_GIFT = 111;

    private ChatConstants() {
    }
}
