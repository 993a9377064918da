package app.maproute

import app.transit.MapAddress
import app.transit.RouteContainer
import app.transit.RoutePlan

suspend fun RoutesRepoImpl.searchLocalPaths(
    routeContainer: RouteContainer,
    from: MapAddress, to: MapAddress
): Set<RoutePlan> {
    // With no direct match for an address, fall back to the points nearest to it
    val fromList = routeContainer.pointsAt(from).toMutableList()
    var addedFrom = false
    if (fromList.isEmpty()) {
        fromList.addAll(routeContainer.nearestPoints(from.latLng))
        addedFrom = true
    }
    val toList = routeContainer.pointsAt(to).toMutableList()
    var addedTo = false
    if (toList.isEmpty()) {
        toList.addAll(routeContainer.nearestPoints(to.latLng))
        addedTo = true
    }
    // Shared points leave fromList; when every start point is also an end point, no search runs
    // and the result is empty.
    fromList.removeAll(toList)
    toList.removeAll(fromList)
    return if (fromList.isNotEmpty() && toList.isNotEmpty()) {
        val set = routeContainer.searchPaths(
            fromList,
            toList,
            config.pathSearchSetting(),
            config = config
        )

            .sortedWith(PathWeightComparator()).take(1).toSet()
        set.apply {
            // Plans found from nearest points are extended to the actual addresses.
            if (addedFrom) forEach { it.extendStart(from.latLng, from.displayName) }
            if (addedTo) forEach { it.extendEnd(to.latLng, to.displayName) }
        }
    } else emptySet()
}
