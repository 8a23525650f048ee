/*
 * Derives a replacement HttpCacheEntry from the previous one, possibly failing with IOException.
 */
package com.zenratra.auth.cache;

import cz.msebera.android.httpclient.client.cache.HttpCacheEntry;

import java.io.IOException;

public interface CacheUpdater {

    HttpCacheEntry update(HttpCacheEntry previous) throws IOException;
}
