package com.zenratra.auth.reportmodel;

import org.json.JSONObject;

/**
 * What DataReporter.report sends: the values to report, posted as one JSON object.
 */
public class ReportInfo {
    public JSONObject data = new JSONObject();
}
