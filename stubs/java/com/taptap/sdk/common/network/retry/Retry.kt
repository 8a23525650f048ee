// Stand-in for the TapTap SDK's request retry (com.taptap.sdk, not served by any registry).
package com.taptap.sdk.common.network.retry

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

sealed class RetryStrategy(val times: Int) {
    /** Up to times tries, delayMillis apart. */
    class Fixed(times: Int = 3, val delayMillis: Long = 1000) : RetryStrategy(times)
}

object RetryUtils {
    /** Runs block until it returns, at most strategy.times tries; the last failure is thrown. */
    suspend fun <T> retry(strategy: RetryStrategy, block: suspend () -> T): T {
        for (attempt in 1 until strategy.times) {
            try {
                return block()
            } catch (e: Exception) {
                val delayMillis = (strategy as RetryStrategy.Fixed).delayMillis
                suspendCoroutine<Unit> { continuation ->
                    Handler(Looper.getMainLooper()).postDelayed({ continuation.resume(Unit) }, delayMillis)
                }
            }
        }
        return block()
    }
}
