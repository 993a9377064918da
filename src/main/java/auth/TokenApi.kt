package auth

import app.auth.Host

interface TokenApi {
    /**
     * httpHost defaults to null, so callers may leave it out. Null when the call was cancelled.
     */
    suspend fun getToken(login: String, password: String, httpHost: Host? = null): TokenResult?
}
