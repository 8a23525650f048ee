/*
 * Wraps a plugin-created splash ad that is built with a caller-supplied ViewGroup, posting
 * creation and every later call to TaskDispatcher. The constructor's task builds the ad through
 * AdsPluginCreator; setAdListener, show and destroy each post a task that forwards to it only when
 * the ad exists at the time that task runs.
 */
package com.zenratra.ads.api.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zenratra.ads.api.creator.AdsPluginCreator;
import com.zenratra.auth.task.TaskDispatcher;
import com.zenratra.utils.DLog;

/**
 * 开屏广告
 */
public final class YiFansISplashAd implements IYiFansSplashAd {

    private static final String TAG = "com.zenratra.ads.api.splash.YiFansISplashAd";

    /**
     * Stays null if the arguments are invalid or no plugin implementation is found, and destroy
     * resets it to null, so forwarding tasks then skip it.
     */
    private IYiFansSplashAd splashAd;

    public YiFansISplashAd(Activity activity, final String goePosId, final ViewGroup viewGroup) {
        // Passes a delay of 0 to the plugin creator.
        this(activity, goePosId, viewGroup, 0);
    }

    public YiFansISplashAd(final Activity activity, final String goePosId, final ViewGroup viewGroup, final int delayTime) {
        TaskDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Any one of a null activity, empty position id or null container stops creation,
                // leaving every later call a no-op.
                if (activity == null || TextUtils.isEmpty(goePosId) || viewGroup == null) {
                    DLog.e(TAG + "SplashAd constructor param activity and posId can't be null.");
                    return;
                }
                DLog.d(TAG + "[create YiFansISplashAd] activity=" + activity + ",goePosId=" + goePosId
                        + ",container=" + viewGroup);
                splashAd = AdsPluginCreator.getInstance().createSplashAd(activity, goePosId, viewGroup, delayTime);
                if (splashAd == null) {
                    DLog.e(TAG + "[create YiFansISplashAd failed] Not found plugin impl");
                    return;
                }
            }
        });
    }

    @Override
    public void destroy() {
        TaskDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                DLog.d(TAG + "[YiFansISplashAd destroy] ");
                if (splashAd != null) {
                    splashAd.destroy();
                    splashAd = null;
                }
            }
        });
    }

    @Override
    public void setAdListener(final IYiFansISplashAdListener adListener) {
        TaskDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                DLog.d(TAG + "[YiFansISplashAd setAdListener] " + adListener);
                if (splashAd != null) {
                    // The listener is forwarded only if the ad already exists when this task runs;
                    // it isn't stored for later.
                    splashAd.setAdListener(adListener);
                }
            }
        });
    }

    @Override
    public void show() {
        // null is forwarded as the show argument.
        show(null);
    }

    @Override
    public void show(final String failIfNotReady) {
        TaskDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                DLog.d(TAG + "[YiFansISplashAd show] scene=" + failIfNotReady);
                if (splashAd != null) {
                    splashAd.show(failIfNotReady);
                }
            }
        });
    }
}
