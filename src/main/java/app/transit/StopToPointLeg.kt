/*
 * Models a leg from a stop to a free coordinate, such as an address, drawn as a straight segment
 * in the default color. The starting stop is the only listed stop, and the duration defaults to
 * one second per meter.
 */
package app.transit

import app.auth.AppConfig
import com.google.android.gms.maps.model.LatLng

class StopToPointLeg(
    val fromStop: Stop,
    val toLatLng: LatLng,
    val toAddress: String? = null,
    config: AppConfig,
    override val distanceMeters: Int = RouteContainer.distanceMeters(fromStop.latLng, toLatLng).toInt(),
    override val durationSeconds: Int = distanceMeters,
    override val mapPoints: List<LatLng> = listOf(fromStop.latLng, toLatLng)
) : RouteLeg3() {

    override val stops: List<Stop> = listOf(fromStop)
    override val isVisible: Boolean = true
    override val color: Int = config.defaultCategory()

    override fun equals(other: Any?): Boolean {
        return other is StopToPointLeg && other.toLatLng == toLatLng && other.fromStop == fromStop
    }
    /**
     * Hashing the start stop's internalId agrees with equals, which requires the same start stop.
     */
    override fun hashCode(): Int = fromStop.internalId
}
