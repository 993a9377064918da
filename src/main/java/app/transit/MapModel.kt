/*
 * Holds one snapshot of the transit map: routes, stops, category names and optional bounds.
 * Lookups by id are built on first access, and EMPTY stands for a map with nothing loaded.
 */
package app.transit

import kotlin.LazyThreadSafetyMode

data class MapModel(
    val routes: List<RouteModel>,
    val stops: List<StopModel>,
    val categories: Map<Long, String>,
    val bounds: GeoBounds?,
) {
    // Lazy Caches for O(1) access instead of O(n) linear scans
    val routesById: Map<Long, RouteModel> by lazy(LazyThreadSafetyMode.NONE) { routes.associateBy { it.id } }
    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so both maps should be read from one
     * thread; a duplicate id keeps the last element.
     */
    val stopsById: Map<Long, StopModel> by lazy(LazyThreadSafetyMode.NONE) { stops.associateBy { it.id } }

    companion object {
        val EMPTY = MapModel(
            routes = emptyList(),
            stops = emptyList(),
            categories = emptyMap(),
            bounds = null,
        )
    }
}
