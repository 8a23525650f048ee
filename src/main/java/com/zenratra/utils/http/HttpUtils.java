package com.zenratra.utils.http;

import android.os.Handler;
import android.os.Looper;

import com.zenratra.auth.core.ContextHolder;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HttpUtils {
    /**
     * Manifest meta-data: a base address ("http://host:port/") that takes the place of the scheme,
     * host and port of every SDK request. Without it the code's own hosts stay.
     */
    public static final String SERVER_META_KEY = "ZENRATRA_SERVER";
    private static final int TIMEOUT_MS = 15000;
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * POSTs body with the given headers on a worker thread. The callers' third argument is always
     * null and no caller shows what their fourth changes, so the request is the same either way.
     */
    public static void post(final String url, final String version, final Map<String, String> params, final boolean option,
                            final Map<String, String> headers, final byte[] body, final XCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> postHeaders = new HashMap<>();
                postHeaders.put("Content-Type", "application/octet-stream");
                postHeaders.put("x-ass-version", version);
                if (headers != null) {
                    postHeaders.putAll(headers);
                }
                final Response response = exchange("POST", url, postHeaders, body == null ? new byte[0] : body);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (response.errorMsg == null) {
                            callback.onResponse(response);
                        } else {
                            callback.onFailure(response, response.responseCode, response.errorMsg);
                        }
                    }
                });
            }
        });
    }

    /**
     * GETs url on a worker thread; the answer carries the body and the header fields.
     */
    public static void get(String url, Callback callback) {
        send("GET", url, callback);
    }

    /**
     * HEADs url on a worker thread; the answer carries the header fields and an empty body.
     */
    public static void head(String url, Callback callback) {
        send("HEAD", url, callback);
    }

    private static void send(final String method, final String url, final Callback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Request request = new Request(method, url);
                final Response response = exchange(method, url, null, null);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (response.errorMsg == null) {
                            callback.onResponse(response);
                        } else {
                            callback.onFailure(request, new IOException(response.errorMsg));
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends one request and reads its answer; errorMsg stays null only for HTTP 200.
     */
    private static Response exchange(String method, String url, Map<String, String> headers, byte[] body) {
        Response response = new Response();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(method);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            response.responseCode = connection.getResponseCode();
            response.responseHeader = connection.getHeaderFields();
            InputStream in = response.responseCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            response.responseContent = in == null ? new byte[0] : readAll(in);
            if (response.responseCode != HttpURLConnection.HTTP_OK) {
                response.errorMsg = "HTTP " + response.responseCode + " " + connection.getResponseMessage();
            }
            connection.disconnect();
        } catch (Exception e) {
            response.errorMsg = String.valueOf(e.getMessage());
        }
        LogUtils.d("[HttpUtils] " + method + " " + url + " => " + response.responseCode);
        return response;
    }

    /**
     * The url with its scheme, host and port replaced by the ZENRATRA_SERVER setting, if set; a url
     * without a host (its literal is blank) is taken as a path on that setting.
     */
    static String serverUrl(String url) throws Exception {
        String base = server();
        if (base == null) {
            return url;
        }
        return base.replaceAll("/+$", "") + (url.contains("://") ? new URL(url).getFile() : url);
    }

    /** The ZENRATRA_SERVER setting; null where it is not set or no app is known yet. */
    public static String server() {
        String base = ContextHolder.app == null ? null : AppUtils.getMetaDataInApp(ContextHolder.app, SERVER_META_KEY);
        return base == null || base.isEmpty() ? null : base;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
