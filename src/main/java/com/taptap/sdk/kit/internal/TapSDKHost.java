/*
 * Picks the API host name from two TapTapKit settings: whether the RND environment is on and
 * whether the region is GLOBAL.
 */
package com.taptap.sdk.kit.internal;

import androidx.annotation.RestrictTo;

import androidx.annotation.NonNull;
import com.taptap.sdk.initializer.api.model.RegionType;

import kotlin.NoWhenBranchMatchedException;

/**
 * 针对中台 API 的 Host 域名
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class TapSDKHost {
  private TapSDKHost() {
  }

  @NonNull
  public static final TapSDKHost INSTANCE = new TapSDKHost();

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  @NonNull
  public final String getApiHost() {
    final boolean rnd = TapTapKit.INSTANCE.isRND();
    final RegionType type = TapTapKit.INSTANCE.getRegionType$tap_common_release();
    // With RND on, the xdrnd hosts are used: .com for GLOBAL and .cn otherwise.
    if (rnd) {
      if (type == RegionType.GLOBAL) {
        return "tapsdk.api.xdrnd.com";
      }
      return "tapsdk.api.xdrnd.cn";
    }
    if (rnd) {
      throw new NoWhenBranchMatchedException();
    } else {
      if (type == RegionType.GLOBAL) {
        return "tapsdk.tapapis.com";
      }
      // Any region other than GLOBAL, including a null region, falls through to the .cn host.
      return "tapsdk.tapapis.cn";
    }
  }
}
