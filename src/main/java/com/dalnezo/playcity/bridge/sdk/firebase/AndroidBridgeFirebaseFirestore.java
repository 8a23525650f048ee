/*
 * Parses JSON requests for document reads and writes. Each method reads "collection" and
 * "document" plus the fields of its operation, such as "dotNotation", "key", "value" or "data".
 * The methods return nothing and do not use funcId. setPersistenceEnabled, enableNetwork and
 * disableNetwork have empty bodies.
 */
package com.dalnezo.playcity.bridge.sdk.firebase;

import com.alibaba.fastjson.JSONObject;
import com.dalnezo.playcity.bridge.utils.JSONUtils;

public final class AndroidBridgeFirebaseFirestore {
    public static void setPersistenceEnabled(boolean val) {
    }


    public static void enableNetwork(int funcId) {
    }

    public static void disableNetwork(int funcId) {
    }

    public static void getData(String jsonString, int funcId) {
        JSONObject json = JSONUtils.toObject(jsonString);
        JSONUtils.getString(json, "collection");
        JSONUtils.getString(json, "document");
        // isSource defaults to true when it is absent or null, because the three-argument getBool
        // falls back on null.
        JSONUtils.getBool(json, "isSource", true);
    }

    public static void setData(String jsonString, int funcId) {
        JSONObject json = JSONUtils.toObject(jsonString);
        // Unlike JSONUtils.getString, which gives "" for an absent key, json.getString gives null
        // here.
        json.getString("collection");
        json.getString("document");
        JSONUtils.getBool(json, "isMerge", true);
        // data must be a JSON object: if it is absent, toMap receives null and throws
        // NullPointerException.
        JSONUtils.toMap(json.getJSONObject("data"));
    }

    public static void updateData(String jsonString, int funcId) {
        JSONObject json = JSONUtils.toObject(jsonString);
        JSONUtils.getString(json, "collection");
        JSONUtils.getString(json, "document");
        // Unlike setData, no isMerge flag is read.
        JSONUtils.toMap(json.getJSONObject("data"));
    }

    public static void updateStringWithNotation(String jsonString, int funcId) {
        JSONObject json = JSONUtils.toObject(jsonString);
        JSONUtils.getString(json, "collection");
        JSONUtils.getString(json, "document");
        JSONUtils.getString(json, "dotNotation");
        JSONUtils.getString(json, "data");
    }

    public static void updateNumberWithNotation(String jsonString, int funcId) {
        JSONObject json = JSONUtils.toObject(jsonString);
        JSONUtils.getString(json, "collection");
        JSONUtils.getString(json, "document");
        JSONUtils.getString(json, "dotNotation");
        // An absent data field reads as 0 through getInt.
        JSONUtils.getInt(json, "data");
    }

    public static void updateBoolWithNotation(String jsonString, int funcId) {
        JSONObject json = JSONUtils.toObject(jsonString);
        JSONUtils.getString(json, "collection");
        JSONUtils.getString(json, "document");
        JSONUtils.getString(json, "dotNotation");
        // An absent data field reads as false.
        JSONUtils.getBool(json, "data");
    }

    public static void updateArrayWithNotation(String jsonString, int funcId) {
        JSONObject json = JSONUtils.toObject(jsonString);
        JSONUtils.getString(json, "collection");
        JSONUtils.getString(json, "document");
        JSONUtils.getString(json, "dotNotation");
        // data must be an array: if it is absent, toList receives null and new ArrayList throws
        // NullPointerException.
        JSONUtils.toList(json.getJSONArray("data"));
    }

    public static void updateDataWithNotation(String jsonString, int funcId) {
        JSONObject json = JSONUtils.toObject(jsonString);
        JSONUtils.getString(json, "collection");
        JSONUtils.getString(json, "document");
        JSONUtils.getString(json, "dotNotation");
        JSONUtils.toMap(json.getJSONObject("data"));
    }

    public static void appendDataToArray(String jsonString, int funcId) {
        JSONObject json = JSONUtils.toObject(jsonString);
        JSONUtils.getString(json, "collection");
        JSONUtils.getString(json, "document");
        JSONUtils.getString(json, "key");
        // value is read as a string, like key.
        JSONUtils.getString(json, "value");
    }

    public static void removeDataFromArray(String jsonString, int funcId) {
        JSONObject json = JSONUtils.toObject(jsonString);
        JSONUtils.getString(json, "collection");
        JSONUtils.getString(json, "document");
        JSONUtils.getString(json, "key");
        JSONUtils.getString(json, "value");
    }
}
