/*
 * Hands the place to the home, work or recent save, returning that save's result.
 */
package app.maproute

import app.transit.MapAddress

suspend fun RoutesRepoImpl.addOrUpdateRecentPlace(
    isHome: Boolean,
    place: MapAddress,
    isWork: Boolean
): MapAddress {
    // Home is checked first, so it wins when both flags are set.
    return when {
        isHome -> saveHomePlace(place)
        isWork -> saveWorkPlace(place)
        else -> saveRecentPlace(place)
    }
}
