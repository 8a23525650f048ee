package com.zenratra.auth.types;

/**
 * The scope a guild message is sent to (chat.GuildManager.sendMessage).
 */
public class MessageScope {
}
