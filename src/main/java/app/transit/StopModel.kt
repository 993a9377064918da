/*
 * Holds a stop's id, name, position and the colors of its routes.
 */
package app.transit

data class StopModel(
    val id: Long,
    val name: String,
    val position: GeoPoint,
    val routeColors: List<Int>,
)
