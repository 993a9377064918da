/*
 * Orders schedule transport entries by seconds, smallest first; equal seconds compare as zero, so
 * stable sorts keep input order.
 */
package app.maproute

import app.transit.ScheduleStop

class EntrySecondsComparator : Comparator<ScheduleStop.ItemTransport> {
    override fun compare(p0: ScheduleStop.ItemTransport, p1: ScheduleStop.ItemTransport): Int {
        return compareValues(p0.seconds, p1.seconds)
    }
}
