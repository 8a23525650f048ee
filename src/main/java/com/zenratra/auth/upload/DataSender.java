/*
 * Buffers analytics records in a local database and uploads them in batches. saveEvent and
 * saveUser queue an insert on the executor, and after each insert the stored count is checked; the
 * batch limit, a periodic timer and sendDataAsync all lead to the synchronized sendData. sendData
 * packs the events as md5#events, stores that under data_cache_yf before posting to V5DATA, and
 * removes it only after a 200 reply, so a failed batch is resent unchanged. init also starts a
 * separate timer that sends DataCache contents to V3DATA while a database exists, and init must
 * run before anything uses dbHelper.
 */
package com.zenratra.auth.upload;

import android.content.Context;

import com.zenratra.auth.agent.AppCache;
import com.zenratra.auth.agent.EventRecord;
import com.zenratra.auth.agent.SdkState;
import com.zenratra.auth.support.HashUtils;
import com.zenratra.auth.support.HttpClient;
import com.zenratra.auth.support.NetworkMonitor;
import com.zenratra.auth.support.ParamEncoder;
import com.zenratra.auth.support.PrefsStore;
import com.zenratra.auth.support.SettingsHelper;
import com.zenratra.auth.support.TrustedClock;
import com.zenratra.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class DataSender {

    /**
     * Bounded pool shared by inserts, count checks and async sends: 3 core threads, up to 5, and a
     * queue of 50; when all are full, execute throws RejectedExecutionException, which callers
     * catch and log, dropping the task.
     */
    private ThreadPoolExecutor executor;
    private static DataSender instance;

    /**
     * Set by the first init call; later init calls do nothing.
     */
    private static boolean initialized = false;
    /**
     * Assigned only in init, so every database access, including the static cleanOldData, needs
     * init to have run.
     */
    private static DatabaseHelper dbHelper;
    private static DataCache dataCache;
    /**
     * MD5 of the batch currently packed for V5 upload, persisted as __cacheMd_yf; UNKNOWN when
     * none was stored.
     */
    private static volatile String cacheMd;
    /**
     * MD5 of the last batch answered with 200; each V5 payload carries it.
     */
    private static volatile String successMd;
    /**
     * Number of V5 attempts for the current batch, persisted as __requestsum_yf and reset to 0
     * after a 200 reply.
     */
    private static AtomicInteger requestSum;
    /**
     * Maps a batch MD5 to the seconds timestamp when it was packed; sendData counts an attempt
     * only when cacheMd has an entry here.
     */
    private HashMap cacheTimes;
    /**
     * Trigger codes for sendData only choose its log line; every code takes the same throttle and
     * send path.
     */
    private static final int TRIGGER_TIME_GAP = 1;
    private static final int TRIGGER_LIMIT = 2; // 用户日志达到阀值
    public static final int TRIGGER_PAUSE = 3;
    public static final int TRIGGER_FLUSH = 4;
    // true while no V5 request is in flight
    private static volatile boolean sendingV5 = true;
    /**
     * Millis of the last sendData call that got past the 2000 ms throttle.
     */
    private long lastSendTime = 0;
    /**
     * Sends the V3 backlog: a body left in data_cache by an earlier attempt is resent as is,
     * otherwise one is built from DataCache. Clearing sendingV3 makes later timer runs skip until
     * a callback or the catch sets it back.
     */
    private void sendV3Data(Context context) {
        boolean isNetworkAvailable = NetworkMonitor.getInstance().isNetworkAvailable();
        boolean isCalibrated = TrustedClock.getInstance().isSynced();
        LogUtils.d("Test--DBV3--send check v3 isNetworkAvailable:" + isNetworkAvailable + ",isCalibrated:" + isCalibrated + " ,hasSendv3: " + sendingV3);
        if (isNetworkAvailable && isCalibrated && sendingV3) {
            sendingV3 = false;
            String cacheData = PrefsStore.getInstance().getString("data_cache");
            if (SettingsHelper.isBlank(cacheData)) {
                if (dataCache == null) {
                    return;
                }
                String eventData = dataCache.getCachedData();
                // Nothing left in DataCache, so the database is cleared and the flag released; the
                // V3 timer cancels itself once hasDatabase reports false.
                if (SettingsHelper.isBlank(eventData)) {
                    dbHelper.clearDatabase(context);
                    sendingV3 = true;
                    return;
                }
                // The body is md5#events, so the hash travels with the data it covers.
                String md5 = HashUtils.md5(eventData);
                cacheData = md5 + "#" + eventData;
            }
            if (SettingsHelper.isBlank(cacheData)) {
                dbHelper.clearDatabase(context);
                sendingV3 = true;
                return;
            }

            // Stored before posting so that an error leaves the same body for the next run to
            // resend.
            PrefsStore.getInstance().put("data_cache", cacheData);
            long nowSeconds = TrustedClock.getInstance().currentTimeMillis() / 1000;
            // Example: clock seconds T and body M#E give T#M#E; T is recomputed on each attempt
            // while M#E stays fixed.
            String params = nowSeconds + "#" + cacheData;
            try {
                HttpClient.post(HttpClient.buildUrl("V3DATA", SdkState.getInstance().appId), null, params, false, new HttpClient.HttpCallback() {
                    @Override
                    public void onSuccess(HttpClient.HttpResponse response) {
                        // Only success discards the stored body; onError keeps it for the next
                        // timer run.
                        PrefsStore.getInstance().remove("data_cache");
                        LogUtils.d("Test--DBV3--send success:" + params);
                        sendingV3 = true;
                    }

                    @Override
                    public void onError(HttpClient.HttpResponse response) {
                        LogUtils.d("Test--DBV3--send error:" + response.code + ":" + response.message);
                        sendingV3 = true;
                    }
                });
            } catch (Exception e) {
                LogUtils.e("Test--DBV3--send error:" + e.getMessage());
                // A synchronous failure must release the flag too, or every later V3 run would
                // skip.
                sendingV3 = true;
            }
        }
    }

    /**
     * 存储的事件数达到 SdkState.batchLimit 时触发发送
     */
    private void checkSend() {
        // The flag is read before queuing so no count check runs while a V5 post is pending;
        // sendData checks it again under its lock.
        if (sendingV5) {
            try {
                executor.execute(() -> {
                    // Example: with batchLimit 50, a send starts once 50 or more rows are stored;
                    // the count runs on a pool thread.
                    if (dbHelper.getEventCount() >= SdkState.batchLimit) {
                        try {
                            sendData(TRIGGER_LIMIT);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception ex) {
                LogUtils.e("checkSend threadPoolExecutor execute failed exception: " + ex.getMessage());
            }
        }
    }

    /**
     * Cutoff is now minus lifetimeSession, or minus MAX_SESSION_MS when lifetimeSession is 0, by
     * TrustedClock; example: lifetimeSession 3600000 deletes rows older than one hour.
     */
    public static void cleanOldData() {
        long beforeTime = SdkState.lifetimeSession == 0 ? TrustedClock.getInstance().currentTimeMillis() - SdkState.MAX_SESSION_MS : TrustedClock.getInstance().currentTimeMillis() - SdkState.lifetimeSession;
        Date date = new Date(beforeTime);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd/HH:mm:ss.SSS");
        String timeStr = format.format(date);
        LogUtils.d("clean data befor time:" + format.format(date));
        dbHelper.deleteBefore(beforeTime);
    }

    private DataSender() {
        executor = new ThreadPoolExecutor(3, 5, 1, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(50));
        cacheTimes = new HashMap();
    }

    public static DataSender getInstance() {
        if (instance == null) {
            instance = new DataSender();
        }
        return instance;
    }

    // true while no V3 request is in flight
    private static volatile boolean sendingV3 = true;

    /**
     * Restores V5 bookkeeping from preferences; init calls it before dbHelper exists, and it needs
     * only PrefsStore, TrustedClock and cacheTimes.
     */
    private void loadState() {
        // 读取请求次数标识
        if (PrefsStore.getInstance().getInt("__requestsum_yf") == -1) {
            requestSum = new AtomicInteger(0);
        } else {
            requestSum = new AtomicInteger(PrefsStore.getInstance().getInt("__requestsum_yf"));
        }

        // 读取请求成功标识
        successMd = PrefsStore.getInstance().getString("__sucessMd_yf");
        if (SettingsHelper.isBlank(successMd)) {
            successMd = "UNKNOWN";
        }

        // 读取上次已缓存Md标识
        cacheMd = PrefsStore.getInstance().getString("__cacheMd_yf");
        if (SettingsHelper.isBlank(cacheMd)) {
            cacheMd = "UNKNOWN";
        }
        // Registers the restored MD5, even UNKNOWN, so the first send after a restart passes the
        // containsKey check in sendData and increments requestSum.
        cacheTimes.put(cacheMd, TrustedClock.getInstance().currentTimeMillis() / 1000);
    }

    /**
     * If the pool rejects the task, the record is logged and dropped.
     */
    private void saveData(EventRecord data) {
        try {
            executor.execute(new SaveDataTask(data));
        } catch (Exception ex) {
            LogUtils.e("Save data threadPoolExecutor execute failed exception: " + ex.getMessage());
        }
    }

    /**
     * Encodes one record to JSON, inserts it under its sessionId and then checks the batch limit,
     * all on a pool thread.
     */
    private class SaveDataTask implements Runnable {

        private EventRecord data;

        public SaveDataTask(EventRecord data) {
            this.data = data;
        }

        @Override
        public void run() {
            try {
                JSONObject jsonObject = ParamEncoder.encode(data);
                dbHelper.insert(data.sessionId, jsonObject);
                // Runs after every insert so a send starts as soon as the stored count reaches
                // batchLimit.
                checkSend();
            } catch (Exception ex) {
                LogUtils.e("Save data failed exception: " + ex.getMessage());
            }
        }
    }

    /**
     * 发送流程
     * 1.检查有无本地缓存 有则发送
     * 2.组织新的发送数据 并存储本地
     */
    private synchronized void sendData(int type) {
        switch (type) {
            case TRIGGER_TIME_GAP:
                LogUtils.d("duplicate sendData type is time gap");
                break;
            case TRIGGER_LIMIT:
                LogUtils.d("duplicate sendData type is limit");
                break;
            case TRIGGER_PAUSE:
                LogUtils.d("duplicate sendData type is pause");
                break;
            case TRIGGER_FLUSH:
                LogUtils.d("duplicate sendData type is flush");
                break;
            default:
                break;
        }
        // Calls within 2000 ms of the last accepted call return at once; example: calls at 0, 1500
        // and 2100 ms run, skip and run.
        if (System.currentTimeMillis() - lastSendTime < 2000) {
            LogUtils.d(" two seconds dones't sendData type:" + type);
            return;
        }
        // Updated before the network and fid checks, so a call that stops for lack of network
        // still opens a new 2 second window.
        lastSendTime = System.currentTimeMillis();
        boolean isNetworkAvailable = NetworkMonitor.getInstance().isNetworkAvailable();
        boolean isCalibrated = TrustedClock.getInstance().isSynced();
        LogUtils.d("send check v5 isNetworkAvailable:" + isNetworkAvailable + ",isCalibrated:" + isCalibrated + " ,hasSend: " + sendingV5);
        if (isNetworkAvailable && isCalibrated) {
            // An empty fid or the string null blocks V5 upload; returning here, before the flag is
            // cleared, needs no reset.
            String fid = AppCache.getInstance(SdkState.getInstance().appId).fid;
            if (SettingsHelper.isEmpty(fid) || fid.equals("null")) {
                LogUtils.d("send check v5 fid is null");
                return;
            }
            if (sendingV5) {
                // Every return after this point, and every callback, sets the flag back to true.
                sendingV5 = false;

                // 检查上次发送有无失败
                String cacheData = PrefsStore.getInstance().getString("data_cache_yf");
                // A stored payload is reused unchanged, hash included, so a retry sends the same
                // batch.
                if (SettingsHelper.isBlank(cacheData)) {
                    // 获取上次产生的数据缓存
                    String eventData = dbHelper.getEventDatas();

                    if (SettingsHelper.isBlank(eventData)) {
                        LogUtils.d("eventData and getEventDatas isBlank");
                        sendingV5 = true;
                        return;
                    }
                    // Example: events E hashing to M become M#E, and M becomes cacheMd with a
                    // cacheTimes entry.
                    String md5 = HashUtils.md5(eventData);
                    cacheData = md5 + "#" + eventData;
                    // 存储缓存标志及时间
                    cacheTimes.put(md5, TrustedClock.getInstance().currentTimeMillis() / 1000);
                    cacheMd = md5;
                    PrefsStore.getInstance().put("__cacheMd_yf", cacheMd);

                }
                if (SettingsHelper.isBlank(cacheData)) {
                    LogUtils.d("eventData isBlan");
                    sendingV5 = true;
                    return;
                }

                // 存储当前打包的数据
                PrefsStore.getInstance().put("data_cache_yf", cacheData);
                // 生成发送数据
                long nowSeconds = TrustedClock.getInstance().currentTimeMillis() / 1000;
                // Each attempt on a registered batch increments and persists the counter: first
                // attempt 1, a retry after failure 2, and so on.
                if (cacheTimes.containsKey(cacheMd)) {
                    PrefsStore.getInstance().putInt("__requestsum_yf", requestSum.incrementAndGet());
                }
                // Example: at seconds T, second attempt, last accepted hash S and body M#E, the
                // payload is T#2::S::M#E; S is UNKNOWN before any success.
                String params = nowSeconds + "#" + requestSum + "::" + successMd + "::" + cacheData;
                try {
                    HttpClient.post(HttpClient.buildUrl("V5DATA", SdkState.getInstance().appId), null, params, false, new HttpClient.HttpCallback() {
                        @Override
                        public void onSuccess(HttpClient.HttpResponse response) {
                            // Only HTTP 200 counts as delivered; any other code keeps
                            // data_cache_yf so the next send retries the same batch.
                            if (response.code != 200) {
                                sendingV5 = true;
                                return;
                            }
                            // 清除已上传数据值
                            PrefsStore.getInstance().remove("data_cache_yf");
                            // 标记成功打包的标识值
                            successMd = cacheMd;
                            // This hash is reported as the previous success in the next payload.
                            PrefsStore.getInstance().put("__sucessMd_yf", successMd);
                            // 重置当前打包缓存标识值
                            PrefsStore.getInstance().remove("__cacheMd_yf");
                            // 删除已缓存数据标识  为下次缓存做准备
                            cacheTimes.remove(cacheMd);
                           // 重置请求累计
                            requestSum = null;
                            // The next batch is counted from 1.
                            requestSum = new AtomicInteger(0);
                            PrefsStore.getInstance().putInt("__requestsum_yf", 0);
                            LogUtils.d("Test--duplicate--onSuccess--sucessMd：" + successMd + " cacheMd：" + cacheMd + "\nparams：" + params);
                            // Released only after all bookkeeping, so the next send starts from
                            // the updated cache and counter values.
                            sendingV5 = true;
                        }

                        @Override
                        public void onError(HttpClient.HttpResponse response) {
                            LogUtils.d("Test--duplicate--send error:" + response.code + ":" + response.message);
                            // The stored payload and counter are kept, so the next trigger resends
                            // the same batch with a higher count.
                            sendingV5 = true;
                        }
                    });
                } catch (Exception e) {
                    LogUtils.e("send error:" + e.getMessage());
                    // A synchronous failure releases the flag too; otherwise no V5 send could
                    // start again.
                    sendingV5 = true;
                }
            }
        }
    }


    /**
     * 5秒后开始，每隔 SdkState.batchSize 秒发送一次数据
     */
    public void startPeriodicSend() {
        try {
            // Each call starts its own Timer thread; overlapping ticks are still limited by the
            // throttle in sendData.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Caught inside the task because an uncaught exception would end the Timer
                    // thread and stop all later runs.
                    try {
                        sendData(TRIGGER_TIME_GAP);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 5000L, SdkState.batchSize * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Factory hooks called by init; subclasses can override them to supply other instances.
     */
    protected DatabaseHelper createDbHelper(Context context) {
        return DatabaseHelper.getInstance(context);
    }

    protected DataCache createDataCache(Context context) {
        return DataCache.getInstance(context);
    }

    /**
     * Restores V5 state, creates dbHelper and, only when a database already exists, creates
     * DataCache and starts the V3 timer; the V5 timer is started separately by startPeriodicSend.
     */
    public void init(Context context) {
        if (!initialized) {
            initialized = true;
            loadState();
            dbHelper = createDbHelper(context);
            if (dbHelper.hasDatabase(context)) {
                dataCache = createDataCache(context);
                try {
                    final Timer scheduler = new Timer();
                    scheduler.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Checked on every run; once the database is gone the timer cancels
                            // itself, and init will not restart it because initialized stays true.
                            if (dbHelper.hasDatabase(context)) {
                                try {
                                    sendV3Data(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                LogUtils.d("senddata v3 db file not find timer cancel");
                                if (scheduler != null) {
                                    scheduler.cancel();
                                }
                            }
                        }
                    }, 5000L, SdkState.batchSize * 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Tags the caller's record as event; the tag becomes the key passed to dbHelper.insert.
     */
    public void saveEvent(EventRecord data) {
        data.sessionId = "event";
        saveData(data);
    }

    /**
     * Same as saveEvent, but tagged user.
     */
    public void saveUser(EventRecord data) {
        data.sessionId = "user";
        saveData(data);
    }

    /**
     * Queues sendData only when no V5 post is pending; otherwise the request is dropped, not
     * deferred, so a TRIGGER_FLUSH during an in-flight post does nothing.
     */
    public void sendDataAsync(int type) {
        if (sendingV5) {
            try {
                executor.execute(() -> {
                    try {
                        sendData(type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } catch (Exception ex) {
                LogUtils.e("sendData threadPoolExecutor execute failed exception: " + ex.getMessage());
            }
        }
    }
}
