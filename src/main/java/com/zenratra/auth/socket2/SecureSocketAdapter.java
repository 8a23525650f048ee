/*
 * Lets a SecureSocketFactory serve as a ConnectionSocketFactory: SocketFactoryAdapter handles the
 * connector methods, and createConnectedSocket maps onto createSocket.
 */
package com.zenratra.auth.socket2;

import cz.msebera.android.httpclient.params.HttpParams;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

@Deprecated
class SecureSocketAdapter extends SocketFactoryAdapter implements ConnectionSocketFactory {

    /**
     * Kept separately because the superclass holds its factory privately and typed only as
     * SocketFactory, which has no four-argument createSocket.
     */
    private final SecureSocketFactory factory2;

    SecureSocketAdapter(final SecureSocketFactory factory) {
        super(factory);
        this.factory2 = factory;
    }

    @Override
    public Socket createConnectedSocket(
            final Socket closeable,
            final String target,
            final int port,
            final HttpParams params) throws IOException, UnknownHostException {
        // params is ignored and autoClose is fixed to true.
        return this.factory2.createSocket(closeable, target, port, true);
    }

}
