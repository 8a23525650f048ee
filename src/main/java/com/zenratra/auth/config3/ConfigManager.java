/*
 * Keeps ConfigListener registrations grouped by topic and notifies the "ucc" and "uabtest" groups
 * with a JSON payload built from an EventRecord carrying the appid. requestConfig gates calls
 * through requestAllowed and notifies at once when AppCache has a fid and SdkState has a region
 * code. Otherwise it polls each second on a Timer thread until both exist or four ticks pass.
 * notifyListeners copies the lists under lock before calling out, then reopens the gate. All state
 * is static, so every ConfigManager instance shares the same registrations.
 */
package com.zenratra.auth.config3;

import android.content.Context;
import android.text.TextUtils;

import com.zenratra.auth.agent.AppCache;
import com.zenratra.auth.agent.EventRecord;
import com.zenratra.auth.agent.SdkState;
import com.zenratra.auth.support.ParamEncoder;
import com.zenratra.auth.support.SettingsHelper;
import com.zenratra.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 配置管理器 - 管理远程配置的获取和监听
 */
public class ConfigManager {

    private static Context appContext;

    // 监听器集合：key=配置类型，value=监听器列表
    private static Map<String, ArrayList<ConfigListener>> listeners = new HashMap<>();

    // 单例实例
    private static ConfigManager instance = null;

    // 同步锁
    private static Object lock = new Object();

    // 请求重试计数
    private static volatile int retryCount = 0;

    // 请求许可标志
    private static volatile boolean requestAllowed = true;

    /**
     * 私有构造函数
     */
    private ConfigManager(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * 获取UABTEST监听器列表
     */
    public static ArrayList<ConfigListener> getUabtestListeners() {
        // Returns null, not an empty list, until a listener has been registered under "uabtest";
        // callers check for null.
        return listeners.get("uabtest");
    }

    /**
     * 获取UCC监听器列表
     */
    public static ArrayList<ConfigListener> getUccListeners() {
        return listeners.get("ucc");
    }

    /**
     * 获取所有监听器
     *
     * @return 所有监听器的Map
     */
    public static Map<String, ArrayList<ConfigListener>> getAllListeners() {
        // Returns the live map itself, so changes made through it bypass the lock used by
        // addListenerInternal.
        return listeners;
    }

    /**
     * 等待fid和geo就绪后通知已注册的监听器
     *
     * @param appid 应用标识
     */
    public static void requestConfig(final String appid) {
        LogUtils.d("TEST-- ucc&&abtest not getConfigJsonByAppid");

        // 检查是否允许请求
        if (!requestAllowed) {
            LogUtils.d("TEST--单次启动只允许一次请求");
            return;
        }

        // The gate is reopened only at the end of notifyListeners, so calls made while a
        // notification is pending, including while a timer is still polling, return at the check
        // above.
        requestAllowed = false;

        // 如果没有注册监听器，直接返回
        if (getUccListeners() == null && getUabtestListeners() == null) {
            LogUtils.d("TEST-- ucc&&abtest not registConfingChanedListener");
            return;
        }

        // 如果fid和geo都存在，直接通知
        if (AppCache.getInstance(appid).fid != null && hasGeo()) {
            // Runs the listeners synchronously on the caller's thread; the timer path below runs
            // them on the Timer's own thread instead.
            notifyListeners(appid);
            return;
        }

        // 否则循环等待fid和geo可用
        LogUtils.d("TEST--当前fid或者geo不存在，循环判断");

        // retryCount is static, so resetting it here starts the tick count for this new timer at
        // zero.
        retryCount = 0;
        final Timer timer = new Timer();
        // The first tick comes after 1000 ms and repeats every 1000 ms; a fid and region code
        // arriving at 2.5 s are seen on the third tick, at 3 s.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 增加重试计数
                retryCount++;
                LogUtils.d("TEST--TEG-try agin fid number:" + retryCount);

                // 如果fid和geo都已可用
                if (AppCache.getInstance(appid).fid != null && hasGeo()) {
                    dispatch(appid);
                    timer.cancel();
                    return;
                }

                // 重试超过3次后不再等待
                if (retryCount > 3) {
                    // retryCount starts at 0 with each timer; on the fourth tick, about four
                    // seconds in, listeners are notified even if fid or geo is still missing.
                    dispatch(appid);
                    timer.cancel();
                }
            }
        }, 1 * 1000, 1 * 1000);
    }

    /**
     * 获取单例实例
     */
    public synchronized static ConfigManager getInstance(Context context) {
        if (instance == null) {
            // The context from the first call is kept; later calls return the same instance and
            // ignore their argument.
            instance = new ConfigManager(context);
        }
        return instance;
    }

    /**
     * 分发配置更新通知
     */
    static void dispatch(String appid) {
        notifyListeners(appid);
    }

    /**
     * 检查geo是否存在
     */
    public static boolean hasGeo() {
        // regionCode comes from the SdkState singleton; a blank value counts as no geo.
        if (SettingsHelper.isBlank(SdkState.getInstance().regionCode)) {
            LogUtils.d("TEST--当前不存在GEO");
            return false;
        }

        LogUtils.d("TEST--当前存在GEO" + SdkState.getInstance().regionCode);
        return true;
    }

    /**
     * 通知所有监听器
     */
    private static void notifyListeners(String appid) {
        LogUtils.d("TEST--fid和geo都存在，开始通知回调");

        // 检查UCC监听器
        ArrayList<ConfigListener> uccListeners;
        ArrayList<ConfigListener> uabtestListeners;
        // Copies are taken under the lock so that registrations made during callbacks, on any
        // thread, don't change the lists being iterated.
        synchronized (lock) {
            uccListeners = getUccListeners() == null ? null : new ArrayList<ConfigListener>(getUccListeners());
            uabtestListeners = getUabtestListeners() == null ? null : new ArrayList<ConfigListener>(getUabtestListeners());
        }
        // Every ucc listener is called before any uabtest listener.
        if (uccListeners != null) {
            for (int i = 0, lenI = uccListeners.size(); i < lenI; i++) {
                ConfigListener listener = uccListeners.get(i);
                if (listener != null) {
                    // Each listener gets its own EventRecord with only appId assigned here, turned
                    // into JSON by ParamEncoder.toJson; the appid is also passed separately.
                    EventRecord eventRecord = new EventRecord();
                    eventRecord.appId = appid;
                    listener.onConfigChanged(ParamEncoder.toJson(eventRecord), eventRecord.appId);
                    LogUtils.d("TEST--通知在线配置完成");
                }
            }
        } else {
            LogUtils.d("TEST-- ucc not regist ConfingChanedListener");
        }

        // 检查UABTEST监听器
        if (uabtestListeners != null) {
            for (int i = 0, lenI = uabtestListeners.size(); i < lenI; i++) {
                ConfigListener listener = uabtestListeners.get(i);
                if (listener != null) {
                    EventRecord eventRecord = new EventRecord();
                    eventRecord.appId = appid;
                    listener.onConfigChanged(ParamEncoder.toJson(eventRecord), eventRecord.appId);
                    LogUtils.d("TEST--通知ab测试完成");
                }
            }
        } else {
            LogUtils.d("TEST-- abtest not regist ConfingChanedListener");
        }

        // Reached only if no listener threw; an exception from a callback leaves requestAllowed
        // false, so later requestConfig calls return at the gate.
        requestAllowed = true;
    }

    /**
     * 向指定分组添加监听器
     *
     * @param topic    分组名称
     * @param listener 监听器
     */
    private static void addListenerInternal(String topic, ConfigListener listener) {
        synchronized (lock) {
            // 如果已存在该分组
            if (listeners.containsKey(topic)) {
                // 检查是否已注册过
                ArrayList<ConfigListener> list = listeners.get(topic);
                for (int i = 0, lenI = list.size(); i < lenI; i++) {
                    // Duplicates are detected by identity, so an equal but distinct listener
                    // object is still added.
                    if (listener == list.get(i)) {
                        return;
                    }
                }
                // 添加到列表
                list.add(listener);
            } else {
                // 创建新分组
                ArrayList<ConfigListener> list = new ArrayList<ConfigListener>();

                // 检查是否已注册过
                for (int i = 0, lenI = list.size(); i < lenI; i++) {
                    if (listener == list.get(i)) {
                        return;
                    }
                }

                // 添加到列表
                list.add(listener);
                // A new topic key is stored with its first listener; topics other than ucc and
                // uabtest are kept but never read by notifyListeners.
                listeners.put(topic, list);
            }
        }
    }

    /**
     * 注册配置监听器
     *
     * @param topic    配置类型（"ucc"或"uabtest"）
     * @param listener 监听器
     */
    public void registerListener(String topic, ConfigListener listener) {
        // An empty or null topic, or a null listener, is ignored without error.
        if (!TextUtils.isEmpty(topic) && listener != null) {
            ConfigManager.addListenerInternal(topic, listener);
        }
    }

}
