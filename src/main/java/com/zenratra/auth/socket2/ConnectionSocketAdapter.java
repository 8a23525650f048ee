/*
 * Adapts a LayeredSocketFactory to the ConnectionSocketFactory interface by forwarding each call
 * to the wrapped factory. Unconnected creation, connecting and the security check pass straight
 * through, while creating a connected socket becomes a layered socket over the given one.
 */
package com.zenratra.auth.socket2;

import cz.msebera.android.httpclient.params.HttpParams;

import cz.msebera.android.httpclient.conn.ConnectTimeoutException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

@Deprecated
class ConnectionSocketAdapter implements ConnectionSocketFactory {

    private final LayeredSocketFactory factory;

    ConnectionSocketAdapter(final LayeredSocketFactory factory) {
        super();
        this.factory = factory;
    }

    @Override
    public Socket createUnconnectedSocket(final HttpParams params) throws IOException {
        return this.factory.createUnconnectedSocket(params);
    }

    @Override
    public Socket createConnectedSocket(
            final Socket socket,
            final String target,
            final int port,
            final HttpParams params) throws IOException, UnknownHostException {
        // The params argument is dropped and autoClose is fixed to true, so closing the returned
        // socket also closes the underlying one, per the LayeredSocketFactory contract.
        return this.factory.createLayeredSocket(socket, target, port, true);
    }

    @Override
    public Socket connectSocket(
            final Socket closeable,
            final InetSocketAddress remoteAddress,
            final InetSocketAddress localAddress,
            final HttpParams params) throws IOException, UnknownHostException, ConnectTimeoutException {
        return this.factory.connectSocket(closeable, remoteAddress, localAddress, params);
    }

    @Override
    public boolean isSecure(final Socket closeable) throws IllegalArgumentException {
        return this.factory.isSecure(closeable);
    }

}
