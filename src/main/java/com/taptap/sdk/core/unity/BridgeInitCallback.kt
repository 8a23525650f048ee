/*
 * Turns SDK initialization outcomes into JSON strings for an engine bridge callback. Both paths
 * put the session id, as a string, into an EngineBridgeResult. They encode it with TapJson and
 * then call onResult once per outcome. Failure carries the error code and message. Success uses
 * the shared success-result helper.
 */
package com.taptap.sdk.core.unity

import com.taptap.sdk.initializer.api.SessionAwareTapInitCallback
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.enginebridge.EngineBridgeCallback
import com.taptap.sdk.kit.internal.enginebridge.EngineBridgeResult
import com.taptap.sdk.kit.internal.enginebridge.generateBridgeSuccessResult
import com.taptap.sdk.kit.internal.json.TapJson
import kotlinx.serialization.serializer

internal class BridgeInitCallback(
    private val callback: EngineBridgeCallback
) : SessionAwareTapInitCallback {

    override fun onInitFail(errorCode: Int, errorMsg: String, sessionId: Long) {
        // The session id is converted to its decimal string so the bridge payload type is
        // EngineBridgeResult<String>.
        val result = EngineBridgeResult(errorCode, errorMsg, sessionId.toString())
        // Encoding failures are logged and reported as an empty string
        val encoded = try {
            val json = TapJson.json
            // The serializer is resolved from TapJson's serializersModule for the concrete generic
            // type EngineBridgeResult<String>.
            json.encodeToString(json.serializersModule.serializer<EngineBridgeResult<String>>(), result)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
        callback.onResult(encoded ?: "")
    }

    override fun onInitSuccess(sessionId: Long) {
        val result = generateBridgeSuccessResult(sessionId.toString())
        // Encoding failures are logged and reported as an empty string
        val encoded = try {
            val json = TapJson.json
            json.encodeToString(json.serializersModule.serializer<EngineBridgeResult<String>>(), result)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
        callback.onResult(encoded ?: "")
    }
}
