/*
 * Immutable value holding one fare row's id, text fields and purchased flag.
 */
package app.subscriptions.compose

data class FareRowUi(
    val id: Long,
    val name: String,
    val price: String,
    val start: String,
    val end: String,
    val purchased: Boolean,
)
