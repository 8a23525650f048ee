/*
 * Shows a TopOn splash ad inside a container supplied by the caller. The constructor only stores
 * its arguments. show() inflates a layout found by name in the host package, puts it in the
 * container, fills a logo bar with the app icon and a shortened title and description, creates an
 * ATSplashAd with a 6000 ms timeout, and starts loading. When the ad loads, the logo bar is hidden
 * and the ad is rendered into the layout's inner frame. The other SDK callbacks become
 * ISplashAdListener calls carrying revenue details. After destroy(), show() reports an error
 * instead of loading.
 */
package com.zenratra.ads.topon;

import android.app.Activity;
import android.graphics.drawable.Drawable;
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
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.zenratra.ads.api.plugin.AdPlatform;
import com.zenratra.ads.api.splash.ISplashAd;
import com.zenratra.ads.api.splash.ISplashAdListener;
import com.zenratra.ads.impl.adinfo.YFAdInfo;
import com.zenratra.utils.DLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ToponSplashAd implements ISplashAd {

    private static final String TAG = ToponSplashAd.class.getName();

    private Activity mActivity;
    private ISplashAdListener mListener;
    private ATSplashAd mATSplashAd;
    private String mPosId;
    private String mScene;
    private String mTitle;
    private String mDesc;
    /**
     * Inner frame of the inflated layout that the SDK renders the ad into. It is replaced on every
     * show().
     */
    private FrameLayout splashContainer;
    /**
     * Caller's container. show() empties it and refills it, and hide() empties it and hides it.
     */
    private ViewGroup mContainer;
    private TextView mDesView;
    private TextView mTitleView;
    private ImageView mLogoIconView;
    /**
     * Bar holding the app icon, title and description. It stays visible while the ad loads and is
     * hidden once the ad arrives.
     */
    private RelativeLayout mLogoView;

    public ToponSplashAd(Activity activity, ViewGroup container, String posId, String title, String desc) {
        mActivity = activity;
        mContainer = container;
        mPosId = posId;
        mTitle = title;
        mDesc = desc;
    }

    private void init(Activity activity, ViewGroup container, String title, String desc) {
        // Layout and view ids are resolved by name at run time against the activity's package, not
        // through compiled resource constants.
        View rootView = LayoutInflater.from(activity.getApplicationContext()).inflate(activity.getResources().getIdentifier("yifan_ads_topon_layout_splash_2", "layout", activity.getPackageName()), null);
        splashContainer = rootView.findViewById(activity.getResources().getIdentifier("yifan_ads_topon_splash_container", "id", activity.getPackageName()));
        mLogoView = rootView.findViewById(activity.getResources().getIdentifier("yifan_ads_topon_splash_logo_view", "id", activity.getPackageName()));
        if (mLogoView != null) {
            mLogoView.setVisibility(View.VISIBLE);
        }
        mDesView = rootView.findViewById(activity.getResources().getIdentifier("yifan_ads_topon_splash_desc", "id", activity.getPackageName()));
        mTitleView = rootView.findViewById(activity.getResources().getIdentifier("yifan_ads_topon_splash_title", "id", activity.getPackageName()));
        mLogoIconView = rootView.findViewById(activity.getResources().getIdentifier("yifan_ads_topon_splash_logo", "id", activity.getPackageName()));
        // The bar is filled only when both texts are non-empty; otherwise it is hidden. The title
        // keeps at most 8 characters and the description at most 13, so a 10-character title shows
        // its first 8.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)) {
            String titleStr = (title.length() > 8) ? title.substring(0, 8) : title;
            String descStr = (desc.length() > 13) ? desc.substring(0, 13) : desc;
            mTitleView.setText(titleStr);
            mDesView.setText(descStr);

            try {
                // Uses the host app's own icon. A lookup failure is only printed and leaves the
                // icon view unchanged.
                Drawable d = activity.getPackageManager().getApplicationIcon(activity.getPackageName());
                if (d != null && mLogoIconView != null) {
                    mLogoIconView.setImageDrawable(d);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            mLogoView.setVisibility(View.GONE);
        }
        // Clearing first keeps repeated show() calls from stacking one inflated layout on top of
        // another.
        container.removeAllViews();
        container.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The placement id may be a JSON config carrying the real id and a default request config
        if (!TextUtils.isEmpty(mPosId) && mPosId.startsWith("{") && mPosId.endsWith("}")) {
            try {
                DLog.d(TAG + "[topon splash ad posId config] " + mPosId);
                JSONObject jsonObject = new JSONObject(mPosId);
                // getString throws if a key is missing, which drops to the plain constructor
                // below. If "topon_splashId" is missing, mPosId stays the JSON text. If
                // "defaultConfig" is missing, the extracted id is used. Because mPosId is
                // overwritten here, a later show() no longer sees JSON and uses the plain
                // constructor.
                mPosId = jsonObject.getString("topon_splashId");
                DLog.d(TAG + "[topon_splashId] " + mPosId);
                if (!TextUtils.isEmpty(mPosId)) {
                    String adRequestInfo = jsonObject.getString("defaultConfig");
                    DLog.d(TAG + "[defaultConfig] " + adRequestInfo);
                    if (!TextUtils.isEmpty(adRequestInfo)) {
                        // 6000 is the fetch timeout in milliseconds, the same one the plain
                        // constructor below uses.
                        mATSplashAd = new ATSplashAd(activity, mPosId, mATSplashAdListener, 6000, adRequestInfo);
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        DLog.d(TAG + "[topon splash ad posId] " + mPosId);
        mATSplashAd = new ATSplashAd(activity, mPosId, mATSplashAdListener, 6000);

    }

    @Override
    public void destroy() {
        // Nulling mActivity makes any later show() report an error. A load already in flight can
        // still call back, but there is no listener left to notify.
        mATSplashAd = null;
        mActivity = null;
        mListener = null;
    }

    /**
     * Only the caller's container is cleared and hidden; the SDK ad object is left untouched.
     */
    public void hide() {
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAdListener(ISplashAdListener listener) {
        this.mListener = listener;
    }

    @Override
    public void show(String scene) {
        this.mScene = scene;

        if (mActivity != null && mContainer != null) {
            init(mActivity, mContainer, mTitle, mDesc);

            if (mATSplashAd != null) {
                mATSplashAd.loadAd();
            }
        } else {
            if (mListener != null) {
                // Reached when destroy() has run or no container was given. The code is -1 and the
                // message is empty.
                mListener.onAdError(-1, "");
            }
        }

    }

    private ATSplashAdListener mATSplashAdListener = new ATSplashAdListener() {
        @Override
        public void onAdLoaded(boolean isTimeout) {
            DLog.d(TAG + "[topon splash ad onAdLoaded] " + isTimeout);
            if (mListener != null) {
                mListener.onAdLoaded();
            }
            if (mLogoView != null) {
                mLogoView.setVisibility(View.GONE);
            }
            // The ad is drawn into the inner frame, so the rest of the inflated layout stays
            // around it.
            if(mATSplashAd != null){
                mATSplashAd.show(mActivity, splashContainer);
            }
        }

        @Override
        public void onNoAdError(@NonNull AdError adError) {
            DLog.d(TAG + "[topon splash ad onNoAdError] " + adError.printStackTrace());
            if (mListener != null) {
                mListener.onAdError(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
            }
        }

        @Override
        public void onAdShow(@NonNull ATAdInfo atAdInfo) {
            YFAdInfo adInfo = new YFAdInfo();
            adInfo.setCountry(atAdInfo.getCountry());
            adInfo.setCurrency(atAdInfo.getCurrency());
            adInfo.setEcpm(atAdInfo.getEcpm());
            adInfo.setEcpmPrecision(atAdInfo.getEcpmPrecision());
            adInfo.setPublisherRevenue(atAdInfo.getPublisherRevenue());
            DLog.d(TAG + "[topon splash ad onAdShow] ");
            if (mListener != null) {
                mListener.onAdShow(AdPlatform.TOPON_AD, mPosId, adInfo);
            }
        }

        @Override
        public void onAdClick(@NonNull ATAdInfo atAdInfo) {
            YFAdInfo adInfo = new YFAdInfo();
            adInfo.setCountry(atAdInfo.getCountry());
            adInfo.setCurrency(atAdInfo.getCurrency());
            adInfo.setEcpm(atAdInfo.getEcpm());
            adInfo.setEcpmPrecision(atAdInfo.getEcpmPrecision());
            adInfo.setPublisherRevenue(atAdInfo.getPublisherRevenue());
            DLog.d(TAG + "[topon splash ad onAdClick] ");
            if (mListener != null) {
                mListener.onAdClick(AdPlatform.TOPON_AD, mPosId, adInfo);
            }
        }

        @Override
        public void onAdDismiss(@NonNull ATAdInfo atAdInfo, @NonNull ATSplashAdExtraInfo atSplashAdExtraInfo) {
            YFAdInfo adInfo = new YFAdInfo();
            adInfo.setCountry(atAdInfo.getCountry());
            adInfo.setCurrency(atAdInfo.getCurrency());
            adInfo.setEcpm(atAdInfo.getEcpm());
            adInfo.setEcpmPrecision(atAdInfo.getEcpmPrecision());
            adInfo.setPublisherRevenue(atAdInfo.getPublisherRevenue());
            DLog.d(TAG + "[topon splash ad onAdDismissed] ");
            if (mListener != null) {
                // Passes the scene given to show() where the other callbacks pass the placement
                // id.
                mListener.onAdClose(AdPlatform.TOPON_AD, mScene, adInfo);
            }
        }

        @Override
        public void onAdLoadTimeout() {
            DLog.d(TAG + "[topon splash ad onAdLoadTimeout] ");
        }
    };
}
