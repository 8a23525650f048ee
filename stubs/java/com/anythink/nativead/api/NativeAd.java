/* Stand-in for the TopOn ad SDK's native ad: self-rendered, it reports its impression when prepared and a click on its click views. */
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class NativeAd {
    private final ATNativeMaterial material;
    private ATNativeDislikeListener dislikeListener;
    private ATNativeEventListener eventListener;

    NativeAd(String placementId) {
        material = new ATNativeMaterial(placementId);
    }

    public void destory() {
        eventListener = null;
        dislikeListener = null;
    }

    public void clear(ATNativeAdView view) {
        view.removeAllViews();
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public ATNativeMaterial getAdMaterial() {
        return material;
    }

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        view.removeAllViews();
        if (selfRenderView != null) {
            view.addView(selfRenderView);
        }
    }

    public void prepare(ATNativeAdView view, ATNativePrepareInfo info) {
        if (info != null) {
            for (View clickView : info.clickViews) {
                clickView.setOnClickListener(v -> {
                    if (eventListener != null) {
                        eventListener.onAdClicked(view, new ATAdInfo());
                    }
                });
            }
            if (info.closeView != null) {
                info.closeView.setOnClickListener(v -> {
                    if (dislikeListener != null) {
                        dislikeListener.onAdCloseButtonClick(view, new ATAdInfo());
                    }
                });
            }
        }
        // The impression is reported one main-loop turn after prepare, whether or not the view is
        // on screen, while the SDK reports it once the ad is actually shown.
        ATSDK.later(() -> {
            if (eventListener != null) {
                eventListener.onAdImpressed(view, new ATAdInfo());
            }
        }, 0);
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
