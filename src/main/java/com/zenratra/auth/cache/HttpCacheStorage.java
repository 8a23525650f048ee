/*
 * Keyed store of HttpCacheEntry objects with put, get and remove, plus updateEntry, which gives a
 * CacheUpdater callback the work of producing the new entry.
 */
package com.zenratra.auth.cache;

import cz.msebera.android.httpclient.client.cache.HttpCacheEntry;
import cz.msebera.android.httpclient.client.cache.HttpCacheUpdateException;

import java.io.IOException;

public interface HttpCacheStorage {

    void putEntry(String key, HttpCacheEntry entry) throws IOException;

    HttpCacheEntry getEntry(String key) throws IOException;

    void removeEntry(String key) throws IOException;

    void updateEntry(String key, CacheUpdater callback) throws IOException, HttpCacheUpdateException;

}
