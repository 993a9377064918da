package app.nfc.compose

import tags.compose.CardSelectUi

/**
 * What the lower part of the pay-by-phone screen shows: a spinner, an alert, the selected card and
 * which buttons are offered.
 */
data class ShowNfcUi(
    val loading: Boolean = false,
    val alert: String? = null,
    val showRetry: Boolean = false,
    val showChangeCard: Boolean = false,
    val showOpenCards: Boolean = false,
    val showPayAgain: Boolean = false,
    val selectedCard: CardSelectUi? = null,
)
