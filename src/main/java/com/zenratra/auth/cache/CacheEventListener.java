package com.zenratra.auth.cache;

import com.zenratra.auth.http.HttpRequest;
import com.zenratra.auth.http.HttpResponse;
import com.zenratra.auth.http.ProtocolVersion;

public interface CacheEventListener {

    /**
     * A hit also receives the upstream protocol version; the miss callback does not.
     */
    void onCacheHit(HttpRequest request, HttpResponse response, ProtocolVersion upstreamVersion);

    void onCacheMiss(HttpRequest request, HttpResponse response);

}
