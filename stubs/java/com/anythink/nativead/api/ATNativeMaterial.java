/* Stand-in for the TopOn ad SDK's native ad content: a title and text naming the unit, a plain media view, no images. */
package com.anythink.nativead.api;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ATNativeMaterial {
    private final String placementId;

    ATNativeMaterial(String placementId) {
        this.placementId = placementId;
    }

    public String getTitle() {
        return "Ad " + placementId;
    }

    public String getDescriptionText() {
        return "Placeholder ad";
    }

    public View getAdIconView() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    /** A plain grey view; the first argument is the parent it will go into. */
    public View getAdMediaView(Object... args) {
        View media = new View(((ViewGroup) args[0]).getContext());
        media.setBackgroundColor(Color.GRAY);
        return media;
    }

    public String getMainImageUrl() {
        return null;
    }

    public List<String> getImageUrlList() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public String getAdChoiceIconUrl() {
        return null;
    }

    public String getAdFrom() {
        return "Ad";
    }
}
