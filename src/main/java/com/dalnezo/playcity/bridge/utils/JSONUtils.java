package com.dalnezo.playcity.bridge.utils;

import com.zenratra.auth.M.a;
import com.zenratra.auth.M.b;
import com.zenratra.auth.M.d;

import java.util.List;
import java.util.Map;

public class JSONUtils {

    public static b toArray(String jsonString) {
        return a.parseArray(jsonString);
    }

    public static String toArrayJSONString(b array) {
        return array.toJSONString();
    }

    public static List<Object> toList(b array) {
        return array.toJavaList(Object.class);
    }

    public static d toObject(String jsonString) {
        return a.parseObject(jsonString);
    }

    public static Map<String, Object> toMap(d obj) {
        // Map.class is raw, so the result is an unchecked Map<String, Object>. Value types are not
        // checked at runtime.
        return obj.toJavaObject(Map.class);
    }

    public static Map<String, Object> toMap(String jsonString) {
        return a.parseObject(jsonString).toJavaObject(Map.class);
    }

    public static String toObjectJSONString(d obj) {
        return obj.toJSONString();
    }

    /**
     * The map is serialized, parsed back, and serialized again, so the output always comes from
     * toObjectJSONString.
     */
    public static String toObjectJSONStringFromMap( Map<String, Object> in ) {
        return toObjectJSONString( a.parseObject(a.toJSONString(in)) );
    }

    /**
     * Both result helpers build an object whose only key is "result", set to true here and false
     * in getFailedJSONString.
     */
    public static String getSuccessJSONString() {
        d object = new d();
        object.put("result", true);
        return toObjectJSONString(object);
    }

    public static String getFailedJSONString() {
        d object = new d();
        object.put("result", false);
        return toObjectJSONString(object);
    }

    /**
     * Literal strings, not built through the serializer.
     */
    public static String getEmptyArrayJSONString() {
        return "[]";
    }

    public static String getEmptyObjectJSONString() {
        return "{}";
    }

    /**
     * def is returned only when containsKey reports the key absent. A present key always goes
     * through getBoolean.
     */
    public static boolean getBool(d obj, String key, boolean def) {
        return obj.containsKey(key) ?obj.getBoolean(key) :def;
    }

    public static boolean getBool(d obj, String key) {
        return obj.containsKey(key) ?obj.getBoolean(key) :false;
    }

    public static double getDouble(d obj, String key, double def) {
        return obj.containsKey(key) ?obj.getDouble(key) :def;
    }

    public static double getDouble(d obj, String key) {
        return getDouble(obj, key, 0);
    }

    public static int getInt(d obj, String key, int def) {
        return obj.containsKey(key) ?obj.getIntValue(key) :def;
    }

    /**
     * Same as getInt(obj, key, 0).
     */
    public static int getInt(d obj, String key) {
        return obj.containsKey(key) ?obj.getIntValue(key) :0;
    }

    public static String getString(d obj, String key, String def) {
        return obj.containsKey(key) ?obj.getString(key) :def;
    }
    
    /**
     * Absent keys yield "", never null. A present key is still returned as getString reports it.
     */
    public static String getString(d obj, String key) {
        return obj.containsKey(key) ?obj.getString(key) :"";
    }
}
