package com.zenratra.auth.connection;

/**
 * The chat socket's state.
 */
public enum ConnectionState {
    Connected,
    Connecting,
    Disconnected
}
