package com.zenratra.auth.reportmodel;

/**
 * The answer to a report: the HTTP status (-1 when no answer came) and the answer's body, or the
 * reason it failed.
 */
public class ReportResult {
    public int code;
    public String body;
}
