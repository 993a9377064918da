/*
 * Immutable snapshot of the QR payment screen: selected card, balance text, QR bitmap, message
 * resources and display toggles.
 */
package payment.ui

import android.graphics.Bitmap
import app.billet.model.Card
import androidx.compose.runtime.Immutable

@Immutable
data class QrPaymentUiState(
    val card: Card? = null,
    val balance: String = DEFAULT_BALANCE,
    val qrBitmap: Bitmap? = null,
    val messageRes: Int = 0,
    val messageArgRes: Int = 0,
    val messageIsError: Boolean = false,
    val showQr: Boolean = false,
    val showChangeCard: Boolean = false,
    val showRetry: Boolean = false,
    val borderError: Boolean = false,
    val placeholder: Boolean = false
) {
    companion object {
        /**
         * Balance text used until a real value is supplied.
         */
        const val DEFAULT_BALANCE = "---"
    }
}
