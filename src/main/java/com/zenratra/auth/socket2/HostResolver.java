package com.zenratra.auth.socket2;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Resolves a host name to an address.
 */
@Deprecated
public interface HostResolver {

    /**
     * Returns one address per name; lookup failures surface as IOException.
     */
    InetAddress resolve(String hostname) throws IOException;

}
