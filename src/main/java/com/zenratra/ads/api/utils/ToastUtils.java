package com.zenratra.ads.api.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Hints shown to the player; nothing is shown without a context.
 */
public class ToastUtils {

    public static void showLong(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }
}
