/*
 * Builds the "tickets" request body from trip steps, with one Ticket for each place of each step,
 * in step order and then place order. Each Ticket first fills its fields from the place's seat,
 * coach and person. The outer init then overrides some fields for steps whose places are assigned
 * automatically.
 */
package app.intercity.data

import app.intercity.order.Passenger
import com.garratro.billet.clientv2.domain.intercity.TStep
import com.garratro.billet.clientv2.domain.intercity.TripStepPlace
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TicketPlanBuilder(
    steps: List<TStep>
) {
    @SerializedName("tickets")
    @Expose
    val tickets = mutableListOf<Ticket>()

    class PersonInfo(passenger: Passenger) {
        @SerializedName("id")
        @Expose
        var personId = passenger.id.toString()
    }

    /**
     * For a class-only place, only coachClassId is set and withoutSeat stays null; any other place
     * takes withoutSeat from its seat. profileId is set only when the person has an orderItemId.
     */
    class Ticket(step: TStep, place: TripStepPlace) {
        @SerializedName("seatId")
        @Expose
        var seatId: String? = null

        @SerializedName("person")
        @Expose
        var person: PersonInfo? = null

        @SerializedName("withoutSeat")
        @Expose
        var withoutSeat: Boolean? = null

        @SerializedName("coachClassId")
        @Expose
        var coachClassId: String? = null

        @SerializedName("coachClass")
        @Expose
        var coachClass: String? = null

        @SerializedName("workOrderId")
        @Expose
        var workOrderId: String? = null

        @SerializedName("trainWorkOrderId")
        @Expose
        var trainWorkOrderId: String? = null

        @SerializedName("profileId")
        @Expose
        var profileId: String? = null

        @SerializedName("tripPoints")
        @Expose
        var tripPoints: List<Long>? = null

        init {
            if (place.isClassOnly) {
                coachClassId = place.coach?.classCode
            } else {
                withoutSeat = place.seat?.withoutSeat
            }

            seatId = place.seat?.id.toString()
            place.person?.let { p ->
                person = PersonInfo(p)
                p.orderItemId?.let {
                    profileId = it.toString()
                }
            }
            workOrderId = place.coach?.workOrderId.toString()
            tripPoints = step.stepStationIds
        }
    }

    init {
        steps.forEach { step ->
            step.places.forEach { place ->
                val t = Ticket(step, place)
                // An automatically placed seated step sends only the coach class and the train
                // work order, with seat, coach class id and work order cleared. place.coach must
                // be non-null here, or the !! throws a NullPointerException.
                if (step.isAutoPlaces && step.isSeated) {
                    t.coachClass = place.coach!!.classCode
                    t.coachClassId = null
                    t.seatId = null
                    t.workOrderId = null
                    t.trainWorkOrderId = step.trainWorkOrderId.toString()
                } else if (step.isAutoPlaces) {
                    t.coachClass = null
                    t.coachClassId = null
                    t.withoutSeat = true
                    t.seatId = null
                    t.workOrderId = step.coaches[0].workOrderId.toString()
                    t.trainWorkOrderId = null
                }
                tickets.add(t)
            }
        }
    }
}
