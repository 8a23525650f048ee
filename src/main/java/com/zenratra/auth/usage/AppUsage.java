/*
 * Computes app usage durations from timestamps kept in CacheStore plus the tracker's current
 * resumeTime. Two running totals are kept: an active time that is reset whenever a pause outlasts
 * TimeoutConfig.pauseTimeoutSeconds, and a used time that keeps accumulating. ActivityTracker
 * calls saveUsedTime, saveActiveTime and recordPauseTime on every pause and isPauseExpired on
 * every resume; each total adds the seconds since resumeTime to the value stored at the previous
 * pause. Every method swallows exceptions and falls back to 0, false or an empty string.
 */
package com.zenratra.auth.usage;

import com.zenratra.auth.settings.TimeoutConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 返回 App 活动统计信息
 */
public class AppUsage {
    /**
     * 返回总使用时间
     */
    public static long getTotalActiveTime() {
        try {
            // Example: resumed 90,500 ms ago with 120 stored seconds gives 90 + 120 = 210 seconds;
            // integer division drops the partial second.
            long t1 = (System.currentTimeMillis() - ActivityTracker.getInstance().resumeTime) / 1000;
            long t2 = getStoredActiveTime();
            return t1 + t2;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 判断距上次暂停是否已超过超时时间
     */
    public static boolean isPauseExpired() {
        boolean isExpired = false;
        try {
            // With no session date stored yet, a fresh session is started first; its writes are
            // queued, so the pause time read just below may still be the old value.
            if (CacheStore.getValue("YiFans_AppActiveDate") == null) {
                initSession();
            }
            Object pauseTime = CacheStore.getValue("YiFans_AppPauseTime");
            if (pauseTime != null) {
                long seconds = System.currentTimeMillis() - ((Long) pauseTime).longValue();
                // The difference is in milliseconds, so the timeout is scaled by 1000; with a
                // timeout of 30, a pause 45,000 ms ago is expired and one 20,000 ms ago is not.
                if (seconds > TimeoutConfig.pauseTimeoutSeconds * 1000L) {
                    isExpired = true;
                }
            }
        } catch (Exception ex) {

        }
        return isExpired;
    }

    /**
     * Starts a new active-time session: clears the pause stamp and the active total and stamps the
     * session date with millisecond precision in the English locale; the used total is left
     * untouched.
     */
    public static void initSession() {
        try {
            CacheStore.putValue("YiFans_AppPauseTime", 0);
            CacheStore.putValue("YiFans_AppActiveTime", 0);
            CacheStore.putValue("YiFans_AppActiveDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date()));
        } catch (Exception ex) {

        }
    }

    /**
     * 返回当前激活时的时间戳
     */
    public static String getActiveDate() {
        try {
            return (String) CacheStore.getValue("YiFans_AppActiveDate");
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * 返回以往已使用的总时间
     */
    public static long getStoredActiveTime() {
        try {
            return (long) CacheStore.getValue("YiFans_AppActiveTime");
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * 返回安装后至今的时间（单位：秒）
     */
    public static long getElapsedSinceInstall() {
        long installTime = getInstallTime();
        if (installTime == 0) {
            return 0;
        }
        // The install time is stored in seconds, so the current time is converted to seconds
        // before subtracting; 0 stands for "no install time recorded".
        return System.currentTimeMillis() / 1000 - installTime;
    }

    /**
     * 返回保存的安装时间的时间戳（单位：秒）
     */
    private static long getInstallTime() {
        try {
            return (long) CacheStore.getValue("YiFans_AppInstallTime");
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * 获取暂停时间的毫秒级时间戳
     */
    public static long getPauseTime() {
        try {
            return (long) CacheStore.getValue("YiFans_AppPauseTime");
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * 获取总玩时。
     * 注意：当每次使用并关闭app时，把总玩时更新到缓存；每次获取的时候从缓存读取值并相加当前连接的时长。
     */
    public static long getUsedTime() {
        try {
            // Adds 300 ms before dividing, so for example a segment of 4,800 ms counts as 5,100 /
            // 1000 = 5 seconds, then adds the used total stored at the previous pause.
            long secons = (System.currentTimeMillis() - ActivityTracker.getInstance().resumeTime + 300) / 1000;
            Object usedTime = CacheStore.getValue("YiFans_AppUsedTime");
            if (usedTime != null) {
                return secons + (long) usedTime;
            }
            return secons;
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * 保存活动时间
     */
    public static void saveActiveTime() {
        // Saves segment seconds plus the stored active total, so the next read after a resume
        // continues from this value.
        long activeTime = getTotalActiveTime();
        try {
            CacheStore.putValue("YiFans_AppActiveTime", activeTime);
        } catch (Exception ex) {

        }
    }

    /**
     * 记录当前时间作为安装时间，如果尚未记录
     */
    public static boolean recordInstallTime() {
        // Writes only when the elapsed time is 0, which is the case when no install time is
        // stored; true means the write was queued, not that it has finished.
        if (getElapsedSinceInstall() == 0) {
            try {
                CacheStore.putValue("YiFans_AppInstallTime", System.currentTimeMillis() / 1000);
                return true;
            } catch (Exception ex) {
                return false;
            }
        }
        return false;
    }

    /**
     * 记录最近的暂停时间
     */
    public static void recordPauseTime() {
        try {
            CacheStore.putValue("YiFans_AppPauseTime", System.currentTimeMillis());
        } catch (Exception ex) {

        }
    }

    /**
     * 保存当前总共已经使用的时间
     */
    static boolean saveUsedTime() {
        // Stores the stored used total plus the current segment, so each pause folds the finished
        // segment into the running total.
        long usegTime = getUsedTime();
        try {
            CacheStore.putValue("YiFans_AppUsedTime", usegTime);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
}
