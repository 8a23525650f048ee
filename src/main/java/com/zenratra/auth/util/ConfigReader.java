/*
 * Builds a fresh JSONObject with eight request fields: the context's package, the app's version
 * name, the OS and its release, the device model, the language and country from LocalUtils, and
 * the SDK version. The caller may add more fields to the returned object.
 */
package com.zenratra.auth.util;

import android.content.Context;
import android.os.Build;

import com.zenratra.auth.agent.BuildInfo;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LocalUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app and device facts that the remote config and A/B test requests carry.
 */
public final class ConfigReader {
    public static JSONObject getRequestParams(Context context) throws JSONException {
        JSONObject params = new JSONObject();
        params.put("package_name", context.getPackageName());
        params.put("app_version", AppUtils.getVersionName(context));
        params.put("os", "android");
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("device_model", Build.MODEL);
        params.put("language", LocalUtils.getLanguage());
        params.put("country", LocalUtils.getCtyByLocale());
        params.put("sdk_version", BuildInfo.VERSION_NAME);
        return params;
    }
}
