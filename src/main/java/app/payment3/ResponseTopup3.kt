package app.payment3

/**
 * Represents the details of a top-up checkout session.
 *
 * @property checkoutId the identifier of the checkout session
 * @property orderNumber the order number associated with the top-up transaction
 */
data class ResponseTopup3(
    val checkoutId: String,
    val orderNumber: String
)
