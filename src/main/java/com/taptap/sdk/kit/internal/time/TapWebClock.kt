/*
 * Rewrites WebView main-frame pages from an allowlist of HTTPS hosts so they load a script that
 * replaces the JavaScript `Date` with one based on `TapTime`. `rewriteMainDocument` fetches the
 * page itself with `HttpURLConnection` and passes cookies through a `CookieSink`. A redirect
 * becomes a bounce page. A complete, decodable HTML body gets a script tag after `<head>`. Any
 * other body is streamed through, and its connection stays open until that stream is closed.
 * `injectIntoResponse` does the same insertion on a response the caller already has, and the
 * `intercept` overloads serve the script at `CLOCK_JS_PATH`. `load` and `install` register the
 * `TapSDKTime` bridge once per WebView through a weak map.
 */
package com.taptap.sdk.kit.internal.time

import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.annotation.RestrictTo
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FilterInputStream
import java.io.InputStream
import java.io.SequenceInputStream
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.Locale
import java.util.WeakHashMap
import java.util.zip.GZIPInputStream

/**
 * Keeps WebView pages on the SDK's time: main documents from allowed hosts get a
 * script that replaces `Date` with one driven by [TapTime].
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object TapWebClock {
    /**
     * The patch script calls `window.TapSDKTime.now()`, so this name must match it. If only one
     * side is renamed, pages fall back to the embedded start time plus `performance.now()` drift.
     */
    private const val JS_INTERFACE_NAME = "TapSDKTime"
    /**
     * Both timeouts apply to each document fetch. A slow host makes the fetch throw,
     * `fetchInjectedDocument` returns null, and the request is not rewritten.
     */
    private const val CONNECT_TIMEOUT_MS = 5_000
    private const val READ_TIMEOUT_MS = 5_000
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes. A body longer than this is never rewritten; it is
     * replayed unchanged instead.
     */
    const val MAX_HTML_BYTES = 2 * 1024 * 1024
    /**
     * Only these statuses produce a bounce page. Other 3xx codes such as 300 or 304 take the
     * normal path, where `statusCodeForWebResourceResponse` turns them into 200.
     */
    private val REDIRECT_CODES = setOf(301, 302, 303, 307, 308)

    /**
     * Weak keys let a WebView be collected without being removed from the map. The synchronized
     * wrapper makes each check-and-set `put` in `addJavascriptInterface` a single locked call.
     */
    private val javascriptInterfaceInstalled = Collections.synchronizedMap(
        WeakHashMap<WebView, Boolean>()
    )

    /** Path under which the clock script is served to allowed hosts. */
    const val CLOCK_JS_PATH = "/__tapsdk_web_clock__.js"

    /**
     * The root-relative src makes the page request `CLOCK_JS_PATH` on its own origin, which
     * `intercept` answers only for allowed hosts. This string must stay in step with
     * `CLOCK_JS_PATH`.
     */
    private const val CLOCK_SCRIPT_TAG =
        """<script src="/__tapsdk_web_clock__.js"></script>"""

    /**
     * A host matches when it equals an entry or ends with "." plus that entry. For an entry E,
     * "a.E" matches but "aE" does not.
     */
    private val INJECTABLE_HOST_SUFFIXES = listOf(
        "docs.host-a.example",
        "docs.host-b.example",
        "docs.host-c.example",
        "docs.host-d.example",
        "gate.host-a.example",
        "gate.host-b.example",
        "gate.host-c.example",
        "gate.host-d.example"
    )

    /**
     * Group 1 captures `<meta charset=...>`. Group 2 captures a charset inside an http-equiv
     * content-type tag. `charsetFromMeta` uses only the first match within the first 4096 bytes.
     */
    private val META_CHARSET = Regex(
        pattern = """<meta\b[^>]*?(?:charset\s*=\s*["']?([A-Za-z0-9._-]+)|http-equiv\s*=\s*["']?content-type["'][^>]*charset=([A-Za-z0-9._-]+))""",
        options = setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)
    )

    /**
     * Groups 1, 2 and 3 hold a double-quoted, single-quoted or unquoted value. Only the first
     * `src=` in the attribute text is read.
     */
    private val SRC_ATTR = Regex(
        """src\s*=\s*(?:"([^"]*)"|'([^']*)'|([^\s>]+))""",
        RegexOption.IGNORE_CASE
    )

    /**
     * A fetched main document, or a streamed passthrough when [data] is set.
     */
    internal data class InjectedDocument(
        val url: String,
        val body: ByteArray,
        val charset: String,
        val mime: String = "text/html",
        val headers: Map<String, String> = emptyMap(),
        val statusCode: Int = 200,
        val reason: String = "OK",
        val data: InputStream? = null
    ) {
        // An unknown charset name falls back to ISO-8859-1. That charset maps every byte to one
        // char, so this getter cannot fail to decode.
        val html: String
            get() = String(body, charsetFromName(charset) ?: StandardCharsets.ISO_8859_1)

        // The name match ignores case, and the first matching entry in map order wins.
        fun header(name: String): String? =
            headers.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value

        /** Returns the pending stream if there is one, else the buffered body. */
        fun openBody(): InputStream = data ?: ByteArrayInputStream(body)

        // Adds a Content-Type such as "text/html; charset=UTF-8" only when the copied headers lack
        // one. For a streamed document, `openBody` hands out the single `data` stream. Calling
        // this a second time would share that partly read stream.
        fun toResponse(): WebResourceResponse {
            val responseHeaders = LinkedHashMap(headers)
            if (responseHeaders.keys.none { it.equals("Content-Type", ignoreCase = true) }) {
                responseHeaders["Content-Type"] = "$mime; charset=$charset"
            }
            return webResponse(
                mimeType = mime,
                encoding = charset,
                statusCode = statusCode,
                reason = reason,
                headers = responseHeaders,
                stream = openBody()
            )
        }
    }

    /**
     * Reads the Cookie header value for a URL and stores Set-Cookie values. This lets
     * `fetchInjectedDocument` run against a cookie store other than the WebView's.
     */
    internal interface CookieSink {
        fun getCookie(url: String): String?
        fun saveFromResponse(url: String, setCookies: List<String>)
    }

    /**
     * `bytes` never exceeds the limit. `complete` is true only when the source reached its end.
     * `overflow` holds the bytes read past the limit, at most one from `readAtMost`, and must be
     * replayed before the rest of the source.
     */
    internal class BoundedRead(
        val bytes: ByteArray,
        val complete: Boolean,
        val overflow: ByteArray = ByteArray(0)
    )

    /**
     * IDENTITY means the body is read as-is. DECODE_GZIP means it is unwrapped with
     * `GZIPInputStream`. PASSTHROUGH covers any other coding: the body is forwarded still encoded
     * and is never rewritten.
     */
    internal enum class ContentEncodingAction { IDENTITY, DECODE_GZIP, PASSTHROUGH }

    /**
     * Each offset is the index just past the '>' of the first opening `<head>` or `<html>` tag, or
     * -1 when that tag was not found.
     */
    private data class HtmlScan(
        val headTagEnd: Int,
        val htmlTagEnd: Int,
        val alreadyInjected: Boolean
    )

    /**
     * Uses the process-wide `CookieManager` that WebViews share, so cookies set by a fetched page
     * apply to the WebView's later requests. Failures are swallowed, and `getCookie` then returns
     * null.
     */
    internal object AndroidCookieSink : CookieSink {
        override fun getCookie(url: String): String? =
            runCatching { CookieManager.getInstance().getCookie(url) }.getOrNull()

        override fun saveFromResponse(url: String, setCookies: List<String>) {
            if (setCookies.isEmpty()) return
            runCatching {
                val manager = CookieManager.getInstance()
                setCookies.forEach { manager.setCookie(url, it) }
                // Flush persists the cookies just stored. It runs once per response that carried
                // any Set-Cookie values.
                manager.flush()
            }
        }
    }

    /**
     * Fetches the main document of [request] and returns it with the clock script
     * injected, or null when the request should not be rewritten.
     */
    @JvmStatic
    fun rewriteMainDocument(request: WebResourceRequest?): WebResourceResponse? {
        // Returns null for sub-frames, non-GET methods, hosts off the allowlist and failed
        // fetches. Used as a `shouldInterceptRequest` result, null leaves loading to the WebView.
        val url = request?.url?.toString()
        if (!shouldRewriteDocument(url, request?.isForMainFrame == true, request?.method)) {
            return null
        }

        // Request headers such as User-Agent are forwarded. `openDocumentConnection` replaces any
        // Cookie and Accept-Encoding headers.
        val document = fetchInjectedDocument(
            url = url ?: return null,
            headers = request?.requestHeaders.orEmpty()
        ) ?: return null

        return document.toResponse()
    }

    /**
     * Fetches [url] with a GET request, bridging cookies through [cookies].
     * Redirects become a bounce page, complete HTML bodies get the clock script,
     * and everything else is streamed through unchanged.
     */
    internal fun fetchInjectedDocument(
        url: String,
        headers: Map<String, String>?,
        isAllowedUrl: (String) -> Boolean = ::isInjectableDocumentUrl,
        cookies: CookieSink = AndroidCookieSink
    ): InjectedDocument? {
        // Only the starting URL is checked here. A redirect target is not fetched; it goes back to
        // the WebView in a bounce page, so the next navigation gets its own check.
        if (!isAllowedUrl(url)) return null
        var connection: HttpURLConnection? = null
        var response: InputStream? = null
        // Becomes true only when the returned document streams from this connection. The finally
        // block then leaves it open, and `DisconnectingInputStream` disconnects it when the
        // consumer closes the stream.
        var preserveConnection = false
        return try {
            connection = openDocumentConnection(url, headers, cookies)
            val status = connection.responseCode
            // Cookies are saved before the redirect branch. A bounce page carries no headers, so
            // Set-Cookie values on a redirect would otherwise be lost.
            cookies.saveFromResponse(url, setCookieValues(connection))

            if (status in REDIRECT_CODES) {
                // A relative Location is resolved against `url`. A missing, malformed or
                // non-HTTP(S) target yields null, so the WebView loads the request itself.
                val target = resolveRedirect(url, connection.getHeaderField("Location"))
                    ?: return null
                return bounceDocument(url, target)
            }

            val mime = mimeOf(connection.contentType)
            val action = contentEncodingAction(connection.getHeaderField("Content-Encoding"))
            val source = try {
                // For a 4xx or 5xx response, `inputStream` throws and the body is in
                // `errorStream`. Any failure here leaves `source` null, which becomes an empty
                // body below.
                if (status >= HttpURLConnection.HTTP_BAD_REQUEST) {
                    connection.errorStream ?: connection.inputStream
                } else {
                    connection.inputStream
                }
            } catch (_: Exception) {
                null
            }
            // Building `GZIPInputStream` reads the gzip header at once. A body that is not really
            // gzip throws here, and the outer catch returns null.
            response = decodeContent(source, action) ?: ByteArrayInputStream(ByteArray(0))
            // Reads up to `MAX_HTML_BYTES` + 1 bytes. The extra byte is what tells an
            // exactly-limit body apart from a longer one.
            val read = readAtMost(response, MAX_HTML_BYTES)
            val headerRemainder = copyResponseHeaders(
                connection = connection,
                // Content-Encoding is kept only when the body is passed through still encoded.
                skipContentEncoding = action != ContentEncodingAction.PASSTHROUGH
            )
            // A blank status message becomes "OK" for 2xx and "Error" otherwise. For example, a
            // 404 with no message gets "Error".
            val reason = connection.responseMessage?.takeIf { it.isNotBlank() }
                ?: if (status in 200..299) "OK" else "Error"
            // This is the stream branch, used for an oversized body or an unsupported coding.
            // ISO-8859-1 is only a byte-preserving label. `body` keeps the preview, but
            // `toResponse` sends `data`: the read bytes, then the overflow, then the rest of the
            // response.
            if (!read.complete || action == ContentEncodingAction.PASSTHROUGH) {
                preserveConnection = true
                val preview = read.bytes + read.overflow
                InjectedDocument(
                    url = url,
                    body = preview,
                    charset = StandardCharsets.ISO_8859_1.name(),
                    mime = mime,
                    headers = headerRemainder,
                    statusCode = statusCodeForWebResourceResponse(status),
                    reason = reason,
                    data = replayUnread(
                        read,
                        DisconnectingInputStream(response, connection)
                    )
                )
            } else {
                // A complete, decoded body reaches this branch, and `buildDocument` decides
                // whether to inject. `connection.disconnect()` then runs in finally because the
                // body is fully buffered.
                buildDocument(
                    url = url,
                    statusCode = statusCodeForWebResourceResponse(status),
                    reason = reason,
                    contentType = connection.contentType,
                    bs = read.bytes,
                    allowInject = true,
                    headers = headerRemainder
                )
            }
        } catch (_: Exception) {
            // Any failure, including timeouts and gzip errors, returns null. Because
            // `preserveConnection` is still false, the connection is disconnected.
            null
        } finally {
            if (!preserveConnection) connection?.disconnect()
        }
    }

    private fun openDocumentConnection(
        url: String,
        headers: Map<String, String>?,
        cookies: CookieSink
    ): HttpURLConnection =
        (URL(url).openConnection() as HttpURLConnection).apply {
            // Redirects are not followed, so each hop's Set-Cookie is saved and the WebView is
            // sent to the new URL through a bounce page.
            instanceFollowRedirects = false
            connectTimeout = CONNECT_TIMEOUT_MS
            readTimeout = READ_TIMEOUT_MS
            requestMethod = "GET"
            useCaches = false
            // Caller headers are copied except Accept-Encoding and Cookie, which are set
            // afterwards and so cannot be overridden.
            headers?.forEach { (name, value) ->
                // Accept-Encoding and Cookie are set below.
                if (!name.equals("Accept-Encoding", ignoreCase = true) &&
                    !name.equals("Cookie", ignoreCase = true)
                ) {
                    setRequestProperty(name, value)
                }
            }
            // Ask for an unencoded body so it can be rewritten.
            setRequestProperty("Accept-Encoding", "identity")
            // A null or blank cookie string sends no Cookie header at all.
            cookies.getCookie(url)?.takeIf { it.isNotBlank() }?.let {
                setRequestProperty("Cookie", it)
            }
        }

    /**
     * Injects only when all four conditions hold: injection is allowed, the status is 2xx, a
     * charset was resolved, and the MIME type is HTML or the body starts like HTML. A 404 page,
     * for instance, is never rewritten. Otherwise the bytes pass through unchanged with a charset
     * label.
     */
    private fun buildDocument(
        url: String,
        statusCode: Int,
        reason: String,
        contentType: String?,
        bs: ByteArray,
        allowInject: Boolean,
        headers: Map<String, String>
    ): InjectedDocument {
        val mime = mimeOf(contentType)
        val charset = resolveHtmlCharset(null, contentType, bs)
        if (
            allowInject &&
            statusCode in 200..299 &&
            charset != null &&
            (isHtmlMime(mime) || looksLikeHtml(bs, charset))
        ) {
            // The page is decoded and re-encoded with the same charset, so the bytes around the
            // new tag come out in the page's own encoding.
            val body = injectIntoHtml(String(bs, charset)).toByteArray(charset)
            return InjectedDocument(url, body, charset.name(), mime, headers, statusCode, reason)
        }

        // `resolveHtmlCharset` already tried Content-Type and BOM. In practice this fallback only
        // adds a label: UTF-8 if the bytes decode strictly, else ISO-8859-1.
        val effectiveCharset = charset
            ?: charsetFromContentType(contentType)
            ?: charsetFromBom(bs)
            ?: if (isValidUtf8(bs)) StandardCharsets.UTF_8 else StandardCharsets.ISO_8859_1
        return InjectedDocument(url, bs, effectiveCharset.name(), mime, headers, statusCode, reason)
    }

    /**
     * Sends a status-200 HTML page that navigates to `target`. The WebView thus makes a real
     * navigation to the new URL, and that navigation is intercepted and checked on its own.
     */
    private fun bounceDocument(url: String, target: String): InjectedDocument =
        InjectedDocument(
            url = url,
            body = redirectBounceHtml(target).toByteArray(StandardCharsets.UTF_8),
            charset = StandardCharsets.UTF_8.name(),
            mime = "text/html",
            headers = mapOf(
                "Content-Type" to "text/html; charset=utf-8",
                "Cache-Control" to "no-store"
            )
        )

    /**
     * Matches the header name regardless of case. The null key of the status line is never equal,
     * so it is excluded. Values of every matching key are flattened and blanks are dropped.
     */
    private fun setCookieValues(connection: HttpURLConnection): List<String> =
        connection.headerFields
            ?.filterKeys { it.equals("Set-Cookie", ignoreCase = true) }
            ?.values
            ?.flatten()
            ?.filter { it.isNotBlank() }
            .orEmpty()

    private fun copyResponseHeaders(
        connection: HttpURLConnection,
        skipContentEncoding: Boolean
    ): Map<String, String> {
        val result = linkedMapOf<String, String>()
        // The null key of the status line is dropped. Repeated headers are joined with ", ", and
        // the map keeps server order.
        connection.headerFields?.forEach { (name, values) ->
            if (name.isNullOrBlank() || values.isNullOrEmpty()) return@forEach
            if (isSkippedResponseHeader(name, skipContentEncoding)) return@forEach
            result[name] = values.joinToString(", ")
        }
        return result
    }

    /**
     * Lower-casing with `Locale.US` makes the match ignore case without locale surprises, such as
     * the Turkish dotless i.
     */
    private fun isSkippedResponseHeader(
        name: String,
        skipContentEncoding: Boolean
    ): Boolean =
        when (name.lowercase(Locale.US)) {
            "content-encoding" -> skipContentEncoding
            // The body length may change; cookies go through the CookieSink;
            // hop-by-hop headers are never forwarded.
            "content-length",
            "connection",
            "keep-alive",
            "proxy-connection",
            "transfer-encoding",
            "set-cookie",
            "set-cookie2" -> true
            else -> false
        }

    /**
     * Uses substring tests, so "application/xhtml+xml" matches and any parameters are ignored.
     */
    private fun isHtmlMime(mime: String?): Boolean {
        val normalized = mime?.lowercase(Locale.US) ?: return false
        return "text/html" in normalized || "application/xhtml" in normalized
    }

    private fun looksLikeHtml(bytes: ByteArray, charset: Charset): Boolean {
        // Only the first 256 bytes are decoded. Leading whitespace and letter case are ignored, so
        // "  <HTML>" counts as HTML.
        val head = String(bytes, 0, minOf(bytes.size, 256), charset)
            .trim()
            .lowercase(Locale.US)
        return head.startsWith("<!doctype html") || head.startsWith("<html") || head.startsWith("<head")
    }

    /**
     * The strict decoder throws on the first malformed or unmappable sequence, and that returns
     * false. An empty array counts as valid.
     */
    private fun isValidUtf8(bytes: ByteArray): Boolean =
        runCatching {
            StandardCharsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(bytes))
            true
        }.getOrDefault(false)

    /**
     * Keeps the part before ";". For example, "text/html; charset=utf-8" gives "text/html". Null
     * or blank input defaults to "text/html".
     */
    private fun mimeOf(contentType: String?): String =
        contentType?.takeIf { it.isNotBlank() }?.substringBefore(";")?.trim()?.takeIf { it.isNotBlank() }
            ?: "text/html"

    /**
     * Tries, in order: the explicit encoding, the Content-Type parameter, the BOM, and a meta tag.
     * Last comes UTF-8, chosen only if the bytes are valid UTF-8 and start like HTML. Null means
     * no charset was found, and callers then leave the body unchanged.
     */
    internal fun resolveHtmlCharset(
        encoding: String?,
        contentType: String?,
        bytes: ByteArray
    ): Charset? =
        charsetFromName(encoding)
            ?: charsetFromContentType(contentType)
            ?: charsetFromBom(bytes)
            ?: charsetFromMeta(bytes)
            ?: StandardCharsets.UTF_8.takeIf { isValidUtf8(bytes) && looksLikeHtml(bytes, it) }

    private fun charsetFromContentType(contentType: String?): Charset? {
        // The first `charset=` parameter decides, with quotes removed. For example, `text/html;
        // charset="utf-8"` gives UTF-8. An unsupported name returns null at once, so later
        // parameters are not tried.
        contentType?.split(";")?.forEach { part ->
            val item = part.trim()
            if (item.startsWith("charset=", ignoreCase = true)) {
                val name = item.substringAfter("=").trim().removeSurrounding("\"").removeSurrounding("'")
                return charsetFromName(name)
            }
        }
        return null
    }

    /**
     * Checks run in order and the first match wins: the three-byte UTF-8 BOM, then the UTF-16
     * big-endian and little-endian marks.
     */
    private fun charsetFromBom(bytes: ByteArray): Charset? =
        when {
            bytes.size >= 3 &&
                bytes[0] == 0xEF.toByte() &&
                bytes[1] == 0xBB.toByte() &&
                bytes[2] == 0xBF.toByte() -> StandardCharsets.UTF_8
            bytes.size >= 2 &&
                bytes[0] == 0xFE.toByte() &&
                bytes[1] == 0xFF.toByte() -> StandardCharsets.UTF_16BE
            bytes.size >= 2 &&
                bytes[0] == 0xFF.toByte() &&
                bytes[1] == 0xFE.toByte() -> StandardCharsets.UTF_16LE
            else -> null
        }

    private fun charsetFromMeta(bytes: ByteArray): Charset? {
        // ISO-8859-1 turns every byte into one char, so ASCII tag text can be read whatever the
        // real encoding is. Only the first 4096 bytes are searched.
        val prefix = String(bytes, 0, minOf(bytes.size, 4096), StandardCharsets.ISO_8859_1)
        val match = META_CHARSET.find(prefix) ?: return null
        return charsetFromName(match.groupValues[1].ifEmpty { match.groupValues[2] })
    }

    /**
     * A null or blank name gives null. An illegal or unsupported name makes `Charset.forName`
     * throw, which also gives null.
     */
    private fun charsetFromName(name: String?): Charset? {
        val clean = name?.trim().orEmpty()
        if (clean.isEmpty()) return null
        return runCatching { Charset.forName(clean) }.getOrNull()
    }

    /**
     * A missing or empty method counts as GET.
     */
    private fun isGet(method: String?): Boolean =
        method.isNullOrEmpty() || method.equals("GET", ignoreCase = true)

    @JvmStatic
    @JvmOverloads
    fun load(
        view: WebView?,
        url: String?,
        headers: Map<String, String> = emptyMap(),
        loadUrl: (String, Map<String, String>) -> Unit
    ) {
        // A null or blank URL returns without calling `loadUrl`. The headers are copied, so the
        // caller's map is never modified.
        if (url.isNullOrBlank()) return
        val requestHeaders = LinkedHashMap(headers)
        if (view != null) {
            // The User-Agent header is added only when the caller's headers lack one, compared
            // ignoring case. `loadUrl` receives the final copy.
            addJavascriptInterface(view)
            // Send the WebView's own User-Agent unless the caller set one.
            runCatching { view.settings.userAgentString }
                .getOrNull()
                ?.takeIf { it.isNotBlank() }
                ?.let { userAgent ->
                    if (requestHeaders.keys.none { it.equals("User-Agent", ignoreCase = true) }) {
                        requestHeaders["User-Agent"] = userAgent
                    }
                }
        }
        loadUrl(url, requestHeaders)
    }

    @JvmStatic
    fun install(view: WebView?) {
        if (view == null) return
        // Registers the bridge, then runs the patch in the page that is currently loaded. A page
        // loaded later needs `inject` or the served script tag.
        addJavascriptInterface(view)
        inject(view)
    }

    @JvmStatic
    fun inject(view: WebView?) {
        // Each run embeds the current `TapTime` value. On a page that is already patched, the
        // script only resets the base time and sync state; it never wraps `Date` a second time.
        view?.runCatching { evaluateJavascript(webClockPatchScript(), null) }
    }

    /**
     * Every `intercept` overload ignores `view`. Each returns the script only for an allowed host
     * whose path is exactly `CLOCK_JS_PATH`, and returns null otherwise.
     */
    @JvmStatic
    fun intercept(url: String?): WebResourceResponse? =
        clockScriptResponse(url)

    @JvmStatic
    fun intercept(request: WebResourceRequest?): WebResourceResponse? =
        intercept(null, request)

    @JvmStatic
    fun intercept(view: WebView?, request: WebResourceRequest?): WebResourceResponse? =
        clockScriptResponse(request?.url?.toString())

    @JvmStatic
    fun intercept(view: WebView?, url: String?): WebResourceResponse? =
        clockScriptResponse(url)

    /**
     * Injects the clock script into an HTML main-frame response. Bodies larger
     * than [MAX_HTML_BYTES] or with an unknown charset pass through unchanged.
     */
    @JvmStatic
    fun injectIntoResponse(
        request: WebResourceRequest?,
        response: WebResourceResponse?
    ): WebResourceResponse? {
        // Every skip case returns the same response object. Any rewrite returns a copy that keeps
        // the status, reason and headers but has a new stream.
        if (response == null) return null
        val url = request?.url?.toString()
        if (!shouldRewriteDocument(url, request?.isForMainFrame == true, request?.method)) {
            return response
        }
        val mime = response.mimeType.orEmpty()
        if (!isHtmlMime(mime)) return response
        val source = response.data ?: return response
        val buffer = ByteArrayOutputStream()
        return try {
            // `buffer` is passed in so that bytes already read survive an exception and can be
            // replayed in the catch block.
            val read = readAtMost(source, MAX_HTML_BYTES, buffer)
            // An oversized body is replayed in full: the read bytes, the overflow byte, then the
            // unread remainder of `source`.
            if (!read.complete) return copyResponse(response, replayUnread(read, source))
            // With no charset found, the fully read bytes go back unchanged, and the drained
            // source is closed.
            val charset = resolveHtmlCharset(response.encoding, mime, read.bytes)
                ?: return copyResponse(response, ByteArrayInputStream(read.bytes))
                    .also { runCatching { source.close() } }
            val body = injectIntoHtml(String(read.bytes, charset)).toByteArray(charset)
            runCatching { source.close() }
            copyResponse(response, ByteArrayInputStream(body))
        } catch (_: Exception) {
            // Replays whatever reached `buffer` before the failure, followed by the unread
            // remainder of `source`, so the page keeps its original bytes.
            copyResponse(response, SequenceInputStream(buffer.toByteArray().inputStream(), source))
        }
    }

    /**
     * Absolute URLs and root paths are parsed directly. Any other value gets a fixed HTTPS base,
     * so a relative name gains a leading slash. The path drops query and fragment, so
     * "__tapsdk_web_clock__.js?v=2" still matches. Unparsable text is trimmed by hand at '?' and
     * '#'.
     */
    private fun clockSrcPath(src: String): String? {
        val trimmed = src.trim()
        if (trimmed.isEmpty()) return null
        return runCatching {
            val uri = if (
                trimmed.startsWith("http://") ||
                trimmed.startsWith("https://") ||
                trimmed.startsWith("/")
            ) {
                URI(trimmed)
            } else {
                URI("https://local.invalid/$trimmed")
            }
            uri.path
        }.getOrElse { trimmed.substringBefore('?').substringBefore('#') }
    }

    internal fun isClockScriptUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        // Only the path is compared, so a query string on the script URL is allowed. A malformed
        // URL gives false.
        return runCatching { URI(url).path == CLOCK_JS_PATH }.getOrDefault(false)
    }

    private fun clockScriptResponse(url: String?): WebResourceResponse? {
        if (!shouldServeClockScript(url)) return null
        // The script is built per request with the current `TapTime` value. "no-store" keeps each
        // page load from reusing an old base time.
        val script = webClockPatchScript()
        return webResponse(
            mimeType = "application/javascript",
            encoding = "utf-8",
            statusCode = 200,
            reason = "OK",
            headers = mapOf(
                "Content-Type" to "application/javascript; charset=utf-8",
                "Cache-Control" to "no-store"
            ),
            stream = ByteArrayInputStream(script.toByteArray(StandardCharsets.UTF_8))
        )
    }

    /**
     * `start` to `end` is the attribute text between the tag name and the closing '>'.
     */
    private fun scriptSrcIsClock(html: String, start: Int, end: Int): Boolean {
        if (start >= end) return false
        val attributes = html.substring(start, end)
        val match = SRC_ATTR.find(attributes) ?: return false
        val src = match.groupValues[1]
            .ifEmpty { match.groupValues[2] }
            .ifEmpty { match.groupValues[3] }
        return clockSrcPath(src) == CLOCK_JS_PATH
    }

    /**
     * Returns the index of the first '>' outside single or double quotes, or -1. A quote that is
     * never closed hides every later '>' and yields -1.
     */
    private fun findTagClose(html: String, start: Int): Int {
        var quote: Char? = null
        var index = start
        while (index < html.length) {
            val char = html[index]
            val active = quote
            if (active != null) {
                if (char == active) quote = null
            } else if (char == '"' || char == '\'') {
                quote = char
            } else if (char == '>') {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * Returns the first index past a run of letters, digits, '-' and ':'. It equals `start` when
     * there is no name.
     */
    private fun skipTagName(html: String, start: Int): Int {
        var index = start
        while (index < html.length) {
            val char = html[index]
            if (char.isLetterOrDigit() || char == '-' || char == ':') index++ else break
        }
        return index
    }

    /**
     * Needs a closing tag followed by '>', whitespace or the end of text, so "</scripts" does not
     * end a script but "</SCRIPT >" does. Returns the index after its '>', or the length of the
     * text when no closing tag is found.
     */
    private fun skipRawTextEnd(html: String, start: Int, tagName: String): Int {
        val closingTag = "</$tagName"
        var index = start
        while (index < html.length) {
            val found = html.indexOf(closingTag, index, ignoreCase = true)
            if (found < 0) return html.length
            val after = found + closingTag.length
            if (after == html.length || html[after] == '>' || html[after].isWhitespace()) {
                val end = findTagClose(html, after)
                return if (end < 0) html.length else end + 1
            }
            index = after
        }
        return html.length
    }

    /**
     * Single lexical pass so comments/script text are never treated as an HTML
     * insertion point and an already injected clock script is not duplicated.
     */
    private fun scanHtml(html: String): HtmlScan {
        var index = 0
        var headTagEnd = -1
        var htmlTagEnd = -1
        var alreadyInjected = false
        while (index < html.length) {
            if (html[index] != '<') {
                index++
                continue
            }

            when {
                // Comments are skipped whole, so a `<head>` inside one is never used. An
                // unterminated comment ends the scan.
                html.startsWith("<!--", index) -> {
                    val end = html.indexOf("-->", index + 4)
                    index = if (end < 0) html.length else end + 3
                }
                html.startsWith("<![CDATA[", index, ignoreCase = true) -> {
                    val end = html.indexOf("]]>", index + 9)
                    index = if (end < 0) html.length else end + 3
                }
                // Doctype, other `<!` markup and `<?` instructions are skipped up to their
                // unquoted '>'.
                html.startsWith("<!", index) || html.startsWith("<?", index) -> {
                    val end = findTagClose(html, index + 2)
                    index = if (end < 0) html.length else end + 1
                }
                else -> {
                    val closing = index + 1 < html.length && html[index + 1] == '/'
                    val nameStart = if (closing) index + 2 else index + 1
                    val nameEnd = skipTagName(html, nameStart)
                    // A '<' not followed by a name, as in "a < b", is treated as text.
                    if (nameEnd == nameStart) {
                        index++
                        continue
                    }
                    val tagName = html.substring(nameStart, nameEnd).lowercase(Locale.US)
                    val tagEnd = findTagClose(html, nameEnd)
                    // An unclosed tag stops the scan, and the offsets found so far are kept.
                    if (tagEnd < 0) break
                    if (!closing) {
                        // Only the first opening `<html>` and `<head>` are recorded. A clock
                        // script is detected only in opening tags.
                        when (tagName) {
                            "html" -> if (htmlTagEnd < 0) htmlTagEnd = tagEnd + 1
                            "head" -> if (headTagEnd < 0) headTagEnd = tagEnd + 1
                            "script" -> if (scriptSrcIsClock(html, nameEnd, tagEnd)) {
                                alreadyInjected = true
                            }
                        }
                    }
                    val rawTag = tagName == "script" ||
                        tagName == "style" ||
                        tagName == "textarea" ||
                        tagName == "title" ||
                        tagName == "noscript"
                    // A self-closing tag such as `<script/>` does not begin raw text.
                    val selfClosing = !closing && tagEnd > index && html[tagEnd - 1] == '/'
                    // The content of script, style, textarea, title and noscript is skipped, so
                    // `<head>` inside a script string cannot become the insertion point.
                    index = if (!closing && rawTag && !selfClosing) {
                        skipRawTextEnd(html, tagEnd + 1, tagName)
                    } else {
                        tagEnd + 1
                    }
                }
            }
        }
        return HtmlScan(headTagEnd, htmlTagEnd, alreadyInjected)
    }

    /**
     * Inserts the clock script tag right after `<head>`, else after `<html>`,
     * else at the start, unless the page already has it.
     */
    internal fun injectIntoHtml(html: String): String {
        val scan = scanHtml(html)
        if (scan.alreadyInjected) return html
        // For "<html><head><title>", `headTagEnd` is 12, the index just past "<head>", so the tag
        // goes in at 12. With no head or html tag, it goes at 0.
        val insertAt = when {
            scan.headTagEnd >= 0 -> scan.headTagEnd
            scan.htmlTagEnd >= 0 -> scan.htmlTagEnd
            else -> 0
        }
        return html.substring(0, insertAt) + CLOCK_SCRIPT_TAG + html.substring(insertAt)
    }

    internal fun contentEncodingAction(value: String?): ContentEncodingAction {
        // Null, empty or all-"identity" values mean IDENTITY. With codings applied left to right,
        // "identity, gzip" gives DECODE_GZIP and "gzip, br" gives PASSTHROUGH.
        val encodings = value
            ?.split(",")
            ?.map { it.trim().lowercase(Locale.US) }
            ?.filter { it.isNotEmpty() }
            .orEmpty()
        if (encodings.isEmpty() || encodings.all { it == "identity" }) {
            return ContentEncodingAction.IDENTITY
        }
        // The last listed coding was applied last, so it is the first one to undo.
        return when (encodings.last()) {
            "gzip", "x-gzip" -> ContentEncodingAction.DECODE_GZIP
            else -> ContentEncodingAction.PASSTHROUGH
        }
    }

    private fun decodeContent(
        source: InputStream?,
        action: ContentEncodingAction
    ): InputStream? =
        when {
            // A null source stays null, and the caller then reads an empty stream.
            source == null -> null
            action == ContentEncodingAction.DECODE_GZIP -> GZIPInputStream(source)
            else -> source
        }

    /**
     * Reads at most [maxBytes] + 1 bytes into [output]. The extra byte shows the
     * source was larger and is kept in [BoundedRead.overflow] for replay.
     */
    internal fun readAtMost(
        source: InputStream,
        maxBytes: Int,
        output: ByteArrayOutputStream = ByteArrayOutputStream()
    ): BoundedRead {
        val buffer = ByteArray(8 * 1024)
        // The loop stops once more than `maxBytes` bytes are held. For `maxBytes` 10 and a 15-byte
        // source, it asks for 11 bytes and gets 10 bytes with 1 overflow byte, marked incomplete.
        // A source of exactly 10 bytes ends on -1 and is complete.
        while (output.size() <= maxBytes) {
            val requested = minOf(buffer.size, maxBytes + 1 - output.size())
            val count = source.read(buffer, 0, requested)
            if (count < 0) return BoundedRead(output.toByteArray(), complete = true)
            output.write(buffer, 0, count)
        }
        val collected = output.toByteArray()
        return BoundedRead(
            bytes = collected.copyOf(maxBytes),
            complete = false,
            overflow = collected.copyOfRange(maxBytes, collected.size)
        )
    }

    /**
     * The bytes and overflow restore the full prefix, and `rest` continues where reading stopped,
     * so the consumer sees the original byte sequence.
     */
    private fun replayUnread(source: BoundedRead, rest: InputStream): InputStream =
        SequenceInputStream(
            ByteArrayInputStream(source.bytes + source.overflow),
            rest
        )

    private fun webResponse(
        mimeType: String?,
        encoding: String?,
        statusCode: Int,
        reason: String?,
        headers: Map<String, String>,
        stream: InputStream?
    ): WebResourceResponse {
        // `setStatusCodeAndReasonPhrase` rejects an empty reason and any status outside 100–299 or
        // 400–599. The defaults and the status mapping here keep both inside those limits.
        val safeMime = mimeType?.takeIf { it.isNotBlank() } ?: "text/html"
        return WebResourceResponse(safeMime, encoding, stream).apply {
            setStatusCodeAndReasonPhrase(
                statusCodeForWebResourceResponse(statusCode),
                reason?.takeIf { it.isNotBlank() } ?: "OK"
            )
            responseHeaders = headers
        }
    }

    internal fun resolveRedirect(current: String, location: String?): String? {
        val value = location?.trim().orEmpty()
        if (value.isEmpty()) return null
        val resolved = runCatching { URL(URL(current), value).toString() }
            .getOrNull()
            ?: return null
        val scheme = resolved.substringBefore("://", "").lowercase(Locale.US)
        return resolved.takeIf { scheme == "http" || scheme == "https" }
    }

    /**
     * Clamps to 100–599, then maps any 3xx to 200. For example, 0 becomes 100, 302 becomes 200 and
     * 700 becomes 599.
     */
    internal fun statusCodeForWebResourceResponse(code: Int): Int {
        val normalized = code.coerceIn(100, 599)
        // No 3xx status is handed to WebView; redirects are answered with a bounce page.
        return if (normalized in 300..399) HttpURLConnection.HTTP_OK else normalized
    }

    /**
     * Keeps the original metadata with a new body. An unset status of 0 or below becomes 200, and
     * a blank reason becomes "OK".
     */
    private fun copyResponse(response: WebResourceResponse, stream: InputStream): WebResourceResponse =
        webResponse(
            mimeType = response.mimeType,
            encoding = response.encoding,
            statusCode = response.statusCode.takeIf { it > 0 } ?: HttpURLConnection.HTTP_OK,
            reason = response.reasonPhrase?.takeIf { it.isNotBlank() } ?: "OK",
            headers = response.responseHeaders.orEmpty(),
            stream = stream
        )

    private fun effectivePort(uri: URI): Int =
        if (uri.port != -1) uri.port
        else when (effectiveScheme(uri)) {
            "https" -> 443
            "http" -> 80
            else -> -1
        }

    private fun effectiveScheme(uri: URI): String =
        (uri.scheme ?: "").lowercase(Locale.US)

    /**
     * Requires HTTPS and an allowlisted host. A URL that `URI` cannot parse, or that has no host,
     * gives false.
     */
    internal fun isInjectableDocumentUrl(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        return runCatching {
            val uri = URI(url)
            if (uri.scheme?.lowercase(Locale.US) != "https") return@runCatching false
            val host = uri.host?.lowercase(Locale.US) ?: return@runCatching false
            INJECTABLE_HOST_SUFFIXES.any { suffix -> host == suffix || host.endsWith(".$suffix") }
        }.getOrDefault(false)
    }

    /**
     * True only when both the path and the host pass.
     */
    internal fun shouldServeClockScript(url: String?): Boolean =
        isClockScriptUrl(url) && isInjectableDocumentUrl(url)

    /**
     * Compares scheme, lower-cased host and effective port. A blank or unparsable URL gives false.
     */
    internal fun isSameOrigin(first: String?, second: String?): Boolean {
        if (first.isNullOrBlank() || second.isNullOrBlank()) return false
        return runCatching {
            val left = URI(first)
            val right = URI(second)
            effectiveScheme(left) == effectiveScheme(right) &&
                (left.host ?: "").lowercase(Locale.US) == (right.host ?: "").lowercase(Locale.US) &&
                effectivePort(left) == effectivePort(right)
        }.getOrDefault(false)
    }

    /**
     * Identical strings match at once. Otherwise the origin, path and query must match and the
     * fragment is ignored, so "/p?q#a" and "/p?q#b" are the same document.
     */
    internal fun isSameDocumentUrl(first: String?, second: String?): Boolean {
        if (first.isNullOrBlank() || second.isNullOrBlank()) return false
        if (first == second) return true
        return runCatching {
            val left = URI(first)
            val right = URI(second)
            isSameOrigin(first, second) &&
                (left.path ?: "") == (right.path ?: "") &&
                (left.query ?: "") == (right.query ?: "")
        }.getOrDefault(false)
    }

    /**
     * True only for a main-frame GET to an allowlisted HTTPS URL.
     */
    internal fun shouldRewriteDocument(
        url: String?,
        mainFrame: Boolean,
        method: String?
    ): Boolean = mainFrame && isGet(method) && isInjectableDocumentUrl(url)

    /**
     * Navigates through both meta refresh and `location.replace`. `location.replace` keeps the
     * bounce page out of history. The target is escaped separately for the attribute and for the
     * script.
     */
    internal fun redirectBounceHtml(target: String): String {
        val javascriptTarget = jsStringLiteral(target)
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">" +
            "<meta http-equiv=\"refresh\" content=\"0;url=${htmlAttribute(target)}\">" +
            "<script>location.replace($javascriptTarget);</script></head><body></body></html>"
    }

    /**
     * '&' is replaced first so the entities added afterwards are not escaped a second time.
     */
    private fun htmlAttribute(value: String): String =
        value.replace("&", "&amp;")
            .replace("\"", "&quot;")
            .replace("'", "&#39;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")

    private fun jsStringLiteral(value: String): String =
        buildString {
            append('"')
            value.forEach { char ->
                when (char) {
                    '\\' -> append("\\\\")
                    '"' -> append("\\\"")
                    '\'' -> append("\\'")
                    '\n' -> append("\\n")
                    '\r' -> append("\\r")
                    '\u2028' -> append("\\u2028")
                    '\u2029' -> append("\\u2029")
                    '<' -> append("\\u003c")
                    '>' -> append("\\u003e")
                    '&' -> append("\\u0026")
                    // Matching `char` against itself catches every remaining character.
                    char -> if (char.code < 0x20) {
                        append("\\u")
                        append(char.code.toString(16).padStart(4, '0'))
                    } else {
                        append(char)
                    }
                }
                Unit
            }
            append('"')
        }

    /** Registers the native time bridge once per WebView. */
    private fun addJavascriptInterface(view: WebView) {
        // `put` returns the previous value, so only a stored true skips registration. A failed
        // registration stores false, letting a later call try again.
        if (javascriptInterfaceInstalled.put(view, true) == true) return
        runCatching {
            view.addJavascriptInterface(TapTimeJavascriptInterface(), JS_INTERFACE_NAME)
        }.onFailure {
            javascriptInterfaceInstalled[view] = false
        }
    }

    /**
     * `nowMillis` is embedded as the base time. With the bridge present, `now()` asks native code
     * on the first call and again after more than 250 ms of `performance.now()`. Without it, the
     * time is extrapolated: base 1000 with origin 50 gives 1100 at 150. `new Date()` with no
     * arguments uses `now()`, while plain `Date()` returns a string.
     */
    internal fun webClockPatchScript(nowMillis: Long = TapTime.currentTimeInMillis): String =
        """
            (function(){
              try {
                var tapTime = $nowMillis;
                var originPerf = (typeof performance !== "undefined" && performance.now) ? performance.now() : 0;
                window.__TAPSDK_WEB_CLOCK__ = {
                  tapTime: tapTime,
                  originPerf: originPerf,
                  nativeSynced: false
                };
                if (window.__TAPSDK_WEB_CLOCK_PATCHED__) return;
                window.__TAPSDK_WEB_CLOCK_PATCHED__ = true;
                var NativeDate = Date;
                function now() {
                  var state = window.__TAPSDK_WEB_CLOCK__;
                  var p = (typeof performance !== "undefined" && performance.now) ? performance.now() : 0;
                  try {
                    if (window.TapSDKTime && window.TapSDKTime.now) {
                      if (!state.nativeSynced || (p - state.originPerf) > 250) {
                        var nativeNow = Number(window.TapSDKTime.now());
                        if (!isNaN(nativeNow)) {
                          state.tapTime = nativeNow;
                          state.originPerf = p;
                          state.nativeSynced = true;
                          return nativeNow;
                        }
                      }
                    }
                  } catch (e) {}
                  return state.tapTime + (p - state.originPerf);
                }
                function TapDate(a, b, c, d, e, f, g) {
                  var date;
                  if (this instanceof TapDate || this instanceof NativeDate) {
                    switch (arguments.length) {
                      case 0: date = new NativeDate(now()); break;
                      case 1: date = new NativeDate(a); break;
                      case 2: date = new NativeDate(a, b); break;
                      case 3: date = new NativeDate(a, b, c); break;
                      case 4: date = new NativeDate(a, b, c, d); break;
                      case 5: date = new NativeDate(a, b, c, d, e); break;
                      case 6: date = new NativeDate(a, b, c, d, e, f); break;
                      default: date = new NativeDate(a, b, c, d, e, f, g);
                    }
                    return date;
                  }
                  return (new NativeDate(now())).toString();
                }
                TapDate.now = now;
                TapDate.parse = NativeDate.parse;
                TapDate.UTC = NativeDate.UTC;
                TapDate.prototype = NativeDate.prototype;
                Date = TapDate;
              } catch (e) {}
            })();
        """.trimIndent()

    /**
     * Closing the stream first closes the response body, then disconnects even if that close
     * throws. This ends a connection that `preserveConnection` left open.
     */
    private class DisconnectingInputStream(
        input: InputStream,
        private val connection: HttpURLConnection
    ) : FilterInputStream(input) {
        override fun close() {
            try {
                super.close()
            } finally {
                connection.disconnect()
            }
        }
    }
}
