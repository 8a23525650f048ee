package com.zenratra.auth.socket2;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Adds a socket layered over an existing one; this four-argument createSocket overloads the
 * no-argument createSocket from SocketFactory.
 */
@Deprecated
public interface SecureSocketFactory extends SocketFactory {

    /**
     * Returns a socket connected to the given host that is layered over an existing socket.
     *
     * @param closeable
     *            the existing socket
     * @param host
     *            the name of the host to connect to
     * @param port
     *            the port number
     * @param autoClose
     *            a flag for closing the underling socket when the created socket is closed
     * @return Socket a new socket
     *
     * @throws IOException
     *             if an I/O error occurs while creating the socket
     * @throws UnknownHostException
     *             if the IP address of the host cannot be determined
     */
    Socket createSocket(
            Socket closeable,
            String host,
            int port,
            boolean autoClose) throws IOException, UnknownHostException;

}
