/*
 * Asynchronous result callback: a value on success, or a code and message on failure.
 */
package com.zenratra.auth.abtest;

interface Callback2<T> {

    // 成功回调。
    void onSuccess(T response);

    // 失败回调。
    void onFailed(int errorCode, String errorMessage);

}
