/*
 * Collects app analytics events and user-property updates per app key and hands them to DataSender
 * for storage. The static init path runs a one-time setup on first use, stores the default
 * instance in sInstance, and keeps one instance per app key in the shared instances map. Each
 * constructor restores or creates a device id in both the preference and database stores, then
 * makes sure an fid exists before onSessionReady records first-start, active-day and first-launch
 * user properties, which it does only once TrustedClock is synced. LifecycleTracker sends a single
 * launch event, throttled uploads on pause and a play-time event when the app leaves the
 * foreground. Super properties are kept as a JSON string in preferences and form the base of every
 * sendEvent call.
 */
package com.zenratra.auth.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import com.zenratra.auth.callback.InitListener;
import com.zenratra.auth.callback.RegCallback;
import com.zenratra.auth.config3.ConfigManager;
import com.zenratra.auth.support.AppIdHolder;
import com.zenratra.auth.support.DbStore;
import com.zenratra.auth.support.FidUtil;
import com.zenratra.auth.support.HashUtils;
import com.zenratra.auth.support.JsonChecker;
import com.zenratra.auth.support.JsonMerger;
import com.zenratra.auth.support.NetworkMonitor;
import com.zenratra.auth.support.PrefsStore;
import com.zenratra.auth.support.RegistrationManager;
import com.zenratra.auth.support.SettingsHelper;
import com.zenratra.auth.support.TrustedClock;
import com.zenratra.auth.upload.DataSender;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据自动跟踪回传
 */
public class DataAgent {
    /**
     * 按appId保存所有实例
     */
    private static final Map<String, DataAgent> instances = new HashMap<String, DataAgent>();


    /**
     * App id this instance reports for; it is the suffix of the per-app preference keys (super
     * properties, daily and first-start flags, session counter) and the bare key under which the
     * fid is stored.
     */
    private final String appKey;
    /**
     * Per-app cached state from AppCache: its status decides isEnabled, and event names in
     * pendingEvents are dropped by sendEvent.
     */
    private final AppCache userState;
    /**
     * Default instance set by initWithConfig; every static track, login and property method
     * forwards to it and quietly does nothing while it is null.
     */
    private static DataAgent sInstance;
    private static Context appContext;
    /**
     * Replaced on each initWithConfig call and also used by createInstance to report a blank app
     * id.
     */
    private static InitListener initListener;
    /**
     * Registered with the Application once; the null check stops a retried setup from registering
     * a second tracker.
     */
    private static LifecycleTracker lifecycleCallbacks;

    /**
     * Set only at the end of the one-time setup in createInstance; isEnabled and findInstance bail
     * out while it is false.
     */
    private static volatile boolean initialized = false;

    /**
     * launch 事件只发送一次
     */
    private static volatile boolean launchSent = false;
    /**
     * Elapsed-realtime at construction, used by trackFirstStartTime to back-date the computed
     * first start to when this instance was built.
     */
    private long startElapsedTime;

    /**
     * Guards each read-modify-write of the stored super-properties JSON so concurrent set, remove
     * and clear calls don't overwrite each other's changes.
     */
    private Object superPropsLock = new Object();
    /**
     * Wall-clock millis of the last flush accepted by flushEventsThrottled; zero lets the first
     * call through.
     */
    private long lastFlushTime = 0;



    /**
     * Settles the device id first, then the fid, and only then calls onSessionReady, which itself
     * waits for a synced clock before doing anything.
     */
    private DataAgent(final String appKey) {
        this.appKey = appKey;
        this.userState = AppCache.getInstance(appKey);
        startElapsedTime = SystemClock.elapsedRealtime();
        // The session counter for this app key is reset to zero each time an instance is built.
        PrefsStore.getInstance().putInt("__session_id_" + appKey, 0);
        SdkState.getInstance();
        //非离线模式时读取文件缓存did
        if (!SdkState.offline) {
            // The device id is held in SdkState.language; in offline mode the preference copy is
            // not read, so the database copy becomes the first source.
            SdkState.getInstance().language = PrefsStore.getInstance().getString("__did");
        }
        //设备文件缓存did为空
        if (SettingsHelper.isBlank(SdkState.getInstance().language)) {
            //读取数据库缓存did
            SdkState.getInstance().language = DbStore.read("__did");
            // Neither store has an id: a fresh random UUID is written to both, so a later start
            // finds it even if one store is cleared.
            if (SettingsHelper.isBlank(SdkState.getInstance().language)) {
                //生成uuid did 并进行缓存
                SdkState.getInstance().language = HashUtils.randomUuid();
                DbStore.write("__did", SdkState.getInstance().language);
                PrefsStore.getInstance().put("__did", SdkState.getInstance().language);
                LogUtils.d("[YFDataAgent] 缓存did和数据库did都为空，重新生成did" + SdkState.getInstance().language);
            } else {
                //文件缓存did为空 数据库缓存did不为空 直接使用
                LogUtils.d("[YFDataAgent] 文件缓存did为空 数据库缓存did不为空 直接使用");
            }
        } else {
            //文件缓存不为空 则判断数据库缓存为空 如果为空进行复制
            LogUtils.d("[YFDataAgent] 文件缓存did不为空" + SdkState.getInstance().language);
            // Preference copy present but database copy blank: it is copied across; a non-blank
            // database value is left alone even if it differs.
            if (SettingsHelper.isBlank(DbStore.read("__did"))) {
                LogUtils.d("[YFDataAgent] 数据库缓存did为空,复制文件缓存did到数据库缓存");
                DbStore.write("__did", SdkState.getInstance().language);
            }
        }
        /**
         * fid 为空时请求 fid
         */
        if (SettingsHelper.isBlank(PrefsStore.getInstance().getString("" + appKey))) {
            // Both callbacks continue to onSessionReady, so a failed fid request does not block
            // the session-start trackers.
            FidUtil.requestFid(appKey, "", new FidUtil.FidCallback() {
                @Override
                public void onError(String error) {
                    LogUtils.d("FidUtil.requestFid checkTime onError:" + error);
                    onSessionReady();
                }

                @Override
                public void onSucess(String fid) {
                    LogUtils.d("FidUtil.requestFid checkTime onSucess: " + fid);
                    onSessionReady();
                }
            });
        } else {
            LogUtils.d("[YFDataAgent] fid not null ");
            onSessionReady();
        }

    }


    /**
     * 查询得到超级属性
     *
     * @return
     */
    public static JSONObject getSuperProperties() {
        // Null before init; otherwise a fresh object parsed from the store, empty when nothing is
        // stored or the text does not parse.
        if (sInstance == null) return null;
        return sInstance.readSuperProperties();
    }

    /**
     * 初始化SDK
     *
     * @param context 建议调用全局Application,防止内存蓄漏
     */
    public static void init(Application context, InitListener listener) {

        // Same as initWithConfig with no instance token, so URL validation is skipped.
        initWithConfig(context, listener, null);
    }


    /**
     * 初始化SDK方法
     * <p>
     * 若url不为null，则会调用validateUrl()验证合法性
     *
     * @param context       建议调用全局Application,防止内存蓄漏
     * @param listener      初始化监听
     * @param instanceToken Url地址，默认为null
     */
    public static void initWithConfig(Application context, InitListener listener, String instanceToken) {
        // Context and listener are replaced on every call, even when an instance already exists
        // and nothing else happens.
        appContext = context;
        initListener = listener;
        if (sInstance == null) {
            // A blank app id reports failure and leaves sInstance null, so every static call after
            // it stays a no-op.
            String appId = AppUtils.getMetaDataInApp(context, "");
            if (SettingsHelper.isBlank(appId)) {
                if (initListener != null) {
                    initListener.onInitFailed("appId is NULL");
                }
                return;
            } else {
                SdkState.getInstance().appId = appId;
                LogUtils.d("[init] sharedInstance getMetaData appId:" + appId);
                // A malformed instanceToken makes createInstance throw IllegalArgumentException
                // here, before the listener hears anything.
                sInstance = createInstance(appContext, appId, instanceToken);
                //初始化成功
                if (initListener != null) {
                    initListener.onInitSuccess();
                }
            }
        }
    }

    /**
     * 判断是否是每天第一次启动
     *
     * @return
     */
    private boolean checkFirstEveryDay() {
        // The formatted day is parsed as an int and compared with the last stored value; a
        // non-numeric string from format2 would throw NumberFormatException out of onSessionReady.
        int now = Integer.parseInt(TrustedClock.getInstance().format2(""));
        int lastFirstDay = PrefsStore.getInstance().getInt("first_every_day_" + appKey);
        if (now > lastFirstDay) {
            PrefsStore.getInstance().putInt("first_every_day_" + appKey, now);
            // activeDays is refreshed from the stored count, defaulting to 1 when none is stored.
            userState.activeDays = PrefsStore.getIntWithDefault("activite_days_" + appKey, 1);

            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否是没有启动过应用，安装后第一次启动
     *
     * @return
     */
    private boolean checkFirstStart() {
        // The flag is written on the first check, so only the first call per app key returns true
        // while the stored flag remains.
        if (!PrefsStore.getInstance().getBoolean("first_start_app_" + appKey)) {
            PrefsStore.getInstance().putBoolean("first_start_app_" + appKey, true);
            return true;
        }
        return false;
    }

    /**
     * 以超级属性为基础构建事件属性
     *
     * @return
     */
    private JSONObject buildBaseProperties() {
        // Starts empty and takes in the stored super properties; a merge failure is swallowed and
        // whatever was merged so far is returned.
        JSONObject dataObj = new JSONObject();
        try {
            JsonMerger.merge(readSuperProperties(), dataObj, TimeZone.getDefault());
        } catch (Exception e) {
        }

        return dataObj;
    }

    /**
     * 设置Debug开关
     *
     * @param bShow
     */

    public static void setDebugEnabled(boolean bShow) {
        LogUtils.setDebug(bShow);
    }

    /**
     * 登录
     */
    public static void login(String loginId, String ext) {
        // setLoginId drops blank ids and ids shorter than six characters.
        if (sInstance == null) {
            return;
        }
        sInstance.setLoginId(loginId, ext);
    }

    /**
     * 校验instanceToken的合法性，如果不合法则抛出IllegalArgumentException异常
     *
     * @param instanceToken
     */
    private static void validateUrl(String instanceToken) {
        // instanceToken为空，则直接返回
        if (SettingsHelper.isBlank(instanceToken)) {
            return;
        }
        // Only parseability is enforced: MalformedURLException becomes IllegalArgumentException,
        // which aborts setup in createInstance before initialized is set.
        java.net.URL url = null;
        try {
            url = new URL(instanceToken);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }

        StringBuilder sb = new StringBuilder();
        sb.append(url.getProtocol());
        sb.append("://");
        sb.append(url.getHost());
        if (url.getPort() > 0) {
            sb.append(":");
            sb.append(url.getPort());
        }
    }

    /**
     * Runs the daily registration; checkFidAndRegister calls it after each fid check, whether or
     * not the fid request succeeded.
     */
    private void flushQueue() {
        RegistrationManager.registerDaily();
    }


    public static void setSuperProperties(JSONObject superProperties) {
        if (sInstance == null) {
            return;
        }
        sInstance.applySuperProperties(superProperties);
    }


    /**
     * Same as createInstance with no token, so it also runs the one-time setup if that has not
     * happened yet.
     */
    public static DataAgent getInstance(final Context context, final String appId) {
        return createInstance(context, appId, null);
    }


    /**
     * 获取并管理指定appId的实例(如果没有则创建并返回)
     *
     * @param context 建议调用全局Application,防止内存蓄漏
     * @return DataAgent 实例
     */
    public static DataAgent createInstance(final Context context, final String appId, final String instanceToken) {
        // A blank app id is reported to the current listener and yields null.
        if (SettingsHelper.isBlank(appId)) {
            if (initListener != null) {
                initListener.onInitFailed("appId is NULL");
            }
            return null;
        }
        // The one-time setup runs on the first call from any entry point; since initialized is set
        // last, an exception leaves it false and the next call repeats the whole setup.
        if (!initialized) {
            PrefsStore.init(context);
            // SdkState.appId falls back to the metadata value, then to this call's appId; once
            // set, as initWithConfig does, it is kept, so the first setup fixes the primary app
            // id.
            if (SettingsHelper.isBlank(SdkState.getInstance().appId)) {
                SdkState.getInstance().appId = AppUtils.getMetaDataInApp(context, "");
                if (SettingsHelper.isBlank(SdkState.getInstance().appId)) {
                    SdkState.getInstance().appId = appId;
                }
            }
            //判断url是否合法
            validateUrl(instanceToken);
            //初始化
            SdkState.getInstance().init(context);
            DataSender.getInstance().init(context);
            DbStore.init(context);
            NetworkMonitor.getInstance().init(context);
            //立即尝试注册
            RegistrationManager.registerDaily();
            AppIdHolder.setAppId(appId);

            // On each clock sync every existing instance rechecks its fid and registers, which
            // gives onSessionReady another run after it skipped work for an unsynced clock.
            TrustedClock.getInstance().setSyncCallback(() -> {
                for (DataAgent agent : instances.values()) {
                    agent.checkFidAndRegister();
                }
            });

            DataSender.cleanOldData();

            if (lifecycleCallbacks == null) {
                lifecycleCallbacks = new LifecycleTracker();
                ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }

            LogUtils.d("[twoMinlaunch] start");
            // A two-second fallback sends launch if no activity start has done so by then.
            scheduleLaunchEvent();
            initialized = true;
        }
        if (!initialized && initListener != null) {
            initListener.onInitFailed("not init");
            return null;
        }
        // 加锁确保每个appId只有一个实例
        synchronized (instances) {
            DataAgent instance = instances.get(appId);
            if (instance == null) {
                instance = new DataAgent(appId);
                instances.put(appId, instance);
            }
            return instance;
        }
    }

    /**
     * Like createInstance without the setup: null before setup has run, otherwise returns or
     * creates the instance for appId.
     */
    public static DataAgent findInstance(final String appId) {
        if (SettingsHelper.isBlank(appId)) {
            return null;
        }
        if (!initialized) {
            return null;
        }
        // 加锁确保每个appId只有一个实例
        synchronized (instances) {
            DataAgent instance = instances.get(appId);
            if (instance == null) {
                instance = new DataAgent(appId);
                instances.put(appId, instance);
            }
            return instance;
        }
    }


    /**
     * Events go to DataSender.saveEvent; uploads are requested separately through sendDataAsync in
     * flushEventsThrottled and onActivityPaused.
     */
    private void dispatchEvent(EventRecord record) {
        DataSender.getInstance().saveEvent(record);
    }

    /**
     * ab测试数据采集
     *
     * @param abTestPath
     */

    public static void trackAbTestPath(String abTestPath) {
        if (sInstance == null) {
            return;
        }
        sInstance.sendAbTestPath(abTestPath);

    }

    /**
     * 自定义事件上报，eventId不能为空，否则不上报
     * <p>
     * eventJson的格式范例：{"Key1":"Value1","Key2":[10,20,30],"Key3":3.14,"Key4":{"SubKey":"SubValue"}}
     *
     * @param eventId
     * @param eventJson
     */
    public static void trackEvent(String eventId, String eventJson) {
        if (sInstance == null) {
            return;
        }
        sInstance.trackEventJson(eventId, eventJson);
    }

    /**
     * ab测试数据采集
     *
     * @param abTestPath
     * @param eventJson
     */
    public static void trackAbTestJson(String abTestPath, String eventJson) {
        if (sInstance == null) {
            return;
        }
        sInstance.sendAbTestJson(abTestPath, eventJson);

    }

    /**
     * 自定义事件上报，eventId不能为空，否则不上报
     *
     * @param eventName  事件名称，不能为空
     * @param properties 事件属性
     */
    public static void trackEventMap(String eventName, Map<String, Object> properties) {
        if (sInstance == null) {
            return;
        }
        sInstance.sendEventMap(eventName, properties);
    }

    /**
     * ab测试数据采集
     *
     * @param abTestPath
     * @param properties
     */

    public static void trackAbTestMap(String abTestPath, Map<String, Object> properties) {
        if (sInstance == null) {
            return;
        }
        sInstance.sendAbTestMap(abTestPath, properties);

    }

    /**
     * User-property updates go to DataSender.saveUser, a separate path from saveEvent.
     */
    private void dispatchUserEvent(EventRecord record) {
        DataSender.getInstance().saveUser(record);
    }

    /**
     * 用户属性累加
     *
     * @param eventJson
     */
    public static void addUserProps(String eventJson) {
        if (sInstance == null) {
            return;
        }
        sInstance.sendUserAddJson(eventJson);
    }

    /**
     * 用户属性累加
     *
     * @param properties
     */
    public static void addUserPropsMap(Map<String, Object> properties) {
        if (sInstance == null) {
            return;
        }
        sInstance.sendUserAddMap(properties);
    }

    /**
     * 设置用户属性，如果已经存在则更新
     *
     * @param eventJson
     */
    public static void setUserProps(String eventJson) {
        if (sInstance == null) {
            return;
        }
        sInstance.sendUserSetJson(eventJson);
    }

    /**
     * 设置用户属性，如果已经存在则更新
     *
     * @param properties
     */
    public static void setUserPropsMap(Map<String, Object> properties) {
        if (sInstance == null) {
            return;
        }
        sInstance.sendUserSetMap(properties);
    }

    /**
     * 设置首日用户属性，以后无法修改
     *
     * @param eventJson
     */
    public static void setOnceUserProps(String eventJson) {
        if (sInstance == null) {
            return;
        }
        sInstance.sendUserSetOnceJson(eventJson);
    }


    /**
     * 清除超级属性
     */
    public static void clearSuperProperties() {
        if (sInstance == null) {
            return;
        }
        sInstance.resetSuperProperties();
    }

    /**
     * 设置首日用户属性，以后无法修改
     *
     * @param properties
     */
    public static void setOnceUserPropsMap(Map<String, Object> properties) {
        if (sInstance == null) {
            return;
        }
        sInstance.sendUserSetOnceMap(properties);
    }

    /**
     * 删除指定的超级属性
     *
     * @param key
     */
    public static void removeSuperProperty(String key) {
        if (sInstance == null) {
            return;
        }
        sInstance.unsetSuperProperty(key);
    }

    /**
     * 触发一次数据发送
     */
    public static void flush() {
        if (sInstance == null) {
            return;
        }
        sInstance.flushEventsThrottled();
    }

    /**
     * 获取当前实例的fid
     */
    public static String getFid() {
        if (sInstance == null) {
            return null;
        }
        return sInstance.readFid();
    }


    /**
     * Does nothing until TrustedClock is synced. It can run several times per instance
     * (constructor, then each sync callback), so every tracker it calls checks a stored flag or
     * value before sending.
     */
    private void onSessionReady() {

        if (TrustedClock.getInstance().synced) {
            trackFirstStartTime();
            trackActiveDays();
            trackFirstLaunch();
            try {
                // Config request failures are only logged so they cannot interrupt session start.
                ConfigManager.requestConfig(appKey);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(e.getMessage());
            }
        }
    }


    /**
     * The deprecated lifecycle and launch-type methods are empty; lifecycle tracking happens in
     * LifecycleTracker.
     */
    @Deprecated
    public static void start() {

    }

    @Deprecated
    public static void stop() {

    }

    @Deprecated
    public static void pause() {

    }

    @Deprecated
    public static void resume() {
    }

    @Deprecated
    public static void setLaunchType(int launchType) {

    }

    /**
     * One registered tracker sees every activity in the app, so its counter of started minus
     * stopped activities tells foreground from background.
     */
    public static class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * In seconds; used both as the minimum gap between pause uploads and as the minimum
         * foreground time for an eas_app_end event.
         */
        private static final int SESSION_TIMEOUT_SECONDS = 15;
        private int activeActivityCount = 0;
        private long lastPauseTime = 0L;
        /**
         * Set at construction so a stop before any start still has a baseline; reset whenever the
         * visible count rises from zero to one.
         */
        private long foregroundStartTime = SystemClock.elapsedRealtime();

        LifecycleTracker() {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            activeActivityCount++;
            // Only the instance whose app id matches SdkState.appId sends launch. launchSent is
            // shared with the delayed fallback, so whichever path runs first sends it; with no
            // matching instance the flag stays false and the next start tries again.
            if (!launchSent) {
                HashMap<String, Object> emptyProps = new HashMap<>();
                for (DataAgent agent : instances.values()) {
                    if (agent.userState.appId.equals(SdkState.getInstance().appId)) {
                        launchSent = true;
                        agent.sendEventMap("launch", emptyProps);
                    }
                }
            }
            // Only the change from zero to one visible activity restarts the timer, so moving
            // between activities keeps the foreground span going.
            if (activeActivityCount == 1) {
                foregroundStartTime = SystemClock.elapsedRealtime();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Pause uploads happen at most once per 15 seconds: pauses at 0 s, 10 s and 20 s
            // upload at 0 s and 20 s only.
            if (System.currentTimeMillis() - lastPauseTime > (SESSION_TIMEOUT_SECONDS * 1000L)) {
                lastPauseTime = System.currentTimeMillis();
                if (DataSender.getInstance().isInitialized()) {
                    DataSender.getInstance().sendDataAsync(3);
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activeActivityCount--;
            // Clamped at zero so a stop without a matching start cannot push the count negative.
            if (activeActivityCount < 0) activeActivityCount = 0;
            if (activeActivityCount == 0) {
                if (foregroundStartTime != 0L) {
                    // Whole seconds, truncated: 15.9 s gives 15 and sends nothing, while 16 s
                    // sends eas_app_end with __play_time 16.
                    long durationSeconds = (SystemClock.elapsedRealtime() - foregroundStartTime) / 1000L;
                    if (durationSeconds > SESSION_TIMEOUT_SECONDS) {
                        Map<String, Object> properties = new HashMap<>();
                        properties.put("__play_time", durationSeconds);
                        for (DataAgent agent : instances.values()) {
                            // The end event matches instances by appKey, while the launch paths
                            // compare userState.appId.
                            if (agent.appKey.equals(SdkState.getInstance().appId)) {
                                agent.sendEventMap("eas_app_end", properties);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }




    /**
     * 设置注册回调
     *
     */
    public static void registerListener(RegCallback registerCallback) {
        // Ignored before init; otherwise the callback is passed on unchanged.
        if (sInstance == null) return;
        sInstance.attachListener(registerCallback);
    }

    /**
     * 设置注册回调
     *
     */
    public void attachListener(RegCallback registerCallback) {
        // The callback is handed to RegistrationManager without this instance's app key.
        RegistrationManager.register(registerCallback);
    }

    /**
     * 读取超级属性信息
     *
     * @return
     */
    public JSONObject readSuperProperties() {
        // Returns a new object each call; a null stored value or unparsable text both give an
        // empty object. No isEnabled check applies here.
        synchronized (superPropsLock) {
            JSONObject props = new JSONObject();
            String jsonStr = PrefsStore.getInstance().getString("__super_pros" + appKey);
            if (jsonStr != null) {
                try {
                    props = new JSONObject(jsonStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return props;
        }
    }

    public String getVersion() {
        return "5.0.35";
    }


    /**
     * 获取指定appKey的fid
     *
     */
    public String readFid() {
        // Null unless enabled; prefers the fid cached in AppCache and falls back to the preference
        // stored under the bare app key.
        if (!isEnabled()) return null;
        if (SettingsHelper.isBlank(AppCache.getInstance(appKey).fid)) {
            return PrefsStore.getInstance().getString("" + appKey);
        }
        return AppCache.getInstance(appKey).fid;
    }

    /**
     * True only after setup and while the cached status is 1; every send and every super-property
     * write checks it.
     */
    boolean isEnabled() {
        if (!initialized) return false;
        return userState.status == 1;
    }

    /**
     * 设置BID
     *
     * @param bid 用户ID
     */
    public void setLoginId(String bid, String ext) {
        // Blank ids and ids shorter than six characters are dropped, so a five-character id is
        // ignored.
        if (SettingsHelper.isBlank(bid)) return;
        if (bid.length() < 6) {
            LogUtils.d("bid length has six");
            return;
        }
        //已缓存的值
        String oldBid = PrefsStore.getInstance().getString("" + appKey);
        boolean fidIsChange = bid.equals(oldBid);

        userState.setBundleId(bid);
        // When bid differs from the value stored under the bare app key, a new fid is requested
        // first and either callback goes on to report the login.
        if (!fidIsChange) {
            LogUtils.d("[login] bid isChange request fid agin " + appKey);
            FidUtil.requestFid(appKey, "", new FidUtil.FidCallback() {
                @Override
                public void onError(String message) {
                    LogUtils.d("[login] request fid onError" + message);
                    requestLoginFid(bid);
                }

                @Override
                public void onSucess(String message) {
                    requestLoginFid(bid);
                }
            });

        } else {
            if (SettingsHelper.isBlank(PrefsStore.getInstance().getString("" + appKey))) {
                LogUtils.d("[login] fid is null,request fid " + appKey);
                FidUtil.requestFid(appKey, "LOGING FID IS NULL", new FidUtil.FidCallback() {
                    @Override
                    public void onError(String message) {
                        LogUtils.d(message);
                        requestLoginFid(bid);
                    }

                    @Override
                    public void onSucess(String message) {
                        requestLoginFid(bid);
                    }
                });
            } else {
                LogUtils.d("[login] fid not null bid not chanage");
                requestLoginFid(bid);
            }
        }
    }

    /**
     * 设置超级属性(公共属性)，每个track的事件中均会携带该属性
     *
     * @param obj 超级属性对象
     */
    public void applySuperProperties(JSONObject obj) {
        // Null input or input rejected by JsonChecker is ignored. Any failure, including stored
        // text that does not parse, is printed and the store is left as it was.
        if (!isEnabled()) {
            LogUtils.d("setSuperProperties isEnabled error");
            return;
        }
        try {
            if (obj == null || !JsonChecker.isValidJson(obj)) {
                LogUtils.d("setSuperProperties null error");
                return;
            }

            // The stored object is read, merged with obj and written back as one step under the
            // lock.
            synchronized (superPropsLock) {
                String jsonStr = PrefsStore.getInstance().getString("__super_pros" + appKey);
                JSONObject curProps = null;
                if (SettingsHelper.isBlank(jsonStr)) {
                    curProps = new JSONObject();
                } else {
                    curProps = new JSONObject(jsonStr);
                }

                JsonMerger.merge(obj, curProps, TimeZone.getDefault());

                jsonStr = curProps.toString();
                PrefsStore.getInstance().put("__super_pros" + appKey, jsonStr);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Reports the login as a user_set update carrying the bid, followed by a userlogin event; both
     * are still gated by isEnabled in the send methods.
     */
    public void requestLoginFid(String bid) {
        Map<String, Object> map = new HashMap<>();
        map.put("", bid);
        sendUserAddMapInternal("user_set", map);
        sendEventMap("userlogin", new HashMap<String, Object>());
    }

    /**
     * All three A/B helpers send eas_abtest with a path property; a blank path is logged and
     * nothing is sent.
     */
    public void sendAbTestPath(String abtestId) {
        if (SettingsHelper.isBlank(abtestId)) {
            LogUtils.d("abtest path not null,please check");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("path", abtestId);
        sendEventMap("eas_abtest", map);
    }

    public void sendAbTestJson(String path, String json) {
        if (SettingsHelper.isBlank(path)) {
            LogUtils.d("abtest path not null,please check");
            return;
        }
        // If json does not parse, jsonObject stays null and the event goes out with super
        // properties only, without the path.
        JSONObject jsonObject = null;
        if (SettingsHelper.isNotBlank(json)) {
            try {
                jsonObject = new JSONObject(json);
                jsonObject.put("path", path);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                jsonObject = new JSONObject();
                jsonObject.put("path", path);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        sendEvent("eas_abtest", jsonObject);
    }

    public void sendAbTestMap(String path, Map<String, Object> map) {
        if (SettingsHelper.isBlank(path)) {
            LogUtils.d("abtest path not null,please check");
            return;
        }
        // The caller's map is copied so adding path leaves it untouched; a path key already in it
        // is replaced.
        Map<String, Object> properties = map == null ? new HashMap<String, Object>() : new HashMap<String, Object>(map);
        properties.put("path", path);
        sendEventMap("eas_abtest", properties);
    }

    /**
     * 发送事件以及参数
     *
     * @param eventId     事件ID
     * @param propertyObj 事件属性
     */
    public void sendEvent(String eventId, JSONObject propertyObj) {
        // The event is dropped when disabled, when the name is blank, or when the name is listed
        // in userState.pendingEvents.
        if (!isEnabled()) {
            LogUtils.d("app enable:" + isEnabled());
            return;
        }
        if (SettingsHelper.isBlank(eventId)) {
            LogUtils.d("eventName is NULL");
            return;
        }

        // The call's properties are merged into the super-property base afterwards; a merge
        // failure is logged and the event is still sent with the base.
        if (userState.pendingEvents.contains(eventId)) {
            LogUtils.d("disable event:" + eventId);
            return;
        }
        JSONObject dataObj = buildBaseProperties();
        try {
            //合并用户参数
            if (propertyObj != null) {
                JsonMerger.merge(propertyObj, dataObj, TimeZone.getDefault());
            }
        } catch (Exception e) {
            LogUtils.d("mergeJSONObject" + e.getMessage());
        }

        // Event records carry the event name in pageName, while user records use eventType.
        EventRecord record = new EventRecord();
        record.appId = appKey;
        record.pageName = eventId;
        record.properties = dataObj;
        dispatchEvent(record);
    }

    /**
     * 用户属性上报，propertyJson 解析失败时按 null 处理
     *
     * @param e            用户事件类型
     * @param propertyJson 属性json
     */
    public void sendUserAddJsonInternal(String e, String propertyJson) {
        // Blank or unparsable JSON becomes null, and the update is still sent with no properties.
        JSONObject dataObj = null;
        if (SettingsHelper.isNotBlank(propertyJson)) {
            try {
                dataObj = new JSONObject(propertyJson);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        sendUserEvent(e, dataObj);

    }

    public void sendUserAddMapInternal(String e, Map<String, Object> properties) {
        if (properties != null) {
            JSONObject obj = new JSONObject(properties);
            sendUserEvent(e, obj);
        } else {
            sendUserEvent(e, null);
        }

    }

    /**
     * 发送用户事件以及参数
     *
     */
    public void sendUserEvent(String eventName, JSONObject properties) {
        // User updates get no super properties and skip the pendingEvents filter; isEnabled is
        // their only gate.
        if (!isEnabled()) {
            LogUtils.d("app enable:" + isEnabled());
            return;
        }

        EventRecord record = new EventRecord();
        record.appId = appKey;
        record.eventType = eventName;
        record.properties = properties;
        dispatchUserEvent(record);
    }

    /**
     * 运行时清空超级属性
     *
     */
    public void resetSuperProperties() {
        // Writes an empty object rather than removing the key, so later reads parse it to an empty
        // object.
        if (!isEnabled()) {
            return;
        }
        synchronized (superPropsLock) {
            JSONObject props = new JSONObject();
            String jsonStr = props.toString();
            PrefsStore.getInstance().put("__super_pros" + appKey, jsonStr);
        }

    }

    public void trackEventJson(String eventId, String eventJson) {
        JSONObject jsonObject = null;
        if (SettingsHelper.isNotBlank(eventJson)) {
            try {
                jsonObject = new JSONObject(eventJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        sendEvent(eventId, jsonObject);

    }

    /**
     * 删除指定的属性
     *
     * @param key
     */
    public void unsetSuperProperty(String key) {
        // A null key is ignored; stored text that does not parse is printed and the store stays
        // unchanged.
        if (!isEnabled() || key == null) {
            return;
        }
        try {
            //加锁确保读取超级属性到完成写回，这段过程是原子操作
            synchronized (superPropsLock) {
                String jsonStr = PrefsStore.getInstance().getString("__super_pros" + appKey);
                JSONObject curProps = null;
                if (SettingsHelper.isBlank(jsonStr)) {
                    curProps = new JSONObject();
                } else {
                    curProps = new JSONObject(jsonStr);
                }
                curProps.remove(key);
                jsonStr = curProps.toString();
                PrefsStore.getInstance().put("__super_pros" + appKey, jsonStr);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * A null map sends the event with super properties only.
     */
    public void sendEventMap(String eventId, Map<String, Object> properties) {
        if (properties != null) {
            JSONObject obj = new JSONObject(properties);
            sendEvent(eventId, obj);
        } else {
            sendEvent(eventId, null);
        }

    }

    /**
     * The user update methods differ only in the type string they pass: user_add, user_set or
     * user_setonce.
     */
    public void sendUserAddJson(String eventJson) {
        sendUserAddJsonInternal("user_add", eventJson);
    }

    public void sendUserAddMap(Map<String, Object> properties) {
        sendUserAddMapInternal("user_add", properties);
    }

    public void sendUserSetJson(String eventJson) {
        sendUserAddJsonInternal("user_set", eventJson);
    }

    public void sendUserSetMap(Map<String, Object> properties) {
        sendUserAddMapInternal("user_set", properties);
    }

    /**
     * At most one flush per 2 s per instance: calls at 0 ms, 1500 ms and 2500 ms flush at 0 and
     * 2500 only. The window starts even when DataSender is not initialized and nothing is sent.
     */
    public void flushEventsThrottled() {
        if (System.currentTimeMillis() - lastFlushTime > 2000L) {
            lastFlushTime = System.currentTimeMillis();
            if (DataSender.getInstance().isInitialized()) {
                DataSender.getInstance().sendDataAsync(4);
            }
        }
    }

    public void sendUserSetOnceJson(String eventJson) {
        sendUserAddJsonInternal("user_setonce", eventJson);
    }

    public void sendUserSetOnceMap(Map<String, Object> properties) {
        sendUserAddMapInternal("user_setonce", properties);
    }


    /**
     * new Handler() binds to the calling thread's Looper; on a thread without one it throws, which
     * is swallowed, leaving the lifecycle path as the only sender of launch.
     */
    private static void scheduleLaunchEvent() {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.d("[twoMinlaunch] call launch");
                    if (!launchSent) {
                        Map<String, Object> properties = new HashMap<String, Object>();
                        for (DataAgent agent : instances.values()) {
                            // Instances whose app id does not match SdkState.appId never send
                            // launch from here.
                            if (agent.userState.appId.equals(SdkState.getInstance().appId)) {
                                launchSent = true;
                                agent.sendEventMap("launch", properties);
                            }
                        }
                    } else {
                        LogUtils.d("[twoMinlaunch] launch is call");
                    }
                }
            }, 2 * 1000L);

        } catch (Exception e) {

        }

    }

    /**
     * On the first session of a new day only the primary app id sends __activite_days as user_add
     * 1, but every app key still moves its stored day forward.
     */
    private void trackActiveDays() {
        if (checkFirstEveryDay()) {
            if (appKey.equals(SdkState.getInstance().appId)) {
                Map<String, Object> properties = new HashMap<String, Object>();
                properties.put("__activite_days", 1);
                sendUserAddMapInternal("user_add", properties);
            }
        }
    }


    /**
     * Runs only while no first start time is stored for this app key, and then stores one, so it
     * takes effect once per app key.
     */
    private void trackFirstStartTime() {
        if (PrefsStore.getInstance().getLong("__first_start_time_" + appKey, 0) == 0) {
            long firstStartTime = PrefsStore.getInstance().getLong("__first_start_time", 0);
            // A positive shared __first_start_time is reused as is; otherwise the time is computed
            // below.
            if (firstStartTime > 0) {
                LogUtils.d("firstStartTime put:" + firstStartTime);
                PrefsStore.getInstance().putLong("__first_start_time_" + appKey, firstStartTime);
                userState.firstStartTime = firstStartTime;
                DbStore.write("__first_start_time_" + appKey, String.valueOf(firstStartTime));
                if (appKey.equals(SdkState.getInstance().appId)) {
                    Map<String, Object> properties = new HashMap<String, Object>();
                    properties.put("__first_start_time", firstStartTime);
                    sendUserAddMapInternal("user_setonce", properties);
                }
            } else {
                // TrustedClock-corrected wall time minus the time since construction, in seconds:
                // now 1,000,000 ms, offset 2,000 ms and 500 ms since construction give (1,000,000
                // + 2,000 − 500) / 1000 = 1001.
                long firstStartTimeNew = (System.currentTimeMillis() + TrustedClock.getInstance().getOffsetMillis() - (SystemClock.elapsedRealtime() - startElapsedTime)) / 1000;
                PrefsStore.getInstance().putLong("__first_start_time_" + appKey, firstStartTimeNew);
                userState.firstStartTime = firstStartTimeNew;
                DbStore.write("__first_start_time_" + appKey, String.valueOf(firstStartTimeNew));
                if (appKey.equals(SdkState.getInstance().appId)) {
                    Map<String, Object> properties = new HashMap<String, Object>();
                    properties.put("__first_start_time", firstStartTimeNew);
                    sendUserAddMapInternal("user_setonce", properties);
                }
            }
        }
    }

    /**
     * Only the first check per app key passes, and only the primary app id sends __first_version,
     * __reg and __store as user_setonce; __first_version takes its value from SdkState.androidId.
     */
    private void trackFirstLaunch() {
        //如果是目前首次使用，则需要创建首次使用的属性
        if (checkFirstStart()) {
            if (appKey.equals(SdkState.getInstance().appId)) {
                String version = SdkState.getInstance().androidId;
                Map<String, Object> properties = new HashMap<String, Object>();
                properties.put("__first_version", version);
                properties.put("__reg", SdkState.getInstance().regionCode);
                properties.put("__store", SdkState.getInstance().appStore);
                sendUserAddMapInternal("user_setonce", properties);
            }
        }
    }


    /**
     * Called from the clock-sync callback for every instance: fetches an fid when none is stored,
     * then runs the daily registration and onSessionReady whether or not the request succeeded.
     */
    private void checkFidAndRegister() {

        /**
         * fid 为空时重新请求 fid，然后执行注册
         */

        if (SettingsHelper.isBlank(PrefsStore.getInstance().getString("" + appKey))) {
            FidUtil.requestFid(appKey, "FID IS NULL AND HTTP", new FidUtil.FidCallback() {
                @Override
                public void onError(String error) {
                    LogUtils.d("FidUtil.requestFid setFid checkTime setReg onError: " + error);
                    flushQueue();
                    onSessionReady();
                }

                @Override
                public void onSucess(String fid) {
                    LogUtils.d("FidUtil.requestFid setFid checkTime setReg onSucess: " + fid);
                    flushQueue();
                    onSessionReady();
                }
            });

        } else {
            LogUtils.d("FidUtil.fid not null ");
            flushQueue();
            onSessionReady();
        }

    }

}
