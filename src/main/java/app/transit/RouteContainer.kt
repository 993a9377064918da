package app.transit

import com.google.android.gms.maps.model.LatLng
import kotlin.math.sqrt

class RouteContainer {
    companion object {
        /**
         * Straight-line distance in raw degrees, not meters, with longitude left unscaled by
         * latitude, so it only ranks nearby points. E.g. (0,0) to (3,4) gives 5.
         */
        fun distanceBetween(one: LatLng, two: LatLng): Double {
            return sqrt(
                (one.longitude - two.longitude) * (one.longitude - two.longitude) + (one.latitude - two.latitude) * (one.latitude - two.latitude)
            )
        }
    }

    // Orders stops by their distance to the given point
    internal class DistanceComparator<T>(private val srcstop: LatLng) : Comparator<T> {
        /**
         * Both items are cast to Stop; any other type throws ClassCastException.
         */
        override fun compare(o1: T, o2: T): Int {
            return compareValues(
                distanceBetween(
                    (o1 as Stop).latLng,
                    srcstop
                ),
                distanceBetween((o2 as Stop).latLng, srcstop)
            )
        }
    }
}
