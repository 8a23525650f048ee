/*
 * A chat message preset to the EMOTE type that, like Message2, gets a fresh random UUID string as
 * its id.
 */
package com.zenratra.auth.guildchat;

import java.util.UUID;

public class EmoteMessage extends Message2
{
    public EmoteMessage(String content) {
        this(MessageType.EMOTE, content);
    }

    public EmoteMessage(MessageType messageType, String content) {
        this.messageType = messageType;
        this.content = content;
        this.messageId = UUID.randomUUID().toString();
    }
}
