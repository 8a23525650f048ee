/*
 * Defines the integer codes passed to onInitFail, numbered consecutively from 1000 (parameter) to
 * 1003 (internal).
 */
package com.taptap.sdk.initializer.api;

import androidx.annotation.NonNull;

/**
 * 初始化错误码
 */
public final class TapInitErrorCode {
  /**
   * 参数错误
   */
  public static final int PARAM_ERROR = 1000;
  /**
   * 配置错误
   */
  public static final int CONFIG_ERROR = 1001;
  /**
   * 网络错误
   */
  public static final int NETWORK_ERROR = 1002;
  /**
   * 内部错误
   */
  public static final int INTERNAL_ERROR = 1003;

  @NonNull
  public static final TapInitErrorCode INSTANCE = new TapInitErrorCode();

  /**
   * Private so INSTANCE stays the only object.
   */
  private TapInitErrorCode() {}
}
