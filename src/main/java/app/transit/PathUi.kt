/*
 * Display-ready summary of a planned path: legs, start, end, distance and fare texts, and optional
 * map bounds.
 */
package app.transit

data class PathUi(
    val legs: List<RouteLeg>,
    val startText: String,
    val endText: String,
    val durationMin: Int,
    val distanceText: String,
    val rideCount: Int,
    val fareText: String?,
    val bounds: GeoBounds?
)
