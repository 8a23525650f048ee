package com.zenratra.auth.cache;

import java.io.IOException;

public interface CacheUpdater {

    /**
     * Computes the replacement entry from the previous one and may throw IOException.
     */
    CacheEntry update(CacheEntry previous) throws IOException;
}
