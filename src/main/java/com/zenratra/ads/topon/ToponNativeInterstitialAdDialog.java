/*
 * Dialog with a transparent window background, by default not cancelable by back press or outside
 * touch, that can forward each touch event to an optional hook before normal dispatch.
 */
package com.zenratra.ads.topon;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.Window;

import androidx.annotation.NonNull;

public class ToponNativeInterstitialAdDialog extends Dialog {

    public ToponNativeInterstitialAdDialog(Context context) {
        this(context, false);
    }

    public ToponNativeInterstitialAdDialog(Context context, boolean hasCancelLogic) {
        // The theme style is looked up by name in the app package.
        this(context, context.getResources().getIdentifier("geo_ads_dialog_style", "style", context.getPackageName()), hasCancelLogic);
    }

    public ToponNativeInterstitialAdDialog(Context context, int resId) {
        this(context, resId, false);
    }

    public ToponNativeInterstitialAdDialog(Context context, int resId, boolean hasCancelLogic) {
        super(context, resId);
        final Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setTitle(null);
        // When false, back press and outside taps do not close the dialog, so it closes only
        // through code.
        if (!hasCancelLogic) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }
    private ToponNativeInterstitialAdDialog.OnDispatchTouchEvent mListener;


    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {

        // The hook only observes the event; dispatch always continues to the normal dialog
        // handling.
        if (mListener != null) {
            mListener.dispatchTouchEvent(ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setOnDispatchTouchEvent(ToponNativeInterstitialAdDialog.OnDispatchTouchEvent onDispatchTouchEvent) {
        mListener = onDispatchTouchEvent;
    }

    public interface OnDispatchTouchEvent {
        void dispatchTouchEvent(MotionEvent ev);
    }
}
