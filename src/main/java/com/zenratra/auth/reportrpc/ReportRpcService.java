package com.zenratra.auth.reportrpc;

import com.zenratra.utils.http.Response;

import org.json.JSONException;

/**
 * The report service of one zone. Both calls wait on the calling thread for the answer, which
 * HttpUtils gives on the main thread: call them from a worker thread.
 */
public interface ReportRpcService {
    Response report(byte[] request) throws InterruptedException;

    boolean logCollect(String log) throws JSONException;
}
