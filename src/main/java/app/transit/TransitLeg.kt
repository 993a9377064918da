/*
 * Models a ride along one route between two stops. At construction it gathers the route's points
 * between the stops, and from them it derives the listed stops, the distance, the duration and the
 * drawn path. It is the only shown leg marked chargeable, and its cost comes from the caller.
 */
package app.transit

import com.google.android.gms.maps.model.LatLng
import kotlin.math.roundToInt

class TransitLeg(
    val fromStop: Stop,
    val toStop: Stop,
    override val costCents: Long = 0
) : RouteLeg3() {

    override val stops: List<Stop>
    override val mapPoints: MutableList<LatLng>
    override val distanceMeters: Int
    override val durationSeconds: Int

    /**
     * A getter, so the color follows the route's current color rather than a copy taken at
     * construction.
     */
    override val color: Int get() = fromStop.route.color
    override val isChargeable: Boolean = true

    init {
        val line = fromStop.route
        val points = line.getPointsBetween(fromStop, toStop, true, false)
        // Only points carrying a serverStopId count as stops. The target stop is appended after
        // them.
        val routeStops = points.filter({ it.serverStopId != null })
        stops = routeStops + toStop

        val metersList = points.map({ it.distanceToNext })
        distanceMeters = metersList.sum().toInt()

        // Example: 1200 m at speed 8 gives 150 s, and a stopSpacing of 30 across 3 stops adds 90
        // s, for 240 s in total.
        durationSeconds = (distanceMeters / line.speed).roundToInt() + (line.stopSpacing * stops.size)

        mapPoints = ArrayList()
        mapPoints.addAll(points.map({ it.latLng }))
        mapPoints.add(toStop.latLng)
    }

    override fun equals(other: Any?): Boolean {
        return other is TransitLeg && other.fromStop == fromStop && other.toStop == toStop
    }
    override fun hashCode(): Int = fromStop.internalId
}
