/*
 * Exposes a LayeredSocketFactory as a SecureSocketFactory; the same factory also goes to the
 * superclass constructor, and createSocket maps onto createLayeredSocket.
 */
package com.zenratra.auth.socket2;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

@Deprecated
class LegacySocketFactoryAdapter extends SocketConnectorAdapter implements SecureSocketFactory {

    private final LayeredSocketFactory factory;

    LegacySocketFactoryAdapter(final LayeredSocketFactory factory) {
        super(factory);
        this.factory = factory;
    }

    @Override
    public Socket createSocket(
        final Socket closeable, final String host, final int port, final boolean autoClose)
            throws IOException, UnknownHostException {
        // autoClose is passed through unchanged here, unlike ConnectionSocketAdapter, which fixes
        // it to true.
        return factory.createLayeredSocket(closeable, host, port, autoClose);
    }

}
