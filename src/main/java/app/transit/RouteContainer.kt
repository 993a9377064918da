package app.transit

import app.auth.AppConfig
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The routes and stops of one city, as the map and the route planner read them.
 * MapRouteRepository builds it from the stored route rows.
 */
interface RouteContainer {
    fun getStopPoints(): List<Stop>
    fun getRoute(routeServerId: Long?): TransitLine?
    fun getCategoryNames(): Map<Long, String>
    fun getAllPoints(): List<Stop>
    fun getGroupsById(): Map<Long, MapAddress>
    fun getPointsInBounds(bounds: LatLngBounds): List<Stop>
    fun getStopPointsByGroup(): Map<Long, List<Stop>>
    fun getRoutes(): List<TransitLine>
    fun boundsOf(routes: Collection<TransitLine>?): LatLngBounds?
    fun getRoutesById(): Map<Long, TransitLine>
    fun getTransportsCache(): Map<Long, MutableMap<Long, VehicleTrip>>
    fun findPaths(
        fromPoints: List<Stop>,
        toPoints: List<Stop>,
        maxWalkDistanceMeters: Float,
        weightRideOneStop: Float,
        weightWalkHundredMeters: Float,
        weightTransfer: Float,
        config: AppConfig
    ): List<RoutePlan>
    fun filterTransportsOnRoute(loadedTransports: List<VehicleTrip>, notOnRouteDistance: Float): List<VehicleTrip>
    fun getRouteColorsForStop(stop: Stop): Set<Int>
    /** The stops that stand for a place: its stop group, or the route point it was made from. */
    fun stopsFor(place: MapAddress): List<Stop>
    /** The stops within walking distance of a point, nearest first. */
    fun stopsNear(latLng: LatLng): List<Stop>

    companion object {
        /**
         * Surface distance in meters between two points (haversine, mean earth radius).
         */
        fun distanceMeters(one: LatLng, two: LatLng): Float {
            val lat1 = Math.toRadians(one.latitude)
            val lat2 = Math.toRadians(two.latitude)
            val sinLat = sin((lat1 - lat2) * 0.5)
            val sinLng = sin(Math.toRadians(one.longitude - two.longitude) * 0.5)
            val hav = sinLat * sinLat + cos(lat1) * cos(lat2) * sinLng * sinLng
            return (2 * asin(sqrt(hav))).toFloat() * 6371009f
        }

        fun distance(one: LatLng, two: LatLng): Float = distanceMeters(one, two)

        fun calculateHaversineDistance(one: LatLng, two: LatLng): Float = distanceMeters(one, two)

        /** Sum of the edge weights of a planned path. */
        fun computeTotalCost(edges: List<RouteLeg2>): Float = edges.sumOf { it.weight.toDouble() }.toFloat()

        fun isSameLocation(one: LatLng, two: LatLng): Boolean =
            one.latitude == two.latitude && one.longitude == two.longitude

        /**
         * Straight-line distance in raw degrees, not meters, with longitude left unscaled by
         * latitude, so it only ranks nearby points. E.g. (0,0) to (3,4) gives 5.
         */
        fun distanceBetween(one: LatLng, two: LatLng): Double {
            return sqrt(
                (one.longitude - two.longitude) * (one.longitude - two.longitude) + (one.latitude - two.latitude) * (one.latitude - two.latitude)
            )
        }
    }

    // Orders stops by their distance to the given point
    class DistanceComparator<T>(private val srcstop: LatLng) : Comparator<T> {
        /**
         * Both items are cast to Stop; any other type throws ClassCastException.
         */
        override fun compare(o1: T, o2: T): Int {
            return compareValues(
                distanceBetween(
                    (o1 as Stop).latLng,
                    srcstop
                ),
                distanceBetween((o2 as Stop).latLng, srcstop)
            )
        }
    }
}
