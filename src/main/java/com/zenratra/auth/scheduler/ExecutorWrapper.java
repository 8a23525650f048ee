package com.zenratra.auth.scheduler;

import com.zenratra.utils.DLog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * ScheduledExecutorService 任务封装
 */
public class ExecutorWrapper {
    protected ScheduledExecutorService executor;

    /**
     * Size 1 gets a single-thread executor; any other size becomes the core thread count of a
     * scheduled pool.
     */
    public ExecutorWrapper(int size) {
        if(size == 1) {
            executor = Executors.newSingleThreadScheduledExecutor();
        } else {
            executor = Executors.newScheduledThreadPool(size);
        }
    }

    /**
     * 提交循环任务
     *
     * @param rd        回调任务
     * @param initialDelay 启动延时时间
     * @param period       周期时间
     * @param unit         时间单位
     * @return             返回句柄
     */
    public ScheduledFuture scheduleAtFixedRate(final Runnable rd, long initialDelay, long period, TimeUnit unit) {
        // Rejection or invalid arguments are logged and return null, so callers must check the
        // handle for null.
        try {
            return executor.scheduleAtFixedRate(rd, initialDelay, period, unit);
        } catch (Exception e) {
            DLog.e(e);
        }

        return null;
    }

    /**
     * 提交延时任务
     *
     * @param rd        回调任务
     * @param delay     延时时间
     * @param unit      时间单位
     * @return          返回句柄
     */
    public ScheduledFuture scheduleDelayed(final Runnable rd, long delay, TimeUnit unit) {
        // Same null-on-failure rule as scheduleAtFixedRate.
        try {
            return executor.schedule(rd, delay, unit);
        } catch (Exception e) {
            DLog.e(e);
        }

        return null;
    }

    /**
     * 提交固定间隔的循环任务
     *
     * @param rd           回调任务
     * @param initialDelay 启动延时时间
     * @param delay        间隔时间
     * @param unit         时间单位
     * @return             返回句柄
     */
    public ScheduledFuture scheduleWithFixedDelay(final Runnable rd, long initialDelay, long delay, TimeUnit unit) {
        try {
            // The delay counts from the end of each run, unlike scheduleAtFixedRate, which counts
            // from each start.
            return executor.scheduleWithFixedDelay(rd, initialDelay, delay, unit);
        } catch (Exception e) {
            DLog.e(e);
        }

        return null;
    }

    /**
     * 提交即时任务
     *
     * @param rd        回调任务
     */
    public void submitTask(final Runnable rd) {
        try {
            // The Future is dropped, so any exception thrown by rd stays inside it and is never
            // logged here.
            executor.submit(rd);
        } catch (Exception e) {
            DLog.e(e);
        }
    }
}
