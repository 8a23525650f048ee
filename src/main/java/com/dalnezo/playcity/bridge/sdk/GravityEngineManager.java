/*
 * Sets up the Gravity Engine analytics SDK and forwards game events to it. InitGravityEngineSDK
 * first creates the SDK instance from a config built with the activity and ACCESS_TOKEN. It then
 * initializes that instance with the device id and user id from YiFanAuthBridge and the channel
 * from Common. The Track methods share that static instance and send nothing while it is null,
 * that is, before CreateSDK has run.
 */
package com.dalnezo.playcity.bridge.sdk;

import android.util.Log;

import cn.gravity.android.GEConfig;
import cn.gravity.android.GravityEngineSDK;
import cn.gravity.android.InitializeCallback;

import com.dalnezo.playcity.bridge.yifan.YiFanAuthBridge;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.Common;
import org.json.JSONObject;

public class GravityEngineManager {
    public static String TAG = "GravityEngineManager";
    public static GravityEngineSDK gravityEngineSDKInstance = null;
    public static String ACCESS_TOKEN = "YOUR_GRAVITY_ACCESS_TOKEN";
    public static boolean ENABLE_SYNC_ATTRIBUTION = false;

    public static void InitGravityEngineSDK() {
        CreateSDK();
        InitSDK();
    }

    public static void CreateSDK() {
        GEConfig geConfig = GEConfig.getInstance(AppActivity._activity, ACCESS_TOKEN);
        gravityEngineSDKInstance = GravityEngineSDK.setupAndStart(geConfig);
    }

    /**
     * Must run after CreateSDK, because it calls initialize on gravityEngineSDKInstance without a
     * null check. The outcome arrives through the callback and is only logged, so a failed
     * initialize leaves the instance set and Track calls still reach it.
     */
    public static void InitSDK() {
        gravityEngineSDKInstance.initialize(ACCESS_TOKEN, YiFanAuthBridge.getDID(), YiFanAuthBridge.getCurrentUserId(), Common.getUmengChannel(), new InitializeCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject, JSONObject jsonObject1) {
                Log.d(TAG, "initialize success");
            }

            @Override
            public void onFailed(String error, JSONObject jsonObject) {
                Log.d(TAG, "initialize failed " + error);
            }
        }, ENABLE_SYNC_ATTRIBUTION);
    }

    public static void TrackCustomEvent(String eventName, String eventValue) {
        if (gravityEngineSDKInstance == null) {
            return;
        }
        // The event carries one property, "value", holding eventValue as a string; an exception
        // from put or track ends the call here and does not reach the caller.
        try {
            JSONObject eventProperties = new JSONObject();
            eventProperties.put("value", eventValue);
            gravityEngineSDKInstance.track(eventName,eventProperties);
        } catch (Exception e) {

        }
    }

    public static void TrackPurchase(int currencyAmount, String currencyType, String productID,
                              String productName, String productDesc) {
        if (gravityEngineSDKInstance == null) {
            return;
        }
        gravityEngineSDKInstance.trackPayEvent(currencyAmount, currencyType, productID, productName, productDesc);
    }

    public static void TrackAdShow(String ad_type, String ad_unit_id, String ad_network_name, String ad_id, String ad_id_type, double revenue) {
        if (gravityEngineSDKInstance == null) {
            return;
        }
        // The double revenue is narrowed to float, which keeps about seven significant digits:
        // 0.123456789 becomes about 0.12345679.
        gravityEngineSDKInstance.trackAdShowEvent(ad_type, ad_unit_id, ad_network_name, ad_id, ad_id_type, (float) revenue);
    }
}
