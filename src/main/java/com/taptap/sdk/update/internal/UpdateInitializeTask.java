/*
 * Startup task that passes the SDK options to TapUpdateInternal.init. It is declared to run after
 * the gid and database tasks.
 */
package com.taptap.sdk.update.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions;
import com.taptap.sdk.startup.annotation.Initialize;
import com.taptap.sdk.startup.task.InitializeTask;

@Initialize(
    dependsOn = {"com.taptap.sdk.gid.GidInitializeTask", "com.taptap.sdk.db.DBInitializeTask"})
public final class UpdateInitializeTask implements InitializeTask {
  @Override
  public void execute(@NonNull Context context, @NonNull TapTapSdkOptions options) {
    // Throws if either argument is null, before any update setup starts.
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(options, "options");
    TapUpdateInternal.INSTANCE.init(options);
  }
}
