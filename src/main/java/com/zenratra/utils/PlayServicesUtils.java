package com.zenratra.utils;

import android.content.Context;

/**
 * The Google Play advertising id. The app carries the Play services ads-identifier library only when
 * it is packed with it, so the library is looked up by name; without it the id is "".
 */
public final class PlayServicesUtils {

    public interface PlayAdIdReadListener {
        void onPlayAdIdRead(String adId);
    }

    /**
     * The advertising id, or "" when it cannot be read. Blocks: call it off the main thread.
     */
    public static String getPlayAdId(Context context) {
        try {
            Class<?> client = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            Object info = client.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
            Object id = info == null ? null : info.getClass().getMethod("getId").invoke(info);
            return id == null ? "" : id.toString();
        } catch (Exception e) {
            LogUtils.d("[PlayServicesUtils] no advertising id: " + e);
            return "";
        }
    }

    /**
     * Reads the advertising id on a worker thread and hands it to listener there.
     */
    public static void getPlayAdId(final Context context, final PlayAdIdReadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String adId = getPlayAdId(context);
                if (listener != null) {
                    listener.onPlayAdIdRead(adId);
                }
            }
        }).start();
    }
}
