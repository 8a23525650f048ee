/*
 * Sends an experiment request built by ExperimentRequest to an A/B test endpoint and turns the
 * reply into a map of experiments held by ABTestCacheManager. fetchExperiments goes through
 * requestByBody and requestExperiments, which serialize the request, post it with HttpClient and
 * return the decoded body through a Callback2<String>. fetchExperiments then reads code,
 * updateTime and debug from that body. Two values persist between calls in PreferenceStore: the
 * test-device flag under "key_with_isdebug" and the last accepted timestamp under
 * "key_with_updateTime". On a test device the cache is replaced and the result is reported through
 * onFailed with 2001; otherwise a 200 reply with a new updateTime is merged into the cache and the
 * merged map is returned.
 */
package com.zenratra.auth.abtest;

import android.text.TextUtils;

import com.zenratra.auth.experiment.Experiment;
import com.zenratra.auth.experiment.ExperimentRequest;
import com.zenratra.auth.util.HttpClient;
import com.zenratra.auth.log.JsonFormatter;
import com.zenratra.auth.log.Logger;
import com.zenratra.auth.remoteconfig.RemoteConfig;
import com.zenratra.auth.storage.PreferenceStore;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ABTestRequestHelper<T> {

    private boolean debugEnabled=false;
    private static final String TAG = "SAB.SensorsABTestApiRequestHelper";

    /**
     * 30 * 1000 gives 30000 ms, which is 30 seconds.
     */
    public static final int DEFAULT_TIMEOUT_MS = 30 * 1000;
    private int timeoutMs = DEFAULT_TIMEOUT_MS;

    private String requestUrl;
    private void reset(){
    }
    /**
     * Stores the timeout and returns this so that calls can be chained.
     */
    public ABTestRequestHelper setTimeout(int milliseconds) {
        this.timeoutMs = milliseconds;
        return this;
    }


    /***
     * 当前ab测试是否为测试设备的标记
     */
    private boolean saveDebugFlag(int debug){
        // Only 1 counts as a test device; 0, 2 or any other value stores false. The flag is
        // written on every call, so it always matches the latest response.
        boolean isDebug = false;
        if (debug==1){
            isDebug =true;
            PreferenceStore.getInstance().putBoolean("key_with_isdebug",true);
        }else{
            isDebug=false;
            PreferenceStore.getInstance().putBoolean("key_with_isdebug",false);
        }
        return isDebug;
    }

    /**
     * 保存实验更新时间戳，做版本对比
     * @return isRefresh 是否执行下一步操作
     */
    private boolean checkAndSaveUpdateTime(long newTimeStamp){
        // A zero timestamp means none was sent, so the method returns false and leaves the stored
        // value as it is.
        if (newTimeStamp==0){
            return false;
        }

        long oldTimeStamp = PreferenceStore.getInstance().getLong("key_with_updateTime",0);

        // Example: with 0 stored and 1700 received, 1700 is saved and true is returned; with 1700
        // stored and 1700 received, false is returned; with 1700 stored and 1800 received, 1800 is
        // saved. A stored 0 never matches, so the first nonzero timestamp is always accepted.
        if (oldTimeStamp !=0 && newTimeStamp == oldTimeStamp){
            Logger.debug(TAG + "当前本地最后一次请求的时间撮不为空同时和线上版本一致，不进行处理");
            Logger.debug(TAG + "[imprint] newTimeStamp.equals(oldTimeStamp)");
            return false;
        }else {
            PreferenceStore.getInstance().putLong("key_with_updateTime",newTimeStamp);
            Logger.debug(TAG + "将线上版本的时间撮进行保存" + newTimeStamp);
        }

        return true;
    }

    /**
     * 请求AB测试服务获取实验内容
     */
    void requestExperiments(Map<String, String> commonParams, String contharacters,JSONObject metadata, boolean isFilterTest, Callback2<String> callback) {
        // Either contharacters or metadata may be null, as the two wrappers below pass them.
        ExperimentRequest experimentRequest = new ExperimentRequest(commonParams,contharacters,metadata);
        JSONObject json = experimentRequest.buildRequestParams(isFilterTest);
        // Both early returns exit without calling the callback, so a caller waiting on it gets no
        // answer.
        if(json==null){
            Logger.debug(TAG + "json 为空 不请求AB测试");
            return;
        }

        String contsbodyStr = json.toString();
        if(TextUtils.isEmpty(contsbodyStr)){
            Logger.debug(TAG+"request body is empty and request cancel");
            return;
        }

        String url;
        // RemoteConfig.inland picks one of two hosts; both share the same path.
        if(RemoteConfig.inland){
            url ="https://abtest-cn.example/abtest/v1/";
        }
        else{
            url="https://abtest.example/abtest/v1/";
        }

        Logger.debug(TAG+"[imprint] requestExperiments url:"+url);

        // On success the decoded body is passed on unparsed; on error the HTTP code and message
        // are forwarded. The callback may be null, so each branch checks it.
        HttpClient.post(url, null,contsbodyStr, false, new HttpClient.HttpListener(){

            @Override
            public void onSuccess(HttpClient.HttpResponse resp) {
                String backJson=HttpClient.decode(resp.body);
                Logger.debug("YFRemoteConfig request ablog onSuccess respse：" + backJson);
                if (null!=callback){
                    callback.onSuccess(backJson);
                }
            }

            @Override
            public void onError(HttpClient.HttpResponse resp) {
                if (null!=callback) {
                    callback.onFailed(resp.code, resp.message);
                }
            }

        });

    }

    /**
     * Sends only contharacters, with metadata set to null.
     */
    void requestByPath(Map<String, String> commonParams, String contharacters, boolean isFilterTest, Callback2<String> callback) {
        requestExperiments(commonParams,contharacters,null,isFilterTest, callback);
    }

    /**
     * Sends only metadata, with contharacters set to null; fetchExperiments uses this path.
     */
    void requestByBody(Map<String, String> commonParams, JSONObject metadata, boolean isFilterTest, Callback2<String> callback) {
        requestExperiments(commonParams,null,metadata,isFilterTest, callback);
    }

    /**
     * 请求服务器返回实验
     * @param callback 回调
     */
    void fetchExperiments(Map<String, String> commonParams,JSONObject metadata, boolean isFilterTest, final Callback2<Map<String, Experiment>> callback) {
        // Each field that is missing from the reply defaults to 0, so a reply without code takes
        // the failure branch with code 0.
        requestByBody(commonParams, metadata, isFilterTest, new Callback2<String>() {
            @Override
            public void onSuccess(String response) {

                Map<String, Experiment> experiments = null;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = 0;
                    if (jsonObject.has("code")){
                        code = jsonObject.getInt("code");
                    }

                    // 实验的最新更新时间戳
                    long tempDebug = 0;
                    if (jsonObject.has("updateTime")){
                        tempDebug = jsonObject.getLong("updateTime");
                    }

                    // 当前ab测试是否为测试设备的标记（1是，其他不是）
                    int debug = 0;
                    if (jsonObject.has("debug")){
                        debug = jsonObject.getInt("debug");
                    }

                    // The debug flag is stored before any other check, so it is updated even when
                    // the reply is later dropped as unchanged.
                    boolean isDebug = saveDebugFlag(debug);
                    if (isDebug){
                        Logger.debug(TAG + "当前ab测试是测试设备，走测试逻辑,参数以服务端为准，不进行参数合并");
                        //直接保存最新返回的测试数据
                        JSONArray contsData = jsonObject.optJSONArray("data");
                        JSONObject jsonData = null;
                        if(contsData!=null){
                            jsonData = new JSONObject();
                            jsonData.put("experiments",contsData);
                        }

                        // Test devices replace the cache through refreshExperiments instead of
                        // merging. They also skip the updateTime check, so no timestamp is saved
                        // on this path.
                        ABTestCacheManager.getInstance().refreshExperiments(jsonData!=null? jsonData.toString():"");

                        if (null!=callback){
                            // Code 2001 with the raw response reports the test-device path through
                            // onFailed, so the caller receives no experiment map.
                            callback.onFailed(2001, response.toString());
                        }
                        return;
                    }

                    // On a 200, an unchanged or zero updateTime returns without calling the
                    // callback; a failed answer's updateTime is not kept, so its retry is handled.
                    if (code == 200 && !checkAndSaveUpdateTime(tempDebug)) {
                        Logger.debug(TAG + "当前ab测试配置无更新不处理");
                        return;
                    }

                    Logger.debug(TAG + String.format("试验返回：response：%s", response));
                    if (code==200){
                        Logger.debug(TAG + String.format("获取试验成功：results：%s", JsonFormatter.format(jsonObject.toString())));
                        //有配置则对返回数据进行合并,生成最终的对象
                        JSONArray contsData = jsonObject.optJSONArray("data");
                        JSONObject jsonData = null;
                        if(contsData!=null){
                            jsonData = new JSONObject();
                            jsonData.put("experiments", contsData);
                        }
                        // Normal devices merge the wrapped data into the cache, and the map that
                        // mergeConfig returns is what the caller receives.
                        experiments = ABTestCacheManager.getInstance().mergeConfig(jsonData!=null? jsonData.toString():"");
                    }
                    else{
                        // Any code other than 200, including the default 0, is reported with the
                        // raw response as the message.
                        Logger.debug(TAG + "获取实验失败");
                        if (null!=callback){
                            callback.onFailed(code, response.toString());
                        }
                        return;
                    }

                    if(null!=callback){

                        callback.onSuccess(experiments);
                    }
                } catch (Exception e) {
                    // Any exception inside the try, such as a code that is not numeric, ends up
                    // here. It is reported as onSuccess with null rather than onFailed, so callers
                    // must treat a null map as a failure.
                    e.printStackTrace();
                    Logger.debug(TAG + String.format("试验数据解析失败，response ：%s！", response+" \n"+e.getMessage()));
                    if (null!=callback){

                        callback.onSuccess(null);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {

                // Transport failures from requestExperiments are logged and forwarded unchanged.
                Logger.debug(TAG+"onFailure error_code: " + errorCode + ",message: " + errorMessage);
                if (null!=callback){
                    callback.onFailed(errorCode, errorMessage);
                }
            }
        });

    }

}
