/*
 * Copies every top-level key of source into dest and overwrites keys dest already has. Date values
 * become text in the pattern yyyy-MM-dd HH:mm:ss.SSS in the given zone. Other values are put as
 * they are, so a nested object ends up shared by both, not copied.
 */
package com.zenratra.auth.support;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Copies one property object into another; dates become text in the given time zone.
 */
public final class JsonMerger {
    public static void merge(JSONObject source, JSONObject dest, TimeZone timeZone) throws JSONException {
        // A null source leaves dest untouched.
        if (source == null) {
            return;
        }
        // A formatter is made on each call, so none is shared between threads. The US locale keeps
        // the digits ASCII.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        format.setTimeZone(timeZone);
        for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = source.get(key);
            dest.put(key, value instanceof Date ? format.format((Date) value) : value);
        }
    }
}
