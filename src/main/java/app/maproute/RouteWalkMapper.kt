/*
 * Converts server path legs into route legs. A walking leg becomes a point-to-point leg built from
 * its coordinates and a geocoded destination name. A vehicle leg becomes a transit leg between
 * stops already held in a RouteContainer. Any other leg maps to null, and each conversion also
 * returns null when a required field is missing or fails to parse.
 */
package app.maproute

import app.auth.AppConfig
import app.transit.PointToPointLeg
import app.transit.RouteContainer
import app.transit.RouteLeg3
import app.transit.TransitLeg
import app.transit2.GeocoderApi
import com.google.android.gms.maps.model.LatLng

/**
 * Needs exactly two entries, latitude then longitude, both parsing as doubles: ["52.1", "4.3"]
 * gives LatLng(52.1, 4.3), while a null list, a third entry or a null entry gives null.
 */
fun List<String?>?.parseLatLng(): LatLng? {
    if (this == null || size != 2) return null
    val lat = this[0]?.toDoubleOrNull() ?: return null
    val lng = this[1]?.toDoubleOrNull() ?: return null

    return LatLng(lat, lng)
}

fun ResponseServerPathDto.LegDto.resolveWalkStep(
    container: RouteContainer
): TransitLeg? {

    val serverRoute = routeObject ?: return null
    val routeId = serverRoute.idValue?.toLongOrNull() ?: return null

    val stations = stationList ?: return null
    if (stations.size < 2) return null

    val fromId = stations.first().serviceTripPointObj
        ?.idValue
        ?.toLongOrNull()
        ?: return null

    val toId = stations.last().serviceTripPointObj
        ?.idValue
        ?.toLongOrNull()
        ?: return null

    // A stop matches only if it belongs to the leg's route, so the same stop id on another route
    // is not accepted.
    val from = container.getStopPoints().find { it.route.serverId == routeId && it.serverStopId == fromId } ?: return null
    val to = container.getStopPoints().find { it.route.serverId == routeId && it.serverStopId == toId } ?: return null

    // A missing or unparsable cost becomes 0.
    return TransitLeg(
        from,
        to,
        costText?.toLongOrNull() ?: 0
    )


}
suspend fun ResponseServerPathDto.LegDto.resolveWalkStep(
    repoAddress: GeocoderApi,
    addressFallback: String,
    config: AppConfig
): PointToPointLeg? {

    val legPoints = toLatLngs()
    if (legPoints.isEmpty()) return null

    // Distance defaults to 100 m and is truncated to whole meters later. The duration fallback
    // divides the distance by 1.1111, so 500 m gives 450 s, but only when distanceText parses as
    // an Int: "500.5" leaves the duration at 0.
    val meters = distanceText?.toFloatOrNull() ?: 100f

    // Without a travel time, the duration is estimated from the distance.
    val durSec = travelTimeText?.toIntOrNull()

        ?: distanceText?.toIntOrNull()?.let { (it / 1.1111).toInt() }

        ?: 0

    // The address comes from a geocoder lookup of the last point, falling back to addressFallback
    // when the lookup returns null.
    return PointToPointLeg(
        fromLatLng = legPoints.first(),
        toLatLng = legPoints.last(),
        toName = repoAddress.getAddressSimple(legPoints.last()) ?: addressFallback,

        config = config,
        distanceMeters = meters.toInt(),
        durationSeconds = durSec,
        mapPoints = legPoints
    )
}

suspend fun ResponseServerPathDto.LegDto.toDirectionsLeg(
    container: RouteContainer,
    repoAddress: GeocoderApi,
    addressFallback: String,
    config: AppConfig
): RouteLeg3? = when {
    // The walk check runs first, so a leg flagged both as walk and as vehicle resolves as a walk.
    isWalk -> resolveWalkStep(repoAddress, addressFallback, config)
    isVehicle -> resolveWalkStep(container)
    else ->  null
}
