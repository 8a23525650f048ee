// Stand-in for the TapTap SDK's update link helpers (com.taptap.sdk, not served by any registry).
package com.taptap.sdk.update.extension

const val SESSION_PLACEHOLDER = "{session_id}"

/** Adds name={session_id} to the link's query; a blank link stays blank. */
fun String.appendSessionPlaceholder(name: String): String =
    if (isBlank()) this else this + (if (contains('?')) "&" else "?") + name + "=" + SESSION_PLACEHOLDER
