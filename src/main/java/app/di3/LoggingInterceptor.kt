/*
 * Logs each HTTP exchange as text passed to logger.removeFile: one entry before the request, then
 * either a failure entry or a response entry with status and elapsed time. When logBodies is set,
 * headers and bodies are added. Bodies are decoded only for text-like media types and are cut at 1
 * MiB. The response body is read through a peek copy, so the caller still receives it unread.
 */
package app.di3

import app.api.FileCache
import java.nio.charset.Charset
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class LoggingInterceptor(val logger: FileCache, val logBodies: Boolean): Interceptor {

    companion object {
        private const val MAX_BODY_BYTES = 1024L * 1024L
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val requestStringBuilder = StringBuilder().apply {
            append("--> ${request.method} ${request.url}")
            if (logBodies){appendHeaders(request.headers); append("\n").append(requestBodyToString(request.body))}
        }
        logger.removeFile(requestStringBuilder.toString())

        val startNs = System.nanoTime()
        // A failed call is logged and the same exception is rethrown, so callers still see the
        // original error.
        val response: Response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            val sb = StringBuilder().apply {
                append("<-- HTTP FAILED: $e")
            }
            logger.removeFile(sb.toString())
            throw e
        }


        // The elapsed time covers everything after this interceptor, including later interceptors
        // and the network.
        val tookMs = (System.nanoTime() - startNs) / 1_000_000
        val responseStringBuilder = StringBuilder().apply {
            append("<-- ${response.code} ${response.message} ${response.request.url} (${tookMs}ms)")
            if (logBodies){appendHeaders(response.headers); append("\n").append(responseBodyToString(response))}

        }
        logger.removeFile(responseStringBuilder.toString())
        return response
    }

    private fun StringBuilder.appendHeaders(headers: Headers) {
        for (i in 0 until headers.size) {
            append("\n").append("${headers.name(i)}: ${headers.value(i)}")
        }
    }

    private fun charsetOrUtf8(mediaType: MediaType?): Charset = mediaType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8

    /**
     * A null media type counts as non-text. For example, application/vnd.api+json and text/csv
     * count as text, but image/png does not.
     */
    private fun isPlaintext(mediaType: MediaType?): Boolean {
        if (mediaType == null) return false
        if (mediaType.type.equals("text", ignoreCase = true)) return true
        val sub = mediaType.subtype.lowercase()
        return when {
            sub == "json" -> true
            sub.endsWith("+json") -> true
            sub == "xml" -> true
            sub.endsWith("+xml") -> true
            sub == "html" -> true
            sub == "x-www-form-urlencoded" -> true
            else -> false
        }
    }

    private fun requestBodyToString(body: RequestBody?): String {
        if (body == null) return "(no request body)"
        return try {
            val contentType = body.contentType()
            // Non-text bodies are never read; only their length is reported, which shows as
            // unknown when contentLength() is -1.
            if (!isPlaintext(contentType)) return "Not text ${bytesToString(body.contentLength())} bytes"
            val buffer = Buffer()
            body.writeTo(buffer)
            val totalBytes = buffer.size
            if (totalBytes <= MAX_BODY_BYTES) {
                buffer.readString(charsetOrUtf8(contentType))
            } else {
                // A 3 MiB JSON body logs its first 1,048,576 bytes, followed by the full buffered
                // size.
                buffer.readString(MAX_BODY_BYTES, charsetOrUtf8(contentType)) + "\nPayload too long, total size $totalBytes bytes"
            }
        } catch (e: Exception) {
            "(failed to read request body: $e)"
        }
    }

    private fun responseBodyToString(response: Response): String {
        val body = response.body ?: return "(no response body)"
        val contentType = body.contentType()
        val declaredLength = body.contentLength()

        if (!isPlaintext(contentType)) return "Not text ${bytesToString(declaredLength)} bytes"

        return try {
            // Asking for one byte more than the limit lets the size check below tell a body of
            // exactly 1 MiB from a longer one, without consuming the original stream.
            val source = response.peekBody(MAX_BODY_BYTES + 1)
            val bytes = source.bytes()
            val total = bytes.size.toLong()
            val charset = charsetOrUtf8(contentType)
            if (total <= MAX_BODY_BYTES) {
                String(bytes, charset)
            } else {
                // Here the reported total is the declared content length, because the peek copy
                // stops one byte past the limit.
                String(bytes, 0, MAX_BODY_BYTES.toInt(), charset) + "\nPayload too long, total size ${bytesToString(declaredLength)} bytes"
            }
        } catch (e: Exception) {
            "(failed to read response body: $e)"
        }
    }

    private fun bytesToString(len: Long): String = if (len >= 0) len.toString() else "unknown"

}
