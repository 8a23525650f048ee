/*
 * Loads one TopOn native ad through ATNative, keeps it in mNativeAdTemp until shown, then moves it
 * to mNativeAd and renders it, either into an inflated self-render layout or as a template, inside
 * an ATNativeAdView within a transparent container held by a centered dialog. Each load result
 * goes to a one-shot OnAdLoadListener, and an 8-second main-thread message ends a load that gets
 * no network callback. Impression, click, close and the reward outcome are reported to the
 * IInterstitialAdListener. The close button, the dislike button and dialog dismissal all lead to
 * hide, which destroys the shown ad, reports the close, reports the reward outcome 800 ms later
 * and preloads the next ad. Call load before show; destroy clears the activity, after which load
 * only reports an error.
 */
package com.zenratra.ads.topon;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.zenratra.ads.api.interstitial.IInterstitialAd;
import com.zenratra.ads.api.interstitial.IInterstitialAdListener;
import com.zenratra.ads.api.plugin.AdPlatform;
import com.zenratra.ads.api.plugin.OnAdLoadListener;
import com.zenratra.ads.api.utils.DimensUtils;
import com.zenratra.ads.api.utils.ToastUtils;
import com.zenratra.ads.impl.adinfo.YFAdInfo;
import com.zenratra.auth.task.TaskDispatcher;
import com.zenratra.utils.DLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * topon ad 自渲染广告
 */
public class ToponNativeInterstitialAd implements IInterstitialAd, DialogInterface.OnDismissListener {
    private static final String TAG = ToponNativeInterstitialAd.class.getName();

    /**
     * Message code for the load timeout. handleMessage reacts only to this code, by clearing
     * mLoading and reporting an error to the waiting load listener.
     */
    private static final int LOADING_TIMEOUT = 1;
    /**
     * Text of the long toast shown on impression when the current show was requested with
     * isReward.
     */
    private static final String INTERSTITIAL_GUIDE_HINT="点击广告才能获得奖励！";
    /**
     * Set to null by destroy; load then reports an error, and show does nothing because it
     * requires a non-null activity.
     */
    private Activity mActivity;

    private String mPosId;
    private String mScene;
    private FrameLayout mContainer;
    private ATNativeAdView mAtNativeAdView;
    private ToponNativeInterstitialAdDialog mAdDialog;
    /**
     * mNativeAdTemp holds a loaded ad that has not been shown yet and is what isReady checks;
     * mNativeAd is the ad currently rendered. show moves the first into the second.
     */
    private NativeAd mNativeAdTemp, mNativeAd;
    private ATNative mATNativeLoader;
    private OnAdLoadListener mLoadListener;
    private IInterstitialAdListener mListener;

    /**
     * Extra click targets handed to the SDK through the prepare info; the same list object is
     * refilled on every self-render bind.
     */
    private List<View> mClickView=new ArrayList<>();

    /**
     * mLoading blocks a second request while one is pending. mShowing is set only on impression,
     * not by show, and is cleared by hide.
     */
    private boolean mLoading, mShowing;

    /**
     * mIsReward keeps the flag from the last show call; mOnReward becomes true on a click and is
     * read by the delayed reward callback in hide.
     */
    private boolean mIsReward,mOnReward;

    /**
     * Bound to the main looper, so the timeout runs on the UI thread alongside the other
     * callbacks.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            // If the timeout fires first, mLoadListener is cleared here, so a late
            // onNativeAdLoaded still caches the ad for isReady but has no listener to notify.
            if (msg.what == LOADING_TIMEOUT) {
                mLoading = false;
                if (mLoadListener != null) {
                    mLoadListener.onAdError(-1, "topon native interstitial ad load timeout");
                    mLoadListener = null;
                }
            }
        }
    };

    /**
     * One listener instance, attached to each ad in show, so its callbacks always refer to the ad
     * currently on screen.
     */
    private ATNativeEventListener mATNativeEventListener = new ATNativeEventListener() {
        @Override
        public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
            DLog.d(TAG + "[topon native interstitial ad onAdImpressed] ");
            // Revenue fields from the SDK info are copied into the platform-neutral info object
            // passed to the listener.
            YFAdInfo yfAdInfo = new YFAdInfo();
            yfAdInfo.setCountry(entity.getCountry());
            yfAdInfo.setCurrency(entity.getCurrency());
            yfAdInfo.setEcpm(entity.getEcpm());
            yfAdInfo.setEcpmPrecision(entity.getEcpmPrecision());
            yfAdInfo.setPublisherRevenue(entity.getPublisherRevenue());
            //开启激励后 提示点击才能获得奖励
            if (mIsReward) {
                ToastUtils.showLong(mActivity, INTERSTITIAL_GUIDE_HINT);
            }
            if (mListener != null) {
                mListener.onAdShow(AdPlatform.TOPON_AD, mPosId, yfAdInfo);
            }
            // Because mShowing is set only here, an ad that never records an impression leaves
            // mShowing false: hide then reports no close or reward, and show can be called again.
            mShowing = true;
        }

        @Override
        public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
            YFAdInfo yfAdInfo = new YFAdInfo();
            yfAdInfo.setCountry(entity.getCountry());
            yfAdInfo.setCurrency(entity.getCurrency());
            yfAdInfo.setEcpm(entity.getEcpm());
            yfAdInfo.setEcpmPrecision(entity.getEcpmPrecision());
            yfAdInfo.setPublisherRevenue(entity.getPublisherRevenue());
            DLog.d(TAG + "[topon native interstitial ad onAdClicked] ");
            // Any click during a show marks the reward as earned; show resets this flag when it
            // displays the next ad.
            mOnReward=true;
            if (mListener != null) {
                mListener.onAdClick(AdPlatform.TOPON_AD, mPosId, yfAdInfo);
            }
        }

        @Override
        public void onAdVideoStart(ATNativeAdView view) {
            DLog.d(TAG + "[topon native interstitial ad onAdVideoStart] ");
        }

        @Override
        public void onAdVideoEnd(ATNativeAdView view) {
            DLog.d(TAG + "[topon native interstitial ad onAdVideoEnd] ");
        }

        @Override
        public void onAdVideoProgress(ATNativeAdView view, int progress) {
            DLog.d(TAG + "[topon native interstitial ad onAdVideoProgress] ");
        }
    };

    /**
     * Builds the dialog and the loader right away; no ad request is made until load is called.
     */
    public ToponNativeInterstitialAd(Activity context, String posId) {
        mActivity = context;
        mPosId = posId;
        init();
    }

    private void init() {
        initDialog();
        // Load outcome callback: both paths cancel the timeout, clear mLoading and notify
        // mLoadListener at most once by nulling it after use.
        mATNativeLoader = new ATNative(mActivity, mPosId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                DLog.d(TAG + "[topon native interstitial ad onNativeAdLoaded] ");
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                mLoading = false;
                if (mATNativeLoader != null) {
                    // A loaded callback can still leave no ad, which is reported to the listener
                    // as an error instead of success.
                    mNativeAdTemp = mATNativeLoader.getNativeAd();
                    if (mNativeAdTemp != null) {
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoaded();
                            mLoadListener = null;
                        }
                        return;
                    }
                }
                if (mLoadListener != null) {
                    mLoadListener.onAdError(-1, "native ad is null");
                    mLoadListener = null;
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                DLog.d(TAG + "[topon native interstitial ad onNativeAdLoadFail] " + adError.printStackTrace());
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                if (mLoadListener != null) {
                    // The SDK error code string is converted to an int for the listener.
                    mLoadListener.onAdError(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
                    mLoadListener = null;
                }
                mLoading = false;
            }
        });
    }

    /**
     * Runs only while no dialog exists. The container is half the window width and three quarters
     * of its height, centred; for a 1080×1920 window that is 540×1440.
     */
    private void initDialog() {
        if (mAdDialog == null && mActivity != null) {
            //生成一个透明的容器
            mContainer = new FrameLayout(mActivity);
            mAdDialog = new ToponNativeInterstitialAdDialog(mActivity);
            int w = DimensUtils.getWindowWidth(mActivity) / 2;
            int h = DimensUtils.getWindowHeight(mActivity) * 3 / 4;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
            lp.gravity = Gravity.CENTER;
            mAdDialog.addContentView(mContainer, lp);
            mAdDialog.setOnDismissListener(this);
        }
    }

    @Override
    public void setAdListener(IInterstitialAdListener listener) {
        mListener = listener;
    }

    /**
     * With an activity present: while an ad is showing it reports an error; with a cached ad it
     * reports success at once; when idle it starts a request; while a request is pending it
     * reports an error and does not keep the new listener.
     */
    @Override
    public void load(OnAdLoadListener listener) {
        if (mActivity != null) {
            if (mShowing) {
                if (listener != null) {
                    listener.onAdError(-1, "topon native interstitial ad is showing");
                }
                return;
            }
            if (mATNativeLoader == null) {
                init();
            }
            if (mATNativeLoader != null) {
                if (mNativeAdTemp != null) {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    return;
                }
                if (!mLoading) {
                    mLoadListener = listener;
                    mLoading = true;
                    if (mHandler != null) {
                        //设置一个超时 加载失败 防止 原生广告接口 无回调 结束
                        mHandler.sendEmptyMessageDelayed(LOADING_TIMEOUT, 8000);
                    }
                    // Size hints applied to the loader before every request: 375×266 dp converted
                    // to pixels, plus two further keys passed with fixed values.
                    Map<String, Object> localExtra = new HashMap<>();
                    localExtra.put("key_width", DimensUtils.dip2px(mActivity, 375f));
                    localExtra.put("key_height", DimensUtils.dip2px(mActivity, 266f));
                    localExtra.put("tt_image_height",0);
                    localExtra.put("gdtad_height",-2);
                    mATNativeLoader.setLocalExtra(localExtra);
                    mATNativeLoader.makeAdRequest();
                } else {
                    DLog.d(TAG + "[topon native interstitial ad is loading] " + mPosId);
                    if (listener != null) {
                        listener.onAdError(-1, "topon native interstitial ad is loading");
                    }
                }
            }
        } else {
            DLog.d(TAG + "[topon native interstitial ad is destroy] ");
            if (listener != null) {
                listener.onAdError(-1, "topon native interstitial ad is destroy.");
            }
        }
    }

    /**
     * True only while a loaded ad is waiting; show moves that ad out, so this stays false until
     * the next load completes.
     */
    @Override
    public boolean isReady() {
        if (mATNativeLoader != null && mNativeAdTemp != null) {
            DLog.d(TAG + "[native interstitial ad ready]" + true);
            return true;
        }
        return false;
    }

    /**
     * Closes any open ad through hide first, then destroys the cached ad and drops every
     * reference, so later load calls take the error branch.
     */
    @Override
    public void destroy() {
        hide();
        if (mNativeAdTemp != null) {
            mNativeAdTemp.destory();
            mNativeAdTemp = null;
        }
        mContainer = null;
        mATNativeLoader = null;
        mActivity = null;
        mLoadListener = null;
        mListener = null;
        mAdDialog = null;
    }

    /**
     * The scene and reward flag are stored before the showing check. Without an activity,
     * container or cached ad nothing happens and no callback is made.
     */
    @Override
    public void show(String scene, boolean isReward) {
        mScene=scene;
        mIsReward=isReward;
        if (mShowing) {
            if (mListener != null) {
                mListener.onAdError(-1, "topon native interstitial is showing");
            }
            DLog.d(TAG + "[topon native interstitial is showing] ");
            return;
        }
        if (mActivity != null && mContainer != null && mNativeAdTemp != null) {

            // The ad from the previous show is destroyed before the new one replaces it.
            if (mNativeAd != null) {
                mNativeAd.destory();
            }
            mNativeAd = mNativeAdTemp;
            mContainer.removeAllViews();
            mAtNativeAdView = new ATNativeAdView(mActivity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            mContainer.addView(mAtNativeAdView, lp);
            // The ad view stays hidden while it is rendered and is made visible just before
            // prepare.
            mAtNativeAdView.setVisibility(View.GONE);

            mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo) {
                    DLog.d(TAG + "[on dislike click] ");
                    hide();
                }
            });
            mNativeAd.setNativeEventListener(mATNativeEventListener);
            DLog.d(TAG + "[topon native interstitial ad] isNativeExpress=" + mNativeAd.isNativeExpress());
            ATNativePrepareInfo prepareInfo = null;
            // Self-render ads need a layout filled from the ad material; template ads render
            // themselves into the container.
            if (!mNativeAd.isNativeExpress()) {
                // The layout resource is found by name in the app package at run time.
                View selfRenderView = LayoutInflater.from(mActivity).inflate(mActivity.getResources().getIdentifier("goe_ads_topon_native_ad_item", "layout", mActivity.getPackageName()), null);
                if (selfRenderView.getParent() != null) {
                    ((ViewGroup) selfRenderView.getParent()).removeView(selfRenderView);
                }
                prepareInfo = new ATNativePrepareInfo();
                bindSelfRenderView(mActivity, mNativeAd.getAdMaterial(), selfRenderView, prepareInfo);
                mNativeAd.renderAdContainer(mAtNativeAdView, selfRenderView);
            } else {//模版渲染
                mNativeAd.renderAdContainer(mAtNativeAdView, null);
            }
            mAtNativeAdView.setVisibility(View.VISIBLE);
            // For template ads prepareInfo stays null, so no views are registered for them.
            mNativeAd.prepare(mAtNativeAdView, prepareInfo);
            mContainer.setVisibility(View.VISIBLE);
            if (mAdDialog != null) {
                mAdDialog.show();
            }
            // Clearing the cached ad makes isReady false and lets the next load send a new
            // request.
            mNativeAdTemp = null;
            // Clicks recorded before this show no longer count toward its reward.
            mOnReward=false;
        }
    }

    /**
     * Can run several times for one close (close button, dislike, onDismiss after dismiss); the
     * mShowing check means close and reward are reported at most once per impression.
     */
    public void hide() {
        if (mAdDialog != null && mAdDialog.isShowing()) {
            mAdDialog.dismiss();
        }
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.setVisibility(View.GONE);
        }
        // The view is cleared from the ad before the ad is destroyed, and the reference is dropped
        // so a later onPause or onResume skips it.
        if (mNativeAd != null) {
            if (mAtNativeAdView != null) {
                mNativeAd.clear(mAtNativeAdView);
            }
            mNativeAd.destory();
            mNativeAd = null;
        }
        if (mShowing) {
            mShowing=false;
            if (mListener != null) {
                mListener.onAdClose(AdPlatform.TOPON_AD, mPosId, new YFAdInfo());
            }
            // The reward outcome follows the close by 800 ms and reads mIsReward and mOnReward
            // when it runs, so a show called within that time changes what is reported.
            TaskDispatcher.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIsReward) {
                        if(mOnReward){
                            if (mListener != null) {
                                mListener.onAdReward(AdPlatform.TOPON_AD, mPosId);}
                        }else{
                            if (mListener != null) {
                                mListener.onAdRewardFailed(AdPlatform.TOPON_AD, mPosId);}
                        }
                        mOnReward=false;
                    }
                }
            }, 800);
            // Preloads the next ad; mShowing is already false here, so load does not reject the
            // request.
            load(null);
        }
    }

    /**
     * Every dialog dismissal goes through hide, so the ad is torn down and reported however the
     * dialog closes.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        hide();
    }

    /**
     * Fills the inflated layout from the ad material and registers the filled views in the prepare
     * info (the parameter named clickViewList). The media area and the bottom area are always
     * added as click views, even when left hidden.
     */
    private void bindSelfRenderView(Context context, ATNativeMaterial adMaterial,
                                    View selfRenderView,
                                    ATNativePrepareInfo clickViewList) {

        // Each view id is looked up by name in the app package, like the layout itself.
        FrameLayout mediaLayout = selfRenderView.findViewById(mActivity.getResources().getIdentifier("goe_ads_topon_native_ad_image", "id", mActivity.getPackageName()));
        mediaLayout.removeAllViews();
        mediaLayout.setVisibility(View.GONE);
        RelativeLayout rlBottom = selfRenderView.findViewById(mActivity.getResources().getIdentifier("goe_ads_topon_native_bottom", "id",mActivity.getPackageName()));
        rlBottom.setVisibility(View.GONE);
        FrameLayout iconLayout = selfRenderView.findViewById(mActivity.getResources().getIdentifier("goe_ads_topon_native_ad_icon", "id",mActivity.getPackageName()));
        iconLayout.removeAllViews();
        iconLayout.setVisibility(View.GONE);
        TextView title = selfRenderView.findViewById(mActivity.getResources().getIdentifier("goe_ads_topon_native_ad_title", "id",mActivity.getPackageName()));
        TextView description = selfRenderView.findViewById(mActivity.getResources().getIdentifier("goe_ads_topon_native_ad_desc", "id",mActivity.getPackageName()));
        TextView adLogoText = selfRenderView.findViewById(mActivity.getResources().getIdentifier("goe_ads_topon_native_ad_logo_text", "id",mActivity.getPackageName()));
        ATNativeImageView adLogoView = selfRenderView.findViewById(mActivity.getResources().getIdentifier("goe_ads_topon_native_ad_logo", "id",mActivity.getPackageName()));
        ImageView ivClose = selfRenderView.findViewById(mActivity.getResources().getIdentifier("goe_ads_topon_native_ad_close", "id",mActivity.getPackageName()));
        // The close button stays hidden while binding and is shown and registered as the close
        // view at the end.
        ivClose.setVisibility(View.GONE);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
        // mClickView is reused across binds, so it is emptied before the media and bottom
        // views are added as click targets.
        mClickView.clear();
        mClickView.add(mediaLayout);
        mClickView.add(rlBottom);
        if (!TextUtils.isEmpty(adMaterial.getTitle())) {
            title.setText(adMaterial.getTitle());
            clickViewList.setTitleView(title);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(adMaterial.getDescriptionText())) {
            description.setText(adMaterial.getDescriptionText());
            clickViewList.setDescView(description);
            description.setVisibility(View.VISIBLE);
        } else {
            description.setVisibility(View.GONE);
        }
        // Icon order: the SDK-provided view, else an image loaded from the icon URL, else the icon
        // area stays hidden.
        View adIconView = adMaterial.getAdIconView();
        iconLayout.removeAllViews();
        if (adIconView != null) {
            iconLayout.addView(adIconView);
            clickViewList.setIconView(adIconView);
            iconLayout.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(adMaterial.getIconImageUrl())) {

            ATNativeImageView iconView = new ATNativeImageView(mActivity);
            iconLayout.addView(iconView);
            iconView.setImage(adMaterial.getIconImageUrl());
            clickViewList.setIconView(iconView);
            iconLayout.setVisibility(View.VISIBLE);
        } else {
            iconLayout.setVisibility(View.GONE);
        }
        View adMediaView = adMaterial.getAdMediaView(mediaLayout, mediaLayout.getWidth());
        mediaLayout.removeAllViews();
        // The media view is detached from any earlier parent before being added here.
        if (adMediaView != null && adMediaView.getParent() != null) {
            ((ViewGroup) adMediaView.getParent()).removeView(adMediaView);
        }

        if (adMediaView != null) {
            mediaLayout.addView(adMediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mediaLayout.setVisibility(View.VISIBLE);
        } else {
            // Fallback image order: the main image URL, else the first URL in the image list; with
            // neither, the media area stays hidden.
            String imageUrl = adMaterial.getMainImageUrl();
            if (TextUtils.isEmpty(imageUrl)) {
                List<String> imageUrlList = adMaterial.getImageUrlList();
                if (imageUrlList != null && imageUrlList.size() > 0) {
                    imageUrl = imageUrlList.get(0);
                }
            }
            DLog.d(TAG + "[imageUrl] " + imageUrl);
            if (!TextUtils.isEmpty(imageUrl)) {
                ATNativeImageView mainImageView = new ATNativeImageView(mActivity);
                mainImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                mainImageView.setImage(imageUrl);
                mediaLayout.addView(mainImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                clickViewList.setMainImageView(mainImageView);
                mediaLayout.setVisibility(View.VISIBLE);
            }
        }
        // Logo order: the SDK bitmap, else the ad-choice icon URL, which is the only case
        // registered as the logo view, else hidden.
        if(adMaterial.getAdLogo()!=null){
            adLogoView.setImageBitmap(adMaterial.getAdLogo());
            adLogoView.setVisibility(View.VISIBLE);
        }else if(!TextUtils.isEmpty(adMaterial.getAdChoiceIconUrl())){
            adLogoView.setImage(adMaterial.getAdChoiceIconUrl());
            clickViewList.setAdLogoView(adLogoView);
            adLogoView.setVisibility(View.VISIBLE);
        }else{
            adLogoView.setImageBitmap(null);
            adLogoView.setVisibility(View.GONE);
        }
        ivClose.setVisibility(View.VISIBLE);
        clickViewList.setCloseView(ivClose);
        clickViewList.setClickViewList(mClickView);
        rlBottom.setVisibility(View.VISIBLE);
    }
    /**
     * Forwards activity pause to the shown ad, if any.
     */
    public void onPause(){
        if (mNativeAd != null) {
            mNativeAd.onPause();
        }
    }
    /**
     * Forwards activity resume to the shown ad, if any.
     */
    public void onResume(){
        if (mNativeAd != null) {
            mNativeAd.onResume();
        }
    }
    /**
     * Destroys only the shown ad; the cached ad, dialog and listeners stay in place.
     */
    public void onDestroy(){
        if (mNativeAd != null) {
            mNativeAd.destory();
            mNativeAd = null;
        }
    }
}
