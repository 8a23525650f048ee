/*
 * Wraps fastjson parsing and field access for the bridge's string-based calls. Requests arrive as
 * JSON text, are parsed with toObject or toArray, and are read through the typed getters. Replies
 * are built as JSONObject or JSONArray and turned back into text with the toJSONString helpers.
 */
package com.dalnezo.playcity.bridge.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JSONUtils {

    public static JSONArray toArray(String jsonString) {
        return JSON.parseArray(jsonString);
    }

    public static String toArrayJSONString(JSONArray array) {
        return array.toJSONString();
    }

    /**
     * Copies the elements into a new ArrayList; a null array throws NullPointerException.
     */
    public static List<Object> toList(JSONArray array) {
        return new ArrayList<>(array);
    }

    public static JSONObject toObject(String jsonString) {
        return JSON.parseObject(jsonString);
    }

    public static Map<String, Object> toMap(JSONObject obj) {
        return obj.toJavaObject(Map.class);
    }

    public static Map<String, Object> toMap(String jsonString) {
        return JSON.parseObject(jsonString).toJavaObject(Map.class);
    }

    public static String toObjectJSONString(JSONObject obj) {
        return obj.toJSONString();
    }

    /**
     * Round-trips the map through fastjson text, so its values come out as fastjson serializes
     * them.
     */
    public static String toObjectJSONStringFromMap( Map<String, Object> in ) {
        return toObjectJSONString( JSON.parseObject(JSON.toJSONString(in)) );
    }

    /**
     * Gives {"result":true}; getFailedJSONString gives the same with false.
     */
    public static String getSuccessJSONString() {
        JSONObject object = new JSONObject();
        object.put("result", true);
        return toObjectJSONString(object);
    }

    public static String getFailedJSONString() {
        JSONObject object = new JSONObject();
        object.put("result", false);
        return toObjectJSONString(object);
    }

    public static String getEmptyArrayJSONString() {
        return "[]";
    }

    public static String getEmptyObjectJSONString() {
        return "{}";
    }

    /**
     * def is returned when the key is absent or its value is null. Other values go
     * through getBoolean.
     */
    public static boolean getBool(JSONObject obj, String key, boolean def) {
        Boolean value = obj.getBoolean(key);
        return value != null ?value :def;
    }

    /**
     * A missing key gives false; a present key goes through getBooleanValue.
     */
    public static boolean getBool(JSONObject obj, String key) {
        return obj.containsKey(key) ?obj.getBooleanValue(key) :false;
    }

    /**
     * Like the three-argument getBool, def also covers a present key whose value is null.
     */
    public static double getDouble(JSONObject obj, String key, double def) {
        Double value = obj.getDouble(key);
        return value != null ?value :def;
    }

    public static double getDouble(JSONObject obj, String key) {
        return getDouble(obj, key, 0);
    }

    /**
     * Unlike getDouble, def covers only a missing key; a present key always goes through
     * getIntValue.
     */
    public static int getInt(JSONObject obj, String key, int def) {
        return obj.containsKey(key) ?obj.getIntValue(key) :def;
    }

    public static int getInt(JSONObject obj, String key) {
        return obj.containsKey(key) ?obj.getIntValue(key) :0;
    }

    /**
     * def is used only for a missing key, so a key mapped to JSON null returns null rather than
     * def.
     */
    public static String getString(JSONObject obj, String key, String def) {
        return obj.containsKey(key) ?obj.getString(key) :def;
    }
    
    public static String getString(JSONObject obj, String key) {
        return obj.containsKey(key) ?obj.getString(key) :"";
    }
}
