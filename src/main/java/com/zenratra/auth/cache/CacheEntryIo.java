package com.zenratra.auth.cache;

import cz.msebera.android.httpclient.client.cache.HttpCacheEntry;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes an HttpCacheEntry to a stream and reads one back; both may throw IOException.
 */
public interface CacheEntryIo {

    void writeTo(HttpCacheEntry cacheEntry, OutputStream outStream) throws IOException;

    HttpCacheEntry readFrom(InputStream inStream) throws IOException;

}
