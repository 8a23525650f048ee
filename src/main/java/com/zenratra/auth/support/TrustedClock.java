/*
 * Keeps a network-corrected time through one shared instance. startSync queries the NTP hosts in
 * order on a background thread. On the first success it stores the sync moment as a pair: elapsed
 * realtime and corrected wall time. now() advances that wall time by the elapsed realtime since
 * then, so later device clock changes do not move it. Before any sync it returns device time. The
 * sync callback runs on the sync thread after the pair is stored.
 */
package com.zenratra.auth.support;

import android.os.SystemClock;

import com.zenratra.auth.agent.UrlConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 可信时钟服务
 * 通过使用可信的授时服务器和设备时间，要保持当前的设备的时间，即便在用户手动改变时间或在本模块初始化之前。
 */
public class TrustedClock {

    private final int timeoutMillis = 3000;
    /**
     * ntp与本机的时间偏移量
     */
    private long offsetMillis;
    /**
     * 是否完成了时间同步
     */
    public boolean synced = false;
    /**
     * 是否正处于同步中
     */
    public volatile boolean syncing = false;

    /**
     * 同步完成时，本机开机的运行时间
     */
    private long syncElapsedRealtime;
    /**
     * 同步完成时的网络时间（本机时间加上偏移量）
     */
    private long syncedWallTime;
    /**
     * 同步开始时，本机开机的运行时间
     */
    private long startElapsedRealtime;

    private SyncCallback syncCallback = null;
    private static TrustedClock instance;

    private TrustedClock() {

    }

    /**
     * 给构建的字符串追加补零到指定位数的数字
     */
    private static void appendPadded(StringBuilder builder, int count, int digits) {

        String bin = Integer.toString(digits);
        for (int i = 0; i < count - bin.length(); i++) {
            builder.append('0');
        }
        builder.append(bin);
    }

    public static TrustedClock getInstance() {
        if (instance == null) {
            instance = new TrustedClock();
        }
        return instance;
    }


    /**
     * 获取当前时区偏移，如 +0800
     */
    public static String getTimezoneOffset() {
        // The raw offset excludes daylight saving; e.g. -210 minutes gives '-', then 3 and 30, so
        // "-0330".
        long offsetMinutes = TimeZone.getDefault().getRawOffset() / 60000;
        int absOffsetMinutes = (int) Math.abs(offsetMinutes);
        int length = 9;
        StringBuilder builder = new StringBuilder(length);
        builder.append(offsetMinutes < 0 ? '-' : '+');
        appendPadded(builder, 2, absOffsetMinutes / 60);
        appendPadded(builder, 2, absOffsetMinutes % 60);
        return builder.toString();
    }


    /**
     * 同步时间
     */
    public void startSync() {
        // Only one sync runs at a time, and none after a success; a failed run clears syncing, so
        // a later call retries.
        if (synced || syncing) {
            return;
        }
        syncing = true;
        startElapsedRealtime = SystemClock.elapsedRealtime();
        new Thread(() -> {
            for (String ntpHost : UrlConfig.NTP_HOSTS) {
                NtpClient client = new NtpClient();
                if (client.requestOffset(ntpHost, timeoutMillis)) {
                    if (!synced) {
                        // Both parts of the pair are written under the same lock that now() reads
                        // them with, so now() never sees one new part and one old.
                        synchronized (TrustedClock.this) {
                            syncElapsedRealtime = SystemClock.elapsedRealtime();
                            offsetMillis = client.getOffset();
                            syncedWallTime = System.currentTimeMillis() + client.getOffset();
                        }
                        synced = true;
                        if (syncCallback != null) {
                            syncCallback.onCall();
                        }
                    }
                    break;
                }
            }
            syncing = false;
        }).start();
    }


    /**
     * 获取授时服务器的时间
     */
    public Date now() {
        long time = SystemClock.elapsedRealtime();
        long anchorElapsed;
        long anchorWall;
        synchronized (this) {
            anchorElapsed = syncElapsedRealtime;
            anchorWall = syncedWallTime;
        }
        // Zero means no sync has happened yet; device time is then used, advanced by the elapsed
        // realtime since this call began.
        if (anchorElapsed == 0) {
            return new Date(System.currentTimeMillis() - SystemClock.elapsedRealtime() + time);
        } else {
            // E.g. with a sync at elapsed 5000 and wall time W, a call at elapsed 8000 gives W +
            // 3000.
            return new Date(time - anchorElapsed + anchorWall);
        }
    }

    /**
     * 获取网络同步时间差
     */
    public long getOffsetMillis() {
        return offsetMillis;
    }

    /**
     * 获取同步时间的时间戳
     */
    public long currentTimeMillis() {
        return now().getTime();
    }

    /**
     * 通过传入的日期格式返回当前根据设备时间，偏移量计算后的时间
     */
    public String format2(String dateFormat) {
        Date date = new Date(currentTimeMillis());
        // Uses the default locale and time zone, with a new formatter on each call.
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        return format.format(date);
    }

    public boolean isSynced() {
        // Also true once a sync started more than 10 seconds ago without succeeding.
        return synced || (startElapsedRealtime > 0 && startElapsedRealtime < (SystemClock.elapsedRealtime() - 10000));
    }

    /**
     * 设置授时成功后的回调
     */
    public void setSyncCallback(SyncCallback callback) {
        // Only the first non-null callback is kept; later calls are ignored.
        if (syncCallback == null) {
            syncCallback = callback;
        }
    }

    public interface SyncCallback {
        void onCall();
    }

}
