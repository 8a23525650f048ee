package com.zenratra.auth.net;

import com.zenratra.utils.http.Response;

/** Answers of HttpClient.post, on the main thread: onResponse for HTTP 200, else onFailure. */
public interface HttpCallback {
    void onFailure(int errorCode, String errorMsg);

    void onResponse(Response response);
}
