/*
 * Groups one RouteStepOverlay per step of a route plan, all built in the constructor, and shows or
 * releases them together. Bounds come straight from the plan.
 */
package app.hilt

import app.transit.BitmapRenderer
import app.transit.RoutePlan
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.GoogleMap

class RouteOverlays(private val map: GoogleMap,
                    val basePath: RoutePlan,
                    bitmapCache: BitmapRenderer
) {
    val segments: List<RouteStepOverlay>

    init {
        segments = basePath.steps.map { RouteStepOverlay(map, it, bitmapCache) }
    }

    fun getBounds(): LatLngBounds? {
        return basePath.getBounds()
    }

    fun hideSegments() {
        for (x in segments)
            // Hiding releases each step overlay rather than only hiding it.
            x.release()
    }

    fun showSegments() {
        for (x in segments)
            x.show()
    }
}
