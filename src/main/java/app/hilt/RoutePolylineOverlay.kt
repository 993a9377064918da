/*
 * Draws one transit route as a flat polyline through its stop positions on a GoogleMap. The
 * polyline is built on the first show and then reused until removePolyline. The field scale holds
 * the last width applied, so repeat calls at the same scale change nothing.
 */
package app.hilt

import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import app.transit.MarkerScale
import app.transit.Stop
import app.transit.TransitLine
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.GoogleMap
import messaging.dpToPx

/**
 * Represents a polyline for a route.
 */
internal class RoutePolylineOverlay(
    private val map: GoogleMap,
    private val baseRoute: TransitLine,
    initialScale: MarkerScale,
) {
    private var polyline: Polyline? = null

    private var scale: MarkerScale = initialScale

    fun isVisible() = polyline?.isVisible() ?: false

    fun hide() {
        polyline?.let { it.isVisible = false }
    }

    fun show(atScale: MarkerScale) {
        // Stops with serverId 0 are left out of the line. Scale is set first because createOptions
        // reads it for the width.
        if (polyline == null) {
            scale = atScale
            polyline = map.addPolyline(
                createOptions(
                    color = baseRoute.color,
                    points = baseRoute.points.filter { it.serverId != 0L }
                        .map(Stop::latLng)
                )
            )
        }
        polyline?.let { it.isVisible = true }

        // On first creation this returns at once, since scale already equals atScale. On a reused
        // polyline it applies a scale change that was requested while hidden.
        setScale(scale = atScale)
    }

    fun setScale(scale: MarkerScale) {
        if (scale === this.scale) {
            return
        }

        // Only a visible polyline takes the new width
        if (isVisible()) {
            this.scale = scale
            polyline?.let {
                // For example, a factor of 2 gives twice the 8 dp base, converted to pixels.
                it.width = scale.factor * BASE_WIDTH.dpToPx()
            }
        }
    }

    fun removePolyline() {
        polyline?.remove()
        // Clearing the reference makes the next show rebuild the polyline from the route.
        polyline = null
    }

    private fun createOptions(
        color: Int,
        points: List<LatLng>
    ): PolylineOptions = PolylineOptions().let { polylineOptions ->
        points.forEach(polylineOptions::add)
        polylineOptions.color(color)
        polylineOptions.width(scale.factor * BASE_WIDTH.dpToPx())
        polylineOptions.clickable(false)
        polylineOptions.geodesic(false)
        polylineOptions.zIndex(1f)
        polylineOptions
    }

    companion object {
        const val BASE_WIDTH = 8
    }
}
