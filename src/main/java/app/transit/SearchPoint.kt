/*
 * Holds a searchable location: a position, a display name and an optional server stop id.
 */
package app.transit

data class SearchPoint(
    val position: GeoPoint,
    val serverStopId: Long?,
    val name: String,
)
