/*
 * Orders stops by their distance to a fixed target coordinate, nearest first.
 */
package app.hilt

import app.transit.RouteContainer
import app.transit.Stop
import com.google.android.gms.maps.model.LatLng

/**
 * distance comparator from a coordinate
 */
class ComposeDistanceComparator(private val target: LatLng) : Comparator<Stop> {
    override fun compare(p0: Stop, p1: Stop): Int {
        // Both distances are recomputed on every comparison, with no caching.
        return compareValues(RouteContainer.distanceBetween(p0.latLng, target),
            RouteContainer.distanceBetween(p1.latLng, target))
    }
}
