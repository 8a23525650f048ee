/*
 * Wraps a TopOn ATInterstitial behind IInterstitialAd and adds an optional click-based reward on
 * top of the plain interstitial events. Loading is single-flight: mLoading and an 8-second timeout
 * message on a main-looper Handler allow one SDK load at a time. The first to arrive, the SDK
 * result or the timeout, answers the stored OnAdLoadListener. show(scene, isReward) records
 * whether this showing is rewarded, and a click during display sets mOnReward. 500 ms after close,
 * the listener hears either a reward or a reward failure. Closing also clears mShowing and
 * preloads the next ad without a listener.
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
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.zenratra.ads.api.interstitial.IInterstitialAd;
import com.zenratra.ads.api.interstitial.IInterstitialAdListener;
import com.zenratra.ads.api.plugin.AdPlatform;
import com.zenratra.ads.api.plugin.AdType;
import com.zenratra.ads.api.plugin.OnAdLoadListener;
import com.zenratra.ads.api.utils.ToastUtils;
import com.zenratra.ads.impl.adinfo.YFAdInfo;
import com.zenratra.ads.topon.utils.TopOnAdUtils;
import com.zenratra.auth.task.TaskDispatcher;
import com.zenratra.utils.DLog;

public class ToponInterstitialAd implements IInterstitialAd {
    private static final String TAG = ToponInterstitialAd.class.getName();

    /**
     * This is the what-code of the timeout message, not a duration; the delay is the 8000 ms
     * passed when the message is sent.
     */
    private static final int LOADING_TIMEOUT = 1;
    /**
     * The reward here depends on a click, and this text is shown as a long toast at the start of
     * each rewarded showing.
     */
    private static final String INTERSTITIAL_GUIDE_HINT = "点击广告才能获得奖励！";

    /**
     * destroy() sets this to null. load() recreates it only while mActivity is non-null.
     */
    private ATInterstitial mInterstitialAd;
    private Activity mActivity;
    private IInterstitialAdListener mListener;
    private String mPosId;
    private String mScene;
    private Handler mHandler;

    private boolean mShowing = false;
    /**
     * Records whether the current showing pays a reward. Every show() call sets it, whether or not
     * the ad is ready.
     */
    private boolean mIsReward = false;
    /**
     * An ad click sets this flag. Each show() of a ready ad resets it, and so does the rewarded
     * branch after the reward decision, and its value selects reward or reward-failed at close.
     */
    private boolean mOnReward = false;
    /**
     * This is true while an SDK request is outstanding. It is cleared by the success callback, the
     * failure callback or the timeout message, whichever runs first.
     */
    private boolean mLoading = false;
    /**
     * Holds the listener of the request in flight, which is answered exactly once and then set to
     * null.
     */
    private OnAdLoadListener mAdLoadListener;

    public ToponInterstitialAd(Activity activity, String pid) {
        this.mActivity = activity;
        this.mPosId = pid;

        init(activity);

        // Clears the loading flag and answers the waiting listener when a load does not finish in time
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == LOADING_TIMEOUT) {
                    mLoading = false;
                    if (mAdLoadListener != null) {
                        mAdLoadListener.onAdError(-1, "topon interstitial ad load timeout");
                        mAdLoadListener = null;
                    }
                }
            }
        };
    }

    /**
     * Builds the SDK ad for mPosId and attaches atInterstitialListener. That field is initialised
     * before the constructor body runs, so it is non-null here.
     */
    private void init(Activity activity) {
        mInterstitialAd = new ATInterstitial(activity, mPosId);
        mInterstitialAd.setAdListener(atInterstitialListener);
    }


    @Override
    public void destroy() {
        // A timeout message that is still queued only clears mLoading when it fires, because the
        // listener is dropped here.
        mInterstitialAd = null;
        mActivity = null;
        mListener = null;
        mAdLoadListener = null;
    }

    @Override
    public boolean isReady() {
        if (mInterstitialAd != null && mInterstitialAd.isAdReady()) {
            DLog.d(TAG + "[topon interstitial ad is ready] true");
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void load(OnAdLoadListener listener) {
        if (mActivity != null) {
            if (mShowing) {
                DLog.d(TAG + "[topon interstitial ad is showing] ");
                if (listener != null) {
                    listener.onAdError(-1, "topon interstitial ad is showing");
                }
            } else {
                if (mInterstitialAd == null) {
                    init(mActivity);
                }

                if (mInterstitialAd != null) {
                    // A cached ad answers at once, without a request, a timeout or a change to
                    // mLoading.
                    if (mInterstitialAd.isAdReady()) {
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                    } else {
                        // Example: if load() is called again while a request is pending, the
                        // second caller gets the "is loading" error at once, and only the first
                        // listener receives the SDK result or the timeout.
                        if (!mLoading) {
                            mAdLoadListener = listener;
                            mLoading = true;
                            if (mHandler != null) {
                                // After 8000 ms without a load callback, the flag is cleared so
                                // that a later load() can retry, and the listener hears an error.
                                mHandler.sendEmptyMessageDelayed(LOADING_TIMEOUT, 8000);
                            }
                            // The flag and the timeout are set before the request, so a callback
                            // delivered during this call still finds them.
                            mInterstitialAd.load();
                        } else {
                            DLog.d(TAG + "[topon interstitial ad is loading] " + mPosId);
                            if (listener != null) {
                                listener.onAdError(-1, "topon interstitial ad is loading");
                            }
                        }
                    }
                }
            }
        } else {
            DLog.d(TAG + "[topon interstitial ad is destroy] ");
            if (listener != null) {
                listener.onAdError(-1, "topon interstitial ad is destroy.");
            }
        }
    }

    @Override
    public void setAdListener(IInterstitialAdListener listener) {
        this.mListener = listener;
    }

    @Override
    public void show(String scene, boolean isReward) {
        this.mScene = scene;
        // Both values are stored before the readiness check, so they are kept even when the ad is
        // not ready.
        this.mIsReward = isReward;
        if (mInterstitialAd != null && mInterstitialAd.isAdReady()) {
            // Each showing starts with no click counted, so a click from an earlier showing cannot
            // pay out again.
            mOnReward = false;
            DLog.d(TAG + "[to show topon interstitial ad] ");
            if (mActivity != null) {
                String sceneId = TopOnAdUtils.getSceneId(AdType.INTERSTITIAL, mPosId, this.mScene);
                if (TextUtils.isEmpty(sceneId)) {
                    mInterstitialAd.show(mActivity);
                } else {
                    mInterstitialAd.show(mActivity, sceneId);
                }
            }
        } else {
            if (mListener != null) {
                mListener.onAdError(-1, "topon interstitial ad is not ready,please load first.");
            }
        }
    }

    private ATInterstitialListener atInterstitialListener = new ATInterstitialListener() {
        @Override
        public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            DLog.d(TAG + "[topon interstitial ad onInterstitialAdClicked] ");
            YFAdInfo yfAdInfo = new YFAdInfo();
            yfAdInfo.setCountry(atAdInfo.getCountry());
            yfAdInfo.setCurrency(atAdInfo.getCurrency());
            yfAdInfo.setEcpm(atAdInfo.getEcpm());
            yfAdInfo.setEcpmPrecision(atAdInfo.getEcpmPrecision());
            yfAdInfo.setPublisherRevenue(atAdInfo.getPublisherRevenue());
            if (mListener != null) {
                mListener.onAdClick(AdPlatform.TOPON_AD, mPosId, yfAdInfo);
            }
            // Any number of clicks during one showing still yields a single reward at close.
            mOnReward = true;
        }

        @Override
        public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            DLog.d(TAG + "[topon interstitial ad onInterstitialAdClose] ");
            YFAdInfo yfAdInfo = new YFAdInfo();
            yfAdInfo.setCountry(atAdInfo.getCountry());
            yfAdInfo.setCurrency(atAdInfo.getCurrency());
            yfAdInfo.setEcpm(atAdInfo.getEcpm());
            yfAdInfo.setEcpmPrecision(atAdInfo.getEcpmPrecision());
            yfAdInfo.setPublisherRevenue(atAdInfo.getPublisherRevenue());
            // The flag is cleared before the preload below, because load() refuses while mShowing
            // is true.
            mShowing = false;
            if (mListener != null) {
                mListener.onAdClose(AdPlatform.TOPON_AD, mPosId, yfAdInfo);
            }

            // The reward decision runs 500 ms later through TaskDispatcher, and the flags are read
            // when that task runs, not here. Example: with isReward true and one click, onAdClose
            // is sent now and onAdReward follows about 500 ms later. With no click,
            // onAdRewardFailed is sent instead, and with isReward false neither is sent.
            TaskDispatcher.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIsReward) {
                        if (mOnReward) {
                            if (mListener != null) {
                                mListener.onAdReward(AdPlatform.TOPON_AD, mPosId);
                            }
                        } else {
                            if (mListener != null) {
                                mListener.onAdRewardFailed(AdPlatform.TOPON_AD, mPosId);
                            }
                        }
                        // The reset happens only in the rewarded branch, and a non-rewarded
                        // showing relies on the reset in the next show().
                        mOnReward = false;
                    }
                }
            }, 500);
            // This preload runs immediately, before the delayed reward task, and its result is
            // reported to nobody.
            load(null); //重新加载
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            DLog.d(TAG + "[topon interstitial ad onInterstitialAdLoadFail] " + adError.printStackTrace());
            // The null token removes every queued message, including the pending timeout, so no
            // second answer follows.
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            mLoading = false;
            // The field is cleared before the listener runs. A load() called from inside the
            // callback can then store its own listener without having it wiped afterwards.
            OnAdLoadListener failListener = mAdLoadListener;
            mAdLoadListener = null;
            if (failListener != null) {
                failListener.onAdError(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
            }
        }

        @Override
        public void onInterstitialAdLoaded() {
            DLog.d(TAG + "[topon interstitial ad onInterstitialAdLoaded] ");
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            mLoading = false;
            // The same ordering as in the failure path: the stored listener is taken and cleared
            // before it is notified.
            OnAdLoadListener loadedListener = mAdLoadListener;
            mAdLoadListener = null;
            if (loadedListener != null) {
                loadedListener.onAdLoaded();
            }
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            DLog.d(TAG + "[topon interstitial ad onInterstitialAdShow] ");
            YFAdInfo yfAdInfo = new YFAdInfo();
            yfAdInfo.setCountry(atAdInfo.getCountry());
            yfAdInfo.setCurrency(atAdInfo.getCurrency());
            yfAdInfo.setEcpm(atAdInfo.getEcpm());
            yfAdInfo.setEcpmPrecision(atAdInfo.getEcpmPrecision());
            yfAdInfo.setPublisherRevenue(atAdInfo.getPublisherRevenue());
            mShowing = true;
            if (mListener != null) {
                mListener.onAdShow(AdPlatform.TOPON_AD, mPosId, yfAdInfo);
            }

            // The hint appears only for rewarded showings, right after the show event reaches the
            // listener.
            if (mIsReward) {
                ToastUtils.showLong(mActivity, INTERSTITIAL_GUIDE_HINT);
            }
        }

        // Video progress callbacks are only logged, and interstitial listeners receive no video
        // events from this class.
        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
            DLog.d(TAG + "[topon interstitial ad onInterstitialAdVideoEnd] ");
        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            DLog.d(TAG + "[topon interstitial ad onInterstitialAdVideoError] ");
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            DLog.d(TAG + "[topon interstitial ad onInterstitialAdVideoStart] ");
        }
    };

}
