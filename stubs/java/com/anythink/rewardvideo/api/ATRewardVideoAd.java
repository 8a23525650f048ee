/* Stand-in for the TopOn ad SDK's rewarded video: a loaded unit shows a full-screen placeholder that "plays" for 5 s, rewards at its end, and stays until it is closed. */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATRewardVideoAd {
    public static final long PLAY_MILLIS = 5000;
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;
    private boolean playing;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void load() {
        ATSDK.answerLoad(placementId, error -> {
            ready = error == null;
            if (listener != null && error != null) {
                listener.onRewardedVideoAdFailed(error);
            } else if (listener != null) {
                listener.onRewardedVideoAdLoaded();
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
        playing = true;
        ATSDK.showPlaceholder((ViewGroup) activity.findViewById(android.R.id.content), "Ad " + placementId,
                () -> listener.onRewardedVideoAdPlayClicked(new ATAdInfo()),
                () -> {
                    playing = false;
                    listener.onRewardedVideoAdClosed(new ATAdInfo());
                });
        listener.onRewardedVideoAdPlayStart(new ATAdInfo());
        // The reward fires after a fixed PLAY_MILLIS unless the ad is closed first, while the SDK
        // rewards when the ad network confirms its reward condition.
        ATSDK.later(() -> {
            if (playing) {
                listener.onRewardedVideoAdPlayEnd(new ATAdInfo());
                listener.onReward(new ATAdInfo());
            }
        }, PLAY_MILLIS);
    }
}
