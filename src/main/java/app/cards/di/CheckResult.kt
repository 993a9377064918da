package app.cards.di

import app.billet.model.Card
import messaging.ErrorMessage

/**
 * Result of a pay check on a tag.
 */
sealed interface CheckResult {
    /**
     * Carries the tag and mode the check was started with.
     */
    data class Proceed(val tag: Card, val mode: CheckMode) : CheckResult
    data object Insufficient : CheckResult
    data class Error(val error: ErrorMessage) : CheckResult
}
