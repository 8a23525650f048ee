package com.zenratra.auth.util;

import com.zenratra.auth.remoteconfig.RemoteConfig;
import com.zenratra.utils.http.Callback;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Request;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The remote config and A/B test requests, through HttpUtils. Their listeners run on a worker
 * thread of their own, since they wait there before retrying.
 */
public final class HttpClient {
    public static class HttpResponse {
        public int code;
        public String message;
        public String body;
    }

    public interface HttpListener {
        void onSuccess(HttpResponse response);

        void onError(HttpResponse response);
    }

    /** JSON POST: onSuccess for HTTP 200, else onError with the status (or -1) and the reason. */
    public static void post(String url, Map<String, String> headers, String body, boolean option, final HttpListener listener) {
        HttpUtils.post(url, RemoteConfig.getSdkVersion(), null, option, headers,
                body == null ? null : body.getBytes(StandardCharsets.UTF_8), new XCallback() {
                    @Override
                    public void onFailure(Response response, int errorCode, String errorMsg) {
                        answer(listener, false, response, errorMsg);
                    }

                    @Override
                    public void onResponse(Response response) {
                        answer(listener, true, response, "OK");
                    }
                });
    }

    public static void get(final String url, final HttpListener listener) {
        HttpUtils.get(url, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Response response = new Response();
                answer(listener, false, response, e.getMessage());
            }

            @Override
            public void onResponse(Response response) {
                answer(listener, true, response, "OK");
            }
        });
    }

    /**
     * The answer's text. Its encoding is not in this SDK, so the body is taken as it comes: the
     * server answers plain JSON.
     */
    public static String decode(String body) {
        return body;
    }

    private static void answer(final HttpListener listener, final boolean success, Response response, String message) {
        final HttpResponse httpResponse = new HttpResponse();
        httpResponse.code = response.responseCode;
        httpResponse.message = message;
        httpResponse.body = response.responseContent == null ? "" : new String(response.responseContent, StandardCharsets.UTF_8);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    listener.onSuccess(httpResponse);
                } else {
                    listener.onError(httpResponse);
                }
            }
        }).start();
    }
}
