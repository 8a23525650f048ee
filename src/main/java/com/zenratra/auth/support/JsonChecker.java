package com.zenratra.auth.support;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;
import java.util.Iterator;

/**
 * Whether a property object can be sent: named keys and plain JSON values (or dates).
 */
public final class JsonChecker {
    public static boolean isValidJson(JSONObject json) {
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.opt(key);
            if (SettingsHelper.isBlank(key) || !(value instanceof String || value instanceof Number
                    || value instanceof Boolean || value instanceof Date || value instanceof JSONObject || value instanceof JSONArray)) {
                return false;
            }
        }
        return true;
    }
}
