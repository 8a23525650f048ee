package com.taptap.sdk.initializer.api;

import androidx.annotation.RestrictTo;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * 可观察会话生命周期的初始化回调。<br/>
 * onInitSuccess(long) 在初始化成功回调中返回当前会话标识。<br/>
 * onInitFail(int,String,long) 在初始化失败回调中返回当前会话标识。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface SessionAwareTapInitCallback extends TapInitCallback {
  /**
   * 初始化成功回调
   */
  @Override
  default void onInitSuccess() {
    DefaultImpls.onInitSuccess(this);
  }

  /**
   * 初始化失败回调
   *
   * @param errorCode 错误码
   * @param errorMsg  错误信息
   */
  @Override
  default void onInitFail(int errorCode, @NonNull String errorMsg) {
    DefaultImpls.onInitFail(this, errorCode, errorMsg);
  }

  /**
   * 初始化成功回调
   *
   * @param sessionId 当前会话标识
   */
  void onInitSuccess(long sessionId);

  /**
   * 初始化失败回调。
   *
   * @param errorCode 错误码
   * @param errorMsg  错误信息
   * @param sessionId 当前会话标识
   */
  void onInitFail(int errorCode, @NonNull String errorMsg, long sessionId);

  /**
   * 不带会话标识的回调的默认实现，均不做任何处理。
   */
  final class DefaultImpls {
    /**
     * Only errorMsg is checked. The callback argument is never used, so a null callback is
     * accepted.
     */
    public static void onInitFail(@NonNull SessionAwareTapInitCallback callback, int errorCode, @NonNull String errorMsg) {
      Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
    }

    /**
     * Empty default. Success is reported only through the onInitSuccess(long) overload.
     */
    public static void onInitSuccess(@NonNull SessionAwareTapInitCallback callback) {}
  }
}
