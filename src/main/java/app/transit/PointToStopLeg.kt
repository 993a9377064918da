/*
 * Models a leg from a free coordinate to a stop, drawn as a straight segment in the default color.
 * The stop is the leg's only listed stop, and its duration defaults to one second per meter of
 * straight-line distance.
 */
package app.transit

import app.auth.AppConfig
import com.google.android.gms.maps.model.LatLng

class PointToStopLeg(
    val fromLatLng: LatLng,
    val toStop: Stop,
    val config: AppConfig,
    override val distanceMeters: Int = RouteContainer.distanceMeters(fromLatLng, toStop.latLng).toInt(),
    override val durationSeconds: Int = distanceMeters,
    override val mapPoints: List<LatLng> = listOf(fromLatLng, toStop.latLng)
) : RouteLeg3() {

    override val stops: List<Stop> = listOf(toStop)
    override val isVisible: Boolean = true
    override val color: Int = config.defaultCategory()

    override fun equals(other: Any?): Boolean {
        return other is PointToStopLeg && fromLatLng == other.fromLatLng && toStop == other.toStop
    }
    /**
     * Hashing the target stop's internalId agrees with equals, because equal legs share that stop.
     */
    override fun hashCode(): Int = toStop.internalId
}
