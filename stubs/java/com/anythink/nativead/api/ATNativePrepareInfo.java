/* Stand-in for the TopOn ad SDK's self-render registration: which views click and close. */
package com.anythink.nativead.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ATNativePrepareInfo {
    List<View> clickViews = new ArrayList<>();
    View closeView;

    /**
     * The SDK's class keeps the views given to these setters; this stub drops them and keeps only
     * close and click views.
     */
    public void setTitleView(View view) {
    }

    public void setDescView(View view) {
    }

    public void setIconView(View view) {
    }

    public void setMainImageView(View view) {
    }

    public void setAdLogoView(View view) {
    }

    public void setCloseView(View view) {
        closeView = view;
    }

    public void setClickViewList(List<View> views) {
        clickViews = views;
    }
}
