/*
 * Asks the analytics config endpoint for this device's fid. On a non-blank answer it stores the
 * fid in two places: PrefsStore under FID + "_" + the app key, and the AppCache of that app key.
 * Each outcome reaches the caller through one callback call: onSucess with the fid, or onError
 * with a message.
 */
package com.zenratra.auth.support;

import com.zenratra.auth.agent.AppCache;
import com.zenratra.auth.agent.SdkState;
import com.zenratra.auth.agent.UrlConfig;
import com.zenratra.utils.LogUtils;

import org.json.JSONObject;

/**
 * Asks the analytics server for this device's fid and keeps it for the app id.
 */
public final class FidUtil {
    public interface FidCallback {
        void onError(String message);

        void onSucess(String fid);
    }

    public static void requestFid(final String appKey, String reason, final FidCallback callback) {
        String body;
        try {
            // The body carries the app key, SdkState's language field under the DID key, and the
            // reason. A JSON failure goes to onError before any request is made.
            body = new JSONObject().put(UrlConfig.ParamKeys.APPID, appKey)
                    .put(UrlConfig.ParamKeys.DID, SdkState.getInstance().language).put("reason", reason).toString();
        } catch (Exception e) {
            callback.onError(e.getMessage());
            return;
        }
        // buildRequest("FID") picks the CN or the global config URL from SdkState.isInland; no
        // extra headers are sent.
        HttpClient.post(HttpClient.buildRequest("FID"), null, body, false, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(HttpClient.HttpResponse response) {
                // A blank body counts as a failure even on HTTP 200, and nothing is stored.
                if (SettingsHelper.isBlank(response.body)) {
                    callback.onError("fid is empty");
                    return;
                }
                // The key joins FID, an underscore and the app key, so each app id keeps its own
                // fid.
                PrefsStore.getInstance().put(UrlConfig.ParamKeys.FID + "_" + appKey, response.body);
                AppCache.getInstance(appKey).fid = response.body;
                LogUtils.d("[FidUtil] fid: " + response.body);
                callback.onSucess(response.body);
            }

            @Override
            public void onError(HttpClient.HttpResponse response) {
                // The message is the status code, a colon, then the reason.
                callback.onError(response.code + ":" + response.message);
            }
        });
    }
}
