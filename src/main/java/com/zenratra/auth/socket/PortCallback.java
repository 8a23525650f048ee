/*
 * Receives the result of a chat socket lookup: a host with its socket and WebSocket ports, or an
 * error code and message.
 */
package com.zenratra.auth.socket;

public interface PortCallback {
    void onSocketInfo(String host, int socketPort, int webSocketPort);
    void onError(int code, String msg);
}
