/*
 * Models a leg between two free coordinates, drawn as a straight segment in the config's default
 * color and with no stops. Its distance defaults to RouteContainer's straight-line measure, and
 * its duration to one second per meter.
 */
package app.transit

import app.auth.AppConfig
import com.google.android.gms.maps.model.LatLng

class PointToPointLeg(
    val fromLatLng: LatLng,
    val toLatLng: LatLng,
    val toName: String?,
    config: AppConfig,
    override val distanceMeters: Int = RouteContainer.distanceMeters(fromLatLng, toLatLng).toInt(),
    override val durationSeconds: Int = distanceMeters,
    override val mapPoints: List<LatLng> = listOf(fromLatLng, toLatLng)
) : RouteLeg3() {

    override val stops: List<Stop> = emptyList()
    override val isVisible: Boolean = true
    override val color: Int = config.defaultCategory()

    override fun equals(other: Any?): Boolean {
        return other is PointToPointLeg && other.toLatLng == toLatLng && other.fromLatLng == fromLatLng
    }
    /**
     * Hashing only the start point agrees with equals, because legs that are equal always share
     * it.
     */
    override fun hashCode(): Int = fromLatLng.hashCode()
}
