/*
 * Builds a report service for one zone whose two calls each turn the asynchronous HttpUtils.post
 * into a blocking one. The private post sends the request, then waits on a latch until either
 * callback stores the Response and counts down. report returns that Response as it is. logCollect
 * wraps the log text in a JSON object and counts the call a success when the Response carries no
 * error message.
 */
package com.zenratra.auth.reportrpc;

import android.content.Context;

import com.zenratra.auth.remoteconfig.RemoteConfig;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Makes the report service of a zone: JSON POSTs through HttpUtils to the zone's paths. The tree
 * names no address for it; the host is a placeholder that the ZENRATRA_SERVER setting replaces.
 */
public final class ReportRpcServiceFactory {
    private static final String HOST = "https://report.example/";
    /**
     * One immutable header map, shared by every request.
     */
    private static final Map<String, String> HEADERS = Collections.singletonMap("Content-Type", "application/json");

    public static ReportRpcService create(Context context, final String zone) {
        return new ReportRpcService() {
            @Override
            public Response report(byte[] request) throws InterruptedException {
                // The zone is appended unchecked, so zone "eu" yields HOST + "eu/report".
                return post(HOST + zone + "/report", request);
            }

            @Override
            public boolean logCollect(String log) throws JSONException {
                byte[] body = new JSONObject().put("log", log).toString().getBytes(StandardCharsets.UTF_8);
                try {
                    return post(HOST + zone + "/log", body).errorMsg == null;
                } catch (InterruptedException e) {
                    // Restores the thread's interrupt flag and reports failure, rather than
                    // letting InterruptedException escape a method that only declares
                    // JSONException.
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        };
    }

    private static Response post(String url, byte[] body) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        // A one-slot array, so the anonymous callback can hand its answer back to this method.
        final Response[] answer = new Response[1];
        HttpUtils.post(url, RemoteConfig.getSdkVersion(), null, false, HEADERS, body, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                answer[0] = response;
                done.countDown();
            }

            @Override
            public void onResponse(Response response) {
                answer[0] = response;
                done.countDown();
            }
        });
        // Waits with no timeout, so this returns only after one of the two callbacks has run.
        done.await();
        // The countDown happens before await returns, so the Response stored on the callback's
        // thread is visible here.
        return answer[0];
    }
}
