/*
 * Adapts a SocketConnector to the SocketFactory interface by forwarding each call, turning the
 * host name and local address arguments into socket addresses on the way.
 */
package com.zenratra.auth.socket2;

import cz.msebera.android.httpclient.conn.ConnectTimeoutException;
import cz.msebera.android.httpclient.params.BasicHttpParams;
import cz.msebera.android.httpclient.params.HttpParams;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Presents a SocketConnector as a SocketFactory: the reverse of SocketFactoryAdapter.
 */
@Deprecated
class SocketConnectorAdapter implements SocketFactory {

    private final SocketConnector factory;

    SocketConnectorAdapter(final SocketConnector factory) {
        super();
        this.factory = factory;
    }

    @Override
    public Socket createSocket() throws IOException {
        // Passes fresh, empty params because createSocket receives none.
        return this.factory.createUnconnectedSocket(new BasicHttpParams());
    }

    @Override
    public Socket connectSocket(
            final Socket socket,
            final String host,
            final int port,
            final InetAddress localAddress,
            final int localPort,
            final HttpParams params) throws IOException, UnknownHostException, ConnectTimeoutException {
        InetSocketAddress local = null;
        // A local endpoint is bound only when an address or a positive port is given. Math.max
        // turns a negative port into 0, so with only localAddress set the system picks the port.
        // With neither given, null leaves the choice to the connector.
        if (localAddress != null || localPort > 0) {
            local = new InetSocketAddress(localAddress, Math.max(localPort, 0));
        }
        // Resolves the host here, so an unknown host throws UnknownHostException before the
        // connector is reached.
        final InetSocketAddress remote = new InetSocketAddress(InetAddress.getByName(host), port);
        return this.factory.connectSocket(socket, remote, local, params);
    }

    @Override
    public boolean isSecure(final Socket socket) throws IllegalArgumentException {
        return this.factory.isSecure(socket);
    }

}
