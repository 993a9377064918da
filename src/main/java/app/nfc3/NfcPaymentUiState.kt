/*
 * Snapshot of the NFC payment screen: logo, message as resource or text, and final outcome.
 */
package app.nfc3

import androidx.annotation.StringRes

data class NfcPaymentUiState(
    val logo: L3ImageState = L3ImageState.NORMAL,
    @StringRes val messageRes: Int? = null,
    val messageText: String? = null,
    val terminal: NfcTerminalEvent? = null
)
