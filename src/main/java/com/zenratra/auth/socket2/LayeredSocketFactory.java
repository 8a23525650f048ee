package com.zenratra.auth.socket2;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Socket connector that can also create a socket layered over an existing socket.
 */
@Deprecated
public interface LayeredSocketFactory extends SocketConnector {

    /**
     * Returns a socket connected to the given host that is layered over an existing socket.
     *
     * @param socket the existing socket
     * @param host the host name/IP
     * @param port the port on the host
     * @param autoClose a flag for closing the underling socket when the created socket is closed
     * @return Socket a new socket
     * @throws IOException if an I/O error occurs while creating the socket
     * @throws java.net.UnknownHostException if the IP address of the host cannot be
     *         determined
     */
    Socket createLayeredSocket(
            Socket socket,
            String host,
            int port,
            boolean autoClose) throws IOException, UnknownHostException;

}
