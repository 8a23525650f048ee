package com.zenratra.auth.reportmodel;

import com.zenratra.utils.http.Response;

import java.nio.charset.StandardCharsets;

/**
 * Turns a ReportInfo into the service's request body (its JSON, UTF-8) and the service's answer
 * into a ReportResult.
 */
public final class ReportConverter {
    public static byte[] toRequest(ReportInfo info) {
        return info.data.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static ReportResult toResult(Response response) {
        ReportResult result = new ReportResult();
        result.code = response.responseCode;
        result.body = response.errorMsg != null ? response.errorMsg
                : new String(response.responseContent, StandardCharsets.UTF_8);
        return result;
    }
}
