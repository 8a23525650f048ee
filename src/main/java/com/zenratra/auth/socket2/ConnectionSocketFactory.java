package com.zenratra.auth.socket2;

import com.zenratra.auth.params.ConnectionParams;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * The adapters in this package ignore params when creating connected sockets.
 */
@Deprecated
public interface ConnectionSocketFactory extends SocketConnector {

    Socket createConnectedSocket(
            Socket closeable,
            String target,
            int port,
            ConnectionParams params) throws IOException, UnknownHostException;

}
