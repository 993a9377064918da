/*
 * Maps each NFC payment outcome reason, error or success, to the Android string resource shown to
 * the user; NfcPaymentViewModel calls these when it builds its UI state from a reader result.
 */
package app.nfc3

import androidx.annotation.StringRes
import app.nfc2.ErrorReason
import app.nfc2.SuccessReason
import com.saptco.android.afc.R

@StringRes
fun ErrorReason.messageRes(): Int = when (this) {
    ErrorReason.GENERIC -> R.string.nfc_payment_err_fail
    ErrorReason.SECURITY_CONDITION -> R.string.nfc_payment_err_device_security_bad
    ErrorReason.DEVICE_LOCKED -> R.string.nfc_payment_err_device_locked
    ErrorReason.NEED_RELOAD -> R.string.nfc_payment_err_need_reload
    ErrorReason.REVERSAL_FORBIDDEN -> R.string.nfc_payment_err_reversal_forbidden
    ErrorReason.REPEATED_TOUCH -> R.string.nfc_payment_err_repeated_touch
    ErrorReason.BLOCKED -> R.string.item_tag_blocked_system
    ErrorReason.DEACTIVATED -> R.string.nfc_payment_err_deactivated
}

@StringRes
fun SuccessReason.messageRes(): Int = when (this) {
    SuccessReason.OK -> R.string.nfc_payment_success
    SuccessReason.REVERSAL -> R.string.nfc_payment_success_reversal
    SuccessReason.TAP_OUT -> R.string.nfc_payment_tap_out
}
