/*
 * Wraps a banner ad obtained from AdsPluginCreator. Every method, the constructor included, posts
 * its work to TaskDispatcher instead of running it on the caller's thread, and each task reads or
 * writes the one delegate field. While that delegate is null (arguments missing, no implementation
 * returned, or after destroy), show, hide and setAdListener do nothing.
 */
package com.zenratra.ads.api.banner;

import android.app.Activity;
import android.text.TextUtils;

import com.zenratra.ads.api.creator.AdsPluginCreator;
import com.zenratra.auth.task.TaskDispatcher;
import com.zenratra.utils.DLog;

/**
 * 横幅广告
 */
public class YiFansIBannerAd implements IYiFansBannerAd {
    private static final String TAG = "YiFansIBannerAd";

    /**
     * Written only by the constructor's posted task and cleared by destroy's task.
     */
    private IYiFansBannerAd mZeusBannerAd;

    public YiFansIBannerAd(final Activity activity, final String goePosId, final BannerGravity bannerGravity) {
        TaskDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // All three arguments are required, and an empty goePosId counts as missing, so
                // the field stays null.
                if (activity != null && !TextUtils.isEmpty(goePosId) && bannerGravity != null) {
                    DLog.d(TAG+ "[create YiFansIBannerAd] activity=" + activity + ",goePosId=" + goePosId + ",bannerGravity=" + bannerGravity);
                    mZeusBannerAd = AdsPluginCreator.getInstance().createBannerAd(activity, goePosId, bannerGravity);
                    if (mZeusBannerAd == null) {
                        DLog.e(TAG+ "[create YiFansIBannerAd failed] Not found plugin impl");
                    }
                } else {
                    DLog.e("YiFansIBannerAdYifansImplBannerAd constructor param activity and posId can't be null.");
                }
            }
        });

    }

    /**
     * 销毁广告
     */
    @Override
    public void destroy() {
        TaskDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                DLog.d(TAG+ "[YiFansIBannerAd destroy] ");
                if (mZeusBannerAd != null) {
                    mZeusBannerAd.destroy();
                    // Clearing the field turns later show, hide, setAdListener and destroy tasks
                    // into no-ops.
                    mZeusBannerAd = null;
                }
            }
        });

    }

    /**
     * 隐藏广告
     */
    @Override
    public void hide() {
        TaskDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                DLog.d(TAG+ "[YiFansIBannerAd hide] ");
                if (mZeusBannerAd != null) {
                    mZeusBannerAd.hide();
                }
            }
        });

    }

    /**
     * 注册监听事件
     * @param iZeusBannerAdListener 监听者
     */
    @Override
    public void setAdListener(final IYiFansIBannerAdListener iZeusBannerAdListener) {
        TaskDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                DLog.d(TAG+ "[YiFansIBannerAd setAdListener] " + iZeusBannerAdListener);
                // The listener is forwarded only if the delegate exists when this task runs; it is
                // not kept for later.
                if (mZeusBannerAd != null) {
                    mZeusBannerAd.setAdListener(iZeusBannerAdListener);
                }
            }
        });
    }

    @Override
    public void show() {
        // A null scene goes through unchanged to the delegate's show(String).
        show(null);
    }

    /**
     * 显示广告
     * @param scene 广告场景
     */
    @Override
    public void show( final String scene) {
        TaskDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                DLog.d(TAG+ "[YiFansIBannerAd show] scene=" + scene);
                if (mZeusBannerAd != null) {
                    mZeusBannerAd.show(scene);
                }
            }
        });
    }
}
