/*
 * Declares a single callback that is notified when activation completes.
 */
package com.zenratra.auth.callbacks;

/**
 * 激活接口的回调
 */

public interface ActivationCallback {
    void onActiveComplete();
}
