/*
 * Wraps HttpUtils.post for a JSON POST, adding the JSON content type and the gift-code API
 * version, and passes both outcomes on to the caller's simpler callback.
 */
package com.zenratra.auth.net;

import com.zenratra.auth.gamecode.ApiEndpoints;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Posts a gift-code request: its JSON body through HttpUtils, so the server setting reaches it. */
public final class HttpClient {

    public static void post(String url, String jsonBody, final HttpCallback callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        // The body is encoded as UTF-8, and a null jsonBody throws here before any request goes
        // out. On failure the Response is dropped and only the code and message are forwarded.
        HttpUtils.post(url, ApiEndpoints.getVersion(), null, false, headers, jsonBody.getBytes(StandardCharsets.UTF_8), new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                callback.onFailure(errorCode, errorMsg);
            }

            @Override
            public void onResponse(Response response) {
                callback.onResponse(response);
            }
        });
    }
}
