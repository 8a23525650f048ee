/*
 * Declares the update module's two HTTP GET calls as suspend functions. One checks for a forced
 * update by identifier and app version code; the other fetches update info for an update id.
 */
package com.taptap.sdk.update.network;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import kotlin.coroutines.Continuation;
import com.taptap.sdk.base.network.annotation.Module;
import com.taptap.sdk.retrofit2.http.GET;
import com.taptap.sdk.retrofit2.http.Query;
import com.taptap.sdk.update.bean.ForceUpdateResult;
import com.taptap.sdk.update.bean.UpdateResult;

@Module(name = "TapUpdate", version = "4.10.9")
public interface UpdateApiService {
  /**
   * Query values are appended to the path. For example, identifier "abc" with code 12 gives
   * /app/v1/get-latest?identifier=abc&app_version_code=12.
   */
  @GET("/app/v1/get-latest")
  @Nullable
  Object checkForceUpdate(
      @Query("identifier") @NonNull String identifier,
      @Query("app_version_code") int appVersionCode,
      @NonNull Continuation<? super ForceUpdateResult> continuation);

  @GET("/app/v1/get-uri-by-identifier")
  @Nullable
  Object requestUpdateInfo(
      @Query("identifier") @NonNull String identifier,
      @Query("taptap_version_code") int taptapVersionCode,
      @Query("update_id") @NonNull String updateId,
      @NonNull Continuation<? super UpdateResult> continuation);
}
