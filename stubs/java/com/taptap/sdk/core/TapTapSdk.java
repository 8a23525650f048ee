// Stand-in for the TapTap SDK's entry (com.taptap.sdk, not served by any registry): registers the services, runs the
// start-up tasks and reports the outcome to the init callbacks on the main thread.
package com.taptap.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taptap.sdk.initialize.Sdk_tap_update_TaskFactory;
import com.taptap.sdk.initializer.api.SessionAwareTapInitCallback;
import com.taptap.sdk.initializer.api.TapInitCallback;
import com.taptap.sdk.initializer.api.TapInitErrorCode;
import com.taptap.sdk.initializer.api.TapInitState;
import com.taptap.sdk.initializer.api.model.RegionType;
import com.taptap.sdk.kit.internal.TapTapKit;
import com.taptap.sdk.services.Sdk_tap_core_ServiceFactory;
import com.taptap.sdk.servicemanager.ServiceManager;
import com.taptap.sdk.startup.task.Task;

import java.util.ArrayList;
import java.util.List;

public final class TapTapSdk {
    private static final List<TapInitCallback> callbacks = new ArrayList<>();
    private static TapInitState state = TapInitState.Idle.INSTANCE;
    private static long sessionId;

    public static synchronized void init(Context context, TapTapSdkOptions options) {
        state = TapInitState.InProgress.INSTANCE;
        sessionId++;
        TapTapKit.context = context;
        TapTapKit.INSTANCE.setRegionType(options.region == 1 ? RegionType.GLOBAL : RegionType.CN);
        try {
            ServiceManager.register(new Sdk_tap_core_ServiceFactory().provide());
            for (Task task : new Sdk_tap_update_TaskFactory().create()) {
                task.taskClass.getDeclaredConstructor().newInstance().execute(context, options);
            }
            state = TapInitState.Success.INSTANCE;
        } catch (ReflectiveOperationException | RuntimeException e) {
            state = new TapInitState.Failed(TapInitErrorCode.INTERNAL_ERROR, String.valueOf(e.getMessage()));
        }
        for (TapInitCallback callback : callbacks) {
            report(callback);
        }
    }

    /** The callback hears the outcome of each init from now on, and at once of one that has ended. */
    public static synchronized void addInitCallback(TapInitCallback callback) {
        callbacks.add(callback);
        if (state == TapInitState.Success.INSTANCE || state instanceof TapInitState.Failed) {
            report(callback);
        }
    }

    private static void report(TapInitCallback callback) {
        TapInitState outcome = state;
        long session = sessionId;
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean sessionAware = callback instanceof SessionAwareTapInitCallback;
            if (outcome instanceof TapInitState.Failed) {
                TapInitState.Failed failed = (TapInitState.Failed) outcome;
                if (sessionAware) {
                    ((SessionAwareTapInitCallback) callback).onInitFail(failed.getErrorCode(), failed.getErrorMsg(), session);
                } else {
                    callback.onInitFail(failed.getErrorCode(), failed.getErrorMsg());
                }
            } else if (sessionAware) {
                ((SessionAwareTapInitCallback) callback).onInitSuccess(session);
            } else {
                callback.onInitSuccess();
            }
        });
    }
}
