/*
 * Collects the vehicle trips due at one stop, each with its remaining seconds. Items are appended
 * in call order through addItem and read back through itemsView, which returns the same list, so
 * later additions show up there. Two ScheduleStop objects are equal when their stops are equal,
 * whatever items they hold.
 */
package app.transit

import java.util.Date

data class ScheduleStop(val stop: Stop) {

    data class ItemTransport(val transport: VehicleTrip, val seconds: Int) {
        fun getSecondsValue(): Int = seconds

        fun getTransportRef(): VehicleTrip = transport

        /**
         * Shows whole minutes: above 5940 seconds gives "99+", under 60 gives "1", otherwise
         * seconds/60 rounded half up, so 150 seconds gives 3.
         */
        val displayTime: String get() {
            val maxTime = 60 * 99
            val minTime = 60

            if (seconds > maxTime)
                return "99+"

            if (seconds < minTime)
                return "1"

            val valueMinutes = seconds / 60f
            return Math.round(valueMinutes).toString()
        }

        fun addToDate(seed: Date): Date {
            // Integer division plus one extra minute, so 90 seconds adds 2 minutes, 120000 ms, to
            // seed.
            val minutesAsTime = (seconds / 60) + 1
            return Date(seed.time + (minutesAsTime * 60000)) // add the minutes, converted to milliseconds
        }

        fun isUnderMinute(): Boolean {
            return seconds < 60
        }

        override fun hashCode(): Int {
            var ret = transport.serverId.hashCode()
            ret = (31 * ret) + seconds.hashCode()
            return ret
        }
    }

    private val items: MutableList<ItemTransport> = mutableListOf()

    val itemsView: List<ItemTransport>
        get() = items

    fun addItem(transport: VehicleTrip, seconds: Int) {
        items.add(ItemTransport(transport, seconds))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is ScheduleStop)
            return false

        return (stop == other.stop)
    }

    override fun hashCode(): Int {
        return stop.internalId.toInt()
    }
}
