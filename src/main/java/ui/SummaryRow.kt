package ui

/**
 * A host that shows the error of a transport card found blocked.
 */
interface SummaryRow {
    fun showCardBlockedError()
}
