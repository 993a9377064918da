/*
 * Models a selectable ticket class keyed by its numeric id, and only that id drives equality and
 * hashing. filterOptions keeps the configured classes whose seat flag fits the reservation choice
 * and whose raw name is allowed. It then drops repeated ids and sorts the rest by display name.
 */
package app.intercity.order

import app.auth.AppConfig
import app.format.SearchableItem

class TicketClass(
    private val idLong: Long,
    private val nameDisplay: String,
    private val nameRaw: String,
    val noSeats: Boolean
) : SearchableItem {
    private val cachedId: Long = idLong

    /**
     * Sets id to 0, so every instance built this way equals every other class whose id is 0.
     */
    constructor(nameDisplay: String) : this(
        idLong = 0,
        nameDisplay = nameDisplay,
        nameRaw = "",
        noSeats = false
    )

    override val id: Long
        get() = cachedId

    override val displayText: String
        get() = nameDisplay

    override val nameResourceId: Int
        get() = 0

    override fun equals(other: Any?): Boolean {
        if (other !is TicketClass) return false
        return other.idLong == idLong
    }

    override fun hashCode(): Int = idLong.hashCode()

    private class DisplayNameComparator : Comparator<TicketClass> {
        override fun compare(a: TicketClass, b: TicketClass): Int {
            return compareValues(a.nameDisplay, b.nameDisplay)
        }
    }

    companion object {
        fun filterOptions(config: AppConfig, withReservation: Boolean): List<TicketClass> {
            val result = ArrayList<TicketClass>()
            for (opt in config.ticketClasses()) {
                // With a reservation, only classes that have seats are kept; without one, only
                // seatless classes are kept.
                if (opt.noSeats == withReservation) continue
                val allowed = config.allowedTicketClassNames()
                // A null or empty allowed list lets every class through.
                if (!allowed.isNullOrEmpty() && !allowed.contains(opt.nameRaw)) continue
                result.add(opt)
            }
            return result.distinct().sortedWith(DisplayNameComparator())
        }
    }
}
