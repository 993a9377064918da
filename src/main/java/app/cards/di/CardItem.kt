package app.cards.di

import app.billet.model.Card
import app.billet.ticket.Ticket
import app.events.EventEntry

/**
 * A card with its latest events and its active subscription, if any.
 */
data class CardItem(
    val card: Card,
    val latestEvents: List<EventEntry>,
    val activeSubscription: Ticket?,
) {

    /**
     * Equality compares only the card; the hash uses only the card id.
     */
    override fun equals(other: Any?): Boolean = other is CardItem && other.card == card

    /**
     * Equal cards must share a cardId, or equal items could hash apart. Events and subscription
     * never affect equality.
     */
    override fun hashCode(): Int = card.cardId.hashCode()
}
