/*
 * A single process-wide logger object whose writeLog calls run one at a time and reject null text
 * arguments.
 */
package com.taptap.sdk.kit.internal;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedWriter;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TapSdkFileLogger {
  private TapSdkFileLogger() {}

  @NonNull
  public static final TapSdkFileLogger INSTANCE = new TapSdkFileLogger();

  /**
   * SimpleDateFormat is not thread-safe, so these shared formatters belong inside the synchronized
   * writeLog.
   */
  @NonNull
  private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);

  @NonNull
  private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);

  @Nullable
  private static BufferedWriter writer;

  @Nullable
  private static String currentDate;

  /**
   * Synchronized on the instance, so concurrent calls through INSTANCE are serialized.
   */
  public final synchronized void writeLog(
      int level,
      @NonNull String codeLocation,
      @NonNull String tag,
      @NonNull String message) {
    // checkNotNullParameter throws an exception naming the parameter when a Java caller passes
    // null.
    Intrinsics.checkNotNullParameter(codeLocation, "codeLocation");
    Intrinsics.checkNotNullParameter(tag, "tag");
    Intrinsics.checkNotNullParameter(message, "message");
  }
}
