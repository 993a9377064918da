/*
 * Immutable value for one row, marked as a divider by isDivider and isDividerEmpty or as an entry
 * with text fields; every field but id has a default, so a row can be built from id alone.
 */
package app.subscriptions.compose

data class SubscriptionRowUi(
    val id: Long,
    val isDivider: Boolean = false,
    val isDividerEmpty: Boolean = false,
    val name: String = "",
    val active: Boolean = false,
    val cardNumber: String? = null,
    val cardName: String? = null,
    val startText: String = "",
    val endText: String = "",
    val purchaseText: String = "",
    val saStyle: Boolean = false,
    val priceText: String? = null,
    val tripsText: String? = null,
    val activationText: String? = null,
    val validityText: String? = null,
)
