/*
 * Wraps an ATBannerView that is configured at construction with the placement id, a listener and a
 * full-width layout, but loads only when show is called. A successful load reports onAdLoaded and
 * then puts the view into the host container. Show, click and auto-refresh events are forwarded
 * with the revenue fields copied into YFAdInfo. mShowing, set by the show event, lets hide report
 * onAdClose once per showing. destroy hides the banner, releases the view and drops the listener,
 * after which show reports an error.
 */
package com.zenratra.ads.topon;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.zenratra.ads.api.banner.IBannerAd;
import com.zenratra.ads.api.banner.IBannerAdListener;
import com.zenratra.ads.api.plugin.AdPlatform;
import com.zenratra.ads.api.plugin.IAdListener;
import com.zenratra.ads.impl.adinfo.YFAdInfo;
import com.zenratra.utils.DLog;

public class ToponBannerAd implements IBannerAd {
    private static final String TAG = ToponBannerAd.class.getName();
    private Activity mActivity;
    private ViewGroup mContainer;
    private IBannerAdListener mListener;
    private String mPosId;
    private String mScene;
    /**
     * Null after destroy; show checks this to report an error instead of loading.
     */
    private ATBannerView mBannerView = null;
    /**
     * True from the SDK show event until hide, so onAdClose fires only for a banner that was
     * actually shown.
     */
    private boolean mShowing = false;

    public ToponBannerAd(Activity activity, String posId, ViewGroup container) {
        this.mActivity = activity;
        this.mPosId = posId;
        this.mContainer = container;
        // init reads mActivity and mPosId, so both fields must be assigned before this call.
        init(activity);
    }

    private void init(Activity activity) {
        ATBannerView aTBannerView = new ATBannerView(this.mActivity);
        this.mBannerView = aTBannerView;
        aTBannerView.setPlacementId(this.mPosId);
        this.mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                DLog.d(ToponBannerAd.TAG + "[topon banner ad onBannerLoaded] ");
                // mListener is null until setAdListener is called, so every callback checks it
                // before forwarding.
                if (ToponBannerAd.this.mListener != null) {
                    ToponBannerAd.this.mListener.onAdLoaded();
                }
                ToponBannerAd toponBannerAd = ToponBannerAd.this;
                // The view is attached on each load callback; addContainerView clears the
                // container first, so repeated loads do not stack views.
                toponBannerAd.addContainerView(toponBannerAd.mBannerView);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                DLog.d(ToponBannerAd.TAG + "[topon banner ad onBannerFailed] error" + adError.printStackTrace());
                if (ToponBannerAd.this.mListener != null) {
                    // The SDK gives the error code as a String, which is parsed to int for the
                    // listener.
                    ToponBannerAd.this.mListener.onAdError(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
                }
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                DLog.d(ToponBannerAd.TAG + "[topon banner ad onBannerClicked] ");
                // Revenue fields are copied one by one from ATAdInfo into YFAdInfo; the show and
                // auto-refresh handlers repeat the same mapping.
                YFAdInfo yfAdInfo = new YFAdInfo();
                yfAdInfo.setCountry(entity.getCountry());
                yfAdInfo.setCurrency(entity.getCurrency());
                yfAdInfo.setEcpm(entity.getEcpm());
                yfAdInfo.setEcpmPrecision(entity.getEcpmPrecision());
                yfAdInfo.setPublisherRevenue(entity.getPublisherRevenue());
                if (ToponBannerAd.this.mListener != null) {
                    ToponBannerAd.this.mListener.onAdClick(AdPlatform.TOPON_AD, ToponBannerAd.this.mPosId, yfAdInfo);
                }
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                DLog.d(ToponBannerAd.TAG + "[topon banner ad onBannerShow] ");
                YFAdInfo yfAdInfo = new YFAdInfo();
                yfAdInfo.setCountry(entity.getCountry());
                yfAdInfo.setCurrency(entity.getCurrency());
                yfAdInfo.setEcpm(entity.getEcpm());
                yfAdInfo.setEcpmPrecision(entity.getEcpmPrecision());
                yfAdInfo.setPublisherRevenue(entity.getPublisherRevenue());
                // Set before the listener is notified, so a listener that calls hide from onAdShow
                // still gets onAdClose.
                ToponBannerAd.this.mShowing = true;
                if (ToponBannerAd.this.mListener != null) {
                    ToponBannerAd.this.mListener.onAdShow(AdPlatform.TOPON_AD, ToponBannerAd.this.mPosId, yfAdInfo);
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                DLog.d(ToponBannerAd.TAG + "[topon banner ad onBannerAutoRefreshed] ");
                YFAdInfo yfAdInfo = new YFAdInfo();
                yfAdInfo.setCountry(entity.getCountry());
                yfAdInfo.setCurrency(entity.getCurrency());
                yfAdInfo.setEcpm(entity.getEcpm());
                yfAdInfo.setEcpmPrecision(entity.getEcpmPrecision());
                yfAdInfo.setPublisherRevenue(entity.getPublisherRevenue());
                if (ToponBannerAd.this.mListener != null) {
                    ToponBannerAd.this.mListener.onBannerAutoRefreshed(AdPlatform.TOPON_AD, ToponBannerAd.this.mPosId, yfAdInfo);
                }
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                // Auto-refresh failures are only logged; the listener is not told and this code
                // leaves the container as it is.
                DLog.d(ToponBannerAd.TAG + "[topon banner ad onBannerAutoRefreshFail] " + adError.printStackTrace());
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                DLog.d(ToponBannerAd.TAG + "[topon banner ad onBannerClose] ");
                // A user close goes through hide, which empties the container and reports
                // onAdClose if the banner had been shown.
                ToponBannerAd.this.hide();
            }
        });
        // Full screen width with a 6.4:1 aspect ratio. For example, 1080 px wide gives (int)168.75
        // = 168 px high.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = (int) (width / 6.4f);
        // Width and height are fixed pixel sizes, centred within a FrameLayout parent.
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
        this.mBannerView.setLayoutParams(params);
    }

    /**
     * Replaces whatever the container holds with the given view and makes it visible; a null
     * container or view does nothing.
     */
    public void addContainerView(View view) {
        ViewGroup viewGroup = this.mContainer;
        if (viewGroup != null && view != null) {
            viewGroup.removeAllViews();
            this.mContainer.addView(view);
            this.mContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setAdListener(IBannerAdListener listener) {
        this.mListener = listener;
    }

    @Override
    public void show(String scene) {
        this.mScene = scene;
        // Each call starts a new load; the view is attached only when onBannerLoaded arrives, not
        // here.
        if (this.mBannerView != null) {
            DLog.d(TAG + "[topon banner ad posId] " + this.mPosId);
            this.mBannerView.loadAd();
            return;
        }
        DLog.d(TAG + "[topon banner ad is destroy] ");
        IAdListener iAdListener = this.mListener;
        if (iAdListener != null) {
            // With no banner view, the listener gets error -1 instead of a load.
            iAdListener.onAdError(-1, "topon banner ad is destroy.");
        }
    }

    @Override
    public void destroy() {
        // hide runs while mListener is still set, so a banner that is showing reports onAdClose
        // before the listener is dropped.
        hide();
        ATBannerView aTBannerView = this.mBannerView;
        if (aTBannerView != null) {
            aTBannerView.destroy();
            this.mBannerView = null;
        }
        this.mListener = null;
        // mContainer is kept, but hide has already emptied it and set it to GONE.
        this.mActivity = null;
    }

    @Override
    public void hide() {
        ViewGroup viewGroup = this.mContainer;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            // GONE, so the container takes no layout space while hidden.
            this.mContainer.setVisibility(View.GONE);
        }
        // Clearing the flag before notifying means a second hide skips onAdClose. For example, a
        // user close followed by destroy reports only one close.
        if (this.mShowing) {
            this.mShowing = false;
            IAdListener iAdListener = this.mListener;
            if (iAdListener != null) {
                // No ad info is kept for the close, so the listener receives an empty YFAdInfo.
                iAdListener.onAdClose(AdPlatform.TOPON_AD, this.mPosId, new YFAdInfo());
            }
        }
    }
}
