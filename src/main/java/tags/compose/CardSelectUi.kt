/*
 * Display fields for one selectable card, with an optional balance.
 */
package tags.compose

data class CardSelectUi(
    val cardId: Long,
    val cardName: String,
    val cardType: String,
    val cardNumber: String,
    val balance: String? = null
)
