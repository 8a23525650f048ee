package com.zenratra.utils.http;

/**
 * Answers of HttpUtils.post, on the main thread: onResponse for HTTP 200, else onFailure.
 */
public interface XCallback {
    void onFailure(Response response, int errorCode, String errorMsg);

    void onResponse(Response response);
}
