package com.zenratra.auth.socket2;

import cz.msebera.android.httpclient.params.HttpParams;

import cz.msebera.android.httpclient.conn.ConnectTimeoutException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Base contract for the socket adapters here. ConnectionSocketAdapter and SocketFactoryAdapter
 * forward all three methods to the factory they wrap. ConnectionSocketFactory and
 * LayeredSocketFactory extend it with a method that builds a socket over an existing one.
 */
@Deprecated
public interface SocketConnector {

    /**
     * Creates a new unconnected socket.
     * @param params connection parameters
     * @return Socket a new socket
     * @throws IOException if an I/O error occurs while creating the socket
     */
    Socket createUnconnectedSocket(HttpParams params) throws IOException;

    /**
     * Connects the socket to the target host.
     *
     * @param socket the socket to connect
     * @param remoteAddress the remote address to connect to
     * @param localAddress the local address to bind the socket to or
     *    {@code null} for any
     * @param params connection parameters
     *
     * @return  the connected socket
     *
     * @throws IOException if an error occurs during connection
     * @throws UnknownHostException if the IP address of the host cannot be
     *    determined
     */
    Socket connectSocket(Socket socket,
            InetSocketAddress remoteAddress,
            InetSocketAddress localAddress,
            HttpParams params) throws IOException, UnknownHostException, ConnectTimeoutException;

    /**
     * Checks whether a socket connection is secure.
     *
     * @param socket   the connected socket to check
     *
     * @throws IllegalArgumentException if the argument is invalid
     */
    boolean isSecure(Socket socket) throws IllegalArgumentException;

}
