/*
 * Collects the fields of an initialize request and renders them as JSON through toJson.
 * initHistoryInfo optionally attaches a company and create-time block, which toJson includes only
 * when it was built without error, so it must run before toJson for that block to appear. The
 * access token is kept beside the body and is never written into the JSON.
 */
package com.zenratra.auth.request;

import cn.gravity.android.utils.GELog;

import org.json.JSONException;
import org.json.JSONObject;

public class InitializeBody {
    private String clientId;
    private String name;
    private String channel;
    private int version;
    private boolean needReturnAttribution;

    private String accessToken;
    private JSONObject historyInfo;

    public InitializeBody(String clientId, String name, String channel, int version, boolean needReturnAttribution) {
        this.clientId = clientId;
        this.name = name;
        this.channel = channel;
        this.version = version;
        this.needReturnAttribution = needReturnAttribution;
    }

    public void setAttributionEnabled(boolean attributionEnabled) {
    }

    /**
     * Emits client_id, name, channel, version and need_return_attribution; if a put throws, the
     * stack trace is printed and the keys added so far are returned.
     */
    public JSONObject toJson() {
        JSONObject ret = new JSONObject();
        try {
            ret.put("client_id", this.clientId);
            ret.put("name", this.name);
            ret.put("channel", this.channel);
            ret.put("version", this.version);
            ret.put("need_return_attribution", this.needReturnAttribution);
            if (historyInfo != null)
                ret.put("history_info", historyInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public void setAccessToken(String token) {
        this.accessToken = token;
    }


    public String getAccessToken() {
        return accessToken;
    }

    public String getClientId() {
        return clientId;
    }

    /**
     * Each call replaces any earlier block. On JSONException the block is set to null, so toJson
     * then omits history_info rather than sending a partial one.
     */
    public void initHistoryInfo(String company, long createTime) {
        try {
            this.historyInfo = new JSONObject();
            this.historyInfo.put("company", company);
            this.historyInfo.put("create_time", createTime);
        } catch (JSONException e) {
            GELog.e("initialize body", e.getMessage(), e);
            this.historyInfo = null;
        }
    }

    public boolean isNeedReturnAttribution() {
        return needReturnAttribution;
    }

    @Override
    public String toString() {
        return "InitializeBody{" +
                "clientId='" + clientId + '\'' +
                ", name='" + name + '\'' +
                ", channel='" + channel + '\'' +
                ", version=" + version +
                ", accessToken='" + accessToken + '\'' +
                '}';
    }
}
