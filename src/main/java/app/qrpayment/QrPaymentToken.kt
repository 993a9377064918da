/*
 * Holds a payment token string with its stopMillis; data class equality compares both.
 */
package app.qrpayment

data class QrPaymentToken(
    val token: String,
    val stopMillis: Long
)
