/*
 * Each listener setter returns a ChatChannel, so listener setup can be chained. State can be read
 * through the three boolean queries or as one ConnectionState from getState. Connect takes a reset
 * flag plus host and port. Outgoing data goes either as a Message2 or as raw fields (mid,
 * packageType, msgType, tid, content), and each send returns a boolean.
 */
package com.zenratra.auth.channel;

import com.zenratra.auth.connection.ConnectionState;
import com.zenratra.auth.guildchat.Message2;
import com.zenratra.auth.listener.ConnectionListener;
import com.zenratra.auth.listener.ConnectionListener2;
import com.zenratra.auth.listener.MessageListener;

/**
 * The guild chat's link to the chat server (SocketConnection is the one kind).
 */
public interface ChatChannel {
    ChatChannel setMessageListener(MessageListener listener);

    ChatChannel setConnectionListener(ConnectionListener listener);

    ChatChannel setReceiveCallback(ConnectionListener2 listener);

    boolean isConnected();

    boolean isConnecting();

    boolean isDisconnected();

    void closeConnection();

    void connect(boolean reset, String host, int port);

    ConnectionState getState();

    boolean sendMessage(Message2 message);

    boolean sendSocketMessage(String mid, int packageType, int msgType, String tid, String content);
}
