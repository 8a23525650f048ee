/*
 * Drives the fetching of A/B experiment configs. init loads the disk cache, then starts one
 * request chain and a repeating refresh timer. A request chain runs as RetryTask objects posted to
 * TaskDispatcher with delays: after a failure, each callback posts the next attempt with one fewer
 * retry left, and a success notifies the ActivationCallback. The timer fires every four hours by
 * default and starts a fresh forced chain each time, while failure code 2001 replaces it with a
 * five-minute timer. refreshTimer is the state shared between timer threads and callbacks, and it
 * is swapped under the instance lock.
 */
package com.zenratra.auth.abtest;

import android.content.Context;
import android.os.SystemClock;

import com.zenratra.auth.log.JsonFormatter;
import com.zenratra.auth.log.Logger;
import com.zenratra.auth.task.TaskDispatcher;
import com.zenratra.auth.util.ConfigReader;
import com.zenratra.auth.callbacks.ActivationCallback;
import com.zenratra.auth.experiment.Experiment;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class ABTestHelper implements ActivityLifecycleTracker.ForegroundListener {

    private static final String TAG = "YFemoeABTestHelper";

    private Context context = null;

    private static final long DEFAULT_TIMEOUT = 30 * 1000;

    private static final int MAX_RETRY_COUNT = 4;
    private static final long REFRESH_INTERVAL = 4 * 60 * 60 * 1000;

    ActivationCallback listener;

    private Timer refreshTimer = null;

    /**
     * Posts one attempt, with a delay chosen by the retries left. At 4, the first attempt, it runs
     * at once; at 3, 2 and 1 it waits 20 s; at 0 it waits 5 min; below 0 the chain ends. Starting
     * from 4, a chain of failures makes five attempts, the last about 6 min after the first, plus
     * request time.
     */
    final void requestWithRetry(final JSONObject payload,
                                final int retryCount,
                                final boolean force) {
        if (retryCount < 0) {
            return;
        }
        SystemClock.elapsedRealtime();
        long delayTime;
        if (retryCount == 0) {
            delayTime =
                    5 * 60 * 1000;
        } else if (retryCount == MAX_RETRY_COUNT) {
            delayTime =
                    0;
        } else {
            delayTime =
                    20 * 1000;
        }
        Logger.debug(TAG + " 当前请求重试次数:" + retryCount + " 当前请求等待时间:" + delayTime / 1000 + "秒");
        RetryTask retryTask = new RetryTask(this, payload, force, retryCount);
        TaskDispatcher.getInstance().postDelayed(retryTask, delayTime);
    }

    /**
     * Each call starts a Timer that repeats every delay ms, or every 4 h when delay is 0,
     * and cancels the one started before. Each tick starts a new forced retry chain.
     */
    final void scheduleRefresh(final JSONObject payload, long delay) {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Logger.debug("倒计时结束，重新请求AB测试参数");
                requestWithRetry(payload, MAX_RETRY_COUNT, true);
            }
        };
        // 启动一个定时器，按间隔循环执行
        long timeDelay = delay != 0 ? delay : REFRESH_INTERVAL;
        Logger.debug("开始倒计时，循环定时请求时间" + timeDelay);
        // The lock keeps two concurrent calls from both leaving a timer running. The previous
        // timer is cancelled before the new one is stored and started.
        synchronized (this) {
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
            refreshTimer = timer;
            timer.schedule(task, timeDelay, timeDelay);
        }
    }

    @Override
    public void onStarted(boolean autoShow) {
        Logger.debug("AppStartupManageronEnterForeground");
    }

    @Override
    public void onStopped() {
        Logger.debug("AppStartupManageronEnterBackground");
    }

    /**
     * Holds one attempt's arguments, so the callback can post the next attempt with the same
     * payload and force flag.
     */
    class RetryTask implements Runnable {
        final ABTestHelper helper;
        final JSONObject payload;
        final boolean force;
        final int retryCount;

        RetryTask(ABTestHelper helper, JSONObject payload, boolean force, int retryCount) {
            this.helper = helper;
            this.payload = payload;
            this.force = force;
            this.retryCount = retryCount;
        }

        @Override
        public void run() {
            Logger.debug(TAG + " 开始一个请求ab测试配置任务");
            // A new request helper is created for every attempt.
            ABTestRequestHelper repository = new ABTestRequestHelper();
            repository.fetchExperiments(null, payload, force, new RetryCallback(this));
        }

        class RetryCallback implements Callback2<Map<String, Experiment>> {
            final RetryTask task;

            RetryCallback(RetryTask task) {
                this.task = task;
            }

            @Override
            public void onFailed(int i, String s) {
                // Code 2001 does not retry. Instead it starts another repeating 5 min refresh,
                // replacing any timer already running.
                if (i == 2001) {
                    task.helper.scheduleRefresh(task.payload, 5 * 60 * 1000);
                } else {
                    Logger.debug(TAG + " code:" + i + "请求ABLog错误，重试" + s);
                    // Each failure other than 2001 steps the count down by one. Once the count
                    // drops below 0, requestWithRetry ends the chain.
                    task.helper.requestWithRetry(task.payload, task.retryCount - 1, task.force);
                }
            }

            @Override
            public void onSuccess(Map<String, Experiment> experimentMap) {
                Logger.debug("当前请求并更新完成的配置" + JsonFormatter.mapToString(experimentMap));
                // The listener is read when the callback runs, so it is null if init was given
                // none.
                if (task.helper.listener != null) {
                    task.helper.listener.onActiveComplete();
                } else {
                    Logger.debug("当前请求配置更新监听为null");
                }
            }
        }

    }

    public void init(Context context, ActivationCallback listener) {
        this.context = context;
        this.listener = listener;
        // Loading the disk cache first makes stored experiments readable before any network reply
        // arrives.
        ABTestCacheManager.getInstance().loadFromDisk();
        try {
            JSONObject payload = ConfigReader.getRequestParams(context);
            // The first request is not forced. A null payload still starts a request chain, but no
            // refresh timer.
            this.requestWithRetry(payload, MAX_RETRY_COUNT, false);
            if (payload != null) {
                this.scheduleRefresh(payload, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
