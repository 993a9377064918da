/*
 * Holds which event actions are available; every flag defaults to false.
 */
package trips2

internal data class EventActions(
    val show: Boolean = false,
    val canAppeal: Boolean = false,
    val canHtml: Boolean = false,
    val canQr: Boolean = false,
    val canPdf: Boolean = false,
)
