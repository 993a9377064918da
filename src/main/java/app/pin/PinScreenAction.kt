/*
 * Each variant is a one-shot outcome; messages come as raw text or string resource ids, and
 * PinAccepted and Logout carry no data.
 */
package app.pin

import androidx.annotation.StringRes

/** Actions emitted by the PIN screens. */
sealed interface PinScreenAction {
    data class ShowMessage(val message: String): PinScreenAction
    data class ShowWarning(@StringRes val messageRes: Int): PinScreenAction
    data class ShowError(@StringRes val messageRes: Int): PinScreenAction
    data class ShowErrorRetries(val triesLeft: Int): PinScreenAction
    data object PinAccepted: PinScreenAction
    data object Logout: PinScreenAction
}
