/*
 * Gson body for locking tickets, built from a project, the locked tickets and a card. Ticket ids
 * are sent as strings, and the card's alias, id and approval code go out as key, idtagId and
 * approvalCode.
 */
package app.intercity.data

import app.billet.model.Card
import app.intercity.order.LockedTicket
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TicketLockRequest(
    project: String,
    lockedTickets: List<LockedTicket>,
    tag: Card
) {
    @SerializedName("project")
    @Expose
    val project = project

    @SerializedName("tickets")
    @Expose
    val tickets = lockedTickets.map { it.ticketId.toString() }

    @SerializedName("rrn")
    @Expose
    val rrn = ""

    @SerializedName("exchangeTicketIds")
    @Expose
    val exchangeTicketIds = listOf<String>()

    /**
     * Fixed, so every request declares its tag as a transport card.
     */
    @SerializedName("idtagType")
    @Expose
    val idtagType = "transport_card"

    @SerializedName("key")
    @Expose
    val key: String = tag.alias

    @SerializedName("idtagId")
    @Expose
    val idtagId = tag.cardId.toString()

    @SerializedName("approvalCode")
    @Expose
    val approvalCode: String? = tag.approvalCode
}
