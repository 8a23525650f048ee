package com.zenratra.auth.support;

import com.zenratra.auth.agent.BuildInfo;
import com.zenratra.auth.agent.SdkState;
import com.zenratra.auth.agent.UrlConfig;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The analytics SDK's requests: its endpoints, and plain-text POSTs through HttpUtils.
 */
public final class HttpClient {
    public static class HttpResponse {
        public int code;
        public int statusCode;
        public String message;
        public String body;
    }

    public interface HttpCallback {
        void onSuccess(HttpResponse response);

        void onError(HttpResponse response);
    }

    /** "FID": the fid endpoint; "REG": the registration endpoint; each on the CN or global host. */
    public static String buildRequest(String kind) {
        boolean inland = SdkState.getInstance().isInland;
        if ("FID".equals(kind)) {
            return inland ? UrlConfig.CnServerUrls.CONFIG_URL : UrlConfig.ComServerUrls.CONFIG_URL;
        }
        return inland ? UrlConfig.CnServerUrls.V1_URL : UrlConfig.ComServerUrls.V1_URL;
    }

    /** "V3DATA": the e3 track address; "V5DATA": the e5 one (CN or global); the app id ends it. */
    public static String buildUrl(String kind, String appId) {
        if ("V3DATA".equals(kind)) {
            return SdkState.DEFAULT_TRACK_V2_URL + appId;
        }
        return (SdkState.getInstance().isInland ? SdkState.DEFAULT_TRACK_URL : SdkState.DEFAULT_SERVER_URL) + appId;
    }

    /** onSuccess for HTTP 200, else onError with the status (or -1) and the reason. */
    public static void post(String url, Map<String, String> headers, String body, boolean option, final HttpCallback callback) {
        HttpUtils.post(url, BuildInfo.VERSION_NAME, null, option, headers,
                body == null ? null : body.getBytes(StandardCharsets.UTF_8), new XCallback() {
                    @Override
                    public void onFailure(Response response, int errorCode, String errorMsg) {
                        callback.onError(toHttpResponse(response, errorMsg));
                    }

                    @Override
                    public void onResponse(Response response) {
                        callback.onSuccess(toHttpResponse(response, "OK"));
                    }
                });
    }

    private static HttpResponse toHttpResponse(Response response, String message) {
        HttpResponse httpResponse = new HttpResponse();
        httpResponse.code = response.responseCode;
        httpResponse.statusCode = response.responseCode;
        httpResponse.message = message;
        httpResponse.body = response.responseContent == null ? "" : new String(response.responseContent, StandardCharsets.UTF_8);
        return httpResponse;
    }
}
