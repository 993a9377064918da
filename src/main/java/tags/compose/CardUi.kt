/*
 * Pairs a Card with optional balance and subscription display text.
 */
package tags.compose

import app.billet.model.Card

data class CardUi(
    val tag: Card,
    val balance: String?,
    val subscriptionName: String?,
    val subscriptionDates: String?
)
