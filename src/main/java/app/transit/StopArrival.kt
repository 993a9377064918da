/*
 * Holds one upcoming arrival at a stop, with display-ready route, bus and minutes text.
 */
package app.transit

data class StopArrival(
    val routeShortName: String,
    val routeColor: Int,
    val busNumber: String,
    val minutes: String,
    val isNow: Boolean,
)
