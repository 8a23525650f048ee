/*
 * Wraps a TopOn (AnyThink) ATRewardVideoAd behind IRewardVideoAd and turns the SDK's callbacks
 * into calls on an IRewardVideoAdListener. load() stops if the activity is gone, recreates the SDK
 * object after destroy(), answers at once when an ad is ready, refuses a second load while one is
 * pending, and arms an 8-second timeout on a main-looper Handler. The SDK's loaded and failed
 * callbacks cancel that timeout and answer the stored OnAdLoadListener once. show() needs a ready
 * ad. On close it reports the close, reports reward or reward failure from mOnReward 500 ms later,
 * and preloads the next ad.
 */
package com.zenratra.ads.topon;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.zenratra.ads.api.plugin.AdPlatform;
import com.zenratra.ads.api.plugin.AdType;
import com.zenratra.ads.api.plugin.OnAdLoadListener;
import com.zenratra.ads.api.rewardvideo.IRewardVideoAd;
import com.zenratra.ads.api.rewardvideo.IRewardVideoAdListener;
import com.zenratra.ads.api.utils.ToastUtils;
import com.zenratra.ads.impl.adinfo.YFAdInfo;
import com.zenratra.ads.topon.utils.TopOnAdUtils;
import com.zenratra.auth.task.TaskDispatcher;
import com.zenratra.utils.DLog;

import java.lang.ref.WeakReference;

public class ToponRewardVideoAd implements IRewardVideoAd {

    private static final String TAG = ToponRewardVideoAd.class.getName();

    private ATRewardVideoAd mATRewardVideoAd;
    private IRewardVideoAdListener mListener;
    private String mPosId;

    private String mScene;
    /**
     * Set true by onReward or by playback reaching its end. Cleared by show() and after the
     * close-time report, so a reward from one showing never counts for the next.
     */
    private boolean mOnReward;
    /**
     * The activity is held weakly; once it is collected, load() reports an error and show() does
     * nothing.
     */
    private WeakReference<Activity> mReference;
    /**
     * True from a started load until loaded, failed or timed out; while true, load() rejects new
     * requests.
     */
    private boolean mLoading = false;
    /**
     * Caller of the pending load. It is answered exactly once and then nulled, by success, failure
     * or the timeout, whichever comes first.
     */
    private OnAdLoadListener mAdLoadListener;
    private static final int LOADING_TIMEOUT = 1;
    private Handler mHandler;
    /**
     * Tip shown as a long toast each time playback starts.
     */
    private static final String REWARD_SCENE_PLAY_COMPLETE_TIPS = "观看完整视频获得奖励！";

    public ToponRewardVideoAd(Activity activity, String adId) {
        this.mReference = new WeakReference<>(activity);
        this.mPosId = adId;
        init(activity);
        // On the main looper. Its only message is LOADING_TIMEOUT, which clears mLoading so a load
        // that never reports back cannot block later loads, and answers its listener with an error.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == LOADING_TIMEOUT) {
                    mLoading = false;
                    if (mAdLoadListener != null) {
                        mAdLoadListener.onAdError(-1, "topon reward video ad load timeout");
                        mAdLoadListener = null;
                    }
                }
            }
        };
    }

    private void init(Activity activity) {
        // Binds a new SDK ad to the activity and placement id and attaches the shared listener.
        // Called from the constructor and again by load() after destroy() has dropped the ad.
        mATRewardVideoAd = new ATRewardVideoAd(activity, mPosId);
        mATRewardVideoAd.setAdListener(mATRewardVideoListener);
    }

    @Override
    public void destroy() {
        // Keeps the activity reference and handler, so a later load() rebuilds the ad through
        // init(). A timeout already queued still fires, but it finds no listener to answer.
        mATRewardVideoAd = null;
        mListener = null;
        mAdLoadListener = null;
    }

    @Override
    public boolean isReady() {
        if (mATRewardVideoAd != null) {
            boolean adReady = mATRewardVideoAd.isAdReady();
            if (adReady) {
                DLog.d(TAG + "[topon reward video ad is ready] " + true);
            }
            return adReady;
        }
        return false;
    }

    @Override
    public void load(OnAdLoadListener listener) {
        if (this.mReference == null || this.mReference.get() == null) {
            DLog.d(TAG + "[topon reward video ad is destroy] ");
            if (listener != null) {
                listener.onAdError(-1, "topon reward video ad is destroy.");
            }
            return;
        }
        if (this.mATRewardVideoAd == null) {
            init(this.mReference.get());
        }
        if (this.mATRewardVideoAd != null) {
            // A ready ad is reported loaded at once without a new request; the caller can show it
            // straight away.
            if (this.mATRewardVideoAd.isAdReady()) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
                return;
            }
            // The first caller keeps its pending answer. Later callers get an immediate error
            // rather than being queued.
            if (mLoading) {
                DLog.d(TAG + "[topon reward video ad is loading] " + this.mPosId);
                if (listener != null) {
                    listener.onAdError(-1, "topon reward video ad is loading");
                }
                return;
            }
            mAdLoadListener = listener;
            mLoading = true;
            if (mHandler != null) {
                // If the SDK calls neither loaded nor failed within 8000 ms, the handler ends the
                // load with an error.
                mHandler.sendEmptyMessageDelayed(LOADING_TIMEOUT, 8000);
            }
            this.mATRewardVideoAd.load();
        }
    }

    @Override
    public void setAdListener(IRewardVideoAdListener listener) {
        this.mListener = listener;
    }

    @Override
    public void show(String scene) {
        this.mScene = scene;
        if (mATRewardVideoAd != null && mATRewardVideoAd.isAdReady()) {
            // Looks up the SDK scene id for this video placement and the caller's scene. An empty
            // result means the ad is shown without a scene id.
            String str = TopOnAdUtils.getSceneId(AdType.VIDEO, mPosId, mScene);
            mOnReward = false;
            // If the activity has been collected, nothing is shown and no error is reported to the
            // listener.
            if (mReference != null && mReference.get() != null) {
                if (TextUtils.isEmpty(str)) {
                    mATRewardVideoAd.show(mReference.get());
                } else {
                    DLog.d(TAG + "[show video with scene] sceneId = " + str + " ;eventType = " + mScene);
                    mATRewardVideoAd.show(mReference.get(), str);
                }
            }
        } else {
            if (mListener != null) {
                mListener.onAdError(-1, "topon reward video ad is not ready,please load first.");
            }
        }
    }

    private ATRewardVideoListener mATRewardVideoListener = new ATRewardVideoListener() {
        @Override
        public void onReward(@NonNull ATAdInfo atAdInfo) {
            DLog.d(TAG + "[topon reward video ad onReward] ");
            mOnReward = true;
        }

        @Override
        public void onRewardedVideoAdClosed(@NonNull ATAdInfo atAdInfo) {
            DLog.d(TAG + "[topon reward video ad onRewardedVideoAdClosed]");
            YFAdInfo adInfo = new YFAdInfo();
            adInfo.setCountry(atAdInfo.getCountry());
            adInfo.setCurrency(atAdInfo.getCurrency());
            adInfo.setEcpm(atAdInfo.getEcpm());
            adInfo.setEcpmPrecision(atAdInfo.getEcpmPrecision());
            adInfo.setPublisherRevenue(atAdInfo.getPublisherRevenue());
            if (mListener != null) {
                mListener.onAdClose(AdPlatform.TOPON_AD, mPosId, adInfo);
            }
            // Delayed 500 ms, so onAdClose always reaches the listener before the reward outcome.
            // mOnReward is read when the task runs, not when it is posted.
            TaskDispatcher.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mOnReward) {
                        if (mListener != null) {
                            mListener.onAdReward(AdPlatform.TOPON_AD, mPosId);
                        }
                    } else {
                        if (mListener != null) {
                            mListener.onAdRewardFailed(AdPlatform.TOPON_AD, mPosId);
                        }
                    }
                    mOnReward = false;
                }
            }, 500);
            // Preloads the next ad with no listener. If an ad is already ready or a load is
            // pending, this returns without doing anything.
            load(null);
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            DLog.d(TAG + "[topon reward video ad onRewardedVideoAdLoaded] ");
            if (mHandler != null) {
                // Clears the pending LOADING_TIMEOUT. The handler carries no other messages, so
                // removing everything only cancels that timeout.
                mHandler.removeCallbacksAndMessages(null);
            }
            mLoading = false;
            if (mAdLoadListener != null) {
                mAdLoadListener.onAdLoaded();
                mAdLoadListener = null;
            }
        }

        @Override
        public void onRewardedVideoAdFailed(@NonNull AdError adError) {
            DLog.d(TAG + "[topon reward video ad onRewardedVideoAdFailed] " + adError.printStackTrace());
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            mLoading = false;
            if (mAdLoadListener != null) {
                mAdLoadListener.onAdError(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
                mAdLoadListener = null;
            }
        }

        @Override
        public void onRewardedVideoAdPlayStart(@NonNull ATAdInfo atAdInfo) {
            DLog.d(TAG + "[topon reward video ad onRewardedVideoAdPlayStart] ");
            YFAdInfo adInfo = new YFAdInfo();
            adInfo.setCountry(atAdInfo.getCountry());
            adInfo.setCurrency(atAdInfo.getCurrency());
            adInfo.setEcpm(atAdInfo.getEcpm());
            adInfo.setEcpmPrecision(atAdInfo.getEcpmPrecision());
            adInfo.setPublisherRevenue(atAdInfo.getPublisherRevenue());
            if (mListener != null) {
                mListener.onAdShow(AdPlatform.TOPON_AD, mPosId, adInfo);
                mListener.onVideoPlayStart(AdPlatform.TOPON_AD, mPosId, adInfo);
            }
            // Toast context comes from the weak activity reference.
            ToastUtils.showLong(mReference.get(), REWARD_SCENE_PLAY_COMPLETE_TIPS);
        }

        @Override
        public void onRewardedVideoAdPlayEnd(@NonNull ATAdInfo atAdInfo) {
            DLog.d(TAG + "[topon reward video ad onRewardedVideoAdPlayEnd] ");
            if (mListener != null) {
                mListener.onVideoPlayFinish(AdPlatform.TOPON_AD, mPosId);
            }
            // Reaching the end of playback also counts as a reward, even if onReward never fired.
            mOnReward = true;
        }

        @Override
        public void onRewardedVideoAdPlayFailed(@NonNull AdError adError, @NonNull ATAdInfo atAdInfo) {
            // Playback failure is only logged. The listener gets no callback here and mOnReward is
            // left unchanged.
            DLog.e(TAG + "[topon reward video ad onRewardedVideoAdPlayFailed] " + adError.printStackTrace());
        }

        @Override
        public void onRewardedVideoAdPlayClicked(@NonNull ATAdInfo atAdInfo) {
            DLog.d(TAG + "[topon reward video ad onRewardedVideoAdPlayClicked] ");
            YFAdInfo adInfo = new YFAdInfo();
            adInfo.setCountry(atAdInfo.getCountry());
            adInfo.setCurrency(atAdInfo.getCurrency());
            adInfo.setEcpm(atAdInfo.getEcpm());
            adInfo.setEcpmPrecision(atAdInfo.getEcpmPrecision());
            adInfo.setPublisherRevenue(atAdInfo.getPublisherRevenue());
            if (mListener != null) {
                mListener.onAdClick(AdPlatform.TOPON_AD, mPosId, adInfo);
            }
        }
    };
}
