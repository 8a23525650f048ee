/*
 * Adapts a SocketFactory to the SocketConnector interface. Unconnected creation ignores its
 * params, and connectSocket unpacks the InetSocketAddress pair into host, port, local address and
 * local port. Equality and hashing delegate to the wrapped factory, so adapters over equal
 * factories compare equal.
 */
package com.zenratra.auth.socket2;

import cz.msebera.android.httpclient.params.HttpParams;

import cz.msebera.android.httpclient.conn.ConnectTimeoutException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

@Deprecated
class SocketFactoryAdapter implements SocketConnector {

    private final SocketFactory factory;

    /**
     * @param factory the socketFactory to be wrapped.
     */
    SocketFactoryAdapter(final SocketFactory factory) {
        super();
        this.factory = factory;
    }

    public SocketFactory getFactory() {
        return this.factory;
    }
    @Override
    public Socket createUnconnectedSocket(final HttpParams params) throws IOException {
        return this.factory.createSocket();
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof SocketFactoryAdapter) {
            return this.factory.equals(((SocketFactoryAdapter) obj).factory);
        }
        // A bare factory compares equal to an adapter wrapping it, though the reverse comparison
        // depends on the factory's own equals.
        return this.factory.equals(obj);
    }

    @Override
    public Socket connectSocket(final Socket socket,
            final InetSocketAddress remoteAddress,
            final InetSocketAddress localAddress,
            final HttpParams params) throws IOException, UnknownHostException, ConnectTimeoutException {
        // getHostName may do a reverse lookup when the address was built from an IP alone.
        final String host = remoteAddress.getHostName();
        final int port = remoteAddress.getPort();
        InetAddress localInetAddress = null;
        // Without a local address the factory gets null and port 0, leaving the local binding to
        // it.
        int localPort = 0;
        if (localAddress != null) {
            localInetAddress = localAddress.getAddress();
            localPort = localAddress.getPort();
        }
        return this.factory.connectSocket(socket, host, port, localInetAddress, localPort, params);
    }

    @Override
    public int hashCode() {
        return this.factory.hashCode();
    }

    @Override
    public boolean isSecure(final Socket socket)
            throws IllegalArgumentException {
        return this.factory.isSecure(socket);
    }

}
