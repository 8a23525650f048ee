/*
 * Declares a single observer method that is called when activation completes.
 */
package com.zenratra.auth.callbacks;

/**
 * 激活接口的完成的一些回调
 */

public interface ActivationObserver {
    void onActiveComplete();     //激活完成
}
