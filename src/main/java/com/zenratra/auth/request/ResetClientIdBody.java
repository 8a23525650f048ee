/*
 * Carries a new client id for a reset request and renders it as a one-key JSON object; the access
 * token is stored alongside but not serialized.
 */
package com.zenratra.auth.request;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetClientIdBody {
    private String newClientId;

    private String accessToken;

    public ResetClientIdBody(String newClientId) {
        this.newClientId = newClientId;
    }

    public JSONObject toJson() {
        JSONObject ret = new JSONObject();
        try {
            // With Android's org.json, a null id removes the key, so toJson then returns an empty
            // object.
            ret.put("new_client_id", this.newClientId);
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

    public String getNewClientId() {
        return newClientId;
    }

    @Override
    public String toString() {
        return "ResetClientIDBody{" +
                "newClientId='" + newClientId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                '}';
    }
}
