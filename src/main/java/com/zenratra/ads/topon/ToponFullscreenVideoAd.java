/*
 * Wraps a TopOn ATInterstitial as a full-screen video ad behind IFullScreenVideoAd and turns the
 * SDK callbacks into calls on the app's listeners. load() starts at most one SDK request at a
 * time. It is guarded by mLoading and by an 8-second timeout message on a main-looper Handler.
 * Whichever comes first, the SDK load callback or the timeout, clears the flag and answers the
 * OnAdLoadListener held in mAdLoadListener. show() needs a ready ad, and the SDK show and close
 * callbacks toggle mShowing, which blocks load() while the ad is on screen. A close starts a
 * listener-less preload of the next ad, and after destroy() load() reports a destroyed error.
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
import com.zenratra.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zenratra.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zenratra.ads.api.plugin.AdPlatform;
import com.zenratra.ads.api.plugin.AdType;
import com.zenratra.ads.api.plugin.OnAdLoadListener;
import com.zenratra.ads.impl.adinfo.YFAdInfo;
import com.zenratra.ads.topon.utils.TopOnAdUtils;
import com.zenratra.utils.DLog;

public class ToponFullscreenVideoAd implements IFullScreenVideoAd {

    private static final String TAG = ToponFullscreenVideoAd.class.getName();
    /**
     * This is the what-code of the timeout message, not a duration; the delay itself is the 8000
     * ms passed when the message is sent.
     */
    private static final int LOADING_TIMEOUT = 1;

    /**
     * destroy() sets this to null. load() recreates it only while mActivity is non-null, and
     * destroy() clears mActivity as well.
     */
    private ATInterstitial mInterstitialVideoAd;

    private Activity mActivity;
    private IFullScreenVideoAdListener mListener;
    private String mPosId;
    private String mScene;
    private Handler mHandler;

    /**
     * This is true from the SDK show callback until the close callback, and while it is true
     * load() refuses with an error.
     */
    private boolean mShowing = false;
    /**
     * This is true while an SDK request is outstanding. The load success callback, the failure
     * callback or the timeout message clears it, whichever runs first.
     */
    private boolean mLoading = false;
    /**
     * Holds the listener of the request in flight. Each path that answers it then sets it to null,
     * so the listener hears exactly one result.
     */
    private OnAdLoadListener mAdLoadListener;

    public ToponFullscreenVideoAd(Activity activity, String pid) {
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
                        mAdLoadListener.onAdError(-1, "topon fullscreen video ad load timeout");
                        mAdLoadListener = null;
                    }
                }
            }
        };
    }

    /**
     * Creates the SDK ad for mPosId against the given activity. It routes every SDK event to
     * mAtInterstitialListener, and field initialisers run before the constructor body, so that
     * listener is already non-null here.
     */
    private void init(Activity activity) {
        mInterstitialVideoAd = new ATInterstitial(activity, mPosId);
        mInterstitialVideoAd.setAdListener(mAtInterstitialListener);
    }


    @Override
    public void destroy() {
        // A pending timeout message stays queued. If it fires, it only clears mLoading, because
        // the listener has already been dropped here.
        mInterstitialVideoAd = null;
        mActivity = null;
        mListener = null;
        mAdLoadListener = null;
    }


    @Override
    public boolean isReady() {
        // Asks the SDK on every call instead of keeping a local flag, so nothing here needs
        // updating after a load or a show.
        if (mInterstitialVideoAd != null && mInterstitialVideoAd.isAdReady()) {
            DLog.d(TAG + "[topon fullscreen video ad is ready] true");
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void load(OnAdLoadListener listener) {
        if (mActivity != null) {
            if (mShowing) {
                DLog.d(TAG + "[topon fullscreen video ad is showing] ");
                if (listener != null) {
                    listener.onAdError(-1, "topon fullscreen video ad is showing");
                }
            } else {

                // Recreates the SDK object if it was dropped, and only while an activity is still
                // held, because of the check above.
                if (mInterstitialVideoAd == null) {
                    init(mActivity);
                }

                if (mInterstitialVideoAd != null) {
                    // An ad that is already cached answers at once, without starting a request or
                    // touching mLoading or the timeout.
                    if (mInterstitialVideoAd.isAdReady()) {
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                    } else {
                        // Example: two load() calls made 1 s apart. The first stores its listener
                        // and sends the request, while the second gets the "is loading" error
                        // right away and the first keeps waiting for its result or the timeout.
                        if (!mLoading) {
                            mAdLoadListener = listener;
                            mLoading = true;
                            if (mHandler != null) {
                                // After 8000 ms without a load callback, the flag is cleared so a
                                // later load() can send a new request, and the listener stored for
                                // that request hears an error.
                                mHandler.sendEmptyMessageDelayed(LOADING_TIMEOUT, 8000);
                            }
                            // The flag and the timeout are set before this call, so even a load
                            // callback delivered during the call finds them and clears them.
                            mInterstitialVideoAd.load();
                        } else {
                            DLog.d(TAG + "[topon fullscreen video ad is loading] " + mPosId);
                            if (listener != null) {
                                listener.onAdError(-1, "topon fullscreen video ad is loading");
                            }
                        }
                    }
                }

            }
        } else {
            DLog.e(TAG + "[topon fullscreen video ad is destroy] ");
            if (listener != null) {
                listener.onAdError(-1, "topon fullscreen video ad is destroy.");
            }
        }
    }

    @Override
    public void setAdListener(IFullScreenVideoAdListener listener) {
        this.mListener = listener;
    }

    @Override
    public void show(String scene) {
        // The scene is stored even when the ad is not ready, and it replaces the previous value.
        this.mScene = scene;
        if (mInterstitialVideoAd != null && mInterstitialVideoAd.isAdReady()) {
            DLog.d(TAG + "[to show topon fullscreen video ad] ");
            // Without an activity the call does nothing, and no error reaches mListener.
            if (mActivity != null) {
                // Maps the caller's scene to a TopOn scene id for this position. An empty result
                // falls back to showing without a scene id.
                String sceneId = TopOnAdUtils.getSceneId(AdType.FULLSCREEN_VIDEO, mPosId, this.mScene);
                if (TextUtils.isEmpty(sceneId)) {
                    mInterstitialVideoAd.show(mActivity);
                } else {
                    mInterstitialVideoAd.show(mActivity, sceneId);
                }
            }
        } else {
            // A not-ready error goes to the show listener mListener, not to any load listener.
            if (mListener != null) {
                mListener.onAdError(-1, "topon fullscreen video ad is not ready,please load first.");
            }
        }
    }

    private ATInterstitialListener mAtInterstitialListener = new ATInterstitialListener() {
        @Override
        public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            // Each display callback copies country, currency, eCPM, its precision and publisher
            // revenue from the SDK info into a YFAdInfo for the app listener.
            YFAdInfo yfAdInfo = new YFAdInfo();
            yfAdInfo.setCountry(atAdInfo.getCountry());
            yfAdInfo.setCurrency(atAdInfo.getCurrency());
            yfAdInfo.setEcpm(atAdInfo.getEcpm());
            yfAdInfo.setEcpmPrecision(atAdInfo.getEcpmPrecision());
            yfAdInfo.setPublisherRevenue(atAdInfo.getPublisherRevenue());
            DLog.d(TAG + "[topon fullscreen video ad onInterstitialAdClicked] ");
            if (mListener != null) {
                mListener.onAdClick(AdPlatform.TOPON_AD, mPosId, yfAdInfo);
            }
        }

        @Override
        public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            YFAdInfo yfAdInfo = new YFAdInfo();
            yfAdInfo.setCountry(atAdInfo.getCountry());
            yfAdInfo.setCurrency(atAdInfo.getCurrency());
            yfAdInfo.setEcpm(atAdInfo.getEcpm());
            yfAdInfo.setEcpmPrecision(atAdInfo.getEcpmPrecision());
            yfAdInfo.setPublisherRevenue(atAdInfo.getPublisherRevenue());
            DLog.d(TAG + "[topon fullscreen video ad onInterstitialAdClose] ");
            // The flag is cleared before the preload below, because load() refuses while mShowing
            // is true.
            mShowing = false;
            if (mListener != null) {
                mListener.onAdClose(AdPlatform.TOPON_AD, mPosId, yfAdInfo);
            }
            // With a null listener the preload result is reported to nobody. A later load() or
            // isReady() sees the outcome through the SDK readiness check or the loading flag.
            load(null); //重新加载
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            DLog.e(TAG + "[topon fullscreen video ad onInterstitialAdLoadFail] " + adError.printStackTrace());
            mLoading = false;
            if (mHandler != null) {
                // The null token removes every queued message, including the pending timeout, so
                // the timeout cannot send a second answer later.
                mHandler.removeCallbacksAndMessages(null);
            }
            if (mAdLoadListener != null) {
                // The SDK error code string is parsed to an int for the OnAdLoadListener.
                mAdLoadListener.onAdError(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
                mAdLoadListener = null;
            }
        }

        @Override
        public void onInterstitialAdLoaded() {
            DLog.d(TAG + "[topon fullscreen video ad onInterstitialAdLoaded] ");
            mLoading = false;
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            if (mAdLoadListener != null) {
                mAdLoadListener.onAdLoaded();
                mAdLoadListener = null;
            }
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            YFAdInfo yfAdInfo = new YFAdInfo();
            yfAdInfo.setCountry(atAdInfo.getCountry());
            yfAdInfo.setCurrency(atAdInfo.getCurrency());
            yfAdInfo.setEcpm(atAdInfo.getEcpm());
            yfAdInfo.setEcpmPrecision(atAdInfo.getEcpmPrecision());
            yfAdInfo.setPublisherRevenue(atAdInfo.getPublisherRevenue());
            DLog.d(TAG + "[topon fullscreen video ad onInterstitialAdShow] ");
            // The flag is set from the SDK callback rather than in show(), so load() is blocked
            // only once the ad is actually on screen.
            mShowing = true;
            if (mListener != null) {
                mListener.onAdShow(AdPlatform.TOPON_AD, mPosId, yfAdInfo);
            }
        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
            DLog.d(TAG + "[topon fullscreen video ad onInterstitialAdVideoEnd]");
            if (mListener != null) {
                mListener.onVideoPlayFinish(AdPlatform.TOPON_AD, mPosId);
            }
        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            DLog.d(TAG + "[topon fullscreen video ad onInterstitialAdVideoError]" + adError.printStackTrace());
            if (mListener != null) {
                // Playback errors go to mListener, not to the load listener, because they occur
                // after loading has finished.
                mListener.onAdError(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
            }
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            DLog.d(TAG + "[topon fullscreen video ad onInterstitialAdVideoStart]");
            if (mListener != null) {
                mListener.onVideoPlayStart(AdPlatform.TOPON_AD, mPosId);
            }
        }
    };

}
