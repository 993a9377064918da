/*
 * Sealed set of authentication states: Simple carries registration, password-change and timeout
 * data, and Recaptcha carries a key.
 */
package app.auth

sealed class AuthState {
    data class Simple(
        val needRegister: Boolean,
        val needChangePassword: Boolean,
        val timeoutSeconds: Int,
    ) : AuthState()

    data class Recaptcha(
        val key: String,
    ) : AuthState()

    data object NotConnected : AuthState()
    data object None : AuthState()

    data object Unparsed : AuthState()

}
