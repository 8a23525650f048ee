/*
 * Builds the JSON body for an experiment request from cached experiment history, stored
 * preferences, the SDK version and caller-supplied extra parameters. buildRequestParams collects
 * everything into a new JSONObject and returns it even if a step throws, carrying whatever was
 * added before the failure.
 */
package com.zenratra.auth.experiment;

import android.text.TextUtils;

import com.zenratra.auth.abtest.ABTestCacheManager;
import com.zenratra.auth.remoteconfig.RemoteConfig;
import com.zenratra.auth.storage.PreferenceStore;
import com.zenratra.auth.log.JsonFormatter;
import com.zenratra.auth.log.Logger;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExperimentRequest {

    private static final String TAG = "ExperimentRequest";


    public static String DEFAULT_VALUE  = "";

    private Map<String, String> headers;

    private JSONObject extraParams;

    private String distinctId;

    public ExperimentRequest(Map<String, String> headers, String distinctId, JSONObject params) {
        this.headers = headers;
        this.extraParams = params;
        this.distinctId =  distinctId;
    }

    public JSONObject buildRequestParams(boolean firstRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            // 历史命中实验
            JSONArray historyExperiments = ABTestCacheManager.getInstance().getHistoryExperiments();
            // Past experiment hits are added only outside debug mode, and only when the cache
            // returned a list.
            if (!PreferenceStore.getInstance().getBoolean(ExperimentConstants.PrefKeys.debugKey, false)) {
                Logger.info("当前不是测试模式，需要添加上次实验参数");
                if (historyExperiments != null) {
                    jsonObject.put("history_test", historyExperiments);
                }
            }

            // A stored update time of 0 or less counts as no previous update, so
            // before_update_time is left out.
            long updateTime = PreferenceStore.getInstance().getLong(ExperimentConstants.PrefKeys.updateTimeKey, 0);
            if (updateTime > 0) {
                jsonObject.put("before_update_time", updateTime);
            }
            jsonObject.put("config_version", RemoteConfig.getSdkVersion());

            // Extra parameters are copied last, so a caller key such as config_version overwrites
            // the value set above; empty keys are skipped.
            if (extraParams != null) {
                Iterator<String> iterator = extraParams.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (!TextUtils.isEmpty(key)) {
                        jsonObject.put(key, extraParams.opt(key));
                    }
                }
            }
            Logger.info(TAG + "getRequestParams | request:\n" + JsonFormatter.format(jsonObject.toString()));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG + " createRequestBody " + e.getMessage());
        }
        return jsonObject;
    }
}
