package com.zenratra.auth.guildchat;

import java.util.UUID;

/**
 * Messages sort by sendTime in ascending order; sendTime 1000 against 1500 gives a negative value, so the
 * earlier one comes first.
 */
public class Message2 implements Comparable<Message2>
{
    public MessageType messageType = MessageType.TEXT;
    public String messageId;        /* 消息标识 */
    public String senderId;         /* 发送UserId */
    public String receiverId;       /* 接收UserId */
    public String content;          /* 消息内容 */
    public String extraInfo;        /* 消息附加拓展字段 */
    public long sendTime;        /* client send time */
    public long receiveTime;        /* Message received time */
    public int unreadCount = 1;    /* 未读消息数 */
    public int priority;

    /**
     * messageId stays null here; the other constructors assign a random UUID.
     */
    public Message2()
    {

    }

    public Message2(String content) {
        this(MessageType.TEXT, content);
    }

    public Message2(MessageType messageType, String content) {
        this.messageType = messageType;
        this.content = content;
        this.messageId = UUID.randomUUID().toString();
    }

    @Override
    public int compareTo(Message2 another) {
        /* 正序 */
        return Long.compare(this.sendTime, another.sendTime);
    }
}
