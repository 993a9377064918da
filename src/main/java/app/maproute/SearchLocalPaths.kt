/*
 * Finds the one lowest-weight route plan between two addresses. Stops matched to each address seed
 * the search, and when an address matches none, stops near its coordinates are used instead. The
 * plan is then extended to that address. An empty set comes back when either side has no stops
 * left.
 */
package app.maproute

import app.transit.MapAddress
import app.transit.RouteContainer
import app.transit.RoutePlan
import app.transit.RoutePlanner

suspend fun RoutesRepoImpl.searchLocalPaths(
    routeContainer: RouteContainer,
    from: MapAddress, to: MapAddress
): Set<RoutePlan> {
    // With no direct match for an address, fall back to the points nearest to it
    val fromList = routeContainer.stopsFor(from).toMutableList()
    // Records whether the start fell back to nearby stops, so that only that end is extended
    // later.
    var addedFrom = false
    if (fromList.isEmpty()) {
        fromList.addAll(routeContainer.stopsNear(from.latLng))
        addedFrom = true
    }
    val toList = routeContainer.stopsFor(to).toMutableList()
    var addedTo = false
    if (toList.isEmpty()) {
        toList.addAll(routeContainer.stopsNear(to.latLng))
        addedTo = true
    }
    // A stop in both lists is dropped from the start list, so the destination keeps it.
    fromList.removeAll(toList)
    toList.removeAll(fromList)
    return if (fromList.isNotEmpty() && toList.isNotEmpty()) {
        val set = routeContainer.findPaths(
            fromList,
            toList,
            config.findPathWalkDistanceMeters,
            RoutePlanner.WEIGHT_RIDE_ONE_STOP,
            RoutePlanner.WEIGHT_WALK_HUNDRED_METERS,
            RoutePlanner.WEIGHT_TRANSFER,
            config = config
        )

            .sortedWith(PathWeightComparator()).take(1).toSet()
        // take(1) leaves at most one plan, and the extensions are applied to it in place.
        set.apply {
            if (addedFrom) forEach { it.extendStart(from.latLng, from.displayName) }
            if (addedTo) forEach { it.extendEnd(to.latLng, to.displayName) }
        }
    } else emptySet()
}
