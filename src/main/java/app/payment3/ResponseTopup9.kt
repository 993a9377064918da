/*
 * Carries the redirect URL, editable form fields, order number and optional HTTP method that
 * createTopupOrder returns.
 */
package app.payment3

data class ResponseTopup9(
    val url: String,
    val formData: MutableMap<String, String>,
    val orderNumber: String,
    val httpMethod: String?
)
