/*
 * Holds the JSON reply to a 3Ds payment confirmation: the "tickets" array, left null when that key
 * is absent.
 */
package app.intercity.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Confirm3DsPaymentResponse(
    @SerializedName("tickets")
    @Expose
    val tickets: List<TicketIdDto>?
) {
    override fun toString(): String {
        return "ResponseConfirm3DsPayment(tickets=$tickets)"
    }
}
