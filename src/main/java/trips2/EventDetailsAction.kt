/*
 * One-off screen actions: a found-debts notice or an error message.
 */
package trips2

import messaging.ErrorMessage

internal sealed interface EventDetailsAction {
    data object DebtsFound : EventDetailsAction
    data class ShowError(val error: ErrorMessage) : EventDetailsAction
}
