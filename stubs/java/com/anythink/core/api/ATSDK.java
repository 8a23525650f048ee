/* Stand-in for the TopOn ("anythink") ad SDK's entry point: no ad network is reached; ads are plain placeholders. */
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public class ATSDK {
    private static final Set<String> failingUnits = ConcurrentHashMap.newKeySet();
    private static final Set<String> silentUnits = ConcurrentHashMap.newKeySet();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static String appId;

    /** The run's switch: a unit marked failing answers every load with a no-fill error. */
    public static void setUnitFailing(String unitId, boolean failing) {
        if (failing) {
            failingUnits.add(unitId);
        } else {
            failingUnits.remove(unitId);
        }
    }

    /** The run's switch: a unit marked silent never answers a load. */
    public static void setUnitSilent(String unitId, boolean silent) {
        if (silent) {
            silentUnits.add(unitId);
        } else {
            silentUnits.remove(unitId);
        }
    }

    /** The load error of a unit: null when it fills. */
    private static AdError loadError(String unitId) {
        if (appId == null) {
            return new AdError("2001", "SDK not initialised");
        }
        return failingUnits.contains(unitId) ? new AdError("4001", "no fill for " + unitId) : null;
    }

    /**
     * Answers a load of a unit on the main thread, after the caller's own work, with the unit's load
     * error (null when it fills); a silent unit gets no answer.
     */
    public static void answerLoad(String unitId, Consumer<AdError> answer) {
        if (!silentUnits.contains(unitId)) {
            later(() -> answer.accept(loadError(unitId)), 0);
        }
    }

    /** Runs the SDK's answer on the main thread, after the caller's own work. */
    public static void later(Runnable answer, long delayMillis) {
        mainHandler.postDelayed(answer, delayMillis);
    }

    /** A plain placeholder ad filling parent: a label, a click on it, and, when onClose is given, a close button that takes it away. */
    public static View showPlaceholder(ViewGroup parent, String label, Runnable onClick, Runnable onClose) {
        Context context = parent.getContext();
        FrameLayout ad = new FrameLayout(context);
        ad.setBackgroundColor(Color.DKGRAY);
        ad.setOnClickListener(v -> onClick.run());
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        ad.addView(text, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        if (onClose != null) {
            Button close = new Button(context);
            close.setText("Close");
            close.setOnClickListener(v -> {
                parent.removeView(ad);
                onClose.run();
            });
            ad.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
        parent.addView(ad, new ViewGroup.LayoutParams(-1, -1));
        return ad;
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static void initCustomMap(Map<String, Object> map) {
    }

    public static void setChannel(String channel) {
    }

    public static void setSubChannel(String subChannel) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void integrationChecking(Context context) {
    }

    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
    }

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
    }
}
