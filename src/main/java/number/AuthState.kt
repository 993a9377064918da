/*
 * Closed set of outcomes an authentication step can report: an error, a captcha with a timeout, a
 * move to one-time-code entry, or ready credentials with tokens.
 */
package number

import com.garratro.billet.clientv2.domain.helpers.PairString
import messaging.ErrorMessage

sealed interface AuthState {
    data class ShowError(
        val error: ErrorMessage,
    ) : AuthState

    data class ShowCaptcha(
        val timeoutMillis: Long,
    ) : AuthState

    data class NavigateToOtp(
        val login: String,
        val password: String,
        val isRegister: Boolean,
        val name: String?,
    ) : AuthState

    data class CredentialsReady(
        val credentials: PairString,
        val tokens: PairString,
    ) : AuthState
}
