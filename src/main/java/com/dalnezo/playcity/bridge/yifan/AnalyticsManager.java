/*
 * Receives analytics calls from the game's C++ side and forwards a small part of them to
 * DataAgent: parameterized events, user properties, account login and the debug switch. The
 * set...Active methods store one flag per provider, but apart from the EAS flag only the umeng and
 * yunbu flags are read, and they just decide whether a local map gets filled. The event methods
 * take two JSON arrays of key/value objects: json is turned into a Bundle and maps that stay
 * inside the call, while eas_params becomes the map handed to DataAgent.trackEventMap under
 * eas_id. Most remaining entry points are empty or only read fields from their JSON argument.
 */
package com.dalnezo.playcity.bridge.yifan;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.zenratra.auth.agent.DataAgent;
import com.zenratra.auth.geo.DeviceIdentity;
import com.dalnezo.playcity.bridge.AndroidCommon;
import com.dalnezo.playcity.bridge.utils.JSONUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Static analytics bridge called from the C++ side. Each provider flag is set by the game, and
 * only is_yifan_eas_pro_analytic_active_ decides whether events reach DataAgent.
 */
public class AnalyticsManager
{
    private static final String TAG = "AnalyticsManager-Java";

    /**
     * Defaults to false, so until the game calls setYiFanEasProAnalyticActive(true) no event or
     * user property reaches DataAgent; LoginDataAccount and setAnalysisDebug are not gated by it.
     */
    private static boolean is_yifan_eas_pro_analytic_active_;
    private static boolean is_adjust_analytic_active_;
    private static boolean is_fb_analytic_active_;
    /**
     * This flag and the yunbu one are read only by AnalysisParmsEvent and AnalysisSumParmsEvent,
     * where they decide whether a local params map is created and filled.
     */
    private static boolean is_umeng_analytic_active_;
    private static boolean is_yunbu_analytic_active_;
    /**
     * Only controls the extra event logging in this class. setAnalysisDebug also passes the same
     * value to DataAgent.setDebugEnabled.
     */
    public static boolean is_dev_mode_ = false;
    private static String adjust_id = "";

    public static void setYiFanEasProAnalyticActive(boolean _is_active)
    {
        is_yifan_eas_pro_analytic_active_ = _is_active;
    }

    /**
     * Implemented in the native library; setAdjustCampaign is its only caller here.
     */
    public static native void HandleAdjustCampaignCallback(String network, String adgroup, String creative, String campaign);

    public static void init() {
        Log.d(TAG, "init");
        // onCreate has no body, so init only logs.
        onCreate();
    }

    public static void onCreate()
    {

    }

    public static void onDestroy()
    {

    }

    public static void onPause()
    {

    }

    public static void onResume()
    {

    }

    public static void setAdjustCampaign(String network, String adgroup, String creative, String campaign)
    {
        // With no registered activity the campaign values are dropped instead of being passed to
        // the native side.
        if (AndroidCommon.appActivity == null) {
            return;
        }
        HandleAdjustCampaignCallback(network, adgroup, creative, campaign);
    }

    public static String getAdjustID()
    {
        Log.d(TAG,"getAdjustID: "+ adjust_id);
        return adjust_id;
    }

    public static void setAnalysisDebug(boolean _is_dev_mode)
    {
        is_dev_mode_ = _is_dev_mode;
        DataAgent.setDebugEnabled(_is_dev_mode);
    }

    public static void setAdjustAnalyticActive(boolean _is_active)
    {
        is_adjust_analytic_active_ = _is_active;
    }

    public static  void AnalyticEventForAdjust(String event_token)
    {
    }

    public static void AnalyticEventWithParamsForAdjust(String event_token, String params)
    {

    }

    public static  void setFBAnalyticActive(boolean _is_active)
    {
        is_fb_analytic_active_ = _is_active;
    }

    public static  void setUmengAnalyticActive(boolean _is_active)
    {
        is_umeng_analytic_active_ = _is_active;
    }

    public static  void setYunbuAnalyticActive(boolean _is_active)
    {
        is_yunbu_analytic_active_ = _is_active;
    }

    public static void setGAAnalyticActive(boolean _is_active)
    {

    }

    public static void SetYiFanAliYunAnalyticActive(boolean _is_active)
    {

    }

    public static void PerformanceAnalyticInit(String skey)
    {

    }

    public static void PerformanceAnalyticStart(String skey)
    {

    }

    public static void PerformanceAnalyticStep(String skey, String step,  int step_mem)
    {

    }

    public static void PerformanceAnalyticEnd(String skey)
    {

    }

    public static void SetPaymentOnTrackingIo(String productIdentifier, String price, String currencyCode, float transactionIdentifier)
    {

    }

    public static void SetOrderOnTrackingIo(String sproduct_id, String total_price, float total_amount)
    {

    }

    public static void logEvent(String id, @Nullable Bundle params)
    {

    }

    public static void FirebasePurchaseLogEvent()
    {
        Bundle bundle = new Bundle();
    }

    public static String GetGoogleGAID()
    {
        // The lookup is given AppActivity._activity rather than AndroidCommon.appActivity; a null
        // id is replaced by an empty string so the native caller always receives a non-null
        // string.
        String gaid = DeviceIdentity.getGpAdIdAsync( AppActivity._activity );
        if (gaid != null) {
            return gaid;
        } else {
            return "";
        }
    }

    public static void LoginDataAccount(String accountId, String accountName)
    {
        // Sent even when the EAS flag is off.
        DataAgent.login(accountId, accountName);
    }

    public static void SetUserUniqueID(String uniqueID)
    {

    }

    public static void SetDimensions01(String dimension)
    {

    }
    public static void SetDimensions02(String dimension)
    {

    }

    public static void SetDimensions03(String dimension)
    {

    }

    public static void AnalyticUserLevel( int userLevel )
    {

    }

    // 资源购买/获得/消耗
    public static void AnalyticResourceProduct( String sitemtype, String sitemid, String scartType, double total_currency_num)
    {

    }

    public static void AnalyticResourceConsume( String sitemtype, String sitemid, String scartType, double total_currency_num)
    {

    }

    public static void AnalyticSumParmsEventForGA( String sType, int iNum)
    {

    }

    public static void AnalysisEvent(String id )
    {

    }
    /**
     * Both json and eas_params are expected as arrays such as
     * [{"key":"stage","value":"2"},{"key":"result","value":"win"}]; with that eas_params and the
     * EAS flag on, DataAgent.trackEventMap receives eas_id and the map {stage=2, result=win}.
     */
    public static void AnalysisParmsEvent(String id, String json, String eas_id, String eas_params)
    {
        org.json.JSONObject jsonObj;

        try {
            // A malformed json is caught below, and the EAS branch still runs afterwards with its
            // own parse of eas_params.
            JSONArray jsonArray = new JSONArray(json);

            Bundle script_bundle = null;
            // Declared outside the flag checks so the loop below can fill the same map for
            // whichever provider flag is set; with neither set it stays null and is never touched.
            Map<String, String> params_map = null;

            int len = jsonArray.length();
            if(len > 0)
            {
                script_bundle = new Bundle();

                // umeng
                if(is_umeng_analytic_active_) {
                    params_map = new HashMap<String, String>(len);
                }

                // yunbu
                if(is_yunbu_analytic_active_)
                {
                    // When both the umeng and yunbu flags are set this second map replaces the
                    // first, and the loop writes each pair into it twice with the same value.
                    params_map = new HashMap<String, String>(len);
                }

                // tracking
                Map<String,String> tracking_params = new ConcurrentHashMap<>(len+1);
                // tracking_params is sized for custom_event plus one entry per pair, but in this
                // method only custom_event is put into it.
                tracking_params.put("custom_event", id);
                
                for(int i=0; i < jsonArray.length(); i++)
                {
                    jsonObj = jsonArray.getJSONObject(i);
                    if(jsonObj != null)
                    {
                        // optString yields an empty string for a missing field, so an entry
                        // without "key" or "value" is still stored, and a repeated key keeps its
                        // last value.
                        String key = jsonObj.optString("key");
                        String value = jsonObj.optString("value");
                        // script_bundle is non-null here because the len > 0 branch creates it
                        // before the loop.
                        script_bundle.putString(key, value);

                        if(is_umeng_analytic_active_)
                        {
                            params_map.put(key, value);
                        }
                        if(is_yunbu_analytic_active_)
                        {
                            params_map.put(key, value);
                        }

                    }
                }
                
            }
            else {
                script_bundle = new Bundle();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(is_yifan_eas_pro_analytic_active_)
        {
            if(is_dev_mode_)
            {
                String params_str = "AnalysisParmsEvent\n";
                params_str += "id: "+ id +"\n";
                params_str += "json: "+ json +"\n";
                params_str += "eas_id: "+ eas_id +"\n";
                params_str += "eas_params: "+ eas_params +"\n";
                // Logs the raw arguments before parsing, so even an eas_params that fails to parse
                // is visible in dev mode.
                Log.d(TAG, ""+ params_str);
            }

            try {
                JSONArray jsonArray = new JSONArray(eas_params);

                Map<String, Object> eas_params_map = null;

                int len = jsonArray.length();
                // An empty eas_params array sends nothing. DataAgent.trackEventMap is only called when at least one
                // pair exists, and a malformed array is logged and skipped.
                if(len > 0)
                {
                    eas_params_map = new HashMap<String, Object>(len);

                    for(int i=0; i < jsonArray.length(); i++)
                    {
                        // getJSONObject throws JSONException when an element is not an object,
                        // which skips the whole send, not just that element.
                        jsonObj = jsonArray.getJSONObject(i);
                        if(jsonObj != null)
                        {
                            String key = jsonObj.optString("key");
                            // Values are kept as strings even when the JSON holds a number, since
                            // optString converts it.
                            String value = jsonObj.optString("value");
                            eas_params_map.put(key, value);
                        }
                    }

                    DataAgent.trackEventMap(eas_id, eas_params_map);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The map sent to DataAgent.trackEventMap holds a single entry, "custom_event" mapped to id. The int eas_params
     * is not part of it.
     */
    public static void AnalysisSumEvent(String id, String eas_id, int eas_params)
    {
        if(is_yifan_eas_pro_analytic_active_)
        {
            // Built only under the EAS flag, so nothing is allocated or logged when it is off.
            Map<String,Object> tracking_params = new HashMap<>();
            tracking_params.put("custom_event", id);

            if(is_dev_mode_)
            {
                String params_str = "AnalysisSumEvent\n";
                params_str += "id: "+ id +"\n";
                params_str += "eas_id: "+ eas_id +"\n";
                params_str += "params: "+ tracking_params.toString() +"\n";
                Log.d(TAG, ""+ params_str);
            }

            // No JSON is parsed on this path, so malformed input cannot stop the send.
            DataAgent.trackEventMap(eas_id, tracking_params);

        }

    }

    /**
     * Same key/value array format as AnalysisParmsEvent. Only the eas_params pairs reach DataAgent.trackEventMap, and
     * value is not among them.
     */
    public static void AnalysisSumParmsEvent(String id, String json, String eas_id, String eas_params, double value)
    {
        HashMap<String,Object> params_map = null;

        org.json.JSONObject jsonObj;
        Bundle script_bundle = null;

        try {
            JSONArray jsonArray = new JSONArray(json);
            int len = jsonArray.length();
            if(len > 0)
            {
                 script_bundle = new Bundle();

                // umeng
                if(is_umeng_analytic_active_) {
                    params_map = new HashMap<String, Object>(len);
                }

                // yunbu
                if(is_yunbu_analytic_active_)
                {
                    params_map = new HashMap<String, Object>(len);
                }

                // tracking
                Map<String,String> tracking_params = new ConcurrentHashMap<>(len+1);
                tracking_params.put("custom_event", id);

                for(int i=0; i < jsonArray.length(); i++)
                {
                    jsonObj = jsonArray.getJSONObject(i);
                    if(jsonObj != null)
                    {
                        String key = jsonObj.optString("key");
                        String evalue = jsonObj.optString("value");
                        script_bundle.putString(key, evalue);

                        if(is_umeng_analytic_active_)
                        {
                            params_map.put(key, evalue);
                        }
                        if(is_yunbu_analytic_active_)
                        {
                            params_map.put(key, evalue);
                        }

                        // Unlike AnalysisParmsEvent, each pair is also copied into tracking_params
                        // next to custom_event.
                        tracking_params.put(key, evalue);
                    }
                }

                // value is stored in the Bundle under the "value" key both after the pairs and in
                // the empty-array branch, so an empty json still carries it.
                script_bundle.putDouble("value", value);
            }
            else {
                script_bundle = new Bundle();
                script_bundle.putDouble("value", value);
            }

        } catch (JSONException e) {
            // Logging the id identifies which event carried the malformed json; the EAS branch
            // below still runs.
            Log.d(TAG, "AnalysisSumParmsEvent id: " + id);
            e.printStackTrace();
        }

        if(is_yifan_eas_pro_analytic_active_)
        {
            try {
                JSONArray jsonArray = new JSONArray(eas_params);

                Map<String, Object> eas_params_map = null;

                int len = jsonArray.length();
                // An empty eas_params sends nothing, as in AnalysisParmsEvent.
                if(len > 0)
                {
                    eas_params_map = new HashMap<String, Object>(len);

                    for(int i=0; i < jsonArray.length(); i++)
                    {
                        jsonObj = jsonArray.getJSONObject(i);
                        if(jsonObj != null)
                        {
                            String key = jsonObj.optString("key");
                            String evalue = jsonObj.optString("value");
                            eas_params_map.put(key, evalue);
                        }
                    }

                    // The dev-mode log appears only when eas_params has at least one pair, and its
                    // fields are joined with no separator between them.
                    if(is_dev_mode_)
                    {
                        String params_str = "AnalysisSumParmsEvent\n";
                        params_str += "id: "+ id +"";
                        params_str += "eas_id: "+ eas_id +"";
                        params_str += "map: "+ eas_params_map.toString() +"";
                        Log.d(TAG, ""+ params_str);
                    }

                    DataAgent.trackEventMap(eas_id, eas_params_map);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * The String overloads of the level start, success and failed events all delegate unchanged to
     * AnalysisParmsEvent; the int overloads have no body.
     */
    public static void AnalysisLevelStartEvent(String id, String json, String eas_id, String eas_params)
    {
        AnalysisParmsEvent(id, json, eas_id, eas_params);
    }

    public static void AnalysisLevelStartEvent(String id, String json, String eas_id, int eas_params)
    {
    }

    public static void AnalysisLevelSuccessEvent(String id, String json, String eas_id, String eas_params)
    {
        AnalysisParmsEvent(id, json, eas_id, eas_params);
    }

    public static void AnalysisLevelSuccessEvent(String id, String json, String eas_id, int eas_params)
    {
    }

    public static void AnalysisLevelFailedEvent(String id, String json, String eas_id, String eas_params)
    {
        AnalysisParmsEvent(id, json, eas_id, eas_params);
    }

    public static void AnalysisLevelFailedEvent(String id, String json, String eas_id, int eas_params)
    {
    }


    public static void AnalyticBusinessEvent(String jsonStr)
    {
        JSONObject _product_param = JSONUtils.toObject(jsonStr);

        // 货币类型：由开发中，定义
        String  _attr_currency  = JSONUtils.getString(_product_param, "currency");

        // 货币数量
        int _attr_amount = JSONUtils.getInt( _product_param, "amount" );

        // 商品类型：由开发自行定义
        String  _attr_item_type = JSONUtils.getString( _product_param,"item_type" );

        // 商品id
        String  _attr_item_id = JSONUtils.getString( _product_param,"item_id" );

        // 购买类型：商品购买方式
        String  _attr_cart_type = JSONUtils.getString( _product_param, "cart_type" );

    }


    public static void AnalyticParmsEventForGA( String jsonStr) {

    }


    public static void AnalyticCoinProduct( String jsonStr )
    {
        JSONObject _product_param = JSONUtils.toObject(jsonStr);

        // 货币数量
        int _attr_amount = JSONUtils.getInt( _product_param, "coin" );

        int  _attr_item_type = JSONUtils.getInt( _product_param,"source" );
    }

    public static void AnalyticPropBuy( String jsonStr )
    {
        JSONObject _product_param = JSONUtils.toObject(jsonStr);

        // 商品类型：由开发自行定义
        String  _attr_item_type = JSONUtils.getString( _product_param,"item" );

        // 货币数量
        int _attr_amount = JSONUtils.getInt( _product_param, "amount" );

        // 约合金额
        double _price = JSONUtils.getDouble( _product_param, "price" );
    }

    public static void AnalyticPropReward( String jsonStr ) {

        JSONObject _product_param = JSONUtils.toObject(jsonStr);

        // 商品类型：由开发自行定义
        String _attr_item_type = JSONUtils.getString(_product_param, "item");

        // 货币数量
        int _attr_amount = JSONUtils.getInt(_product_param, "amount");

        // 约合金额
        double _price = JSONUtils.getDouble(_product_param, "price");

        int  _position = JSONUtils.getInt( _product_param, "source" );

    }

    public static void AnalyticPropUse( String jsonStr ) {

        JSONObject _product_param = JSONUtils.toObject(jsonStr);

        // 商品类型：由开发自行定义
        String _attr_item_type = JSONUtils.getString(_product_param, "item");

        // 货币数量
        int _attr_amount = JSONUtils.getInt(_product_param, "amount");

        // 约合金额
        double _price = JSONUtils.getDouble(_product_param, "price");
    }

    /**
     * Every entry must have String keys and values, since the casts below throw ClassCastException
     * otherwise. With the EAS flag on, a map {vip=1} logs "key: vip, val: 1" and is sent as user
     * properties; the pairs are logged on every call, not only in dev mode.
     */
    public static void AnalyticSetUserData(HashMap userData)
    {
        if(is_yifan_eas_pro_analytic_active_) {
            Map<String, Object> data = new HashMap<String, Object>();
            String params_str = "";
            // userData is a raw HashMap, so each entry comes back as Object and is cast to
            // Map.Entry before its key and value are read.
            for (Object entry : userData.entrySet()) {
                String key = ((Map.Entry<String, String>) entry).getKey();
                String val = ((Map.Entry<String, String>) entry).getValue();
                params_str +="key: "+ key +", val: "+ val +"\n";
                data.put(key, val);
            }
            Log.d(TAG, "AnalyticSetUserData\n"+ params_str);
            // Called once with the whole copied map after the loop, also when userData is empty.
            DataAgent.setUserPropsMap(data);
        }
    }

    public static void SetCrashlyStringValue( String sKey, String sValue)
    {

    }

    public static void SetCrashlyIntValue( String sKey, int iValue)
    {

    }
}
