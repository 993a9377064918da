/*
 * Registration outcomes: Success returns both tokens and a ttl, matching LoginResult.Success,
 * while Other holds a code and message.
 */
package auth

sealed class RegisterUserResult {
    data object UserExists : RegisterUserResult()
    data object Unparsed : RegisterUserResult()
    data object NotConnected : RegisterUserResult()
    data class Other(val code: Int, val message: String) : RegisterUserResult()
    data class Success(val accessToken: String, val refreshToken: String, val ttl: Int) : RegisterUserResult()
}
