/*
 * Front-end full-screen video ad that forwards each call to an implementation created by
 * AdsPluginCreator for the given activity and goePosId. The constructor, destroy, load,
 * loadAndShow, setAdListener and show all post their work to TaskDispatcher instead of running it
 * inline. Every posted task checks the shared iYiFansFullScreenVideoAd field and does nothing when
 * it is null. isReady is the only method that reads that field directly on the caller's thread.
 */
package com.zenratra.ads.api.fullscreenvideo;

import android.app.Activity;
import android.text.TextUtils;

import com.zenratra.ads.api.creator.AdsPluginCreator;
import com.zenratra.auth.task.TaskDispatcher;
import com.zenratra.utils.DLog;

public class YiFansIFullScreenVideoAd implements IYiFansFullScreenVideoAd {

    private static final String TAG = "YiFansIFullScreenVideoAd";

    /**
     * Delegate built by the posted constructor task; it is null before that task runs, when
     * creation failed or the arguments were invalid, and after destroy.
     */
    private IYiFansFullScreenVideoAd iYiFansFullScreenVideoAd;

    /**
     * describe: 有参构造
     *
     * @param activity activity
     * @param goePosId 广告位
     */
    public YiFansIFullScreenVideoAd(final Activity activity, final String goePosId) {
        TaskDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Both an activity and a non-empty goePosId are required; otherwise only an error
                // is logged and the delegate stays null, which turns every later call into a
                // no-op.
                if (null != activity && !TextUtils.isEmpty(goePosId)){
                    DLog.d("YiFansIFullScreenVideoAd[create YiFansIFullScreenVideoAd] activity="+activity +",goePosId="+goePosId);
                    //创建广告
                    iYiFansFullScreenVideoAd = AdsPluginCreator.getInstance().createFullScreenVideoAd(activity,goePosId);
                    if (null == iYiFansFullScreenVideoAd){
                        DLog.e(TAG + "[create YiFansIFullScreenVideoAd failed] Not found plugin impl");
                    }
                }else {
                    DLog.e("YiFansIFullScreenVideoAdYiFansImplFullScreenVideoAd constructor param activity and posId can't be null.");
                }
            }
        });
    }

    /**
     * 销毁全屏视频广告
     */
    @Override
    public void destroy() {
        TaskDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                DLog.d("YiFansIFullScreenVideoAd[YiFansIFullScreenVideoAd destroy] ");
                if (null != iYiFansFullScreenVideoAd){
                    iYiFansFullScreenVideoAd.destroy();
                    // Clearing the field after destroying it makes later load, show or listener
                    // calls skip the released delegate.
                    iYiFansFullScreenVideoAd = null;
                }
            }
        });
    }

    /**
     * 判断当前是否有可用的全屏视频
     * @return true:有可用的广告 false 没有可用的广告
     */
    @Override
    public boolean isReady() {
        // This check is not posted, so it reports false if creation has not run yet, as well as
        // after a failed creation or after destroy.
        return null != iYiFansFullScreenVideoAd && iYiFansFullScreenVideoAd.isReady();
    }

    @Override
    public void load() {
        TaskDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                DLog.d("YiFansIFullScreenVideoAd[YiFansIFullScreenVideoAd load] ");
                if (null != iYiFansFullScreenVideoAd){
                    iYiFansFullScreenVideoAd.load();
                }
            }
        });
    }

    /**
     * describe: 加载并展示全屏视频
     */
    @Override
    public void loadAndShow() {
        // Passes a null scene to the scene overload, which hands it to the delegate unchanged.
        this.loadAndShow(null);
    }

    /**
     * describe: 设置全屏视频的回调
     * @param adListener 回调对象
     */
    @Override
    public void setAdListener(final IYiFansFullScreenVideoAdListener adListener) {
        TaskDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                DLog.d("YiFansIFullScreenVideoAd[YiFansIFullScreenVideoAd setAdListener] " + adListener);
                if (null != iYiFansFullScreenVideoAd){
                    // The listener reaches the delegate only if the delegate exists when this task
                    // runs; a listener set before creation or after destroy is dropped, not kept
                    // for later.
                    iYiFansFullScreenVideoAd.setAdListener(adListener);
                }
            }
        });
    }

    @Override
    public void show() {
        // Same as show(String) with a null scene.
        show(null);
    }

    @Override
    public void loadAndShow(final String scene) {
        TaskDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                DLog.d("YiFansIFullScreenVideoAd[YiFansIFullScreenVideoAd loadAndShow] scene=" + scene);
                if (null != iYiFansFullScreenVideoAd){
                    iYiFansFullScreenVideoAd.loadAndShow(scene);
                }
            }
        });

    }

    /**
     * 展示全屏视频
     */
    @Override
    public void show(final String scene) {
        TaskDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                DLog.d("YiFansIFullScreenVideoAd[YiFansIFullScreenVideoAd show] scene=" + scene);
                if (null != iYiFansFullScreenVideoAd){
                    iYiFansFullScreenVideoAd.show(scene);
                }
            }
        });

    }

}
