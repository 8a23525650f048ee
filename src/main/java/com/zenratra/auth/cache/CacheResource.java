/*
 * A serializable cached body that can be streamed, measured by length, and disposed.
 */
package com.zenratra.auth.cache;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

public interface CacheResource extends Serializable {

    InputStream getInputStream() throws IOException;

    long length();

    void dispose();

}
