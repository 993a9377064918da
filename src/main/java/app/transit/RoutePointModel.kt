/*
 * A route point with sequence number, position, distance to the next point and an optional stop.
 */
package app.transit

data class RoutePointModel(
    val seqno: Int,
    val position: GeoPoint,
    val distanceToNext: Float,
    val serverStopId: Long?,
    val stopName: String?
)
