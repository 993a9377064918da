/*
 * Login outcomes: Success holds both tokens and a ttl, and Other holds a code and message. The
 * other variants carry no data.
 */
package auth

sealed class LoginResult {
    data object Unparsed : LoginResult()
    data object UserNotFound : LoginResult()
    data object NotConnected : LoginResult()
    data class Other(val code: Int, val message: String) : LoginResult()
    data class Success(val accessToken: String, val refreshToken: String, val ttl: Int) : LoginResult()
}
