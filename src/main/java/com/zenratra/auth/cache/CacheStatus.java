package com.zenratra.auth.cache;

/**
 * Possible outcomes when the response is being fetched from the cache.
 * 响应从缓存提取时的可能结果。
 */
public enum CacheStatus {

    CACHE_MODULE_RESPONSE,

    /**
     * The response was satisfied using the cache.
     * 响应使用缓存满足。
     */
    CACHE_HIT,

    /**
     * Counterpart of CACHE_HIT: the cache did not satisfy the response.
     */
    CACHE_MISS,

    /**
     * The response was revalidated.
     * 响应被重新验证。
     */
    VALIDATED
}
