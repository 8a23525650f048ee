// Stand-in for the TapTap SDK's logger (com.taptap.sdk, not served by any registry): Logcat and the file logger.
package com.taptap.sdk.kit.internal

import android.util.Log

object TapLogger {
    fun loge(tag: String, message: String? = null, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
        TapSdkFileLogger.INSTANCE.writeLog(Log.ERROR, "TapLogger", tag, message ?: throwable.toString())
    }
}
