/*
 * Keeps the ordered stops of one vehicle trip with the seconds until each. Stops are appended
 * through addStop and exposed as a read-only typed view of that same list. Lookups scan in
 * insertion order and use the first entry whose stop equals the argument, so a repeated stop only
 * reports its first occurrence.
 */
package app.transit

import kotlin.math.roundToInt

class TransportStopList(val transport: VehicleTrip) {

    data class ItemStop(val stop: Stop, val seconds: Int) {
        fun getSecondsValue(): Int = seconds

        fun getStopRef(): Stop = stop

        val displayTime: String get() {
            val maxTime = 60 * 99
            val minTime = 60

            if (seconds > maxTime)
                return "99+"

            if (seconds < minTime)
                return "1"

            val valueMinutes = seconds / 60f
            return valueMinutes.roundToInt().toString()
        }

        fun isUnderMinute(): Boolean {
            return seconds < 60
        }

        override fun hashCode(): Int {
            var ret = stop.internalId.hashCode()
            ret = (31 * ret) + seconds.hashCode()
            return ret
        }
    }

    private val items: MutableList<ItemStop> = mutableListOf()

    val itemsView: List<ItemStop>
        get() = items

    fun addStop(stop: Stop, seconds: Int) {
        items.add(ItemStop(stop, seconds))
    }

    fun containsStop(stop: Stop): Boolean {
        return items.find { it.stop == stop } != null
    }

    fun getSecondsForStop(stop: Stop?): Int? {
        val found = items.find{ it.stop == stop } ?: return null
        return found.getSecondsValue()
    }

    /**
     * Returns the stop stored right after the first match, or null for a null or absent stop or
     * when the match is the last entry.
     */
    fun getNextStop(stop: Stop?): Stop? {
        if (stop == null)
            return null

        val item = items.find { it.stop == stop } ?: return null
        val index = items.indexOf(item)
        if (index > -1) {
            val possibleNext = items.getOrNull(index + 1) ?: return null
            return possibleNext.getStopRef()
        }

        return null
    }
}
