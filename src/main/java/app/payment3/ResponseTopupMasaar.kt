/*
 * Carries the order number, payment URL and event ID that topupMasaarStart returns.
 */
package app.payment3

data class ResponseTopupMasaar(
    val orderNumber: String,
    val paymentUrl: String,
    val eventId: Long
)
