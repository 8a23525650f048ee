/* Stand-in for the TopOn ad SDK's splash ad: a loaded unit shows a placeholder in the given container until it is closed or 5 s have passed. */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATSplashAd {
    public static final long SHOW_MILLIS = 5000;
    private final String placementId;
    private final ATSplashAdListener listener;

    /**
     * timeoutMillis is ignored, so onAdLoadTimeout never fires and onAdLoaded gets only false,
     * while the SDK reports loads slower than the timeout.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int timeoutMillis) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int timeoutMillis, String defaultConfig) {
        this(context, placementId, listener, timeoutMillis);
    }

    public void loadAd() {
        ATSDK.answerLoad(placementId, error -> {
            if (error != null) {
                listener.onNoAdError(error);
            } else {
                listener.onAdLoaded(false);
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        Runnable dismiss = () -> listener.onAdDismiss(new ATAdInfo(), new ATSplashAdExtraInfo());
        View ad = ATSDK.showPlaceholder(container, "Ad " + placementId, () -> listener.onAdClick(new ATAdInfo()), dismiss);
        listener.onAdShow(new ATAdInfo());
        ATSDK.later(() -> {
            if (ad.getParent() != null) {
                container.removeView(ad);
                dismiss.run();
            }
        }, SHOW_MILLIS);
    }
}
