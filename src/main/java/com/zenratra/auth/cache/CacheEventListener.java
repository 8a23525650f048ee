/*
 * Callbacks for cache lookups: a hit also receives the upstream protocol version, while a miss
 * gets only the request and response.
 */
package com.zenratra.auth.cache;

import cz.msebera.android.httpclient.HttpRequest;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.ProtocolVersion;

public interface CacheEventListener {

    void onCacheHit(HttpRequest request, HttpResponse response, ProtocolVersion upstreamVersion);

    void onCacheMiss(HttpRequest request, HttpResponse response);

}
