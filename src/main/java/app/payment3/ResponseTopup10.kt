package app.payment3

/**
 * Represents the data required to redirect the user for completing a top-up process.
 *
 * @param url The URL to which the user should be redirected.
 * @param formData A map containing the form fields to be submitted. The keys represent
 *                 the field names, and the values represent the field values.
 * @param eventId Identifier of the event associated with the payment process.
 */
data class ResponseTopup10(
    val url: String,
    val formData: Map<String, String>,
    val eventId: Long
)
