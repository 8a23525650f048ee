/*
 * Declares a listener notified once when a fetch completes and once when activation completes.
 */
package com.zenratra.auth.callbacks;

/**
 * 激活接口完成的回调
 */

public interface ActivationFetchListener {
    void onFetchComplete();

    void onActiveComplete();
}
