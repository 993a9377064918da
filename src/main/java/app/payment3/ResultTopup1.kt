/*
 * Carries the redirect URL, editable form fields, order number and nullable HTTP method that
 * initiateTopup returns.
 */
package app.payment3

data class ResultTopup1(
    val url: String,
    val formData: MutableMap<String, String>,
    val orderNumber: String,
    val httpMethod: String?
)
