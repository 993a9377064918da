/*
 * Gson request body for a ticket return, in which only apply varies; every instance sends the same
 * fareKind and zones.
 */
package app.intercity.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RequestReturnTicketDto(
    @SerializedName("apply")
@Expose
val apply: Boolean
) {
    @SerializedName("fareKind")
    @Expose
    val fareKind = "partial_refund"

    @SerializedName("zones")
    @Expose
    val zones = listOf<String>()
}
