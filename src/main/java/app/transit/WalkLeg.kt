/*
 * Models a walking transfer between two stops, drawn as a straight segment. Its color blends the
 * colors of both stops' routes, and its duration adds a fixed overhead to the one-second-per-meter
 * walk.
 */
package app.transit

import app.format.FormatUtils
import com.google.android.gms.maps.model.LatLng

class WalkLeg(
    val fromStop: Stop,
    val toStop: Stop,
    override val distanceMeters: Int = RouteContainer.distanceMeters(fromStop.latLng, toStop.latLng).toInt(),
    override val durationSeconds: Int = distanceMeters + (10 * 60), // Extra 10 min of overhead
    override val mapPoints: List<LatLng> = listOf(fromStop.latLng, toStop.latLng)
) : RouteLeg3() {

    override val stops: List<Stop> = listOf(fromStop, toStop)
    override val isVisible: Boolean = true
    /**
     * Read on every access, so a change to either route's color shows up in the blended result.
     */
    override val color: Int get() = FormatUtils.averageColor(listOf(fromStop.route.color, toStop.route.color))

    override fun equals(other: Any?): Boolean {
        return other is WalkLeg && other.fromStop == fromStop && other.toStop == toStop
    }
    override fun hashCode(): Int = fromStop.internalId
}
