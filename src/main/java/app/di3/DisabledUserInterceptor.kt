/*
 * Watches responses from the rest of the chain and marks the session as ended on the shared store
 * when a disabled-user reply comes back.
 */
package app.di3

import app.api.FileCache
import app.api.PrefsStore
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Passes every response through unchanged. A 400 whose XML body reports a disabled user also sets
 * setSessionEnded(true).
 */
internal class DisabledUserInterceptor(private val messageBus: PrefsStore, private val logger: FileCache) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(request = chain.request())
        if (isUserDisabled(response = response, logger = logger)) {
            messageBus.setSessionEnded(ended = true)
        }
        return response
    }

    /**
     * Only a 400 with a Content-Type header qualifies. A missing header skips the body check, and
     * any exception while reading is logged and treated as false.
     */
    private fun isUserDisabled(response: Response, logger: FileCache): Boolean {
        return when {
            response.code == 400 -> {
                try {
                    val contentType = response.header("Content-Type")?.also { contentType: String ->
                        val body = response.peekBody(byteCount = 200L).bytes().toString(charset = Charsets.UTF_8)
                        if (body.contains(other = "User is disabled", ignoreCase = true) &&
                            contentType.contains(other = "application/xml")
                        ) {
                            return true
                        }
                    }
                } catch (e: Exception) {
                    logger.logError(throwable = e)
                }
                false
            }

            else -> false
        }
    }
}
