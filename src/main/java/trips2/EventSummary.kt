/*
 * Holds preformatted date and optional amount texts for one event, plus a closed flag.
 */
package trips2

data class EventSummary(
    val dateText: String,
    val amountText: String?,
    val amountKind: AmountKind,
    val actionNameRes: Int,
    val actionTypeText: String?,
    val isClosed: Boolean
)
