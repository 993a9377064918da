/*
 * Closed set of QR payment actions: show an error, choose among card ids, or open the cards.
 */
package payment.ui

import messaging.ErrorMessage

sealed interface QrPaymentAction {
    data class ShowError(val error: ErrorMessage) : QrPaymentAction
    data class ChooseCard(val cardIds: List<Long>) : QrPaymentAction
    data object OpenCards : QrPaymentAction
}
