/*
 * Declares the reporting contract: sending a ReportInfo for a ReportResult, and submitting a log
 * string.
 */
package com.zenratra.auth.report;

import com.zenratra.auth.reportmodel.ReportInfo;
import com.zenratra.auth.reportmodel.ReportResult;

import org.json.JSONException;

public interface DataReporter {
    boolean logCollect(String log) throws JSONException;

    ReportResult report(ReportInfo dataInfo) throws InterruptedException;
}
