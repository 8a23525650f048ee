/*
 * Extends HttpClientContext so cache-specific attributes can be read from a request's HttpContext,
 * chiefly the CacheStatus stored under RESPONSE_STATUS_ATTRIBUTE.
 */
package com.zenratra.auth.cache;

import cz.msebera.android.httpclient.annotation.Experimental;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * HTTP cache specific attributes set in the {@link HttpContext} of
 * a particular request/response exchange.
 * HTTP 缓存特定属性在 {@link HttpContext} 中设置
 * 特殊的请求的/响应的交换。
 *
 */
@Experimental
public class CacheResponse extends cz.msebera.android.httpclient.client.protocol.HttpClientContext {

    public static final String RESPONSE_STATUS_ATTRIBUTE = "http.cache.response.status";

    public CacheResponse() {
    }

    public CacheResponse(final HttpContext context) {
        super(context);
    }

    public static CacheResponse fromContext(final HttpContext context) {
        // An existing CacheResponse is returned unchanged; any other context gets a new
        // CacheResponse built on it.
        if (context instanceof CacheResponse) {
            return (CacheResponse) context;
        } else {
            return new CacheResponse(context);
        }
    }

    public static CacheResponse create() {
        // Starts from a fresh BasicHttpContext, so no attributes, including the cache status, are
        // set yet.
        return new CacheResponse(new BasicHttpContext());
    }

    public CacheStatus getResponseStatus() {
        // Returns null when no CacheStatus has been stored under the attribute.
        return getAttribute(RESPONSE_STATUS_ATTRIBUTE, CacheStatus.class);
    }

}
