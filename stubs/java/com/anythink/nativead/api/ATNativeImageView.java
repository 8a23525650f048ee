/* Stand-in for the TopOn ad SDK's image view: it fetches nothing and shows a plain grey fill for any image address. */
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {
    public ATNativeImageView(Context context) {
        super(context);
    }

    public ATNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(String url) {
        setBackgroundColor(Color.GRAY);
    }
}
