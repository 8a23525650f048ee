/*
 * Wraps a native ad from the ATNative SDK behind the INativeAd interface: load() starts a request
 * with an 8-second timeout, show() renders the loaded ad into a caller's container, and hide() or
 * destroy() release it. A loaded ad waits in mNativeAdTemp, which is what isReady() checks, until
 * show() moves it to mNativeAd. The load listener gets exactly one result per request, whether
 * that is loaded, failed or timed out, and is cleared after it. mShowing is set only when the SDK
 * reports an impression; while it is set, load() refuses, and hide() uses it to decide whether to
 * send onAdClose.
 */
package com.zenratra.ads.topon;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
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
import com.zenratra.ads.api.nativead.INativeAd;
import com.zenratra.ads.api.nativead.INativeAdListener;
import com.zenratra.ads.api.plugin.AdPlatform;
import com.zenratra.ads.api.plugin.OnAdLoadListener;
import com.zenratra.ads.api.utils.DimensUtils;
import com.zenratra.ads.impl.adinfo.YFAdInfo;
import com.zenratra.utils.DLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToponNativeAd implements INativeAd{
    private static final String TAG = ToponNativeAd.class.getName();

    /**
     * The only message code mHandler handles; the request's timeout posts it and both network
     * callbacks remove it.
     */
    private static final int LOADING_TIMEOUT = 1;

    /**
     * Set to null only by destroy(), and load() treats null here as the destroyed state.
     */
    private Activity mActivity;
    private String mPosId;
    private int mNativeWidth;
    private int mNativeHeight;
    /**
     * mListener receives show, click and close events across many ads, while mLoadListener holds
     * only the caller waiting on the current request.
     */
    private INativeAdListener mListener;
    private OnAdLoadListener mLoadListener;
    private String mScene;
    private ViewGroup mContainer;

    private ATNative mATNativeLoader;//广告加载器
    /**
     * A loaded ad that has not been shown yet; non-null means isReady() is true, and show() hands
     * it to mNativeAd and then nulls this field.
     */
    private NativeAd mNativeAdTemp;
    /**
     * The ad now rendered in mContainer; hide() and onDestroy() destroy it and null this field.
     */
    private NativeAd mNativeAd;//native对象
    private ATNativeAdView mAtNativeAdView;
    /**
     * Set by the impression callback rather than by show(), so an ad rendered but never impressed
     * gives no onAdClose on hide.
     */
    private boolean mShowing;
    /**
     * Blocks a second request while one is in flight; it is cleared by success, failure or the
     * timeout.
     */
    private boolean mLoading;
    /**
     * Reused for each self-rendered ad and cleared at the start of each bind, so click targets
     * from an earlier ad do not carry over.
     */
    private List<View> mClickView = new ArrayList<>();

    /**
     * A width or height of zero or less makes load() fall back to its default size.
     */
    public ToponNativeAd(Activity activity, String posId, int width, int height){
        mActivity = activity;
        mPosId = posId;
        mNativeWidth = width;
        mNativeHeight = height;
        // The loader is created at once, so isReady() and load() can use it without a separate
        // setup call.
        init();
    }

    /**
     * Fills the self-render layout from the ad material and records each view it fills in pInfo,
     * which show() later passes to prepare(). Views are found by resource name at runtime, so the
     * inflated layout must contain every one of these ids for the casts and calls below to work.
     */
    private void bindSelfRenderView(Context context, final ATNativeMaterial material, View nativeView, ATNativePrepareInfo pInfo) {
        //Main Image
        FrameLayout main_image = (FrameLayout) nativeView.findViewById(mActivity.getResources().getIdentifier("goe_ads_topon_native_ad_image","id",mActivity.getPackageName()));
        // The image and icon areas start empty and hidden, and each is made visible only when the
        // material supplies content for it.
        main_image.removeAllViews();
        main_image.setVisibility(View.GONE);

        final RelativeLayout bottomView = (RelativeLayout)nativeView.findViewById(mActivity.getResources().getIdentifier("goe_ads_topon_native_bottom","id",mActivity.getPackageName()));
        bottomView.setVisibility(View.GONE);

        //Main Icon
        FrameLayout main_image_icon_layout = (FrameLayout) nativeView.findViewById(mActivity.getResources().getIdentifier("goe_ads_topon_native_ad_icon","id",mActivity.getPackageName()));
        main_image_icon_layout.removeAllViews();
        main_image_icon_layout.setVisibility(View.GONE);
        TextView mainTitle =  (TextView) nativeView.findViewById(mActivity.getResources().getIdentifier("goe_ads_topon_native_ad_title","id",mActivity.getPackageName()));
        TextView body =  (TextView) nativeView.findViewById(mActivity.getResources().getIdentifier("goe_ads_topon_native_ad_desc","id",mActivity.getPackageName()));
        TextView attribuationText =  (TextView) nativeView.findViewById(mActivity.getResources().getIdentifier("goe_ads_topon_native_ad_logo_text","id",mActivity.getPackageName()));

        ATNativeImageView attribuationIcon =   (ATNativeImageView) nativeView.findViewById(mActivity.getResources().getIdentifier("goe_ads_topon_native_ad_logo","id",mActivity.getPackageName()));
        final ImageView closeBtn = (ImageView) nativeView.findViewById(mActivity.getResources().getIdentifier("goe_ads_topon_native_ad_close","id",mActivity.getPackageName()));
        // Kept hidden until binding is finished, and made visible near the end of this method.
        closeBtn.setVisibility(View.GONE);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing hides the whole ad, and hide() sends onAdClose only if an impression was
                // recorded.
                hide();
            }
        });

        // The main image area and the bottom bar are the click targets passed to the SDK.
        mClickView.clear();
        mClickView.add(main_image);
        mClickView.add(bottomView);

        // A view is registered in pInfo only when the material has text for it, so empty fields
        // stay hidden and unregistered.
        if(!TextUtils.isEmpty(material.getTitle())){
            mainTitle.setText(material.getTitle());
            pInfo.setTitleView(mainTitle);
            mainTitle.setVisibility(View.VISIBLE);
        }else{
            mainTitle.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(material.getDescriptionText())){
            body.setText(material.getDescriptionText());
            pInfo.setDescView(body);
            body.setVisibility(View.VISIBLE);
        }else{
            body.setVisibility(View.GONE);
        }
        // Icon order: the network's own view first, then an image loaded from the icon URL,
        // otherwise the icon area stays hidden.
        View icon = material.getAdIconView();
        main_image_icon_layout.removeAllViews();
        if(icon != null) {
            main_image_icon_layout.addView(icon);
            pInfo.setIconView(icon);
            main_image_icon_layout.setVisibility(View.VISIBLE);
        }else if(!TextUtils.isEmpty(material.getIconImageUrl())) {
            ATNativeImageView iconImageView = new ATNativeImageView(mActivity);
            main_image_icon_layout.addView(iconImageView);
            iconImageView.setImage(material.getIconImageUrl());
            pInfo.setIconView(iconImageView);
            main_image_icon_layout.setVisibility(View.VISIBLE);
        }else{
            main_image_icon_layout.setVisibility(View.GONE);
        }

        // selfRenderView was just inflated and has had no layout pass, so main_image.getWidth() is
        // 0 at this point.
        View mediaView = material.getAdMediaView(main_image, main_image.getWidth());
        main_image.removeAllViews();
        // A View can have only one parent, and addView throws IllegalStateException if the media
        // view is still attached elsewhere.
        if (mediaView != null && mediaView.getParent() != null) {
            ((ViewGroup) mediaView.getParent()).removeView(mediaView);
        }
        if (mediaView != null) {
            main_image.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            main_image.setVisibility(View.VISIBLE);
        } else {

            // Image fallback: the main URL is used first, then the first entry of the image list.
            // For example, an empty main URL with the list [a, b] gives a. If neither exists,
            // main_image stays GONE.
            String imageUrl = material.getMainImageUrl();
            if(TextUtils.isEmpty(imageUrl)){
                List<String> mList = material.getImageUrlList();
                if(mList != null && mList.size() > 0){
                    imageUrl = mList.get(0);
                }
            }
            DLog.d(TAG + "[imageUrl] "+imageUrl);
            if(!TextUtils.isEmpty(imageUrl)) {
                ATNativeImageView imageView = new ATNativeImageView(mActivity);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImage(imageUrl);
                main_image.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                pInfo.setMainImageView(imageView);
                main_image.setVisibility(View.VISIBLE);
            }
        }

        // Logo order: a bitmap, which is not registered in pInfo; then the ad-choice URL, which is
        // registered; otherwise the icon is hidden and the source text is shown if one is present.
        if(material.getAdLogo() != null) {
            attribuationIcon.setImageBitmap(material.getAdLogo());
            attribuationIcon.setVisibility(View.VISIBLE);
        }else
        if(!TextUtils.isEmpty(material.getAdChoiceIconUrl())) {
            attribuationIcon.setImage(material.getAdChoiceIconUrl());
            pInfo.setAdLogoView(attribuationIcon);
            attribuationIcon.setVisibility(View.VISIBLE);
        }else{
            attribuationIcon.setImageBitmap(null);
            attribuationIcon.setVisibility(View.GONE);
            String from = material.getAdFrom();
            if(!TextUtils.isEmpty(from)) {
                attribuationText.setText(from);
                attribuationText.setVisibility(View.VISIBLE);
            }
        }

        // Registered last, after mClickView has been filled for this ad.
        closeBtn.setVisibility(View.VISIBLE);
        pInfo.setCloseView(closeBtn);
        pInfo.setClickViewList(mClickView);

        bottomView.setVisibility(View.VISIBLE);
    }

    private void init(){
        // Both network callbacks remove any pending timeout message, so the timeout cannot send a
        // second result after a real one.
        mATNativeLoader = new ATNative(mActivity, mPosId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoadFail(AdError adError) {
                DLog.d(TAG + "[topon native ad onNativeAdLoadFail] " + adError.printStackTrace());
                if (mLoadListener != null) {
                    // The listener is cleared after its single failure callback.
                    mLoadListener.onAdError(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
                    mLoadListener = null;
                }
                mLoading = false;
                if(mHandler != null){
                    mHandler.removeCallbacksAndMessages(null);
                }

            }
            @Override
            public void onNativeAdLoaded() {
                DLog.d(TAG + "[topon native ad onNativeAdLoaded]");
                if(mHandler != null){
                    mHandler.removeCallbacksAndMessages(null);
                }
                mLoading = false;
                if(mATNativeLoader != null) {
                    // The loaded ad is taken from the loader and held until show(). This also
                    // happens after a timeout has already fired; in that case mLoadListener is
                    // null, so the ad is stored without anyone being notified.
                    mNativeAdTemp = mATNativeLoader.getNativeAd();
                    if (mNativeAdTemp != null) {
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoaded();
                            mLoadListener = null;
                        }
                        return;
                    }
                }
                // A loaded callback with no ad available is reported as error -1.
                if (mLoadListener != null) {
                    mLoadListener.onAdError(-1, "native ad is null");
                    mLoadListener = null;
                }
            }
        });

    }

    @Override
    public void destroy() {
        // hide() runs first, while mListener is still set, so a shown ad is released and onAdClose
        // can still fire. After that, a loaded but unshown ad is destroyed too.
        hide();
        if(mNativeAdTemp != null){
            mNativeAdTemp.destory();
            mNativeAdTemp = null;
        }
        mContainer = null;
        mATNativeLoader = null;
        // From here on, load() reports the instance as destroyed.
        mActivity = null;
        mLoadListener = null;
        mListener = null;
    }

    @Override
    public void hide() {
        // Empties and hides the container, then clears and destroys the shown ad. onAdClose is
        // sent once per impression, so a second call, or a call before any impression, sends
        // nothing.
        if(mContainer != null){
            mContainer.removeAllViews();
            mContainer.setVisibility(View.GONE);
        }
        if(mNativeAd != null){
            if(mAtNativeAdView != null){
                mNativeAd.clear(mAtNativeAdView);
            }
            mNativeAd.destory();
            mNativeAd = null;
        }
        if(mShowing){
            mShowing = false;
            if(mListener != null) {
                mListener.onAdClose(AdPlatform.TOPON_AD, mPosId, new YFAdInfo());
            }
        }
    }

    @Override
    public boolean isReady() {
        // True only while a loaded, unshown ad is held.
        if (mATNativeLoader != null && mNativeAdTemp != null) {
            DLog.d(TAG + "[topon native ad ready]" + true);
            return true;
        } else {
            return false;
        }
    }
    /**
     * Runs on the main looper. The timeout frees mLoading and fails the waiting listener, but it
     * does not cancel the SDK request.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case LOADING_TIMEOUT:
                    mLoading = false;
                    if (mLoadListener != null) {
                        mLoadListener.onAdError(-1, "topon native ad load timeout");
                        mLoadListener = null;
                    }
                    break;
            }
        }
    };
    @Override
    public void load(OnAdLoadListener loadListener) {
        if(mActivity != null) {
            if (mShowing) {
                if (loadListener != null) {
                    loadListener.onAdError(-1, "topon native ad is showing");
                }
                return;
            }
            if (mATNativeLoader == null) {
                init();
            }
            if (mATNativeLoader != null) {
                // A cached unshown ad is reported as loaded at once, without a new request.
                if (mNativeAdTemp != null) {
                    if (loadListener != null) {
                        loadListener.onAdLoaded();
                    }
                } else {
                    if (!mLoading) {
                        mLoadListener = loadListener;
                        mLoading = true;
                        if(mHandler != null){
                            // After 8 * 1000 ms this clears mLoading, so load() accepts a new
                            // request, and reports an error to the waiting mLoadListener.
                            mHandler.sendEmptyMessageDelayed(LOADING_TIMEOUT,8 * 1000);
                        }
                        Map<String, Object> localParams = new HashMap<>();
                        DLog.d(TAG + "mNativeWidth = " + mNativeWidth + "mNativeHeight = " + mNativeHeight);
                        // A width or height of zero or less falls back to 375 by 266 dp, converted
                        // with DimensUtils.dip2px. Positive values are sent as they are.
                        localParams.put("key_width", mNativeWidth <= 0 ? DimensUtils.dip2px(mActivity, 375):mNativeWidth);
                        localParams.put("key_height", mNativeHeight <= 0 ? DimensUtils.dip2px(mActivity, 266):mNativeHeight);
                        localParams.put("tt_image_height", 0);
                        localParams.put("gdtad_height", ViewGroup.LayoutParams.WRAP_CONTENT);
                        mATNativeLoader.setLocalExtra(localParams);
                        mATNativeLoader.makeAdRequest();
                    } else {
                        // A concurrent call fails at once, and the listener of the request in
                        // flight keeps waiting.
                        if (loadListener != null) {
                            DLog.d(TAG + "[topon native ad is loading] " + mPosId);
                            loadListener.onAdError(-1, "topon native ad is loading");
                        }
                    }
                }
            }
        }else{
            DLog.d(TAG + "[topon native ad is destroy] " );
            if (loadListener != null) {
                loadListener.onAdError(-1, "topon native ad is destroy.");
            }
        }
    }

    /**
     * Destroys the shown ad and drops it, without onAdClose. destroy() is the method that also
     * hides the ad.
     */
    public void onDestroy() {
        if(mNativeAd != null){
            mNativeAd.destory();
            mNativeAd = null;
        }
    }

    /**
     * Forwards lifecycle calls to the shown ad only; with nothing shown, this does nothing.
     */
    public void onPause(){
        if(mNativeAd != null){
            mNativeAd.onPause();
        }
    }

    public void onResume(){
        if(mNativeAd != null){
            mNativeAd.onResume();
        }
    }

    @Override
    public void setAdListener(INativeAdListener nativeAdListener) {
        // This listener receives show, click and close events for every ad this instance displays.
        mListener = nativeAdListener;
    }

    @Override
    public void show(Activity activity, ViewGroup container, String scene) {
        this.mScene = scene;
        // The container is stored even when no ad is ready, so a later hide() still empties it.
        mContainer = container;
        // Without a container or a loaded ad, show() renders nothing and reports nothing.
        if(mContainer != null && mNativeAdTemp != null) {
            // A previously shown ad is destroyed before it is replaced, so only one ad is held in
            // mNativeAd.
            if(mNativeAd != null){
                mNativeAd.destory();
            }
            mNativeAd = mNativeAdTemp;
            mContainer.removeAllViews();
            mAtNativeAdView = new ATNativeAdView(mActivity);
            mContainer.addView(mAtNativeAdView);
            // The ad view stays GONE until rendering is set up, and is made visible just before
            // prepare().
            mAtNativeAdView.setVisibility(View.GONE);
            // The SDK's close button goes through hide(), the same path as the layout's own close
            // button.
            mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    DLog.d(TAG + "[on dislike click] ");
                    hide();
                }
            });

            //同时也可以设置广告点击对象的监听Callback
            mNativeAd.setNativeEventListener(mATNativeEventListener);
            DLog.d(TAG + "[topon native ad] isNativeExpress=" + mNativeAd.isNativeExpress());

            ATNativePrepareInfo pInfo = null;
            // Self-rendered ads are filled from the layout by bindSelfRenderView; express ads
            // render themselves and get a null pInfo.
            if (!mNativeAd.isNativeExpress()) {
                //自渲染
                View selfRenderView = LayoutInflater.from(activity).inflate(activity.getResources().getIdentifier("goe_ads_topon_native_ad_item", "layout", activity.getPackageName()), null);
                if (selfRenderView.getParent() != null) {
                    ((ViewGroup) selfRenderView.getParent()).removeView(selfRenderView);
                }
                pInfo = new ATNativePrepareInfo();
                bindSelfRenderView(activity, mNativeAd.getAdMaterial(), selfRenderView, pInfo);

                //如果先调用renderAdContainer, 接着调用prepare的话, 里面要填入自渲染View作为mAtNativeAdView的子View参与渲染
                mNativeAd.renderAdContainer(mAtNativeAdView, selfRenderView);
            } else {
                //如果是模板渲染, 在prepare前调用renderAdContainer，View传空即可
                mNativeAd.renderAdContainer(mAtNativeAdView, null);
            }

            mAtNativeAdView.setVisibility(View.VISIBLE);
            mNativeAd.prepare(mAtNativeAdView, pInfo);
            mContainer.setVisibility(View.VISIBLE);
            // The measured size is stored for the next load() request. If the container has not
            // been measured yet, both values are 0, and load() falls back to its default size
            // because of its zero-or-less check.
            mNativeWidth = mContainer.getMeasuredWidth();
            mNativeHeight = mContainer.getMeasuredHeight();
            // Cleared so isReady() turns false and the next load() makes a new request instead of
            // reusing this ad.
            mNativeAdTemp = null;
        }
    }
    /**
     * One listener is shared by every ad shown, and each callback reports mPosId with the SDK's
     * revenue fields copied into a YFAdInfo.
     */
    private ATNativeEventListener mATNativeEventListener = new ATNativeEventListener() {
        @Override
        public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
            DLog.d(TAG + "[topon native ad onAdImpressed] ");
            YFAdInfo info = new YFAdInfo();
            info.setCountry(atAdInfo.getCountry());
            info.setCurrency(atAdInfo.getCurrency());
            info.setEcpm(atAdInfo.getEcpm());
            info.setEcpmPrecision(atAdInfo.getEcpmPrecision());
            info.setPublisherRevenue(atAdInfo.getPublisherRevenue());
            if(mListener != null) {
                mListener.onAdShow(AdPlatform.TOPON_AD, mPosId, info);
            }
            // Set after onAdShow; from here load() refuses, and hide() will send onAdClose.
            mShowing = true;
        }

        @Override
        public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
            DLog.d(TAG + "[topon native ad onAdClicked] ");
            YFAdInfo info = new YFAdInfo();
            info.setCountry(atAdInfo.getCountry());
            info.setCurrency(atAdInfo.getCurrency());
            info.setEcpm(atAdInfo.getEcpm());
            info.setEcpmPrecision(atAdInfo.getEcpmPrecision());
            info.setPublisherRevenue(atAdInfo.getPublisherRevenue());
            if(mListener != null) {
                mListener.onAdClick(AdPlatform.TOPON_AD, mPosId, info);
            }
        }

        // The video callbacks only log and send nothing to mListener.
        @Override
        public void onAdVideoStart(ATNativeAdView atNativeAdView) {
            DLog.d(TAG + "[topon native ad onAdVideoStart] ");
        }

        @Override
        public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
            DLog.d(TAG + "[topon native ad onAdVideoEnd] ");
        }

        @Override
        public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
            DLog.d(TAG + "[topon native ad onAdVideoProgress] ");
        }
    };
}
