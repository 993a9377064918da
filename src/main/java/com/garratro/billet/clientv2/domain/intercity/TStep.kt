/*
 * Models one train leg of an intercity trip: its times, stations, coaches and the passenger places
 * assigned to it. All coach-derived values are recomputed from the coaches list on every access,
 * so nothing is cached. The only mutable state is the places list, which setPersons fills. The
 * display methods turn the stored date strings into text and fall back to plain character
 * substitution when parsing fails.
 */
package com.garratro.billet.clientv2.domain.intercity

import app.format.FormatUtils
import app.intercity.order.ClassProfilePrice
import app.intercity.order.Passenger
import app.intercity.order.TrainStation
import com.garratro.billet.clientv2.domain.helpers.PairNN
import java.util.Date
import java.util.Locale
import formatter.PatternDateFormatter

data class TStep(
        val startDate: Date,
        val startDateString: String,
        val finishDate: Date,
        val finishDateString: String,
        var seqno: Int,
        val coaches: List<Coach>,
        val from: TrainStation,
        val to: TrainStation,
        val trainNumber: String,
        val trainId: String,
        val trainWorkOrderId: Long,
        val stepStationIds: List<Long>,
        val availableSeats: Int,
        var profilePrices: List<ClassProfilePrice>? = null) {
    var isAutoPlaces: Boolean = false

    /**
     * Only setPersons adds to this list, and nothing here clears it.
     */
    val places: MutableList<TripStepPlace> = ArrayList()

    /**
     * Rebuilt on each read and keeps only coaches of type NORMAL.
     */
    val seatedCoaches: List<Coach>
        get() {
            val list = ArrayList<Coach>()
            for (i in coaches) {
                if (i.type === Coach.CoachType.NORMAL) {
                    list.add(i)
                }
            }
            return list
        }

    /**
     * Returns true for an empty coaches list and false at the first coach that is not NORMAL.
     */
    fun isSeated(): Boolean {
        for (i in coaches) {
            if (i.type !== Coach.CoachType.NORMAL) {
                return false
            }
        }
        return true
    }


    /**
     * Coaches with a null class name are skipped, and the set removes duplicates; coachClassIds
     * below does the same with classId.
     */
    val coachClasses: Set<String>
        get() {
            val hs = HashSet<String>()
            for (i in coaches) {
                val e = i.className
                e?.let { hs.add(it) }
            }
            return hs
        }

    val coachClassIds: Set<String>
        get() {
            val hs = HashSet<String>()
            for (i in coaches) {
                val e = i.classId
                e?.let { hs.add(it) }
            }
            return hs
        }

    /**
     * Throws a NullPointerException if any coach has a null className; when two coaches share a
     * class name, the later coach's price overwrites the earlier one.
     */
    val classPricesCents: Map<String, Long>
        get() {
            val priceMap = HashMap<String, Long>()
            for (i in coaches) {
                priceMap.put(i.className!!, i.priceCents)
            }
            return priceMap
        }

    /**
     * The flag is true if any coach is not fully ticketed, while the count sums seats only from
     * fully ticketed coaches; for example, a fully ticketed coach with 4 seats plus one partly
     * ticketed coach gives (true, 4).
     */
    val ticketedSeatsCount: PairNN<Boolean, Int>
        get() {
            var hasNotTicketed = false
            var seatsCount = 0
            for (i in coaches) {
                if (!i.isFullyTicketed()) {
                    hasNotTicketed = true
                } else {
                    seatsCount += i.ticketedSeatsCount()
                }
            }
            return PairNN.create(hasNotTicketed, seatsCount)
        }

    /**
     * A passenger without an orderItemId never fits; otherwise one coach whose fitsPerson accepts
     * them is enough.
     */
    fun isPersonProfileFits(person: Passenger): Boolean {
        if (person.orderItemId == null) return false
        val coach = coaches.firstOrNull { coach -> coach.fitsPerson(person) }
        return coach != null
    }

    /**
     * Appends one place per passenger, so calling this twice with the same list duplicates the
     * places.
     */
    fun setPersons(persons: List<Passenger>, classOnly: Boolean) {
        for (p in persons) {
            val place = TripStepPlace()
            place.isClassOnly = classOnly
            place.person = p
            place.coach = p.coach
            place.trainId = this.trainId
            if (p.coach != null && p.seat != null) {
                // a standing seat is replaced by the coach's first seat
                if (p.seat!!.type === Seat.SeatType.STANDING) {
                    // get(0) throws if the coach has no seats; the chosen seat is the coach's own
                    // object, so marking it reserved changes the coach too.
                    place.seat = p.coach!!.seats.get(0)
                    val t = place.seat!!
                    t.reserved = true
                } else {
                    place.seat = p.seat
                }
            } else {
                // If the coach or the seat is missing, the seat is copied unchanged and may be
                // null.
                place.seat = p.seat
            }
            places.add(place)
        }
    }

    /**
     * With ignoreTimezone set, the string is parsed with an explicit offset pattern and
     * reformatted; otherwise the work goes to startDateTimeDirectDisplay.
     */
    fun startDateTimeDisplay(ignoreTimezone: Boolean): String {
        if (ignoreTimezone) {
            try {
                val d = PatternDateFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx", Locale.getDefault()).parse(this.startDateString)
                return PatternDateFormatter.ofPattern("yyyy.MM.dd HH:mm XXX", Locale.getDefault()).format(d)
            } catch (e: Exception) {
                // Fallback: every "T" becomes a space and ".000" becomes a space, so the offset
                // stays separated from the time.
                return this.startDateString.replace("T", " ").replace(".000", " ")
            }

        } else {
            return this.startDateTimeDirectDisplay
        }
    }

    /**
     * A null result from parseIsoDate and a thrown exception both lead to the same substitution
     * fallback.
     */
    val startDateTimeDirectDisplay: String
        get() {
            try {
                val d = FormatUtils.parseIsoDate(this.startDateString)
                return if (d == null) {
                    this.startDateString.replace("T", " ").replace(".000", " ")
                } else {
                    FormatUtils.formatDottedZone(d)
                }
            } catch (e: Exception) {
                return this.startDateString.replace("T", " ").replace(".000", " ")
            }

        }

    /**
     * Same steps as startDateTimeDisplay, applied to finishDateString.
     */
    fun finishDateTimeDisplay(ignoreTimezone: Boolean): String {
        if (ignoreTimezone) {
            try {
                val d = PatternDateFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx", Locale.getDefault()).parse(this.finishDateString)
                return PatternDateFormatter.ofPattern("yyyy.MM.dd HH:mm XXX", Locale.getDefault()).format(d)
            } catch (e: Exception) {
                return this.finishDateString.replace("T", " ").replace(".000", " ")
            }

        } else {
            return this.finishDateTimeDirectDisplay
        }
    }

    /**
     * Same steps as startDateTimeDirectDisplay, applied to finishDateString.
     */
    val finishDateTimeDirectDisplay: String
        get() {
            try {
                val d = FormatUtils.parseIsoDate(this.finishDateString)
                return if (d == null) {
                    this.finishDateString.replace("T", " ").replace(".000", " ")
                } else {
                    FormatUtils.formatDottedZone(d)
                }
            } catch (e: Exception) {
                return this.finishDateString.replace("T", " ").replace(".000", " ")
            }

        }
}
