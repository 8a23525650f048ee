/* Stand-in for the TopOn ad SDK's native ad loader: a unit that fills gives a plain self-rendered placeholder ad. */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATSDK;

import java.util.Map;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** The loaded ad, handed out once. */
    public NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void makeAdRequest() {
        ATSDK.answerLoad(placementId, error -> {
            if (error != null) {
                listener.onNativeAdLoadFail(error);
            } else {
                loaded = new NativeAd(placementId);
                listener.onNativeAdLoaded();
            }
        });
    }
}
