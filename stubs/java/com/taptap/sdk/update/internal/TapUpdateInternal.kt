// Stand-in for the TapTap SDK's update core (com.taptap.sdk, not served by any registry): asks the update server for the
// latest version, offers an update to updateGame's caller and keeps a forced one on screen.
package com.taptap.sdk.update.internal

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.TapSDKHost
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.utils.DeviceUtils
import com.taptap.sdk.retrofit2.Retrofit
import com.taptap.sdk.update.TapTapUpdateCallback
import com.taptap.sdk.update.bean.ForceUpdateResult
import com.taptap.sdk.update.network.UpdateApiService
import com.taptap.sdk.update.network.UpdateRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

object TapUpdateInternal {
    private var repository: UpdateRepository? = null

    fun init(options: TapTapSdkOptions) {
        repository = UpdateRepository(Retrofit.create("https://" + TapSDKHost.INSTANCE.apiHost, UpdateApiService::class.java))
    }

    fun updateGame(context: Context, callback: TapTapUpdateCallback) = check(context, callback)

    fun checkForceUpdate() = check(TapTapKit.context, null)

    /** A forced update shows for both callers, an optional one only for updateGame's. */
    private fun check(context: Context?, callback: TapTapUpdateCallback?) {
        val repository = repository
        if (repository == null || context == null) {
            TapLogger.loge("TapUpdate", "update check before the SDK's init")
            return
        }
        suspend {
            repository.checkForceUpdate(object : TapTapCallback<ForceUpdateResult> {
                override fun onSuccess(result: ForceUpdateResult) = show(context, result, callback)

                override fun onFail(exception: TapTapException) {
                    TapLogger.loge("TapUpdate", exception.message)
                }
            })
        }.startCoroutine(Continuation(EmptyCoroutineContext) {})
    }

    private fun show(context: Context, result: ForceUpdateResult, callback: TapTapUpdateCallback?) {
        if (result.versionCode <= DeviceUtils.getPackageVersionCode(context) || (!result.forceUpdate && callback == null)) return
        val builder = AlertDialog.Builder(context)
            .setTitle("New version")
            .setMessage(if (result.forceUpdate) "This version can no longer be played: please update." else "A new version is available.")
            .setCancelable(!result.forceUpdate)
            .setPositiveButton("Update", null)
        if (!result.forceUpdate) {
            builder.setNegativeButton("Cancel") { _, _ -> callback?.onCancel() }.setOnCancelListener { callback?.onCancel() }
        }
        val dialog = builder.show()
        // The button opens the update page; a forced update's dialog stays.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(result.updateUrl))) }
            if (!result.forceUpdate) dialog.dismiss()
        }
    }
}
