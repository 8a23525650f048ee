/*
 * Carries a byte count fixed at construction and a one-way consumed flag that starts false and
 * stays true once markConsumed runs.
 */
package com.zenratra.auth.cache;

import cz.msebera.android.httpclient.annotation.Experimental;

@Experimental
public class CacheBudget {
    private final long size;
    private boolean consumed;

    public CacheBudget(final long size) {
        super();
        this.size = size;
        this.consumed = false;
    }

    public long getSize() {
        return size;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public void markConsumed() {
        this.consumed = true;
    }

}
