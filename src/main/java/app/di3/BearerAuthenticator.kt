package app.di3

import app.api.PrefsStore
import app.auth.PreferenceStore
import app.auth2.AuthHeaders
import auth.TokenApi
import auth.TokenResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * OkHttp authenticator for bearer-authorized requests. Retries with the
 * stored token, or fetches a new one when the failing request already
 * carried the stored token (or none is stored).
 */
internal class BearerAuthenticator(
    private val credsRepo: PreferenceStore,
    private val tokenRepo: TokenApi,
    private val msgBus: PrefsStore
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Returning null makes OkHttp give up. Only requests that already carried a header
        // starting with the Bearer prefix are retried.
        response.request.header(AuthHeaders.authorizationHeader)
            ?.takeIf { it.startsWith(prefix = AuthHeaders.bearerPrefix) }
            ?: return null

        // Serialises refreshes on this instance, so concurrent 401s fetch at most one new token.
        // Later callers see that the stored token differs from their failing one and reuse it.
        return synchronized(this) {
            // Reuse the stored token if another call already replaced the one
            // that failed; otherwise request a new token.
            val currentBearer = if (!tokenMatchesPersisted(response) && credsRepo.region.isNotBlank()) {
                credsRepo.region
            } else {
                // Blocks the OkHttp thread until the token call finishes. A null result abandons
                // the retry.
                runBlocking {
                    getNewToken()
                } ?: return@synchronized null
            }

            response.request
                .newBuilder()
                .header(AuthHeaders.authorizationHeader, "${AuthHeaders.bearerPrefix} $currentBearer")
                .build()
        }
    }

    /** Fetches a new token from the token repository, or null on failure. */
    private suspend fun getNewToken(): String? {
        val language = credsRepo.language
        val theme = credsRepo.theme
        return when {
            // No token request is made unless both stored values are non-blank.
            language.isBlank() || theme.isBlank() -> null
            else -> when (val result = tokenRepo.getToken(language, theme)) {
                null,
                is TokenResult.AttemptsLeft -> null

                is TokenResult.Success -> {
                    credsRepo.setRegion(result.token)
                    delay(50)
                    result.token
                }

                is TokenResult.Blocked -> {
                    // A logged-out result is forwarded with its message, and the retry is
                    // abandoned.
                    msgBus.logout(result.reason)
                    null
                }

                is TokenResult.Failure,
                is TokenResult.Unknown,
                is TokenResult.Offline -> {
                    // All remaining failures set the same flag as DisabledUserInterceptor and
                    // abandon the retry.
                    msgBus.setSessionEnded(ended = true)
                    null
                }
            }
        }
    }

    /**
     * True if the failing request's bearer token equals the token currently
     * stored (region).
     */
    private fun tokenMatchesPersisted(response: Response): Boolean {
        // Removes the prefix and trims, so "Bearer abc" gives "abc". A request without the header
        // yields null, which never equals the stored region.
        val failingBearer = response.request.header(AuthHeaders.authorizationHeader)
            ?.replace(oldValue = AuthHeaders.bearerPrefix, newValue = "")
            ?.trim()
        return credsRepo.region == failingBearer
    }
}
