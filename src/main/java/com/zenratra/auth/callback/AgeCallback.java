package com.zenratra.auth.callback;

/**
 * 年龄查询结果回调: code 1 when the player is of a suitable age; other answers arrive as onError.
 */
public interface AgeCallback {

    void onSuccess(int code, String msg);

    void onError(String msg);
}
