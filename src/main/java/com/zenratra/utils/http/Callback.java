package com.zenratra.utils.http;

import java.io.IOException;

/**
 * Answers of HttpUtils.get and head, on the main thread: onResponse for HTTP 200, else onFailure.
 */
public interface Callback {
    void onFailure(Request request, IOException e);

    void onResponse(Response response);
}
