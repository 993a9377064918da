/*
 * Turns trip steps into the ticket list for an order request, with one TicketDto for every place
 * of every step, in step order and then place order. Each TicketDto first copies its fields from
 * its place and step. With auto set, TicketList then overwrites some of them, depending on whether
 * the step is seated. Every field carries Expose and a SerializedName key for Gson.
 */
package app.intercity.data

import app.intercity.order.Passenger
import com.garratro.billet.clientv2.domain.intercity.Coach
import com.garratro.billet.clientv2.domain.intercity.TStep
import com.garratro.billet.clientv2.domain.intercity.TripStepPlace
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TicketList(steps: MutableList<TStep>, auto: Boolean) {
    @Expose
    @SerializedName("tickets")
    val tickets: MutableList<TicketDto> = ArrayList<TicketDto>()

    init {
        for (ts in steps) {
            for (tp in ts.places) {
                val ticket = TicketDto(ts, tp)
                // With auto on a seated step, the ticket names only a coach class on the train
                // work order, and the class id, seat and coach work order are cleared. Each place
                // needs a coach, or the !! throws.
                if (auto && ts.isSeated()) {
                    val coach: Coach? = tp.coach
                    ticket.coachClass = coach!!.coachClass
                    ticket.coachClassId = null
                    ticket.seatId = null
                    ticket.workOrderId = null
                    ticket.trainWorkOrderId = ts.trainWorkOrderId.toString() + ""
                } else if (auto) {
                    // обезлик
                    ticket.coachClass = null
                    ticket.coachClassId = null
                    ticket.withoutSeat = true
                    ticket.seatId = null
                    // A seatless ticket takes its work order from the step's first coach, so the
                    // step needs at least one coach. The train work order is cleared.
                    ticket.workOrderId = ts.coaches.get(0)!!.workOrderId.toString() + ""
                    ticket.trainWorkOrderId = null
                }
                tickets.add(ticket)
            }
        }
    }

    class TicketDto(step: TStep, place: TripStepPlace) {
        @Expose
        @SerializedName("coachClass")
        var coachClass: String? = null

        @Expose
        @SerializedName("trainWorkOrderId")
        var trainWorkOrderId: String? = null

        @Expose
        @SerializedName("coachClassId")
        var coachClassId: String? = null

        @Expose
        @SerializedName("withoutSeat")
        var withoutSeat: Boolean? = null

        @Expose
        @SerializedName("seatId")
        var seatId: String? = null

        @Expose
        @SerializedName("person")
        var person: PassengerDto? = null

        @Expose
        @SerializedName("profileId")
        var profileId: String? = null

        @Expose
        @SerializedName("workOrderId")
        var workOrderId: String? = null

        @Expose
        @SerializedName("tripPoints")
        var tripPoints: MutableList<Long>? = null

        init {
            // The constructor fills exactly one of coachClassId and withoutSeat. The auto branches
            // in TicketList may clear or replace them afterwards.
            if (place.isClassOnly()) {
                //билет на класс:
                coachClassId = place.coach?.coachClass
            } else {
                // билет на место:
                withoutSeat = place.seat?.withoutSeat
            }
            seatId = place.seat?.id.toString() + ""
            val ptp: Passenger? = place.person
            if (ptp != null) {
                person = PassengerDto(ptp)
                val passengerProfileId = ptp.profileId
                // profileId stays null when there is no passenger or the passenger has no profile
                // id.
                if (passengerProfileId != null) {
                    profileId = passengerProfileId.toLong().toString() + ""
                }
            }
            workOrderId = place.coach?.workOrderId.toString() + ""
            tripPoints = step.stepStationIds
        }
    }

    class PassengerDto(tp: Passenger) {
        @Expose
        @SerializedName("id")
        var id: String

        init {
            this.id = tp.id.toString() + ""
        }
    }
}
