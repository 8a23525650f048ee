package com.zenratra.auth.cache;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a CacheEntry to a stream and reads one back; both may throw IOException.
 */
public interface CacheEntryIo {

    void writeTo(CacheEntry cacheEntry, OutputStream outStream) throws IOException;

    CacheEntry readFrom(InputStream inStream) throws IOException;

}
