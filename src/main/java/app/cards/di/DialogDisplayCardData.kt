/*
 * Pairs a card with a dialog-visibility flag; equality and hashing both use the card and the flag.
 */
package app.cards.di

import app.billet.model.Card

/**
 * A card together with whether its dialog is shown.
 */
data class DialogDisplayCardData(
    val card: Card,
    val showDialog: Boolean,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogDisplayCardData) return false
        return card == other.card && showDialog == other.showDialog
    }

    /**
     * Combines both fields, so equal instances hash alike.
     */
    override fun hashCode(): Int = 31 * card.hashCode() + showDialog.hashCode()
}
