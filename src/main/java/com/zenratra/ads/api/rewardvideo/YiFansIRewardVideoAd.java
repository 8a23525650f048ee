/*
 * Wraps a plugin-created reward video ad and hands each call to TaskDispatcher instead of running
 * it on the calling thread. The constructor's posted task creates the wrapped ad through
 * AdsPluginCreator; load, show, loadAndShow, setAdListener and destroy each post a task that
 * forwards to it only if it exists when that task runs. isReady is the one call answered directly,
 * from the shared field.
 */
package com.zenratra.ads.api.rewardvideo;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zenratra.ads.api.creator.AdsPluginCreator;
import com.zenratra.auth.task.TaskDispatcher;

public class YiFansIRewardVideoAd implements IYiFansRewardVideoAd {

    private static final String TAG = "YiFansIRewardVideoAd";

    /**
     * Null until the constructor's task creates the ad, when creation fails, and after destroy;
     * every forwarding task checks it first, so calls that meet a null field are dropped without
     * notice.
     */
    private IYiFansRewardVideoAd iYiFansRewardVideoAd;

    public YiFansIRewardVideoAd(final Activity activity, final String goePosId) {
        TaskDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // An invalid activity or empty position id leaves the field null, which turns
                // every later call into a no-op.
                if (activity == null || TextUtils.isEmpty(goePosId)) {
                    Log.e(TAG, "YiFansImplRewardVideoAd constructor param activity and posId can't be null.");
                    return;
                }
                Log.d(TAG, "[create YiFansIRewardVideoAd] activity=" + activity + ",goePosId=" + goePosId);
                iYiFansRewardVideoAd = AdsPluginCreator.getInstance().createRewardVideoAd(activity, goePosId);
                if (iYiFansRewardVideoAd == null) {
                    Log.e(TAG, "[create YiFansIRewardVideoAd failed] Not found plugin impl");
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
                Log.d(TAG, "[YiFansIRewardVideoAd destroy] ");
                if (iYiFansRewardVideoAd != null) {
                    iYiFansRewardVideoAd.destroy();
                    // Clearing the field after destroying makes later posted tasks skip the ad and
                    // makes isReady return false.
                    iYiFansRewardVideoAd = null;
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        // The field is read once into a local so the null check and the isReady call use the same
        // object, even if destroy's task clears the field in between.
        IYiFansRewardVideoAd rewardVideoAd = iYiFansRewardVideoAd;
        return rewardVideoAd != null && rewardVideoAd.isReady();
    }

    @Override
    public void load() {
        TaskDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "[YiFansIRewardVideoAd load] ");
                if (iYiFansRewardVideoAd != null) {
                    iYiFansRewardVideoAd.load();
                }
            }
        });
    }

    @Override
    public void loadAndShow() {
        // A null string is passed on unchanged to the wrapped ad, here and in show().
        loadAndShow(null);
    }

    @Override
    public void setAdListener(final IYiFansIRewardVideoAdListener adListener) {
        TaskDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "[YiFansIRewardVideoAd setAdListener] " + adListener);
                // The listener isn't kept by this wrapper, so it reaches the ad only if the ad
                // exists when this task runs.
                if (iYiFansRewardVideoAd != null) {
                    iYiFansRewardVideoAd.setAdListener(adListener);
                }
            }
        });
    }

    @Override
    public void show() {
        show(null);
    }

    @Override
    public void loadAndShow(final String scene) {
        TaskDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "[YiFansIRewardVideoAd loadAndShow] scene=" + scene);
                if (iYiFansRewardVideoAd != null) {
                    iYiFansRewardVideoAd.loadAndShow(scene);
                }
            }
        });
    }

    @Override
    public void show(final String scene) {
        TaskDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "[YiFansIRewardVideoAd show] scene=" + scene);
                if (iYiFansRewardVideoAd != null) {
                    iYiFansRewardVideoAd.show(scene);
                }
            }
        });
    }
}
