// Stand-in for the TapTap SDK's engine bridge envelope (com.taptap.sdk, not served by any registry).
package com.taptap.sdk.kit.internal.enginebridge

import kotlinx.serialization.Serializable

fun interface EngineBridgeCallback {
    fun onResult(result: String)
}

@Serializable
data class EngineBridgeResult<T>(val code: Int, val message: String, val content: T? = null)

fun <T> generateBridgeSuccessResult(content: T): EngineBridgeResult<T> = EngineBridgeResult(0, "success", content)
