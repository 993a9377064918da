/*
 * Tracks one vehicle on a transit line by its two latest positions and keeps the point where it
 * attaches to the line's path. updatePosition re-attaches starting from the previous attach point.
 * buildStopSchedule walks forward from that point to estimate offsets for the upcoming stops.
 */
package app.transit

import app.auth.AppConfig
import com.google.android.gms.maps.model.LatLng

class VehicleTrip(
    val serverId: Long,
    val route: TransitLine,
    val displayName: String,
    val displayNumber: String,
    val routeServerId: Long,
    val typeDisplayName: String,
    val typeNameRaw: String,
    latLngCurrentInitial: LatLng,
    latLngPrevInitial: LatLng,
    var lightAttachCount: Int = 0,
    config: AppConfig

    ) {
    var currentLatLng = latLngCurrentInitial
    var prevLatLng = latLngPrevInitial
    val useSimpleAttach = config.isFollowAttachEnabled() // passed to every attach-point lookup
    var currentEdge = route.findAttachPoint(prevLatLng, currentLatLng, null, this, useSimpleAttach) // point where the vehicle is following along the path

    /**
     * Equality and hashCode rest on serverId alone, so a moved vehicle is still the same trip.
     */
    override fun equals(other: Any?): Boolean {
        return (other is VehicleTrip) && (other.serverId == this.serverId)
    }

    override fun hashCode(): Int {
        return this.serverId.hashCode()
    }

    // Build a list of the upcoming stops with an estimated departure minute for each
    fun buildStopSchedule( stopCount: Int) : TransportStopList? {
        // Returns null when there is no attach point or when stopCount is below 1.
        val startPoint = currentEdge?: return null
        if (stopCount < 1) return null
        val currentStops = route.getNextStops(startPoint, stopCount, true)
        val realStops = currentStops.filter { it.serverStopId != null }
        if (realStops.isEmpty())
            return null
        val schedule = TransportStopList(this)
        var minutesPast = 0
        // The first span is measured from the first returned stop, which may have no serverStopId.
        var prevStop = currentStops.first()
        for (stop in realStops) {
            val pointsBetween = route.getPointsBetween(prevStop, stop, includeFrom = true, includeTo = true)
            val currMinutesPast = minutesPast +
                    (pointsBetween.sumOf { it.distanceToNext.toDouble() }.toFloat() / 10).toInt()
            schedule.addStop(stop, seconds = currMinutesPast)
            // every further stop is offset by another 60 minutes
            minutesPast = currMinutesPast + 60
            prevStop = stop
        }
        return if (schedule.itemsView.isEmpty()) null else schedule
    }

    fun updatePosition(current: LatLng, prev:LatLng) : Boolean {
        // A new attach lookup runs only when the current or previous position changed. The method
        // returns true only when it yields a different, non-null attach point.
        if (!(RouteContainer.isSameLocation(this.currentLatLng, current)
            && RouteContainer.isSameLocation(this.prevLatLng, prev))) {
            this.currentLatLng = current
            this.prevLatLng = prev
            val newEdge = route.findAttachPoint(prev, current, currentEdge, this, useSimpleAttach)
            if (newEdge != null && newEdge != this.currentEdge) {
                this.currentEdge = newEdge
                return true
            }
        }
        return false
    }

}
