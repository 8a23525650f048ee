/*
 * Signals success without data, or failure with an error code and message.
 */
package com.zenratra.auth.callback;

/**
 * 无返回数据的回调。
 */
public interface VoidCallback {

    void onSuccess();

    void onError(int code, String msg);
}
