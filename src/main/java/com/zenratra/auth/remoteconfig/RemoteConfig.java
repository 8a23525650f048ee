/*
 * Loads app configuration and keeps it in memory, merging XML resource defaults with the newest
 * server response stored in a local database, and separately caches downloaded operation
 * parameters. The call order is: init stores the context, loads defaults and the latest stored
 * snapshot, then starts the first request either at once for an Activity or on the first activity
 * start. The request path runs from startRequestTask through submitRequest and sendRequest, with
 * retryRequest on failure, to applyRemoteResponse; that method saves the snapshot and either
 * notifies the fetch listener or runs the background task. activateConfig later swaps the stored
 * data into remoteConfigs. configLock guards the shared static maps and operationLock guards
 * operation parameters, and both are reentrant, so nested write-locking in the load methods does
 * not deadlock.
 */
package com.zenratra.auth.remoteconfig;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zenratra.auth.abtest.ABTestManager;
import com.zenratra.auth.log.Logger;
import com.zenratra.auth.storage.DbManager;
import com.zenratra.auth.storage.PrefsHelper;
import com.zenratra.auth.model.ConfigItem;
import com.zenratra.auth.model.ConfigSnapshot;
import com.zenratra.auth.task.RemoteConfigTask;
import com.zenratra.auth.util.ConfigReader;
import com.zenratra.auth.util.HttpClient;
import com.zenratra.auth.callbacks.ActivationCallback;
import com.zenratra.auth.callbacks.ActivationFetchListener;
import com.zenratra.auth.callbacks.ActivationObserver;
import com.zenratra.auth.support.SettingsHelper;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.CacheUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * YFRemoteConfig类
 * 后台配置管理交互类
 */

public class RemoteConfig {


    /**
     * Global switch checked by init, the setters and the getters; when false they return early, so
     * nothing is loaded or requested.
     */
    public static boolean enabled = true;

    /**
     * Timer delay and period for repeat requests in milliseconds: 4 * 60 * 60 * 1000 = 14,400,000,
     * which is four hours.
     */
    public static long requestInterval = 4 * 60 * 60 * 1000;

    /**
     * Minimum gap between untimed requests, used as minutes in canRequestNow; it changes only when
     * startRequestTask reads a positive cached server value.
     */
    private static long requestFrequency = 0L;
    /**
     * Filter applied to each trimmed XML key; entries whose key does not match are dropped from
     * both default maps.
     */
    public static final Pattern KEY_PATTERN = Pattern.compile("");

    public static final String TAG = "YFRemoteConfig";
    /**
     * Counts retries for the whole process; retryRequest reads and increments it but never lowers
     * it.
     */
    private static volatile AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * Fair lock around remoteConfigs and pendingConfigs; write sections nest (activateConfig calls
     * the load methods), which works only because the lock is reentrant.
     */
    private final ReadWriteLock configLock = new ReentrantReadWriteLock(true);
    /**
     * Active configuration read by getConfigValue; replaced as a whole from pendingConfigs by
     * loadDbConfig.
     */
    private static Map<String, ConfigItem> remoteConfigs = new HashMap<String, ConfigItem>();
    private static Map<String, String> defaultValues = new HashMap<String, String>();
    /**
     * Staging map: XML defaults go in first and database entries with the same key then overwrite
     * them, before the merged map is copied into remoteConfigs and cleared.
     */
    private static Map<String, ConfigItem> pendingConfigs = new HashMap<String, ConfigItem>();
    /**
     * Set only by the first init call with a non-null context; later contexts are ignored.
     */
    private static Context context;
    private static CacheUtils cacheUtils;
    private int xmlResId;
    /**
     * Read from the APP_INLAND meta-data on every init call; selects which request and operation
     * endpoints are used.
     */
    public static boolean inland;
    /**
     * Its isAutoActivate result decides whether a new server snapshot is activated straight away
     * or reported to fetchListener.
     */
    private ConfigChecker configChecker;
    private boolean abTestEnabled = false;
    /**
     * Ensures the first request and its repeating timer start once, whether init sees an Activity
     * or the lifecycle listener fires first.
     */
    private volatile boolean requestStarted = false;
    private ActivityLifecycleListener activityCallback;
    private static final String OPERATION_KEY_PREFIX = "operation_";
    /**
     * Keys written by the last applyOperationConfig; used to blank cached values for keys that
     * drop out of the next download.
     */
    private List<String> operationKeys = new ArrayList<String>();
    private final ReadWriteLock operationLock = new ReentrantReadWriteLock(true);


    private ActivationFetchListener fetchListener;
    private ActivationObserver activeListener;
    private ActivationCallback abTestListener;

    /**
     * Holder idiom: the JVM builds INSTANCE once, when getInstance first touches this class.
     */
    public static class SingletonHolder {
        private static final RemoteConfig INSTANCE = new RemoteConfig();
    }

    private RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Dispatch used by sendAbTestRequest: code 2 saves A/B data, and any other code is only
     * logged.
     */
    public void handleMessage(int messagecode, String object, String timeStampa) {
        Logger.debug("YFRemoteConfig handlerMessage messagecode: " + messagecode + " object: " + object + " timeStampa: " + timeStampa);
        if (messagecode == 2) {
            saveAbTestRequestData(object, timeStampa);
        }
    }

    /**
     * Code 3 with true reloads defaults and the stored snapshot into remoteConfigs; false or any
     * other code does nothing.
     */
    public void handleActiveMessage(int messagecode, boolean object) {
        if (messagecode == 3) {
            activateConfig(object);
        }
    }

    /**
     * Only code 1 is handled; both sendRequest and sendFallbackRequest pass the decoded response
     * body here.
     */
    public void handleRemoteMessage(int messagecode, String object) {
        if (messagecode == 1) {
            applyRemoteResponse(object);
        }
    }

    /**
     * Handles a server response under the write lock. It stores version and reqFrequency, then
     * starts an operation-parameter download, and persists data only when updateTime differs from
     * the stored value. Any parse failure is swallowed and the lock is still released in finally.
     */
    public void applyRemoteResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            configLock.writeLock().lock();
            JSONObject jsonObject = new JSONObject(str);
            //analize version
            if (jsonObject.has("version")) {
                long version = jsonObject.getLong("version");
                saveVersion(version);
            }
            long updateTime = 0L;
            if (jsonObject.has("updateTime")) {
                updateTime = jsonObject.getLong("updateTime");
            }
            long reqFrequency = 0L;
            if (jsonObject.has("reqFrequency")) {
                reqFrequency = jsonObject.getLong("reqFrequency");
            }
            // A missing reqFrequency is cached as 0, and startRequestTask ignores values that are
            // not positive, so the previous interval stays in effect.
            if (cacheUtils != null) {
                cacheUtils.putLong("cconfig_sp_reqfrequency", reqFrequency);
            }

            long optVersion = 0L;
            if (jsonObject.has("optVersion")) {
                optVersion = jsonObject.getLong("optVersion");
            }
            fetchOperationConfig("", optVersion);
            // This is the gate for new data: a missing updateTime (0) or one equal to the stored
            // time returns false, so no record is inserted and no listener fires.
            boolean isNewTimeStamp = saveRequestTimestamp(updateTime);
            if (isNewTimeStamp) {
                String content = "";
                if (jsonObject.has("data")) {
                    content = jsonObject.getString("data");
                }
                // Stored with status "0"; the DB is refreshed afterwards so that queryLatest in
                // activateConfig can see the new row.
                insertConfigRecord(content, String.valueOf(updateTime), "0");
                DbManager helper = DbManager.getInstance(context);
                helper.refresh();
                Logger.debug("YFRemoteConfigget new config success:" + (configChecker != null && configChecker.isAutoActivate()));
                if (configChecker != null) {
                    if (!configChecker.isAutoActivate()) {
                        if (fetchListener != null) {
                            fetchListener.onFetchComplete();
                        }
                    } else {
                        // Auto-activate path; it runs on this thread while the write lock is still
                        // held.
                        runBackgroundTask();
                    }

                }
            }
        } catch (Exception err) {
            return;
        } finally {
            configLock.writeLock().unlock();
        }

    }

    /**
     * Must be set before init so that ABTestManager.init runs when requests start, and before
     * setAbTestListener, which ignores calls while this is false.
     */
    public synchronized void setAbTestEnabled(boolean enabled) {
        this.abTestEnabled = enabled;
    }

    /**
     * The listener is kept only if A/B testing is enabled and a ConfigChecker is already set, so
     * the order of setter calls matters.
     */
    public synchronized void setAbTestListener(ActivationCallback listener) {
        if (!abTestEnabled) {
            Logger.debug("YFRemoteConfigabetst  disable");
            return;
        }
        if (configChecker != null) {
            abTestListener = listener;
        }
    }

    /**
     * A null checker is ignored, so an earlier checker cannot be cleared through this method.
     */
    public synchronized void setConfigChecker(ConfigChecker configChecker) {
        if (!enabled) {
            Logger.debug("YFRemoteConfigremote __ts disable");
            return;
        }
        if (configChecker != null) {
            this.configChecker = configChecker;
        }
    }

    /**
     * init reads this value in loadXmlDefaults, so it must be set before init for the XML defaults
     * to load.
     */
    public synchronized void setXmlResId(int xmlid) {
        if (!enabled) {
            Logger.debug("YFRemoteConfigremote __ts disable");
            return;
        }
        Logger.debug("YFRemoteConfigxmlid" + xmlid);
        xmlResId = xmlid;
    }

    public synchronized void setFetchListener(ActivationFetchListener listener) {
        if (!enabled) {
            Logger.debug("YFRemoteConfigremote __ts disable");
            return;
        }
        if (listener != null) {
            fetchListener = listener;
        }
    }

    public synchronized void setActiveListener(ActivationObserver listener) {
        activeListener = listener;
    }

    /**
     * Builds a RemoteConfigTask and calls run() directly on the caller's thread; any exception is
     * discarded.
     */
    public void runBackgroundTask() {
        if (!enabled) {
            Logger.debug("YFRemoteConfigremote __ts disable");
            return;
        }
        if (context == null) {
            Logger.debug("YFRemoteConfigUMRemoteConfig did not init");
            return;
        }
        RemoteConfigTask task;
        try {
            task = new RemoteConfigTask(context);
            task.run();
        } catch (Exception err) {
        }
    }

    /**
     * Delegates to ABTestManager only when enabled; otherwise the caller's default comes back
     * unchanged.
     */
    public <T> T getAbTestValue(String key, T defaultValue) {
        if (abTestEnabled) {
            ABTestManager
                    instance = ABTestManager.getInstance();
            return instance.getValue(key, defaultValue);
        }
        return defaultValue;
    }

    public String getAbTestString(String key) {
        if (abTestEnabled) {
            ABTestManager
                    instance = ABTestManager.getInstance();
            return instance.getString(key);
        }
        return null;
    }

    /**
     * Returns a new list built from the keys of the active map, empty if nothing is loaded, so
     * callers can change it freely.
     */
    public List<String> getRemoteConfigKeys() {
        List<String> result = new ArrayList<String>();
        if (remoteConfigs != null && remoteConfigs.size() > 0) {
            for (String key : remoteConfigs.keySet()) {
                result.add(key);
            }
        }
        return result;
    }

    /**
     * Returns the current list object rather than a copy; applyOperationConfig later assigns a new
     * list, so a held reference keeps the old keys.
     */
    public List<String> getOperationKeys() {
        return operationKeys;
    }

    /**
     * Returns null when disabled, before init, for a missing key or on an error; otherwise returns
     * the active item's value under the read lock.
     */
    public String getConfigValue(String key) {
        if (!enabled) {
            Logger.debug("YFRemoteConfigremote __ts disable");
            return null;
        }
        if (context == null) {
            Logger.debug("YFRemoteConfigUMRemoteConfig did not init");
            return null;
        }
        String configValue = null;
        try {
            configLock.readLock().lock();
            ConfigItem item = remoteConfigs.get(key);
            if (item != null) {
                configValue = item.configValue;
            }
        } catch (Exception err) {
            err.printStackTrace();
            return null;
        } finally {
            configLock.readLock().unlock();
        }
        return configValue;
    }

    public String getAbTestVariant(String key) {
        if (abTestEnabled) {
            ABTestManager
                   instance = ABTestManager.getInstance();
            return instance.getVariant(key);
        }
        return null;
    }

    /**
     * Loads XML default configurations from the resource file.
     */
    private void loadXmlDefaults(Context context, int resId) {
        // The null and resId check comes before the try, so the finally block never unlocks a lock
        // this method did not take.
        Logger.debug("");
        if (context == null || resId <= 0) {
            return;
        }
        try {
            configLock.writeLock().lock();
            XmlPullParser xmlParser = context.getResources().getXml(resId);
            int eventType = xmlParser.getEventType();
            String currentTag = null;
            String currentKey = null;
            String currentValue = null;
            // Pull-parse loop: the last start tag's name decides whether text is a key or a value,
            // and the pair is committed when an entry tag closes. Example: an entry holding key
            // "a" and value "1" puts "a" into defaultValues and into pendingConfigs.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        Logger.debug("YFRemoteConfigxml解析开始");
                        break;
                    case XmlPullParser.START_TAG:
                        currentTag = xmlParser.getName();
                        break;
                    case XmlPullParser.TEXT:
                        if ("key".equals(currentTag)) {
                            currentKey = xmlParser.getText();
                        } else if ("value".equals(currentTag)) {
                            currentValue = xmlParser.getText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (xmlParser.getName().equals("entry")) {
                            // The key and value persist across entries, so an entry missing one of
                            // them reuses the value left over from the previous entry.
                            if (currentKey != null && currentValue != null) {
                                if (KEY_PATTERN.matcher(currentKey.trim()).matches()) {
                                    defaultValues.put(currentKey, currentValue);
                                    ConfigItem remoteItem = new ConfigItem();
                                    remoteItem.configKey = currentKey;
                                    remoteItem.configValue = currentValue;
                                    pendingConfigs.put(currentKey, remoteItem);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                eventType = xmlParser.next();
            }
            Logger.debug("YFRemoteConfigxmlentyMap 当前默认配置:" + formatConfigMap(pendingConfigs));
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            Logger.debug("YFRemoteConfig[xmlLoad] xml load fail");
        } catch (IOException e) {
            e.printStackTrace();
            Logger.debug("YFRemoteConfig[xmlLoad] xml load fail");
        } finally {
            configLock.writeLock().unlock();
        }
    }


    /**
     * Merges a stored snapshot over the staged XML defaults and makes the result active. The
     * snapshot content is a JSON array of object strings. Each field present in an element is
     * copied into a ConfigItem, and items with a non-empty key go into pendingConfigs.
     */
    private void loadDbConfig(ConfigSnapshot sc) {
        Logger.debug("YFRemoteConfig初始化数据库操作");
        if (sc != null) {
            String data = sc.content;
            try {
                configLock.writeLock().lock();
                if (!TextUtils.isEmpty(data)) {
                    JSONArray array = new JSONArray(data);
                    int len = array.length();
                    for (int i = 0; i < len; i++) {
                        // Parsing the element string sits outside the inner try, so one malformed
                        // element aborts the loop into the outer catch, and remoteConfigs then
                        // keeps its previous contents.
                        JSONObject jsonObject = new JSONObject(array.getString(i));
                        String name = "";
                        try {
                            ConfigItem item = new ConfigItem();
                            if (jsonObject.has("")) {
                                name = jsonObject.getString("");
                                item.configKey = name;
                            }
                            if (jsonObject.has("")) {
                                item.configValue = jsonObject.getString("");
                            }
                            if (jsonObject.has("")) {
                                item.configVer = jsonObject.getString("");
                            }
                            if (jsonObject.has("")) {
                                item.tabName = jsonObject.getString("");
                            }
                            if (jsonObject.has("")) {
                                item.srcType = jsonObject.getString("");
                            }
                            if (!TextUtils.isEmpty(name)) {
                                pendingConfigs.put(jsonObject.getString(""), item);
                            }

                        } catch (Exception err) {
                            Logger.debug("YFRemoteConfig[active] new __ts active false");
                        }
                    }
                }
                // Swap step: the active map is rebuilt from pendingConfigs and the staging map is
                // emptied for the next load.
                try {
                    Logger.debug("YFRemoteConfigxml默认配置与在线参数合并后的配置:" + formatConfigMap(pendingConfigs));
                    remoteConfigs.clear();
                    remoteConfigs.putAll(pendingConfigs);
                    pendingConfigs.clear();
                    Logger.debug("YFRemoteConfig[active] new __ts active success i");
                } catch (Exception err) {
                    Logger.debug("YFRemoteConfig[active] new __ts active false");
                }
            } catch (Exception err) {
                Logger.debug("YFRemoteConfig[active] new __ts active false");
            } finally {
                configLock.writeLock().unlock();
            }
        } else {
            // With no stored snapshot, the XML defaults alone become the active configuration.
            try {
                Logger.debug("YFRemoteConfig远程数据为空，加载本地xml默认配置");
                configLock.writeLock().lock();
                remoteConfigs.clear();
                remoteConfigs.putAll(pendingConfigs);
                pendingConfigs.clear();
                Logger.debug("YFRemoteConfig[active] new __ts active success ii");
            } catch (Exception err) {
            } finally {
                configLock.writeLock().unlock();
            }
        }

    }

    /**
     * Reloads everything from scratch: XML defaults are staged again, then the newest DB snapshot
     * is merged over them. fetchListener hears onActiveComplete only when a ConfigChecker is also
     * set.
     */
    private void activateConfig(Boolean autoactive) {
        try {
            configLock.writeLock().lock();
            if (autoactive) {
                loadXmlDefaults(context, xmlResId);
                DbManager helper = DbManager.getInstance(context);
                ConfigSnapshot snap = helper.queryLatest();
                loadDbConfig(snap);
                Logger.debug("YFRemoteConfigactive new __ts success");
                if (configChecker != null && fetchListener != null) {
                    fetchListener.onActiveComplete();
                }
            }
        } catch (Exception err) {
            return;
        } finally {
            configLock.writeLock().unlock();
        }
    }

    /**
     * Writes one row inside a transaction. endTransaction always runs in finally, and without
     * setTransactionSuccessful it rolls the insert back, so a failed insert leaves no partial row.
     * The database is closed afterwards on every path.
     */
    private void insertConfigRecord(String content, String timeStamp, String status) {
        DbManager dbHelper = DbManager.getInstance(context);
        try {
            dbHelper.open();
            dbHelper.database.beginTransaction();
            ContentValues insertValues = new ContentValues();
            insertValues.put("", timeStamp);
            insertValues.put("", content);
            insertValues.put("", status);

            Logger.debug("YFRemoteConfig[DbManager] insert timeStamp: " + timeStamp + " content: " + content + " active: " + status);
            dbHelper.database.insert("", null, insertValues);
            dbHelper.database.setTransactionSuccessful();
        } catch (SQLiteDatabaseCorruptException e1) {
            Logger.debug("YFRemoteConfig[DbManager] insert failed");
        } catch (Throwable e2) {
        } finally {
            try {
                if (null != dbHelper.database) {
                    dbHelper.database.endTransaction();
                }
            } catch (Throwable e3) {
            }
            dbHelper.close();
        }
    }

    /**
     * Sent to the server as config_version in every request.
     */
    public static String getSdkVersion() {
        return "1.0.9";
    }

    private boolean isHttpUrl(String urls) {
        boolean isurl = false;
        if (urls.startsWith("http://") || urls.startsWith("https://")) {
            isurl = true;
        } else {
            isurl = false;
        }
        return isurl;
    }

    /**
     * Returns true and commits only for a non-zero version that differs from the stored one. For
     * example, with 7 stored, 7 returns false and 8 stores 8.
     */
    private boolean saveVersion(long version) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context);
        if (version != 0 && prefs != null) {
            long oldVersion = prefs.getLong("cconfig_sp_last_version", 0L);
            if (oldVersion != 0 && version == oldVersion) {
                return false;
            }
            SharedPreferences.Editor editor = prefs.edit();
            Logger.debug("YFRemoteConfig[imprint]--save version :" + version);
            editor.putLong("cconfig_sp_last_version", version);
            editor.commit();
            return true;
        }
        return false;
    }

    /**
     * Same rule as saveVersion but for the last update time; its result alone decides whether
     * applyRemoteResponse treats the data as new.
     */
    private boolean saveRequestTimestamp(long newTimeStamp) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context);
        if (newTimeStamp != 0 && prefs != null) {
            long oldTimeStamp = prefs.getLong("cconfig_sp_last_request_time", 0L);
            if (oldTimeStamp != 0 && newTimeStamp == oldTimeStamp) {
                Logger.debug("YFRemoteConfig[imprint] newTimeStamp.equals(oldTimeStamp)");
                return false;
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("cconfig_sp_last_request_time", newTimeStamp);
            editor.commit();
            return true;
        }
        return false;
    }

    // Returns true while the current time is still inside the request interval.
    private boolean canRequestNow(long lastRequestTime) {
        Logger.debug("YFRemoteConfig 当前请求间隔时间:" + requestFrequency + "" + lastRequestTime);
        // requestFrequency is treated as minutes and compared against wall-clock seconds. Example:
        // last time 1000 and frequency 5 give 1300; at current time 1200 the result is true, so
        // untimed requests are held back. With frequency 0 the result is true only if the stored
        // time lies in the future.
        long requestTime = lastRequestTime + requestFrequency * 60L;
        long currentTime = System.currentTimeMillis() / 1000L;
        boolean isCurentTimeMin = currentTime < requestTime ? true : false;
        Logger.debug("YFRemoteConfig[imprint] 下一次在线参数可以请求的时间 requestime: " + requestTime + " currentime:" + currentTime + " 当前时间是否小于下次能够请求时间：" + isCurentTimeMin);
        return isCurentTimeMin;
    }

    /**
     * Adds the stored version, last update time and SDK version to the request object. Because the
     * timer reuses the same object, each timed run refreshes these fields. If reading preferences
     * fails, inInterval stays false and the request is still sent.
     */
    private void submitRequest(final JSONObject object, final String appId, final boolean timeRequest) {
        if (object == null) {
            return;
        }
        boolean inInterval = false;
        try {
            SharedPreferences prefs = PrefsHelper.getPreferences(context);
            long version = prefs.getLong("cconfig_sp_last_version", 0L);
            long oldTimeStamp = prefs.getLong("cconfig_sp_last_request_time", 0L);
            inInterval = canRequestNow(oldTimeStamp);
            object.put("version", version);
            object.put("before_update_time", oldTimeStamp);
            object.put("config_version", getSdkVersion());
        } catch (Exception err) {
            Logger.debug("YFRemoteConfig[imprint] get version time fail" + err.getMessage());
        }
        try {
            Logger.debug("YFRemoteConfig[imprint] send request. appid: " + appId);
            String request_url = "";
            if (inland) {
                request_url = "";
            } else {
                request_url = "";
            }
            Logger.debug("YFRemoteConfig[imprint] request url:" + request_url + " reqData:" + object.toString());
            boolean canRequest = true;
            // Timer-driven calls skip the interval check; only the first call from
            // startRequestTask can be held back.
            if (timeRequest) {
                Logger.debug("YFRemoteConfig[imprint] 当前属于倒计时请求，不过滤间隔时间");
            } else {
                canRequest = !inInterval;
            }
            if (canRequest) {
                Logger.debug("YFRemoteConfig[imprint] 开始请求在线配置");
                sendRequest(request_url, object.toString());
            } else {
                Logger.debug("YFRemoteConfig[imprint] 不能请求在线配置，还在间隔时间内 ");
                return;
            }
        } catch (Exception err) {
            Logger.debug("YFRemoteConfig[imprint] fail" + err.getMessage());
        }
    }

    /**
     * Posts the request. A network error retries after 60 s and a non-200 reply after 20 s, both
     * through retryRequest. Only a 200 body is decoded and applied.
     */
    private void sendRequest(final String url, final String reqData) {
        try {
            Logger.debug("YFRemoteConfig[imprint] one request" + url);
            HttpClient.post(url, null, reqData, false, new HttpClient.HttpListener() {
                @Override
                public void onError(HttpClient.HttpResponse response) {
                    Logger.debug("YFRemoteConfig[imprint] fail:" + response.message + " code:" + response.code + " " + response.body);
                    int retryDelaySec = 60;
                    retryRequest(url, reqData, retryDelaySec);
                }

                @Override
                public void onSuccess(HttpClient.HttpResponse response) {
                    Logger.debug("YFRemoteConfig request config onSuccess code：" + response.code);
                    if (response.code == 200) {
                        String resByte = HttpClient.decode(response.body);
                        Logger.debug("YFRemoteConfig request config onSuccess respse：" + resByte);
                        getInstance().handleRemoteMessage(1, resByte);
                    } else {
                        retryRequest(url, reqData, 20);
                    }

                }
            });
        } catch (Exception er) {

        }
    }

    /**
     * Final attempt after repeated failures: it never retries, and it applies the decoded body
     * whatever the status code.
     */
    private void sendFallbackRequest(final String url, final String reqData) {
        try {
            HttpClient.post(url, null, reqData, false, new HttpClient.HttpListener() {
                @Override
                public void onError(HttpClient.HttpResponse response) {
                    Logger.debug("YFRemoteConfig[imprint] request2 fail:" + response.message + " code:" + response.code + " " + response.body);
                }

                @Override
                public void onSuccess(HttpClient.HttpResponse response) {
                    String resByte = HttpClient.decode(response.body);
                    Logger.debug("YFRemoteConfigrequest2 code:" + response.code + "\n reponse:" + resByte);
                    getInstance().handleRemoteMessage(1, resByte);
                }
            });
        } catch (Exception er) {

        }
    }

    /**
     * Passes the raw response body and the request payload to handleMessage code 2, which stores
     * the payload once the body is non-empty.
     */
    private void sendAbTestRequest(final String url, final String reqData) {
        try {
            HttpClient.post(url, null, reqData, false, new HttpClient.HttpListener() {
                @Override
                public void onError(HttpClient.HttpResponse response) {
                    Logger.debug("YFRemoteConfig[imprint] fail:" + response.message + " code:" + response.code + " " + response.body);
                }

                @Override
                public void onSuccess(HttpClient.HttpResponse response) {
                    Logger.debug("YFRemoteConfig request abLog onSuccess code：" + response.code);
                    handleMessage(2, response.body, reqData);
                }
            });
        } catch (Exception er) {

        }
    }


    /**
     * Sleeps on the calling thread before retrying. Counter values 0, 1 and 2 retry through
     * sendRequest; from 3 on it waits 300,000 ms and uses sendFallbackRequest, which ends the
     * chain. Since the counter is process-wide, later request rounds start at the fallback.
     */
    private void retryRequest(String url, String json, int timeSecond) {
        Logger.debug("YFRemoteConfigrequest error " + timeSecond);
        try {
            if (retryCount.getAndIncrement() >= 3) {
                Thread.sleep(300000L);//如果超过3次，就加大延迟到5分钟
                sendFallbackRequest(url, json);
            } else {
                Thread.sleep(timeSecond * 1000);
                Logger.debug("YFRemoteConfig request agin num:" + retryCount.get());
                sendRequest(url, json);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    // 保存abtest请求数据到SharedPreferences
    private void saveAbTestRequestData(String appid, String abdata) {
        // The first argument is only checked for emptiness; the second is what is persisted, which
        // is the request payload when called from sendAbTestRequest.
        Logger.debug("YFRemoteConfig messagecode == 2 ");
        try {
            configLock.writeLock().lock();
            if (TextUtils.isEmpty(appid)) {
                return;
            }
            if (TextUtils.isEmpty(abdata)) {
                return;
            }
            SharedPreferences sharedPre = PrefsHelper.getPreferences(context);
            if (sharedPre != null) {
                SharedPreferences.Editor edit = sharedPre.edit();
                edit.putString("abtest_sp_last_request_data", abdata);
                edit.commit();
            }
        } catch (Exception err) {

        } finally {
            configLock.writeLock().unlock();
        }

    }

    /**
     * Builds a log string with one "key value" line per entry, using each ConfigItem's toString.
     */
    private String formatConfigMap(Map<String, ConfigItem> oMap) {
        StringBuffer strBuffer = new StringBuffer();
        if (oMap != null) {
            for (Map.Entry<String, ConfigItem> entry : oMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue().toString();
                strBuffer.append("" + key + " ");
                strBuffer.append("" + value + "\n");
            }
        }
        return strBuffer.toString();

    }

    /**
     * Entry point. It sets the shared context and cache once, restores the cached operation key
     * list, then activates XML defaults plus the latest DB snapshot. An Activity context starts
     * requests at once; any other context registers lifecycle callbacks so the first started
     * activity starts them.
     */
    public void init(Context ctx) {
        if (!enabled) {
            return;
        }
        if (ctx == null) {
            return;
        }
        if (context == null) {
            context = ctx;
        }
        if (cacheUtils == null) {
            cacheUtils = CacheUtils.get(ctx);
        }
        inland = AppUtils.getMetaDataBoolean(ctx, "APP_INLAND");

        try {
            List<String> tempOperationKeys = new ArrayList<String>();
            // The cast fails for a stored object of another type; the catch keeps the existing
            // empty list in that case.
            tempOperationKeys = (ArrayList<String>) cacheUtils.getObject("operation_allkey");
            if (tempOperationKeys != null) {
                operationKeys = tempOperationKeys;
            }
            Logger.debug("YFRemoteConfig[getOperationConfig] 初始化获取缓存中的allkey:" + operationKeys.toString());
        } catch (Exception err) {

        }

        loadXmlDefaults(context, xmlResId);
        DbManager helper = DbManager.getInstance(context);
        ConfigSnapshot cData = helper.queryLatest();
        Logger.debug("YFRemoteConfig--cconfig version:" + RemoteConfig.getSdkVersion() + " isInland是否使用国内地址:" + inland);
        Logger.debug("YFRemoteConfigentyOne __a：" + (cData == null ? null : cData.active + "" + cData.content + "" + cData.timeStamp));
        loadDbConfig(cData);


        if (ctx instanceof Activity) {
            Logger.debug("YFRemoteConfigcontext instanceof Activity");
            if (!requestStarted) {
                requestStarted = true;
                Logger.debug("YFRemoteConfigActivity init 开始请求配置");
                try {
                    if (abTestEnabled) {
                        ABTestManager
                                          .init(ctx, abTestListener);
                    } else {
                        Logger.debug("YFRemoteConfig 当前abTest未打开");
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                    Logger.error(TAG + " YFABTest.initABTest error " + err.getMessage());
                }
                startRequestTask();
            }
        } else {
            Logger.debug("YFRemoteConfigcontext instanceof not Activity");
            if (activityCallback == null) {
                activityCallback = new ActivityLifecycleListener();
                ((Application) ctx.getApplicationContext()).registerActivityLifecycleCallbacks(activityCallback);
            }
        }
    }

    /**
     * Starts the request cycle on the first activity start when init got a non-Activity context,
     * and tracks how many activities are started.
     */
    public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
        private static final int THRESHOLD = 15;
        private int startedCount = 0;
        private long startTime = SystemClock.elapsedRealtime();
        private long pausedTime = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // startTime is reset only when the count goes from 0 to 1, that is, when the app comes
            // back to the foreground.
            startedCount++;
            if (!requestStarted) {
                requestStarted = true;
                Logger.debug("YFRemoteConfigonActivityStarted 开始请求配置");
                try {
                    if (abTestEnabled) {
                        ABTestManager
                                          .init(context, abTestListener);
                    } else {
                        Logger.debug("YFRemoteConfig 当前abTest未打开");
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                    Logger.error(TAG + " YFABTest.initABTest error " + err.getMessage());
                }
                startRequestTask();
            }
            if (startedCount == 1) {
                startTime = SystemClock.elapsedRealtime();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Clamped at zero, so a stop without a matching start cannot drive the count negative.
            startedCount--;
            if (startedCount < 0) {
                startedCount = 0;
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
     * Takes the server's cached frequency when it is positive, makes one request with interval
     * filtering, and then schedules repeats with the same parameter object. When the parameters
     * are null, no request is sent and no timer is created.
     */
    private void startRequestTask() {
        try {
            JSONObject object = ConfigReader.getRequestParams(context);
            long requestF = cacheUtils.getLong("cconfig_sp_reqfrequency");
            if (requestF > 0L) {
                Logger.debug("当前服务器设置的请求间隔不为0:" + requestF);
                requestFrequency = requestF;
            }
            submitRequest(object, "", false);
            if (object != null) {
                scheduleRequest(object, "");
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Creates a new Timer on each call; the first run comes after requestInterval and then repeats
     * every requestInterval with timeRequest true.
     */
    private void scheduleRequest(final JSONObject object, final String appId) {
        Timer tExit = new Timer();
        Logger.debug("TEST--再次获取在线配置的间隔时间" + requestInterval);
        tExit.schedule(new TimerTask() {
            @Override
            public void run() {
                Logger.debug("TEST--重新请求在线参数=======================");
                submitRequest(object, appId, true);
            }
        }, requestInterval, requestInterval);
    }

    /**
     * Reads a cached operation value by prefixed key; keys removed by a later download come back
     * as an empty string, not null.
     */
    public String getOperationConfig(String key) {
        if (RemoteConfig.context == null) {
            return null;
        }
        operationLock.writeLock().lock();
        try {
            String value = null;
            if (cacheUtils != null) {
                value = cacheUtils.getString(OPERATION_KEY_PREFIX + key);
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            operationLock.writeLock().unlock();
        }
    }

    /**
     * Downloads operation parameters when the server's optVersion is non-zero and differs from the
     * stored one. The URL is built from the base address, an app meta-data value, the path segment
     * 1 and the version, ending in .zip. The callback keeps the captured configVersion for
     * applyOperationConfig.
     */
    private void fetchOperationConfig(String operationApi, long configVersion) {
        try {

            if (configVersion == 0L || cacheUtils == null) {
                Logger.debug("YFRemoteConfig[getOperationConfig] 当前运营参数版本为0 不处理");
                return;
            }
            long localversion = cacheUtils.getLong("cconfig_sp_last_optversion", 0);
            // Example: stored 3 and incoming 3 skip; incoming 4 downloads. The stored version
            // changes only after applyOperationConfig processes data, so a failed download is
            // tried again on the next response.
            if (localversion != 0L && configVersion == localversion) {
                Logger.debug("YFRemoteConfig当前运营参数版本为0 或者版本相等 不处理 线上版本：" + configVersion + "" + localversion);
                return;
            }
            String operationConfig = "";
            if (SettingsHelper.isBlank(operationApi)) {
                Logger.debug("YFRemoteConfig[getOperationConfig] 当前运营参数地址获取为空 使用默认值");
                if (inland) {
                    operationApi = "";
                } else {
                    operationApi = "";
                }
            }
            boolean isHttpUrl = isHttpUrl(operationApi);
            if (!isHttpUrl) {
                Logger.debug("YFRemoteConfig[getOperationConfig] 当前运营参数地址不是http或者https开头 使用默认值");
                if (inland) {
                    operationConfig = "";
                }
            } else {
                operationConfig = operationApi;
            }
            String operationUrl = operationConfig + "/" + AppUtils.getMetaDataInApp(context, "") + "/1/" + configVersion + ".zip";
            Logger.debug("YFRemoteConfig[getOperationConfig] 开始获取运营参数 request url:" + operationUrl);
            HttpClient.get(operationUrl, new HttpClient.HttpListener() {
                @Override
                public void onError(HttpClient.HttpResponse response) {
                    Logger.debug("YFRemoteConfig[getOperationConfig] fail:" + response.message + " code:" + response.code + " " + response.body);
                }

                @Override
                public void onSuccess(HttpClient.HttpResponse response) {
                    Logger.debug("YFRemoteConfiggetOperationConfig onSuccess code：" + response.code);
                    Logger.debug("YFRemoteConfiggetOperationConfig onSuccess respse：" + response.body);
                    // A blank body or one that is not JSON stops here without storing the version.
                    if(SettingsHelper.isBlank(response.body)){
                        return;
                    }
                    String config_data = "";
                    try {
                        JSONObject jsonObject = new JSONObject(response.body);
                        if (jsonObject.has("data")) {
                            config_data = jsonObject.getString("data");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    applyOperationConfig(config_data, configVersion);
                }
            });


        } catch (Exception ex) {

        }
    }

    /**
     * Replaces the cached operation parameters with one download. Each element's value is written
     * under the prefixed key, and keys missing from the new list are blanked. The new list is
     * persisted and made current, the version is stored, and activeListener is notified. Empty
     * data returns early without changing anything.
     */
    private void applyOperationConfig(String data, long optversion) {
        Logger.debug("");
        try {
            operationLock.writeLock().lock();
            if (TextUtils.isEmpty(data)) {
                return;
            }
            JSONArray array = new JSONArray(data);
            int len = array.length();
            ArrayList<String> tempAllKey = new ArrayList<String>(7);
            for (int i = 0; i < len; i++) {
                String temp_key = "";
                // Parsing the element string sits outside the inner try, so a malformed element
                // ends the whole update in the outer catch before keys or version are saved.
                JSONObject jsonObject = new JSONObject(array.getString(i));
                try {
                    ConfigItem item = new ConfigItem();
                    if (jsonObject.has("")) {
                        temp_key = jsonObject.getString("");
                        item.configKey = temp_key;
                        tempAllKey.add(temp_key);
                    }
                    if (jsonObject.has("")) {
                        item.configValue = jsonObject.getString("");
                    }

                    if (!TextUtils.isEmpty(temp_key)) {
                        if (cacheUtils != null) {
                            cacheUtils.putString(OPERATION_KEY_PREFIX + item.configKey, item.configValue);
                            Logger.debug("YFRemoteConfig更新运营参数到本地 key:" + item.configKey + ",size:" + item.configValue.getBytes().length);
                        }
                    }
                } catch (Exception ex) {
                    Logger.debug("" + ex.getMessage());
                }
            }
            //处理已经不在配置列表中的key
            Logger.debug("YFRemoteConfig[getOperationConfig] 开始删除key处理");
            // Example: old keys [a, b] and new keys [b, c] leave b and c freshly written and set a
            // to an empty string.
            for (String tempkey : operationKeys) {
                if (!tempAllKey.contains(tempkey)) {
                    cacheUtils.putString(OPERATION_KEY_PREFIX + tempkey, "");
                    Logger.debug("YFRemoteConfig[getOperationConfig] 不在配置列表的key需要删除 keyname:" + tempkey);
                }
            }

            Logger.debug("YFRemoteConfig[getOperationConfig] 开始allkey保存处理");
            if (cacheUtils != null) {
                cacheUtils.putObject("operation_allkey", tempAllKey);
                operationKeys = tempAllKey;
                Logger.debug("YFRemoteConfig[getOperationConfig] 更新运营参数key列表到缓存中:" + tempAllKey.toString());
            }

            // Saved last, so fetchOperationConfig skips this version only after its keys and
            // values are all written.
            cacheUtils.putLong("cconfig_sp_last_optversion", optversion);
            if (activeListener != null) {
                activeListener.onActiveComplete();
            }

        } catch (Exception err) {
        } finally {
            operationLock.writeLock().unlock();
        }
    }

}
