/*
 * Lazily creates one shared reporter whose two methods pass straight through to a static RPC
 * service, converting ReportInfo to a request and the reply back to a ReportResult.
 */
package com.zenratra.auth.report;

import android.content.Context;

import com.zenratra.auth.reportmodel.ReportConverter;
import com.zenratra.auth.reportmodel.ReportInfo;
import com.zenratra.auth.reportmodel.ReportResult;
import com.zenratra.auth.reportrpc.ReportRpcService;
import com.zenratra.auth.reportrpc.ReportRpcServiceFactory;

import org.json.JSONException;

public class DataReporterImpl implements DataReporter {
    public static DataReporter instance;
    public static ReportRpcService reporterService;


    /**
     * Returns null for a null context; otherwise the first call builds the service with its zone,
     * and later calls return that instance, ignoring their context and zone.
     */
    public static DataReporter getInstance(Context context, String zone) {
        if (context == null) return null;
        if (instance == null) {
            reporterService = ReportRpcServiceFactory.create(context, zone);
            instance = new DataReporterImpl();
        }

        return instance;
    }

    @Override
    public ReportResult report(ReportInfo dataInfo) throws InterruptedException {
        return ReportConverter.toResult(reporterService.report(ReportConverter.toRequest(dataInfo)));
    }

    @Override
    public boolean logCollect(String log) throws JSONException {
        return reporterService.logCollect(log);
    }
}
