/*
 * Drives a repeating tick through a single Handler on the main looper, so onTick always runs on
 * the main thread. Start arms the first tick after delayMs, and each tick reposts itself after
 * periodMs until stop removes it.
 */
package com.zenratra.auth.channel;

import android.os.Handler;
import android.os.Looper;

/**
 * Ticks on the main looper: after a delay, then once each period until stopped.
 */
public class HeartbeatTimer {
    public interface HeartbeatListener {
        void onTick();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private HeartbeatListener listener;
    private long periodMs;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The tick is reposted before the listener runs, so a stop() call made inside onTick
            // removes this new post and the ticks end.
            handler.postDelayed(this, periodMs);
            if (listener != null) {
                listener.onTick();
            }
        }
    };

    public void setListener(HeartbeatListener listener) {
        this.listener = listener;
    }

    public void start(long delayMs, long periodMs) {
        this.periodMs = periodMs;
        // Any pending tick is cleared first, so calling start twice never leaves two tick chains
        // running.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, delayMs);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }
}
