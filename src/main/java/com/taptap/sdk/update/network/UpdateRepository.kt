/*
 * Checks whether the host app needs a forced update by sending its package name and version code
 * to the update API, retrying with a fixed strategy. Session placeholders are then appended to the
 * returned links, and the result or any thrown error goes to the caller's callback.
 */
package com.taptap.sdk.update.network

import com.taptap.sdk.common.network.retry.RetryStrategy
import com.taptap.sdk.common.network.retry.RetryUtils
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.utils.DeviceUtils
import com.taptap.sdk.update.bean.ForceUpdateResult
import com.taptap.sdk.update.extension.appendSessionPlaceholder
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class UpdateRepository(private val apiService: UpdateApiService) {

    /**
     * Mutates the result in place, with a different placeholder key for each link.
     */
    private fun preprocessResult(result: ForceUpdateResult) {
        result.updateUri = result.updateUri.appendSessionPlaceholder("sess_id")
        result.updateUrl = result.updateUrl.appendSessionPlaceholder("utm_sid")
        result.download.url =
            result.download.url.appendSessionPlaceholder("sid")
        result.updateSessionId()
    }

    suspend fun checkForceUpdate(callback: TapTapCallback<ForceUpdateResult>) {
        val appId = TapTapKit.context.packageName
        val versionCode = DeviceUtils.getPackageVersionCode(TapTapKit.context)
        val result = try {
            // Only the request is retried; preprocessing runs once on the final response.
            // Whatever escapes the retry or preprocessing is passed to onFail.
            RetryUtils.retry(RetryStrategy.Fixed()) {
                // The service gets the raw continuation and resumes it with the response; a value
                // of any other type fails the cast and reaches onFail.
                suspendCoroutineUninterceptedOrReturn { apiService.checkForceUpdate(appId, versionCode, it) } as ForceUpdateResult
            }.also { preprocessResult(it) }
        } catch (e: Throwable) {
            // A fixed message is used when the exception carries none.
            callback.onFail(TapTapException(e.message ?: "获取强更配置失败"))
            return
        }
        // This sits outside the try, so an exception thrown by onSuccess is not turned into an
        // onFail call.
        callback.onSuccess(result)
    }
}
