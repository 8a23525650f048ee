/*
 * Starts the TapTap SDK and runs its in-game update check. init builds options from the client id,
 * the token and enableLog, then starts the SDK on AndroidCommon.appActivity. It also registers a
 * callback that, on the first success, sets mIsInitSuccess and opens the update flow. updateGame,
 * run on the UI thread, either starts that init path or, once init has succeeded, calls the update
 * flow directly.
 */
package com.dalnezo.playcity.bridge.sdk;

import android.util.Log;

import androidx.annotation.NonNull;

import com.dalnezo.playcity.bridge.AndroidCommon;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.initializer.api.TapInitCallback;
import com.taptap.sdk.update.TapTapUpdate;
import com.taptap.sdk.update.TapTapUpdateCallback;

public class TapTapManager {
    /**
     * Read only when init builds its options, so a change takes effect on the next init call.
     */
    static boolean enableLog = false;
    private static boolean mIsInitSuccess = false;

    public static void init() {
        // Cleared before each init so that this init's own success starts the update check again,
        // even after an earlier success.
        mIsInitSuccess = false;
        TapTapSdkOptions tapTapSdkOptions = new TapTapSdkOptions(
                "YOUR_TAPTAP_CLIENT_ID",
                "YOUR_TAPTAP_CLIENT_TOKEN",
                0);
        tapTapSdkOptions.setEnableLog(enableLog);
        TapTapSdk.init(AndroidCommon.appActivity, tapTapSdkOptions);

        TapTapSdk.addInitCallback(new TapInitCallback() {
            @Override
            public void onInitFail(int i, @NonNull String s) {
                Log.d("TapTapManager", "onInitFail");
            }

            @Override
            public void onInitSuccess() {
                Log.d("TapTapManager", "onInitSuccess");
                // Earlier calls' callbacks hear this init's success too: only the first sets the
                // flag and starts the update check, so a successful init performs it once without
                // a separate updateGame call.
                if (mIsInitSuccess) {
                    return;
                }
                mIsInitSuccess = true;
                TapTapUpdate.updateGame(AndroidCommon.appActivity, new TapTapUpdateCallback() {
                    @Override
                    public void onCancel() {
                        Log.d("TapTapManager", "update game cancel");
                    }
                });
            }
        });
    }

    public static void updateGame() {
        AndroidCommon.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Before success, the update check comes from init's callback instead of from
                // here, so one updateGame call runs it either way.
                if (!mIsInitSuccess){
                    init();
                } else {
                    TapTapUpdate.updateGame(AndroidCommon.appActivity, new TapTapUpdateCallback() {
                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });
    }

    /**
     * Calls the SDK directly, without the UI-thread post or the mIsInitSuccess check that
     * updateGame uses.
     */
    public static void checkForceUpdate() {
        TapTapUpdate.checkForceUpdate();
    }
}
