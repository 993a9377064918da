/*
 * Live state of one vehicle on a route: its position, its heading, and an optional current route
 * point and movement sequence.
 */
package app.transit

/** Live data about a moving vehicle. */
data class TransportModel(
    val id: Long,
    val routeId: Long,
    val displayName: String,
    val displayNumber: String,
    val typeCode: String,
    val typeName: String,
    val position: GeoPoint,
    val curPoint: RoutePointModel?,
    val moveSeq: List<GeoPoint>?,
    val bearing: Float,
) {
    val hasCurPoint: Boolean get() = curPoint != null
}
