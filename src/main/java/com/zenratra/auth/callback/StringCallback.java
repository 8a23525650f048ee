/*
 * Reports a String result on success, or an error code and message.
 */
package com.zenratra.auth.callback;

/**
 * 字符串结果回调。
 */
public interface StringCallback {

    void onSuccess(String data);

    void onError(int code, String msg);
}
