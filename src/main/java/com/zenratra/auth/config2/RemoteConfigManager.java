/*
 * Fetches a remote configuration, caches it and applies it to the static fields of SdkConfig.
 * checkRemoteDate sends a HEAD request and calls fetchRemoteConfig when the server's Date header
 * differs from the cached one. fetchRemoteConfig's GET decodes the body with the app key and
 * stores the cfg, campaign and task strings in SdkInitializer.cache when the version changed and
 * the weights pass isValidWeight, then calls applyConfig. applyConfig reads only the cached cfg,
 * so a rejected download reapplies the last stored one. buildApiUrl takes deviceToken and
 * language, which loadSettings assigns, and test devices take a separate download path.
 */
package com.zenratra.auth.config2;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.zenratra.auth.support.DeviceTokenProvider;
import com.zenratra.auth.support.SysLogControl;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.DeviceUtils;
import com.zenratra.utils.ImgLoader;
import com.zenratra.utils.LocalUtils;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.http.Callback;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Request;
import com.zenratra.utils.http.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfigManager {

    /**
     * The holder class defers construction until getInstance first touches it, and class
     * initialization yields a single instance.
     */
    private static class SingletonHolder {
        private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();
    }

    /**
     * storeAdConfigs replaces this map as a whole rather than editing it in place; getAdConfig
     * reads whichever map is current.
     */
    private HashMap<String, String> adConfigs = new HashMap<>(1);

    /**
     * Lets the unchanged-date path apply the cached config at most once; it is also cleared when a
     * download starts, since fetchRemoteConfig applies the config itself.
     */
    private boolean needsLocalLoad = true;

    /**
     * Keys are trimmed and values are read with optString, so numbers and nested objects become
     * their text. If two keys differ only by surrounding spaces, the one that comes later in
     * iteration wins.
     */
    private void storeAdConfigs(JSONObject obj){
        HashMap<String, String> temp = new HashMap<>();
        Iterator<String> it = obj.keys();
        String key;
        String value;
        while (it.hasNext()) {
            String rawKey = it.next();
            key = rawKey.trim();
            value = obj.optString(rawKey);
            temp.put(key, value);
        }
        adConfigs = temp;
    }

    /**
     * Returns false for unparsable text or a missing adtype_ctrl or ad_weight, since the resulting
     * exception lands in the catch. An ad_weight with exactly one entry is rejected when its
     * weight is empty or "0:0"; lists with two or more entries are not inspected.
     */
    private boolean isValidWeight(String cfg){
        try{
            JSONObject cfgJson = new JSONObject(cfg);
            JSONObject ctrlJson = cfgJson.optJSONObject("adtype_ctrl");
            JSONArray array = ctrlJson.optJSONArray("ad_weight");
            if(array.length() == 1){
                String weight = ((JSONObject) array.get(0)).optString("weight");
                if(TextUtils.isEmpty(weight) || "0:0".equals(weight)){
                    return false;
                }
            }

            return true;
        }catch (Exception e){
            LogUtils.e(e.getMessage());
        }

        return false;
    }

    public static RemoteConfigManager getInstance() {
        return RemoteConfigManager.SingletonHolder.INSTANCE;
    }

    /**
     * The constructor is private, so instances come only from the holder.
     */
    private RemoteConfigManager() {
    }

    private void fetchTestConfig(){
        // Built the same way as the live fetch URL, but with a different host.
        String url = SdkConfig.buildApiUrl("t.sdkvendor.example", SdkConfig.appKey, SdkConfig.deviceToken, SdkConfig.language);
        HttpUtils.get(url, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                LogUtils.d("获取远端更新测试数据失败onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Response response) {
                try {
                    String responseJson = new String(response.responseContent, "utf-8");
                    // The body is decoded with the app key before being parsed as JSON; a decoded
                    // result that is not JSON throws and is logged.
                    String decoded = LocalUtils.decode(responseJson, SdkConfig.appKey);
                    if(AppUtils.getMetaDataInDeubg(SdkInitializer.app, "SHOW_ADCONFIGS_JSON")){
                        LogUtils.d("获取远端更新测试数据成功 onResponse:\n" + decoded);
                    }

                    JSONObject responseData = new JSONObject(decoded);
                    String cfg = responseData.optString("cfg");
                    if(isValidWeight(cfg)){
                        String campaign = responseData.optString("campaign");
                        String task = responseData.optString("task");
                        //将配置保存到本地
                        SdkInitializer.cache.putString("last_app_cfg", cfg);
                        SdkInitializer.cache.putString("last_app_campaign", campaign);
                        SdkInitializer.cache.putString("last_app_task", task);
                        // The timestamp here is in seconds, unlike app_first_start_time in
                        // applyConfig, which is in milliseconds.
                        long current = System.currentTimeMillis()/1000;
                        SdkInitializer.cache.putLong("update_data_time", current);
                    }else{
                        LogUtils.e("获取远端更新测试数据onResponse中weight权重配置格式有误, use location configs.");
                        long current = System.currentTimeMillis()/1000;
                        // Rejected weights still record a fetch time, set back by cfgCacheSeconds
                        // minus 3600; with cfgCacheSeconds 7200 the stored value is one hour
                        // before now, and the cached cfg is left unchanged.
                        long currentMinuteTime = current -SdkConfig.cfgCacheSeconds + 3600;
                        SdkInitializer.cache.putLong("update_data_time", currentMinuteTime);
                    }

                    // Runs after both branches, so the previously cached cfg is applied when the
                    // new one was rejected.
                    applyConfig();
                }catch (Exception e){
                    LogUtils.e(e.getMessage());
                }
            }
        });
    }

    /**
     * "a:B;c:d" yields {a→b, c→d}, and entries without exactly one colon are skipped. The map is
     * cleared only when channel_adnet is non-empty, so an absent key leaves earlier entries in
     * place.
     */
    private void parseChannelMap(JSONObject obj){
        String channelJson = obj.optString("channel_adnet");
        if(!TextUtils.isEmpty(channelJson)){
            if(SdkConfig.extraParams == null){
                SdkConfig.extraParams = new HashMap<String, String>();
            }
            SdkConfig.extraParams.clear();
            try{
                String[] temp = channelJson.split(";");
                String[] data;
                for(String item : temp){
                    data = item.split(":");
                    if(data.length == 2){
                        SdkConfig.extraParams.put(data[0].toLowerCase(), data[1].toLowerCase());
                        LogUtils.d(" channelJson: "+data[0]+" - "+data[1]);
                    }
                }
            }catch (Exception e){
                LogUtils.e(e.getMessage());
            }
        }
    }

    /**
     * Builds one AppItem per element, taking the label from condition and sortOrder from priority
     * (1 when missing). A JSONException ends the loop and returns the items built so far, and a
     * null array gives an empty list.
     */
    private List<AppItem> parseControls(JSONArray ctrl){
        List<AppItem> result = new ArrayList();
        if(ctrl!=null){
            try {
                for (int i = 0; i < ctrl.length(); i++) {
                    JSONObject item = (JSONObject) ctrl.get(i);
                    AppItem tmp = new AppItem();
                    tmp.label = item.optString("condition");
                    tmp.sortOrder = item.optInt("priority", 1);
                    result.add(tmp);
                }
            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
            }
        }
        return result;
    }

    /**
     * Entries are keyed by their name field, so a repeated name keeps the last entry; null or
     * empty input gives an empty map.
     */
    private Map<String, RegionInfo> parseAppInfos(JSONArray appinfo){
        Map<String, RegionInfo> temp = new HashMap<>();
        if(appinfo==null||(appinfo.length()==0)){
            return temp;
        }
        try {
            for (int i = 0; i < appinfo.length(); i++) {
                JSONObject obj = (JSONObject) appinfo.get(i);
                RegionInfo ri = new RegionInfo();
                ri.country = obj.optString("name");
                ri.areaCode = obj.optString("pkgname");
                ri.region = obj.optString("uri");
                ri.ip = obj.optString("weburl");

                temp.put(ri.country, ri);
            }
        }catch (JSONException e){
            LogUtils.e(e.getMessage());
        }

        return temp;
    }

    /**
     * 检查数据是否更新
     */
    public void checkRemoteDate() {
        String url = SdkConfig.buildApiUrl(SdkConfig.hostName, SdkConfig.appKey, SdkConfig.deviceToken, SdkConfig.language);

        HttpUtils.head(url, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                LogUtils.e(" 检查更新数据head请求失败: " + e.getMessage());
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // The first value of the Date response header serves as the change marker, and
                    // a changed value triggers a full download.
                    String newDate = response.responseHeader.get("Date").get(0);
                    LogUtils.d(" onResponse newDate: " + newDate);
                    if (newDate == null) {
                        LogUtils.d("newDate: "+newDate+" -> retuen");
                        return;
                    }

                    String uppatedData = SdkInitializer.cache.getString("DATE");
                    LogUtils.d("onResponseold Date: " + uppatedData);
                    if(!newDate.equals(uppatedData)){
                        // The cached DATE is updated before fetchRemoteConfig runs, whatever the
                        // download's outcome.
                        SdkInitializer.cache.putString("DATE", newDate);
                        fetchRemoteConfig();
                        needsLocalLoad = false;
                    }else{
                        LogUtils.d(" 检查是否要更新数据，onResponse 新旧数据相等,不需要更新本地数据.");
                        // While the date is unchanged, the cached cfg is applied only on the first
                        // such response.
                        if(needsLocalLoad){
                            LogUtils.d(" 加载本地缓存配置");
                            applyConfig();
                            needsLocalLoad = false;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(e.getMessage());
                }
            }
        });
    }

    /**
     * A missing key and an empty map both give an empty string.
     */
    public String getAdConfig(String key) {
        if (adConfigs != null && adConfigs.size() > 0 && adConfigs.containsKey(key)) {
            return adConfigs.get(key);
        }
        return "";
    }

    public void loadSettings() {
        // deviceToken and language set here are inputs to buildApiUrl in the request methods.
        SdkConfig.deviceToken = DeviceTokenProvider.getDeviceToken();

        //1、获取上次保存本地的ip信息，loadcfg使用
        SdkConfig.bundleId = SdkInitializer.cache.getString("ip");
        SdkConfig.installReferrer = SdkInitializer.cache.getString("ipfeature");
        SdkConfig.isEu = SdkInitializer.cache.getInt("is_eu");
        SdkConfig.language = LocalUtils.getLanguage();
        SdkConfig.geoType = DeviceUtils.getTotalMemory(SdkInitializer.app);

        SdkConfig.userAgreed = SdkInitializer.cache.getBoolean("agree_policy");
        SdkConfig.confirmGdpr = SdkInitializer.cache.getBoolean("confirm_gdpr");
        String accountToken = AppUtils.getMetaDataInApp(SdkInitializer.app, "ACCOUNT_TOKEN");
        // Defaults to 20 when the key was never stored.
        SdkConfig.childrenAgreement = SdkInitializer.cache.getInt("agree_children", 20);

        if(TextUtils.isEmpty(accountToken)){
            LogUtils.d(" ACCOUNT_TOKEN is null.");
        }else{
            // Every "@" is removed from the token before it is kept as contactEmail.
            SdkConfig.contactEmail = accountToken.replace("@", "");
        }

        if(SdkConfig.autoShowGdpr){
            //如果是非欧盟用户，自动确定为同意
            if(SdkConfig.isEu == 0){
                SdkConfig.userAgreed = true;
                SdkConfig.confirmGdpr = true;
            }
        }


        LogUtils.d("gdpr info confirm_gdpr="+SdkConfig.confirmGdpr+",iseu="+SdkConfig.isEu+",agree="+SdkConfig.userAgreed);

        //2、上次保存的pubid
        String lastgdprVersion = SdkInitializer.cache.getString("pubid");
        // A stored pubid overrides gdprVersion only when it is non-empty; applyConfig later sets
        // the value again from the config.
        if(!TextUtils.isEmpty(lastgdprVersion)){
            SdkConfig.gdprVersion = lastgdprVersion;
        }
    }

    public boolean isTestDevice(Context context) {
        if (context == null)
            return false;
        // When the target SDK is above API level 31 (S), the method returns false without reading
        // the setting.
        if (context.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.S) {
            LogUtils.d("[isTestDeviceDebugModle] 当前targetSdkVersion>31 无法获取蓝牙设备名称开启测试模式");
            return false;
        }
        LogUtils.d("[isTestDeviceDebugModle] start check device modle");
        boolean isTest = false;
        try {
            // Reads the device's Bluetooth name from secure settings and compares it exactly with
            // a fixed name; any exception leaves the result false.
            String bluetoothName = Settings.Secure.getString(context.getContentResolver(), "bluetooth_name");
            isTest = "sdkvendor_Android_Test_Device".equals(bluetoothName);
        } catch (Exception e) {
            LogUtils.d(e.getLocalizedMessage());
        }
        LogUtils.d("[isTestDeviceDebugModle] Device has open debugModle: " + isTest);

        return isTest;
    }


    public void applyConfig(){
        // Only the cached cfg is read; with none stored, nothing changes and the GdprManager
        // callback is not called.
        String jsonStr = SdkInitializer.cache.getString("last_app_cfg");
        if(!TextUtils.isEmpty(jsonStr)){
            try {
                JSONObject obj = new JSONObject(jsonStr);
                //开启debug模式
                if(obj.optInt("debug")==1){
                    // Debug logging is only switched on here, never off.
                    LogUtils.setDebug(true);
                }

                //1、category
                SdkConfig.category = obj.optString("category");
                //2、服务器地址
                SdkConfig.serverUrl = obj.optString("servers_url");
                //3、pubaccount
                SdkConfig.geoCountry = obj.optString("pubaccount");
                //4、 获取的附加的动态参数
                SdkConfig.pendingUrl = obj.optString("appfeature");
                //5. icon
                SdkConfig.proxyHost = obj.optString("icon");
                //6. 解析ctrl参数
                SdkConfig.campaignList = parseControls(obj.optJSONArray("ctrl"));
                // icon is replaced by a full image URL only when present, and that image is then
                // prefetched.
                if(!TextUtils.isEmpty(SdkConfig.proxyHost)){
                    SdkConfig.proxyHost = SdkConfig.buildImageUrl(SdkConfig.hostName, SdkConfig.proxyHost);
                    ImgLoader.getInstance().cacheImg(SdkConfig.proxyHost);
                }

                //7、协议版本号
                String pubid = obj.optString("pubid");
                // An empty pubid clears gdprVersion, overriding what loadSettings restored.
                if(!TextUtils.isEmpty(pubid)){
                    SdkConfig.gdprVersion = pubid;
                }else{
                    SdkConfig.gdprVersion = "";
                }

                //8、sdk配置项
                String appid = obj.optString("appid");
                if(!TextUtils.isEmpty(appid)){
                    SdkConfig.cfgVersion = appid;
                    if(SdkInitializer.cache!=null){
                        SdkInitializer.cache.putString("_pid", appid);
                    }
                }else{
                    SdkConfig.cfgVersion = "";
                }

                //9、更新时间
                JSONObject update = obj.optJSONObject("update");
                if(update !=null){
                    // Each interval replaces its current value only when positive, so zero or
                    // missing values keep the previous setting.
                    int c_time = update.optInt("push");
                    if(c_time>0){
                        SdkConfig.campaignCacheSeconds = c_time;
                    }

                    int taskStage = update.optInt("start");
                    if(taskStage > 0){
                        SdkConfig.taskStage = taskStage;
                    }

                    int geoUpdateTime = update.optInt("geo");
                    if(geoUpdateTime > 0){
                        SdkInitializer.cache.putInt("geo_update_time", geoUpdateTime);
                    }

                    //onResume 间隔时间单位：秒
                    int updateTime = update.optInt("onresume");
                    if(updateTime > 0){
                        SdkConfig.cfgCacheSeconds = updateTime;
                    }
                }

                //10. 解析app ad参数
                JSONObject app = obj.optJSONObject("app");
                // storeAdConfigs and the channel parsing below both read this same app object.
                if(app!=null){
                    storeAdConfigs(app);
                }

                //11. channel_adnet
                if (app != null){
                    parseChannelMap(app);
                }

                //12. 混合控制参数
                JSONObject ctrlJson = obj.optJSONObject("adtype_ctrl");
                if(ctrlJson!=null){
                    // The first-start time is recorded once, in milliseconds, and reused on later
                    // calls.
                    SdkConfig.appStartTime =SdkInitializer.cache.getLong("app_first_start_time");
                    if(SdkConfig.appStartTime<=0){
                        SdkConfig.appStartTime = System.currentTimeMillis();
                        SdkInitializer.cache.putLong("app_first_start_time", SdkConfig.appStartTime);
                    }

                    SdkConfig.gamePackage = ctrlJson.optString("adjust_purchase_token");
                    SdkConfig.channel = ctrlJson.optString("adjust_sku_token");

                    // networkType is 1 only when sys_log_ctrl is present, non-empty and accepted
                    // by SysLogControl.isEnabled; every other case sets 0.
                    if(ctrlJson.has("sys_log_ctrl")){
                        String logControl = ctrlJson.optString("sys_log_ctrl");
                        if(TextUtils.isEmpty(logControl)){
                            SdkConfig.networkType = 0;
                        }else{
                            if(SysLogControl.isEnabled(logControl, "", "", "")){
                                SdkConfig.networkType = 1;
                            }else{
                                SdkConfig.networkType = 0;
                            }
                        }
                    }else{
                        SdkConfig.networkType = 0;
                    }
                }

                //13.  appinfo
                SdkConfig.regionInfoMap = parseAppInfos(obj.optJSONArray("appinfo"));

                //配置加载完成后回调
                SdkConfig.callbackOnConsent = true ;
                // callbackOnConsent is set before the callback runs, so the callback sees the flag
                // already true.
                if (GdprManager.callback != null) {
                    GdprManager.callback.onCall();
                }
            } catch (Exception e) {
                // A failure partway through leaves the fields already assigned in their new state
                // and skips the callback.
                LogUtils.e(e.getMessage());
            }
        }
    }

    /**
     * 远端配置数据
     */
    public void fetchRemoteConfig(){
        //更新历史缓存数据
        if(!com.zenratra.ads.api.utils.NetworkUtils.isNetworkAvailable(SdkInitializer.app)){
            // Without a network, nothing is requested and nothing is applied.
            return;
        }

        String url = SdkConfig.buildApiUrl(SdkConfig.hostName, SdkConfig.appKey, SdkConfig.deviceToken, SdkConfig.language);
        HttpUtils.get(url, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                LogUtils.e(e.getMessage());
            }
            @Override
            public void onResponse(Response response) {
                try {
                    String responseJson = new String(response.responseContent, "utf-8");
                    String decoded = LocalUtils.decode(responseJson, SdkConfig.appKey);
                    if(AppUtils.getMetaDataInDeubg(SdkInitializer.app, "SHOW_ADCONFIGS_JSON")){
                        LogUtils.d("onResponse:\n" + decoded);
                    }

                    JSONObject responseData = new JSONObject(decoded);
                    String cfg = responseData.optString("cfg");
                    // Test devices switch to fetchTestConfig and return before this response's cfg
                    // is stored or applied.
                    boolean isTestDevice = isTestDevice(SdkInitializer.app);
                    LogUtils.d("is isTestDevice: "+isTestDevice);
                    if(isTestDevice){
                        fetchTestConfig();
                        return;
                    }

                    String version = responseData.optString("version");
                    if(!TextUtils.isEmpty(version)){
                        // cfg is cached only when version is non-empty, differs from
                        // SdkConfig.countryCode and passes the weight check; otherwise the
                        // existing cache is kept.
                        if(!version.equals(SdkConfig.countryCode)){
                            if(isValidWeight(cfg)){
                                String campaign = responseData.optString("campaign");
                                String task = responseData.optString("task");
                                //将配置保存到本地
                                SdkInitializer.cache.putString("last_app_cfg", cfg);
                                SdkInitializer.cache.putString("last_app_campaign", campaign);
                                SdkInitializer.cache.putString("last_app_task", task);

                            }else{
                                LogUtils.e("the remote_ad weight configs is error, use location configs.");
                            }
                        }
                    }
                    // Applied whether or not the cache was updated, so the last stored cfg is used
                    // when the new one was skipped.
                    applyConfig();
                }catch (Exception e){
                    e.printStackTrace();
                    // Decode, parse and apply failures are only logged, and no retry is scheduled
                    // here.
                    LogUtils.e(e.getMessage());
                }
            }
        });

    }

}
