/*
 * A socket connector that also takes an existing socket, a target host and a port and returns a
 * connected socket.
 */
package com.zenratra.auth.socket2;

import cz.msebera.android.httpclient.params.HttpParams;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

@Deprecated
public interface ConnectionSocketFactory extends SocketConnector {

    Socket createConnectedSocket(
            Socket closeable,
            String target,
            int port,
            HttpParams params) throws IOException, UnknownHostException;

}
