/* Stand-in for the TopOn ad SDK's banner view: a loaded unit shows a plain placeholder banner. */
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the real SDK, no ad network is asked: ATSDK's failing and silent switches decide the
     * answer, and a fill shows a placeholder and reports loaded then shown at once.
     */
    public void loadAd() {
        ATSDK.answerLoad(placementId, error -> {
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onBannerFailed(error);
                return;
            }
            removeAllViews();
            ATSDK.showPlaceholder(this, "Ad " + placementId, () -> {
                if (listener != null) {
                    listener.onBannerClicked(new ATAdInfo());
                }
            }, null);
            listener.onBannerLoaded();
            listener.onBannerShow(new ATAdInfo());
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
