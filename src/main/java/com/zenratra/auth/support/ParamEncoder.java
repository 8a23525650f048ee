/*
 * Turns an EventRecord into the JSON row the uploader sends. It mixes the record's own fields with
 * the process-wide SdkState and the per-app AppCache. encode throws on JSON errors; toJson catches
 * them and returns an empty object, so its callers never see an exception but may get a row with
 * no keys.
 */
package com.zenratra.auth.support;

import android.os.Build;

import com.zenratra.auth.agent.AppCache;
import com.zenratra.auth.agent.EventRecord;
import com.zenratra.auth.agent.SdkState;
import com.zenratra.auth.agent.UrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds an upload row from an event: its name, type, times, the device and app ids, and its
 * properties.
 */
public final class ParamEncoder {
    public static JSONObject encode(EventRecord record) throws JSONException {
        SdkState state = SdkState.getInstance();
        // A record without its own app id falls back to the SDK's main app id, so its fid and
        // bundle id come from that app's cache.
        AppCache app = AppCache.getInstance(record.appId == null ? state.appId : record.appId);
        JSONObject row = new JSONObject();
        row.put(UrlConfig.ParamKeys.EVENT_NAME, record.pageName);
        row.put(UrlConfig.ParamKeys.DATA_TYPE, record.eventType);
        // EVENT_TIME is createTime divided by 1000 with the remainder dropped, while EVENT_MS
        // keeps the full value: 1234567 gives 1234 and 1234567.
        row.put(UrlConfig.ParamKeys.EVENT_TIME, record.createTime / 1000);
        row.put(UrlConfig.ParamKeys.EVENT_MS, record.createTime);
        row.put(UrlConfig.ParamKeys.ELAPSED_REAL_TIME, record.elapsedRealtime);
        row.put(UrlConfig.ParamKeys.APPID, app.appId);
        // The DID key is filled from SdkState's language field.
        row.put(UrlConfig.ParamKeys.DID, state.language);
        row.put(UrlConfig.ParamKeys.FID, app.fid);
        row.put(UrlConfig.ParamKeys.BID, app.bundleId);
        row.put(UrlConfig.ParamKeys.PLATFORM, "android");
        row.put(UrlConfig.ParamKeys.PKG_NAME, state.packageName);
        row.put(UrlConfig.ParamKeys.SDK_VERSION, state.sdkVersion);
        row.put(UrlConfig.ParamKeys.OS_VERSION, Build.VERSION.RELEASE);
        row.put(UrlConfig.ParamKeys.DEVICE_MODEL, state.deviceModel);
        row.put(UrlConfig.ParamKeys.ZONE, state.openZoneCode);
        // Missing properties become an empty object, so the DATA key is always present.
        row.put(UrlConfig.ParamKeys.DATA, record.properties == null ? new JSONObject() : record.properties);
        return row;
    }

    public static JSONObject toJson(EventRecord record) {
        try {
            return encode(record);
        } catch (JSONException e) {
            // Any JSON failure yields an empty row rather than a partial one.
            return new JSONObject();
        }
    }
}
