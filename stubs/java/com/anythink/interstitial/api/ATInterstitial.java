/* Stand-in for the TopOn ad SDK's interstitial: a loaded unit shows a full-screen placeholder until it is closed. */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void load() {
        ATSDK.answerLoad(placementId, error -> {
            ready = error == null;
            if (listener != null && error != null) {
                listener.onInterstitialAdLoadFail(error);
            } else if (listener != null) {
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        show(activity, null);
    }

    public void show(Activity activity, String scenario) {
        if (!ready) {
            return;
        }
        ready = false;
        // The placeholder goes into the activity's content view, while the SDK opens its own
        // full-screen ad activity.
        ATSDK.showPlaceholder((ViewGroup) activity.findViewById(android.R.id.content), "Ad " + placementId,
                () -> listener.onInterstitialAdClicked(new ATAdInfo()),
                () -> listener.onInterstitialAdClose(new ATAdInfo()));
        listener.onInterstitialAdShow(new ATAdInfo());
    }
}
