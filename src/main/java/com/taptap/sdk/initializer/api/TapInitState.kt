/*
 * Initialization lifecycle: idle, in progress, success, or failure carrying an error code and
 * message.
 */
package com.taptap.sdk.initializer.api

internal sealed class TapInitState {
    object Idle : TapInitState()
    object InProgress : TapInitState()
    object Success : TapInitState()
    data class Failed(
        val errorCode: Int,
        val errorMsg: String,
    ) : TapInitState()
}
