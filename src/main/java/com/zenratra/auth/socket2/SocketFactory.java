package com.zenratra.auth.socket2;

import cz.msebera.android.httpclient.params.HttpParams;

import cz.msebera.android.httpclient.conn.ConnectTimeoutException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * A factory for creating and connecting sockets.
 */
@Deprecated
public interface SocketFactory {

    /**
     * Creates a new, unconnected {@link Socket socket}.
     *
     * @return a new, unconnected socket
     * @throws IOException if the socket cannot be created
     */
    Socket createSocket() throws IOException;

    /**
     * Connects a socket to the target host.
     *
     * @param sock     the socket to connect
     * @param host     the host name/IP
     * @param port     the port number
     * @param localAddress the local address to bind the socket to, or
     *                 {@code null}
     * @param localPort    the port on the local host to bind the socket to
     * @param params   connection parameters
     *
     * @return  the connected socket
     *
     * @throws IOException      if an error occurs during connection
     * @throws UnknownHostException if the IP address of the host cannot be
     *         determined
     */
    Socket connectSocket(
            Socket sock,
            String host,
            int port,
            InetAddress localAddress,
            int localPort,
            HttpParams params) throws IOException, UnknownHostException, ConnectTimeoutException;

    /**
     * Checks whether a socket connection is secure.
     *
     * @param sock   the connected socket to check
     *
     * @throws IllegalArgumentException if the argument is invalid
     */
    boolean isSecure(Socket sock) throws IllegalArgumentException;

}
