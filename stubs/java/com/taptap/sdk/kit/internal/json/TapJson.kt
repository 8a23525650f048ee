// Stand-in for the TapTap SDK's JSON settings (com.taptap.sdk, not served by any registry).
package com.taptap.sdk.kit.internal.json

import kotlinx.serialization.json.Json

object TapJson {
    val json = Json { ignoreUnknownKeys = true }
}
