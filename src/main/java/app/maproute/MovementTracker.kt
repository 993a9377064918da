/*
 * Keeps a cache of trips keyed by serverId and turns each new snapshot of trips into
 * TransportModel results with a display position, an optional path and a heading. syncCache first
 * drops cached trips that are absent from the snapshot. A new trip is stored and reported without
 * a path. A known trip is advanced through updatePosition, and buildPathSegment turns its old and
 * new edges into a path. The cache lasts across calls, so paths only appear once the same trip
 * arrives in a later snapshot.
 */
package app.maproute

import app.transit.GeoPoint
import app.transit.Stop
import app.transit.TransitLine
import app.transit.TransportModel
import app.transit.VehicleTrip
import com.google.android.gms.maps.model.LatLng
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

class MovementTracker {
    companion object {
        private const val MAX_DISTANCE_METERS = 1500f

        // Bearing calculation helper
        fun bearingBetween(from: LatLng, to: LatLng): Float {
            val lat1 = Math.toRadians(from.latitude)
            val lat2 = Math.toRadians(to.latitude)
            val dLon = Math.toRadians(to.longitude - from.longitude)
            val y = sin(dLon) * cos(lat2)
            val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)
            // atan2 gives degrees in -180..180, so adding 360 and taking the remainder maps the
            // result into 0..360; for example, -90 becomes 270.
            return ((Math.toDegrees(atan2(y, x)) + 360) % 360).toFloat()
        }
    }

    /**
     * Holds the first instance seen for each serverId; later snapshots update that instance in
     * place.
     */
    private val cache = HashMap<Long, VehicleTrip>()

    fun syncCache(loaded: List<VehicleTrip>): List<TransportModel> =
        loaded.let { cache.keys.retainAll(it.mapTo(HashSet(it.size)) { v -> v.serverId }) }.run {
            loaded.map { vm ->
                val cached = cache[vm.serverId]
                if (cached == null) {
                    cache[vm.serverId] = vm
                    // A first-seen trip has no earlier edge to move from, so it gets no path.
                    vm.toResult(vm.currentEdge?.latLng ?: vm.currentLatLng, null)
                } else {
                    // The edge is read before updatePosition so the two edges can be compared
                    // afterwards.
                    val oldEdge = cached.currentEdge
                    val stateChanged = cached.updatePosition(vm.currentLatLng, vm.prevLatLng)
                    val newEdge = cached.currentEdge
                    val moveSeq = buildPathSegment(cached.route, oldEdge, newEdge, stateChanged)
                    cached.toResult(newEdge?.latLng ?: vm.currentLatLng, moveSeq)
                }
            }
        }

    /**
     * Returns null unless the update changed state and moved between two different non-null edges.
     */
    fun buildPathSegment(route: TransitLine, oldEdge: Stop?, newEdge: Stop?, stateChanged: Boolean): List<GeoPoint>? =
        if (!stateChanged || oldEdge == null || newEdge == null || newEdge == oldEdge) null
        else {
            route.getPointsBetween(oldEdge, newEdge, includeFrom = true, includeTo = true).let { path ->
                if (path.size < 2) null
                else {
                    // Sum the edge lengths along the path
                    var totalMeters = 0f
                    // Adds distanceToNext for every point except the last; for example, segments
                    // of 400 m and 600 m total 1000 m, while any total above 1500 m gives null.
                    for (i in 0 until path.lastIndex) {
                        totalMeters += path[i].distanceToNext
                    }
                    if (totalMeters > MAX_DISTANCE_METERS) null
                    else path.map { GeoPoint(it.latLng.latitude, it.latLng.longitude) }
                }
            }
        }

    // Wraps around to the first point at the end of the route
    fun VehicleTrip.headingToNext(): Float {
        val edge = currentEdge ?: return 0f
        // Past the last point, this falls back to the route's first point.
        val nextEdge = route.points.getOrNull(edge.seqno + 1)
            ?: route.points.firstOrNull() ?: return 0f
        // On a one-point route the fallback is the same object, so no bearing exists.
        if (nextEdge === edge) return 0f
        return bearingBetween(edge.latLng, nextEdge.latLng)
    }

    fun VehicleTrip.toResult(curPos: LatLng, moveSeq: List<GeoPoint>?): TransportModel = TransportModel(
        serverId, routeServerId, displayName, displayNumber, typeNameRaw, typeDisplayName,
        GeoPoint(curPos.latitude, curPos.longitude),
        currentEdge?.toModelPoint(), moveSeq, headingToNext()
    )
}
