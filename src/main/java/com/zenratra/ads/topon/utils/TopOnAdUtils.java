/*
 * Maps TopOn network firm ids to short network names, and looks up a TopOn scene id from an ad
 * type, a placement id and an app-side scene id. getNetWorkName is a pure switch over the
 * TopOnNetwork constants. getSceneId parses a scene config string as JSON and picks the section
 * for the ad type. It then checks that section's posId against the caller's and scans its scenes
 * array for a matching entry. Both methods are static and share no state beyond the log tag.
 */
package com.zenratra.ads.topon.utils;

import android.text.TextUtils;

import com.zenratra.ads.api.plugin.AdType;
import com.zenratra.utils.DLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopOnAdUtils {
    /**
     * Prefixes every debug log line with the fully qualified class name.
     */
    private static final String TAG = TopOnAdUtils.class.getName();

    /**
     * Two custom codes fold into their base network's name: 46 and 101409 both give "gromore", and
     * 69 and 100705 both give "TapADN". Any other code yields a diagnostic string; for example, 7
     * gives "unknown-NetworkFirmId-7". The result is therefore never null.
     */
    public static String getNetWorkName(int code) {
        switch (code) {
            case TopOnNetwork.CODE_MINTEGRAL:
                return TopOnNetwork.NAME_MINTEGRAL;
            case TopOnNetwork.CODE_GDT:
                return TopOnNetwork.NAME_GDT;
            case TopOnNetwork.CODE_VUNGLE:
                return TopOnNetwork.NAME_VUNGLE;
            case TopOnNetwork.CODE_TT:
                return TopOnNetwork.NAME_TT;
            case TopOnNetwork.CODE_ONEWAY:
                return TopOnNetwork.NAME_ONEWAY;
            case TopOnNetwork.CODE_BAIDU:
                return TopOnNetwork.NAME_BAIDU;
            case TopOnNetwork.CODE_KS:
                return TopOnNetwork.NAME_KS;
            case TopOnNetwork.CODE_SIGMOB:
                return TopOnNetwork.NAME_SIGMOB;
            case TopOnNetwork.CODE_GROMORE:
            case TopOnNetwork.CODE_GROMORE_CUSTOM:
                return TopOnNetwork.NAME_GROMORE;
            case TopOnNetwork.CODE_KLEIN:
                return TopOnNetwork.NAME_KLEIN;
            case TopOnNetwork.CODE_ADX:
                return TopOnNetwork.NAME_ADX;
            case TopOnNetwork.CODE_TAPADN:
            case TopOnNetwork.CODE_TAPADN_CUSTOM:
                return TopOnNetwork.NAME_TAPADN;
            default:
                return "unknown-NetworkFirmId-" + code;
        }
    }

    /**
     * Returns the matching toponSceneId, or an empty string on every miss: unsupported ad type,
     * posId mismatch, no matching scene, or any JSONException such as a missing key or unparsable
     * config. sceneId must be non-null because equals is called on it for each entry. adType must
     * be non-null because the unsupported branch calls adType.getValue().
     */
    public static String getSceneId(AdType adType, String posId, String sceneId) {
        String scenesConfig = "topon_scene.json";
        DLog.d(TAG + "[getSceneId] scenes config = " + scenesConfig);
        if (TextUtils.isEmpty(scenesConfig)) {
            return "";
        }
        try {
            // The config string is parsed as JSON text; a parse failure jumps to the catch and the
            // method returns "".
            JSONObject jsonObject = new JSONObject(scenesConfig);
            // Each supported type reads its own section (rewardPos, intersPos or intersVideoPos),
            // and all three have the same shape: a posId string and a scenes array of objects
            // holding yunbuSceneId and toponSceneId.
            if (adType == AdType.VIDEO) {
                JSONObject reward = jsonObject.getJSONObject("rewardPos");
                String cachePosId = reward.getString("posId");
                DLog.d(TAG + "video cachePosId = " + cachePosId);
                // A section serves only the posId it names. An empty cached posId never matches,
                // and a null posId from the caller just logs a mismatch.
                if (!TextUtils.isEmpty(cachePosId) && cachePosId.equals(posId)) {
                    JSONArray jsonArray = reward.getJSONArray("scenes");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // The first entry whose yunbuSceneId equals sceneId wins. For example,
                        // scenes
                        // [{yunbuSceneId:"a",toponSceneId:"t1"},{yunbuSceneId:"a",toponSceneId:"t2"}]
                        // with sceneId "a" returns "t1". An entry that lacks either key throws and
                        // ends the lookup with "".
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (sceneId.equals(jsonArray.getJSONObject(i).getString("yunbuSceneId"))) {
                                return jsonArray.getJSONObject(i).getString("toponSceneId");
                            }
                        }
                    } else {
                        DLog.d(TAG + "[getSceneId] no scenes");
                    }
                } else {
                    DLog.d(TAG + "[getSceneId] posId error,posId = " + posId + "; cachePosId = " + cachePosId);
                }
            } else if (adType == AdType.INTERSTITIAL) {
                JSONObject intersObj = jsonObject.getJSONObject("intersPos");
                String cachePosId = intersObj.getString("posId");
                DLog.d(TAG + "inters cachePosId = " + cachePosId);
                if (!TextUtils.isEmpty(cachePosId) && cachePosId.equals(posId)) {
                    JSONArray jsonArray = intersObj.getJSONArray("scenes");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (sceneId.equals(jsonArray.getJSONObject(i).getString("yunbuSceneId"))) {
                                return jsonArray.getJSONObject(i).getString("toponSceneId");
                            }
                        }
                    } else {
                        DLog.d(TAG + "[getSceneId] no scenes");
                    }
                } else {
                    DLog.d(TAG + "[getSceneId] posId error,posId = " + posId + "; cachePosId = " + cachePosId);
                }
            } else if (adType == AdType.FULLSCREEN_VIDEO) {
                JSONObject intersVideoObj = jsonObject.getJSONObject("intersVideoPos");
                String cachePosId = intersVideoObj.getString("posId");
                DLog.d(TAG + "intersVideo cachePosId = " + cachePosId);
                if (!TextUtils.isEmpty(cachePosId) && cachePosId.equals(posId)) {
                    JSONArray jsonArray = intersVideoObj.getJSONArray("scenes");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (sceneId.equals(jsonArray.getJSONObject(i).getString("yunbuSceneId"))) {
                                return jsonArray.getJSONObject(i).getString("toponSceneId");
                            }
                        }
                    } else {
                        DLog.d(TAG + "[getSceneId] no scenes");
                    }
                } else {
                    DLog.d(TAG + "[getSceneId] posId error,posId = " + posId + "; cachePosId = " + cachePosId);
                }
            } else {
                DLog.d(TAG + "[getSceneId]not support ad type :" + adType.getValue());
            }
        } catch (JSONException e) {
            // JSON errors are only printed, so the caller sees the same "" as for an ordinary
            // miss.
            e.printStackTrace();
        }
        return "";
    }
}
