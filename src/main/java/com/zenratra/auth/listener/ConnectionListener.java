/*
 * Reports chat connection progress: started, connected, failed with a message, disconnected with a
 * code.
 */
package com.zenratra.auth.listener;

public interface ConnectionListener {
    void onStartConnect();
    void onConnected();
    void onConnectFailed(int code, String msg);
    void onDisconnected(int code);
}
