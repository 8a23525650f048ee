package com.zenratra.auth.log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * JSON text and maps made readable for the logs.
 */
public final class JsonFormatter {
    /** The JSON text indented; other text as it is. */
    public static String format(String json) {
        try {
            String text = json.trim();
            return text.startsWith("[") ? new JSONArray(text).toString(2) : new JSONObject(text).toString(2);
        } catch (Exception e) {
            return json;
        }
    }

    public static String formatMap(Map<?, ?> map) {
        return map == null ? "null" : new JSONObject(map).toString();
    }

    public static String mapToString(Map<?, ?> map) {
        return String.valueOf(map);
    }
}
