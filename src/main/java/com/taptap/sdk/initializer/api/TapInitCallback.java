package com.taptap.sdk.initializer.api;

import androidx.annotation.NonNull;

/**
 * 初始化回调
 */
public interface TapInitCallback {
  /**
   * 初始化成功回调
   */
  void onInitSuccess();

  /**
   * 初始化失败回调
   *
   * @param errorCode 错误码
   * @param errorMsg  错误信息
   */
  void onInitFail(int errorCode, @NonNull String errorMsg);
}
