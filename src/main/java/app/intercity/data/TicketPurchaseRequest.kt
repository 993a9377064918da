/*
 * Builds the Gson body of a ticket purchase request from the locked tickets and the success and
 * failure redirect URLs.
 */
package app.intercity.data

import api.tags.TagRecord
import app.intercity.order.LockedTicket
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TicketPurchaseRequest(
    tickets: List<LockedTicket>,
    urlSuccess: String,
    urlFail: String
) {
    @SerializedName("tickets")
    @Expose
    val tickets: List<TicketIdDto> = tickets.map { TicketIdDto(it.ticketId.toString()) }

    @SerializedName("actionType")
    @Expose
    val actionType = "TICKET_PURCHASE"

    @SerializedName("url")
    @Expose
    val url = urlSuccess

    @SerializedName("failUrl")
    @Expose
    val failUrl = urlFail

    @SerializedName("idtag")
    @Expose
    val idTag = TagRecord().apply {
        key = "0"
    }

}
