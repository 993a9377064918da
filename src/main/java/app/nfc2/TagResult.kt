/*
 * The outcome of handling a tag: Idle, a Success holding a Card, or Unknown.
 */
package app.nfc2

import app.billet.model.Card

sealed interface TagResult {

    object Idle : TagResult

    data class Success(
        val tag: Card
    ) : TagResult

    object Unknown : TagResult
}
