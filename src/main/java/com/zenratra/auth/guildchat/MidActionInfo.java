/*
 * Pairs a message id with an integer action code; toString prints both fields.
 */
package com.zenratra.auth.guildchat;

public class MidActionInfo
{
    public String messageId;
    public int action;

    @Override
    public String toString()
    {
        return "MidActionInfo{" +
                "messageId='" + messageId + '\'' +
                ", action=" + action +
                '}';
    }
}
