// Stand-in for the TapTap SDK's clock and its WebView bridge (com.taptap.sdk, not served by any registry): the device clock.
package com.taptap.sdk.kit.internal.time

import android.webkit.JavascriptInterface

object TapTime {
    val currentTimeInMillis: Long
        get() = System.currentTimeMillis()
}

class TapTimeJavascriptInterface {
    @JavascriptInterface
    fun now(): Long = TapTime.currentTimeInMillis
}
