/*
 * Answers native requests for dynamic links and for parts of a stored deep link.
 * createDynamicLinksWithShort records the request's funcId, hops to the UI thread, waits on the
 * main looper, then moves to the GL thread to send a JSON reply through
 * AndroidCommon.CallbackCPPFunction and free the funcId. The query helpers read deepLink and
 * return empty strings when no link is stored.
 */
package com.dalnezo.playcity.bridge.sdk.firebase;

import android.net.Uri;
import android.os.Handler;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalnezo.playcity.bridge.AndroidCommon;
import com.dalnezo.playcity.bridge.utils.JSONUtils;

import java.util.HashSet;

public class AndroidBridgeFirebaseDynamicLink {
    /**
     * Holds the funcIds of requests still waiting for a reply; an id is added on request and
     * removed just before its callback.
     */
    private static final HashSet<Integer> funcIds = new HashSet<>();

    public static String createDynamicLinks(String longUrl) {
        return "";
    }

    public static void createDynamicLinksWithShort(String longUrl, int funcId) {
        // A second request with a funcId that is still pending is dropped, so each id gets one
        // reply.
        if (funcIds.contains(funcId)) {
            return;
        }
        funcIds.add(funcId);

        String url = createDynamicLinks(longUrl);

        // Report the link back to native code after a 7 second delay
        AndroidCommon.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The Handler is created inside runOnUiThread so that it binds to the main looper,
                // where the 7000 ms delay runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AndroidCommon.appActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                // The re-check means at most one reply per pending id; after
                                // removal the same id can be used again.
                                if (funcIds.contains(funcId)) {
                                    funcIds.remove(funcId);
                                    JSONObject res = new JSONObject();
                                    res.put("longurl", url);
                                    AndroidCommon.CallbackCPPFunction(funcId, JSONUtils.toObjectJSONString(res));
                                }
                            }
                        });
                    }
                }, 7000);
            }
        });
    }

    private static Uri deepLink = null;


    static void fetchDynamicLink() {
    }

    public static String getHost() {
        if (deepLink == null) {
            return "";
        }
        return deepLink.getHost();
    }


    public static String getQueryValue(String name) {

        if (deepLink != null) {

            String res = deepLink.getQueryParameter(name);
            if (res == null) {
                return "";
            } else {
                return res;
            }
        }
        return "";
    }

    /**
     * Example: names ["a","b"] with a link ending in ?a=1 returns ["1",""], one entry per name in
     * the same order.
     */
    public static String getQueryValues(String names) {
        JSONArray namesJsonArray = JSONUtils.toArray(names);
        JSONArray results = new JSONArray();
        for (String o : (String[]) namesJsonArray.toArray(new String[0])) {
            String key = o;
            results.add(getQueryValue(key));
        }
        return JSONUtils.toArrayJSONString(results);
    }
}
