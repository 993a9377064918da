/*
 * One route for display: names, color, category, its points and optional map bounds.
 */
package app.transit

data class RouteModel(
    val id: Long,
    val shortName: String,
    val displayName: String,
    val type: String?,
    val color: Int,
    val categoryId: Long,
    val category: String,
    val points: List<RoutePointModel>,
    val bounds: GeoBounds?
)
