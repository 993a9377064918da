/*
 * Carries an order number, payment URL, success and fail URLs, and payment parameters.
 */
package app.intercity.order

data class ResultCheck3Ds(
    val orderNumber: String,
    val url: String,
    val urlMethod: String?,
    val urlSuccess: String,
    val urlFail: String,
    val paymentParams: Map<String, String>,
)
