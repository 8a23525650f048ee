// Stand-in for the TapTap SDK's start-up task (com.taptap.sdk, not served by any registry).
package com.taptap.sdk.startup.task;

import android.content.Context;

import com.taptap.sdk.initializer.api.option.TapTapSdkOptions;

public interface InitializeTask {
    void execute(Context context, TapTapSdkOptions options);
}
