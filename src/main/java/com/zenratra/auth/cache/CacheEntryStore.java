/*
 * Stores a cache entry's body from a stream under a key, capped by a CacheBudget, or reuses an
 * existing CacheResource.
 */
package com.zenratra.auth.cache;

import java.io.IOException;
import java.io.InputStream;

public interface CacheEntryStore {

    CacheResource storeEntry(String key, final InputStream input, CacheBudget byteLimit) throws IOException;

    CacheResource reuseEntry(String key, CacheResource entryStream) throws IOException;

}
